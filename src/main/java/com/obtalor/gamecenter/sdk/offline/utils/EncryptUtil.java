/*
 * Encodes text as Base64 of its UTF-8 bytes on a single line with no breaks; for example "ab"
 * becomes "YWI=".
 */
package com.obtalor.gamecenter.sdk.offline.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** 提交给服务器的数据的编码 (Base64) */
public class EncryptUtil {

	public static String encrypt(String data) {
		return Base64.encodeToString(data.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}
}
