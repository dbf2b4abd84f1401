package com.fendanex.acorn.action.goods;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.GoodsFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.dorvolio.gardatra.goodsfacade.thrift.GoodsFacadeService;

import java.util.List;

import org.apache.thrift.TException;

/**
 * Removes a batch of cart items by id in a single goods facade call and returns a response with no
 * payload.
 */
public class DeleteItemCart extends GoodsFacadeOperation {

    /**
     * Holds the caller's list itself, not a copy, so changes made to that list before operate runs
     * change which items are deleted.
     */
    List<Long> cartItemIds;

    public DeleteItemCart(List<Long> cartItemIds) {
        this.cartItemIds = cartItemIds;
    }

    @Override
    public HttpResponse operate(GoodsFacadeService.Iface service, Bundle extra) throws TException {
        service.deleteItemCart(MLApplication.token, this.cartItemIds);
        // The delete returns nothing, so success shows only as operate finishing without a
        // TException.
        return new HttpResponse(extra, null, null);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String errorMessage, Bundle extra) {
        // Returns null for any network error instead of building a response.
        return null;
    }

    @Override
    public int getActionId() {
        return 5054;
    }

}
