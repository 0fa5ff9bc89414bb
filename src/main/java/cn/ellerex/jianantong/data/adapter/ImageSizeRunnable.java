/*
 * Applies layout params that were already edited to an image view; PublishImageAdapter posts it so
 * the size is set from the view's message queue.
 */
package cn.ellerex.jianantong.data.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

class ImageSizeRunnable implements Runnable {
	private final ViewGroup.LayoutParams params;
	private final ImageView iv;
	ImageSizeRunnable(ImageView iv, ViewGroup.LayoutParams params){
		this.iv = iv;
		this.params = params;
	}
	
	@Override
	public void run() {
		iv.setLayoutParams(params);
	}

}
