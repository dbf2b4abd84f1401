package com.fendanex.acorn.action.subject;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.entity.SubjectEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.SubjectV2;

import org.apache.thrift.TException;

/**
 * Loads one subject (special topic) by id, for a subject page opened by id alone. The result is a
 * SubjectEntity in HttpResponse.data, under action id 2611.
 */
public class ActivityDetailAction extends ContentFacadeOperation {

    private long subjectId;
    private String token;

    public ActivityDetailAction(long subjectId, String token) {
        this.subjectId = subjectId;
        this.token = token;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle requestData) throws TException {
        SubjectV2 subject = client.findSubjectV2ById(token, subjectId);
        return new HttpResponse(requestData, null, new SubjectEntity(subject));
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String statusMsg, Bundle requestData) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2611;
    }
}
