/*
 * Asks the content facade whether the caller follows the expert with the given user id, sending
 * that id with the app token. The boolean goes boxed in the third HttpResponse argument.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

/**
 * Asks whether the current user follows an industry expert; the answer goes in the third slot.
 */
public class CheckFollowIndustryExpertAction extends ContentFacadeOperation {
    /**
     * Id of the expert being checked, not of the current user. The caller appears in this call
     * only through MLApplication.token.
     */
    private long userId;

    public CheckFollowIndustryExpertAction(long userId) {
        this.userId = userId;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle bundle) throws TException {
        boolean followed = client.findIndustryExpertFollowStatus(MLApplication.token, userId);
        return new HttpResponse(bundle, null, followed);
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2622;
    }

}
