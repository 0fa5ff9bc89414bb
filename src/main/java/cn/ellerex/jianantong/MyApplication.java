/*
 * Application subclass holding process-wide static state: the instance, its application context,
 * the screen size in pixels, a city name, a map of WeatherInfo by string key and a Handler for
 * posting HomePageBroadcastSender. onCreate fills these in, installs a CrashHandler and writes
 * default new-message notification preferences when the first-install flag is false. Other classes
 * read the statics directly, so they hold zero or null until onCreate has run.
 */
package cn.ellerex.jianantong;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import cn.ellerex.jianantong.plug_in.weather.bean.WeatherInfo;
import cn.ellerex.jianantong.utils.CrashHandler;
import cn.ellerex.jianantong.utils.SharedPrefs;

import java.util.HashMap;

public class MyApplication extends Application {

	public static HashMap<String, WeatherInfo> weatherInfoMap;

	private static MyApplication instance;
	private static Context appContext;
	private static int screenWidth;
	private static int screenHeight;

	public static MyApplication getInstance() {
		return instance;
	}

	public static String cityName;

	
	public static void setCityName(String cityName) {
		MyApplication.cityName = cityName;
	}

	public static int getScreenWidth() {
		return screenWidth;
	}

	public static int getScreenHeight() {
		return screenHeight;
	}

	public static Context getAppContext() {
		return appContext;
	}
	
	public static String getCityName() {
		return cityName;
	}
	
	
	public static void postMainRunnable() {
		mainHandler.post(new HomePageBroadcastSender());
	}
	
	/**
	 * 新消息提醒 声音和震动默认设置
	 */
	private void initNotificationDefaults() {
		// 初始化首先判断新消息提醒是否设置过
		boolean notfirstInstall = SharedPrefs.getInstance().getBoolean("key_regnotfirstinstallfornewmsgtipset");
		// This method only reads the flag and never sets it, so the three defaults are written
		// again on each start while it stays false.
		if (!notfirstInstall) {
			SharedPrefs.getInstance().put("key_newmsg_isshownoticedetail", true);
			SharedPrefs.getInstance().put("key_newmsg_isopensound", true);
			SharedPrefs.getInstance().put("key_newmsg_isopenvibration", true);
			Log.d("test", "新消息提示音 未设置过，首次初始化");
		} else {
			Log.d("test", "新消息提示音 已设置过，首次初始化");
		}
	}

	/**
	 * 获取屏幕大小
	 */
	public void initScreenSize(){
		WindowManager manage = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display =manage.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm);
		screenWidth = dm.widthPixels;
		// E.g. 1080 by 1920 on a portrait phone; BaseFragmentActivity and MainActivity derive
		// offsets and heights from these.
		screenHeight = dm.heightPixels;	
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		appContext = getApplicationContext();
		// 屏幕大小
		initScreenSize();
		// Recreated empty on each process start, so nothing in it survives a restart.
		weatherInfoMap = new HashMap<String, WeatherInfo>();
		CrashHandler crashHandler = new CrashHandler();
		crashHandler.init(getApplicationContext());
		initNotificationDefaults();
	}

	private static Handler mainHandler;
	static {
		// Created in the static initializer, so it is bound to the looper of whichever thread
		// first loads this class.
		mainHandler = new Handler();
	}

	CrashHandler initializer = new CrashHandler();

}
