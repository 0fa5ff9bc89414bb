/*
 * Keeps the zoom fragment in step with the pager: each selected page becomes currentPosition,
 * which the delete handlers use, and the caption follows that image's description when
 * hasDescription is set.
 */
package cn.ellerex.jianantong.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import cn.ellerex.jianantong.data.model.FileItem;
import cn.ellerex.jianantong.utils.LogUtil;

class ImageZoomPageListener implements ViewPager.OnPageChangeListener {
    final ImageZoomFragment zoomFragment;

    ImageZoomPageListener(ImageZoomFragment imageZoomFragment) {
        this.zoomFragment = imageZoomFragment;
    }

    @Override
    public void onPageSelected(int position) {
        this.zoomFragment.currentPosition = position;
        if (this.zoomFragment.hasDescription) {
            this.zoomFragment.descriptionView.setVisibility(View.VISIBLE);
            // 1879048192 is 0x70000000 as an ARGB int: black at alpha 0x70 (112 of 255), so the
            // caption band darkens the image without hiding it.
            this.zoomFragment.descriptionLayout.setBackgroundColor(1879048192);
            this.zoomFragment.descriptionView.setText(this.zoomFragment.imageList.get(position).getDescription());
            LogUtil.debug("test", "描述=" + this.zoomFragment.imageList.get(position).getDescription());
            return;
        }
        this.zoomFragment.descriptionView.setVisibility(View.GONE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
