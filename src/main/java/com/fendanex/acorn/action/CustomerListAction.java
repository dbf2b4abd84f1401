/*
 * Fetches the ids of the customers tied to one seller user from the transaction facade and returns
 * them as a plain list of Long values, with no entity conversion.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.thrift.TxFacadeService;

import java.util.List;

import org.apache.thrift.TException;

public class CustomerListAction extends TxFacadeOperation
{
    private long sellerUserId;

    public CustomerListAction(long sellerUserId)
    {
        this.sellerUserId = sellerUserId;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface iface, Bundle bundle) throws TException
    {
        List<Long> list = iface.findCustomerListBySellerUserId(sellerUserId, MLApplication.token);
        // A null bundle is passed, so the caller's bundle is not carried into the response.
        return new HttpResponse(null, list, null);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String errorMsg, Bundle bundle)
    {
        return null;
    }

    @Override
    public int getActionId()
    {
        return 3028;
    }

}
