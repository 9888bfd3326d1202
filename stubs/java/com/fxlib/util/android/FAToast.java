// Stand-in for the payment maker's utility library (com.fxlib): not the real one. See README.
package com.fxlib.util.android;

import android.content.Context;

public class FAToast {

	public static void show(Context context, String text) {
	}
}
