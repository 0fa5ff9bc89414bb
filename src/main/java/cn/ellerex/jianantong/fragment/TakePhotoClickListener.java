/*
 * Click handler that asks the fragment's camera helper to refresh, doing nothing while the helper
 * is null.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

/**
 * TakePhotoFragment 辅助类，持有外部类引用。
 */
class TakePhotoClickListener implements View.OnClickListener {

	final TakePhotoFragment fragment;
	
	TakePhotoClickListener(TakePhotoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.cameraHelper != null) {
			fragment.cameraHelper.refresh();
		}
	}
}
