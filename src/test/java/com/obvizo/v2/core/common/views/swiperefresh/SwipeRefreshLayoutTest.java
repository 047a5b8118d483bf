/*
 * Drives a SwipeRefreshLayout on the search results layout with raw touch events and counts the
 * onRefresh calls. It checks that the refresh switch alone decides whether a full pull reaches the
 * callback.
 */
package com.obvizo.v2.core.common.views.swiperefresh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.obvizo.comdataexchange.R;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SwipeRefreshLayoutTest {

	/**
	 * Refresh callbacks seen so far. The count carries over both pulls, so it reads 0 and then 1.
	 */
	private int mRefreshes;

	/** Drags the list down by a long way and lets go, then lets the spinner settle. */
	private void pullDown(SwipeRefreshLayout layout) {
		long now = SystemClock.uptimeMillis();
		// Down at y 10, moves every 50 px down to 450, then up at 450: a drag of 440 px, far past
		// what starts a refresh.
		layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
		for (int y = 50; y <= 450; y += 50) {
			layout.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 500, MotionEvent.ACTION_UP, 100, 450, 0));
		// One second of main-looper time lets the spinner's release animation run to the end.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Robolectric runs the spinner's animation but, drawing nothing, never tells the spinner
		// view that it ended, which is when the support layout notifies: tell it here.
		ReflectionHelpers.callInstanceMethod(ReflectionHelpers.getField(layout, "mCircleView"), "onAnimationEnd");
	}

	@Test
	public void pullingDownCallsOnRefreshOnlyWhileRefreshIsEnabled() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.setContentView(R.layout.search_results_fragment);
		((GBRecyclerView) activity.findViewById(R.id.list_recyclerview)).setGBAdapter(new GBBaseRecyclerAdapter("search"));
		// Runs the work the layout has posted before any touch arrives.
		shadowOf(Looper.getMainLooper()).idle();
		SwipeRefreshLayout layout = (SwipeRefreshLayout) activity.findViewById(R.id.swipe_layout);
		layout.setCallbacks(new SwipeRefreshLayout.Callbacks() {
			@Override
			public void onRefresh() {
				mRefreshes++;
			}

			@Override
			public void onLoadMore() {
			}
		});

		// Disabled first: the whole pull still runs, but it must not call back.
		layout.setRefreshEnabled(false);
		pullDown(layout);
		assertEquals(0, mRefreshes);

		layout.setRefreshEnabled(true);
		pullDown(layout);
		assertEquals(1, mRefreshes);
	}
}
