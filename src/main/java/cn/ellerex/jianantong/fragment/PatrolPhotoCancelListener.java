/*
 * Cancel button of the patrol photo popup; it only closes the popup, without taking or picking a
 * photo.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

class PatrolPhotoCancelListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        popup.dismiss();
    }

    final PatrolPhotoPopup popup;

    PatrolPhotoCancelListener(PatrolPhotoPopup popup) {
        this.popup = popup;
    }
}
