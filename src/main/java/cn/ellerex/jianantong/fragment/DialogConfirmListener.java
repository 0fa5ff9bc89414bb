/*
 * Click handler in the photo source popup that starts taking a photo through the popup's host and
 * then dismisses the popup.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

class DialogConfirmListener implements View.OnClickListener {

    final PhotoSourcePopup dialog;

    DialogConfirmListener(PhotoSourcePopup dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.host.takePhoto();
        dialog.dismiss();
    }

}
