package cn.ellerex.jianantong.data.adapter;

import android.widget.TextView;

/**
 * 乡镇市区热门的数据填充控件
 * 
 */
class LocationViewHolder {
	/**
	 * 乡镇市区名称
	 */
	public TextView label;

}
