/*
 * Makes the take-photo image square, using the size passed in for both sides; for a size of 240
 * its layout params become 240 by 240. The view is looked up in the fragment's root view each time
 * the runnable runs.
 */
package cn.ellerex.jianantong.fragment;

import android.view.ViewGroup;
import android.widget.ImageView;

import cn.ellerex.jianantong.R;

class IconSizeRunnable implements Runnable {
	final HomePageGridListener parent;
	private final int size;

	IconSizeRunnable(HomePageGridListener parent, int size) {
		this.parent = parent;
		this.size = size;
	}

	public void run() {
		ImageView takePhoto = (ImageView) this.parent.fragment.findView(R.id.ibTakePhoto1);
		ViewGroup.LayoutParams takePhotoParams = takePhoto.getLayoutParams();
		takePhotoParams.width = this.size;
		takePhotoParams.height = this.size;
		takePhoto.setLayoutParams(takePhotoParams);
	}
}
