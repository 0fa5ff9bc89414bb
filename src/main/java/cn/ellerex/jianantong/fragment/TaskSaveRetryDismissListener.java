/*
 * Single-button callback that ends the add-task flow. Like the other single-button listeners, it
 * calls finishWithResult first and then dismiss.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.dialog.SingleCallback;

class TaskSaveRetryDismissListener implements SingleCallback {
    final TaskCenterAddTaskFragment host;

    TaskSaveRetryDismissListener(TaskCenterAddTaskFragment host) {
        this.host = host;
    }

    @Override
    public void onSingle() {
        host.finishWithResult();
        host.dismiss();
    }
}
