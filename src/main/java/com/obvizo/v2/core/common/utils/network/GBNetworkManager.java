package com.obvizo.v2.core.common.utils.network;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Plain HTTP requests of text. Calls block: make them off the main thread.
 */
public class GBNetworkManager {

	private static final String TAG = GBNetworkManager.class.getSimpleName();
	private static final int TIMEOUT_MS = 15000;
	private static final GBNetworkManager INSTANCE = new GBNetworkManager();

	public static GBNetworkManager instance() {
		return INSTANCE;
	}

	/**
	 * GET url with the given request headers (null for none). A failed connection gives a result
	 * with status 0.
	 */
	public HttpResult get(String url, Map<String, String> headers) {
		HttpURLConnection connection = null;
		try {
			// A malformed URL throws MalformedURLException, which is an IOException, so it also
			// gives status 0.
			connection = (HttpURLConnection) new URL(url).openConnection();
			// Connecting and each read wait at most 15 s.
			connection.setConnectTimeout(TIMEOUT_MS);
			connection.setReadTimeout(TIMEOUT_MS);
			if (headers != null) {
				for (Map.Entry<String, String> header : headers.entrySet()) {
					connection.setRequestProperty(header.getKey(), header.getValue());
				}
			}
			int status = connection.getResponseCode();
			// From status 400 up, the body comes from the error stream, since getInputStream
			// throws for those codes.
			InputStream body = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
			// A null or unreadable body becomes an empty body, and the status is kept.
			String text = Utils.getTextFromStream(body);
			return new HttpResult(status, text == null ? null : text.getBytes("UTF-8"));
		} catch (IOException e) {
			GBLog.e(TAG, "GET " + url + " failed", e);
			return new HttpResult(0, null);
		} finally {
			if (connection != null) {
				// Runs on every path, after the body has been read.
				connection.disconnect();
			}
		}
	}
}
