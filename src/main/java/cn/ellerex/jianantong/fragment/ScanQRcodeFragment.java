/*
 * Runs a camera preview for scanning QR codes and acts on what is read. Camera setup waits for the
 * preview surface: onResume starts it at once when hasSurface is set, and otherwise registers this
 * fragment as the surface callback so that surfaceCreated starts it. initCamera converts the
 * on-screen crop frame into preview-resolution coordinates, which are kept in the crop fields and
 * read through the getters, and then creates captureHandler. handleScanResult beeps and vibrates,
 * then either resumes scanning on an empty result or pauses and shows a dialog chosen by the Type
 * value parsed from the scanned text. Each listener class built here receives this fragment.
 */
package cn.ellerex.jianantong.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.http.api.ApiUrls;
import cn.ellerex.jianantong.utils.LogUtil;

/**
 * 
 * 扫码
 * 
 */
public class ScanQRcodeFragment extends ProjectBaseFragment implements
		SurfaceHolder.Callback {

	private com.zbar.lib.b.f inactivityTimer;
	private MediaPlayer mediaPlayer;
	/**
	 * Recomputed on every onResume, and true only while the ringer mode is normal.
	 */
	private boolean playBeep;
	private boolean vibrate;
	/**
	 * Set by surfaceCreated and cleared by surfaceDestroyed. It decides whether onResume can start
	 * the camera directly or must wait for the surface callback.
	 */
	private boolean hasSurface;
	private static final long VIBRATE_DURATION = 200L;
	private static final float FOCUS_RATIO = 0.5f;
	private TextView resultView;
	private com.zbar.lib.b.a_2 captureHandler;
	/**
	 * Crop rectangle in preview-resolution pixels, not view pixels. It stays 0 until initCamera
	 * succeeds.
	 */
	private int cropLeft = 0;
	private int cropTop = 0;
	private int cropWidth = 0;
	private int cropHeight = 0;
	private RelativeLayout captureContainer = null;
	private RelativeLayout cropLayout = null;

	private final int modeIdle = 1;
	private final int modeActive = 2;

	/**
	 * Starts true and is flipped only by togglePreview.
	 */
	boolean previewEnabled = true;

	private final MediaPlayer.OnCompletionListener completionListener = new ScanBeepCompletionListener(this);

	/**
	 * 初始化声音资源
	 */
	private void initBeepSound() {
		// Builds the player only once, so a later onResume that finds a player already present
		// skips this block.
		if (playBeep && mediaPlayer == null) {
			// Lets the hardware volume keys adjust the music stream that the beep plays on.
			getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(completionListener);
			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(0.5f, 0.5f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				// Dropping the half-prepared player makes playBeepAndVibrate skip the sound, and
				// the next onResume tries again.
				mediaPlayer = null;
			}
		}
	}

	private void playBeepAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			((Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE))
					.vibrate(VIBRATE_DURATION);
		}
	}

	/**
	 * 初始化摄像头相关信息
	 * 
	 * @param surfaceHolder
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			com.zbar.lib.a.c.a().a(surfaceHolder);
			Point point = com.zbar.lib.a.c.a().b();
			// The preview size is read transposed: its y becomes the width and its x the height.
			int width = point.y;
			int height = point.x;

			// Each crop edge is scaled by preview size over container size, multiplying first so
			// that integer division loses less. For example, a point of 1920x1080 gives a width of
			// 1080, and with a 720-pixel-wide container a crop left of 120 maps to 120*1080/720 =
			// 180.
			int x = cropLayout.getLeft() * width / captureContainer.getWidth();
			int y = cropLayout.getTop() * height / captureContainer.getHeight();

			int cropWidth = cropLayout.getWidth() * width
					/ captureContainer.getWidth();
			int cropHeight = cropLayout.getHeight() * height
					/ captureContainer.getHeight();

			setCropLeft(x);
			setCropTop(y);
			setCropWidth(cropWidth);
			setCropHeight(cropHeight);
		} catch (IOException ioe) {
			// Any failure, including division by zero when the container has no size yet, leaves
			// the crop fields unchanged and creates no handler.
			return;
		} catch (RuntimeException e) {
			return;
		}
		// Keeps an existing handler. onPause nulls it, so a resume after a pause gets a fresh one.
		if (captureHandler == null)
			captureHandler = new com.zbar.lib.b.a_2(this);
	}

	/**
	 * 替换扫码结果中无关内容，获得真正信息
	 */
	private String parseScanType(String result) {
		String dataType = "";
		// Takes the host of qrImageHandlerUrl, which is the text between "//" and the next "/".
		int startIndex = ApiUrls.qrImageHandlerUrl.indexOf("//") + "//".length();
		int endIndex = ApiUrls.qrImageHandlerUrl.indexOf("/", startIndex);
		String domain = ApiUrls.qrImageHandlerUrl.substring(startIndex, endIndex);
		LogUtil.debug("test", "域名 =" + domain);
		if (result.contains(domain) && result.contains("Type=")) {
			if (result.contains("&Guid")) {
				startIndex = result.indexOf("Type=") + "Type=".length();
				endIndex = result.indexOf("&Guid");
				dataType = result.substring(startIndex, endIndex);
			}
		}
		return dataType;
	}

	/**
	 * 截取出字符串中最后一个=号，之后的内容
	 */
	String extractLastValue(String result) {
		String lastValue = "";
		// When there is no "=", lastIndexOf gives -1 and the whole string is returned; "a=1&b=2"
		// yields "2".
		int lastIndex = result.lastIndexOf("=");
		lastValue = result.substring(lastIndex + 1);
		return lastValue;
	}

	/**
	 * 显示扫描结果
	 * 
	 * @param result
	 */
	private void showResultDialog(String result) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("提示");// 设置对话框标题
		String parsedResult = parseScanType(result);
		DialogInterface.OnClickListener resumeClick = new ScanResumeClickListener(this);
		// The comparison ignores case, so "login" also matches. The empty string from
		// parseScanType falls to the unknown branch, which gets no resume button.
		if (parsedResult.equalsIgnoreCase("LOGIN")) {
			builder.setMessage("确认登录网页端?");// 设置显示的内容
			builder.setPositiveButton("取消", resumeClick);
		} else if (parsedResult.equalsIgnoreCase("DOWNLOAD")) {
			builder.setMessage("确认下载文件?");// 设置显示的内容
			builder.setPositiveButton("取消", resumeClick);
		} else {
			builder.setMessage("未知扫描信息");// 设置显示的内容
		}
		builder.setOnCancelListener(new ScanResumeCancelListener(this));
		LogUtil.debug("test", "扫码 登录 扫码结果 0 =" + result);
		// The action listener gets both the parsed type and the raw text, and it is attached in
		// every branch, including the unknown one.
		builder.setNegativeButton("确定",
				new ScanActionClickListener(this, parsedResult, result));
		builder.show();// 在按键响应事件中显示此对话框
	}

	public void setCropLeft(int cropLeft) {
		this.cropLeft = cropLeft;
	}

	public void handleScanResult(String result) {
		inactivityTimer.a();
		playBeepAndVibrate();
		resultView = (TextView) findView(R.id.mazi);

		showToast("扫描结果：" + result);
		LogUtil.debug("result==", result);
		// 设置回到待机状态
		captureHandler.sendEmptyMessage(R.id.restart_preview);
		// An empty result restarts scanning at once. Otherwise onPause releases captureHandler
		// before the dialog is shown.
		if (result.isEmpty()) {
			showToast("扫描失败！");
			onResume();
		} else {
			onPause();
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putString("result", result);
			intent.putExtras(bundle);
			showResultDialog(result);
		}

	}

	public void setCropTop(int cropTop) {
		this.cropTop = cropTop;
	}

	public void setCropWidth(int cropWidth) {
		this.cropWidth = cropWidth;
	}

	public void setCropHeight(int cropHeight) {
		this.cropHeight = cropHeight;
	}

	public int getCropLeft() {
		return cropLeft;
	}

	public int getCropTop() {
		return cropTop;
	}

	public int getCropWidth() {
		return cropWidth;
	}

	public int getCropHeight() {
		return cropHeight;
	}

	/**
	 * 切换相机状态
	 */
	protected void togglePreview() {
		if (previewEnabled) {
			previewEnabled = false;
			com.zbar.lib.a.c.a().f();
		} else {
			previewEnabled = true;
			com.zbar.lib.a.c.a().g();
		}
	}

	/**
	 * Returns captureHandler, which is null between onPause and the next successful initCamera.
	 */
	public Handler getHandler() {
		return captureHandler;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarVisible(true);
		setContentLayout(R.layout.scanqrcodefragment);
		setLeftButtonText("返回");
		setTitleText("扫一扫");
		// Runs before onResume and the surface callbacks, where initCamera makes its
		// com.zbar.lib.a.c.a() calls.
		com.zbar.lib.a.c.a(getActivity());
		hasSurface = false;
		inactivityTimer = new com.zbar.lib.b.f(getActivity());
		captureContainer = (RelativeLayout) findView(R.id.capture_containter);
		cropLayout = (RelativeLayout) findView(R.id.capture_crop_layout);
		ImageView scanLine = (ImageView) findView(R.id.capture_scan_line);

		// Scales only vertically, from 0 to full height around the default top-left pivot, so the
		// scan line grows downward. A repeat count of -1 repeats it forever, and each 1200 ms
		// cycle restarts at 0 and moves at constant speed.
		ScaleAnimation scanLineAnimation = new ScaleAnimation(1, 1, 0, 1);
		scanLineAnimation.setRepeatCount(-1);
		scanLineAnimation.setRepeatMode(Animation.RESTART);
		scanLineAnimation.setInterpolator(new LinearInterpolator());
		scanLineAnimation.setDuration(1200);
		scanLine.startAnimation(scanLineAnimation);

	}

	@Override
	public void onDestroy() {
		inactivityTimer.b();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		if (captureHandler != null) {
			captureHandler.a();
			captureHandler = null;
		}
		com.zbar.lib.a.c.a().c();
	}

	@Override
	public void onResume() {
		super.onResume();

		SurfaceView surfaceView = (SurfaceView) findView(R.id.capture_preview);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		// playBeep is set true and then cleared for any ringer mode other than normal, before
		// initBeepSound reads it.
		playBeep = true;
		AudioManager audioService = (AudioManager) getActivity()
				.getSystemService(Context.AUDIO_SERVICE);
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The guard stops a second initCamera if the callback fires again while the surface is
		// still flagged.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Clearing the flag makes the next onResume register the callback and wait for a new
		// surface.
		hasSurface = false;
	}
}
