/*
 * Wraps one item as a recycler row. The row view is inflated without being attached, and each
 * refresh writes the item's title and text into it through showItem. Other callers can use
 * showItem on any view that has the same two text views.
 */
package com.obvizo.v2.core.searchv4.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvizo.comdataexchange.R;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.data.models.content.GBItem;

/**
 * One search result row: the item's title and text.
 */
public class SearchResultIndicator extends GBRecyclerViewIndicator {

	/**
	 * The item that getObjectData hands back and that refreshCell redraws from; it is fixed when
	 * the row is built.
	 */
	private final GBItem mItem;

	public SearchResultIndicator(GBItem item) {
		mItem = item;
	}

	/** Shows the item in a view holding the search_title and search_text views. */
	public static void showItem(View view, GBItem item) {
		((TextView) view.findViewById(R.id.search_title)).setText(item.getTitle());
		((TextView) view.findViewById(R.id.search_text)).setText(item.getText());
	}

	@Override
	public View getViewCell(Context context, ViewGroup parent) {
		// attachToRoot is false so that the recycler attaches the view itself; passing true would
		// give the view a parent before the recycler adds it.
		return LayoutInflater.from(context).inflate(R.layout.search_result_row, parent, false);
	}

	@Override
	public void initCell(GBRecyclerViewHolder<View> holder, CommonListCellBaseUIParameters params) {
	}

	/** Rows take no styling from the settings. */
	@Override
	public CommonListCellBaseUIParameters getUIParameters(String sectionId) {
		return null;
	}

	@Override
	public Object getObjectData() {
		return mItem;
	}

	@Override
	public void refreshCell(GBRecyclerViewHolder holder, GBBaseRecyclerAdapter adapter, CommonListCellBaseUIParameters params, int position,
			int columnIndex) {
		// Writes both texts on every refresh, since a recycled view may still show another item's
		// text.
		showItem(holder.itemView, mItem);
	}
}
