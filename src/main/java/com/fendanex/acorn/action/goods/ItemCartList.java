package com.fendanex.acorn.action.goods;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.GoodsFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.goods.ItemCartGroupByProviderEntity;
import com.dorvolio.gardatra.goodsfacade.thrift.GoodsFacadeService;
import com.dorvolio.gardatra.goodsfacade.thrift.WFItemCartGroupByProvider;

import java.util.List;

import org.apache.thrift.TException;

/**
 * Loads the user's cart, grouped by provider, and maps each thrift group to an
 * ItemCartGroupByProviderEntity through the generic class-to-class converter.
 */
public class ItemCartList extends GoodsFacadeOperation {

    @Override
    public HttpResponse operate(GoodsFacadeService.Iface service, Bundle extra) throws TException {
        List<WFItemCartGroupByProvider> result = service.findItemCartList(MLApplication.token);
        // convertToResultList is given the source and target classes, so the same helper also
        // serves the category and SKU lists.
        List<ItemCartGroupByProviderEntity> list = EntityConverter.convertToResultList(
                result,
                WFItemCartGroupByProvider.class,
                ItemCartGroupByProviderEntity.class);
        // The whole cart comes in one response with no next-page flag, so the third argument is
        // null.
        return new HttpResponse(extra, list, null);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String errorMessage, Bundle extra) {
        // Returns null for any network error instead of building a response.
        return null;
    }

    @Override
    public int getActionId() {
        return 5053;
    }
}
