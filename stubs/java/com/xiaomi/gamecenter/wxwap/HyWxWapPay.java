// Billing stand-in for the WeChat-wap billing SDK: not the real one, it never pays. See README.
package com.xiaomi.gamecenter.wxwap;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.wxwap.purchase.RepeatPurchase;

public class HyWxWapPay {

	private static final HyWxWapPay INSTANCE = new HyWxWapPay();

	public static void init(Context context, String appId, String appKey) {
	}

	public static HyWxWapPay getInstance() {
		return INSTANCE;
	}

	public void pay(Activity activity, RepeatPurchase purchase, PayResultCallback callback) {
		callback.onError(-1, "unpaid");
	}
}
