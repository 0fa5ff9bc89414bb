/*
 * Sets the login button width to the username row's width once layout has measured it, then
 * unregisters itself so it runs only once.
 */
package cn.ellerex.jianantong.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;

import cn.ellerex.jianantong.R;

class LoginButtonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final LoginFragment fragment;

	LoginButtonLayoutListener(final LoginFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressLint("NewApi")
	@Override
	public void onGlobalLayout() {
		// Button width follows usernameRowLayout width once it is measured.
		int leftMarginWidth = fragment.usernameRowLayout.getWidth();

		Button loginButton = (Button) fragment.findViewById(R.id.btnLogin);
		ViewGroup.LayoutParams param = loginButton.getLayoutParams();
		param.width = leftMarginWidth;

		// removeOnGlobalLayoutListener exists only from API 16, so older devices need the
		// deprecated name. Both branches remove from usernameRowLayout's observer, so the listener
		// must have been added there.
		if (Build.VERSION.SDK_INT < 16) {
			fragment.usernameRowLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		} else {
			fragment.usernameRowLayout
					.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
	}
}
