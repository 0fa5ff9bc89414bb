/*
 * Stand-in for the sliding menu library's SlidingFragmentActivity: a support FragmentActivity
 * whose window holds a SlidingMenu; setContentView puts the layout above the menu and
 * a(int) (set behind content view) puts a layout behind it. Only the members the app calls.
 */
package com.jiangjsheng.slidingmenu.app;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.jiangjsheng.slidingmenu.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {

	private SlidingMenu slidingMenu;
	private boolean menuInWindow;

	/** The sliding menu of this activity. */
	public SlidingMenu a() {
		if (slidingMenu == null) {
			slidingMenu = new SlidingMenu(this);
		}
		return slidingMenu;
	}

	/** Inflates the layout as the view behind the content (the menu). */
	public void a(int layoutResId) {
		a().setMenu(getLayoutInflater().inflate(layoutResId, a(), false));
		putMenuInWindow();
	}

	@Override
	public void setContentView(int layoutResID) {
		setContentView(getLayoutInflater().inflate(layoutResID, a(), false));
	}

	@Override
	public void setContentView(View view) {
		a().setContent(view);
		putMenuInWindow();
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		view.setLayoutParams(params);
		setContentView(view);
	}

	private void putMenuInWindow() {
		if (!menuInWindow) {
			menuInWindow = true;
			super.setContentView(a());
		}
	}
}
