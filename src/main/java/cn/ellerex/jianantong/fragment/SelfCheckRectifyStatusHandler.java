/*
 * Handler on the main looper that updates PendingRectifySelfCheckFragment's views from message
 * codes. Codes 1 and 2 set different texts on uploadStatusView, and 1 also shows a toast. Codes 4
 * and 5 set different title texts. There is no default branch, so code 3 and any other code are
 * ignored.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class SelfCheckRectifyStatusHandler extends Handler{
    final PendingRectifySelfCheckFragment fragment;

    SelfCheckRectifyStatusHandler(PendingRectifySelfCheckFragment fragment, Looper mainLooper) {
        super(mainLooper);
        this.fragment = fragment;
    }

	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				fragment.uploadStatusView.setText("\u67e5\u770b\u5df2\u4e0a\u4f20\u7167\u7247");
				fragment.showToast("\u8981\u4e0d\u8981\u5c4f\u853d\u7f16\u8f91\u7a97\u53e3, \u53ea\u63d0\u4f9b\u56fe\u7247\u67e5\u770b \uff0c\u9000\u51fa\u672c\u9875\u9762\u540e\u8fd8\u80fd\u4e0d\u80fd\u770b\u5230\u5df2\u7ecf\u4e0a\u4f20\u7684\u7167\u7247?");
				break;
			case 2:
				fragment.uploadStatusView.setText("\u67e5\u770b\u5f85\u4e0a\u4f20\u7167\u7247");
				break;
			case 4:
				fragment.setTitleText("\u9879\u76ee\u81ea\u67e5\u5f85\u6574\u6539");
				break;
			case 5:
				fragment.setTitleText("\u4f01\u4e1a\u5de1\u67e5\u5f85\u6574\u6539");
				break;
		}
	}
}
