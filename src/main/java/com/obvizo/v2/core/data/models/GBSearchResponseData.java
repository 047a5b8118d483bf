package com.obvizo.v2.core.data.models;

import com.obvizo.v2.core.data.models.content.GBItem;

import java.util.List;

/**
 * One answer to a search: the items found so far for the keywords, the path of the next page
 * (empty or null when there is none), and whether the request has finished.
 */
public class GBSearchResponseData {

	private final String mSearchKeywords;
	private final List<GBItem> mListItems;
	private final String mNextPage;
	private final boolean mRequestFinished;

	/**
	 * The list is kept as given, not copied. isEmptyResult needs it to be non-null.
	 */
	public GBSearchResponseData(String searchKeywords, List<GBItem> listItems, String nextPage, boolean requestFinished) {
		mSearchKeywords = searchKeywords;
		mListItems = listItems;
		mNextPage = nextPage;
		mRequestFinished = requestFinished;
	}

	public boolean isRequestFinished() {
		return mRequestFinished;
	}

	public boolean isEmptyResult() {
		return mListItems.isEmpty();
	}

	public String getSearchKeywords() {
		return mSearchKeywords;
	}

	public List<GBItem> getListItems() {
		return mListItems;
	}

	public String getNextPage() {
		return mNextPage;
	}
}
