/*
 * Lines the patrol fragment's uploaded-photos layout up with imageView. It uses imageView's
 * on-screen x as the left margin and 10 pixels as the top margin.
 */
package cn.ellerex.jianantong.fragment;

import android.widget.LinearLayout;

class PendingRectifyPatrolLayoutRunnable implements Runnable {
    final PendingRectifyCompPatrolFragment fragment;

    PendingRectifyPatrolLayoutRunnable(PendingRectifyCompPatrolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int[] imageViewLocations = new int[2];
        // The coordinates are only valid once imageView has been laid out. index 0 holds x.
        fragment.imageView.getLocationOnScreen(imageViewLocations);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The margins are in pixels, and new params replace any earlier layout params.
        layoutParam.setMargins(imageViewLocations[0], 10, 0, 0);
        fragment.uploadedPhotosLayout.setLayoutParams(layoutParam);
    }
}
