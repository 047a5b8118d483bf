package com.obvizo.v2.core.data.links;

import com.obvizo.v2.data.SettingsFile;

public class GBLinksManager {

	/** The backend's base URL from the settings, with no trailing slash. */
	public static String getAppBaseURL() {
		// Example: "a/b//" gives "a/b". Any number of trailing slashes is removed.
		return SettingsFile.root().optString("appBaseUrl").replaceAll("/+$", "");
	}
}
