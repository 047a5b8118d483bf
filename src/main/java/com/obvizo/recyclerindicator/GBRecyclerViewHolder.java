package com.obvizo.recyclerindicator;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The holder of one row's cell, made by the row's indicator.
 */
public class GBRecyclerViewHolder<T extends View> extends RecyclerView.ViewHolder {

	/**
	 * Adds nothing to ViewHolder. T only bounds the type of the cell passed in.
	 */
	public GBRecyclerViewHolder(T itemView) {
		super(itemView);
	}
}
