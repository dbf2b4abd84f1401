/*
 * Resolves a pro to its shop in two facade calls: first the pro record, then, only when that
 * record carries a positive shop id, the shop itself, wrapped in a ShopEntity as the response
 * data.
 */
package com.fendanex.acorn.action.shop;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ShopFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.shop.ShopEntity;
import com.gardatra.shopfacade.thrift.WFC_ShopMemberPro;
import com.gardatra.shopfacade.thrift.ShopFacadeService;

import org.apache.thrift.TException;

/**
 * Loads the shop of a pro (by the pro's user id); the ShopEntity goes in the third slot, null for a pro of no shop.
 */
public class RetrieveDesignerStateAction extends ShopFacadeOperation {

    private long shopMemberId;

    public RetrieveDesignerStateAction(long shopMemberId) {
        this.shopMemberId = shopMemberId;
    }

    @Override
    public HttpResponse operate(ShopFacadeService.Iface client, Bundle requestData) throws TException {
        WFC_ShopMemberPro pro = client.findShopMemberPro(MLApplication.token, shopMemberId);
        // A shop id of 0 or below skips the second call and yields null data; for example, shop id
        // 0 gives null, while 42 gives the ShopEntity for shop 42.
        ShopEntity shop = pro.getShopId() > 0 ? new ShopEntity(client.findShopById_c(MLApplication.token, pro.getShopId())) : null;
        return new HttpResponse(requestData, null, shop);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6013;
    }

}
