/*
 * Lines the uploaded-photos layout up with imageView horizontally. It reads imageView's on-screen
 * x position and uses it as the layout's left margin, with a 10-pixel top margin.
 */
package cn.ellerex.jianantong.fragment;

import android.widget.LinearLayout;

class PendingRectifyNoPassLayoutRunnable implements Runnable {
    final PendingRectifyCompNoPassFragment fragment;

    PendingRectifyNoPassLayoutRunnable(PendingRectifyCompNoPassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int[] imageViewLocations = new int[2];
        // The location only has meaning after imageView has been laid out. index 0 is x and index
        // 1 is y.
        fragment.imageView.getLocationOnScreen(imageViewLocations);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The margins are in pixels. The screen x is used directly as a margin inside the parent
        // layout.
        layoutParam.setMargins(imageViewLocations[0], 10, 0, 0);
        fragment.uploadedPhotosLayout.setLayoutParams(layoutParam);
    }
}
