/*
 * A positive-button callback that dismisses the PendingRectifyCompPatrolFragment it was built with
 * and does nothing else.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.dialog.PositiveCallback;

class PendingRectifyPatrolCloseCallback implements PositiveCallback {
    final PendingRectifyCompPatrolFragment fragment;

    PendingRectifyPatrolCloseCallback(PendingRectifyCompPatrolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        fragment.dismiss();
    }
}
