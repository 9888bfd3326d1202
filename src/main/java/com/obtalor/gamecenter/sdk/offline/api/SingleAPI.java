/*
 * Forwards a string to a named method on the Unity object SdkAPI through
 * UnityPlayer.UnitySendMessage.
 */
package com.obtalor.gamecenter.sdk.offline.api;

import com.unity3d.player.UnityPlayer;

/** 与Unity的通信 */
public class SingleAPI {

	/** 接收消息的Unity对象名 */
	public static final String UNITY_OBJECT = "SdkAPI";

	public static void sendMessageToUnity(String callback, String message) {
		UnityPlayer.UnitySendMessage(UNITY_OBJECT, callback, message);
	}
}
