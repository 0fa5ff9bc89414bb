/*
 * Passes each progress value the user sets straight to host.zoomTo as the zoom level.
 */
package cn.ellerex.jianantong.helper;

import android.widget.SeekBar;

/**
 * 用户拖动缩放条时调整相机的缩放级别。
 */
class ZoomSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final CameraHelper host;

	ZoomSeekBarListener(CameraHelper host) {
		super();
		this.host = host;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Progress set from code is skipped, so moving the bar to match the camera does not zoom
		// again.
		if (fromUser) {
			host.zoomTo(progress);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
