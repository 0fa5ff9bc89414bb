package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.data.adapter.ActionCallback;

/**
 * Adapter action that loads the next page of results.
 */
class RefreshListener implements ActionCallback {
    final TaskCenterAddTaskAddFileFragment2 host;

    RefreshListener(TaskCenterAddTaskAddFileFragment2 host) {
        this.host = host;
    }

    @Override
    public void onAction() {
        host.loadNextPage();
    }
}
