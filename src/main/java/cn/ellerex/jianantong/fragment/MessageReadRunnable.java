/*
 * Sets the content state of the message at the stored position to "1" and redraws the fragment's
 * message list; MessageItemClickListener posts it with a one-second delay.
 */
package cn.ellerex.jianantong.fragment;

class MessageReadRunnable implements Runnable {

	final MessageItemClickListener outer;
	private final int position;

	MessageReadRunnable(MessageItemClickListener outer, int position) {
		this.outer = outer;
		this.position = position;
	}

	@Override
	public void run() {
	
		// The position was captured at click time, so messageList must not shrink or reorder
		// before this runs.
		outer.fragment.messageList.get(position).setContentState("1");
		outer.fragment.showMessages(outer.fragment.messageList);
	}

}
