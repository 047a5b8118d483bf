package com.obvizo.v2.core.widgets;

import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.widgets.common.views.WidgetCommonCell;

/**
 * An indicator for one row (widget item) of a widget.
 */
public abstract class WidgetBaseIndicator extends GBRecyclerViewIndicator {

	protected GBWidgetItem widgetItem;

	public WidgetBaseIndicator(GBWidgetItem widgetItem) {
		this.widgetItem = widgetItem;
	}

	@Override
	public Object getObjectData() {
		return widgetItem.getObjectData();
	}

	/** For a widget of one row. */
	protected void manageBordersAndViewMargins(WidgetCommonCell cell, CommonListCellBaseUIParameters params) {
		// Position 0 of count 1 is both first and last, so all four margins and both borders
		// apply.
		manageBordersAndViewMargins(cell, params, 0, 1, false);
	}

	/**
	 * Sets the widget margins (params is a WidgetCommonBaseUIParameters) around the cell's content,
	 * the top one on the first of the count rows and the bottom one on the last; left and right
	 * are 0 when onlyVerticalMargins. The item's top border shows on the first row and its bottom
	 * border on the last.
	 */
	protected void manageBordersAndViewMargins(WidgetCommonCell cell, CommonListCellBaseUIParameters params, int position, int count,
			boolean onlyVerticalMargins) {
		// This throws ClassCastException for any other kind of CommonListCellBaseUIParameters.
		WidgetCommonBaseUIParameters widgetParams = (WidgetCommonBaseUIParameters) params;
		boolean first = position == 0;
		// Example: with count 3, row 0 gets the top margin and row 2 the bottom one, and row 1
		// gets neither. With count 0, no row is last.
		boolean last = position == count - 1;
		// The content's layout params must be MarginLayoutParams. They are changed in place and
		// then set back, so the new margins get laid out.
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) cell.getContent().getLayoutParams();
		lp.setMargins(onlyVerticalMargins ? 0 : widgetParams.mMarginLeft, first ? widgetParams.mMarginTop : 0,
				onlyVerticalMargins ? 0 : widgetParams.mMarginRight, last ? widgetParams.mMarginBottom : 0);
		cell.getContent().setLayoutParams(lp);
		// A top or bottom border shows only when the item asks for it and the row is first or
		// last.
		cell.setBorders(first && widgetItem.isShowBorderTop(), last && widgetItem.isShowBorderBottom(), widgetParams.mBorderColor);
	}
}
