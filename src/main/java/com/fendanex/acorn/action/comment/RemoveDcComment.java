/*
 * Asks the content facade to remove the dc comment with the constructor's id, sending the shared
 * MLApplication.token, and returns an empty response.
 */
package com.fendanex.acorn.action.comment;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

public class RemoveDcComment extends ContentFacadeOperation {

    private long dcCommentId;

    public RemoveDcComment(long dcCommentId) {
        super();
        this.dcCommentId = dcCommentId;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle extra) throws TException {
        service.removeDcComment(this.dcCommentId, MLApplication.token);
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
        // Its id, 2658, sits next to 2656 and 2657, which the select and unselect operations
        // return.
        return 2658;
    }
}
