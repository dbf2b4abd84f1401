/*
 * Looks up the customer-service item record for one provider through the goods facade and wraps it
 * in an entity for the caller. The provider id is fixed at construction. The session token is read
 * from the application only when operate runs, so the token current at execution is the one sent.
 */
package com.fendanex.acorn.action.message;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.GoodsFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.goods.WFItemKefuEntity;
import com.dorvolio.gardatra.goodsfacade.thrift.GoodsFacadeService;
import com.dorvolio.gardatra.goodsfacade.thrift.WFItemKefu;

import org.apache.thrift.TException;

public class FindItemKefuAction extends GoodsFacadeOperation{

    private long providerId;
    
    public FindItemKefuAction(long providerId) {
        this.providerId = providerId;
    }
    
    @Override
    public HttpResponse operate(
            GoodsFacadeService.Iface iface,
            Bundle bundle) throws TException {
        WFItemKefu response = iface.findItemKefuByProviderId(MLApplication.token, providerId);
        WFItemKefuEntity item = new WFItemKefuEntity(response);
        return new HttpResponse(bundle, null, item);
    }

    @Override
    public HttpResponse handleNetException(int status, String httpReason,
            Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 5000;
    }

}
