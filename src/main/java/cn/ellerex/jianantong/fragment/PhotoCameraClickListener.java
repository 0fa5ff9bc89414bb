/*
 * Camera button handler of PhotoPopup. It starts the fragment's photo capture and closes the
 * popup.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

class PhotoCameraClickListener implements View.OnClickListener {
    final PhotoPopup popup;

    PhotoCameraClickListener(PhotoPopup popup) {
        this.popup = popup;
    }

    public void onClick(View v) {
		popup.fragment.takePhoto();
		popup.dismiss();
    }
}
