package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

/**
 * Has a verification code sent to the mobile of a team registering; the code comes back in the
 * result slot, for the register page to check what is typed (1002).
 */
public class SendCodeRequest extends TxFacadeOperation {

    private String phone;

    public SendCodeRequest(String phone) {
        this.phone = phone;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle bundle) throws TException {
        return new HttpResponse(bundle, null, client.sendTeamVerifyCode(phone, MLApplication.token));
    }

    @Override
    public HttpResponse handleNetException(int statusCode, String errorMsg, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 1002;
    }
}
