/*
 * Negative-button callback for the detail fragment that sets submitSucceeded to true and does
 * nothing else.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.dialog.NegativeCallback;

class SSSDetailAcceptListener implements NegativeCallback {

    final PendingRectifySSSDetailFragment fragment;

    SSSDetailAcceptListener(PendingRectifySSSDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNegative() {
        fragment.submitSucceeded = true;
    }
}
