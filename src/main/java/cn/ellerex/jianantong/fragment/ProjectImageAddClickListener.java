/*
 * Add-photo button of ProjectImageProgressFragment. When the fragment reports that it has a
 * project, the button opens PhotoSelectorActivity for a result under REQUEST_CODE_ADD_PHOTOS and
 * passes two extras: a directory path ending in /Images/ and the string image_. With no project,
 * the tap does nothing.
 */
package cn.ellerex.jianantong.fragment;

import android.content.Intent;
import android.view.View;

import cn.ellerex.jianantong.config.AppConfig;
import cn.ellerex.jianantong.utils.LogUtil;

import com.photoselector.ui.PhotoSelectorActivity;

class ProjectImageAddClickListener implements View.OnClickListener {
    final ProjectImageProgressFragment fragment;

    ProjectImageAddClickListener(ProjectImageProgressFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (!fragment.isProjectEmpty()) {
            LogUtil.debug("test", "当前有没有项目 ? " + String.valueOf(fragment.isProjectEmpty()));
            Intent intent = new Intent(fragment.getActivity(), PhotoSelectorActivity.class);
            intent.putExtra(PhotoSelectorActivity.b, AppConfig.APP_DIR_SUFFIX + "/Images/");
            intent.putExtra(PhotoSelectorActivity.c, "image_");
            fragment.startActivityForResult(intent, ProjectImageProgressFragment.REQUEST_CODE_ADD_PHOTOS);
        }
    }
}
