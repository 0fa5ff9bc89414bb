/*
 * Cancel button handler for the photo popup: it only dismisses the popup and leaves the fragment's
 * selection untouched.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

class PhotoPopupCancelListener implements View.OnClickListener {

    final SSSCompletePhotoPopup popup;

    PhotoPopupCancelListener(SSSCompletePhotoPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
