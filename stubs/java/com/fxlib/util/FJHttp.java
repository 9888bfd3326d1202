// Small working replacement of the payment maker's utility library (com.fxlib): not the real one. See README.
package com.fxlib.util;

import com.obtalor.gamecenter.sdk.offline.utils.HttpClientUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

public class FJHttp {

	/** Posts the params as a form through the SDK's HttpClientUtil (the payment code asks for "post" only). */
	public static String request(String url, HashMap<String, String> params, String method) throws Exception {
		List<BasicNameValuePair> form = new ArrayList<BasicNameValuePair>();
		for (Map.Entry<String, String> param : params.entrySet()) {
			form.add(new BasicNameValuePair(param.getKey(), param.getValue()));
		}
		return HttpClientUtil.postString(url, form);
	}
}
