/*
 * Cancel-button handler of TimeSetDialog: cancels the dialog and leaves selectedTimeMillis as it
 * was.
 */
package cn.ellerex.jianantong.dialog;

import android.view.View;

class TimeCancelListener implements View.OnClickListener {
    final TimeSetDialog dialog;

    TimeCancelListener(TimeSetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        dialog.thisDialog.cancel();
    }
}
