/*
 * Positive-button callback for a dialog of the self-check add fragment; confirming starts the
 * fragment's photo upload.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.dialog.PositiveCallback;

class PhotoSelectDialogAdapter implements PositiveCallback {

	final ProjectSelfCheckAddFragment fragment;

	PhotoSelectDialogAdapter(ProjectSelfCheckAddFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPositive() {
		fragment.uploadPhotos();// 上传图片
	}

}
