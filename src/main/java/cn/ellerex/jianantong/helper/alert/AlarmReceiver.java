/*
 * On any broadcast, shows a long toast and opens AlertDialogActivity with the same intent, so
 * extras such as content and alerttime reach the dialog.
 */
package cn.ellerex.jianantong.helper.alert;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * 
 * 广播接收者
 */

public class AlarmReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Toast.makeText(context, "你设置的备忘录有需要处理的事项了！", Toast.LENGTH_LONG).show();
		// 跳转到提醒对话框页面
		intent.setClass(context, AlertDialogActivity.class);
		// Needed when an activity is started from a non-activity context such as a receiver.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

}
