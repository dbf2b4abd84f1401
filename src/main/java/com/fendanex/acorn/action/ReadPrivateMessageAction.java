/*
 * Sends one read receipt as action 4009. Once the service call returns without throwing, it
 * answers with true in the result slot; nothing from the service is read back.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.PmFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.pm.thrift.PmFacadeService;

import org.apache.thrift.TException;

/** Reports one received message as read by the user (4009), e.g. a message pushed into an open chat. */
public class ReadPrivateMessageAction extends PmFacadeOperation {

    private final long messageId;
    private final int userId;

    public ReadPrivateMessageAction(long messageId, long userId) {
        this.messageId = messageId;
        // The long id is narrowed with a plain cast; ids within the int range keep their value,
        // larger ones do not.
        this.userId = (int) userId;
    }

    @Override
    public HttpResponse operate(PmFacadeService.Iface service, Bundle bundle) throws TException {
        service.readPrivateMessage(messageId, userId, MLApplication.token);
        return new HttpResponse(bundle, null, true);
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 4009;
    }
}
