/*
 * Adds a hidden, full-width view as tall as the system status bar to the top of the activity's
 * decor view. Callers then show it and set its background. The two alias methods forward to the
 * same calls.
 */
package cn.ellerex.jianantong.helper;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 沉浸式状态栏着色：窗口设为透明状态栏后，在顶部放一条与状态栏等高的色条。
 */
public class StatusBarHelper {

	private final View tintView;

	public StatusBarHelper(Activity activity) {
		ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
		tintView = new View(activity);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity.getResources()));
		params.gravity = Gravity.TOP;
		tintView.setLayoutParams(params);
		// It starts hidden, so nothing is drawn until setStatusBarTintEnabled(true) is called.
		tintView.setVisibility(View.GONE);
		decorView.addView(tintView);
	}

	private static int getStatusBarHeight(Resources res) {
		int id = res.getIdentifier("status_bar_height", "dimen", "android");
		// The dimension is looked up by name in the platform package. If it is absent, the tint
		// view gets zero height.
		return id > 0 ? res.getDimensionPixelSize(id) : 0;
	}

	/**
	 * 显示或隐藏状态栏色条
	 */
	public void setStatusBarTintEnabled(boolean enabled) {
		tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
	}

	/**
	 * 状态栏色条的颜色资源
	 */
	public void setTintResource(int resId) {
		tintView.setBackgroundResource(resId);
	}

	/**
	 * 同 setStatusBarTintEnabled（BaseFragment 用这个名字）
	 */
	public void setTranslucent(boolean enabled) {
		setStatusBarTintEnabled(enabled);
	}

	/**
	 * 同 setTintResource（BaseFragment 用这个名字）
	 */
	public void setStatusBarColor(int resId) {
		setTintResource(resId);
	}
}
