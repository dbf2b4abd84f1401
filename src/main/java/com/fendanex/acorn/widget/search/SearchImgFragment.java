/*
 * Shows image search results in a grid that requests the next page when scrolled to the bottom.
 * onActivityCreated takes the starting keywords from the search bar and sends page 1, then sets
 * mRequestOutSide so later search calls request at once. Each request carries its page and
 * keywords in a Bundle. handleResult drops responses for other keywords, replaces the grid for
 * page 1 and appends later pages. Failures of later pages move the page counter back so the page
 * is retried, and tapping a tile opens the case detail page only for case-type entries.
 */
package com.fendanex.acorn.widget.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.inspiration.TagImageListAction;
import com.fendanex.acorn.entity.SearchImgEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.collection.search.SearchCaseDetailFragment;
import com.fendanex.acorn.widget.BottomRequestMoreGridView;
import com.fendanex.acorn.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

public class SearchImgFragment extends SearchResultFragment implements BottomRequestMoreGridView.OnScrollBottomListener {
    private View                       mRootView;
    private View                       mViewEmpty;
    private BottomRequestMoreGridView  mGridView;
    private SearchImgAdapter mAdapter;

    private List<SearchImgEntity> mSearchPictureEntities;

    private String                     mKeyWords;

    /**
     * Next page to request; it is reset by search, raised by onScrollBottom and lowered when that
     * page fails.
     */
    private int                        mPageNo     = 1;
    private int                        mPageSize   = 20;



    /**
     * Keys that tag each request's Bundle with its page and keywords, so responses can be matched
     * against the current query.
     */
    private String                     KEY_PAGE_NO = "key_pageNo";
    private String                     KEY_KEY_WORDS = "key_keyWords";
    private ProgressView mFootProgressView;

    /**
     * False until onActivityCreated sends the first request; search sends nothing while it is
     * false.
     */
    private boolean mRequestOutSide;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.layout_search_picture, null);
        initView();
        return mRootView;
    }

    private void initView() {
        this.mGridView = (BottomRequestMoreGridView) mRootView.findViewById(R.id.grid_view);
        this.mGridView.setOnScrollBottomListener(this);
        this.mFootProgressView = this.mGridView.getFootProgress();
        this.mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchImgEntity entity = (SearchImgEntity) parent.getAdapter().getItem(position);
                if (entity != null) {
                    // Only TYPE_CASE entries open a page; taps on any other type are ignored.
                    switch (entity.getType()) {
                        case SearchImgEntity.TYPE_CASE:
                            jumpToSearchCaseDetail(entity.getCaseImgId());
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        this.mViewEmpty = mRootView.findViewById(R.id.empty_view);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list is created here, after onCreateView, so the adapter and the handlers share the
        // same instance.
        mSearchPictureEntities = new ArrayList<SearchImgEntity>();
        mAdapter = new SearchImgAdapter(getActivity(), mSearchPictureEntities);
        mGridView.setAdapter(this.mAdapter);
        // Keywords are read from the search bar here, replacing any that an earlier search call
        // stored.
        this.mKeyWords = mSearchBar.getSearchContent();
        requestSearch();
        mRequestOutSide = true;
    }

    @Override
    public void search(String keyWords) {
        mPageNo = 1;
        mKeyWords = keyWords;
        if (mRequestOutSide) {
            requestSearch();
        }
    }

    @Override
    protected void handleResult(long actionId, Bundle arg, HttpResponse response) {
        super.handleResult(actionId, arg, response);
        // Stale responses are skipped when their keywords differ from the current ones. Here the
        // items come from response.list.
        if (actionId == 6009L && arg != null && TextUtils.equals(arg.getString(KEY_KEY_WORDS), mKeyWords)) {
            int pageNo = arg.getInt(KEY_PAGE_NO);
            List<SearchImgEntity> list = (List<SearchImgEntity>) response.list;
            Boolean isMore = (Boolean) response.extra;
            // Ends the footer spinner that onScrollBottom started.
            if (this.mFootProgressView != null && this.mFootProgressView.isLoading()) {
                this.mFootProgressView.loadingComplete(true);
            }
            // Page 1 replaces the grid and shows either the grid or the empty view. Later pages
            // append, and an empty later page only updates the footer.
            if (pageNo <= 1) {
                mSearchPictureEntities.clear();
                if (list.size() > 0) {
                    mGridView.setVisibility(View.VISIBLE);
                    mViewEmpty.setVisibility(View.GONE);
                    mSearchPictureEntities.addAll(list);
                } else {
                    mGridView.setVisibility(View.GONE);
                    mViewEmpty.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetInvalidated();
            } else {
                if (list.size() > 0) {
                    mSearchPictureEntities.addAll(list);
                }
                mAdapter.notifyDataSetChanged();
            }
            // The isMore flag from the response decides whether the footer keeps loading more.
            mGridView.enableFootProgress(isMore);
        }
    }

    @Override
    protected void handleNotOkay(long actionId, Bundle arg, int status, String msg) {
        super.handleNotOkay(actionId, arg, status, msg);
        // Only failures of later pages are handled here. The spinner stops, and mPageNo goes back
        // by one when it still names the failed page. For example, page 2 failing while mPageNo is
        // 2 leaves it at 1, so the next scroll asks for page 2 again; if search has reset mPageNo
        // in the meantime, it is left alone.
        if (actionId == 6009L && arg != null && arg.getInt(KEY_PAGE_NO) > 1) {
            this.mFootProgressView.loadingComplete(true);
            if (arg.getInt(KEY_PAGE_NO) == this.mPageNo) {
                this.mPageNo--;
            }
        }
    }

    @Override
    protected void handleError(long actionId, Bundle arg, Exception error) {
        super.handleError(actionId, arg, error);
        // Exceptions get the same rollback as handleNotOkay.
        if (actionId == 6009L && arg != null && arg.getInt(KEY_PAGE_NO) > 1) {
            this.mFootProgressView.loadingComplete(true);
            if (arg.getInt(KEY_PAGE_NO) == this.mPageNo) {
                this.mPageNo--;
            }
        }
    }

    private void jumpToSearchCaseDetail(long searchCaseImgId) {
        Object topStub = FrontController.getInstance().getTopFrontStub();
        // Does nothing when the case detail page is already on top. Otherwise it starts that page,
        // passes the image id through setData and closes the keyboard.
        if (!(topStub instanceof SearchCaseDetailFragment)) {
            SearchCaseDetailFragment fragment = (SearchCaseDetailFragment) FrontController.getInstance().startFragment(SearchCaseDetailFragment.class, null,R.anim.slide_right_side_enter,
                    R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);


            fragment.setData(searchCaseImgId);
            closeKeyBoard();
        }
    }

    private void requestSearch() {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_PAGE_NO, mPageNo);
        bundle.putString(KEY_KEY_WORDS, mKeyWords);
        this.doRequest(new TagImageListAction(mKeyWords, mPageNo, mPageSize), bundle);
    }

    @Override
    public void onScrollBottom(BottomRequestMoreGridView gridView, View footView) {
        // The loading check stops overlapping page requests. mPageNo is raised before the request
        // is built so both the request and its Bundle use the new page.
        if (!this.mFootProgressView.isLoading()) {
            this.mPageNo++;
            Bundle bundle = new Bundle();
            bundle.putInt(this.KEY_PAGE_NO, this.mPageNo);
            bundle.putString(this.KEY_KEY_WORDS, this.mKeyWords);
            this.doRequest(new TagImageListAction(mKeyWords, this.mPageNo, this.mPageSize), bundle);
            this.mFootProgressView.startLoading();
        }
    }

    @Override
    public String getUmengPageName() {
        return "搜索图片子页";
    }
}
