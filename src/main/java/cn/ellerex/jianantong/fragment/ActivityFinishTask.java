/*
 * Runnable that first releases the activity's WebView, then finishes the activity, and logs a
 * debug step.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.utils.LogUtil;

class ActivityFinishTask implements Runnable {
	
	final PublicWebViewActivity activity;
	
	ActivityFinishTask(PublicWebViewActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.releaseWebView();
		activity.finish();
		LogUtil.debug("test", "网页查看页 过程 5");
	}
}
