/*
 * Fetches the packs list through a new PlanNet for each call, blocking the calling thread.
 */
package com.obtalor.gamecenter.sdk.offline.biz;

import android.content.Context;

import com.obtalor.gamecenter.sdk.offline.net.PlanNet;

public class PlaneBiz {

	private final Context mContext;

	public PlaneBiz(Context context) {
		mContext = context;
	}

	/** 获取礼包列表 */
	public String getPacksList() {
		return new PlanNet(mContext).getPacksList();
	}
}
