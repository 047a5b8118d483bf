/*
 * Shows a list of indicators as a RecyclerView. getItemViewType gives each indicator class a view
 * type, numbered in the order the classes are first met. onCreateViewHolder finds a row of that
 * class, and that row makes and styles the new cell. onBindViewHolder lets each row's own
 * indicator bind its data and sets the row's click listener.
 */
package com.obvizo.recyclerindicator;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a list of indicators for one section: each row's cell is made and styled by its
 * indicator, and rows of the same indicator class share recycled cells.
 */
public class GBBaseRecyclerAdapter extends RecyclerView.Adapter<GBRecyclerViewHolder<View>> {

	public interface OnClickRecyclerAdapterViewListener {
		void onItemClick(View view, GBRecyclerViewIndicator viewIndicator, int position);
	}

	protected final String mSectionId;
	private final List<GBRecyclerViewIndicator> mListIndicators = new ArrayList<GBRecyclerViewIndicator>();
	/**
	 * Indicator classes in the order getItemViewType first met them; a class's index here is its
	 * view type. setListIndicators does not clear it, so a class keeps its number when the rows
	 * change.
	 */
	private final List<Class<?>> mViewTypes = new ArrayList<Class<?>>();
	private OnClickRecyclerAdapterViewListener mListener;

	public GBBaseRecyclerAdapter(String sectionId) {
		mSectionId = sectionId;
	}

	public void setOnClickRecyclerAdapterViewListener(OnClickRecyclerAdapterViewListener listener) {
		mListener = listener;
	}

	/** Replaces the rows with these indicators. */
	public void setListIndicators(List<? extends GBRecyclerViewIndicator> indicators) {
		mListIndicators.clear();
		mListIndicators.addAll(indicators);
		notifyDataSetChanged();
	}

	public int getGBItemsCount() {
		return mListIndicators.size();
	}

	@Override
	public int getItemCount() {
		return getGBItemsCount();
	}

	@Override
	public int getItemViewType(int position) {
		// Rows of classes A, B, A give view types 0, 1, 0, so the two A rows can reuse each
		// other's cells.
		Class<?> type = mListIndicators.get(position).getClass();
		if (!mViewTypes.contains(type)) {
			mViewTypes.add(type);
		}
		return mViewTypes.indexOf(type);
	}

	@Override
	public GBRecyclerViewHolder<View> onCreateViewHolder(ViewGroup parent, int viewType) {
		GBRecyclerViewIndicator indicator = null;
		// Takes the first row whose class matches the view type. That row creates and styles every
		// new cell of this type with the section's parameters, so the styling must not depend on
		// which row of the class it is.
		for (GBRecyclerViewIndicator candidate : mListIndicators) {
			if (candidate.getClass() == mViewTypes.get(viewType)) {
				indicator = candidate;
				break;
			}
		}
		GBRecyclerViewHolder<View> holder = new GBRecyclerViewHolder<View>(indicator.getViewCell(parent.getContext(), parent));
		// initCell runs only when a cell is created. Data that differs from row to row belongs in
		// refreshCell, which runs on every bind.
		indicator.initCell(holder, indicator.getUIParameters(mSectionId));
		return holder;
	}

	@Override
	public void onBindViewHolder(final GBRecyclerViewHolder<View> holder, int position) {
		GBRecyclerViewIndicator indicator = mListIndicators.get(position);
		// Column index 0, since each row here holds one cell.
		indicator.refreshCell(holder, this, indicator.getUIParameters(mSectionId), position, 0);
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reads the position when the click happens rather than the bound position,
				// because rows can move after binding. It is NO_POSITION while the row is being
				// removed, and then no click is reported.
				int current = holder.getAdapterPosition();
				if (mListener != null && current != RecyclerView.NO_POSITION) {
					mListener.onItemClick(view, mListIndicators.get(current), current);
				}
			}
		});
	}
}
