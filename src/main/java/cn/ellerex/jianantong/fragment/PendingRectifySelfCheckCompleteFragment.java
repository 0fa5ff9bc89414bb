/*
 * Shows one rectification item and its photos, fed by requests to the server. onCreate sets the
 * layout and binds the views. initArguments then reads the Bundle, sends a photo-detail request
 * and posts a delayed loader. Replies come back to onAsyncComplete under a numeric what code; they
 * fill the text views, update the photo count, or pass URL lists to downloadPhotos, and
 * savePhotoFile caches downloaded bytes into downloadedImages for openImageList. Camera and album
 * picks join dataList. The back flow shares exitPending and keyBackClick between handleBackPress
 * and onBackPressed.
 */
package cn.ellerex.jianantong.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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
import cn.ellerex.jianantong.data.model.MsgAndFileModel;
import cn.ellerex.jianantong.data.model.NormLanInspectionEntityModel;
import cn.ellerex.jianantong.data.model.PublicEntityModel;
import cn.ellerex.jianantong.data.model.SelfRecordingEntityModel;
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
import java.util.Arrays;
import java.util.List;

/**
 * Every clickable view bound in bindViews routes its taps to onClick, which dispatches on the view
 * id.
 */
public class PendingRectifySelfCheckCompleteFragment extends
		ProjectBaseFragment implements View.OnClickListener {
	/**
	 * Set to 1 or 2 in onBackPressed; the inner test there repeats the enclosing one, so it comes
	 * out 2 whenever that branch runs.
	 */
	private int backPromptResult;
	/**
	 * Gates the unsaved-work prompt in both handleBackPress and onBackPressed; while false, back
	 * dismisses at once.
	 */
	private boolean isBackPrompt = false;// for isEditAble
	/**
	 * Set when onBackPressed hands a prompt to the base class, so the next back press is swallowed
	 * (returns true) and the flag is cleared.
	 */
	boolean keyBackClick = false;
	
	private TextView titleText;
	private LinearLayout popUpWindowLayout;
	private TextView specificationTitleText;
	RelativeLayout uploadedPhotosLayout;
	private TextView itemNameText;
	private TextView checkContentsText;
	private EditText rectifyInput;
	private TextView photoNumText;
	private TextView saveButton;
	private TextView goBackButton;
	RelativeLayout uploadPhotoLayout;
	private PathCallback imageZoomListener;
	/**
	 * When true, both the title-bar back and the go-back button dismiss without the unsaved-work
	 * checks.
	 */
	private boolean dismissOnBack = false;
	
	private String rectifySuccessKey = "isRectifySuccess";// 整改成功的标志
	/**
	 * Read only in onDestroy, where it is sent along with savedPosition under saveRequestCode.
	 */
	private boolean isRectifySuccess = initialFlag;// 在该界面销毁后发送给前一个界面
	/**
	 * Request code of the result bundle sent from onDestroy.
	 */
	protected static final int saveRequestCode = 292;

	// 该项自查由谁发起
	private int fromType;
	/**
	 * Values of the From argument; only fromSelfCheck turns on the rectified-status handling in
	 * initArguments and the uploaded-photos request in onClick.
	 */
	public static int fromSelfCheck = 0;
	public static int fromCheckPeople = 1;

	/** 记录传入的参数 */
	protected static String keyPosition = "Key_Position";
	protected static String keyDailyInspectModel = "Key_DailyInspectEntityModel";
	protected static String keyNormLanInspectionModel = "Key_NormLanInspectionEntityModel";
	protected static String keyRectifyStatus = "Key_RectifyStatus";
	/** 标志 itemRecodeStatusRectiyied 为整改 */
	public static String statusRectifiedCode = "3";
	
	/** Picker选择的时候的requestCode */
	protected static final int photoSelectRequestCode = 669;
	/** 项目自查模型 */
	private SelfRecordingEntityModel selfRecordingModel;
	private int position;
	
	protected static boolean defaultEnabled = true;
	/**
	 * Static, so it is already set when isRectifySuccess copies it at instance creation.
	 */
	protected static boolean initialFlag = false;

	/** 记录是否查看了上传的照片 */
	private boolean lookedOver = false;
	/**
	 * Makes the first reply of case 24 only show the photo count; later replies of that case and
	 * of case 59 also download. initArguments sets it to true again when it sends its detail
	 * request.
	 */
	private boolean firstLoad = true;
	private MsgAndFileModel msgAndFileModel;
	private NormLanInspectionEntityModel normLanInspectionModel;
	private DailyInspectEntityModel dailyInspectModel;
	LinearLayout uploadedPhotosLookLayout;
	ImageView imageView;

	/**
	 * Sent back under keyPosition in onDestroy.
	 */
	private int savedPosition = 0;


	/**
	 * Photos chosen for this rectification; the camera and album paths stop adding at ten, and a
	 * non-empty list counts as unsaved work for the back prompt.
	 */
	List<FileItem> dataList=new ArrayList<FileItem>();
	/**
	 * Static, so it outlives the fragment; onCreate clears it along with selectedPhotos. Camera
	 * shots are kept here so a picker result in onFragmentResult, which rebuilds dataList, can
	 * append them again.
	 */
	public static List<FileItem> cameraPhotos=new ArrayList<FileItem>();
	public static List<FileItem> selectedPhotos=new ArrayList<FileItem>();
	private List<FileItem> cachedList=new ArrayList<FileItem>();
	/**
	 * Cached files of downloaded photos: downloadPhotos clears it before a new batch,
	 * savePhotoFile appends, and openImageList passes it to the viewer.
	 */
	private List<FileItem> downloadedImages=new ArrayList<FileItem>();
	String contentStatus;
	private String contentIdCompleted;
	String[] contentIdParts;

	PublicEntityModel publicModel;
	/**
	 * The what value sent to handler when the item is not a project self-check.
	 */
	private final int initialWhat = 5;

	int pendingIndex=0;
	/**
	 * Set by handleBackPress just before it calls onBackPressed, so that call goes straight to the
	 * base class; onBackPressed clears it.
	 */
	private boolean exitPending;
	byte[]imageBytes;
	List<File> pickedFiles;
	/**
	 * Built during field initialisation, so getAppContext must return a context as soon as the
	 * fragment is constructed; messages are handled on the main looper.
	 */
	Handler handler = new SelfCheckStatusHandler(PendingRectifySelfCheckCompleteFragment.this,getAppContext().getMainLooper());
	ProgressDialog progressDialog;
	String unusedString;
	private TextView checkRemarksText;
	private TextView checkDatetimeText;

	/** 照片更新数 */
	private void updatePhotoCount(List<FileItem> dataList) {
		// Null and empty lists both show 0; otherwise the label is the list size, e.g. three
		// picked photos show 3.
		if (dataList != null && dataList.size() > 0) {
			photoNumText.setText(String.valueOf(dataList.size()));
		} else {
			photoNumText.setText("0");
		}
	}
	/**
	 * 下载照片
	 */
	private void downloadPhotos(List<String>contentUrl,List<FileItem>imageList) {

		// The maximum equals the number of URLs, e.g. 4 URLs give a bar from 0 to 4; the dialog is
		// not cancellable, so it stays until code dismisses it.
		final ProgressDialog pd=new ProgressDialog(getActivity());
		pd.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pd.setMax(contentUrl.size());
		pd.setTitle("下载中");
		pd.setCancelable(false);
		pd.setProgress(0);
		pd.show();
		// The target list is emptied first, so a repeated request replaces the previous set of
		// images instead of adding to it.
		if (imageList != null&&imageList.size()>0) {
			imageList.clear();
		}

		if (isNetworkAvailable()) {

			for (int i = 0; i < contentUrl.size(); i++) {
				// One task per URL, all sharing the same dialog and target list; with no network
				// the dialog is dismissed again and nothing is started.
				new SelfCheckCompleteImageDownloadTask(PendingRectifySelfCheckCompleteFragment.this,contentUrl,i,pd,imageList).execute();
			}
		} else {
			pd.dismiss();
		}
	}

	// 保存文件到sdcard目录下的ImageCache文件夹下
	void savePhotoFile(byte[] data, int position, List<String> contentIds) {
		// Takes the downloaded bytes and the index of their URL in contentIds; the list is
		// recreated if it was set to null.
		if(downloadedImages==null){
			downloadedImages=new ArrayList<FileItem>();  }

		String imgCachePath=AppConfig.CACHE_DIR + "/ImageCache"+"/ImagePendingRectify";
		File folder = new File(imgCachePath);
		if (!folder.exists()) {
			folder.mkdirs();// mkdir 只能建1级，mkdirs 可建多级嵌套文件夹
		}
		try {
			// The name is the prefix plus everything after the last slash of the URL, e.g.
			// "x/y/p.jpg" becomes ImagePendingRectifyp.jpg; a URL without a slash is used whole,
			// since lastIndexOf gives -1 and substring starts at 0. The same URL overwrites the
			// same file.
			File photoFile = new File(imgCachePath, "ImagePendingRectify"
					+ contentIds.get(position).substring(contentIds.get(position).lastIndexOf("/") + 1)
					);
			if (!photoFile.exists()) {
				photoFile.createNewFile();
			}
			LogUtil.debug("test save path", " save path =" + photoFile);

			BufferedOutputStream bos = new BufferedOutputStream(
					new FileOutputStream(photoFile));
			bos.write(data, 0, data.length);
			bos.flush();
			bos.close();
			System.gc();//通知回收

			// Only a file that exists after writing is added; onResume is then called directly so
			// the runnable it posts runs again.
			if (photoFile.isFile()) {
				downloadedImages.add(new FileItem("","",photoFile.getAbsolutePath(),"",false));
				onResume();
			}
		} catch (IOException e) {
			// A write failure is only printed, and the image is left out of downloadedImages.
			e.printStackTrace();
		}
	}



	/**
	 * Must run after setContentLayout in onCreate so findView can resolve the ids; initArguments
	 * is called last because it writes into the views bound here.
	 */
	private void bindViews() {
		// 标题
		titleText = (TextView) findView(R.id.prmTitle);// 拟整改内容的标题
		popUpWindowLayout = (LinearLayout) findView(R.id.prm4PopUpWindow);
		// 自查规范名称
		specificationTitleText = (TextView) findView(R.id.prmSpecificationTitle);
		uploadedPhotosLayout = (RelativeLayout) findView(R.id.prmUploadedPhotos);
		uploadedPhotosLayout.setOnClickListener(this);
		// 项目自查对应项
		itemNameText = (TextView) findView(R.id.prmSpecificationBriefly);// 规范名称
		// 项目自查内容
		checkContentsText = (TextView) findView(R.id.prmSpecificationContent);
		// 输入整改说明
		rectifyInput = (EditText) findView(R.id.prmInputRectify);
		// The rectification text is display-only here; server replies in cases 18 and 23 fill it.
		rectifyInput.setEnabled(false);
		rectifyInput.setClickable(false);
		uploadStatusText = (TextView) findView(R.id.prpmUploadPhotoStatus);
		photoNumText = (TextView) findView(R.id.prmPhotoNum);
		saveButton = (TextView) findView(R.id.prmSave);
		saveButton.setOnClickListener(this);
		goBackButton = (TextView) findView(R.id.prmGoBack);
		goBackButton.setOnClickListener(this);
		uploadPhotoLayout = (RelativeLayout) findView(R.id.prmUploadPhoto);
		uploadPhotoLayout.setOnClickListener(this);
		uploadedPhotosLookLayout = (LinearLayout) findView(R.id.prmLookOverUploadedPhoto);
		uploadedPhotosLookLayout.setOnClickListener(this);
		imageView = (ImageView) findView(R.id.imageView1);
		addPhotoLayout = (LinearLayout) findView(R.id.ll_addPhoto);
		checkRemarksText = (TextView) findView(R.id.CheckRemarks);
		checkDatetimeText =(TextView) findView(R.id.CheckDatetime);
		initArguments();
	}
	/**
	 * ContentStatus, mMsgAndFileModel and From are read on every path, but ContentId and
	 * ContentType only when From is fromSelfCheck; otherwise contentType stays null and the patrol
	 * branch is taken.
	 */
	@SuppressWarnings("unused")
	private void initArguments() {
		contentStatus = getArguments().getString("ContentStatus");
		msgAndFileModel = (MsgAndFileModel) getArguments().getSerializable("mMsgAndFileModel");
		contentIdCompleted = msgAndFileModel.getContentID();
		LogUtil.debug("test", "contentId4Completed ="+contentIdCompleted);
		if (!contentIdCompleted.isEmpty()) {
			// The content ID holds fields joined by '|', e.g. "A|B|C" gives A, B and C as the
			// three request arguments, so it needs at least three fields.
			String[] completedIdParts = contentIdCompleted.split("\\|");
			if(networkHelper.isNetworkAvailable()){
				LogUtil.debug("test", "获取整改详情 getPendingRectifyOneOfApplication");
				LogUtil.debug("test", "contentId4Completed split ="+Arrays.toString(completedIdParts));
				requestHelper.getDetailSelfRecordImg(completedIdParts[0], completedIdParts[1], completedIdParts[2], "2");
				firstLoad=true;
			} else {
				showNetworkError();
			}
		}


		if (getArguments().getInt("From")==fromSelfCheck) {
			contentId=getArguments().getString("ContentId");
			contentType=getArguments().getString("ContentType");
			msgAndFileModel = (MsgAndFileModel) getArguments().getSerializable("mMsgAndFileModel");
			fromType=fromSelfCheck;
			contentIdParts = contentId.split("\\|");
			LogUtil.debug("test", "项目自查 from "+getArguments().getInt("From"));
			LogUtil.debug("test", "项目自查 ContentStatus+1 "+getArguments().getString("ContentStatus"));

			// Status "3" means already rectified: save is hidden and disabled and the upload entry
			// is greyed out, leaving only viewing.
			if (contentStatus.equals(statusRectifiedCode)) {
				LogUtil.debug("test", "项目自查 ContentStatus "+getArguments().getString("ContentStatus"));
				saveButton.setVisibility(View.GONE);//隐藏保存按钮
				uploadStatusText.setText("查看上传照片");
				View ll=findView(R.id.prmUploadPhotoSetColor);
				ll.setBackgroundResource(R.drawable.round_corner_graybg);
				uploadPhotoLayout.setEnabled(false);
				uploadPhotoLayout.setClickable(false);
				rectifyInput.setEnabled(false);
				rectifyInput.setClickable(false);
				saveButton.setEnabled(false);
				saveButton.setClickable(false);
				saveButton.setBackgroundResource(R.drawable.round_corner_graybg);//设置保存按钮背景颜色
			}
		}
		LogUtil.debug("test", "项目自查 ContentType "+contentType);
		String selfCheckMsg="项目自查";
		// Compared with the literal label; a null type falls into the patrol branch.
		if (contentType!=null&&contentType.equals(selfCheckMsg)) {//项目自查
			if(networkHelper.isNetworkAvailable()){
				mainHandler.postDelayed(new CompleteSelfCheckRecordsLoader(this), 300);
			} else {
				showNetworkError();
			}


			LogUtil.debug("test", "项目自查 "+String.valueOf(msgAndFileModel==null));
			// The title replaces the specification header, which is hidden, and the content text
			// is cleared.
			if (msgAndFileModel!=null) {
				if (null!=(msgAndFileModel.getContentTitle())) {
					titleText.setText(msgAndFileModel.getContentTitle());
					LogUtil.debug("test", "项目自查 "+msgAndFileModel.getContentTitle());
					specificationTitleText.setVisibility(View.GONE);
					checkContentsText.setText(null);
				}
			}

		} else {
			handler.sendEmptyMessage(initialWhat);


			titleText.setText(msgAndFileModel.getContentTitle());

			if(networkHelper.isNetworkAvailable()){
				mainHandler.postDelayed(new CompletePatrolRecordsLoader(this), 300);
			} else {
				showNetworkError();
			}


		}
	}

	/**
	 * Opens the viewer at the first image in read mode 1; its return arrives in onFragmentResult
	 * under LOOK_IMAGE_REQUEST, which only logs.
	 */
	final void openImageList(){
		Bundle args = new Bundle();
		args.putSerializable("image_list",(Serializable) downloadedImages);
		int index = 0;
		args.putInt("current_img_position", index);
		args.putInt("READ_MODE",1);
		addFragmentForResult(new ImageZoomFragment(imageZoomListener),
				args, ImageZoomFragment.LOOK_IMAGE_REQUEST);
	}

	// 自定义返回的事件
	private void handleBackPress() {
		// Unsaved work means at least one photo in dataList or non-blank rectification text;
		// without it, or with isBackPrompt false, the fragment is dismissed directly.
		if (((dataList!=null&&dataList.size() != 0) || !rectifyInput.getText()
				.toString().trim().equals(""))) {
			if (isBackPrompt) {// 是否需要提示保存
				if(networkHelper.isNetworkAvailable()){
					if (((dataList!=null&&dataList.size() != 0) || !rectifyInput.getText()
							.toString().trim().equals(""))
							&& isBackPrompt) {
						setBackPromptEnabled(true);
						setBackPromptMessage("当前操作未完成，确认退出?");
						// With exitPending set, the following onBackPressed call goes straight to
						// the base class handling with the prompt message set above.
						exitPending = true;
						onBackPressed();
					} else {
						dismiss();
					}
					// Cleared again after the call returns, so a later system back press takes the
					// full path in onBackPressed.
					exitPending = false;
				} else {
					setBackPromptMessage("当前操作未完成，确认退出?");
					exitPending = true;
					onBackPressed();
				}
			} else {
				LogUtil.debug("test", "isEditAble isBackPrompt 0="
						+ isBackPrompt);
				dismiss();// 直接返回
			}
		} else {
			LogUtil.debug("test",
					"isEditAble isBackPrompt 0=" + isBackPrompt);
			dismiss();// 直接返回
		}
	}

	@Override
	public void onLoadData() {
		// Loading is marked finished right after the base call; the data itself arrives through
		// the requests started in initArguments.
		super.onLoadData();
		finishLoading();
	}

	@Override
	protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
		super.onFragmentResult(requestCode, resultCode, data);
		switch (requestCode) {
			case ImageZoomFragment.LOOK_IMAGE_REQUEST:// 图片查看页返回时刷新(不删除的情况)
				LogUtil.debug("test","case ImageZoomFragment.LOOKIMAGE_REQUESTCODE_ONLYREAD:// 图片查看页返回时刷新(不删除的情况)");
				break;
			case ImageZoomFragment.DELETE_IMAGE_REQUEST:// 图片查看页返回时刷新(可删除的情况)
				LogUtil.debug("test","case ImageZoomFragment.LOOKIMAGE_REQUESTCODE:// 图片查看页返回时刷新(可删除的情况)");
				// Only the count is refreshed, and only for a non-empty list.
				if (dataList != null && dataList.size() > 0) {
					updatePhotoCount(dataList);
					LogUtil.debug("test", "Pending js (mDataList != null && mDataList.size() > 0)");
				}
				break;
			case PhotoFragment.REQUEST_CODE_SELECT:
				if (resultCode == Activity.RESULT_OK) {
					// The picker returns a list of files wrapped in a Parcelable under key_result.
					pickedFiles = (List<File>) ParcelableUtil
							.unwrapObject(data.getParcelable("key_result"));
					if (pickedFiles.size()!=0) {
						// A non-empty pick replaces earlier selections: dataList is rebuilt as the
						// new picks followed by all camera shots, e.g. 2 picks and 1 shot give a
						// count of 3. This path has no ten-photo cap.
						dataList.clear();
						selectedPhotos.clear();
						for (int i=0;i<pickedFiles.size();i++){
							FileItem file=new FileItem();
							file.sourcePath=pickedFiles.get(i).getAbsolutePath();
							selectedPhotos.add(file);
						}
						dataList.addAll(selectedPhotos);
						dataList.addAll(cameraPhotos);
						updatePhotoCount(dataList);
						pickedFiles.clear();
					}else  {
						showToast("未选择图片");
						updatePhotoCount(dataList);
					}
				}

				break;
		}
	}

	@Override
	public boolean onBackPressed() {
		// The return value tells the caller whether the press was consumed. Checks run in order: a
		// swallowed follow-up press, a pending exit from handleBackPress, then the unsaved-work
		// test.
		boolean res;
		if (keyBackClick) {
			keyBackClick = false;
			res = true;
		}else {
			if (exitPending) {
				exitPending = false;
				res=super.onBackPressed();
			}else {
				if (((dataList!=null&&dataList.size() != 0) || !rectifyInput.getText()
						.toString().trim().equals(""))
						&& isBackPrompt) {
					if (networkHelper.isNetworkAvailable()) {
						if (((dataList!=null&&dataList.size() != 0) || !rectifyInput.getText()
								.toString().trim().equals(""))
								&& isBackPrompt) {
							setBackPromptMessage("当前操作未完成，确认退出?");
							backPromptResult = 2;
						} else {
							backPromptResult = 1;
						}
						if (backPromptResult == 1) {
							LogUtil.debug("test", "keyBackClick == false");
							setBackPromptEnabled(false);
							res = false;
						} else {
							// keyBackClick makes the next press return true without further
							// checks.
							setBackPromptEnabled(true);
							keyBackClick = true;
							exitPending = false;
							res=super.onBackPressed();
						}
					} else {
						setBackPromptMessage("当前操作未完成，确认退出?");
						setBackPromptEnabled(true);
						exitPending = false;
						keyBackClick = true;
						res=super.onBackPressed();
					}
				} else {
					LogUtil.debug("test",
							"isEditAble isBackPrompt 1=" + isBackPrompt);
					// With no unsaved work or no prompt, the fragment is dismissed and false
					// returned.
					exitPending = false;
					dismiss();// 直接返回
					res = false;
				}
			}

		}
		return res;
	}

	/**
	 * Title-bar back behaves like the go-back button in onClick.
	 */
	@Override
	public void onLeftBackClick() {
		if (dismissOnBack) {
			dismiss();
		} else {
			handleBackPress();
		}
	}
	/**
	 * Starts the system camera writing to a new file named by the current time in milliseconds.
	 * The path is kept in cameraPhotoPath because the result Intent is not used to find the file;
	 * onActivityResult reads it back under CAMERA_REQUEST_CODE.
	 */
	public void takePhoto() {
		//系统常量， 启动相机的action
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		//保存图片的路径
		File file = new File(AppConfig.CACHE_DIR + "/ImageCache"+"/TakeTempPhoto_PRModify", System.currentTimeMillis()+ ".jpg");
		//判断文件夹是否存在，不存在，则创建
		if (!file.exists()) {
			// A fresh timestamped name normally does not exist yet, so this branch mainly makes
			// sure the folder exists.
			file.getParentFile().mkdirs();
		} else {
			//判断文件是否存在，存在就删除
			if (file.exists()) {
				file.delete();
			}
		}
		cameraPhotoPath =file.getPath();
		// 把拍摄的照片保存到指定文件夹
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
		startActivityForResult(intent, CAMERA_REQUEST_CODE);
	}

	/**
	 * Empty until takePhoto runs; an empty path makes the camera result be ignored.
	 */
	private String cameraPhotoPath="";

	/**
	 * Value 0, distinct from photoSelectRequestCode 669.
	 */
	private static final int CAMERA_REQUEST_CODE =0;//拍照的requestCode
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case CAMERA_REQUEST_CODE:
				// The shot is dropped when ten photos are already held, the camera was cancelled,
				// or no path was stored.
				if (dataList.size()<10&&resultCode == Activity.RESULT_OK
						&& !TextUtils.isEmpty(cameraPhotoPath)) {
					FileItem file=new FileItem();
					file.sourcePath=cameraPhotoPath;
					LogUtil.debug("test", "拍照了 path ="+cameraPhotoPath);
					cameraPhotos.add(file);
					dataList.add(file);
					updatePhotoCount(dataList);
					onResume();
				}
				break;
		//相册
			case photoSelectRequestCode:
				if (resultCode == Activity.RESULT_OK && null != data && data.getExtras() != null) {
					// The a() of each entry gives the file path used for the new item.
					List<com.photoselector.a.b> photos = (List<com.photoselector.a.b>) data.getExtras().getSerializable("photos");
					if (photos != null && !photos.isEmpty()) {
						for (com.photoselector.a.b photo : photos) {
							FileItem file=new FileItem();
							file.sourcePath=photo.a();
							// Checked before each add, so dataList ends with at most ten items;
							// e.g. with 8 held and 4 picked, two are added and the toast shows
							// once.
							if (dataList.size()>=10) {
								showToast("图片张数已超限制,最多可选10张");
								break;
							}
							dataList.add(file);
						}
					// The count update and onResume run only when the picker returned at least one
					// entry.
					updatePhotoCount(dataList);
					onResume();
					}
				}
				break;
			
		}
	}

	private String contentId;
	private String contentType;
	@Override
	public void onAsyncComplete(int what, Object result) {
		super.onAsyncComplete(what, result);
		// A null result from any request shows the request-failed toast and skips the dispatch.
		if (result==null){
			showToast(R.string.request_failed);
		}else
			switch (what){
				case 24:{
					LogUtil.debug("dev", result.toString());
					final List<PublicEntityModel> list = XmlBinder.parseList(result,PublicEntityModel.class);
					// Success is judged from the first entry only; the MESSAGE of each entry is
					// taken as a photo URL, and the count shown is the number of entries.
					if (list.size()>0){
						if (list.get(0).isSUCCESS()){
							List<String>contentIds=new ArrayList<String>();
							for (int i=0;i<list.size();i++){
								contentIds.add(list.get(i).getMESSAGE());
							}
							photoNumText.setText(String.valueOf(list.size()));
							if (!firstLoad) {
								downloadPhotos(contentIds, downloadedImages);
							}

						}else {
							showToast("暂无照片可显示");
						}
					}
					// Set after every non-null reply of this case, whatever the outcome, so only
					// the first one skips the download.
					firstLoad = false;
					break;
				}
				case 18:// 待整改 获取 整改详情 和 照片数量
					LogUtil.debug("test",
							"待整改 获取 整改详情 和 照片数量 ="
									+ "" + result);
					PublicEntityModel rectifyDetail = XmlBinder.parseObject(result,
							PublicEntityModel.class);

					// Fills the rectification text from MESSAGE; the photo count from
					// RETURN_RESULT is applied only after the user has tapped the look-over entry,
					// which sets lookedOver.
					if (rectifyDetail != null && rectifyDetail.isSUCCESS()) {
						rectifyDetail.getRETURN_RESULT();
						if (!(rectifyDetail.getMESSAGE().isEmpty())) {
							rectifyInput.setText(rectifyDetail.getMESSAGE());// 整改详情
						}else {
							rectifyInput.setText("");
						}
						if ((!rectifyDetail.getRETURN_RESULT().isEmpty()) && lookedOver) {
							photoNumText.setText(String.valueOf(rectifyDetail
									.getRETURN_RESULT()));

						}
					} else {
						Log.d("test", " entityModel. not Success "
								+ "待整改 获取 整改详情 和 照片数量 ="
								+ "" + result);
					}
					break;
				case 59:{
					// Same as case 24 but leaves the count and firstLoad untouched, so it
					// downloads only after a case 24 reply has arrived.
					final List<PublicEntityModel> list = XmlBinder.parseList(result,PublicEntityModel.class);
					if (list.size()>0){
						if (list.get(0).isSUCCESS()){

							List<String>contentIds=new ArrayList<String>();
							for (int i=0;i<list.size();i++){
								contentIds.add(list.get(i).getMESSAGE());
							}
							if (!firstLoad) {
								downloadPhotos(contentIds, downloadedImages);
							}

						}else {
							showToast("暂无照片可显示");
						}
					}
					break;
				}
				case 19:// 待整改 获取 整改详情 和 照片url
					LogUtil.debug("test", "待整改 获取 整改详情 和 照片url=" + result);
					final List<PublicEntityModel> list = XmlBinder.parseList(result,
							PublicEntityModel.class);
					// URLs come from the RETURN_RESULT of every entry, with no success check.
					List<String>contentIds=new ArrayList<String>();
					for (int i=0;i<list.size();i++){
						contentIds.add(list.get(i).getRETURN_RESULT());

					}
					if (contentIds.size() > 0) {
						downloadPhotos(contentIds, downloadedImages);
					}
					break;
				case 21:{
					List<PublicEntityModel> fileInfoRectify = XmlBinder.parseList(result, PublicEntityModel.class);

					if (fileInfoRectify != null && fileInfoRectify.size() > 0) {

						List<String> idRectifys = new ArrayList<String>();
						for (PublicEntityModel file : fileInfoRectify) {
							// An entry counts only when it succeeded and its RETURN_RESULT is
							// non-empty and lacks the no-picture text; every other entry shows its
							// own toast.
							if (file.isSUCCESS() && (!file.getRETURN_RESULT().contains("没有图片") && !file.getRETURN_RESULT().isEmpty())) {
								idRectifys.add(file.getRETURN_RESULT());
								LogUtil.debug("test","整改大图标 查看检查人员检查时拍摄的照片"+file.getRETURN_RESULT());
							}else {
								showToast("无图片");
							}
						}
						// 进行网络加载图片
					if (idRectifys!=null&&idRectifys.size()>0) {
						downloadPhotos(idRectifys, downloadedImages);
					}
					}
					break;
				}
				case 23:
					LogUtil.debug("test", "result WHAT_GETPENDINGRECIFYDETAILSELFRECORDS = "+result);
					// Stores the record that onClick needs for its photo requests; the trim calls
					// require remarks and date to be non-null.
					selfRecordingModel = XmlBinder.parseObject(result,SelfRecordingEntityModel.class);
					itemNameText.setText(selfRecordingModel.getItemName());//规范名称
					checkContentsText.setText(selfRecordingModel.getCheckContents());
					rectifyInput.setText(selfRecordingModel.getRectification());
					checkRemarksText.setText(selfRecordingModel.getCheckRemarks().trim());
					checkDatetimeText.setText(selfRecordingModel.getCheckDatetime().trim());
					break;

				default:
					break;
			}
	}
	private LinearLayout addPhotoLayout;

	@Override
	public void onClick(View view) {
		CommonUtils.hideKeyboardForView(view, true);
		int id = view.getId();
		switch (id) {
			case R.id.prmUploadedPhotos:
				if (networkHelper.isNetworkAvailable()) {
					// fromType 0 is fromSelfCheck; other sources send no request here. The last
					// argument is "1", where the look-over button passes "2".
					if (fromType==0) {
						if (null!=selfRecordingModel) {
							requestHelper.getDetailSelfRecordImg(selfRecordingModel.getBelongedTo(), selfRecordingModel.getCheckNumber(), selfRecordingModel.getItemCodes(), "1");
							LogUtil.debug("test", "pending mApiProject.getDetailSelfRecordImg(");
						}
					}
				}else {
					showNetworkError();
				}

				break;
			case R.id.prmUploadPhoto:// 上传照片
				//进入相册 PhotoSelectorActivity
				Intent intent = new Intent(getActivity(), PhotoSelectorActivity.class);
				//图片路径
				intent.putExtra(PhotoSelectorActivity.b, AppConfig.APP_DIR_SUFFIX+"/Images/");
				//前缀
				intent.putExtra(PhotoSelectorActivity.c, "image_");
				// The picker's result comes back to onActivityResult under photoSelectRequestCode.
				startActivityForResult(intent, photoSelectRequestCode);
				break;
			case R.id.prmLookOverUploadedPhoto:
				CommonUtils.hideKeyboardForView(view, true);
				// Enables the photo count update in case 18.
				lookedOver = true;//按了这个按钮
				// Nothing is requested until case 23 has loaded selfRecordingModel.
				if (null != selfRecordingModel) {
					requestHelper.getDetailSelfRecordImg(selfRecordingModel.getBelongedTo(), selfRecordingModel.getCheckNumber(), selfRecordingModel.getItemCodes(), "2");
				}
				break;
			case R.id.prmGoBack:
				if (dismissOnBack) {
					dismiss();
				} else {
					handleBackPress();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Order matters: the layout is set before bindViews looks up views, and networkHelper is
	 * created before initArguments checks the network.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtil.error("test", "进入PendingRectifySelfCheckCompleteFragment");
		setTitleBarVisible(true);
		setLeftButtonVisible(true);
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setContentLayout(R.layout.pendingrectifycmodifyfragment);
		networkHelper = NetworkHelper.getInstance(getActivity());
		setLeftButtonText("返回");
		setTitleText("项目自查整改完成");
		setRightButtonImage(R.drawable.gohomepage);
		imageZoomListener = new SelfCheckNoOpStringCallback(this);
		// The static photo lists would otherwise keep entries from an earlier instance.
		dataList.clear();
		cameraPhotos.clear();
		selectedPhotos.clear();
		bindViews();
	}

	/**
	 * Reports the position and success flag back to the previous fragment each time this one is
	 * destroyed.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		Bundle bundle = new Bundle();
		bundle.putInt(keyPosition, savedPosition);
		bundle.putBoolean(rectifySuccessKey, isRectifySuccess);//发送标志给前一个Fragment
		sendResult(saveRequestCode, bundle);
	}

	private NetworkHelper networkHelper;
	/**
	 * Bound in bindViews; its label changes to the view-uploaded-photos text for rectified items.
	 */
	TextView uploadStatusText;

	@Override
	public void onResume() {
		super.onResume();
		// Queued on the image view's message queue rather than run at once; savePhotoFile and the
		// photo result paths call onResume directly to repeat it.
		imageView.post(new PopupAnchorLayoutRunnable(this));

	}

}
