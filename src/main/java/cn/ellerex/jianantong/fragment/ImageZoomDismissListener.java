/*
 * Click handler that logs and then calls the fragment's dismiss, a separate exit from the finish
 * used by ImageZoomCloseListener.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

import cn.ellerex.jianantong.utils.LogUtil;

class ImageZoomDismissListener implements View.OnClickListener {
    final ImageZoomFragment zoomFragment;

    ImageZoomDismissListener(ImageZoomFragment imageZoomFragment) {
        this.zoomFragment = imageZoomFragment;
    }

    @Override
    public void onClick(View v) {
        LogUtil.debug("test", "pager dismiss");
        this.zoomFragment.dismiss();
    }
}
