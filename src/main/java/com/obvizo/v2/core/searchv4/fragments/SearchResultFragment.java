/*
 * Shows the results of one search type within one section in a recycler list, with
 * swipe-to-refresh, load-more and an empty-state panel. A keyword is first stored as pending.
 * doSearchKeyword, notifyPageSelected and onRefresh send it through the SearchManagerAPI
 * singleton, and onLoadMore asks that singleton for the next page, each with this fragment as the
 * callback. onAPIResponse filters each answer, keeps the latest as mLastSearchResponseData and
 * hands its items to the adapter, whose item count then drives the empty panel. The arguments set
 * by newInstance must exist before onCreate, and the adapter built there must exist before
 * onCreateView.
 */
package com.obvizo.v2.core.searchv4.fragments;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obvizo.comdataexchange.R;
import com.obvizo.recyclerindicator.GBBaseRecyclerAdapter;
import com.obvizo.recyclerindicator.GBRecyclerView;
import com.obvizo.recyclerindicator.GBRecyclerViewIndicator;
import com.obvizo.v2.core.common.utils.Utils;
import com.obvizo.v2.core.common.views.GBTextView;
import com.obvizo.v2.core.common.views.swiperefresh.SwipeRefreshLayout;
import com.obvizo.v2.core.data.languages.Languages;
import com.obvizo.v2.core.data.models.GBSearchResponseData;
import com.obvizo.v2.core.data.models.content.GBItem;
import com.obvizo.v2.core.searchv4.UtilsSearch;
import com.obvizo.v2.core.searchv4.activities.SearchDetailActivity;
import com.obvizo.v2.core.searchv4.adapters.SearchResultRecyclerAdapter;
import com.obvizo.v2.core.searchv4.data.SearchManagerAPI;
import com.obvizo.v2.core.searchv4.data.SearchTransactionBundle;
import com.obvizo.v2.core.searchv4.data.SearchType;
import com.obvizo.v2.data.Settings;

import java.util.List;

/**
 * Also the base for the map variant, which reuses mSectionId, mLastSearchResponseData and
 * mRecyclerAdapter.
 */
public class SearchResultFragment extends Fragment implements GBBaseRecyclerAdapter.OnClickRecyclerAdapterViewListener, SwipeRefreshLayout.Callbacks, SearchManagerAPI.OnSearchAPIResponse
{
    @SuppressWarnings("unused")
    private static final String TAG = SearchResultFragment.class.getSimpleName();
    protected String mSectionId;
    /**
     * Type value string from the arguments, passed unchanged to every search request.
     */
    private String mSearchType;

    private ViewGroup mFragmentLayout;
    private GBRecyclerView mRecyclerView;

    // TODO: replace this boolean and this pending search keyword by a model
    private String mPendingKeywordSearch = null;
    /**
     * Text for the empty panel, kept so a no-results message survives a rebuild of the panel; null
     * means the default prompt.
     */
    private String emptyTextToDisplay = null;
    private ViewGroup mEmptyContainer;
    private ImageView mEmptyImageView;
    private GBTextView mEmptyTextView;
    /**
     * True until the first response is handled. Until then even an unfinished empty response is
     * accepted.
     */
    private boolean isFirstRequest;

    protected GBSearchResponseData mLastSearchResponseData;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    protected SearchResultRecyclerAdapter mRecyclerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        isFirstRequest = true;
        // newInstance sets these arguments; a fragment created without them fails here.
        Bundle bundle = getArguments();
        mSectionId = bundle.getString("sectionId");
        mSearchType = bundle.getString("searchType");

        // Built before any view exists so that onCreateView can attach it to the list. Every item
        // shown comes from this adapter.
        mRecyclerAdapter = new SearchResultRecyclerAdapter(getActivity(), mSectionId, SearchType.getSearchTypeByTypeValue(mSearchType), MediaControllerCompat.getMediaController(getActivity()));
        mRecyclerAdapter.setOnClickRecyclerAdapterViewListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The inflated view is cached and returned again on later calls, so its state and
        // listeners are kept when the fragment's view is recreated.
        if (mFragmentLayout == null)
        {
            // With a null root the attach flag has no effect, and the layout's own root view is
            // returned.
            mFragmentLayout = (ViewGroup) inflater.inflate(R.layout.search_results_fragment, null, true);
            mFragmentLayout.setBackgroundColor(Settings.getGbsettingsSectionsListbackgroundcolor(mSectionId));
            mRecyclerView = (GBRecyclerView) mFragmentLayout.findViewById(R.id.list_recyclerview);

            mRecyclerView.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent)
                {
                    UtilsSearch.hideKeyboard(view);
                    // Returning false lets the list go on scrolling and handling clicks after the
                    // keyboard is hidden.
                    return false;
                }
            });

            mEmptyContainer = (ViewGroup) mFragmentLayout.findViewById(R.id.empty_container);
            mEmptyContainer.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent)
                {
                    UtilsSearch.hideKeyboard(view);
                    return false;
                }
            });
            mEmptyImageView = (ImageView) mFragmentLayout.findViewById(R.id.iv_empty_icon);
            mEmptyTextView = (GBTextView) mFragmentLayout.findViewById(R.id.tv_empty_text);

            mSwipeRefreshLayout = (SwipeRefreshLayout) mFragmentLayout.findViewById(R.id.swipe_layout);

            mRecyclerView.setGBAdapter(mRecyclerAdapter);

            mEmptyImageView.setColorFilter(Settings.getGbsettingsSectionsEmptyscreenIconcolor(mSectionId), PorterDuff.Mode.MULTIPLY);
            mEmptyTextView.setTextColor(Settings.getGbsettingsSectionsEmptyscreenTextcolor(mSectionId));
            // Before any no-results message the panel invites a search; after one, that message is
            // restored.
            if (emptyTextToDisplay == null)
            {
                mEmptyTextView.setText(Languages.getSearchSomething());
            }
            else
            {
                mEmptyTextView.setText(emptyTextToDisplay);
            }

            // TODO: manage icon
            mEmptyImageView.setImageResource(R.drawable.search_no_results_icon);
            refreshEmptyContainerVisibility();

            // Both gestures stay off until a search starts. doSearchKeyword enables refresh, and a
            // response re-enables load more only when another page exists.
            mSwipeRefreshLayout.setLoadMoreEnabled(false);
            mSwipeRefreshLayout.setRefreshEnabled(false);
            mSwipeRefreshLayout.setCallbacks(SearchResultFragment.this);
        }
        return mFragmentLayout;
    }

    @Override
    public void onAPIResponse(GBSearchResponseData gbSearchResponseData, boolean isLoadMore)
    {
        // Only one kind of answer is ignored: an unfinished, empty response after the first one,
        // which leaves the spinner and the current list unchanged. A null, finished or non-empty
        // response is handled, and so is any response while isFirstRequest is still true.
        if (gbSearchResponseData == null || gbSearchResponseData.isRequestFinished() || !gbSearchResponseData.isEmptyResult() || isFirstRequest)
        {
            // Load more is stopped on every handled response and turned back on below only if
            // hasLoadMore allows it.
            mSwipeRefreshLayout.setLoadingMore(false);
            mSwipeRefreshLayout.setLoadMoreEnabled(false);
            // The refresh spinner stops only once the response reports the request finished, so
            // partial answers keep it running.
            if (gbSearchResponseData != null && gbSearchResponseData.isRequestFinished())
            {
                mSwipeRefreshLayout.setRefreshing(false);
                mSwipeRefreshLayout.setRefreshEnabled(false);
            }

            if (gbSearchResponseData != null)
            {
                // When a finished empty answer comes back for the same keyword while results are
                // already displayed, it only replaces the stored response, so the visible list is
                // not cleared. mLastSearchResponseData must not be null here.
                if (gbSearchResponseData.isRequestFinished() && gbSearchResponseData.isEmptyResult() && !isFirstRequest &&
                        mLastSearchResponseData.getSearchKeywords().contentEquals(gbSearchResponseData.getSearchKeywords()) && !mLastSearchResponseData.isEmptyResult())
                {
                    mLastSearchResponseData = gbSearchResponseData;
                    return;
                }
                mLastSearchResponseData =  gbSearchResponseData;
                // The keyword shown in a no-results message is the pending keyword, not the one
                // carried by the response.
                setSearchResult(gbSearchResponseData, mPendingKeywordSearch, gbSearchResponseData.getListItems());
                mSwipeRefreshLayout.setLoadMoreEnabled(hasLoadMore());
            }
            // Cleared even for a null response, so later unfinished empty answers are ignored from
            // here on.
            isFirstRequest = false;
        }
    }

    public void doSearchKeyword(String searchKeyword, boolean shouldSearchNow)
    {
        // The keyword is always stored. The request is sent only when asked and once the view
        // exists; otherwise notifyPageSelected sends it later.
        mPendingKeywordSearch = searchKeyword;
        if (shouldSearchNow && mSwipeRefreshLayout != null)
        {
            mSwipeRefreshLayout.setRefreshEnabled(true);
            mSwipeRefreshLayout.setRefreshing(true);
            SearchManagerAPI.getInstance().executeSearchRequest(mSectionId, mSearchType, searchKeyword, this, false);
        }
    }

    public void setSearchResult(GBSearchResponseData gbSearchResponseData, String searchKeyword, List<GBItem> listItems)
    {
        if (mRecyclerAdapter != null)
        {
            mRecyclerAdapter.addListData(listItems, true);
        }
        // Only a finished and empty result swaps in the no-results message, and mEmptyTextView
        // must already exist by then.
        if (gbSearchResponseData.isRequestFinished() && gbSearchResponseData.isEmptyResult())
        {
            emptyTextToDisplay = Languages.getSearchNoResults(searchKeyword);
            mEmptyTextView.setText(emptyTextToDisplay);
        }
        refreshEmptyContainerVisibility();
    }

    private void refreshEmptyContainerVisibility()
    {
        // Does nothing before onCreateView has built the panel; onCreateView calls it again once
        // the panel exists.
        if (mRecyclerAdapter != null && mEmptyContainer != null)
        {
            // The panel is shown exactly when the adapter holds no items.
            if (mRecyclerAdapter.getGBItemsCount() > 0)
            {
                mEmptyContainer.setVisibility(View.GONE);
            }
            else
            {
                mEmptyContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    public void notifyPageSelected()
    {
        // Each selection of the page sends a fresh request for the pending keyword, provided
        // Utils.isStringNonNull accepts it.
        if (Utils.isStringNonNull(mPendingKeywordSearch))
        {
            doSearchKeyword(mPendingKeywordSearch, true);
        }
    }

    /**
     * The map type's value yields a SearchMapResultFragment, and any other value a plain list.
     * type must be non-null because equals is called on it.
     */
    public static SearchResultFragment newInstance(String sectionId, String type)
    {
        SearchResultFragment searchResultFragment = null;
        if (type.equals(SearchType.SEARCH_MAP.getTypeValue()))
        {
            searchResultFragment = new SearchMapResultFragment();
        }
        else
        {
            searchResultFragment = new SearchResultFragment();
        }
        // onCreate reads these keys back, so they must match there.
        Bundle bundle = new Bundle();
        bundle.putString("sectionId", sectionId);
        bundle.putString("searchType", type);
        searchResultFragment.setArguments(bundle);
        return searchResultFragment;
    }

    @Override
    public void onRefresh()
    {
        // Pull-to-refresh repeats the search for the pending keyword rather than asking for the
        // next page.
        if (Utils.isStringNonNull(mPendingKeywordSearch))
        {
            SearchManagerAPI.getInstance().executeSearchRequest(mSectionId, mSearchType, mPendingKeywordSearch, this, false);
        }
    }

    @Override
    public void onLoadMore()
    {
        if (Utils.isStringNonNull(mPendingKeywordSearch))
        {
            // Load more is enabled only when hasLoadMore finds a stored response with a next page,
            // so mLastSearchResponseData is set whenever this runs.
            SearchManagerAPI.getInstance().executeLoadMoreRequest(mLastSearchResponseData, SearchResultFragment.this);
        }
    }

    @Override
    public void onItemClick(View view, GBRecyclerViewIndicator viewIndicator, int listIndicatorPosition)
    {
        // Within this class, items reach the adapter only after their response is stored, so
        // mLastSearchResponseData is set whenever there is a row to tap.
        Intent i = new Intent(getActivity(), SearchDetailActivity.class);
        String keyword = mLastSearchResponseData.getSearchKeywords();
        // The detail screen reads the whole list from the shared bundle under the keyword; the
        // intent carries just the keyword, the tapped position and the section.
        SearchTransactionBundle.instance(keyword).setItems(mRecyclerAdapter.getListResultItems());
        i.putExtra("keywords", keyword);
        i.putExtra("selectedItem", listIndicatorPosition);
        i.putExtra("sectionIndex", mSectionId);
        getActivity().startActivity(i);
        getActivity().overridePendingTransition(R.anim.activity_forward_enter_lateral_animation, R.anim.activity_forward_exit_lateral_animation);
        // The keyboard is hidden after the detail screen starts, as the list's touch listener also
        // does.
        UtilsSearch.hideKeyboard(mRecyclerView);
    }

    public boolean hasLoadMore()
    {
        // True only when a response has been stored and its next-page value passes
        // Utils.isStringNonNull.
        return mLastSearchResponseData != null && Utils.isStringNonNull(mLastSearchResponseData.getNextPage());
    }
}
