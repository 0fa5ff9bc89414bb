/*
 * Keeps the password clear button in step with the text and warns once the text passes 20
 * characters. Any edit to the password also hides the username clear button.
 */
package cn.ellerex.jianantong.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class PasswordTextWatcher implements TextWatcher {
	final LoginFragment fragment;

	PasswordTextWatcher(final LoginFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Over 20, e.g. 21 characters, shows a toast but keeps the text and the button; 1 to 20
		// shows the button; 0 hides it.
		if (editable.length() > 20) {
			fragment.showToast((Object) "最多只能输入20个字符");
			fragment.delPassWordLayout.setVisibility(View.VISIBLE);
		} else if (editable.length() > 0 && editable.length() <= 20) {
			fragment.delPassWordLayout.setVisibility(View.VISIBLE);
		} else {
			fragment.delPassWordLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		fragment.delUserNameLayout.setVisibility(View.GONE);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
