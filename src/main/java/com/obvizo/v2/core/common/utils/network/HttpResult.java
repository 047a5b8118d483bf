package com.obvizo.v2.core.common.utils.network;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * The answer to one request: its status code (0 when no answer came) and its body.
 */
public class HttpResult {

	private final int mStatusCode;
	private final byte[] mBody;

	public HttpResult(int statusCode, byte[] body) {
		mStatusCode = statusCode;
		// Never null: a missing body is stored as zero bytes.
		mBody = body == null ? new byte[0] : body;
	}

	public int getStatusCode() {
		return mStatusCode;
	}

	public boolean is2XX() {
		return mStatusCode >= 200 && mStatusCode < 300;
	}

	public InputStream getDownloadStream() {
		// Returns a fresh stream on each call, so the body can be read more than once.
		return new ByteArrayInputStream(mBody);
	}
}
