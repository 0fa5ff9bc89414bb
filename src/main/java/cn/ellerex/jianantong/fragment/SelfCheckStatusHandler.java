/*
 * Runs on the main looper and updates the self-check completion page by message code: 5 sets the
 * title, and 1 and 2 set the upload status label. Code 1 also shows a toast, and other codes are
 * ignored.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

 class SelfCheckStatusHandler extends Handler {
		final PendingRectifySelfCheckCompleteFragment fragment;

		SelfCheckStatusHandler(
				PendingRectifySelfCheckCompleteFragment fragment, Looper mainLooper) {
			super(mainLooper);
			this.fragment = fragment;
		}

		public void handleMessage(Message message) {
			switch (message.what) {
				case 5:
					fragment.setTitleText("企业巡查整改完成");
					break;
				case 1:
					fragment.uploadStatusText.setText("查看上传照片");
					fragment.showToast(
							"要不要屏蔽编辑窗口, 只提供图片查看 ，退出本页面后还能不能看到已经上传的照片?");
					break;
				case 2:
					fragment.uploadStatusText.setText("查看上传照片");
					break;
			}
		}
	}
