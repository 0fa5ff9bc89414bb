/*
 * Applies the alert time chosen in the time dialog when that dialog is cancelled. A future time is
 * shown in black and stored on the memorandum with the user id. An expired time brings up a prompt
 * that reopens the dialog. No selection resets the prompt text in red.
 */
package cn.ellerex.jianantong.fragment;

import android.content.DialogInterface;
import android.graphics.Color;

import cn.ellerex.jianantong.dialog.JsAlertDialog;
import cn.ellerex.jianantong.utils.MemorandumManager;

class MemorandumAlertCancelListener implements DialogInterface.OnCancelListener {
	final MemorandumAddFragment fragment;

	MemorandumAlertCancelListener(final MemorandumAddFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		fragment.alertTime = fragment.timeSetDialog.selectedTimeMillis;
		if (fragment.alertTime != null) {
			// In the expired branch, alertTime keeps the rejected value until the user picks
			// again.
			if (!fragment.isAlertTimeExpired(fragment.alertTime)) {
				fragment.timeView.setText(MemorandumManager
						.formatRelativeTime(fragment.alertTime));
				fragment.timeView.setTextColor(Color.BLACK);
				fragment.alarmCalendar = fragment.timeSetDialog.calendar;

				fragment.memorandum.setMemorandumUserID(fragment.userInfo.getUserId());
				fragment.memorandum.setMemorandumAlertTime(fragment.alertTime);
			} else {
				new JsAlertDialog(fragment.getActivity(), "提醒：", "当前设置时间已过期", "修改",
						new MemorandumExpiredCallback(this));
				return;
			}
		} else {
			fragment.alertTime = "";
			fragment.timeView.setText("点此设置提醒时间");
			fragment.timeView.setTextColor(Color.RED);
		}
	}
}
