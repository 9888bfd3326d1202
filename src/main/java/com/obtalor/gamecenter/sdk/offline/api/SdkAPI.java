/*
 * Entry point the game calls at start-up. init stores the Activity, the app id and two preference
 * files, counts the start, and keeps a per-install uid and token. getPacksList then fetches the
 * packs list on a worker thread and passes it to Unity. On the first fetch in a process, the
 * reply's param object sets the static show flags, and the thread posts the matching OuyaUDialog
 * prompts to the UI thread. init must come first, because the thread, BaseNet and the dialogs all
 * read the statics it sets.
 */
package com.obtalor.gamecenter.sdk.offline.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.obtalor.gamecenter.sdk.offline.Global;
import com.obtalor.gamecenter.sdk.offline.biz.PlaneBiz;
import com.obtalor.gamecenter.sdk.offline.biz.PreventAddiction;
import com.obtalor.gamecenter.sdk.offline.config.Constants;
import com.obtalor.gamecenter.sdk.offline.utils.Log;
import com.obtalor.gamecenter.sdk.offline.utils.Utils;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/** 游戏(Unity)调用的SDK入口 */
public class SdkAPI {

	/** 服务器返回的礼包列表 */
	public static String PacklistString;
	/**
	 * Per-process guard: the first run of the thread sets it before parsing. Later fetches
	 * therefore only forward the list and never re-show prompts, even if that first parse failed.
	 */
	public static boolean isfirstgetPacklist = false;
	/** 服务器的开关: 是否显示用户协议, 实名认证(isshowcha为2时必须认证), 防沉迷, 感谢支持, 低内存提示 */
	public static boolean showAgreement = false;
	public static boolean showCertification = false;
	/**
	 * Within SdkAPI it is only ever set to 2, when the server demands certification. OuyaUDialog
	 * reads it to make the dialog impossible to skip.
	 */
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
		// StartupTimes is 1 on the first start and keeps growing across processes; the
		// commentCount rule compares against it.
		pre.edit().putInt("StartupTimes", pre.getInt("StartupTimes", 0) + 1).commit();
		// Each id is drawn separately under its own key, so uid and token are independent values
		// that stay fixed while the preferences last.
		mUid = keptId(Constants.SP_LOGIN_RECORD);
		mToken = keptId(Constants.SP_TOKEN_RECORD);
	}

	/** 启动时在子线程获取礼包列表, 发给Unity的callback方法, 并按服务器的开关显示提示 */
	public static void getPacksList(String callback) {
		new PacksListThread(callback).start();
	}

	/** 本次安装的id, 第一次时生成 (代替登录) */
	private static String keptId(String key) {
		// Generates a random UUID only when the key is absent and stores it at once. Dropping the
		// 4 dashes from the 36-character form leaves 32 hex characters. It needs pre, so it only
		// works inside init after pre is assigned.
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

	/** 获取礼包列表的线程 */
	private static class PacksListThread extends Thread {
	  private final String callback;
	  
	   PacksListThread(String callback) {
	    this.callback = callback;
	  }
	  
	  public void run() {
	    // The network call blocks, which is why it runs on this thread. A null result skips the
	    // Unity message but still enters the first-run block below.
	    SdkAPI.PacklistString = new PlaneBiz(Global.gameContext).getPacksList();
	    Log.i("SdkAPI", "PacklistString:" + SdkAPI.PacklistString);
	    if (this.callback != null && SdkAPI.PacklistString != null)
	      SingleAPI.sendMessageToUnity(this.callback, SdkAPI.PacklistString); 
	    if (!SdkAPI.isfirstgetPacklist) {
	      SdkAPI.isfirstgetPacklist = true;
	      try {
	        // A null or non-JSON reply throws here. The catch below swallows it and leaves every
	        // flag at its earlier value, and the prompt checks after it still run.
	        JSONObject json = new JSONObject(SdkAPI.PacklistString);
	        if (json == null)
	          return; 
	        // Status 1 drops the kept order info from order_info_file; any other status keeps it
	        // for the next fetch.
	        if (json.optInt("status", 0) == 1)
	          Utils.clearOrderInfo(SdkAPI.getContext()); 
	        if (json.has("param")) {
	          JSONObject param = json.optJSONObject("param");
	          if (param != null) {
	            // Each key changes its flag only when present, so an absent key keeps the earlier
	            // value, which is false in a fresh process.
	            if (param.has("showAgreement")) {
	              String showUserAgree = param.getString("showAgreement");
	              if ("1".equals(showUserAgree)) {
	                SdkAPI.showAgreement = true;
	              } else {
	                SdkAPI.showAgreement = false;
	              } 
	            } 
	            if (param.has("showCertification")) {
	              String showIdentify = param.getString("showCertification");
	              // "2" makes certification mandatory through isshowcha, "1" makes it optional,
	              // and any other value turns it off.
	              if ("2".equals(showIdentify)) {
	                SdkAPI.showCertification = true;
	                SdkAPI.isshowcha = 2;
	              } else if ("1".equals(showIdentify)) {
	                SdkAPI.showCertification = true;
	              } else {
	                SdkAPI.showCertification = false;
	              } 
	            } 
	            if (param.has("PreventAddiction")) {
	              String preventAddiction = param.getString("PreventAddiction");
	              Log.d("SdkAPI", "PreventAddiction:" + preventAddiction);
	              // Any value other than "0" is saved as the reminder time in minutes and parsed
	              // with Integer.parseInt below; for example "2" gives a reminder after 2 minutes.
	              if ("0".equals(preventAddiction)) {
	                SdkAPI.showPreventAddiction = false;
	                SdkAPI.mPrefer.edit().putString("serverPreventAddiction", "0").commit();
	              } else {
	                SdkAPI.mPrefer.edit().putString("serverPreventAddiction", preventAddiction).commit();
	                SdkAPI.showPreventAddiction = true;
	              } 
	            } 
	            if (param.has("commentCount")) {
	              String count = param.getString("commentCount");
	              // The default of 1 applies only if init never counted a start.
	              int startupTimes = SdkAPI.pre.getInt("StartupTimes", 1);
	              Log.d("Unity", count + " , " + startupTimes);
	              // commentCount lists start numbers separated by "_". With "2_5" the thanks
	              // dialog is due on the 2nd and 5th start, matched by comparing strings.
	              String[] arr = count.split("_");
	              if (arr.length > 0) {
	                List<String> strlist = Arrays.asList(arr);
	                if (strlist.contains(String.valueOf(startupTimes))) {
	                  // showtwoTksSuppor is set once the thanks dialog has been posted, which
	                  // limits it to one per process.
	                  if (!SdkAPI.showtwoTksSuppor) {
	                    SdkAPI.showTksSuppor = true;
	                  } else {
	                    SdkAPI.showTksSuppor = false;
	                  } 
	                } else {
	                  SdkAPI.showTksSuppor = false;
	                } 
	              } else {
	                SdkAPI.showTksSuppor = false;
	              } 
	            } 
	          }
	        }
	      } catch (Exception e) {
	        e.printStackTrace();
	      } 
	      if (SdkAPI.showPreventAddiction) {
	        // Reads back the minutes stored by the param branch above, so the timer counts from
	        // this start of the game.
	        int recordingtime = Integer.parseInt(SdkAPI.mPrefer.getString("serverPreventAddiction", "0"));
	        PreventAddiction.initRecordingtime(recordingtime);
	      } 
	      // Prompts only app id 307, and only when total memory is under 1024 MB and the player
	      // has not chosen "don't remind". For example 512 MB qualifies and 2048 MB does not.
	      if (Utils.getTotalMemory(SdkAPI.getContext()) < 1024L && "307".equals(String.valueOf(SdkAPI.getAppId()))) {
	        String userselect = SdkAPI.pre.getString("LowMemory", "0");
	        if ("0".equals(userselect)) {
	          SdkAPI.showLowMemory = true;
	        } else {
	          SdkAPI.showLowMemory = false;
	        } 
	      } else {
	        SdkAPI.showLowMemory = false;
	      } 
	      if (SdkAPI.showLowMemory)
	        ((Activity)SdkAPI.getContext()).runOnUiThread(new Runnable() {
	              public void run() {
	                OuyaUDialog.getLowMemoryDialog(SdkAPI.getContext()).show();
	              }
	            }); 
	      if (SdkAPI.showTksSuppor && !SdkAPI.showtwoTksSuppor) {
	        SdkAPI.showtwoTksSuppor = true;
	        ((Activity)SdkAPI.getContext()).runOnUiThread(new Runnable() {
	              public void run() {
	                OuyaUDialog.getThanksSupportDialog(SdkAPI.getContext()).show();
	              }
	            });
	      } 
	      // An IDString longer than 10 characters means a submit already succeeded, so
	      // certification is skipped.
	      if (SdkAPI.showCertification && SdkAPI.pre.getString("IDString", "0").length() > 10)
	        SdkAPI.showCertification = false; 
	      if (SdkAPI.showAgreement && "1".equals(SdkAPI.pre.getString("hasAgreenString", "0")))
	        SdkAPI.showAgreement = false; 
	      // Certification takes precedence over the agreement. At most one of the two shows per
	      // start, and the agreement waits for a later start.
	      if (SdkAPI.showCertification) {
	        ((Activity)SdkAPI.getContext()).runOnUiThread(new Runnable() {
	              public void run() {
	                OuyaUDialog.getCertidodDialog(SdkAPI.getContext()).show();
	              }
	            });
	      } else if (SdkAPI.showAgreement) {
	        ((Activity)SdkAPI.getContext()).runOnUiThread(new Runnable() {
	              public void run() {
	                OuyaUDialog.getAgreeMentDialog(SdkAPI.getContext()).show();
	              }
	            });
	      } 
	    } 
	  }
	}
}
