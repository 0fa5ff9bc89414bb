/*
 * One-shot global layout listener that measures the visible window frame and gives the fragment's
 * big image view its usable width and height.
 */
package cn.ellerex.jianantong.fragment;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.os.Build;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PhotobigFragment fragment;

    KeyboardLayoutListener(PhotobigFragment fragment) {
        this.fragment = fragment;
    }

	@SuppressLint("NewApi")
	@Override
	public void onGlobalLayout() {
		// An index of 0 means the offset has not been measured yet. r.top is the top of the
		// visible frame, and the usable height is screenHeight minus it, so 1920 - 75 gives 1845.
		if (fragment.index == 0) {
			Rect r = new Rect();
			fragment.getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
			fragment.index = r.top;
			fragment.bigImageView.setScreen_H(fragment.screenHeight - fragment.index);
			fragment.bigImageView.setScreen_W(fragment.screenWidth);
		}
		// The listener removes itself after its first call. The removal method was renamed in API
		// 16, which is why the SDK version is checked.
		if (Build.VERSION.SDK_INT < 16) {
			fragment.bigImageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		} else {
			fragment.bigImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
	}
}
