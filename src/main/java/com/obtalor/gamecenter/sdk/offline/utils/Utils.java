/*
 * Helpers over the order_info_file preferences, the device's total memory, and a flag for whether
 * the log configuration is present.
 */
package com.obtalor.gamecenter.sdk.offline.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.obtalor.gamecenter.sdk.offline.config.Constants;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

	/** 保存未确认订单信息的配置文件和key */
	private static final String ORDER_INFO_FILE = "order_info_file";
	private static final String ORDER_INFO_KEY = "order_info";

	/** 保存的订单信息, 没有时为null */
	public static JSONObject getOrderInfo(Context context) {
		// Returns null both when nothing is stored and when the stored text is not valid JSON,
		// logging the parse error in the second case.
		String info = context.getSharedPreferences(ORDER_INFO_FILE, Context.MODE_PRIVATE).getString(ORDER_INFO_KEY, "");
		if (TextUtils.isEmpty(info)) {
			return null;
		}
		try {
			return new JSONObject(info);
		} catch (JSONException e) {
			Log.printStackTrace(e);
			return null;
		}
	}

	public static void clearOrderInfo(Context context) {
		// Removes only the order key. SdkAPI's packs-list thread calls this when the server
		// answers with status 1.
		context.getSharedPreferences(ORDER_INFO_FILE, Context.MODE_PRIVATE).edit().remove(ORDER_INFO_KEY).commit();
	}

	/** 总内存(MB) */
	public static long getTotalMemory(Context context) {
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
		// totalMem is in bytes, and dividing twice by 1024 gives whole megabytes, rounded down;
		// for example 2147483648 bytes gives 2048.
		return info.totalMem / 1024 / 1024;
	}

	/** 是否已取得日志配置 */
	public static boolean getFlag() {
		// True when Constants.logInitJson is neither null nor empty.
		return !TextUtils.isEmpty(Constants.logInitJson);
	}
}
