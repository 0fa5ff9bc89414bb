package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.helper.DelayedActionCallback;

/**
 * Waits 500 ms and then schedules a refresh with delay 0; the sleep blocks whichever
 * thread calls onAction.
 */
class SystemMessageDelayTask implements DelayedActionCallback {
	
	final SystemMessageFragment fragment;
	
	SystemMessageDelayTask(SystemMessageFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onAction() {
		try {
			Thread.sleep(500);
			fragment.refreshDelayed(0);
		} catch (InterruptedException e) {
			// If interrupted, the message is not sent.
			e.printStackTrace();
		}
	}
}
