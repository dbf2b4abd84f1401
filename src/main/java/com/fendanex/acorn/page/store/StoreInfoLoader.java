package com.fendanex.acorn.page.store;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.operation.HttpOperation;
import com.fendanex.acorn.action.StoreCommentCountAction;
import com.fendanex.acorn.page.user.PagedDataLoader;

/**
 * Pages the comments of one store for the store info and comment pages: the first page arrives as
 * 9000, later pages as 9001, each with a StoreCommentCountAction.CommentCountResult.
 */
public class StoreInfoLoader extends PagedDataLoader {
    private final long storeId;

    public StoreInfoLoader(long storeId, HttpCallback callback) {
        super(callback);
        this.storeId = storeId;
    }

    @Override
    protected HttpOperation pageRequest(int pageNo, int pageSize) {
        return new StoreCommentCountAction(storeId, pageNo, pageSize);
    }

    @Override
    public int getId2Net() {
        return 3076;
    }
}
