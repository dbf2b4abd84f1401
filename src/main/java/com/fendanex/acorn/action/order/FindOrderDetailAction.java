/*
 * Looks up one order by its order number with the session token and wraps it in an OrderEntity.
 * That entity is passed through EntityConverter.Order2Order and returned with the caller's bundle.
 */
package com.fendanex.acorn.action.order;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.order.OrderEntity;
import com.fendanex.acorn.thrift.TOrder;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

/**
 * ******************************************
 * 类名: FindOrderDetailAction <BR>
 * <p>
 * 功能: 找到订单详情<BR>
 * <p>
 * ******************************************
 **/
public class FindOrderDetailAction extends TxFacadeOperation {

    /**
     * The order number string that identifies the order on the server.
     */
    private String orderNo;

    public FindOrderDetailAction(String orderNo) {
        this.orderNo = orderNo;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle bundle) throws TException {
        TOrder tOrder = client.findOrderByOrderNo(MLApplication.token, orderNo);
        OrderEntity entity = new OrderEntity(tOrder);
        // The converter's return value is ignored; the entity constructed above is what the
        // response carries.
        EntityConverter.Order2Order(entity);
        return new HttpResponse(bundle, null, entity);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        // This id is the only value that differs from FindOrderAction, whose operate is identical.
        return 3044;
    }
}
