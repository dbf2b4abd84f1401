/*
 * Updates the contact details of one service case. The constructor only stores the id, mobile,
 * area and email. operate copies these into a fresh request object and sends it with the
 * application token to the tx facade.
 */
package com.fendanex.acorn.action.sale;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.thrift.FUpadateUserServiseRequest;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

public class UpdateServiseCaseUserInfoAction extends TxFacadeOperation {

    private long serviseCaseId;
    private String mobile ;
    private String area;
    private String email ;

    public UpdateServiseCaseUserInfoAction(long serviseCaseId, String mobile, String area,
            String email) {
        this.serviseCaseId = serviseCaseId;
        this.mobile= mobile;
        this.area=area;
        this.email=email;
    }


    @Override public HttpResponse operate(TxFacadeService.Iface service, Bundle bundle)
            throws TException {
        // The request is built inside operate rather than in the constructor, so each run sends a
        // new request built from the stored fields.
        FUpadateUserServiseRequest userServiseRequest=new FUpadateUserServiseRequest();
        userServiseRequest.setServiseCaseId(this.serviseCaseId);
        userServiseRequest.setMobile(this.mobile);
        userServiseRequest.setArea(this.area);
        userServiseRequest.setEmail(this.email);
        // Any value the service call returns is not read; only a thrown TException leaves operate
        // early.
        service.updateServiseCaseUserInfo(MLApplication.token,userServiseRequest);
        // Returns a bare response. Unlike the other actions, the bundle is not carried into it.
        return new HttpResponse();
    }


    @Override public HttpResponse handleNetException(int errorCode, String message, Bundle bundle) {
        return null;
    }


    @Override public int getActionId() {
        return 5027;
    }
}
