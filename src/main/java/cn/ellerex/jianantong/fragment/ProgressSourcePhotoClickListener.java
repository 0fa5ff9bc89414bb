/*
 * Album button of ProjectImageProgressSourcePopupWindow. It opens PhotoFragment for a result with
 * a null arguments bundle, so no already-chosen paths or limit are passed, then dismisses the
 * popup.
 */
package cn.ellerex.jianantong.fragment;

import android.view.View;

class ProgressSourcePhotoClickListener implements View.OnClickListener {
    final ProjectImageProgressSourcePopupWindow popup;

    ProgressSourcePhotoClickListener(ProjectImageProgressSourcePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.fragment.addFragmentForResult(new PhotoFragment(), null, PhotoFragment.REQUEST_CODE_SELECT);
        popup.dismiss();
    }
}
