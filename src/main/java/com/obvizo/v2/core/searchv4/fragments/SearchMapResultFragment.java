/*
 * Shows search results as a list with a full-size map layered over it, plus a round floating
 * button that slides the map in or out. The map is a child SearchMapFragment inside a
 * RelativeLayout, and that layout's scroll offset encodes visibility: scrollY 0 means shown, and
 * minus the screen height means pushed one screen height down and out of view. Each response
 * reaches the base class first, then feeds the map, and also decides whether the map and the
 * button are visible. Tapping a marker's info window opens the detail screen at that marker's list
 * position, with the same extras as a list tap.
 */
package com.obvizo.v2.core.searchv4.fragments;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obvizo.comdataexchange.R;
import com.obvizo.v2.core.common.utils.ui.UiUtils;
import com.obvizo.v2.core.data.models.GBSearchResponseData;
import com.obvizo.v2.core.maps.utils.GBMapMarkerKeeper;
import com.obvizo.v2.core.searchv4.activities.SearchDetailActivity;
import com.obvizo.v2.core.searchv4.data.SearchTransactionBundle;
import com.obvizo.v2.data.Settings;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.util.Map;

public class SearchMapResultFragment extends SearchResultFragment
{
    /**
     * Tag under which the map fragment is added to the child fragment manager.
     */
    private static final String TAG_MAP_FRAGMENT = SearchResultFragment.class.getName() + "MapFragment";

    private SearchMapFragment searchMapFragment;
    private ViewGroup mFragmentLayout;

    private RelativeLayout mMapContainer;

    private ImageButton mImageButton;
    /**
     * Screen height in pixels, read once in onCreate. It is the scroll distance that hides the
     * map, so it must be set before onCreateView calls changeMapVisibility.
     */
    private int mDeviceHeight;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mDeviceHeight = UiUtils.getScreenHeight(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Built once and cached like the base layout, so returning to the fragment reuses the same
        // views, map fragment and listeners instead of adding a second map.
        if (mFragmentLayout == null)
        {
            // The container and then the button are added after the base content, so they draw
            // above the list, with the button topmost.
            mFragmentLayout = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);

            mMapContainer = new RelativeLayout(getContext());
            mMapContainer.setId(R.id.map_container);
            mFragmentLayout.addView(mMapContainer);
            // addView has already given the container default layout params from its parent, so
            // this is non-null and only needs resizing.
            ViewGroup.LayoutParams lpContainer = mMapContainer.getLayoutParams();
            lpContainer.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lpContainer.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mMapContainer.setLayoutParams(lpContainer);

            searchMapFragment = new SearchMapFragment(mSectionId);
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.add(mMapContainer.getId(), searchMapFragment, TAG_MAP_FRAGMENT);
            ft.commit();

            mImageButton = new ImageButton(getContext());
            mFragmentLayout.addView(mImageButton);
            // The cast requires the root of the base fragment's layout to be a RelativeLayout. The
            // alignment rules below pin the button to the bottom-right corner.
            RelativeLayout.LayoutParams lpImageButton = (RelativeLayout.LayoutParams) mImageButton.getLayoutParams();
            lpImageButton.height = lpImageButton.width = getResources().getDimensionPixelSize(R.dimen.floating_button_normal_size);
            lpImageButton.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lpImageButton.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lpImageButton.rightMargin = lpImageButton.bottomMargin = getResources().getDimensionPixelSize(R.dimen.floating_button_normal_margins);

            mImageButton.setLayoutParams(lpImageButton);

            int padding = UiUtils.convertDpToPixel(10.0f);
            mImageButton.setPadding(padding, padding, padding, padding);
            mImageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The button stays hidden until a response with items arrives.
            mImageButton.setVisibility(View.GONE);

            // The map starts hidden without animation. scrollY is 0 here, which counts as visible,
            // so the container jumps to minus the screen height and the button is left unselected.
            changeMapVisibility(false, false);

            customizeFloatingButton(mImageButton);

            mImageButton.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    toggleMapVisibility();
                }
            });

            // Info-window taps are mapped back to list positions through the map fragment's marker
            // table; a marker missing from that table is ignored.
            searchMapFragment.setClickOnMarker(new GoogleMap.OnInfoWindowClickListener()
            {
                @Override
                public void onInfoWindowClick(Marker marker)
                {
                    Map<Marker, GBMapMarkerKeeper> markers = searchMapFragment.getCurrentMarkers();
                    GBMapMarkerKeeper gbMapMarkerWrapper = markers.get(marker);
                    if (gbMapMarkerWrapper != null)
                    {
                        dispatchClickOnMarker(gbMapMarkerWrapper.getItemPositionInList());
                    }
                }
            });
        }
        return mFragmentLayout;
    }

    @Override
    public void onAPIResponse(GBSearchResponseData gbSearchResponseData, boolean isLoadMore)
    {
        // The base class runs first, so the adapter already holds the merged list when its
        // emptiness is checked below. This part runs even when the base class skipped the
        // response.
        super.onAPIResponse(gbSearchResponseData, isLoadMore);
        // A null response or a null list leaves the map and the button as they were, while an
        // empty list hides both once the list on screen is empty too.
        if (gbSearchResponseData != null && gbSearchResponseData.getListItems() != null)
        {
            if (!gbSearchResponseData.getListItems().isEmpty())
            {
                // Only the items of this response are handed to the map.
                searchMapFragment.refreshMapPoints(gbSearchResponseData.getListItems(), -1);
                mMapContainer.setVisibility(View.VISIBLE);
                mImageButton.setVisibility(View.VISIBLE);
            }
            else if (mRecyclerAdapter.getListResultItems().isEmpty())
            {
                mMapContainer.setVisibility(View.GONE);
                mImageButton.setVisibility(View.GONE);
            }
        }
    }

    private void dispatchClickOnMarker(int itemIndexInList)
    {
        Intent i = new Intent(getActivity(), SearchDetailActivity.class);
        // Requires a stored response. Markers appear only after a response with items, and by then
        // the base class has stored one.
        String keyword = mLastSearchResponseData.getSearchKeywords();

        // The full current list is parked in the shared bundle under the keyword so the detail
        // screen can page through it. The intent carries only the keyword, the position and the
        // section.
        SearchTransactionBundle.instance(keyword).setItems(mRecyclerAdapter.getListResultItems());
        i.putExtra("keywords", keyword);
        i.putExtra("selectedItem", itemIndexInList);
        i.putExtra("sectionIndex", mSectionId);
        getActivity().startActivity(i);
        getActivity().overridePendingTransition(R.anim.activity_forward_enter_lateral_animation, R.anim.activity_forward_exit_lateral_animation);
    }

    private void toggleMapVisibility()
    {
        // Toggling reads the current offset. Exactly 0 means shown, so it hides; any other value,
        // including one reached mid-animation, counts as hidden, so it shows.
        int currentScrollY = mMapContainer.getScrollY();
        changeMapVisibility(!(currentScrollY == 0), true);
    }

    private void changeMapVisibility(boolean isVisible, boolean withAnim)
    {
        // Nothing happens when the requested state already matches, which keeps the button's
        // selected state in step with the offset.
        boolean currentVisibility = mMapContainer.getScrollY() == 0;
        if (currentVisibility != isVisible)
        {
            if (withAnim)
            {
                ScrollAnim ani;
                if (isVisible)
                {
                    // Showing starts from wherever the container currently sits, so it can reverse
                    // a hide that has not finished.
                    ani = new ScrollAnim(mMapContainer.getScrollY(), 0);
                }
                else
                {
                    // Hiding always starts from 0, the only offset that passes the check above for
                    // a hide.
                    ani = new ScrollAnim(0, -mDeviceHeight);

                }
                ani.setDuration(300);  // animation duration in miliseconds
                ani.setInterpolator(new DecelerateInterpolator());
                ani.setStartOffset(0);
                // The animation only drives ScrollAnim's frames; the offset itself changes through
                // scrollTo.
                mMapContainer.startAnimation(ani);
            }
            else
            {
                if (isVisible)
                {
                    // A negative scrollY moves the content down, so minus the screen height places
                    // the map entirely below the visible area.
                    mMapContainer.scrollTo(0, 0);
                }
                else
                {
                    mMapContainer.scrollTo(0, -mDeviceHeight);
                }
            }
            // The selected state tracks map visibility and picks the button icon from the state
            // list built in customizeFloatingButton.
            mImageButton.setSelected(isVisible);
        }
    }

    private void customizeFloatingButton(ImageButton mapButton)
    {
        // background
        ShapeDrawable sd = new ShapeDrawable();
        sd.setShape(new OvalShape());
        sd.getPaint().setColor(Settings.getGbsettingsSectionsMapbuttonbackgroundcolor(mSectionId));
        mapButton.setBackground(sd);
        // icons
        StateListDrawable sld = new StateListDrawable();
        // States are matched in order, so the selected entry must come before the empty catch-all.
        // Both icons are tinted with the section's map-button icon colour.
        sld.addState(new int[] { android.R.attr.state_selected }, new BitmapDrawable(getResources(), UiUtils.createColoredBitmap(BitmapFactory.decodeResource(getResources(),
                R.drawable.maps_list_icon), Settings.getGbsettingsSectionsMapbuttoniconcolor(mSectionId))));
        sld.addState(new int[] {}, new BitmapDrawable(getResources(), UiUtils.createColoredBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.user_pager_map_icon),
                Settings.getGbsettingsSectionsMapbuttoniconcolor(mSectionId))));
        mapButton.setImageDrawable(sld);
    }

    /**
     * Animates the container's scroll offset rather than transforming the view, so the map ends up
     * where the offset says and later getScrollY checks stay correct.
     */
    private class ScrollAnim extends Animation
    {
        private int mInitialY;
        private int mTargetedY;

        public ScrollAnim(int initialY, int targetedY)
        {
            mInitialY = initialY;
            mTargetedY = targetedY;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t)
        {
            // A linear blend of start and target by the decelerated time. Hiding on a 1920-pixel
            // screen at time 0.5 gives 0 + (-1920 - 0) * 0.5 = -960.
            int newScrollY = (int) (mInitialY + (mTargetedY - mInitialY) * interpolatedTime);
            mMapContainer.scrollTo(0, newScrollY);
        }
    }

}
