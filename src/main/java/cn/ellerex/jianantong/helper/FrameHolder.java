package cn.ellerex.jianantong.helper;

/**
 * 持有一个拍照助手，供发到它上面的任务（FrameUpdater 等）使用。
 */
class FrameHolder {

	final CameraHelper uploadPhotoLayout;

	FrameHolder(CameraHelper cameraHelper) {
		super();
		this.uploadPhotoLayout = cameraHelper;
	}
}
