/*
 * Cancel button handler of CompletePhotoPopup. It only closes the popup and leaves the fragment
 * untouched.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

class CompleteCancelClickListener implements View.OnClickListener {
    final CompletePhotoPopup popup;

    CompleteCancelClickListener(CompletePhotoPopup popup) {
        this.popup = popup;
    }

    public void onClick(View v) {
		popup.dismiss();
    }
}
