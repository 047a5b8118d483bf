package com.obvizo.v2.data;

public class SettingsConstants {

	/**
	 * The LIGHT styles draw an outline in the button colour on no fill; the others fill the
	 * button with it. The style name decides the corners.
	 */
	public enum ButtonStyle {
		/**
		 * The fallback when buttonStyle is absent or unknown.
		 */
		SQUARE,
		ROUNDED,
		SQUARE_ROUNDED,
		SQUARE_LIGHT,
		ROUNDED_LIGHT,
		SQUARE_ROUNDED_LIGHT
	}
}
