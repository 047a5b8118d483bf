package com.obvizo.v2.core.widgets;

import android.content.Context;

import com.obvizo.v2.core.widgets.common.header.data.GBWidgetHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the rows (widget items) of one widget from its settings and tells its listener when
 * they are ready.
 */
public abstract class WidgetLoader {

	/** Told on the main thread when the widget's items are built, or could not be. */
	public interface WidgetLoaderListener {
		void onWidgetDataRefreshed(WidgetLoader loader);

		void onWidgetDataNotRetrieved(WidgetLoader loader);
	}

	protected Context mContext;
	protected WidgetLoaderListener mListener;
	protected String mWidgetId;
	protected List<GBWidgetItem> mWidgetItems = new ArrayList<GBWidgetItem>();
	protected int mNbItems;
	protected boolean mStandalone;
	protected String mParentSectionWidgetId;
	protected boolean mIsNavbarTranslucent;
	protected boolean mIsFirstWidget;

	/**
	 * This leaves the context, id and listener null and does not call selfInit.
	 */
	public WidgetLoader() {
	}

	/** Keeps the arguments, then lets the subclass read its settings (selfInit). */
	public WidgetLoader(Context context, String widgetId, WidgetLoaderListener listener) {
		mContext = context;
		mWidgetId = widgetId;
		mListener = listener;
		// selfInit runs inside this constructor, before the subclass's own field initializers and
		// constructor body. Subclass fields are not yet set during it. mWidgetItems, however,
		// already exists.
		selfInit();
	}

	public abstract void buildGBWidgetItems();

	public abstract void selfInit();

	public List<GBWidgetItem> getWidgetItems() {
		return mWidgetItems;
	}

	protected void notifyDataRefreshed() {
		// A listener is required: after the no-argument constructor, mListener is null and
		// notifying throws.
		mListener.onWidgetDataRefreshed(this);
	}

	protected void notifyDataNotRetrieved() {
		mListener.onWidgetDataNotRetrieved(this);
	}

	/** Puts the widget's title row first; type 1 is the header type, as the indicators build it. */
	protected void addHeaderWidgetItem(boolean onlyVerticalMargins) {
		// Index 0 puts the header before any rows already built. Calling this twice adds two
		// headers.
		mWidgetItems.add(0, new GBWidgetHeader.Builder(mWidgetId, 1)
				.setTitle(WidgetsSettings.getGbsettingsWidgetsHeaderTitle(mWidgetId))
				.setOnlyVerticalMargins(onlyVerticalMargins)
				.setSpanWidth(1)
				.setId("Header_" + mWidgetId)
				.setParentWidgetSectionId(mParentSectionWidgetId)
				.build());
	}
}
