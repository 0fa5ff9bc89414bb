/*
 * Caches the six text views of one hazard row, stored in the row's tag so recycled rows reuse
 * them.
 */
package cn.ellerex.jianantong.data.adapter;

import android.widget.TextView;

/**
 * 数据控项控件
 * 
 */
class DangerSourceViewHolder {
	public TextView numberView;
	public TextView typeView;
	public TextView stateView;
	public TextView startView;
	public TextView endView;
	public TextView noteView;

	 
}
