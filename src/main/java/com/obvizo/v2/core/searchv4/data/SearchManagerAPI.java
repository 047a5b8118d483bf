package com.obvizo.v2.core.searchv4.data;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.common.utils.network.HttpResult;
import com.obvizo.v2.core.data.links.GBLinksManager;
import com.obvizo.v2.core.data.models.GBSearchResponseData;
import com.obvizo.v2.core.data.models.content.GBItem;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Sends searches to the backend, one at a time off the main thread, and hands each answer back on
 * the main thread.
 */
public class SearchManagerAPI {

	public interface OnSearchAPIResponse {
		void onAPIResponse(GBSearchResponseData gbSearchResponseData, boolean isLoadMore);
	}

	private static final String TAG = SearchManagerAPI.class.getSimpleName();
	private static final SearchManagerAPI INSTANCE = new SearchManagerAPI();

	/**
	 * One thread runs the requests in the order they were sent, so a load-more never overtakes the
	 * search it continues.
	 */
	private final Executor mExecutor = Executors.newSingleThreadExecutor();

	public static SearchManagerAPI getInstance() {
		return INSTANCE;
	}

	/**
	 * Searches the first page for the keyword. The listener first gets, at once, an empty response
	 * that has not finished, then the finished one; isLoadMore is handed back with both.
	 */
	public void executeSearchRequest(String sectionId, String searchType, String keyword, OnSearchAPIResponse listener, boolean isLoadMore) {
		// This response is delivered on the caller's thread before the request is queued, so it
		// always comes before the finished one.
		listener.onAPIResponse(new GBSearchResponseData(keyword, new ArrayList<GBItem>(), null, false), isLoadMore);
		request("/apiv3/search/?q=" + Uri.encode(keyword), keyword, new ArrayList<GBItem>(), listener, isLoadMore);
	}

	/** Fetches the page after the last response: the answer holds its items followed by the new ones. */
	public void executeLoadMoreRequest(GBSearchResponseData lastResponse, OnSearchAPIResponse listener) {
		// The next page path goes through request like the first page's path, so it is appended to
		// the app's base URL.
		request(lastResponse.getNextPage(), lastResponse.getSearchKeywords(), lastResponse.getListItems(), listener, true);
	}

	/** A failed request still gives a finished response: the earlier items and no next page. */
	private void request(final String path, final String keyword, final List<GBItem> earlierItems, final OnSearchAPIResponse listener,
			final boolean isLoadMore) {
		mExecutor.execute(new Runnable() {
			@Override
			public void run() {
				// A copy, so the earlier response's list is never changed. For example, 20 earlier
				// items and 10 new ones give a response of 30.
				List<GBItem> items = new ArrayList<GBItem>(earlierItems);
				// This stays null for a non-2xx or unreadable answer, so those responses carry no
				// next page.
				String nextPage = null;
				HttpResult result = GBNetworkManager.instance().get(GBLinksManager.getAppBaseURL() + path, null);
				if (result.is2XX()) {
					try {
						JSONObject json = new JSONObject(Utils.getTextFromStream(result.getDownloadStream()));
						items.addAll(GBItem.listFromJson(json.optJSONArray("items")));
						// optString gives "" rather than null when next_page is absent, so only
						// failures leave nextPage null.
						nextPage = json.optString("next_page");
					} catch (JSONException e) {
						GBLog.e(TAG, "Unreadable search answer", e);
					}
				}
				final GBSearchResponseData response = new GBSearchResponseData(keyword, items, nextPage, true);
				// The listener is always called on the main thread, whatever thread the request
				// was sent from.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						listener.onAPIResponse(response, isLoadMore);
					}
				});
			}
		});
	}
}
