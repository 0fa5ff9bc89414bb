/*
 * Handles the popup's camera button: it asks the owning patrol fragment to take a photo, then
 * closes the popup.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

class CameraClickListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        popup.fragment.takePhoto();
        popup.dismiss();
    }

    final PatrolPhotoPopup popup;

    CameraClickListener(PatrolPhotoPopup popup) {
        this.popup = popup;
    }
}
