package com.obtalor.gamecenter.sdk.offline.api;

import android.app.Dialog;
import android.content.Context;

/** 启动时的提示框 */
public class OuyaUDialog {

	public static Dialog getLowMemoryDialog(Context context) {
		return null;
	}

	public static Dialog getThanksSupportDialog(Context context) {
		return null;
	}

	public static Dialog getCertidodDialog(Context context) {
		return null;
	}

	public static Dialog getAgreeMentDialog(Context context) {
		return null;
	}
}
