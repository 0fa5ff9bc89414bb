/*
 * Holds the four text views of one notice row, so getView looks them up only once per inflated
 * view.
 */
package cn.ellerex.jianantong.fragment;

import android.widget.TextView;

class FileNoticeViewHolder {
	TextView readStatusView;
	TextView titleView;
	TextView dateView;
	TextView sourceView;
	final FileNoticeAdapter adapter;

	FileNoticeViewHolder(FileNoticeAdapter adapter) {
		this.adapter = adapter;
	}
}
