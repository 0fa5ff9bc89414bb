/*
 * Shows the user's file notices in a pull-to-refresh list. They are fetched by a FileNoticeLoader
 * posted on mainHandler: 300 ms after setup, and again at once when the web view page returns
 * RESULT_OK. The reply to request 22 is parsed into notices, synced to the unread-record store and
 * pushed into noticeAdapter through showNotices. An empty reply shows the empty view and deletes
 * this user's unread records for the file-notice menu. Request 25 only logs the outcome of a state
 * update.
 */
package cn.ellerex.jianantong.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.config.AppConfig;
import cn.ellerex.jianantong.config.FeatureFlags;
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

public class FileNoticeFragment extends ProjectBaseFragment implements View.OnClickListener {
    
    private RelativeLayout filterLayout;
    TextView filterText;
    
    private NetworkHelper networkHelper;
    RefreshableView refreshView;
    private AutoCompleteTextView searchInput;
    private ListView noticeList;
    private TextView emptyView;
    /**
     * While true, the next list reply leaves refreshView's refresh state alone; every list reply
     * then resets it to false.
     */
    private boolean refreshing = false;

    PopupWindow filterPopup;
    /**
     * Set back to false by dismissPopup whenever the popup exists.
     */
    boolean popupShowing = false;

    String[] filterOptions = new String[] {
        "全部", "已读", "未读" 
    };

    List<NotificationTemplateInfoEntityModel> notices;
    FileNoticeAdapter noticeAdapter;

    /**
     * Swaps the adapter's contents for newData and invalidates the list so every row is rebuilt.
     * The early return fires only when both the adapter and newData are null.
     */
    void showNotices(List<NotificationTemplateInfoEntityModel> newData) {
        if (noticeAdapter == null && newData == null) {
            return;
        }
        noticeAdapter.clear();
        noticeAdapter.addAll(newData);
        noticeAdapter.notifyDataSetInvalidated();
    }

    /**
     * Posts a FileNoticeLoader to run after delay milliseconds when the network is up. Otherwise
     * it shows the network error and schedules nothing.
     */
    void scheduleRefresh(int delay) {

        if (networkHelper.isNetworkAvailable()) {
            mainHandler.postDelayed(new FileNoticeLoader(this) , delay);
        } else {
            showNetworkError();
        }
    }

    @Override public void onLeftBackClick() {
        super.onLeftBackClick();
        finish();
    }

    @Override protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PublicWebViewFragment.REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // A RESULT_OK from the web view page reloads the list with no delay.
                    scheduleRefresh(0);
                }
                break;
        }
    }

    @Override public void onAsyncComplete(int requestId, Object result) {
        super.onAsyncComplete(requestId, result);
        PublicEntityModel stateReply;
        switch (requestId) {
            case 22:// 获取列表
                // refreshView is told to finish only when the refreshing flag is false.
                if (refreshView != null && !refreshing) {
                    refreshView.finishRefreshing();
                }
                refreshing = false;

                if (result == null) {
                    showToast(R.string.request_failed);
                    return;
                }
                LogUtil.debug("test", "WHAT_GETNOTIFICATIONINFOLIST" + result);
                // Runs on every non-null list reply, whether or not it holds notices.
                FeatureFlags.setFeatureThree(false);
                if (notices != null && notices.size() > 0) {
                    notices.clear();
                }
                // notices now refers to the newly parsed list, and showNotices refills the adapter
                // from it.
                notices = XmlBinder.parseList(result,NotificationTemplateInfoEntityModel.class);
                if (notices != null && notices.size() > 0) {
                    UnreadRecordDao.syncUnreadRecords(notices, false);

                    CommonUtils.toggleViewsOnUiThread(getActivity(), noticeList, emptyView, false);
                    LogUtil.debug("test", "listOfSystemMsgs size" + notices.size());
                    showNotices(notices);
                    LogUtil.debug("test", "文件通知" + result);
                } else {
                    showToast("暂无文件通知数据");
                    CommonUtils.toggleViewsOnUiThread(getActivity(), noticeList, emptyView, true);
                    // A null or empty parse removes the unread markers for this user and the
                    // file-notice menu, so none remain for notices the server no longer returns.
                    UnreadRecordDao.deleteUnreadByUserAndMenu(userInfo.getUserId(), AppConfig.MENU_FILE_NOTICES_ID);
                }
                break;
            case 25:// 更新消息状态
                if (result != null) {
                    stateReply = (PublicEntityModel) XmlBinder.parseObject(result,
                        PublicEntityModel.class);
                    // The state update reply is only logged; the list is not refreshed here.
                    LogUtil.debug("test", "更新消息状态" + stateReply.isSUCCESS() + ",returnValue=" +
                        stateReply.getMESSAGE());
                }
                break;
            default:
                break;
        }
    }

    @Override public void onCreate(Bundle state) {
        super.onCreate(state);
        setTitleBarVisible(true);
        setContentLayout(R.layout.filenoticefragment);
        networkHelper = NetworkHelper.getInstance(getActivity());

        setLeftButtonText("返回");
        setTitleText("文件通知");
        setRightButtonImage(R.drawable.gohomepage);

        initViews();
    }

    private void initViews() {
        noticeList = (ListView) findView(R.id.file_Notice_ListView);
        emptyView = (TextView) findView(R.id.file_Notice_IsNoData);

        refreshView = (RefreshableView) findView(R.id.refreshable_view);
        refreshView.setOnRefreshListener(new FileNoticeRefreshCallback(this) , 1003);
        initList();
    }

    /**
     * The first load is posted before the adapter is created. The 300 ms delay leaves time for the
     * adapter and item listener set up below. No load is posted when the network is down.
     */
    private void initList() {
        scheduleRefresh(300);
        notices = new ArrayList<NotificationTemplateInfoEntityModel>();
        noticeAdapter = new FileNoticeAdapter(this, getActivity(), R.layout.filenotice_listviewitem, notices);
        noticeList.setAdapter(noticeAdapter);
        noticeList.setOnItemClickListener(new FileNoticeItemClickListener(this));
    }
    
    /**
     * Does nothing until filterPopup has been created.
     */
    private void dismissPopup() {
        if (filterPopup != null) {
            filterPopup.dismiss();
            popupShowing = false;
        }
    }

    /**
     * The body is empty, and initViews registers no view with this listener.
     */
    @Override public void onClick(View v) {
    }

    @Override public void onResume() {
        super.onResume();
    }
}
