package cn.ellerex.jianantong.fragment;

import android.view.View;

/**
 * Only dismisses the popup; nothing is sent back to the fragment.
 */
class CancelClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        popup.dismiss();
    }

    final PhotoPopupWindow popup;

    CancelClickListener(PhotoPopupWindow popup) {
        this.popup = popup;
    }
}
