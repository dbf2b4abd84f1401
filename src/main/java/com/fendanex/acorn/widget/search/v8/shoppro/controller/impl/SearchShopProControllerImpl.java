/*
 * Loads shop search results page by page over the network and hands them to a SearchShopProView.
 * It also fetches a designer's details. Call setKeyword before requestSearchShopPro, because each
 * request reads the keyword and the current user's city when it is sent. A fresh search resets the
 * page to 1 and tags its request refresh=true, while later pages tag refresh=false. handleResult
 * uses that tag to replace or append the view's list.
 */
package com.fendanex.acorn.widget.search.v8.shoppro.controller.impl;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.action.DesignerDetailAction;
import com.fendanex.acorn.action.shop.SearchShopMemberProAction;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.shop.ShopMemberProEntity;
import com.fendanex.acorn.page.user.DataLoader;
import com.fendanex.acorn.widget.search.v8.shoppro.controller.SearchShopProController;
import com.fendanex.acorn.widget.search.v8.shoppro.view.SearchShopProView;

import java.util.List;

public class SearchShopProControllerImpl extends DataLoader implements SearchShopProController {

    private SearchShopProView mView;

    private String keyword;

    /**
     * Number of results asked for per page by every search request.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * 1-based page of the latest search request, shared by the send methods and the failure
     * handlers.
     */
    private int startPage = 1;

    public SearchShopProControllerImpl(HttpCallback callback,
            SearchShopProView view) {
        super(callback);
        mView = view;
    }

    @Override
    public void getDataFromDb() {

    }


    @Override
    public int getId2DB() {
        return -1;
    }


    @Override
    public void getDataFromNet() {
        // A new search always restarts from the first page, discarding any earlier paging
        // progress.
        startPage = 1;
        Bundle bundle = new Bundle();
        bundle.putBoolean("refresh", true);
        long cityId = UserSession.getInstance().getUser().getUserCityId();
        SearchShopMemberProAction action = new SearchShopMemberProAction(startPage, PAGE_SIZE, keyword,cityId);
        doRequest(action, bundle);

    }


    @Override
    public void getNextDataFromNet() {

        // The page advances before the request is sent; handleError and handleNotOkay step it back
        // if this request fails.
        startPage ++;
        Bundle bundle = new Bundle();
        bundle.putBoolean("refresh", false);
        long cityId = UserSession.getInstance().getUser().getUserCityId();
        SearchShopMemberProAction action = new SearchShopMemberProAction(startPage, PAGE_SIZE, keyword,cityId);
        doRequest(action, bundle);

    }


    @Override
    protected void handleResult(long target, Bundle requestArgs, HttpResponse rsp) {
        super.handleResult(target, requestArgs, rsp);

        // A target 7008 response carries a search page: rsp.data holds the more-results flag and
        // rsp.list the entries. The refresh flag set when sending picks replace versus append.
        if(target == 7008L){

            boolean isRefresh = requestArgs.getBoolean("refresh");
            boolean hasMore = (Boolean) rsp.data;
            List<ShopMemberProEntity> list = rsp.list;
            if(isRefresh){
                mView.handleRefreshShopPro(list, hasMore);
            }else{
                mView.handleAddShopPro(list, hasMore);
            }

        }else if(target == 2619L){
            DesignerEntity designer = (DesignerEntity) rsp.data;
            mView.onJumpToShopProPage(designer);
        }

    }


    @Override
    protected void handleError(long target, Bundle requestArgs, Exception e) {
        super.handleError(target, requestArgs, e);
        // Only a failed next-page search is rolled back. If page 3 fails, startPage returns to 2,
        // so the next getNextDataFromNet asks for page 3 again; the startPage > 1 check keeps it
        // at least 1.
        if(target == 7008L && !requestArgs.getBoolean("refresh") && startPage > 1){
            startPage--;
        }
    }

    @Override
    protected void handleNotOkay(long target, Bundle requestArgs, int code, String message) {
        super.handleNotOkay(target, requestArgs, code, message);
        // Same rollback as handleError, for responses that arrive through handleNotOkay.
        if(target == 7008L && !requestArgs.getBoolean("refresh") && startPage > 1){
            startPage--;
        }
    }

    @Override
    public void requestSearchNextShopPro() {
        getNextDataFromNet();
    }

    @Override
    public void requestDesigner(long designerId) {
        DesignerDetailAction designerAction = new DesignerDetailAction(designerId);
        doRequest(designerAction);
    }

    @Override
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getId2Net() {
        return 6006;
    }


    @Override
    public void requestSearchShopPro() {
        getDataFromNet();
    }

}
