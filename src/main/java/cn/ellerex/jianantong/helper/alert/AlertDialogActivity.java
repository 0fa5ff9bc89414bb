/*
 * Reminder screen shown when a memo alarm fires: it wakes and unlocks the screen, plays the
 * default alarm sound once, and shows a non-cancelable dialog with the memo time and content from
 * the launching intent. The sound stops when OK is tapped, which also finishes the activity, or
 * when a STOP_RINGTONE_ACTION broadcast arrives. The stop receiver is registered at the end of
 * onCreate and unregistered in onDestroy, and the wake lock taken in onCreate is released in
 * onPause.
 */
package cn.ellerex.jianantong.helper.alert;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.utils.MemorandumManager;

public class AlertDialogActivity extends Activity {

	/**
	 * 唤醒屏幕
	 */
	PowerManager.WakeLock wakeLock;
	/**
	 * Shown in onCreate and dismissed in onDestroy if still showing.
	 */
	AlertDialog dialog;

	/**
	 * 停止铃声广播动作常量
	 */
	public static String STOP_RINGTONE_ACTION = "stopStopAlarmRingtoneIntent";

	/**
	 * 当前实例
	 */
	public static AlertDialogActivity instance = null;
	/**
	 * 用于播放提醒铃声
	 */
	private MediaPlayer mediaPlayer = new MediaPlayer();
	/**
	 * 用于接收停止铃声广播
	 */
	BroadcastReceiver stopReceiver = new StopAlarmReceiver(this);

	/**
	 * 注册接收者，接收停止铃声广播
	 * 
	 */
	private void registerStopReceiver() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(STOP_RINGTONE_ACTION);
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(stopReceiver, intentFilter);

	}

	// 停止铃声
	final void stopRingtone() {
		if (mediaPlayer != null
				&& (mediaPlayer.isPlaying() || mediaPlayer.isLooping())) {
			mediaPlayer.stop();
		}
	}

	@SuppressLint("InlinedApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.clocklayout);
		PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
		// ACQUIRE_CAUSES_WAKEUP turns the screen on as soon as the lock is acquired.
		wakeLock = pm.newWakeLock(
				PowerManager.FULL_WAKE_LOCK
						| PowerManager.ACQUIRE_CAUSES_WAKEUP, "AlertDialog");
		wakeLock.acquire();
		// Keeps the screen on and shows the activity over the lock screen.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		instance = this;
		try {
			// 播放到时声音
			Uri ringUri = RingtoneManager.getActualDefaultRingtoneUri(instance,
					RingtoneManager.TYPE_ALARM);
			// Sound errors are caught here, so the dialog still appears without a ringtone.
			if (mediaPlayer != null && ringUri != null) {
				try {
					mediaPlayer.setDataSource(instance, ringUri);
					// prepare must finish before start; this call is synchronous.
					mediaPlayer.prepare();
					mediaPlayer.setLooping(false);
					mediaPlayer.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			dialog = new AlertDialog.Builder(instance).create();
			// Not cancelable, so back presses and outside taps don't close it; only OK or ending
			// the activity does.
			dialog.setCancelable(false);
			dialog.show();
			Window window = dialog.getWindow();
			// The view lookups below depend on this layout being set on the shown dialog's window.
			window.setContentView(R.layout.memorandumalarmlayout);
			TextView title = (TextView) window
					.findViewById(R.id.MemorandumAlarmTitle);
			TextView time = (TextView) window
					.findViewById(R.id.MemorandumAlarmTime);
			TextView content = (TextView) window
					.findViewById(R.id.MemorandumAlarmContent);
			TextView ok = (TextView) window
					.findViewById(R.id.MemorandumAlarmOK);
			ok.setOnClickListener(new OkClickListener(this));
			title.setText("备忘录");
			time.setText("时间："
					+ MemorandumManager.formatDeadline(getIntent()
							.getStringExtra("alerttime"), false));
			content.setText("内容： " + getIntent().getStringExtra("content"));
		} catch (Exception e) {
			e.printStackTrace();

		}
		// Outside the try, so the receiver is registered even if the dialog setup throws.
		registerStopReceiver();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (stopReceiver != null) {
			unregisterReceiver(stopReceiver);
		}
		// Dismissing before the activity goes away avoids a leaked dialog window.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Released on the first pause and not acquired again on resume.
		if (wakeLock.isHeld()) {
			wakeLock.release();
		}

	}

}
