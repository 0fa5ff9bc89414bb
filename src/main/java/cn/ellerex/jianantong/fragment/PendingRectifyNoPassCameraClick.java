/*
 * The camera button handler for the photo popup. It starts the fragment's takePhoto and then
 * closes the popup.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

class PendingRectifyNoPassCameraClick implements View.OnClickListener {
    final PendingRectifyNoPassPhotoPopup popup;

    PendingRectifyNoPassCameraClick(PendingRectifyNoPassPhotoPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.fragment.takePhoto();
        popup.dismiss();
    }
}
