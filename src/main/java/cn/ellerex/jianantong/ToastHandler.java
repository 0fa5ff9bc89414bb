/*
 * Shows toast text through ToastUtil with the application context: MSG_SHOW_TOAST shows msg.obj as
 * is, 2184 appends the test-mode suffix, and any other code is ignored.
 */
package cn.ellerex.jianantong;

import android.os.Handler;
import android.os.Message;

import cn.ellerex.jianantong.utils.ToastUtil;

class ToastHandler extends Handler {
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case BaseFragmentActivity.MSG_SHOW_TOAST: // 普通提示
			ToastUtil.showToast(MyApplication.getAppContext(), (String) msg.obj);
			break;
		case 2184: // 测试模式提示
			String msgString = (String) msg.obj;
			msgString += "(测试模式)";
			ToastUtil.showToast(MyApplication.getAppContext(), msgString);
			break;
		default:
			break;
		}
	}
}
