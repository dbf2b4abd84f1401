/*
 * Loads the pro profile of one shop member by id and returns it as a ShopMemberProEntity. A single
 * remote call with the session token produces the whole result.
 */
package com.fendanex.acorn.action.shop;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ShopFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.shop.ShopMemberProEntity;
import com.gardatra.shopfacade.thrift.ShopFacadeService;
import com.gardatra.shopfacade.thrift.WFC_ShopMemberPro;

import org.apache.thrift.TException;

public class ShopMemberProAction extends ShopFacadeOperation {

    /**
     * Member whose pro profile is requested; it is sent after the token.
     */
    private long shopMemberId;

    public ShopMemberProAction(long shopMemberId) {
        this.shopMemberId = shopMemberId;
    }

    @Override
    public HttpResponse operate(ShopFacadeService.Iface client, Bundle requestData) throws TException {

        WFC_ShopMemberPro wfPro = client.findShopMemberPro(MLApplication.token, shopMemberId);
        ShopMemberProEntity result = new ShopMemberProEntity(wfPro);
        // requestData is echoed, and the entity goes in the third slot.
        return new HttpResponse(requestData, null, result);

    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        // Distinct id, separate from the summary lookup's 6022.
        return 6011;
    }

}
