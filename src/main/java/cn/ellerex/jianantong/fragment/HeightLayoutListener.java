/*
 * On the first global layout, stores the bottom menu's measured height in listPosition and then
 * unregisters itself, so later layouts don't overwrite it.
 */
package cn.ellerex.jianantong.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

class HeightLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final PendingRectifySSSDetailFragment fragment;

	HeightLayoutListener(PendingRectifySSSDetailFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressLint("NewApi")
	@Override
	public void onGlobalLayout() {
		fragment.listPosition = fragment.bottomMenu.getHeight();
		// Below API level 16 only the older removeGlobalOnLayoutListener exists; later levels use
		// removeOnGlobalLayoutListener.
		if (Build.VERSION.SDK_INT < 16) {
			fragment.bottomMenu.getViewTreeObserver()
					.removeGlobalOnLayoutListener(this);
		} else {
			fragment.bottomMenu.getViewTreeObserver()
					.removeOnGlobalLayoutListener(this);
		}

	}
}
