package com.fendanex.acorn.page.store;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.operation.HttpOperation;
import com.fendanex.acorn.action.StoreCommentsAction;
import com.fendanex.acorn.page.user.PagedDataLoader;

/**
 * Pages the comments of one store for the old store page: the first page arrives as 9000, later
 * pages as 9001, each with a StoreCommentsAction.CommentsResult.
 */
public class StoreDataLoader extends PagedDataLoader {
    private final long storeId;

    public StoreDataLoader(long storeId, HttpCallback callback) {
        super(callback);
        this.storeId = storeId;
    }

    @Override
    protected HttpOperation pageRequest(int pageNo, int pageSize) {
        return new StoreCommentsAction(storeId, pageNo, pageSize);
    }

    @Override
    public int getId2Net() {
        return 3075;
    }
}
