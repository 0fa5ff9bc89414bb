/*
 * Cancel button of ProjectImageProgressSourcePopupWindow; dismissing the popup is its only effect,
 * and it makes no call into the fragment.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

class ProgressSourceCancelClickListener implements View.OnClickListener {
    final ProjectImageProgressSourcePopupWindow popup;

    ProgressSourceCancelClickListener(ProjectImageProgressSourcePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
