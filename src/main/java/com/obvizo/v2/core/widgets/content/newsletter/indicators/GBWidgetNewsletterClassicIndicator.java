/*
 * Builds and binds a newsletter sign-up cell and submits the address the user types. getViewCell
 * creates the cell, initCell styles it and either attaches a header or hides the header slot, and
 * refreshCell wires the subscribe button and the keyboard Send action. Both triggers go through
 * subscribeMail, which checks the trimmed address and runs a GET on a background AsyncTask. It
 * reads the JSON fields "stat" and "alreadyRegistered" and shows the chosen localized message as a
 * toast on the main thread. The header indicator is built once in the constructor and reused for
 * every cell this indicator initializes.
 */
package com.obvizo.v2.core.widgets.content.newsletter.indicators;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerViewHolder;
import com.obvizo.v2.core.common.cell_parameters.CommonListCellBaseUIParameters;
import com.obvizo.v2.core.common.utils.GBLog;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.utils.network.GBNetworkManager;
import com.obvizo.v2.core.common.utils.network.HttpResult;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.links.GBLinksManager;
import com.obvizo.v2.core.widgets.GBWidgetItem;
import com.obvizo.v2.core.widgets.WidgetBaseIndicator;
import com.obvizo.v2.core.widgets.WidgetCommonBaseUIParameters;
import com.obvizo.v2.core.widgets.WidgetsSettings;
import com.obvizo.v2.core.widgets.common.header.data.GBWidgetHeader;
import com.obvizo.v2.core.widgets.common.header.indicators.GBWidgetHeaderListIndicator;
import com.obvizo.v2.core.widgets.common.header.views.WHeaderCell;
import com.obvizo.v2.core.widgets.content.newsletter.views.WNewsletterClassicCell;
import com.obvizo.v2.core.widgets.content.newsletter.views.WNewsletterClassicCell.WNewsletterCellUIparams;

import org.json.JSONException;
import org.json.JSONObject;

public class GBWidgetNewsletterClassicIndicator extends WidgetBaseIndicator {

	private static final String TAG = GBWidgetNewsletterClassicIndicator.class.getSimpleName();

	private GBWidgetHeaderListIndicator mWidgetHeaderListIndicator;
	
	public GBWidgetNewsletterClassicIndicator(GBWidgetItem widgetItem) {
		super(widgetItem);
		// The header takes its title from the widget's header settings, and its id is "Header_"
		// followed by the widget id.
		mWidgetHeaderListIndicator = new GBWidgetHeaderListIndicator(new GBWidgetHeader.Builder(widgetItem.getWidgetId(), 1)
			.setTitle(WidgetsSettings.getGbsettingsWidgetsHeaderTitle(widgetItem.getWidgetId()))
			.setOnlyVerticalMargins(true)
			.setSpanWidth(1)
			.setShowBorderTop(false)
			.setId("Header_" + widgetItem.getWidgetId())
			.build());
	}
	
	@Override
	public View getViewCell(Context context, ViewGroup parent) {
		
		WNewsletterClassicCell cell = new WNewsletterClassicCell(context);
		// Forcing WRAP_CONTENT on the content container lets the cell's height follow the inflated
		// form rather than a fixed size.
		ViewGroup.LayoutParams lp = cell.getContent().getLayoutParams();
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		cell.getContent().setLayoutParams(lp);
		
		return cell;
	}

	@Override
	public void initCell(GBRecyclerViewHolder<View> holder, CommonListCellBaseUIParameters uiParameters) {
		final WNewsletterClassicCell cell = (WNewsletterClassicCell) holder.itemView;
		cell.initUI((WNewsletterCellUIparams) uiParameters);
		
		if (WidgetsSettings.getGbsettingsWidgetsHeaderEnabled(((WNewsletterCellUIparams) uiParameters).mWidgetId)) {
			cell.setHeader((WHeaderCell) mWidgetHeaderListIndicator.getViewCell(cell.getContext(), cell));

			WidgetCommonBaseUIParameters headerUiParameters = mWidgetHeaderListIndicator.getUIParameters(null);
			// A cell background of 0 clears the header's gradient and color. Otherwise only the
			// gradient is copied from the cell, and the header keeps its own background color.
			if (uiParameters.mCellBackgroundColor == 0) {
				headerUiParameters.mWidgetBackgroundGradient = null;
				headerUiParameters.mWidgetBackgroundColor = 0;
			} else {
				headerUiParameters.mWidgetBackgroundGradient = ((WNewsletterCellUIparams) uiParameters).mWidgetBackgroundGradient;
			}
			cell.getWHeaderCell().initUI(headerUiParameters);
			cell.getHeaderContainer().setVisibility(View.VISIBLE);
			// The header cell is refreshed through a throwaway holder with no adapter, at position
			// 0 and column 0.
			mWidgetHeaderListIndicator.refreshCell(new GBRecyclerViewHolder<View>(cell.getWHeaderCell()), null, headerUiParameters, 0, 0);
			
		} else {
			// With headers disabled, the slot is collapsed so it takes no space.
			cell.getHeaderContainer().setVisibility(View.GONE);
		}
	}
	
	@Override
	public void refreshCell(GBRecyclerViewHolder holder, GBBaseRecyclerAdapter adapter, CommonListCellBaseUIParameters uiParameters, int position, int columnPosition) {
		super.refreshCell(holder, adapter, uiParameters, position, columnPosition);
		
		final WNewsletterClassicCell cell = (WNewsletterClassicCell) holder.itemView;
		
		manageBordersAndViewMargins(cell, uiParameters);
		
		// The listeners are set again on every refresh, so a recycled cell always submits from its
		// own email field.
		cell.getSubscribeButton().setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				subscribeMail(cell.getEmailEditText());
			}
		});
		cell.getEmailEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				
				if (actionId == EditorInfo.IME_ACTION_SEND) {
					subscribeMail(cell.getEmailEditText());
				}
				// Returning false leaves the action unconsumed, so the default editor handling
				// still runs after a Send.
				return false;
			}
		});
	}

	private void subscribeMail(EditText editView) {
		
		final String emailStr = editView.getText().toString().trim();
		
		if (Utils.isRegexValid(emailStr, "^(?!\\.)[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,4}$")) {
			new AsyncTask<Void, Void, String>() {
				
				@Override
				protected String doInBackground(Void... params) {
					
					String url = getSubscribeEmailURL(emailStr);
					HttpResult result = GBNetworkManager.instance().get(url, null);
					
					// The failure message is the default result and is replaced only once "stat"
					// is exactly "ok".
					String message = Languages.getNewsletterSubscriptionFailed();
					String stat = null;
					boolean isAlreadySubscribed = false;
					try {
						// A non-2XX status or an empty body leaves stat null, and the check below
						// then returns the failure message.
						if (result.is2XX()) {
							String value = Utils.getTextFromStream(result.getDownloadStream());
							if (Utils.isStringNonNull(value)) {
								JSONObject json = new JSONObject(value);
								stat = json.optString("stat");
								// Only the exact string "1" counts as already registered, and a
								// missing key falls back to "0".
								isAlreadySubscribed = json.optString("alreadyRegistered", "0").contentEquals("1");
								
								GBLog.d(TAG, "Newsletter response: " + json.toString());
							}
						}
						
						if (!Utils.isStringNonNull(stat) || !stat.equals("ok")) {
							return message;
						}

						if (isAlreadySubscribed) {
							message = Languages.getNewsletterAlreadySubscribed();
						} else {
							message = Languages.getNewsletterSubscriptionSuccess();
						}
						
					} catch (JSONException e) {
						// A malformed body is logged here, and because message is still the
						// failure text, that text is returned.
						GBLog.e(TAG, e.getMessage(), e);
					}
					
					return message;
				}
				
				// Runs on the main thread, so showing the toast from the edit field's context is
				// allowed here.
				protected void onPostExecute(String result) {
					super.onPostExecute(result);
					Toast.makeText(editView.getContext(), result, Toast.LENGTH_LONG).show();
				};
				
			}.execute();
		} else {
			Toast.makeText(editView.getContext(), Languages.getYourEmailIsInvalid(), Toast.LENGTH_LONG).show();
		}
	}
	
	public String getSubscribeEmailURL(String email) {
		return GBLinksManager.getAppBaseURL() + "/apiv3/newsletter/savemail/?email=" + Uri.encode(email);
	}

	@Override
	public WNewsletterCellUIparams getUIParameters(String sectionId) {
		// A new parameter object is built on each call from the current settings for this widget
		// id.
		return new WNewsletterCellUIparams().generateWidgetParameters(sectionId, widgetItem.getWidgetId());
	}
}
