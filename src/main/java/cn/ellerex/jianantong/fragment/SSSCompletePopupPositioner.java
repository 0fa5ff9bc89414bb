/*
 * Runnable that aligns the fragment's popup layout with its image view: the image view's on-screen
 * x becomes the left margin, with a 10-pixel top margin and wrap-content size.
 */
package cn.ellerex.jianantong.fragment;

import android.widget.LinearLayout;

class SSSCompletePopupPositioner implements Runnable {

    final PendingRectifySSSCompleteFragment fragment;

    SSSCompletePopupPositioner(PendingRectifySSSCompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int[] location = new int[2];
        fragment.imageView.getLocationOnScreen(location);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(location[0], 10, 0, 0);
        fragment.popupLayout.setLayoutParams(layoutParams);
    }
}
