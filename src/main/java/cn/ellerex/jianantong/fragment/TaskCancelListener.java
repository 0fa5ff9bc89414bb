/*
 * Single-button callback that reports the result to the caller through finishWithResult and then
 * dismisses the add-task fragment.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.dialog.SingleCallback;

class TaskCancelListener implements SingleCallback {
    final TaskCenterAddTaskFragment host;

    TaskCancelListener(TaskCenterAddTaskFragment host) {
        this.host = host;
    }

    @Override
    public void onSingle() {
        host.finishWithResult();
        host.dismiss();
    }
}
