/*
 * Stand-in for the Getui push SDK's PushManager. A push service can't be had here: this keeps the
 * on/off state the app asks about, and on starting hands the app's push receiver (the one the
 * manifest registers for "com.igexin.sdk.action.<package>") the device's client id under the
 * extra "clientid", the way the receiver reads it. No message ever arrives from outside.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PushManager {

	private static final String PREFS = "push_standin";
	private static final String KEY_TURNED_ON = "turned_on";
	private static final PushManager INSTANCE = new PushManager();

	private boolean initialized;

	public static PushManager getInstance() {
		return INSTANCE;
	}

	public boolean isPushTurnedOn(Context context) {
		return prefs(context).getBoolean(KEY_TURNED_ON, false);
	}

	/** Starts the service; when push is on, the receiver gets the client id. */
	public void initialize(Context context) {
		initialized = true;
		if (isPushTurnedOn(context)) {
			sendClientId(context);
		}
	}

	/** Turns push on; a started service that was off hands the receiver the client id. */
	public void turnOnPush(Context context) {
		boolean wasOn = isPushTurnedOn(context);
		prefs(context).edit().putBoolean(KEY_TURNED_ON, true).commit();
		if (!wasOn && initialized) {
			sendClientId(context);
		}
	}

	public void turnOffPush(Context context) {
		prefs(context).edit().putBoolean(KEY_TURNED_ON, false).commit();
	}

	/** Receipt of a message; accepted while push is on and the message is named. */
	public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
		// Nothing is sent here; the Getui SDK reports the feedback to its service.
		return isPushTurnedOn(context) && taskId != null && messageId != null;
	}

	private static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	private static void sendClientId(Context context) {
		String packageName = context.getPackageName();
		Intent intent = new Intent("com.igexin.sdk.action." + packageName);
		intent.setPackage(packageName);
		intent.putExtra("clientid", clientId(context));
		context.sendBroadcast(intent);
	}

	/** 32 hex digits, fixed for this device and app. */
	private static String clientId(Context context) {
		String device = Settings.Secure.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		if (device == null) {
			device = Build.FINGERPRINT;
		}
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(
					(device + "/" + context.getPackageName()).getBytes("UTF-8"));
			StringBuilder id = new StringBuilder();
			for (byte value : digest) {
				id.append(String.format("%02x", value & 0xff));
			}
			return id.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
