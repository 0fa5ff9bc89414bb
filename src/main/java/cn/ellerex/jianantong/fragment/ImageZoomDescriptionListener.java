/*
 * Opens an alert dialog with the text currently in descriptionView, which ImageZoomPageListener
 * fills from the selected image's description when descriptions are enabled.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

import cn.ellerex.jianantong.dialog.JsAlertDialog;

class ImageZoomDescriptionListener implements View.OnClickListener {
    final ImageZoomFragment zoomFragment;

    ImageZoomDescriptionListener(ImageZoomFragment imageZoomFragment) {
        this.zoomFragment = imageZoomFragment;
    }

    @Override
    public void onClick(View v) {
        new JsAlertDialog(this.zoomFragment.getActivity(), "照片描述详情", this.zoomFragment.descriptionView.getText().toString(), "确定", null);
    }
}
