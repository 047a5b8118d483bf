package com.obvizo.v2.core.data.models.settings;

import com.obvizo.v2.data.SettingsFile;

import org.json.JSONObject;

/**
 * A font from the settings: {"color": "#RRGGBB", "size": sp, "urlFont": asset path}.
 */
public class GBSettingsFont {

	private final int mColor;
	private final int mSize;
	private final String mUrlFont;

	public GBSettingsFont(int color, int size, String urlFont) {
		mColor = color;
		mSize = size;
		mUrlFont = urlFont;
	}

	/** Null when the settings hold no such font. */
	public static GBSettingsFont fromJson(JSONObject json) {
		// Missing keys give size 0 and an empty urlFont.
		return json == null ? null : new GBSettingsFont(SettingsFile.getColor(json, "color"), json.optInt("size"), json.optString("urlFont"));
	}

	public int getColor() {
		return mColor;
	}

	/** The text size in sp; zero or less keeps the view's size. */
	public int getSize() {
		return mSize;
	}

	public String getUrlFont() {
		return mUrlFont;
	}
}
