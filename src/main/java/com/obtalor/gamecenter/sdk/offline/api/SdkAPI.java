package com.obtalor.gamecenter.sdk.offline.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.config.Constants;

import java.util.UUID;

/** 游戏(Unity)调用的SDK入口 */
public class SdkAPI {

	/** 服务器返回的礼包列表 */
	public static String PacklistString;
	public static boolean isfirstgetPacklist = false;
	/** 服务器的开关: 是否显示用户协议, 实名认证(isshowcha为2时必须认证), 防沉迷, 感谢支持, 低内存提示 */
	public static boolean showAgreement = false;
	public static boolean showCertification = false;
	public static int isshowcha = 0;
	public static boolean showPreventAddiction = false;
	public static boolean showTksSuppor = false;
	public static boolean showtwoTksSuppor = false;
	public static boolean showLowMemory = false;
	/** 服务器配置 */
	public static SharedPreferences mPrefer;
	/** 用户的选择和启动次数 */
	public static SharedPreferences pre;

	private static Context mContext;
	private static int mAppId;
	private static String mUid;
	private static String mToken;

	/** 游戏启动时在Activity中调用 */
	public static void init(Activity activity, int appId) {
		mContext = activity;
		mAppId = appId;
		Global.gameContext = activity;
		mPrefer = activity.getSharedPreferences(Constants.SP_BASE_CONFIG, Context.MODE_PRIVATE);
		pre = activity.getSharedPreferences(Constants.SP_VARIABLE, Context.MODE_PRIVATE);
		pre.edit().putInt("StartupTimes", pre.getInt("StartupTimes", 0) + 1).commit();
		mUid = keptId(Constants.SP_LOGIN_RECORD);
		mToken = keptId(Constants.SP_TOKEN_RECORD);
	}

	/** 启动时在子线程获取礼包列表, 发给Unity的callback方法, 并按服务器的开关显示提示 */
	public static void getPacksList(String callback) {
		new SdkAPI$5(callback).start();
	}

	/** 本次安装的id, 第一次时生成 (代替登录) */
	private static String keptId(String key) {
		String id = pre.getString(key, null);
		if (id == null) {
			id = UUID.randomUUID().toString().replace("-", "");
			pre.edit().putString(key, id).commit();
		}
		return id;
	}

	public static Context getContext() {
		return mContext;
	}

	public static int getAppId() {
		return mAppId;
	}

	public static String getUid() {
		return mUid;
	}

	public static String getToken() {
		return mToken;
	}
}
