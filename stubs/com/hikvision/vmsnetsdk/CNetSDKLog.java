/*
 * Stand-in for the Hikvision VMS net SDK's log: writes to the Android log.
 */
package com.hikvision.vmsnetsdk;

import android.util.Log;

public class CNetSDKLog {

	public static void d(String tag, String message) {
		Log.d(tag, message);
	}

	public static void e(String tag, String message) {
		Log.e(tag, message);
	}
}
