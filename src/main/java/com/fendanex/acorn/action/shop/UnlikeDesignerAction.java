/*
 * Sends one call that cancels the current user's collection of a shop member pro, using the
 * app-wide token, and returns a response that carries only the request bundle.
 */
package com.fendanex.acorn.action.shop;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ShopFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.gardatra.shopfacade.thrift.ShopFacadeService;

import org.apache.thrift.TException;

/**
 * Removes a pro from the current user's collected (followed) pros.
 */
public class UnlikeDesignerAction extends ShopFacadeOperation {

    private long shopMemberId;

    public UnlikeDesignerAction(long shopMemberId) {
        this.shopMemberId = shopMemberId;
    }

    @Override
    public HttpResponse operate(ShopFacadeService.Iface client, Bundle requestData) throws TException {
        client.cancelCollectShopMemberPro(MLApplication.token, shopMemberId);
        // The server call returns nothing to keep, so the response holds no data and a false flag;
        // a failure surfaces as the TException thrown by the call above.
        return new HttpResponse(requestData, null, false);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6009;
    }

}
