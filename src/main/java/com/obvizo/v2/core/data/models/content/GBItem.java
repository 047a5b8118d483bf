package com.obvizo.v2.core.data.models.content;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A content item as the server sends it: {"id", "title", "text", and "lat" and "lng" where the
 * item has a place}.
 */
public class GBItem {

	private final String mId;
	private final String mTitle;
	private final String mText;
	private final Double mLatitude;
	private final Double mLongitude;

	public GBItem(String id, String title, String text, Double latitude, Double longitude) {
		mId = id;
		mTitle = title;
		mText = text;
		mLatitude = latitude;
		mLongitude = longitude;
	}

	public static GBItem fromJson(JSONObject json) {
		// Both lat and lng are needed. With only one of them the item has no place.
		boolean located = json.has("lat") && json.has("lng");
		// A lat or lng that is not a number reads as NaN, not null.
		return new GBItem(json.optString("id"), json.optString("title"), json.optString("text"),
				located ? json.optDouble("lat") : null, located ? json.optDouble("lng") : null);
	}

	/** The items of a JSON array; an empty list for null. */
	public static List<GBItem> listFromJson(JSONArray array) {
		List<GBItem> items = new ArrayList<GBItem>();
		for (int i = 0; array != null && i < array.length(); i++) {
			items.add(fromJson(array.optJSONObject(i)));
		}
		return items;
	}

	public String getId() {
		return mId;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getText() {
		return mText;
	}

	public boolean hasCoordinates() {
		// A NaN coordinate still counts as present.
		return mLatitude != null && mLongitude != null;
	}

	public Double getLatitude() {
		return mLatitude;
	}

	public Double getLongitude() {
		return mLongitude;
	}
}
