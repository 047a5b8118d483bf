// Stand-in of Google Maps for machines without Google Play services: only what the app calls, drawn as plain views.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/** A fragment showing a map; the map is handed to getMapAsync's callbacks once the view exists. */
public class SupportMapFragment extends Fragment {

	private GoogleMap mMap;
	private final List<OnMapReadyCallback> mPendingCallbacks = new ArrayList<OnMapReadyCallback>();

	public static SupportMapFragment newInstance() {
		return new SupportMapFragment();
	}

	public void getMapAsync(OnMapReadyCallback callback) {
		if (mMap != null) {
			callback.onMapReady(mMap);
		} else {
			mPendingCallbacks.add(callback);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout markerViews = new LinearLayout(getContext());
		markerViews.setOrientation(LinearLayout.VERTICAL);
		ScrollView view = new ScrollView(getContext());
		view.setBackgroundColor(0xFFE3EDD9);
		view.addView(markerViews);
		mMap = new GoogleMap(markerViews);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		for (OnMapReadyCallback callback : mPendingCallbacks) {
			callback.onMapReady(mMap);
		}
		mPendingCallbacks.clear();
	}
}
