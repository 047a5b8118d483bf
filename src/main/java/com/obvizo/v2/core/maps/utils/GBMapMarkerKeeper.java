package com.obvizo.v2.core.maps.utils;

/**
 * What a map marker stands for: the position of its item in the result list.
 */
public class GBMapMarkerKeeper {

	/**
	 * Valid only for the list the markers were built from.
	 */
	private final int mItemPositionInList;

	public GBMapMarkerKeeper(int itemPositionInList) {
		mItemPositionInList = itemPositionInList;
	}

	public int getItemPositionInList() {
		return mItemPositionInList;
	}
}
