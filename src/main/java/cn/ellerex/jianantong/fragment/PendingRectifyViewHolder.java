/*
 * Caches the four text views of one inflated row so getView can rebind them without searching the
 * layout again.
 */
package cn.ellerex.jianantong.fragment;

import android.widget.TextView;

class PendingRectifyViewHolder {

    final PendingRectifyAdapter adapter;
    TextView statusView;
    TextView titleView;
    TextView dateView;
    TextView sourceView;

    PendingRectifyViewHolder(PendingRectifyAdapter adapter) {
        this.adapter = adapter;
    }
}
