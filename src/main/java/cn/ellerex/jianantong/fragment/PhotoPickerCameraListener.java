/*
 * Camera button of the photo picker popup: it asks the owning fragment to take a photo and then
 * closes the popup.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

class PhotoPickerCameraListener implements View.OnClickListener {

	final PhotoPickerPopup popup;

	PhotoPickerCameraListener(PhotoPickerPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		// 使用相机
		popup.fragment.takePhoto();
		popup.dismiss();
	}
}
