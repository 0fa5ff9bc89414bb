/*
 * Runs the screen for one item awaiting rectification. It reads the inspection entities from the
 * arguments, asks the server for the saved reply and photo count, lets the user attach up to 10
 * photos from the camera or a picker, and saves a typed reply after a confirmation dialog. Server
 * replies come back through onAsyncComplete, keyed by action type: image URL lists lead to
 * downloads into the cache through saveImageBytes, and a reply result sets uploaded and
 * rectifySuccess. The images list and the static cameraPhotos and selectedPhotos lists hold the
 * attached photos and are shared across these steps. When the fragment is destroyed, the list
 * position and the success flag go back to the caller.
 */
package cn.ellerex.jianantong.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.config.AppConfig;
import cn.ellerex.jianantong.data.model.DailyInspectEntityModel;
import cn.ellerex.jianantong.data.model.FileItem;
import cn.ellerex.jianantong.data.model.NormLanInspectionEntityModel;
import cn.ellerex.jianantong.data.model.PublicEntityModel;
import cn.ellerex.jianantong.data.model.SelfRecordingEntityModel;
import cn.ellerex.jianantong.dialog.JsAlertDialog;
import cn.ellerex.jianantong.http.upload.UploadListener;
import cn.ellerex.jianantong.http.upload.UploadTask;
import cn.ellerex.jianantong.json.XmlBinder;
import cn.ellerex.jianantong.utils.CommonUtils;
import cn.ellerex.jianantong.utils.LogUtil;
import cn.ellerex.jianantong.utils.NetworkHelper;
import cn.ellerex.jianantong.utils.ParcelableUtil;

import com.photoselector.ui.PhotoSelectorActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 待整改界面
 */
public class PendingRectifySSSCompleteFragment extends ProjectBaseFragment
		implements View.OnClickListener {

	/**
	 * Mode for screens not opened with From equal to fromPending; onClick compares fromMode
	 * against it to choose the self-recording image request.
	 */
	private static final int DEFAULT_MODE = 0;

	/**
	 * Request code that returnResult uses to send the position and success flag back when the
	 * fragment is destroyed.
	 */
	protected static final int REQUEST_SAVE_RECTIFY = 292;

	/**
	 * Request code for PhotoSelectorActivity; onActivityResult matches on it to append picked
	 * photos.
	 */
	protected static final int REQUEST_PHOTO_SELECT = 669;

	private NetworkHelper connectionChecker;

	/** 页面参数KEY 标记activity position=fragment的position */
	protected static String keyPosition = "Key_Position";

	protected static String keyDailyInspectEntity = "Key_DailyInspectEntityModel";

	protected static String keyNormLanInspectionEntity = "Key_NormLanInspectionEntityModel";
	
	protected static String keyRectifyStatus = "Key_RectifyStatus";

	/**
	 * Values given to rectifySuccess when the reply upload succeeds or fails.
	 */
	protected static boolean flagSuccess = true;
	protected static boolean flagFailure = false;

	/**
	 * Values compared with the "From" argument; only fromPending makes readArguments load the
	 * entities and the editable flag.
	 */
	public static int fromCreate = 0;
	public static int fromPending = 1;
	public static String keyContentId = "ContentId";

	/**
	 * Public default for a pending status; nothing in this class reads it.
	 */
	public static String defaultPendingStatus = "3";

	/** 相机照片 */
	public static List<FileItem> cameraPhotos = new ArrayList<FileItem>();
	/** 图库选择 照片 */
	public static List<FileItem> selectedPhotos = new ArrayList<FileItem>();

	/** 标题 */
	private TextView titleView;
	/** 说明 */
	private TextView remarkView;
	/** 添加 上传照片 */
	RelativeLayout uploadPhotoLayout;

	private TextView specificationTitle, specificationContentView;
	private TextView specificationBriefView;
	private EditText rectifyInput;
	TextView uploadPhotoStatusView;
	TextView photoNumView;

	private TextView saveView, goBackView;

	/** 查看上传的照片 */
	RelativeLayout uploadedPhotosLayout;
	LinearLayout lookOverLayout;

	LinearLayout popupLayout;

	/**
	 * Set by the reply result in onAsyncComplete and sent back under rectifySuccessKey by
	 * returnResult.
	 */
	private boolean rectifySuccess = false;
	private String rectifySuccessKey = "isRectifySuccess";

	/**
	 * Row index read from the arguments and returned as it was, so the caller can find the row the
	 * result belongs to.
	 */
	private int position = 0;
	private boolean editable = false;
	/** 已弹出退出提示，下一次返回时交给父类处理 */
	private boolean exitPending;

	/**
	 * Holds 1 or 2 so that onBackPressed can choose between turning off the exit prompt and
	 * showing it.
	 */
	private int backResult;

	private String selectedImagePath;

	private String[] imageUrls;

	/** 显示的图片文件 */
	List<FileItem> images = new ArrayList<FileItem>();

	List<File> photoFiles;

	/** 表示要上传到后台的图片 */
	List<FileItem> checkImages = new ArrayList<FileItem>();

	/** 之前上传的图片 */
	private List<FileItem> downloadedImages = new ArrayList<FileItem>();
	private List<FileItem> uploadedImages = new ArrayList<FileItem>();
	String contentStatus;
	String rectifyText;
	private String contentId;
	/**
	 * Photo count reported by the server in the detail reply; kept apart from the local images
	 * list.
	 */
	Integer photoCount = 0;
	int pendingCounter = 0;
	PublicEntityModel publicResult;
	private DailyInspectEntityModel dailyInspectEntity;
	private NormLanInspectionEntityModel normLanInspectionEntity;
	private SelfRecordingEntityModel selfRecordingEntity;
	byte[] imageBytes;
	private PathCallback imageZoomListener;
	/**
	 * 默认为0 参数From为fromPending时为1
	 */
	private int fromMode;

	/**
	 * Listener handed to each UploadTask that uploadImages creates.
	 */
	private UploadListener uploadCallback = new SSSCompleteUploadCallback(this);

	private boolean lookOverClicked = false;

	/**
	 * Built with the application's main looper, so messages sent from worker threads in
	 * onAsyncComplete are handled on the main thread.
	 */
	Handler handler = new SSSCompleteHandler(
			this, getAppContext().getMainLooper());

	ProgressDialog progressDialog;

	private int rectifyStatus;
	
	/**
	 * Dismisses at once when nothing was entered (no images and blank text) or the screen is
	 * read-only; otherwise it arms exitPending and goes through onBackPressed with an exit prompt.
	 */
	private void checkBackPrompt() {
		// The && binds tighter than ||, so this reads as (no images and blank text) or not
		// editable.
		if ((images == null || images.size() == 0)
				&& rectifyInput.getText().toString().trim().equals("")
				|| !editable) {
			LogUtil.debug("test", "isEditAble isBackPrompt 0=" + editable);
			dismiss();
		} else {
			// 退出提示
			if (!connectionChecker.isNetworkAvailable()) {
				setBackPromptMessage("当前操作未完成，确认退出?");
				exitPending = true;
				onBackPressed();
			} else {
				if ((images == null || images.size() == 0)
						&& rectifyInput.getText().toString().trim().equals("")
						|| !editable) {
					dismiss();
				} else {
					setBackPromptEnabled(true);
					setBackPromptMessage("当前操作未完成，确认退出?");
					exitPending = true;
					onBackPressed();
				}
				// Cleared after the prompt path so that a later back press is judged afresh.
				exitPending = false;
			}
		}
	}

	/**
	 * 上传整改情况
	 */
	private void submitRectifyText(String pendingIssueContent) {
		// Sends nothing unless isNetworkAvailable allows it.
		if (!isNetworkAvailable())
			return;
		// 更新整改情况 String UserID, String ContentID, String ContentStatus,String PendingIssueContent
		requestHelper.updateMsgStatus(userInfo.getUserNumber(),
				contentId, AppConfig.MENU_PENDING_RECTIFY_ID, pendingIssueContent);
	}

	/**
	 * 将下载的图片数据保存到缓存目录并加入列表
	 * 
	 * @param imageData
	 * @param index
	 * @param NewImageCacheNames
	 * @param downLoadImages
	 * @return
	 */
	List<FileItem> saveImageBytes(byte[] imageData, int index,
			List<String> NewImageCacheNames, List<FileItem> downLoadImages) {
		// A null list is replaced by a new one, so callers can pass null and use the returned
		// list.
		if (downLoadImages == null) {
			downLoadImages = new ArrayList<FileItem>();
		}
		String imageCacheDirectory = AppConfig.CACHE_DIR
				+ "/ImageCache/ImagePendingRectify"; // 存储的地址
		File cacheImageCacheDirectory = new File(imageCacheDirectory);
		if (!cacheImageCacheDirectory.exists()) {
			cacheImageCacheDirectory.mkdirs();
		}
		try {
			// The cache name is the prefix plus whatever follows the last "/" of the source name;
			// for example "x/y/p1.jpg" gives "ImagePendingRectifyp1.jpg", and a name with no "/"
			// is used whole because lastIndexOf returns -1.
			File cacheImageCachePath = new File(imageCacheDirectory,
					"ImagePendingRectify"
							+ NewImageCacheNames.get(index).substring(
									NewImageCacheNames.get(index).lastIndexOf(
											"/") + 1));
			if (!cacheImageCachePath.exists()) {
				cacheImageCachePath.createNewFile();
			}

			LogUtil.debug("test save path", " save path PendingRectifySSSCompleteFragment ="
					+ cacheImageCachePath);
			// FileOutputStream truncates the file, so a repeated download of the same name
			// overwrites the earlier bytes.
			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(cacheImageCachePath));
			bos.write(imageData, 0, imageData.length);
			bos.flush();
			bos.close();
			System.gc();
			if (cacheImageCachePath.isFile()) {
				downLoadImages.add(new FileItem("", "", cacheImageCachePath
						.getAbsolutePath(), "", false));
				// onResume is called again so the popup is repositioned once the new file is in
				// the list.
				onResume();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// On IOException the trace is printed and the list is returned without the new item.
		return downLoadImages;
	}

	/**
	 * 以只读模式查看图片
	 * 
	 * @param downLoadImages
	 */
	void openImageZoom(List<FileItem> downLoadImages) {
		Bundle mBundle = new Bundle();
		mBundle.putSerializable("image_list",
				(Serializable) downLoadImages);
		mBundle.putInt("current_img_position", 0);
		mBundle.putInt("READ_MODE", 1);
		// READ_MODE 1 together with LOOK_IMAGE_REQUEST opens the viewer read-only, unlike the
		// editable DELETE_IMAGE_REQUEST path in onClick.
		addFragmentForResult(new ImageZoomFragment(imageZoomListener),
				mBundle, ImageZoomFragment.LOOK_IMAGE_REQUEST);
	}

	/** 下载图片对话框 **/
	private void downloadImages(final List<String> imagePathList,
			final List<FileItem> downLoadImages) {

		final ProgressDialog mDialog = new ProgressDialog(getActivity());
		mDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// The dialog's maximum equals the URL count, so each finished download task can advance it
		// by one step.
		mDialog.setMax(imagePathList.size());
		mDialog.setTitle("下载中");
		mDialog.setCancelable(false);
		mDialog.setProgress(0);
		mDialog.show();

		/** 如果之前有数据清空之 */
		if (downLoadImages != null && downLoadImages.size() > 0) {
			// The target list is emptied first so that results from an earlier download are not
			// mixed with this batch.
			downLoadImages.clear();
		}

		// Dismisses the dialog already shown and returns; the dialog is not cancelable.
		if (!isNetworkAvailable() || imagePathList.isEmpty()) {
			// The dialog is dismissed here because setCancelable(false) gives the user no other
			// way to close it.
			mDialog.dismiss();
			return;
		}

		// Each URL gets its own task with its own index, so saveImageBytes can pick the matching
		// name from imagePathList.
		for (int index = 0; index < imagePathList.size(); index++) {
			SSSCompleteImageDownloadTask task = new SSSCompleteImageDownloadTask(this, imagePathList,
					index, downLoadImages, mDialog);
			task.execute();
		}
	}

	/**
	 * 上传图片信息
	 * 
	 * @param ImageName
	 * @param imageType
	 */
	void uploadImageInfo(Map<String, String> ImageName,
			Map<String, String> imageType) {
		// Returns without sending anything when either entity, the daily BelongedTo or the norm
		// form number is null, or when there are no images in checkImages.
		if ((normLanInspectionEntity == null || dailyInspectEntity == null || dailyInspectEntity
				.getBelongedTo() == null)
				|| normLanInspectionEntity.getCheckFormNumber() == null
				|| checkImages == null || checkImages.size() == 0) {
			LogUtil.debug("test", "无项目信息");
			return;
		}
		JSONArray jsonArray = new JSONArray();
		JSONObject Object = null;

		try {
			// The maps are keyed by the list index as text ("0", "1", ...), so ImageName and
			// imageType must have one entry per index of checkImages.
			for (int i = 0; i < checkImages.size(); i++) {
				Object = new JSONObject();
				Object.put("BelongedTo", dailyInspectEntity.getBelongedTo()); // 被检查单位“/施工单位（被检单位）/监理单位（被检单位）”
				Object.put("CheckFormNumber",
						dailyInspectEntity.getCheckFormNumber());// 检查表单号码外键
				Object.put("CheckGUID", userInfo.getUserId());// 检查人员itcode

				Object.put("ImgName", ImageName.get(String.valueOf(i)));// 图片名称
				Object.put("ImgType", "整改回复的照片");// 整改回复的照片
				// The URL is made from the module path, the name and the type; for example name
				// "a1" with type "jpg" gives "Upload/imgaes/qyfgfc/a1.jpg".
				Object.put("ImgURL", "Upload/imgaes/qyfgfc/"
						+ ImageName.get(String.valueOf(i)) + "."
						+ imageType.get(String.valueOf(i)));// 图片地址路径
				Object.put("ImgUploadUnit", "施工单位");// 上传单位
				Object.put("ImgUploadUserName", userInfo.getUserId());// 上传人员IT
																			// code
				Object.put("NormLanID", normLanInspectionEntity.getID());
				Object.put("RecordNumber",
						dailyInspectEntity.getRecordNumber());// 唯一编号
				jsonArray.put(Object);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The JSON is built before the network check, so a JSONException only cuts the array short
		// and does not stop the send.
		if (!connectionChecker.isNetworkAvailable()) {
			showNetworkError();
			return;
		}
		// The server's answer to this request is handled in the image-info branch of
		// onAsyncComplete, which then submits the reply text.
		requestHelper.uploadOneOfPendingRectifyImage(jsonArray.toString());
		LogUtil.debug("test", "上传图片参数=" + jsonArray.toString());
	}

	private void showImageCount(List<FileItem> tempImages) {
		// Null and empty both show "0", so photoNumView always holds a decimal number that onClick
		// can parse.
		if (tempImages != null && tempImages.size() > 0) {
			photoNumView.setText(String.valueOf(tempImages.size()));
		} else {
			photoNumView.setText("0");
		}
	}

	private String photoPath = "";
	boolean skipBackPrompt = false;

	/**
	 * 初始化view对象
	 */
	private void initViews() {
		// The date row is always hidden on this screen.
		checkDatetimeLayout = (LinearLayout) findView(R.id.CheckDatetimeLayout);
		checkRemarksLayout = (LinearLayout) findView(R.id.CheckRemarksLayout);
		checkDatetimeLayout.setVisibility(View.GONE);

		remarkView = (TextView) findView(R.id.CheckRemarks);

		titleView = (TextView) findView(R.id.prmTitle);
		popupLayout = (LinearLayout) findView(R.id.prm4PopUpWindow);

		specificationTitle = (TextView) findView(R.id.prmSpecificationTitle);
		// 上传照片 查看上传的照片
		uploadedPhotosLayout = (RelativeLayout) findView(R.id.prmUploadedPhotos);
		uploadedPhotosLayout.setOnClickListener(this);

		specificationBriefView = (TextView) findView(R.id.prmSpecificationBriefly);
		specificationContentView = (TextView) findView(R.id.prmSpecificationContent);
		rectifyInput = (EditText) findView(R.id.prmInputRectify);

		uploadPhotoStatusView = (TextView) findView(R.id.prpmUploadPhotoStatus);
		photoNumView = (TextView) findView(R.id.prmPhotoNum);

		saveView = (TextView) findView(R.id.prmSave);
		saveView.setOnClickListener(this);

		goBackView = (TextView) findView(R.id.prmGoBack);
		goBackView.setOnClickListener(this);

		uploadPhotoLayout = (RelativeLayout) findView(R.id.prmUploadPhoto);
		uploadPhotoLayout.setOnClickListener(this);

		lookOverLayout = (LinearLayout) findView(R.id.prmLookOverUploadedPhoto);
		lookOverLayout.setOnClickListener(this);
		imageView = (ImageView) findView(R.id.imageView1);

		// Must run after all views are bound, because readArguments disables views and fills text
		// fields.
		readArguments();
	}

	private LinearLayout checkDatetimeLayout;
	private LinearLayout checkRemarksLayout;
	ImageView imageView;

	private void readArguments() {
		// The remaining fields are read only in pending mode; in any other mode the entities stay
		// null, so no detail request is sent and the title is left empty.
		contentStatus = getArguments().getString("ContentStatus");
		// 待整改 处于待整改状态
		if (getArguments().getInt("From") == fromPending) {
			// Read through get() and cast, so the position argument must be present as an Integer.
			position = (Integer) getArguments().get(keyPosition);

			contentId = (String) getArguments().get(keyContentId);
			LogUtil.debug("test", "ContentId = " + contentId);
			normLanInspectionEntity = (NormLanInspectionEntityModel) getArguments()
					.get(keyNormLanInspectionEntity);
			dailyInspectEntity = (DailyInspectEntityModel) getArguments().get(
					keyDailyInspectEntity);
			editable = getArguments().getBoolean("isEditAble", false);
			rectifyStatus = getArguments().getInt(keyRectifyStatus);
			LogUtil.debug("test", "isEditAble 4=" + editable);

			fromMode = fromPending;
			// 不可编辑时只能查看已上传的照片
			if (!editable) {
				// In read-only mode, photo adding, text input and saving are all disabled, and
				// only viewing stays available.
				View colorView = findView(R.id.prmUploadPhotoSetColor);
				colorView
						.setBackgroundResource(R.drawable.round_corner_graybg);
				uploadPhotoLayout.setEnabled(false);
				uploadPhotoLayout.setClickable(false);
				rectifyInput.setEnabled(false);
				rectifyInput.setClickable(false);
				saveView.setVisibility(View.INVISIBLE);
				saveView.setEnabled(false);
				saveView.setClickable(false);
				saveView.setBackgroundResource(R.drawable.round_corner_graybg);
			}
		}

		// The detail request needs both entities; its reply is handled by the detail-and-count
		// branch of onAsyncComplete.
		if (dailyInspectEntity == null || normLanInspectionEntity == null) {
			LogUtil.debug("test", "无检查信息，不获取整改详情");
		} else if (connectionChecker.isNetworkAvailable()) {
			LogUtil.debug("test", "获取整改详情 getPendingRectifyOneOfApplication");
			requestHelper.getPendingRectifyOneOfApplication(dailyInspectEntity.getBelongedTo(),
					dailyInspectEntity.getCheckFormNumber(),
					normLanInspectionEntity.getID());
		} else {
			showNetworkError();
		}
		if (normLanInspectionEntity != null
				&& normLanInspectionEntity.getBelongedTo() != null) {
			// The title is made as RecordNumber-EntName-TZSNo, for example "12-Name-T3".
			titleView.setText(new StringBuilder(String.valueOf(
					dailyInspectEntity.getRecordNumber())).append("-")
					.append(dailyInspectEntity.getEntName()).append("-")
					.append(dailyInspectEntity.getTZSNo()).toString());

			remarkView.setText(normLanInspectionEntity.getRemark());
			specificationTitle.setText(normLanInspectionEntity
					.getNormPositionName());
			specificationBriefView.setText(normLanInspectionEntity.getContent());
			specificationContentView.setText(normLanInspectionEntity
					.getPunishClause());
		}
	}

	final void uploadImages() {
		// FileModule and FileType go with the files as form parameters and match the path that
		// uploadImageInfo builds for ImgURL.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("FileModule", "qyfgfc");// 项目自查部件代码
			jsonObject.put("FileType", "imgaes");
			// The array has the same length as images, so each slot is filled in the loop below.
			File[] uploadfileArray = new File[images.size()];
			UploadTask uploadTask = new UploadTask();
			uploadTask.setListener(uploadCallback);
			LogUtil.debug("test", "形象进度上传 imagesPathInModifyFragmentList.size() ="
					+ images.size());
			if (images != null && images.size() > 0) {
				for (int i = 0; i < images.size(); i++) {
					LogUtil.debug("test",
							"getSourcePath == null? "
									+ String.valueOf(images.get(i)
											.getSourcePath() == null));
					// Each image's source path becomes one File to upload, in list order.
					uploadfileArray[i] = new File(images.get(i).getSourcePath());
					LogUtil.debug("test", "形象进度上传 ="
							+ images.get(i).getSourcePath());
				}
				LogUtil.debug("test", "uploadfileArray 大小 ="
						+ uploadfileArray.length);
				// Progress and the result are reported through uploadCallback rather than returned
				// here.
				uploadTask.upload(
						"http://www.upload.example/api/UploadFileService.svc/uploadimg",
						uploadfileArray, jsonObject);
			} else {
				showToast("图片不能为空");
				LogUtil.debug("test", "图片不能为空");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void dismissProgress() {
		// Safe to call when no dialog was ever created or it is already closed.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/** submitRectify 提交回复 */
	final void submitRectify() {
		// 待整改 新增 整改信息
		if (!connectionChecker.isNetworkAvailable()) {
			// On no network the reply is not sent and nothing else changes.
			showNetworkError();
			return;
		}
		// Sends the reply text together with the inspection keys and a fixed replying unit; the
		// server's answer is handled in the reply-result branch of onAsyncComplete.
		requestHelper
				.uploadRectifyResult(dailyInspectEntity.getBelongedTo(), // 被检单位建设单位（监管单位）/施工单位（被检单位）/监理单位（被检单位）
						dailyInspectEntity.getRecordNumber(),// 唯一编号
						
						dailyInspectEntity.getCheckFormNumber(),// 检查表单号码
						dailyInspectEntity.getTZSNo(),// 检查通知书号码
						
						normLanInspectionEntity.getID(), // 需整改检查国标要素行外键
						"施工单位",// 回复单位
						rectifyText);// 回复内容
	}

	@Override
	protected void onFragmentResult(int requestCode, int resultCode,
			Bundle result) {
		super.onFragmentResult(requestCode, resultCode, result);
		switch (requestCode) {
		case ImageZoomFragment.DELETE_IMAGE_REQUEST:// 图片查看页返回时刷新
			LogUtil.debug("test",
					"case ImageZoomFragment.LOOKIMAGE_REQUESTCODE:// 图片查看页返回时刷新");
			// The viewer returns the list after any deletions, and it replaces images as a whole.
			images = (List<FileItem>) result.getSerializable("image_list");
			if (images != null) {
				showImageCount(images);
			}
			break;
		case PhotoFragment.REQUEST_CODE_SELECT:
			if (resultCode == Activity.RESULT_OK) {
				// The picked files arrive wrapped in a Parcelable under "key_result" and are
				// unwrapped into a List of File.
				photoFiles = (List<File>) ParcelableUtil.unwrapObject(result
						.getParcelable("key_result"));
				// 读取内容并进行数据更新
				if (photoFiles.size() == 0) {
					showToast("未选择图片");
					showImageCount(images);
				} else {
					// images is rebuilt from scratch: the picked photos come first, then the
					// camera photos taken earlier, so camera shots are kept.
					images.clear();
					selectedPhotos.clear();
					FileItem mFileItem = null;
					for (int i = 0; i < photoFiles.size(); i++) {
						mFileItem = new FileItem();
						mFileItem.sourcePath = photoFiles.get(i)
								.getAbsolutePath();
						selectedPhotos.add(mFileItem);
					}
					images.addAll(selectedPhotos);
					images.addAll(cameraPhotos);
					showImageCount(images);
					// 查看上传照片
					uploadPhotoStatusView.setText("查看上传照片");
					// The list is cleared after use so it keeps no stale files.
					photoFiles.clear();
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onBackPressed() {
		// Set when the exit prompt was last shown; the next back press is consumed without further
		// action.
		if (skipBackPrompt) {// 已弹出过退出提示，直接消费返回事件
			skipBackPrompt = false;
			return true;
		}
		// Set by checkBackPrompt before it calls this method, so a confirmed exit goes to the
		// parent handling.
		if (exitPending) {// 已确认退出，交给父类处理
			exitPending = false;
			return super.onBackPressed();
		}
		// Nothing entered, or a read-only screen: close without asking, and return false.
		if ((images == null || images.size() == 0)
				&& rectifyInput.getText().toString().trim().equals("")
				|| !editable) {
			LogUtil.debug("test", "isEditAble isBackPrompt 1=" + editable);
			exitPending = false;
			dismiss();
			return false;
		} else {
			// 退出提示
			if (!connectionChecker.isNetworkAvailable()) {
				// Offline with unsaved input: turn on the prompt and let the parent show it, and
				// mark the next back press to be consumed.
				setBackPromptMessage("当前操作未完成，确认退出?");
				setBackPromptEnabled(true);
				skipBackPrompt = true;
				exitPending = false;
				return super.onBackPressed();
			}
			// Same test as above; it picks backResult 1 (prompt off) or 2 (prompt on with the
			// message).
			if ((images == null || images.size() == 0)
					&& rectifyInput.getText().toString().trim().equals("")
					|| !editable) {
				backResult = 1;
			} else {
				setBackPromptMessage("当前操作未完成，确认退出?");
				backResult = 2;
			}
			// Only backResult 2 hands the event to the parent with the prompt on; backResult 1
			// returns false.
			if (backResult == 1) {
				LogUtil.debug("test", "keyBackClick == false");
				setBackPromptEnabled(false);
			} else {
				setBackPromptEnabled(true);
				skipBackPrompt = true;
				exitPending = false;
				return super.onBackPressed();
			}
			return false;
		}
	}

	@Override
	public void onLeftBackClick() {
		dismiss();
	}

	private void returnResult() {
		Bundle result = new Bundle();

		// The position and the success flag are the only data sent back, under keyPosition and
		// rectifySuccessKey.
		result.putInt(keyPosition, position);
		result.putBoolean(rectifySuccessKey, rectifySuccess);
		sendResult(REQUEST_SAVE_RECTIFY, result);
	}

	public void takePhoto() {
		// 调用系统的拍照功能
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// 指定调用相机拍照后照片的储存路径
		File file = new File(AppConfig.CACHE_DIR
				+ "/ImageCache/TakeTempPhoto_PRModify", String.valueOf(System
				.currentTimeMillis()) + ".jpg");
		// A new file name comes from the current time; a missing parent directory is created, and
		// any existing file of that name is deleted.
		if (!file.exists()) {
			file.getParentFile().mkdirs();
		} else if (file.exists()) {
			file.delete();
		}

		// The path is kept because the camera writes to EXTRA_OUTPUT, and onActivityResult reads
		// photoPath to find the picture.
		photoPath = file.getPath();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(intent, 0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:
			// The camera result is dropped when images already holds 10 or more.
			if (!(images.size() < 10))
				return;
			// The photo goes into both cameraPhotos and images, so a later picker result can
			// rebuild images and still keep it.
			if (resultCode == Activity.RESULT_OK
					&& !TextUtils.isEmpty(photoPath)) {
				FileItem mFileItem = new FileItem();
				mFileItem.sourcePath = photoPath;
				LogUtil.debug("test", "拍照了 path =" + photoPath);
				cameraPhotos.add(mFileItem);
				images.add(mFileItem);
				showImageCount(images);
				onResume();
			}
			break;
		case REQUEST_PHOTO_SELECT:
			if (resultCode == Activity.RESULT_OK) {
				if (data != null && data.getExtras() != null) {
					@SuppressWarnings("unchecked")
					List<com.photoselector.a.b> list = (List<com.photoselector.a.b>) data.getExtras()
							.getSerializable("photos");
					if (list != null && !list.isEmpty()) {
						for (com.photoselector.a.b photo : list) {
							FileItem mFileItem = new FileItem();
							mFileItem.sourcePath = photo.a();
							// Items are added until images reaches 10; the rest are skipped with a
							// toast, so with 8 images and 4 picked, 2 are added.
							if (!(images.size() < 10)) {
								showToast("图片张数已超限制,最多可选10张");
								break;
							}
							images.add(mFileItem);
						}
						showImageCount(images);
						onResume();
					}
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 响应来自网络端的异步请求结果
	 */
	@Override
	public void onAsyncComplete(int actionType, Object result) {
		super.onAsyncComplete(actionType, result);
		// A null result shows the failure toast for every action type and stops here.
		if (result == null) {
			showToast(R.string.request_failed);
			return;
		}
		switch (actionType) {
		case 23:
			LogUtil.debug("test", "result WHAT_GETPENDINGRECIFYDETAILSELFRECORDS = " + result);
			// Self-recording detail: the item name and check contents replace the specification
			// texts.
			selfRecordingEntity = XmlBinder.parseObject(result,
					SelfRecordingEntityModel.class);
			specificationBriefView.setText(selfRecordingEntity.getItemName());
			specificationContentView.setText(selfRecordingEntity
					.getCheckContents());
			break;
		case 13: // 上传图片信息结果
			LogUtil.debug("test", "待整改 上传每一条修改 =" + result);
			publicResult = XmlBinder
					.parseObject(result, PublicEntityModel.class);
			// The reply text is submitted only after the image info was accepted and a non-empty
			// reply was stored by the save click.
			if (publicResult.isSUCCESS()
					&& rectifyText != null
					&& !rectifyText.isEmpty()){ 
					submitRectify();
			} else {
				showToast("照片信息上传失败！");
			}
			
			break;
		case 14: // 提交回复 请求
			publicResult = XmlBinder
					.parseObject(result, PublicEntityModel.class);

			LogUtil.debug("test", "待整改  上传整改情况result =" + result);
			// Both outcomes close the progress dialog, record the result for returnResult and set
			// uploaded; the looper comment below covers the dialog.
			if (publicResult.isSUCCESS()) {
				dismissProgress();
				rectifySuccess = flagSuccess;
				uploaded = true;
				// A looper is prepared on this thread if it has none, so the dialog can be built
				// here. Off the main thread Looper.loop() then runs messages on this thread and does
				// not return until that looper quits; the main thread's own loop is not re-entered.
				if (Looper.myLooper() == null) {
					Looper.prepare();
				}
				// Message 1 on success and message 2 on failure go to the main-thread handler.
				handler.sendEmptyMessage(1);
				new JsAlertDialog(getActivity(), "上传已完成,是否退出本页面?", null, "取消",
						null, "退出", new SSSCompleteDismissListener(this));
				if (Looper.myLooper() != Looper.getMainLooper()) Looper.loop();
			} else {
				dismissProgress();
				rectifySuccess = flagFailure;
				uploaded = false;
				handler.sendEmptyMessage(2);
				if (Looper.myLooper() == null) {
					Looper.prepare();
				}
				new JsAlertDialog(getActivity(), "上传失败,是否退出本页面?", null, "确定", null);
				if (Looper.myLooper() != Looper.getMainLooper()) Looper.loop();
			}
			break;

		/*
		 * 获取整改详情和照片数量
		 */
		case 18: // 修改 整改管理 获取
					// 整改详情 和 照片数量
			LogUtil.debug("test", "待整改 获取 整改详情 和 照片数量 =" + result);
			PublicEntityModel entityModel = XmlBinder.parseObject(result,
					PublicEntityModel.class);
			// MESSAGE becomes the reply text, and RETURN_RESULT becomes the photo count, which
			// Integer.valueOf requires to be decimal text.
			if (entityModel != null && entityModel.isSUCCESS()) {
				entityModel.getRETURN_RESULT();
				if (!entityModel.getMESSAGE().isEmpty()) {
					rectifyInput.setText(entityModel.getMESSAGE());
				} else {
					rectifyInput.setText("");
				}
				if (!entityModel.getRETURN_RESULT().isEmpty()) {
					photoCount = Integer
							.valueOf(entityModel.getRETURN_RESULT());
					photoNumView.setText(entityModel.getRETURN_RESULT());
					// 查看上传照片
					uploadPhotoStatusView.setText("查看上传照片");
				} else {
					photoNumView.setText("0");
				}
			} else {
				Log.d("test",
						" entityModel. not Success 待整改 获取 整改详情 和 照片数量 =" + result);
			}
			break;
		case 19: // 修改管理 获取
					// 整改详情 和
					// 照片url
			LogUtil.debug("test", "待整改 获取 整改详情 和 照片url" + "=" + result);
			List<String> modifyImagesList = new ArrayList<String>();
			List<PublicEntityModel> modifyImageEntityList = XmlBinder
					.parseList(result, PublicEntityModel.class);

			// Each entity's RETURN_RESULT is taken as one image URL, in order, and all of them are
			// downloaded into downloadedImages.
			for (PublicEntityModel mC : modifyImageEntityList) {
				modifyImagesList.add(mC.getRETURN_RESULT());
			}
			downloadImages(modifyImagesList, downloadedImages);
			break;
		case 21: // 查看检查人员检查时拍摄的照片
			List<PublicEntityModel> modifyImagesEntityList = XmlBinder
					.parseList(result, PublicEntityModel.class);
			if (modifyImagesEntityList != null
					&& modifyImagesEntityList.size() > 0) {
				List<String> modifyImagesLists = new ArrayList<String>();
				for (PublicEntityModel mC : modifyImagesEntityList) {
					// An entry that failed, is empty or contains the no-picture text adds a toast
					// and no URL; the others are collected and downloaded only if at least one
					// remains.
					if (!mC.isSUCCESS()
							|| mC.getRETURN_RESULT().contains("没有图片")
							|| mC.getRETURN_RESULT().isEmpty()) {
						showToast("无图片信息");
					} else {
						modifyImagesLists.add(mC.getRETURN_RESULT());
						LogUtil.debug("test", "整改大图标 查看检查人员检查时拍摄的照片"
								+ mC.getRETURN_RESULT());
					}
				}
				if (modifyImagesLists != null && modifyImagesLists.size() > 0) {
					downloadImages(modifyImagesLists, downloadedImages);
				}
			}
			break;
		default:
			break;
		}
	}

	private boolean uploaded = false;

	@Override
	public void onClick(View v) {
		CommonUtils.hideKeyboardForView(v, true);
		Intent intent;
		switch (v.getId()) {
		case R.id.prmUploadedPhotos: // 查看上传的照片

			// Both branches below contact the server, so the network is checked first.
			if (!connectionChecker.isNetworkAvailable()) {
				showNetworkError();
				return;
			}
			// The self-recording request is used only in default mode once the self-recording
			// entity has been loaded; in every other case the pending-rectification inspection
			// images are requested.
			if (fromMode == DEFAULT_MODE && selfRecordingEntity != null) {
				requestHelper.getDetailSelfRecordImg(selfRecordingEntity.getBelongedTo(),
						selfRecordingEntity.getCheckNumber(),
						selfRecordingEntity.getItemCodes(),
						"1");
			} else {
				requestHelper.getPendingRectifyModifyInspectImage(dailyInspectEntity.getBelongedTo(),
						dailyInspectEntity.getCheckFormNumber(),
						"1",
						normLanInspectionEntity.getID());
			}
			break;
		case R.id.prmUploadPhoto: // 添加上传照片
			// The picker result comes back through onActivityResult under REQUEST_PHOTO_SELECT.
			intent = new Intent(getActivity(), PhotoSelectorActivity.class);
			intent.putExtra(PhotoSelectorActivity.b, AppConfig.APP_DIR_SUFFIX
					+ "/Images/");
			intent.putExtra(PhotoSelectorActivity.c, "image_");
			startActivityForResult(intent, REQUEST_PHOTO_SELECT);
			break;
		case R.id.prmLookOverUploadedPhoto:
			CommonUtils.hideKeyboardForView(v, true);
			lookOverClicked = true;
			// 查看上传的照片 图片展示功能
			if (uploaded) {
				// After a successful upload the server copy of the reply photos is requested, not
				// the local list.
				if (!connectionChecker.isNetworkAvailable()) {
					showNetworkError();
					return;
				} else {
					requestHelper.getPendingRectifyOneOfAppImage(dailyInspectEntity.getBelongedTo(),
							dailyInspectEntity.getCheckFormNumber(),
							"2",
							normLanInspectionEntity.getID(),
							userInfo.getUserId());
				}
			} else {
				if (!uploaded) {
					// Local photos on an editable screen open in the editable viewer, whose result
					// replaces images through onFragmentResult.
					if (images != null && images.size() > 0 && editable) {
						LogUtil.debug("test", "查看图片 张数 2=" + images.size());
						Bundle mBundle = new Bundle();
						mBundle.putSerializable("image_list",
								(Serializable) images);
						mBundle.putInt("current_img_position", 0);
						mBundle.putInt("READ_MODE", 0);
						addFragmentForResult(new ImageZoomFragment(imageZoomListener),
								mBundle, ImageZoomFragment.DELETE_IMAGE_REQUEST);
						break;
					} else {
						// An editable screen with a status other than 2, 0 or -1 asks for photos
						// first.
						if (editable && rectifyStatus!=2 && rectifyStatus!=0 && rectifyStatus!=-1) {
							showToast("请先添加照片！");
							break;
						}
						if(rectifyStatus==-1) {
							uploadPhotoStatusView.setText("查看上传照片");
						}
						// photoNumView holds the local count or the server count, so a value above
						// zero means there is something to show.
						if (Integer.parseInt(photoNumView.getText().toString()
								.trim()) > 0) {

							if (uploadedImages != null
									&& uploadedImages.size() > 0) {
								openImageZoom(uploadedImages); // 如果image size是空就不弹出了
							}
							// Only pending mode asks the server for the reply images.
							if (fromMode == fromPending) {
								if (!connectionChecker.isNetworkAvailable()) {
									showNetworkError();
									return;
								} else {
									requestHelper.getPendingRectifyOneOfAppImage(
											dailyInspectEntity.getBelongedTo(),
											dailyInspectEntity
													.getCheckFormNumber(),
											"2",
											normLanInspectionEntity.getID(),
											userInfo.getUserId());
								}
							} else {
								LogUtil.debug("test", "点击处于项目自查状态");
							}
						} else {
							showToast("无可查看的照片！");
						}
					}
				}

			}

			break;

		case R.id.prmSave: // 保存整改情况
			// A second save with the same trimmed text after a successful upload is refused with a
			// notice.
			if (uploaded && rectifyText != null
					&& rectifyText.equals(rectifyInput.getText().toString().trim())) {
				new JsAlertDialog(getActivity(), "提示：", "已上传,请勿重复上传",
						"知道了", null);
				break;
			} else {
				// The trimmed input is stored before the blank check, so rectifyText is whatever
				// was last attempted.
				rectifyText = rectifyInput.getText().toString().trim();
				if (rectifyText.equals("")) {
					showToast("请填写整改情况");
					break;
				}
			}
			String message = "是否保存整改情况?";
			// The dialog cannot be cancelled; only "是" runs SSSCompleteSubmitConfirm.
			new JsAlertDialog(getActivity(), message, "", "否",
					null, "是", new SSSCompleteSubmitConfirm(this))
					.setCancelable(false);
			break;

		case R.id.prmGoBack:
			dismiss();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		LogUtil.error("test", "进入PendingRectifySSSCompleteFragment");
		setTitleBarVisible(true);
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

		setContentLayout(R.layout.pendingrectifycmodifyfragment);
		// Must be set before initViews, because readArguments calls connectionChecker.
		connectionChecker = NetworkHelper.getInstance(getActivity());
		setLeftButtonText("返回");
		setTitleText("待整改");

		setRightButtonImage(R.drawable.gohomepage);

		imageZoomListener = new SSSCompleteResultCallback(this);
		// The photo lists are cleared on each creation because cameraPhotos and selectedPhotos are
		// static and would otherwise keep photos from an earlier screen.
		images.clear();
		cameraPhotos.clear();
		selectedPhotos.clear();
		initViews();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The result is sent on every destroy, including after a plain back, so the caller always
		// gets the position and the last success flag.
		returnResult();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Posted to imageView so the popup is positioned after layout; saveImageBytes and
		// onActivityResult call onResume to run this again.
		imageView.post(new SSSCompletePopupPositioner(this));
	}

	
}
