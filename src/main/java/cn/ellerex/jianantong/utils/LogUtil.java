package cn.ellerex.jianantong.utils;

import android.util.Log;

import cn.ellerex.jianantong.BuildFlags;

import java.util.Map;

/**
 * 日志工具：调试日志只在调试模式下输出
 */
public class LogUtil {

	public static void debug(String tag, String msg) {
		if (BuildFlags.DEBUG) {
			// Debug output is dropped unless BuildFlags.DEBUG is set. info and error always log.
			Log.d(tag, msg);
		}
	}

	public static void debugWithMap(String tag, String msg, Map<String, String> map) {
		if (BuildFlags.DEBUG) {
			// The map is appended through its toString.
			Log.d(tag, msg + map);
		}
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void errorWithThrowable(String tag, String msg, Throwable e) {
		Log.e(tag, msg, e);
	}
}
