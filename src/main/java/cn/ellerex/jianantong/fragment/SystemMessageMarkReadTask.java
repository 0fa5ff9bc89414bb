/*
 * Delayed task that marks the message at a stored position read and redraws the list; the position
 * indexes messages as the list stands when the task runs.
 */
package cn.ellerex.jianantong.fragment;

class SystemMessageMarkReadTask implements Runnable {
	
	final SystemMessageItemClickListener listener;
	
	private final int position;
	
	SystemMessageMarkReadTask(SystemMessageItemClickListener listener, int position){
		this.listener = listener;
		this.position = position;
	}

	@Override
	public void run() {
		// 修改状态
		listener.fragment.messages.get(position).setContentState("1");
		listener.fragment.showMessages(listener.fragment.messages);
	}
}
