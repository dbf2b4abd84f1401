/*
 * Shows paged city search results in a list that loads more rows when scrolled to the bottom.
 * search stores the keywords and resets to page 1; before onActivityCreated has run it only
 * records them, and onActivityCreated then sends the first request and sets mRequestOutSide so
 * later search calls request at once. Each request carries its page number and keywords in a
 * Bundle. The result handlers use that Bundle to ignore responses for older keywords, replace the
 * list on page 1 and append later pages. When a later page fails, mPageNo is rolled back so the
 * next bottom scroll retries it, and tapping a row opens WorkListFragment for that city.
 */
package com.fendanex.acorn.widget.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.SearchCityRequest;
import com.fendanex.acorn.entity.CityDcSummaryResultEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.widget.BottomRequestMoreListView;
import com.fendanex.acorn.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

public class SearchCityFragment extends SearchResultFragment implements BottomRequestMoreListView.OnScrollBottomListener {
    private View                        mRootView;
    private BottomRequestMoreListView   mListView;
    private List<CityDcSummaryResultEntity> mData;
    private SearchCityAdapter                mAdapter;
    private TextView                    mTextEmpty;

    private String                      mKeyWords;

    /**
     * Page to request next; it starts at 1, is reset by search, is raised by onScrollBottom and is
     * lowered again when that page fails.
     */
    private int                         mPageNo         = 1;
    private int                         mPageSize       = 20;
    /**
     * Bundle keys under which each request records its page and keywords, so the result handlers
     * can match a response to the request that caused it.
     */
    private String                      KEY_PAGE_NO     = "key_pageNo";

    private ProgressView mFootProgressView;
    private String       KEY_SEARCH_TEXT = "KEY_SEARCH_TEXT";

    /**
     * False until onActivityCreated has sent the first request; while it is false, search only
     * stores the keywords.
     */
    private boolean mRequestOutSide;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.mRootView = inflater.inflate(R.layout.layout_search_city, null);
        this.mData = new ArrayList<CityDcSummaryResultEntity>();
        initView();
        return this.mRootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter wraps mData itself, so handleResult edits that list and then only has to
        // notify the adapter.
        this.mAdapter = new SearchCityAdapter(getActivity(), this.mData);
        this.mListView.setAdapter(this.mAdapter);
        // Sends page 1 with whatever keywords search stored before this point, which are still
        // null if search has not been called yet.
        this.requestSearch();
        mRequestOutSide = true;
    }


    @Override
    public String getUmengPageName() {
        return "";
    }

    private void initView() {
        this.mListView = (BottomRequestMoreListView)this.mRootView.findViewById(R.id.list_view);
        this.mListView.setOnScrollBottomListener(this);
        this.mListView.hideFootProgress();
        this.mFootProgressView = this.mListView.getFootProgress();
        this.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CityDcSummaryResultEntity entity = (CityDcSummaryResultEntity)parent.getItemAtPosition(position);
                if (entity != null) {
                    jumpToWork(entity);
                }
            }
        });

        this.mTextEmpty = (TextView)this.mRootView.findViewById(R.id.text_empty);
    }

    @Override
    public void search(String keyWords) {
        mPageNo = 1;
        mKeyWords = keyWords;
        if (mRequestOutSide) {
            requestSearch();
        }
    }

    private void jumpToWork(CityDcSummaryResultEntity cityEntity) {
       Object topStub = FrontController.getInstance().getTopFrontStub();
       // Skips the jump when WorkListFragment is already on top, so repeated taps do not stack
       // copies of it.
       if (!(topStub instanceof WorkListFragment)) {
           WorkListFragment listFragment = (WorkListFragment)FrontController.getInstance().startFragment(WorkListFragment.class,
                   null,
                   R.anim.slide_right_side_enter,
                   R.anim.slide_right_side_exit,
                   FrontController.LaunchMode.Normal);


           // initData is called on the instance returned by startFragment, after that fragment has
           // been started.
           listFragment.initData(cityEntity);
       }
    }

    private void requestSearch() {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_PAGE_NO, mPageNo);
        bundle.putString(KEY_SEARCH_TEXT, mKeyWords);
        this.doRequest(new SearchCityRequest(this.mKeyWords, this.mPageNo, this.mPageSize), bundle);
    }

    @Override
    protected void handleResult(long actionId, Bundle arg, HttpResponse response) {
        super.handleResult(actionId, arg, response);
        // TextUtils.equals treats two nulls as equal, so a response is used only when its keywords
        // still match the current query. A page 1 for "par" that arrives after the user has typed
        // "pari" is ignored.
        if (actionId == 7006L && arg != null && TextUtils.equals(arg.getString(this.KEY_SEARCH_TEXT), this.mKeyWords)) {
            int pageNo = arg.getInt(this.KEY_PAGE_NO);
            List<CityDcSummaryResultEntity> list = (List<CityDcSummaryResultEntity>) response.data;
            Boolean isMore = (Boolean) response.extra;
            // Stops the footer spinner that onScrollBottom started for a later page.
            if (this.mFootProgressView != null && this.mFootProgressView.isLoading()) {
                this.mFootProgressView.loadingComplete(true);
            }
            // Page 1 replaces the list and switches between the list and the empty text; later
            // pages only append, and an empty later page leaves the rows as they are.
            if (pageNo <= 1) {
                this.mData.clear();
                if (list.size() > 0) {
                    this.mListView.setVisibility(View.VISIBLE);
                    this.mTextEmpty.setVisibility(View.GONE);
                    this.mData.addAll(list);
                }else{
                    this.mListView.setVisibility(View.GONE);
                    this.mTextEmpty.setVisibility(View.VISIBLE);
                }

                mAdapter.setSearchText(mKeyWords);
                this.mAdapter.notifyDataSetInvalidated();
            } else {
                if (list.size() > 0) {
                    this.mData.addAll(list);
                    this.mListView.enableFootProgress(isMore);
                }

                mAdapter.setSearchText(mKeyWords);
                this.mAdapter.notifyDataSetChanged();
            }

            // The isMore flag from the response decides whether the footer keeps offering more
            // pages.
            this.mListView.enableFootProgress(isMore);
        }
    }


    @Override
    protected void handleNotOkay(long actionId, Bundle arg, int status, String msg) {
        super.handleNotOkay(actionId, arg, status, msg);
        System.out.println("handle not ok");
        // Only later pages are handled here. The spinner stops, and if no newer search or scroll
        // has moved mPageNo, it goes back by one so the next bottom scroll asks for the same page
        // again. For example, page 3 fails while mPageNo is 3, mPageNo becomes 2, and the next
        // scroll requests page 3 again.
        if (actionId == 7006L && arg != null && arg.getInt(this.KEY_PAGE_NO) > 1) {
            this.mFootProgressView.loadingComplete(true);
            if (arg.getInt(this.KEY_PAGE_NO) == this.mPageNo) {
                this.mPageNo--;
            }
        }
    }

    @Override
    protected void handleError(long actionId, Bundle arg, Exception error) {
        // Exceptions get the same recovery as handleNotOkay.
        super.handleError(actionId, arg, error);
        if (actionId == 7006L && arg != null && arg.getInt(this.KEY_PAGE_NO) > 1) {
            this.mFootProgressView.loadingComplete(true);
            if (arg.getInt(this.KEY_PAGE_NO) == this.mPageNo) {
                this.mPageNo--;
            }
        }
    }

    @Override
    public void onScrollBottom(BottomRequestMoreListView listView, View footView) {
        // The loading check keeps a second bottom scroll from requesting another page while one is
        // still in flight. mPageNo is raised before the request so both the request and its Bundle
        // carry the new page.
        if (!this.mFootProgressView.isLoading()) {
            this.mPageNo++;
            Bundle bundle = new Bundle();
            bundle.putInt(this.KEY_PAGE_NO, this.mPageNo);
            bundle.putString(this.KEY_SEARCH_TEXT, this.mKeyWords);
            this.doRequest(new SearchCityRequest(this.mKeyWords, this.mPageNo, this.mPageSize), bundle);
            this.mFootProgressView.startLoading();
        }
    }
}
