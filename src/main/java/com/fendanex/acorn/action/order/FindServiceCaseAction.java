/*
 * Fetches one service case by its numeric id with the session token and returns it as a
 * ServiceCaseEntity together with the caller's bundle.
 */
package com.fendanex.acorn.action.order;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.ServiceCaseEntity;
import com.fendanex.acorn.thrift.TServiseCase;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

/**
 * ******************************************
 * 类名: FindServiceCaseAction <BR>
 * <p>
 * 功能: 获取服务案例ACTION<BR>
 * <p>
 * ******************************************
 **/
public class FindServiceCaseAction extends TxFacadeOperation {

    /**
     * The numeric case id sent to the server.
     */
    private long serviceCaseId;

    public FindServiceCaseAction(long serviceCaseId) {
        this.serviceCaseId = serviceCaseId;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle bundle) throws TException {
        // The id is passed first and the token second, the same argument order as
        // findServiseCaseListByIds in FindPaymentOrderAction.
        TServiseCase tServiseCase = client.findServiseCaseById(serviceCaseId, MLApplication.token);
        ServiceCaseEntity entity = new ServiceCaseEntity(tServiseCase);
        return new HttpResponse(bundle, null, entity);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        // Lies outside the 3000 to 3062 range used by the other actions in this package.
        return 5004;
    }
}
