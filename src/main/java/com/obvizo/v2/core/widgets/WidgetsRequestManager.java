package com.obvizo.v2.core.widgets;

import android.os.Handler;
import android.os.Looper;

import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.common.utils.network.HttpResult;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.links.GBLinksManager;
import com.obvizo.v2.core.data.models.content.GBItem;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Fetches the content lists of widgets.
 */
public class WidgetsRequestManager {

	private static final String TAG = WidgetsRequestManager.class.getSimpleName();
	private static final WidgetsRequestManager INSTANCE = new WidgetsRequestManager();

	public static WidgetsRequestManager getInstance() {
		return INSTANCE;
	}

	/**
	 * Fetches {"items": [...]} from url (absolute, or relative to the app's base URL) off the main
	 * thread and answers the listener on the main thread. Nothing is cached, so the first build
	 * and a refresh (firstBuild) fetch alike; and the app reads no device location, so useGeoloc
	 * adds nothing to the request.
	 */
	public void retrieveContentDataFromUrl(String url, final IDataManager.ItemsListener listener, final String widgetId,
			boolean firstBuild, boolean useGeoloc) {
		// Any url starting with "http" (so "https" too) is taken as absolute. Anything else is
		// appended to the base URL as is, so url must not be null.
		final String fullUrl = url.startsWith("http") ? url : GBLinksManager.getAppBaseURL() + url;
		// Each call gets its own thread, so calls run in parallel and their answers may arrive in
		// any order.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// items stays null for a non-2xx answer or unreadable JSON, and both cases end in
				// itemsNotRetrieved.
				List<GBItem> items = null;
				HttpResult result = GBNetworkManager.instance().get(fullUrl, null);
				try {
					if (result.is2XX()) {
						items = GBItem.listFromJson(new JSONObject(Utils.getTextFromStream(result.getDownloadStream())).optJSONArray("items"));
					}
				} catch (JSONException e) {
					GBLog.e(TAG, "Unreadable content of widget " + widgetId, e);
				}
				final List<GBItem> retrieved = items;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						// This runs on the main thread and reports either the items or a failure.
						if (retrieved == null) {
							listener.itemsNotRetrieved();
							return;
						}
						IDataManager.ItemsContainer container = new IDataManager.ItemsContainer();
						container.items = retrieved;
						listener.itemsRetrieved(container);
					}
				});
			}
		}).start();
	}
}
