/*
 * Shows a widget's title in a text view that each constructor adds to the cell's content, so the
 * title exists before initUI runs. initUI first lets the base cell apply the shared widget
 * styling, then sets the title's font and alignment from the header's parameters.
 */
package com.obvizo.v2.core.widgets.common.header.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.common.header.WidgetHeaderUIParameters;
import com.obvizo.v2.core.widgets.common.views.WidgetCommonCell;

/**
 * The title row of a widget.
 */
public class WHeaderCell extends WidgetCommonCell {

	public GBTextView mTitle;

	public WHeaderCell(Context context) {
		super(context);
		init();
	}

	public WHeaderCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public WHeaderCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		mTitle = new GBTextView(getContext());
		// 8 dp on every side, converted to px because setPadding takes pixels.
		int padding = UiUtils.convertDpToPixel(8);
		mTitle.setPadding(padding, padding, padding, padding);
		mContent.addView(mTitle, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	/** params is a WidgetHeaderUIParameters: the title takes its font and alignment. */
	@Override
	public void initUI(WidgetCommonBaseUIParameters params) {
		super.initUI(params);
		GBSettingsFont font = params.mTitleFont;
		if (font != null) {
			mTitle.setTextColor(font.getColor());
			// A size of 0 or less keeps the view's current text size.
			if (font.getSize() > 0) {
				mTitle.setTextSize(font.getSize());
			}
			if (Utils.isStringValid(font.getUrlFont())) {
				mTitle.setTypeface(DataManager.instance().getTypeface(font.getUrlFont()));
			}
		}
		// params must really be a WidgetHeaderUIParameters; any other WidgetCommonBaseUIParameters
		// fails this cast. LEFT, and any value not listed, takes the default branch.
		switch (((WidgetHeaderUIParameters) params).mHorizontalAlign) {
		case CENTER:
			mTitle.setGravity(Gravity.CENTER);
			break;
		case RIGHT:
			mTitle.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
			break;
		default:
			mTitle.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
			break;
		}
	}
}
