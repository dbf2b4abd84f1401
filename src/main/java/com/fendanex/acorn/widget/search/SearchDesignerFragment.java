/*
 * Shows paged designer store search results in a list that loads the next page when scrolled to
 * the bottom. search resets to page 1 and stores the keywords, but sends a request only after
 * onActivityCreated has sent the first one and set mRequestOutSide. Each request tags its Bundle
 * with page and keywords. handleResult ignores responses whose keywords are not the current ones,
 * replaces the list for page 1 and appends later pages. If a later page fails, the page counter
 * goes back so the next scroll retries it. Tapping a row opens the store's info page, records two
 * user events and closes the keyboard.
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
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.R;
import com.fendanex.acorn.action.SearchDesignerRequest;
import com.fendanex.acorn.entity.SearchDesignerEntity;
import com.fendanex.acorn.event.UserEventCountTask;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventRecordTask;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.shop.ShopProfessorInfoFragment;
import com.fendanex.acorn.widget.BottomRequestMoreListView;
import com.fendanex.acorn.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

public class SearchDesignerFragment extends SearchResultFragment implements BottomRequestMoreListView.OnScrollBottomListener {
    private View                       mRootView;
    private BottomRequestMoreListView  mListView;
    private List<SearchDesignerEntity> mSearchStoreEntities;
    private SearchDesignerAdapter      mAdapter;
    private TextView                   mTextEmpty;

    private String                     mKeyWords;

    /**
     * Next page to request; it is reset to 1 by search, raised in onScrollBottom and lowered when
     * that page fails.
     */
    private int                        mPageNo     = 1;
    private int                        mPageSize   = 20;
    /**
     * Keys for the page and keywords stored with each request; the handlers read them back to
     * match each response to its request.
     */
    private String                     KEY_PAGE_NO = "key_pageNo";
    private String                     KEY_KEY_WORDS = "key_keyWords";
    private ProgressView mFootProgressView;

    /**
     * Set after the first request in onActivityCreated; until then, search only records keywords
     * for that request to use.
     */
    private boolean mRequestOutSide;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.layout_search_designer, null);
        mSearchStoreEntities = new ArrayList<SearchDesignerEntity>();
        initView();
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter holds mSearchStoreEntities itself, so the handlers change that list and then
        // notify the adapter.
        mAdapter = new SearchDesignerAdapter(getActivity(), mSearchStoreEntities);
        mListView.setAdapter(mAdapter);
        requestSearch();
        mRequestOutSide = true;
    }

    private void initView() {
        this.mListView = (BottomRequestMoreListView) mRootView.findViewById(R.id.list_view);
        this.mListView.setOnScrollBottomListener(this);
        this.mListView.hideFootProgress();
        this.mFootProgressView = this.mListView.getFootProgress();
        this.mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchDesignerEntity searchStoreEntity = (SearchDesignerEntity) parent.getAdapter().getItem(position);
                if (searchStoreEntity != null) {
                    jumpToStoreMain(searchStoreEntity);
                }
            }
        });

        this.mTextEmpty = (TextView) mRootView.findViewById(R.id.text_empty);
    }

    public void jumpToStoreMain(SearchDesignerEntity searchStoreEntity) {
        Object topStub = FrontController.getInstance().getTopFrontStub();
        // Opens the info page only when one is not already on top, so repeated taps do not stack
        // pages.
        if (!(topStub instanceof ShopProfessorInfoFragment)) {
            ShopProfessorInfoFragment fragment = ShopProfessorInfoFragment.newInstance(searchStoreEntity.getStoreId(), "搜索结果");
            FrontController.getInstance().startFragmentEnterRight(fragment);

            // Records where the visit came from, passing this page's name, and counts a click;
            // both calls take the store id narrowed to int.
            UserEventRecordTask.trace(MLApplication.token, UserEventType.designer_store, UserEventKeyType.from.toString(), getUmengPageName(),
                    (int) searchStoreEntity.getStoreId());
            UserEventCountTask.trace(MLApplication.token, UserEventType.designer_store, UserEventKeyType.click.toString(),
                    (int) searchStoreEntity.getStoreId());

            closeKeyBoard();
        }
    }

    @Override
    public void search(String keyWords) {
        mPageNo = 1;
        mKeyWords = keyWords;
        if (mRequestOutSide) {
            requestSearch();
        }
    }

    private void requestSearch() {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_PAGE_NO, mPageNo);
        bundle.putString(KEY_KEY_WORDS, mKeyWords);
        this.doRequest(new SearchDesignerRequest(mKeyWords,mPageNo, mPageSize), bundle);
    }

    @Override
    protected void handleResult(long actionId, Bundle arg, HttpResponse response) {
        super.handleResult(actionId, arg, response);
        // Responses whose keywords differ from the current ones are stale and ignored;
        // TextUtils.equals also treats two nulls as a match. The search text is set before any
        // notify so that rebound rows highlight the current query.
        if (actionId == 7000L && arg != null && TextUtils.equals(arg.getString(KEY_KEY_WORDS), mKeyWords)) {
            mAdapter.setSearchText(mKeyWords);
            int pageNo = arg.getInt(KEY_PAGE_NO);
            List<SearchDesignerEntity> list = (List<SearchDesignerEntity>) response.data;
            Boolean isMore = (Boolean) response.extra;
            // Ends the footer spinner that onScrollBottom started.
            if (this.mFootProgressView != null && this.mFootProgressView.isLoading()) {
                this.mFootProgressView.loadingComplete(true);
            }
            // Page 1 replaces the rows and shows either the list or the empty text. A later page
            // appends, and an empty later page changes nothing but the footer state.
            if (pageNo <= 1) {
                mSearchStoreEntities.clear();
                if (list.size() > 0) {
                    mListView.setVisibility(View.VISIBLE);
                    mTextEmpty.setVisibility(View.GONE);
                    mSearchStoreEntities.addAll(list);
                } else {
                    mListView.setVisibility(View.GONE);
                    mTextEmpty.setVisibility(View.VISIBLE);
                }
                mAdapter.notifyDataSetInvalidated();
            } else {
                if (list.size() > 0) {
                    mSearchStoreEntities.addAll(list);
                    mListView.enableFootProgress(isMore);
                    mAdapter.notifyDataSetChanged();
                }
                mAdapter.notifyDataSetChanged();
            }
            // The isMore flag from the response controls whether the footer offers another page.
            mListView.enableFootProgress(isMore);
        }
    }

    @Override
    protected void handleNotOkay(long actionId, Bundle arg, int status, String msg) {
        super.handleNotOkay(actionId, arg, status, msg);
        System.out.println("handle not ok");
        // Only failures of later pages are handled here. The spinner stops, and if mPageNo still
        // names the failed page, it drops by one so the next scroll asks for that page again. For
        // example, a failure while mPageNo is 4 leaves it at 3, and the next scroll requests page
        // 4 again.
        if (actionId == 7000L && arg != null && arg.getInt(KEY_PAGE_NO) > 1) {
            this.mFootProgressView.loadingComplete(true);
            if (arg.getInt(KEY_PAGE_NO) == this.mPageNo) {
                this.mPageNo--;
            }
        }
    }

    @Override
    protected void handleError(long actionId, Bundle arg, Exception error) {
        super.handleError(actionId, arg, error);
        // Exceptions get the same page rollback as handleNotOkay.
        if (actionId == 7000L && arg != null && arg.getInt(KEY_PAGE_NO) > 1) {
            this.mFootProgressView.loadingComplete(true);
            if (arg.getInt(KEY_PAGE_NO) == this.mPageNo) {
                this.mPageNo--;
            }
        }
    }

    @Override
    public void onScrollBottom(BottomRequestMoreListView listView, View footView) {
        // The loading check prevents overlapping page requests. mPageNo is raised first so the
        // request and its Bundle both carry the new page.
        if (!this.mFootProgressView.isLoading()) {
            this.mPageNo++;
            Bundle bundle = new Bundle();
            bundle.putInt(this.KEY_PAGE_NO, this.mPageNo);
            bundle.putString(this.KEY_KEY_WORDS, this.mKeyWords);
            this.doRequest(new SearchDesignerRequest(this.mKeyWords, this.mPageNo, this.mPageSize), bundle);
            this.mFootProgressView.startLoading();
        }
    }

    @Override
    public String getUmengPageName() {
        // This name is also passed as the source page in the event that jumpToStoreMain records.
        return "搜索设计师店铺子页";
    }
}
