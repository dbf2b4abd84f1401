package com.fendanex.acorn.action.goods;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.GoodsFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.goods.ItemSkuEntity;
import com.dorvolio.gardatra.goodsfacade.thrift.GoodsFacadeService;
import com.dorvolio.gardatra.goodsfacade.thrift.WFItemSku;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

/**
 * Looks up SKUs by id through the goods facade and maps the thrift results to ItemSkuEntity
 * objects. The two constructors let a caller pass one id or a whole list, and both end in the same
 * list-based request.
 */
public class ItemSkuList extends GoodsFacadeOperation {

    private List<Long> skuIds;

    public ItemSkuList(long skuId) {
        // A single id is wrapped in a new one-element list, so the request shape matches the list
        // constructor.
        skuIds = new ArrayList<Long>(1);
        skuIds.add(skuId);
    }

    public ItemSkuList(List<Long> skuIds) {
        // The caller's list is kept itself, not copied, so changes made to it before operate runs
        // change which SKUs are requested.
        this.skuIds = skuIds;
    }

    @Override
    public HttpResponse operate(GoodsFacadeService.Iface service, Bundle extra) throws TException {
        List<WFItemSku> result = service.findItemSkuListBySkuIds(MLApplication.token, skuIds);
        List<ItemSkuEntity> list = EntityConverter.convertToResultList(
                result, WFItemSku.class,
                ItemSkuEntity.class);
        // The converted SKU list is the second response argument; there is no paging, so the third
        // is null.
        return new HttpResponse(extra, list, null);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String errorMessage, Bundle extra) {
        // Returns null for any network error instead of building a response.
        return null;
    }

    @Override
    public int getActionId() {
        return 5028;
    }

}
