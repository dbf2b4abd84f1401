/*
 * Fetches a page of comments on a shop item through the transaction facade rather than the shop
 * facade. The reply is wrapped in an OrderCommentListEntity, whose hasMore flag is set from the
 * size of the returned comment list.
 */
package com.fendanex.acorn.action.shop;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.service.OrderCommentListEntity;
import com.fendanex.acorn.thrift.TOrderCommentList;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

public class ShopItemCommentsAction extends TxFacadeOperation {

    private long shopItemId;
    private int pageNo;
    private int pageSize;

    public ShopItemCommentsAction(long shopItemId, int pageNo, int pageSize) {
        this.shopItemId = shopItemId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle requestData) throws TException {

        // Page number and size travel as separate arguments, not inside a request object.
        TOrderCommentList comments = client.findShopItemComment(MLApplication.token, shopItemId, pageNo, pageSize);

        OrderCommentListEntity result = new OrderCommentListEntity(comments);
        // hasMore is stored on the entity instead of passed as its own response value. It reads
        // the raw comment list: with pageSize 10, 10 comments give true and 3 give false.
        result.setHasMore(comments.getOrderCommentList().size() >= pageSize);

        // The list slot stays null; the whole entity goes in the third slot.
        return new HttpResponse(requestData, null, result);

    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6025;
    }

}
