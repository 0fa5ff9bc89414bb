/*
 * Camera button of ImageSourcePopupWindow: asks the owning fragment to take a photo, then
 * dismisses the popup.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

class ImageSourceCameraClickListener implements View.OnClickListener {
    final ImageSourcePopupWindow popup;

    ImageSourceCameraClickListener(ImageSourcePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.fragment.takePhoto();
        popup.dismiss();
    }
}
