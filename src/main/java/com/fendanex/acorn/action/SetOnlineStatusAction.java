/*
 * Makes one content-service call that sets the designer's online flag. No state is kept locally.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

/**
 * Puts the logged-in designer's store online or offline; the state the server now holds (Boolean)
 * goes in the third slot (4027).
 */
public class SetOnlineStatusAction extends ContentFacadeOperation {
    private final boolean online;

    public SetOnlineStatusAction(boolean online) {
        this.online = online;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle bundle) throws TException {
        // The token goes before the flag in this call. The caller should take the returned value,
        // not the requested one, as the current state.
        return new HttpResponse(bundle, null, client.updateDesignerOnlineStatus(MLApplication.token, online));
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 4027;
    }
}
