/*
 * A positive-button callback that dismisses its PendingRectifyCompNoPassFragment when the dialog's
 * positive action fires.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.dialog.PositiveCallback;

class PendingRectifyNoPassDismissCallback implements PositiveCallback {
    final PendingRectifyCompNoPassFragment fragment;

    PendingRectifyNoPassDismissCallback(PendingRectifyCompNoPassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        fragment.dismiss();
    }
}
