/*
 * Runs as action 8001 on the content service but hands the lookup itself to the
 * ProductCommentOperation given at construction, passing it the service client and the product id.
 * The list that operation returns is passed on unchanged.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.entity.ProductCommentEntity;
import com.fendanex.acorn.operation.ProductCommentOperation;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

import java.util.List;

/**
 * All comments on a product; the list of ProductCommentEntity goes in the data slot (8001).
 */
public class ProductCommentsRequest extends ContentFacadeOperation {

    /**
     * Performs the actual comment lookup; it must be non-null when operate runs, because it is
     * called without a check.
     */
    private ProductCommentOperation operation;
    private long productId;

    public ProductCommentsRequest(ProductCommentOperation operation, long productId) {
        this.operation = operation;
        this.productId = productId;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle bundle) throws TException {
        List<ProductCommentEntity> comments = operation.findProductComments(service, productId);
        // The comments go in the result slot and the list slot stays null, so readers take them
        // from the result.
        return new HttpResponse(bundle, null, comments);
    }

    @Override
    public HttpResponse handleNetException(int statusCode, String errorMsg, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 8001;
    }
}
