/*
 * Runs a form for creating a task: the user enters a name and details, links a project from a list
 * loaded when the form opens, picks members fetched for that project, chooses a deadline and
 * optionally a file. Pressing save checks the fields and builds saveJson, then either uploads the
 * file first or submits the task directly. Server responses arrive in onAsyncComplete, which
 * chains the follow-up records: a flow record and an operation log, each sent at most twice. The
 * one taskNumber ties all of these requests together until resetForm makes a new one, and the
 * flags backPrompted and skipBackPrompt coordinate the exit prompt between handleBackPrompt and
 * onBackPressed.
 */
package cn.ellerex.jianantong.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.data.model.ProjectInfoEntityModel;
import cn.ellerex.jianantong.data.model.PublicEntityModel;
import cn.ellerex.jianantong.data.model.TaskCenterEntityModel;
import cn.ellerex.jianantong.dialog.JsAlertDialog;
import cn.ellerex.jianantong.http.upload.UploadListener;
import cn.ellerex.jianantong.http.upload.UploadTask;
import cn.ellerex.jianantong.json.XmlBinder;
import cn.ellerex.jianantong.utils.CommonUtils;
import cn.ellerex.jianantong.utils.LogUtil;
import cn.ellerex.jianantong.utils.ParcelableUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述 任务中心添加任务
 *
 */
public class TaskCenterAddTaskFragment extends ProjectBaseFragment implements View.OnClickListener {
	/**
	 * onFragmentResult switches on these request codes to tell which child page (members, project,
	 * file) has returned.
	 */
	private final int memberRequestCode = 292;
	private final int projectRequestCode = 291;
	private final int fileRequestCode = 293;

	private RelativeLayout taskFileLayout;

	private EditText taskNameEdit;
	private EditText detailEdit;
	private TextView projectInfoEdit;

	TextView deadlineEdit;
	private TextView membersEdit;

	private RelativeLayout associatedProjectsLayout;
	private RelativeLayout membersLayout;
	private RelativeLayout deadlineLayout;
	private RelativeLayout gotProjectsLayout;
	private RelativeLayout toGetProjectsLayout;

	private TextView returnButton;
	private TextView saveButton;

	/**
	 * Built by saveTask and read by submitTaskInfo, so submitTaskInfo must not run before saveTask
	 * has filled this in.
	 */
	JSONObject saveJson = null;

	private final int projectResultCode = 291;
	private final int memberResultCode = 292;
	Handler handler = new AddTaskHandler(this);
	Map<String, String> fileUrlMap;
	Map<String, String> fileNameMap;
	Map<String, String> fileExtMap;
	/**
	 * Set just before handleBackPrompt calls onBackPressed, so that call goes straight to the
	 * superclass prompt; onBackPressed clears it again.
	 */
	private boolean backPrompted;
	ProgressDialog progressDialog;
	TextView fileEdit;
	/** 上传文件的文件名 */
	String fileName;
	/** 上传文件的路径 */
	String filePath;
	/**
	 * Records whether a file was chosen when the dialog path of saveTask ran; the dialog-free path
	 * of saveTask reads it to decide between uploading and submitting directly.
	 */
	boolean fileUploaded = false;

	UploadListener uploadCallback = new TaskSaveCallback(this);

	private List<ProjectInfoEntityModel> projectList = new ArrayList<ProjectInfoEntityModel>();
	List<TaskCenterEntityModel> memberList = new ArrayList<TaskCenterEntityModel>();
	ProjectInfoEntityModel projectInfo;

	/**
	 * Attempt counter for the operation log; addOperationLog stops once it reaches 2, which allows
	 * one first send and one resend.
	 */
	private int logRetryCount = 0;
	/**
	 * The last log text, kept so a failed log response can resend the same content.
	 */
	private String opLogContent = "";
	/**
	 * Attempt counter for the flow record, capped at 2 by addTaskFlowLog.
	 */
	int flowRetryCount = 0;

	/**
	 * "TASKNO", then a compact timestamp, then a four-digit random part: Math.random()*9000+1000
	 * lies in [1000, 10000), so the int cast gives 1000 to 9999 (0.5 gives 5500).
	 */
	String taskNumber = "TASKNO" + CommonUtils.getTimestampCompact() + (int) (Math.random() * 9000 + 1000);
	/**
	 * Mirrors the save button's clickable state; setSaveEnabled is the only method that changes
	 * it.
	 */
	boolean saving = false;
	/**
	 * Set once the task submission succeeds; after that saveTask refuses to submit again.
	 */
	private boolean taskCreated = false;

	/**
	 * When true, the next onBackPressed call returns true at once and clears the flag, so a back
	 * press that was already prompted is not prompted again.
	 */
	boolean skipBackPrompt = false;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarVisible(true);
		setLeftButtonVisible(true);
		setContentLayout(
				R.layout.taskcenteraddtaskfragment);
		setLeftButtonText("返回");
		setTitleText("添加任务");
		bindViews();
	}

	/**
	 * 描述：检测界面上的填写项都为空，表示不需要挽留。
	 */
	boolean checkContentIsEmpty() {
		// Only these four fields count as content; a form that has nothing but members or a file
		// is treated as empty, so the user can leave without a prompt.
		String taskName = taskNameEdit.getText().toString().trim();
		String detail = detailEdit.getText().toString().trim();
		String deadline = deadlineEdit.getText().toString().trim();
		String projectInfo = projectInfoEdit.getText().toString().trim();
		if (taskName.isEmpty() && detail.isEmpty() && deadline.isEmpty() && projectInfo.isEmpty()) {
			Log.d("test", "taskcenter check checkContentIsEmpty = true");
			return true;
		}
		Log.d("test", "taskcenter check checkContentIsEmpty = false");
		return false;
	}

	private int backState = 0;

	private void handleBackPrompt() {
		Log.d("test", "taskcenter check isBackPrompt 0");
		// An empty form closes right away with RESULT_OK and no prompt.
		if (checkContentIsEmpty()) {
			Log.d("test", "taskcenter check isBackPrompt 1");
			finishWithResult();
			dismiss();
			return;
		}
		Log.d("test", "taskcenter check isBackPrompt 2");
		if (!isNetworkAvailable()) {
			Log.d("test", "taskcenter check isBackPrompt 3");
			// Enabling the prompt and setting backPrompted makes the onBackPressed call below take
			// its first branch and show the superclass prompt; both network branches end the same
			// way for a non-empty form.
			setBackPromptEnabled(true);
			setBackPromptMessage("当前操作未完成，确认退出?");
			backPrompted = true;
			onBackPressed();
		} else {
			if (checkContentIsEmpty()) {
				Log.d("test", "taskcenter check isBackPrompt 4");
				finishWithResult();
				dismiss();
			} else {
				setBackPromptEnabled(true);
				setBackPromptMessage("当前操作未完成，确认退出?");
				backPrompted = true;
				onBackPressed();
				Log.d("test", "taskcenter check isBackPrompt 5");
			}
			// onBackPressed has already cleared this flag; setting it again keeps it false after
			// the call.
			backPrompted = false;
		}
	}

	private void loadDataDelayed(int delay) {
		if (isNetworkAvailable()) {
			// Runs LoadUserProjectsRunnable after delay milliseconds; bindViews passes 300 and
			// resetForm passes 0.
			mainHandler.postDelayed(new LoadUserProjectsRunnable(this), delay);
		} else {
			showNetworkError();
		}
	}

	/**
	 * 描述：上传文件
	 */
	private void uploadFile(String filePath) {
		Log.d("test", "测试上传文件 uploadFile");
		JSONObject params = new JSONObject();
		try {
			params.put("FileModule", "task");
			params.put("FileType", "files");
			// The extension is the text after the last dot: "/sdcard/report.pdf" gives "pdf"; with
			// no dot, lastIndexOf returns -1, so the whole path is used.
			params.put("FileExtName", filePath.substring(filePath.lastIndexOf(".") + 1));
			UploadTask uploadTask = new UploadTask();
			// uploadCallback receives the upload's events; this method only starts the upload and
			// returns.
			uploadTask.setListener(uploadCallback);
			File[] files = { new File(filePath) };
			String url = "http://www.upload-host.example/jatapi/UploadFileService.svc/uploadimg";
			uploadTask.upload(url, files, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 描述：长传文件属性到数据库
	 */
	void submitUploadInfo(Map<String, String> fileNameMap, Map<String, String> fileUrlMap,
			Map<String, String> fileExtMap) {
		if (isNetworkAvailable()) {
			try {
				// The three maps are read under the key "0", so only one file per task is
				// recorded.
				String key = "0".trim();
				JSONObject params = new JSONObject();
				params.put("TaskNumber", taskNumber);
				LogUtil.debug("test", "taskcenter newTaskNumber (uploadFileInfo) =" + taskNumber);

				// The stored path is built from the upload id and the extension: id "abc" with
				// extension "pdf" gives "Upload/files/task/abc.pdf".
				params.put("FileUrl", "Upload/files/task/" + fileUrlMap.get(key) + "." + fileExtMap.get(key));
				params.put("FileName", CommonUtils.getFileName(fileNameMap.get(key), true));
				LogUtil.debug("test", "taskcenter 原始路径和原始名字 为 ：" + fileNameMap.get(key));
				params.put("UploadMan", userInfo.getUserName());
				requestHelper.addTaskFileRecord(params.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			handler.sendEmptyMessage(292);
		}
	}

	/**
	 * 描述：添加日志操作记录
	 */
	private void addOperationLog(String opContent) {
		// Text is the user name, " 于 ", a timestamp and the content; the content is appended
		// directly, with no separator.
		String opLog = new StringBuilder(String.valueOf(userInfo.getUserName())).append(" 于 ").append(CommonUtils.getFormattedTimestamp()).append(opContent).toString();
		// Saved before the guard below so that a failed response can resend the same text.
		opLogContent = opLog;
		setLoadFinished(false);
		// Gives up and resets the counter once two attempts have been made or the text is blank,
		// so the next task starts counting from zero.
		if (logRetryCount >= 2 || opLog.trim().isEmpty()) {
			logRetryCount = 0;
			return;
		}
		if (isNetworkAvailable()) {
			LogUtil.debug("test", "taskcenter 增加操作日志 执行  opLog =" + opLogContent);
			try {

				JSONObject params = new JSONObject();
				params.put("TaskNumber", taskNumber);
				params.put("OperatingMan", userInfo.getUserName());
				params.put("OperatingContent", opLog);
				requestHelper.addTaskLog(params.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private void bindViews() {
		fileEdit = (TextView) findView(R.id.tcaTaskFileEdit);
		taskFileLayout = (RelativeLayout) findView(R.id.tcaTaskFile);
		taskFileLayout.setOnClickListener(this);
		taskFileLayout.setOnLongClickListener(new AttachedFileLongClickListener(this));

		taskNameEdit = (EditText) findView(R.id.tcaTaskName);
		detailEdit = (EditText) findView(R.id.tcaFigureDetail);

		associatedProjectsLayout = (RelativeLayout) findView(R.id.tcaAssociatedProjects);
		associatedProjectsLayout.setOnClickListener(this);
		membersLayout = (RelativeLayout) findView(R.id.tcaTaskMembers);
		membersLayout.setOnClickListener(this);
		deadlineLayout = (RelativeLayout) findView(R.id.tcaDeadline);
		deadlineLayout.setOnClickListener(this);

		saveButton = (TextView) findView(R.id.tcaSave);
		saveButton.setOnClickListener(this);
		returnButton = (TextView) findView(R.id.tcaReturn);
		returnButton.setOnClickListener(this);

		projectInfoEdit = (TextView) findView(R.id.tcaProjectInfo);
		deadlineEdit = (TextView) findView(R.id.tcaDeadlineEdit);
		gotProjectsLayout = (RelativeLayout) findView(R.id.tcaGotAssociatedProjects);
		toGetProjectsLayout = (RelativeLayout) findView(R.id.tcaToGetAssociatedProjects);
		membersEdit = (TextView) findView(R.id.tcaTaskMembersEdit);

		// Starts loading the project list as soon as the views exist; the project picker in
		// onClick needs this list to be non-empty.
		loadDataDelayed(300);
		setSaveEnabled(true);
	}

	final void finishWithResult() {
		sendResult(Activity.RESULT_OK, new Bundle());
	}

	/**
	 * 描述：提交任务的信息到服务器保存
	 */
	final void submitTaskInfo() {
		if (isNetworkAvailable()) {
			// Requires saveJson to have been built by saveTask; the submission's response is
			// handled in onAsyncComplete.
			requestHelper.addTaskInfo(saveJson.toString());
		} else {
			showNetworkError();
		}
	}

	/**
	 * 描述：显示截止时间的日期选择框
	 */
	private void showDeadlinePicker() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, which is the form DatePickerDialog expects, so the picker
		// opens on today's date.
		int monthOfYear = calendar.get(Calendar.MONTH);
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		System.out.println("DDDDDDDD:" + dayOfMonth);
		DatePickerDialog picker = new DatePickerDialog(getActivity(), new DateSetListener(this), year, monthOfYear, dayOfMonth);
		picker.show();
	}

	/**
	 * 描述：清空界面上的填写内容
	 */
	final void resetForm() {
		taskNameEdit.setText(null);
		detailEdit.setText(null);
		projectInfoEdit.setText(null);
		membersEdit.setText(null);
		deadlineEdit.setText(null);
		fileEdit.setText(null);
		// Clearing the path stops the next save from uploading the previous file.
		fileName = "";
		filePath = "";
		logRetryCount = 0;
		opLogContent = "";
		if (fileUrlMap != null) {
			fileUrlMap.clear();
		}
		if (fileExtMap != null) {
			fileExtMap.clear();
		}
		// A fresh number keeps records for the next task from attaching to the one just created.
		taskNumber = "TASKNO" + CommonUtils.getTimestampCompact() + (int) (Math.random() * 9000 + 1000);
		// Shows the "choose project" layout again and reloads the project list right away.
		toggleProjectViews(false);
		loadDataDelayed(0);
	}

	/**
	 * 描述：保存任务进度表,此方法主要记录任务的任务流程(进度表)，最多尝试两次
	 */
	private void addTaskFlowLog() {
		LogUtil.debug("test", "taskcenter 增加任务流程 最多执行时间 runTime " + flowRetryCount);
		setLoadFinished(false);
		// Two attempts have already been made, so nothing more is sent.
		if (flowRetryCount >= 2) {
			return;
		}
		if (isNetworkAvailable() && taskNumber != null && !taskNumber.isEmpty()) {
			try {
				JSONObject params = new JSONObject();
				params.put("TaskNumber", taskNumber);
				params.put("TaskDealWith", userInfo.getUserName());
				params.put("TaskDealResult", "创建任务");

				requestHelper.addProcessingRecords(params.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// With no network or no task number nothing is sent, and the counter is reset.
			flowRetryCount = 0;
		}
	}

	/**
	 * 描述：保存任务
	 */
	final void saveTask(boolean showDialog) {
		// 如果任务提交过后,终止保存,提示"任务已创建成功,请勿重复提交！"
		if (taskCreated) {
			// taskCreated is set only after a successful submission, so this check blocks a second
			// create for the same taskNumber.
			showToast("任务已创建成功,请勿重复提交！");
			return;
		}
		String taskName = taskNameEdit.getText().toString().trim();

		String detail = detailEdit.getText().toString().trim();
		String deadline = deadlineEdit.getText().toString().trim();
		// Checks run in a fixed order (name, detail, project, members, deadline) and stop at the
		// first failure with a matching toast.
		if (taskName.isEmpty()) {
			showToast("请先填写任务名字");
			return;
		}
		if (detail.isEmpty()) {
			showToast("请先填写任务详情");
			return;
		}

		if (projectInfo == null || projectInfo.getBelongedTo() == null || projectInfo.getBelongedTo().isEmpty() || projectInfoEdit.getText().toString().trim().isEmpty()) {
			showToast("请先关联项目");
			return;
		}

		// Both the displayed names and memberList must be filled; memberList is replaced whenever
		// the member picker returns.
		if (membersEdit.getText().toString().trim().isEmpty() || memberList == null || memberList.size() == 0) {
			showToast("请先添加任务成员");
			return;
		}

		if (deadline.isEmpty()) {
			showToast("请先选择截止时间");
			return;
		}
		try {
			JSONArray memberArr = new JSONArray();
			JSONObject memberObj;
			for (TaskCenterEntityModel memberModel : memberList) {
				memberObj = new JSONObject();
				memberObj.put("MansName", memberModel.getMansName());
				memberObj.put("ManPhoneNum", memberModel.getManPhoneNum());
				memberObj.put("UserNumber", memberModel.getUserNumber());
				memberArr.put(memberObj);
			}
			// A new object is built on each save, so the latest form values replace any earlier
			// draft.
			saveJson = new JSONObject();
			saveJson.put("TaskNumber", taskNumber);
			LogUtil.debug("test", "taskcenter newTaskNumber (saveTask) =" + taskNumber);
			saveJson.put("BelongedTo", projectInfo.getBelongedTo());
			saveJson.put("RecordNumber", projectInfo.getRecordNumber());
			saveJson.put("ProjectName", projectInfo.getProjectName());
			saveJson.put("TaskTitle", taskName);
			saveJson.put("TaskContent", detail);
			saveJson.put("TaskState", "进行中");
			saveJson.put("CompleteDate", deadline);
			saveJson.put("TaskCreateMans", userInfo.getUserId());
			saveJson.put("UserNumber", userInfo.getUserNumber());
			saveJson.put("TaskCreateMansName", userInfo.getUserName());
			saveJson.put("TaskParticipants", memberArr);
		} catch (Exception e) {
			e.printStackTrace();
		}
		LogUtil.debug("test", "taskcenter 保存提交的参数 =" + saveJson.toString());
		if (showDialog) {
			String dialogMsg = "确定保存当前信息?";
			// A file counts as chosen only when both the displayed name and filePath are
			// non-blank.
			if (fileEdit.getText().toString().trim().isEmpty() || filePath == null || filePath.trim().isEmpty()) {
				dialogMsg = "未添加文件,继续保存?";
				fileUploaded = false;
			} else {
				fileUploaded = true;
			}
			if (!fileUploaded) {
				// With no file, the submission goes through the confirm/cancel listeners; with a
				// file, the upload starts at once and the save button is disabled until
				// re-enabled.
				new JsAlertDialog(getActivity(), "提示", dialogMsg, "取消", new ToggleListener(this), "保存", new TaskSubmitListener(this)).setCancelable(false);
			} else {
				uploadFile(filePath);
				setSaveEnabled(false);
			}
		} else {
			// The dialog-free path uses the fileUploaded value from the earlier dialog-path call
			// rather than checking the fields again.
			if (isNetworkAvailable()) {
				if (fileUploaded && filePath != null && !filePath.isEmpty()) {
					uploadFile(filePath);
					setSaveEnabled(false);
				} else {
					submitTaskInfo();
					setSaveEnabled(false);
				}
			} else {
				showNetworkError();
			}
		}
	}

	/**
	 * The only place that changes both the saving flag and the save button's clickability, which
	 * keeps the two in step.
	 */
	final void setSaveEnabled(boolean enabled) {
		if (enabled) {
			saving = false;
			saveButton.setClickable(true);
		} else {
			saving = true;
			saveButton.setClickable(false);
		}
	}

	@Override
	public void onPageClose() {
		super.onPageClose();
	}

	/**
	 * 描述：子页面返回信息
	 */
	@Override
	protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
		super.onFragmentResult(requestCode, resultCode, data);
		StringBuilder nameBuilder;
		String names;
		switch (requestCode) {
		case projectRequestCode:
			if (resultCode == Activity.RESULT_OK) {
				// Choosing a new project clears the members, because the member list is fetched
				// using the project's record number and BelongedTo.
				this.projectInfo = (ProjectInfoEntityModel) data.getSerializable("progressEntityModels");
				if (projectInfo != null && projectInfo.getBelongedTo() != null && !projectInfo.getBelongedTo().isEmpty()) {
					projectInfoEdit.setText(new StringBuilder(String.valueOf(projectInfo.getRecordNumber())).append("-").append(projectInfo.getProjectName()).toString());
					membersEdit.setText(null);
					if (memberList != null)
						memberList.clear();
					toggleProjectViews(true);
				} else {
					toggleProjectViews(false);
				}
				logDebug("belongto = " + projectInfo.getBelongedTo());
			}
			break;

		case memberRequestCode:
			if (resultCode == Activity.RESULT_OK) {
				memberList = (List<TaskCenterEntityModel>) ParcelableUtil.unwrapObject(data.getParcelable("AssociatedMembers"));
				nameBuilder = new StringBuilder();
				if (memberList != null && memberList.size() > 0) {
					for (TaskCenterEntityModel member : memberList) {
						nameBuilder.append(member.getMansName());
						nameBuilder.append(",");
					}
				}
				names = nameBuilder.toString();
				// Names are joined with a trailing comma, which is then removed: ["Li","Wang"]
				// gives "Li,Wang"; an empty list gives "" because lastIndexOf returns -1.
				int lastComma = names.lastIndexOf(",");
				membersEdit.setText(lastComma >= 0 ? names.substring(0, lastComma) : names);
			}
			break;
		case fileRequestCode:
			if (resultCode == Activity.RESULT_OK) {
				fileName = data.getString("FileName", "");
				filePath = data.getString("FilePath", "");
				// filePath is stored even when the name is blank, but saveTask also checks the
				// displayed name, so a blank name still counts as no file.
				if (fileName != null && !fileName.trim().isEmpty()) {
					fileEdit.setText(fileName);
				}
			}
		}
	}

	/**
	 * true shows the linked-project layout and hides the prompt to link one; false does the
	 * opposite.
	 */
	protected void toggleProjectViews(boolean flag) {
		if (flag) {
			gotProjectsLayout.setVisibility(View.VISIBLE);
			toGetProjectsLayout.setVisibility(View.INVISIBLE);
		} else {
			gotProjectsLayout.setVisibility(View.INVISIBLE);
			toGetProjectsLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onBackPressed() {
		// Consumes the skip set after a prompt was shown, so the prompt is not raised twice for
		// one exit.
		if (skipBackPrompt) {
			skipBackPrompt = false;
			return true;
		} else if (backPrompted) {
			backPrompted = false;
			Log.d("test", "taskcenter check isBackPrompt 5");
			return super.onBackPressed();
		}
		Log.d("test", "taskcenter check isBackPrompt 6");
		// An empty form closes without a prompt and returns false.
		if (checkContentIsEmpty()) {
			dismiss();
			backPrompted = false;
			Log.d("test", "taskcenter check isBackPrompt 7");
			return false;
		}

		if (!isNetworkAvailable()) {
			Log.d("test", "taskcenter check isBackPrompt 8");
			setBackPromptMessage("当前操作未完成，确认退出?");
			setBackPromptEnabled(true);
			backPrompted = false;
			// After the superclass shows the prompt, the next back press is skipped.
			skipBackPrompt = true;
			return super.onBackPressed();
		} else {
			if (checkContentIsEmpty()) {
				Log.d("test", "taskcenter check isBackPrompt 9");
				backState = 1;
			} else {
				Log.d("test", "taskcenter check isBackPrompt 10");
				setBackPromptMessage("当前操作未完成，确认退出?");
				backState = 2;
			}

			if (backState == 1) {
				Log.d("test", "taskcenter check isBackPrompt 11");
				LogUtil.debug("test", "keyBackClick == false");
				setBackPromptEnabled(false);
				return false;
			} else {
				setBackPromptEnabled(true);
				Log.d("test", "taskcenter check isBackPrompt 12");
				backPrompted = false;
				skipBackPrompt = true;
				return super.onBackPressed();
			}
		}
	}

	/**
	 * 左侧菜单被点击后的动作 这里用于判断是否操作完成，如果未操作完成的提示退出
	 */
	@Override
	public void onLeftBackClick() {
		handleBackPrompt();
		LogUtil.debug("test", "onLeftBackClick");
	}

	@Override
	public void onAsyncComplete(int taskCode, Object result) {
		super.onAsyncComplete(taskCode, result);
		PublicEntityModel baseEntity;
		// A null response shows a generic failure toast and no branch runs, so counters and flags
		// stay as they were.
		if (result == null) {
			showToast(R.string.request_failed);
			return;
		}
		switch (taskCode) {

		case 33:

			// Keeps save disabled while this result is processed; on success the chain continues
			// to submitTaskInfo.
			setSaveEnabled(false);
			baseEntity = (PublicEntityModel) XmlBinder.parseObject(result, PublicEntityModel.class);
			if (baseEntity == null || !baseEntity.isSUCCESS()) {
				new JsAlertDialog(getActivity(), "上传文件信息失败,是否重试?", "", "取消", null, "重试", new TaskRetryListener(this));
			} else {
				LogUtil.debug("test", "taskcenter 文件上传完成（注意这里不一定是上传文件成功，注意回调接口）并长传文件属性 ");
				submitTaskInfo();
			}
			break;
		case 34:
			LogUtil.debug("test", "taskcenter 提交任务 = " + result.toString());
			baseEntity = (PublicEntityModel) XmlBinder.parseObject(result, PublicEntityModel.class);
			if (baseEntity == null || !baseEntity.isSUCCESS()) {
				// On failure, the retry listener is given the dialog, and the failure is logged
				// with the current taskNumber.
				new JsAlertDialog(getActivity(), "任务创建失败,是否重试?", "", "取消", null, "重试", new SaveDraftListener(this)).setCancelable(false);
				addOperationLog("创建任务失败");
			} else {
				// On success, the flow record and the operation log are both sent, and taskCreated
				// blocks any later resubmission.
				addTaskFlowLog();
				addOperationLog("创建任务成功");
				taskCreated = true;
				LogUtil.debug("test", "任务日志 创建任务成功,并开始调用taskAddTaskLog");
			}
			break;
		case 35:
			baseEntity = (PublicEntityModel) XmlBinder.parseObject(result, PublicEntityModel.class);
			LogUtil.debug("test", "任务日志 创建任务成功,调用taskAddTaskLog result =" + result);
			LogUtil.debug("test", "任务日志 创建任务成功,调用taskAddTaskLog runUploadTaskLogTime =" + logRetryCount);
			if (baseEntity != null && baseEntity.isSUCCESS() && taskNumber != null && !taskNumber.isEmpty()) {
				logRetryCount = 0;
				opLogContent = "";
			} else {
				logRetryCount++;
				addOperationLog(opLogContent);
			}
			setLoadFinished(true);
			break;

		case 37:
			baseEntity = (PublicEntityModel) XmlBinder.parseObject(result, PublicEntityModel.class);
			setLoadFinished(true);
			if (baseEntity == null || !baseEntity.isSUCCESS()) {
				// On the second failure the alert is shown, and the addTaskFlowLog call after it
				// returns at once because the counter has reached 2.
				flowRetryCount++;
				if (flowRetryCount == 2) {
					new JsAlertDialog(getActivity(), "提示", "任务创建成功,任务流程表写入数据失败!", "确定", new TaskSaveRetryDismissListener(this)).setCancelable(false);
				}
				addTaskFlowLog();
			} else {
				new JsAlertDialog(getActivity(), "提示", "任务创建成功!", "确定", new TaskSaveDismissListener(this)).setCancelable(false);
			}
			break;
		case 39:
			setLoadFinished(true);
			LogUtil.debug("test", "taskcenter 项目列表 " + result.toString());
			// The onClick project picker reads this list; an empty result shows an alert handled
			// by TaskCancelListener.
			projectList = XmlBinder.parseList(result, ProjectInfoEntityModel.class);
			if (projectList == null || projectList.size() == 0) {
				new JsAlertDialog(getActivity(), "提示", "当前无可供关联的项目信息！", "确定", new TaskCancelListener(this)).setCancelable(false);
			}
			break;
		case 40:
			LogUtil.debug("test", "taskcenter 获取任务成员 = " + result.toString());
			// This local list hides the field of the same name; the field is filled only when the
			// member picker returns in onFragmentResult.
			List<TaskCenterEntityModel> memberList = XmlBinder.parseList(result, TaskCenterEntityModel.class);
			if (memberList != null) {
				Bundle extras = new Bundle();
				extras.putParcelable("AssociatedMembers", ParcelableUtil.wrapObject(memberList));
				addFragmentForResultWithAnimation(new TaskCenterAddTaskAssociatedMembersFragment(), extras, memberResultCode, 2);
			}
			break;
		default:
			break;

		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tcaAssociatedProjects:
			LogUtil.debug("test", "progressEntityModels size " + projectList.size());
			// The picker opens only after the load started in bindViews or resetForm has returned
			// projects.
			if (projectList != null && projectList.size() > 0) {
				Bundle bundle = new Bundle();
				bundle.putParcelable("progressEntityModels", ParcelableUtil.wrapObject(projectList));
				addFragmentForResultWithAnimation(new TaskCenterAddTaskAssociatedProjectsFragment(), bundle, projectRequestCode, 2);
			} else {
				showToast("无可关联的项目");
			}
			break;
		case R.id.tcaTaskMembers:
			// Both members and files need a linked project first; the same check also guards
			// saveTask.
			if (projectInfo == null || projectInfo.getBelongedTo() == null || projectInfo.getBelongedTo().isEmpty() || projectInfoEdit.getText().toString().trim().isEmpty()) {
				showToast("请先关联项目");
				return;
			}
			if (isNetworkAvailable()) {
				// The members' response comes back in onAsyncComplete, which then opens the member
				// picker.
				requestHelper.getTaskUserList(userInfo.getUserNumber(), projectInfo.getRecordNumber(), projectInfo.getBelongedTo());
			} else {
				showNetworkError();
			}
			break;
		case R.id.tcaTaskFile:
			if (projectInfo == null || projectInfo.getBelongedTo() == null || projectInfo.getBelongedTo().isEmpty() || projectInfoEdit.getText().toString().trim().isEmpty()) {
				showToast("请先关联项目");
				return;
			}
			addFragmentForResultWithAnimation(new TaskCenterAddTaskChooseFileFragment(), null, fileRequestCode, 2);
			break;
		case R.id.tcaDeadline:
			showDeadlinePicker();
			break;
		case R.id.tcaSave:
			// The button path always passes true, so the confirmation or upload branch of saveTask
			// runs.
			saveTask(true);
			break;
		case R.id.tcaReturn:
			handleBackPrompt();
			break;
		default:
			break;
		}
	}
}
