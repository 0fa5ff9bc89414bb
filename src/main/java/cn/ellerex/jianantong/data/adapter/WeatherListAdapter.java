/*
 * Shows a list of WeatherBean rows, each with an icon, a background and four text lines. setItems
 * replaces ArrayAdapter's own list, which getCount and getItem read. For each recycled view,
 * getView caches the row's widgets in a WeatherViewHolder through the view tag. On every bind it
 * picks the icon and background by testing the condition text against known weather words in a
 * fixed order.
 */
package cn.ellerex.jianantong.data.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ellerex.jianantong.R;
import cn.ellerex.jianantong.plug_in.weather.bean.WeatherBean;

import java.util.List;

public class WeatherListAdapter extends ArrayAdapter<WeatherBean> {
	private WeatherBean currentItem;
	private List<WeatherBean> items;
	private int layoutResId;

	public WeatherListAdapter(Context context, int textViewResId) {
		super(context, textViewResId);
		layoutResId = textViewResId;

	}

	@SuppressLint("NewApi")
	public void setItems(List<WeatherBean> newItems) {
		clear();
		addAll(newItems);

		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return super.getCount();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// currentItem is overwritten on every bind and is only used within this call.
		currentItem = getItem(position);
		WeatherViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(
					layoutResId, null);
			holder = new WeatherViewHolder();
          
			holder.background = (LinearLayout) convertView
					.findViewById(R.id.weather_background);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.weather_listview_item_ico);
			holder.temperature = (TextView) convertView
					.findViewById(R.id.weather_temp);
			holder.date = (TextView) convertView
					.findViewById(R.id.weather_date);
			holder.humidity = (TextView) convertView
					.findViewById(R.id.weather_humidity_winddirection);
			holder.details = (TextView) convertView
					.findViewById(R.id.weather_weatherdetails);
			convertView.setTag(holder);

		} else {
			holder = (WeatherViewHolder) convertView.getTag();
		}
		
		// The condition text comes from getZone, and the first matching keyword below decides the
		// icon, so the order of the checks matters.
		String weatherCondition = currentItem.getZone();
		
		// Because testing stops at the first match, text naming two conditions takes the earlier
		// one: "多云转晴" gets the cloudy icon and "小雨转中雨" gets light rain. "雷阵雨" is tested before
		// "阵雨", so thunder showers do not fall into the plain shower case.
		if (weatherCondition.contains("暴雨")) {
			holder.icon.setImageResource(R.drawable.wbaoyu);
			// All rain, snow and sleet cases share the rain background, while overcast and the
			// fallback reuse the cloudy one.
			holder.background
					.setBackgroundResource(R.drawable.weather_listview_item_bg_yu);
		} else if (weatherCondition.contains("大雨")) {
			holder.icon.setImageResource(R.drawable.wdayu);
			holder.background
					.setBackgroundResource(R.drawable.weather_listview_item_bg_yu);
		} else if (weatherCondition.contains("大雪")) {
			holder.icon.setImageResource(R.drawable.wdaxue);
			holder.background
					.setBackgroundResource(R.drawable.weather_listview_item_bg_yu);
		}
		else if(weatherCondition.contains("多云")){
			holder.icon.setImageResource(R.drawable.wduoyun);
			holder.background
					.setBackgroundResource(R.drawable.weather_listview_item_bg_duoyun);
		}else if(weatherCondition.contains("雷阵雨")){
			holder.icon.setImageResource(R.drawable.wleizhenyu);
			holder.background
					.setBackgroundResource(R.drawable.weather_listview_item_bg_leizhenyu);
		}else if(weatherCondition.contains("晴")){
			holder.icon.setImageResource(R.drawable.wqing);
			holder.background
					.setBackgroundResource(R.drawable.weather_listview_item_bg_qing);
		}else if(weatherCondition.contains("小雪")){
			holder.icon.setImageResource(R.drawable.wxiaoxue);
			holder.background
					.setBackgroundResource(R.drawable.weather_listview_item_bg_yu);
		}else if(weatherCondition.contains("小雨")){
			holder.icon.setImageResource(R.drawable.wxiaoyu);
			holder.background
					.setBackgroundResource(R.drawable.weather_listview_item_bg_yu);
		}else if(weatherCondition.contains("阴天")){
			holder.icon.setImageResource(R.drawable.wyintian);
			holder.background
					.setBackgroundResource(R.drawable.weather_listview_item_bg_duoyun);
		}else if(weatherCondition.contains("雨夹雪")){
			holder.icon.setImageResource(R.drawable.wyujiaxue);
			holder.background
					.setBackgroundResource(R.drawable.weather_listview_item_bg_yu);
		}else if(weatherCondition.contains("阵雪")){
			holder.icon.setImageResource(R.drawable.wzhenxue);
			holder.background
					.setBackgroundResource(R.drawable.weather_listview_item_bg_yu);
		}else if(weatherCondition.contains("阵雨")){
			holder.icon.setImageResource(R.drawable.wzhenyu);
			holder.background
					.setBackgroundResource(R.drawable.weather_listview_item_bg_yu);
		}else if (weatherCondition.contains("中雪")) {
			holder.icon.setImageResource(R.drawable.wzhongxue);
			holder.background
					.setBackgroundResource(R.drawable.weather_listview_item_bg_yu);
		}else if (weatherCondition.contains("中雨")) {
			holder.icon.setImageResource(R.drawable.wzhongyu);
			holder.background
					.setBackgroundResource(R.drawable.weather_listview_item_bg_yu);
		}
		else {
			holder.icon.setImageResource(R.drawable.wduoyun);
			holder.background
					.setBackgroundResource(R.drawable.weather_listview_item_bg_duoyun);
		}

		// The four lines read getName, getPinyin, getDistrict and getProvince, so whatever the
		// bean stores there shows as temperature, date, humidity and details.
		holder.temperature.setText(currentItem.getName());
		holder.date.setText(currentItem.getPinyin());
		holder.humidity.setText(currentItem.getDistrict());
		holder.details.setText(currentItem.getProvince());

		return convertView;

	}

}
