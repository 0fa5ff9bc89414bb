/*
 * Maps WelcomeActivity's message codes to calls on that activity: enter the app, open the guide,
 * or show the next countdown value in countDownText. It handles messages on the thread that
 * created it, so ticks from the countdown thread update the view there.
 */
package cn.ellerex.jianantong;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

class WelcomeHandler extends Handler{
 final WelcomeActivity activity;

	 WelcomeHandler(WelcomeActivity activity) {
		this.activity = activity;
	}



	@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WelcomeActivity.MSG_ENTER_APP: // 进入主页面
				activity.enterApp();
				break;
			case WelcomeActivity.MSG_GO_GUIDE: // 显示引导页
				activity.goToGuide();
				break;
			case WelcomeActivity.MSG_COUNTDOWN_TICK: // 倒计时
				TextView view = activity.countDownText;
				// Post-decrement shows the current value and then lowers it, e.g. 3 is shown and 2
				// remains.
				view.setText(String.valueOf(activity.countdown--));
				break;
			default:
				break;
			}
		}
	}
