package com.fendanex.acorn.action.goods;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.GoodsFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.goods.ItemCategoryEntity;
import com.dorvolio.gardatra.goodsfacade.thrift.GoodsFacadeService;
import com.dorvolio.gardatra.goodsfacade.thrift.WFItemCategory;

import java.util.List;

import org.apache.thrift.TException;

/**
 * Loads all item categories for the current token and maps them to ItemCategoryEntity objects
 * through the generic class-to-class converter.
 */
public class ItemCategoryList extends GoodsFacadeOperation {

    @Override
    public HttpResponse operate(GoodsFacadeService.Iface service, Bundle extra) throws TException {
        List<WFItemCategory> result = service.findAllItemCategory(MLApplication.token);
        List<ItemCategoryEntity> list = EntityConverter.convertToResultList(
                result, WFItemCategory.class,
                ItemCategoryEntity.class);
        // No paging is used here: the full category list is the second argument, and the third is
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
        return 5052;
    }
}
