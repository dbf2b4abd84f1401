/*
 * Loads a member's collected shop member list in pages of 20, and the detail of one designer, then
 * hands the results to a ShopProView. The request methods call getDataFromNet or
 * getNextDataFromNet, which put a refresh flag in the request bundle. handleResult reads that flag
 * back to decide whether rows are replaced or appended. A 2619 result passes the designer to the
 * view instead. pageNo is the only paging state, and undoNextPage rolls it back.
 */
package com.fendanex.acorn.page.favorite.shoppro.presenter.impl;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.action.DesignerDetailAction;
import com.fendanex.acorn.action.shop.ShopProListAction;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.shop.ShopMemberProEntity;
import com.fendanex.acorn.page.favorite.shoppro.presenter.ShopProPresenter;
import com.fendanex.acorn.page.favorite.shoppro.view.ShopProView;
import com.fendanex.acorn.page.user.DataLoader;

import java.util.List;

public class ShopProPresenterImpl extends DataLoader implements ShopProPresenter {
    /**
     * Page number of the last list request; it starts at 1 and every refresh resets it to 1.
     */
    private int pageNo = 1;
    private ShopProView view;
    private long memberId;
    public ShopProPresenterImpl(HttpCallback httpCallback,ShopProView view,long memberId) {
        super(httpCallback);
        this.view = view;
        this.memberId = memberId;
    }

    @Override
    public void getDataFromDb() {
        // do nothing...
    }

    @Override
    public void getDataFromNet() {
        this.pageNo = 1;
        Bundle b = new Bundle();
        b.putBoolean("refresh", true);
        doRequest(new ShopProListAction(memberId, this.pageNo, 20), b);
    }
    @Override
    public void getNextDataFromNet() {
        // Incremented before the request is sent, so a call made while on page 1 asks for page 2.
        this.pageNo++;
        Bundle b = new Bundle();
        b.putBoolean("refresh", false);
        doRequest(new ShopProListAction(memberId, this.pageNo, 20),b);
    }
    @Override
    protected void handleResult(long id, Bundle in, HttpResponse data) {
        super.handleResult(id, in, data);
        // The base class still sees every result, but results that arrive after the view is null
        // or detached go no further.
        if(view == null || view.isDetach()) return;
        if (id == 6006L) { // 收藏的会员列表
            boolean isRefreash = in.getBoolean("refresh");// 【允许更新】
            @SuppressWarnings("unchecked")
            List<ShopMemberProEntity> entities = (List<ShopMemberProEntity>) data.list;// 会员列表
            boolean hasMore = (Boolean) data.result;// 【是否有更多】
            if (isRefreash) {// 刷新
                view.handleRefreshShopPro(entities, hasMore);
            } else {
                view.handleAddShopPro(entities, hasMore);
            }
        } else if (id == 2619L) {
            final DesignerEntity designerEntity = (DesignerEntity) data.result;
            view.onJumpToShopProPage(designerEntity);
        }
    }
    @Override
    protected void undoNextPage() {
        // Reverses the increment made by getNextDataFromNet without going below 1: if pageNo went
        // from 2 to 3, it returns to 2, so the next call asks for page 3 again.
        if (pageNo > 1) pageNo--;
    }

    @Override
    public int getId2DB() {
        return -1;
    }

    @Override
    public int getId2Net() {
        return 6006;
    }
    @Override
    public void requestFindCollectedShopMemberPro() {
        getDataFromNet();
    }
    @Override
    public void requestFindNextCollectedShopMemberPro() {
        getNextDataFromNet();
    }
    @Override
    public void requestDesigner(long artisanId) {
        doRequest(new DesignerDetailAction(artisanId));
    }
}
