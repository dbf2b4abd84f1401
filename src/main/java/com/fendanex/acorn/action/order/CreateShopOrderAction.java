/*
 * Sends a shop order request that the caller has already built, together with the session token.
 * The created TShopOrder is wrapped in a ShopOrderEntity and returned with the caller's bundle.
 */
package com.fendanex.acorn.action.order;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.order.ShopOrderEntity;
import com.fendanex.acorn.thrift.FUserCreateShopOrderReq;
import com.fendanex.acorn.thrift.TShopOrder;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

/**
 * ******************************************
 * 类名: CreateShopOrderAction <BR>
 * <p>
 * 功能: 创建商品订单ACTION<BR>
 * <p>
 * ******************************************
 **/
public class CreateShopOrderAction extends TxFacadeOperation {

    /**
     * Built by the caller and passed to the server unchanged; this class neither copies nor checks
     * it.
     */
    private FUserCreateShopOrderReq request;

    public CreateShopOrderAction(FUserCreateShopOrderReq request) {
        this.request = request;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle bundle) throws TException {
        TShopOrder tShopOrder = client.createShopOrderByUser(MLApplication.token, request);
        // The Thrift result is converted here, so the response data is the app's entity type
        // rather than TShopOrder.
        ShopOrderEntity entity = new ShopOrderEntity(tShopOrder);
        return new HttpResponse(bundle, null, entity);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        // Fixed id for this action, distinct from the other actions in this package.
        return 3062;
    }
}
