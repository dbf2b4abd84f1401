/*
 * Pages through a shop's buyer comments via the transaction facade rather than the shop facade,
 * converting each TOrderComment into an OrderCommentEntity and flagging whether another page may
 * follow.
 */
package com.fendanex.acorn.action.shop;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.order.OrderCommentEntity;
import com.fendanex.acorn.thrift.TOrderComment;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

import java.util.List;

/**
 * One page of the comments buyers left on a shop's items. The list is HttpResponse.list and
 * whether a next page may exist HttpResponse.extra (action id 6012).
 */
public class ShopCommentListRequest extends TxFacadeOperation {

    private final long shopId;
    private final int pageNo;
    private final int pageSize;

    public ShopCommentListRequest(long shopId, int pageNo, int pageSize) {
        this.shopId = shopId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle requestData) throws TException {
        // The facade takes the page number before the page size; swapping the two would request a
        // different page without any error.
        List<TOrderComment> comments = client.findShopComment(MLApplication.token, shopId, pageNo, pageSize);
        List<OrderCommentEntity> result = EntityConverter.convertToResultList(comments, TOrderComment.class,
                OrderCommentEntity.class);
        // More pages are inferred from size: pageSize 10 with 10 comments back gives true, 7 gives
        // false.
        return new HttpResponse(requestData, result, result.size() >= pageSize);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6012;
    }
}
