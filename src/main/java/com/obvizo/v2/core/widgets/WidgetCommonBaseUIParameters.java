/*
 * Holds a widget's cell styling, filled in one pass by generateWidgetParameters from that widget's
 * settings. WidgetBaseIndicator casts its parameters to this type to read the margins and the
 * border colour.
 */
package com.obvizo.v2.core.widgets;

import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;

/**
 * The styling of a widget's cells: the list cell values plus the widget's background and margins.
 */
public class WidgetCommonBaseUIParameters extends CommonListCellBaseUIParameters {

	public String mWidgetId;
	public int mWidgetBackgroundColor;
	public GBSettingsGradient mWidgetBackgroundGradient;
	public int mMarginLeft;
	public int mMarginTop;
	public int mMarginRight;
	public int mMarginBottom;

	/** Fills the values from the widget's settings; returns this. */
	public WidgetCommonBaseUIParameters generateWidgetParameters(String sectionId, String widgetId) {
		mSectionId = sectionId;
		mWidgetId = widgetId;

		mCellBackgroundColor = WidgetsSettings.getGbsettingsWidgetsCellbackgroundcolor(widgetId);
		mBorderColor = WidgetsSettings.getGbsettingsWidgetsBordercolor(widgetId);
		// Combines the background colour with its own opacity setting, whose value is 1 when
		// absent.
		mWidgetBackgroundColor = UiUtils.addOpacity(WidgetsSettings.getGbsettingsWidgetsWidgetbackgroundcolor(widgetId),
				WidgetsSettings.getGbsettingsWidgetsWidgetbackgroundopacity(widgetId));
		mWidgetBackgroundGradient = WidgetsSettings.getGbsettingsWidgetsWidgetbackgroundgradient(widgetId);

		// false selects the widget's own margin keys, not the header ones; the values arrive in
		// px, ready for setMargins.
		mMarginLeft = WidgetsSettings.getGbsettingsWidgetsMarginLeft(widgetId, false);
		mMarginTop = WidgetsSettings.getGbsettingsWidgetsMarginTop(widgetId, false);
		mMarginRight = WidgetsSettings.getGbsettingsWidgetsMarginRight(widgetId, false);
		mMarginBottom = WidgetsSettings.getGbsettingsWidgetsMarginBottom(widgetId, false);
		return this;
	}
}
