// Stand-in of Google Maps for machines without Google Play services: only what the app calls, drawn as plain views.
package com.google.android.gms.maps;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/** A map shown as a list of its markers' titles; a tap on one is a tap on its info window. */
public class GoogleMap {

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick(Marker marker);
	}

	private final LinearLayout mMarkerViews;
	private OnInfoWindowClickListener mInfoWindowClickListener;

	GoogleMap(LinearLayout markerViews) {
		mMarkerViews = markerViews;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		mInfoWindowClickListener = listener;
	}

	public Marker addMarker(MarkerOptions options) {
		final Marker marker = new Marker(options.getTitle(), options.getPosition());
		TextView label = new TextView(mMarkerViews.getContext());
		label.setText(marker.getTitle());
		label.setPadding(32, 24, 32, 24);
		// Tapping the label fires the info-window listener; Google Maps first opens the window.
		label.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mInfoWindowClickListener != null) {
					mInfoWindowClickListener.onInfoWindowClick(marker);
				}
			}
		});
		mMarkerViews.addView(label);
		return marker;
	}

	/** Removes every marker. */
	public void clear() {
		mMarkerViews.removeAllViews();
	}
}
