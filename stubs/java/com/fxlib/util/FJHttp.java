// Stand-in for the payment maker's utility library (com.fxlib): not the real one. See README.
package com.fxlib.util;

import java.util.HashMap;

public class FJHttp {

	public static String request(String url, HashMap<String, String> params, String method) throws Exception {
		throw new UnsupportedOperationException("FJHttp.request");
	}
}
