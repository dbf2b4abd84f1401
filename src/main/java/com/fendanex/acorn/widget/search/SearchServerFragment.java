/*
 * Shows paged case search results in a list backed by SearchServerAdapter. Each request carries
 * its page number and keyword in a Bundle. The result handlers use that Bundle to match replies to
 * the current keyword and to tell the first page from later pages: the first page replaces the
 * list and toggles the empty view, later pages append. Reaching the list bottom asks for the next
 * page while the footer spinner is idle, and a failed later page rolls the page counter back.
 * Tapping a row opens the case detail page unless one is already on top.
 */
package com.fendanex.acorn.widget.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.SearchCaseRequest;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.MatchedDecoCaseEntity;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.detail.CaseDetailPagerFragment;
import com.fendanex.acorn.widget.BottomRequestMoreListView;
import com.fendanex.acorn.widget.ProgressView;
import com.fendanex.gardatra.facade.thrift.ClickRefer;

import java.util.ArrayList;
import java.util.List;

public class SearchServerFragment extends SearchResultFragment implements BottomRequestMoreListView.OnScrollBottomListener {

    private BottomRequestMoreListView mListView;
    private SearchServerAdapter mAdapter;
    private View mRootView;
    private List<MatchedDecoCaseEntity> mSearchStoreEntities;
    /**
     * One-based page counter; search resets it to 1 and onScrollBottom advances it before sending.
     */
    private int mPageNo = 1;
    private int mPageSize = 20;
    private ProgressView mFootProgressView;
    private String mKeyWords;
    private String KEY_PAGE_NO = "key_pageNo";
    private String KEY_KEY_WORDS = "key_keyWords";
    /**
     * False until onActivityCreated has sent the first request, so a search call before that only
     * stores the keyword, which that first request then uses.
     */
    private boolean mRequestOutSide;
    private View mViewEmpty;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.layout_search_server, null);
        // Created here and handed to the adapter in onActivityCreated, so both refer to one list.
        mSearchStoreEntities = new ArrayList<MatchedDecoCaseEntity>();
        initView();
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAdapter = new SearchServerAdapter(getActivity(), mSearchStoreEntities);
        mAdapter.setOnClickListener(mOnClickListener);
        mListView.setAdapter(mAdapter);
        requestSearch();
        mRequestOutSide = true;
    }

    private void initView() {
        mListView = (BottomRequestMoreListView) mRootView.findViewById(R.id.list_view);
        mListView.setOnScrollBottomListener(this);
        mListView.hideFootProgress();
        mFootProgressView = mListView.getFootProgress();
        mViewEmpty = mRootView.findViewById(R.id.empty_view);
    }

    @Override
    public void search(String keyword) {
        mPageNo = 1;
        this.mKeyWords = keyword;
        if (mRequestOutSide)
            requestSearch();
    }

    private void requestSearch() {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_PAGE_NO, mPageNo);
        bundle.putString(KEY_KEY_WORDS, mKeyWords);
        long cityId = UserSession.getInstance().getUser().getUserCityId();
        // The city id is narrowed from long to int for the request.
        doRequest(new SearchCaseRequest((int) cityId, mKeyWords, mPageNo, mPageSize), bundle);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void handleResult(long requestID, Bundle bundle, HttpResponse result) {
        super.handleResult(requestID, bundle, result);
        // Responses with any other request id, without a bundle, or for a keyword other than the
        // current one, are only passed to the base class.
        if (requestID == 7005L && bundle != null && TextUtils.equals(bundle.getString(KEY_KEY_WORDS), mKeyWords)) {
            int pageNo = bundle.getInt(KEY_PAGE_NO);
            List<MatchedDecoCaseEntity> data = (List<MatchedDecoCaseEntity>) result.data;
            Boolean hasMore = (Boolean) result.extra;
            // A finished page stops the footer spinner started by onScrollBottom.
            if (mFootProgressView != null && mFootProgressView.isLoading())
                mFootProgressView.loadingComplete(true);
            // Pages 1 and below replace the list; an empty first page hides the list and shows the
            // empty view instead.
            if (pageNo <= 1) {
                mSearchStoreEntities.clear();
                if (data.size() > 0) {
                    mListView.setVisibility(View.VISIBLE);
                    mViewEmpty.setVisibility(View.GONE);
                    mSearchStoreEntities.addAll(data);
                } else {
                    mListView.setVisibility(View.GONE);
                    mViewEmpty.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetInvalidated();
            } else {
                if (data.size() > 0) {
                    mSearchStoreEntities.addAll(data);
                    mListView.enableFootProgress(hasMore);
                    mAdapter.notifyDataSetChanged();
                }
                mAdapter.notifyDataSetChanged();
            }
            // The footer stays enabled only while the response's extra field reports more pages.
            mListView.enableFootProgress(hasMore);
        }
    }

    @Override
    protected void handleNotOkay(long requestID, Bundle bundle, int resultCode, String resultMsg) {
        System.out.println("handle not ok");
        super.handleNotOkay(requestID, bundle, resultCode, resultMsg);
        // Only later pages roll back. When the failed page is still the current one, mPageNo drops
        // by one so the next scroll asks for it again: page 3 fails with mPageNo 3, it becomes 2,
        // and the next bottom scroll requests 3. A reply for a page already passed leaves the
        // counter alone.
        if (requestID == 7005L && bundle != null && bundle.getInt(KEY_PAGE_NO) > 1) {
            mFootProgressView.loadingComplete(true);
            if (bundle.getInt(KEY_PAGE_NO) == mPageNo) {
                mPageNo--;
            }
        }

    }

    @Override
    protected void handleError(long requestID, Bundle bundle, Exception e) {
        super.handleError(requestID, bundle, e);
        // Same rollback as handleNotOkay, for requests that ended in an exception.
        if (requestID == 7005L && bundle != null && bundle.getInt(KEY_PAGE_NO) > 1) {
            mFootProgressView.loadingComplete(true);
            if (bundle.getInt(KEY_PAGE_NO) == mPageNo) {
                mPageNo--;
            }
        }
    }

    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The adapter tags each row with either the full CaseEntity or, when the entry had
            // none, its id as a Long; only positive ids open a page.
            Object tag = v.getTag(R.id.data);
            if (tag instanceof CaseEntity) {
                closeKeyBoard();
                jumpToCaseDetail((CaseEntity) tag);
            } else if (tag instanceof Long){
                Long caseId = (Long) tag;
               if (caseId!=null&& caseId>0)
                   jumpToCaseDetail(caseId);
            }
        }
    };

    private void jumpToCaseDetail(CaseEntity entity) {
        // Skips opening when a case detail page is already the top stub, so repeated taps do not
        // stack copies.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof CaseDetailPagerFragment)) {
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_CLICK_REFER", ClickRefer.SEARCH.getValue());
            CaseDetailPagerFragment f = (CaseDetailPagerFragment) FrontController.getInstance().startFragment(CaseDetailPagerFragment.class, bundle, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
            f.initData(entity);
        }
    }

    private void jumpToCaseDetail(long caseId) {
        if (!(FrontController.getInstance().getTopFrontStub() instanceof CaseDetailPagerFragment)) {
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_CLICK_REFER", ClickRefer.SEARCH.getValue());
            CaseDetailPagerFragment f = (CaseDetailPagerFragment) FrontController.getInstance().startFragment(CaseDetailPagerFragment.class, bundle, R.anim.slide_right_side_enter, R.anim.slide_right_side_exit, FrontController.LaunchMode.Normal);
            // The id is narrowed to int for the detail page.
            f.initData((int) caseId);
        }
    }

    @Override
    public void onScrollBottom(BottomRequestMoreListView listView, View scrapView) {
        // The footer's loading state keeps the same next page from being requested twice while one
        // request is open; startLoading runs after the request is sent.
        if (!mFootProgressView.isLoading()) {
            mPageNo++;
            Bundle bundle = new Bundle();
            bundle.putInt(KEY_PAGE_NO, mPageNo);
            bundle.putString(KEY_KEY_WORDS, mKeyWords);
            long cityId = UserSession.getInstance().getUser().getUserCityId();
            doRequest(new SearchCaseRequest((int) cityId, mKeyWords, mPageNo, mPageSize), bundle);
            mFootProgressView.startLoading();
        }
    }
    @Override
    public String getUmengPageName() {
        return "搜索设计师店铺子页";
    }
}
