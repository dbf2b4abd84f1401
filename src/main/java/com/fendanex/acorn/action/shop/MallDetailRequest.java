/*
 * Fetches one mall by id with the current token, wraps it in a MallEntity and returns it as the
 * response data with no list.
 */
package com.fendanex.acorn.action.shop;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ShopFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.shop.MallEntity;
import com.gardatra.shopfacade.thrift.ShopFacadeService;

import org.apache.thrift.TException;

/**
 * Loads one mall with its activities; the MallEntity is in the result slot.
 */
public class MallDetailRequest extends ShopFacadeOperation {

    private long mallId;

    public MallDetailRequest(long mallId) {
        this.mallId = mallId;
    }

    @Override
    public HttpResponse operate(ShopFacadeService.Iface client, Bundle requestData) throws TException {
        // The entity is built inline; if findMallById throws, operate throws too and no response
        // object is made.
        return new HttpResponse(requestData, null, new MallEntity(client.findMallById(MLApplication.token, mallId)));
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        // Network errors get no fallback response; null is returned.
        return null;
    }

    @Override
    public int getActionId() {
        return 6058;
    }
}
