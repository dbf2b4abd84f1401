/*
 * Fetches one page of the user's collected shop items through the shop facade, converts each
 * WFShopItem to a ShopItemEntity, and returns the list. A flag is also returned telling whether a
 * further page may follow.
 */
package com.fendanex.acorn.action.shop;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ShopFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.shop.ShopItemEntity;
import com.gardatra.shopfacade.thrift.ShopFacadeService;
import com.gardatra.shopfacade.thrift.WFShopItem;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

/**
 * One page of the shop items the user collected; the result slot holds whether a further page may
 * follow (a full page).
 */
public class CollectedShopItemListRequest extends ShopFacadeOperation {

    private long userId;
    private int pageNo;
    private int pageSize;

    public CollectedShopItemListRequest(long userId, int pageNo, int pageSize) {
        this.userId = userId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public HttpResponse operate(ShopFacadeService.Iface client, Bundle requestData) throws TException {
        List<WFShopItem> wfList = client.findCollectedShopItems(MLApplication.token, userId, pageNo, pageSize);
        List<ShopItemEntity> result = new ArrayList<>();
        // A null reply yields an empty list instead of null, so the loop and the size check below
        // still run.
        if (wfList != null) {
            for (WFShopItem item : wfList) {
                result.add(new ShopItemEntity(item));
            }
        }
        // With pageSize 10, 10 rows give true, 7 rows give false, and 0 rows (including a null
        // reply) give false. If pageSize is zero or less, the flag is always true.
        return new HttpResponse(requestData, result, result.size() >= pageSize);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6020;
    }
}
