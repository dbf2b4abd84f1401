/*
 * Tells the message facade, with the app token, that one message has been viewed. It answers with
 * a constant true in the third HttpResponse argument.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.PmFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.pm.thrift.PmFacadeService;

import org.apache.thrift.TException;

/** Records that a message was opened (4010), e.g. a voice message played to the end: its hasClickForView turns true. */
public class ClickViewMessageAction extends PmFacadeOperation {

    private final long messageId;

    public ClickViewMessageAction(long messageId) {
        this.messageId = messageId;
    }

    @Override
    public HttpResponse operate(PmFacadeService.Iface service, Bundle bundle) throws TException {
        service.clickViewMessage(messageId, MLApplication.token);
        // true only means clickViewMessage returned without throwing; no value from the service is
        // used.
        return new HttpResponse(bundle, null, true);
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 4010;
    }
}
