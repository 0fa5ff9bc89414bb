/*
 * Start and finish hooks, called by ImageZoomAdapter around its image build loop.
 */
package cn.ellerex.jianantong.fragment;

public interface ProgressListener {
	public void onStart();

	public void onFinish();
}
