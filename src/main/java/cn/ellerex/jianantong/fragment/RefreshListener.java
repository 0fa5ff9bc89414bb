/*
 * Adapter action callback that makes the file chooser load its next page through loadNextPage.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.data.adapter.ActionCallback;

class RefreshListener implements ActionCallback {
    final TaskCenterAddTaskChooseFileFragment host;

    RefreshListener(TaskCenterAddTaskChooseFileFragment host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        host.loadNextPage();
    }
}
