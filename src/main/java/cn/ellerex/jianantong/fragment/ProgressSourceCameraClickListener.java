/*
 * Camera button of ProjectImageProgressSourcePopupWindow: calls openCamera on the owning
 * ProjectImageProgressFragment, then dismisses the popup.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

class ProgressSourceCameraClickListener implements View.OnClickListener {
    final ProjectImageProgressSourcePopupWindow popup;

    ProgressSourceCameraClickListener(ProjectImageProgressSourcePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.fragment.openCamera();
        popup.dismiss();
    }
}
