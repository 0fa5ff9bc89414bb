package cn.ellerex.jianantong.helper;

/**
 * RefreshableView 的刷新监听：下拉松手后在后台线程中调用，因此实现里可以等待再触发数据加载。
 */
public interface DelayedActionCallback {
	public void onAction();
}
