/*
 * Touch listener that only writes a debug log on move events.
 */
package cn.ellerex.jianantong.helper;

import android.view.MotionEvent;
import android.view.View;

import cn.ellerex.jianantong.utils.LogUtil;

class TouchMoveLogger implements View.OnTouchListener {
	final CameraHelper host;

	TouchMoveLogger(CameraHelper host) {
		super();
		this.host = host;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			LogUtil.debug("test", "onTouch");
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}

}
