// Small working replacement of the payment maker's utility library (com.fxlib): not the real one. See README.
package com.fxlib.util.android;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/** A JSON asset; opt (and so optString, optJSONObject, ...) follows a dotted path such as "charges.chargePoint_1". */
public class FAJson extends JSONObject {

	public FAJson(Context context, String assetPath) {
		try (InputStream in = context.getAssets().open(assetPath)) {
			JSONObject json = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			for (Iterator<String> keys = json.keys(); keys.hasNext();) {
				String key = keys.next();
				put(key, json.get(key));
			}
		} catch (IOException | JSONException e) {
			Log.e("FAJson", "cannot read " + assetPath, e);
		}
	}

	@Override
	public Object opt(String name) {
		Object value = super.opt(name);
		if (value != null || name == null || !name.contains(".")) {
			return value;
		}
		Object node = this;
		for (String part : name.split("\\.")) {
			if (!(node instanceof JSONObject)) {
				return null;
			}
			node = ((JSONObject) node).opt(part);
		}
		return node;
	}
}
