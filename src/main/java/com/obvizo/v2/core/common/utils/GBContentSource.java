package com.obvizo.v2.core.common.utils;

import android.net.Uri;

import org.json.JSONObject;

/**
 * Where a widget's content comes from, as its settings give it: {"url": "/apiv3/content/?sort={sort}",
 * "sort": "date", "perpage": 0, "geoloc": false}. A per-page value of 0 or less means none.
 */
public class GBContentSource {

	private final String mUrl;
	private final String mSort;
	private final boolean mGeoloc;
	/**
	 * Not final, because setPerpageValue can replace the value from the settings.
	 */
	private int mPerpage;

	public GBContentSource(JSONObject json) {
		mUrl = json.optString("url");
		mSort = json.optString("sort");
		mGeoloc = json.optBoolean("geoloc");
		// Missing keys read as an empty string, false and 0.
		mPerpage = json.optInt("perpage");
	}

	/** The url with {sort} replaced by the sort value and the per-page value added as "perpage". */
	public String getRequestStringWithSortReplacement() {
		String request = mUrl.replace("{sort}", Uri.encode(mSort));
		// Example: "/apiv3/content/?sort={sort}" with sort "date" and 20 gives
		// "/apiv3/content/?sort=date&perpage=20". The perpage parameter is added even when it is
		// 0.
		return request + (request.contains("?") ? "&" : "?") + "perpage=" + mPerpage;
	}

	public boolean useGeoloc() {
		return mGeoloc;
	}

	public boolean hasPerpageValue() {
		return mPerpage > 0;
	}

	public void setPerpageValue(int perpage) {
		mPerpage = perpage;
	}
}
