/*
 * Dialog negative-button callback that makes the detail fragment send its finish message through
 * sendFinishMessage.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.dialog.NegativeCallback;

class DetailRefreshCallback implements NegativeCallback {

    final TaskCenterdetailFragment fragment;

    DetailRefreshCallback(TaskCenterdetailFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onNegative() {
        fragment.sendFinishMessage();
    }

}
