// Billing stand-in for the WeChat-wap billing SDK: not the real one. See README.
package com.xiaomi.gamecenter.wxwap;

public interface PayResultCallback {

	void onSuccess(String cpOrderId);

	void onError(int errCode, String msg);
}
