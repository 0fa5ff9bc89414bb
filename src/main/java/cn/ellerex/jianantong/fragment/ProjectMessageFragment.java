package cn.ellerex.jianantong.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.config.AppConfig;
import cn.ellerex.jianantong.config.FeatureFlags;
import cn.ellerex.jianantong.data.adapter.ProjectMessageAdapter;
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
 * Project message screen: fetches system messages, syncs unread records and supports pull to
 * refresh.
 */
public class ProjectMessageFragment extends ProjectBaseFragment {

    
    private ListView messageListView;
    List<NotificationTemplateInfoEntityModel> messageList = new ArrayList<NotificationTemplateInfoEntityModel>();
	private TextView noDataView;
	private NetworkHelper appHelper;
	RefreshableView refreshView;
	private boolean pending = false; 
	ProjectMessageAdapter messageAdapter; 
	@Override
    public void onRightButtonClick() {
        super.onRightButtonClick();
        goHomePage();
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitleBarVisible(true);
		setContentLayout(R.layout.msg_project);
		appHelper = NetworkHelper.getInstance(getActivity());
		setLeftButtonText("返回");
		setTitleText("项目消息");
		setRightButtonImage(R.drawable.gohomepage);
		initViews();
	}
	
	/**
	 * Checks the network both now and when the delayed task fires, since it may drop in between.
	 */
	void refreshDelayed(int delay ) {
		if (appHelper.isNetworkAvailable()) {
			mainHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					if(!appHelper.isNetworkAvailable()) {
						showNetworkError();
						return;
					} else {
						new ProjectMessageRefreshTask(ProjectMessageFragment.this).run();
					}
				}
			}, delay);
	   } else {
			showNetworkError();
	   }
	}
	void showMessages(List<NotificationTemplateInfoEntityModel> data) {
        if (messageAdapter != null) {
            messageAdapter.clear();
            messageAdapter.addAll(data);
            // notifyDataSetInvalidated makes the list rebuild its rows from the refilled adapter.
            messageAdapter.notifyDataSetInvalidated();
        }
    }
	
	@Override
	public void onAsyncComplete(int requestCode, Object content) {
		super.onAsyncComplete(requestCode,content);
		
		switch (requestCode) {
			case 22:
				// pending suppresses finishing the refresh animation once; it is always reset to
				// false after this.
				if (refreshView != null && !pending) {
					refreshView.finishRefreshing();
				}
				pending = false;
				if(content == null) {
					showToast(R.string.request_failed);
					return;
				}
				LogUtil.debug("test","系统消息"+content);
				// The first-feature flag is cleared once a reply for request 22 has content.
				FeatureFlags.setFeatureOne(false);
				//解析数据
				if(messageList!=null&&messageList.size()>0){
					// Clearing here also empties the adapter's backing list, because messageList
					// was passed to the adapter constructor.
					messageList.clear();
				}
				
				// parseList returns a new list, so after this messageList is no longer the
				// adapter's list; showMessages refills the adapter instead.
				messageList = XmlBinder.parseList(content, NotificationTemplateInfoEntityModel.class);
				if (messageList != null && messageList.size() > 0) {
					UnreadRecordDao.syncUnreadRecords(messageList,false);
					CommonUtils.toggleViewsOnUiThread(getActivity(), messageListView, noDataView, false);
					LogUtil.debug("test","listOfProjectMsgs size"+messageList.size());
					showMessages(messageList);
					
				}else{
					showToast("暂无项目信息数据");
					CommonUtils.toggleViewsOnUiThread(getActivity(), messageListView, noDataView, true);
					// With no messages, unread records for this user under menu code 1001 are
					// deleted so no unread count remains.
					UnreadRecordDao.deleteUnreadByUserAndMenu(userInfo.getUserId(),
							AppConfig.MENU_PROJECT_MESSAGES_ID);
				}
				break;
			case 25:
				if(content != null) {
					PublicEntityModel result = XmlBinder.parseObject(content, PublicEntityModel.class);
					LogUtil.debug("test","更新消息状态"+result.isSUCCESS()+",returnValue="+result.getMESSAGE());
					
				}
			break;
		}
	}
	private void initViews(){
		messageListView = (ListView)findView(R.id.msg_project_listviewid);
		noDataView = (TextView) findView(R.id.msg_project_IsNoData);
		refreshView = (RefreshableView) findView(R.id.refreshable_view);
		refreshView.setOnRefreshListener(new ProjectMessageRefreshCallback(this), 1001);
		setupAdapter();
	}
	private void setupAdapter() {
			// The request is queued before the adapter exists; the 300 ms delay lets setupAdapter
			// finish first.
			refreshDelayed(300);
			messageAdapter = new ProjectMessageAdapter(getActivity(),R.layout.msg_project_listview
	                   , messageList);
		messageListView.setAdapter(messageAdapter);  
			// 设置 每项点击监听 
			messageListView.setOnItemClickListener(new MessageItemClickListener(this));  
		
    }
	
	
	@Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
		super.onFragmentResult(requestCode, resultCode, data);
        switch(requestCode) {
            case PublicWebViewFragment.REQUEST_CODE:
                if(resultCode == Activity.RESULT_OK) {
	                // A result of OK from request 291 reloads the messages at once.
	                refreshDelayed(0);
                }
            break;
        }
    }
}
