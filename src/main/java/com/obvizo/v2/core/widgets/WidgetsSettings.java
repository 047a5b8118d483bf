/*
 * Reads each widget's settings on demand. Every getter fetches the widget's JSON entry through
 * widget() and takes one key with an opt read, so an absent key gives false, 0, empty text, a null
 * object or the default passed in. Colours go through color(), and margins go through margin(),
 * which builds the key and converts dp to px.
 */
package com.obvizo.v2.core.widgets;

import com.obvizo.v2.core.common.utils.GBContentSource;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;
import com.obvizo.v2.data.SettingsFile;

import org.json.JSONObject;

/**
 * The settings of each widget, from the "widgets" part of the settings file (keyed by widget
 * id). Absent colours are 0 (transparent), absent opacities 1.
 */
public class WidgetsSettings {

	public static boolean getGbsettingsWidgetsHeaderEnabled(String widgetId) {
		return widget(widgetId).optBoolean("headerEnabled");
	}

	public static String getGbsettingsWidgetsHeaderTitle(String widgetId) {
		// optString gives empty text, not null, when the key is absent.
		return widget(widgetId).optString("headerTitle");
	}

	public static int getGbsettingsWidgetsNbitems(String widgetId) {
		// 0 when the key is absent.
		return widget(widgetId).optInt("nbItems");
	}

	/**
	 * The widget's "contentSource"; an empty source when it has none. Sources are set per widget
	 * here, so the parent section is not read.
	 */
	public static GBContentSource getGbsettingsWidgetsContentSourceObject(String widgetId, String parentSectionId) {
		JSONObject source = widget(widgetId).optJSONObject("contentSource");
		// Wraps an empty object instead of passing null, so callers always get a source to read
		// from.
		return new GBContentSource(source == null ? new JSONObject() : source);
	}

	public static boolean getGbsettingsWidgetsNotaggregate(String widgetId) {
		return widget(widgetId).optBoolean("notAggregate");
	}

	public static int getGbsettingsWidgetsTemplate(String widgetId) {
		return widget(widgetId).optInt("template");
	}

	public static int getGbsettingsWidgetsHeaderBackgroundcolor(String widgetId) {
		return color(widgetId, "headerBackgroundColor");
	}

	public static GBSettingsFont getGbsettingsWidgetsHeaderFont(String widgetId) {
		// fromJson receives null when the widget has no "headerFont".
		return GBSettingsFont.fromJson(widget(widgetId).optJSONObject("headerFont"));
	}

	public static GBSettingsFont getGbsettingsWidgetsSubtitlefont(String widgetId) {
		return GBSettingsFont.fromJson(widget(widgetId).optJSONObject("subtitleFont"));
	}

	public static int getGbsettingsWidgetsThumbformat(String widgetId) {
		return widget(widgetId).optInt("thumbFormat");
	}

	public static int getGbsettingsWidgetsBordercolor(String widgetId) {
		return color(widgetId, "borderColor");
	}

	public static int getGbsettingsWidgetsHeaderSeparatortype(String widgetId) {
		return widget(widgetId).optInt("headerSeparatorType");
	}

	public static int getGbsettingsWidgetsHeaderSeparatorcolor(String widgetId) {
		return color(widgetId, "headerSeparatorColor");
	}

	public static int getGbsettingsWidgetsCellbackgroundcolor(String widgetId) {
		return color(widgetId, "cellBackgroundColor");
	}

	public static int getGbsettingsWidgetsWidgetbackgroundcolor(String widgetId) {
		return color(widgetId, "widgetBackgroundColor");
	}

	/** In [0..1]. */
	public static float getGbsettingsWidgetsWidgetbackgroundopacity(String widgetId) {
		return (float) widget(widgetId).optDouble("widgetBackgroundOpacity", 1);
	}

	public static GBSettingsGradient getGbsettingsWidgetsWidgetbackgroundgradient(String widgetId) {
		return GBSettingsGradient.fromJson(widget(widgetId).optJSONObject("widgetBackgroundGradient"));
	}

	/**
	 * The margins are written in dp in the file ("marginLeft", or "headerMarginLeft" for the
	 * header) and returned in px.
	 */
	public static int getGbsettingsWidgetsMarginLeft(String widgetId, boolean header) {
		return margin(widgetId, header, "Left");
	}

	public static int getGbsettingsWidgetsMarginTop(String widgetId, boolean header) {
		return margin(widgetId, header, "Top");
	}

	public static int getGbsettingsWidgetsMarginRight(String widgetId, boolean header) {
		return margin(widgetId, header, "Right");
	}

	public static int getGbsettingsWidgetsMarginBottom(String widgetId, boolean header) {
		return margin(widgetId, header, "Bottom");
	}

	/** LEFT, CENTER or RIGHT; LEFT when absent or unknown. */
	public static WidgetsSettingsConstants.HorizontalAlign getGbsettingsWidgetsHeaderAlign(String widgetId) {
		try {
			// valueOf needs the exact constant name. "center", or an absent key read as empty
			// text, throws and falls back to LEFT.
			return WidgetsSettingsConstants.HorizontalAlign.valueOf(widget(widgetId).optString("headerAlign"));
		} catch (IllegalArgumentException e) {
			return WidgetsSettingsConstants.HorizontalAlign.LEFT;
		}
	}

	public static int getGbsettingsWidgetsActionButtonBackgroundColor(String widgetId) {
		return color(widgetId, "actionButtonBackgroundColor");
	}

	/** In [0..1]. */
	public static float getGbsettingsWidgetsActionButtonBackgroundOpacity(String widgetId) {
		return (float) widget(widgetId).optDouble("actionButtonBackgroundOpacity", 1);
	}

	public static int getGbsettingsWidgetsActionButtonColor(String widgetId) {
		return color(widgetId, "actionButtonColor");
	}

	public static GBSettingsGradient getGbsettingsWidgetsActionbuttonbackgroundcolorgradient(String widgetId) {
		return GBSettingsGradient.fromJson(widget(widgetId).optJSONObject("actionButtonBackgroundGradient"));
	}

	public static String getGbsettingsWidgetsActionButtonText(String widgetId) {
		return widget(widgetId).optString("actionButtonText");
	}

	public static String getGbsettingsWidgetsPlaceholder(String widgetId) {
		return widget(widgetId).optString("placeholder");
	}

	private static JSONObject widget(String widgetId) {
		// Every getter comes through here, so the widget's entry is looked up again on each call.
		return SettingsFile.entry("widgets", widgetId);
	}

	private static int color(String widgetId, String key) {
		// How a colour is parsed, and what an absent key gives, is left to SettingsFile.getColor.
		return SettingsFile.getColor(widget(widgetId), key);
	}

	private static int margin(String widgetId, boolean header, String side) {
		// The key is the prefix plus the side: header true with side "Top" reads
		// "headerMarginTop", and header false reads "marginTop". A missing key counts as 0 dp, and
		// fractional values such as 12.5 stay fractional until the conversion.
		return UiUtils.convertDpToPixel((float) widget(widgetId).optDouble((header ? "headerMargin" : "margin") + side, 0));
	}
}
