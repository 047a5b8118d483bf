package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.obvizo.comdataexchange.R;
import com.obvizo.v2.core.common.utils.ui.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class implementation for Pager Indicator Dots
 */
public abstract class PagerBaseIndicatorDots extends FrameLayout
{
	private final static String TAG = PagerBaseIndicatorDots.class.getSimpleName();
	
	public static final IndicatorDotAnimationType DEFAULT_ANIMATION_TYPE = IndicatorDotAnimationType.SCALE_ANIM;
	public static final IndicatorDotDesignType DEFAULT_DESIGN_TYPE = IndicatorDotDesignType.DESIGN_EMPTY_RING_FULL_DOT;
	
	/**
	 * A value of -1 means no dot is selected. It is reset every time the dots are rebuilt.
	 */
	protected int mCurrentDotSelectionPosition;
	private List<PagerDotView> mListPagerDots;
	private IndicatorDotAnimationType mIndicatorDotAnimationType;
	private IndicatorDotDesignType mIndicatorDotDesignType;
	private LinearLayout mLinearDotsContainer;
	private Drawable mOnPagerDrawable;
	private Drawable mOffPagerDrawable;
	private int mOnPagerColor;
	private int mOffPagerColor;
	private int mDotsSize;
	
	public enum IndicatorDotDesignType
	{
		DESIGN_CLASSIC,
		DESIGN_EMPTY_RING_INSIDE_DOT,
		DESIGN_EMPTY_RING_FULL_DOT
	}
	
	public enum IndicatorDotAnimationType
	{
		NONE,
		CROSSFADING,
		SCALE_ANIM
	}
	
	public PagerBaseIndicatorDots(Context context)
	{
		super(context);
		initUI(context);
	}

	public PagerBaseIndicatorDots(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initUI(context);
	}

	public PagerBaseIndicatorDots(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initUI(context);
	}
	
	protected void initUI(Context context)
	{
		LayoutInflater.from(context).inflate(R.layout.pager_indicator_dots_layout, this, true);
		mListPagerDots = new ArrayList<PagerDotView>();
		mDotsSize = getResources().getDimensionPixelSize(R.dimen.pager_dot_indicator_size);
		mLinearDotsContainer = (LinearLayout) findViewById(R.id.linearPagerIndicatorDotsContainer);
		
		// In initUI, setupDotsColors below calls the abstract getTotalItems and
		// getFirstVisibleItemPosition while the subclass constructor has not yet run. Their
		// implementations must not rely on subclass fields.
		mCurrentDotSelectionPosition = -1;
		
		mIndicatorDotAnimationType = DEFAULT_ANIMATION_TYPE;
		
		// Passing -1 for both colors means all color bits are set, so a MULTIPLY filter with that
		// color leaves the drawables unchanged.
		setupDotsColors(DEFAULT_DESIGN_TYPE, -1, -1);
	}
	
	/**
	 * Select the only item at the pagePosition position
	 * @param pagePosition
	 */
	public void selectOnDotPageSelected(int pagePosition)
	{
		// A negative unselecting position clears every dot before the target dot is fully
		// selected.
		selectOnDotPageSelected(-1, pagePosition, 1.0f);
	}
	
	/**
	 * This method execute the "un-selection" of one of the pager dots (selectedUnselectingPosition), and the "selection" of one of them (selectedSelectingPosition)
	 * Also handle "partial un-selection" and "partial selection" (selectedPercentage)
	 * @param selectedUnselectingPosition - optional - position of the Pager Dot form selected to un-selected
	 * @param selectedSelectingPosition - Position of the Pager Dot that will be visible
	 * @param selectedPercentage - numeric value [0..1] - percentage of either current Pager Dot un-selection vs its new state, plus new Pager Dot state vs its previous state
	 */
	public void selectOnDotPageSelected(int selectedUnselectingPosition, int selectedSelectingPosition, float selectedPercentage)
	{
		// With zero dots, or a single page since no dots are built for one, this does nothing, and
		// the current position keeps its value.
		if( mListPagerDots.size()>0 )
		{
			//Start unselection the position Pager Dot
			if(selectedUnselectingPosition>=0 && selectedUnselectingPosition<mListPagerDots.size() )
			{
				PagerDotView dotUnselection = mListPagerDots.get(selectedUnselectingPosition);
				// The unselecting dot gets the complement of the percentage. Example: at 0.3, the
				// old dot is at 0.7 and the new dot is at 0.3.
				dotUnselection.setSelectionPercentage(1.0f - selectedPercentage, mIndicatorDotAnimationType);
			}
			// Default:  Without any information about unselection dot, just disable any possible dot
			else
			{
				for(int dotIterator = 0; dotIterator<mListPagerDots.size(); dotIterator++)
				{
					PagerDotView dotUnselection = mListPagerDots.get(dotIterator);
					dotUnselection.setSelectionPercentage(0, mIndicatorDotAnimationType);
				}
			}
			
			//Start selection the position Pager Dot / Or continue with the pager selection state
			if(selectedSelectingPosition>=0 && selectedSelectingPosition<mListPagerDots.size() )
			{
				PagerDotView dotSelection = mListPagerDots.get(selectedSelectingPosition);
				dotSelection.setSelectionPercentage(selectedPercentage, mIndicatorDotAnimationType);
				dotSelection.findFocus();
			}
			
			//If the percentage of selection is at least 0.5f, Or the current is not set from a unselecting position, Then consider the destination as the actual current selection dot
			if( selectedPercentage>=0.5f || selectedUnselectingPosition<0 )
				mCurrentDotSelectionPosition = selectedSelectingPosition;
			//Otherwise keep the unselecting position as current selection dot position
			else
				mCurrentDotSelectionPosition = selectedUnselectingPosition;
		}
	}
	
	abstract protected int getTotalItems();
	abstract protected int getFirstVisibleItemPosition();
	
	/**
	 * Invoke this method to apply the user settings to the Pager Dots design
	 */
	protected void setupDotsColors(IndicatorDotDesignType indicatorDotDesignType, int onPagerColor, int offPagerColor)
	{
		mIndicatorDotDesignType = indicatorDotDesignType;
		
		// DESIGN_CLASSIC falls through on purpose. Its drawables are already set, and the shared
		// branch applies its colors and redraws.
		switch (indicatorDotDesignType) {
		case DESIGN_CLASSIC:
			mOnPagerDrawable = getResources().getDrawable(R.drawable.pager_classic_dot);
			mOffPagerDrawable = getResources().getDrawable(R.drawable.pager_classic_dot);
			//no break; continue the execution to apply the colors
		case DESIGN_EMPTY_RING_INSIDE_DOT:
		case DESIGN_EMPTY_RING_FULL_DOT:
			if( indicatorDotDesignType == IndicatorDotDesignType.DESIGN_EMPTY_RING_INSIDE_DOT )
			{
				mOnPagerDrawable = getResources().getDrawable(R.drawable.pager_on_dot);
				mOffPagerDrawable = getResources().getDrawable(R.drawable.pager_off_dot);
			}
			else if( indicatorDotDesignType == IndicatorDotDesignType.DESIGN_EMPTY_RING_FULL_DOT )
			{
				mOnPagerDrawable = getResources().getDrawable(R.drawable.pager_classic_dot);
				mOffPagerDrawable = getResources().getDrawable(R.drawable.pager_ring_dot);
				
				//force to use the ON color for both indicator drawable
				offPagerColor = onPagerColor;
			}
			
			mOnPagerColor = onPagerColor;
			mOffPagerColor = offPagerColor;

			// MULTIPLY tints the drawable, so a drawable that is not white shows a mix of its own
			// color and the filter color.
			mOnPagerDrawable.setColorFilter(mOnPagerColor, PorterDuff.Mode.MULTIPLY);
			mOffPagerDrawable.setColorFilter(mOffPagerColor, PorterDuff.Mode.MULTIPLY);
			
			//Fire the request for drawing the Indicator Dots container
			updateUIDotsContainer();
			break;

		default:
			break;
		}
	}
	
	protected void updateUIDotsContainer()
	{
		// Rebuilding the dots resets the selection to -1, and selecting the first visible item
		// then restores it.
		setupDotsContainer(getTotalItems());
		selectOnDotPageSelected(getFirstVisibleItemPosition());
	}
	

	/**
	 * The new size takes effect only at the next setupDotsContainer call, and it replaces the
	 * dimension read in initUI.
	 */
	public void setDotsSize(int dotsSize) {
		mDotsSize = dotsSize;
	}
	
	/**
	 * Defines the number of the Pager Dots that will be displayed on the Indicator Dots Container
	 * @param numTotalDots
	 */
	protected void setupDotsContainer(int numTotalDots)
	{
		int dotMargin = getResources().getDimensionPixelSize(R.dimen.pager_dot_indicator_margin);
		
		//Clean/Remove current content
		mLinearDotsContainer.removeAllViews();
		mListPagerDots.clear();
		
		//Build the desired visual container items 
		if( numTotalDots>1 )
		{
			for(int dotIterator = 0; dotIterator< numTotalDots; dotIterator++)
			{
				PagerDotView pagerDotView = new PagerDotView(getContext());
				pagerDotView.setupDot(mOnPagerDrawable, mOffPagerDrawable, mDotsSize);
				
				mLinearDotsContainer.addView(pagerDotView);
				mListPagerDots.add(pagerDotView);
				// The layout params are read after addView, because the container assigns
				// LinearLayout params only when the view is added.
				LinearLayout.LayoutParams lParams = (LinearLayout.LayoutParams)pagerDotView.getLayoutParams();
				
				//Adjust size / width and margins
				lParams.height = mDotsSize;
				lParams.width = mDotsSize;
				lParams.setMargins(dotMargin, dotMargin, dotMargin, dotMargin);
				pagerDotView.setLayoutParams(lParams);
			}
			
			mLinearDotsContainer.invalidate();
		}
		
		mCurrentDotSelectionPosition = -1;
	}
	
	public void setIndicatorDotAnimationType(IndicatorDotAnimationType indicatorDotAnimationType)
	{
		mIndicatorDotAnimationType = indicatorDotAnimationType;
	}

	public void setBackgroundColor(int color, float opacity)
	{
		setBackgroundColor(UiUtils.addOpacity(color, opacity));
	}
}
