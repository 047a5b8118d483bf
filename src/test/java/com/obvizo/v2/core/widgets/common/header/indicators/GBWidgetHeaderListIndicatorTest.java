/*
 * Builds a "news_list" header row twice, once with full margins and once with only vertical ones.
 * Each row goes through getViewCell, initCell and refreshCell, and the test then checks the title
 * text, its gravity and the margins of the cell's content view.
 */
package com.obvizo.v2.core.widgets.common.header.indicators;

import static org.junit.Assert.assertEquals;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.common.header.data.GBWidgetHeader;
import com.obvizo.v2.core.widgets.common.header.views.WHeaderCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GBWidgetHeaderListIndicatorTest {

	/** news_list: header centred, margins 12/6/12/4 dp. */
	@Test
	public void showsTheTitleAlignedWithinTheHeaderMarginsOnlyVerticalWhenAsked() {
		// Each pass builds a new indicator, holder and cell, so the two cases share no view state.
		for (boolean onlyVertical : new boolean[] { false, true }) {
			GBWidgetHeaderListIndicator indicator = new GBWidgetHeaderListIndicator(new GBWidgetHeader.Builder("news_list", 1)
					.setTitle("Latest news").setOnlyVerticalMargins(onlyVertical).build());
			WidgetCommonBaseUIParameters params = indicator.getUIParameters("home");
			GBRecyclerViewHolder<View> holder = new GBRecyclerViewHolder<View>(indicator.getViewCell(RuntimeEnvironment.getApplication(), null));
			indicator.initCell(holder, params);
			indicator.refreshCell(holder, null, params, 0, 0);

			WHeaderCell cell = (WHeaderCell) holder.itemView;
			assertEquals("Latest news", cell.mTitle.getText().toString());
			assertEquals(Gravity.CENTER, cell.mTitle.getGravity());
			// The margins are read from the content view's layout params, not from the cell
			// itself.
			ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) cell.getContent().getLayoutParams();
			// Expected values go through UiUtils.convertDpToPixel so the check holds at any
			// density. With only vertical margins, left and right drop to 0 while top 6 dp and
			// bottom 4 dp stay.
			int side = onlyVertical ? 0 : UiUtils.convertDpToPixel(12);
			// The list order is left, top, right, bottom on both sides of the comparison.
			assertEquals(Arrays.asList(side, UiUtils.convertDpToPixel(6), side, UiUtils.convertDpToPixel(4)),
					Arrays.asList(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin));
		}
	}
}
