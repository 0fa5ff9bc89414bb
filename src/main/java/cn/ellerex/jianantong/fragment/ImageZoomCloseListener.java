/*
 * Close-button handler that ends the zoom view through the fragment's finish, not through dismiss
 * as ImageZoomDismissListener does.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

class ImageZoomCloseListener implements View.OnClickListener {
    final ImageZoomFragment zoomFragment;

    ImageZoomCloseListener(ImageZoomFragment imageZoomFragment) {
        this.zoomFragment = imageZoomFragment;
    }

    @Override
    public void onClick(View v) {
        this.zoomFragment.finish();
    }
}
