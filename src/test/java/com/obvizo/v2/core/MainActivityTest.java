package com.obvizo.v2.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obvizo.comdataexchange.R;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.v2.core.searchv4.fragments.SearchMapResultFragment;
import com.obvizo.v2.core.widgets.content.newsletter.indicators.GBWidgetNewsletterClassicIndicator;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsWithTheNewsletterWidgetAndTheMapSearch() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		GBBaseRecyclerAdapter widgets = (GBBaseRecyclerAdapter) ((GBRecyclerView) activity.findViewById(R.id.widgets_list)).getAdapter();
		assertEquals(1, widgets.getGBItemsCount());
		assertTrue(widgets.getIndicator(0) instanceof GBWidgetNewsletterClassicIndicator);
		assertTrue(activity.getSearchFragment() instanceof SearchMapResultFragment);
		assertTrue(activity.getSearchFragment().isAdded());
	}
}
