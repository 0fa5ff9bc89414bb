package cn.ellerex.jianantong.fragment.manager;

import cn.ellerex.jianantong.MyApplication;
import cn.ellerex.jianantong.utils.ToastUtil;

/**
 * Shows a toast when run; posted to the main looper so callers on any thread can use it.
 */
class ToastRunnable implements Runnable {

	private final String text;

	ToastRunnable(String text) {
		this.text = text;
	}

	@Override
	public void run() {
		ToastUtil.showToast(MyApplication.getAppContext(), text);
	}

}
