/*
 * Checks that the ads row indicator puts its ad view into a cell. Refreshing a reused cell with
 * another ads row must replace the old view, not add to it, and the new view must end up centred.
 * The ad view can also move into a second cell.
 */
package com.obvizo.v2.core.widgets.ads.indicators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.ads.data.GBWidgetAds;
import com.obvizo.v2.core.widgets.ads.view.WAdsCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GBWidgetAdsIndicatorTest {

	@Test
	public void showsOnlyTheCurrentAdCentredInARecycledCell() {
		Context context = RuntimeEnvironment.getApplication();
		View first = new View(context);
		View second = new View(context);
		// A fixed 100x50 size makes the centred offsets predictable; first keeps no set size
		// because only its placement is checked.
		second.setLayoutParams(new ViewGroup.LayoutParams(100, 50));
		GBWidgetAdsIndicator indicator = adsRow(first);
		CommonListCellBaseUIParameters params = indicator.getUIParameters("home");
		GBRecyclerViewHolder<View> holder = new GBRecyclerViewHolder<View>(indicator.getViewCell(context, null));
		indicator.initCell(holder, params);
		indicator.refreshCell(holder, null, params, 0, 0);
		GBRecyclerViewHolder<View> other = new GBRecyclerViewHolder<View>(indicator.getViewCell(context, null));
		// The same ad view already sits in holder's cell. Android gives a view only one parent, so
		// this refresh works only if the indicator first detaches the view from that cell.
		indicator.refreshCell(other, null, params, 0, 0);
		assertSame(first, ((WAdsCell) other.itemView).getContent().getChildAt(0));
		// Reuses holder's cell for a different ads row, as a recycler would.
		adsRow(second).refreshCell(holder, null, params, 0, 0);

		WAdsCell cell = (WAdsCell) holder.itemView;
		// No window hosts the cell, so it is measured and laid out by hand to get real positions.
		cell.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(200, MeasureSpec.EXACTLY));
		cell.layout(0, 0, 300, 200);
		assertEquals(1, cell.getContent().getChildCount());
		assertSame(second, cell.getContent().getChildAt(0));
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) second.getLayoutParams()).getRule(RelativeLayout.CENTER_IN_PARENT));
		// The offsets (300-100)/2 = 100 and (200-50)/2 = 75 mean the centred view's parent spans
		// the whole 300x200 cell.
		assertEquals(100, second.getLeft());
		assertEquals(75, second.getTop());
	}

	/**
	 * Wraps the view in a GBWidgetAds row with the widget id "ads".
	 */
	private static GBWidgetAdsIndicator adsRow(View adView) {
		return new GBWidgetAdsIndicator(new GBWidgetItem.Builder("ads", 2).setObjectData(new GBWidgetAds(adView)).build());
	}
}
