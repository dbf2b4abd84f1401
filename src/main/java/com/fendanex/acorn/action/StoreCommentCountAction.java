/*
 * Reuses StoreCommentsAction to fetch one page and the comment total, then copies that
 * CommentsResult into a CommentCountResult under its own action id. The page's comments stay in
 * the data list slot.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.entity.order.PaymentOrderCommentEntity;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

import java.util.List;

/**
 * The store info page's comment request: one page of a store's comments with their count; a
 * CommentCountResult goes in the third slot (3076).
 */
public class StoreCommentCountAction extends StoreCommentsAction {

    public static class CommentCountResult {
        public int commentCount;
        public int total;
        public List<PaymentOrderCommentEntity> comments;
        public boolean hasMore;
    }

    public StoreCommentCountAction(long storeId, int pageNo, int pageSize) {
        super(storeId, pageNo, pageSize);
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle bundle) throws TException {
        // Relies on the parent putting a CommentsResult in data. The parent's own response is
        // dropped once its fields are copied.
        CommentsResult page = (CommentsResult) super.operate(client, bundle).data;
        CommentCountResult result = new CommentCountResult();
        // commentCount and total both take the same server total.
        result.commentCount = page.totalCount;
        result.total = page.totalCount;
        result.comments = page.comments;
        result.hasMore = page.hasMore;
        return new HttpResponse(bundle, result.comments, result);
    }

    @Override
    public int getActionId() {
        return 3076;
    }
}
