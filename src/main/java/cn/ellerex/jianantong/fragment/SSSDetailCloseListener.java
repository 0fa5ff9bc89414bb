/*
 * Positive-button callback that sets submitSucceeded to true and then sends message 291 through
 * the fragment's handler; SSSDetailHandler dismisses the fragment on 291.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.dialog.PositiveCallback;

class SSSDetailCloseListener implements PositiveCallback {

    final PendingRectifySSSDetailFragment fragment;

    SSSDetailCloseListener(PendingRectifySSSDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        fragment.submitSucceeded = true;
        fragment.handler.sendEmptyMessage(291);
    }
}
