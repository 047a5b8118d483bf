/*
 * Extends the widget row with a title and a margin choice, both set through its own builder. The
 * inherited setters return the base builder type, so setTitle and setOnlyVerticalMargins must come
 * before them in a chain, as WidgetLoader does.
 */
package com.obvizo.v2.core.widgets.common.header.data;

import com.obvizo.v2.core.widgets.GBWidgetItem;

/**
 * The title row of a widget.
 */
public class GBWidgetHeader extends GBWidgetItem {

	private final String mTitle;
	private final boolean mOnlyVerticalMargins;

	protected GBWidgetHeader(Builder builder) {
		super(builder);
		mTitle = builder.mTitle;
		mOnlyVerticalMargins = builder.mOnlyVerticalMargins;
	}

	public String getTitle() {
		return mTitle;
	}

	/** True when the header takes only the widget's top and bottom margins. */
	public boolean isOnlyVerticalMargins() {
		return mOnlyVerticalMargins;
	}

	public static class Builder extends GBWidgetItem.Builder {

		private String mTitle;
		private boolean mOnlyVerticalMargins;

		public Builder(String widgetId, int type) {
			super(widgetId, type);
		}

		public Builder setTitle(String title) {
			mTitle = title;
			return this;
		}

		public Builder setOnlyVerticalMargins(boolean onlyVerticalMargins) {
			mOnlyVerticalMargins = onlyVerticalMargins;
			return this;
		}

		/**
		 * The covariant override means build() still creates a GBWidgetHeader even after inherited
		 * setters have been called.
		 */
		@Override
		public GBWidgetHeader build() {
			return new GBWidgetHeader(this);
		}
	}
}
