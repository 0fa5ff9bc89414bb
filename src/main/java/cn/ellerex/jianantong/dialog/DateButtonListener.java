/*
 * Click handler for TimeSetDialog's date button: it opens a date picker preset to the year, month
 * and day in the dialog's shared calendar, and passes the chosen date to DateSetListener.
 */
package cn.ellerex.jianantong.dialog;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

//自定义日期选择事件监听器类
class DateButtonListener implements View.OnClickListener{
    final TimeSetDialog dialog;

    DateButtonListener(TimeSetDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View v){
        //弹出日期选择对话框
        new DatePickerDialog(dialog.getContext(),
                new DateSetListener(this),
                //设置初始日期
                dialog.calendar.get(Calendar.YEAR),
                dialog.calendar.get(dialog.calendar.MONTH),
                dialog.calendar.get(dialog.calendar.DAY_OF_MONTH)).show();
    }
}
