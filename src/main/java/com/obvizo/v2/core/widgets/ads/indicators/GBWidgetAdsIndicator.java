/*
 * Shows an ad item in a recycler list: getViewCell creates a WAdsCell, initCell styles it with
 * widget parameters from getUIParameters, and refreshCell moves the item's ad view into the cell's
 * content container and centres it.
 */
package com.obvizo.v2.core.widgets.ads.indicators;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetBaseIndicator;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.ads.data.GBWidgetAds;
import com.obvizo.v2.core.widgets.ads.view.WAdsCell;

public class GBWidgetAdsIndicator extends WidgetBaseIndicator {

	public GBWidgetAdsIndicator(GBWidgetItem widgetItem) {
		super(widgetItem);
	}

	@Override
	public View getViewCell(Context ctx, ViewGroup parent) {	
		return new WAdsCell(ctx);
	}

	@Override
	public void initCell(GBRecyclerViewHolder<View> holder, CommonListCellBaseUIParameters params) {
		// The casts rely on the holder's view coming from getViewCell and the parameters from
		// getUIParameters.
		WAdsCell cell = (WAdsCell) holder.itemView;
		WidgetCommonBaseUIParameters widgetParams = (WidgetCommonBaseUIParameters) params;
		
		cell.initUI(widgetParams);
	}

	@Override
	public CommonListCellBaseUIParameters getUIParameters(String sectionId) {
		WidgetCommonBaseUIParameters params = new WidgetCommonBaseUIParameters();
		params = params.generateWidgetParameters(sectionId, widgetItem.getWidgetId());
		return params;
	}

	@Override
	public GBWidgetAds getObjectData() {	
		// The cast requires the item's data to be a GBWidgetAds.
		return (GBWidgetAds)super.getObjectData();
	}

	@Override
	public void refreshCell(GBRecyclerViewHolder holder, GBBaseRecyclerAdapter adapter,
			CommonListCellBaseUIParameters params, int position, int columnIndex) {
		super.refreshCell(holder, adapter, params, position, columnIndex);

		WAdsCell cell = (WAdsCell) holder.itemView;
		
		View adView = getObjectData().getAdView();
		
		cell.setClickable(true);
		// Cells are recycled, so any ad view left from an earlier binding is removed before the
		// current one is attached; the ad view itself is shared, so it leaves any earlier cell too.
		cell.getContent().removeAllViews();

		if(adView != null)
		{
			adView.setClickable(true);
			// An Android view can have only one parent, and addView throws IllegalStateException
			// otherwise, so the view is detached first.
			if (adView.getParent() != null)
			{
				((ViewGroup) adView.getParent()).removeView(adView);
			}
			cell.getContent().addView(adView);

			// The cast expects RelativeLayout layout params; the added rule centres the ad within
			// the content container.
			RelativeLayout.LayoutParams adLayoutParam = (RelativeLayout.LayoutParams) adView.getLayoutParams();
			adLayoutParam.addRule(RelativeLayout.CENTER_IN_PARENT);
			adView.setLayoutParams(adLayoutParam);
		}

		// The cell is shown even when there is no ad view, leaving an empty content container.
		cell.setVisibility(View.VISIBLE);
		
	}
	
}
