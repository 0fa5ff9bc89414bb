/*
 * View cache for one self-recording row, kept as that row's tag.
 */
package cn.ellerex.jianantong.fragment;

import android.widget.TextView;

class SelfRecordingHolder {
	final SelfRecordingAdapter adapter;
	
    SelfRecordingHolder(SelfRecordingAdapter adapter){
    	this.adapter = adapter;
    }


    public TextView idView;
    public TextView keywordView;
    public TextView contentView;
}
