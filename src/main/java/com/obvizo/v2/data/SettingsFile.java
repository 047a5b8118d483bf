package com.obvizo.v2.data;

import android.content.Context;
import android.graphics.Color;

import com.obvizo.v2.core.common.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * The one reader of the settings file (assets/settings.json), which every settings class reads
 * its values from. The file is read once, by init at start.
 */
public final class SettingsFile {

	public static final String FILE_NAME = "settings.json";

	/**
	 * Empty until init runs, so earlier lookups return their defaults instead of failing.
	 */
	private static JSONObject sRoot = new JSONObject();

	private SettingsFile() {
	}

	public static synchronized void init(Context context) {
		try {
			sRoot = new JSONObject(Utils.getTextFromStream(context.getAssets().open(FILE_NAME)));
		} catch (IOException | JSONException e) {
			// A missing or malformed file stops the start rather than running on defaults.
			throw new IllegalStateException("Unreadable settings file " + FILE_NAME, e);
		}
	}

	public static JSONObject root() {
		return sRoot;
	}

	/**
	 * The object stored under group (sections, widgets...) for one id; an empty object when the
	 * file has none, so that every getter falls back to its default.
	 */
	public static JSONObject entry(String group, String id) {
		JSONObject groupObject = sRoot.optJSONObject(group);
		// A missing group, a null id or a missing id all give the empty object.
		JSONObject entry = (groupObject == null || id == null) ? null : groupObject.optJSONObject(id);
		// The empty object is new on each call, so anything written into it is not kept.
		return entry == null ? new JSONObject() : entry;
	}

	/** A colour written as #RRGGBB or #AARRGGBB; 0 (transparent) when absent or unreadable. */
	public static int getColor(JSONObject object, String key) {
		String value = object.optString(key, "");
		try {
			// parseColor also takes colour names; anything else throws and gives 0. "#80FF0000"
			// gives half-transparent red, 0x80FF0000, while an explicit "#00000000" can't be told
			// from an absent key.
			return value.isEmpty() ? 0 : Color.parseColor(value);
		} catch (IllegalArgumentException e) {
			return 0;
		}
	}
}
