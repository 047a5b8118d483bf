/*
 * Fills a header cell's UI parameters from the widget's settings in WidgetsSettings, combining
 * header-specific keys (background, title font, separator, alignment) with the widget's general
 * keys (subtitle font, thumb format, border, background, margins).
 */
package com.obvizo.v2.core.widgets.common.header;

import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.core.widgets.WidgetsSettingsConstants;

public class WidgetHeaderUIParameters extends WidgetCommonBaseUIParameters {

	/**
	 * Stays LEFT until generateWidgetParameters reads the configured alignment.
	 */
	public WidgetsSettingsConstants.HorizontalAlign mHorizontalAlign = WidgetsSettingsConstants.HorizontalAlign.LEFT;
	
	 @Override
	 public WidgetHeaderUIParameters generateWidgetParameters(String sectionId, String widgetId){
		 mSectionId = sectionId;
		 mWidgetId = widgetId;
		 
		 mCellBackgroundColor = WidgetsSettings.getGbsettingsWidgetsHeaderBackgroundcolor(mWidgetId);
		 mTitleFont = WidgetsSettings.getGbsettingsWidgetsHeaderFont(mWidgetId);
		 mSubtitleFont = WidgetsSettings.getGbsettingsWidgetsSubtitlefont(mWidgetId);
		 mThumbFormat = WidgetsSettings.getGbsettingsWidgetsThumbformat(mWidgetId);
		 mBorderColor = WidgetsSettings.getGbsettingsWidgetsBordercolor(mWidgetId);
		 mDividerType = WidgetsSettings.getGbsettingsWidgetsHeaderSeparatortype(mWidgetId);
		 mDividerColor = WidgetsSettings.getGbsettingsWidgetsHeaderSeparatorcolor(mWidgetId);
		 mWidgetBackgroundColor = WidgetsSettings.getGbsettingsWidgetsWidgetbackgroundcolor(mWidgetId);
		 
		 // The configured opacity is applied to the background colour read just above, so this
		 // step must follow that read.
		 float alpha = WidgetsSettings.getGbsettingsWidgetsWidgetbackgroundopacity(mWidgetId);
		 mWidgetBackgroundColor = UiUtils.addOpacity(mWidgetBackgroundColor, alpha);
		
		 // All four margins are read with the second argument true.
		 mMarginLeft = WidgetsSettings.getGbsettingsWidgetsMarginLeft(mWidgetId, true);
		 mMarginTop = WidgetsSettings.getGbsettingsWidgetsMarginTop(mWidgetId, true);
		 mMarginRight = WidgetsSettings.getGbsettingsWidgetsMarginRight(mWidgetId, true);
		 mMarginBottom = WidgetsSettings.getGbsettingsWidgetsMarginBottom(mWidgetId, true);

		 mHorizontalAlign = WidgetsSettings.getGbsettingsWidgetsHeaderAlign(mWidgetId);

		 return this;
	 }

}
