// Stand-in of Google Maps for machines without Google Play services: only what the app calls, drawn as plain views.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
	void onMapReady(GoogleMap googleMap);
}
