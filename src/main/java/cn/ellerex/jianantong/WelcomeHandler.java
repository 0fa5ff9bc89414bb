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
			// Ids 1000 to 1002 mirror the MSG_ constants in WelcomeActivity.
			switch (msg.what) {
			case 1000: // 进入主页面
				activity.enterApp();
				break;
			case 1001: // 显示引导页
				activity.goToGuide();
				break;
			case 1002: // 倒计时
				TextView view = activity.countDownText;
				// Shows the current value and then decrements it, so the ticks read 3, 2, 1.
				view.setText(String.valueOf(activity.countdown--));
				break;
			default:
				break;
			}
		}
	}
