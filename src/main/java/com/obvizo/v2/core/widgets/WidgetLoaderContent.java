/*
 * Loads a content widget's items from a configured content source and hands the received list to a
 * subclass to turn into widget items. selfInit reads the item count, content source and standalone
 * flag from WidgetsSettings, so it must run before buildGBWidgetItems dereferences mContentSource.
 * buildGBWidgetItems asks WidgetsRequestManager for the data with this object as listener;
 * itemsRetrieved forwards the items to createGBWidgetItemsFromDataList and itemsNotRetrieved
 * reports failure. notifyDataRefreshed adds a header item before the base class notifies.
 */
package com.obvizo.v2.core.widgets;

import android.content.Context;

import com.obvizo.v2.core.common.navbar.NavbarSettings;
import com.obvizo.v2.core.common.utils.GBContentSource;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.data.content.IDataManager;
import com.obvizo.v2.core.data.models.content.GBItem;

import java.util.List;

public abstract class WidgetLoaderContent extends WidgetLoader implements IDataManager.ItemsListener {

	protected GBContentSource mContentSource;
	protected boolean mHeaderOnlyVerticalMargins = false;
	
	public WidgetLoaderContent(){
		
	}
	
	public WidgetLoaderContent(Context context, String widgetId, WidgetLoaderListener listener){
		super(context, widgetId, listener);
	}
	
	@Override
	public void buildGBWidgetItems() {
		// Besides the request string and widget id, the call passes whether no items have been
		// built yet and whether the source uses geolocation.
		WidgetsRequestManager.getInstance().retrieveContentDataFromUrl(mContentSource.getRequestStringWithSortReplacement(), this, mWidgetId, mWidgetItems.isEmpty(), mContentSource.useGeoloc());	
	}
	
	@Override
	protected void notifyDataRefreshed(){
		// The header is added only when enabled and at least one item exists, so an empty widget
		// shows no header.
		if(WidgetsSettings.getGbsettingsWidgetsHeaderEnabled(mWidgetId)){
			if(!mWidgetItems.isEmpty())
				addHeaderWidgetItem(mHeaderOnlyVerticalMargins);
		}
		// The base notification runs after the header is added, so it sees the final item list.
		super.notifyDataRefreshed();
	}

	
	/**************************
	 * Retrieve ItemsListener 
	 **************************/
	@Override
	public void itemsRetrieved(IDataManager.ItemsContainer container) {
		createGBWidgetItemsFromDataList(container.items);	
	}

	@Override
	public void itemsNotRetrieved() {
		notifyDataNotRetrieved();
	}
	
	/**
	 * Abstract methods
	 */
	public abstract void createGBWidgetItemsFromDataList(List<GBItem> dataList);
	
	
		@Override
	public void selfInit() {		
		mNbItems = WidgetsSettings.getGbsettingsWidgetsNbitems(mWidgetId);
		mContentSource = WidgetsSettings.getGbsettingsWidgetsContentSourceObject(mWidgetId, mParentSectionWidgetId);
		// A source with no per-page value is limited to the widget's configured item count.
		if(! mContentSource.hasPerpageValue())
			mContentSource.setPerpageValue(mNbItems);
		// The widget is standalone when aggregation is turned off or when the source uses
		// geolocation.
		mStandalone = (WidgetsSettings.getGbsettingsWidgetsNotaggregate(mWidgetId) || mContentSource.useGeoloc());
	}
	
	protected boolean isUnderNavbarEnabled(int listItemPosition){
		boolean isEnabled = false;
		boolean isHeaderEnabled = WidgetsSettings.getGbsettingsWidgetsHeaderEnabled(mWidgetId);
		int template = WidgetsSettings.getGbsettingsWidgetsTemplate(mWidgetId);
		// For the listed templates the result is true when the navbar is translucent, or when
		// there is no header, the section's navbar effect is 1 and the item is not the first;
		// other templates enable it only for position 0 of the first widget without a header.
		switch (template) {
		case 1:
		case 3:
		case 4:
		case 5:
		case 6:
		case 11:
		case 14:
		case 15:
			if( mIsNavbarTranslucent || (!isHeaderEnabled && 
					NavbarSettings.getGbsettingsSectionsNavbarEffect(mParentSectionWidgetId) == 1 
					&& listItemPosition>0)){
				isEnabled = true;
			}
			break;
		default:
			isEnabled = mIsFirstWidget && listItemPosition == 0 && !isHeaderEnabled;
			break;
		}
		return isEnabled;
	}
	
	public boolean isItemPositionInLastRaw(int position, int itemCount, int nbColumn){
		// True when the item's row position plus one equals the total row count; with a zero-based
		// row position this means the item sits in the last row.
		return Utils.calculateTotalNumberRaws(itemCount, nbColumn) == Utils.calculateRawPositionOfItem(position, nbColumn) + 1;
	}
	
	public GBContentSource getContentSource(){
		return mContentSource;
	}
}
