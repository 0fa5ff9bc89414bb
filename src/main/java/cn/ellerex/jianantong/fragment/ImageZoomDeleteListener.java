/*
 * Handles the zoom view's delete button. In read mode 2 a confirmed dialog deletes the image's
 * file on disk; in other modes the image leaves the fragment's list and pager, and removing the
 * last one closes the view.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

import cn.ellerex.jianantong.data.model.FileItem;
import cn.ellerex.jianantong.dialog.JsAlertDialog;

import java.io.File;

class ImageZoomDeleteListener implements View.OnClickListener {
    final ImageZoomFragment zoomFragment;

    ImageZoomDeleteListener(ImageZoomFragment imageZoomFragment) {
        this.zoomFragment = imageZoomFragment;
    }

    /**
     * Acts only on the file on disk; File.delete returns false instead of throwing when it cannot
     * delete.
     */
    void deleteCurrentFile() {
        new File(this.zoomFragment.imageList.get(this.zoomFragment.currentPosition).getSourcePath()).delete();
    }

    @Override
    public void onClick(View v) {
        if (this.zoomFragment.imageList != null && this.zoomFragment.imageList.size() != 0) {
            // In read mode 2 a confirm dialog appears and the removal below is left to its answer.
            if (this.zoomFragment.readMode == 2) {
                new JsAlertDialog(this.zoomFragment.getActivity(), "提示：", "此操作将清空本地数据,确认操作?", "取消", null, "确认", new ImageZoomDeleteConfirmListener(this));
                return;
            }
            if (this.zoomFragment.imageList.size() == 1) {
                this.zoomFragment.clearImages();
                this.zoomFragment.finish();
            } else {
                this.zoomFragment.removeImage(this.zoomFragment.currentPosition);
                // Child views are dropped and the adapter loses the same position before
                // notifyDataSetChanged, so the pager rebuilds from the shortened adapter.
                this.zoomFragment.viewPager.removeAllViews();
                this.zoomFragment.pagerAdapter.removeImageView(this.zoomFragment.currentPosition);
                this.zoomFragment.pagerAdapter.notifyDataSetChanged();
            }
        }
    }
}
