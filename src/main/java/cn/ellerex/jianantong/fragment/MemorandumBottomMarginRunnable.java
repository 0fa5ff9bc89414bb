/*
 * A Runnable that gives the memorandum list view new full-width, wrap-content layout params. Their
 * bottom margin equals the height it was built with, which lifts the list above the bottom layout.
 */
package cn.ellerex.jianantong.fragment;

import android.widget.RelativeLayout;

class MemorandumBottomMarginRunnable implements Runnable {
    final MemorandumLayoutListener listener;
    private final int height;

    MemorandumBottomMarginRunnable(MemorandumLayoutListener listener, int height) {
        this.listener = listener;
        this.height = height;
    }

    @Override
    public void run() {
        RelativeLayout.LayoutParams layoutParameter = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // New params replace the old ones, so any earlier margins or layout rules on the list view
        // are lost. Only the bottom margin is set, in pixels.
        layoutParameter.setMargins(0, 0, 0, height);
        listener.fragment.listView.setLayoutParams(layoutParameter);
    }
}
