/*
 * Shows the signed-in user's name, job and avatar, and lets the user replace the avatar from the
 * album or the camera. Tapping the avatar opens a dialog, and the chosen source starts a system
 * activity. Its result comes back through onActivityResult, goes through a system crop, and is
 * then written to imageCacheDir/headerImage.jpg. That file is uploaded by uploadHeadImageFile,
 * which reports to uploadCallback. The server's answer for task 42 is handled in onAsyncComplete.
 * On success that method stores the cache path in SharedPrefs under "key_headimagepath" and
 * broadcasts "setLeftHeadImage", and loadHeadImage reads that key first on the next start.
 */
package cn.ellerex.jianantong.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.config.AppConfig;
import cn.ellerex.jianantong.data.model.PublicEntityModel;
import cn.ellerex.jianantong.helper.ShapeImageView;
import cn.ellerex.jianantong.http.upload.UploadListener;
import cn.ellerex.jianantong.http.upload.UploadTask;
import cn.ellerex.jianantong.json.XmlBinder;
import cn.ellerex.jianantong.utils.CommonUtils;
import cn.ellerex.jianantong.utils.ImageResizer;
import cn.ellerex.jianantong.utils.LogUtil;
import cn.ellerex.jianantong.utils.SharedPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.json.JSONObject;

public class UserCenterInfoFragment extends ProjectBaseFragment implements OnClickListener {
	// 调用系统相册
	private static final int REQUEST_PICK_ALBUM = 160;
	// 调用系统相机
	private static final int REQUEST_CAPTURE_CAMERA = 161;
	// 调用系统剪切
	private static final int REQUEST_CROP_IMAGE = 162;
	// 相机拍照临时文件名
	private static final String TEMP_IMAGE_NAME = "temp_head_image.jpg";
	// 头像裁剪尺寸
	private static int cropWidth = 100;
	/**
	 * cropImage passes these as outputX/outputY, so the crop activity returns a 100x100 bitmap.
	 */
	private static int cropHeight = 100;
	// 头像存储路径
	private String imageCacheDir = AppConfig.CACHE_DIR + "/ImageCache/";
	private TextView userNameView;
	private TextView userWorkView;
	private ShapeImageView photoView;
	String headImagePath;
	boolean isUploading = false;
	AlertDialog headerDialog;
	/**
	 * The same listener instance is attached to every UploadTask created in uploadHeadImageFile,
	 * and it holds a reference to this fragment.
	 */
	private UploadListener uploadCallback = new AvatarUploadCallback(this);

	/**
	 * Sent only after the server reports success and after the new path is written to SharedPrefs,
	 * so a receiver that reads the preference sees the new file.
	 */
	private void sendLeftHeadImageBroadcast() {
		Intent intent = new Intent();
		intent.setAction("setLeftHeadImage");
		this.getActivity().sendBroadcast(intent);
	}

	// 将裁剪后的图片存储到文件
	private void saveCroppedHeadImage(Intent data) {
		Bundle extras = data.getExtras();
		if (extras != null) {
			try {
				// The bitmap comes back in the extras because cropImage sets return-data to true,
				// and it is shown in the view before the file is written or uploaded.
				Bitmap bitmap = extras.getParcelable("data");
				photoView.setImageBitmap(bitmap);
				File f = new File(imageCacheDir);
				if (!f.exists()) {
					f.mkdirs();
				}
				// A fixed name is used, so each new avatar overwrites the previous one;
				// uploadHeadImageFile and onAsyncComplete both rely on this same name.
				File myCaptureFile = new File(imageCacheDir, "headerImage.jpg");
				if (!myCaptureFile.exists()) {
					myCaptureFile.createNewFile();
				}
				FileOutputStream fos = new FileOutputStream(myCaptureFile);
				bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
				fos.flush();
				fos.close();
				// The upload starts only after the stream is closed; any exception while writing
				// skips the upload and is only printed.
				uploadHeadImageFile();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Builds the server path from the entries keyed "0" in both maps, e.g. "abc" and "jpg" give
	 * "Upload/imgaes/headerImage/abc.jpg", and sends it with the user number; when offline nothing
	 * is sent.
	 */
	void uploadHeadImageInfo(Map<String, String> fileNames,
			Map<String, String> fileExtensions) {
		if (isNetworkAvailable()) {
			String name = "Upload/imgaes/headerImage/" + fileNames.get("0") + "."
					+ fileExtensions.get("0");
			requestHelper.uploadHeaderImage(userInfo.getUserNumber(), name);
			LogUtil.debug("test", "头像上传  上传头像信息");
		}
	}

	/**
	 * Returns false for a null, empty, missing or unreadable path.
	 */
	private boolean isFileReadable(String filePath) {
		return filePath != null && !filePath.isEmpty()
				&& new File(filePath).exists() && new File(filePath).canRead();
	}

	private void initViews() {
		userNameView = (TextView) findView(R.id.tv_user_name);
		userNameView.setText(userInfo.getUserName());
		userWorkView = (TextView) findView(R.id.tv_user_work_name);
		if (userInfo.getJob() != null && !userInfo.getJob().isEmpty()) {
			// Uses append, so the job follows any text the layout already gives this view.
			userWorkView.append(userInfo.getJob());
		}
		findView(R.id.ll_saoyisao).setOnClickListener(this);
		findView(R.id.rl_UserPwdChange).setOnClickListener(this);
		photoView = (ShapeImageView) findView(R.id.image_photo);
		photoView.setFocusable(true);
		photoView.setOnClickListener(this);
		loadHeadImage();
	}

	private void loadHeadImage() {
		headImagePath = SharedPrefs.getInstance().getString("key_headimagepath");
		// Falls back to a cached file named after the last path segment of the server's head
		// image.
		if (!isFileReadable(headImagePath)) {
			if (userInfo != null && userInfo.getHeadImage() != null
					&& !userInfo.getHeadImage().isEmpty()) {
				// For "a/b/x.png" this gives imageCacheDir + "x.png"; with no "/", lastIndexOf
				// returns -1 and the whole string is used.
				String tempImagepath = imageCacheDir
						+ userInfo.getHeadImage().substring(
								userInfo.getHeadImage().lastIndexOf("/") + 1);
				if (isFileReadable(tempImagepath)) {
					headImagePath = tempImagepath;
				}
			}
		}
		// When neither candidate is readable, the default drawable is shown.
		if (!isFileReadable(headImagePath)) {
			photoView.setImageResource(R.drawable.menu_imageperson);
		} else {
			ImageResizer imageResizer = new ImageResizer();
			Bitmap bitmap = imageResizer.decodeSampledBitmapFromPath(
					headImagePath, 65, 65);
			bitmap = imageResizer.decodeSampledBitmapFromPath(headImagePath, 65,
					65);
			photoView.setImageBitmap(bitmap);
		}
	}

	private void showHeadImageDialog() {
		headerDialog = new AlertDialog.Builder(getActivity()).create();
		// The custom layout is set on the window after show(), and its views are looked up on the
		// window.
		headerDialog.show();
		Window window = headerDialog.getWindow();
		// 设置窗口的内容页面
		window.setContentView(R.layout.setheaderiamgelayout);
		// The dialog is 80% of the screen width, e.g. 1080 px gives 864 px.
		LayoutParams params = new LayoutParams((int) (screenWidth * 0.8),
				LayoutParams.WRAP_CONTENT);
		window.setLayout(params.width, params.height);
		LinearLayout fromAlbum = (LinearLayout) window
				.findViewById(R.id.addHeaderImageFromAlbum);
		// Both options go to onClick, which starts the picker or camera and then dismisses this
		// dialog.
		fromAlbum.setOnClickListener(this);
		LinearLayout fromCamera = (LinearLayout) window
				.findViewById(R.id.addHeaderImageFromCamera);
		fromCamera.setOnClickListener(this);
	}

	private void pickImageFromAlbum() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, REQUEST_PICK_ALBUM);
	}

	private void captureImageFromCamera() {
		Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// EXTRA_OUTPUT is set only when the SD card is mounted; onActivityResult checks the same
		// condition before reading the temp file.
		if (CommonUtils.isSdCardMounted())
			cameraintent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(imageCacheDir, TEMP_IMAGE_NAME)));
		cameraintent.putExtra("camerasensortype", 2);
		cameraintent.putExtra("autofocus", true); // 自动对焦
		cameraintent.putExtra("fullScreen", false);
		cameraintent.putExtra("showActionIcons", false);
		startActivityForResult(cameraintent, REQUEST_CAPTURE_CAMERA);
	}

	final void uploadHeadImageFile() {
		try {
			File headimagefile = new File(imageCacheDir, "headerImage.jpg");
			// The file written by saveCroppedHeadImage is required; the upload is posted with
			// FileModule/FileType fields, and its result goes to uploadCallback.
			if (!headimagefile.exists() || !headimagefile.canRead()) {
				showToast("改图片不存在获取无读取权限");
				return;
			}
			JSONObject field = new JSONObject();
			field.put("FileModule", "headerImage");
			field.put("FileType", "imgaes");
			File fileToUpload[] = { headimagefile };
			UploadTask task = new UploadTask();
			task.setListener(uploadCallback);
			if (isNetworkAvailable()) {
				task.upload("http://www.server.example/api/"
						+ "UploadFileService.svc/" + "uploadimg", fileToUpload, field);
			} else {
				showNetworkError();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLoadData() {
		super.onLoadData();
		// This screen fetches no data here, so loading ends right after the base call.
		finishLoading();
	}

	// 进入照片剪切状态
	public void cropImage(Uri uri) {
		// Crops the image at the given uri and returns the bitmap in the result extras at
		// cropWidth x cropHeight; the aspect is 1:1 except on HUAWEI models, which get the values
		// below.
		final Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// aspectX aspectY 是宽高的比例
		if (Build.MODEL.contains("HUAWEI")) {
			intent.putExtra("aspectX", 9998);
			intent.putExtra("aspectY", 9999);
		} else {
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
		}
		// outputX outputY 是裁剪图片宽高
		intent.putExtra("outputX", cropWidth);
		intent.putExtra("outputY", cropHeight);
		intent.putExtra("return-data", true);
		intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
		startActivityForResult(intent, REQUEST_CROP_IMAGE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are ignored entirely, and super is not called for them.
		if (resultCode == Activity.RESULT_CANCELED) {
		} else {
			switch (requestCode) {
			// 调用系统相册结果返回
			case REQUEST_PICK_ALBUM:
				// An album result passes its content uri straight to the crop step.
				Uri uri = data.getData();
				cropImage(uri);
				break;
			// 调用系统相机结果返回
			case REQUEST_CAPTURE_CAMERA:
				if (CommonUtils.isSdCardMounted()) {
					// The camera branch ignores data and crops the temp file that EXTRA_OUTPUT
					// pointed the camera at.
					cropImage(Uri.fromFile(new File(imageCacheDir,
							TEMP_IMAGE_NAME)));
				} else {
					showToast("没有SDCard!");
				}
				break;
			// 调用系统剪切结果返回
			case REQUEST_CROP_IMAGE:
				// The crop result must carry data, because the bitmap travels in its extras.
				if (data != null) {
					saveCroppedHeadImage(data);
				}
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onAsyncComplete(final int taskID, final Object param) {
		super.onAsyncComplete(taskID, param);
		// Error results return before any parsing.
		if (isErrorResult(param)) {
			return;
		}
		switch (taskID) {
		// 上传头像信息结果
		case 42:
			PublicEntityModel d = (PublicEntityModel) XmlBinder.parseObject(param,
					PublicEntityModel.class);
			if (d.isSUCCESS()) {
				showToast("头像保存成功");
				// The fixed cache path is stored only on success, so loadHeadImage prefers it from
				// then on.
				SharedPrefs.getInstance().put("key_headimagepath",
						imageCacheDir + "headerImage.jpg");
				this.sendLeftHeadImageBroadcast();
			} else {
				showToast("头像保存失败");
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_UserPwdChange:
			addFragment(new UserCentPwdChangeFragment());
			break;
		case R.id.addHeaderImageFromAlbum:
			pickImageFromAlbum();
			// The dialog is dismissed after the picker is started; the null and isShowing checks
			// cover clicks when no dialog is open.
			if (headerDialog != null && headerDialog.isShowing())
				headerDialog.dismiss();
			break;
		case R.id.addHeaderImageFromCamera:
			captureImageFromCamera();
			if (headerDialog != null && headerDialog.isShowing())
				headerDialog.dismiss();
			break;
		case R.id.image_photo:
			showHeadImageDialog();
			break;
		case R.id.ll_saoyisao:
			addFragment(new CaptureImageFragment());
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarVisible(true);
		setContentLayout(R.layout.usercenterinfofragment);
		setLeftButtonText("返回");
		setTitleText("个人中心");
		setRightButtonImage(R.drawable.gohomepage);
		// Runs after setContentLayout so that findView can find the views of this layout.
		initViews();
	}

}
