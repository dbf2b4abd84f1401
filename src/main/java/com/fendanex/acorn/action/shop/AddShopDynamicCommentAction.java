/*
 * Posts the user's comment on a shop dynamic through the shop facade. The constructor captures the
 * target id and the text. Operate wraps them in a request object, sends it with the session token,
 * and returns the request bundle without any payload.
 */
package com.fendanex.acorn.action.shop;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ShopFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.gardatra.shopfacade.thrift.ShopFacadeService;
import com.gardatra.shopfacade.thrift.WFCreateShopDynamicCommentReq;

import org.apache.thrift.TException;

public class AddShopDynamicCommentAction extends ShopFacadeOperation {

    private long shopDynamicId;
    private String content;

    /**
     * Content is passed on as given; no trimming or emptiness check happens in this class.
     */
    public AddShopDynamicCommentAction(long shopDynamicId, String
            
            content) {
        this.shopDynamicId = shopDynamicId;
        this.content = content;

    }

    @Override
    public HttpResponse operate(ShopFacadeService.Iface client, Bundle requestData) throws TException {

        WFCreateShopDynamicCommentReq shopDynamicCommentReq = new WFCreateShopDynamicCommentReq();
        shopDynamicCommentReq.setContent(content);
        shopDynamicCommentReq.setShopDynamicId(shopDynamicId);
        // Any failure comes out of operate as a TException. On success, nothing from the call is
        // kept.
        client.addShopDynamicComment(MLApplication.token, shopDynamicCommentReq);

        // Both payload slots are null, and only requestData is handed back.
        return new HttpResponse(requestData,null,null);

    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 6054;
    }
}
