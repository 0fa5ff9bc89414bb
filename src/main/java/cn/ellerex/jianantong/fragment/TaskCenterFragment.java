/*
 * Shows the current user's task list and keeps local unread records in step with it. onCreate
 * builds the list and posts a LoadTasksRunnable on mainHandler 300 ms later, and results come back
 * through onAsyncComplete. Request 30 carries the task list: it fills the adapter and rewrites the
 * unread records. Request 27 carries a status entity: on success it signals DeleteResultHandler
 * and reloads the list. Returning from the add-task fragment with RESULT_OK also reloads at once.
 */
package cn.ellerex.jianantong.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.config.AppConfig;
import cn.ellerex.jianantong.config.FeatureFlags;
import cn.ellerex.jianantong.data.model.NotificationTemplateInfoEntityModel;
import cn.ellerex.jianantong.data.model.PublicEntityModel;
import cn.ellerex.jianantong.data.model.TaskCenterEntityModel;
import cn.ellerex.jianantong.json.XmlBinder;
import cn.ellerex.jianantong.sqldb.UnreadRecordDao;
import cn.ellerex.jianantong.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 维修任务 首页
 */
public class TaskCenterFragment extends ProjectBaseFragment {

	private ListView taskListView;
	TaskCenterAdapter taskAdapter;
	private AutoCompleteTextView searchEditText;

	List<TaskCenterEntityModel> taskList;
	/**
	 * Request code that ties the add-task fragment's result back to onFragmentResult; the two
	 * codes below are the messages sent to the handler field.
	 */
	private final int addTaskRequestCode = 0x333;
	private final int refreshMessage = 0x234;
	private final int failedMessage = 0x345;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setLeftButtonVisible(true);
		setTitleBarVisible(true);

		setContentLayout(R.layout.taskcenterfragment);

		setLeftButtonText("返回");
		setTitleText("任务中心");

		int rightResouceId = R.drawable.add;

		setRightButtonImage(rightResouceId);

		taskListView = (ListView) findView(R.id.tcCurrentTaskListView);
		searchEditText = (AutoCompleteTextView) findView(R.id.fnSearchKeyWords);
		searchEditText.addTextChangedListener(new TaskSearchTextWatcher(this));

		setupListView();

	}

	/**
	 * Every reload goes through here, posting a fresh LoadTasksRunnable on mainHandler after
	 * delayed milliseconds and passing needWaiting through unchanged.
	 */
	private void refreshDelayed(int delayed, boolean needWaiting) {
		mainHandler.postDelayed(new LoadTasksRunnable(this, needWaiting), delayed);
	}

	private void setupListView() {
		// The load is posted before the list and adapter exist, but a posted runnable only runs
		// after this method returns, so both fields are set by then.
		refreshDelayed(300, true);
		taskList = new ArrayList<TaskCenterEntityModel>();

		// The adapter starts on this empty list; later loads hand it the parsed list through
		// refreshItems.
		taskAdapter = new TaskCenterAdapter(getActivity(), R.layout.taskcentercurrent_listview_item, taskList, new TaskCenterEmptyListener(this));
		taskListView.setAdapter(taskAdapter);
		taskListView.setOnItemClickListener(new TaskItemClickListener(this));
		taskListView.setOnItemLongClickListener(new TaskItemLongClickListener(this));

	}

	@Override
	public void onRightButtonClick() {
		super.onRightButtonClick();
		addFragmentForResult(new TaskCenterAddTaskFragment(), null, addTaskRequestCode);
	}

	@Override
	protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
		super.onFragmentResult(requestCode, resultCode, data);

		switch (requestCode) {
			// The case label works because addTaskRequestCode is a final int initialised with a
			// constant.
			case addTaskRequestCode : // 新增任务 返回
				if (resultCode == Activity.RESULT_OK) {
					logDebug("接收到返回信息 刷新 列表");
					// Zero delay with needWaiting false, unlike the 300 ms, needWaiting true load
					// in setupListView.
					refreshDelayed(0, false);
				}

				break;

			default :
				break;
		}
	}

	@Override
	public void onAsyncComplete(int requestCode, Object data) {
		super.onAsyncComplete(requestCode, data);
		LogUtil.debug("test","taskcenter result ="+data);
		// A null result means the request failed, whatever the request code, so only a toast is
		// shown.
		if (data == null) {
			showToast(R.string.request_failed);
		} else {
			switch (requestCode) {

				case 27 :
				{
					PublicEntityModel publicEntity = (PublicEntityModel) XmlBinder.parseObject(data, PublicEntityModel.class);
					if (publicEntity != null && publicEntity.isSUCCESS()) {
						// On success the handler gets refreshMessage and the list is reloaded as
						// well; a null entity or a non-success entity sends failedMessage instead.
						handler.sendEmptyMessage(refreshMessage);

						refreshDelayed(0, false);// 刷新列表
					} else {
						handler.sendEmptyMessage(failedMessage);
					}

					break;
				}

				case 30 :
				{
					// The parsed list replaces the taskList field; a null or empty result takes
					// the else branch.
					taskList = XmlBinder.parseList(data, TaskCenterEntityModel.class);
					FeatureFlags.setFeatureSeven(false);

					if (taskList != null && taskList.size() > 0) {
						taskAdapter.refreshItems(taskList);
						logDebug("updateData()");

						/*
						 * 同步 本地 类别未读记录
						 */
						List<NotificationTemplateInfoEntityModel> unReadArrayNotificationTemplateListModels = new ArrayList<NotificationTemplateInfoEntityModel>();
						for (int i = 0; i < taskList.size(); i++) {
							// One unread record per task, keyed by task number under the
							// task-center menu id: flag "1" when the state is "已完成", otherwise
							// "0". For example, three tasks where only the second is complete give
							// flags "0", "1", "0".
							if (taskList.get(i).getManTaskState().equals("已完成")) {
								unReadArrayNotificationTemplateListModels.add(new NotificationTemplateInfoEntityModel(AppConfig.MENU_TASK_CENTER_ID, "", "", "1", taskList.get(i).getTaskNumber(), "", ""));
							} else {
								unReadArrayNotificationTemplateListModels.add(new NotificationTemplateInfoEntityModel(AppConfig.MENU_TASK_CENTER_ID, "", "", "0", taskList.get(i).getTaskNumber(), "", ""));
							}
						}
						UnreadRecordDao.syncUnreadRecords(unReadArrayNotificationTemplateListModels, false);
					} else {
						taskAdapter.refreshItems(taskList);
						showToast("暂无任务");
						// With no tasks, this user's unread rows for the task-center menu are
						// deleted.
						UnreadRecordDao.deleteUnreadByUser(userInfo.getUserId(), AppConfig.MENU_TASK_CENTER_ID);
					}

					break;
				}

				default :
					break;
			}

		}
	}

	/**
	 * Built when the fragment is constructed, so it exists before any result can post
	 * refreshMessage or failedMessage.
	 */
	Handler handler = new DeleteResultHandler(this);
}
