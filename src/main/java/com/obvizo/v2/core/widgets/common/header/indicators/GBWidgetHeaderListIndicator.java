/*
 * Shows a widget's header in a recycler list: getViewCell creates a WHeaderCell, initCell styles
 * it with header parameters from getUIParameters, and refreshCell writes the title and applies
 * borders and margins on each bind.
 */
package com.obvizo.v2.core.widgets.common.header.indicators;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetBaseIndicator;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.common.header.WidgetHeaderUIParameters;
import com.obvizo.v2.core.widgets.common.header.data.GBWidgetHeader;
import com.obvizo.v2.core.widgets.common.header.views.WHeaderCell;

public class GBWidgetHeaderListIndicator extends WidgetBaseIndicator {

	public GBWidgetHeaderListIndicator(GBWidgetItem widgetItem) {
		super(widgetItem);
	}
	
	@Override
	public View getViewCell(Context context, ViewGroup parent) {	
		return new WHeaderCell(context);
	}

	@Override
	public void initCell(GBRecyclerViewHolder holder, CommonListCellBaseUIParameters uiParams) {
		WHeaderCell cell = (WHeaderCell) holder.itemView;
		WidgetCommonBaseUIParameters params = (WidgetCommonBaseUIParameters) uiParams;
		cell.initUI(params);
	}

	@Override
	public WidgetCommonBaseUIParameters getUIParameters(String sectionId) {
		// The declared type is the base class, but the header subclass is built so the override
		// reads the header-specific settings.
		WidgetCommonBaseUIParameters params = new WidgetHeaderUIParameters();
		params = params.generateWidgetParameters(sectionId, widgetItem.getWidgetId());
		return params;
	}

	@Override
	public GBWidgetHeader getObjectData() {		
		// The widget item itself is cast, not the base class data, so the item must be a
		// GBWidgetHeader.
		return (GBWidgetHeader)widgetItem;
	}
	
	@Override
	public void refreshCell(GBRecyclerViewHolder holder, GBBaseRecyclerAdapter adapter,
			CommonListCellBaseUIParameters params, int position, int columnIndex) {
		super.refreshCell(holder, adapter, params, position, columnIndex);

		WHeaderCell cell = (WHeaderCell) holder.itemView;
		// The title is set on every refresh because recycled cells may still show an earlier
		// binding's text.
		cell.mTitle.setText(getObjectData().getTitle());
		
		boolean isOnlyVerticalMargins = getObjectData().isOnlyVerticalMargins();		
		// Borders and margins follow the header item's only-vertical-margins flag.
		manageBordersAndViewMargins(cell, params, 0, 1, isOnlyVerticalMargins);
	}
	
}
