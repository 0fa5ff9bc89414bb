/*
 * Cancel button handler of PhotoPopup. It just closes the popup without touching the fragment.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

class PhotoCancelClickListener implements View.OnClickListener {
    final PhotoPopup popup;

    PhotoCancelClickListener(PhotoPopup popup) {
        this.popup = popup;
    }

    public void onClick(View v) {
		popup.dismiss();
    }
}
