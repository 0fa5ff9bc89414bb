/*
 * Tracks username length: at 11 characters focus jumps to the password field. Any edit here also
 * hides the password clear button.
 */
package cn.ellerex.jianantong.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PhoneTextWatcher implements TextWatcher {
	final LoginFragment fragment;

	PhoneTextWatcher(final LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Exactly 11 hides the clear button and moves on; 1 to 10 shows it; 0, or 12 and more,
		// hides it.
		if (editable.length() == 11) {
			fragment.passwordEdit.requestFocus();
			fragment.delUserNameLayout.setVisibility(View.GONE);
		} else if (editable.length() > 0 && editable.length() <= 10) {
			fragment.delUserNameLayout.setVisibility(View.VISIBLE);
		} else {
			fragment.delUserNameLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		fragment.delPassWordLayout.setVisibility(View.GONE);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
