package com.calnolor.peoplevideo.utils;

import android.util.Log;

/**
 * 日志工具. Callers often log values that may be null (ids, server fields); a null message is
 * written as "null" instead of making android.util.Log throw.
 */
public class LogUtils {

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}
}
