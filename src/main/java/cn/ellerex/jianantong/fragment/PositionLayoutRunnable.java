/*
 * Places uploadedPhotosLayout so that its left edge lines up with photoImageView's x position on
 * screen, with a 10-pixel top margin.
 */
package cn.ellerex.jianantong.fragment;

import android.widget.LinearLayout;

class PositionLayoutRunnable implements Runnable {
    final PendingRectifySelfCheckFragment fragment;

    PositionLayoutRunnable(PendingRectifySelfCheckFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {

		int[] position = new int[2];
		// getLocationOnScreen fills the array as [x, y], and only x is used. The position is only
		// meaningful after photoImageView has been laid out.
		fragment.photoImageView.getLocationOnScreen(position);

		// These new params replace the layout's old ones, so its width and height become
		// wrap_content.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(position[0], 10, 0, 0);
		fragment.uploadedPhotosLayout.setLayoutParams(layoutParams);

    }
}
