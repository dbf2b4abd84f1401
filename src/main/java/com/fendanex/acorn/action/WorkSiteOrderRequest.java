package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

/**
 * Books a visit to a work site: the visitor's name, mobile and sex, with the SMS code for a
 * mobile the user has not confirmed before (empty for one of the user's own numbers).
 */
public class WorkSiteOrderRequest extends ContentFacadeOperation {

    private int workSiteNo;
    private String name;
    private String verifyCode;
    private String mobile;
    private int sex;

    public WorkSiteOrderRequest(int workSiteNo, String name, String verifyCode, String mobile, int sex) {
        this.workSiteNo = workSiteNo;
        this.name = name;
        this.verifyCode = verifyCode;
        this.mobile = mobile;
        this.sex = sex;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle requestData) throws TException {
        client.orderWorkSite(MLApplication.token, workSiteNo, name, verifyCode, mobile, sex);
        return new HttpResponse(requestData, null, null);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2633;
    }
}
