/*
 * Pins the card and split-card thumbnail heights that WidgetUtils computes for the "search" widget
 * on a 320x640 dp screen. The mdpi qualifier makes one dp equal one pixel, so the expected values
 * are plain pixels.
 */
package com.obvizo.v2.core.widgets;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h640dp-mdpi")
public class WidgetUtilsTest {

	@Test
	public void thumbnailHeightsAreSharesOfTheUsableScreenHeight() {
		// 640 px screen - 24 px status bar; widgets below the first also lose the 56 px navbar.
		assertEquals(338, WidgetUtils.getWidgetCardThumbnailHeight(RuntimeEnvironment.getApplication(), true, "search"));
		assertEquals(386, WidgetUtils.getWidgetCardSplitThumbnailHeight(RuntimeEnvironment.getApplication(), false, "search"));
	}
}
