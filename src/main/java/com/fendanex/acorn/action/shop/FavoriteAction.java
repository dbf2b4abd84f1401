/*
 * Reads a yes/no collect status for one pro through the shop facade and returns it, boxed, as the
 * response data.
 */
package com.fendanex.acorn.action.shop;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ShopFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.gardatra.shopfacade.thrift.ShopFacadeService;

import org.apache.thrift.TException;

/**
 * Asks whether the current user has collected (follows) a pro; the answer goes in the third slot.
 */
public class FavoriteAction extends ShopFacadeOperation {

    private long shopMemberId;

    public FavoriteAction(long shopMemberId) {
        this.shopMemberId = shopMemberId;
    }

    @Override
    public HttpResponse operate(ShopFacadeService.Iface client, Bundle requestData) throws TException {
        // The flag comes straight from the facade and nothing is cached, so each run asks again;
        // LikeDesignerAction collects a pro by the same kind of shop member id.
        boolean collected = client.findShopMemberProCollectStatus(MLApplication.token, shopMemberId);
        return new HttpResponse(requestData, null, collected);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6010;
    }

}
