package com.obvizo.v2.core.common.navbar;

import com.obvizo.v2.data.SettingsFile;

public class NavbarSettings {

	/** The section's navbar effect; 1 lets content start under the navbar. */
	public static int getGbsettingsSectionsNavbarEffect(String sectionId) {
		// 0 when the section's entry has no navbarEffect.
		return SettingsFile.entry("sections", sectionId).optInt("navbarEffect", 0);
	}
}
