/*
 * Loads one user's public sale-consult list from the network in pages of 20, tagging each request
 * with a "refresh" flag in a Bundle so the result can be treated as a reload or as an appended
 * page. The page counter is shared: getDataFromNet resets it to 1, getNextDataFromNet advances it,
 * and undoNextPage steps it back. userId is 0 until setUserId is called.
 */
package com.fendanex.acorn.page.shop.saleconsult.list;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.action.SaleUnitSummaryAction;
import com.fendanex.acorn.action.saleconsult.PublicSaleConsultListV4;
import com.fendanex.acorn.page.user.DataLoader;

public class SaleConsultListPage extends DataLoader {
    private int page = 1;
    private long userId;

    public SaleConsultListPage(HttpCallback callback) {
        super(callback);
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public void getDataFromDb() {

    }

    @Override
    public void getDataFromNet() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("refresh", true);
        // Reset before building the request, so a reload after pages 1 to 3 asks for page 1 again.
        page = 1;
        doRequest(new PublicSaleConsultListV4(page, 20, 0L, userId), bundle);
    }

    @Override
    public void getNextDataFromNet() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("refresh", false);
        // Advanced before the request, so the first load-more after a reload asks for page 2.
        page = page + 1;
        doRequest(new PublicSaleConsultListV4(page, 20, 0L, userId), bundle);
    }

    @Override
    protected void handleResult(long tag, Bundle bundle, HttpResponse response) {
        super.handleResult(tag, bundle, response);
    }

    @Override
    protected void undoNextPage() {
        // Never goes below 1, e.g. undoing from page 2 gives 1, and undoing at 1 leaves it at 1.
        if (page > 1) page--;
    }

    @Override
    public int getId2DB() {
        return -1;
    }

    @Override
    public int getId2Net() {
        return 3055;
    }

    public void requestSaleUnitSummary(long userId) {
        doRequest(new SaleUnitSummaryAction(userId));
    }
}
