/*
 * Positive-button callback that dismisses the owning PendingRectifySSSCompleteFragment when the
 * dialog's confirm action fires, and does nothing else.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.dialog.PositiveCallback;

class SSSCompleteDismissListener implements PositiveCallback {

    final PendingRectifySSSCompleteFragment fragment;

    SSSCompleteDismissListener(PendingRectifySSSCompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        fragment.dismiss();
    }
}
