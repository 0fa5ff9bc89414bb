/*
 * Empties the login username field and hides its clear button, which stays hidden until new text
 * is typed.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

class ClearPhoneClickListener implements View.OnClickListener {
	final LoginFragment fragment;

	ClearPhoneClickListener(final LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.usernameEdit.setText(null);
		fragment.delUserNameLayout.setVisibility(View.GONE);
	}
}
