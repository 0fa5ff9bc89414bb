package cn.ellerex.jianantong.helper;

/**
 * Runs a RefreshableView's listener off the main thread, so that its wait does not block the UI.
 */
class RefreshTask implements Runnable {

	private final DelayedActionCallback listener;

	RefreshTask(DelayedActionCallback listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.onAction();
	}
}
