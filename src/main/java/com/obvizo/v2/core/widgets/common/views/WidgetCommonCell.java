package com.obvizo.v2.core.widgets.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;

/**
 * The frame of a widget's cell: the widget background around a content layout (mContent, where
 * subclasses put their views) and thin top and bottom borders.
 */
public class WidgetCommonCell extends FrameLayout {

	/**
	 * Created once by init and added before the borders, so subclasses put their views here and
	 * the borders stay above them.
	 */
	protected RelativeLayout mContent;
	private View mBorderTop;
	private View mBorderBottom;

	public WidgetCommonCell(Context context) {
		super(context);
		init();
	}

	public WidgetCommonCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public WidgetCommonCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// The default size when a parent adds the cell without its own params: full width, and
		// height from the content.
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		mContent = new RelativeLayout(getContext());
		// Added first because a FrameLayout draws its children in order, so the borders added next
		// paint over the content's edges.
		addView(mContent, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mBorderTop = addBorder(Gravity.TOP);
		mBorderBottom = addBorder(Gravity.BOTTOM);
	}

	private View addBorder(int gravity) {
		View border = new View(getContext());
		// Both borders start hidden; only setBorders shows them.
		border.setVisibility(GONE);
		// 1 dp high and full width; the gravity pins it to the top or the bottom edge.
		addView(border, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UiUtils.convertDpToPixel(1), gravity));
		return border;
	}

	public RelativeLayout getContent() {
		return mContent;
	}

	/** Finds the views (findViews) then paints the widget background (its enabled gradient, else its colour) and the content's. */
	public void initUI(WidgetCommonBaseUIParameters params) {
		findViews();
		// The gradient is used only when it is present and enabled; otherwise the plain widget
		// colour applies, a null gradient included.
		if (params.mWidgetBackgroundGradient != null && params.mWidgetBackgroundGradient.isEnabled()) {
			setBackground(params.mWidgetBackgroundGradient.generateDrawable());
		} else {
			setBackgroundColor(params.mWidgetBackgroundColor);
		}
		// The content fills the frame, so the widget background shows only through a translucent
		// cell colour or around the content.
		mContent.setBackgroundColor(params.mCellBackgroundColor);
	}

	/** Shows or hides the top and bottom borders, in that colour. */
	public void setBorders(boolean top, boolean bottom, int color) {
		mBorderTop.setVisibility(top ? VISIBLE : GONE);
		mBorderBottom.setVisibility(bottom ? VISIBLE : GONE);
		// The colour is set even on a hidden border, so showing it later needs no colour.
		mBorderTop.setBackgroundColor(color);
		mBorderBottom.setBackgroundColor(color);
	}

	/** Subclasses find the views of their layout here. */
	protected void findViews() {
	}
}
