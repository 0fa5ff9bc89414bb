package cn.ellerex.jianantong.helper;

/**
 * Told by HoveringScrollview each time its vertical scroll position changes.
 */
public interface ScrollListener {
	public void onScroll(int scrollY);
}
