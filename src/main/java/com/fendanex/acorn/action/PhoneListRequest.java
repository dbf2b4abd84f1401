package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.UserFacadeOperation;
import com.dorvolio.gardatra.userfacade.thrift.UserFacadeService;
import com.fendanex.acorn.MLApplication;

import org.apache.thrift.TException;

import java.util.List;

/**
 * The mobile numbers the logged-in user has already confirmed (the account's own first); the
 * String list is in the list slot (and data).
 */
public class PhoneListRequest extends UserFacadeOperation {

    @Override
    public HttpResponse operate(UserFacadeService.Iface client, Bundle requestData) throws TException {
        List<String> mobiles = client.findUserMobiles(MLApplication.token);
        return new HttpResponse(requestData, mobiles, null);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2635;
    }
}
