/*
 * Confirm action of the complete-task dialog; it reaches the task-detail fragment through the
 * click listener that opened the dialog and calls completeTask.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.dialog.PositiveCallback;

class ConfirmCompleteCallback implements PositiveCallback {
    final ConfirmCompleteClickListener parent;

    ConfirmCompleteCallback(ConfirmCompleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onPositive() {
        parent.fragment.completeTask();
    }

}
