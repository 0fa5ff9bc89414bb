/*
 * Shows one pending rectification item from an enterprise patrol, loads its details and photos
 * from the server, and lets the user enter rectification text and attach photos before saving.
 * initFromArguments reads the arguments and decides two things: whether the page is editable and
 * whether the detail load starts. Server replies come back through onAsyncComplete and are
 * dispatched by request code. Saving is a chain: a confirmed save sends the record, a successful
 * reply under case 56 calls createWorkflow, and a successful reply under case 60 sets
 * workflowCreated and rectifySuccess. imageItems, downloadedImageItems and the two static lists
 * are shared by the pick, view and upload paths, and onDestroy always returns the position and
 * success flag to the caller.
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

/**
 * 企业巡查待整改信息
 */
public class PendingRectifyCompPatrolFragment extends ProjectBaseFragment
		implements View.OnClickListener {
	
	//标题
	private TextView titleView;
	//整改标题
	private TextView specificationTitleView;
	//查看大图回调
	private PathCallback imageZoomCallback;
	
	/**
	 * Both lists are static, so every instance of this fragment shares them, and onCreate clears
	 * them so a new page starts empty. selectedFileItems is rebuilt from each photo-fragment
	 * result, and cachedFileItems is appended after it into imageItems.
	 */
	public static List<FileItem> cachedFileItems = new ArrayList<FileItem>();
	public static List<FileItem> selectedFileItems = new ArrayList<FileItem>();
	
	//检查条目
	private TextView specificationBrieflyView;
	//检查内容
	private TextView specificationContentView;
	/**
	 * The back handlers treat the page as unfinished when this field's trimmed text is non-empty
	 * or imageItems is non-empty.
	 */
	private EditText rectifyInput;
	//上传的照片数量
	private TextView photoNumView;
	//返回结果中的列表位置
	private int savedPosition = 0;
	//保存
	private TextView saveView;
	//返回重新选择待整改条目
	private TextView goBackView;
	private LinearLayout lookOverPhotoLayout; // 查看整改建筑施工照片
	ImageView imageView;
	TextView uploadPhotoStatusView;
	
	//弹出框提示
	private LinearLayout popUpWindowLayout;
	private TextView uploadPhotoColorView;
	private LinearLayout addPhotoLayout;

	private final static int noneCode = 0;
	/**
	 * This is the request code under which onDestroy hands savedPosition and rectifySuccess back
	 * to the caller.
	 */
	protected static final int saveRequestCode = 0x124;
	//照片选择请求码
	protected static final int photoSelectRequestCode = 0x29D;
	protected static String keyPosition = "Key_Position";
	protected static String keyDailyInspect = "Key_DailyInspectEntityModel";
	protected static String keyNormLanInspection = "Key_NormLanInspectionEntityModel";
	protected static String keyRectifyStatus = "Key_RectifyStatus";
	private String rectifySuccessKey = "isRectifySuccess";
	// 设置整改完成标识
	private boolean rectifySuccess = rectifyFailFlag;
	protected static boolean rectifyOkFlag = true;
	protected static boolean rectifyFailFlag = false;
	/**
	 * This is set only when the server accepts workflow creation in case 60. Once it is true, Save
	 * shows an already-uploaded notice and the left back button closes without prompting.
	 */
	private boolean workflowCreated = false;
	//是否可编辑，用于退出提示
	private boolean editable = true;
	//判断上传照片是否完成
	private boolean photosUploaded = false;
	//检查备注
	private TextView checkRemarksView;
	private TextView checkDatetimeView;
	
	/**
	 * This is read from the "ContentId" argument only on the fromSelfCheck route. It is split into
	 * contentIdParts and passed to updateMsgStatus by logDetailAction.
	 */
	private String contentId;
	/**
	 * This stays null unless From equals fromSelfCheck, and the detail load runs only when it
	 * equals "企业巡查".
	 */
	private String contentType;
	private MsgAndFileModel messageFileModel;//来自消息点击跳转时的数据对象
	private DailyInspectEntityModel dailyInspectEntityModel;
	private NormLanInspectionEntityModel normLanInspectionEntityModel;
	RelativeLayout uploadedPhotosLayout;
	RelativeLayout uploadPhotoLayout;
	ProgressDialog progressDialog;
	/**
	 * These are the local photos picked for upload. uploadImages and saveRectifyRecord both walk
	 * this list by index, so the j-th entry of the name and extension maps belongs to the j-th
	 * item here.
	 */
	List<FileItem> imageItems = new ArrayList<FileItem>();
	List<FileItem> otherImageItems = new ArrayList<FileItem>();
	List<File> pickedFiles;
	PublicEntityModel publicModel;

	/**
	 * 下载的图片列表
	 */
	private List<FileItem> downloadedImageItems = new ArrayList<>();
	private NetworkHelper networkHelper;
	String rectifyText;
	String contentStatus;
	//来源标识：项目自查
	public static int fromSelfCheck = 0x3;
	/**
	 * A ContentStatus of "3" makes the page read-only: initFromArguments hides Save and the
	 * add-photo area.
	 */
	public static String statusValueThree = "3";
	public static int statusValueOne = 1;
	private int fromType;
	private int pendingCount;
	

	/**
	 * @apiNote  创建工作流
	 * */
	private void createWorkflow() {
		// This runs only from case 56, after the save reply reports success.
		JSONObject wfJobj = new JSONObject();
		try {
			wfJobj.put("Author", userInfo.getUserNumber());
			wfJobj.put("AuthorName", selfRecordModel.getEntCode());

			// OrderId is built as BelongedTo, then "&", then RecordNumber, CheckNumber and
			// ItemCodes with no separators. For example, "A", "12", "3" and "X" give "A&123X".
			String orderId = new StringBuilder()
					.append(selfRecordModel.getBelongedTo()).append("&")
					.append(selfRecordModel.getRecordNumber())
					.append(selfRecordModel.getCheckNumber())
					.append(selfRecordModel.getItemCodes()).toString();
			wfJobj.put("OrderId", orderId);
			
			wfJobj.put("WorkflowType","QiYeJianCha");
			wfJobj.put("WorkflowTitle", "企业检查");
			
		} catch (Exception e) {
		}
		LogUtil.debug("test", "WorkFlowCreate+json =" + wfJobj.toString());
		// A JSON exception above is swallowed, so the keys put before the failure are still sent.
		requestHelper.createWorkflow(wfJobj.toString());
	}
	
	
	SelfRecordingEntityModel selfRecordModel;
	String[] contentIdParts;

	private final int handlerCodeFour = 0x4;
	private final int handlerCodeFive = 0x5;
	private final int handlerCodeSix = 0x6;

	Handler uiHandler = new PendingRectifyPatrolHandler(this, getAppContext().getMainLooper());
	private int backPromptStep;
	private boolean exitPending;

	/**
	 * @apiNote 延迟300毫秒后处理整改意见
	 * @param _pendingState 处理意见
	 */
	private void scheduleLoadDetail(final String _pendingState) {
		// postDelayed runs the runnable on mainHandler's thread after 300 ms, not on the thread
		// that handled the reply. The runnable receives the handle comments from case 23.
		mainHandler.postDelayed(new PendingRectifyPatrolReasonRunnable(this, _pendingState), 300);
	}

	/**
	 * apiNote 保存整改情况
	 */
	void saveRectifyRecord(Map<String, String> nameMap, Map<String, String> extMap){
		// Each picked image becomes one SelfRecordImg entry, with its name and extension looked up
		// under the index as a string key. For example, j = 0 with name "abc" and extension "jpg"
		// gives an ImgUrl ending in "abc.jpg" and OrderID "1". An empty imageItems sends an empty
		// array.
		JSONArray imgItems = new JSONArray();
		if (imageItems.size() > 0) {
			for (int j = 0; j < imageItems.size(); j++) {
				JSONObject json = new JSONObject();
				try {
					json.put("ImgUrl", "Upload/imgaes/projectinspect/" + nameMap.get(String.valueOf(j)) + "."
							+ extMap.get(String.valueOf(j)));
					json.put("OrderID", String.valueOf(j + 1));
					json.put("FilmingLocations", "");
					json.put("ImgType", "整改回复的照片");
				} catch (Exception e) {
				}
				imgItems.put(json);
			}
		}
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("RecordNumber", selfRecordModel.getRecordNumber());
			jsonObject.put("CheckNumber", selfRecordModel.getCheckNumber());
			jsonObject.put("UploadMans", userInfo.getUserId());
			jsonObject.put("ItemCodes", selfRecordModel.getItemCodes());
			jsonObject.put("BelongedTo", selfRecordModel.getBelongedTo());
			jsonObject.put("Rectification", rectifyInput.getText().toString().trim());
			jsonObject.put("CheckType", selfRecordModel.getCheckType());
			jsonObject.put("SelfRecordImg", imgItems);
		} catch (Exception e) {
		}

		LogUtil.debug("jsonObject", jsonObject.toString());

		// Case 56 (SaveSelfRecordResult) calls createWorkflow when this save succeeds, and
		// otherwise only dismisses the progress dialog.
		requestHelper.saveSelfRecordResult(jsonObject.toString());
	}

	/**
	 * The dialog's maximum is the number of paths, and it cannot be cancelled by the user.
	 * imgItems is cleared first so that viewing again does not append the same images twice. With
	 * no network or no paths, the dialog is dismissed at once and nothing is fetched.
	 */
	private void downloadImages(final List<String> paths,final List<FileItem> imgItems) {
		// 查看
		final ProgressDialog progress = new ProgressDialog(
				PendingRectifyCompPatrolFragment.this.getActivity());
		progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progress.setMax(paths.size());
		progress.setTitle("下载中");
		progress.setCancelable(false);
		progress.setProgress(0);
		progress.show();

		if (imgItems != null && imgItems.size() > 0) {
			imgItems.clear();
		}

		if (isNetworkAvailable() && paths.size() > 0) {
			for (int index = 0; index < paths.size(); index++) {
				// 每张图片单独启动一个下载任务
				new PatrolImageDownloadTask(this, paths, index, progress, imgItems)
						.execute(new String[0]);
			}

		} else {
			progress.dismiss();
		}
	}
	
	/**
	 * Writes one image's bytes into the cache directory, creating the directory if needed. On
	 * success the file is appended to downloadedImageItems, and onResume is called to rerun the
	 * layout refresh.
	 */
	void saveDownloadedImage(byte[] bitmapBytes, final int index,List<String> paths) {
		if (downloadedImageItems == null) {
			downloadedImageItems = new ArrayList<FileItem>();
		}
		String dirPath = AppConfig.APP_DIR + "/ImageCache/ImagePendingRectify";

		File dir = new File(dirPath);
		if (!dir.exists()) {
			dir.mkdirs();
		}

		try {
			// The file name is the prefix "ImagePendingRectify" plus the text after the last "/"
			// of the path. For example, "a/b/c.jpg" becomes "ImagePendingRectifyc.jpg".
			// FileOutputStream overwrites any file already there with that name.
			File file = new File(dirPath,"ImagePendingRectify"
					+ paths.get(index).substring(paths.get(index).lastIndexOf("/") + 1));
			if(file.exists()==false)
			{
				file.createNewFile();
			}
			LogUtil.debug("test save path"," save path =" + file);
			BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
			bos.write(bitmapBytes, 0, bitmapBytes.length);
			bos.flush();
			bos.close();
			System.gc();
			if (file.isFile()) {
				FileItem f = new FileItem("", "", file.getAbsolutePath(), "",false);
				downloadedImageItems.add(f);
				onResume();
			}
		} catch (IOException e) {
			// An IOException is only printed, so that image is left out of downloadedImageItems.
			e.printStackTrace();
		}

	}

	/**
	 * 打开下载的图片查看页
	 */
	final void showDownloadedImages() {
		Bundle bundle = new Bundle();
		bundle.putSerializable("image_list", (Serializable) downloadedImageItems);
		bundle.putInt("current_img_position", 0);
		bundle.putInt("READ_MODE", 1);// 查看模式
		addFragmentForResult(new ImageZoomFragment(imageZoomCallback), bundle, ImageZoomFragment.LOOK_IMAGE_REQUEST);
	}

	@Override
	public void onPageClose() {
		
		super.onPageClose();
		dismiss();
	}

	byte[] imageBytes;
	
	@Override
	public void onAsyncComplete(int what, Object result) {
		super.onAsyncComplete(what, result);
		
		List<PublicEntityModel> parsedList = null;
		PublicEntityModel model = null;

		
		if (result == null) {
			showToast(R.string.request_failed);
		} else {

			switch (what) {
			case 19:
				LogUtil.debug("test", "待整改 获取 整改详情 和 照片url=" + result);
				// Every entry's RETURN_RESULT is taken as an image path, with no success check.
				parsedList = XmlBinder.parseList(result, PublicEntityModel.class);
				List<String> imageUrls = new ArrayList<String>();

				for (int i = 0; i < parsedList.size(); i++) {
					model = parsedList.get(i);
					imageUrls.add(model.getRETURN_RESULT());

				}
				
				downloadImages(imageUrls,downloadedImageItems);
				break;

			//获取整改大图标
			case 21:
				parsedList = XmlBinder.parseList(result, PublicEntityModel.class);
				if (parsedList != null && parsedList.size() > 0) {
					List<String> checkPhotoUrls = new ArrayList<String>();
					for (int i = 0; i < parsedList.size(); i++) {
						model = parsedList.get(i);
						// An entry is kept only if it succeeded and its RETURN_RESULT is non-empty
						// and lacks the no-picture marker text. If none remain, a toast is shown
						// instead of a download.
						if (model.isSUCCESS() && (!model.getRETURN_RESULT().contains("没有图片")
								&& !model.getRETURN_RESULT().isEmpty())) {
							checkPhotoUrls.add(model.getRETURN_RESULT());
							LogUtil.debug("test", "整改大图标 查看检查人员检查时拍摄的照片" + model.getRETURN_RESULT());
						}
					}
					if (checkPhotoUrls != null && checkPhotoUrls.size() == 0) {
						showToast((Object) "暂无照片可显示");
					} else if (checkPhotoUrls != null && checkPhotoUrls.size() > 0) {
						downloadImages(checkPhotoUrls, downloadedImageItems);
					}
				}
				break;

			// WHAT_GETPENDINGRECIFYDETAILSELFRECORDS
			case 23:
				LogUtil.debug("test","result WHAT_GETPENDINGRECIFYDETAILSELFRECORDS = "+ result);
				selfRecordModel = (SelfRecordingEntityModel) XmlBinder.parseObject(result,SelfRecordingEntityModel.class);
				
				specificationBrieflyView.setText(selfRecordModel.getItemName());
				specificationContentView.setText(selfRecordModel.getCheckContents());
				checkRemarksView.append(selfRecordModel.getCheckRemarks());
				checkDatetimeView.setText(selfRecordModel.getCheckDatetime());
				
				// A message status of "1" means a rectification was already submitted, so its
				// saved text is shown in the input.
				if(messageFileModel.getContentStatus().equals("1")){
					rectifyInput.setText(selfRecordModel.getRectification());
				}
				if(selfRecordModel.getHandleResult().equals("0")&&(selfRecordModel.getHandleComments()!=null||selfRecordModel.getHandleComments()!="")){
					rectifyInput.setText(selfRecordModel.getRectification());
					// When HandleResult is "0", the handle comments are passed on after 300 ms
					// through scheduleLoadDetail.
					scheduleLoadDetail(selfRecordModel.getHandleComments());
				}
				
				//选择检查条目更正中的建筑施工照片
				if(selfRecordModel!=null){
					// The look-over button sends the same type "2" request, but it sets
					// showPhotosRequested first.
					requestHelper.getDetailSelfRecordImg(selfRecordModel.getBelongedTo(),
							selfRecordModel.getCheckNumber(),
							selfRecordModel.getItemCodes(), "2");
				}
				break;
				
			// WHAT_WorkFlowCreate
			case 60:
				LogUtil.debug("test", "result WHAT_WorkFlowCreate = " + result);
				PublicEntityModel wfe = (PublicEntityModel) XmlBinder.parseObject(result, PublicEntityModel.class);

				if (wfe.isSUCCESS()) {
					dismissProgress();
					// On success the page counts as done: onDestroy reports rectifyOkFlag, and
					// Save and the left back button stop prompting.
					rectifySuccess = rectifyOkFlag;
					workflowCreated = true;
					
					// The looper is prepared here so that CustomDialog can be built on the current
					// thread; off the main thread Looper.loop() then runs it until that looper quits.
					if(Looper.myLooper() == null) {
						Looper.prepare();
					}
					// uiHandler receives message 1 here on success and message 2 in the failure
					// branch.
					uiHandler.sendEmptyMessage(1);
					
					//上传完成，弹框
					new JsAlertDialog(
							PendingRectifyCompPatrolFragment.this.getActivity(), "上传已完成,是否退出本页面?", null,
							"取消", null, "退出", new PendingRectifyPatrolCloseCallback(this));
					if (Looper.myLooper() != Looper.getMainLooper()) Looper.loop();
					
				} else {
					rectifySuccess = rectifyFailFlag;
					dismissProgress();

					uiHandler.sendEmptyMessage(2);
					if(Looper.myLooper() == null) {
						Looper.prepare();
					}
					new JsAlertDialog(
							PendingRectifyCompPatrolFragment.this.getActivity(), "上传失败,是否退出本页面?", null,
							"确定", null);
					if (Looper.myLooper() != Looper.getMainLooper()) Looper.loop();
				}
				break;
			// WHAT_getDetailSelfRecordImgBefore
			case 62:
				LogUtil.debug("test+WHAT_getDetailSelfRecordImgBefore=", result.toString());
				// Success is judged from the first entry only, and here the image paths come from
				// MESSAGE, not RETURN_RESULT.
				List<PublicEntityModel> entityModels = XmlBinder.parseList(result, PublicEntityModel.class);
				List<String> list = new ArrayList<>();
				if (entityModels.size() > 0 && entityModels.get(0).isSUCCESS()) {
					for (int i = 0; i < entityModels.size(); i++) {
						list.add(entityModels.get(i).getMESSAGE());
					}
					downloadImages(list,downloadedImageItems);
				} else {
					showToast((Object) "暂无照片可显示");
				}
				
				break;
			// SaveSelfRecordResult
			case 56:
				LogUtil.debug("test", "SaveSelfRecordResult=" + result);
				PublicEntityModel _model = (PublicEntityModel) XmlBinder.parseObject(result,PublicEntityModel.class);
				
				if (_model.isSUCCESS() == true) {
					createWorkflow();
				} else {
					dismissProgress();
				}
				break;
			case 24:
				LogUtil.debug("cgy", result.toString());
				parsedList = XmlBinder.parseList(result,PublicEntityModel.class);

				// The photo count label is updated on every successful reply. Images are
				// downloaded, or the no-photo toast is shown, only when showPhotosRequested is
				// set, which the look-over button does.
				if ((parsedList.size() > 0) && parsedList.get(0).isSUCCESS()) {

					List<String> paths = new ArrayList<String>();

					for (int i = 0; i < parsedList.size(); i++) {
						model = parsedList.get(i);
						paths.add(model.getMESSAGE());
					}
					photoNumView.setText(String.valueOf(paths.size()));
					if(showPhotosRequested) {
						downloadImages(paths,downloadedImageItems);
					}

				} else {
					if(showPhotosRequested) {
						showToast((Object) "暂无照片可显示");
					}
				}
				break;
			default:
				break;
			}
		}

	}

	private void dismissProgress() {
		// The dialog is dismissed only when it exists and is showing, so every outcome path can
		// call this method without checking first.
		if ((progressDialog != null) && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The layout runnable is posted to imageView's queue, so it runs on the UI thread.
		// saveDownloadedImage and onActivityResult call onResume to trigger the same refresh.
		imageView.post(new PendingRectifyPatrolLayoutRunnable(this));
	}

	private void updatePhotoCount(List<FileItem> imageItems) {
		// A null list and an empty list both show "0".
		if (imageItems != null && imageItems.size() > 0) {
			photoNumView.setText(String.valueOf(imageItems.size()));
		} else {
			photoNumView.setText("0");
		}
	}

	/**
	 * 上传整改照片
	 */
	final void uploadImages() {

		// With images picked, this builds one File per source path in imageItems order and uploads
		// them in a single request with the module and type metadata. uploadListener receives the
		// outcome. Nothing happens when no images are picked.
		if (imageItems.size() > 0) {
			JSONObject json = new JSONObject();
			try {
				json.put("FileModule", "projectinspect");
				json.put("FileType", "imgaes");
				File[] files = new File[imageItems.size()];
				UploadTask task = new UploadTask();
				task.setListener(uploadListener);
				LogUtil.debug("test","形象进度上传 imagesPathInModifyFragmentList.size() ="+ imageItems.size());

				if(imageItems!=null){
					if(imageItems.size()>0){
						for (int i = 0; i < imageItems.size(); i++) {
							LogUtil.debug("test","getSourcePath == null? "+ String.valueOf(imageItems.get(i).getSourcePath() ==null));
							files[i] = new File(imageItems.get(i).getSourcePath());
							LogUtil.debug("test","形象进度上传 ="+ imageItems.get(i).getSourcePath());
						}
						LogUtil.debug("test","uploadfileArray 大小 ="+ files.length);
						String url="http://files.example/api/UploadFileService.svc/uploadimg";
						task.upload(url, files, json);
					}else{
						showToast((Object) "图片不能为空");
						LogUtil.debug("test","图片不能为空");
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean onBackPressed() {
		// backPromptHandled swallows the press that follows a raised prompt, and exitPending lets
		// one press go straight to the base class. With unsaved text or photos on an editable
		// page, the prompt is enabled and the base class handles the press. Otherwise the page is
		// dismissed directly. For example, with typed text and the network up, the first press
		// enables the prompt and sets backPromptHandled, and the next press only resets that flag
		// and returns true.
		boolean result = true;
		if (backPromptHandled) {
			backPromptHandled = false;
		} else {
			if (exitPending) {
				exitPending = false;
				result = super.onBackPressed();
			} else {
				if (((imageItems != null && imageItems.size() != 0)
						|| (!rectifyInput.getText().toString().trim()
								.equals(""))) && editable){

					if (!networkHelper.isNetworkAvailable()) {
						setBackPromptMessage("当前操作未完成，确认退出?");
						setBackPromptEnabled(true);
						exitPending = false;
						backPromptHandled = true;
						result = super.onBackPressed();
					} else {
						if (((imageItems != null && imageItems.size() != 0) || (!rectifyInput
								.getText().toString().trim().equals("")))&& editable) {
							setBackPromptMessage("当前操作未完成，确认退出?");
							backPromptStep = 2;
						} else {
							backPromptStep = 1;
						}

						if (backPromptStep == 1) {
							LogUtil.debug("test", "keyBackClick == false");
							setBackPromptEnabled(false);
							result = false;
						} else {
							setBackPromptEnabled(true);
							exitPending = false;
							backPromptHandled = true;
							result = super.onBackPressed();
						}
					}
				} else {
					LogUtil.debug("test", "isEditAble isBackPrompt 1="
							+ editable);
					exitPending = false;
					dismiss();
					result = false;
				}
			}
		}
		return result;
	}

	@Override
	public void onLeftBackClick() {
		// Once the workflow exists, the page closes without asking. Unsaved input instead sets
		// exitPending and goes through onBackPressed, so both back paths share one prompt logic.
		if (workflowCreated==true) {
			dismiss();
		} else {
			if (((imageItems != null && imageItems.size() != 0)
					|| (!rectifyInput.getText().toString().trim().equals(""))) && editable){
				if (!networkHelper.isNetworkAvailable()) {
					setBackPromptMessage("当前操作未完成，确认退出?");
					exitPending = true;
					onBackPressed();
				} else {
					if (((imageItems != null && imageItems.size() != 0) || (!rectifyInput
							.getText().toString().trim().equals("")))&& editable) {
						setBackPromptEnabled(true);
						setBackPromptMessage("当前操作未完成，确认退出?");
						exitPending = true;
						onBackPressed();
					} else {
						dismiss();
					}
					// exitPending is cleared here as well. When backPromptHandled was set,
					// onBackPressed only resets that flag and leaves exitPending true.
					exitPending = false;
				}
			} else {
				LogUtil.debug("test", "isEditAble isBackPrompt 0=" + editable);
				dismiss();
			}
		}
	}

	// 调用系统相机
	public void takePhoto() {
		// Each capture gets a millisecond-timestamp file name in the temporary photo directory.
		// The path is kept in takenPhotoPath because the camera writes to EXTRA_OUTPUT and does
		// not return a path.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		String dirPath = AppConfig.APP_DIR + "/ImageCache/TakeTempPhoto_PRModify";
		File mPhotoFile = new File(dirPath, "" + System.currentTimeMillis()
				+ ".jpg");
		if (!mPhotoFile.exists()) {
			mPhotoFile.getParentFile().mkdirs();
		} else {
			if (mPhotoFile.exists()) {
				mPhotoFile.delete();
			}
		}
		takenPhotoPath = mPhotoFile.getPath();
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mPhotoFile));
		startActivityForResult(intent, 0);
	}

	private String takenPhotoPath = "";
	
	@Override
	protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
		super.onFragmentResult(requestCode, resultCode, data);
		
		switch (requestCode) {

		case PhotoFragment.REQUEST_CODE_SELECT:
			// A non-empty pick replaces imageItems with the new selection followed by
			// cachedFileItems. For example, 3 picked and 2 cached give 5 items. An empty pick
			// keeps the current list and only refreshes the count.
			if (resultCode == Activity.RESULT_OK) {
				//将返回来的序列化列表转化为集合对象
				pickedFiles = (List<File>) ParcelableUtil.unwrapObject(data.getParcelable("key_result"));
				
				if(pickedFiles.size()==0){
					showToast((Object) "未选择图片");
					//刷新照片数量
					updatePhotoCount(imageItems);
				}else{
					imageItems.clear();
					selectedFileItems.clear();
					for (int i=0;i<pickedFiles.size();i++) {
						FileItem fi=new FileItem();
						fi.sourcePath = pickedFiles.get(i).getAbsolutePath();
						selectedFileItems.add(fi);
					}
					imageItems.addAll(selectedFileItems);
					imageItems.addAll(cachedFileItems);
					//刷新照片数量
					updatePhotoCount(imageItems);
					pickedFiles.clear();
				}
			}
			break;
		case ImageZoomFragment.DELETE_IMAGE_REQUEST:// 图片查看页返回时刷新
			LogUtil.debug("test","case ImageZoomFragment.LOOKIMAGE_REQUESTCODE:// 图片查看页返回时刷新");
			// The viewer may have deleted images, so the list it returns replaces imageItems.
			imageItems = (List<FileItem>) data.getSerializable("image_list");
			if (imageItems != null) {
				updatePhotoCount(imageItems);
			}
			break;
		default:
			break;

		}
	}

	@Override
	public void onActivityResult(int requestTag, int requestCode, Intent data) {
		
		
		// The second parameter carries the result code that is compared with RESULT_OK. Photos are
		// appended until imageItems holds 10, then a toast is shown and the rest are dropped. For
		// example, with 8 already picked and 4 selected, 2 are added and 2 are dropped.
		switch (requestTag) {

		case photoSelectRequestCode:
		
			if (requestCode == Activity.RESULT_OK) {
				if (data != null && data.getExtras() != null) {
					@SuppressWarnings("unchecked")
					List<com.photoselector.a.b> photos = (List<com.photoselector.a.b>) data
							.getExtras().getSerializable("photos");
					if (photos != null && !photos.isEmpty()) {
						for (com.photoselector.a.b photo : photos) {
							FileItem f=new FileItem();
							f.sourcePath = photo.a();
							if(imageItems.size()>=10){
								showToast((Object) "图片张数已超限制,最多可选10张");
								break;
							}
							imageItems.add(f);
						}
						updatePhotoCount(imageItems);
						onResume();
					}
				}
			}
			break;
		default:
			break;
		}
	}

	private boolean showPhotosRequested;
	private boolean backPromptHandled = false;

	private UploadListener uploadListener = new PendingRectifyPatrolUploadListener(this);

	int contentCount = 0;


	@Override
	public void onClick(View arg0) {
		
		CommonUtils.hideKeyboardForView(arg0, true);
		
		switch (arg0.getId()) {
		
		case R.id.prmUploadedPhotos:
			// selfRecordModel is set only when the case 23 detail reply arrives, so this button
			// does nothing before that.
			if (selfRecordModel == null) {
				break;
			}
			if (networkHelper.isNetworkAvailable()) {
				requestHelper.getDetailSelfRecordImgBefore(selfRecordModel.getBelongedTo(),
						selfRecordModel.getCheckNumber(),
						selfRecordModel.getItemCodes(),"1");
			} else {
				showNetworkError();
			}
			break;
		case R.id.prmUploadPhoto:// 上传照片
			Intent intent = new Intent(getActivity(),PhotoSelectorActivity.class);
			intent.putExtra(PhotoSelectorActivity.b, AppConfig.APP_DIR_SUFFIX +"/Images/");
			intent.putExtra(PhotoSelectorActivity.c, "image_");
			startActivityForResult(intent, photoSelectRequestCode);

			break;
		case R.id.prmLookOverUploadedPhoto:
			CommonUtils.hideKeyboardForView(arg0, true);
			// Once photos are marked uploaded, the images come from the server. Before that, the
			// local picks open in the zoom view at position 0, where deletions come back under
			// DELETE_IMAGE_REQUEST.
			if(photosUploaded==true){
				if (selfRecordModel == null) {
					break;
				}
				showPhotosRequested = true;
				requestHelper.getDetailSelfRecordImg(selfRecordModel.getBelongedTo(),selfRecordModel.getCheckNumber(), selfRecordModel.getItemCodes(), "2");
			}else{
				if (imageItems != null&& imageItems.size() > 0) {
					LogUtil.debug("test","查看图片 张数 ="+ imageItems.size());
					Bundle bundle = new Bundle();
					bundle.putSerializable("image_list",(Serializable) imageItems);// 传递对象
					bundle.putInt("current_img_position", 0);
					bundle.putInt("READ_MODE", 0);// 查看模式
					ImageZoomFragment imageZoomFragment = new ImageZoomFragment(imageZoomCallback);
					addFragmentForResult(imageZoomFragment, bundle, ImageZoomFragment.DELETE_IMAGE_REQUEST);
				} else {
					showToast((Object) "请先添加照片！");
				}
			}
			break;
		case R.id.prmSave:
			// After the workflow is created, a second save only shows a notice. Empty text is
			// rejected before the confirmation dialog, whose "是" button goes to
			// PendingRectifyPatrolSubmitCallback.
			if (workflowCreated) {
				new JsAlertDialog(PendingRectifyCompPatrolFragment.this.getActivity(), "提示：", "已上传,请勿重复上传", "知道了", null);
			} else {
				rectifyText = rectifyInput.getText().toString().trim();
				if (rectifyText.equals("")) {
					showToast((Object) "请填写整改情况");
				} else {
					new JsAlertDialog(PendingRectifyCompPatrolFragment.this.getActivity(), "是否保存整改情况?", null,
							"否", null, "是", new PendingRectifyPatrolSubmitCallback(this));
				}
			}
			break;
		case R.id.prmGoBack:
			if (workflowCreated) {
				dismiss();
			} else {
				dismiss();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The static photo lists are cleared here so that selections from an earlier instance do
		// not carry over. initViews must run after setContentLayout because it looks up views in
		// that layout.
		super.onCreate(savedInstanceState);
		LogUtil.error("test", "进入PendingRectifyCompPatrolFragment");
		setTitleBarVisible(true);
		setLeftButtonVisible(true);
		
		getActivity().getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		
		setContentLayout(R.layout.pendingrectifycmodifyfragment);
		networkHelper = NetworkHelper.getInstance(getActivity());

		setLeftButtonText("返回");
		setTitleText("企业巡查待整改");
		setRightButtonImage(R.drawable.gohomepage);
		imageZoomCallback = new PendingRectifyPatrolItemCallback(this);
		imageItems.clear();
		cachedFileItems.clear();
		selectedFileItems.clear();
		initViews();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The result is sent on every destroy, so the caller always receives savedPosition and the
		// final rectifySuccess, whether or not the save went through.
		Bundle bundle = new Bundle();
		// 给定返回值,标注其位置
		bundle.putInt(keyPosition, savedPosition);
		bundle.putBoolean(rectifySuccessKey, rectifySuccess);
		sendResult(saveRequestCode, bundle);
	}

	/**
	 * @apiNote 初始化页面控件
	 */
	private void initViews() {
		// 标题
		titleView = (TextView) findView(R.id.prmTitle);
		//弹出框
		popUpWindowLayout = (LinearLayout) findView(R.id.prm4PopUpWindow);
		
		specificationTitleView = (TextView) findView(R.id.prmSpecificationTitle);
		uploadedPhotosLayout = (RelativeLayout) findView(R.id.prmUploadedPhotos);
		uploadedPhotosLayout.setOnClickListener(this);
		// 检查条目
		specificationBrieflyView = (TextView) findView(R.id.prmSpecificationBriefly);
		// 检查内容
		specificationContentView = (TextView) findView(R.id.prmSpecificationContent);
		// 整改情况文本框
		rectifyInput = (EditText) findView(R.id.prmInputRectify);
		uploadPhotoStatusView = (TextView) findView(R.id.prpmUploadPhotoStatus);

		// 上传照片个数
		photoNumView = (TextView) findView(R.id.prmPhotoNum);

		// 保存
		saveView = (TextView) findView(R.id.prmSave);
		saveView.setOnClickListener(this);

		// 返回重新选择待整改条目
		goBackView = (TextView) findView(R.id.prmGoBack);
		goBackView.setOnClickListener(this);

		// 上传照片按钮
		uploadPhotoLayout = (RelativeLayout) findView(R.id.prmUploadPhoto);
		uploadPhotoLayout.setOnClickListener(this);

		// 查看建筑施工上传照片
		lookOverPhotoLayout=(LinearLayout) findView(R.id.prmLookOverUploadedPhoto);
		lookOverPhotoLayout.setOnClickListener(this);

		imageView = (ImageView) findView(R.id.imageView1);
		addPhotoLayout=(LinearLayout) findView(R.id.ll_addPhoto);
		
		//查看大图标的背景颜色
		uploadPhotoColorView=(TextView) findView(R.id.prmUploadPhotoSetColor);
		
		checkRemarksView=(TextView) findView(R.id.CheckRemarks);
		checkDatetimeView=(TextView) findView(R.id.CheckDatetime);
		
		// initFromArguments runs last because it changes the visibility, text and enabled state of
		// the views found above.
		initFromArguments();
	}

	/**
	 * @initFromArguments 从不同页面跳转的分布处理
	 * */
	private void initFromArguments() {
		// Only the fromSelfCheck route reads ContentId, ContentType and the message model. On any
		// other route contentType stays null and the detail load below is skipped.
		contentStatus = getArguments().getString("ContentStatus");

		if (getArguments().getInt("From") == fromSelfCheck) {
			contentId = getArguments().getString("ContentId");
			contentType = getArguments().getString("ContentType");
			// 从消息点击过来的数据对象
			messageFileModel = (MsgAndFileModel) getArguments().getSerializable(
					"mMsgAndFileModel");

			fromType = fromSelfCheck;

			// The "|" is escaped because split takes a regular expression. For example, "a|b"
			// gives ["a", "b"].
			contentIdParts = contentId.split("\\|");

			LogUtil.debug("test", "项目自查 from "+ getArguments().getInt("From"));
			LogUtil.debug("test", "项目自查 ContentStatus+1 "
					+ getArguments().getString("ContentStatus"));
			if (contentStatus.equals(statusValueThree)) {
				LogUtil.debug("test", "项目自查 ContentStatus "
						+ getArguments().getString("ContentStatus"));
				saveView.setVisibility(View.GONE);
				uploadPhotoStatusView.setText("查看整改时上传照片");
				// 隐藏添加照片区域
				addPhotoLayout.setVisibility(View.GONE);
			}
		}

		LogUtil.debug("test", "项目自查 ContentType " + contentType);
		if (contentType != null && contentType.equals("企业巡查")) {
			if (networkHelper.isNetworkAvailable()) {
				mainHandler.postDelayed(new PendingRectifyPatrolRecordsLoader(this), 300);
			} else {
				showNetworkError();
			}

			LogUtil.debug("test", "企业巡查 " + (messageFileModel == null));
			if ((messageFileModel != null)
					&& (messageFileModel.getContentTitle() != null)) {
				titleView.setText(messageFileModel.getContentTitle());
				LogUtil.debug("test", "企业巡查 " + messageFileModel.getContentTitle());
				specificationTitleView.setVisibility(View.GONE);
				specificationContentView.setText(null);
				// A status of "1" makes the page read-only: input and photo upload are disabled,
				// Save is hidden, and photosUploaded switches the look-over button to fetching
				// server images.
				if (messageFileModel.getContentStatus().equals("1")) {
					uiHandler.sendEmptyMessage(handlerCodeSix);
					photosUploaded = true;
					editable = false;
					rectifyInput.setEnabled(false);
					rectifyInput.setClickable(false);
					saveView.setVisibility(View.GONE);
					findView(R.id.prmUploadPhotoSetColor).setBackgroundResource(
							R.drawable.round_corner_graybg);
					uploadPhotoLayout.setEnabled(false);
					uploadPhotoLayout.setClickable(false);
				}
			}
		}
	}

	private void logDetailAction(String detail) {
		// The status update is sent only when the network is available; otherwise nothing is sent
		// or queued.
		if (isNetworkAvailable()) {
			requestHelper.updateMsgStatus(userInfo.getUserNumber(), contentId,
					AppConfig.MENU_PENDING_RECTIFY_ID, detail);
			LogUtil.debug("test", "ContentId 项目自查= " + contentId);
		}
	}

}
