package com.fendanex.acorn.action.goods;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.GoodsFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.dorvolio.gardatra.goodsfacade.thrift.GoodsFacadeService;

import org.apache.thrift.TException;

/**
 * Asks the goods facade for the current user's cart item count and returns that int as the
 * response payload.
 */
public class ItemCartCount extends GoodsFacadeOperation {

    @Override
    public HttpResponse operate(GoodsFacadeService.Iface service, Bundle extra) throws TException {
        int count = service.findItemCartCount(MLApplication.token);
        // The count is boxed into the payload, and extra is passed back unchanged.
        return new HttpResponse(extra, null, count);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String errorMessage, Bundle extra) {
        // Returns null for any network error instead of building a response.
        return null;
    }

    @Override
    public int getActionId() {
        return 5070;
    }
}
