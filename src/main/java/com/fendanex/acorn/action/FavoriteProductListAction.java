/*
 * Reads the logged-in user's id from UserSession and asks the content facade for one page of that
 * user's products, wrapping each DcProduct in a ProductEntity. Besides the list, it writes paging
 * values into the request bundle and returns the has-more flag in the object slot.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.product.ProductEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.DcProduct;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

/**
 * One page of the user's favorite products. The list slot holds the ProductEntity page; the
 * request bundle gets "has_more" (a full page) and "total_count" (the entries loaded so far).
 */
public class FavoriteProductListAction extends ContentFacadeOperation {

    private int page;
    private int pageSize;

    public FavoriteProductListAction(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle extra) throws TException {
        int userId = UserSession.getInstance().getUser().getUserId();
        List<ProductEntity> result = new ArrayList<>();
        for (DcProduct product : service.findProductByUserId(userId, page, pageSize, MLApplication.token)) {
            result.add(new ProductEntity(product));
        }
        // A full page counts as possibly having more. When the total is an exact multiple of
        // pageSize, the next request comes back empty.
        extra.putBoolean("has_more", result.size() >= pageSize);
        // Counts the entries loaded through this page and treats any page below 1 as page 1. For
        // example, page 3 with pageSize 10 and 7 results gives 2 * 10 + 7 = 27.
        extra.putInt("total_count", (Math.max(page, 1) - 1) * pageSize + result.size());
        return new HttpResponse(extra, result, result.size() >= pageSize);
    }

    @Override
    public HttpResponse handleNetException(int statusCode, String errorMsg, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 5004;
    }
}
