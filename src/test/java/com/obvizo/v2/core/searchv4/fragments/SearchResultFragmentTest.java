/*
 * Runs the launcher's map search against the backend server that TestSupport starts, types queries
 * into the field and turns the main looper until the list settles. Every search request is also
 * recorded through the JDK's default response cache, so tests can check which pages were asked
 * for. Rows, markers and detail screens are read from views. The list is laid out by hand at a
 * fixed size so that its rows exist.
 */
package com.obvizo.v2.core.searchv4.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.obvizo.comdataexchange.R;
import com.obvizo.comdataexchange.TestSupport;
import com.obvizo.v2.core.MainActivity;
import com.obvizo.v2.core.common.views.swiperefresh.SwipeRefreshLayout;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.searchv4.activities.SearchDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URLConnection;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** The search of the launcher (a map search), driven through its field, list, map and detail screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchResultFragmentTest {

	/** The query of each search request sent, in order. */
	private final List<String> mSearches = new CopyOnWriteArrayList<String>();
	private MainActivity mActivity;
	private RecyclerView mList;

	@Before
	public void setUp() {
		TestSupport.startBackend();
		// The JDK asks the default response cache before each request: a way to see them all.
		ResponseCache.setDefault(new ResponseCache() {
			@Override
			public CacheResponse get(URI uri, String method, Map<String, List<String>> headers) {
				// Only requests to the search endpoint are recorded, and each keeps its raw query
				// as sent, such as "q=museum&page=2".
				if (uri.getPath().equals("/apiv3/search/")) {
					mSearches.add(uri.getRawQuery());
				}
				// Null means nothing is cached, so every request still goes to the server.
				return null;
			}

			@Override
			public CacheRequest put(URI uri, URLConnection connection) {
				return null;
			}
		});
		mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
		mList = (RecyclerView) mActivity.findViewById(R.id.list_recyclerview);
	}

	@After
	public void tearDown() {
		// The default cache is shared by the whole JVM, so clearing it keeps this recorder out of
		// later tests.
		ResponseCache.setDefault(null);
	}

	/** Types the keyword in the search field and presses search. */
	private void type(String keyword) {
		EditText field = (EditText) mActivity.findViewById(R.id.search_field);
		field.setText(keyword);
		// The keyboard's search action is what starts the query.
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
	}

	private void search(String keyword, final int rows) throws Exception {
		type(keyword);
		// Finished only when the row count matches and the spinner has stopped, so the search has
		// really ended. Laying out on each poll makes the rows exist for title.
		TestSupport.waitUntil(rows + " rows", () -> layOut(2000).getAdapter().getItemCount() == rows && !swipe().isRefreshing());
	}

	/** Lays the list out at a fixed size, so that its rows exist and it can scroll. */
	private RecyclerView layOut(int height) {
		// 480 px wide. The height sets how many rows get bound: 2000 fits a whole page, and 200
		// makes the list scroll.
		mList.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		mList.layout(0, 0, 480, height);
		return mList;
	}

	private String text(View view, int id) {
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	private String title(int row) {
		// Only rows bound by the last layout have a holder; for any other row this is null.
		return text(mList.findViewHolderForAdapterPosition(row).itemView, R.id.search_title);
	}

	private SwipeRefreshLayout swipe() {
		return (SwipeRefreshLayout) mActivity.findViewById(R.id.swipe_layout);
	}

	/** The map's markers, one labelled view each. */
	private ViewGroup markers() {
		// The first child of the map's first child holds one view per marker.
		return (ViewGroup) ((ViewGroup) ((ViewGroup) mActivity.findViewById(R.id.search_map)).getChildAt(0)).getChildAt(0);
	}

	/** The detail screen that the last tap started, as a title and a text. */
	private String openedDetail() {
		// Takes the intent that the tap started and builds the detail activity from it.
		Intent intent = shadowOf(mActivity).getNextStartedActivity();
		View detail = Robolectric.buildActivity(SearchDetailActivity.class, intent).setup().get().getWindow().getDecorView();
		return text(detail, R.id.search_title) + ": " + text(detail, R.id.search_text);
	}

	@Test
	public void searchListsTheMatchingItems() throws Exception {
		search("museum", 5);

		assertEquals("City Museum of Art", title(0));
		assertEquals("Science Museum", title(4));
		assertEquals(View.GONE, mActivity.findViewById(R.id.empty_container).getVisibility());
	}

	@Test
	public void emptyViewAsksForAKeywordThenSaysThereAreNoResults() throws Exception {
		TextView empty = (TextView) mActivity.findViewById(R.id.tv_empty_text);
		assertEquals(Languages.getSearchSomething(), empty.getText().toString());

		search("park", 2);
		search("zebra", 0);

		assertEquals(0, mList.getChildCount());
		// The message names the keyword that found nothing, here the second search.
		assertEquals(Languages.getSearchNoResults("zebra"), empty.getText().toString());
		assertEquals(View.VISIBLE, mActivity.findViewById(R.id.empty_container).getVisibility());
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-xhdpi")
	public void aFirstPageThatFitsTheLauncherLoadsTheNextBelowIt() throws Exception {
		type("museum");
		TestSupport.waitUntil("page 2", () -> mList.getAdapter().getItemCount() == 7);

		assertEquals("City Museum of Art", title(0));
		assertEquals("Museum Tickets Go Digital", title(5));
		// Five markers for seven rows: not every result gets a marker.
		assertEquals(5, markers().getChildCount());
		mList.scrollBy(0, 10000);
		assertEquals("Railway Museum", title(6));
		// Exactly two requests, the second asking for page 2 of the same query.
		assertEquals(Arrays.asList("q=museum", "q=museum&page=2"), mSearches);
	}

	@Test
	public void loadMoreIsAskedOnceUntilLoadingEnds() throws Exception {
		final int[] asked = { 0 };
		final SearchResultFragment fragment = mActivity.getSearchFragment();
		swipe().setCallbacks(new SwipeRefreshLayout.Callbacks() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				asked[0]++;
				fragment.onLoadMore();
			}
		});
		search("museum", 5);

		// At 200 px the list scrolls. Reaching the end asks for more; going back 50 px and down to
		// the end again while page 2 is still loading must not ask a second time.
		layOut(200).scrollBy(0, 10000);
		mList.scrollBy(0, -50);
		mList.scrollBy(0, 10000);
		TestSupport.waitUntil("page 2", () -> layOut(2000).getAdapter().getItemCount() == 7);

		assertEquals(1, asked[0]);
	}

	@Test
	public void pullingDownDuringASearchSendsItAgain() throws Exception {
		type("museum");
		// Right after typing, the search is running: the layout is enabled and its spinner shows.
		assertTrue(swipe().isEnabled() && swipe().isRefreshing());

		((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe(), "mListener")).onRefresh();

		// The same query is sent twice, with no page parameter.
		TestSupport.waitUntil("the search sent again", () -> mSearches.equals(Arrays.asList("q=museum", "q=museum")));
	}

	@Test
	public void tapOnAResultOpensItsDetail() throws Exception {
		search("museum", 5);

		mList.findViewHolderForAdapterPosition(1).itemView.performClick();

		assertEquals("Museum Night: Once a year every museum stays open until midnight, with free entry.", openedDetail());
	}

	@Test
	public void mapButtonSlidesTheMapInAndOut() throws Exception {
		ViewGroup page = (ViewGroup) mActivity.getSearchFragment().getView();
		View button = page.getChildAt(page.getChildCount() - 1);
		View map = mActivity.findViewById(R.id.map_container);
		// The map button is the page's last child, and it stays hidden until there are results.
		assertEquals(View.GONE, button.getVisibility());
		search("museum", 5);
		assertEquals(View.VISIBLE, button.getVisibility());
		int hidden = map.getScrollY();
		// The hidden map sits at a negative scroll offset. Each tap animates it within 400 ms, in
		// to 0 and then back to that same offset.
		assertTrue(hidden < 0);

		button.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(0, map.getScrollY());

		button.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertEquals(hidden, map.getScrollY());

		type("park");
		assertEquals(View.VISIBLE, button.getVisibility());
	}

	@Test
	public void mapMarksTheLocatedResultsAndATapOpensItsItem() throws Exception {
		search("museum", 5);

		ViewGroup markers = markers();
		// Four markers for five rows. The third marker carries its result's title, and tapping it
		// opens that result.
		assertEquals(4, markers.getChildCount());
		assertEquals("Old Harbour", ((TextView) markers.getChildAt(2)).getText().toString());

		markers.getChildAt(2).performClick();

		assertEquals("Old Harbour: Fishing boats and a small maritime museum by the quay.", openedDetail());
	}
}
