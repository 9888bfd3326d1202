/*
 * Wraps android.util.Log. i and d pass the caller's tag through, while stack traces go out at
 * error level under the fixed GameCenterSdk tag.
 */
package com.obtalor.gamecenter.sdk.offline.utils;

/** SDK的日志 */
public class Log {

	private static final String TAG = "GameCenterSdk";

	public static void i(String tag, String msg) {
		android.util.Log.i(tag, msg);
	}

	public static void d(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}

	public static void printStackTrace(Throwable e) {
		android.util.Log.e(TAG, android.util.Log.getStackTraceString(e));
	}
}
