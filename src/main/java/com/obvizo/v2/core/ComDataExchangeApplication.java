package com.obvizo.v2.core;

import android.app.Application;

import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.data.SettingsFile;

/**
 * Reads the settings once at start and hands the app's context to its singletons.
 */
public class ComDataExchangeApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		// Runs before any activity starts, so both singletons are set before their first use.
		SettingsFile.init(this);
		DataManager.init(this);
	}
}
