/*
 * Holds one process-wide debug switch, a mutable static that starts off.
 */
package com.obtalor.PaymentSdkV2.Log;

public class FALog {

	/** 调试模式: 支付时使用固定的uid */
	public static boolean DEBUG = false;
}
