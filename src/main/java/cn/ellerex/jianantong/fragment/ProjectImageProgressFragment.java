/*
 * Runs the project image progress report screen: it logs in once with the stored user, lists that
 * user's projects, fetches the progress images of the first project and shows them in a grid.
 * Requests go out through requestHelper, and results come back in onAsyncComplete: case 4 fills
 * the project list and calls fetchProgress, and case 8 starts one download task per image. Saved
 * images are appended to the static selectedImages list, which the grid adapter shows and which is
 * written as JSON to shared preferences on pause and on state save. New photos come from
 * PhotoFragment, a multi-photo picker or the camera, and each source hands them on to
 * ProjectImageProgressAddDescriptionFragment together with the current project.
 */
package cn.ellerex.jianantong.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.config.AppConfig;
import cn.ellerex.jianantong.data.adapter.ImageGridAdapter;
import cn.ellerex.jianantong.data.adapter.PopupStringAdapter;
import cn.ellerex.jianantong.data.model.FileItem;
import cn.ellerex.jianantong.data.model.ImageOfProgressEntityModel;
import cn.ellerex.jianantong.data.model.ProgressEntityModel;
import cn.ellerex.jianantong.helper.AutolinefeedView;
import cn.ellerex.jianantong.json.XmlBinder;
import cn.ellerex.jianantong.utils.GridViewUtils;
import cn.ellerex.jianantong.utils.LogUtil;
import cn.ellerex.jianantong.utils.NetworkHelper;
import cn.ellerex.jianantong.utils.ParcelableUtil;

import com.alibaba.fastjson.JSON;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ProjectImageProgressFragment extends ProjectBaseFragment implements View.OnClickListener {

    private static final int DEFAULT_INDEX = 0;

    /**
     * Static, so every instance shares it; onCreate clears it, saveImageToCache appends to it, and
     * the grid adapter is built on it.
     */
    public static List<FileItem> selectedImages = new ArrayList<>();
    private ProgressEntityModel currentProject;
    private GridView gridView;
    byte[] imageBytes;
    private ImageGridAdapter gridAdapter;
    private List<ImageOfProgressEntityModel> imageProgressList;
    /**
     * Request code of the multi-photo picker, handled in onActivityResult.
     */
    protected static final int REQUEST_CODE_ADD_PHOTOS = 668;
    private RelativeLayout lookImageLayout;
    private RelativeLayout pipRootLayout;
    private RelativeLayout pipTopLayout;
    private TextView projectNameText;
    private List<ProgressEntityModel> projectList;
    private List<String> projectNames;
    private NetworkHelper networkHelper;
    private Button actionButton;
    private ImageButton addPhotoButton;
    private LinearLayout contentLayout;
    private AutolinefeedView autoLineView;
    private LinearLayout bottomPopLayout;
    private ListView projectListView;
    private LinearLayout projectLayout;
    private PopupStringAdapter projectSpinnerAdapter;
    private ProgressEntityModel progressEntity;
    Handler uiHandler = new Handler();
    /**
     * Target file of the last camera capture, set by openCamera and read when request 0 returns.
     */
    private String tempPhotoPath = "";
    List<File> photoFiles;



    /**
     * Returns the child count minus the children that pass both cache checks; for example, 3
     * children with 2 passing gives 1.
     */
    private int countMissingImages(AutolinefeedView scrollImageView) {

        int childCountNum = scrollImageView.getChildCount();

        LogUtil.debug("test", "childCountNum=" + String.valueOf(childCountNum));
        int hasImageLayout = 0;
        // 每个子项依次检查图片视图及其后一个视图的缓存
        for (int i = 0, viewId = 0x11111; i < childCountNum; i++) {
            // viewId starts at 0x11111 and advances by one for this check; only when a cache
            // exists does the second check use and consume the next id, so one child moves the id
            // forward by one or by two.
            if (findView(viewId++).getDrawingCache() != null) {
                if (findView(viewId++).getDrawingCache().getByteCount() > 0) {
                    hasImageLayout++;
                    LogUtil.debug("test", "hasImageLayout=" + String.valueOf(hasImageLayout));
                }
            }
        }
        LogUtil.debug("test", "childCountNum - hasImageLayout=" + String.valueOf(childCountNum - hasImageLayout));
        return childCountNum - hasImageLayout;//没有图标的个数
    }


    Handler delayHandler = new Handler();
    /**
     * Set by loadData so that the login request goes out only once per fragment instance.
     */
    boolean loaded = false;
    /**
     * Requests the progress images of one project only when the network is up; otherwise it shows
     * the network error and sends nothing.
     */
    private void fetchProgress(String userGuid, String projectGuid) {

        if (networkHelper.isNetworkAvailable()) {
            // 网络可用时才进行请求
            requestHelper.getProjectImageProgressImage(userGuid, projectGuid);
        } else {
            showNetworkError();
        }
    }

    PopupWindow bottomPop = null;
    PopupWindow projectPop = null;

    /**
     * Starts one ImageProgressDownloadTask per model, all at once, each given the list, its index
     * and the shared dialog. The dialog's maximum is the model count, so 5 images give a bar from
     * 0 to 5. Without a network, the dialog is not shown and no task starts.
     */
    private void downloadImages(final List<ImageOfProgressEntityModel> models) {

        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMax(models.size());
        dialog.setTitle("下载中");
        dialog.setCancelable(false);
        dialog.setProgress(0);
        if (isNetworkAvailable()) {
            dialog.show();
            for (int i = 0; i < models.size(); i++) {
                ImageProgressDownloadTask task = new ImageProgressDownloadTask(this, models, i, dialog);
                task.execute();
            }
        }
    }

    /**
     * Writes one downloaded image to the cache as "ImageProgress" followed by its index; for
     * example, index 2 becomes ImageProgress2 under ImageCache/ProjectImageProgress.
     */
    void saveImageToCache(byte[] imageBytes, int index, List<ImageOfProgressEntityModel> model) {

        StringBuilder localPath = new StringBuilder();
        localPath.append(AppConfig.CACHE_DIR).append("/ImageCache/ProjectImageProgress");
        File localFile = new File(localPath.toString());
        //判断本地路径是否存在 不存在就创建路径
        if (!localFile.exists()) {
            // mkdirs also creates any missing parent directories.
            localFile.mkdirs();
        }
        try {
            //文件流方式保存
            File file = new File(localPath.toString(), "ImageProgress" + index);
            if (!file.exists()) {
                file.createNewFile();//不存在文件创建文件
            }
            LogUtil.debug("test save path", "" + localPath.toString() + "/");
            // FileOutputStream truncates an existing file, so a second save with the same index
            // replaces the old bytes.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
            bufferedOutputStream.write(imageBytes, 0, imageBytes.length);
            bufferedOutputStream.flush();
            bufferedOutputStream.close();

            System.gc();//手动垃圾回收机制

            // The new item carries the saved path and the image site of the model at the same
            // index; onResume then refreshes the grid and its height so the image appears.
            if (file.isFile()) {
                if (selectedImages == null) {
                    selectedImages = new ArrayList<>();
                }
                selectedImages.add(new FileItem("", "",
                        file.getAbsolutePath(), model.get(index).getImgSite(), false));
                onResume();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * A name that is blank after trimming counts as no project: a toast is shown and the method
     * returns true.
     */
    final boolean isProjectEmpty() {
        boolean isEmpty = false;
        if (projectNameText.getText().toString().trim().isEmpty()) {
            isEmpty = true;
            showToast("当前无项目");
        }
        return isEmpty;
    }



    /**
     * 初始化界面
     */
    private void initViews() {


        bottomPopLayout = (LinearLayout) findView(R.id.pipBottomPop);
        gridView = (GridView) findView(R.id.gridview);
        lookImageLayout = (RelativeLayout) findView(R.id.pipLookImage);//放大照片
        lookImageLayout.setOnClickListener(new ProjectWebViewClickListener(this));

        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        Log.i("test", "mDataList大小=" +
                selectedImages.size());

        // The adapter gets selectedImages, which onCreate has just cleared.
        gridAdapter = new ImageGridAdapter(getActivity(), selectedImages);
        gridView.setAdapter(gridAdapter);

        ProjectImageProgressNoopCallback callback = new ProjectImageProgressNoopCallback(this);
        // Sizes the grid's height to its content; onResume repeats this after the list changes.
        GridViewUtils.fitHeightToContent(gridView, 4);
        gridView.setOnItemClickListener(new ProjectImageZoomItemClickListener(this, callback));//其中一个元素被单击时所执行的代码
        //首选项目名
        projectNameText = (TextView) findView(R.id.pipfirstProject);
        projectNames = new ArrayList<>();
        // The spinner adapter starts with the empty names list; case 4 of onAsyncComplete fills
        // the list and calls setItems.
        projectSpinnerAdapter = new PopupStringAdapter(getActivity(), R.layout.public_pop_choose_listview_item, projectNames);


    }

    /**
     * 保存临时图片数据
     */
    private void saveTempImages() {
        // Stores the whole selection as JSON under pref_temp_images in the private myApp
        // preferences; commit writes it before returning.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("myApp", getActivity().MODE_PRIVATE);
        String imageCache = JSON.toJSONString(selectedImages);
        sharedPreferences.edit().putString("pref_temp_images", imageCache).commit();
    }

    private void refreshAdapter() {

        gridAdapter.notifyDataSetChanged();
    }

    /**
     * 当传递的变量null 时赋值 “”
     */
    public String emptyIfNull(String value) {
        String result = null;
        if (value == null) {
            result = "";
        } else {
            for (int i = value.length() - 1; i > 0; i--) {
                value.charAt(i);
            }
            result = value;
        }
        return result;
    }

    @Override
    public void onLoadData() {
        super.onLoadData();
        loadData();
    }

    /**
     * 获取项目列表（请求4），每个页面只请求一次
     */
    private void loadData() {
        if (!loaded) {
            loaded = true;
            // Logs in with the user id and password held in userInfo.
            requestHelper.login(userInfo.getUserId(), userInfo.getUserPwd());
        }
    }


    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Result of PhotoFragment in selection mode, which carries the chosen files under
            // key_result.
            case PhotoFragment.REQUEST_CODE_SELECT:
                if (resultCode == Activity.RESULT_OK) {
                    photoFiles =
                            (List<File>) ParcelableUtil.unwrapObject(data.getParcelable("key_result"));
                    // An empty selection only shows a toast; otherwise the absolute paths go on as
                    // the photos array, so two files give a two-element array.
                    if (photoFiles.size() == 0) {
                        showToast("未选择图片");
                    } else {
                        String[] photPaths = new String[photoFiles.size()];
                        for (int i = 0; i < photoFiles.size(); i++) {
                            photPaths[i] = photoFiles.get(i).getAbsolutePath();
                        }
                        Bundle bundle = new Bundle();
                        bundle.putStringArray("photos", photPaths);
                        bundle.putString("pipfirstProject", projectNameText.getText().toString());
                        // The description screen gets the project name on display and the current
                        // project object along with the photos.
                        bundle.putSerializable("KEY_PIPFIRSTPROJECT", currentProject);
                        //直接跳转说明
                        addFragmentWithBundle(new ProjectImageProgressAddDescriptionFragment(), bundle);
                    }
                }
                break;
        }
    }

    /**
     * 拍照，照片保存到临时目录
     */
    public void openCamera() {
        // The standard capture intent; the "output" extra tells the camera where to write the
        // photo.
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The name is the current time in milliseconds plus .jpg, so each capture gets a new file
        // in TakeTempPhoto.
        File file = new File(AppConfig.CACHE_DIR + "/ImageCache/TakeTempPhoto",
                String.valueOf(System.currentTimeMillis()) + ".jpg");
        // A new name creates the parent directories if needed; an existing file of that name is
        // deleted so the camera writes a fresh one.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
        } else if (file.exists()) {
            file.delete();
        }
        tempPhotoPath = file.getPath();
        intent.putExtra("output", Uri.fromFile(file));
        // Request code 0 is handled by case 0 in onActivityResult.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_ADD_PHOTOS://多选返回时回调
                if (resultCode == getActivity().RESULT_OK && data != null && data.getExtras() != null) {
                    List<com.photoselector.a.b> photoS_data = (List<com.photoselector.a.b>) data.getExtras().getSerializable("photos");
                    if (photoS_data != null && !photoS_data.isEmpty()) {
                        String photPaths[] = null;
                        // At most 10 paths are passed on; for example, 12 picked photos give an
                        // array holding the first 10, plus the limit toast.
                        if (photoS_data.size() <= 10) {
                            photPaths = new String[photoS_data.size()];
                        } else {
                            photPaths = new String[10];
                        }
                        int upperLimit = photoS_data.size() <= 10 ? photoS_data.size() : 10;
                        for (int i = 0; i < upperLimit; i++) {
                            photPaths[i] = photoS_data.get(i).a();
                        }
                        if (photoS_data.size() > 10) {
                            showToast("图片张数已超限制,最多可选10张");
                        }

                        //数组传递
                        Bundle bundle = new Bundle();
                        bundle.putStringArray("photos", photPaths);
                        bundle.putString("pipfirstProject", projectNameText.getText().toString());
                        bundle.putSerializable("KEY_PIPFIRSTPROJECT", currentProject);
                        //直接跳转说明
                        addFragmentWithBundle(new ProjectImageProgressAddDescriptionFragment(), bundle);

                    }
                }
                break;
            case 0:

                // A camera photo is passed on only while fewer than 10 images are in the grid, the
                // capture succeeded and a target path was set; otherwise the result is dropped
                // without a message.
                if (selectedImages.size() < 10 && resultCode == getActivity().RESULT_OK && !TextUtils.isEmpty(tempPhotoPath)) {
                    if (tempPhotoPath != null && !tempPhotoPath.isEmpty()) {
                        Bundle bundle = new Bundle();
                        // A camera result goes on as a single path under "path", unlike the
                        // "photos" array of the other two sources.
                        bundle.putString("path", tempPhotoPath);
                        bundle.putString("pipfirstProject", projectNameText.getText().toString());
                        bundle.putSerializable("KEY_PIPFIRSTPROJECT", currentProject);
                        //直接跳转说明
                        addFragmentWithBundle(new ProjectImageProgressAddDescriptionFragment(), bundle);
                    } else {
                        showToast("未选择图片");
                    }
                }
                break;


            default:
                break;

        }


    }

    @Override
    public void onAsyncComplete(int reqType, Object result) {
        super.onAsyncComplete(reqType, result);
        switch (reqType) {
            case 4:

                // A null result only shows the failure toast.
                if (result == null) {
                    showToast(R.string.request_failed);
                    return;
                }
                LogUtil.debug("dev+项目列表",result.toString());

                projectList = XmlBinder.parseList(result, ProgressEntityModel.class);
                // A null or empty list stops here without a message.
                if (projectList == null || projectList.size() == 0) {
                    return;

                } else if (projectList.get(0).getIsLoad().equals("false")) {
                    showToast("密码错误要进入登录页");
                    finish();
                    return;
                } else {
                    //添加进度记录号
                    for (ProgressEntityModel model : projectList) {
                        // Each entry reads as record number, a dash and project name; for example,
                        // record 12 with name Tower gives "12-Tower". The names are added to the
                        // list the spinner adapter holds.
                        projectNames.add(model.getRecordNumber() + "-" + model.getProjectName());
                    }
                    projectNameText.setText(projectNames.get(0));
                    projectSpinnerAdapter.setItems(projectNames);
                    if (projectList != null && projectList.size() > 0) {
                        // The first project becomes the current one, and its owner and record
                        // number select the progress images to fetch.
                        currentProject = projectList.get(0);
                    }
                    fetchProgress(currentProject.getBelongedTo(), currentProject.getRecordNumber());
                    LogUtil.debug("", "parseModel.size=" + projectNames.size());
                }


                break;
            case 8:

                if (result == null) {
                    showToast(R.string.request_failed);
                    return;
                }
                LogUtil.debug("dev+图片信息==", result.toString());
                // The parsed images replace any earlier list.
                imageProgressList = XmlBinder.parseList(result, ImageOfProgressEntityModel.class);
                if (imageProgressList != null && imageProgressList.size() > 0) {
                    LogUtil.debug("test", "imageOfProgressEntityModels.get(0).getImgUrl() =" + imageProgressList.get(0).getImgUrl());
                }


                if (imageProgressList == null || imageProgressList.size() == 0) {
                    return;
                } else if (!imageProgressList.get(0).isIsLoad()) {
                    showToast(imageProgressList.get(0).getERROR_MESGE());
                } else {
                    downloadImages(imageProgressList);
                }
                break;

            default:

                break;
        }


    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        setLeftButtonVisible(true);
        setRightButtonVisible(true);
        setContentLayout( R.layout.projectimageprogressfragment);
        networkHelper = NetworkHelper.getInstance(getActivity());
        setLeftButtonText("返回");
        setTitleText("形象进度汇报");
        setRightButtonImage(R.drawable.gohomepage);
        // Clears the shared list before initViews builds the grid, so a new screen starts without
        // images from an earlier one.
        selectedImages.clear();
        initViews();
        addPhotoButton = (ImageButton) findView(R.id.pipAddPhotoCtr);
        addPhotoButton.setOnClickListener(new ProjectImageAddClickListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves the selection each time the screen leaves the foreground.
        saveTempImages();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows images added since the last refresh, including those that saveImageToCache adds
        // before calling this method.
        refreshAdapter();
        GridViewUtils.fitHeightToContent(gridView, 4);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the selection again when the state is saved.
        saveTempImages();

    }
}
