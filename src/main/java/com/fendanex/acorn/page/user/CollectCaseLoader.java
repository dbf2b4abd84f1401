/*
 * Serves favourite cases a page at a time out of one full fetch: each request asks the service for
 * the whole list and cuts out the requested page. handleResult first records the page number of
 * any non-empty answer, so the next call asks for the page after it. It then replaces the Page
 * holder in the data slot with the total before the base loader passes the answer on.
 */
package com.fendanex.acorn.page.user;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.CollectCaseEntity;
import com.fendanex.acorn.operation.UserCenterDataOperation;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.FavoriteDecoCase;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages the user's favourite cases for the user centre: a refresh answers as 9000, a next page as
 * 9001; the list slot holds the page, the object slot the total, the bundle "has_more".
 */
public class CollectCaseLoader extends DataLoader {
    private static final int ID_NET = 9007;
    /**
     * The last page that came back non-empty. getNextDataFromNet asks for page + 1 without
     * changing it.
     */
    private int page = 1;

    public CollectCaseLoader(HttpCallback callback) {
        super(callback);
    }

    /** Nothing of these lists is kept on the device: the server answers them. */
    @Override
    public void getDataFromDb() {
    }

    @Override
    public void getDataFromNet() {
        page = 1;
        Bundle params = new Bundle();
        params.putBoolean(KEY_REFRESH, true);
        doRequest(new PageOperation(page), params);
    }

    @Override
    public void getNextDataFromNet() {
        Bundle params = new Bundle();
        params.putBoolean(KEY_REFRESH, false);
        // The counter doesn't move here; it follows the answer. An empty or failed next page
        // leaves it unchanged, so the same page is asked for again.
        doRequest(new PageOperation(page + 1), params);
    }

    @Override
    protected void handleResult(long operationFlag, Bundle data, HttpResponse httpResp) {
        if (operationFlag == ID_NET && httpResp != null && httpResp.list != null && !httpResp.list.isEmpty()) {
            // This must run before the data slot is replaced below, because the page number is
            // read from the Page holder.
            page = ((PageOperation.Page) httpResp.data).pageNo;
        }
        if (operationFlag == ID_NET && httpResp != null) {
            // A null answer, which handleNetException gives on failure, skips both steps and
            // reaches the base handler as null.
            httpResp.data = ((PageOperation.Page) httpResp.data).total;
        }
        super.handleResult(operationFlag, data, httpResp);
    }

    @Override
    public int getId2DB() {
        return -1;
    }

    @Override
    public int getId2Net() {
        return ID_NET;
    }

    static class PageOperation extends ContentFacadeOperation {
        static class Page {
            int pageNo;
            int total;
        }

        private final int pageNo;

        PageOperation(int pageNo) {
            this.pageNo = pageNo;
        }

        @Override
        public HttpResponse operate(ContentFacadeService.Iface service, Bundle extra) throws TException {
            // page size 0 answers all favourites: the total and has_more come from the whole list
            List<FavoriteDecoCase> favs = service.findFavDecoCases(MLApplication.token, 1, 0);
            int size = UserCenterDataOperation.PAGE_SIZE;
            // from and to are clamped to the list size, so a page past the end gives an empty list
            // rather than an exception. With a page size of 10 and 25 favourites, page 2 takes
            // items 10 to 19 with has_more true, and page 3 takes items 20 to 24 with has_more
            // false.
            int from = Math.min((pageNo - 1) * size, favs.size());
            int to = Math.min(from + size, favs.size());
            List<CollectCaseEntity> list = new ArrayList<CollectCaseEntity>();
            for (FavoriteDecoCase fav : favs.subList(from, to)) {
                list.add(new CollectCaseEntity(fav));
            }
            Page p = new Page();
            p.pageNo = pageNo;
            p.total = favs.size();
            // Written into the bundle passed in, which the response carries back as its bundle.
            extra.putBoolean(KEY_HAS_MORE, to < favs.size());
            return new HttpResponse(extra, list, p);
        }

        @Override
        public HttpResponse handleNetException(int code, String message, Bundle bundle) {
            // Failures give null rather than a response, and handleResult checks for that.
            return null;
        }

        @Override
        public int getActionId() {
            return ID_NET;
        }
    }
}
