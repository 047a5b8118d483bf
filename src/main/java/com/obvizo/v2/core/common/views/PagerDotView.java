package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * One dot of PagerBaseIndicatorDots, drawn between its off and on states by a selection
 * percentage in [0..1].
 */
public class PagerDotView extends View
{
	private Drawable mOnDrawable;
	private Drawable mOffDrawable;
	private int mSize;
	private float mPercentage;
	/**
	 * Stays NONE until setSelectionPercentage sets a type.
	 */
	private PagerBaseIndicatorDots.IndicatorDotAnimationType mAnimationType = PagerBaseIndicatorDots.IndicatorDotAnimationType.NONE;

	public PagerDotView(Context context)
	{
		super(context);
	}

	/** The drawables are shared by every dot: each draw sets their bounds and alpha again. */
	public void setupDot(Drawable onDrawable, Drawable offDrawable, int size)
	{
		mOnDrawable = onDrawable;
		mOffDrawable = offDrawable;
		mSize = size;
		invalidate();
	}

	/**
	 * NONE shows the on dot from 0.5, CROSSFADING blends off into on, SCALE_ANIM grows the on dot
	 * from the centre over the off one.
	 */
	public void setSelectionPercentage(float percentage, PagerBaseIndicatorDots.IndicatorDotAnimationType animationType)
	{
		mPercentage = percentage;
		mAnimationType = animationType;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		switch (mAnimationType) {
		case CROSSFADING:
			// Example: at 0.3 the off dot draws at alpha 0.7 and the on dot at alpha 0.3.
			drawDot(canvas, mOffDrawable, 1 - mPercentage, 1);
			drawDot(canvas, mOnDrawable, mPercentage, 1);
			break;
		case SCALE_ANIM:
			drawDot(canvas, mOffDrawable, 1, 1);
			// At percentage 0 the on dot has zero size and only the off dot shows.
			drawDot(canvas, mOnDrawable, 1, mPercentage);
			break;
		default:
			drawDot(canvas, mPercentage >= 0.5f ? mOnDrawable : mOffDrawable, 1, 1);
			break;
		}
	}

	private void drawDot(Canvas canvas, Drawable drawable, float alpha, float scale)
	{
		// Example: size 20 at scale 0.5 gives an inset of 5, so a 10-pixel dot is centred in 20.
		int inset = Math.round(mSize * (1 - scale) / 2);
		drawable.setBounds(inset, inset, mSize - inset, mSize - inset);
		// setAlpha takes 0..255, so the fraction is scaled.
		drawable.setAlpha(Math.round(alpha * 255));
		drawable.draw(canvas);
	}
}
