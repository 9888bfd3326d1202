/*
 * Base for request classes. It supplies the parameters every request carries, built fresh on each
 * call from SdkAPI's statics and the stored Context.
 */
package com.obtalor.gamecenter.sdk.offline.net;

import android.content.Context;

import com.obtalor.gamecenter.sdk.offline.api.SdkAPI;
import com.obtalor.gamecenter.sdk.offline.config.Constants;

import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/** 网络请求基类: 每个请求都带的基本参数 */
public class BaseNet {

	protected Context mContext;

	public BaseNet(Context context) {
		mContext = context;
	}

	public ArrayList<BasicNameValuePair> getBasicParams() {
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		// Reads SdkAPI's statics, so before SdkAPI.init the app_id is "0" and the uid is null,
		// which HttpClientUtil posts as an empty value.
		params.add(new BasicNameValuePair("app_id", String.valueOf(SdkAPI.getAppId())));
		params.add(new BasicNameValuePair("uid", SdkAPI.getUid()));
		params.add(new BasicNameValuePair("package_name", mContext.getPackageName()));
		params.add(new BasicNameValuePair("version_code", Constants.VISION_CODE));
		return params;
	}

	/**
	 * The url is ignored, and the result matches the no-argument form.
	 */
	public ArrayList<BasicNameValuePair> getBasicParams(String url) {
		return getBasicParams();
	}
}
