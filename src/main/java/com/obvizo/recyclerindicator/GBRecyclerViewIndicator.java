package com.obvizo.recyclerindicator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;

/**
 * One row of a list: it makes its cell (getViewCell), styles it once (initCell) and binds it
 * each time the row is shown (refreshCell).
 */
public abstract class GBRecyclerViewIndicator {

	/**
	 * Called once for each new cell, with the list as parent. The adapter then calls initCell on
	 * the result.
	 */
	public abstract View getViewCell(Context context, ViewGroup parent);

	public abstract void initCell(GBRecyclerViewHolder<View> holder, CommonListCellBaseUIParameters params);

	/**
	 * Read again on every create and bind, always with the adapter's section id.
	 */
	public abstract CommonListCellBaseUIParameters getUIParameters(String sectionId);

	public abstract Object getObjectData();

	/**
	 * Binds the row's data to its cell. The adapter is null when the cell is not a row of a list.
	 */
	public void refreshCell(GBRecyclerViewHolder holder, GBBaseRecyclerAdapter adapter, CommonListCellBaseUIParameters params,
			int position, int columnIndex) {
	}
}
