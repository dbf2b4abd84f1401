/*
 * Fetches sale consultation search results over the network, 20 per page, for the city of the
 * current session's user. getDataFromNet resets to page one and tags the request as a refresh;
 * getNextDataFromNet moves to the next page. handleResult sends results to the view by that tag,
 * replacing the list for a refresh and appending otherwise. The keyword is sent as set, so
 * setKeyword should come before any request.
 */
package com.fendanex.acorn.widget.search.v8.saleconsult.controller.impl;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.action.saleconsult.SearchSaleConsult;
import com.fendanex.acorn.entity.service.online.saleconsult.SaleConsultEntity;
import com.fendanex.acorn.page.user.DataLoader;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.widget.search.v8.saleconsult.controller.SearchConsultController;
import com.fendanex.acorn.widget.search.v8.saleconsult.view.SearchConsultView;

import java.util.List;

public class SearchConsultControllerImpl extends  DataLoader implements SearchConsultController {

    private static final int PAGE_SIZE = 20;

    private SearchConsultView mView;
    /**
     * One-based page number: after a refresh and two load-mores it is 3.
     */
    private int startPage = 1;
    private String keyword;

    public SearchConsultControllerImpl(HttpCallback callback, SearchConsultView view) {
        super(callback);
        mView = view;
    }

    @Override
    public void getDataFromDb() {

    }

    @Override
    public void getDataFromNet() {
        startPage = 1;
        Bundle bundle = new Bundle();
        bundle.putBoolean("refresh", true);

        // The city is read from the user session on every request, so a city change applies from
        // the next page on.
        long cityId = UserSession.getInstance().getUser().getUserCityId();
        SearchSaleConsult action = new SearchSaleConsult (keyword, startPage, PAGE_SIZE, cityId);
        doRequest(action, bundle);
    }

    @Override
    public void getNextDataFromNet() {
        startPage++;

        Bundle bundle = new Bundle();
        bundle.putBoolean("refresh", false);

        long cityId = UserSession.getInstance().getUser().getUserCityId();
        SearchSaleConsult action = new SearchSaleConsult(keyword, startPage, PAGE_SIZE, cityId);
        doRequest(action, bundle);
    }

    @Override
    protected void handleResult(long requestId, Bundle bundle, HttpResponse httpResponse) {
        super.handleResult(requestId, bundle, httpResponse);
        // Only responses whose id equals the getId2Net value reach the view; others get just the
        // superclass handling.
        if (requestId == 7009L) {
            // True only for requests from getDataFromNet, which route to handleRefreshConsult;
            // false routes to handleAddConsult.
            boolean isLoadMore = bundle.getBoolean("refresh");
            boolean hasMore = (Boolean) httpResponse.hasMore;
            List<SaleConsultEntity> consltList = httpResponse.list;
            if(isLoadMore) {
                mView.handleRefreshConsult(consltList, hasMore);
            } else {
                mView.handleAddConsult(consltList, hasMore);
            }
        }
    }

    @Override
    protected void undoNextPage() {
        // Undoes the increment from getNextDataFromNet, never going below page one.
        if (startPage > 1) {
            startPage--;
        }
    }

    @Override
    public int getId2DB() {
        return -1;
    }

    @Override
    public int getId2Net() {
        return 7009;
    }

    @Override
    public void requestSearchConsult() {
        getDataFromNet();
    }

    @Override
    public void requestFindNextSearchConsult() {
        getNextDataFromNet();
    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
