/*
 * Cancel button of ImageSourcePopupWindow; it only dismisses the popup and leaves the fragment's
 * image list untouched.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

class ImageSourceCancelClickListener implements View.OnClickListener {
    final ImageSourcePopupWindow popup;

    ImageSourceCancelClickListener(ImageSourcePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
