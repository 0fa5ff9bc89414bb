/*
 * Background loop that sends three countdown ticks to the welcome screen's Handler, one per
 * second, so the counter text is updated on the handler's thread while this thread sleeps.
 */
package cn.ellerex.jianantong;

import android.os.Handler;

import cn.ellerex.jianantong.utils.LogUtil;

class CountdownRunnable implements Runnable {
	final WelcomeActivity activity;
	private final Handler handler;

	CountdownRunnable(WelcomeActivity activity, Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	@Override
	public void run() {
		int i = 3;
		while (i > 0) {
			try {
				// 通知倒计时刷新
				handler.sendEmptyMessage(WelcomeActivity.MSG_COUNTDOWN_TICK);
				i--;
				Thread.sleep(1000);// 毫秒
				LogUtil.debug("test", "t = " + i);
			} catch (InterruptedException e) {
				e.printStackTrace();
				// An interrupt stops the loop, so no further ticks are sent.
				break;
			}
		}
	}

}
