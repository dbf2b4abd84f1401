/*
 * Sends a request to create a collection order for one service, using the type and contact details
 * given at construction plus the current session token. The remote call returns nothing, so the
 * response carries only the caller's bundle.
 */
package com.fendanex.acorn.action.order;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

/**
 * ******************************************
 * 类名: CreateCollectionOrderAction <BR>
 * <p>
 * 功能: 创建收藏单response action<BR>
 * <p>
 * ******************************************
 **/
public class CreateCollectionOrderAction extends TxFacadeOperation {

    /**
     * Id of the service the collection order refers to; it is passed to the server as the fourth
     * argument, after type, name and mobile.
     */
    private long serviceId;
    private int collectionType;
    private String contactName;
    private String mobile;

    /**
     * Stores the values as given with no checks, so a null name or mobile reaches the server
     * unchanged.
     */
    public CreateCollectionOrderAction(long serviceId, int collectionType, String contactName, String mobile) {
        this.serviceId = serviceId;
        this.collectionType = collectionType;
        this.contactName = contactName;
        this.mobile = mobile;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle bundle) throws TException {
        client.createCollectionOrder(collectionType, contactName, mobile, serviceId, MLApplication.token);
        return new HttpResponse(bundle, null, null);
    }

    /**
     * On a network error no fallback response object is built; null is returned.
     */
    @Override
    public HttpResponse handleNetException(int errorCode, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        // Fixed id for this action; it differs from the value returned by every other action in
        // this package.
        return 3008;
    }
}
