/*
 * Queries the content facade for the current designer's store online status and returns it as the
 * response object, with no list. The action takes no parameters, so the global token alone
 * identifies whose store is asked about.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

/**
 * Asks whether the logged-in designer's store is online; the Boolean goes in the third slot (3021).
 */
public class UserStoreAction extends ContentFacadeOperation {

    public UserStoreAction() {
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle bundle) throws TException {
        return new HttpResponse(bundle, null, client.findDesignerOnlineStatus(MLApplication.token));
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        // There is no fallback on network error; the result is null.
        return null;
    }

    @Override
    public int getActionId() {
        return 3021;
    }
}
