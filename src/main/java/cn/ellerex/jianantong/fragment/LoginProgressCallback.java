/*
 * When the loading dialog is cancelled, closes it and makes the login button clickable again so
 * another login can be tried.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.dialog.LoadingCancelCallback;

// 登录延时处理
class LoginProgressCallback implements LoadingCancelCallback {
	final LoginFragment fragment;

	LoginProgressCallback(final LoginFragment fragment) {
		this.fragment = fragment;
	}

	// 取消
	@Override
	public void onDialogCancel() {
		fragment.dismissLoadingDialog();
		fragment.loginButton.setClickable(true);
	}
}
