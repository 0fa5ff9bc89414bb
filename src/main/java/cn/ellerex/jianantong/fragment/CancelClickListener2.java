package cn.ellerex.jianantong.fragment;

import android.view.View;

/**
 * Closes the photo source popup without picking.
 */
class CancelClickListener2 implements View.OnClickListener {
    final PhotoSourcePopup dialog;

    CancelClickListener2(PhotoSourcePopup dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
