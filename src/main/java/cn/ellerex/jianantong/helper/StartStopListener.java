/*
 * Callback pair reporting when something starts and when it stops.
 */
package cn.ellerex.jianantong.helper;

public interface StartStopListener {
	public void onStart();

	public void onStop();
}
