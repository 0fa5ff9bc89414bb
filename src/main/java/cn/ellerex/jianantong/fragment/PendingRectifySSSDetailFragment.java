/*
 * Shows the builder-side detail of one pending rectification notice and drives its rectify, photo
 * and notice-document steps. loadData reads the ids from the fragment arguments and posts a
 * delayed sync runnable. onAsyncComplete then dispatches each reply by request id: it fills the
 * header, replaces the item list, downloads images or the Word notice, and chains the image-info
 * reply into startRectifyWorkflow. Photos from the camera, the photo selector or PhotoFragment are
 * gathered into selectedImages, and photoNumText shows the count. The static cameraPhotos and
 * newPhotos lists are shared by every instance, and loadData clears them. Back handling weighs
 * contentStatus, the selected images and the item statuses before it lets the page close.
 */
package cn.ellerex.jianantong.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.config.AppConfig;
import cn.ellerex.jianantong.data.model.DailyInspectEntityModel;
import cn.ellerex.jianantong.data.model.FileItem;
import cn.ellerex.jianantong.data.model.NormLanInspectionEntityModel;
import cn.ellerex.jianantong.data.model.PublicEntityModel;
import cn.ellerex.jianantong.dialog.JsAlertDialog;
import cn.ellerex.jianantong.helper.CachePaths;
import cn.ellerex.jianantong.helper.HoveringScrollview;
import cn.ellerex.jianantong.helper.ScrollListener;
import cn.ellerex.jianantong.http.upload.UploadListener;
import cn.ellerex.jianantong.http.upload.UploadTask;
import cn.ellerex.jianantong.json.XmlBinder;
import cn.ellerex.jianantong.utils.CommonUtils;
import cn.ellerex.jianantong.utils.ListViewHeights;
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
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 施工方整改详情的fragment
 */
public class PendingRectifySSSDetailFragment extends ProjectBaseFragment implements OnClickListener, ScrollListener {

    private static final int stateNone = 0;

    private TextView titleText;
    private TextView requiredTimeText;
    private TextView noticedTimeText;
    private TextView inspectPersonNoteText;
    private TextView inspectPartText;
    private TextView stopPartText;
    /**
     * Layout for the stop-part row; the id-9 branch hides it unless the notice number starts with
     * "tgzg".
     */
    private LinearLayout proposalLayout;
    /**
     * Tapping it clears both image lists and requests the inspection photos for the current
     * record.
     */
    private TextView uploadButton;
    /**
     * Its text reflects whether the notice .doc file already exists locally; updateNoticeButton
     * rewrites it.
     */
    private TextView generateNoticeButton;

    /**
     * Besides showing the count, its text is parsed with Integer.parseInt on the look-over click,
     * so it must keep holding a plain number.
     */
    private TextView photoNumText;
    /**
     * Created in loadData only when the network is up; onResume refreshes it only when it is
     * non-null.
     */
    private RectifyListAdapter adapter;
    // ---------------悬浮

    private HoveringScrollview scrollView;
    /**
     * Parent container whose pre-draw listener is registered in initViews; the hover switch in
     * onScroll depends on the threshold it leads to.
     */
    RelativeLayout scrollContainer;
    /**
     * The two containers that hoveringLayout moves between in onScroll; at any time it sits in at
     * most one of them.
     */
    LinearLayout floatingLayoutBottom, floatingLayoutTop;
    LinearLayout hoveringLayout;
    /**
     * Scroll offset at which onScroll moves hoveringLayout from the top container to the bottom
     * one.
     */
    int hoverThreshold;
    // -----------------------------------------
    DailyInspectEntityModel inspectModel;
    private ListView detailListView;// 详情列表
    /**
     * Rectify items shown in the list. The id-10 branch replaces this reference rather than
     * filling it, so onResume re-adds it to the adapter. Status 0 or 2 counts as unfinished, and
     * -1 marks an item as rectified.
     */
    List<NormLanInspectionEntityModel> inspectItems = new ArrayList<NormLanInspectionEntityModel>();// 详情列表数据对象
    private List<PublicEntityModel> publicModels;
    /**
     * Pipe-separated id string from the arguments; loadData splits it and hands the pieces to
     * DataSyncRunnable.
     */
    String contentId;
    private String menuId;
    /**
     * Numeric status string from the arguments. With 0 or 2 upload is enabled, with 1 or 3 a back
     * press exits at once, and the id-10 branch copies it into items that are not already done.
     */
    String contentStatus;
    private String contentType;
    protected static final int requestCodeDetail = 291;
    /**
     * Request code for PhotoSelectorActivity, matched in onActivityResult.
     */
    protected static final int requestCodePhotoSelect = 669;
    private NetworkHelper networkHelper;
    LinearLayout bottomMenu;

    // 用户选择的照片文件集合----------------------------
    List<File> selectedPhotoFiles;
    /**
     * Camera shots, kept apart so that a later PhotoFragment result can rebuild selectedImages
     * without losing them; static, so shared by every instance.
     */
    public static List<FileItem> cameraPhotos = new ArrayList<FileItem>();
    /**
     * Photos from the latest PhotoFragment result; rebuilt on each such result and static like
     * cameraPhotos.
     */
    public static List<FileItem> newPhotos = new ArrayList<FileItem>();
    static Map<String, String> imageNames;
    static Map<String, String> imageExtensions;
    final List<String> imageUrls = new ArrayList<String>();
    /**
     * Local copies written by saveDownloadedImage; downloadImages empties it before each batch.
     */
    List<FileItem> downloadedImages = new ArrayList<FileItem>();
    private List<String> inspectImageUrls = new ArrayList<String>();
    // 上传到服务器的图片集合
    List<FileItem> selectedImages = new ArrayList<FileItem>();
    /**
     * Mirrors the last checkNoticeFileExists result.
     */
    private boolean isNoticeDownloaded = false;
    /**
     * Set once an item reports a successful rectify; the generate-notice click then regenerates
     * the document instead of reusing the local file.
     */
    boolean isRectifyChanged = false;
    /**
     * When true, updatePhotoCount leaves photoNumText alone, so the server count set in the id-9
     * branch stays visible until a new local pick resets it.
     */
    boolean hasUploadedImages = false;
    private TextView uploadAppsButton;
    private TextView lookApprovalButton;
    private TextView addImageButton;
    private RelativeLayout uploadApplicationLayout, lookOverNoticeLayout;

    /**
     * Callback handed to ImageZoomFragment when local photos are shown.
     */
    PathCallback zoomListener;

    byte[] imageBytes;
    /**
     * Static, so it outlives the instance; saveResultAndFinish sends it and then resets it to
     * false.
     */
    static boolean submitSucceeded = false;

    /**
     * Bundle keys under which saveResultAndFinish returns the outcome and the ids to the caller.
     */
    protected static String submitSuccessKey = "Key_isSubmitApplicationSuccessed";
    protected static String contentIdKey = "Key_ContentId";
    protected static String menuIdKey = "Key_MenuId";
    protected static String contentTypeKey = "Key_ContentType";

    /**
     * Passed to ListViewHeights when onResume resizes the list.
     */
    int listPosition;
    /**
     * Set in the id-9 branch when the server reports images, which lets checkBeforeUpload pass
     * with no local photos.
     */
    boolean hasImagesFromServer = false;
    /**
     * The two values exitMode takes in onBackPressed: exit without a prompt, or prompt first.
     */
    private final int optionOne = 1;
    private final int optionTwo = 2;
    /**
     * True by default and for status 0 or 2; false for other statuses, which stops
     * updatePhotoCount from touching the count.
     */
    boolean imageOptional;

    // 1: 可直接退出, 2: 退出前需确认
    private int exitMode;

    /**
     * Once handleExit sets it, onBackPressed hands every later press to the base class prompt.
     */
    private boolean exitConfirmed;

    /**
     * Set when a back press shows the confirmation prompt; the next press clears it and is
     * consumed, so it does not close the page.
     */
    boolean keyBackClick = false;

    /**
     * Empty public constructor, as the framework needs one to recreate a fragment.
     */
    public PendingRectifySSSDetailFragment() {
    }

    /**
     * Sets up the title bar and layout and then builds the views, in this order: initViews looks
     * up views from the layout set just before it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.error("test", "进入PendingRectifySSSDetailFragment");
        setTitleBarVisible(true);
        setContentLayout(R.layout.pendingrectifycdetailfragment);
        networkHelper = NetworkHelper.getInstance(getActivity());
        setLeftButtonText("返回");
        setTitleText("待整改");
        setRightButtonImage(R.drawable.gohomepage);
        // Default before loadData; a status other than 0 or 2 turns it off there.
        imageOptional = true;
        initViews();

    }

    /**
     * Looks up every view, attaches the click and scroll listeners, and ends by calling loadData,
     * so the views exist before any data arrives.
     */
    private void initViews() {

        proposalLayout = (LinearLayout) findView(R.id.prposs14);

        addImageButton = (TextView) findView(R.id.prdAddApplicationImage);

        titleText = (TextView) findView(R.id.prPendingRectifyTitle);
        requiredTimeText = (TextView) findView(R.id.prRequiredTime);
        noticedTimeText = (TextView) findView(R.id.prNoticedTime);

        inspectPersonNoteText = (TextView) findView(R.id.prInspectPersonNote);
        inspectPartText = (TextView) findView(R.id.prInspectPartOrCheckPerson);

        stopPartText = (TextView) findView(R.id.prStopPart);
        uploadButton = (TextView) findView(R.id.prdUpload);
        uploadButton.setOnClickListener(this);

        generateNoticeButton = (TextView) findView(R.id.prdGenerateNotice);
        generateNoticeButton.setOnClickListener(this);

        bottomMenu = (LinearLayout) findView(R.id.prdBottomMenu);
        bottomMenu.setOnClickListener(new DetailNoOpClickListener(this));

        uploadApplicationLayout = (RelativeLayout) findView(R.id.prUploadApplication);
        uploadApplicationLayout.setOnClickListener(this);

        lookOverNoticeLayout = (RelativeLayout) findView(R.id.prLookOverNotice);
        lookOverNoticeLayout.setOnClickListener(this);

        photoNumText = (TextView) findView(R.id.prPhotoNum);

        detailListView = (ListView) findView(R.id.prPendingRectifyDetialListView);

        uploadAppsButton = (TextView) findView(R.id.prUploadApps);
        uploadAppsButton.setOnClickListener(this);

        lookApprovalButton = (TextView) findView(R.id.prLookApprovalProcess);
        lookApprovalButton.setOnClickListener(this);

        hoveringLayout = (LinearLayout) findView(R.id.hoveringLayout);
        hoveringLayout.setOnClickListener(new DetailSecondNoOpClickListener(this));

        scrollView = (HoveringScrollview) findView(R.id.prdScrollView);
        // Starts the scroll view 20 pixels down from the top.
        scrollView.smoothScrollTo(0, 20);
        scrollView.setOnScrollListener(this);
        floatingLayoutBottom = (LinearLayout) findView(R.id.XuanfuLayout02);
        floatingLayoutTop = (LinearLayout) findView(R.id.XuanfuLayout);

        scrollContainer = (RelativeLayout) findView(R.id.prScrollowView1);
        // A pre-draw listener runs once the container has been laid out, when its measured
        // geometry is known.
        scrollContainer.getViewTreeObserver().addOnPreDrawListener(new SSSDetailHoverThresholdListener(this));

        zoomListener = new NoOpStringCallback(this);
        loadData();
    }

    /**
     * Clears all local photo state first. When offline it only shows the error, so the arguments
     * are not read and the adapter stays null. Otherwise it applies the status, shows the
     * inspect-part row, splits contentId, schedules the sync 300 ms later, and attaches the
     * adapter and item-click listener.
     */
    private void loadData() {
        selectedImages.clear();
        cameraPhotos.clear();
        newPhotos.clear();
        if (!networkHelper.isNetworkAvailable()) {
            showNetworkError();
        } else {
            menuId = getArguments().getString("MenuID");
            contentId = getArguments().getString("ContentId");
            contentStatus = getArguments().getString("ContentStatus");
            contentType = getArguments().getString("ContentType");
            LogUtil.debug("test", "getArguments =  " + contentId + " ,ContentStatus =" + contentStatus);
            if (contentStatus != null && !contentStatus.isEmpty()) {
                // A status string that is not a number makes parseInt throw NumberFormatException
                // here.
                int status = Integer.parseInt(contentStatus);
                if (status == 0 || status == 2) {
                    enableUpload();
                    imageOptional = true;
                } else {
                    disableUpload();
                    imageOptional = false;
                }
            }
            TextView zongHe = (TextView) findView(R.id.prInspectPartMenu);
            zongHe.setVisibility(View.VISIBLE);
            inspectPartText.setVisibility(View.VISIBLE);

            // split takes a regex, so the pipe is escaped; "A|B" gives ["A","B"], and a string
            // with no pipe gives a one-element array.
            String[] array = contentId.split("\\|");

            // handler is normally set by its field initializer; this only covers the case where it
            // is null.
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(new DataSyncRunnable(this, array), 300);

            // The adapter gets the current list and the shared main-thread handler.
            adapter = new RectifyListAdapter(this, getActivity(),
                    R.layout.pendingrectify_pendinglistview_detail_item, inspectItems, handler);

            detailListView.setAdapter(adapter);
            detailListView.setOnItemClickListener(new RectifyItemClickListener(this));
        }
    }

    /**
     * 禁用上传
     */
    private void disableUpload() {
        // Greys out the add-image button and the upload button. Clicking is blocked on the layout
        // that opens the photo selector, since addImageButton itself only changes its background.
        uploadApplicationLayout.setClickable(false);
        uploadApplicationLayout.setEnabled(false);
        addImageButton.setBackgroundResource(R.drawable.round_corner_graybg);

        uploadAppsButton.setClickable(false);
        uploadAppsButton.setEnabled(false);
        uploadAppsButton.setBackgroundResource(R.drawable.round_corner_graybg);

    }

    /**
     * 启用上传
     */
    private void enableUpload() {
        // Reverses disableUpload on the same two controls.
        uploadApplicationLayout.setClickable(true);
        uploadApplicationLayout.setEnabled(true);
        addImageButton.setBackgroundResource(R.drawable.public_button_ok_selector);

        uploadAppsButton.setClickable(true);
        uploadAppsButton.setEnabled(true);
        uploadAppsButton.setBackgroundResource(R.drawable.public_button_ok_selector);

    }

    /**
     * Needs a loaded header with BelongedTo. checkAllRectified shows its own toast and blocks the
     * request while any item has status 0 or 2.
     */
    private void generateNotice() {
        if ((inspectModel == null) || (inspectModel.getBelongedTo() == null)) {
            return;
        }
        if (checkAllRectified()) {
            requestHelper.generateConstructionNotice(inspectModel.getBelongedTo(), inspectModel.getCheckFormNumber(),
                    inspectModel.getRecordNumber(), inspectModel.getTZSNo(), "SGDW", inspectModel.getEntCode());
            LogUtil.debug("test", "有修改  开始下载最新的施工通知书word");
        }
    }

    /**
     * 检查是否所有项都已整改。
     * 
     * @return 是，返回true;否则，返回false
     */
    private boolean allItemsRectified() {
        // Starts from true, so a null or empty list counts as all rectified; any item with status
        // 0 or 2 makes it false.
        boolean ok = true;
        if (inspectItems != null && inspectItems.size() > 0) {
            for (NormLanInspectionEntityModel rectifyItem : inspectItems) {
                // 在整改列表中找到待整改或整改不通过项目。
                if (rectifyItem.getRectifyStatus() == 0 || rectifyItem.getRectifyStatus() == 2) {
                    ok = false;
                    LogUtil.debug("test", "checkFlag 0=" + ok);
                }
            }
        }
        LogUtil.debug("test", "checkFlag 1=" + ok);
        return ok;
    }

    /**
     * 检查施工复工申请书页面是否可以退出。
     */
    private boolean canExitPage() {
        // Net result: true only when at least one image is selected and allItemsRectified holds.
        // For example, 2 images with statuses [-1, 2] give false, and 0 images give false whatever
        // the statuses.
        boolean ok = true;
        if (selectedImages == null || selectedImages.size() == 0) {
            if (allItemsRectified()) {
                ok = false;
                LogUtil.debug("test", "checkFlag 3= " + ok);
            } else {
                ok = false;
                LogUtil.debug("test", "checkFlag 4= " + ok);
            }
        } else {
            // 检查图片数量：
            if (selectedImages.size() > 0) {
                if (allItemsRectified()) {
                    ok = true;
                    LogUtil.debug("test", "checkFlag 5=" + ok);
                } else {
                    ok = false;
                    LogUtil.debug("test", "checkFlag 6=" + ok);
                }
            } else {
                ok = false;
                if (!imageOptional) {
                    ok = true;
                    LogUtil.debug("test", "checkFlag 7=" + ok);
                }
            }
        }
        return ok;
    }

    /**
     * Closes directly when canExitPage allows it. Otherwise it sets the prompt text and
     * exitConfirmed, then calls onBackPressed, which sees exitConfirmed and defers to the base
     * class. Only the online path also enables the prompt explicitly.
     */
    private void handleExit() {
        if (canExitPage()) {
            dismiss();
        } else {
            if (!networkHelper.isNetworkAvailable()) {
                setBackPromptMessage("当前操作未完成，确认退出?");
                exitConfirmed = true;
                onBackPressed();
            } else {
                // 选中的图片或整改的信息是否已上传到服务器，没有上传需要再次确认
                if (canExitPage()) {
                    dismiss();
                } else {
                    setBackPromptEnabled(true);
                    setBackPromptMessage("当前操作未完成，确认退出?");
                    exitConfirmed = true;
                    onBackPressed();
                }
            }

        }
    }

    /**
     * The return value means the press was consumed. Status 1 or 3 dismisses and returns false.
     * Otherwise a pending keyBackClick swallows one press, exitConfirmed defers to the base class,
     * and a passing canExitPage dismisses. Failing that, the prompt is armed through
     * super.onBackPressed.
     */
    @Override
    public boolean onBackPressed() {
        boolean consumed = true;
        // 状态为1或3时直接退出
        if ((contentStatus != null) && (Integer.valueOf(contentStatus) == 1 || Integer.valueOf(contentStatus) == 3)) {
            dismiss();
            consumed = false;
        } else {
            if (keyBackClick) {
                keyBackClick = false;
            } else {
                if (exitConfirmed) {
                    consumed = super.onBackPressed();
                } else {
                    if (canExitPage()) {
                        dismiss();
                        consumed = false;
                    } else {
                        if (!networkHelper.isNetworkAvailable()) {
                            setBackPromptMessage("当前操作未完成，确认退出?");
                            setBackPromptEnabled(true);
                            keyBackClick = true;
                            consumed = super.onBackPressed();
                        } else {
                            // 选中的图片或整改的信息是否已上传到服务器，没有上传需要再次确认
                            if (canExitPage()) {
                                exitMode  = optionOne;
                            } else {
                                setBackPromptMessage("当前操作未完成，确认退出?");
                                exitMode  = optionTwo;
                            }

                            // With optionOne the prompt is switched off and false is returned
                            // without calling dismiss, which leaves closing to the caller.
                            if (exitMode  == optionOne) {
                                LogUtil.debug("test", "keyBackClick == false");
                                setBackPromptEnabled(false);
                                consumed = false;
                            } else {
                                setBackPromptEnabled(true);
                                keyBackClick = true;
                                consumed = super.onBackPressed();
                            }
                        }
                    }

                }
            }
        }
        return consumed;
    }

    /**
     * Runs from onDestroy. It sends RESULT_OK with the submit flag and ids, then resets the static
     * flag so the next instance starts at false.
     */
    private void saveResultAndFinish() {
        Bundle resultData = new Bundle();
        resultData.putBoolean(submitSuccessKey, submitSucceeded);
        resultData.putString(contentIdKey, contentId);
        resultData.putString(menuIdKey, menuId);
        resultData.putString(contentTypeKey, contentType);
        sendResult(Activity.RESULT_OK, resultData);
        LogUtil.debug("test", " 待整改 super.onDestroy();");
        submitSucceeded = false;
    }

    /**
     * Builds a VIEW intent for a local Word file using a file Uri; FLAG_ACTIVITY_NEW_TASK lets it
     * be started from a non-activity context.
     */
    public static Intent createOpenDocIntent(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Uri data = Uri.fromFile(new File(path));
        intent.setDataAndType(data, "application/msword");

        return intent;
    }

    /**
     * Share a file.
     * 
     * @param context
     *            android context.
     * @param chooserTitle
     *            share title.
     * @param subject
     *            subject.
     * @param text
     *            text content.
     * @param filePath
     *            raw file path.
     */
    public static void shareFile(Context context, String chooserTitle, String subject, String text, String filePath) {
        // A null or empty path does nothing. If the file is missing, the chooser still opens with
        // subject and text, but with no stream and no MIME type.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);

        if ((filePath != null) && !filePath.isEmpty()) {
            File shareFile = new File(filePath);
            if ((shareFile != null) && shareFile.exists() && shareFile.isFile()) {
                shareIntent.setType("application/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareFile));
            }
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);

            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(shareIntent, chooserTitle));
        }
    }

    /**
     * The dialog's path text uses the same belongedTo_tzsNo_FGSQS.doc naming as
     * checkNoticeFileExists; for "P1" and "T9" it ends in "P1_T9_FGSQS.doc". The two buttons open
     * the file or send it.
     */
    private void showNoticeDialog(final String belongedTo, final String tzsNo) {

        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(getActivity());
        dlgBuilder.setTitle("施工通知书已下载");
        dlgBuilder.setMessage("保存路径：存储卡" + AppConfig.APP_DIR_SUFFIX + "/download_doc/" + belongedTo + "_" + tzsNo
                + "_FGSQS.doc");
        dlgBuilder.setPositiveButton("查看", new SSSDetailOpenWordListener(this, belongedTo, tzsNo));
        dlgBuilder.setNegativeButton("发送", new SSSDetailSendWordListener(this, belongedTo, tzsNo));
        dlgBuilder.create().show();
    }

    /**
     * Update the generate button text.
     * 
     * @param showDialog
     *            show the dialog prompt
     */
    void updateNoticeButton(String belongedTo, String TZSNo, boolean showDialog) {
        // Sets the button label from the file check. The dialog appears only when the file exists
        // and showDialog is true.
        if (checkNoticeFileExists(belongedTo, TZSNo)) {
            generateNoticeButton.setText("导出施工通知书(已下载)");
            isNoticeDownloaded = true;
            if (showDialog) {
                showNoticeDialog(belongedTo, TZSNo);
            }

        } else {
            generateNoticeButton.setText("生成施工通知书(未生成)");
            isNoticeDownloaded = false;
        }
    }

    /**
     * 下载图片
     */
    private void downloadImages(List<String> ImgUrl) {
        // The progress dialog's maximum equals the URL count. Each URL gets its own download task
        // that receives the dialog, and when offline the dialog is dismissed at once.
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(ImgUrl.size());
        dialog.setTitle("下载中");
        dialog.setCancelable(false);
        dialog.setProgress(0);
        dialog.show();

        if (downloadedImages != null && downloadedImages.size() > 0) {
            downloadedImages.clear();
        }
        if (isNetworkAvailable()) {
            if (downloadedImages == null) {
                downloadedImages = new ArrayList<FileItem>();
            } else {
                downloadedImages.clear();
            }

            for (int index = 0; index < ImgUrl.size(); index++) {
                new SSSDetailImageDownloadTask(this, ImgUrl, index, dialog).execute();
            }
        } else {
            dialog.dismiss();
        }
    }

    /**
     * 上传图片对象到服务器。
     * 
     * @param names
     *            文件名集合
     * @param extensions
     *            后缀名集合
     */
    void uploadImageInfo(final Map<String, String> names, final Map<String, String> extensions) {
        // Sends one JSON object per selected image, each carrying the header ids and an ImgUrl
        // built from the index-keyed maps. For example, names {"0":"a"} with extensions
        // {"0":"jpg"} give "Upload/imgaes/qyfgfc/a.jpg". A missing key becomes the text "null"
        // through string concatenation. Offline, or without an EntCode, nothing is sent.
        boolean isNetWorkAvalible = networkHelper.isNetworkAvailable();
        try {
            // 判断网络是否连接
            if (isNetWorkAvalible) {
                JSONArray modelArray = new JSONArray();
                // 获取顶部项目信息
                if (inspectModel != null && inspectModel.getEntCode() != null && !inspectModel.getEntCode().isEmpty()) {

                    // The toast does not stop the call; an empty selection still submits "[]".
                    if ((selectedImages == null) || (selectedImages.size() == 0)) {
                        showToast("无照片可上传");
                    }
                    for (int index = 0; index < selectedImages.size(); index++) {
                        JSONObject model = new JSONObject();

                        model.put("BelongedTo", inspectModel.getBelongedTo());
                        model.put("RecordNumber", inspectModel.getRecordNumber());
                        model.put("CheckFormNumber", inspectModel.getCheckFormNumber());// 检查单号
                        model.put("TZSNo", inspectModel.getTZSNo());
                        model.put("NoticeUnit", "施工单位");
                        final String modelName = names.get(String.valueOf(index));
                        final String modelExtension = extensions.get(String.valueOf(index));
                        final String ImgUrl = "Upload/imgaes/qyfgfc/" + modelName + "." + modelExtension;
                        model.put("ImgUrl", ImgUrl);
                        modelArray.put(model);

                    }
                    requestHelper.submitRectifyApplicationImageInfo(modelArray.toString());
                    LogUtil.debug("test", "上传图片参数=" + modelArray.toString());
                } else {
                    LogUtil.debug("test", "无项目信息");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存下载的图片到外部存储。
     * 
     * @param imageBytes
     *            图片字节数组
     * @param position
     *            位于数组URLs的索引号
     */
    void saveDownloadedImage(byte[] imageBytes, int position, List<String> ImgUrl) {
        // Writes the bytes under ImageCache/ImagePendingRectify, named with a fixed prefix plus
        // the URL's last segment: ".../x/abc.jpg" becomes "ImagePendingRectifyabc.jpg". A URL with
        // no slash uses the whole string, since lastIndexOf returns -1.
        String dirPath = AppConfig.APP_DIR + "/ImageCache/ImagePendingRectify";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        File file;
        try {
            file = new File(dirPath, "ImagePendingRectify"
                    + ImgUrl.get(position).substring(ImgUrl.get(position).lastIndexOf("/") + 1));
            LogUtil.debug("test save path", " save path =" + file);
            if (file != null) {
                if (!file.exists()) {

                    file.createNewFile();

                }
                LogUtil.debug("test save path", " save path =" + file);
                // FileOutputStream truncates an existing file, so a repeated download overwrites
                // the earlier copy.
                BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file));
                outputStream.write(imageBytes, 0, imageBytes.length);
                outputStream.flush();
                outputStream.close();
                System.gc();

                if (file.isFile()) {
                    if (downloadedImages == null) {
                        downloadedImages = new ArrayList<FileItem>();
                    }
                    FileItem fileItem = new FileItem("", "", file.getAbsolutePath(), "", false);
                    downloadedImages.add(fileItem);
                    LogUtil.error("test", "PendingRectifySSSDetailFragment 下载后保存的图片路径：" + file.getAbsolutePath());
                    // Calls onResume after each saved image to refresh the list and count.
                    onResume();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks for belongedTo_tzsNo_FGSQS.doc in download_doc, needing it to be a readable regular
     * file, and records the outcome in isNoticeDownloaded.
     */
    private boolean checkNoticeFileExists(String belongedTo, String tzsNo) {
        String fileName = AppConfig.APP_DIR + "/download_doc/" + belongedTo + "_" + tzsNo + "_" + "FGSQS.doc";
        LogUtil.debug("test", "PendingRectify BelongedTo =" + belongedTo + ",TZSNo = " + tzsNo);

        File file = new File(fileName);
        if (file.exists() && file.isFile() && file.canRead()) {
            isNoticeDownloaded = true;
            return true;
        }
        isNoticeDownloaded = false;
        return false;
    }

    /**
     * Collects 1-based positions of items with status 0 or 2. More than five gives a summary
     * toast; otherwise the positions are joined with commas. For statuses [0,-1,2] the message is
     * "列表中第1,3条待整改单还未处理完成！". It returns true only for a non-empty list with none pending.
     */
    private boolean checkAllRectified() {
        boolean rectifyAll = false;

        // -------------------复查单中小于5个待整改单的整改情况,当带整改项目不处理完整改不通过项目，提示并不能生成
        List<String> unRectifyItems = new ArrayList<String>();
        if (inspectItems != null && inspectItems.size() > 0) {
            int pos = 0;
            for (NormLanInspectionEntityModel rectifyModel : inspectItems) {

                pos++;

                // 在整改列表中找到待整改或整改不通过项目。
                if (rectifyModel.getRectifyStatus() == 0 || rectifyModel.getRectifyStatus() == 2) {

                    unRectifyItems.add(String.valueOf(pos));
                    LogUtil.debug("test", "String.valueOf(pos) =" + String.valueOf(pos));

                }
                LogUtil.debug("test", "pos++;=" + pos);
            }
            if (unRectifyItems != null && unRectifyItems.size() > 0) {
                StringBuilder sb = new StringBuilder();
                if (unRectifyItems.size() > 5) {
                    sb.append("还有超过5条待整改单还未处理完成！");
                    showToast(sb.toString());

                } else {
                    for (int i = 0; i < unRectifyItems.size(); i++) {
                        if (i != unRectifyItems.size() - 1) {

                            sb.append(unRectifyItems.get(i));
                            sb.append(",");
                            LogUtil.debug("test", "unRectifyItems.get(i) 0=" + unRectifyItems.get(i));
                        } else {

                            sb.append(unRectifyItems.get(i));
                            LogUtil.debug("test", "unRectifyItems.get(i) 1=" + unRectifyItems.get(i));
                        }

                    }
                    sb.insert(0, "列表中第");
                    sb.append("条待整改单还未处理完成！");
                    showToast(sb.toString());

                }

            } else {
                rectifyAll = true;
            }

        } else {
            showToast("无待整改数据！");
        }
        return rectifyAll;

    }

    /**
     * 上传照片封装
     * 
     * @param mDataList
     *            照片路径集合
     */
    boolean uploadPhotos(final List<FileItem> mDataList) {
        // Builds a File for each source path and starts UploadTask, whose progress and completion
        // go to uploadCallback. It returns true once a non-empty array has been handed over. A
        // null list throws at the size call inside the try and ends as false.
        boolean returnResult = false;

        JSONObject json = new JSONObject();

        try {
            json.put("FileModule", "qyfgfc");
            json.put("FileType", "imgaes");

            File[] uploadfileArray = new File[mDataList.size()];

            UploadTask task = new UploadTask();
            task.setListener(uploadCallback);
            // 向服务器发送图片
            LogUtil.debug("test", "形象进度上传 mDataList.size() =" + mDataList.size());
            if (mDataList != null && mDataList.size() > 0) {
                for (int i = 0; i < mDataList.size(); i++) {
                    LogUtil.debug("test", "getSourcePath == null? " + String.valueOf(mDataList.get(i).getSourcePath() == null));
                    File uploadFile = new File(mDataList.get(i).getSourcePath());
                    LogUtil.debug("test", "待整改 =" + mDataList.get(i).getSourcePath());
                    uploadfileArray[i] = uploadFile;

                }
                LogUtil.debug("test", "uploadfileArray 大小 =" + uploadfileArray.length);
                task.upload("http://www.inspection-service.example/jatapi/UploadFileService.svc/uploadimg",
                        uploadfileArray, json);
                if (uploadfileArray != null && uploadfileArray.length > 0) {
                    returnResult = true;
                }
            } else {
                showToast("图片不能为空");
                LogUtil.debug("test", "图片不能为空");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return returnResult;
    }

    int uploadProgress = 0;

    /**
     * Bound to the main looper, so runnables posted through it run on the UI thread.
     */
    protected Handler handler = new SSSDetailHandler(this, getAppContext().getMainLooper());

    /**
     * Given to every UploadTask that uploadPhotos creates.
     */
    UploadListener uploadCallback = new UploadProgressListener(this);
    /**
     * Key read from the bundle returned by the complete fragment.
     */
    private String rectifySuccessKey = "isRectifySuccess";
    /**
     * Set by takePhoto and read when the camera returns under request code 0.
     */
    private String takenPhotoPath = "";
    boolean thresholdMeasured;

    /**
     * 开始复工复查工作流程，当复工复查单提交成功后才开始工作流程。
     */
    final void startRectifyWorkflow() {
        // Offline it does nothing. The order id joins BelongedTo and TZSNo with "&", so "P1" and
        // "T9" give "P1&T9". It is called from the id-16 branch after the image info is accepted.
        if (networkHelper.isNetworkAvailable()) {
            requestHelper.submitApplicationProcess(inspectModel.getRecordNumber(), userInfo.getUserId(), inspectModel.getBelongedTo()
                    + "&" + inspectModel.getTZSNo(), "FuGongFuCha", "复工复查");
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.prdUpload:
                CommonUtils.hideKeyboardForView(v, true);
                if (inspectModel != null && inspectModel.getBelongedTo() != null) {
                    LogUtil.debug("test", "belong to 2" + inspectModel.getBelongedTo());
                }
                if (networkHelper.isNetworkAvailable()) {
                    if ((inspectModel != null) && (inspectModel.getBelongedTo() != null)
                            && (inspectModel.getCheckFormNumber() != null)) {

                        inspectImageUrls.clear();
                        
                        selectedImages.clear();
                        requestHelper.getPendingRectifyInspectImage(inspectModel.getBelongedTo(), inspectModel.getCheckFormNumber(), "1");
                    }
                } else {
                    showNetworkError();
                }
                break;
            case R.id.prdGenerateNotice: {
                CommonUtils.hideKeyboardForView(v, true);
                // After an item has changed, the document is always regenerated, which needs the
                // network. Otherwise an existing local file is offered in the dialog, and only a
                // missing one triggers generation.
                if (isRectifyChanged) {
                    // 判断网络连接
                    if (networkHelper.isNetworkAvailable()) {
                        generateNotice();
                    } else {
                        showNetworkError();
                    }
                } else {
                    if ((inspectModel != null) && checkNoticeFileExists(inspectModel.getBelongedTo(), inspectModel.getTZSNo())) {
                        showNoticeDialog(inspectModel.getBelongedTo(), inspectModel.getTZSNo());
                    } else {

                        generateNotice();
                    }
                }

            }
                break;

            case R.id.prUploadApplication: {
                CommonUtils.hideKeyboardForView(v, true);
                // Opens the photo selector with its folder and name-prefix extras; the picks
                // return through onActivityResult under requestCodePhotoSelect.
                Intent intent = new Intent(getActivity(), PhotoSelectorActivity.class);
                intent.putExtra(PhotoSelectorActivity.b, AppConfig.APP_DIR_SUFFIX + "/Images/");
                intent.putExtra(PhotoSelectorActivity.c, "image_");
                startActivityForResult(intent, requestCodePhotoSelect);
                break;
            }
            case R.id.prLookOverNotice:

                CommonUtils.hideKeyboardForView(v, true);

                // ----------------------- 下载服务器上的复工复查通知单照片 ------------------//
                if (((selectedImages != null) && (selectedImages.size() == 0)
                        || (selectedImages == null))
                        && (Integer.parseInt(photoNumText.getText().toString().trim()) > 0)) {
                    requestHelper.getPendingRectifyApplicationImage(inspectModel.getBelongedTo(), inspectModel.getTZSNo(), inspectModel.getCheckFormNumber(), inspectModel.getRecordNumber());
                    LogUtil.debug("test", "prLookOverNotice  1 ");
                } else {
                    LogUtil.debug("test", "prLookOverNotice  2 ");
                    // ----------------------- 直接查看已选择的照片 ------------------//
                    if ((selectedImages != null) && (selectedImages.size() > 0)) {
                        LogUtil.debug("test", "查看图片 张数 =" + selectedImages.size());
                        Bundle arg = new Bundle();
                        arg.putSerializable("image_list", (Serializable) selectedImages);
                        arg.putInt("current_img_position", 0);
                        arg.putInt("READ_MODE", 0);
                        addFragmentForResult(new ImageZoomFragment(zoomListener), arg, ImageZoomFragment.LOOK_IMAGE_REQUEST);
                    } else {
                        showToast("未添加施工复工申请书(扫描件)");
                    }
                }

                break;

            case R.id.prUploadApps:
                CommonUtils.hideKeyboardForView(v, true);
                // Only after checkBeforeUpload passes does the confirmation dialog appear; its
                // listener carries the upload onward.
                boolean isSaved = checkBeforeUpload();
                if (isSaved) {
                    new JsAlertDialog(getActivity(), "提示", "确定上传复工通知书并保存整改情况", "取消", null, "确定",
                            new RectifyDialogListener(this)).setCancelable(false);

                }
                break;
            case R.id.prLookApprovalProcess: {
                CommonUtils.hideKeyboardForView(v, true);
                // Opens the approval flow page in a web view, passing BelongedTo and TZSNo joined
                // by "|" as the order id.
                String approvalUrl = "http://www.inspection-service.example/jatapi/FileHtml/JbpmImage.aspx?orderId="
                        + inspectModel.getBelongedTo() + "|"
                        + inspectModel.getTZSNo() + "&WorkflowType=FuGongFuCha";
                addFragment(new PublicWebViewFragment("审核流程", approvalUrl));
                break;
            }

            default:
                CommonUtils.hideKeyboardForView(v, true);
        }
    }

    /**
     * 拍照
     */
    public void takePhoto() {
        // The timestamped name makes each shot a new file. The parent folder is created when
        // missing, the path is kept in takenPhotoPath, and request code 0 ties the result to
        // onActivityResult.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // 指定文件路径外部
        File file = new File(AppConfig.APP_DIR + "/ImageCache/TakeTempPhoto", System.currentTimeMillis() + ".jpg");
        // 拍照产生文件
        if (!file.exists()) {// 不存在就创建
            file.getParentFile().mkdirs();
        } else if (file.exists()) {
            file.delete();
        }

        takenPhotoPath = file.getPath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));

        startActivityForResult(intent, 0);// 拍照结果返回

    }

    /**
     * 检查是否可以上传。
     * 
     * @return 可以上传，返回true；否则，返回false。
     */
    private boolean checkBeforeUpload() {
        // Needs the network, plus images from the server or chosen locally. Unlike
        // checkAllRectified, only status 0 blocks here, so statuses [2,-1] pass while [0,2] report
        // position 1.
        boolean canUpload = false;

        if (networkHelper.isNetworkAvailable()) {
            // -------------------复查单中小于5个待整改单的整改情况,当带整改项目不处理完整改不通过项目，提示并不能生成
            List<String> unRectifyItems = new ArrayList<String>();
            if (hasImagesFromServer || (selectedImages != null) && (selectedImages.size() > 0)) {

                if (inspectItems != null && inspectItems.size() > 0) {
                    int pos = 0;
                    for (NormLanInspectionEntityModel rectifyModel : inspectItems) {

                        // 在整改列表中找到待整改项目。
                        if (rectifyModel.getRectifyStatus() == 0) {

                            pos++;

                            unRectifyItems.add(String.valueOf(pos));
                            LogUtil.debug("test", "String.valueOf(pos) =" + String.valueOf(pos));

                        } else {
                            pos++;
                        }
                        LogUtil.debug("test", "pos++;=" + pos);
                    }
                    if (unRectifyItems != null && unRectifyItems.size() > 0) {
                        StringBuilder sb = new StringBuilder();
                        if (unRectifyItems.size() > 5) {
                            sb.append("还有超过5条待整改单还未处理完成！");
                            showToast(sb.toString());

                        } else {
                            for (int i = 0; i < unRectifyItems.size(); i++) {
                                if (i != unRectifyItems.size() - 1) {

                                    sb.append(unRectifyItems.get(i));
                                    sb.append(",");
                                    LogUtil.debug("test", "unRectifyItems.get(i) 0=" + unRectifyItems.get(i));
                                } else {

                                    sb.append(unRectifyItems.get(i));
                                    LogUtil.debug("test", "unRectifyItems.get(i) 1=" + unRectifyItems.get(i));
                                }

                            }
                            sb.insert(0, "列表中第");
                            sb.append("条待整改单还未处理完成！");
                            showToast(sb.toString());

                        }

                    } else {
                        canUpload = true;
                    }

                } else {
                    showToast("无待整改数据！");
                }

                // ---------------------------------------------------------------//
            } else {
                showToast("未添加图片,请先添加图片");

            }
        } else {
            showNetworkError();
        }
        return canUpload;
    }

    /**
     * 滑动改变position
     */
    @Override
    public void onScroll(int position) {
        // Positions at or past hoverThreshold move hoveringLayout into the bottom container, and
        // smaller ones move it back. The parent check avoids re-adding a view that already has a
        // parent, which Android rejects with IllegalStateException.
        if (position >= hoverThreshold) {
            // 滑过阈值时把悬浮布局移到底部容器
            if (hoveringLayout.getParent() != floatingLayoutBottom) {
                floatingLayoutTop.removeView(hoveringLayout);
                floatingLayoutBottom.addView(hoveringLayout);

            }
        } else {
            // 否则放回原来的容器
            if (hoveringLayout.getParent() != floatingLayoutTop) {
                floatingLayoutBottom.removeView(hoveringLayout);
                floatingLayoutTop.addView(hoveringLayout);
            }

        }

    }

    /**
     * 处理子页面返回的结果
     */
    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Rebuilds selectedImages as the new picks followed by the earlier camera shots,
            // without the 10-image cap, and resets hasUploadedImages so the count shows the local
            // total.
            case PhotoFragment.REQUEST_CODE_SELECT:// 照片选择结果
                if (resultCode == Activity.RESULT_OK) {
                    selectedPhotoFiles = (List<File>) ParcelableUtil.unwrapObject(data.getParcelable("key_result"));
                    LogUtil.debug("test", "ceshi   photos.size= " + selectedPhotoFiles.size());
                    if (selectedPhotoFiles.size() == 0) {
                        showToast("无新增照片");
                    } else {
                        // 清空照片数据
                        selectedImages.clear();
                        newPhotos.clear();
                        for (int index = 0; index < selectedPhotoFiles.size(); index++) {
                            FileItem item = new FileItem();
                            item.sourcePath = selectedPhotoFiles.get(index).getAbsolutePath();
                            newPhotos.add(item);
                        }
                        selectedImages.addAll(newPhotos);
                        selectedImages.addAll(cameraPhotos);
                        // 清理前面选择好的照片集合
                        selectedPhotoFiles.clear();

                        hasUploadedImages = false;
                        // 更新展示照片的张数
                        updatePhotoCount(selectedImages);
                        LogUtil.debug("test", "ceshi updatePhotoNumPrompt  ");

                    }
                }
                break;
            case ImageZoomFragment.LOOK_IMAGE_REQUEST:// 图片查看页返回时刷新
                LogUtil.debug("test", "case ImageZoomFragment.LOOKIMAGE_REQUESTCODE:// 图片查看页返回时刷新");
                onResume();
                break;
            // On a successful save the item at the returned position is marked -1 and
            // isRectifyChanged is set, so the next generate-notice click rebuilds the document.
            case PendingRectifySSSCompleteFragment.REQUEST_SAVE_RECTIFY:
                LogUtil.debug("test", "case PendingRectifyModifyFragment.REQUESTCODE:// 接收每条整改单的修改状态");

                boolean rectifyResult = data.getBoolean(rectifySuccessKey, false);
                if (rectifyResult) {
                    int itemPos = data.getInt(PendingRectifySSSCompleteFragment.keyPosition);
                    inspectItems.get(itemPos).setRectifyStatus(-1);// 说明成功整改
                    LogUtil.debug("test", "case PendingRectifyModifyFragment.REQUESTCODE: 不 equals(\"项目自查\")"
                            + itemPos);
                    isRectifyChanged = true;
                    onResume();
                }
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // A camera result is kept only under 10 images and with a recorded path. It also goes
            // into cameraPhotos so a later PhotoFragment rebuild keeps it.
            case 0:
                // 只有拍照成功才获取拍摄图片位置
                if ((selectedImages.size() < 10) && (resultCode == Activity.RESULT_OK) && ((takenPhotoPath != null) && (!TextUtils
                        .isEmpty(takenPhotoPath)))) {
                    FileItem fileItem = new FileItem();
                    fileItem.sourcePath = takenPhotoPath;
                    LogUtil.debug("test", "拍照了 path =" + takenPhotoPath);
                    cameraPhotos.add(fileItem);
                    selectedImages.add(fileItem);
                    hasUploadedImages = false;
                    onResume();
                }
                break;
            case requestCodePhotoSelect:

                if ((resultCode == Activity.RESULT_OK) && (data != null) && (data.getExtras() != null)) {
                    // 获取图片的path list集合
                    List<com.photoselector.a.b> photos = (List<com.photoselector.a.b>) data.getExtras()
                            .getSerializable("photos");
                    if (photos != null && !photos.isEmpty()) {
                        // Adds picks until the list holds 10, then shows a toast and stops; with 8
                        // already chosen and 4 returned, 2 are added.
                        for (com.photoselector.a.b photo : photos) {
                            FileItem fileItem = new FileItem();
                            fileItem.sourcePath = photo.a();
                            if (selectedImages.size() < 10) {
                                selectedImages.add(fileItem);

                            } else {
                                showToast("图片张数已超限制,最多可选10张");
                                break;
                            }
                        }

                        hasUploadedImages = false;
                        updatePhotoCount(selectedImages);
                        onResume();

                    }

                }
                break;
            default:
                break;
        }

    }

    /**
     * The title-bar back button dismisses without the checks that onBackPressed makes.
     */
    @Override
    public void onLeftBackClick() {
        dismiss();
    }

    @Override
    public void onAsyncComplete(int requestId, Object result) {
        super.onAsyncComplete(requestId, result);
        // Error results are left to the base class handling; only successful replies are
        // dispatched by id below.
        if (isErrorResult(result)) {
            // 结果被处理。
        } else {
            LogUtil.debug("test", "result = " + result);
            switch (requestId) {
                case 9:
                    inspectModel = XmlBinder.parseObject(result, DailyInspectEntityModel.class);
                    LogUtil.debug("test", "result 获取待整改详情页上部分基本信息 = " + result);

                    if (inspectModel != null && inspectModel.isIsLoad()) {

                        // The title is "RecordNumber-EntName-TZSNo", for example "R1-Ent-tgzg01".
                        titleText.setText(new StringBuilder().append(inspectModel.getRecordNumber()).append("-").append(inspectModel.getEntName()).append("-").append(inspectModel.getTZSNo()).toString());
                        requiredTimeText.setText(inspectModel.getProposalOverTime());
                        noticedTimeText.setText(inspectModel.getInspectDateTime());

                        inspectPersonNoteText.setText(inspectModel.getCheckTheNotes());

                        // 整改书单号以tgzg开头时显示停工部位，否则隐藏
                        if (inspectModel.getTZSNo() == null || inspectModel.getTZSNo().isEmpty()
                                || !inspectModel.getTZSNo().toLowerCase(Locale.getDefault()).startsWith("tgzg")) {
                            proposalLayout.setVisibility(View.GONE);
                        } else {
                            stopPartText.setText(inspectModel.getSuspensionParts());
                        }
                        inspectPartText.setText(inspectModel.getInspectPart());
                        // A count of "0" or blank means the server has no images; otherwise both
                        // server-image flags are set and the server count is shown.
                        if ((inspectModel.getImgCount().toString().trim().equals("0"))
                                || (inspectModel.getImgCount().toString().trim().isEmpty())) {
                            photoNumText.setText("0");
                            hasUploadedImages = false;
                            hasImagesFromServer = false;
                            LogUtil.debug("test", "result 获取待整改详情页上部分基本信息  prPhotoNum.setText(0)");
                        } else {
                            hasUploadedImages = true;
                            hasImagesFromServer = true;
                            photoNumText.setText(String.valueOf(inspectModel.getImgCount()));
                            LogUtil.debug("test", "result 获取待整改详情页上部分基本信息  prPhotoNum.setText()" + inspectModel.getImgCount());
                        }
                        LogUtil.debug("test", "result 获取待整改详情页上部分基本信息  以前的扫描件 = " + inspectModel.getImgCount());

                        LogUtil.debug("test", "prLookOverNotice  0 downLoadImageAndLook( );  ");
                        LogUtil.debug("test", "belong to 1" + inspectModel.getBelongedTo());

                        uploadButton.setClickable(true);
                        generateNoticeButton.setClickable(true);
                        uploadApplicationLayout.setClickable(true);
                        lookOverNoticeLayout.setClickable(true);
                        // Refreshes the notice button label from the local file without opening
                        // the dialog.
                        updateNoticeButton(inspectModel.getBelongedTo(), inspectModel.getTZSNo(), false);

                    } else {
                        // When the header fails to load, the server message is shown and the four
                        // main controls stop responding to clicks.
                        showToast(inspectModel.getMESSAGE());

                        uploadButton.setClickable(false);
                        generateNoticeButton.setClickable(false);
                        uploadApplicationLayout.setClickable(false);
                        lookOverNoticeLayout.setClickable(false);

                    }
                    break;
                case 10:
                    inspectItems = XmlBinder.parseList(result, NormLanInspectionEntityModel.class);

                    if ((inspectItems != null) && (inspectItems.size() > 0)) {
                        // ----------------------------获取整改单的整改状态是否整改-------------------------------//
                        for (NormLanInspectionEntityModel rectifyModel : inspectItems) {
                            // Items the server marks with state "1" count as rectified (-1),
                            // unless contentStatus is "3". The rest take contentStatus as their
                            // status, so "2" makes every unfinished item 2.
                            if (rectifyModel.getNormLanIDState().equals("1") && !contentStatus.equals("3")) {
                                rectifyModel.setRectifyStatus(-1);// 说明成功整改
                                onResume();
                            } else {
                                rectifyModel.setRectifyStatus(Integer.valueOf(contentStatus));
                            }
                        }
                        // ---------------------------------- 详情列表 ---------------------------------//
                        Log.d("test", "detialModels.size() =" + inspectItems.size());
                        onResume();
                    }

                    break;

                case 11:
                    publicModels = XmlBinder.parseList(result, PublicEntityModel.class);
                    if (inspectImageUrls == null) {
                        inspectImageUrls = new ArrayList<String>();
                    } else {
                        inspectImageUrls.clear();
                    }
                    LogUtil.debug("test", "查看检查人员检查时拍摄照片 imagesInspecUrlList 0" + inspectImageUrls.size());

                    if ((publicModels != null) && (publicModels.size() > 0)) {

                        // Keeps only successful results whose text is non-empty and does not
                        // contain "没有图片", then downloads those URLs.
                        for (PublicEntityModel model : publicModels) {
                            if (model.isSUCCESS()) {// 非错误的返回结果就是url地址
                                String name = model.getRETURN_RESULT();
                                if (!name.contains("没有图片") && !name.isEmpty()) {
                                    inspectImageUrls.add(name);
                                }
                            }
                        }
                        if (inspectImageUrls.size() > 0) {

                            downloadImages(inspectImageUrls);
                            LogUtil.debug("test", "查看检查人员检查时拍摄照片 imagesInspecUrlList 1" + inspectImageUrls.size());
                        }

                    } else {
                        showToast("无照片！");
                    }
                    break;
                case 12:

                    PublicEntityModel model = XmlBinder.parseObject(result, PublicEntityModel.class);
                    if (model != null && model.isSUCCESS() && (inspectModel != null)
                            && (inspectModel.getBelongedTo() != null)) {

                        // The remote name joins CheckFormNumber and BelongedTo, while the local
                        // target uses the BelongedTo_TZSNo_FGSQS.doc pattern that
                        // checkNoticeFileExists looks for.
                        String docURL = "http://www.inspection-service.example/jatapi/genword/FGFC/" + inspectModel.getCheckFormNumber() + inspectModel.getBelongedTo() + "_FGSQS.doc";
                        new DownloadWordTask(
                                this,
                                docURL,
                                CachePaths.getDirPath("download_doc/") + inspectModel.getBelongedTo() + "_"
                                        + inspectModel.getTZSNo() + "_" + "FGSQS.doc").execute();
                    } else {
                        showToast("生成word失败," + model.getRETURN_RESULT());
                    }
                    break;
                case 15:

                    PublicEntityModel entityModel = XmlBinder.parseObject(result, PublicEntityModel.class);
                    // On success it dismisses the progress dialog, locks the upload controls, and
                    // asks whether to close; on failure it offers a retry.
                    if (entityModel.isSUCCESS()) {

                        if ((progressDialog != null) && (progressDialog.isShowing())) {
                            progressDialog.dismiss();
                        }
                        disableUpload();
                        new JsAlertDialog(getActivity(), "提示：", "保存成功,关闭当前页面?", "取消",
                                new SSSDetailAcceptListener(this), "关闭", new SSSDetailCloseListener(this));

                    } else {
                        progressDialog.dismiss();
                        new JsAlertDialog(getActivity(), "提示：", "保存失败,关闭当前页面?", "知道了", null,
                                "重试", new SSSDetailRetryListener(this)).setCancelable(false);

                    }
                    break;

                case 16:
                    LogUtil.debug("test", "上传图片信息返回结果：" + result);

                    PublicEntityModel entityModelImg = XmlBinder.parseObject(result, PublicEntityModel.class);
                    // The workflow starts only after the image info is accepted; a failure shows a
                    // retry dialog instead.
                    if (entityModelImg.isSUCCESS()) {
                        startRectifyWorkflow();
                    } else {
                        progressDialog.dismiss();
                        new JsAlertDialog(getActivity(), "提示：", "上传照片信息失败,关闭当前页面?", "知道了", null,
                                "重试", new SSSDetailResubmitConfirm(this));

                    }
                    break;
                case 17:// 照片查看封装

                    // Unlike the id-11 branch, every returned value is taken as a URL without
                    // filtering before the download.
                    List<PublicEntityModel> models = XmlBinder.parseList(result, PublicEntityModel.class);
                    final List<String> ImgUrl = new ArrayList<String>();
                    if ((models != null) && (models.size() > 0)) {

                        for (PublicEntityModel rectifyModel : models) {
                            ImgUrl.add(rectifyModel.getRETURN_RESULT());
                        }
                        downloadImages(ImgUrl);
                        LogUtil.debug("test", "prLookOverNotice  4 downLoadImageAndLook( );  ");
                    } else {
                        LogUtil.debug("test", "prLookOverNotice  3 无复工通知书 下载 资源  ");
                    }
                    break;
                default:
                    break;

            }
        }
    }

    @Override
    public void onDestroy() {
        // The result bundle is sent after the base class teardown.
        super.onDestroy();
        saveResultAndFinish();
    }

    /**
     * Dismissed in the id-15 and id-16 branches.
     */
    ProgressDialog progressDialog;

    /**
     * 刷新整改列表和照片张数
     */
    @Override
    public void onResume() {
        // Refreshes the adapter from inspectItems and the photo count each time, including the
        // explicit calls made after downloads and status changes.
        super.onResume();

        LogUtil.debug("test", "onResume");

        if (adapter != null) {
            LogUtil.debug("test", "DetialAdatpter != null ");
            adapter.clear();
            adapter.addAll(inspectItems);
            adapter.notifyDataSetChanged();
            LogUtil.debug("test", "DetialAdatpter.notifyDataSetChanged();");
        }

        if (selectedImages != null) {
            updatePhotoCount(selectedImages);
        }
        // 给bottomMenu布局变量添加全局的布局监听
        bottomMenu.getViewTreeObserver().addOnGlobalLayoutListener(new HeightLayoutListener(this));
        // ------------调整ListView高度
        try {
            // A ListView inside a ScrollView does not size itself to its content, so its height is
            // set explicitly; any exception from the resize is ignored.
            ListViewHeights.setListViewHeight(detailListView, ListViewHeights.ITEM_TOTAL_HEIGHT_ADD_HEIGHT, listPosition);
        } catch (Exception e) {
        }
    }

    /**
     * 更新示图片张数标签内容的文字。
     * 
     * @param imagesPathList
     *            图片集合
     */
    private void updatePhotoCount(List<FileItem> imagesPathList) {
        LogUtil.debug("test", "updatePhotoNumPrompt alreadyHasUploadImg" + hasUploadedImages);
        // Updates the count only while images are optional and no server images are recorded; a
        // new local pick resets hasUploadedImages so its count appears.
        if (imageOptional && !hasUploadedImages) {
            if ((imagesPathList != null) && (imagesPathList.size() > 0)) {

                LogUtil.debug("test", "ceshi imagesPathList.size()= " + imagesPathList.size());
                photoNumText.setText(String.valueOf(imagesPathList.size()));
            } else {
                photoNumText.setText("0");
            }
        }
    }
}
