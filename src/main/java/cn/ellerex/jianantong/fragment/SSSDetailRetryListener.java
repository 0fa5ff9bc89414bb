/*
 * Positive-button callback that clears submitSucceeded before restarting the detail fragment's
 * rectification workflow, so the restarted run begins with the flag false.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.dialog.PositiveCallback;

class SSSDetailRetryListener implements PositiveCallback {

    final PendingRectifySSSDetailFragment fragment;

    SSSDetailRetryListener(PendingRectifySSSDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        fragment.submitSucceeded = false;
        fragment.startRectifyWorkflow();
    }
}
