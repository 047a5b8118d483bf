package com.obvizo.v2.core.widgets;

/**
 * One row of a widget: which widget it belongs to, how it is laid out and the data it shows.
 */
public class GBWidgetItem {

	private final String mWidgetId;
	private final int mType;
	private final int mSpanWidth;
	private final String mId;
	private final String mParentWidgetSectionId;
	private final boolean mShouldBeginUnderNavbar;
	private final boolean mShowBorderTop;
	private final boolean mShowBorderBottom;
	private final Object mObjectData;

	/**
	 * All fields are final and copied once from the builder, so an item never changes after
	 * build(). This is protected so subclasses build through their own builder.
	 */
	protected GBWidgetItem(Builder builder) {
		mWidgetId = builder.mWidgetId;
		mType = builder.mType;
		mSpanWidth = builder.mSpanWidth;
		mId = builder.mId;
		mParentWidgetSectionId = builder.mParentWidgetSectionId;
		mShouldBeginUnderNavbar = builder.mShouldBeginUnderNavbar;
		mShowBorderTop = builder.mShowBorderTop;
		mShowBorderBottom = builder.mShowBorderBottom;
		mObjectData = builder.mObjectData;
	}

	public String getWidgetId() {
		return mWidgetId;
	}

	/** The data the row shows (a GBWidgetAds for an ads row, a content item...). */
	public Object getObjectData() {
		return mObjectData;
	}

	public boolean isShowBorderTop() {
		return mShowBorderTop;
	}

	public boolean isShowBorderBottom() {
		return mShowBorderBottom;
	}

	/**
	 * The setters return this builder, so a subclass builder's build() is the one a chain ends
	 * with.
	 */
	public static class Builder {

		/**
		 * Only the widget id and type are required. Every other value is 0, null or false unless
		 * its setter is called.
		 */
		private final String mWidgetId;
		private final int mType;
		private int mSpanWidth;
		private String mId;
		private String mParentWidgetSectionId;
		private boolean mShouldBeginUnderNavbar;
		private boolean mShowBorderTop;
		private boolean mShowBorderBottom;
		private Object mObjectData;

		public Builder(String widgetId, int type) {
			mWidgetId = widgetId;
			mType = type;
		}

		/**
		 * The span width stays 0 if this is never called.
		 */
		public Builder setSpanWidth(int spanWidth) {
			mSpanWidth = spanWidth;
			return this;
		}

		public Builder setId(String id) {
			mId = id;
			return this;
		}

		public Builder setParentWidgetSectionId(String parentWidgetSectionId) {
			mParentWidgetSectionId = parentWidgetSectionId;
			return this;
		}

		public Builder setShouldBeginUnderNavbar(boolean shouldBeginUnderNavbar) {
			mShouldBeginUnderNavbar = shouldBeginUnderNavbar;
			return this;
		}

		public Builder setShowBorderTop(boolean showBorderTop) {
			mShowBorderTop = showBorderTop;
			return this;
		}

		public Builder setShowBorderBottom(boolean showBorderBottom) {
			mShowBorderBottom = showBorderBottom;
			return this;
		}

		public Builder setObjectData(Object objectData) {
			mObjectData = objectData;
			return this;
		}

		public GBWidgetItem build() {
			return new GBWidgetItem(this);
		}
	}
}
