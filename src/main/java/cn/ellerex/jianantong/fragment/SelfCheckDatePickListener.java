/*
 * Writes the date chosen in a date picker dialog into the self-check fragment's add-time field in
 * yyyy-MM-dd form.
 */
package cn.ellerex.jianantong.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Date;

class SelfCheckDatePickListener implements DatePickerDialog.OnDateSetListener {

	final ProjectSelfCheckFragment fragment;

	SelfCheckDatePickListener(ProjectSelfCheckFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// 记录新选择的日期
		Date newDate = new Date(year - 1900, monthOfYear, dayOfMonth);
		// The Date built above takes years since 1900 and the picker's zero-based month, so month
		// 0 prints as 01 with this pattern.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String msg = sdf.format(newDate);
		fragment.addTimeView.setText(msg);
	}
}
