package com.fendanex.acorn.action.goods;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.GoodsFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.dorvolio.gardatra.goodsfacade.thrift.GoodsFacadeService;

import org.apache.thrift.TException;

/**
 * Marks a goods item as collected for the current user through the goods facade and returns the
 * server's boolean answer as the payload.
 */
public class CollectGoods extends GoodsFacadeOperation {

    private long goodsId;

    public CollectGoods(long goodsId) {
        this.goodsId = goodsId;
    }

    @Override
    public HttpResponse operate(GoodsFacadeService.Iface service, Bundle extra) throws TException {
        boolean result = service.doCollect(MLApplication.token, this.goodsId);
        // The boolean is boxed into the payload, and extra is passed back unchanged.
        return new HttpResponse(extra, null, result);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String errorMessage, Bundle extra) {
        // Returns null for any network error instead of building a response.
        return null;
    }

    @Override
    public int getActionId() {
        return 5017;
    }
}
