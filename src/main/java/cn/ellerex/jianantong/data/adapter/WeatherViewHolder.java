/*
 * Caches one weather row's background, icon and four text views, stored in the row's tag by
 * WeatherListAdapter so recycled rows skip findViewById.
 */
package cn.ellerex.jianantong.data.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 天气列表项的控件缓存
 * 
 */
class WeatherViewHolder {

	/**
	 * The container whose background drawable changes with the weather condition.
	 */
	public LinearLayout background;
	/**
	 * 天气符合图标
	 */
	public ImageView icon;
	/**
	 * 天气情况
	 */
	public TextView details;
	/**
	 * 温度
	 */
	public TextView temperature;
	/**
	 * 湿度
	 */
	public TextView humidity;
	/**
	 * 时间
	 */
	public TextView date;

	int index;

}
