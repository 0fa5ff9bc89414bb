/*
 * Applies prepared layout params to an image view when run, letting ImageGridAdapter defer the
 * size change by posting it to the view.
 */
package cn.ellerex.jianantong.data.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

class LayoutParamsRunnable implements Runnable {
    final ImageGridAdapter adapter;
    private final ImageView imageView;
    private final ViewGroup.LayoutParams params;

    LayoutParamsRunnable(ImageGridAdapter adapter, ImageView imageView, ViewGroup.LayoutParams params) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.params = params;
    }

    @Override
    public void run() {
        imageView.setLayoutParams(params);
    }
}
