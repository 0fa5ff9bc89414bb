/*
 * Runnable that asks the fragment to go back in its web history or close, then logs whether its
 * webView field is null.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.utils.LogUtil;

class FragmentReloadTask implements Runnable {

	final PublicWebViewFragment fragment;
	
	FragmentReloadTask(PublicWebViewFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.goBackOrClose();
		LogUtil.debug("test", "网页查看页 过程 1");
		LogUtil.debug("test", "webView == null ? 1 " + String.valueOf(fragment.webView == null));
	}
}
