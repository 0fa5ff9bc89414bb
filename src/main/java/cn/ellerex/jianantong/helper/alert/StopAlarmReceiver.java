/*
 * Receiver registered by AlertDialogActivity that stops its ringtone when the stop action arrives,
 * leaving the dialog open.
 */
package cn.ellerex.jianantong.helper.alert;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class StopAlarmReceiver extends BroadcastReceiver {
	final AlertDialogActivity activity;

	StopAlarmReceiver(AlertDialogActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The filter already limits delivery to this action; the check repeats it.
		if (intent.getAction().equals(AlertDialogActivity.STOP_RINGTONE_ACTION)) {
			activity.stopRingtone();
		}
	}
}
