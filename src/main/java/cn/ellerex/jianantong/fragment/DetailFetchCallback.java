/*
 * Dialog positive-button callback that asks the task detail fragment to complete the current task
 * through completeTask.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.dialog.PositiveCallback;

class DetailFetchCallback implements PositiveCallback {

    final TaskCenterdetailFragment fragment;

    DetailFetchCallback(TaskCenterdetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        fragment.completeTask();
    }

}
