/*
 * Checks a phone number's registration by delegating to a RequestSender, which receives the user
 * facade client and the number. Its answer becomes the third HttpResponse argument, with null in
 * the second.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.UserFacadeOperation;
import com.dorvolio.gardatra.userfacade.thrift.UserFacadeService;
import com.fendanex.acorn.http.RequestSender;

import org.apache.thrift.TException;

/**
 * Asks, through the register page's RequestSender, whether a mobile number is registered; the
 * MobileRegStatus is the result (1005, as CheckMobileRegStatusAction).
 */
public class CheckPhoneRequest extends UserFacadeOperation {

    /**
     * Supplied by the caller. Unlike CheckMobileRegStatusAction, this class passes no token
     * itself; only the client and the phone reach retrieveMobileStatus.
     */
    private RequestSender requestSender;
    private String phone;

    public CheckPhoneRequest(RequestSender requestSender, String phone) {
        this.requestSender = requestSender;
        this.phone = phone;
    }

    @Override
    public HttpResponse operate(UserFacadeService.Iface client, Bundle bundle) throws TException {
        return new HttpResponse(bundle, null, requestSender.retrieveMobileStatus(client, phone));
    }

    @Override
    public HttpResponse handleNetException(int statusCode, String errorMsg, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 1005;
    }
}
