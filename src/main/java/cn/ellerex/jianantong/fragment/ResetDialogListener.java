/*
 * Negative-button callback that sends empty message 3 to the fragment's handler, so the reset work
 * runs on that handler's thread.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.dialog.NegativeCallback;

class ResetDialogListener implements NegativeCallback{
    final ProjectImageProgressAddDescriptionFragment fragment;

    ResetDialogListener(ProjectImageProgressAddDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    public void onNegative() {
		fragment.handler.sendEmptyMessage(3);
    }
}
