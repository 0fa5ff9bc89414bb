/*
 * Single-button dialog callback that finishes the ProjectImageProgressAddDescriptionFragment it
 * was built with.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.dialog.SingleCallback;

class FinishDialogListener implements SingleCallback {
    final ProjectImageProgressAddDescriptionFragment fragment;

    FinishDialogListener(ProjectImageProgressAddDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    public void onSingle() {
		fragment.finish();
    }
}
