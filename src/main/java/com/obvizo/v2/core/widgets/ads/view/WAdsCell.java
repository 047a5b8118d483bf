package com.obvizo.v2.core.widgets.ads.view;

import android.content.Context;
import android.util.AttributeSet;

import com.obvizo.v2.core.widgets.common.views.WidgetCommonCell;

/**
 * The cell of an ads row; the indicator puts the ad view in its content.
 */
public class WAdsCell extends WidgetCommonCell {

	/**
	 * This adds nothing to WidgetCommonCell. The three constructors let it be created in code or
	 * from an XML layout.
	 */
	public WAdsCell(Context context) {
		super(context);
	}

	public WAdsCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public WAdsCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
