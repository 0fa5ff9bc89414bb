/*
 * Click handler for the alarm dialog's OK button: logs the memo content, stops the ringtone and
 * finishes the activity, which leads to onDestroy cleanup.
 */
package cn.ellerex.jianantong.helper.alert;

import android.view.View;

import cn.ellerex.jianantong.utils.LogUtil;

class OkClickListener implements View.OnClickListener {
	final AlertDialogActivity activity;

	OkClickListener(AlertDialogActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		LogUtil.debug("test","intent.content ="+activity.getIntent().getStringExtra("content"));

		activity.stopRingtone();
		activity.finish();
	}
}
