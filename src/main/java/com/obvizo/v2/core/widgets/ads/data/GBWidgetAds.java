package com.obvizo.v2.core.widgets.ads.data;

import android.view.View;

/**
 * The data of an ads row: the ad view that its creator hands in. Requesting and loading ads
 * from an ad network is not part of this project.
 */
public class GBWidgetAds {

	private final View mAdView;

	public GBWidgetAds(View adView) {
		// An Android view has one parent at a time, so this ad view can sit in only one cell at
		// once.
		mAdView = adView;
	}

	public View getAdView() {
		return mAdView;
	}
}
