/*
 * Collects feedback text plus images from the camera, the system gallery or a multi-photo picker,
 * and sends them to the server. Camera shots and gallery picks are also tracked in capturedImages
 * and selectedImages, and images is rebuilt from those two. The grid adapter holds the images list
 * object itself, so it sees changes after notifyImagesChanged or the direct onResume calls. On
 * save with images, the files are uploaded first through UploadTask and uploadCallback; with none,
 * one JSON entry with an empty ImageUrl goes straight to requestHelper.submitFeedback. The three
 * lists are static, so onCreate and onDestroy empty them to keep one page's images out of the
 * next.
 */
package cn.ellerex.jianantong.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.config.AppConfig;
import cn.ellerex.jianantong.data.adapter.PublishGridAdapter;
import cn.ellerex.jianantong.data.model.FileItem;
import cn.ellerex.jianantong.data.model.PublicEntityModel;
import cn.ellerex.jianantong.http.upload.UploadListener;
import cn.ellerex.jianantong.http.upload.UploadTask;
import cn.ellerex.jianantong.json.XmlBinder;
import cn.ellerex.jianantong.utils.CommonUtils;
import cn.ellerex.jianantong.utils.GridViewUtils;
import cn.ellerex.jianantong.utils.LogUtil;
import cn.ellerex.jianantong.utils.NetworkHelper;
import cn.ellerex.jianantong.utils.ParcelableUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class FeedbackFragment extends ProjectBaseFragment implements View.OnClickListener {

    /**
     * The list object the grid adapter displays; code here changes it in place (clear, add,
     * remove) rather than reassigning it, so the adapter keeps pointing at the live data.
     */
    public static List<FileItem> images = new ArrayList<FileItem>();
    /**
     * Camera shots, kept apart so loadPickedFiles can add them back after replacing the picked
     * images.
     */
    public static List<FileItem> capturedImages = new ArrayList<FileItem>();
    /**
     * Picks from the gallery or PhotoFragment; loadPickedFiles replaces its whole content each
     * time it runs.
     */
    public static List<FileItem> selectedImages = new ArrayList<FileItem>();

    GridView imageGrid;

    private PublishGridAdapter imageAdapter;
    private TextView saveButton;
    EditText feedbackInput;
    /**
     * TAKE_PHOTO_REQUEST and PICK_IMAGE_REQUEST tell onActivityResult which system activity
     * answered.
     */
    private static final int TAKE_PHOTO_REQUEST = 0;
    private static final int PICK_IMAGE_REQUEST = 160;
    private NetworkHelper networkHelper;

    /**
     * Receives the outcome of the UploadTask started in onClick, not onClick itself.
     */
    private UploadListener uploadCallback = new FeedbackUploadListener(this);

    Handler uiHandler;
    private ProgressDialog progressDialog;

    /**
     * Files handed over by a picker, consumed and then emptied by loadPickedFiles; it stays null
     * until a picker result arrives.
     */
    List<File> pendingFiles;
    
    /**
     * Request code for the multi-photo picker, whose result carries a serializable list under the
     * key photos.
     */
    protected static final int PHOTO_SELECT_REQUEST = 666;

    /**
     * Takes the entry out of images and also the first selectedImages entry with the same source
     * path, so a later loadPickedFiles doesn't bring it back. Positions past the end are ignored.
     * The first capturedImages entry with the same source path is removed too.
     */
    void removeImage(int position) {
        if (position + 1 <= FeedbackFragment.images.size()) {
            String imagePath = FeedbackFragment.images.get(position).getSourcePath();
            for (int i = 0; i < FeedbackFragment.selectedImages.size(); i++) {
                String path = FeedbackFragment.selectedImages.get(i).getSourcePath();
                if (path.equals(imagePath)) {
                    FeedbackFragment.selectedImages.remove(i);
                    break;
                }
            }
            for (int i = 0; i < FeedbackFragment.capturedImages.size(); i++) {
                String path = FeedbackFragment.capturedImages.get(i).getSourcePath();
                if (path.equals(imagePath)) {
                    FeedbackFragment.capturedImages.remove(i);
                    break;
                }
            }
            FeedbackFragment.images.remove(position);
        }
    }

    /**
     * Asks the camera app to write a new JPEG, named by the current time in milliseconds, under
     * the cache directory. The path is remembered in cameraImagePath so onActivityResult can add
     * it once the camera returns RESULT_OK.
     */
    public void takePhoto() {
        // 调用系统的照相功能
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File cam = new File(AppConfig.CACHE_DIR + "/ImageCache/TakeTempPhoto", System.currentTimeMillis() + ".jpg");
        // The folder is created on first use so the camera app has somewhere to write; a leftover
        // file with the same name is deleted instead.
        if (!cam.exists()) {
            cam.getParentFile().mkdirs();
        } else {
            if (cam.exists()) {
                cam.delete();
            }
        }
        // Stored before launching so onActivityResult knows where the photo was written.
        cameraImagePath = cam.getPath();
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cam));
        startActivityForResult(intent, TAKE_PHOTO_REQUEST);
    }

    /**
     * Builds one JSON entry per current image, each repeating the user name, user id and feedback
     * text. The uploaded name and extension for image i are read under the key String.valueOf(i).
     * For i = 1 with submittedFiles {"1": "a7"} and fileDirections {"1": "jpg"}, ImageUrl is
     * Upload/imgaes/feedback/a7.jpg. A missing key puts the text null into the URL through string
     * concatenation.
     */
    void submitFeedback(Map<String, String> submittedFiles, Map<String, String> fileDirections) {
        // 当前操作人员信息
        JSONArray arItems = new JSONArray();
        JSONObject objItem = null;
        for (int i = 0; i < images.size(); i++) {
            objItem = new JSONObject();
            try {
                objItem.put("UserName", userInfo.getUserName());
                // UserPhone is filled from getUserId, the same as in the text-only path of
                // onClick.
                objItem.put("UserPhone", userInfo.getUserId());
                objItem.put("OperateTime", "");
                objItem.put("Content", feedbackInput.getText().toString());

                String key = String.valueOf(i);
                String url = "Upload/imgaes/feedback/" + submittedFiles.get(key) + "." + fileDirections.get(key);
                objItem.put("ImageUrl", url);
                objItem.put("Remark", "");
            } catch (Exception e) {

            }
            // The entry is added even when a put threw, because the catch is empty, so it may be
            // only partly filled.
            arItems.put(objItem);
        }
        LogUtil.debug("dev+fankui", arItems.toString());
        // All entries go out as one JSON array string in a single request.
        requestHelper.submitFeedback(arItems.toString());
    }

    @Override public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fdSaveResult:
                if (isNetworkAvailable()) {
                    // Text is required even when images are attached.
                    if (feedbackInput.getText().toString().isEmpty()) {
                        showToast("请填写意见反馈或者上传反馈图片");
                        return;
                    }
                    // The dialog cannot be cancelled. The button stays disabled until
                    // onAsyncComplete, which re-enables it only for a null result.
                    progressDialog.show();
                    setSaveEnabled(false);
                    if (images != null && images.size() > 0) {
                        try {
                            JSONObject fileNames = new JSONObject();
                            fileNames.put("FileModule", "feedback");
                            fileNames.put("FileType", "imgaes");
                            // Files keep the order of images, the same order submitFeedback walks
                            // when it builds the entries.
                            File[] uploadfileArray = new File[images.size()];
                            UploadTask uploadTask = new UploadTask();
                            if (FeedbackFragment.images != null && FeedbackFragment.images.size() > 0) {
                                for (int i = 0; i < FeedbackFragment.images.size(); i++) {
                                    String imgPath = images.get(i).getSourcePath();
                                    uploadfileArray[i] = new File(imgPath);
                                    LogUtil.debug("test", "s上传 =" + images.get(i).getSourcePath());
                                }

                                LogUtil.debug("test", "uploadfileArray 大小 =" + uploadfileArray.length);
                                uploadTask.setListener(uploadCallback);
                                // fileNames gives the upload service the module and type. The
                                // outcome arrives in uploadCallback, so this method doesn't wait
                                // for it.
                                uploadTask.upload("http://files.example/api/UploadFileService.svc/uploadimg",
                                    uploadfileArray, fileNames);
                            } else {
                                showToast("图片不能为空");
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // Text-only feedback skips the upload and submits a single entry with an empty
                    // ImageUrl.
                    if (images.size() == 0) {
                        LogUtil.debug("photos", "null");
                        JSONObject param = new JSONObject();
                        try {
                            param.put("UserName", userInfo.getUserName());
                            param.put("UserPhone", userInfo.getUserId());
                            param.put("OperateTime", "");
                            param.put("Content", feedbackInput.getText().toString());
                            param.put("ImageUrl", "");
                            param.put("Remark", "");
                        } catch (Exception e) {

                        }

                        JSONArray arItems = new JSONArray();
                        arItems.put(param);
                        LogUtil.debug("dev+jsondate==", arItems.toString());
                        requestHelper.submitFeedback(arItems.toString());
                    }
                } else {
                    showNetworkError();
                }
                break;
            case R.id.fdGoBack:
                finish();
                break;
        }
    }

    /**
     * Opens the system picker for any image type; the answer comes back to onActivityResult under
     * PICK_IMAGE_REQUEST.
     */
    final void pickImage() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_PICK);
        startActivityForResult(intent, PICK_IMAGE_REQUEST);
    }

    /**
     * Replaces the picked images with pendingFiles and rebuilds images as picked entries first,
     * then captured ones. Entries that were only in images, such as those added by the multi-photo
     * branch of onActivityResult, are dropped. An empty pendingFiles changes nothing. pendingFiles
     * must be non-null; both callers set it before calling. It is emptied afterwards so the same
     * files aren't added twice, and onResume is called directly to resize and redraw the grid.
     */
    private void loadPickedFiles() {
        if (pendingFiles.size() == 0) {
            return;
        }
        images.clear();
        FeedbackFragment.selectedImages.clear();
        for (int i = 0; i < pendingFiles.size(); i++) {
            FileItem fileItem = new FileItem();
            fileItem.sourcePath = pendingFiles.get(i).getAbsolutePath();
            FeedbackFragment.selectedImages.add(fileItem);
        }
        FeedbackFragment.images.addAll(selectedImages);
        FeedbackFragment.images.addAll(capturedImages);
        pendingFiles.clear();
        onResume();
    }

    @Override protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        switch (requestCode) {
            case PhotoFragment.REQUEST_CODE_SELECT:
                if (resultCode == Activity.RESULT_OK && data != null) {
                    // The picked files arrive wrapped in a parcelable under key_result.
                    pendingFiles = (List<File>) ParcelableUtil.unwrapObject(data.getParcelable("key_result"));
                    loadPickedFiles();
                }
                break;
            case ImageZoomFragment.LOOK_IMAGE_REQUEST:
                // 图片查看页返回时刷新
                LogUtil.debug("test", "case ImageZoomFragment.LOOKIMAGE_REQUESTCODE:// 图片查看页返回时刷新");
                // Photos deleted in the viewer leave capturedImages too.
                capturedImages.retainAll(images);
                onResume();
                break;
            default:
                break;
        }
    }

    /**
     * Path of the photo last requested by takePhoto; empty until the camera has been launched
     * once, which the camera branch of onActivityResult checks.
     */
    private String cameraImagePath = "";

    @Override public void onPageClose() {
        // Hides the soft keyboard for the input before the page closes.
        CommonUtils.hideKeyboardForView(feedbackInput , false);
        dismiss();
        super.onPageClose();
    }

    /**
     * Handles three sources. A camera result is added to both capturedImages and images, but only
     * while fewer than 10 images exist and cameraImagePath is set. A gallery pick becomes the only
     * entry of pendingFiles and goes through loadPickedFiles. Entries from the multi-photo picker
     * are added to images alone, up to a total of 10.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        if (requestCode == TAKE_PHOTO_REQUEST) { // 相机
            // With 10 images already, a new camera result is dropped without a message.
            if (FeedbackFragment.images.size() < 10) {
                if (resultCode == Activity.RESULT_OK) {
                    if (!TextUtils.isEmpty(cameraImagePath)) {
                        FileItem fileItem = new FileItem();
                        fileItem.sourcePath = cameraImagePath;
                        LogUtil.debug("test", "拍照了 path =" + cameraImagePath);
                        capturedImages.add(fileItem);
                        FeedbackFragment.images.add(fileItem);
                        onResume();
                    }
                }
            }
        } else if (requestCode == PICK_IMAGE_REQUEST) {
            if (returnedIntent != null) {
                Uri selectedImage = returnedIntent.getData();
                String yourpath = CommonUtils.getPathFromUri(getActivity(), selectedImage);
                LogUtil.debug("test", "yourpath =" + yourpath);
                if (yourpath != null && !yourpath.isEmpty()) {
                    // Creates the list or reuses and empties it, so only this one picked file is
                    // loaded.
                    if (pendingFiles == null) {
                        pendingFiles = new ArrayList<File>();
                    } else {
                        pendingFiles.clear();
                    }
                    pendingFiles.add(new File(yourpath));
                    loadPickedFiles();
                }
            }
        } else if (requestCode == PHOTO_SELECT_REQUEST) {
        	if(resultCode == Activity.RESULT_OK && returnedIntent!=null && returnedIntent.getExtras()!=null){
        		Bundle extras =returnedIntent.getExtras();
                // For each element, a() is used as the image's source path.
                List<com.photoselector.a.b> paths = (List<com.photoselector.a.b>)extras.getSerializable("photos");
                if(paths!=null && !paths.isEmpty()){
                    for(com.photoselector.a.b photo:paths){
                        FileItem fileItem = new FileItem();
                        fileItem.sourcePath = photo.a();
                        // With 9 images and 3 returned, the first is added, bringing the total to
                        // 10. The second fails the check, shows the toast and stops the loop, so
                        // the third is skipped.
                        if(images.size()<10){
                        	images.add(fileItem);
                        }else{
                        	showToast("图片张数已超限制,最多可选10张");
                        	break;
                        }
                    }
                    onResume();
                }
            }
        }
    }

    /**
     * The dialog is closed for every reply. A null result counts as failure and re-enables saving.
     * Otherwise request 52 sends message 257 to uiHandler, parses the reply and treats only an
     * exact match of the expected RETURN_RESULT text as success. Message 256 is sent only on
     * success.
     */
    @Override public void onAsyncComplete(int requestId, Object result) {
        super.onAsyncComplete(requestId, result);
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (result == null) {
            showToast(R.string.request_failed);
            setSaveEnabled(true);
            return;
        }
        switch (requestId) {
            case 52:
                uiHandler.sendEmptyMessage(257);
                LogUtil.debug("result==", result.toString());
                PublicEntityModel saveReply = (PublicEntityModel) XmlBinder.parseObject(result, PublicEntityModel.class);
                String returnValue = saveReply.getRETURN_RESULT();
                if (returnValue.equals("添加成功!")) {
                    showToast("保存成功");
                    uiHandler.sendEmptyMessage(256);
                } else {
                    showToast("保存失败！");
                }
                break;
        }
    }

    /**
     * The static lists are emptied first so images left by an earlier instance don't appear in the
     * new grid. uiHandler is built on the main looper, so its messages are handled on the UI
     * thread.
     */
    @Override public void onCreate(Bundle state) {
        super.onCreate(state);
        setTitleBarVisible(true);
        setLeftButtonVisible(true);
        setContentLayout(R.layout.feedbackfragment);
        networkHelper = NetworkHelper.getInstance(getActivity());

        setLeftButtonText("返回");
        setTitleText("意见反馈");
        setRightButtonImage(R.drawable.gohomepage);
        FeedbackFragment.images.clear();
        FeedbackFragment.capturedImages.clear();
        FeedbackFragment.selectedImages.clear();

        initViews();

        // 上传提示进度
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("正在保存...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);

        uiHandler = new FeedbackHandler(this, this.getActivity().getMainLooper());
    }

    /**
     * Binds the adapter to the static images list and fits the grid's height to its content. Tap
     * and long-press handling is passed to separate listener classes that receive this fragment.
     */
    private void initViews() {
        imageGrid = (GridView) findView(R.id.feedback_gridview);
        feedbackInput =  (EditText)findView(R.id.fdFeedback);
        saveButton = (TextView) findView(R.id.fdSaveResult);
        saveButton.setOnClickListener(this);
        findView(R.id.fdGoBack).setOnClickListener(this);

        imageAdapter = new PublishGridAdapter(getActivity(), images);
        imageGrid.setAdapter(imageAdapter);
        GridViewUtils.fitHeightToContent(imageGrid, 4);
        FeedbackNoopCallback handleNothing = new FeedbackNoopCallback(this);
        imageGrid.setOnItemClickListener(new FeedbackPhotoItemClickListener(this, handleNothing));
        imageGrid.setOnItemLongClickListener(new FeedbackLongClickListener(this));
    }




    
    final void notifyImagesChanged() {
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Returns 0 rather than failing if images is null.
     */
    final int getImageCount() {
        return images == null ? 0 : images.size();
    }

    /**
     * Empties all three lists. flush also refreshes the adapter; onDestroy passes false.
     */
    private void clearImages(boolean flush) {
        if (images != null) {
            images.clear();
        }
        if (selectedImages != null) {
            selectedImages.clear();
        }

        if (capturedImages != null) {
            capturedImages.clear();
        }
        if (flush) {
            imageAdapter.notifyDataSetChanged();
        }
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Turns the save button's enabled and clickable states on or off together. It is turned off
     * while a save is running.
     */
    final void setSaveEnabled(boolean flag) {
        if (flag) {
            saveButton.setEnabled(true);
            saveButton.setClickable(true);
        } else {
            saveButton.setEnabled(false);
            saveButton.setClickable(false);
        }
    }

    /**
     * The static lists outlive this fragment, so they are emptied here; the dialog is dismissed
     * only if it is showing.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        clearImages(false);
        dismissProgress();
    }

    /**
     * Also called directly after each list change to resize the grid and redraw the adapter.
     */
    @Override public void onResume() {
        super.onResume();
        GridViewUtils.fitHeightToContent(imageGrid, 4);
        notifyImagesChanged();
    }

    @Override public void onLeftBackClick() {
        super.onLeftBackClick();
        finish();
    }

}
