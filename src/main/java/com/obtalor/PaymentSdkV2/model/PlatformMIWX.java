/*
 * Connects the game's payment flow to HyWxWapPay. The static onCreateOfApplication reads the app
 * id and key from a bundled JSON file and initializes the library. onCreate creates the worker
 * pool. pay checks the network, then on a pool thread resolves the charge point, posts an order
 * request and hands the returned order id to HyWxWapPay. Every outcome reaches the PaymentCallback
 * as 100 for success or 101 for failure. onCreate must run before pay, or mThreadPool is still
 * null when pay uses it.
 */
package com.obtalor.PaymentSdkV2.model;

import android.content.Context;
import android.util.Log;

import com.fxlib.util.FJHttp;
import com.fxlib.util.android.FAJson;
import com.fxlib.util.android.FAToast;
import com.fxlib.util.android.FAUtil;
import com.obtalor.PaymentSdkV2.Log.FALog;
import com.obtalor.PaymentSdkV2.Logic.PaymentCallback;
import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.xiaomi.gamecenter.wxwap.HyWxWapPay;
import com.xiaomi.gamecenter.wxwap.PayResultCallback;
import com.xiaomi.gamecenter.wxwap.purchase.RepeatPurchase;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class PlatformMIWX extends PlatformAdapter {

	private ExecutorService mThreadPool;

	private PaymentCallback mPayCallback = null;
	private static String mAppID;
	private static String mAppKey;

	/**
	 * Keeps the id and key in statics and initializes the library, so it must run at application
	 * startup before any HyWxWapPay.getInstance() call in pay.
	 */
	public static void onCreateOfApplication(Context c){
		FAJson config = new FAJson(c, "payment_res/joy_payment_miwx.txt");
		mAppID = config.optString("miwxConfig.appId");
		mAppKey = config.optString("miwxConfig.appKey");
		HyWxWapPay.init(c, mAppID, mAppKey);
	}

	public static void attachBaseContextOfApplication(Context c){

	}

	@Override
	public void onCreate(PaymentCallback callback) {
		getDefaultConfig(getActivity(), "is_landscape", "false");
		// A cached pool starts threads on demand and reuses idle ones; each pay call submits
		// exactly one task.
		mThreadPool = Executors.newCachedThreadPool();

	}

	@Override
	protected void pay(final PaymentCallback callback) {
		this.mPayCallback = callback;

		// Fails on the calling thread before any work is queued, reporting code 101.
		if (!FAUtil.isNetworkAvailable(getActivity())) {
			FAToast.show(getActivity(), "网络不可用  请打开网络");callback.onCallback(101, "网络不可用", null);
			return;
		}
		mThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				try {
					String game_id =  getPaymentMap().get("GAME_ID");
					String channel_id = getPaymentMap().get("CHANNEL_ID");
					// The uid stays "11111" in debug builds and also when SdkAPI.getUid throws, so
					// the order request always carries a uid.
					String uid = "11111";
					try {
						if(FALog.DEBUG) {
							uid = "11111";
						} else {
							uid = SdkAPI.getUid();
						}
					} catch (Exception e) {
						uid = "11111";
						e.printStackTrace();
					}
					String point = getPaymentMap().get("CHARGE_POINT");
					JSONObject payConfig = getPaymentConfig();
					// The key is built from the charge point, e.g. CHARGE_POINT "3" reads
					// "charges.chargePoint_3"; if it is absent, data is null and the next line
					// throws into the outer catch, giving 101.
					JSONObject data = payConfig.optJSONObject("charges.chargePoint_"+point);
					String goodsName = data.optString("goodsName");
					String goodsDescription = data.optString("goodsDescription");
					String goodsPrice = data.optString("goodsPrice");
					String goodsId = data.optString("platIndex");

					// optString yields "" for a missing platIndex, so the empty check also covers
					// an absent key; the flow stops before any network call.
					if("".equals(goodsId) || goodsId==null){
						FAToast.show(getActivity(), "支付失败");
						callback.onCallback(101, "支付参数为null", null);
						return;
					}

					HashMap<String,String> map=new HashMap<String,String>();
					map.put("game_id", game_id);
					map.put("channel_id", channel_id);
					map.put("product_id", point);
					map.put("body", goodsName);
					map.put("uid", uid);
					// A blocking POST on the worker thread; a reply that is not JSON or lacks
					// status throws into the outer catch.
					String resp = FJHttp.request("http://netuser.vendor.example/single_miwx/order", map,"post"); //发送POST请求
					Log.e("Payment", "resp:" + resp);
					JSONObject respObj = new JSONObject(resp);
					int status = respObj.getInt("status");
					// Only status 1 goes on to the purchase; any other status ends the task
					// without calling the callback.
					if(status==1){
						String orderId = respObj.getString("order_id");
						RepeatPurchase repeatPurchase = new RepeatPurchase();
						repeatPurchase.setCpOrderId(orderId);
						repeatPurchase.setChargeCode(goodsId);//计费点
						repeatPurchase.setAmout("1");//购买次数
						// The library's result is mapped onto the callback, e.g. errCode 5 with
						// msg "x" gives 101 "支付失败5x".
						HyWxWapPay.getInstance().pay(getActivity(), repeatPurchase, new PayResultCallback() {
							@Override
							public void onSuccess(String cpOrderId) {
								FAToast.show(getActivity(), "支付成功");
								callback.onCallback(100, "支付成功", null);
							}

							@Override
							public void onError(int errCode, String msg) {
								FAToast.show(getActivity(), "支付失败");
								callback.onCallback(101, "支付失败"+errCode+msg, null);
							}
						});
					}
				} catch (Exception e) {
					// Any exception from config lookup, HTTP or JSON parsing collapses into one
					// 101 result.
					e.printStackTrace();
					FAToast.show(getActivity(), "支付失败");
					callback.onCallback(101, "支付失败warn", null);
				}
			}
		});
	}
}
