/*
 * Sets a photo cell's frame to a square just under half the screen width when run from the frame's
 * queue.
 */
package cn.ellerex.jianantong.data.adapter;

import android.view.ViewGroup;

import cn.ellerex.jianantong.MyApplication;

class ThumbnailSizeRunnable implements Runnable {
    private final GridViewHolder holder;
    private final ViewGroup.LayoutParams vl;

    final PhotoAdapter whichRender;
    ThumbnailSizeRunnable(PhotoAdapter adapter, ViewGroup.LayoutParams params,
      GridViewHolder holder) {
        super();
        this.whichRender = adapter;
        this.vl = params;
        this.holder = holder;
    }

    @Override
    public void run() {
        // Integer halving happens before the 0.99 factor, so 1080 gives 540, then 534.6, truncated
        // to 534.
        this.vl.width = (int)(MyApplication.getScreenWidth() / 2 * 0.99);
        this.vl.height = (int)(MyApplication.getScreenWidth() / 2 * 0.99);
        this.holder.frame.setLayoutParams(this.vl);
    }
}
