/*
 * A RecyclerView that always lays its rows out as one vertical list, so callers only have to give
 * it a GBBaseRecyclerAdapter through setGBAdapter.
 */
package com.obvizo.recyclerindicator;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A vertical list of indicators' rows.
 */
public class GBRecyclerView extends RecyclerView {

	public GBRecyclerView(Context context) {
		super(context);
		// Each constructor sets the layout manager, whether the view is built in code or inflated
		// from a layout.
		setLayoutManager(new LinearLayoutManager(context));
	}

	public GBRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setLayoutManager(new LinearLayoutManager(context));
	}

	public GBRecyclerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setLayoutManager(new LinearLayoutManager(context));
	}

	public void setGBAdapter(GBBaseRecyclerAdapter adapter) {
		setAdapter(adapter);
	}
}
