package com.fendanex.acorn.action.order;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

/**
 * The designer asks the customer of a service case for a further payment: the amount in
 * hundredths, the item's name and a memo. Only the bundle comes back.
 */
public class CreateConstructionOrderRequest extends TxFacadeOperation {
    private long serviceCaseId;
    private int amount;
    private String name;
    private String memo;

    public CreateConstructionOrderRequest(long serviceCaseId, int amount, String name, String memo) {
        this.serviceCaseId = serviceCaseId;
        this.amount = amount;
        this.name = name;
        this.memo = memo;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle bundle) throws TException {
        client.createConstructionOrder(serviceCaseId, amount, name, memo, MLApplication.token);
        return new HttpResponse(bundle, null, null);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 3008;
    }
}
