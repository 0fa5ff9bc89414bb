/*
 * Stand-in for the scanner library's inactivity timer: when the scanner has found nothing for
 * five minutes it closes the camera. a() marks activity and starts the five minutes anew; b()
 * shuts the timer down.
 */
package com.zbar.lib.b;

import android.app.Activity;
import android.os.Handler;

import com.zbar.lib.a.c;

public class f implements Runnable {

	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

	private final Handler handler;

	public f(Activity activity) {
		// The library's timer finishes the activity when the time runs out. This one only closes
		// the camera.
		handler = new Handler(activity.getMainLooper());
		a();
	}

	public void a() {
		handler.removeCallbacks(this);
		handler.postDelayed(this, INACTIVITY_DELAY_MS);
	}

	public void b() {
		handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		c camera = c.a();
		if (camera != null) {
			camera.c();
		}
	}
}
