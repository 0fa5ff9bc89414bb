/*
 * Single-button callback that returns the result to the caller with finishWithResult and then
 * dismisses the add-task fragment.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.dialog.SingleCallback;

class TaskSaveDismissListener implements SingleCallback {
    final TaskCenterAddTaskFragment host;

    TaskSaveDismissListener(TaskCenterAddTaskFragment host) {
        this.host = host;
    }

    @Override
    public void onSingle() {
        host.finishWithResult();
        host.dismiss();
    }
}
