/*
 * Tap handler for the image grid of ProjectImageProgressAddDescriptionFragment. The cell at
 * position getDataCount(), one past the last image, opens PhotoSelectorActivity for a result
 * unless the grid already holds the maximum. Any other cell opens ImageZoomFragment on the shared
 * static mDataList at the tapped position.
 */
package cn.ellerex.jianantong.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.ellerex.jianantong.config.AppConfig;
import cn.ellerex.jianantong.utils.LogUtil;

import com.photoselector.ui.PhotoSelectorActivity;

import java.io.Serializable;

class ImageGridItemClickListener implements AdapterView.OnItemClickListener {
    final ProjectImageProgressAddDescriptionFragment fragment;

    ImageGridItemClickListener(ProjectImageProgressAddDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        LogUtil.debug("test", "position =" + position);
        LogUtil.debug("test", "getDataSize() =" + fragment.getDataCount());
        LogUtil.debug("test", "mDataList = null ? "
                + String.valueOf(ProjectImageProgressAddDescriptionFragment.mDataList == null));
        // the cell after the last image is the add button
        if (position == fragment.getDataCount()) {
            // Subtracting one drops the add cell from the child count. With 9 images, 9 < 10 lets
            // the picker open; with 10 images, the limit toast shows instead.
            if (fragment.gridView == null || fragment.gridView.getChildCount() - 1 < 10) {
                fragment.hideKeyboard(fragment.gridView.getWindowToken());
                Intent intent = new Intent(fragment.getActivity(), PhotoSelectorActivity.class);
                intent.putExtra(PhotoSelectorActivity.b, AppConfig.APP_DIR_SUFFIX + "/Images/");
                intent.putExtra(PhotoSelectorActivity.c, "image_");
                fragment.startActivityForResult(intent, ProjectImageProgressAddDescriptionFragment.REQUEST_PHOTO_SELECT);
            } else {
                fragment.showToast("一次上传最多只能添加 10 张照片");
            }
        } else {
            // The whole list and the tapped index go to the zoom fragment so it can start at that
            // image; mDataList is cast to Serializable, so its runtime list type must be
            // serializable.
            Bundle data = new Bundle();
            data.putSerializable("image_list", (Serializable) ProjectImageProgressAddDescriptionFragment.mDataList);
            data.putInt("current_img_position", position);
            fragment.addFragmentForResultWithAnimation(new ImageZoomFragment(fragment.projectSelectListener), data, ImageZoomFragment.LOOK_IMAGE_REQUEST, 2);
        }
    }
}
