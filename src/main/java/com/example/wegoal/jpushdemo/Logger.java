/*
 * Static wrappers that forward a tag and message to the matching android.util.Log level, gated by
 * the constant LOG_ENABLE, which is true, so each call reaches Log.
 */
package com.example.wegoal.jpushdemo;

import android.util.Log;

/**
 * JPush 调试日志输出类
 */
public class Logger {
	private final static boolean LOG_ENABLE = true;

	public static void i(String TAG, String MSG) {
		if (LOG_ENABLE)
			Log.i(TAG, MSG);
	}

	public static void v(String TAG, String MSG) {
		if (LOG_ENABLE)
			Log.v(TAG, MSG);
	}

	public static void d(String TAG, String MSG) {
		if (LOG_ENABLE)
			Log.d(TAG, MSG);
	}

	public static void w(String TAG, String MSG) {
		if (LOG_ENABLE)
			Log.w(TAG, MSG);
	}

	public static void e(String TAG, String MSG) {
		if (LOG_ENABLE)
			Log.e(TAG, MSG);
	}

}
