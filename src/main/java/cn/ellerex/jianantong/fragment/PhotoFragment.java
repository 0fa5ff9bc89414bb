/*
 * Shows the files in CachePaths.PHOTO_DIR as a grid and works in one of two modes, chosen by the
 * target request code: picking photos to return to the caller, or marking photos for deletion.
 * onCreate builds a PhotoAdapter from the already-chosen paths and the maximum count, and the
 * adapter reports taps back through onPositionPairChanged. A tap either opens PhotobigFragment for
 * that photo or toggles its selection and updates the count shown in the right button. Back, the
 * left button and the right button all end in onBackPressed, which hands the selection back or
 * asks the user to confirm the deletion.
 */
package cn.ellerex.jianantong.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.widget.GridView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.data.adapter.PhotoAdapter;
import cn.ellerex.jianantong.data.adapter.PositionPairCallback;
import cn.ellerex.jianantong.dialog.JsAlertDialog;
import cn.ellerex.jianantong.helper.CachePaths;
import cn.ellerex.jianantong.utils.LogUtil;
import cn.ellerex.jianantong.utils.ParcelableUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 自定义的Fragment
 */
public class PhotoFragment extends ProjectBaseFragment implements PositionPairCallback {


    /**
     * Target request code that puts the fragment into selection mode; any other code, including
     * the -1 set in onSaveInstanceState, means delete mode.
     */
    public static final int REQUEST_CODE_SELECT = 0x111;
    public static final int REQUEST_CODE_VIEW = 0x110;
    /**
     * Argument key for the most photos that may be added; it is read with getInt, so a bundle
     * without it yields 0.
     */
    public static final String EXTRA_MAX = "extra_max";
    private GridView photoGrid;
    /**
     * Paths the caller already chose, copied from the "alreadyChoosed" argument; they go to the
     * adapter, and their count seeds the selected total on each resume.
     */
    List<String> chosenPaths;
    PhotoAdapter adapter = null;
    /**
     * Filled once in onCreate; both the big view and deletion index into it by grid position.
     */
    List<File> files = new ArrayList<File>();

    /**
     * Stays unlimited only when the fragment gets no arguments.
     */
    public int maxCount = Integer.MAX_VALUE;
    private String[] alreadyChosen;

    /**
     * Puts the count into the right button text; for example, 3 gives "选择（3）" in selection mode
     * and "删除（3）" in delete mode.
     */
    void updateTitle(int selectCount) {
        if (getTargetRequestCode() == REQUEST_CODE_SELECT) {
            setRightText("选择（" + selectCount + "）");
        } else {
            setRightText("删除（" + selectCount + "）");
        }
    }

    private void setupViews() {

    }


    /**
     * PositionPairCallback回调方法
     */
    @Override
    public void onPositionPairChanged(int action, int position) {
        switch (action) {
            case 256: {
                // 查看大图
                Bundle bundle = new Bundle();
                // The position from the adapter indexes files, the same list the adapter was given
                // in onCreate.
                bundle.putString(PhotobigFragment.KEY_FILE_PATH, files.get(position).getPath());
                addFragmentForResult(new PhotobigFragment(), bundle, 0);
            }
            break;
            case 257: {
                // 切换选中状态
                LogUtil.debug("test", "相减 =" + (adapter.getSelectedCount() - chosenPaths.size()) + ",maxCount =" + maxCount);
                // Paths passed in as already chosen count against the selected total, so only
                // photos added now are checked against maxCount. For example, with 3 chosen, 5
                // selected and maxCount 2, the toggle is refused.
                // toggleSelect refuses the toggle itself, and always lets a selected photo go.
                int before = adapter.getSelectedCount();
                adapter.toggleSelect(position);
                // An unchanged count means the toggle was refused, so the limit toast is shown and
                // the title keeps its old count.
                if (adapter.getSelectedCount() == before) {
                    showToast("本次最多只能添加" + maxCount + "张图片");

                } else {
                    updateTitle(adapter.getSelectedCount());
                }
            }
        }
    }


    @Override
    public boolean onBackPressed() {
        // Both modes act on this list as the adapter reports it.
        List<File> selecting = adapter.getSelectedFiles();

        if (getTargetRequestCode() == REQUEST_CODE_SELECT) {
            Bundle data = new Bundle();
            // The list goes under "key_result", the key that
            // ProjectImageProgressFragment.onFragmentResult unwraps.
            data.putParcelable("key_result", ParcelableUtil.wrapObject(selecting));
            sendResult(Activity.RESULT_OK, data);
            finish();
        } else {
            // With a selection, only the confirm dialog is shown and the fragment stays open;
            // PhotoDeleteConfirmListener receives this fragment and the selected files for when
            // the user confirms.
            if (selecting != null && selecting.size() > 0) {
                new JsAlertDialog(getActivity(), "提示：", "确定删除选中的" + selecting.size() + "张图片?", "取消", null, "确定",
                        new PhotoDeleteConfirmListener(this, selecting));
            } else {
                // With nothing selected, the caller gets RESULT_OK with no data, and the grid is
                // reset before the fragment closes.
                sendResult(Activity.RESULT_OK, null);
                files.removeAll(selecting);
                adapter.setFiles(files);//按后焕新布局
                finish();
            }
        }
        LogUtil.debug("test", "1test 4onBackPressed ");
        // Returning true reports that the back press was handled here.
        return true;
    }


    /**
     * 删除图片
     */
    @Override
    public void onRightButtonClick() {
        super.onRightButtonClick();
        // The right button does the same as back: it returns the selection or starts the delete
        // confirmation.
        onBackPressed();
        LogUtil.debug("test", "1test 2onRightClick");
    }

    /**
     * 点击左边
     */
    @Override
    public void onLeftBackClick() {
        super.onLeftBackClick();
        // The left button takes the same path as back.
        onBackPressed();
        LogUtil.debug("test", "1test1  onLeftBackClick");
    }

    /**
     * 界面加载时
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRightButtonVisible(true);
        setLeftButtonVisible(true);
        setContentLayout(R.layout.photo_fragment);
        setLeftButtonText("返回");
        setTitleText("照片预览");
        // Starts the count at 0; onResume later replaces it with the number of already-chosen
        // paths.
        updateTitle(0);
        setRightButtonImage(R.drawable.gohomepage);

        if (getArguments() != null) {
            // Arguments replace the unlimited default, and a missing EXTRA_MAX gives 0.
            maxCount = getArguments().getInt(EXTRA_MAX);
            alreadyChosen = null;
            alreadyChosen = getArguments().getStringArray("alreadyChoosed");
            LogUtil.debug("test", "photos mDataList 3" + alreadyChosen.length);
        }
        LogUtil.debug("test", "photos mDataList 3 3 maxCount= " + maxCount);

        photoGrid = (GridView) findView(R.id.photogrid);
        chosenPaths = new ArrayList<String>();
        // Only a non-empty array replaces the fresh empty list.
        if (alreadyChosen != null && alreadyChosen.length > 0) {
            chosenPaths.clear();
            for (String str : alreadyChosen) {
                chosenPaths.add(str);
                LogUtil.debug("test", "photos mDataList 4" + chosenPaths.size());
            }
        }

        // The grid's thumbnails need the shared ImageLoader; a second init is ignored by the loader.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(getActivity().getApplicationContext()));
        adapter = new PhotoAdapter(chosenPaths, maxCount);
        adapter.setOnSelectionListener(this);
        // listFiles returns null when the directory is missing or can't be read, which results in
        // an empty grid.
        File[] fsFiles = new File(CachePaths.PHOTO_DIR).listFiles();
        List<File> fs = fsFiles == null ? new ArrayList<File>() : Arrays.asList(fsFiles);
        // Reverses whatever order listFiles gave, an order the platform doesn't guarantee. addAll
        // then copies the result into the mutable files list, since Arrays.asList is fixed-size.
        Collections.reverse(fs);
        files.addAll(fs);
        photoGrid.setAdapter(adapter);

        adapter.setFiles(files);
        setupViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume resets the adapter's selected total to the number of already-chosen paths
        // and sets the title to match.
        adapter.setSelectedCount(chosenPaths.size());
        updateTitle(chosenPaths.size());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Clears the target with request code -1, so a later getTargetRequestCode no longer
        // matches REQUEST_CODE_SELECT.
        setTargetFragment(null, -1);
    }


}
