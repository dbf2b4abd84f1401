/*
 * Sends a message about one shop item through the PM facade. It follows the same
 * request-then-convert path as the SKU message action, but with a shop item id in place of a SKU
 * id. The session token is read from the application when operate runs, not when the action is
 * built.
 */
package com.fendanex.acorn.action.message;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.PmFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.MessageEntity;
import com.fendanex.acorn.pm.thrift.MessagePM;
import com.fendanex.acorn.pm.thrift.PmFacadeService;
import com.fendanex.acorn.pm.thrift.SendShopItemMessageReqPM;

import org.apache.thrift.TException;

/**
 * 发送商品消息
 *      
 */
public class SendShopItemMessageAction extends PmFacadeOperation {
    private int fromUserId;
    private int toUserId;
    private long shopItemId;
    
    /**
     * Sends a message that references one shop item from one user to another. Returns the created
     * message and passes the bundle through to the response.
     */
    public SendShopItemMessageAction(int fromUserId, int toUserId, long shopItemId) {
        this.fromUserId = fromUserId;
        this.toUserId = toUserId;
        this.shopItemId = shopItemId;
    }
    @Override
    public HttpResponse operate(PmFacadeService.Iface iface, Bundle bundle)
            throws TException {
        SendShopItemMessageReqPM reqPM = new SendShopItemMessageReqPM();
        reqPM.setToUserId(toUserId);
        reqPM.setFromUserId(fromUserId);
        // The setters run in a different order from the SKU action, but that has no effect because
        // all three fields are set before the request is sent.
        reqPM.setShopItemId(shopItemId);
        
        MessagePM response = iface.sendShopItemMessagePM(reqPM, MLApplication.token);
        MessageEntity newMessage = new MessageEntity(response);
        
        return new HttpResponse(bundle, null, newMessage);
    }

    @Override
    public HttpResponse handleNetException(int status, String httpReason,
            Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        // Fixed id, distinct from every other action here, including the 4012 used by the SKU
        // message action.
        return 4037;
    }

}
