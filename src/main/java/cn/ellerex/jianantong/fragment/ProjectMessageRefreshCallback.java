/*
 * Delayed action that waits 500 ms on the calling thread, then calls refreshDelayed(0) on the
 * fragment; an interrupt during the wait skips the refresh.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.helper.DelayedActionCallback;

class ProjectMessageRefreshCallback implements DelayedActionCallback {
    final ProjectMessageFragment fragment;

    ProjectMessageRefreshCallback(ProjectMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAction() {
        try {
            Thread.sleep(500);
            fragment.refreshDelayed(0);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
