/*
 * Stores the rectify layout's width in popupWidth once the layout has been measured, then removes
 * itself so it runs only once. API levels below 16 use the older removeGlobalOnLayoutListener
 * name.
 */
package cn.ellerex.jianantong.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;

class SelfCheckLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final ProjectSelfCheckAddFragment fragment;

	SelfCheckLayoutListener(ProjectSelfCheckAddFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressLint("NewApi")
	@Override
	public void onGlobalLayout() {
		// getWidth returns zero until layout has run, which is why the width is read inside this
		// callback.
		fragment.popupWidth = fragment.rectifyLayout.getWidth();
		// 一定要移除，否则布局的变化会让OnGlobalLayoutListener一直被回调
		if (Build.VERSION.SDK_INT < 16) {
			fragment.rectifyLayout.getViewTreeObserver()
					.removeGlobalOnLayoutListener(this);
		} else {
			fragment.rectifyLayout.getViewTreeObserver()
					.removeOnGlobalLayoutListener(this);
		}
	}

}
