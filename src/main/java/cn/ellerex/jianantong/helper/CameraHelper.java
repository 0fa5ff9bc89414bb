package cn.ellerex.jianantong.helper;

import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.SeekBar;

import java.io.File;
import java.util.Collections;
import java.util.List;

import cn.ellerex.jianantong.http.RequestManager;
import cn.ellerex.jianantong.utils.LogUtil;

/**
 * 拍照助手：在 SurfaceView 上预览后置相机（竖屏），点击对焦，手势或缩放条缩放；
 * 拍下的照片在后台压缩保存到保存目录，保存好后把文件路径交给结果回调。
 */
public class CameraHelper {

	/**
	 * 后台保存照片任务的请求号
	 */
	private static final int SAVE_PICTURE_ID = 0x7a0;

	private final SurfaceView surfaceView;
	/** 对焦框 */
	private final View preView;
	private Camera camera;
	private Refreshable refreshable;
	private SeekBar zoomSeekBar;
	StartStopListener saveCallback;
	/** 照片保存目录 */
	String flagFailure;
	/** 照片保存好后接收文件路径 */
	StringResultListener resultListener;
	/** 最近一次拍照的保存 */
	UploadActivity keyPosition;

	public CameraHelper(SurfaceView surfaceView, View preView) {
		this.surfaceView = surfaceView;
		this.preView = preView;
		surfaceView.getHolder().addCallback(new PreviewSurfaceCallback(this));
		preView.setOnTouchListener(new TouchMoveLogger(this));
	}

	public void setRefreshable(Refreshable refreshable) {
		this.refreshable = refreshable;
	}

	public void setZoomSeekBar(SeekBar zoomSeekBar) {
		this.zoomSeekBar = zoomSeekBar;
		zoomSeekBar.setOnSeekBarChangeListener(new ZoomSeekBarListener(this));
		updateZoomSeekBar();
	}

	public void setSaveDir(String saveDir) {
		this.flagFailure = saveDir;
		new File(saveDir).mkdirs();
	}

	public void setSaveCallback(StartStopListener saveCallback) {
		this.saveCallback = saveCallback;
	}

	public void setPictureCallback(StringResultListener pictureCallback) {
		this.resultListener = pictureCallback;
	}

	/**
	 * 打开相机并开始预览；相机已打开时只重新开始预览。预览的 Surface 还没建好时什么也不做，
	 * 等 Surface 建好再打开。
	 */
	public void resume() {
		SurfaceHolder holder = surfaceView.getHolder();
		if (holder.getSurface() == null || !holder.getSurface().isValid()) {
			return;
		}
		try {
			if (camera == null) {
				camera = Camera.open();
				setupParameters();
				camera.setDisplayOrientation(90);
			}
			camera.setPreviewDisplay(holder);
			camera.startPreview();
			updateZoomSeekBar();
			if (refreshable != null) {
				refreshable.refresh();
			}
		} catch (Exception e) {
			LogUtil.errorWithThrowable("test", "相机打开失败", e);
			release();
		}
	}

	/**
	 * 照片和预览都用相机支持的最大尺寸。
	 */
	private void setupParameters() {
		try {
			Camera.Parameters parameters = camera.getParameters();
			List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
			if (pictureSizes != null && !pictureSizes.isEmpty()) {
				Camera.Size size = Collections.max(pictureSizes, new CameraSizeComparator(this));
				parameters.setPictureSize(size.width, size.height);
			}
			List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
			if (previewSizes != null && !previewSizes.isEmpty()) {
				Camera.Size size = Collections.max(previewSizes, new CameraSizeComparator(this));
				parameters.setPreviewSize(size.width, size.height);
			}
			camera.setParameters(parameters);
		} catch (Exception e) {
			LogUtil.errorWithThrowable("test", "相机参数设置失败", e);
		}
	}

	/**
	 * 停止预览，相机保持打开，resume 时继续。
	 */
	public void stop() {
		if (camera != null) {
			try {
				camera.stopPreview();
			} catch (Exception e) {
				LogUtil.errorWithThrowable("test", "相机停止预览失败", e);
			}
		}
	}

	/**
	 * 停止预览并释放相机。
	 */
	public void release() {
		if (camera != null) {
			stop();
			camera.release();
			camera = null;
		}
	}

	/**
	 * 对焦一次。
	 */
	public void refresh() {
		if (camera != null) {
			try {
				camera.autoFocus(null);
			} catch (Exception e) {
				LogUtil.errorWithThrowable("test", "相机对焦失败", e);
			}
		}
	}

	public void takePicture() {
		if (camera != null) {
			try {
				camera.takePicture(null, null, new PictureSaveCallback(this));
			} catch (Exception e) {
				LogUtil.errorWithThrowable("test", "拍照失败", e);
			}
		}
	}

	/**
	 * 在后台压缩保存拍下的照片，并重新开始预览。
	 */
	void savePicture(byte[] data) {
		if (data != null && data.length > 0) {
			keyPosition = new UploadActivity(this);
			if (saveCallback != null) {
				saveCallback.onStart();
			}
			RequestManager.runTaskAsync(new SaveCompressedImageTask(keyPosition, data),
					SAVE_PICTURE_ID, new AsyncResultCallback(keyPosition));
		}
		if (camera != null) {
			camera.startPreview();
		}
	}

	/**
	 * 按两指距离缩放：distance 达到 maxDistance 时为最大缩放。
	 */
	public void setScale(int distance, int maxDistance) {
		int maxZoom = getMaxZoom();
		if (maxZoom > 0 && maxDistance > 0) {
			zoomTo(Math.min(maxZoom, maxZoom * distance / maxDistance));
		}
	}

	public void resetScale() {
		zoomTo(0);
	}

	void zoomTo(int zoom) {
		if (getMaxZoom() <= 0) {
			return;
		}
		try {
			Camera.Parameters parameters = camera.getParameters();
			parameters.setZoom(Math.max(0, Math.min(zoom, parameters.getMaxZoom())));
			camera.setParameters(parameters);
			if (zoomSeekBar != null) {
				zoomSeekBar.setProgress(parameters.getZoom());
			}
		} catch (Exception e) {
			LogUtil.errorWithThrowable("test", "相机缩放失败", e);
		}
	}

	/**
	 * @return 相机的最大缩放级别；相机没打开或不支持缩放时为 0
	 */
	private int getMaxZoom() {
		if (camera == null) {
			return 0;
		}
		try {
			Camera.Parameters parameters = camera.getParameters();
			return parameters.isZoomSupported() ? parameters.getMaxZoom() : 0;
		} catch (Exception e) {
			return 0;
		}
	}

	private void updateZoomSeekBar() {
		if (zoomSeekBar != null) {
			zoomSeekBar.setMax(getMaxZoom());
		}
	}

	/**
	 * 把对焦框放到给定位置。
	 */
	void setFrame(int left, int top, int right, int bottom) {
		preView.layout(left, top, right, bottom);
	}
}
