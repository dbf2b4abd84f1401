package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.order.TradeOrder;
import com.fendanex.acorn.thrift.TPaymentOrder;
import com.fendanex.acorn.thrift.TxFacadeService;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

/**
 * The trades (payment orders) between the two users of a chat, found by the chat's security session
 * id, newest first. Request id 4013, the TradeOrder list in the response's list slot.
 */
public class TradeHistoryRequest extends TxFacadeOperation {
    private String sessionSid;

    public TradeHistoryRequest(String sessionSid) {
        this.sessionSid = sessionSid;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface iface, Bundle extra) throws TException {
        List<TradeOrder> orders = new ArrayList<>();
        List<TPaymentOrder> result = iface.findPaymentOrdersBySessionSid(sessionSid, MLApplication.token);
        if (result != null) {
            for (TPaymentOrder order : result) {
                orders.add(new TradeOrder(order));
            }
        }
        return new HttpResponse(extra, orders, null);
    }

    @Override
    public HttpResponse handleNetException(int status, String reason, Bundle extra) {
        return null;
    }

    @Override
    public int getActionId() {
        return 4013;
    }
}
