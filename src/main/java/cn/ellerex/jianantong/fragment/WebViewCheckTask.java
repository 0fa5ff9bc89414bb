/*
 * Runnable that has the activity go back in its web history or finish, then logs whether its
 * webView field is null.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.utils.LogUtil;

class WebViewCheckTask implements Runnable {

	final PublicWebViewActivity activity;
	
	WebViewCheckTask(PublicWebViewActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.goBackOrFinish();
		LogUtil.debug("test", "网页查看页 过程 1");
		LogUtil.debug("test", "webView == null ? 1 " + String.valueOf(activity.webView == null));
	}
}
