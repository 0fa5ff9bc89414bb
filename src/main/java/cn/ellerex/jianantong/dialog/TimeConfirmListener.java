/*
 * Confirm-button handler: merges the picker's hour and minute into the shared calendar, stores the
 * result as epoch-millisecond text in selectedTimeMillis, then cancels the dialog.
 */
package cn.ellerex.jianantong.dialog;

import android.view.View;

import java.util.Calendar;

class TimeConfirmListener implements View.OnClickListener {
    final TimeSetDialog dialog;

    TimeConfirmListener(TimeSetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        //同步时钟数据
        dialog.calendar.set(Calendar.HOUR_OF_DAY, dialog.timePicker.getCurrentHour());
        dialog.calendar.set(Calendar.MINUTE, dialog.timePicker.getCurrentMinute());

        //获取选中时间
        dialog.selectedTimeMillis = dialog.calendar.getTimeInMillis() +"";
        dialog.thisDialog.cancel();
    }
}
