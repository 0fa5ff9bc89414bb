/*
 * Shows a list of images from the arguments in a ViewPager, opened at a chosen position, with an
 * optional description area and a control bar that read mode 1 hides. Clicks, page changes, close,
 * delete and description taps are handled by separate listener classes. These receive this
 * fragment and work on its package-visible fields, such as imageList and currentPosition. When the
 * fragment is destroyed it always returns RESULT_OK with the list as it then stands under
 * image_list, so removals made here reach the caller.
 */
package cn.ellerex.jianantong.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.data.model.FileItem;
import cn.ellerex.jianantong.utils.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class ImageZoomFragment extends ProjectBaseFragment {
    /**
     * LOOK_IMAGE_REQUEST is the code FeedbackFragment checks in onFragmentResult when this viewer
     * returns.
     */
    public static final int LOOK_IMAGE_REQUEST = 274;
    public static final int DELETE_IMAGE_REQUEST = 275;
    PathCallback callback;
    List<FileItem> imageList = new ArrayList<FileItem>();
    ViewPager viewPager;
    ImageZoomAdapter pagerAdapter;
    int currentPosition;
    TextView descriptionView;
    int readMode;
    private RelativeLayout photoLayout;
    RelativeLayout descriptionLayout;
    boolean hasDescription = false;

    private View.OnClickListener pageClickListener = new ImageZoomDismissListener(this);

    /**
     * Positions past the end are ignored: with 3 images, position 3 gives 4 <= 3, so nothing is
     * removed.
     */
    void removeImage(int position) {
        if (position + 1 <= imageList.size()) {
            imageList.remove(position);
        }
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ImageZoomPageListener(this);

    final void clearImages() {
        imageList.clear();
    }
    

    
    @SuppressLint("ValidFragment") public ImageZoomFragment(PathCallback callback) {
        this.callback = callback;
    }

    /**
     * Needs descriptionView and photoLayout to be found already, so onCreate calls it after those
     * findView calls. The description is made INVISIBLE rather than GONE, so it keeps its space in
     * the layout. imageList ends up as the list stored under image_list, replacing the empty list
     * it started with.
     */
    private void readArguments() {
        Bundle args = getArguments();
        currentPosition = args.getInt("current_img_position", 0);
        hasDescription = args.getBoolean("HAVE_DESCRIPTION", false);
        readMode = args.getInt("READ_MODE", 0);
        if (hasDescription) {
            descriptionView.setVisibility(View.VISIBLE);
        } else {
            descriptionView.setVisibility(View.INVISIBLE);
        }

        if (readMode == 1) {
            photoLayout.setVisibility(View.GONE);
        } else {
            photoLayout.setVisibility(View.VISIBLE);
        }
        imageList.clear();
        // getSerializable returns null when image_list is absent, leaving imageList null.
        imageList = (List<FileItem>) args.getSerializable("image_list");

    }

    @Override public void onCreate(Bundle state) {
        super.onCreate(state);
        setTitleBarVisible(true);
        setContentLayout(R.layout.act_zoom);
        setLeftButtonText("返回");
        setTitleText("照片预览");
        photoLayout = (RelativeLayout) findView(R.id.photo_relativeLayout);
        photoLayout.setBackgroundColor(0x70000000);
        descriptionLayout = (RelativeLayout) findView(R.id.photo_Description_Layout);
        descriptionView = (TextView) findView(R.id.photo_Description);
        descriptionView.setOnClickListener(new ImageZoomDescriptionListener(this));

        readArguments();

        Button btTitle = (Button) findView(R.id.photo_bt_exit);
        btTitle.setOnClickListener(new ImageZoomCloseListener(this));
        Button btDelete = (Button) findView(R.id.photo_bt_del);
        btDelete.setOnClickListener(new ImageZoomDeleteListener(this));

        viewPager = (ViewPager) findView(R.id.viewpager);
        viewPager.setOnPageChangeListener(pageChangeListener);
        viewPager.setOnClickListener(pageClickListener);
        // 配置每个图片视图的数据加载
        ProgressDialog graphDialog = new ProgressDialog(getActivity(), 1);
        graphDialog.setTitle("加载中...");
        ImageZoomProgressController progressController = new ImageZoomProgressController(this, graphDialog);
        
        // The adapter gets the list from the arguments, which is why readArguments runs before
        // this.
        pagerAdapter = new ImageZoomAdapter(this, imageList ,progressController);
        LogUtil.debug("test", "ImageZoomFrament new MyPageAdapter mDataList.size()" + imageList.size());
        viewPager.setAdapter(pagerAdapter);
        // Set after setAdapter so the pager has pages to move to.
        viewPager.setCurrentItem(currentPosition);
    }
    
    /**
     * RESULT_OK is sent even when nothing changed; a null imageList sends an empty bundle.
     */
    @Override public void onDestroy() {
        super.onDestroy();
        
        Bundle bundle = new Bundle();
        if (imageList != null) {
            bundle.putSerializable("image_list", (Serializable) imageList);
        }
        sendResult(Activity.RESULT_OK , bundle);
        LogUtil.debug("test", "ImageZoom onDestroy");

    }
}
