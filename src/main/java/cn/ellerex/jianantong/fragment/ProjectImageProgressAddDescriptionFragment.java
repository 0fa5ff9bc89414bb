/*
 * Builds a report screen where the user picks a project, a part and a progress percentage,
 * attaches photos with a description, and uploads them. Photos collect in the static mDataList,
 * which is seeded from the launch arguments in onCreate and extended by the camera and picker
 * results in onActivityResult and the photo-selection result in onFragmentResult.
 * mDataListFromPhoto and mDataListFromLocal keep camera shots and picked files apart, so a new
 * local selection can replace old picks while camera shots stay. Saving checks the three text
 * fields and sends the files through an UploadTask whose callbacks come back here. Once
 * onAllUploaded fires, one JSON record per image goes to requestHelper.insertProgress, and server
 * replies arrive in onAsyncComplete by request code. The back and cancel paths share exitConfirmed
 * and backPending to decide between leaving at once and prompting first.
 */
package cn.ellerex.jianantong.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.config.AppConfig;
import cn.ellerex.jianantong.data.adapter.PopupStringAdapter;
import cn.ellerex.jianantong.data.adapter.PublishGridAdapter;
import cn.ellerex.jianantong.data.model.FileItem;
import cn.ellerex.jianantong.data.model.ProjectContentProfileEntityModel;
import cn.ellerex.jianantong.data.model.ProjectInfoEntityModel;
import cn.ellerex.jianantong.data.model.PublicEntityModel;
import cn.ellerex.jianantong.dialog.JsAlertDialog;
import cn.ellerex.jianantong.http.upload.UploadListener;
import cn.ellerex.jianantong.http.upload.UploadTask;
import cn.ellerex.jianantong.json.XmlBinder;
import cn.ellerex.jianantong.utils.GridViewUtils;
import cn.ellerex.jianantong.utils.LogUtil;
import cn.ellerex.jianantong.utils.NetworkHelper;
import cn.ellerex.jianantong.utils.ParcelableUtil;

import com.alibaba.fastjson.JSON;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectImageProgressAddDescriptionFragment extends ProjectBaseFragment implements View.OnClickListener,UploadListener{

    /**
     * Request code passed to startActivityForResult in takePhoto and matched in onActivityResult
     * to accept the camera shot.
     */
    private final static int REQUEST_TAKE_PHOTO = 0;
    private ListView popupListView;
    private PopupStringAdapter popAdapter;
    private RelativeLayout saveLayout,cancelLayout;
    /**
     * Only read inside the same onBackPressed call that sets it, right after the empty-content
     * check.
     */
    private int keyBackState; // keyBackState == 1 点击返回键时直接返回，状态2，则做退出提示
    /**
     * Fixed choices for the progress popup built in onClick; the list index order is the display
     * order.
     */
    String[] progressPercents = { "10%", "20%", "30%", "40%", "50%", "60%", "70%", "80%", "90%", "100%"};
    PopupWindow projectPopup;//选择项目弹出框
    /**
     * Matched in onActivityResult, where picked items are added only while fewer than ten images
     * are held.
     */
    final static int REQUEST_PHOTO_SELECT = 667;// 选择照片
    /**
     * Width applied to both the part popup and the progress popup in onClick.
     */
    int popupWidth;
    RelativeLayout projectPartLayout;// 部位选择布局
    private RelativeLayout progressLayout;// 进度选择布局
    PopupWindow projectPartPopup, progressPopup;// 部位、进度弹出框
    // 项目分部分项
    String[] projectPartNames;// 项目分部（地基，主体）
    TextView firstProjectText,progressText,projectPartText;//选择项目 进度 分部（部位）文本
    GridView gridView;
    /**
     * Static, so the list outlives one fragment instance; onCreate clears it. Its index order
     * becomes the upload order and the 1-based OrderID of each record.
     */
    public static List<FileItem> mDataList = new ArrayList<FileItem>();// 总的图片集合
    /**
     * Camera shots, kept separately so a later local selection in onFragmentResult can be merged
     * back with them.
     */
    public static List<FileItem> mDataListFromPhoto = new ArrayList<FileItem>();// 拍照图片集合
    /**
     * Files from a local selection; onFragmentResult clears and refills it on each new non-empty
     * selection.
     */
    public static List<FileItem> mDataListFromLocal = new ArrayList<FileItem>();// 本地选取图片集合
    /**
     * Filled from the PhotoFragment result and cleared again once its paths are copied into
     * FileItems.
     */
    List<File> selectedPhotos; // 选择的图片
    private PublishGridAdapter imageAdapter;
    EditText descriptionEdit;//描述文本编辑
    /**
     * Captured from the three text views on the save click and read later by onAllUploaded, after
     * the upload finishes.
     */
    String description,projectPart,progressValue;
    LinearLayout chooseProjectLayout; //选择项目布局
    List<String> projectNames;
    private static Context appContext;
    List<ProjectInfoEntityModel> projectInfos = new ArrayList<ProjectInfoEntityModel>();// 项目信息
    ProjectInfoEntityModel projectInfo; // 项目信息
    private List<ProjectContentProfileEntityModel> contentProfiles = new ArrayList<ProjectContentProfileEntityModel>();// 部位信息
    /**
     * Comes from the "path" argument; when set it takes priority over photoPaths in onCreate.
     */
    String imagePath;//拍照图片路径
    String firstProjectName;//第一页传的项目名称
    /**
     * From the "photos" argument; used only when no single imagePath was passed.
     */
    String[] photoPaths;//第一页传过来的拍照路径
    /**
     * Message codes for handler: onUploadStart sends MSG_UPDATE and sendRefreshMessage sends
     * MSG_REFRESH.
     */
    private final int MSG_UPDATE = 1;
    private final int MSG_REFRESH = 2;
    private final int MSG_DISMISS = 3;
    /**
     * Holds this fragment so upload callbacks can reach the dialog and grid through messages.
     */
    Handler handler = new UploadHandler(this);

    private boolean uploadInProgress = false;
    /**
     * 已确认退出标记
     */
    private boolean exitConfirmed;
    /**
     * Created in onCreate and advanced by onProgress as the upload reports counts.
     */
    ProgressDialog progressDialog;
    NetworkHelper networkHelper;
    /**
     * While true, the next onBackPressed only clears this flag and consumes the press.
     */
    boolean backPending;// 如果单击返回键时后台有操作正在进行或询问是否要退出，这标记为true
    /**
     * 选择项目点击事件
     */
    View.OnClickListener chooseProjectClickListener = new ImageDescriptionPopupOpener(this);
    /**
     * 选择项目目录点击回调
     */
    PathCallback projectSelectListener;
    /**
     * 上传进度计数
     */
    int progressCount = 0;

    /**
     * Running total of the counts passed to onProgress, measured against 100 per image.
     */
    int uploadedProgress = 0;
    /**
     * 清除临时图片
     */
    private void clearTempImages() {
        // Drops the entry saveTempImages writes; commit() writes synchronously, so it is gone
        // before onCreate goes on.
        SharedPreferences sharePref = getActivity().getSharedPreferences("myApp", Context.MODE_PRIVATE);
        sharePref.edit().remove("pref_temp_images").commit();
    }
    /**
     * 获得图片数量
     */
    final int getDataCount()
    {
        // Null-guarded, so a missing list counts as zero.
        return mDataList == null ? 0 : mDataList.size();
    }
    /**
     * 获得剩余添加图片数量
     */
    private int getRemainingCount()
    {
        // Ten minus the current count, clamped at zero: 7 images leave 3, 12 images leave 0.
        int remaining = 10 - mDataList.size();
        return remaining < 0 ? 0 : remaining;
    }
    /**
     * 刷新GridView
     */
    final void refreshGrid()
    {
        // The null check covers onResume calls before initViews has built the adapter, such as
        // when onCreate returned early.
        if (imageAdapter!=null)
        {
            imageAdapter.notifyDataSetInvalidated();
            gridView.invalidate();
            // Resizes the grid to its rows so it grows as images are added.
            GridViewUtils.fitHeightToContent(gridView, 4);
        }
    }
    /**
     * 发送刷新GridView消息
     */
    private void sendRefreshMessage() {
        // Routes the refresh through handler; used on the early exits of uploadImageInfo and after
        // a successful save.
        handler.sendEmptyMessage(MSG_REFRESH);
    }
    /*
    * Functionality:上传图片数据
    * */
    private void uploadImages() {
        // Metadata object sent with the files in the same upload call.
        JSONObject obj = new JSONObject();
        try {
            obj.put("FileModule","progress");
            obj.put("FileType","imgaes");
            int size = mDataList.size();
            // File i here matches mDataList index i, the same index later read back as key
            // String.valueOf(i) in uploadImageInfo.
            File[] fileArray = new File[size];
            UploadTask uploadtask = new UploadTask();
            // With this as listener, onUploadStart, onProgress, onFileUploaded and onAllUploaded
            // all come back to this fragment.
            uploadtask.setListener(this);
            LogUtil.debug("test","形象进度上传 mDataList.size() ="+mDataList.size());
            // With no images a toast is shown and no upload starts.
            if(mDataList!=null&&mDataList.size()>0){
                for(int i=0;i<mDataList.size();i++){
                    LogUtil.debug("test","getSourcePath == null? "+String.valueOf(mDataList.get(i).getSourcePath()==null));
                    fileArray[i]  = new File(mDataList.get(i).getSourcePath());
                    LogUtil.debug("test","形象进度上传 ="+mDataList.get(i).getSourcePath());
                }
                LogUtil.debug("test","uploadfileArray 大小 ="+fileArray.length);
                uploadtask.upload("http://www.upload-service.example/api/UploadFileService.svc/uploadimg",fileArray, obj);
            }else{
                showToast("图片不能为空");
                LogUtil.debug("test","图片不能为空");
                showToast("图片不能为空");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取当前时间
     */
    private String getCurrentTime(){
        // 24-hour timestamp with seconds in the device's default time zone, used as UpLoadDate.
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date=new Date(System.currentTimeMillis());
        return format.format(date);
    }
    /**
     * 后退按钮点击处理
     */
    private void handleBackPress(){
        // Empty description and no images means nothing is lost, so the screen closes without a
        // prompt.
        if((descriptionEdit.getText().toString().trim().equals("")) && (mDataList== null || mDataList.size() == 0)){
            dismiss();
        }else if(!networkHelper.isNetworkAvailable()){
            setBackPromptMessage("当前操作未完成，确认退出?");
            // Set before onBackPressed so that call takes the exitConfirmed branch and hands
            // straight to the base class.
            exitConfirmed = true;
            onBackPressed();
        }else {
            if((descriptionEdit.getText().toString().trim().equals("")) && (mDataList== null || mDataList.size() == 0)){
                dismiss();
            }else{
                setBackPromptEnabled(true);
                setBackPromptMessage("当前操作未完成，确认退出?");
                exitConfirmed = true;
                onBackPressed();
            }
        }
    }
    /**
     * 项目选择弹出框初始化
     */
    private void initProjectPopup() {
        // 项目信息
        projectInfos = new ArrayList<ProjectInfoEntityModel>();
        // initProjectPopup creates this list empty; onAsyncComplete appends names to it later, and
        // popAdapter wraps it.
        projectNames = new ArrayList<String>();
        popAdapter = new PopupStringAdapter(getActivity(), R.layout.public_pop_choose_listview_item,projectNames);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.public_pop_choose_layout, null);
        popupListView = (ListView) view.findViewById(R.id.publicPopChooselistviewID);
        popupListView.setOnItemClickListener(new ImageDescriptionItemClickListener(this));
        popupListView.setAdapter(popAdapter);
        projectPopup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // 95% of screenWidth, cast down: 1080 px gives 1026 px.
        projectPopup.setWidth((int) (screenWidth * 0.95));
        projectPopup.setTouchable(true);
        projectPopup.setFocusable(true);
        projectPopup.setOutsideTouchable(true);
        // On older Android releases a PopupWindow needs a background drawable for outside touches
        // to dismiss it.
        projectPopup.setBackgroundDrawable(new ColorDrawable());
    }
    /**
    * Functionality:关闭输入法
    * */
    void hideKeyboard(IBinder token) {
        // A null window token is a no-op.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getActivity().
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS leaves the keyboard open if the user opened it explicitly.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    /**
    * Functionality:上传形象进度数据
    * Parameter:siteName-描述;extensionSet-按序号的文件名;sizeSet-按序号的文件扩展名
    * Parameter:projectPart-项目部位;imageProgress-进度
    * */
    private void uploadImageInfo(String siteName, Map<String ,String> extensionSet, Map<String ,String> sizeSet, String projectPart, String imageProgress) {

            try {
                // Part and progress are checked again here, after the upload; if either is empty,
                // no record is sent and the grid is refreshed.
                if((projectPart == null || projectPart.isEmpty()) || (imageProgress == null || imageProgress.isEmpty())){
                    showToast("未选择项目部位或进度");
                    sendRefreshMessage();
                    return;
                }
                JSONArray array = new JSONArray();
                // Records are built only when a project with a non-empty entCode is selected;
                // otherwise the grid is just refreshed.
                if(projectInfo != null && projectInfo.getEntCode() != null &&!projectInfo.getEntCode().isEmpty()){
                    for(int i = 0;i < mDataList.size(); i++) {
                        JSONObject obj = new JSONObject();
                        obj.put("BelongedTo",projectInfo.getBelongedTo());
                        obj.put("RecordNumber", projectInfo.getRecordNumber());
                        // Path built from the two maps at key String.valueOf(i): index 0 with
                        // entries "abc" and "jpg" yields "Upload/imgaes/progress/abc.jpg".
                        obj.put("ImgUrl","Upload/imgaes/progress/" + extensionSet.get(String.valueOf(i)) + "." + sizeSet.get(String.valueOf(i)));
                        obj.put("UpLoadDate", getCurrentTime());
                        obj.put("ImgTitle", "形象进度");
                        // 1-based order: index 0 becomes "1".
                        obj.put("OrderID", String.valueOf(i+1));
                        obj.put("ImgSite", siteName);
                        obj.put("ProjectPostion",projectPart);
                        obj.put("ImageProgress",imageProgress);
                        obj.put("Remarks"," ");
                        array.put(obj);
                    }
                    // Every image's record goes in one request as a single JSON array string.
                    requestHelper.insertProgress(array.toString());
                    LogUtil.debug("test","上传图片参数="+array.toString());
                }else{//无项目信息
                    LogUtil.debug("test","无项目信息");
                    sendRefreshMessage();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }
    /**
     * 移除图片
     * @param position
     */
    void removeImage(int position) {
        // Removes only when position is below the size: with 3 items, position 2 removes the last
        // and position 3 does nothing.
        if (mDataList!=null && position+1<=mDataList.size()) {
            mDataList.remove(position);
        }
    }
    // 初始化界面空间
    private void initViews(){
        // The project popup and its adapter must exist before onAsyncComplete fills projectNames.
        initProjectPopup();//初始化弹出框

        // 项目分部（地基、主体等）
        projectPartLayout = (RelativeLayout) findView(R.id.pipadProjectPartLayout);
        projectPartLayout.setOnClickListener(this);
        // Layout listener on the part row, registered before the part popup is first opened.
        projectPartLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ImageDescriptionLayoutListener(this));
        // 进度
        progressLayout = (RelativeLayout) findView(R.id.pipadPregressLayout);
        progressLayout.setOnClickListener(this);
         //部位、进度 文本
         projectPartText = (TextView) findView(R.id.pipadProjectPart);
         progressText = (TextView) findView(R.id.pipadPregress);
        // 选择项目
        chooseProjectLayout = (LinearLayout) findView(R.id.pipadChooseProject);
        chooseProjectLayout.setOnClickListener(chooseProjectClickListener);
        firstProjectText = (TextView) findView(R.id.pipadfirstProject);
        // Shows "entCode-projectName" for the project passed in, only when it carries a non-empty
        // entCode.
        if(projectInfo != null && projectInfo.getEntCode() != null && !projectInfo.getEntCode().isEmpty()){
            firstProjectText.setText(projectInfo.getEntCode() + "-" + projectInfo.getProjectName());
        }
        // 图片网格
        gridView = (GridView) findView(R.id.pipadgridview);
        // Transparent selector hides the grid's press highlight.
        gridView.setSelector(new ColorDrawable(0x00000000));
        Log.i("test", "mDataList大小=" + mDataList.size());
        // The adapter is built over the mDataList instance held at this moment.
        imageAdapter = new PublishGridAdapter(getActivity(), mDataList);
        gridView.setAdapter(imageAdapter);
        GridViewUtils.fitHeightToContent(gridView, 4);
        // Tap and long-press handlers get this fragment, so they can reach removeImage and the
        // image list.
        gridView.setOnItemClickListener(new ImageGridItemClickListener(this));
        gridView.setOnItemLongClickListener(new ImageGridItemLongClickListener(this));
        // 描述信息
        descriptionEdit = (EditText) findView(R.id.pipadDescription);

        //保存
        saveLayout = (RelativeLayout) findView(R.id.pipadSave);
        saveLayout.setOnClickListener(this);
        // 退出界面
        cancelLayout = (RelativeLayout) findView(R.id.pipadCancle);
        cancelLayout.setOnClickListener(this);


    }
    private void requestAccountInfo() {
        // Runs ImageDescriptionRefreshTask 300 ms later on mainHandler; onCreate calls this only
        // when the network is available.
        mainHandler.postDelayed(new ImageDescriptionRefreshTask(this),300);
        LogUtil.debug("test","账户密码 = "+userInfo.getUserId());
    }
    /**
     * 保存待上传的images
     */
    private void saveTempImages() {
        SharedPreferences sharePref = getActivity().getSharedPreferences("myApp", Context.MODE_PRIVATE);
        // Serializes the whole list as one JSON string under pref_temp_images; commit() writes
        // synchronously.
        String value = JSON.toJSONString(mDataList);
        sharePref.edit().putString("pref_temp_images", value).commit();
    }
    /**
     * 恢复待上传的images
     */
    private void restoreTempImages() {
        SharedPreferences sharePref = getActivity().getSharedPreferences("myApp", Context.MODE_PRIVATE);
        // A missing or empty entry leaves mDataList as it is; otherwise a freshly parsed list
        // replaces it.
        String value = sharePref.getString("pref_temp_images", null);
        if (!TextUtils.isEmpty(value)) {
            mDataList = JSON.parseArray(value,FileItem.class);
        }
    }
    @Override
    public void onLoadData() {
        // No data of its own to load, so loading ends right away.
        super.onLoadData();
        finishLoading();
    }
    /**
     * 上传进度变化回调
     */
    @Override
    public void onProgress(int count) {
        // Percentage over 100 units per image: with 3 images and counts totalling 150, pos =
        // 150*100/300 = 50, using integer division.
        if (mDataList!=null&&mDataList.size()>0) {
            int sum = mDataList.size()*100;
            uploadedProgress += count;
            int pos = uploadedProgress*100/sum;
            progressDialog.setProgress(pos);
        }

    }
    /**
     * Fragment回传返回值
     */
    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        switch (requestCode) {
            // New local selection: local picks are replaced and camera shots kept, with the local
            // items placed first.
            case PhotoFragment.REQUEST_CODE_SELECT://MODEL_SELECT
            if (resultCode == Activity.RESULT_OK) {
            LogUtil.debug("test","case MODEL_SELECT://MODEL_SELECT ");
            Parcelable parcelable = data.getParcelable("key_result");
            // Unchecked cast of the unwrapped result to a list of files.
            selectedPhotos = (List<File>) ParcelableUtil.unwrapObject(parcelable);
            LogUtil.debug("test","photos photos 0="+selectedPhotos.size());

            // An empty selection leaves the lists untouched and only refreshes the grid.
            if(selectedPhotos.size() == 0){
                onResume();
                break;
            }
            LogUtil.debug("test","photos mDataList_FromLocal 前="+mDataListFromLocal.size());
            LogUtil.debug("test","photos查看 0 mDataList_FromPhoto  ="+mDataListFromPhoto.size());
            // Both lists are cleared, then rebuilt: 2 camera shots plus a new 3-file selection
            // give 5 items, the 3 local ones first.
            mDataList.clear();
            mDataListFromLocal.clear();
            LogUtil.debug("test","photos 前="+selectedPhotos);
            LogUtil.debug("test","photos mDataList_FromLocal 后 ="+mDataListFromLocal.size());
            for (int i = 0; i < selectedPhotos.size(); i++) {
                FileItem fItem = new FileItem();
                fItem.sourcePath = selectedPhotos.get(i).getAbsolutePath();
                mDataListFromLocal.add(fItem);
            }
                LogUtil.debug("test","photos查看 1 mDataList_FromLocal   ="+mDataListFromLocal.size());
            for (FileItem fItem: mDataListFromPhoto) {
                LogUtil.debug("test","photos查看 2 0 mDataList_FromPhoto   ="+fItem);
            }
            LogUtil.debug("test","photos查看 2 mDataList_FromPhoto   ="+mDataListFromPhoto.size());
            mDataList.addAll(mDataListFromLocal);
                LogUtil.debug("test","photos查看 3 mDataList   ="+mDataList.size());
            mDataList.addAll(mDataListFromPhoto);
                LogUtil.debug("test","photos查看 4 mDataList   ="+mDataList.size());
                // Cleared once its paths are copied into new FileItems.
                selectedPhotos.clear();
            // onResume is called directly to refresh the grid.
            onResume();
            }
            break;
            case ImageZoomFragment.LOOK_IMAGE_REQUEST:// 图片查看页返回
                // The viewer's returned list replaces mDataList as a whole; resultCode is not
                // checked for this request.
                mDataList = (List<FileItem>) data.getSerializable("image_list");
                LogUtil.debug("test","ImageZoomFragment.LOOKIMAGE_REQUESTCODE mDataList ="+mDataList.size());
                LogUtil.debug("test","case ImageZoomFragment.LOOKIMAGE_REQUESTCODE:// 图片查看页返回时刷新");
                onResume();
                break;
            default:
                break;
        }
    }
    @Override
    public void onServerError(int errorCode, String msg) {
    }
    /**
     * Null-safe, so it can be called for a popup that was never built.
     */
    protected void dismissPopup(PopupWindow popup){
        if(popup != null){
            popup.dismiss();
        }
    }
    @Override
    public void onFileUploaded(String fileName) {
        // Only logs the per-file event.
        LogUtil.debug("test","progress ="+progressCount+ ",mDataList.size()");
    }
    @Override
    public void onUploadSuccess(String type, String arg1) {
    }
    /**
     *文件全部上传完毕回调
     */
    @Override
    public void onAllUploaded(Map<String,String> extensionSet, Map<String,String> sizeSet, Map<String,String> sourceSet) {
        // Hands the upload result maps and the values captured by the save click to
        // uploadImageInfo.
        uploadImageInfo(description,sizeSet,sourceSet,projectPart,progressValue);
        LogUtil.debug("test","上传结束");

    }
    /**
     * value为null时返回空字符串
     *
     * @param value
     * @return
     */
    public String getSafeString(String value) {
        String result = null;
        if (value == null) {
            result = "";
        } else {
            for (int i = value.length() - 1; i > 0; i--) {
                value.charAt(i);
            }
        }
        return result;
    }
    @Override
    public boolean onBackPressed() {
        // Returns true unless a branch below changes it; backPending consumes exactly one press.
        boolean result = true;
        if(backPending){
            backPending = false;
        }
        else if (exitConfirmed){
            // Set by handleBackPress, so the base class handles the press directly.
            result = super.onBackPressed();
        }else{
            // Nothing entered and no images: close at once and report false.
            if((descriptionEdit.getText().toString().trim().equals("")) && (mDataList== null || mDataList.size() == 0)){
                dismiss();
                result = false;
            }else if(!networkHelper.isNetworkAvailable()){
                setBackPromptMessage("当前操作未完成，确认退出?");
                setBackPromptEnabled(true);
                backPending = true;
                result = super.onBackPressed();
            }else{
                // Online branch: keyBackState 1 means nothing to lose, 2 means content exists and
                // the prompt message is set.
                if((descriptionEdit.getText().toString().trim().equals(""))&& (mDataList== null || mDataList.size() == 0)){
                    keyBackState = 1;
            }else{
                    setBackPromptMessage("当前操作未完成，确认退出?");
                    keyBackState = 2;
            }if(keyBackState == 1){
                    LogUtil.debug("test","keyBackClick == false");
                    setBackPromptEnabled(false);
                    result = false;
                }else{
                    setBackPromptEnabled(true);
                    backPending = true;
                    result = super.onBackPressed();
                }
            }
        }
        return result;
    }
    /**
    * Functionality:删除拍照临时文件
    * */
    public void deleteTakenPhotos(){
        // Deletes each file in the camera temp folder; canWrite() is false when the folder is
        // absent, so nothing runs.
        File path = new File(AppConfig.CACHE_DIR+"/ImageCache/TakeTempPhoto");
        if (path.canWrite()) {
            File[] files = path.listFiles();
            if (files.length>0) {
                for (File file : files) {
                    file.delete();
                }
            }
        }
    }
    private String photoPath = "";
    /**
    * Functionality:拍照
    * */
    public void takePhoto(){
         Intent photoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Each shot gets a new name from the current time in milliseconds, inside the camera temp
        // folder.
        File photoFile = new File(AppConfig.CACHE_DIR+"/ImageCache/TakeTempPhoto",System.currentTimeMillis() + ".jpg");
        if (!photoFile.exists()) {
            // Creates the parent folders on first use; a file already at that name is deleted
            // instead.
            photoFile.getParentFile().mkdirs();
        } else if (photoFile.exists()) {
            photoFile.delete();
        }
        // Remembered because, with EXTRA_OUTPUT set, the camera writes to this file and the result
        // intent does not carry the path.
        photoPath = photoFile.getPath();
        // Tells the camera app to write the full-size image into photoFile.
        photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        startActivityForResult(photoIntent, REQUEST_TAKE_PHOTO);
    }
    @Override
    public void onUploadStart() {
        // Posts MSG_UPDATE so the handler can show upload state.
        handler.sendEmptyMessage(MSG_UPDATE);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_TAKE_PHOTO: // 拍照
                // A camera shot is added to both lists only while fewer than ten images are held
                // and the camera reported success.
                if(mDataList.size()<10){
                    if (resultCode == Activity.RESULT_OK&&!TextUtils.isEmpty(photoPath)) {
                        FileItem imageItem = new FileItem();
                        imageItem.sourcePath = photoPath;
                        LogUtil.debug("test","拍照了 path ="+photoPath);
                        mDataListFromPhoto.add(imageItem);
                        mDataList.add(imageItem);
                        onResume();
                    }
                }
                break;
            case REQUEST_PHOTO_SELECT:// 图片选择返回
                if (resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
                    // Unchecked cast of the "photos" extra to a list.
                    List<com.photoselector.a.b> photoList = (List) data.getExtras().getSerializable("photos");
                    if (photoList != null && !photoList.isEmpty()) {
                        for (com.photoselector.a.b photo : photoList) {
                            FileItem imageItem = new FileItem();
                            imageItem.sourcePath = photo.a();
                            // Stops at ten: 8 held plus 4 picked adds 2, shows the toast and
                            // leaves the loop, while the grid still refreshes below.
                            if(mDataList.size()<10){
                                mDataList.add(imageItem);
                            }else{
                                showToast("图片张数已超限制,最多可选10张");
                                break;
                            }
                        }
                        // Refreshes only when the picker returned a non-empty list.
                        onResume();
                    }
                }


                break;
            default:
                break;
        }
    }
    @Override
    public void onAsyncComplete(int requestCode, Object result) {
        super.onAsyncComplete(requestCode, result);
        switch (requestCode){
            case 39: // 获取项目信息
                // Marked finished before the null check, so a failed request also ends loading.
                setLoadFinished(true);
                if (result == null) {
                    showToast(R.string.request_failed);
                    return;
                }
                // 解析返回结果
                LogUtil.debug("test","GET PROJECT INFO BY USERNUMBER"+result.toString());

                projectInfos = XmlBinder.parseList(result,
                        ProjectInfoEntityModel.class);
                // A single entry whose isIsLoad() is false is treated as having no project.
                if((projectInfos != null && projectInfos.size() ==1) &&  !projectInfos.get(0).isIsLoad()){
                    firstProjectText.setText("暂无项目消息！");
                    showToast("暂无项目消息！");
                    return;
                }
                LogUtil.debug("test","GET PROJECT INFO BY USERNUMBER 1 ");
                // Appends "recordNumber-projectName" for each project to the list the popup
                // adapter wraps.
                for (ProjectInfoEntityModel p : projectInfos) {
                    projectNames.add(p.getRecordNumber()+"-"+p.getProjectName());
                    LogUtil.debug("test","GET PROJECT INFO BY USERNUMBER 2 "+p.getRecordNumber()+"-"+p.getProjectName());
                }
                // With no names, a non-cancelable dialog using FinishDialogListener is built and
                // the method returns.
                if (projectNames.size() == 0) {// 无项目信息
                    // 显示无项目弹出框
                    final JsAlertDialog alertDlg = new JsAlertDialog(
                            getActivity(), "提示", "暂无项目信息", "确定",
                            new FinishDialogListener(this));
                    alertDlg.setCancelable(false);
                    return;
                }
                LogUtil.debug("test","GET PROJECT INFO BY USERNUMBER 3 "+projectNames.get(0));
                // The first project becomes the default choice and replaces any projectInfo passed
                // in the arguments.
                firstProjectText.setText(projectNames.get(0));
                popAdapter.setItems(projectNames);
                if (projectInfos!=null&&projectInfos.size()>0) {
                    projectInfo = projectInfos.get(0);
                }
                LogUtil.debug("", "parseModel.size=" + projectNames.size());
                break;
            // Part names for the part popup; a null or empty list keeps the previous
            // projectPartNames.
            case 53: // 获取项目部位
                if (result == null) {
                    showToast(R.string.request_failed);
                    return;
                }
                contentProfiles = XmlBinder.parseList(result,
                        ProjectContentProfileEntityModel.class);
                if (contentProfiles != null && contentProfiles.size() > 0) {
                    projectPartNames = new String[contentProfiles.size()];
                    for (int i = 0; i < contentProfiles.size(); i++) {
                        // 保存分部名称
                        projectPartNames[i] = contentProfiles.get(i).getItemName();
                    }
                }
                break;
            // Reply to the save request: on success the grid is refreshed and an exit-or-stay
            // dialog is built.
            case 7: // 保存项目图片
                if (result == null) {
                    showToast(R.string.request_failed);
                    return;
                }
                LogUtil.debug("test", "上传图片返回结果：" + result);
                PublicEntityModel publicModel = XmlBinder.parseObject(result, PublicEntityModel.class);
                if (publicModel.isSUCCESS()) {
                    sendRefreshMessage();
                    // Building a dialog needs a Looper on the current thread; off the main thread
                    // one is prepared, and loop() below blocks this thread to service it.
                    if (Looper.myLooper() == null) {
                        Looper.prepare();
                    }
                    new JsAlertDialog(getActivity(), "上传已完成,是否退出本页面?", null, "取消", new ResetDialogListener(this), "退出", new CloseDialogListener(this));
                    if (Looper.myLooper() != Looper.getMainLooper()) Looper.loop();
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pipadProjectPartLayout: // 分部分像布局
                View partPopupView = LayoutInflater.from(getActivity()).inflate(R.layout.public_pop_choose_layout, null);
                ListView listView = (ListView) partPopupView.findViewById(R.id.publicPopChooselistviewID);

                // The part popup needs names from the part reply; until they arrive a toast is
                // shown instead.
                if (projectPartNames == null || projectPartNames.length == 0) {
                    showToast("暂无数据");
                    break;
                }

                // The adapter and popup are rebuilt on every click, from the current
                // projectPartNames.
                ArrayAdapter<String> partAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, projectPartNames);
                LogUtil.debug("test", "projectKeyWordArr=" + Arrays.toString(projectPartNames));
                listView.setAdapter(partAdapter);

                listView.setOnItemClickListener(new ProjectTypeItemClickListener(this));

                // 关键词弹窗
                projectPartPopup = new PopupWindow(partPopupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                projectPartPopup.setWidth(popupWidth);
                projectPartPopup.setFocusable(true);
                projectPartPopup.setTouchable(true);
                projectPartPopup.setOutsideTouchable(true);
                projectPartPopup.setBackgroundDrawable(new ColorDrawable());
                // Shown directly below the part row.
                projectPartPopup.showAsDropDown(projectPartLayout, 0, 0);
                projectPartPopup.update();

                break;
            case R.id.pipadPregressLayout: // 进度
                View progressPopupView = LayoutInflater.from(getActivity()).inflate(R.layout.public_pop_choose_layout, null);
                ListView progressListView = (ListView) progressPopupView.findViewById(R.id.publicPopChooselistviewID);
                // Same popup pattern as the part row, fed by the fixed progressPercents list.
                ArrayAdapter<String> progressAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, progressPercents);
                LogUtil.debug("test", "projectKeyWordArr=" + Arrays.toString(progressPercents));
                progressListView.setAdapter(progressAdapter);

                progressListView.setOnItemClickListener(new ProjectStatusItemClickListener(this));

                // 关键词弹窗
                progressPopup = new PopupWindow(progressPopupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                progressPopup.setWidth(popupWidth);
                progressPopup.setFocusable(true);
                progressPopup.setTouchable(true);
                progressPopup.setOutsideTouchable(true);
                progressPopup.setBackgroundDrawable(new ColorDrawable());
                progressPopup.showAsDropDown(progressLayout, 0, 0);
                progressPopup.update();

                break;
            case R.id.pipadSave: // 保存按钮
                // Values are trimmed and checked in order: part, then progress, then description;
                // the first empty one shows its toast and stops the save.
                description = descriptionEdit.getText().toString().trim();
                projectPart = projectPartText.getText().toString().trim();
                progressValue = progressText.getText().toString().trim();
                if(projectPart.isEmpty()){
                    showToast("未选择项目部位");
                    return;
                }
                if(progressValue.isEmpty()){
                    showToast("未选择进度");
                    return;
                }
                if(description.isEmpty()){
                    showToast("描述不能为空！");
                    return;
                }
                // Only starts the file upload; the records are sent later from onAllUploaded.
                uploadImages();
                break;
            case R.id.pipadCancle:
                // The cancel button shares the back-press logic, and the toast after it shows
                // either way.
                handleBackPress();
                showToast("showisImpro...");
                break;
            default:
                break;
        }

    }
    /**
     * 创建参数通过bundle传入
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the arguments, resets the static lists, seeds images, then builds the views only
        // when a first project name was passed.
        super.onCreate(savedInstanceState);
        setTitleBarVisible(true);
        setContentLayout(R.layout.projectimageprogressadddescriptionfragment);
        networkHelper = NetworkHelper.getInstance(getActivity());
        setLeftButtonText("返回");
        setTitleText("形象记录汇报");
        setRightButtonImage(R.drawable.gohomepage);
        progressDialog = new ProgressDialog(getActivity());
        // Clears any saved image list so a new screen starts from its arguments alone.
        clearTempImages();
        Bundle bundle = getArguments();
        if (bundle != null) {
            imagePath = bundle.getString("path");
            firstProjectName = bundle.getString("pipfirstProject");
            // Converts the serializable argument to a ProjectInfoEntityModel by writing it to JSON
            // and parsing it back.
            projectInfo = JSON.parseObject(JSON.toJSONString(bundle.getSerializable("KEY_PIPFIRSTPROJECT")), ProjectInfoEntityModel.class);
            photoPaths = bundle.getStringArray("photos");
        }
        // Guard in case the static list was nulled, before the three lists are cleared.
        if (mDataList == null){
            mDataList = new ArrayList<FileItem>() ;
        }
        mDataList.clear();
        mDataListFromPhoto.clear();
        mDataListFromLocal.clear();
        // A single camera path wins; if both "path" and "photos" are given, only the path is used.
        if (imagePath != null && !imagePath.isEmpty()) {// 如果页面传过来得图片存在
            mDataListFromPhoto.add(new FileItem("", "", imagePath, "", false));
            LogUtil.debug("test","图片 路径 ="+imagePath);
            mDataList.addAll(mDataListFromPhoto);
        }else if(photoPaths != null && photoPaths.length > 0){
            for (int i = 0; i < photoPaths.length; i++) {
                mDataListFromLocal.add(new FileItem("", "", photoPaths[i], "", false));
            }
            mDataList.addAll(mDataListFromLocal);
        }
        LogUtil.debug("test","photos查看 -1  mDataList_FromPhoto.size ="+mDataListFromPhoto.size());
        // Without a first project name the method returns before initViews, so no views, listener
        // or project request are set up.
        if (firstProjectName == null || firstProjectName.isEmpty()) {
            return;
        }
        projectSelectListener = new ImageDescriptionNoopCallback(this);
        initViews();
        // The project request is made only when the network is available.
        if(networkHelper.isNetworkAvailable()){
            requestAccountInfo();
        }
    }
    /**
     * 离开页面临时保存
     */
    @Override
    public void onPause() {
        super.onPause();
        // Saves the current image list when the screen is left.
        saveTempImages();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the grid; the result handlers also call this directly after changing
        // mDataList.
        refreshGrid();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the image list along with the instance state.
        saveTempImages();
    }
}
