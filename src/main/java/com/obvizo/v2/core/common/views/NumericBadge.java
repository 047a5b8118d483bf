/*
 * Shows a positive count as text and hides itself otherwise; it starts GONE. initButtonUI sets the
 * display type and text color. The type sets the count's cap and whether the badge_shape
 * background is applied. Call it before setNumber, because setNumber reads the cap from mType.
 */
package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.obvizo.comdataexchange.R;

public class NumericBadge extends TextView
{
	public enum NumToolbarType {SIMPLE, BADGE}
	
	NumToolbarType mType=NumToolbarType.SIMPLE;

    public NumericBadge(Context context)
    {
        super(context);
        setVisibility(GONE);
    }

    public NumericBadge(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        setVisibility(GONE);
    }

    public NumericBadge(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        setVisibility(GONE);
    }

    public void initButtonUI(NumToolbarType numType, int textColor)
    {
    	mType = numType;
    	setTextColor(textColor);
    	switch(numType)
    	{
    	case BADGE:
    	{
    		// SIMPLE and any other type keep whatever background the view already had.
    		setBackgroundResource(R.drawable.badge_shape);
	    	break;
    	}
    	default:
    		break;
    	}
    }
    
    public void setNumber(int number)
    {
        if (number > 0)
        {
            // The dimension is already in pixels, so the size is set as px rather than sp.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.badge_text_size));
            int paddingSize = getResources().getDimensionPixelOffset(R.dimen.badge_padding);
            setPadding(paddingSize, 0, paddingSize, 0);

            // For example, 150 shows as "+99" for BADGE but "150" for SIMPLE, and 1200 shows as
            // "+999" for SIMPLE.
            if (mType == NumToolbarType.BADGE)
                setText(number > 99? "+99" : String.valueOf(number));
            else
                setText(number > 999? "+999" : String.valueOf(number));

            setVisibility(VISIBLE);
        }
        else
        {
            // Zero or negative counts hide the view without clearing its text.
            setVisibility(GONE);
        }
    }
}
