/*
 * Shows one task's details and lets the user comment on it, view its log and attachments, add
 * participants and mark it finished. onCreate reads the task model from the arguments, initViews
 * wires the views, and bindTaskInfo fills the header and posts delayed loads of comments, logs and
 * files onto the ViewPager. Every server reply comes back through onAsyncComplete, keyed by a
 * numeric request token. Finishing a task runs a chain of requests: the complete-task reply (token
 * 26) starts the flow record and the operation log, a successful flow reply (37) calls
 * updateTaskState, and its reply (25) asks whether to leave. Retry counters held in fields cap how
 * many times the failing steps are repeated.
 */
package cn.ellerex.jianantong.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.config.AppConfig;
import cn.ellerex.jianantong.data.adapter.TaskFileAdapter;
import cn.ellerex.jianantong.data.adapter.TaskLogAdapter;
import cn.ellerex.jianantong.data.model.PublicEntityModel;
import cn.ellerex.jianantong.data.model.TaskCenterEntityModel;
import cn.ellerex.jianantong.dialog.JsAlertDialog;
import cn.ellerex.jianantong.helper.HoveringScrollview;
import cn.ellerex.jianantong.helper.ScrollListener;
import cn.ellerex.jianantong.json.XmlBinder;
import cn.ellerex.jianantong.utils.CommonUtils;
import cn.ellerex.jianantong.utils.LogUtil;
import cn.ellerex.jianantong.utils.ParcelableUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ScrollListener so that the HoveringScrollview can report its scroll offset to
 * onScroll, which pins or unpins the hovering tab bar.
 */
public class TaskCenterdetailFragment extends  ProjectBaseFragment implements ScrollListener{

	private final int fromMode = 1;
	TaskCenterEntityModel taskModel = new TaskCenterEntityModel();
	private TextView projectNameView,taskNameView,projectContentView,deadlineView,newestHandlerView;
	TextView participateInHandlerView,newestCompleteMansView;
	LinearLayout noLogLayout,noFileLayout,noCommentLayout,bottomLayout,hoveringLayout,hoverTopContainer,hoverInlineContainer,rootLayout;
	View noLogLine,noFileLine,noCommentLine;
	ViewPager viewPager;
	RelativeLayout commentLayout,taskLogLayout,fileLayout,taskCompleteLayout,joinDiscussLayout;
	/**
	 * Page order is fixed by initViews: index 0 is comments, 1 is the task log and 2 is files.
	 */
	ArrayList<View> pages = new ArrayList<View>();
	ListView fileListView,commentListView,taskLogListView;
	boolean thresholdMeasured = false;
	View commentPage,taskLogPage,filePage;
	/**
	 * commentModels is swapped for a new list on each comment reply (token 28), so the field does
	 * not always hold the list the adapter was built with.
	 */
	List<TaskCenterEntityModel> fileModels,commentModels;
	CommentAdapter commentAdapter;
	TaskLogAdapter taskLogAdapter;
	TaskFileAdapter taskFileAdapter;
	String remark;
	String savePath;	//附件保存路径(显示用)
	private List<TaskCenterEntityModel> taskLogs;
	/**
	 * Read by the token 40 reply: false opens the member picker, true appends the newly added
	 * names to the participant text.
	 */
	private boolean appendMode = false;	//选择任务成员后的加载模式
	/**
	 * Split on commas from the task's participant phone field in bindTaskInfo; stays null when
	 * that field is empty, and then the token 40 reply filters nothing out.
	 */
	private String[] participantPhones;
	ImageView addParticipantView;
	HoveringScrollview scrollView;
	/**
	 * Filled from the picker result in onFragmentResult and read again when the token 40 reply
	 * runs in append mode.
	 */
	List<TaskCenterEntityModel> selectedMembers = new ArrayList<>();
	boolean taskFinished = false;	//标记任务是否已完成

	Handler handler = new DetailHandler(this);
	protected final static int MSG_FINISH_REFRESH = 0x0fff;
	/**
	 * Request code passed to the member picker fragment and matched in onFragmentResult.
	 */
	final int requestAddMembers = 820;
	ProgressDialog progressDialog;

	/**
	 * onScroll compares the scroll offset with this value: the hovering bar moves to the top
	 * container at or past it and back inline below it.
	 */
	int scrollThreshold;	//滚动超过该值时悬浮栏移到顶部
	boolean hasPendingRequest;

	/**
	 * Incremented on each failed flow reply (token 37). reportTaskFinish only sends while it is
	 * below 2, so the flow record is attempted at most twice.
	 */
	int flowRetryCount = 0;	//任务流程提交重试计数
	/**
	 * The first comment list is shown without smooth scrolling and later reloads with it; case 28
	 * clears this flag after the first display.
	 */
	private boolean firstCommentLoad = true;	//首次加载评论列表
	private int opLogRetry = 0;	//操作日志添加重试计数
	/**
	 * Holds the last operation-log text so that a failed token 35 reply can call addOperationLog
	 * again with it.
	 */
	private String opLogContent = "";
	/**
	 * Incremented on each failed token 25 reply. Once it reaches 2, updateTaskState resets it and
	 * exits the page.
	 */
	private int completeRetry = 0;	//任务状态更新重试计数

	/**
	 * 退出任务中心
	 */
	final void exitPage() {
		// The result is set before dismiss so that the caller receives RESULT_OK when this
		// fragment closes.
		finishWithResult(Activity.RESULT_OK);
		dismiss();
	}

	/**
	 * 更新任务消息状态
	 * <br>重试次数用尽后退出
	 */
	private void updateTaskState() {
		// The loading state is set before the retry check, so it is set even on the path that
		// exits.
		setLoadFinished(false);
		// With the token 25 reply incrementing completeRetry on failure, at most two update
		// requests are sent: attempts with counts 0 and 1, then exit at 2.
		if(completeRetry<2) {
			if(isNetworkAvailable()) {
				StringBuilder sbTaskNumber=new StringBuilder();
				// The message id sent is the owner and task number joined by a pipe, for example
				// "B1|T9" when BelongedTo is "B1" and the task number is "T9".
				sbTaskNumber.append(taskModel.getBelongedTo()).append("|")
						.append(taskModel.getTaskNumber());
				LogUtil.debug("test", "任务更新状态 参数 ID =" + sbTaskNumber.toString());
				requestHelper.updateMsgStatus(
						userInfo.getUserNumber(),
						sbTaskNumber.toString(),
						AppConfig.MENU_TASK_CENTER_ID,
						"1"
				);
			} else {
				// 无网络连接
				showNetworkError();
			}
		} else {
			// 重试次数用尽，退出
			completeRetry = 0;
			exitPage();
		}
	}

	/**
	 * @param delay 延迟毫秒数
	 */
	void postLoadComments(int delay, final boolean cancelableLoading) {
		// Does nothing when there is no task number, so the delayed comment load never runs without a
		// task to address. It is posted on viewPager, so it also waits for that view to
		// exist.
		if (!(taskModel == null || taskModel.getTaskNumber() == null
				|| taskModel.getTaskNumber().isEmpty())) {
			// Unlike postLoadTaskLogs and postLoadFiles, this skips the post when viewPager is
			// still null.
			if (viewPager != null) {
				viewPager.postDelayed(new LoadCommentsRunnable(
						this, cancelableLoading), delay);
			}
		}
	}

	/**
	 * 底部布局完成后将数据显示到列表
	 */
	private void showListAfterLayout(final ListView listView,final List<TaskCenterEntityModel> models,final boolean smooth) {
		// Adds a global layout listener on bottomLayout, which receives the list view and models
		// so they are shown once the bottom area has laid out.
		bottomLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ListLayoutListener(this, listView, models,
				smooth));
	}

	/**
	 *  添加操作日志
	 * @param state 操作内容
	 */
	private void addOperationLog(String state) {
		// The log text is the user name, a fixed separator, the current formatted timestamp and
		// the state text, in that order.
		String opLog = userInfo.getUserName() + " 于 "
				+ CommonUtils.getFormattedTimestamp()
				+ state;
		opLogContent = opLog;
		setLoadFinished(false);
		// Sends only while fewer than two attempts have failed and the text is not blank;
		// otherwise the counter is reset and the flow moves on to updateTaskState, so a failing
		// log never blocks the status update.
		if (opLogRetry < 2 && !opLog.trim().isEmpty()) {
			// When there is no network or no task number, nothing is sent and no reply arrives, so
			// the chain stops here without retry.
			if (isNetworkAvailable()) {
				if (!(taskModel == null || taskModel.getTaskNumber() == null
						|| taskModel.getTaskNumber().isEmpty())) {
					LogUtil.debug("test", "taskcenter 增加操作日志 执行  opLog =" + opLogContent);
					try {
						JSONObject json = new JSONObject();
						json.put("TaskNumber", taskModel.getTaskNumber());
						json.put("OperatingMan", userInfo.getUserName());
						json.put("OperatingContent", opLog);
						// The reply comes back as token 35, which resets the counter on success or
						// retries through this method on failure.
						requestHelper.addTaskLog(json.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			opLogRetry = 0;
			updateTaskState();
		}
	}

	/**
	 * 弹出保存窗口
	 * @param path 文件路径
	 * @param saveDir 保存路径
	 */
	void showDownloadedDialog(final String path,String saveDir) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				getActivity());
		builder.setTitle("文件已下载");
		builder.setMessage("保存路径：" + saveDir);
		builder.setPositiveButton("知道了", null);
		// The neutral and negative buttons both receive the downloaded file path; the positive
		// button only closes the dialog.
		builder.setNeutralButton("查看", new OpenWordClickListener(this, path));
		builder.setNegativeButton("发送", new SendFileClickListener(this,
				path));
		AlertDialog myNewAppDialog = builder.create();
		myNewAppDialog.show();
	}

	/**
	 * 获取任务成员
	 * @param append 成员追加显示到参与人列表
	 */
	void loadTaskMembers(boolean append) {
		// The member list reply is token 40; with no network nothing is sent and appendMode keeps
		// its previous value.
		if(isNetworkAvailable()) {
			// 获取任务成员
			requestHelper.getTaskUserList(
					userInfo.getUserNumber(),
					taskModel.getRecordNumber(),
					taskModel.getBelongedTo()
			);
			// Set in the same call as the request so that the token 40 reply can tell whether this
			// load opens the picker or extends the participant names.
			appendMode  = append ;
		} else {
			showNetworkError();
		}
	}

	void postLoadTaskLogs(int delay) {
		// No null check on viewPager here, so this relies on initViews assigning it before
		// bindTaskInfo calls this.
		viewPager.postDelayed(new LoadTaskLogsRunnable(this), delay);
	}

	void postLoadFiles(int delay) {
		viewPager.postDelayed(new LoadTaskFilesRunnable(this), delay);
	}

	private void initViews(){
		noLogLayout = (LinearLayout)findView(R.id.tccNoLog);
		noCommentLayout = (LinearLayout)findView(R.id.tccNoComment);
		noFileLayout = (LinearLayout)findView(R.id.tccNoFile);
		
		noLogLine = findView(R.id.tccNoLogLine);
		noCommentLine = findView(R.id.tccNoCommentLine1);
		noFileLine = findView(R.id.tccNoFileLine);
		
		bottomLayout =(LinearLayout)findView(R.id.tcdBottom);

		newestCompleteMansView = (TextView)findView(R.id.tcdNewestCompleteMans);
		newestCompleteMansView.setOnClickListener(new LatestFinisherClickListener(this));
		addParticipantView = (ImageView)findView(R.id.tcdAddTaskParticipant);
		addParticipantView.setOnClickListener(new JoinClickListener(this));
		projectNameView = (TextView)findView(R.id.tcdProjectName);
		taskNameView = (TextView)findView(R.id.tcdTaskName);
		projectContentView = (TextView)findView(R.id.tcdProjectContent);
		deadlineView = (TextView)findView(R.id.tcdDeadlineTime);
		newestHandlerView = (TextView)findView(R.id.tcdNewestHandler);
		participateInHandlerView = (TextView)findView(R.id.tcdParticipateInHandler);
		participateInHandlerView.setOnClickListener(new ParticipantsClickListener(this));
		scrollView = (HoveringScrollview)findView(R.id.tcdScrollView);
		// scrollView must be assigned before this call, because scrollToTop scrolls it directly.
		scrollToTop();
		joinDiscussLayout = (RelativeLayout)findView(R.id.tcdJionDiscuss);
		joinDiscussLayout.setOnClickListener(new TakePartInClickListener(this));

		taskCompleteLayout = (RelativeLayout)findView(R.id.tcdTaskComplete);
		taskCompleteLayout.setOnClickListener(new ConfirmCompleteClickListener(this));

		hoveringLayout = (LinearLayout) findView(R.id.hoveringLayout01TaskCenterDetail);
		hoveringLayout.setOnClickListener(new EmptyClickListener(this));
		hoverTopContainer = (LinearLayout) findView(R.id.XuanfuLayout02TaskCenterDetail);
		hoverInlineContainer = (LinearLayout) findView(R.id.XuanfuLayoutTaskCenterDetail);
		rootLayout = (LinearLayout)findView(R.id.rlayoutTaskCenterDetail);
		// Scroll events drive onScroll; the pre-draw listener on rootLayout receives this fragment
		// so it can act on its fields before drawing.
		scrollView.setOnScrollListener(this);
		rootLayout.getViewTreeObserver().addOnPreDrawListener(new TaskDetailHoverThresholdListener(this));

		// Assigned before bindTaskInfo runs at the end of this method, because that method posts
		// the delayed loads onto viewPager.
		viewPager = (ViewPager)findView(R.id.tcdViewPager);
		
		commentLayout = (RelativeLayout)findView(R.id.tcdComment);
		commentLayout.setOnClickListener(new TabFirstClickListener(this));
		taskLogLayout = (RelativeLayout)findView(R.id.tcdTaskLog);
		// The tab listeners receive this fragment and match the page order in pages: comment tab,
		// then task log, then file.
		taskLogLayout.setOnClickListener(new ShowPageOneListener(this));
		fileLayout = (RelativeLayout)findView(R.id.tcdFile);
		fileLayout.setOnClickListener(new ShowPageTwoListener(this));
		
		commentPage = LayoutInflater.from(getActivity()).inflate(R.layout.taskcenterdetail_commentlayout, null);
		taskLogPage = LayoutInflater.from(getActivity()).inflate(R.layout.taskcenterdetail_taskloglayout, null);
		filePage = LayoutInflater.from(getActivity()).inflate(R.layout.taskcenterdetail_filelayout, null);
		
		fileListView = (ListView)filePage.findViewById(R.id.tcdFileListView);
		commentListView = (ListView)commentPage.findViewById(R.id.tcdCommentListView);
		// Created before the comment adapter is built from it.
		commentModels = new ArrayList<TaskCenterEntityModel>();
		
		pages.add(commentPage);
		pages.add(taskLogPage);
		pages.add(filePage);

		viewPager.setOnTouchListener(new ViewPagerTouchListener(this));
		viewPager.setOnPageChangeListener(new DetailPageChangeListener(this));

		viewPager.setAdapter(new DetailPagerAdapter(this));
		
		commentAdapter = new CommentAdapter(getActivity(), R.layout.taskcenterdetail_commentlistview_item, commentModels, new DetailCommentListStateListener(this));
		commentListView.setAdapter(commentAdapter);
		
		View commentPopView = LayoutInflater.from(getActivity()).inflate(R.layout.taskcenterdetailcommentpop, null);
		final TextView commentPopCommenter = (TextView)commentPopView.findViewById(R.id.tcdpCommenter);
		final TextView commentPopContent = (TextView)commentPopView.findViewById(R.id.tcdpContent);
		// The comment popup fills the width and takes a quarter of the screen height; being
		// focusable lets it take touch and key focus while shown.
		final PopupWindow commentPopWindow = new PopupWindow(commentPopView,ViewGroup.LayoutParams.MATCH_PARENT,screenHeight/4);
		commentPopWindow.setFocusable(true);
		commentPopWindow.setAnimationStyle(R.style.Anim_Translate_BottomToTop);
		commentListView.setOnItemClickListener(
				new CommentPopupClickListener(
						this,
						commentPopCommenter,
						commentPopContent,
						commentPopWindow
				)
		);
		taskLogListView = (ListView)taskLogPage.findViewById(R.id.tcdTaskLogListView);
		taskLogs = new ArrayList<TaskCenterEntityModel>();
		taskLogAdapter = new TaskLogAdapter(getActivity(), R.layout.taskcenterdetail_taskloglistview_item, taskLogs, new DetailPrimaryToggleListener(
				this));
		taskLogListView.setAdapter(taskLogAdapter);
		
		fileModels = new ArrayList<TaskCenterEntityModel>();

		taskFileAdapter = new TaskFileAdapter(getActivity(), R.layout.taskcenterdetail_filelistview_item, fileModels,
				new DetailSecondaryToggleListener(this));
		fileListView.setAdapter(taskFileAdapter);
		 
		// A single download progress listener is created here and shared by every attachment
		// click.
		DownloadProgressListener dpl = new DownloadProgressListener(
				this
		);
		
		fileListView.setOnItemClickListener(new AttachmentClickListener(this, dpl));
		
		// Called last, since it writes into the header views and posts work onto viewPager, both
		// set above.
		bindTaskInfo();
	}

	/**
	 * 请求将任务状态更新为已完成
	 */
	final void completeTask() {
		// Every check must pass: network plus a non-empty task number and handler phone. Any
		// failing check, including missing task data, shows the network error. The reply arrives
		// as token 26.
		if(isNetworkAvailable() && taskModel!=null
				&& taskModel.getTaskNumber()!=null && !taskModel.getTaskNumber().isEmpty()
				&& taskModel.getManPhoneNum() != null && !taskModel.getManPhoneNum().isEmpty()) {
			requestHelper.completeTask(
					taskModel.getTaskNumber(),
					taskModel.getManPhoneNum(),
					"已完成"
			);
		} else {
			showNetworkError();
		}
	}

	final void scrollToTop(){
		scrollView.smoothScrollTo(0, 0);
	}

	/**
	 * Each header field is written only when its model value is non-null and non-empty, so
	 * otherwise the layout's default text stays.
	 */
	private void bindTaskInfo(){
		if(taskModel!=null){
			if(taskModel.getProjectName()!=null && !taskModel.getProjectName().isEmpty()){
				projectNameView.setText(taskModel.getProjectName());
			}
			if(taskModel.getTaskTitle()!=null && !taskModel.getTaskTitle().isEmpty()){
				taskNameView.setText(taskModel.getTaskTitle());
			}
			if(taskModel.getTaskContent()!=null && !taskModel.getTaskContent().isEmpty()){
				projectContentView.setText(taskModel.getTaskContent());
			}
			if(taskModel.getTaskDealDatetime()!=null && !taskModel.getTaskDealDatetime().isEmpty()
					&& taskModel.getCompleteDate()!=null){
				// Shows only the text before the first space, so "A B" becomes "A". A value
				// without a space is shown whole.
				String completeDate = taskModel.getCompleteDate();
				int spaceIndex = completeDate.indexOf(" ");
				deadlineView.setText(spaceIndex < 0 ? completeDate : completeDate.substring(0, spaceIndex));
			}
			if(taskModel.getTaskDealWith()!=null && !taskModel.getTaskDealWith().isEmpty()){
				newestHandlerView.setText(taskModel.getTaskDealWith());
			}
			if(taskModel.getTaskParticipantsComplete()!=null && !taskModel.getTaskParticipantsComplete().isEmpty()){
				newestCompleteMansView.setText(taskModel.getTaskParticipantsComplete());
			}
			if (taskModel.getTaskParticipantsAll() != null && !taskModel.getTaskParticipantsAll().isEmpty()) {
				participateInHandlerView.setText(
						taskModel.getTaskParticipantsAll());
			}
			if (taskModel.getTaskParticipantsPhoneAll() != null && !taskModel.getTaskParticipantsPhoneAll().isEmpty()) {
				// For example "138,139" gives two phones; the token 40 reply trims each one and
				// compares it without regard to case.
				participantPhones = taskModel.getTaskParticipantsPhoneAll().split(",");
			}
		} //  任务状态为已完成
		// A task already in the completed state sends MSG_FINISH_REFRESH to the handler before any
		// list is loaded.
		if (!(taskModel == null || !taskModel.getManTaskState().equals("已完成"))) {
			sendFinishMessage();
		}
		// All three lists are loaded 300 ms after binding; comments use a cancelable loading
		// indicator.
		postLoadComments(300, true);

		postLoadTaskLogs(300);
		postLoadFiles(300);
	}

	final void sendFinishMessage() {
		if (handler != null) {
			handler.sendEmptyMessage(MSG_FINISH_REFRESH);
		}
	}

	/**
	 * 报告任务完成流程状态
	 */
	private void reportTaskFinish() {
		LogUtil.debug("test", "taskcenter 增加任务流程 最多执行时间 runTime "+flowRetryCount);
		// Sends only while flowRetryCount is below 2 and the network is up. Otherwise it returns
		// with no request, so no token 37 reply follows and the chain stops here.
		if(flowRetryCount <2 && isNetworkAvailable()) {
			if(taskModel!=null) {
				if(taskModel.getTaskNumber()!=null) {
					JSONObject jsonObject;
					try {
						jsonObject = new JSONObject();
						jsonObject.put("TaskNumber", taskModel.getTaskNumber());
						jsonObject.put("TaskDealWith", userInfo.getUserName());
						jsonObject.put("TaskDealResult", "完成任务");
						// The reply is token 37: on failure it raises flowRetryCount and calls
						// this method again, and on success it moves on to updateTaskState.
						requestHelper.addProcessingRecords(jsonObject.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	@Override
	public void onScroll(int scrollY) {
		// Both branches first check the current parent because ViewGroup.addView throws when the
		// view already has a parent. The check also avoids moving the bar again on every scroll
		// event.
		if (scrollY >= scrollThreshold) {
			if (hoveringLayout.getParent() != hoverTopContainer) {
				hoverInlineContainer.removeView(hoveringLayout);
				hoverTopContainer.addView(hoveringLayout);
			}
		} else {
			if (hoveringLayout.getParent() != hoverInlineContainer) {
				hoverTopContainer.removeView(hoveringLayout);
				hoverInlineContainer.addView(hoveringLayout);
			}
		}
	}

	@Override
	protected void onFragmentResult(int requestCode, int resultCode, Bundle args) {
		super.onFragmentResult(requestCode, resultCode, args);
		LogUtil.debug("test", "l_replyContent 0="+args.toString());
		switch (requestCode) {
			case 1:// 回复评论
				// Request code 1 is the reply-comment screen; its result carries the reply text
				// under l_replyContent.
				if (resultCode == Activity.RESULT_OK) {
					// Only a non-empty reply triggers an immediate comment reload, with cancelableLoading
					// false and no delay.
					String comment = args.getString("l_replyContent", "");
					if (comment != null && !comment.isEmpty()) {
						LogUtil.debug("test", "l_replyContent=" + comment);
						postLoadComments(0,false);
					}
				}
				break;

			case requestAddMembers:
				if (resultCode == Activity.RESULT_OK) {
					// The picked members arrive wrapped as one parcelable and are unwrapped back
					// into the list that the token 40 reply later reads in append mode.
					selectedMembers = (List<TaskCenterEntityModel>)
							ParcelableUtil
							.unwrapObject(
									args.getParcelable("AssociatedMembers")
							);
					if(taskModel!=null) {
						if(taskModel.getTaskNumber()!=null && !taskModel.getTaskNumber().isEmpty()) {
							if(selectedMembers!=null && selectedMembers.size()>0) {
								// Only the first member's phone is checked; when it is non-empty,
								// every selected member is sent.
								if(!selectedMembers.get(0).getManPhoneNum().isEmpty()) {
									// One JSON object per member, each with the task number, name
									// and phone, sent together as one array. The reply is token
									// 36.
									JSONArray json = new JSONArray();
									JSONObject item = null;
									try {
										for(int index=0;index<selectedMembers.size();index++){
												item = new JSONObject();
												item.put("TaskNumber", taskModel.getTaskNumber());
												item.put("MansName", selectedMembers.get(index).getMansName());
												item.put("ManPhoneNum", selectedMembers.get(index).getManPhoneNum());
												json.put(item);
										}
										if(isNetworkAvailable()) {
											requestHelper.addParticipant(json.toString());
										} else {
											showNetworkError();
										}
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							}
						}
					}
				}
				break;

			default:
				break;
		}
	
	}

	@Override
	public void onLeftBackClick() {
		this.exitPage();
	}

	@Override
	public void onAsyncComplete(int requestToken, Object content) {
		super.onAsyncComplete(requestToken, content);
		// Error results return before any token is handled, so setLoadFinished(true) is not called
		// here on that path.
		if(isErrorResult(content)) {
			return;
		}
		switch (requestToken) {

			case 25:// 更新消息状态
				final PublicEntityModel pem = XmlBinder.parseObject(content, PublicEntityModel.class);
				this.setLoadFinished(true);
				// A failed reply raises completeRetry and calls updateTaskState again, which exits
				// once the count reaches 2.
				if (!pem.isSUCCESS()) {
					completeRetry ++;
					updateTaskState();
					LogUtil.debug("test", "更新消息状态 任务中心" + pem.isSUCCESS() + ",returnValue=" + pem.getMESSAGE());
				} else {
					// On success a dialog asks whether to leave: cancel goes to the refresh
					// callback and confirm to the action callback.
					JsAlertDialog dialog = new JsAlertDialog(this.getActivity(), "提示", "任务已完成，是否退出?",
							"取消",new DetailRefreshCallback(
									this
					), "确定", new DetailActionCallback(
							this
					));
				}
				break;
			case 28:// 评论列表
				this.setLoadFinished(true);
				if (commentModels == null) {
					commentModels = new ArrayList<>();
				} else {
					commentModels.clear();
				}

				// The parsed list replaces the field, so the clear above acts on the list from the
				// previous reply.
				commentModels = XmlBinder
						.parseList(content, TaskCenterEntityModel.class);

				if (commentModels != null && commentModels.size() > 0) {
					// A list whose first item has no commentator is treated as empty and shows the
					// no-comments toast instead of updating the adapter.
					if (commentModels.get(0).getCommentator() != null
							&& !commentModels.get(0).getCommentator().isEmpty()) {
						commentAdapter.refresh(commentModels);
						LogUtil.debug("test", "taskcenter WHAT_TASKGETTASKCOMMENTLIS:// 获取");
						if (firstCommentLoad) {
							showListAfterLayout(commentListView, commentModels, false);
							firstCommentLoad = false;
						} else {
							showListAfterLayout(commentListView, commentModels, true);
						}
						LogUtil.debug(
								"test",
								"taskcenter m_TaskCenterEntityModels .size = "
										+ commentModels.size());
					} else {
						showToast("暂无评论数据！");
					}
				} else {
					showToast("暂无评论数据！");
				}
				// Runs on every comment reply, including the empty one, so the page returns to the
				// top each time.
				scrollToTop();
				break;

			case 29:// 获取文件记录
				LogUtil.debug("test", "taskcenter 文件记录  result= "+content);
				this.setLoadFinished(true);
				List<TaskCenterEntityModel> fileRecordsList = XmlBinder.parseList(content,
						TaskCenterEntityModel.class);
				if (fileRecordsList != null && fileRecordsList.size() > 0) {
					// As with comments, the first record's file name decides whether the reply
					// holds any files.
					if (fileRecordsList.get(0).getFileName() != null
							&& !fileRecordsList.get(0).getFileName().isEmpty()) {
						showListAfterLayout(fileListView, fileRecordsList, false);
					} else {
						showToast("暂无文件记录");
					}
				} else {
					showToast("暂无文件记录");
				}
				break;

			case 31:// 获取任务日志
				this.setLoadFinished(true);
				List<TaskCenterEntityModel> tasklogs = XmlBinder.parseList(content,
						TaskCenterEntityModel.class);
				LogUtil.debug("test", "taskcenter 任务日志  result = "+content);
				if (tasklogs != null && tasklogs.size() > 0) {
					LogUtil.debug("test", "taskcenter 任务日志  setTaskLogInfo  开始执行 ");
					showListAfterLayout(taskLogListView, tasklogs, false);
				} else {
					showToast("暂无任务日志");
				}
				break;
			case 26:// 执行完成任务操作
				PublicEntityModel finishResult = XmlBinder.parseObject(content,
						PublicEntityModel.class);
				// On success the flow record and the success log are both sent from here, so their
				// replies (37 and 35) can arrive in either order.
				if (finishResult!=null && finishResult.isSUCCESS()) {
					// 报告任务完成状态
					reportTaskFinish();
					taskFinished = true;
					addOperationLog("执行完成任务操作，保存成功");
				} else {
					// On failure the failure is logged and a non-cancelable dialog offers to fetch
					// again through the fetch callback.
					addOperationLog("执行完成任务操作，保存失败");
					JsAlertDialog retryDialog = new JsAlertDialog(
							this.getActivity(),
							"提示",
							"任务状态更新失败,是否重试?",
							"取消",
							null,
							"确定",
							new DetailFetchCallback(
									this
							)
					);
					retryDialog.setCancelable(false);
					taskFinished = false;
				}
				break;

			case 35:// 增加操作日志
				PublicEntityModel oplog = XmlBinder
						.parseObject(content,
								PublicEntityModel.class);
				LogUtil.debug("test", "taskcenter 增加操作日志 Result "+content);
				if (oplog != null && oplog.isSUCCESS()) {
					opLogRetry = 0;
					opLogContent = "";
				} else {
					// On a failed reply, retries reuse the stored opLogContent; after two failures
					// addOperationLog goes on to updateTaskState.
					opLogRetry ++;
					addOperationLog(opLogContent);
				}
				this.setLoadFinished(true);
				break;
			case 36: // 增加任务成员
				PublicEntityModel addMemberResult = XmlBinder.parseObject(
						content, PublicEntityModel.class);
				if (addMemberResult!=null && addMemberResult.isSUCCESS()) {
					showToast("添加任务成员成功");
					addOperationLog("添加任务成员成功");
					// 获取任务成员
					loadTaskMembers(true);
				} else {
					showToast("添加任务成员失败");
					addOperationLog("添加任务成员失败");
				}
				break;
			case 37: // 流程接口
				finishResult = XmlBinder.parseObject(content,
						PublicEntityModel.class);
				if(!finishResult.isSUCCESS()) {
					flowRetryCount ++;
					reportTaskFinish();
				} else {
					updateTaskState();
				}
				break;

			case 40:// 获取可增加任务成员
				LogUtil.debug("test", "taskcenter 获取任务成员 = " + content.toString());
				List<TaskCenterEntityModel> m_TaskCenterEntityModels = XmlBinder
						.parseList(content,
								TaskCenterEntityModel.class);
				// 排除号码已在参与人中的成员
				Iterator<TaskCenterEntityModel> it = m_TaskCenterEntityModels.iterator();
				while (participantPhones != null && it.hasNext()) {
					TaskCenterEntityModel next = it.next();
					for (String n : participantPhones) {
						if (next.getManPhoneNum().trim().equalsIgnoreCase(n.trim())) {
							Log.d("test", "taskcenter 移除已经存在相同号码的对象，姓名、手机号分别为 ：" + next.getMansName() +
									"," + next.getManPhoneNum());
							it.remove();
						}
					}
				}
				if (m_TaskCenterEntityModels != null
						&& m_TaskCenterEntityModels.size() > 0) {
					// The same response serves two callers: opening the picker, or showing names
					// just added (set by loadTaskMembers(true) after request 36).
					if (!appendMode) {
						Bundle bundle = new Bundle();
						bundle.putParcelable(
								"AssociatedMembers",
								ParcelableUtil.wrapObject(
										m_TaskCenterEntityModels
								)
						);
						addFragmentForResultWithAnimation(
								new TaskCenterAddTaskAssociatedMembersFragment(),
								bundle,
								requestAddMembers,
								2
						);
					} else {
						// 显示添加成员
						StringBuilder sb = new StringBuilder();
						// For the picked members Wang and Zhao, sb becomes "Wang,Zhao,", the
						// trailing comma is cut, and "Li" becomes "Li,Wang,Zhao".
						if(selectedMembers != null && selectedMembers.size()>0){
							for (TaskCenterEntityModel model : selectedMembers) {
								sb.append(model.getMansName());
								sb.append(",");
							}
						}
						String mNames = sb.toString();
						String newString = participateInHandlerView.getText().toString().trim()
								+","+mNames.substring(0,mNames.lastIndexOf(","));
						participateInHandlerView.setText(newString);
					}
				} else {
					showToast("暂无可添加任务成员信息");
				}
				break;

			default:
				break;
		}// end of switch
	} // end of callback
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLeftButtonVisible(true);
		setRightButtonVisible(true);
		// Adjust-pan keeps the layout size fixed and pans the window when the soft keyboard opens.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// The content layout must be set before initViews, whose findView calls look up views in
		// it.
		setContentLayout(R.layout.taskcenterdetailfragment);
		setLeftButtonText("返回");
		setTitleText("任务详情");
		setRightButtonImage(R.drawable.gohomepage);
		// The arguments must hold a serializable task model under this key. bindTaskInfo and every
		// request read from it.
		taskModel = (TaskCenterEntityModel) getArguments().getSerializable("mTaskCenterEntityModels");
		initViews();
	}
}
