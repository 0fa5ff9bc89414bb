/*
 * Receives reset and size callbacks from the home page grid and turns them into work posted to the
 * UI thread. A reset shows views after a 50 ms delay. A size change posts work that resizes the
 * take-photo and scan-code areas to the new width w.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.data.adapter.SizeCallback;

class HomePageGridListener implements SizeCallback {
	final HomePageFragment fragment;

	HomePageGridListener(HomePageFragment fragment) {
		this.fragment = fragment;
	}

	/*************************************************
	 * 回调函数,当有重置操作时,被执行
	 ***********************************************************/
	public void onReset() {
		this.fragment.handler.postDelayed(new ShowViewsRunnable(this), 50L);
	}

	/*************************************************
	 * 回调函数,当有视图修改操作时,被执行
	 ***********************************************************/
	@Override
	public void onSizeChanged(int w, int h) {
		this.fragment.takePhotoLayout.post(new IconSizeRunnable(this, w));
		this.fragment.scanCodeLayout.post(new ScanCodeSizeRunnable(this, w));
	}
}
