/*
 * Forwards a dialog's positive answer to the about-and-help fragment's handlePositiveClick,
 * holding no state other than that fragment.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.dialog.PositiveCallback;

class AboutJianAndHelpListener implements PositiveCallback {
	final AboutJianAndHelpFragment fragment;

	AboutJianAndHelpListener(AboutJianAndHelpFragment aboutJianAndHelpFragment) {
		this.fragment = aboutJianAndHelpFragment;
	}

	@Override
	public void onPositive() {
		this.fragment.handlePositiveClick();
	}
}
