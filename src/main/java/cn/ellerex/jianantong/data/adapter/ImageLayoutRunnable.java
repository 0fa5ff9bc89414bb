/*
 * Applies prepared layout parameters to an image view when run. PublishGridAdapter posts it to the
 * view, so the square size takes effect when the view's queue runs it.
 */
package cn.ellerex.jianantong.data.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

class ImageLayoutRunnable implements Runnable {
	private final ViewGroup.LayoutParams vl;
	private final ImageView imageView;
	final PublishGridAdapter wichAdapter;
	ImageLayoutRunnable(PublishGridAdapter wichAdapter, ImageView imageView,
			ViewGroup.LayoutParams vl) {
		super();
		this.wichAdapter = wichAdapter;
		this.imageView = imageView;
		this.vl = vl;
	}

	public void run() {
		this.imageView.setLayoutParams(this.vl);
	}
}
