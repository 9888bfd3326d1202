/*
 * Schedules a single rest reminder on the main looper once the server's minute count has passed.
 */
package com.obtalor.gamecenter.sdk.offline.biz;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;

/** 防沉迷 */
public class PreventAddiction {

	/** 从现在起计时, 游戏时间到了服务器给的分钟数时提醒玩家 */
	public static void initRecordingtime(int minutes) {
		// The delay is minutes × 60 × 1000 ms, so 2 gives 120000 ms. The dialog uses SdkAPI's
		// Context, which must be an Activity to show it.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			public void run() {
				new AlertDialog.Builder(SdkAPI.getContext()).setTitle("防沉迷提示")
						.setMessage("您已游戏" + minutes + "分钟, 请注意休息")
						.setPositiveButton("知道了", null).show();
			}
		}, minutes * 60 * 1000L);
	}
}
