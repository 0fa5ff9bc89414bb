/*
 * Writes the date picked in a date picker into the deadline field as yyyy-MM-dd text.
 */
package cn.ellerex.jianantong.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Date;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final TaskCenterAddTaskFragment host;

    DateSetListener(TaskCenterAddTaskFragment host) {
        this.host = host;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // This Date constructor takes years since 1900 and a zero-based month, which matches what
        // the picker passes. For example, monthOfYear 0 is printed as MM 01.
        Date date = new Date(year - 1900, monthOfYear, dayOfMonth);
        String deadline = sdf.format(date);

        host.deadlineEdit.setText(deadline);
    }
}
