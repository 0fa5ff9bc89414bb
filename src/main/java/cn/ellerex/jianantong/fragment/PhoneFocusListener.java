/*
 * Same focus rule as the password field, applied to the username: its clear button shows only with
 * focus and non-empty text.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

class PhoneFocusListener implements View.OnFocusChangeListener {
	final LoginFragment fragment;

	PhoneFocusListener(final LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus && !(fragment.usernameEdit.getText().toString().isEmpty()))
			fragment.delUserNameLayout.setVisibility(View.VISIBLE);
		else
			fragment.delUserNameLayout.setVisibility(View.GONE);
	}
}
