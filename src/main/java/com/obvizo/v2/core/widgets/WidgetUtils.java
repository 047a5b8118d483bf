/*
 * Computes card thumbnail heights as fixed fractions of the screen height less the status bar, as
 * UiUtils reports it for the section and widget position.
 */
package com.obvizo.v2.core.widgets;

import android.content.Context;

import com.obvizo.v2.core.common.utils.ui.UiUtils;

public class WidgetUtils {

	public static int getWidgetCardSplitThumbnailHeight(Context ctx, boolean isFirstWidget, String sectionId) {
		int height = UiUtils.getScreenDimensionsMinusStatusBarHeight(ctx, false, !isFirstWidget, sectionId);
		// For example, a usable height of 1000 px gives 690; the cast truncates.
		return (int)(height * 0.69f);
	}
	
	public static int getWidgetCardThumbnailHeight(Context ctx, boolean isFirstWidget, String sectionId) {
		int height = UiUtils.getScreenDimensionsMinusStatusBarHeight(ctx, false, !isFirstWidget, sectionId);
		// A usable height of 1000 px gives 550 here.
		return (int)(height * 0.55f);
	}

}
