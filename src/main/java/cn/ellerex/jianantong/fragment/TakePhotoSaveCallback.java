/*
 * Save-progress listener: onStart shows the fragment's compress layout, which
 * TakePhotoPictureCallback hides when the saved path arrives, and onStop only logs.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

import cn.ellerex.jianantong.helper.StartStopListener;
import cn.ellerex.jianantong.utils.LogUtil;

class TakePhotoSaveCallback implements StartStopListener {

	final TakePhotoFragment fragment;
	
	TakePhotoSaveCallback(TakePhotoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
		fragment.compressImageLayout.setVisibility(View.VISIBLE);
		LogUtil.debug("test", "huidiao startSave");
	}

	@Override
	public void onStop() {
		LogUtil.debug("test", "huidiao endSave");
	}

}
