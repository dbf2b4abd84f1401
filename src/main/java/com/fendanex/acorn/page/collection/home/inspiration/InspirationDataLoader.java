package com.fendanex.acorn.page.collection.home.inspiration;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.HttpOperation;
import com.fendanex.acorn.action.inspiration.SelectedInspirationListAction;
import com.fendanex.acorn.page.user.PagedDataLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Pages through the home page's inspirations, 20 a page: the first page arrives as refresh
 * (9000), further pages as add (9001). The last first page loaded is kept in memory under the
 * loader's name; when a refresh fails it is shown again (from-cache, 9002).
 */
public class InspirationDataLoader extends PagedDataLoader {
    private static final Map<String, HttpResponse> firstPages = new HashMap<String, HttpResponse>();
    private final String name;

    public InspirationDataLoader(String name, HttpCallback callback) {
        super(callback);
        this.name = name;
    }

    @Override
    public void getDataFromDb() {
        HttpResponse cached = firstPages.get(name);
        HttpCallback callback = mCallback.get();
        if (cached != null && callback != null) {
            callback.onResult(getId2FromDB(), null, cached);
        }
    }

    @Override
    protected HttpOperation pageRequest(int pageNo, int pageSize) {
        return new SelectedInspirationListAction(pageNo, pageSize);
    }

    @Override
    protected void handleResult(long operationFlag, Bundle data, HttpResponse httpResp) {
        if (operationFlag == getId2Net() && data != null && data.getBoolean(KEY_REFRESH) && httpResp.list instanceof List) {
            firstPages.put(name, httpResp);
        }
        super.handleResult(operationFlag, data, httpResp);
    }

    @Override
    public int getId2Net() {
        return 6010;
    }
}
