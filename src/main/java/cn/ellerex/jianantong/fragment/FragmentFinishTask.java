/*
 * Runnable that releases the fragment's WebView, then calls its finish method, and logs a debug
 * step.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.utils.LogUtil;

class FragmentFinishTask implements Runnable {
	
	final PublicWebViewFragment fragment;
	
	FragmentFinishTask(PublicWebViewFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.releaseWebView();
		fragment.finish();
		LogUtil.debug("test", "网页查看页 过程 5");
	}
}
