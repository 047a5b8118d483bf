/*
 * Thin wrappers that pass tags, messages and throwables straight to Android's Log.
 */
package com.obvizo.v2.core.common.utils;

import android.util.Log;

public class GBLog {

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String tag, String msg, Throwable throwable) {
		Log.e(tag, msg, throwable);
	}
}
