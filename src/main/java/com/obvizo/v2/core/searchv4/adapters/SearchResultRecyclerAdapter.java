package com.obvizo.v2.core.searchv4.adapters;

import android.app.Activity;
import android.support.v4.media.session.MediaControllerCompat;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.searchv4.data.SearchType;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a search's results, one per item. The activity, search type and media controller are
 * not needed by the rows.
 */
public class SearchResultRecyclerAdapter extends GBBaseRecyclerAdapter {

	private final List<GBItem> mItems = new ArrayList<GBItem>();

	public SearchResultRecyclerAdapter(Activity activity, String sectionId, SearchType searchType, MediaControllerCompat mediaController) {
		super(sectionId);
	}

	/** Adds the items after the current ones, or in their place when clear is true. */
	public void addListData(List<GBItem> items, boolean clear) {
		if (clear) {
			mItems.clear();
		}
		mItems.addAll(items);
		// Indicators are rebuilt for every kept item, old and new, so setListIndicators always
		// gets the whole list.
		List<SearchResultIndicator> indicators = new ArrayList<SearchResultIndicator>();
		for (GBItem item : mItems) {
			indicators.add(new SearchResultIndicator(item));
		}
		setListIndicators(indicators);
	}

	public List<GBItem> getListResultItems() {
		// The adapter's own list, not a copy: changes made through it reach the indicators only at
		// the next addListData.
		return mItems;
	}
}
