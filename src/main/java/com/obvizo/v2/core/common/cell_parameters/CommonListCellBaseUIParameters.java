package com.obvizo.v2.core.common.cell_parameters;

import com.obvizo.v2.core.data.models.settings.GBSettingsFont;

/**
 * The styling values that a list's indicators pass to their cells.
 */
public class CommonListCellBaseUIParameters {

	/**
	 * Fields are set directly and unchecked. Unset ones are 0 or null.
	 */
	public String mSectionId;
	public int mCellBackgroundColor;
	public GBSettingsFont mTitleFont;
	public GBSettingsFont mSubtitleFont;
	public int mThumbFormat;
	public int mBorderColor;
	public int mDividerType;
	public int mDividerColor;
}
