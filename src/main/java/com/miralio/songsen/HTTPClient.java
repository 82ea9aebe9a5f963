package com.miralio.songsen;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Plain GET requests. A URL passed to HtmlUtil.cancelRequest is not fetched once.
 */
public class HTTPClient {

	/** The body as UTF-8 text, or null when the request fails or was cancelled. */
	public static String get(String url) {
		byte[] body = getBytes(url);
		return body == null ? null : new String(body, StandardCharsets.UTF_8);
	}

	public static byte[] getBytes(String url) {
		if (HtmlUtil.getInstance().mCancelList.remove(url))
			return null;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			try {
				InputStream in = conn.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) > 0)
					out.write(buffer, 0, n);
				in.close();
				return out.toByteArray();
			} finally {
				conn.disconnect();
			}
		} catch (IOException e) {
			return null;
		}
	}
}
