/*
 * Sends a prepared region query to the shop facade, wraps each returned WFMall in a MallEntity and
 * returns them in the list slot, keeping the facade's order.
 */
package com.fendanex.acorn.action.shop;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ShopFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.shop.MallEntity;
import com.gardatra.shopfacade.thrift.ShopFacadeService;
import com.gardatra.shopfacade.thrift.WFMall;
import com.gardatra.shopfacade.thrift.WFQueryMallReq;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the malls of one region (nearest to the request's coordinates first); the MallEntity
 * rows are in the list slot.
 */
public class QueryMallAction extends ShopFacadeOperation {

    /**
     * Holds the caller's WFQueryMallReq object itself, so changes the caller makes to it before
     * operate runs are what gets sent.
     */
    private WFQueryMallReq request;

    public QueryMallAction(WFQueryMallReq request) {
        this.request = request;
    }

    @Override
    public HttpResponse operate(ShopFacadeService.Iface client, Bundle requestData) throws TException {
        List<Object> malls = new ArrayList<Object>();
        List<WFMall> results = client.findMallsByRegion(MLApplication.token, request);
        // A null result becomes an empty list rather than null, so the handler can iterate it
        // without a check; for example, no malls returned gives a list of size 0.
        if (results != null) {
            for (WFMall mall : results) {
                malls.add(new MallEntity(mall));
            }
        }
        return new HttpResponse(requestData, malls, null);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2001;
    }
}
