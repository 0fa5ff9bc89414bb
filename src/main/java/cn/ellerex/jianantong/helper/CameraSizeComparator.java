/*
 * Orders camera sizes by width alone, ascending, so two sizes of equal width compare as equal
 * whatever their heights.
 */
package cn.ellerex.jianantong.helper;

import android.hardware.Camera;

import java.util.Comparator;

public class CameraSizeComparator implements Comparator<Camera.Size> {
	final CameraHelper host;

	public CameraSizeComparator(CameraHelper host) {
		this.host = host;
	}

	@Override
	public int compare(Camera.Size lhs, Camera.Size rhs) {
		int result = compareWidth(lhs, rhs);
		return result;
	}

	public int compareWidth(Camera.Size lhs, Camera.Size rhs) {
		// Example: 1280 against 640 gives 1, 640 against 1280 gives -1.
		return lhs.width == rhs.width ? 0 : lhs.width > rhs.width ? 1 : -1;
	}
}
