/*
 * Wraps a CameraHelper through its parent type. dismiss calls onStop on the save callback held by
 * uploadPhotoLayout, but only when one is set.
 */
package cn.ellerex.jianantong.helper;

/**
 * 一次拍照保存：拍下照片时开始（通知保存开始），SaveCompressedImageTask 写好文件、
 * AsyncResultCallback 交出路径后 dismiss（通知保存结束）。
 */
class UploadActivity extends FrameHolder {

	UploadActivity(CameraHelper cameraHelper) {
		super(cameraHelper);
	}

	void dismiss() {
		if (uploadPhotoLayout.saveCallback != null) {
			uploadPhotoLayout.saveCallback.onStop();
		}
	}
}
