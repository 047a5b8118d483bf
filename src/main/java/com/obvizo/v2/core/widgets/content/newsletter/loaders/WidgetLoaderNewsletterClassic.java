/*
 * Loads a standalone newsletter widget that uses no content data. Each build replaces the item
 * list with one item of type 76, with top and bottom borders set and placed under the navbar, then
 * notifies listeners.
 */
package com.obvizo.v2.core.widgets.content.newsletter.loaders;

import android.content.Context;

import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetLoader;
import com.obvizo.v2.core.widgets.WidgetLoaderContent;

import java.util.List;

public class WidgetLoaderNewsletterClassic extends WidgetLoaderContent {
	
	public WidgetLoaderNewsletterClassic() { }

	public WidgetLoaderNewsletterClassic(Context context, String widgetId, WidgetLoader.WidgetLoaderListener listener) {
		super(context, widgetId, listener);
		// Only this constructor marks the loader standalone. The no-argument constructor leaves
		// the inherited default.
		mStandalone = true;
	}

	@Override
	public void buildGBWidgetItems() {
		// The data list is ignored by the builder below, so null is passed.
		createGBWidgetItemsFromDataList(null);
	}

	@Override
	public void createGBWidgetItemsFromDataList(List<GBItem> dataList) {
		// Clearing first keeps repeated builds from piling up items.
		mWidgetItems.clear();
		
		mWidgetItems.add(new GBWidgetItem.Builder(mWidgetId, 76)
		.setSpanWidth(1)
		.setId(mWidgetId)
		.setParentWidgetSectionId("")
		.setShouldBeginUnderNavbar(isUnderNavbarEnabled(0))
		.setShowBorderTop(true)
		.setShowBorderBottom(true)
		.build());
		
		notifyDataRefreshed();
	}
	
	@Override
	protected boolean isUnderNavbarEnabled(int position) {
		return true;
	}
	
	@Override
	protected void addHeaderWidgetItem(boolean onlyVerticalMargins) {
		
	}
}
