/*
 * Sends a like on a shop dynamic and reports the resulting like state as a Boolean. The server's
 * answer wins. The liked value given at construction is used only when the call returns no result
 * object.
 */
package com.fendanex.acorn.action.shop;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ShopFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.gardatra.shopfacade.thrift.ShopFacadeService;
import com.gardatra.shopfacade.thrift.WFShopDynamicGiveLikeResult;

import org.apache.thrift.TException;

public class ShopDynamicGiveLikeAction extends ShopFacadeOperation {

    private long shopDynamicId;

    /**
     * The caller's expected like state, used solely as the fallback in operate.
     */
    private boolean liked;

    public ShopDynamicGiveLikeAction(long shopDynamicId, boolean liked) {
        this.shopDynamicId = shopDynamicId;
        this.liked = liked;

    }

    @Override
    public HttpResponse operate(ShopFacadeService.Iface client, Bundle requestData) throws TException {

        boolean shopDynamicGive = true;
        // Only the token and the dynamic id are sent; the liked field never reaches the server.
        WFShopDynamicGiveLikeResult wfShopDynamicGiveLikeResult = client.giveLikeToShopDynamic(MLApplication.token, shopDynamicId);

		// without a result from the server, fall back to the state passed in
		if (wfShopDynamicGiveLikeResult != null) {
		    // isIsLike reads the like state the server reports after the call.
		    shopDynamicGive = wfShopDynamicGiveLikeResult.isIsLike();
		} else {
		    shopDynamicGive = liked;
		}

        // The state goes in the third slot as a boxed Boolean, and the list slot is null.
        return new HttpResponse(requestData, null, shopDynamicGive);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6023;
    }

}
