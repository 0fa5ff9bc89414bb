package cn.ellerex.jianantong.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.config.AppConfig;
import cn.ellerex.jianantong.config.FeatureFlags;
import cn.ellerex.jianantong.data.adapter.SystemMessageAdapter;
import cn.ellerex.jianantong.data.model.NotificationTemplateInfoEntityModel;
import cn.ellerex.jianantong.data.model.PublicEntityModel;
import cn.ellerex.jianantong.helper.RefreshableView;
import cn.ellerex.jianantong.json.XmlBinder;
import cn.ellerex.jianantong.sqldb.UnreadRecordDao;
import cn.ellerex.jianantong.utils.CommonUtils;
import cn.ellerex.jianantong.utils.LogUtil;
import cn.ellerex.jianantong.utils.NetworkHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件通知
 * 
 */
public class SystemMessageFragment extends ProjectBaseFragment {

	private ListView listView;
	private TextView emptyView;

	private NetworkHelper networkUtil;
	private SystemMessageAdapter messageAdapter;
	RefreshableView refreshableView;
	List<NotificationTemplateInfoEntityModel> messages = new ArrayList<>();

	private boolean loading = false;

	/**
	 * 延迟拉取消息
	 * 
	 * @param delayMillis
	 *            延迟时间
	 */
	void refreshDelayed(int delayMillis) {
		// Without a network, nothing is posted and only the error is shown.
		if (networkUtil.isNetworkAvailable()) {
			mainHandler.postDelayed(new SystemMessageSyncTask(this),
					delayMillis);
		} else {
			showNetworkError();
		}
	}

	/**
	 * 显示消息列表
	 */
	void showMessages(List<NotificationTemplateInfoEntityModel> newMessages) {
		// An empty or null list leaves the adapter's current rows untouched.
		if (messageAdapter != null) {
			if (newMessages != null && newMessages.size() > 0) {
				messageAdapter.clear();
				messageAdapter.addAll(newMessages);
			LogUtil.debug("test", "listOfSystemMsgs size2  ?"+ newMessages.size());

				 messageAdapter.notifyDataSetInvalidated();
			}
		}
	}

	private void initViews() {
		// Posted with a 300 ms delay, so the task runs after the list view and adapter below are
		// set up.
		refreshDelayed(300);
		listView = findView(R.id.msg_system_listviewid);
		emptyView = findView(R.id.msg_system_IsNoData);
		messageAdapter = new SystemMessageAdapter(getAppContext(),
				R.layout.msg_system_listview, messages);
		listView.setAdapter(messageAdapter);

		refreshableView = findView(R.id.refreshable_view);
		// 1002 is the id passed to the refreshable view for this list.
		refreshableView.setOnRefreshListener(new SystemMessageDelayTask(this),
				1002);

		// Only logs the result; the list starts empty here.
		if (messages == null || messages.size() == 0) {
			LogUtil.debug("test", "文件通知 获取数据库 为空？ ="
					+ String.valueOf(messages == null));

		}
		listView.setOnItemClickListener(new SystemMessageItemClickListener(this));
	}

	@Override
	public void onLeftBackClick() {
		super.onLeftBackClick();
		finish();
	}

	@Override
	protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
		super.onFragmentResult(requestCode, resultCode, data);
		switch (requestCode) {
		case PublicWebViewFragment.REQUEST_CODE:
			if (resultCode == Activity.RESULT_OK) {
				// A result OK from request 291 reloads the list at once.
				refreshDelayed(0);
			}
			break;
		}
	}

	/**
	 * 请求完成后的回调
	 * 
	 * @param requestCode
	 *            请求码
	 * @param result
	 *            调用结果
	 */
	@Override
	public void onAsyncComplete(int requestCode, Object result) {
		super.onAsyncComplete(requestCode, result);
		switch (requestCode) {
		case 22:
			if (refreshableView != null) {
				// The refresh indicator is finished only when no load is marked as running. The
				// flag is then cleared in either case.
				if (!loading) {
					refreshableView.finishRefreshing();
				}
			}
			loading = false;

			if (result == null) {
				showToast(R.string.request_failed);
				return;
			}
			FeatureFlags.setFeatureTwo(false);

			if (messages != null && messages.size() > 0) {
				messages.clear();
			}
			// messages is replaced by a newly parsed list. The adapter keeps its own contents,
			// which showMessages refreshes by clearing and re-adding.
			messages = XmlBinder
					.parseList(
							result,
							NotificationTemplateInfoEntityModel.class);
			if (messages != null && messages.size() > 0) {
				// A non-empty list syncs unread records and shows the list.
				UnreadRecordDao.syncUnreadRecords(messages, false);
					CommonUtils.toggleViewsOnUiThread(getActivity(), listView, emptyView, false);
					LogUtil.debug("test", "listOfSystemMsgs size"+ messages.size());
				showMessages(messages);
				LogUtil.debug("test", "系统消息" + (result));
			} else {
				// An empty or unparsed reply removes this user's unread records for menu 1002 and
				// shows the empty view.
				showToast("暂无系统消息数据");
					UnreadRecordDao.deleteUnreadByUserAndMenu(
							userInfo.getUserId(), AppConfig.MENU_SYSTEM_MESSAGES_ID);
					CommonUtils.toggleViewsOnUiThread(getActivity(),
							listView, emptyView, true);

			}
			break;
		case 25:// 更新消息
			if (result != null) {
				PublicEntityModel ssModel = XmlBinder.parseObject(result,
						PublicEntityModel.class);
				LogUtil.debug("test",
						"更新消息状态" + (ssModel.isSUCCESS()) + ",returnValue="
								+ (ssModel.getMESSAGE()));
			}
			break;
	
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarVisible(true);
		setContentLayout(R.layout.systemmessagefragment);
		networkUtil = NetworkHelper.getInstance(getActivity());
		setLeftButtonText("返回");
		setTitleText("系统消息");
		setRightButtonImage(R.drawable.gohomepage);
		initViews();
	}
}
