/*
 * Asks the private-message facade for the signed-in user's unread count, identified only by the
 * global token, and returns it as the response object with no list.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.PmFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.pm.thrift.PmFacadeService;

import org.apache.thrift.TException;

/** The signed-in user's unread private messages over all sessions (4011): the object slot holds the Integer count. */
public class UnreadCountAction extends PmFacadeOperation {

    @Override
    public HttpResponse operate(PmFacadeService.Iface service, Bundle bundle) throws TException {
        return new HttpResponse(bundle, null, service.countUnreadMessages(MLApplication.token));
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        // Failures yield null rather than a stale count.
        return null;
    }

    @Override
    public int getActionId() {
        return 4011;
    }
}
