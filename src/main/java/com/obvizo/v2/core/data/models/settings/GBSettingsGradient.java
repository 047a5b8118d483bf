package com.obvizo.v2.core.data.models.settings;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.obvizo.v2.data.SettingsFile;

import org.json.JSONObject;

/**
 * A two-colour gradient from the settings: {"enabled": true, "startColor": "#..", "endColor":
 * "#..", "horizontal": false}; vertical (top to bottom) unless horizontal.
 */
public class GBSettingsGradient {

	private final boolean mEnabled;
	private final int mStartColor;
	private final int mEndColor;
	private final boolean mHorizontal;

	public GBSettingsGradient(boolean enabled, int startColor, int endColor, boolean horizontal) {
		mEnabled = enabled;
		mStartColor = startColor;
		mEndColor = endColor;
		mHorizontal = horizontal;
	}

	/** Null when the settings hold no such gradient. */
	public static GBSettingsGradient fromJson(JSONObject json) {
		// A missing "enabled" reads false, so createStyledBackground then uses the plain colour.
		return json == null ? null : new GBSettingsGradient(json.optBoolean("enabled"), SettingsFile.getColor(json, "startColor"),
				SettingsFile.getColor(json, "endColor"), json.optBoolean("horizontal"));
	}

	public boolean isEnabled() {
		return mEnabled;
	}

	public Drawable generateDrawable() {
		// Returns a new drawable on each call, so callers can change it freely.
		return new GradientDrawable(mHorizontal ? GradientDrawable.Orientation.LEFT_RIGHT : GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] { mStartColor, mEndColor });
	}

	/** The same gradient as a shader over a w by h area. */
	public LinearGradient getLinearGradient(int w, int h) {
		// Horizontal runs from (0,0) to (w,0), vertical from (0,0) to (0,h). CLAMP repeats the end
		// colours beyond those points.
		return new LinearGradient(0, 0, mHorizontal ? w : 0, mHorizontal ? 0 : h, mStartColor, mEndColor, Shader.TileMode.CLAMP);
	}
}
