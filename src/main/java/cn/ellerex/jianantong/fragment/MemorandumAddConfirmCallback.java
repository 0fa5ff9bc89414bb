/*
 * Reopens the add screen's alert time dialog when the single button is pressed.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.dialog.SingleCallback;

class MemorandumAddConfirmCallback implements SingleCallback {
	final MemorandumAddFragment fragment;

	MemorandumAddConfirmCallback(final MemorandumAddFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSingle() {
		fragment.showTimeSetDialog();
	}
}
