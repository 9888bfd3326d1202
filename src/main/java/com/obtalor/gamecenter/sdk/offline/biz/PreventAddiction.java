package com.obtalor.gamecenter.sdk.offline.biz;

/** 防沉迷 */
public class PreventAddiction {

	public static void initRecordingtime(int minutes) {
	}
}
