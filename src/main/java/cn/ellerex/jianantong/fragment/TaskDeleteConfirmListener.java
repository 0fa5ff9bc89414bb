/*
 * Confirm callback of the delete dialog that sends a delete request for the task at the
 * long-pressed position.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.dialog.PositiveCallback;

class TaskDeleteConfirmListener implements PositiveCallback {

    final TaskItemLongClickListener parent;
    private final int position;

    TaskDeleteConfirmListener(TaskItemLongClickListener parent, int position) {
        super();
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onPositive() {
        // Without a network, only a toast is shown. The task number is read from taskList at
        // confirm time, so the list must still hold that position.
        if (parent.fragment.isNetworkAvailable()) {
            String nTaskNumber = parent.fragment.taskList.get(position).getTaskNumber();
            parent.fragment.requestHelper.deleteTask(nTaskNumber);
        } else {
            parent.fragment.showToast(R.string.disconnectInternet);
        }
    }

}
