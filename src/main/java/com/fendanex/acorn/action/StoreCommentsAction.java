/*
 * Makes two transaction-service calls per page: one for the store's comment total and one for the
 * page itself. The page is converted with EntityConverter, and hasMore is derived from the total.
 * StoreCommentCountAction and StoreCommentListAction extend this class, which is why its fields
 * are protected.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.order.PaymentOrderCommentEntity;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

import java.util.List;

/**
 * One page (1-based) of the comments on a store's paid orders, newest first, with the store's
 * comment total; a CommentsResult goes in the third slot (3075).
 */
public class StoreCommentsAction extends TxFacadeOperation {
    /**
     * Sent as the designer id to both calls.
     */
    protected final long storeId;
    protected final int pageNo;
    protected final int pageSize;

    public static class CommentsResult {
        public List<PaymentOrderCommentEntity> comments;
        public int totalCount;
        public boolean hasMore;
    }

    public StoreCommentsAction(long storeId, int pageNo, int pageSize) {
        this.storeId = storeId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle bundle) throws TException {
        CommentsResult result = new CommentsResult();
        // The total is fetched first and separately, so a comment added between the two calls can
        // make the total and the page disagree.
        result.totalCount = client.countPaymentOrderCommentsByDesignerId(storeId, MLApplication.token);
        result.comments = EntityConverter.PaymentOrderComment2Entity(
                client.findPaymentOrderCommentsByDesignerId(storeId, pageNo, pageSize, MLApplication.token));
        // Compares how many comments the pages up to this one can hold with the total. pageNo 2,
        // pageSize 10 and total 25 give 20 < 25, so true; a total of 20 gives false.
        result.hasMore = pageNo * pageSize < result.totalCount;
        return new HttpResponse(bundle, result.comments, result);
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 3075;
    }
}
