/*
 * Positive-button callback for the associated-members fragment. It first returns the host's
 * resultBundle to the caller with RESULT_OK, then dismisses the host.
 */
package cn.ellerex.jianantong.fragment;

import android.app.Activity;

import cn.ellerex.jianantong.dialog.PositiveCallback;

class AssociatedMembersConfirmListener implements PositiveCallback {
    final TaskCenterAddTaskAssociatedMembersFragment host;

    AssociatedMembersConfirmListener(TaskCenterAddTaskAssociatedMembersFragment host) {
        this.host = host;
    }

    @Override
    public void onPositive() {
        host.sendResult(Activity.RESULT_OK, host.resultBundle);
        host.dismiss();
    }
}
