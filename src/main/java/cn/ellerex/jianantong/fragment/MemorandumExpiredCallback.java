/*
 * Reached from the expired-time prompt; pressing its button reopens the time dialog so a later
 * time can be chosen.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.dialog.SingleCallback;

class MemorandumExpiredCallback implements SingleCallback {
	final MemorandumAlertCancelListener owner;

	MemorandumExpiredCallback(final MemorandumAlertCancelListener owner) {
		this.owner = owner;
	}

	@Override
	public void onSingle() {
		owner.fragment.showTimeSetDialog();
	}
}
