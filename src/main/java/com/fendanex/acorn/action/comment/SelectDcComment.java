/*
 * Marks the dc comment with the constructor's id as selected through the content facade, sending
 * the shared MLApplication.token, and returns an empty response.
 */
package com.fendanex.acorn.action.comment;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

public class SelectDcComment extends ContentFacadeOperation {

    private long dcCommentId;

    public SelectDcComment(long dcCommentId) {
        super();
        this.dcCommentId = dcCommentId;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle extra) throws TException {
        service.selectedDcComment(this.dcCommentId, MLApplication.token);
        // All three response arguments are null, so the caller learns of success only from operate
        // ending without a TException.
        return new HttpResponse(null, null, null);
    }

    @Override
    public HttpResponse handleNetException(int errorCode, String errorMessage, Bundle extra) {
        // Returns null for any network error instead of building a response.
        return null;
    }

    @Override
    public int getActionId() {
        // Its id, 2656, sits next to 2657 and 2658, which the unselect and remove operations
        // return.
        return 2656;
    }
}
