/*
 * Cancel button of the photo picker popup; it dismisses the popup and leaves the fragment's photos
 * unchanged.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

class PhotoPickerCancelListener implements View.OnClickListener {

	final PhotoPickerPopup popup;

	PhotoPickerCancelListener(PhotoPickerPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		// 取消
		popup.dismiss();
	}
}
