/*
 * Positive-button callback that closes PendingRectifySelfCheckFragment, then sends its caller
 * result code 1 with an empty bundle.
 */
package cn.ellerex.jianantong.fragment;

import android.os.Bundle;

import cn.ellerex.jianantong.dialog.PositiveCallback;

class DismissConfirmListener implements PositiveCallback {
    final PendingRectifySelfCheckFragment fragment;

    DismissConfirmListener(PendingRectifySelfCheckFragment fragment) {
        this.fragment = fragment;
    }

    public void onPositive() {
		fragment.dismiss();
		fragment.sendResult(1, new Bundle());
    }
}
