/*
 * Provides the view for the newsletter sign-up cell. Each constructor inflates
 * widget_newsletter_classic into the base cell's content container. The class exposes the email
 * field, the subscribe button and a frame that can hold a header cell. The nested parameter class
 * reads the button's colors, opacity, gradient and label, plus the field placeholder, from the
 * per-widget settings, and initUI applies them. The view fields stay null until findViews looks
 * them up by id in the inflated layout.
 */
package com.obvizo.v2.core.widgets.content.newsletter.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.obvizo.comdataexchange.R;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.common.views.GBButton;
import com.obvizo.v2.core.data.models.settings.GBSettingsGradient;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.core.widgets.common.header.views.WHeaderCell;
import com.obvizo.v2.core.widgets.common.views.WidgetCommonCell;

public class WNewsletterClassicCell extends WidgetCommonCell {

	private EditText mEmailEditText;
	private GBButton mSubscribeButton;

	private FrameLayout mHeaderContainer;
	private WHeaderCell mWHeaderCell;
	
	/**
	 * Extends the common widget parameters with the button and placeholder values that initUI
	 * applies.
	 */
	public static class WNewsletterCellUIparams extends WidgetCommonBaseUIParameters {

		public String mPlaceholder;
		public String mActionButtonText;
		public int mActionButtonBackgroundcolor;
		public int mActionButtonTextColor;
		public int mActionButtonBorder;
		public GBSettingsGradient mActionButtonBackgroundGradient;

		public WNewsletterCellUIparams generateWidgetParameters(
				String sectionId, String widgetId) {
			super.generateWidgetParameters(sectionId, widgetId);

			mActionButtonBackgroundcolor = WidgetsSettings
					.getGbsettingsWidgetsActionButtonBackgroundColor(widgetId);
			// The raw background color read above is replaced by the same color with the
			// configured opacity folded in.
			mActionButtonBackgroundcolor = UiUtils.addOpacity(
					mActionButtonBackgroundcolor,
					WidgetsSettings
							.getGbsettingsWidgetsActionButtonBackgroundOpacity(widgetId));
			mActionButtonTextColor = WidgetsSettings
					.getGbsettingsWidgetsActionButtonColor(widgetId);

			mActionButtonBackgroundGradient = WidgetsSettings
					.getGbsettingsWidgetsActionbuttonbackgroundcolorgradient(widgetId);
			// The border takes the text color, so both always match.
			mActionButtonBorder = mActionButtonTextColor;
			mActionButtonText = WidgetsSettings
					.getGbsettingsWidgetsActionButtonText(widgetId);
			mPlaceholder = WidgetsSettings.getGbsettingsWidgetsPlaceholder(widgetId);

			return this;
		}
	}

	
	public WNewsletterClassicCell(Context context) {
		super(context);
		
		// The layout is attached under mContent, so findViewById finds its children inside this
		// cell.
		LayoutInflater.from(context).inflate(R.layout.widget_newsletter_classic, mContent, true);
	}

	public WNewsletterClassicCell(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		LayoutInflater.from(context).inflate(R.layout.widget_newsletter_classic, mContent, true);
	}

	public WNewsletterClassicCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		LayoutInflater.from(getContext()).inflate(R.layout.widget_newsletter_classic, mContent, true);
	}
	
	public void initUI(WNewsletterCellUIparams params) {
		super.initUI(params);
		// The gradient is passed along with the flat color, and styleButton decides how the two
		// combine.
		mSubscribeButton.styleButton(params.mActionButtonBackgroundcolor, params.mActionButtonBackgroundGradient , params.mActionButtonTextColor);
		mSubscribeButton.setText(params.mActionButtonText);
		
		mEmailEditText.setBackgroundResource(R.drawable.edit_text_rounded_border);
		// The hint gray and black text are fixed here, whatever the widget's colors are.
		mEmailEditText.setHintTextColor(Color.parseColor("#a2a2a2"));
		mEmailEditText.setHint(params.mPlaceholder);
		mEmailEditText.setTextColor(Color.BLACK);
		// Drops any focus left over from an earlier binding. The field can still take focus again
		// when touched.
		mEmailEditText.clearFocus();
		mEmailEditText.setFocusable(false);
		mEmailEditText.setFocusableInTouchMode(true);
	}

	protected void findViews() {
		mEmailEditText = (EditText) findViewById(R.id.email_edit);
		mSubscribeButton = (GBButton) findViewById(R.id.btn_newsletter_subscribe);
		mHeaderContainer = (FrameLayout) findViewById(R.id.widget_header_container);
	}

	public FrameLayout getHeaderContainer() {
		return mHeaderContainer;
	}
	
	/**
	 * Removing old children first means a repeated initCell swaps the header instead of stacking
	 * copies.
	 */
	public void setHeader(WHeaderCell headerCell) {
		this.mWHeaderCell = headerCell;
		mHeaderContainer.removeAllViews();
		mHeaderContainer.addView(headerCell);
	}
	
	public WHeaderCell getWHeaderCell() {
		return mWHeaderCell;
	}
	
	public EditText getEmailEditText() {
		return mEmailEditText;
	}
	
	public GBButton getSubscribeButton() {
		return mSubscribeButton;
	}
}
