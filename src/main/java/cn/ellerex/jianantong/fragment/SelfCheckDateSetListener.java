/*
 * Takes a rectify date from a date dialog and formats it as yyyy-MM-dd. The date goes into the
 * rectify date field only if MemorandumManager.isNotBefore finds it not before the user's date;
 * otherwise a toast asks for a later date.
 */
package cn.ellerex.jianantong.fragment;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Date;

import cn.ellerex.jianantong.utils.MemorandumManager;

class SelfCheckDateSetListener implements DatePickerDialog.OnDateSetListener {

	final ProjectSelfCheckAddFragment fragment;

	SelfCheckDateSetListener(ProjectSelfCheckAddFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// 记录新选择的日期
		Date newDate = new Date(year - 1900, monthOfYear, dayOfMonth);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String msg = sdf.format(newDate);
		// The formatted string is compared with the user's date string; if the date is rejected,
		// the field keeps its previous text.
		if (MemorandumManager.isNotBefore(msg, fragment.userInfo.getUserDate())) {
			fragment.rectifyDateView.setText(msg);
		} else {
			fragment.showToast("整改时间应大于当天时间");
		}
	}
}
