/*
 * Same as the confirm callback: pressing the single button reopens the add screen's alert time
 * dialog.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.dialog.SingleCallback;

class MemorandumAddRetryCallback implements SingleCallback {
	final MemorandumAddFragment fragment;

	MemorandumAddRetryCallback(final MemorandumAddFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSingle() {
		fragment.showTimeSetDialog();
	}
}
