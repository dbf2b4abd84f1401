/*
 * Fetches one page of comments on a product within a case. It hands the service client, the two
 * ids and the paging values to a ProductCommentOperation. That list goes in the third HttpResponse
 * argument, with null in the second.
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
 * One page of the comments on a product written in one case; the list of ProductCommentEntity
 * goes in the data slot (2004).
 */
public class CaseProductCommentsRequest extends ContentFacadeOperation {

    /**
     * Does the actual query and conversion; operate only forwards what it returns.
     */
    private ProductCommentOperation operation;
    private long caseId;
    private long productId;
    /**
     * No base or range is checked for pageNo or pageSize here. Both go to findCaseProductComments
     * exactly as given.
     */
    private int pageNo;
    private int pageSize;

    public CaseProductCommentsRequest(ProductCommentOperation operation, long caseId, long productId, int pageNo, int pageSize) {
        this.operation = operation;
        this.caseId = caseId;
        this.productId = productId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle bundle) throws TException {
        List<ProductCommentEntity> comments = operation.findCaseProductComments(service, caseId, productId, pageNo, pageSize);
        return new HttpResponse(bundle, null, comments);
    }

    @Override
    public HttpResponse handleNetException(int statusCode, String errorMsg, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2004;
    }
}
