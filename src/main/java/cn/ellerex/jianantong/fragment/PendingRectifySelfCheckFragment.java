/*
 * Drives one pending-rectification screen for a project self-check record. initArguments reads the
 * fragment arguments and, for the self-check content type, posts a SelfCheckRecordsLoader; server
 * replies then arrive in onAsyncComplete, keyed by request code, and fill the detail views or
 * start image downloads into localImageItems. The user collects up to 10 photos from the camera or
 * the photo selector into imageItems, enters rectification text and saves. Saving goes through
 * uploadImages and UploadCallback, and submitRectifyRecord builds the save request from the
 * uploaded file names. Back navigation combines the exitPending and backPending flags with the
 * base class's onBackPressed, and the static capturedPhotos and selectedPhotos lists are shared by
 * every instance and cleared in onCreate.
 */
package cn.ellerex.jianantong.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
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
import cn.ellerex.jianantong.dialog.JsAlertDialog;
import cn.ellerex.jianantong.http.upload.UploadListener;
import cn.ellerex.jianantong.http.upload.UploadTask;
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
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PendingRectifySelfCheckFragment extends ProjectBaseFragment implements View.OnClickListener {
    /** -------------------- 标记 -------------------- **/

    private static final int NO_REQUEST = 0;
    /**
     * Request code that onDestroy uses to send the saved position and the rectify-saved flag back
     * through sendResult.
     */
    protected static final int REQUEST_SAVE_STATE = 0x124;
    /**
     * Request code used to start PhotoSelectorActivity in onClick; onActivityResult reads the
     * "photos" extra under it.
     */
    protected static final int REQUEST_PICK_PHOTOS = 0x29D;// 选择照片

    protected static String KEY_POSITION = "Key_Position";
    protected static String KEY_DAILY_INSPECT_MODEL = "Key_DailyInspectEntityModel";
    protected static String KEY_NORM_LAN_INSPECTION_MODEL = "Key_NormLanInspectionEntityModel";
    protected static String KEY_RECTIFY_STATUS = "Key_RectifyStatus";
    /**
     * These two static flags are the only values assigned to rectifySaved; both are static and not
     * final.
     */
    protected static boolean RECTIFY_SAVED_FLAG = true;
    protected static boolean RECTIFY_FAILED_FLAG = false;

    /**
     * Compared with the "From" argument in initArguments; ContentId, ContentType and the message
     * model are read only when they match.
     */
    public static int FROM_SELF_CHECK = 0;

    public static int MODE_DEFAULT = 1;

    /**
     * When the ContentStatus argument equals this value, initArguments hides the save button and
     * the add-photo area, so the screen can only show photos.
     */
    public static String STATUS_VIEW_ONLY = "3";

    /**
     * Static, so all instances share these lists. onCreate clears both, capturedPhotos gains
     * camera results in onActivityResult, and selectedPhotos is rebuilt in onFragmentResult.
     */
    public static List<FileItem> capturedPhotos = new ArrayList<FileItem>();// 拍照的集合
    public static List<FileItem> selectedPhotos = new ArrayList<FileItem>();// 从相册中选择的图片集合

    /**
     * Bundle key under which onDestroy reports rectifySaved.
     */
    private String KEY_RECTIFY_SUCCESS = "isRectifySuccess";
    /**
     * Set by the save reply in onAsyncComplete (true on success, false on failure) and reported
     * from onDestroy.
     */
    private boolean rectifySaved = RECTIFY_FAILED_FLAG;// 是否已经整改
    /**
     * Becomes true only after a successful save; from then on the save button refuses a second
     * upload and both back buttons dismiss without any prompt.
     */
    private boolean hasUploaded = false;// 是否已经保存成功
    /**
     * While false, the first check in handleBackPress and onBackPressed succeeds, so the screen is
     * dismissed at once with no confirmation.
     */
    private boolean backPromptEnabled = false;
    private boolean isActive = true;
    int fromSource;

    private String contentId;

    private String contentType;

    /** -------------------- 控件 -------------------- **/

    private TextView titleView;
    RelativeLayout uploadedPhotosLayout;
    private TextView specificationBrief;
    private TextView specificationTitle;
    private TextView specificationContent;
    private EditText rectifyInput;// 整改情况

    private TextView photoCountView;// 上传照片的数量
    TextView uploadStatusView;// 上传状态
    private TextView checkRemarksView;
    private TextView checkDatetimeView;
    private TextView saveButton;// 保存
    private TextView goBackButton;// 返回
    RelativeLayout uploadPhotoButton;// 上传照片
    private LinearLayout lookOverPhotosLayout;// 查看照片
    private LinearLayout popUpWindowLayout;// 弹出菜单
    private LinearLayout addPhotoLayout;

    private DailyInspectEntityModel dailyInspectModel;
    private NormLanInspectionEntityModel normLanInspectionModel;

    /** -------------------- 变量 -------------------- **/

    private int backResult;// 向用户询问返回操作时被赋予结果

    /**
     * Set by handleBackPress just before it calls onBackPressed, so that call goes straight to the
     * base class's onBackPressed; onBackPressed clears it again.
     */
    private boolean exitPending;// 当前是否需要退出

    private int pendingIndex;

    SelfRecordingEntityModel selfRecording;
    private NetworkHelper networkHelper;
    private MsgAndFileModel unusedText;

    ImageView photoImageView;

    private final int firstStatus = 4;
    private final int secondStatus = 5;
    String rectifyText;// 整改描述
    int mode = 0;
    /**
     * contentId split on '|', e.g. "A|B|C" gives three parts; the pipe is escaped because
     * String.split takes a regular expression.
     */
    String[] contentIdParts;
    List<File> pickedFiles;
    byte[] imageBytes;
    /**
     * Photos chosen for upload. The camera and picker paths cap it at 10 entries, and the zoom
     * viewer's delete result replaces the whole list.
     */
    List<FileItem> imageItems = new ArrayList<FileItem>();
    List<FileItem> unusedImageItems = new ArrayList<FileItem>();

    String contentStatus;

    PublicEntityModel publicModel;

    /**
     * Local cache files of downloaded server images. downloadImages clears it first, and
     * saveImageToCache appends one entry per written file.
     */
    private List<FileItem> localImageItems = new ArrayList<FileItem>();

    /**
     * ResultCallback created in onCreate and passed to every ImageZoomFragment this screen opens.
     */
    private PathCallback imageZoomListener;
    ProgressDialog progressDialog;

    /**
     * Reported under KEY_POSITION from onDestroy.
     */
    private int savedPosition = 0;

    @Override
    public void onAsyncComplete(int what, Object result) {
        super.onAsyncComplete(what, result);
        if (result == null) {
            showToast(R.string.request_failed);
            return;
        }

        switch (what) {

        case 23:
            LogUtil.debug("test", "result WHAT_GETPENDINGRECIFYDETAILSELFRECORDS = " + result);
            // selfRecording must be loaded before the photo button, createWorkflow or
            // submitRectifyRecord can use its fields; the uploaded-photos click does nothing while
            // it is still null.
            selfRecording = (SelfRecordingEntityModel) XmlBinder.parseObject(result, SelfRecordingEntityModel.class);
            specificationBrief.setText(selfRecording.getItemName());
            specificationContent.setText(selfRecording.getCheckContents());
            checkRemarksView.setText(selfRecording.getCheckRemarks().trim());
            checkDatetimeView.setText(selfRecording.getCheckDatetime().trim());
            break;

        case 19:
            LogUtil.debug("test", "待整改 获取 整改详情 和 照片url=" + result);
            // Every entry's RETURN_RESULT is taken as an image path and downloaded, with no
            // success check.
            List<PublicEntityModel> photoArr = XmlBinder.parseList(result, PublicEntityModel.class);
            List<String> path_getphoto = new ArrayList<String>();
            for (PublicEntityModel ss : photoArr) {
                path_getphoto.add(ss.getRETURN_RESULT());
            }
            downloadImages(path_getphoto, localImageItems);
            break;
        case 24:
            LogUtil.debug("cgy", result.toString());
            List<PublicEntityModel> results = XmlBinder.parseList(result, PublicEntityModel.class);

            // Paths are taken from MESSAGE rather than RETURN_RESULT, and only when the first
            // entry reports success; an empty list or a failed first entry shows the "no photos"
            // toast.
            if (results.size() > 0 && results.get(0).isSUCCESS()) {
                List<String> path = new ArrayList<String>();
                for (int i = 0; i < results.size(); i++) {
                    path.add(results.get(i).getMESSAGE());
                }
                downloadImages(path, localImageItems);
            } else {
                showToast("暂无照片可显示");
            }
            break;

        case 21:
            // Only successful entries whose RETURN_RESULT is neither empty nor contains the "no
            // picture" marker are kept. For example, three successes where one carries the marker
            // give two downloads; zero kept entries show a toast, and a null or empty list shows
            // nothing.
            List<PublicEntityModel> urlList = XmlBinder.parseList(result, PublicEntityModel.class);
            if (urlList != null && urlList.size() > 0) {
                List<String> getphotoUrls = new ArrayList<String>();
                for (PublicEntityModel imgUrl : urlList) {
                    if (imgUrl.isSUCCESS()) {
                        if (imgUrl.getRETURN_RESULT().contains("没有图片")
                                || imgUrl.getRETURN_RESULT().isEmpty()) {
                            continue;
                        } else {
                            getphotoUrls.add(imgUrl.getRETURN_RESULT());
                            LogUtil.debug("test", "整改大图标 查看检查人员检查时拍摄的照片" + imgUrl.getRETURN_RESULT());
                        }
                    }
                }
                if (getphotoUrls != null && getphotoUrls.size() == 0) {
                    showToast("暂无照片可显示");
                } else if (getphotoUrls != null && getphotoUrls.size() > 0) {
                    downloadImages(getphotoUrls, localImageItems);
                }
            }
            break;
        // Reply to a save. Success records both flags and offers to leave through
        // DismissConfirmListener; failure clears rectifySaved but leaves hasUploaded false, so the
        // user can press save again.
        case 56:
            LogUtil.debug("test", "SaveSelfRecordResult=" + result);
            PublicEntityModel isSaveResuiltSuccess = (PublicEntityModel) XmlBinder.parseObject(result,
                    PublicEntityModel.class);
            if (isSaveResuiltSuccess.isSUCCESS()) {
                dismissProgress();
                rectifySaved = RECTIFY_SAVED_FLAG;
                hasUploaded = true;
                // The save result can arrive off the main thread, which is why a Looper is
                // prepared before the dialog is built. Off the main thread Looper.loop() then runs
                // this thread's messages; the main thread's own loop is not re-entered.
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
                // Message 1 reports a successful save to SelfCheckRectifyStatusHandler on the main looper. The
                // failure branch sends message 2 instead.
                uiHandler.sendEmptyMessage(1);
                new JsAlertDialog(getActivity(), "上传已完成,是否退出本页面?", null, "取消", null, "退出",
                        new DismissConfirmListener(this));
                if (Looper.myLooper() != Looper.getMainLooper()) Looper.loop();

            } else {
                dismissProgress();
                rectifySaved = RECTIFY_FAILED_FLAG;
                uiHandler.sendEmptyMessage(2);
                if (Looper.myLooper() == null) {
                    Looper.prepare();
                }
                // On failure only a single-button dialog is shown; it has no listener, so it does
                // not leave the page.
                new JsAlertDialog(this.getActivity(), "上传失败,是否退出本页面?", null, "确定", null);
                if (Looper.myLooper() != Looper.getMainLooper()) Looper.loop();
            }
            break;
        }

    }

    /**
     * Bound to the main looper, so messages 1 and 2 from the save reply are handled by
     * SelfCheckRectifyStatusHandler on the UI thread whatever thread sends them.
     */
    Handler uiHandler = new SelfCheckRectifyStatusHandler(this, getAppContext().getMainLooper());

    /**
     * Set by takePhoto before the camera starts and checked when request 0 returns; while it is
     * empty a camera result is ignored.
     */
    private String cameraOutputPath = "";// 照相存储路径

    /**
     * Shows the list size, or "0" for a null or empty list.
     */
    private void updatePhotoCount(List<FileItem> items) {
        if (items != null && items.size() > 0) {
            photoCountView.setText(String.valueOf(items.size()));
        } else {
            photoCountView.setText("0");
        }
    }

    /**
     * Set when onBackPressed hands over to the base class; the next onBackPressed call only clears
     * it and returns true.
     */
    boolean backPending = false;

    /**
     * One SelfCheckImageDownloadTask is started for each path, and all of them share one horizontal
     * progress dialog whose maximum equals the path count. For example, 3 paths start 3 tasks and
     * the bar runs from 0 to 3. The dialog cannot be cancelled, and without a network or paths it is
     * dismissed again and no tasks start.
     */
    private void downloadImages(final List<String> path_getphoto, final List<FileItem> tempList) {
        final ProgressDialog pDialog = new ProgressDialog(getActivity());
        pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pDialog.setMax(path_getphoto.size());
        pDialog.setTitle("下载中");
        pDialog.setCancelable(false);
        pDialog.setProgress(0);
        pDialog.show();
        // Earlier downloads are discarded so that repeated viewing does not add the same images
        // twice.
        if (tempList != null && tempList.size() > 0) {
            tempList.clear();
        }
        if (isNetworkAvailable() && path_getphoto.size() > 0) {
            for (int i = 0; i < path_getphoto.size(); i++) {
                // Each task receives the whole path list, its own index i, the shared dialog and
                // the target list.
                new SelfCheckImageDownloadTask(this, path_getphoto, i, pDialog, tempList).execute();
            }
        } else {
            pDialog.dismiss();
        }
    }

    /**
     * Shows the downloaded cache images read-only (READ_MODE 1) from the first image under
     * LOOK_IMAGE_REQUEST, unlike the delete-capable viewer that onClick opens for imageItems.
     */
    final void openImageViewer() {
        Bundle bd = new Bundle();
        bd.putSerializable("image_list", (Serializable) localImageItems);
        bd.putInt("current_img_position", 0);
        bd.putInt("READ_MODE", 1);
        ImageZoomFragment imageZoom = new ImageZoomFragment(imageZoomListener);
        addFragmentForResult(imageZoom, bd, ImageZoomFragment.LOOK_IMAGE_REQUEST);
    }

    @Override
    public void onClick(View v) {
        // The keyboard is hidden before any click is handled, so the rectification text field
        // loses focus first.
        CommonUtils.hideKeyboardForView(v, true);
        switch (v.getId()) {

        case R.id.prmUploadedPhotos:
            if (selfRecording == null) {
                break;
            }
            // Requests the record's images by its BelongedTo, CheckNumber and ItemCodes with a
            // fixed "1" flag; the reply comes back to onAsyncComplete.
            if (networkHelper.isNetworkAvailable()) {
                requestHelper.getDetailSelfRecordImg(selfRecording.getBelongedTo(), selfRecording.getCheckNumber(),
                        selfRecording.getItemCodes(), "1");
            } else {
                showNetworkError();
            }
            break;
        case R.id.prmUploadPhoto:
            Intent intent = new Intent(getActivity(), PhotoSelectorActivity.class);
            intent.putExtra(PhotoSelectorActivity.b, AppConfig.APP_DIR_SUFFIX + "/Images/");
            intent.putExtra(PhotoSelectorActivity.c, "image_");
            startActivityForResult(intent, REQUEST_PICK_PHOTOS);
            break;
        case R.id.prmLookOverUploadedPhoto:
            CommonUtils.hideKeyboardForView(v, true);
            // Opens the viewer in READ_MODE 0 under DELETE_IMAGE_REQUEST, so the list it returns
            // in onFragmentResult replaces imageItems; with no photos only a toast appears.
            if (imageItems != null && imageItems.size() > 0) {
                LogUtil.debug("test", "查看图片 张数 =" + imageItems.size());
                Bundle bd = new Bundle();
                bd.putSerializable("image_list", (Serializable) imageItems);
                bd.putInt("current_img_position", 0);
                bd.putInt("READ_MODE", 0);
                ImageZoomFragment imageZoom = new ImageZoomFragment(imageZoomListener);
                addFragmentForResult(imageZoom, bd, ImageZoomFragment.DELETE_IMAGE_REQUEST);

            } else {
                showToast("请先添加照片！");
            }

            break;
        case R.id.prmSave:
            // Once a save has succeeded, a notice is shown instead of saving again. Otherwise the
            // trimmed text must be non-empty before the confirmation dialog appears, and
            // SubmitConfirmListener continues the save when the user agrees.
            if (hasUploaded) {
                new JsAlertDialog(getActivity(), "提示：", "已上传,请勿重复上传", "知道了", null);
            } else {
                rectifyText = rectifyInput.getText().toString().trim();
                if (rectifyText.equals("")) {
                    showToast("请填写整改情况");
                } else {
                    new JsAlertDialog(getActivity(), "是否保存整改情况?", null, "否", null, "是",
                            new SubmitConfirmListener(this));

                }

            }
            break;
        case R.id.prmGoBack:
            // After a successful upload there is nothing to lose, so the page closes without going
            // through the back checks.
            if (hasUploaded) {
                dismiss();
                return;
            }
            handleBackPress();
            break;
        }
    }

    /**
     * Decides how the in-page back button leaves. Because && binds tighter than ||, the first test
     * reads (no photos and empty text) or prompting disabled, and in that case the page closes at
     * once.
     */
    private void handleBackPress() {
        // 没有照片且未填写整改情况，或无需提示时直接返回
        if ((imageItems == null || imageItems.size() == 0)
                && (rectifyInput.getText().toString().trim().equals("")) || !backPromptEnabled) {
            LogUtil.debug("test", "isEditAble isBackPrompt 0=" + backPromptEnabled);
            dismiss();
            return;
        }

        // 无网络时设置提示后按返回处理
        if (!networkHelper.isNetworkAvailable()) {
            setBackPromptMessage("当前操作未完成，确认退出?");
            exitPending = true;
            onBackPressed();
        } else {
            if (((imageItems == null || imageItems.size() == 0)
                    && (rectifyInput.getText().toString().trim().equals("")) || !backPromptEnabled)) {
                dismiss();
            } else {
                // With a network, the same test is repeated; unsaved input enables the base prompt
                // with the same message before handing over.
                setBackPromptEnabled(true);
                setBackPromptMessage("当前操作未完成，确认退出?");
                exitPending = true;
                onBackPressed();
            }
            // The online path resets exitPending itself after the call; on the offline path
            // onBackPressed has already cleared it.
            exitPending = false;
        }
    }

    /**
     * 
     * @Description: 向工作流程提交整改信息
     * 
     */
    private void submitSelfCheckNote(String returnOpinion) {
        if (isNetworkAvailable()) {

            requestHelper.updateMsgStatus(userInfo.getUserNumber(), contentId,
                    AppConfig.MENU_PENDING_RECTIFY_ID, returnOpinion);
            LogUtil.debug("test", "ContentId 项目自查= " + contentId);
        }
    }

    /**
     * Does nothing when imageItems is empty. Otherwise it builds one File per item in list order
     * and uploads them all in a single UploadTask whose listener is uploadListener; any exception
     * is only printed.
     */
    final void uploadImages() {
        if (imageItems.size() > 0) {
            JSONObject jsonobj = new JSONObject();
            try {
                jsonobj.put("FileModule", "projectinspect");
                jsonobj.put("FileType", "imgaes");
                File[] uploadfileArray = new File[imageItems.size()];
                UploadTask task = new UploadTask();
                task.setListener(uploadListener);
                LogUtil.debug("test", "形象进度上传 imagesPathInModifyFragmentList.size() =" + imageItems.size());

                if (imageItems != null && imageItems.size() > 0) {

                    for (int i = 0; i < imageItems.size(); i++) {
                        LogUtil.debug("test",
                                "getSourcePath == null? " + (imageItems.get(i).getSourcePath() == null));
                        uploadfileArray[i] = new File(imageItems.get(i).getSourcePath());
                        LogUtil.debug("test", "形象进度上传 =" + imageItems.get(i).getSourcePath());
                    }
                    LogUtil.debug("test", "uploadfileArray 大小 =" + uploadfileArray.length);
                    task.upload("http://www.upload-service.example/api/UploadFileService.svc/uploadimg",
                            uploadfileArray, jsonobj);
                } else {
                    showToast("图片不能为空");
                    LogUtil.debug("test", "图片不能为空");
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * OrderId joins only the first two fields with '&': BelongedTo "B1", RecordNumber "R2",
     * CheckNumber "C3" and ItemCodes "I4" give "B1&R2C3I4". A JSON exception is swallowed and
     * whatever was put so far is still sent.
     */
    private void createWorkflow() {
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("Author", userInfo.getUserNumber());
            jobj.put("AuthorName", selfRecording.getEntCode());
            jobj.put("OrderId",
                    selfRecording.getBelongedTo() + "&" + selfRecording.getRecordNumber()
                            + selfRecording.getCheckNumber() + selfRecording.getItemCodes());
            jobj.put("WorkflowType", "QiYeJianCha");
            jobj.put("WorkflowTitle", "企业检查");

        } catch (Exception e) {
        }
        LogUtil.debug("test", "WorkFlowCreate+json =" + jobj.toString());
        requestHelper.createWorkflow(jobj.toString());
    }

    /**
     * Both maps are looked up by image index as a decimal string. With filename {"0":"a","1":"b"}
     * and fileType {"0":"jpg","1":"png"}, two entries are built with ImgUrl
     * "Upload/imgaes/projectinspect/a.jpg" and ".../b.png", and OrderID "1" and "2".
     */
    void submitRectifyRecord(Map<String, String> filename, Map<String, String> fileType) {
        JSONArray rrms = new JSONArray();

        if (imageItems.size() > 0) {
            for (int i = 0; i < imageItems.size(); i++) {
                JSONObject imageJson = new JSONObject();
                try {
                    imageJson.put("ImgUrl", "Upload/imgaes/projectinspect/" + filename.get(String.valueOf(i)) + "."
                            + fileType.get(String.valueOf(i)));
                    // The int addition is evaluated before the string concatenation, so i = 0
                    // yields "1" and not "01".
                    imageJson.put("OrderID", i + 1 + "");
                    imageJson.put("FilmingLocations", "");
                    imageJson.put("ImgType", "整改回复的照片");
                } catch (Exception e) {
                }
                rrms.put(imageJson);
            }
        }

        JSONObject jobj = new JSONObject();
        try {

            jobj.put("RecordNumber", selfRecording.getRecordNumber());
            jobj.put("CheckNumber", selfRecording.getCheckNumber());
            jobj.put("UploadMans", userInfo.getUserId());
            jobj.put("ItemCodes", selfRecording.getItemCodes());
            jobj.put("BelongedTo", selfRecording.getBelongedTo());
            // The rectification text is read again from the input field here, not taken from
            // rectifyText.
            jobj.put("Rectification", rectifyInput.getText().toString().trim());
            jobj.put("CheckType", selfRecording.getCheckType());
            jobj.put("SelfRecordImg", rrms);
        } catch (Exception e) {

        }
        LogUtil.debug("jsonObject", jobj.toString());
        requestHelper.saveSelfRecordResult(jobj.toString());
    }

    /**
     * Writes one downloaded image into the pending-rectify cache folder. The file is named
     * "ImagePendingRectify" plus the last path segment, so ".../x/photo1.jpg" becomes
     * "ImagePendingRectifyphoto1.jpg", and a later download with the same segment overwrites it.
     * On an IOException the stack trace is printed and no item is added.
     */
    void saveImageToCache(byte[] imageBytes, int position, List<String> path_getphoto) {
        if (localImageItems == null) {
            localImageItems = new ArrayList<FileItem>();
        }
        String dirPath = AppConfig.CACHE_DIR + "/ImageCache/ImagePendingRectify";// 缓存路径
        File tempCacheDir = new File(dirPath);
        if (!tempCacheDir.exists()) {
            tempCacheDir.mkdirs();// 如有目的路径在本地不存在 则创建
        }

        try {
            File tempFile = new File(dirPath, "ImagePendingRectify"
                    + path_getphoto.get(position).substring(path_getphoto.get(position).lastIndexOf("/") + 1));
            if (!tempFile.exists()) {
                tempFile.createNewFile();
            }
            LogUtil.debug("test save path", " save path =" + tempFile);
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(tempFile));
            bos.write(imageBytes, 0, imageBytes.length);
            bos.flush();
            bos.close();
            System.gc();
            if (tempFile.isFile()) {
                localImageItems.add(new FileItem("", "", tempFile.getAbsolutePath(), "", false));
                // onResume is called again so that PositionLayoutRunnable is posted once more
                // after the list has changed.
                onResume();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        switch (requestCode) {
        // Camera result for takePhoto's request code 0. It is accepted only while fewer than 10
        // photos are held, and a capture over the limit is dropped without any message.
        case 0:
            // 返回拍照界面后
            if (imageItems.size() < 10) {

                if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(cameraOutputPath)) {

                    FileItem capturePhoto = new FileItem();
                    capturePhoto.setSourcePath(cameraOutputPath);
                    LogUtil.debug("test", "拍照了 path =" + cameraOutputPath);
                    // The photo goes into both lists, so a later selector result in
                    // onFragmentResult can rebuild imageItems and still keep the captures.
                    capturedPhotos.add(capturePhoto);
                    imageItems.add(capturePhoto);
                    updatePhotoCount(imageItems);
                    onResume();
                }
            }
            break;
        case REQUEST_PICK_PHOTOS:// 选择多张照片后返回时
            List<com.photoselector.a.b> photos = null;
            // A cancelled result, missing extras, or a null or empty photo list leave imageItems
            // unchanged.
            if (resultCode == Activity.RESULT_OK) {
                if (data == null || data.getExtras() == null) {
                    return;
                }
                photos = (List<com.photoselector.a.b>) data.getExtras().getSerializable("photos");
                if (photos == null || photos.isEmpty()) {
                    return;
                }
                for (com.photoselector.a.b pp : photos) {
                    FileItem pick = new FileItem();
                    pick.setSourcePath(pp.a());
                    // Photos are added until the limit is reached: with 8 held and 4 picked, 2 are
                    // added, then the toast shows and the loop stops.
                    if (imageItems.size() < 10) {
                        imageItems.add(pick);
                    } else {
                        showToast("图片张数已超限制,最多可选10张");
                        break;
                    }
                }
                updatePhotoCount(imageItems);
                onResume();
            }
            break;

        }
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        finishLoading();
    }

    @Override
    public void onLeftBackClick() {
        if (hasUploaded) {
            dismiss();
        } else {
            handleBackPress();
        }
    }

    @Override
    public boolean onBackPressed() {
        if (backPending) {
            backPending = false;
        } else if (exitPending) {
            exitPending = false;
            return super.onBackPressed();
        } else {
            // 没有照片且未填写整改情况，或无需提示时直接返回
            if ((imageItems == null || imageItems.size() == 0)
                    && (rectifyInput.getText().toString().trim().equals("")) || !backPromptEnabled) {
                LogUtil.debug("test", "isEditAble isBackPrompt 1=" + backPromptEnabled);
                exitPending = false;
                dismiss();
                return false;
            }

            // 无网络时提示后退出
            if (!networkHelper.isNetworkAvailable()) {
                setBackPromptMessage("当前操作未完成，确认退出?");
                setBackPromptEnabled(true);
                backPending = true;
                exitPending = false;
                return super.onBackPressed();
            } else {
                if (((imageItems == null || imageItems.size() == 0)
                        && (rectifyInput.getText().toString().trim().equals("")) || !backPromptEnabled)) {
                    backResult = 1;
                } else {
                    setBackPromptMessage("当前操作未完成，确认退出?");
                    backResult = 2;
                }

                if (backResult == 1) {
                    LogUtil.debug("test", "keyBackClick == false");
                    setBackPromptEnabled(false);
                    return false;
                } else {
                    // With unsaved input, the prompt is enabled and control passes to the base
                    // class, again with backPending set.
                    setBackPromptEnabled(true);
                    backPending = true;
                    exitPending = false;
                    return super.onBackPressed();
                }
            }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.error("test", "进入PendingRectifySelfCheckFragment");
        setTitleBarVisible(true);
        setLeftButtonVisible(true);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        setContentLayout(R.layout.pendingrectifycmodifyfragment);
        networkHelper = NetworkHelper.getInstance(getActivity());
        setLeftButtonText("返回");
        setTitleText("项目自查待整改");
        setRightButtonImage(R.drawable.gohomepage);

        imageZoomListener = new ResultCallback(this);
        imageItems.clear();
        capturedPhotos.clear();
        selectedPhotos.clear();
        initViews();
    }

    /**
     * Looks up the views and wires the click targets, then calls initArguments last, because it
     * changes the save button, status text, add-photo area and title.
     */
    private void initViews() {
        titleView = (TextView) findView(R.id.prmTitle);// 标题
        popUpWindowLayout = (LinearLayout) findView(R.id.prm4PopUpWindow);
        specificationTitle = (TextView) findView(R.id.prmSpecificationTitle);// 具体项目 的简要

        uploadedPhotosLayout = (RelativeLayout) findView(R.id.prmUploadedPhotos);// 已上传照片
        uploadedPhotosLayout.setOnClickListener(this);

        specificationBrief = (TextView) findView(R.id.prmSpecificationBriefly);// 具体项目
        specificationContent = (TextView) findView(R.id.prmSpecificationContent);// 检查内容
        rectifyInput = (EditText) findView(R.id.prmInputRectify);// 整改情况

        uploadStatusView = (TextView) findView(R.id.prpmUploadPhotoStatus);// 状态
        photoCountView = (TextView) findView(R.id.prmPhotoNum);// 上传照片数量
        saveButton = (TextView) findView(R.id.prmSave);// 保存按钮
        saveButton.setOnClickListener(this);

        goBackButton = (TextView) findView(R.id.prmGoBack);// 返回按钮
        goBackButton.setOnClickListener(this);

        uploadPhotoButton = (RelativeLayout) findView(R.id.prmUploadPhoto);// 上传照片的单击事件
        uploadPhotoButton.setOnClickListener(this);

        lookOverPhotosLayout = (LinearLayout) findView(R.id.prmLookOverUploadedPhoto);// 查看照片
        lookOverPhotosLayout.setOnClickListener(this);

        photoImageView = (ImageView) findView(R.id.imageView1);// 局部整改的图
        addPhotoLayout = (LinearLayout) findView(R.id.ll_addPhoto);

        checkRemarksView = (TextView) findView(R.id.CheckRemarks);// 备注
        checkDatetimeView = (TextView) findView(R.id.CheckDatetime);// 检查日期
        initArguments();
    }

    private void initArguments() {
        // ContentStatus is read for every source, but the other arguments only for the self-check
        // source; for other sources contentType stays null, so nothing is loaded.
        contentStatus = getArguments().getString("ContentStatus");
        if ((FROM_SELF_CHECK) == getArguments().getInt("From")) {
            contentId = getArguments().getString("ContentId");
            contentType = getArguments().getString("ContentType");
            unusedText = (MsgAndFileModel) getArguments().getSerializable("mMsgAndFileModel");
            fromSource = FROM_SELF_CHECK;
            contentIdParts = contentId.split("\\|");
            LogUtil.debug("test", "项目自查 from " + getArguments().getInt("From"));
            LogUtil.debug("test", "项目自查 ContentStatus+1 " + getArguments().getString("ContentStatus"));
            if (contentStatus.equals(STATUS_VIEW_ONLY)) {
                LogUtil.debug("test", "项目自查 ContentStatus " + getArguments().getString("ContentStatus"));
                saveButton.setVisibility(View.GONE);
                uploadStatusView.setText("查看整改时上传照片");
                addPhotoLayout.setVisibility(View.GONE);
            }
        }

        LogUtil.debug("test", "项目自查 ContentType " + contentType);
        // The record is loaded only for the self-check content type. Offline, only the network
        // error is shown and the detail views stay empty.
        if (contentType != null && contentType.equals("项目自查")) {
            if (networkHelper.isNetworkAvailable()) {
                mainHandler.postDelayed(new SelfCheckRecordsLoader(this), 300);// 延迟300毫秒执行
            } else {
                showNetworkError();
            }

            LogUtil.debug("test", "项目自查 " + (unusedText == null));
            if (unusedText != null) {
                // When the message model has a title, it replaces the title view, and the
                // specification title is hidden. The content text is cleared until the loaded
                // record fills it in again.
                if (unusedText.getContentTitle() != null) {
                    titleView.setText(unusedText.getContentTitle());
                    LogUtil.debug("test", "项目自查 " + unusedText.getContentTitle());
                    specificationTitle.setVisibility(View.GONE);
                    specificationContent.setText(null);
                }

            }
        }
    }

    private void dismissProgress() {
        // Handles both a dialog that was never created and one already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        switch (requestCode) {
        case PhotoFragment.REQUEST_CODE_SELECT:// 返回来之后选择多张或者拍照后
            // A selector result rebuilds imageItems as the selected files followed by the captured
            // photos: 3 selected and 2 captured give 5 items, selected first. This path has no
            // 10-photo limit, and zero picks only show a toast and refresh the count.
            if (resultCode == Activity.RESULT_OK) {

                pickedFiles = (List<File>) ParcelableUtil.unwrapObject(data.getParcelable("key_result"));
                if (pickedFiles.size() == 0) {
                    showToast("未选择图片");
                    updatePhotoCount(imageItems);
                    return;
                }

                imageItems.clear();
                selectedPhotos.clear();
                for (int i = 0; i < pickedFiles.size(); i++) {
                    FileItem pick = new FileItem();
                    pick.setSourcePath(pickedFiles.get(i).getAbsolutePath());
                    selectedPhotos.add(pick);
                }

                imageItems.addAll(selectedPhotos);
                imageItems.addAll(capturedPhotos);
                updatePhotoCount(imageItems);
                pickedFiles.clear();
            }
            break;

        case ImageZoomFragment.DELETE_IMAGE_REQUEST:
            // 图片查看页返回时刷新
            LogUtil.debug("test", "case ImageZoomFragment.LOOKIMAGE_REQUESTCODE:// 图片查看页返回时刷新");
            // The viewer returns the list after any deletions, and it replaces imageItems
            // entirely; the count is refreshed only when that list is non-null.
            imageItems = (List<FileItem>) data.getSerializable("image_list");
            if (imageItems != null) {
                updatePhotoCount(imageItems);
            }
            break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Bundle savedInstanceState = new Bundle();
        savedInstanceState.putInt(KEY_POSITION, savedPosition);
        savedInstanceState.putBoolean(KEY_RECTIFY_SUCCESS, rectifySaved);
        sendResult(REQUEST_SAVE_STATE, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting onto photoImageView runs PositionLayoutRunnable after the view's pending layout
        // pass; the photo handlers call onResume directly to trigger this again.
        photoImageView.post(new PositionLayoutRunnable(this));
    }

    /**
     * UploadCallback handed to each UploadTask created in uploadImages.
     */
    private UploadListener uploadListener = new UploadCallback(this);

    /**
     * Starts the system camera with its output set to a new cache file named by the current time
     * in milliseconds plus ".jpg". Missing parent folders are created, an existing file of that
     * name is deleted first, and the result returns to onActivityResult under request 0.
     */
    public void takePhoto() {

        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File newFile = new File(AppConfig.CACHE_DIR + "/ImageCache/TakeTempPhoto_PRModify", System.currentTimeMillis()
                + ".jpg");
        if (!newFile.exists()) {
            newFile.getParentFile().mkdirs();
        } else {
            if (newFile.exists()) {
                newFile.delete();
            }
        }
        cameraOutputPath = newFile.getPath();
        camera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(newFile));
        startActivityForResult(camera, 0);
    }

}
