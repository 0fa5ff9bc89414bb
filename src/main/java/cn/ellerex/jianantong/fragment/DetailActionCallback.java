/*
 * Dialog positive-button callback that closes the task detail page by calling exitPage on the
 * fragment it was built with.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.dialog.PositiveCallback;

class DetailActionCallback implements PositiveCallback {

    final TaskCenterdetailFragment fragment;

    DetailActionCallback(TaskCenterdetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPositive() {
        fragment.exitPage();
    }

}
