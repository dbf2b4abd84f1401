/*
 * Fetches a summary of a shop member's pro profile and wraps it in a ShopMemberProSummaryEntity.
 * It mirrors the full profile lookup, using a different remote method and result type.
 */
package com.fendanex.acorn.action.shop;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ShopFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.shop.ShopMemberProSummaryEntity;
import com.gardatra.shopfacade.thrift.ShopFacadeService;
import com.gardatra.shopfacade.thrift.WFC_ShopMemberProSummary;

import org.apache.thrift.TException;

public class ShopMemberProSummaryAction extends ShopFacadeOperation {

    private long shopMemberId;

    public ShopMemberProSummaryAction(long shopMemberId) {
        this.shopMemberId = shopMemberId;
    }

    @Override
    public HttpResponse operate(ShopFacadeService.Iface client, Bundle requestData) throws TException {

        // One call with the token first, then the member id; a TException propagates out of
        // operate.
        WFC_ShopMemberProSummary wfProSummary = client.findShopMemberProSummary(MLApplication.token, shopMemberId);
        ShopMemberProSummaryEntity result = new ShopMemberProSummaryEntity(wfProSummary);
        // The entity goes in the third slot, and requestData is echoed.
        return new HttpResponse(requestData, null, result);

    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        // Distinct id, separate from the full profile lookup's 6011.
        return 6022;
    }

}
