/*
 * Places the uploaded-photos layout in line with the fragment's image view by using the view's
 * on-screen x position as the layout's left margin.
 */
package cn.ellerex.jianantong.fragment;

import android.widget.LinearLayout;

 class PopupAnchorLayoutRunnable implements Runnable {
		final PendingRectifySelfCheckCompleteFragment fragment;

		PopupAnchorLayoutRunnable(
				PendingRectifySelfCheckCompleteFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void run() {
			int location[] = new int[]{0, 0};
			fragment.imageView.getLocationOnScreen(location);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			int margin_left = location[0];
			int margin_bottom = 10;
			int margin_top = 0;
			int margin_right = 0;
			// setMargins takes left, top, right, bottom, so this call sets a 10-pixel top margin
			// and zero right and bottom margins. For example, an image view at screen x 120 gives
			// a left margin of 120.
			params.setMargins(margin_left, margin_bottom, margin_top,
					margin_right);

			fragment.uploadedPhotosLayout.setLayoutParams(params);
		}
	}
