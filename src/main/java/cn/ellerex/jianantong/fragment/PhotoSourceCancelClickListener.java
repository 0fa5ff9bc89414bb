/*
 * Cancel option of the photo-source popup; it only dismisses the popup.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

class PhotoSourceCancelClickListener implements View.OnClickListener {
    final PhotoSourcePopup dialog;

    PhotoSourceCancelClickListener(PhotoSourcePopup dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v) {
        dialog.dismiss();
    }
}
