package com.obtalor.PaymentSdkV2.model;

import android.app.Activity;
import android.content.Context;

import com.obtalor.PaymentSdkV2.Logic.PaymentCallback;

import java.util.HashMap;

import org.json.JSONObject;

/** 支付渠道的基类 */
public abstract class PlatformAdapter {

	private Activity mActivity;
	private HashMap<String, String> mPaymentMap;

	public Activity getActivity() {
		return mActivity;
	}

	public HashMap<String, String> getPaymentMap() {
		return mPaymentMap;
	}

	public JSONObject getPaymentConfig() {
		return null;
	}

	public String getDefaultConfig(Context context, String key, String defaultValue) {
		return defaultValue;
	}

	public abstract void onCreate(PaymentCallback callback);

	protected abstract void pay(PaymentCallback callback);
}
