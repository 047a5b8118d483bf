package com.obvizo.v2.core.data.languages;

import com.obvizo.v2.data.SettingsFile;

/**
 * The app's texts, from the languages part of the settings file.
 */
public class Languages {

	public static String getSearchSomething() {
		return text("searchSomething");
	}

	/** The no-results text, with the keyword in place of its %s. */
	public static String getSearchNoResults(String keyword) {
		// Every %s is replaced. A null keyword counts as empty.
		return text("searchNoResults").replace("%s", keyword == null ? "" : keyword);
	}

	public static String getNewsletterSubscriptionFailed() {
		return text("newsletterSubscriptionFailed");
	}

	public static String getNewsletterAlreadySubscribed() {
		return text("newsletterAlreadySubscribed");
	}

	public static String getNewsletterSubscriptionSuccess() {
		return text("newsletterSubscriptionSuccess");
	}

	public static String getYourEmailIsInvalid() {
		return text("yourEmailIsInvalid");
	}

	private static String text(String key) {
		// A missing key gives an empty string.
		return SettingsFile.root().optJSONObject("languages").optString(key);
	}
}
