/*
 * Checks a home-requirement invitation code with the tx facade. operate sends the code with the
 * application token and wraps the server's validation result in an entity, which goes into the
 * response beside the caller's bundle.
 */
package com.fendanex.acorn.action.homerequire;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.home.HomeRequireInvitationCodeResultEntity;
import com.fendanex.acorn.thrift.THomeRequireInvitationCodeResult;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

public class ValidateHomeRequireInvitationCodeAction extends TxFacadeOperation {

    private String invitationCode;

    public ValidateHomeRequireInvitationCodeAction(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    @Override public HttpResponse operate(TxFacadeService.Iface service, Bundle bundle) throws TException {
        // The code goes to the server unchanged and the result is converted whatever it holds; a
        // TException from the call propagates out of operate before any conversion.
        THomeRequireInvitationCodeResult result = service.validateHomeRequireInvitationCode(MLApplication.token, invitationCode);
        //convert
        HomeRequireInvitationCodeResultEntity entity = new HomeRequireInvitationCodeResultEntity(result);
        return new HttpResponse(bundle, null, entity);
    }

    @Override public HttpResponse handleNetException(int errorCode, String message, Bundle bundle) {
        return null;
    }

    @Override public int getActionId() {
        return 2723;
    }
}
