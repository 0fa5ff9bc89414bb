/*
 * Dialog button handler that calls logOut on the fragment for any button it is attached to,
 * whatever the value of which.
 */
package cn.ellerex.jianantong.fragment;

import android.content.DialogInterface;

/**
 * 再次确认注销按钮
 */
class LeftMenuLogoutListener implements DialogInterface.OnClickListener {
	final LeftMenuFragment fragment;

	LeftMenuLogoutListener(final LeftMenuFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.logOut();
	}
}
