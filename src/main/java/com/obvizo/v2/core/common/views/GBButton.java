package com.obvizo.v2.core.common.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

import com.obvizo.comdataexchange.R;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.content.DataManager;
import com.obvizo.v2.core.data.models.settings.GBSettingsFont;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;
import com.obvizo.v2.data.Settings;
import com.obvizo.v2.data.SettingsConstants;

/**
 * GBButton is overridden to enable easier styles. Styling can be done by calling styleButton or styleButtonWithIcon.
 */
public class GBButton extends Button
{
	private GBSettingsGradient mLabelGradient;
	private GBSettingsGradient mBackgroundGradient;

	public enum IconDim {
		SMALL,
		NORMAL
		}

	public GBButton(Context context)
	{
		super(context);
		initButton();
	}

	public GBButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initButton();
	}

	public GBButton(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initButton();
	}
	
	private void initButton()
	{
        // Lollipop and later give buttons a state list animator that raises elevation when
        // pressed; clearing it keeps styled backgrounds flat. Older versions have no such
        // animator.
        if (Utils.hasLollipop_API21())
        {
        	// Disable the default elevation animation
            setStateListAnimator(null);
        }		
	}

	/**
	 * A null font leaves the current style untouched. A size of zero or less keeps the current
	 * text size, and an empty font URL keeps the current typeface.
	 */
	public void setGBSettingsFont(GBSettingsFont gbSettingsFont)
	{
		if (gbSettingsFont != null) {
			setTextColor(gbSettingsFont.getColor());

			if ((gbSettingsFont.getSize() > 0)) {
				setTextSize(gbSettingsFont.getSize()); // size is expected in sp format
			}

			if (Utils.isStringValid(gbSettingsFont.getUrlFont())) {
				setTypeface(DataManager.instance().getTypeface(gbSettingsFont.getUrlFont()));
			}
		}
	}

	/**
	 * Styles the button using backgroundColor and backgroundGradient, and accounting for the button style
	 *
	 * @param backgroundColor the backgroundColor to use
	 * @param backgroundGradient the background gradient to use
	 * @param textColor the color of the button's text (Is ignored if button style is *light)
	 */
	public void styleButton(int backgroundColor, GBSettingsGradient backgroundGradient, int textColor)
	{
		SettingsConstants.ButtonStyle curButtonStyle = Settings.getGbsettingsButtonstyle();
		setBackground(UiUtils.createStyledBackground(getContext(), backgroundColor, backgroundGradient, true, curButtonStyle));
		
		// The three LIGHT styles use the background color for the text, so the textColor argument
		// has no effect for them.
		int finalTextColor =
		((curButtonStyle == SettingsConstants.ButtonStyle.SQUARE_LIGHT) ||
		(curButtonStyle == SettingsConstants.ButtonStyle.ROUNDED_LIGHT) ||
		(curButtonStyle == SettingsConstants.ButtonStyle.SQUARE_ROUNDED_LIGHT)) ? backgroundColor : textColor;
		setTextColor(finalTextColor);
	}

	/**
	 * Similar to styleButton(), with a single-line centered text and an optional icon on the left
	 *
	 * @param backgroundColor the backgroundColor to use
	 * @param backgroundGradient the background gradient to use
	 * @param iconType the resource id of the icon, -1 if no icon should be added.
	 * @param textColor the color of the button's text and icon (Is ignored if button style is *light)
	 * @param iconDim the dimension of the icon (SMALL, NORMAL)
	 */
	public void styleButtonWithIcon(int backgroundColor, GBSettingsGradient backgroundGradient, int iconType, int textColor, IconDim iconDim)
	{
		SettingsConstants.ButtonStyle curButtonStyle = Settings.getGbsettingsButtonstyle();
		
		// Button background
		setBackground(UiUtils.createStyledBackground(getContext(), backgroundColor, backgroundGradient, true, curButtonStyle));
		
		// Only horizontal padding is set here. Vertical padding becomes zero, which works together
		// with centered gravity.
		int buttonPadding = getResources().getDimensionPixelOffset(R.dimen.gbbutton_padding);
		setPadding(buttonPadding, 0, buttonPadding, 0);
		setGravity(Gravity.CENTER);
		setMaxLines(1);
		setEllipsize(TextUtils.TruncateAt.END);
		
		boolean isLight = (curButtonStyle == SettingsConstants.ButtonStyle.SQUARE_LIGHT) ||
						  (curButtonStyle == SettingsConstants.ButtonStyle.ROUNDED_LIGHT) ||
						  (curButtonStyle == SettingsConstants.ButtonStyle.SQUARE_ROUNDED_LIGHT);
		
		int finalTextColor = isLight ? backgroundColor : textColor;
		setTextColor(finalTextColor);
		
		// Only -1 skips the icon here, but setIcon also ignores any id of zero or less.
		if (iconType != -1) {
			setIcon(iconDim, iconType, finalTextColor);
		}
	}

	/**
	 * The icon is tinted with the same color chosen for the text, so it follows the LIGHT style
	 * rule as well.
	 */
	private void setIcon(IconDim iconDim, int iconType, int textColor)
	{
		if (iconType > 0)
		{
			Resources resources = getResources();
			
			int iconPadding = resources.getDimensionPixelOffset(R.dimen.gbbutton_margin);
			final int iconWidth;
			final int iconHeight;
			// NORMAL falls through to default on purpose. Only SMALL also shrinks the text, to 12
			// sp.
			switch(iconDim)
			{
				case SMALL:
					iconWidth = resources.getDimensionPixelSize(R.dimen.gbbutton_small_icon_w);
					iconHeight = resources.getDimensionPixelSize(R.dimen.gbbutton_small_icon_h);
					setTextSize(12);
					break;
				case NORMAL:
					
				default:
					iconWidth = resources.getDimensionPixelSize(R.dimen.gbbutton_icon_w);
					iconHeight = resources.getDimensionPixelSize(R.dimen.gbbutton_icon_h);
					break;
			}
			Bitmap transparentIcon = UiUtils.createColoredBitmap(
					DataManager.instance().getBitmapFromResources(iconType),
					textColor
					);
			
			// Icon
			BitmapDrawable icon = new BitmapDrawable(resources, transparentIcon);
			// setCompoundDrawables uses these bounds as given and does not scale the drawable
			// itself, so the bounds set the size of the icon on screen.
			icon.setBounds(0, 0, iconWidth, iconHeight);
			setCompoundDrawables(icon, null, null, null);
			setCompoundDrawablePadding(iconPadding);
		}
	}
	
	/**
	 * The shader is applied in onSizeChanged because the gradient needs the view's size. A
	 * gradient set after the last layout pass appears only once the size changes again.
	 */
	public void setLabelGradient(GBSettingsGradient gradient) {
		mLabelGradient = gradient;
	}
	
	public void setBackgroundGradient(GBSettingsGradient gradient) {
		mBackgroundGradient = gradient;
		// A null or disabled gradient leaves the current background in place. The gradient is
		// still stored in either case.
		if (gradient != null && gradient.isEnabled()) {
			setBackground(gradient.generateDrawable());
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Setting the shader on the text paint replaces the solid text color with the gradient
		// when the label is drawn.
		if (mLabelGradient != null) {
			getPaint().setShader(mLabelGradient.getLinearGradient(w, h));
		}
	}

}
