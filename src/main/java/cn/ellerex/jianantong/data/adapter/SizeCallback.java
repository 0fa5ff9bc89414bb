/*
 * Receives a measured view width and height, or a reset notice.
 */
package cn.ellerex.jianantong.data.adapter;

public interface SizeCallback {
		void onSizeChanged(int viewWidth, int viewHeight);
		void onReset();
	}
