package cn.ellerex.jianantong.helper;

import android.hardware.Camera;

/**
 * 拍下照片后把 JPEG 数据交给拍照助手保存。
 */
class PictureSaveCallback implements Camera.PictureCallback {
	final CameraHelper host;

	PictureSaveCallback(CameraHelper host) {
		super();
		this.host = host;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		host.savePicture(data);
	}
}
