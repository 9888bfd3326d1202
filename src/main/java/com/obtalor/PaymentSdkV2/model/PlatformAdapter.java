/*
 * Base for payment channels. init keeps the game's Activity and hands the callback to the
 * subclass's onCreate. startPay keeps the request map and hands over to pay, and subclasses read
 * both back through the getters. init must therefore run before any payment, and each startPay
 * replaces the map that earlier calls saw.
 */
package com.obtalor.PaymentSdkV2.model;

import android.app.Activity;
import android.content.Context;

import com.fxlib.util.android.FAJson;
import com.obtalor.PaymentSdkV2.Logic.PaymentCallback;

import java.util.HashMap;

import org.json.JSONObject;

/** 支付渠道的基类 */
public abstract class PlatformAdapter {

	/** 支付配置: charges.chargePoint_N (goodsName, goodsDescription, goodsPrice, platIndex), is_landscape */
	public static final String PAYMENT_CONFIG = "payment_res/joy_payment.txt";

	private Activity mActivity;
	private HashMap<String, String> mPaymentMap;

	/** 游戏的Activity中调用一次 */
	public void init(Activity activity, PaymentCallback callback) {
		mActivity = activity;
		onCreate(callback);
	}

	/** 支付, paymentMap含GAME_ID, CHANNEL_ID, CHARGE_POINT */
	public void startPay(HashMap<String, String> paymentMap, PaymentCallback callback) {
		// Only the latest map is kept, so two payments started back to back share whatever the
		// second one stored.
		mPaymentMap = paymentMap;
		pay(callback);
	}

	public Activity getActivity() {
		return mActivity;
	}

	public HashMap<String, String> getPaymentMap() {
		return mPaymentMap;
	}

	/**
	 * Builds a new FAJson from the stored Activity on every call and caches nothing, so it only
	 * works after init. getDefaultConfig takes its own Context and needs no init.
	 */
	public JSONObject getPaymentConfig() {
		return new FAJson(mActivity, PAYMENT_CONFIG);
	}

	public String getDefaultConfig(Context context, String key, String defaultValue) {
		return new FAJson(context, PAYMENT_CONFIG).optString(key, defaultValue);
	}

	public abstract void onCreate(PaymentCallback callback);

	protected abstract void pay(PaymentCallback callback);
}
