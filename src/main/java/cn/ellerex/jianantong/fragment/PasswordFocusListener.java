/*
 * Shows the password clear button only while the field has focus and holds text; losing focus or
 * an empty field hides it.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

class PasswordFocusListener implements View.OnFocusChangeListener {
	final LoginFragment fragment;

	PasswordFocusListener(final LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus && !(fragment.passwordEdit.getText().toString().isEmpty()))
			fragment.delPassWordLayout.setVisibility(View.VISIBLE);
		else
			fragment.delPassWordLayout.setVisibility(View.GONE);
	}
}
