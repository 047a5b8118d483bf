/*
 * The home screen. It builds the home section's widget list and starts the newsletter widget
 * loader. onWidgetDataRefreshed turns each loaded item into a newsletter indicator and replaces
 * the list's rows with them. A search-result fragment is added once under a tag. The search
 * field's search action sends the trimmed text to that fragment.
 */
package com.obvizo.v2.core;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.obvizo.comdataexchange.R;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.v2.core.searchv4.data.SearchType;
import com.obvizo.v2.core.searchv4.fragments.SearchResultFragment;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetLoader;
import com.obvizo.v2.core.widgets.content.newsletter.indicators.GBWidgetNewsletterClassicIndicator;
import com.obvizo.v2.core.widgets.content.newsletter.loaders.WidgetLoaderNewsletterClassic;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher: the home widgets (the newsletter) above a search field and its results.
 */
public class MainActivity extends FragmentActivity implements WidgetLoader.WidgetLoaderListener {

	public static final String HOME_SECTION_ID = "home";
	public static final String SEARCH_SECTION_ID = "search";
	public static final String NEWSLETTER_WIDGET_ID = "newsletter_home";
	private static final String SEARCH_FRAGMENT_TAG = "search";

	private GBBaseRecyclerAdapter mWidgetsAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		mWidgetsAdapter = new GBBaseRecyclerAdapter(HOME_SECTION_ID);
		((GBRecyclerView) findViewById(R.id.widgets_list)).setGBAdapter(mWidgetsAdapter);
		// This activity is the loader's listener, and its results arrive in onWidgetDataRefreshed,
		// which uses mWidgetsAdapter. So the adapter has to exist before the loader starts.
		new WidgetLoaderNewsletterClassic(this, NEWSLETTER_WIDGET_ID, this).buildGBWidgetItems();

		// When the activity is recreated, the fragment manager restores the tagged fragment, and
		// this check keeps a second one from being added. commitNow makes the fragment findable by
		// its tag at once.
		if (getSupportFragmentManager().findFragmentByTag(SEARCH_FRAGMENT_TAG) == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.search_container, SearchResultFragment.newInstance(SEARCH_SECTION_ID, SearchType.SEARCH_MAP.getTypeValue()), SEARCH_FRAGMENT_TAG)
					.commitNow();
		}
		((TextView) findViewById(R.id.search_field)).setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
				// For other editor actions it returns false, so the field keeps its default
				// handling.
				if (actionId != EditorInfo.IME_ACTION_SEARCH) {
					return false;
				}
				getSearchFragment().doSearchKeyword(view.getText().toString().trim(), true);
				return true;
			}
		});
	}

	/**
	 * Looks the fragment up by its tag on each call rather than keeping it in a field, so a
	 * restored fragment is found too.
	 */
	public SearchResultFragment getSearchFragment() {
		return (SearchResultFragment) getSupportFragmentManager().findFragmentByTag(SEARCH_FRAGMENT_TAG);
	}

	@Override
	public void onWidgetDataRefreshed(WidgetLoader loader) {
		// Every row here has the same indicator class, so all rows share one view type and recycle
		// each other's cells.
		List<GBWidgetNewsletterClassicIndicator> indicators = new ArrayList<GBWidgetNewsletterClassicIndicator>();
		for (GBWidgetItem item : loader.getWidgetItems()) {
			indicators.add(new GBWidgetNewsletterClassicIndicator(item));
		}
		mWidgetsAdapter.setListIndicators(indicators);
	}

	@Override
	public void onWidgetDataNotRetrieved(WidgetLoader loader) {
	}
}
