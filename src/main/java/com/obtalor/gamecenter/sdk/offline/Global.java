package com.obtalor.gamecenter.sdk.offline;

import android.content.Context;

/** 全局变量 */
public class Global {

	/** 游戏的Context, SdkAPI初始化时设置 */
	public static Context gameContext;
}
