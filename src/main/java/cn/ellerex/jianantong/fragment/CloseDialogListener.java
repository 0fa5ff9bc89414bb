/*
 * Positive-button dialog callback. Confirming dismisses the
 * ProjectImageProgressAddDescriptionFragment it was built with.
 */
package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.dialog.PositiveCallback;

class CloseDialogListener implements PositiveCallback {
    final ProjectImageProgressAddDescriptionFragment fragment;

    CloseDialogListener(ProjectImageProgressAddDescriptionFragment fragment) {
        this.fragment = fragment;
    }

    public void onPositive() {
		fragment.dismiss();
    }
}
