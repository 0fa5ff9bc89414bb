/*
 * Caches a rectify row's number, status, title and content text views and its background layout,
 * so getView avoids repeated findViewById calls.
 */
package cn.ellerex.jianantong.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

 class RectifyListViewHolder {
		final RectifyListAdapter adapter;

		RectifyListViewHolder(RectifyListAdapter adapter) {
			this.adapter = adapter;
		}

		TextView idView;
		TextView statusView;
		TextView contentView;
		TextView titleView;
		LinearLayout layout;

	}
