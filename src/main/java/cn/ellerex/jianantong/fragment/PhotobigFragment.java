/*
 * Shows one photo at screen size in a BigImageView. onCreate reads the file path from
 * KEY_FILE_PATH, decodes it with ImageResizer against the screen size from MyApplication, sets the
 * result on the view, and then attaches a global layout listener to the view's tree. The left and
 * right arrow clicks move currentIndex through photoPaths and start a BitmapLoadTask for the path
 * they land on; no method of this class adds to photoPaths, which starts empty.
 */
package cn.ellerex.jianantong.fragment;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import cn.ellerex.jianantong.MyApplication;
import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.helper.BigImageView;
import cn.ellerex.jianantong.utils.BitmapUtil;
import cn.ellerex.jianantong.utils.ImageResizer;

import java.util.ArrayList;

public class PhotobigFragment extends ProjectBaseFragment implements View.OnClickListener {


    /**
     * Argument key that PhotoFragment uses to pass the path of the photo to show.
     */
    public static final String KEY_FILE_PATH = "FilePath";
    public static final String KEY_CHECK_GUID = "CheckGUID";
    public static final String KEY_NORM_LAN_ID = "NormLanID";
    BigImageView bigImageView;
    private String checkGuid;
    private String filePath;
    private ImageResizer imageLoader;
    private ArrayList<String> photoPaths = new ArrayList<>();
    private ImageView rightArrow;
    private ImageView leftArrow;
    private ViewTreeObserver treeObserver;
    int index;
    ProgressDialog loadingDialog;
    /**
     * Index into photoPaths of the photo on screen; the arrow checks keep it between 0 and size -
     * 1.
     */
    int currentIndex = 0;
    String uploadUrl = "http://files.example/api/upload/";


    /**
     * Fits an existing bitmap to screenWidth by screenHeight.
     */
    Bitmap scaleBitmap(Bitmap bitmap) {
        return BitmapUtil.extractThumbnail(bitmap, screenWidth, screenHeight);
    }


    /**
     * Decodes the whole file before scaling, so the full-size bitmap is held in memory for a
     * moment; a file that BitmapFactory can't decode gives null.
     */
    private Bitmap loadScaledBitmap(String path) {
        return BitmapUtil.extractThumbnail(loadBitmap(path), screenWidth, screenHeight);
    }

    private void setupLayoutListener() {

        // Needs bigImageView, so it must run after initImageView; the view gets the activity
        // before the KeyboardLayoutListener is registered on its observer.
        bigImageView.setmActivity(getActivity());
        treeObserver = bigImageView.getViewTreeObserver();
        treeObserver.addOnGlobalLayoutListener(new KeyboardLayoutListener(this));

    }



    public Bitmap loadBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }


    public void initImageView() {
        // findView needs the content layout, which onCreate sets first.
        bigImageView = (BigImageView) findView(R.id.imagephoto);
    }


    //返回时回调方法
    @Override
    public void onLeftBackClick() {
        super.onLeftBackClick();
        onBackPressed();
    }


    @Override
    public void onAsyncComplete(int requestType, Object result) {
        super.onAsyncComplete(requestType, result);
    }


    /**
     * 监听点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                // Steps left only when there is an earlier photo; at index 0 a toast is shown
                // instead.
                if (currentIndex > 0) {
                    currentIndex--;
                    String file = photoPaths.get(currentIndex);
                    BitmapLoadTask bitmapLoadTask = new BitmapLoadTask(this);
                    // Each click starts a new task for the chosen path.
                    bitmapLoadTask.execute(file);
                    System.out.println("left=" + file);
                } else {
                    showToast("已经是第一张！");
                }
                break;
            case R.id.right:
                // With 3 paths, index 2 fails this test (2 < 2 is false) and the last-photo toast
                // is shown; with an empty list the bound is -1, so the test always fails.
                if (currentIndex < photoPaths.size() - 1) {
                    currentIndex++;
                    String file = photoPaths.get(currentIndex);
                    BitmapLoadTask bitmapLoadTask = new BitmapLoadTask(this);
                    bitmapLoadTask.execute(file);
                } else {
                    showToast("已是最后一张！");
                }
                break;
        }
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLeftButtonVisible(true);
        setContentLayout(R.layout.photo_big_fragemnt);
        setLeftButtonText("返回");
        setTitleText("照片预览");
        initImageView();
        loadingDialog = new ProgressDialog(getActivity());
        loadingDialog.setTitle("正在加载！");
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Not cancelable, so back can't dismiss it.
        loadingDialog.setCancelable(false);


        Bundle fileBundle = getArguments();
        // Without arguments, no image is decoded and no layout listener is attached.
        if (fileBundle != null) {

            filePath = fileBundle.getString(KEY_FILE_PATH);
            imageLoader = new ImageResizer();
            bigImageView.setImageBitmap(imageLoader.decodeSampledBitmapFromPath(filePath, MyApplication.getScreenWidth(),
                    MyApplication.getScreenHeight()));
            setupLayoutListener();

        }
    }
}
