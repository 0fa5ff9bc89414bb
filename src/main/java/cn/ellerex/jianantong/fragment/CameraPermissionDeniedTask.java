/*
 * Runnable that shows a one-button alert asking the user to grant camera permission and, if the
 * fragment's camera status label exists and is visible, changes its text to a no-permission
 * notice.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

import cn.ellerex.jianantong.dialog.JsAlertDialog;

class CameraPermissionDeniedTask implements Runnable {

	final TakePhotoFragment fragment;
	
	CameraPermissionDeniedTask(TakePhotoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {

		new JsAlertDialog(fragment.getActivity(), "提示",
				"请在相关权限管理软件中设置允许建安通获取相机拍照权限", "知道了", null);

		// A missing or hidden label is left as it is, so only a label the user can see is changed.
		if (fragment.cameraStateText != null && fragment.cameraStateText.getVisibility() == View.VISIBLE) {
			fragment.cameraStateText.setText("未获取到相机拍照权限");
		}
	}

}
