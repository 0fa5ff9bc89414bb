package cn.ellerex.jianantong.fragment;

import android.view.ViewTreeObserver;

 /**
  * Records the bottom of the scroll container on the first pre-draw only. The thresholdMeasured flag keeps
  * that first value fixed.
  */
 class SSSDetailHoverThresholdListener implements ViewTreeObserver.OnPreDrawListener {
		final PendingRectifySSSDetailFragment fragment;

		SSSDetailHoverThresholdListener(
				PendingRectifySSSDetailFragment fragment) {
			this.fragment = fragment;
		}

		/**
		 * This listener does not unregister itself, so every later pre-draw still calls it but
		 * changes nothing.
		 */
		@Override
		public boolean onPreDraw() {
			if (!fragment.thresholdMeasured) {
				// getBottom is in the parent's coordinates, not screen coordinates.
				fragment.hoverThreshold = fragment.scrollContainer.getBottom();
				fragment.thresholdMeasured = true;

			}
			// Returning true lets every draw go ahead.
			return true;
		}
	}
