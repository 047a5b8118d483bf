/*
 * Builds a clickable horizontal row that acts as a button: an ImageView icon followed by a
 * GBTextView label, both created and added in the constructors. Callers style it through
 * setGBSettingsFont, styleButtonWithIcon and setBackgroundGradient, which change the two child
 * views or this layout's background. getTextView and getIconView expose the children for any
 * further changes. styleButtonWithIcon reads the current button style from Settings. In any of the
 * three light styles, it paints the label and icon with the background color instead of textColor.
 */
package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvizo.comdataexchange.R;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

public class GBButtonIcon extends LinearLayout
{

	public enum IconDim {
		SMALL,
		NORMAL
		}

	private ImageView mIconView;
	private GBTextView mTextView;

	public GBButtonIcon(Context context)
	{
		super(context);
		initButton(context);
	}

	public GBButtonIcon(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initButton(context);
	}

	public GBButtonIcon(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initButton(context);
	}

	private void initButton(Context context) {
		setClickable(true);
		setOrientation(HORIZONTAL);
		
		// One dimension sets the padding on all four sides and is reused below as the gap between
		// the icon and the label.
		int buttonPadding = context.getResources().getDimensionPixelOffset(R.dimen.gbbuttonicon_padding);
		setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
		setGravity(Gravity.CENTER);
		
		mIconView = new ImageView(context);
		// CENTER_INSIDE shrinks a large icon to fit but never crops it. With adjustViewBounds, the
		// view's bounds follow the drawable's aspect ratio.
		mIconView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		iconParams.rightMargin = buttonPadding;
		mIconView.setAdjustViewBounds(true);
		addView(mIconView, iconParams);
		
		mTextView = new GBTextView(context);
		// The label fills the row's height, so its centered gravity places the text in the
		// vertical middle of the button.
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		mTextView.setGravity(Gravity.CENTER);
		addView(mTextView, textParams);
	}

	public GBTextView getTextView() {
		return mTextView;
	}

	public ImageView getIconView() {
		return mIconView;
	}

	public void setText(String text) {
		mTextView.setText(text);
	}

	public void setGBSettingsFont(GBSettingsFont gbSettingsFont) {
		if (gbSettingsFont != null) {
			mTextView.setTextColor(gbSettingsFont.getColor());
			// A size of zero or less keeps the label's current text size.
			if ((gbSettingsFont.getSize() > 0)) {
				mTextView.setTextSize(gbSettingsFont.getSize()); // size is expected in sp format
			}
			
			if (Utils.isStringValid(gbSettingsFont.getUrlFont())) {
				mTextView.setTypeface(DataManager.instance().getTypeface(gbSettingsFont.getUrlFont()));
			}
		}
	}

	/**
	 * Styles the button using backgroundColor and backgroundGradient, and accounting for the button style
	 * 
	 * @param backgroundColor the backgroundColor to use
	 * @param backgroundGradient the background gradient to use
	 * @param iconType the resource id of the icon, -1 if no icon should be added.
	 * @param textColor the color of the button's text and icon (Is ignored if button style is *light)
	 * @param iconDim not used by this view
	 */
	public void styleButtonWithIcon(int backgroundColor, GBSettingsGradient backgroundGradient, int iconType, int textColor, GBButton.IconDim iconDim)
	{
		SettingsConstants.ButtonStyle curButtonStyle = Settings.getGbsettingsButtonstyle();
		
		// Button background
		setBackground(UiUtils.createStyledBackground(getContext(), backgroundColor, backgroundGradient, true, curButtonStyle));
		
		mTextView.setMaxLines(1);
		mTextView.setEllipsize(TextUtils.TruncateAt.END);
		
		// In light styles, the background color is reused for the foreground. For example, in
		// ROUNDED_LIGHT, a blue backgroundColor gives blue text and a blue icon, whatever
		// textColor is.
		boolean isLight = (curButtonStyle == SettingsConstants.ButtonStyle.SQUARE_LIGHT) ||
						  (curButtonStyle == SettingsConstants.ButtonStyle.ROUNDED_LIGHT) ||
						  (curButtonStyle == SettingsConstants.ButtonStyle.SQUARE_ROUNDED_LIGHT);
		
		int finalTextColor = isLight ? backgroundColor : textColor;
		mTextView.setTextColor(finalTextColor);
		
		// When iconType is -1, the icon view keeps whatever image it already had.
		if (iconType != -1) {
			mIconView.setImageResource(iconType);
		}

		// The filter is applied even when no new image was set, so an existing icon is recolored
		// too. SRC_IN keeps the image's alpha shape and replaces its color, so a dark glyph on
		// transparency becomes entirely finalTextColor.
		mIconView.setColorFilter(finalTextColor, PorterDuff.Mode.SRC_IN);
		
	}

	public void setBackgroundGradient(GBSettingsGradient gradient) {
		// A null or disabled gradient leaves the current background in place.
		if (gradient != null && gradient.isEnabled()) {
			setBackground(gradient.generateDrawable());
		}
	}
	
	public void setAllCaps(boolean allCaps)
	{
		mTextView.setAllCaps(allCaps);
	}

}
