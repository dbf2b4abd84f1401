/*
 * Sends a message about one product SKU from one user to another through the PM facade, and
 * returns the message the server created. The three ids are fixed at construction. operate packs
 * them into a request, adds the session token read at call time, and converts the returned message
 * into an entity carried as the response data.
 */
package com.fendanex.acorn.action.message;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.PmFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.MessageEntity;
import com.fendanex.acorn.pm.thrift.MessagePM;
import com.fendanex.acorn.pm.thrift.PmFacadeService;
import com.fendanex.acorn.pm.thrift.SendItemSkuMessageReqPM;

import org.apache.thrift.TException;

/**
 * 发送商品消息
 *      
 */
public class SendItemSkuMessageAction extends PmFacadeOperation {
    private int fromUserId;
    private int toUserId;
    private long skuId;
    
    public SendItemSkuMessageAction(int fromUserId, int toUserId, long skuId) {
        this.fromUserId = fromUserId;
        this.toUserId = toUserId;
        this.skuId = skuId;
    }
    @Override
    public HttpResponse operate(PmFacadeService.Iface iface, Bundle bundle)
            throws TException {
        SendItemSkuMessageReqPM reqPM = new SendItemSkuMessageReqPM();
        reqPM.setFromUserId(fromUserId);
        reqPM.setToUserId(toUserId);
        reqPM.setSkuId(skuId);
        // A TException from the send propagates out of operate, so no entity is built and no
        // response is returned.
        MessagePM response = iface.sendItemSkuMessagePM(reqPM, MLApplication.token);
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
        return 4012;
    }

}
