/*
 * The cancel button handler for the photo popup. It only dismisses the popup and leaves the
 * fragment untouched.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

class PendingRectifyNoPassCancelClick implements View.OnClickListener {
    final PendingRectifyNoPassPhotoPopup popup;

    PendingRectifyNoPassCancelClick(PendingRectifyNoPassPhotoPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }

}
