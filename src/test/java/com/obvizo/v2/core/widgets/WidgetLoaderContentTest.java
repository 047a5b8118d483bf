/*
 * Tests the "news_list" content loader against the backend started by TestSupport and the shared
 * settings from SettingsFile. The test class is itself the loader's listener, so its two counters
 * record refresh and failure callbacks, and the tests poll them with TestSupport.waitUntil after
 * starting a fetch. NewsLoader supplies the row-building step: it turns fetched items into rows
 * and then notifies. The tests check the request string, the standalone flag, the header row
 * placed ahead of the item rows, the empty and failed answers, and the under-navbar and last-row
 * rules.
 */
package com.obvizo.v2.core.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obvizo.comdataexchange.TestSupport;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.widgets.common.header.data.GBWidgetHeader;
import com.obvizo.v2.data.SettingsFile;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

/** A content widget on "news_list": 3 items, template 1, header "Latest news". */
@RunWith(RobolectricTestRunner.class)
public class WidgetLoaderContentTest implements WidgetLoader.WidgetLoaderListener {

	/**
	 * Raised only by onWidgetDataRefreshed; the first test waits until it reaches 1.
	 */
	private int mRefreshed;
	/**
	 * Raised only by onWidgetDataNotRetrieved, which is the failed-fetch path.
	 */
	private int mNotRetrieved;

	/** Like the larger app's loaders: one row per content item. */
	private class NewsLoader extends WidgetLoaderContent {
		NewsLoader() {
			// Passing the enclosing test as the listener routes both callbacks into the two
			// counters.
			super(RuntimeEnvironment.getApplication(), "news_list", WidgetLoaderContentTest.this);
		}

		@Override
		public void createGBWidgetItemsFromDataList(List<GBItem> dataList) {
			// Clearing first makes a repeated retrieval replace the rows instead of appending to
			// them.
			mWidgetItems.clear();
			for (GBItem item : dataList) {
				mWidgetItems.add(new GBWidgetItem.Builder(mWidgetId, 2).setObjectData(item).build());
			}
			// This call is what raises mRefreshed; without it the first test's wait would never
			// see 1.
			notifyDataRefreshed();
		}
	}

	@Test
	public void fetchesAsManyItemsAsItShowsUnderItsHeader() throws Exception {
		TestSupport.startBackend();
		NewsLoader loader = new NewsLoader();
		// The expected request carries sort=date and perpage=3, so the fetch asks for exactly as
		// many items as become rows below the header.
		assertEquals("/apiv3/content/?sort=date&perpage=3", loader.getContentSource().getRequestStringWithSortReplacement());
		assertFalse(loader.mStandalone);
		loader.buildGBWidgetItems();
		TestSupport.waitUntil("the items", () -> mRefreshed == 1);

		List<GBWidgetItem> items = loader.getWidgetItems();
		// Four rows: the header at index 0, then one row for each of the three served items.
		assertEquals(4, items.size());
		assertEquals("Latest news", ((GBWidgetHeader) items.get(0)).getTitle());
		JSONArray served = new JSONArray(new String(Files.readAllBytes(Paths.get("stubs/backend/items.json")), StandardCharsets.UTF_8));
		// Rows 1 to 3 must match entries 0 to 2 of items.json in order, so i - 1 skips the header
		// row.
		for (int i = 1; i < 4; i++) {
			assertEquals(served.getJSONObject(i - 1).getString("id"), ((GBItem) items.get(i).getObjectData()).getId());
		}
	}

	@Test
	public void keepsAnExplicitPerPageAndStandsAloneWhenGeolocatedOrNotAggregated() throws Exception {
		// The entry is changed before the loader is built, and the assertions show the loader
		// picks up those changes when it is constructed.
		JSONObject settings = SettingsFile.entry("widgets", "news_list");
		// An explicit perpage of 5 must survive into the request, and geoloc alone must make the
		// loader standalone.
		settings.getJSONObject("contentSource").put("perpage", 5).put("geoloc", true);
		NewsLoader loader = new NewsLoader();
		assertTrue(loader.getContentSource().getRequestStringWithSortReplacement().endsWith("perpage=5"));
		assertTrue(loader.mStandalone);
		// Second case: geoloc off but notAggregate on; a new loader is built so that it reads the
		// changed settings.
		settings.put("notAggregate", true).getJSONObject("contentSource").put("geoloc", false);
		assertTrue(new NewsLoader().mStandalone);
	}

	@Test
	public void showsNoLoneHeaderForAnEmptyAnswerAndReportsAFailedFetch() throws Exception {
		NewsLoader loader = new NewsLoader();
		// An empty answer is fed in directly. The refresh is counted at once without waiting, yet
		// no rows result, not even the header.
		loader.itemsRetrieved(new IDataManager.ItemsContainer());
		assertEquals(1, mRefreshed);
		assertTrue(loader.getWidgetItems().isEmpty());

		// Port 0 binds a free port, and leaving the try closes the socket, so nothing listens
		// there and the fetch must fail to connect.
		try (ServerSocket closed = new ServerSocket(0)) {
			SettingsFile.root().put("appBaseUrl", "http://127.0.0.1:" + closed.getLocalPort());
		}
		loader.buildGBWidgetItems();
		TestSupport.waitUntil("the failure", () -> mNotRetrieved == 1);
	}

	@Test
	public void underNavbarAndLastRowRules() throws Exception {
		NewsLoader loader = new NewsLoader();
		assertFalse(loader.isUnderNavbarEnabled(1));
		loader.mIsNavbarTranslucent = true;
		assertTrue(loader.isUnderNavbarEnabled(0));
		// Template 1 without header: from the second row when the section's navbar effect is 1.
		loader.mIsNavbarTranslucent = false;
		// This id selects the "sections" entry whose navbarEffect the rule reads.
		loader.mParentSectionWidgetId = "home";
		SettingsFile.root().getJSONObject("sections").put("home", new JSONObject().put("navbarEffect", 1));
		SettingsFile.entry("widgets", "news_list").put("headerEnabled", false);
		assertFalse(loader.isUnderNavbarEnabled(0));
		assertTrue(loader.isUnderNavbarEnabled(1));
		// Other templates: only the first row of the first widget without header.
		SettingsFile.entry("widgets", "news_list").put("template", 2);
		assertFalse(loader.isUnderNavbarEnabled(0));
		// With template 2, only the first widget may put its row 0 under the navbar.
		loader.mIsFirstWidget = true;
		assertTrue(loader.isUnderNavbarEnabled(0));
		assertFalse(loader.isUnderNavbarEnabled(1));

		// The expected results fit 5 items laid out 2 per row: the rows hold {0,1}, {2,3} and {4},
		// so 4 is in the last row and 3 is not.
		assertTrue(loader.isItemPositionInLastRaw(4, 5, 2));
		assertFalse(loader.isItemPositionInLastRaw(3, 5, 2));
	}

	@Override
	public void onWidgetDataRefreshed(WidgetLoader loader) {
		mRefreshed++;
	}

	@Override
	public void onWidgetDataNotRetrieved(WidgetLoader loader) {
		mNotRetrieved++;
	}
}
