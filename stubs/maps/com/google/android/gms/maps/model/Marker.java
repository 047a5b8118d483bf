// Stand-in of Google Maps for machines without Google Play services: only what the app calls, drawn as plain views.
package com.google.android.gms.maps.model;

/** A marker on a map, as GoogleMap.addMarker returns it. */
public class Marker {

	private final String mTitle;
	private final LatLng mPosition;

	public Marker(String title, LatLng position) {
		mTitle = title;
		mPosition = position;
	}

	public String getTitle() {
		return mTitle;
	}

	public LatLng getPosition() {
		return mPosition;
	}
}
