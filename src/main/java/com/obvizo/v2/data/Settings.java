/*
 * Reads typed values from the settings JSON that SettingsFile holds: the button style from the
 * root object, and section colours from the object stored under "sections" for one section id.
 * Each getter falls back to a default instead of throwing.
 */
package com.obvizo.v2.data;

/**
 * App-wide and per-section settings, read from the settings file.
 */
public class Settings {

	private static final String SECTIONS = "sections";

	public static SettingsConstants.ButtonStyle getGbsettingsButtonstyle() {
		try {
			// optString gives "" for a missing key, so a missing or misspelt style makes valueOf
			// throw and yields SQUARE. Names must match the enum exactly, case included.
			return SettingsConstants.ButtonStyle.valueOf(SettingsFile.root().optString("buttonStyle"));
		} catch (IllegalArgumentException e) {
			return SettingsConstants.ButtonStyle.SQUARE;
		}
	}

	public static int getGbsettingsSectionsListbackgroundcolor(String sectionId) {
		return sectionColor(sectionId, "listBackgroundColor");
	}

	public static int getGbsettingsSectionsEmptyscreenIconcolor(String sectionId) {
		return sectionColor(sectionId, "emptyScreenIconColor");
	}

	public static int getGbsettingsSectionsEmptyscreenTextcolor(String sectionId) {
		return sectionColor(sectionId, "emptyScreenTextColor");
	}

	public static int getGbsettingsSectionsMapbuttonbackgroundcolor(String sectionId) {
		return sectionColor(sectionId, "mapButtonBackgroundColor");
	}

	public static int getGbsettingsSectionsMapbuttoniconcolor(String sectionId) {
		return sectionColor(sectionId, "mapButtonIconColor");
	}

	private static int sectionColor(String sectionId, String key) {
		// An unknown or null section id gets an empty object from entry, so every colour getter
		// then returns 0, which is transparent.
		return SettingsFile.getColor(SettingsFile.entry(SECTIONS, sectionId), key);
	}
}
