package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.order.OrderEntity;
import com.fendanex.acorn.thrift.TOrderInfo;
import com.fendanex.acorn.thrift.TOrderInfoList;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the user's old-flow orders, newest first: the orders are under data, whether more
 * pages follow under extra.
 */
public class OrderHistoryRequest extends TxFacadeOperation {
    private int page;
    private int pageSize;

    public OrderHistoryRequest(int page, int pageSize) {
        this.page = page;
        this.pageSize = pageSize;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle actionParams) throws TException {
        TOrderInfoList result = client.findOrderHistory(page, pageSize, MLApplication.token);
        List<OrderEntity> orders = new ArrayList<>();
        if (result.getOrders() != null) {
            for (TOrderInfo info : result.getOrders()) {
                orders.add(new OrderEntity(info));
            }
        }
        HttpResponse response = new HttpResponse(actionParams, orders, result.isHasMore());
        // the history page reads the orders under data and the has-more flag under extra
        response.data = orders;
        return response;
    }

    @Override
    public HttpResponse handleNetException(int statusCode, String message, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 3008;
    }
}
