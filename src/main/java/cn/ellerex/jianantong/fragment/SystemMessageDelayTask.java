package cn.ellerex.jianantong.fragment;

import cn.ellerex.jianantong.helper.DelayedActionCallback;

/**
 * Waits 500 ms and then sends message 0 to the fragment's handler; the sleep blocks whichever
 * thread calls execute.
 */
class SystemMessageDelayTask implements DelayedActionCallback {
	
	final SystemMessageFragment fragment;
	
	SystemMessageDelayTask(SystemMessageFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void execute() {
		try {
			Thread.sleep(500);
			fragment.sendMessage(0);
		} catch (InterruptedException e) {
			// If interrupted, the message is not sent.
			e.printStackTrace();
		}
	}
}
