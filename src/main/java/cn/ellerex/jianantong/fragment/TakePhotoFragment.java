/*
 * Shows a live camera screen with a zoom bar, a capture button and a thumbnail of the last saved
 * file. onCreate calls initViews, which measures the display and wires the views. It builds a
 * CameraHelper only when CommonUtils reports the camera usable; otherwise noPermission stays true
 * and the capture button retries later. The helper is given this fragment as its Refreshable, so
 * refresh reveals the preview surface. The lifecycle hooks resume, stop and release the helper
 * only when it exists, and onPause closes the screen.
 */
package cn.ellerex.jianantong.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.data.adapter.PhotoAdapter;
import cn.ellerex.jianantong.dialog.SimpleAlertDialog;
import cn.ellerex.jianantong.helper.CachePaths;
import cn.ellerex.jianantong.helper.CameraHelper;
import cn.ellerex.jianantong.helper.Refreshable;
import cn.ellerex.jianantong.utils.BitmapUtil;
import cn.ellerex.jianantong.utils.CommonUtils;
import cn.ellerex.jianantong.utils.LogUtil;

/**
 * Camera screen. It previews and captures into CachePaths.PHOTO_DIR, and shows the newest file
 * there as a thumbnail. Tapping the thumbnail opens PhotoFragment with this fragment's arguments
 * and target request code.
 */
public class TakePhotoFragment extends ProjectBaseFragment implements
		View.OnClickListener, Refreshable {
	/** 最大拍摄个数 */
	public static final String EXTRA_MAX = "extra_max";
	public static final int REQUEST_TAKE_PHOTO = 0x110;
	/**
	 * onFragmentResult compares the requestCode of a returning fragment with this value; a match
	 * makes this fragment pass the returned arguments on to its own caller and finish.
	 */
	public static final int RESULT_PHOTO_TAKEN = 0x111;
	private GridView gridView;
	private PhotoAdapter adapter = null;
	private List<File> photoFiles = new ArrayList<File>();
	private int maxCount = Integer.MAX_VALUE;
	private View placeholderView;
	private View captureButton;
	public SurfaceView surfaceView;
	private LinearLayout postLayout;
	TextView cameraStateText;
	int screenWidth;
	int screenHeight;
	int cameraIndex;
	SeekBar zoomSeekBar;

	View.OnTouchListener touchListener;
	CameraHelper cameraHelper;
	SimpleAlertDialog cameraDialog;
	LinearLayout compressImageLayout;

	// 用于将预览图片显示
	ImageView photoPreview;
	/**
	 * Origin that pointerDistance measures the second touch point against; it starts at (0,0).
	 */
	PointF startPoint = new PointF();
	private PointF endPoint = new PointF();
	float scale = 1f;

	/**
	 * Returns the straight-line distance from startPoint to the second pointer, or 0 unless
	 * exactly two pointers are down; the first pointer's coordinates are only logged. Example:
	 * startPoint (100,100) and a second pointer at (130,140) give dx 30, dy 40 and a distance of
	 * 50.
	 */
	float pointerDistance(MotionEvent event) {
		float x, y;
		float distance = 0;
		if (event.getPointerCount() == 2) {

			// x为第一个触点的X坐标
			x = event.getX(0);
			// 第二个触点的X坐标
			float x2 = event.getX(1);
			// y为第一个触点的Y坐标
			y = event.getY(0);
			// 第二个触点的Y坐标
			float y2 = event.getY(1);
			// 第二个触点与起始点的x差值
			float dx = event.getX(1) - startPoint.x;
			// 第二个触点与起始点的y差值
			float dy = event.getY(1) - startPoint.y;
			Log.i("test", "移动距离d X startX =" + x);
			Log.i("test", "移动距离d X endX =" + x2);
			Log.i("test", "移动距离d Y startY =" + y);
			Log.i("test", "移动距离d Y endY =" + y2);
			Log.i("test", "移动距离dx X =" + dx);
			Log.i("test", "移动距离dy Y =" + dy);
			Log.i("test", "移动距离dsqrt =" + Math.sqrt(dx * dx + dy * dy));
			// 勾股定理,求出斜边
			distance = (float) Math.sqrt(dx * dx + dy * dy);
		}
		return distance;
	}

	/**
	 * Set by initViews when the first camera check fails; while true, a tap on the capture button
	 * retries the check instead of taking a picture.
	 */
	private boolean noPermission = false;

	/**
	 * Returns true when CommonUtils.isCameraAvailable() reports a usable camera, and then sets the
	 * state label to "starting" if that label is showing. Otherwise it returns false and posts
	 * CameraPermissionDeniedTask on mainHandler after delayMills; initViews passes 300 ms, and the
	 * capture-button retry passes 0.
	 */
	private boolean checkCameraPermission(int delayMills) {
		boolean hasPermission = false;
		if (CommonUtils.isCameraAvailable()) {
			logDebug("有拍照权限");

			LogUtil.debug("test", "拍照权限 0 有权限");
			if (cameraStateText != null) {
				if (cameraStateText.getVisibility() == View.VISIBLE) {
					cameraStateText.setText("相机启动中");
				}
			}
			// 有权限
			hasPermission = true;
		} else {
			// 没权限，延迟后弹出提示
			this.mainHandler.postDelayed(new CameraPermissionDeniedTask(this),
					delayMills);
			LogUtil.debug("test", "拍照权限 1 无权限");
			logDebug("无拍照权限");
		}
		return hasPermission;
	}

	/**
	 * 界面内容初始化
	 */
	private void initViews() {
		// 获取屏幕的长和宽
		DisplayMetrics dm = new DisplayMetrics();
		dm=getResources().getDisplayMetrics();
		float density = dm.density;// 屏幕密度

		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;

		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		touchListener = new TakePhotoTouchListener(this);
		cameraStateText = (TextView) findView(R.id.tfCameraState);
		postLayout = (LinearLayout) findView(R.id.postp2);
		zoomSeekBar = (SeekBar) findView(R.id.seekbar);
		ViewGroup.LayoutParams parm = zoomSeekBar.getLayoutParams();
		// The zoom bar is a third of the display height in pixels, e.g. 640 px on a 1920-px-tall
		// screen.
		parm.height = screenHeight / 3;
		zoomSeekBar.setLayoutParams(parm);
		surfaceView = (SurfaceView) findView(R.id.surface);
		captureButton = findView(R.id.capture);
		// 将触摸监听绑定到SurfaceView上
		surfaceView.setOnTouchListener(touchListener);
		surfaceView.setOnClickListener(new TakePhotoClickListener(this));
		captureButton.setOnClickListener(this);
		photoPreview = (ImageView) findView(R.id.photo);
		photoPreview.setOnClickListener(this);
		compressImageLayout = (LinearLayout) findView(R.id.isCompressImage);
		// 检查拍照权限
		if (!checkCameraPermission(300)) {
			noPermission = true;
			return;
		} else {
			noPermission = false;
		}
		LogUtil.debug("test", "拍照权限 10 进行向下执行");
		createCameraHelper();
		LogUtil.debug("test", "拍照权限 11 进行向下执行");

		showLastPhoto();
	}

	/**
	 * Builds the helper over the preview surface and the preView view, then hands it this fragment
	 * for refresh, the zoom bar, the save directory and the save and picture callbacks.
	 */
	private void createCameraHelper() {
		cameraHelper = new CameraHelper(surfaceView,
				findView(R.id.preView));
		cameraHelper.setRefreshable(this);
		cameraHelper.setZoomSeekBar(zoomSeekBar);
		cameraHelper.setSaveDir(CachePaths.PHOTO_DIR);
		cameraHelper.setSaveCallback(new TakePhotoSaveCallback(this));
		cameraHelper.setPictureCallback(new TakePhotoPictureCallback(this));
	}

	/**
	 * Uses the last entry that listFiles returns for the photo directory; a missing directory
	 * (null) or an empty one clears the image and falls back to the dark background.
	 */
	private void showLastPhoto() {
		File[] photos = new File(CachePaths.PHOTO_DIR).listFiles();
		List<File> asList = photos == null ? null : Arrays.asList(photos);
		if (asList != null && asList.size() > 0) {
			// 使用最后一张作为封面
			String filePath = asList.get(asList.size() - 1).getAbsolutePath();
			// The extension is the text after the first '.' in the absolute path, e.g.
			// "/sdcard/p/123.jpg" gives "jpg". A last file that is not jpg, jpeg, bmp or png
			// leaves the thumbnail as it was.
			String substring = filePath.substring(filePath.indexOf(".") + 1);
			LogUtil.debug("test", "FileType =" + substring);
			//判断其是否为图片
			if (substring.equalsIgnoreCase("jpg")
					|| substring.equalsIgnoreCase("jpeg")
					|| substring.equalsIgnoreCase("bmp")
					|| substring.equalsIgnoreCase("png")) {
				Bitmap bitmap = BitmapUtil.decodeThumbnail(filePath, 512, 1024);
				this.photoPreview.setImageBitmap(bitmap);
			}
			LogUtil.debug("test", "1test 7asList != null && asList.size() > 0 ");
		} else {
			LogUtil.debug("test", "1test 8setBackgroundResource( ");

			this.photoPreview.setImageBitmap(null);
			this.photoPreview.setBackgroundResource(R.drawable.bg_holo_dark);
		}
	}

	@Override
	public void onLeftBackClick() {
		super.onLeftBackClick();
		this.dismiss();
	}

	/**
	 * Dialog被销毁后的回调接口，用于回传结果
	 */
	@Override
	protected void onFragmentResult(int requestCode, int resultCode,
			Bundle arguments) {
		super.onFragmentResult(requestCode, resultCode, arguments);
		LogUtil.debug("test", "1test 5onFragmentResult ");
		// Results other than RESULT_OK are ignored. A RESULT_PHOTO_TAKEN request relays its
		// arguments upward and finishes, and every OK result then reloads the thumbnail from the
		// photo directory.
		if (resultCode == Activity.RESULT_OK) {

			if (requestCode == RESULT_PHOTO_TAKEN) {
				// 直接回传结果并结束
				sendResult(Activity.RESULT_OK, arguments);
				this.finish();
			}
			LogUtil.debug("test", "1test 6resultCode == RESULT_OK ");
			this.showLastPhoto();
		}
	}

	@Override
	public void refresh() {
		// Registered with CameraHelper in createCameraHelper; it makes the preview visible and
		// hides the startup prompt 800 ms later through StartingPromptHider.
		surfaceView.setVisibility(View.VISIBLE);
		// 隐藏启动提示
		final View startingView = findView(R.id.startingPrompt);
		startingView.postDelayed(new StartingPromptHider(this), 800);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.photo: {
			// The thumbnail opens PhotoFragment with the arguments and target request code this
			// fragment itself received.
			PhotoFragment photoFragment = new PhotoFragment();
			Bundle arguments = this.getArguments();
			// 传递引用界面的ID
			int targetRequestCode = this.getTargetRequestCode();
			this.addFragmentForResult(photoFragment, arguments, targetRequestCode);
			break;
		}
		case R.id.capture: {
			// After an earlier camera failure, the first successful tap only starts the camera: it
			// builds and resumes the helper, loads the thumbnail and returns without taking a
			// picture.
			if (noPermission) {
				// 再次检查拍照权限
				if (!checkCameraPermission(0)) {
					return;
				}
				noPermission = false;
				createCameraHelper();
				cameraHelper.resume();
				showLastPhoto();
				return;
			}
			// A picture is taken only when CommonUtils.logStorageInfo() returns true and a helper
			// exists; a false result shows a toast saying the storage card is full or faulty.
			if (CommonUtils.logStorageInfo()) {
				LogUtil.debug("test", "存储卡未满或储存卡未出错！");
				if (cameraHelper != null) {
					cameraHelper.takePicture();
				}
			} else {
				showToast("存储卡已满或储存卡出错！");
				LogUtil.debug("test", "存储卡已满或储存卡出错！");
			}

		}
		default: {
			break;
		}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLeftButtonVisible(true);
		setRightButtonVisible(true);
		setContentLayout(R.layout.takephotofragment);
		setLeftButtonText(R.string.LeftTitle);
		setTitleText("现场取证");// 标题
		setRightButtonImage(R.drawable.gohomepage);// 右侧图标
		// cameraDialog is built here, before initViews runs the first camera check.
		this.cameraDialog = new SimpleAlertDialog(getActivity(), "提示",
				"请在相关权限管理软件中设置允许建安通获取相机拍照权限", "知道了", null, "",
				null);
		this.initViews();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LogUtil.debug("test", "onDestroy");
		if (cameraHelper != null) {
			cameraHelper.release();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		LogUtil.debug("test", "onPause");
		// Every pause calls finish(); the helper itself is stopped in onStop and released in
		// onDestroy.
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshTitleBar();
		LogUtil.debug("test", "onResume");

		// cameraHelper is null when the camera check in initViews failed, so nothing resumes until
		// a capture tap builds the helper.
		if (cameraHelper != null) {
			cameraHelper.resume();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		LogUtil.debug("test", "onStop");
		// Stopping does not release the helper, so a later onResume can resume the same instance;
		// release happens only in onDestroy.
		if (cameraHelper != null) {
			cameraHelper.stop();
		}
	}
}
