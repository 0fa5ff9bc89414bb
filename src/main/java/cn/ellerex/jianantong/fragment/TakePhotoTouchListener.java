/*
 * Turns touches on the camera view into refresh and pinch-zoom calls on the fragment's camera
 * helper. A first finger refreshes the camera. A second finger enters zoom mode if the pointer
 * distance is over 100. While zooming, each move either resets the scale or sets it from the
 * current pointer distance. Any finger lift leaves zoom mode.
 */
package cn.ellerex.jianantong.fragment;

import android.view.MotionEvent;
import android.view.View;

import cn.ellerex.jianantong.utils.LogUtil;

class TakePhotoTouchListener implements View.OnTouchListener {

	final TakePhotoFragment fragment;
	
	TakePhotoTouchListener(TakePhotoFragment fragment) {
		this.fragment = fragment;
	}

	private static final int MODE_IDLE = 0;
	private static final int MODE_DOWN = 1;
	private static final int MODE_ZOOM = 2;

	/**
	 * This state lives in the listener, while the start point, scale and distance are written to
	 * fragment fields.
	 */
	private int touchState = MODE_IDLE;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				fragment.startPoint.set(event.getX(), event.getY());
				touchState = MODE_DOWN;
				if (fragment.cameraHelper != null) {
					fragment.cameraHelper.refresh();
				}
				break;
			case MotionEvent.ACTION_POINTER_DOWN:
				// The distance at the moment the second finger lands is kept in fragment.scale;
				// fingers 100 or less apart do not start zooming.
				fragment.scale = fragment.pointerDistance(event);
				LogUtil.debug("test", "oriDis =" + fragment.scale);
				if (fragment.scale > 100f) {
					touchState = MODE_ZOOM;
				} else {
					touchState = MODE_IDLE;
				}
				break;
			case MotionEvent.ACTION_POINTER_UP:
			// Lifting any finger ends zoom, so putting the second finger down again is needed to
			// resume.
			case MotionEvent.ACTION_UP:
				touchState = MODE_IDLE;
				break;
			case MotionEvent.ACTION_MOVE:
				if (touchState == MODE_ZOOM) {
					// The current pointer distance is stored in fragment.cameraIndex.
					fragment.cameraIndex = (int) fragment.pointerDistance(event);
					// window_width is the screen diagonal: 1080 by 1920 gives sqrt(4852800), about
					// 2202.
					int window_width = (int) Math.sqrt(
							fragment.screenWidth * fragment.screenWidth + fragment.screenHeight * fragment.screenHeight);
					// A pinch narrower than a tenth of the diagonal, 220 on that screen, resets
					// the zoom instead of scaling.
					if (fragment.cameraIndex < window_width / 10) {
						if (fragment.cameraHelper != null) {
							fragment.cameraHelper.resetScale();
							LogUtil.debug("test", "setScale2 =");
						}
						return true;
					}

					LogUtil.debug("test",
							"arg0.newDist =" + fragment.cameraIndex + ",window_width=" + fragment.screenWidth);
					if (fragment.cameraHelper != null) {
						// Above that, the scale is set from three times the distance against the
						// diagonal: a distance of 500 passes 1500 and 2202.
						fragment.cameraHelper.setScale(fragment.cameraIndex * 3, window_width);
					}
				}
				break;
		}
		// Every event is consumed, so the view underneath never receives these touches.
		return true;
	}
}
