// Stand-in for the payment maker's utility library (com.fxlib): not the real one. See README.
package com.fxlib.util.android;

import android.content.Context;

import org.json.JSONObject;

public class FAJson extends JSONObject {

	public FAJson(Context context, String assetPath) {
	}
}
