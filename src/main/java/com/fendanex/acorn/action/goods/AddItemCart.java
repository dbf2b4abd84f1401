/*
 * Adds a count of one SKU to the user's cart through the goods facade and returns the int the
 * server sends back as the payload.
 */
package com.fendanex.acorn.action.goods;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.GoodsFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.dorvolio.gardatra.goodsfacade.thrift.GoodsFacadeService;
import com.dorvolio.gardatra.goodsfacade.thrift.WFAddItemCartSku;

import org.apache.thrift.TException;

public class AddItemCart extends GoodsFacadeOperation {

    /**
     * Package-private fields set once by the constructor, which takes skuId before count.
     */
    int count;
    long skuId;

    public AddItemCart(long skuId, int count) {
        this.skuId = skuId;
        this.count = count;
    }

    @Override
    public HttpResponse operate(GoodsFacadeService.Iface service, Bundle extra) throws TException {
        // A new thrift request object is built from the stored fields on every operate call.
        WFAddItemCartSku addItemCartSku = new WFAddItemCartSku();
        addItemCartSku.setSkuId(skuId);
        addItemCartSku.setCount(count);
        int result = service.addItemCart(MLApplication.token, addItemCartSku);
        // The server's int is boxed into the payload, and extra is passed back unchanged.
        return new HttpResponse(extra, null, result);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String errorMessage, Bundle extra) {
        // Returns null for any network error instead of building a response.
        return null;
    }

    @Override
    public int getActionId() {
        return 5056;
    }
}
