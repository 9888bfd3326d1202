// Billing stand-in for the WeChat-wap billing SDK: not the real one. It logs (tag "HyWxWapPay") what it
// is handed and answers unpaid (onError); only a test's own call to setPaysForTest(true) makes it pay. See README.
package com.xiaomi.gamecenter.wxwap;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.xiaomi.gamecenter.wxwap.purchase.RepeatPurchase;

public class HyWxWapPay {

	private static final HyWxWapPay INSTANCE = new HyWxWapPay();
	private static boolean paysForTest = false;

	public static void init(Context context, String appId, String appKey) {
		Log.i("HyWxWapPay", "init appId=" + appId + " appKey=" + appKey);
	}

	public static HyWxWapPay getInstance() {
		return INSTANCE;
	}

	/** For tests only. */
	public static void setPaysForTest(boolean pays) {
		paysForTest = pays;
	}

	public void pay(Activity activity, RepeatPurchase purchase, PayResultCallback callback) {
		Log.i("HyWxWapPay", "pay " + purchase);
		if (paysForTest) {
			callback.onSuccess(purchase.getCpOrderId());
		} else {
			callback.onError(-1, "unpaid");
		}
	}
}
