/*
 * Carries one payment result back to the game as a numeric code, a message and an untyped data
 * object.
 */
package com.obtalor.PaymentSdkV2.Logic;

/** 支付结果: 100成功, 101失败 */
public interface PaymentCallback {

	void onCallback(int code, String message, Object data);
}
