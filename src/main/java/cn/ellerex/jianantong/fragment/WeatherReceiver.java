/*
 * Each weather broadcast replaces fragment.noticeList with three display lines and then passes the
 * weather name to showWeather.
 */
package cn.ellerex.jianantong.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.ellerex.jianantong.utils.LogUtil;

/**
 * 接收天气广播，取出城市名、天气、气温、湿度和风向
 */
class WeatherReceiver extends BroadcastReceiver {
	final HomePageFragment fragment;

	WeatherReceiver(HomePageFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * 实现以下回调，在这个回调中利用接收到的信息进行各种处理
	 */
	public void onReceive(Context context, Intent intent) {

		String Weather_name = intent.getStringExtra("Weather_name");
		String Temp = intent.getStringExtra("Temp");
		String Humidity = intent.getStringExtra("Humidity");
		String Wind = intent.getStringExtra("Wind");
		String CityName = intent.getStringExtra("CityName");
		Log.d("test", "Temp1 =" + Temp);
		LogUtil.debug("test", "Weather_name =" + Weather_name + ",Temp=" + Temp);
		// Clearing first keeps the list at exactly three entries after each broadcast.
		if (fragment.noticeList != null && fragment.noticeList.size() > 0) {
			fragment.noticeList.clear();
		}
		// For Temp "25" and Humidity "60" the lines end in 25° and 60%; a missing extra is null
		// and is concatenated as the text null.
		fragment.noticeList.add(CityName + "天气：" + "\n" + Weather_name + " "
				+ Temp + "°");
		fragment.noticeList.add("湿度：" + "\n" + Humidity + "%");
		fragment.noticeList.add("风向：" + "\n" + Wind);
		fragment.showWeather(Weather_name);
	}
}
