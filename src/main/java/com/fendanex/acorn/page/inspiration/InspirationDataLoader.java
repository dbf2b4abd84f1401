package com.fendanex.acorn.page.inspiration;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.operation.HttpOperation;
import com.fendanex.acorn.action.inspiration.UserInspirationListAction;
import com.fendanex.acorn.page.user.PagedDataLoader;

/**
 * Pages through one designer's inspirations, 20 a page: the first page arrives as refresh (9000),
 * further pages as add (9001).
 */
public class InspirationDataLoader extends PagedDataLoader {
    private final int userId;

    public InspirationDataLoader(int userId, HttpCallback callback) {
        super(callback);
        this.userId = userId;
    }

    @Override
    protected HttpOperation pageRequest(int pageNo, int pageSize) {
        return new UserInspirationListAction(userId, pageNo, pageSize);
    }

    @Override
    public int getId2Net() {
        return 6001;
    }
}
