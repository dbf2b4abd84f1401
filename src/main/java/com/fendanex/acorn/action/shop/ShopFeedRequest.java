/*
 * Loads one page of a shop's posts, its items, or both, depending on the feed type, and packs them
 * into a FeedResult returned as the response data. Posts and items come from two separate facade
 * calls that share the same page number and page size, and each list gets its own has-more flag.
 * FeedResult starts with empty lists, so a part that was not requested stays empty with its flag
 * false.
 */
package com.fendanex.acorn.action.shop;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ShopFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.shop.ShopDynamicEntity;
import com.fendanex.acorn.entity.shop.ShopItemEntity;
import com.gardatra.shopfacade.thrift.ShopFacadeService;
import com.gardatra.shopfacade.thrift.WFC_ShopDynamic;
import com.gardatra.shopfacade.thrift.WFShopItem;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a shop's feed, under action id 6016: feed type 1 its posts, 2 its items, any other
 * both (the shop page's first load). The FeedResult comes back in HttpResponse.data.
 */
public class ShopFeedRequest extends ShopFacadeOperation {

    public static final byte FEED_ALL = 0;
    public static final byte FEED_DYNAMIC = 1;
    public static final byte FEED_ITEM = 2;

    private final byte feedType;
    private final long shopId;
    private final int pageSize;
    private final int page;

    public ShopFeedRequest(byte feedType, long shopId, int pageSize, int page) {
        this.feedType = feedType;
        this.shopId = shopId;
        this.pageSize = pageSize;
        this.page = page;
    }

    @Override
    public HttpResponse operate(ShopFacadeService.Iface client, Bundle requestData) throws TException {
        FeedResult result = new FeedResult();
        // Any type but FEED_ITEM loads posts, so FEED_ALL, FEED_DYNAMIC or an unknown value such
        // as 5 all fetch them.
        if (feedType != FEED_ITEM) {
            List<WFC_ShopDynamic> dynamics = client.findShopDynamicsByShopId(MLApplication.token, shopId, page, pageSize);
            result.shopDynamicEntities = EntityConverter.convertToResultList(dynamics, WFC_ShopDynamic.class, ShopDynamicEntity.class);
            // Flag by size: pageSize 10 and 10 posts back gives true, 6 gives false.
            result.dynamicHasMore = result.shopDynamicEntities.size() >= pageSize;
        }
        // Any type but FEED_DYNAMIC loads items; with FEED_ALL both blocks run in turn, and a
        // TException from the item call leaves no response even though the posts were already
        // loaded.
        if (feedType != FEED_DYNAMIC) {
            List<WFShopItem> items = client.findShopItemsByShopId(MLApplication.token, shopId, page, pageSize);
            result.shopItemEntities = EntityConverter.convertToResultList(items, WFShopItem.class, ShopItemEntity.class);
            result.itemHasMore = result.shopItemEntities.size() >= pageSize;
        }
        return new HttpResponse(requestData, null, result);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6016;
    }

    /** The posts and/or items of one page; a part not asked for is an empty list. */
    public static class FeedResult {
        /**
         * Initialised empty so a skipped part reads as an empty list, never null.
         */
        private List<ShopDynamicEntity> shopDynamicEntities = new ArrayList<>();
        private List<ShopItemEntity> shopItemEntities = new ArrayList<>();
        /**
         * Stays false when its part was not requested.
         */
        private boolean dynamicHasMore;
        private boolean itemHasMore;

        public List<ShopDynamicEntity> getShopDynamicEntities() {
            return shopDynamicEntities;
        }

        public List<ShopItemEntity> getShopItemEntities() {
            return shopItemEntities;
        }

        public boolean isDynamicHasMore() {
            return dynamicHasMore;
        }

        public boolean isItemHasMore() {
            return itemHasMore;
        }
    }
}
