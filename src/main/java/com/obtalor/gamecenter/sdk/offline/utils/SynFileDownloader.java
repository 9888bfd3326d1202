/*
 * Downloads a URL into a file on the calling thread, creating the directory first.
 */
package com.obtalor.gamecenter.sdk.offline.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** 同步下载文件: GET url, 保存为 dir/fileName */
public class SynFileDownloader {

	private final String mFileName;
	private final String mUrl;
	private final String mDir;

	public SynFileDownloader(String fileName, String url, String dir) {
		mFileName = fileName;
		mUrl = url;
		mDir = dir;
	}

	public void download() throws IOException {
		File dir = new File(mDir);
		// The result of mkdirs is not checked; if the directory is missing, the FileOutputStream
		// constructor throws instead.
		dir.mkdirs();
		HttpURLConnection conn = (HttpURLConnection) new URL(mUrl).openConnection();
		try {
			// The file is created or truncated before the body is read, so a failed request leaves
			// it empty or partly written. copy closes the input stream, and the finally block
			// below closes the output.
			FileOutputStream out = new FileOutputStream(new File(dir, mFileName));
			try {
				HttpClientUtil.copy(conn.getInputStream(), out);
			} finally {
				out.close();
			}
		} finally {
			conn.disconnect();
		}
	}
}
