package com.fendanex.acorn.action;

import com.fendanex.acorn.data.RequestHelper;
import com.fendanex.acorn.entity.StoreEntity;

/**
 * The old store page's works request: all works of the store (2011), kept in its cache.
 */
public class ShopDataRequest extends StoreWorksAction {

    public ShopDataRequest(RequestHelper cache, StoreEntity store) {
        super(cache, store);
    }
}
