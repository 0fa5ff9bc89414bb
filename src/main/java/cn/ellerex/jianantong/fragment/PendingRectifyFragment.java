/*
 * Shows rectification items on two ViewPager pages, pending and completed, each backed by a
 * PendingRectifyAdapter over a shared list. loadData builds the handler and adapters, then posts
 * two delayed query runnables. onAsyncComplete handles the responses: code 22 refills the pending
 * list and code 61 refills the completed list, both filtered by rectifySource. The source filter
 * is picked from a popup opened by the prpos1 button. Returning from the rectify screen re-queries
 * both lists. After each refill, measureListLayouts posts layout runnables onto each page's draw
 * line.
 */
package cn.ellerex.jianantong.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.config.AppConfig;
import cn.ellerex.jianantong.config.FeatureFlags;
import cn.ellerex.jianantong.data.model.MsgAndFileModel;
import cn.ellerex.jianantong.data.model.NotificationTemplateInfoEntityModel;
import cn.ellerex.jianantong.json.XmlBinder;
import cn.ellerex.jianantong.sqldb.MsgAndFileDao;
import cn.ellerex.jianantong.sqldb.UnreadRecordDao;
import cn.ellerex.jianantong.utils.LogUtil;
import cn.ellerex.jianantong.utils.NetworkHelper;

import java.util.ArrayList;
import java.util.List;

public class PendingRectifyFragment extends ProjectBaseFragment implements
        View.OnClickListener {
    private RelativeLayout pendingTabLayout;
    /**
     * Holds the first tab's layout (prTVPendingrectifyLayout) and is wired to
     * FirstTabClickListener, despite its name.
     */
    private RelativeLayout completedTabLayout;
    /**
     * Holds the second tab's layout (prTVCompletedrectifyLayout) and is wired to
     * SecondTabClickListener.
     */
    private RelativeLayout chooseSourceTabLayout;
    /**
     * Lists handed to the two adapters at construction; responses clear and refill them in place,
     * so the adapters keep working on the same objects.
     */
    List<MsgAndFileModel> pendingItems;
    List<MsgAndFileModel> completedItems;
    PendingRectifyAdapter pendingAdapter;
    PendingRectifyAdapter completedAdapter;
    Handler uiHandler;
    PopupWindow filterPopup;
    PopupWindow filterPopupLog;
    /**
     * Applied as the filter popup's width in onClick, overriding the MATCH_PARENT width the popup
     * is built with.
     */
    int height;

    private NetworkHelper systemStatus;

    TextView pendingTabText;
    TextView completedTabText;
    TextView chooseSourceName;

    LinearLayout pendingDrawLine;
    LinearLayout completedDrawLine;
    LinearLayout blueLineLeft;
    LinearLayout blueLineRight;
    private LinearLayout chooseSourceButton;

    ViewPager pageViewPager;

    private List<NotificationTemplateInfoEntityModel> notificationTemplates;

    private View pendingView;
    private View completedView;
    ListView pendingListView;
    ListView completedListView;

    int currentTab;

    RelativeLayout chooseSourceLayout;
    /**
     * When true, the next successful pending response also clears and resynchronises the unread
     * records; it is reset to false after any non-null pending response.
     */
    boolean refreshPending = false;
    /**
     * Filled in initViews with the pending page first and the completed page second.
     */
    ArrayList<View> pageViews = new ArrayList<View>();// Tab页面列表

    /**
     * Filter labels shown in the popup, added in the same order as the rectifySource codes 0 to 3.
     * Each non-zero label is also the exact inscription string the response filters compare
     * against.
     */
    final List<String> sourceNames = new ArrayList<String>();

    /**
     * RequestCode
     */
    protected final int rectifyRequestCode = 564;// 执行整改代码

    /**
     * 巡检类型:1=安全巡检
     */
    private final int inspectionTypeSafety = 1;
    /**
     * 巡检类型:2=企业巡检
     */
    private final int inspectionTypeEnterprise = 2;
    /**
     * 巡检类型:0=全部
     */
    private final int inspectionTypeAll = 0;
    /**
     * 列表显示类型:1=安全巡检
     */
    private final int listTypeSafety = 1;
    /**
     * 列表显示类型:2=企业巡检
     */
    private final int listTypeEnterprise = 2;
    /**
     * 列表显示类型:3=自查
     */
    private final int listTypeSelfCheck = 3;
    /**
     * 整改来源
     */
    int rectifySource = 0;// 0全部 1安监站巡查 2企业巡查 3项目自查

    /**
     * Stays true until the first completed response is handled, so the "no completed data" toast
     * is skipped only that first time.
     */
    private boolean firstCompletedLoad = true;

    /**
     * Both posters drop the request while uiHandler is still null, that is, before loadData has
     * run.
     */
    void postLoad(long delay, String systemID) {
        if (uiHandler != null) {
            uiHandler.postDelayed(new CompletedDatesQueryRunnable(this, systemID), delay);
        }
    }
    void postLoadWithFlag(long delay, String systemID, boolean flagPending) {
        if (uiHandler != null) {
            uiHandler.postDelayed(new UpdateRunnable(this, systemID, flagPending), delay);
        }
    }

    /**
     * Writes the new ContentStatus into the stored message for this user, menu and content ID. It
     * then calls onResume so the lists are re-measured. It always returns true.
     */
    private boolean updateContentStatus(String menuID, String contentID, String ContentStatus) {
        MsgAndFileDao.updateMessageField(
                userInfo.getUserId(), menuID, contentID,
                "ContentStatus", ContentStatus);
        onResume();
        return true;
    }
    
    /**
     * The page views are inflated separately from the fragment layout, so their children are found
     * through pendingView and completedView rather than findView.
     */
    private void initViews() {
        chooseSourceButton = (LinearLayout) findView(R.id.prpos1);
        chooseSourceButton.setOnClickListener(this);
        pendingTabText = (TextView) findView(R.id.prTVPendingrectify);
        completedTabLayout = (RelativeLayout) findView(R.id.prTVPendingrectifyLayout);// 未整改
        chooseSourceTabLayout = (RelativeLayout) findView(R.id.prTVCompletedrectifyLayout);// 已整改
        completedTabLayout.setOnClickListener(new FirstTabClickListener(this));
        completedTabText = (TextView) findView(R.id.prTVCompletedrectify);
        chooseSourceTabLayout.setOnClickListener(new SecondTabClickListener(this));
        blueLineLeft = (LinearLayout) findView(R.id.changeBlueLineLeft);
        blueLineRight = (LinearLayout) findView(R.id.changeBlueLineRight);
        pageViewPager = (ViewPager) findView(R.id.PendingRectifyviewPager);
        pendingView = LayoutInflater.from(getActivity())
                .inflate(R.layout.pendingrectify_pendinglistview, null);
        pendingDrawLine = (LinearLayout) pendingView
                .findViewById(R.id.PendingRectify_Drawline);

        chooseSourceLayout = (RelativeLayout) findView(R.id.prChooseSource_PendingRectify);// 筛选类型布局
        chooseSourceName = (TextView) findView(R.id.prChooseSourceName);
        ViewGroup.LayoutParams lp = chooseSourceLayout.getLayoutParams();
        // Makes the filter area half the screen width; for example, a 1080 px screen gives 540 px.
        lp.width = screenWidth / 2;
        chooseSourceLayout.setLayoutParams(lp);
        chooseSourceLayout.getViewTreeObserver().addOnGlobalLayoutListener(new WidthLayoutListener(this));

        completedView = LayoutInflater.from(getActivity())
                .inflate(R.layout.pendingrectify_completedlistview, null);
        pendingListView = (ListView) pendingView
                .findViewById(R.id.PendingRectify_PendingListviewid);
        pendingListView.setOnItemClickListener(new MsgItemClickListener(this));
        completedListView = (ListView) completedView
                .findViewById(R.id.PendingRectify_CompletedListviewid);
        completedListView.setOnItemClickListener(new CompletedItemClickListener(this));
        completedDrawLine = (LinearLayout) completedView
                .findViewById(R.id.PendingRectify_CompletedDrawline);

        pageViews.add(pendingView);// 将要分页显示的View装入数组中
        pageViews.add(completedView);// 将要分页显示的View装入数组中

        // Must follow the list view lookups, because loadData sets adapters on both list views. It
        // also runs before the ViewPager gets its adapter.
        loadData();
        pageViewPager.setAdapter(new TabPagerAdapter(this));
        pageViewPager.setOnPageChangeListener(new TabPageChangeListener(this));
    }

    // 从服务器获取数据
    private void loadData() {
        // Bound to the main looper and created before the network check, so later posts from
        // onFragmentResult still have a handler even when offline at start.
        uiHandler = new PendingRectifyTitleHandler(this, getActivity().getMainLooper());

        // When offline, no filter labels, lists or adapters are created and no query is posted.
        // The popup then finds no labels, and the adapter null checks in measureListLayouts skip
        // the list work.
        if (!systemStatus.isNetworkAvailable()) {
            showNetworkError();
        } else {
            if (uiHandler == null) {
                uiHandler = new Handler();
            }
            // 副按钮筛选加入数据
            sourceNames.add("全部");
            sourceNames.add("安监站巡查");
            sourceNames.add("企业巡查");
            sourceNames.add("项目自查");

            pendingItems = new ArrayList<>();
            completedItems = new ArrayList<>();

            pendingAdapter = new PendingRectifyAdapter(this,
                    getActivity(),
                    R.layout.pendingrectify_pendinglistview_item,
                    pendingItems, uiHandler);
            completedAdapter = new PendingRectifyAdapter(this,
                    getActivity(),
                    R.layout.pendingrectify_pendinglistview_item,
                    completedItems, uiHandler);

            pendingListView.setAdapter(pendingAdapter);
            completedListView.setAdapter(completedAdapter);

            // Both first queries start 300 ms after setup. The pending one uses an empty system ID
            // with the flag set, and the completed one uses system ID "3".
            postLoadWithFlag(300, "", true);
            postLoad(300, "3");
        }
    }

    /**
     * Deletes this user's unread records for both the pending-rectify menu and the project
     * self-check menu.
     */
    private void markAllRead() {
        UnreadRecordDao
        .deleteUnreadByUserAndMenu(userInfo.getUserId(),
                AppConfig.MENU_PENDING_RECTIFY_ID);
        UnreadRecordDao
        .deleteUnreadByUserAndMenu(userInfo.getUserId(),
                AppConfig.MENU_PROJECT_SELF_CHECK_ID);
    }

    /**
     * 测量此列表各组件的宽高，以便于显示
     */
    private void measureListLayouts() {
        // Each runnable is posted to its page's draw line, so it runs on the UI thread after
        // pending layout. It gets its own fresh two-element location array. Nothing is posted for
        // a page whose adapter was never created.
        if (pendingAdapter != null) {
            int[] location = new int[2];
            pendingDrawLine.post(new ListRefreshRunnable(this, location));
        }

        if (completedAdapter != null) {
            int[] location = new int[2];
            completedDrawLine.post(new ListRefreshLogRunnable(this, location));
        }
    }

    @Override
    public void onLoadData() {
        // Finishes the base loading state at once; the real data arrives through onAsyncComplete.
        super.onLoadData();
        finishLoading();
    }

    /*
     * (non-Javadoc)
     * @see cn.ellerex.jianantong.fragment.ProjectBaseFragment#onFragmentResult(int, int,
     * android.os.Bundle)
     */
    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        Log.d("test", "onFragmentResult ");
        switch (requestCode) {
        // On return from the rectify screen, the completed list is re-queried with no delay. The
        // pending query then depends on the current source: 0 or an unknown value uses an empty ID
        // with the flag set (unknown values are reset to 0); 1 uses the pending-rectify menu ID; 2
        // and 3 both use the self-check menu ID, with the flag cleared.
        case rectifyRequestCode:
            postLoad(0, "3");
            LogUtil.debug("test", "recordRectifySource =" + rectifySource);
            switch (rectifySource) {
            case 0:
                rectifySource = 0;
                postLoadWithFlag(0, "", true);
                break;
            case 1:
                rectifySource = 1;// 0全部 1安监站巡查 2企业巡查 3项目自查
                postLoadWithFlag(0, AppConfig.MENU_PENDING_RECTIFY_ID, false);
                break;
            case 2:
                rectifySource = 2;// 0全部 1安监站巡查 2企业巡查 3项目自查
                postLoadWithFlag(0, AppConfig.MENU_PROJECT_SELF_CHECK_ID, false);
                break;
            case 3:
                rectifySource = 3;// 0全部 1安监站巡查 2企业巡查 3项目自查
                postLoadWithFlag(0, AppConfig.MENU_PROJECT_SELF_CHECK_ID, false);
                break;
            default:
                rectifySource = 0;// 0全部 1安监站巡查 2企业巡查 3项目自查
                postLoadWithFlag(0, "", true);
                break;
            }
            break;

        default:
            break;
        }
    }


    @Override
    public void onAsyncComplete(int requestCode, Object o) {
        super.onAsyncComplete(requestCode, o);
        LogUtil.debug("test", "GETNOTIFICATIONINFOLIST=" + o);

        switch (requestCode) {
            // A null result means no network or a server error: only a toast is shown, and the
            // current pending list is kept.
            case 22:
                if (o == null) {// 没有网络或服务器异常
            	
                    showToast(R.string.request_failed);
                    break;
                }
                if (pendingItems != null) {
                    pendingItems.clear();
                }
                FeatureFlags.setFeatureFour(false);
                notificationTemplates = XmlBinder.parseList(o, NotificationTemplateInfoEntityModel.class);// 获取值
                if (notificationTemplates != null && notificationTemplates.size() > 0) {
                    if (pendingItems != null) {
                        pendingItems.clear();// 清除所有pendingItems
                    }
                    LogUtil.debug("test",
                            "mNotificationTemplateInfoEntitys.size ="
                                    + notificationTemplates.size());
                    // Only when refreshPending was set are the unread records for both menus wiped
                    // before the new list is built.
                    if (refreshPending) {
                        markAllRead();
                    }
                    for (NotificationTemplateInfoEntityModel item : notificationTemplates) {
                        // Items whose content state is "3" never enter the pending list. The rest
                        // pass when the source is 0 or out of range, or when their inscription
                        // equals the chosen label. For example, source 2 keeps only "企业巡查" items.
                        if (!item.getContentState().equals("3")) {
                            switch (rectifySource) {
                            case 0:
                                pendingItems.add(new MsgAndFileModel(userInfo.getUserId(), item.getAPPMENUID(), item.getID(),
                                        item.getTitle(), item.getContent(), item.getContentDate(), item.getInscription(), item.getContentState(), "0"));
                                break;
                            case 1:
                                if (item.getInscription().equals("安监站巡查")) {
                                    pendingItems.add(new MsgAndFileModel(userInfo.getUserId(), item.getAPPMENUID(), item.getID(),
                                            item.getTitle(), item.getContent(), item.getContentDate(), item.getInscription(), item.getContentState(), "0"));
                                }
                                break;
                            case 2:
                                if (item.getInscription().equals("企业巡查")) {
                                    pendingItems.add(new MsgAndFileModel(userInfo.getUserId(), item.getAPPMENUID(), item.getID(),
                                            item.getTitle(), item.getContent(), item.getContentDate(), item.getInscription(), item.getContentState(), "0"));
                                }
                                break;
                            case 3:
                                if (item.getInscription().equals("项目自查")) {
                                    pendingItems.add(new MsgAndFileModel(userInfo.getUserId(), item.getAPPMENUID(), item.getID(),
                                            item.getTitle(), item.getContent(), item.getContentDate(), item.getInscription(), item.getContentState(), "0"));
                                }
                                break;
                            default:
                                pendingItems.add(new MsgAndFileModel(userInfo.getUserId(), item.getAPPMENUID(), item.getID(),
                                        item.getTitle(), item.getContent(), item.getContentDate(), item.getInscription(), item.getContentState(), "0"));
                                break;
                            }
                        }
                    }
                    // The unread table is rebuilt from the whole unfiltered response, not just the
                    // items that passed the source filter.
                    if (refreshPending) {
                        UnreadRecordDao.syncUnreadRecords(notificationTemplates, true);
                        LogUtil.debug("test", "待整改 未读数据 执行插入到数据库");
                    }
                    // Queues the page refresh runnables now that the backing list has been
                    // refilled.
                    measureListLayouts();

                } else {
                    // An empty or unparsable response clears the pending adapter. It also clears
                    // unread records for both menus, whether or not refreshPending was set.
                    showToast("暂无待整改数据！");
                    if (pendingAdapter != null) {
                        pendingAdapter.clear();
                        pendingAdapter.notifyDataSetInvalidated();
                    }
                    markAllRead();
                }
                // Reached on every non-null pending response, so a set refreshPending flag lasts
                // for exactly one response.
                refreshPending = false;
                break;

        // Completed results skip the content-state check and use only the same source filter as
        // the pending branch.
        case 61:
            if (o == null) {// 没有网络或服务器异常
            
                showToast(R.string.request_failed);
                break;
            }
            List<NotificationTemplateInfoEntityModel> templates = XmlBinder.parseList(o, NotificationTemplateInfoEntityModel.class);// 获取值
            // The old completed items are cleared only when the new response has items; an empty
            // response leaves the previous list on screen.
            if (templates != null && templates.size() > 0) {
                if (completedItems != null) {
                    completedItems.clear();
                }
                for (NotificationTemplateInfoEntityModel item : templates) {
                    switch (rectifySource) {
                    case 0:
                        completedItems.add(new MsgAndFileModel(userInfo.getUserId(), item.getAPPMENUID(), item.getID(),
                                item.getTitle(), item.getContent(), item.getContentDate(), item.getInscription(), item.getContentState(), "0"));
                        break;
                    case 1:
                        if (item.getInscription().equals("安监站巡查")) {
                            completedItems.add(new MsgAndFileModel(userInfo.getUserId(), item.getAPPMENUID(), item.getID(),
                                    item.getTitle(), item.getContent(), item.getContentDate(), item.getInscription(), item.getContentState(), "0"));
                        }
                        break;
                    case 2:
                        if (item.getInscription().equals("企业巡查")) {
                            completedItems.add(new MsgAndFileModel(userInfo.getUserId(), item.getAPPMENUID(), item.getID(),
                                    item.getTitle(), item.getContent(), item.getContentDate(), item.getInscription(), item.getContentState(), "0"));
                        }
                        break;
                    case 3:
                        if (item.getInscription().equals("项目自查")) {
                            completedItems.add(new MsgAndFileModel(userInfo.getUserId(), item.getAPPMENUID(), item.getID(),
                                    item.getTitle(), item.getContent(), item.getContentDate(), item.getInscription(), item.getContentState(), "0"));
                        }
                        break;
                    default:
                        completedItems.add(new MsgAndFileModel(userInfo.getUserId(), item.getAPPMENUID(), item.getID(),
                                item.getTitle(), item.getContent(), item.getContentDate(), item.getInscription(), item.getContentState(), "0"));
                        break;
                    }
                }
                measureListLayouts();
            } else {
                // Stays silent on the first completed response, then shows a toast for later empty
                // ones.
                if (firstCompletedLoad) {// 首次获取报文数据时不提示
                } else {
                    showToast("暂无整改完成数据！");
                }
            }
            firstCompletedLoad = false;
            break;

        default:
            break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.prpos1:
            LogUtil.debug("test", "prpos1 点击");
            // 点击选择框
            View filterPopupView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.public_pop_choose_layout, null);
            ListView sourceListView = (ListView) filterPopupView
                    .findViewById(R.id.publicPopChooselistviewID);
            // A new popup and adapter are built on every click. When sourceNames is empty, for
            // example because the screen started offline, nothing is shown and the click is only
            // logged.
            if (sourceNames != null && sourceNames.size() != 0) {
                LogUtil.debug("test",
                        "prpos1 点击 chooseSource4pendingRectify.size() ="
                                + sourceNames.size());
                sourceListView.setAdapter(new ArrayAdapter<String>(
                        getActivity(),
                        android.R.layout.simple_list_item_1, sourceNames));
                sourceListView
                .setOnItemClickListener(new FilterItemClickListener(this));
                filterPopup = new PopupWindow(filterPopupView,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                filterPopup.setWidth(height);
                LogUtil.debug("test", "prpos1 点击  height =" + height);
                // 使其聚集
                filterPopup.setFocusable(true);
                // 设置允许在外点击消失
                filterPopup.setTouchable(true);
                filterPopup.setOutsideTouchable(true);
                // The background drawable, together with focusable and outside-touchable, lets a
                // tap outside the popup or the back key close it.
                filterPopup.setBackgroundDrawable(new ColorDrawable());
                filterPopup.showAsDropDown(chooseSourceLayout, 0, 0);// 以下拉方式显示popupwindow
                filterPopup.update();
            } else {
                LogUtil.debug("test",
                        "prpos1 点击 chooseSource4pendingRectify.size() == 0");
            }
            break;
        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.error("test", "进入PendingRectifyFragment");
        setTitleBarVisible(true);
        setRightButtonVisible(true);
        setContentLayout(R.layout.pendingrectifyfragment);
        // Must be set before initViews, because loadData calls isNetworkAvailable on it.
        systemStatus = NetworkHelper.getInstance(getActivity());

        setLeftButtonText("返回");
        setTitleText("待整改");
        setRightButtonImage(R.drawable.gohomepage);

        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("test", "onResume");
        // Re-measures both pages on every resume, and also when updateContentStatus calls onResume
        // directly.
        measureListLayouts();
    }

}
