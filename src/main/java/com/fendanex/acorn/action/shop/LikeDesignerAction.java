/*
 * Collects one pro for the current user via the shop facade and reports success as the data value.
 */
package com.fendanex.acorn.action.shop;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ShopFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.gardatra.shopfacade.thrift.ShopFacadeService;

import org.apache.thrift.TException;

/**
 * Collects (follows) a pro for the current user.
 */
public class LikeDesignerAction extends ShopFacadeOperation {

    private long shopMemberId;

    public LikeDesignerAction(long shopMemberId) {
        this.shopMemberId = shopMemberId;
    }

    @Override
    public HttpResponse operate(ShopFacadeService.Iface client, Bundle requestData) throws TException {
        client.collectShopMemberPro(MLApplication.token, shopMemberId);
        // Fixed true: failures never reach this line because the facade signals them by throwing
        // TException; FavoriteAction can read the resulting status back.
        return new HttpResponse(requestData, null, true);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6008;
    }

}
