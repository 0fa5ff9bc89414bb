/*
 * A positive-button callback that closes the PendingRectifyCompNoPassFragment it was built with by
 * calling its dismiss.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.dialog.PositiveCallback;

class PendingRectifyNoPassCloseCallback implements PositiveCallback {
final PendingRectifyCompNoPassFragment fragment;

PendingRectifyNoPassCloseCallback(PendingRectifyCompNoPassFragment fragment) {
    this.fragment = fragment;
}

@Override
public void onPositive() {
    fragment.dismiss();
}
}
