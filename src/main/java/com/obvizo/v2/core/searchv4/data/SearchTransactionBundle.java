package com.obvizo.v2.core.searchv4.data;

import com.obvizo.v2.core.data.models.content.GBItem;

import java.util.List;

/**
 * Hands the result list of a keyword from the result screen to the detail screen. There is one
 * bundle at a time: asking for another keyword replaces it.
 */
public class SearchTransactionBundle {

	private static SearchTransactionBundle sInstance;

	private final String mKeyword;
	private List<GBItem> mItems;

	private SearchTransactionBundle(String keyword) {
		mKeyword = keyword;
	}

	public static SearchTransactionBundle instance(String keyword) {
		// The same keyword keeps the bundle and its items. Any other keyword drops them for a new,
		// empty bundle.
		if (sInstance == null || !sInstance.mKeyword.equals(keyword)) {
			sInstance = new SearchTransactionBundle(keyword);
		}
		return sInstance;
	}

	public List<GBItem> getItems() {
		// This is null until setItems is called on this bundle.
		return mItems;
	}

	public void setItems(List<GBItem> items) {
		mItems = items;
	}
}
