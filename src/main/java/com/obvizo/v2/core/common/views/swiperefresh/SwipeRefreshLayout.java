package com.obvizo.v2.core.common.views.swiperefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * Pull-to-refresh around a RecyclerView that also asks for more when the list is scrolled down to
 * its end, or laid out with its rows ending above its bottom: once, until setLoadingMore(false)
 * says that loading has ended.
 */
public class SwipeRefreshLayout extends android.support.v4.widget.SwipeRefreshLayout {

	public interface Callbacks {
		void onRefresh();

		void onLoadMore();
	}

	private Callbacks mCallbacks;
	private boolean mLoadMoreEnabled;
	private boolean mLoadingMore;

	public SwipeRefreshLayout(Context context) {
		super(context);
	}

	public SwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Only direct RecyclerView children present at inflation are watched.
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof RecyclerView) {
				((RecyclerView) getChildAt(i)).addOnScrollListener(new RecyclerView.OnScrollListener() {
					@Override
					public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
						// canScrollVertically(1) is false at the end of the list. dy 0 lets the
						// call that follows a layout trigger loading when the rows end above the
						// bottom.
						if (dy >= 0 && mLoadMoreEnabled && !mLoadingMore && !recyclerView.canScrollVertically(1)) {
							// Set before the callback, so a scroll event during onLoadMore does
							// not ask again.
							mLoadingMore = true;
							// setCallbacks must be called before loading more is enabled.
							mCallbacks.onLoadMore();
						}
					}
				});
			}
		}
	}

	public void setCallbacks(final Callbacks callbacks) {
		mCallbacks = callbacks;
		setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Calls the callbacks given here. A later setCallbacks replaces this listener as
				// well.
				callbacks.onRefresh();
			}
		});
	}

	public void setRefreshEnabled(boolean enabled) {
		// A disabled layout ignores the pull gesture.
		setEnabled(enabled);
	}

	public void setLoadMoreEnabled(boolean enabled) {
		mLoadMoreEnabled = enabled;
	}

	public void setLoadingMore(boolean loadingMore) {
		mLoadingMore = loadingMore;
	}
}
