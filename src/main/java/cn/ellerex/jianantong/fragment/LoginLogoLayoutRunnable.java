/*
 * Sizes the login logo to half the screen width, with a top margin of one seventh of the screen
 * height.
 */
package cn.ellerex.jianantong.fragment;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.ellerex.jianantong.R;

class LoginLogoLayoutRunnable implements Runnable {
	final LoginFragment fragment;

	LoginLogoLayoutRunnable(final LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				fragment.screenWidth / 2, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Uses integer division, e.g. on a 1080 by 1920 screen the logo is 540 wide with a 274
		// pixel top margin.
		layoutParams.setMargins(0, fragment.screenHeight / 7, 0, 0);
		fragment.logoImage.setLayoutParams(layoutParams);
		fragment.logoImage.setImageResource(R.drawable.login_logo_image);

		ViewGroup.LayoutParams param = fragment.logoImage.getLayoutParams();
		param.width = fragment.screenWidth / 2;
		fragment.logoImage.setLayoutParams(param);
	}
}
