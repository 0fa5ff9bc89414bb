/*
 * Stand-in for the Baidu location SDK's LocationClient. Location is a device and a service that
 * can't be had here: once started, the client reports to its listeners, on the main looper, a
 * network fix (type 161) whose city is the system property "jianantong.location.city" (default
 * "北京市"; an empty value gives a fix without a city). It reports again every scan span until
 * stopped, or once when the span is below 1000 ms.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private static final String CITY_PROPERTY = "jianantong.location.city";
	private static final String DEFAULT_CITY = "北京市";
	private static final int NETWORK_FIX = 161;
	private static final int MIN_REPEAT_SPAN = 1000;

	private final LocationClientOption option;
	private final Handler handler;
	private final Runnable reporter = new LocationReportRunnable(this);
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context, LocationClientOption option) {
		this.option = option;
		this.handler = new Handler(context.getMainLooper());
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		if (!started) {
			started = true;
			handler.post(reporter);
		}
	}

	public void stop() {
		started = false;
		handler.removeCallbacks(reporter);
	}

	public boolean isStarted() {
		return started;
	}

	void report() {
		if (!started) {
			return;
		}
		String city = option.needAddress ? System.getProperty(CITY_PROPERTY, DEFAULT_CITY) : null;
		// Every report here is a network fix; the Baidu SDK also reports GPS fixes and failure
		// codes.
		BDLocation location = new BDLocation(city, NETWORK_FIX);
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(location);
		}
		if (started && option.scanSpan >= MIN_REPEAT_SPAN) {
			handler.postDelayed(reporter, option.scanSpan);
		}
	}
}
