/*
 * Loads the products shown in one case for the current user. operate calls findProductsByDcId with
 * the case id, the user id and the app token. It wraps each returned DcProduct in a Product and
 * returns the list in the second HttpResponse argument.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.product.Product;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.DcProduct;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

/**
 * The products of one case, each marked whether the current user has it among their favorites;
 * the list slot holds the Products (5001).
 */
public class CaseRequest extends ContentFacadeOperation {

    private long caseId;

    public CaseRequest(long caseId) {
        this.caseId = caseId;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle bundle) throws TException {
        // Requires a user in UserSession, since no logged-on check is made first.
        int userId = UserSession.getInstance().getUser().getUserId();
        List<Product> products = new ArrayList<>();
        // Products keep the order the server returned them in; each DcProduct is converted
        // separately.
        for (DcProduct product : service.findProductsByDcId(caseId, userId, MLApplication.token)) {
            products.add(new Product(product));
        }
        return new HttpResponse(bundle, products, null);
    }

    @Override
    public HttpResponse handleNetException(int statusCode, String errorMsg, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 5001;
    }
}
