package com.fendanex.acorn.action.shop;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ShopFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.shop.ShopWithMoreItemEntity;
import com.gardatra.shopfacade.thrift.ShopFacadeService;
import com.gardatra.shopfacade.thrift.WFC_ShopWithMoreItem;

import java.util.List;

import org.apache.thrift.TException;

/**
 * One page of the shops the user collected, each with its items. The data slot holds the list,
 * the extra slot whether a further page may follow (a full page).
 */
public class CollectedShopListRequest extends ShopFacadeOperation {

    private long userId;
    private int pageNo;
    private int pageSize;

    public CollectedShopListRequest(long userId, int pageNo, int pageSize) {
        this.userId = userId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public HttpResponse operate(ShopFacadeService.Iface client, Bundle requestData) throws TException {
        List<WFC_ShopWithMoreItem> wfList = client.findCollectedShops(MLApplication.token, userId, pageNo, pageSize);
        List<ShopWithMoreItemEntity> result = EntityConverter.convertToResultList(wfList, WFC_ShopWithMoreItem.class,
                ShopWithMoreItemEntity.class);
        HttpResponse response = new HttpResponse(requestData, result, result.size() >= pageSize);
        // the presenter reads the list from the data slot and the has-more flag from extra
        response.data = result;
        return response;
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6007;
    }
}
