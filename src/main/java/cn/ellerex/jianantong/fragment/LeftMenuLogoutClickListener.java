/*
 * Closes the quit dialog first so it does not stay open, then logs the user out.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

class LeftMenuLogoutClickListener implements View.OnClickListener {
	final LeftMenuFragment fragment;

	LeftMenuLogoutClickListener(final LeftMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.quitDialog.dismiss();
		fragment.logOut();
	}
}
