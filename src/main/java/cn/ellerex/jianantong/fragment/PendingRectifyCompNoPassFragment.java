/*
 * Shows one enterprise-patrol rectification item that did not pass, lets the user type a
 * rectification reply and attach photos from the camera or a selector, and sends them to the
 * server. onCreate sets the layout, then initViews and initFromArguments read the arguments and
 * post a records loader; the results come back through onAsyncComplete, which fills the detail
 * views and passes image filenames to downloadImages, whose loaders write each image with
 * saveImageToCache. Saving goes through a confirm dialog; a successful record save (code 56) leads
 * to submitHandleResult, and the workflow result (code 63) offers to leave the page. Photo state
 * is shared across calls in pendingPhotos, the static takenPhotos and selectedPhotos lists, and
 * cachedImages.
 */
package cn.ellerex.jianantong.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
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
import cn.ellerex.jianantong.data.model.MsgAndFileModel;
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

import com.photoselector.a.b;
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
import org.json.JSONObject;

public class PendingRectifyCompNoPassFragment extends ProjectBaseFragment implements View.OnClickListener {
	/**
	 * Request code for the camera intent started by takePhoto; onActivityResult uses it to append
	 * the captured file.
	 */
	private static final int REQUEST_CODE_TAKE_PHOTO = 0;
	/**
	 * Request code under which onDestroy hands the saved position and the success flag back to the
	 * caller.
	 */
	protected static final int REQUEST_CODE_SAVE_STATE = 0X124;

	protected static String KEY_POSITION = "Key_Position";
	protected static String KEY_DAILY_INSPECT = "Key_DailyInspectEntityModel";
	protected static String KEY_NORM_LAN_INSPECTION = "Key_NormLanInspectionEntityModel";
	protected static String KEY_RECTIFY_STATUS = "Key_RectifyStatus";
	/**
	 * Value that rectifySuccess takes after a successful result for codes 25, 60 or 63.
	 */
	protected static boolean SUCCESS_FLAG = true;
	protected static boolean DEFAULT_RECTIFY_FLAG = false;
	/**
	 * Bundle key under which onDestroy returns rectifySuccess.
	 */
	private String KEY_RECTIFY_SUCCESS = "isRectifySuccess";
	private boolean rectifySuccess = DEFAULT_RECTIFY_FLAG;
	/**
	 * Set by any successful result for codes 25, 60 or 63. After that the save button shows an
	 * already-uploaded notice and go-back dismisses at once.
	 */
	private boolean hasUploaded = false;
	/**
	 * Cleared when the item's content status is "1". The unsaved-changes prompts in
	 * handleBackPress and onBackPressed apply only while this is true.
	 */
	private boolean isEditable = true;
	/**
	 * When true, the title-bar back button dismisses the page without any unsaved-changes check.
	 */
	private boolean isReadOnly = false;
	/**
	 * Set whenever photos are added. The look-over button then opens the local pendingPhotos in
	 * delete mode instead of asking the server for photos.
	 */
	private boolean hasNewPhotos = false;

	private TextView saveButton;
	private TextView goBackButton;
	private TextView specificationTitleView;
	private TextView specificationBrieflyView;
	private TextView specificationContentView;
	private EditText rectifyInput;
	TextView uploadPhotoStatusView;
	String contentStatus;
	private TextView photoNumView;
	private TextView titleView;
	private LinearLayout popUpWindowLayout;
	private TextView uploadPhotoColorView;

	RelativeLayout uploadPhotoLayout;
	RelativeLayout uploadedPhotosLayout;
	private LinearLayout addPhotoLayout;
	private LinearLayout lookOverPhotoLayout;

	private TextView checkRemarksView;
	private TextView checkDatetimeView;
	protected static final int REQUEST_CODE_PHOTO_SELECT = 669;

	private DailyInspectEntityModel dailyInspectModel;
	private NormLanInspectionEntityModel normLanInspectionModel;

	/**
	 * Value of the "From" argument that makes initFromArguments read ContentId, ContentType and
	 * the message model.
	 */
	public static int FROM_PROJECT_SELF_CHECK = 0X3;
	public static int TYPE_DEFAULT = 1;
	private String contentId, contentType;
	private int sourceFrom;
	private NetworkHelper connectionChecker;
	/**
	 * ContentStatus value that hides the save and add-photo controls and relabels the photo status
	 * text.
	 */
	public static String CONTENT_STATUS_VIEW_ONLY = "3";

	/**
	 * Set only by the look-over button. The code 24 result downloads images only when this is
	 * true; otherwise it just updates the photo count.
	 */
	private boolean isLookOverRequested;
	private int pendingIndex, savedPosition = 0;
	List<File> pickedFiles;
	/**
	 * Static, so it outlives a single instance; onCreate clears it. Camera shots are kept here so
	 * that a later selector result can append them again after replacing pendingPhotos.
	 */
	public static List<FileItem> takenPhotos = new ArrayList<FileItem>();
	public static List<FileItem> selectedPhotos = new ArrayList<FileItem>();
	/**
	 * Photos waiting to be uploaded. Position i in this list matches the key String.valueOf(i) in
	 * the maps passed to submitSelfRecord.
	 */
	List<FileItem> pendingPhotos = new ArrayList<FileItem>();
	List<FileItem> cachedPhotos = new ArrayList<FileItem>();

	SelfRecordingEntityModel selfRecordingModel;
	private MsgAndFileModel msgAndFileModel;
	private PathCallback imageZoomListener;

	ProgressDialog progressDialog;
	String[] contentIdParts;
	String rectifyText;

	/**
	 * File path handed to the camera in takePhoto and read back in onActivityResult. An empty
	 * value means no capture was started from here.
	 */
	private String capturePath = "";
	private boolean pendingBackPrompt; // 【消除未完成操作】按返回生效标识
	/**
	 * Set by onBackPressed while choosing between the prompt and no-prompt branches.
	 */
	private int backPromptState;
	/**
	 * Images downloaded to disk for viewing. downloadImages clears it before loading, and
	 * saveImageToCache appends to it.
	 */
	private List<FileItem> cachedImages = new ArrayList<FileItem>();
	private final int HANDLER_CODE_FOUR = 0X4;
	private final int HANDLER_CODE_FIVE = 0X5;
	private final int HANDLER_CODE_SIX = 0X6;
	int loadedCount = 0;
	ImageView imageView;
	PublicEntityModel publicModel;
	byte[] imageBytes;
	/**
	 * Receives the events of the UploadTask started in uploadImages.
	 */
	private UploadListener requestListener = new PendingRectifyNoPassUploadListener(this);

	/**
	 * Handler on the main looper. onAsyncComplete sends 1 on success and 2 on failure, and
	 * initFromArguments sends HANDLER_CODE_SIX for read-only items.
	 */
	Handler uiHandler = new PendingRectifyNoPassHandler(this, getAppContext().getMainLooper());

	// 返回时跳过一次确认提示
	boolean skipBackPrompt = false;

	/**
	 * Builds the workflow-creation request from the current user and selfRecordingModel. Only
	 * BelongedTo is followed by '&'; the other three parts are joined directly. For example, "A1",
	 * "R2", "C3" and "I4" give "A1&R2C3I4". A failing put is ignored, so a partial object may be
	 * sent. The reply comes back as code 60.
	 */
	private void createWorkflow() {
		// AuthorName entCode
		// OrderId belongedTo('&')recordNumber+CheckNumber+ItemCodes
		// 流程工作创建
		JSONObject object = new JSONObject();
		try {
			object.put("Author", userInfo.getUserNumber());
			object.put("AuthorName", selfRecordingModel.getEntCode());
			object.put("OrderId", (selfRecordingModel.getBelongedTo()+"&"+selfRecordingModel.getRecordNumber()+selfRecordingModel.getCheckNumber()+selfRecordingModel.getItemCodes()));
			object.put("WorkflowType", "QiYeJianCha");
			object.put("WorkflowTitle", "企业检查");
		} catch (Exception e) {

		}
		LogUtil.debug("test", "WorkFlowCreate+json =" + object.toString());
		// selfRecordingModel must already hold the record loaded by code 23, otherwise the getters
		// above fail.
		requestHelper.createWorkflow(object.toString());
	}

	/**
	 * 延迟显示的消息
	 * 
	 * @param msg
	 */
	private void showDelayedMessage(final String msg) {
		// Waits 300 ms before showing the message, so the detail views filled by code 23 are laid
		// out before the rejection comments appear.
		mainHandler.postDelayed(new PendingRectifyNoPassReasonRunnable(this, msg), 300);
	}

	/**
	 * 更新工作流结果 0 为不通过 1 为通过
	 * 
	 * @param handleResult
	 * @param handleComments
	 */
	private void submitHandleResult(String handleResult, String handleComments) {
		// Nested handler block placed inside workflowJson. Code 56 calls this with "1" after a
		// successful save.
		JSONObject NowHandle = new JSONObject();
		try {
			NowHandle.put("handleResult", handleResult);
			NowHandle.put("nowHandlerName", "项目申请");
			NowHandle.put("nowHandleComments", handleComments);
			NowHandle.put("nowHandlerId", userInfo.getUserNumber());
		} catch (Exception e) {
		}
		JSONObject workflowJson = new JSONObject();
		try {
			// The order, process and task ids come from the record loaded by code 23. The reply to
			// getCompCheck comes back as code 63.
			workflowJson.put("orderId", selfRecordingModel.getOrderId());
			workflowJson.put("processInstanceId", selfRecordingModel.getProcessInstanceId());
			workflowJson.put("taskId", selfRecordingModel.getTaskId());
			workflowJson.put("workflowType", "QiYeJianCha");
			workflowJson.put("NowHandle", NowHandle);
		} catch (Exception e) {

		}
		LogUtil.debug("jsondates==", workflowJson.toString());
		requestHelper.getCompCheck(workflowJson.toString());
	}

	/**
	 * 更新照片数量显示
	 * 
	 * @param pendingList
	 */
	private void updatePhotoCount(List<FileItem> pendingList) {
		// Null and empty lists both show "0"; for example, three pending photos show "3".
		if (pendingList != null && pendingList.size() > 0) {
			int count = pendingList.size();
			photoNumView.setText(String.valueOf(count));
		} else {
			photoNumView.setText("0"); // if none, set to "0"
		}

	}

	/**
	 * Starts one loader per filename, and each loader updates the shared dialog, whose maximum is
	 * the number of files. The dialog cannot be cancelled. If the device is offline or there are
	 * no files, no loader starts and the dialog is dismissed.
	 */
	private void downloadImages(List<String> filenames, List<FileItem> cache) {
		final ProgressDialog dialog = new ProgressDialog(getActivity());
		dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// The bar's maximum equals the number of filenames, for example 0 to 3 for three files, so
		// each loader can advance it by one.
		dialog.setMax(filenames.size());
		dialog.setTitle("下载中");
		dialog.setCancelable(false);
		dialog.setProgress(0);
		dialog.show();
		// Cleared first so images from an earlier download are not mixed into the new set.
		if (cache != null && cache.size() > 0) {
			cache.clear();
		}
		if (isNetworkAvailable() && filenames.size() > 0) {
			for (int i = 0; i < filenames.size(); i++) {
				// Each loader gets its own index into the shared filename list, together with the
				// same dialog and cache.
				new PendingRectifyNoPassImageLoader(this, filenames, i, dialog, cache).execute();
			}
		} else {
			dialog.dismiss();
		}
	}

	/**
	 * 照片上传后提交整改信息
	 * 
	 * @param filehead
	 * @param fileextension
	 */
	void submitSelfRecord(Map<String, String> filehead, Map<String, String> fileextension) {
		// Builds one image entry per pending photo from the uploaded file names, which the maps
		// hold under the keys "0", "1" and so on. For example, head "abc" and extension "jpg" at
		// index 0 give ImgUrl "Upload/imgaes/projectinspect/abc.jpg" with OrderID "1". With no
		// pending photos the image array stays empty. The reply comes back as code 56.
		JSONArray selfRecordImg = new JSONArray();
		if (pendingPhotos.size() > 0) {
			for (int i = 0; i < pendingPhotos.size(); i++) {
				JSONObject imageJson = new JSONObject();
				try {
					imageJson.put("ImgUrl", "Upload/imgaes/projectinspect/" + filehead.get(String.valueOf(i)) + "." + fileextension.get(String.valueOf(i)));
					imageJson.put("OrderID", (i + 1) + "");
					imageJson.put("FilmingLocations", "");
					imageJson.put("ImgType", "整改回复的照片");
				} catch (Exception e) {
					
				}
				selfRecordImg.put(imageJson);
			}
		} 
		JSONObject recordJson = new JSONObject();
		try {
			recordJson.put("RecordNumber", selfRecordingModel.getRecordNumber());
			recordJson.put("CheckNumber", selfRecordingModel.getCheckNumber());
			recordJson.put("UploadMans", userInfo.getUserId());
			recordJson.put("ItemCodes", selfRecordingModel.getItemCodes());
			recordJson.put("BelongedTo", selfRecordingModel.getBelongedTo());
			// The rectification text is read from the input at send time and trimmed.
			recordJson.put("Rectification", rectifyInput.getText().toString().trim());
			recordJson.put("CheckType", selfRecordingModel.getCheckType());
			recordJson.put("SelfRecordImg", selfRecordImg);

		} catch (Exception e) {

		}
		LogUtil.debug("jsonObject", recordJson.toString());
		requestHelper.saveSelfRecordResult(recordJson.toString());
	}

	/**
	 * Writes one downloaded image to the cache directory. The file is named with the fixed prefix
	 * plus the text after the last '/' of filenames[index]; for example, "a/b/x.jpg" becomes
	 * "ImagePendingRectifyx.jpg".
	 */
	void saveImageToCache(byte[] imagesBytes, int index, List<String> filenames) {
		if (cachedImages == null) {
			cachedImages = new ArrayList<FileItem>();
		}
		File dir = new File(AppConfig.APP_DIR + "/ImageCache/ImagePendingRectify");
		if (!dir.exists()) {
			dir.mkdirs();
		}

		try {
			File file = new File(dir, "ImagePendingRectify"
					+ filenames.get(index).substring(filenames.get(index).lastIndexOf("/") + 1));
			if (!file.exists()) {
				file.createNewFile();
			}
			LogUtil.debug("test save path", " save path =" + file);
			// FileOutputStream truncates an existing file of the same name, so downloading the
			// same filename again replaces its bytes.
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
			bos.write(imagesBytes, 0, imagesBytes.length);
			bos.flush();
			bos.close();
			System.gc();
			if (file.isFile()) {
				cachedImages.add(new FileItem("", "", file.getAbsolutePath(), "", false));
				// onResume posts the layout runnable, which refreshes the view after each stored
				// image.
				onResume();
			}
		} catch (IOException e) {

			// On an IOException the image is only logged and is not added to cachedImages.
			e.printStackTrace();
		}

	}

	/**
	 * 项目自查模块同步状态
	 */
	private void sendProjectSelfCheck(String filesize) {

		if (isNetworkAvailable()) {
			requestHelper.updateMsgStatus(userInfo.getUserNumber(),
					contentId, AppConfig.MENU_PENDING_RECTIFY_ID, filesize);
			LogUtil.debug("test", "ContentId 项目自查= " + contentId);
		}

	}

	/**
	 * Must run after setContentLayout so the views can be found. initFromArguments runs last
	 * because it changes the visibility and state of these views.
	 */
	private void initViews() {
		titleView = (TextView) findView(R.id.prmTitle);
		popUpWindowLayout = (LinearLayout) findView(R.id.prm4PopUpWindow);
		specificationTitleView = (TextView) findView(R.id.prmSpecificationTitle);
		uploadedPhotosLayout = (RelativeLayout) findView(R.id.prmUploadedPhotos);
		uploadedPhotosLayout.setOnClickListener(this);
		specificationBrieflyView = (TextView) findView(R.id.prmSpecificationBriefly);
		specificationContentView = (TextView) findView(R.id.prmSpecificationContent);
		rectifyInput = (EditText) findView(R.id.prmInputRectify);

		uploadPhotoStatusView = (TextView) findView(R.id.prpmUploadPhotoStatus);

		photoNumView = (TextView) findView(R.id.prmPhotoNum);
		saveButton = (TextView) findView(R.id.prmSave);
		saveButton.setOnClickListener(this);
		goBackButton = (TextView) findView(R.id.prmGoBack);
		goBackButton.setOnClickListener(this);

		uploadPhotoLayout = (RelativeLayout) findView(R.id.prmUploadPhoto);
		uploadPhotoLayout.setOnClickListener(this);
		lookOverPhotoLayout = (LinearLayout) findView(R.id.prmLookOverUploadedPhoto);
		lookOverPhotoLayout.setOnClickListener(this);
		imageView = (ImageView) findView(R.id.imageView1);
		addPhotoLayout = (LinearLayout) findView(R.id.ll_addPhoto);
		uploadPhotoColorView = (TextView) findView(R.id.prmUploadPhotoSetColor);
		checkRemarksView = (TextView) findView(R.id.CheckRemarks);
		checkDatetimeView = (TextView) findView(R.id.CheckDatetime);
		initFromArguments();

	}

	/**
	 * Reads the fragment arguments. Only the self-check source sets contentId, contentType and
	 * msgAndFileModel, and splits contentId on '|'. For "企业巡查" items it loads the record 300 ms
	 * later when online, and status "1" locks all editing.
	 */
	private void initFromArguments() {
		contentStatus = getArguments().getString("ContentStatus");
		if (getArguments().getInt("From") == FROM_PROJECT_SELF_CHECK) {
			contentId = getArguments().getString("ContentId");
			contentType = getArguments().getString("ContentType");
			msgAndFileModel = (MsgAndFileModel) getArguments().getSerializable("mMsgAndFileModel");
			sourceFrom = FROM_PROJECT_SELF_CHECK;
			contentIdParts = contentId.split("\\|");
			LogUtil.debug("test", "项目自查 from " + getArguments().getInt("From"));
			LogUtil.debug("test", "项目自查 ContentStatus+1 " + getArguments().getString("ContentStatus"));
			// ContentStatus must be present for this source, because equals is called on it.
			if (contentStatus.equals(CONTENT_STATUS_VIEW_ONLY)) {
				LogUtil.debug("test", "项目自查 ContentStatus " + getArguments().getString("ContentStatus"));
				saveButton.setVisibility(View.GONE);
				uploadPhotoStatusView.setText("查看整改时上传照片");
				addPhotoLayout.setVisibility(View.GONE);
			}

		}
		LogUtil.debug("test", "项目自查 ContentType " + contentType);
		if (contentType != null && contentType.equals("企业巡查")) {
			if (connectionChecker.isNetworkAvailable()) {
				// The records loader is posted with a 300 ms delay instead of running at once.
				mainHandler.postDelayed(new PendingRectifyNoPassRecordsLoader(this), 300);

			} else {
				showNetworkError();
			}
			LogUtil.debug("test", "企业巡查 " + String.valueOf(msgAndFileModel == null));
			if (msgAndFileModel != null && msgAndFileModel.getContentTitle() != null) {
				titleView.setText(msgAndFileModel.getContentTitle());
				LogUtil.debug("test", "企业巡查 " + msgAndFileModel.getContentTitle());
				specificationTitleView.setVisibility(View.GONE);
				specificationContentView.setText(null);
				// Status "1" makes the item read-only: the input, the save button and the photo
				// picker are all disabled.
				if (msgAndFileModel.getContentStatus().equals("1")) {
					uiHandler.sendEmptyMessage(HANDLER_CODE_SIX);
					isReadOnly = true;
					isEditable = false;
					rectifyInput.setEnabled(false);
					rectifyInput.setClickable(false);
					saveButton.setVisibility(View.GONE);
					findView(R.id.prmUploadPhotoSetColor).setBackgroundResource(R.drawable.round_corner_graybg);
					uploadPhotoLayout.setEnabled(false);
					uploadPhotoLayout.setClickable(false);
				}
			}
		}
	}

	/**
	 * Safe to call when no dialog was ever created or it is already closed.
	 */
	private void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Opens the downloaded cachedImages at the first image in mode 1. The look-over path instead
	 * passes pendingPhotos in mode 0 with DELETE_IMAGE_REQUEST, whose result replaces the pending
	 * list.
	 */
	final void openImageZoom() {
		Bundle args = new Bundle();
		args.putSerializable("image_list", (Serializable) cachedImages);
		args.putInt("current_img_position", 0);
		args.putInt("READ_MODE", 1);
		addFragmentForResult(new ImageZoomFragment(imageZoomListener), args, ImageZoomFragment.LOOK_IMAGE_REQUEST);
	}

	/**
	 * When there is unsaved text or photos on an editable item, it sets the prompt message and
	 * pendingBackPrompt before calling onBackPressed. onBackPressed then takes its
	 * pendingBackPrompt branch and lets the base class prompt. Otherwise it dismisses at once.
	 * When offline, setBackPromptEnabled(true) is not called here.
	 */
	private void handleBackPress() {
		// 有未保存的整改输入或图片时，返回前需确认
		if (((pendingPhotos != null && pendingPhotos.size() != 0) || !rectifyInput.getText().toString().trim().equals(""))
				&& isEditable) {
			if (!connectionChecker.isNetworkAvailable()) {
				setBackPromptMessage("当前操作未完成，确认退出?");
				pendingBackPrompt = true;
				onBackPressed();
				return;
			}
			if (((pendingPhotos != null && pendingPhotos.size() != 0) || !rectifyInput.getText().toString().trim().equals(""))
					&& isEditable) {
				setBackPromptEnabled(true);
				setBackPromptMessage("当前操作未完成，确认退出?");
				pendingBackPrompt = true;
				onBackPressed();
			} else {
				dismiss();
			}
			// Cleared afterwards so the next back press is evaluated again.
			pendingBackPrompt = false;
		} else {
			LogUtil.debug("test", "isEditAble isBackPrompt 0=" + isEditable);
			dismiss();
			return;
		}
	}

	/**
	 * Sends every pending photo file in one UploadTask, along with a JSON object naming the module
	 * and file type. Progress and results go to requestListener. Nothing is sent when the list is
	 * empty, and exceptions are only printed.
	 */
	final void uploadImages() {
		if (pendingPhotos.size() > 0) {
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("FileModule", "projectinspect");
				jsonObject.put("FileType", "imgaes");
				File[] uploadfileArray = new File[pendingPhotos.size()];
				UploadTask projectTask = new UploadTask();
				projectTask.setListener(requestListener);
				LogUtil.debug("test", "形象进度上传 imagesPathInModifyFragmentList.size() =" + pendingPhotos.size());
				if (pendingPhotos != null && pendingPhotos.size() > 0) {
					for (int i = 0; i < pendingPhotos.size(); i++) {
						LogUtil.debug("test",
								"getSourcePath == null? " + String.valueOf(pendingPhotos.get(i).getSourcePath() == null));
						// Each file is built from the item's sourcePath, so every pending item
						// needs a non-null path.
						uploadfileArray[i] = new File(pendingPhotos.get(i).getSourcePath());
						LogUtil.debug("test", "形象进度上传 =" + pendingPhotos.get(i).getSourcePath());
					}
					LogUtil.debug("test", "uploadfileArray 大小 =" + uploadfileArray.length);
					projectTask.upload("http://www.service.example/api/UploadFileService.svc/uploadimg", uploadfileArray, jsonObject);

				} else {
					showToast("图片不能为空");
					LogUtil.debug("test", "图片不能为空");
					return;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return;
	}

	@Override
	public void onLoadData() {
		super.onLoadData();
		finishLoading();
	}

	@Override
	protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
		super.onFragmentResult(requestCode, resultCode, data);
		switch (requestCode) {
		// 选择图片返回
		case PhotoFragment.REQUEST_CODE_SELECT:
			if (resultCode == Activity.RESULT_OK) {
				Parcelable result = data.getParcelable("key_result");
				pickedFiles = (List<File>) ParcelableUtil.unwrapObject(result);
				if (pickedFiles.size() == 0) {
					showToast("未选择图片");
					updatePhotoCount(pendingPhotos);
					return;
				}
				pendingPhotos.clear();
				selectedPhotos.clear();
				for (int i = 0; i < pickedFiles.size(); i++) {
					FileItem temp = new FileItem();
					temp.sourcePath = pickedFiles.get(i).getAbsolutePath();
					selectedPhotos.add(temp);
				}
				pendingPhotos.addAll(selectedPhotos);
				pendingPhotos.addAll(takenPhotos);
				updatePhotoCount(pendingPhotos);
				// The picked list is cleared once its paths have been copied into FileItems.
				pickedFiles.clear();
				hasNewPhotos = true;
			}
			break;
		// 图片查看页返回时刷新
		case ImageZoomFragment.DELETE_IMAGE_REQUEST:
			LogUtil.debug("test", "case ImageZoomFragment.LOOKIMAGE_REQUESTCODE:// 图片查看页返回时刷新");
			// The zoom page returns the list after any deletions, and it replaces pendingPhotos
			// outright.
			pendingPhotos = (List<FileItem>) data.getSerializable("image_list");
			if (pendingPhotos != null) {
				updatePhotoCount(pendingPhotos);
			}
			break;
		}
	}

	@Override
	public boolean onBackPressed() {
		// 返回有确认
		if (skipBackPrompt) {
			skipBackPrompt = false;
			return true;
		}

		else if (pendingBackPrompt) {
			pendingBackPrompt = false;
			return super.onBackPressed();
		}

		// 有未保存的整改输入或图片时提示
		if (((pendingPhotos != null && pendingPhotos.size() != 0) || !rectifyInput.getText().toString().trim().equals(""))
				&& isEditable) {
			if (!connectionChecker.isNetworkAvailable()) {
				setBackPromptMessage("当前操作未完成，确认退出?");
				setBackPromptEnabled(true);
				skipBackPrompt = true;
				pendingBackPrompt = false;
				return super.onBackPressed();
			}
			if (((pendingPhotos != null && pendingPhotos.size() != 0) || !rectifyInput.getText().toString().trim().equals(""))
					&& isEditable) {
				setBackPromptMessage("当前操作未完成，确认退出?");
				backPromptState = 2;
			} else {
				backPromptState = 1;
			}

			if (backPromptState == 1) {
				LogUtil.debug("test", "keyBackClick == false");
				setBackPromptEnabled(false);
				return false;
			} else {
				setBackPromptEnabled(true);
				skipBackPrompt = true;
				pendingBackPrompt = false;
				return super.onBackPressed();

			}

		} else {
			LogUtil.debug("test", "isEditAble isBackPrompt 1=" + isEditable);

			pendingBackPrompt = false;
			dismiss();
			return false;
		}
	}

	@Override
	public void onLeftBackClick() {
		// Read-only items skip the unsaved-changes check.
		if (isReadOnly) {
			dismiss();
		} else {
			handleBackPress();
		}
	}

	/**
	 * Names the capture file after the current time in milliseconds and records its path before
	 * launching the camera, so onActivityResult knows which file to add.
	 */
	public void takePhoto() {
		Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");// action
		File file = new File(AppConfig.APP_DIR + "/ImageCache/" + "TakeTempPhoto_PRModify",
				String.valueOf(System.currentTimeMillis()) + ".jpg");
		// A new file gets its parent directories created; an existing file of that name is deleted
		// first.
		if (!file.exists()) {
			file.getParentFile().mkdirs();
		} else {
			if (file.exists()) {
				file.delete();
			}
		}
		capturePath = file.getPath();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);

	}

	/**
	 * 获取到所选照片后的回调方法
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// 拍照返回
		case REQUEST_CODE_TAKE_PHOTO:
			if (pendingPhotos.size() < 10) {
				if (resultCode == Activity.RESULT_OK) {
					if (!TextUtils.isEmpty(capturePath)) {
						FileItem temp = new FileItem();
						temp.sourcePath = capturePath;
						LogUtil.debug("test", "拍照了 path =" + capturePath);
						takenPhotos.add(temp);
						pendingPhotos.add(temp);
						updatePhotoCount(pendingPhotos);
						hasNewPhotos = true;
						onResume(); // Refresh UI manually
					}
				}
			}
			break;
		case REQUEST_CODE_PHOTO_SELECT:
			if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
				@SuppressWarnings("unchecked")
				List<b> paths = (List<b>) data.getExtras().getSerializable("photos");
				if (paths != null && !paths.isEmpty()) {
					for (b path : paths) {
						FileItem temp = new FileItem();
						// The item's a() value is stored as the FileItem's sourcePath.
						temp.sourcePath = path.a();
						if (pendingPhotos.size() < 10) {
							pendingPhotos.add(temp);
						} else {
							showToast("图片张数已超限制,最多可选10张");
							break;
						}
					}
					hasNewPhotos = true;
					updatePhotoCount(pendingPhotos);
					onResume();
				}
			}
			break;
		default:
			break;

		}

	}

	@Override
	public void onAsyncComplete(int what, Object result) {
		super.onAsyncComplete(what, result);
		if (result == null) {
			showToast(R.string.request_failed);
		} else {
			switch (what) {

			/** 获取整改详情和照片地址 **/
			case 19: {
				LogUtil.debug("test", "待整改 获取 整改详情 和 照片url=" + result);
				List<PublicEntityModel> detailImages = XmlBinder.parseList(result, PublicEntityModel.class);
				List<String> filenames = new ArrayList<String>();
				for (PublicEntityModel filename : detailImages) {
					filenames.add(filename.getRETURN_RESULT());
				}
				downloadImages(filenames, cachedImages);
				break;
			}
			/** 查看检查人员检查时拍摄的照片 **/
			case 21: {
				List<PublicEntityModel> ImageRecordImages = XmlBinder.parseList(result, PublicEntityModel.class);
				if (ImageRecordImages != null && ImageRecordImages.size() > 0) {
					List<String> filenames = new ArrayList<String>();
					for (PublicEntityModel filename : ImageRecordImages) {
						if (filename.isSUCCESS() && (!filename.getRETURN_RESULT().contains("没有图片")
								&& !filename.getRETURN_RESULT().isEmpty())) {
							filenames.add(filename.getRETURN_RESULT());
							LogUtil.debug("test",
									"整改大图标 查看检查人员检查时拍摄的照片" + filename.getRETURN_RESULT());
						}
					}
					if (filenames != null && filenames.size() == 0) {
						showToast("暂无照片可显示");
					} else if (filenames != null && filenames.size() > 0) {
						downloadImages(filenames, cachedImages);
					}
				}
				break;
			}
			/** 获取自查记录详情 **/
			case 23:
				// Fills the detail views and stores the record that later requests depend on.
				// Status "1" shows the earlier rectification text. A handle result of "0" with
				// comments pre-fills the text and shows the comments after a delay. Then the
				// photos are requested with type "2".
				LogUtil.debug("test", "result WHAT_GETPENDINGRECIFYDETAILSELFRECORDS = " + result);
				selfRecordingModel = (SelfRecordingEntityModel) XmlBinder.parseObject(result,
						SelfRecordingEntityModel.class);

				specificationBrieflyView.setText(selfRecordingModel.getItemName());
				specificationContentView.setText(selfRecordingModel.getCheckContents());
				checkRemarksView.setText(selfRecordingModel.getCheckRemarks());
				checkDatetimeView.setText(selfRecordingModel.getCheckDatetime());
				LogUtil.debug("test", "检查时间2=" + selfRecordingModel.getCheckDatetime());
				// msgAndFileModel must be non-null here; it is set only for the self-check source.
				if (msgAndFileModel.getContentStatus().equals("1")) {
					rectifyInput.setText(selfRecordingModel.getRectification());
				}
				if (selfRecordingModel.getHandleResult().equals("0")
						&& !TextUtils.isEmpty(selfRecordingModel.getHandleComments())) {
					// 返显上次信息
					rectifyInput.setText(selfRecordingModel.getRectification());
					showDelayedMessage(selfRecordingModel.getHandleComments());
				}
				if (selfRecordingModel != null) {
					requestHelper.getDetailSelfRecordImg(selfRecordingModel.getBelongedTo(),
							selfRecordingModel.getCheckNumber(), selfRecordingModel.getItemCodes(), "2");
				}
				break;
			/** 获取整改时上传的照片 **/
			case 24: {
				// A successful first entry means every entry's MESSAGE is used as a filename. The
				// count is always shown, but downloading happens only after a look-over request.
				// The early return skips the break.
				LogUtil.debug("cgy", result.toString());
				List<PublicEntityModel> ImageRecordImages = XmlBinder.parseList(result, PublicEntityModel.class);
				if (ImageRecordImages.size() > 0 && ImageRecordImages.get(0).isSUCCESS()) {
					List<String> filenames = new ArrayList<String>();
					for (int i = 0; i < ImageRecordImages.size(); i++) {
						filenames.add(ImageRecordImages.get(i).getMESSAGE());
					}
					photoNumView.setText(String.valueOf(filenames.size()));
					if (isLookOverRequested) {
						downloadImages(filenames, cachedImages);
					}
					return;
				} else {
					if (isLookOverRequested) {
						showToast("暂无照片可显示");
					}
				}
				break;
			}
			/** 上传结果 **/
			case 25: {
				// On either outcome the progress dialog closes and uiHandler gets 1 or 2. On
				// success the exit dialog's callback decides whether to leave.
				PublicEntityModel pushSelfRecordImgResultModel = (PublicEntityModel) XmlBinder.parseObject(result,
						PublicEntityModel.class);
				if (pushSelfRecordImgResultModel.isSUCCESS()) {
					dismissProgress();
					rectifySuccess = SUCCESS_FLAG;
					hasUploaded = true;
					// An alert dialog needs a Looper on this thread, so one is prepared here. Off the
					// main thread Looper.loop() then runs this thread's messages; the main thread's
					// own loop is not re-entered.
					if (Looper.myLooper() == null) {
						Looper.prepare();
					}
					uiHandler.sendEmptyMessage(1);
					new JsAlertDialog(getActivity(), "上传已完成,是否退出本页面?", null, "取消", null, "退出",
							new PendingRectifyNoPassDismissCallback(this));
					if (Looper.myLooper() != Looper.getMainLooper()) Looper.loop();
				} else {
					dismissProgress();
					uiHandler.sendEmptyMessage(2);
					if (Looper.myLooper() == null) {
						Looper.prepare();
					}
					new JsAlertDialog(getActivity(), "上传失败,是否退出本页面?", null, "确定", null);
					if (Looper.myLooper() != Looper.getMainLooper()) Looper.loop();

				}
				break;
			}
			/** 保存人员自查的信息 **/
			case 56: {
				// A successful save moves on to the workflow update, whose reply arrives as code
				// 63. A failed save only closes the progress dialog.
				LogUtil.debug("test", "SaveSelfRecordResult=" + result);
				PublicEntityModel saveSelfRecordResultModel = (PublicEntityModel) XmlBinder.parseObject(result,
						PublicEntityModel.class);
				if (saveSelfRecordResultModel.isSUCCESS()) {
					// 保存成功后更新工作流
					submitHandleResult("1", "通过");

				} else {
					dismissProgress();
				}
				break;
			}
			/** 工作流程创建 **/
			case 60: {
				// Handled the same way as code 25, but with the cancel callback on the exit
				// dialog.
				LogUtil.debug("test", "result WHAT_WorkFlowCreate = " + result);
				PublicEntityModel WorkFlowCreateResultModel = (PublicEntityModel) XmlBinder.parseObject(result,
						PublicEntityModel.class);
				if (WorkFlowCreateResultModel.isSUCCESS()) {
					dismissProgress();
					rectifySuccess = SUCCESS_FLAG;
					hasUploaded = true;
					if (Looper.myLooper() == null) {
						Looper.prepare();
					}
					uiHandler.sendEmptyMessage(1);
					new JsAlertDialog(getActivity(), "上传已完成,是否退出本页面?", null, "取消", null, "退出",
							new PendingRectifyNoPassCancelCallback(this));
					if (Looper.myLooper() != Looper.getMainLooper()) Looper.loop();
				
				} else {
					dismissProgress();
					uiHandler.sendEmptyMessage(2);
					if (Looper.myLooper() == null) {
						Looper.prepare();
					}
					new JsAlertDialog(getActivity(), "上传失败,是否退出本页面?", null, "取消", null);
					if (Looper.myLooper() != Looper.getMainLooper()) Looper.loop();
				}
				break;
			}
			/** 查询检查人员检查时拍摄的照片 **/
			case 62: {
				LogUtil.debug("test+WHAT_getDetailSelfRecordImgBefore=", result.toString());
				// Uses each entry's MESSAGE as a filename when the first entry succeeded;
				// otherwise it shows a no-photos toast.
				List<PublicEntityModel> checkImages = XmlBinder.parseList(result, PublicEntityModel.class);
				if (checkImages.size() > 0 && checkImages.get(0).isSUCCESS()) {
					List<String> filenames = new ArrayList<String>();
					for (int i = 0; i < checkImages.size(); i++) {
						filenames.add(checkImages.get(i).getMESSAGE());

					}
					downloadImages(filenames, cachedImages);
					return;
				} else {
					showToast("暂无照片可显示");
				}
				break;
			}
			/** 企业巡查完成 **/
			case 63: {
				// Last step of the save chain. Success marks the item as uploaded and offers to
				// close the page.
				LogUtil.debug("text", "WHAT_CompCheck=" + result.toString());
				PublicEntityModel checkCompResultModel = (PublicEntityModel) XmlBinder.parseObject(result,
						PublicEntityModel.class);
				if (checkCompResultModel.isSUCCESS()) {
					dismissProgress();
					rectifySuccess = SUCCESS_FLAG;
					hasUploaded = true;
					if (Looper.myLooper() == null) {
						Looper.prepare();
					}
					uiHandler.sendEmptyMessage(1);
					new JsAlertDialog(getActivity(), "上传已完成,是否退出本页面?", null, "取消", null, "退出",
							new PendingRectifyNoPassCloseCallback(this));
					if (Looper.myLooper() != Looper.getMainLooper()) Looper.loop();
				
				} else {
					dismissProgress();
					uiHandler.sendEmptyMessage(2);
					if (Looper.myLooper() == null) {
						Looper.prepare();
					}
					new JsAlertDialog(getActivity(), "上传失败,是否退出本页面?", null, "确定", null);
					if (Looper.myLooper() != Looper.getMainLooper()) Looper.loop();
				}
				break;
			}
			default:
				break;

			}
		}

	}

	@Override
	public void onClick(View v) {
		// Hides the keyboard before any action, so dialogs and pages open without it.
		CommonUtils.hideKeyboardForView(v, true);
		switch (v.getId()) {
			case R.id.prmUploadedPhotos:// 查看已上传照片
				// Ignored until code 23 has loaded the record, because the request needs its ids.
				if (selfRecordingModel == null) {
					break;
				}
				if (connectionChecker.isNetworkAvailable()) {
					requestHelper.getDetailSelfRecordImgBefore(selfRecordingModel.getBelongedTo(),
							selfRecordingModel.getCheckNumber(), selfRecordingModel.getItemCodes(), "1");
				} else {
					showNetworkError();
				}
				break;
			case R.id.prmUploadPhoto:
				// Opens the photo selector with a directory suffix and a file prefix as extras;
				// the result arrives under REQUEST_CODE_PHOTO_SELECT.
				Intent pickIntent = new Intent(getActivity(), PhotoSelectorActivity.class);
				pickIntent.putExtra(PhotoSelectorActivity.b, AppConfig.APP_DIR_SUFFIX + "/Images/");
				pickIntent.putExtra(PhotoSelectorActivity.c, "image_");
				startActivityForResult(pickIntent, REQUEST_CODE_PHOTO_SELECT);
				break;

			case R.id.prmLookOverUploadedPhoto:
				CommonUtils.hideKeyboardForView(v, true);
				// Photos added in this session are shown locally and can be deleted; otherwise the
				// photos already uploaded for the record are requested from the server.
				if (hasNewPhotos) {
					if (pendingPhotos != null && pendingPhotos.size() > 0) {
						LogUtil.debug("test", "查看图片 张数 =" + pendingPhotos.size());
						Bundle bundle = new Bundle();
						bundle.putSerializable("image_list", (Serializable) pendingPhotos);
						bundle.putInt("current_img_position", 0);
						bundle.putInt("READ_MODE", 0);
						addFragmentForResult(new ImageZoomFragment(imageZoomListener), bundle, ImageZoomFragment.DELETE_IMAGE_REQUEST);
					} else {
						showToast("请先添加照片！");
					}
				} else {
					if (selfRecordingModel == null) {
						break;
					}
					isLookOverRequested = true;
					requestHelper.getDetailSelfRecordImg(selfRecordingModel.getBelongedTo(),
							selfRecordingModel.getCheckNumber(), selfRecordingModel.getItemCodes(), "2");
				}
				break;

			case R.id.prmSave:
				// Blocks a second save after success. Empty trimmed text shows a toast; otherwise
				// a confirm dialog runs the submit callback.
				if (hasUploaded) {
					new JsAlertDialog(getActivity(), "提示：", "已上传,请勿重复上传", "知道了", null);
				} else {
					rectifyText = rectifyInput.getText().toString().trim();
					if (rectifyText.equals("")) {
						showToast("请填写整改情况");
					} else {
						new JsAlertDialog(getActivity(), "是否保存整改情况?", null, "否", null, "是",
								new PendingRectifyNoPassSubmitCallback(this));
					}
				}
				break;
			case R.id.prmGoBack:
				// After a successful upload there is nothing unsaved, so the page closes without a
				// prompt.
				if (hasUploaded) {
					dismiss();
				} else {
					handleBackPress();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.error("test", "进入PendingRectifyCompNoPassFragment");
		setTitleBarVisible(true);
		setLeftButtonVisible(true);
		getActivity()
				.getWindow()
				.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentLayout(R.layout.pendingrectifycmodifyfragment);
		connectionChecker = NetworkHelper.getInstance(getActivity());
		setLeftButtonText("返回");
		setTitleText("企业巡查待整改");
		setRightButtonImage(R.drawable.gohomepage);
		imageZoomListener = new PendingRectifyNoPassItemCallback(this);
		pendingPhotos.clear();
		takenPhotos.clear();
		selectedPhotos.clear();

		initViews();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Bundle mbundle = new Bundle();
		mbundle.putInt(KEY_POSITION, savedPosition);
		mbundle.putBoolean(KEY_RECTIFY_SUCCESS, rectifySuccess);
		sendResult(REQUEST_CODE_SAVE_STATE, mbundle);
	}

	@Override
	public void onResume() {
		super.onResume();
		imageView.post(new PendingRectifyNoPassLayoutRunnable(this));
	}
}
