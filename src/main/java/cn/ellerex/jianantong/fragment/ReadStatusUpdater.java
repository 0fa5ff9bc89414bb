/*
 * Runs after the click delay. It marks the notice at the saved position as read ("1"), looking the
 * index up in fragment.notices at that moment, and then redraws the list through showNotices.
 */
package cn.ellerex.jianantong.fragment;

class ReadStatusUpdater implements Runnable {
	final FileNoticeItemClickListener parent;
	private final int position;

	ReadStatusUpdater(FileNoticeItemClickListener parent, int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public void run() {
		this.parent.fragment.notices.get(this.position).setContentState("1");
		this.parent.fragment.showNotices(this.parent.fragment.notices);
	}
}
