/*
 * Loads a user's collected shop items from the network in pages of 20, fetches the shop of a
 * chosen item, and passes each result to a CollectedShopItemView. Both kinds of request go through
 * the inherited doRequest with a Bundle of arguments. handleResult tells them apart by request id
 * and reads those arguments back. The page field is shared state: a refresh resets it to 1, a
 * next-page load increments it before requesting, and undoNextPage steps it back.
 */
package com.fendanex.acorn.page.favorite.shopitem.presenter.impl;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.action.shop.CollectedShopItemListRequest;
import com.fendanex.acorn.action.shop.ShopByIdAction;
import com.fendanex.acorn.entity.shop.ShopEntity;
import com.fendanex.acorn.entity.shop.ShopItemEntity;
import com.fendanex.acorn.page.favorite.shopitem.presenter.CollectedShopItemPresenter;
import com.fendanex.acorn.page.favorite.shopitem.view.CollectedShopItemView;
import com.fendanex.acorn.page.user.DataLoader;

import java.util.List;

public class CollectedShopItemPresenterImpl extends DataLoader implements CollectedShopItemPresenter {

    /**
     * Page number of the most recent list request; it never drops below 1.
     */
    private int page = 1;

    private CollectedShopItemView view;
    private long userId;

    public CollectedShopItemPresenterImpl(HttpCallback callback, CollectedShopItemView view, long userId) {
        super(callback);

        this.view = view;
        this.userId = userId;

    }

    @Override
    protected void handleResult(long requestId, Bundle data, HttpResponse response) {

        super.handleResult(requestId, data, response);

        if (requestId == 6020) {
            // The refresh flag set by getDataFromNet or getNextDataFromNet decides whether the
            // items replace or extend the list, and the Boolean result is passed on as the view's
            // hasNext.
            boolean refresh = data.getBoolean("refresh");
            boolean b = (Boolean) response.result;
            List<ShopItemEntity> items = response.list;
            if (refresh) { // 刷新数据
                view.handleRefreshShopItem(items, b);
            } else { // 加载下一页数据
                view.handleAddShopItem(items, b);
            }
        } else if(requestId == 6021) {
            // Reads back the item that requestShop stored under the same key, so the view gets
            // both the item and its shop.
            ShopItemEntity shopItemEntity = (ShopItemEntity) data.getParcelable("key_shop_item");
            ShopEntity shopEntity = (ShopEntity) response.result;

            view.onJumpToShopItem(shopItemEntity, shopEntity);
        }
    }

    @Override
    protected void undoNextPage() {
        // Reverses the increment made by getNextDataFromNet, for example page 3 back to 2, but
        // leaves page 1 as it is.
        if (page > 1) page--;
    }

    @Override
    public int getId2DB() {
        return -1;
    }

    @Override
    public int getId2Net() {
        return 6020;
    }

    @Override
    public void getDataFromDb() {

    }

    @Override
    public void getDataFromNet() {
        page = 1;
        Bundle args = new Bundle();
        args.putBoolean("refresh", true);

        CollectedShopItemListRequest request = new CollectedShopItemListRequest(this.userId, page, 20);
        doRequest(request, args);
    }

    @Override
    public void getNextDataFromNet() {
        page++;
        Bundle args = new Bundle();
        args.putBoolean("refresh", false);

        CollectedShopItemListRequest request = new CollectedShopItemListRequest(this.userId, page, 20);
        doRequest(request, args);
    }

    @Override
    public void requestFindCollectedShopItem() {
        getDataFromNet();
    }

    @Override
    public void requestFindNextCollectedShopItem() {
        getNextDataFromNet();
    }

    //请求店铺信息
    @Override
    public void requestShop(ShopItemEntity shopItemEntity) {

        Bundle args = new Bundle();
        args.putParcelable("key_shop_item", shopItemEntity);

        ShopByIdAction request = new ShopByIdAction(shopItemEntity.getShopId());

        doRequest(request, args);
    }
}
