/*
 * Clears the login password field and hides its clear button, which the focus and text handlers
 * show only while text is present.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

class ClearPasswordClickListener implements View.OnClickListener {
	final LoginFragment fragment;

	ClearPasswordClickListener(final LoginFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.passwordEdit.setText(null);
		fragment.delPassWordLayout.setVisibility(View.GONE);
	}
}
