/*
 * Camera button handler of CompletePhotoPopup. It starts the fragment's photo capture, then closes
 * the popup.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

class CompleteCameraClickListener implements View.OnClickListener {
    final CompletePhotoPopup popup;

    CompleteCameraClickListener(CompletePhotoPopup popup) {
        this.popup = popup;
    }

    public void onClick(View v) {
		popup.fragment.takePhoto();
		popup.dismiss();
    }
}
