/*
 * Fetches one page of the user's orders by offset and limit and converts the Thrift orders to
 * OrderEntity objects in two steps. The list is returned with the caller's bundle and a flag
 * saying whether more pages may follow.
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

import java.util.List;

import org.apache.thrift.TException;

/**
 * ******************************************
 * 类名: FindOrderListAction <BR>
 * <p>
 * 功能: 获取订单列表<BR>
 * <p>
 * ******************************************
 **/
public class FindOrderListAction extends TxFacadeOperation {

    private int limit;
    private int offset;

    /**
     * The constructor takes offset first and limit second.
     */
    public FindOrderListAction(int offset, int limit) {
        this.offset = offset;
        this.limit = limit;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle bundle) throws TException {
        List<TOrder> tOrders = client.findOrderListForUserV2(MLApplication.token, offset, limit);
        // A generic element-by-element conversion from TOrder to OrderEntity comes first, followed
        // by a list-level pass in OrderList2OrderList.
        List<OrderEntity> entities = EntityConverter.convertToResultList(tOrders, TOrder.class, OrderEntity.class);
        List<OrderEntity> result = EntityConverter.OrderList2OrderList(entities);
        // The flag is true when the converted list has at least limit items. For example, limit 20
        // with 20 orders gives true, limit 20 with 12 orders gives false, and a null list gives
        // false. The count is taken from the converted list, not from tOrders.
        return new HttpResponse(bundle, result, result != null && result.size() >= limit);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        // Fixed id for this action, distinct from the other actions in this package.
        return 3040;
    }
}
