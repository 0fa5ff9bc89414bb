/*
 * Camera button handler for the photo popup: asks the owning fragment to take a photo, then
 * dismisses the popup.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

class PhotoPopupCameraListener implements View.OnClickListener {

    final SSSCompletePhotoPopup popup;

    PhotoPopupCameraListener(SSSCompletePhotoPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.fragment.takePhoto();
        popup.dismiss();
    }
}
