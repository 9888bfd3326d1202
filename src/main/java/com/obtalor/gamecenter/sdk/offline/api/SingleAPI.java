package com.obtalor.gamecenter.sdk.offline.api;

/** 与Unity的通信 */
public class SingleAPI {

	public static void sendMessageToUnity(String callback, String message) {
	}
}
