package com.obvizo.v2.core.data.content;

import com.obvizo.v2.core.data.models.content.GBItem;

import java.util.ArrayList;
import java.util.List;

public interface IDataManager {

	/** Told on the main thread whether a content request brought items. */
	interface ItemsListener {
		void itemsRetrieved(ItemsContainer container);

		void itemsNotRetrieved();
	}

	class ItemsContainer {
		/**
		 * Starts as an empty list.
		 */
		public List<GBItem> items = new ArrayList<GBItem>();
	}
}
