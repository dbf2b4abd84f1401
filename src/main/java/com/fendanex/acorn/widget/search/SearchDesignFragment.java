/*
 * Shows paged designer-store search results for a keyword in a list that loads more at its bottom.
 * search resets to page 1 and sends the request once the adapter exists, and onScrollBottom
 * increases pageNo and asks for the next page. Each request carries its page number and keyword in
 * a Bundle. handleResult drops responses whose keyword no longer matches, replaces the data for
 * page 1 and appends for later pages. The failure handlers undo the increase when the failed
 * request is still the current page, so the next bottom scroll asks for that page again.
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
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.page.FrontController;
import com.fendanex.acorn.page.chat.OppositeUserFragment;
import com.fendanex.acorn.widget.BottomRequestMoreListView;
import com.fendanex.acorn.widget.ProgressView;

import java.util.ArrayList;
import java.util.List;

public class SearchDesignFragment extends SearchResultFragment implements BottomRequestMoreListView.OnScrollBottomListener {
    private View rootView;
    private BottomRequestMoreListView listView;
    private ProgressView footProgress;
    private SearchDesignerAdapter adapter;
    private List<SearchDesignerEntity> dataList;
    private TextView emptyView;

    /**
     * It stays false until onActivityCreated has set the adapter; before that, search only stores
     * the keyword, and the first request uses it.
     */
    private boolean adapterReady;
    /**
     * The page last requested, counted from 1.
     */
    private int pageNo = 1;
    private int pageSize = 20;
    /**
     * These Bundle keys tie each response to the page and keyword that produced it.
     */
    private String pageNoKey = "key_pageNo";
    private String keywordKey = "key_keyword";

    //关键字
    private String keyword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_search_design, null);
        dataList = new ArrayList<>();
        listView = (BottomRequestMoreListView) rootView.findViewById(R.id.lv);
        listView.setOnScrollBottomListener(this);
        listView.hideFootProgress();
        footProgress = listView.getFootProgress();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read through the list's own adapter, so positions count as the list
                // counts them; a null item does nothing.
                SearchDesignerEntity entity = (SearchDesignerEntity) parent.getAdapter().getItem(position);
                if (entity != null) {
                    jumpToStoreMain(entity);
                }
            }
        });
        emptyView = (TextView) rootView.findViewById(R.id.tv_empty);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new SearchDesignerAdapter(getActivity(), dataList);
        listView.setAdapter(adapter);
        // The first request is sent before adapterReady is set, so a keyword given to search
        // earlier is used here.
        requestPage();
        adapterReady = true;
    }

    /**
     * 跳转到店铺
     */
    public void jumpToStoreMain(SearchDesignerEntity entity) {
        // Nothing happens when the top page is already a store page, so repeated taps do not stack
        // several of them.
        if (!(FrontController.getInstance().getTopFrontStub() instanceof OppositeUserFragment)) {
            OppositeUserFragment designerMainFragment = (OppositeUserFragment) FrontController.getInstance().startFragment(OppositeUserFragment.class, null,
                    R.anim.topic_enter, R.anim.topic_exit, FrontController.LaunchMode.Normal);
            designerMainFragment.initDesignerId(entity.getStoreId());
            // Two events are recorded, first with this page's name as the source and then the
            // click, each with the store id cast to int.
            UserEventTracker.trace(MLApplication.token, UserEventType.designer_store, UserEventKeyType.from.toString(), getUmengPageName(), (int) entity.getStoreId());
            UserEventTracker.trace(MLApplication.token, UserEventType.designer_store, UserEventKeyType.click.toString(), (int) entity.getStoreId());
            closeKeyBoard();
        }
    }

    @Override
    public void search(String keyword) {
        // A new search always starts again at page 1, which handleResult treats as replacing the
        // list.
        pageNo = 1;
        this.keyword = keyword;
        if (adapterReady) {
            requestPage();
        }
    }

    private void requestPage() {
        Bundle b = new Bundle();
        b.putInt(pageNoKey, pageNo);
        b.putString(keywordKey, keyword);
        doRequest(new SearchDesignerRequest(keyword, pageNo, pageSize), b);
    }

    //-----------request----------------------
    @Override
    protected final void handleResult(long actionId, Bundle extra, HttpResponse result) {
        super.handleResult(actionId, extra, result);
        // Only responses with action id 7000 are handled here; others go only to the superclass.
        if (actionId == 7000L) {
            // Stale responses are dropped: results for "a" that arrive after search("ab") no
            // longer match keyword and are ignored.
            if (extra != null && TextUtils.equals(extra.getString(keywordKey), keyword)) {
                int reqPageNo = extra.getInt(pageNoKey);
                List list = result.list;
                // result.extra is read as a Boolean, and it decides the footer state for each
                // handled page.
                Boolean hasNext = (Boolean) result.extra;
                // This ends the loading state started in onScrollBottom, so the next bottom scroll
                // can send a request.
                if (footProgress != null && footProgress.isLoading()) {
                    footProgress.loadingComplete(true);
                }
                // Page 1 replaces the data; an empty first page hides the list and shows emptyView
                // instead.
                if (reqPageNo <= 1) {
                    this.dataList.clear();
                    if (list.size() > 0) {
                        listView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                        this.dataList.addAll(list);
                    } else {
                        listView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                    // The whole data set was replaced, so the adapter is invalidated instead of
                    // just told it changed.
                    adapter.notifyDataSetInvalidated();
                } else {// 不是第一页
                    if (list.size() > 0) {// 有数据
                        this.dataList.addAll(list);
                        listView.enableFootProgress(hasNext);
                        adapter.notifyDataSetChanged();
                    }
                    adapter.notifyDataSetChanged();
                }
                listView.enableFootProgress(hasNext);
            }
        }
    }

    @Override
    protected final void handleNotOkay(long actionId, Bundle extra, int code, String message) {
        super.handleNotOkay(actionId, extra, code, message);
        System.out.println("handle not ok");
        // Only later pages are rolled back, so a failed page 1 leaves pageNo at 1.
        if (actionId == 7000L && extra != null && extra.getInt(pageNoKey) > 1) {
            footProgress.loadingComplete(true);
            // The decrease happens only if pageNo still names the failed page; a page 3 failure
            // that arrives after a new search set pageNo to 1 leaves it at 1.
            if (extra.getInt(pageNoKey) == pageNo) {
                pageNo--;
            }
        }
    }

    @Override
    protected final void handleError(long actionId, Bundle extra, Exception e) {
        super.handleError(actionId, extra, e);
        // Same rollback as handleNotOkay, for requests that end in an exception.
        if (actionId == 7000L && extra != null && extra.getInt(pageNoKey) > 1) {
            footProgress.loadingComplete(true);
            if (extra.getInt(pageNoKey) == pageNo) {
                pageNo--;
            }
        }
    }

    @Override
    public void onScrollBottom(BottomRequestMoreListView listView, View footView) {
        // The isLoading check stops repeated bottom callbacks during one load from skipping pages;
        // loadingComplete in the handlers clears it.
        if (!footProgress.isLoading()) {
            // pageNo is increased before sending, and the failure handlers decrease it again.
            pageNo++;
            Bundle b = new Bundle();
            b.putInt(pageNoKey, pageNo);
            b.putString(keywordKey, keyword);
            doRequest(new SearchDesignerRequest(keyword, pageNo, pageSize), b);
            footProgress.startLoading();
        }
    }

    @Override
    public String getUmengPageName() {
        return "搜索设计师店铺子页";
    }

}
