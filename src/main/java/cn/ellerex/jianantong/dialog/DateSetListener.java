/*
 * Receives the date picked in the date picker and writes it back into the owning TimeSetDialog
 * through the listener chain.
 */
package cn.ellerex.jianantong.dialog;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import cn.ellerex.jianantong.utils.MemorandumManager;

//日期改变时的处理
class DateSetListener implements DatePickerDialog.OnDateSetListener{
    final DateButtonListener listener;

    DateSetListener(DateButtonListener listener) {
        this.listener = listener;
    }

    //日期设置
    public void onDateSet(DatePicker view, int year, int monthOfYear, int
            dayOfMonth){
        //将日期按钮的显示更新为最新日期

        listener.dialog.calendar.set(year,monthOfYear,dayOfMonth);
        // Only year, month and day change here; the hour and minute in the calendar are kept until
        // the confirm button sets them.
        listener.dialog.dateText = MemorandumManager.formatDateWithWeekday(listener.dialog.calendar);
        listener.dialog.dateButton.setText(listener.dialog.dateText);
    }
}
