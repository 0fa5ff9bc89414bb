/*
 * Per-row view cache for the self-check list, stored as a row's tag so recycled rows skip
 * findViewById.
 */
package cn.ellerex.jianantong.fragment;

import android.widget.LinearLayout;
import android.widget.TextView;

class ProjectSelfCheckHolder {
	final ProjectSelfCheckFragment fragment;
	
    ProjectSelfCheckHolder(ProjectSelfCheckFragment fragment){
    	this.fragment = fragment;
    }

	int position;
    public TextView titleView;
	public LinearLayout itemLayout;
}
