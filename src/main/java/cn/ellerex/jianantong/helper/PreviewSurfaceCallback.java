package cn.ellerex.jianantong.helper;

import android.view.SurfaceHolder;

/**
 * 预览的 Surface 建好后打开相机开始预览，Surface 销毁时停止预览。
 */
class PreviewSurfaceCallback implements SurfaceHolder.Callback {
	final CameraHelper host;

	PreviewSurfaceCallback(CameraHelper host) {
		super();
		this.host = host;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		host.resume();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		host.stop();
	}
}
