/*
 * Builds the launcher activity through create, start and resume, then checks what it shows first.
 * The widgets list holds exactly one child, a classic newsletter cell, and the search fragment is
 * the map variant with its view on screen.
 */
package com.obvizo.v2.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.obvizo.comdataexchange.R;
import com.obvizo.v2.core.searchv4.fragments.SearchMapResultFragment;
import com.obvizo.v2.core.widgets.content.newsletter.views.WNewsletterClassicCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startsWithTheNewsletterWidgetAndTheMapSearch() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

		ViewGroup widgets = (ViewGroup) activity.findViewById(R.id.widgets_list);
		assertEquals(1, widgets.getChildCount());
		assertTrue(widgets.getChildAt(0) instanceof WNewsletterClassicCell);
		assertTrue(activity.getSearchFragment() instanceof SearchMapResultFragment);
		// isShown also needs every ancestor to be visible, not only the fragment's own view.
		assertTrue(activity.getSearchFragment().getView().isShown());
	}
}
