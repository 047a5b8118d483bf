/*
 * A TextView with only the three standard constructors, each passing its arguments to TextView
 * unchanged, so it can be inflated from layouts.
 */
package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class GBTextView extends TextView
{
	public GBTextView(Context context)
	{
		super(context);
	}

	public GBTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public GBTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}
}
