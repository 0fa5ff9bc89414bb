/*
 * FragmentActivity base whose showToast sends the text as a message to one static ToastHandler
 * shared by every instance, so the toast is shown on that handler's thread whichever thread calls
 * it; it also exposes the Intent extras, an optional no-title request and empty AsyncListener
 * callbacks.
 */
package cn.ellerex.jianantong;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.Toast;

import cn.ellerex.jianantong.http.AsyncListener;

public class BaseFragmentActivity extends FragmentActivity implements
		AsyncListener {
	static int screenHeight = MyApplication.getScreenHeight();
	/**
	 * Negative one third of the screen height, taken once when the class loads, e.g. -640 for a
	 * 1920-pixel screen; both values are 0 if MyApplication has not measured the screen by then.
	 */
	static int screenOffset = -screenHeight / 3;
	private static Toast toast;

	static final int MSG_SHOW_TOAST = 2183;
	private static final int TEST_MODE_WHAT = 0x888;
	static Handler toastHandler = new ToastHandler();
	private Context activityContext;

	/**
	 * 获取通过Intent传递取得的数据
	 */
	public Bundle getIntentExtras() {
		return getIntent() == null ? null : getIntent().getExtras();
	}

	public void initWindow(Context context, boolean needTitle) {
		activityContext = context;
		// requestWindowFeature only takes effect before the content view is set, so this must be
		// called before setContentView.
		if (false == needTitle) {// 不需要留title
			((Activity) activityContext).requestWindowFeature(Window.FEATURE_NO_TITLE);
		}
	}

	/**
	 * Test Toast
	 */
	public void showToast(Object message) {
		if (toastHandler != null) {
			Message msg = toastHandler.obtainMessage();
			msg.what = MSG_SHOW_TOAST;
			// A String is sent as is, an Integer is resolved as a string resource id to its text,
			// and any other type leaves obj null while the message is still sent.
			if (message instanceof String) {
				msg.obj = message;
			} else if (message instanceof Integer) {
				msg.obj = getApplicationContext().getResources().getText(
						(Integer) message);
			}
			toastHandler.sendMessage(msg);
		}
	}

	public void showMessage(String message) {
		
	}
	@Override
	public void onAsyncStart(int taskId) {
	}

	@Override
	public void onAsyncCancle(int status) {
	}

	@Override
	public void onAsyncComplete(int taskId, Object result) {
	}

}
