/*
 * Positive-button callback that calls saveTask(true). The other save paths in these files pass
 * false.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.dialog.PositiveCallback;

class SaveDraftListener implements PositiveCallback {
    final TaskCenterAddTaskFragment host;

    SaveDraftListener(TaskCenterAddTaskFragment host) {
        this.host = host;
    }

    @Override
    public void onPositive() {
        host.saveTask(true);
    }
}
