/*
 * Runs a screen where the user picks a check item and content, chooses whether rectification is
 * needed and by which date, types notes, attaches photos and saves a self-check record. Profiles
 * requested in onCreate come back in onAsyncComplete under token 53 and fill profiles and
 * itemNames; selectedIndex then picks which profile's fields uploadRecord sends. Saving goes
 * through uploadPhotos, which shows a blocking dialog and either hands the photo files to
 * UploadTask or, with no photos, calls uploadRecord at once. The token 54 reply closes that dialog
 * and posts a success or failure code to handler. Photos live in the instance list photoItems and
 * the static lists capturedFiles and pickedFiles, which onCreate clears before building views.
 */
package cn.ellerex.jianantong.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.config.AppConfig;
import cn.ellerex.jianantong.data.adapter.PublishGridAdapter;
import cn.ellerex.jianantong.data.model.FileItem;
import cn.ellerex.jianantong.data.model.ProjectContentProfileEntityModel;
import cn.ellerex.jianantong.data.model.PublicEntityModel;
import cn.ellerex.jianantong.dialog.JsAlertDialog;
import cn.ellerex.jianantong.http.upload.UploadListener;
import cn.ellerex.jianantong.http.upload.UploadTask;
import cn.ellerex.jianantong.json.XmlBinder;
import cn.ellerex.jianantong.utils.GridViewUtils;
import cn.ellerex.jianantong.utils.LogUtil;
import cn.ellerex.jianantong.utils.NetworkHelper;
import cn.ellerex.jianantong.utils.ParcelableUtil;

import com.photoselector.a.b;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One onClick switch serves each clickable view that initViews registers, so a new clickable view
 * needs both a registration there and a case here.
 */
public class ProjectSelfCheckAddFragment extends ProjectBaseFragment
		implements View.OnClickListener {
	private TextView titleView;
	TextView firstProjectView;
	private RelativeLayout spareLayout;
	private LinearLayout chooseNameLayout;
	private LinearLayout chooseContentLayout;
	private RelativeLayout pendingRectifyLayout;
	GridView photoGrid;
	TextView chooseContentView;
	TextView keyWordView;
	TextView detailView;
	TextView rectifyDateView;
	private TextView saveResultView;
	private TextView goBackView;
	private ImageButton topLeftButton;
	private ImageButton topRightButton;
	private ImageButton bottomLeftButton;
	private ImageButton bottomRightButton;
	private ImageButton centerButton;
	RelativeLayout rectifyLayout;
	TextView isRectifyView;
	EditText notesInput;
	/**
	 * Request code for the camera intent started in takePhoto; onActivityResult matches it to add
	 * the captured file.
	 */
	private static final int defaultCode = 0;
	private PublishGridAdapter photoAdapter;
	private ProgressDialog progressDialog;
	String[] itemNames;
	String[] contentNames;
	PopupWindow namePopup;
	PopupWindow contentPopup;
	/**
	 * Tracks whether onClick last opened the item-name popup, so the next tap on that row
	 * dismisses it instead of building another.
	 */
	boolean namePopupShown;
	/**
	 * Index into profiles of the chosen item; uploadRecord reads ItemCodes, ItemName,
	 * CheckContents and VersionNum from that entry, so profiles must hold at least selectedIndex +
	 * 1 entries when saving.
	 */
	int selectedIndex;
	/**
	 * Starts empty so the size check in onClick works before token 53 arrives; onAsyncComplete
	 * then replaces the whole list.
	 */
	List<ProjectContentProfileEntityModel> profiles = new ArrayList<ProjectContentProfileEntityModel>();
	/**
	 * Files returned by the picker fragment; the back logic treats null or empty as nothing to
	 * lose.
	 */
	List<File> resultFiles;
	/**
	 * Only clearImages reads it, returning early while it is empty.
	 */
	List<File> imageFiles;
	/**
	 * Backing list of photoAdapter; the grid shows whatever is here after refreshGrid, and the
	 * order gives each photo's OrderID in uploadRecord.
	 */
	List<FileItem> photoItems = new ArrayList<FileItem>();
	/**
	 * Static, so it outlives this instance; holds camera shots and is appended after the picked
	 * files whenever a picker result rebuilds photoItems.
	 */
	public static List<FileItem> capturedFiles = new ArrayList<FileItem>();
	/**
	 * Static list that onFragmentResult clears and refills from each picker result before copying
	 * it into photoItems.
	 */
	public static List<FileItem> pickedFiles = new ArrayList<FileItem>();

	/**
	 * What codes posted to handler after the save reply: success when the parsed entity reports
	 * SUCCESS, fail otherwise.
	 */
	static final int saveSuccessWhat = 291;
	static final int saveFailWhat = 292;
	/**
	 * Cleared when a tap on the name row dismisses an open content popup.
	 */
	boolean contentPopupReset;

	private SelfCheckItem projectInfo;

	int popupWidth;

	/**
	 * Set by handleBack just before it calls onBackPressed, which then defers straight to the base
	 * class instead of running its own checks.
	 */
	boolean exitConfirmed;
	/**
	 * Holds 1 when onBackPressed found nothing to lose and 2 when it must prompt; it is only read
	 * within that same call.
	 */
	int keyBackState;
	/**
	 * Set when onBackPressed has armed the exit prompt; the next call only clears it and returns
	 * true, absorbing that press.
	 */
	boolean backPending;
	/**
	 * When false, uploadRecord sends an empty RectificationDate instead of the date shown on
	 * screen.
	 */
	boolean rectifyEnabled = true;

	private NetworkHelper pageHelper;

	Handler handler;

	/**
	 * Listener given to the UploadTask created in uploadPhotos.
	 */
	private UploadListener uploadCallback = new SelfCheckUploadListener(
			ProjectSelfCheckAddFragment.this);

	/**
	 * Set in takePhoto before the camera starts and read when its result returns; an empty value
	 * means no photo is added.
	 */
	private String capturedPath = "";// 拍照路径
	/**
	 * Request code for the gallery result, whose extras carry a serializable "photos" list.
	 */
	protected static final int REQUEST_PHOTO_SELECTOR = 669;
	PathCallback layoutObserver;

	// 上传照片到服务器
	final void uploadPhotos() {
		// The dialog is shown before anything else and cannot be cancelled, so it stays until
		// onAsyncComplete dismisses it on the save reply or a failed request.
		showSavingDialog();
		if (photoItems.size() > 0) {
			JSONObject jsonObject = new JSONObject();
			try {
				// uploadRecord builds each ImgUrl from these same two folder names, so changing
				// either here means changing it there too.
				jsonObject.put("FileModule", "projectinspect");
				jsonObject.put("FileType", "imgaes");
				// One slot per photo, filled from each item's source path in grid order, so file k
				// is the k-th photo shown.
				File[] uploadfileArray = new File[photoItems.size()];
				UploadTask uploadTask = new UploadTask();
				uploadTask.setListener(uploadCallback);
				if (photoItems != null && photoItems.size() > 0) {
					for (int k = 0; k < photoItems.size(); k++) {
						uploadfileArray[k] = new File(
								photoItems.get(k).getSourcePath());
						LogUtil.debug("test",
								"s上传 =" + photoItems.get(k).getSourcePath());
					}
					LogUtil.debug("test", "uploadfileArray 大小 ="
							+ uploadfileArray.length);
					// With photos, this method does not call uploadRecord itself; the upload runs
					// with uploadCallback as its listener.
					uploadTask.upload(
							"http://www.upload.example/api/UploadFileService.svc/uploadimg",
							uploadfileArray, jsonObject);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// With no photos there is nothing to upload, so the record is sent at once with null maps,
		// which uploadRecord never reads because its loop does not run.
		if (photoItems.size() == 0) {
			uploadRecord(null, null);
		}
	}

	private void showSavingDialog() { // 显示 正在保存 提示框
		// Each call creates a new dialog and replaces the reference, so onAsyncComplete can only
		// dismiss the latest one.
		progressDialog = new ProgressDialog(getActivity());
		progressDialog.setTitle("稍等，正在保存！");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCancelable(false);
		progressDialog.show();
	}

	private void showDatePicker() {
		// Opens on today's date; Calendar.MONTH is zero-based, as DatePickerDialog expects, so
		// March is passed as 2.
		Calendar now = Calendar.getInstance();
		int year = now.get(Calendar.YEAR);
		int month = now.get(Calendar.MONTH);
		int day = now.get(Calendar.DATE);
		System.out.println("DDDDDDDD:" + day);
		DatePickerDialog dialog = new DatePickerDialog(getActivity(),
				new SelfCheckDateSetListener(ProjectSelfCheckAddFragment.this),
				year, month, day);
		dialog.show();
	}

	private void handleBack() {
		// Leaves without asking only when no notes were typed and no picked files remain. The
		// same grouping is used in onKeyBack.
		if (notesInput.getText().toString().equals("")
				&& (resultFiles == null || resultFiles.size() == 0)) {
			finishWithResult();
		} else if (!pageHelper.isNetworkAvailable()) {
			setBackPromptEnabled(true);
			setBackPromptMessage("当前操作未完成，确认退出?");
			exitConfirmed = true;
			onBackPressed();
		} else if (notesInput.getText().toString().equals("")
				&& (resultFiles == null || resultFiles.size() == 0)) {
			finishWithResult();
		} else {
			// Online with unsaved input, the same prompt path runs as when offline.
			setBackPromptEnabled(true);
			setBackPromptMessage("当前操作未完成，确认退出?");
			exitConfirmed = true;
			onBackPressed();
		}
	}

	/**
	 * Reports RESULT_OK to the caller and then dismisses this fragment, whether or not anything
	 * was saved.
	 */
	private void finishWithResult() {
		finishWithResult(Activity.RESULT_OK);
		dismiss();
	}

	/**
	 * Always empties the static camera list, but clears photoItems and notifies the adapter only
	 * when photos exist; pickedFiles is left as it is.
	 */
	final void clearPhotos() {
		capturedFiles.clear();
		if (photoItems.size() > 0) {
			photoItems.clear();
			photoAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * A null token is ignored; HIDE_NOT_ALWAYS does not close a keyboard that was forced open.
	 */
	void hideKeyboard(IBinder token) {
		if (token != null) {
			InputMethodManager im = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			im.hideSoftInputFromWindow(token,
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * mapName and mapExt are keyed by photo index as a string ("0", "1", …). Both must be non-null
	 * whenever photoItems is not empty, or the lookups below throw. Index i gives OrderID i + 1;
	 * for example, the third photo gets OrderID 3.
	 */
	void uploadRecord(Map<String, String> mapName,
			Map<String, String> mapExt) {
		JSONArray jsArray = new JSONArray();
		try {
			if (photoItems != null) {
				for (int i = 0; i < photoItems.size(); i++) {
					JSONObject imageObj = new JSONObject();
					// ImgUrl is the folder path plus the stored name and extension; name abc and
					// extension jpg at index 0 give Upload/imgaes/projectinspect/abc.jpg.
					imageObj.put("ImgUrl", "Upload/imgaes/projectinspect/"
							+ mapName.get(String.valueOf(i)) + "."
							+ mapExt.get(String.valueOf(i)));
					imageObj.put("FilmingLocations", "");
					imageObj.put("OrderID", i + 1);
					imageObj.put("ImgType", "检查时的照片");
					LogUtil.debug("cgy+json=", imageObj.toString());
					jsArray.put(imageObj);
				}
			}
			JSONObject jsonObject = new JSONObject();
			// projectInfo supplies BelongedTo, RecordNumber and ProjectName, so it must have come
			// in the fragment arguments before saving.
			jsonObject.put("BelongedTo", projectInfo.getDescription());
			jsonObject.put("RecordNumber", projectInfo.getCode());
			// CheckNumber joins the user date and the project code with an underscore, so date D
			// and code C give D_C.
			jsonObject.put("CheckNumber", userInfo.getUserDate()
					+ "_" + projectInfo.getCode());
			jsonObject.put("ItemCodes", profiles.get(selectedIndex)
					.getItemCodes());
			jsonObject.put("ItemName",
					profiles.get(selectedIndex).getItemName());
			jsonObject.put("CheckContents", profiles.get(selectedIndex)
					.getCheckContents());
			jsonObject.put("VersionNum",
					profiles.get(selectedIndex).getVersionNum());
			jsonObject.put("CheckDatetime", userInfo.getUserDate());
			// Sends the yes/no text currently shown in isRectifyView, trimmed.
			jsonObject.put("IsSetRectification", isRectifyView.getText()
					.toString().trim());
			if (rectifyEnabled) {
				jsonObject.put("RectificationDate", rectifyDateView.getText()
						.toString());
			} else {
				jsonObject.put("RectificationDate", "");
			}
			jsonObject.put("Rectification", "");
			jsonObject.put("CheckRemarks", notesInput.getText().toString());
			jsonObject.put("UploadMans", userInfo.getUserId());
			jsonObject.put("Remarks", "");
			jsonObject.put("ProjectName", projectInfo.getLabel());
			jsonObject.put("CheckType", AppConfig.APP_TYPE);
			jsonObject.put("SelfRecordImg", jsArray);
			LogUtil.debug("test", "上传" + jsonObject.toString());

			// The reply arrives later in onAsyncComplete; a JSONException thrown earlier means
			// nothing is sent.
			requestHelper.checkProjectSelfCheck(jsonObject.toString());
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Requests the content profiles for the self-check category; the reply, parsed under token 53,
	 * fills profiles and itemNames.
	 */
	private void reportPageView() {
		requestHelper.getProjectContentProfile("项目自查");
	}

	/**
	 * Must run after setContentLayout, since every lookup goes through findView on the inflated
	 * layout.
	 */
	private void initViews() {
		titleView = (TextView) findView(R.id.pscaProjectSelfCheckTitle);
		firstProjectView = (TextView) findView(R.id.pscafirstProject);
		chooseContentView = (TextView) findView(R.id.pscaChooseProjectContent);
		keyWordView = (TextView) findView(R.id.pscaKeyWord);
		detailView = (TextView) findView(R.id.pscaDetail);
		rectifyDateView = (TextView) findView(R.id.pscaRectifyDate);
		rectifyDateView.setOnClickListener(this);
		// Defaults the rectification date to seven days ahead in yyyy-MM-dd; setDate rolls past
		// the month end, so the 28th of a 30-day month gives the 5th of the next.
		Date date = new Date();
		date.setDate(date.getDate() + 7);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String d = sdf.format(date);
		rectifyDateView.setText(d);
		notesInput = (EditText) findView(R.id.pscaInputNotes);
		saveResultView = (TextView) findView(R.id.pscaSaveResult);
		saveResultView.setOnClickListener(this);
		goBackView = (TextView) findView(R.id.pscaGoBack);
		goBackView.setOnClickListener(this);
		chooseNameLayout = (LinearLayout) findView(R.id.pscaChooseProjectNameLayout);
		chooseNameLayout.setOnClickListener(this);
		chooseContentLayout = (LinearLayout) findView(R.id.pscaChooseProjectContentLayout);
		chooseContentLayout.setOnClickListener(this);
		isRectifyView = (TextView) findView(R.id.prcaIsRectify);
		rectifyLayout = (RelativeLayout) findView(R.id.prcaIsRectifyLayout);
		rectifyLayout.setOnClickListener(this);
		pendingRectifyLayout = (RelativeLayout) findView(R.id.prChooseSource_PendingRectify);
		pendingRectifyLayout.setOnClickListener(this);

		// The name row takes seven eighths of the screen width; a 1080-pixel screen gives 945
		// pixels.
		ViewGroup.LayoutParams lp = chooseNameLayout.getLayoutParams();
		lp.width = ((7 * this.screenWidth) / 8);
		chooseNameLayout.setLayoutParams(lp);

		// 照片的添加
		photoGrid = (GridView) findView(R.id.projectSelfCheck_gridview);
		photoAdapter = new PublishGridAdapter(getActivity(), photoItems);
		photoGrid.setAdapter(photoAdapter);
		// Sizes the grid to its content; onResume repeats this after each photo change.
		GridViewUtils.fitHeightToContent(photoGrid, 4);
		photoGrid.setOnItemClickListener(new PhotoGridItemClickListener(
				ProjectSelfCheckAddFragment.this));

		// append keeps any title text already in the layout and adds code-label after it.
		if (projectInfo != null) {
			titleView.append(projectInfo.getCode() + "-"
					+ projectInfo.getLabel());
		}
	}

	/**
	 * Resets the five add-photo slots to the placeholder and empties both file lists; resultFiles
	 * must be non-null whenever imageFiles has entries.
	 */
	private void clearImages() {
		if (imageFiles.size() == 0) {
			return;
		}

		int[] imageIds = { R.id.pscaAddPhoto1, R.id.pscaAddPhoto2,
				R.id.pscaAddPhoto3, R.id.pscaAddPhoto4, R.id.pscaAddPhoto5 };

		for (int i = 0; i < imageIds.length; i++) {
			((ImageView) findView(imageIds[i]))
					.setImageResource(R.drawable.add_photo);
		}

		imageFiles.clear();
		resultFiles.clear();
	}

	private void refreshGrid() {
		photoAdapter.notifyDataSetChanged();
	}

	/**
	 * Null-safe count of attached photos.
	 */
	final int photoCount() {
		return photoItems == null ? 0 : photoItems.size();
	}

	@Override
	public void onLoadData() {
		// Ends the base loading state at once, since the profile request is made separately in
		// onCreate.
		super.onLoadData();
		finishLoading();
	}

	@Override
	protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
		super.onFragmentResult(requestCode, resultCode, data);

		switch (requestCode) {
		case PhotoFragment.REQUEST_CODE_SELECT: // 返回图片选择页
			if (resultCode == Activity.RESULT_OK) {
				// The picker returns the whole selection, so photoItems is rebuilt with picked
				// files first and then every camera shot in capturedFiles; 3 picked and 2 captured
				// give 5 items.
				resultFiles = (List<File>) ParcelableUtil.unwrapObject(data
						.getParcelable("key_result"));
				// An empty selection keeps the current photos and only refreshes the grid.
				if (resultFiles.size() == 0) {
					onResume();
					return;
				}
				photoItems.clear();
				pickedFiles.clear();
				for (int i = 0; i < resultFiles.size(); i++) {
					FileItem fItem = new FileItem();
					fItem.sourcePath = resultFiles.get(i).getAbsolutePath();
					ProjectSelfCheckAddFragment.pickedFiles.add(fItem);
				}
				photoItems.addAll(ProjectSelfCheckAddFragment.pickedFiles);
				photoItems
						.addAll(ProjectSelfCheckAddFragment.capturedFiles);

				// Emptied after copying, so the back checks afterwards see no picked files and do
				// not treat them as unsaved input.
				resultFiles.clear();
				// onResume is called directly to resize and redraw the grid after the list
				// changed.
				onResume();
			}
			break;
		case ImageZoomFragment.LOOK_IMAGE_REQUEST:// 图片查看页返回时刷新
			LogUtil.debug("test",
					"case ImageZoomFragment.LOOKIMAGE_REQUESTCODE:// 图片查看页返回时刷新");
			onResume();
			break;
		}
	}

	@Override
	public boolean onBackPressed() {
		// The press right after the prompt was armed is swallowed here; clearing the flag lets the
		// next press be checked again.
		if (backPending) {
			backPending = false;
		} else if (exitConfirmed) {
			return super.onBackPressed();
		} else if (notesInput.getText().toString().equals("")
				&& (resultFiles == null || resultFiles.size() == 0)) {
			finishWithResult();
			return false;
		} else if (!pageHelper.isNetworkAvailable()) {
			setBackPromptMessage("当前操作未完成，确认退出?");
			setBackPromptEnabled(true);
			backPending = true;
			return super.onBackPressed();
		} else {
			// Input exists on this branch, so keyBackState becomes 2 and the prompt path below
			// runs.
			if (notesInput.getText().toString().equals("")
					&& (resultFiles == null || resultFiles.size() == 0)) {
				keyBackState = 1;
			} else {
				setBackPromptMessage("当前操作未完成，确认退出?");
				keyBackState = 2;
			}
			if (keyBackState == 1) {
				LogUtil.debug("test", "keyBackClick == false");
				setBackPromptEnabled(false);
				return false;
			} else {
				setBackPromptEnabled(true);
				backPending = true;
				return super.onBackPressed();
			}
		}
		return true;
	}

	public void takePhoto() {
		Intent open_camero_intent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE); // 打开系统相机拍照
		String temporary_path = AppConfig.CACHE_DIR + "/ImageCache/TakeTempPhoto"; // 临时路径
		// Naming the file by the current milliseconds gives each shot its own file; missing parent
		// folders are created, and a file with the same name is deleted first.
		File temporary_file = new File(temporary_path, String.valueOf(System
				.currentTimeMillis()) + ".jpg");
		if (!temporary_file.exists()) {// 文件不存在时创建父目录
			temporary_file.getParentFile().mkdirs();
		} else if (temporary_file.exists()) {// 如果文件存在就删除
			temporary_file.delete();
		}
		// 保存拍照图片路径
		capturedPath = temporary_file.getPath();
		// EXTRA_OUTPUT makes the camera write the full image to this file rather than return a
		// thumbnail in the result.
		open_camero_intent.putExtra(MediaStore.EXTRA_OUTPUT,
				Uri.fromFile(temporary_file));
		startActivityForResult(open_camero_intent, defaultCode);// 启动系统相机并等待结果
	}

	@Override
	public void onLeftBackClick() {
		finishWithResult();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case defaultCode:
			// A camera shot is kept only while fewer than ten photos exist; it goes into
			// capturedFiles, so a later picker result keeps it, and into photoItems for display.
			if (photoItems.size() < 10 && resultCode == Activity.RESULT_OK) {
				if (!TextUtils.isEmpty(capturedPath)) {
					FileItem temporaryItem = new FileItem();
					temporaryItem.sourcePath = capturedPath;
					LogUtil.debug("test", "拍照了 path =" + capturedPath);
					ProjectSelfCheckAddFragment.capturedFiles
							.add(temporaryItem);
					photoItems.add(temporaryItem);
					onResume();
				}
			}

			break;
		case REQUEST_PHOTO_SELECTOR:// 调用第三方图库
			// Gallery photos are added one at a time until ten exist, then a toast stops the loop;
			// with 8 present and 4 chosen, 2 are added and 2 dropped. They go only into
			// photoItems, so a picker result that rebuilds the list does not keep them.
			if (resultCode == Activity.RESULT_OK) {
				if (data != null && data.getExtras() != null) {
					@SuppressWarnings("unchecked")
					List<b> temporaryList = (List<b>) data
							.getExtras().getSerializable("photos");
					if (temporaryList != null && !temporaryList.isEmpty()) {
						for (b photo : temporaryList) { // 遍历选择的图片
							FileItem item = new FileItem();
							item.sourcePath = photo.a();
							if (photoItems.size() < 10) {
								photoItems.add(item);
								onResume();
							} else {
								showToast("图片张数已超限制,最多可选10张");
								break;
							}

						}
					}
				}
			}
			break;
		}
	}

	@Override
	public void onAsyncComplete(int token, Object result) {
		super.onAsyncComplete(token, result);
		// A null result means the request failed. For token 54 the saving dialog is dismissed
		// first.
		if (result == null) {
			if (token == 54 && progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			showToast(R.string.request_failed);
			return;
		}
		switch (token) {
		// Token 53 carries the profile list; itemNames mirrors it by index, so row i of the name
		// popup shows profile i. An empty list leaves itemNames unchanged.
		case 53:
			LogUtil.debug("cgy+getProjectSelfChecjInfo", result.toString());
			profiles = XmlBinder.parseList(result,
					ProjectContentProfileEntityModel.class);
			if (profiles != null && profiles.size() > 0) {
				itemNames = new String[profiles.size()];
				for (int i = 0; i < profiles.size(); i++) {
					itemNames[i] = profiles.get(i).getItemName();
				}
			}
			break;
		// Token 54 is the save reply: the dialog closes and handler gets saveSuccessWhat or
		// saveFailWhat from the parsed SUCCESS flag.
		case 54:
			if (progressDialog.isShowing()) {
				progressDialog.dismiss();
			}
			LogUtil.debug("cgy+WHAT_ProjectInspectSelfCheck", result.toString());
			PublicEntityModel entity = (PublicEntityModel) XmlBinder
					.parseObject(result, PublicEntityModel.class);
			if (entity.isSUCCESS()) { // 请求成功
				handler.sendEmptyMessage(saveSuccessWhat);
			} else {// 请求失败
				handler.sendEmptyMessage(saveFailWhat);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		Bundle data = new Bundle();
		switch (v.getId()) {
		// With no profiles yet, a tap only warns; otherwise it closes any open content popup and
		// toggles the name popup.
		case R.id.pscaChooseProjectNameLayout:
			if (profiles.size() <= 0) {
				showToast("无数据！");
				return;
			}
			if (contentPopup != null && contentPopup.isShowing()) {
				contentPopup.dismiss();
				contentPopupReset = false;
			}
			if (!namePopupShown) {
				View popupView = LayoutInflater.from(getActivity()).inflate(
						R.layout.public_pop_choose_layout, null);
				ListView listview = (ListView) popupView
						.findViewById(R.id.publicPopChooselistviewID);
				ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
						getActivity(), android.R.layout.simple_list_item_1,
						itemNames);
				LogUtil.debug("test", "projectKeyWordArr="
						+ Arrays.toString(itemNames));
				listview.setAdapter(arrayAdapter);
				listview.setOnItemClickListener(new CheckContentItemClickListener(
						ProjectSelfCheckAddFragment.this));

				namePopup = new PopupWindow(popupView,
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
				// Four fifths of the screen width, 864 pixels on a 1080-pixel screen; the empty
				// ColorDrawable background lets an outside touch dismiss the popup.
				namePopup.setWidth(4 * this.screenWidth / 5);
				namePopup.setFocusable(true);
				namePopup.setTouchable(true);
				namePopup.setOutsideTouchable(true);

				namePopup.setBackgroundDrawable(new ColorDrawable());
				namePopup.showAsDropDown(chooseNameLayout, 0, 0);
				namePopup.update();
				namePopupShown = true;
			} else if (namePopupShown || namePopup != null) {
				if (namePopup != null) {
					namePopup.dismiss();
					namePopupShown = false;
				}
			}

			break;
		// Unlike the name popup, this one is built anew on each tap from the contentNames passed
		// in the arguments.
		case R.id.pscaChooseProjectContentLayout:
			if (namePopup != null && namePopup.isShowing()) {
				namePopup.dismiss();
			}
			View popupView = LayoutInflater.from(getActivity()).inflate(
					R.layout.public_pop_choose_layout, null);
			ListView listview = (ListView) popupView
					.findViewById(R.id.publicPopChooselistviewID);

			ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
					getActivity(), android.R.layout.simple_list_item_1,
					contentNames);
			LogUtil.debug("test",
					" projectContentArr=" + Arrays.toString(contentNames));
			listview.setAdapter(arrayAdapter);
			listview.setOnItemClickListener(new CheckTypeItemClickListener(
					ProjectSelfCheckAddFragment.this));

			contentPopup = new PopupWindow(popupView,
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			contentPopup.setWidth(4 * this.screenWidth / 5);
			contentPopup.setFocusable(true);
			contentPopup.setTouchable(true);
			contentPopup.setOutsideTouchable(true);
			contentPopup.setBackgroundDrawable(new ColorDrawable());

			contentPopup.showAsDropDown(chooseContentLayout, 0, 0);
			contentPopup.update();

			break;
		case R.id.pscaSaveResult:
			// Saving needs a chosen item in firstProjectView and non-blank notes before the
			// confirmation dialog appears.
			if (TextUtils.isEmpty(firstProjectView.getText().toString())) {
				showToast("请选择检查项目！");
				return;
			}
			if (notesInput.getText().toString().trim().isEmpty()) {
				showToast("请输入备注");
				return;
			}

			// The record is saved only after the user confirms in this dialog;
			// PhotoSelectDialogAdapter handles "是" (yes).
			new JsAlertDialog(getActivity(), "是否确定保存", null,
					"否", null, "是",
					new PhotoSelectDialogAdapter(
							ProjectSelfCheckAddFragment.this));
			logDebug("整理信息 上传");
			break;
		case R.id.pscaRectifyDate:
			showDatePicker();
			break;
		case R.id.pscaGoBack:
			handleBack();
			break;
		case R.id.prChooseSource_PendingRectify:
			// Opens the photo source chooser anchored at the tapped view.
			new PhotoPickerPopup(this, getActivity(), v);
			break;
		case R.id.prcaIsRectifyLayout:
			if (contentPopup != null && contentPopup.isShowing()) {
				contentPopup.dismiss();
			}
			// A fixed yes/no choice; OptionItemClickListener receives the same array that the list
			// shows.
			final String[] rectifyArr = { "是", "否" };
			View rectifyPopupView = LayoutInflater.from(getActivity()).inflate(
					R.layout.public_pop_choose_layout, null);
			ListView rectifyListView = (ListView) rectifyPopupView
					.findViewById(R.id.publicPopChooselistviewID);

			ArrayAdapter<String> rectifyAdapter = new ArrayAdapter<String>(
					getActivity(), android.R.layout.simple_list_item_1,
					rectifyArr);
			LogUtil.debug("test", "projectKeyWordArr="
					+ Arrays.toString(rectifyArr));
			rectifyListView.setAdapter(rectifyAdapter);
			rectifyListView.setOnItemClickListener(new OptionItemClickListener(
					ProjectSelfCheckAddFragment.this, rectifyArr));

			// Stored in the namePopup field, so the content row's dismiss of namePopup also closes
			// this popup, and any earlier name popup reference is replaced.
			namePopup = new PopupWindow(rectifyPopupView,
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// popupWidth is presumably set by SelfCheckLayoutListener after layout. Until then it is
			// 0.
			namePopup.setWidth(popupWidth);
			namePopup.setTouchable(true);
			namePopup.setFocusable(true);
			namePopup.setOutsideTouchable(true);

			namePopup.setBackgroundDrawable(new ColorDrawable());

			namePopup.showAsDropDown(rectifyLayout, 0, 0);
			namePopup.update();

			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Order matters: setContentLayout runs before initViews, and arguments are read first so
		// the title can include projectInfo.
		super.onCreate(savedInstanceState);
		setTitleBarVisible(true);
		setLeftButtonVisible(true);
		setContentLayout(R.layout.projectselfcheckaddfragment);
		pageHelper = NetworkHelper.getInstance(getActivity());
		setLeftButtonText("返回");
		setTitleText("项目自查");
		setRightButtonImage(R.drawable.gohomepage);
		imageFiles = new ArrayList<File>();
		handler = new SelfCheckHandler(ProjectSelfCheckAddFragment.this,
				getActivity().getMainLooper());
		// Without arguments, projectInfo and contentNames stay null.
		if (getArguments() != null) {
			projectInfo = (SelfCheckItem) getArguments()
					.getSerializable("mDailyrectifyProjecPoptClickListModels");
			contentNames = getArguments().getStringArray("Content");
		}
		// Clears the static photo lists so a new screen starts without photos left by an earlier
		// instance.
		photoItems.clear();
		ProjectSelfCheckAddFragment.capturedFiles.clear();
		ProjectSelfCheckAddFragment.pickedFiles.clear();
		initViews();
		// The global layout listener fires after layout, once rectifyLayout has a measured size.
		rectifyLayout.getViewTreeObserver().addOnGlobalLayoutListener(
				new SelfCheckLayoutListener(
						ProjectSelfCheckAddFragment.this));
		layoutObserver = new SelfCheckCallbackAdapter(
				ProjectSelfCheckAddFragment.this);
		reportPageView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (photoItems != null) {
			photoItems.isEmpty();
		}
	}

	@Override
	public void onResume() {
		// Runs from the lifecycle and also by direct calls after each photo change, resizing the
		// grid to its content and redrawing it.
		super.onResume();
		GridViewUtils.fitHeightToContent(photoGrid, 4);
		refreshGrid();
	}

}
