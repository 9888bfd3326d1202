/*
 * Posts form data with HttpURLConnection and reads the whole reply as UTF-8 text. postJSON parses
 * that text, and copy is shared with SynFileDownloader for streaming a body to a file.
 */
package com.obtalor.gamecenter.sdk.offline.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/** 表单POST请求 */
public class HttpClientUtil {

	/** POST参数(可为null)到url, 返回服务器的应答 */
	public static String postString(String url, List<? extends NameValuePair> params) throws IOException {
		// Pairs are URL-encoded and joined with "&", and a null value becomes empty: (a, "x y"),
		// (b, null) gives "a=x+y&b=". A null list posts an empty body.
		StringBuilder form = new StringBuilder();
		if (params != null) {
			for (NameValuePair pair : params) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
			}
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(form.toString().getBytes(StandardCharsets.UTF_8));
			out.close();
			// An HTTP error status makes getInputStream throw an IOException, so callers never see
			// the error body. The finally block releases the connection in every case.
			String content = readAll(conn.getInputStream());
			Log.i("HttpClientUtil", url + " -> " + content);
			return content;
		} finally {
			conn.disconnect();
		}
	}

	/** 同postString, 应答解析为JSONObject */
	public static JSONObject postJSON(String url, List<? extends NameValuePair> params) throws IOException, JSONException {
		return new JSONObject(postString(url, params));
	}

	static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		copy(in, buffer);
		// All bytes are collected before decoding, so a multi-byte character split across reads
		// stays intact.
		return buffer.toString("UTF-8");
	}

	/** 把in全部写入out, 然后关闭in */
	static void copy(InputStream in, OutputStream out) throws IOException {
		try {
			byte[] chunk = new byte[4096];
			int n;
			// read returns -1 only at end of stream. out is left open for the caller to close.
			while ((n = in.read(chunk)) != -1) {
				out.write(chunk, 0, n);
			}
		} finally {
			in.close();
		}
	}
}
