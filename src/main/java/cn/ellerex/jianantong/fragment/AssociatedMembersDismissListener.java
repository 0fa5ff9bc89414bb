/*
 * Positive-button callback that only dismisses the associated-members fragment. Unlike the confirm
 * listener, it sends no result back.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.dialog.PositiveCallback;

class AssociatedMembersDismissListener implements PositiveCallback {
    final TaskCenterAddTaskAssociatedMembersFragment host;

    AssociatedMembersDismissListener(TaskCenterAddTaskAssociatedMembersFragment host) {
        this.host = host;
    }

    @Override
    public void onPositive() {
        host.dismiss();
    }
}
