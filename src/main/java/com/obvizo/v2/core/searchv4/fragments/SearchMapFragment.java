/*
 * Hosts a map in a child fragment and draws search results on it as markers. Callers may set the
 * items and the info-window listener at any time: both are kept in fields and applied again in
 * onMapReady, so it does not matter whether they come before or after the map loads. Each redraw
 * clears the map and rebuilds the marker-to-keeper map, whose keepers hold the item's index in the
 * given list, so a clicked marker can be traced back to its item.
 */
package com.obvizo.v2.core.searchv4.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.obvizo.comdataexchange.R;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.maps.utils.GBMapMarkerKeeper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The map of a search's results: a marker for each item that has coordinates. The marker click
 * listener and the points may be given before the map is ready; they are applied when it is.
 */
public class SearchMapFragment extends Fragment implements OnMapReadyCallback {

	private final Map<Marker, GBMapMarkerKeeper> mCurrentMarkers = new HashMap<Marker, GBMapMarkerKeeper>();
	private GoogleMap mMap;
	private GoogleMap.OnInfoWindowClickListener mClickOnMarker;
	private List<GBItem> mItems;
	/**
	 * -1 means no limit; 0 lets no marker through, because the loop condition fails at once.
	 */
	private int mMaxMarkers;

	/** For re-creation by the system. */
	public SearchMapFragment() {
	}

	public SearchMapFragment(String sectionId) {
		Bundle bundle = new Bundle();
		bundle.putString("sectionId", sectionId);
		setArguments(bundle);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout layout = new FrameLayout(getContext());
		layout.setId(R.id.search_map);
		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Looks for an existing map fragment first, so that one the child manager restored after
		// re-creation is reused instead of a second one being added.
		SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.search_map);
		if (mapFragment == null) {
			mapFragment = SupportMapFragment.newInstance();
			getChildFragmentManager().beginTransaction().add(R.id.search_map, mapFragment).commit();
		}
		// onMapReady runs later, on the main thread; until then mMap is null and the setters only
		// store their values.
		mapFragment.getMapAsync(this);
		return layout;
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		mMap = googleMap;
		mMap.setOnInfoWindowClickListener(mClickOnMarker);
		if (mItems != null) {
			showPoints();
		}
	}

	public void setClickOnMarker(GoogleMap.OnInfoWindowClickListener listener) {
		mClickOnMarker = listener;
		if (mMap != null) {
			mMap.setOnInfoWindowClickListener(listener);
		}
	}

	public Map<Marker, GBMapMarkerKeeper> getCurrentMarkers() {
		return mCurrentMarkers;
	}

	/** Shows markers for the located items, at most maxMarkers of them (-1: no limit). */
	public void refreshMapPoints(List<GBItem> items, int maxMarkers) {
		mItems = items;
		mMaxMarkers = maxMarkers;
		if (mMap != null) {
			showPoints();
		}
	}

	private void showPoints() {
		mMap.clear();
		mCurrentMarkers.clear();
		// The limit counts markers placed, not items scanned. With maxMarkers 2 and items A (no
		// coordinates), B, C and D, markers go on B and C, and the loop stops before D.
		for (int i = 0; i < mItems.size() && (mMaxMarkers == -1 || mCurrentMarkers.size() < mMaxMarkers); i++) {
			GBItem item = mItems.get(i);
			if (item.hasCoordinates()) {
				Marker marker = mMap.addMarker(new MarkerOptions().position(new LatLng(item.getLatitude(), item.getLongitude())).title(item.getTitle()));
				// The keeper holds the index in mItems, not the index among the markers, so in the
				// example above B's keeper holds 1.
				mCurrentMarkers.put(marker, new GBMapMarkerKeeper(i));
			}
		}
	}
}
