/*
 * Negative-button callback whose only effect is to re-enable the save control through
 * setSaveEnabled(true).
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.dialog.NegativeCallback;

class ToggleListener implements NegativeCallback {
    final TaskCenterAddTaskFragment host;

    ToggleListener(TaskCenterAddTaskFragment host) {
        this.host = host;
    }

    @Override
    public void onNegative() {
        host.setSaveEnabled(true);
    }
}
