package com.obvizo.v2.core.searchv4.activities;

import android.app.Activity;
import android.os.Bundle;

import com.obvizo.comdataexchange.R;
import com.obvizo.v2.core.searchv4.adapters.SearchResultIndicator;
import com.obvizo.v2.core.searchv4.data.SearchTransactionBundle;

/**
 * Shows one search result: the item at "selectedItem" in the result list of the "keywords" search.
 */
public class SearchDetailActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_detail_activity);
		String keyword = getIntent().getStringExtra("keywords");
		// 0 when the extra is missing.
		int position = getIntent().getIntExtra("selectedItem", 0);
		// The intent carries only the keyword and a position. The item itself comes from
		// SearchTransactionBundle.
		SearchResultIndicator.showItem(findViewById(android.R.id.content), SearchTransactionBundle.instance(keyword).getItems().get(position));
	}
}
