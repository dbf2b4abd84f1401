/*
 * Saves home-requirement message content. The caller's entity is turned into its thrift form and
 * sent with the application token, and the server's reply is wrapped into a new entity for the
 * response.
 */
package com.fendanex.acorn.action.homerequire;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.home.HomeRequireMessageContentEntity;
import com.fendanex.acorn.thrift.THomeRequireMessageContent;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

public class SaveHomeRequireMessageContentAction extends TxFacadeOperation {

    private HomeRequireMessageContentEntity content;

    public SaveHomeRequireMessageContentAction(HomeRequireMessageContentEntity content) {
        this.content = content;
    }

    @Override public HttpResponse operate(TxFacadeService.Iface service, Bundle bundle) throws TException {

        // With no content there is nothing to send, so no remote call is made and the response
        // carries the bundle with a null entity.
        if(content == null) return new HttpResponse(bundle, null, null);

        // getTHomeRequireMessageContent supplies the thrift form that the service call takes.
        THomeRequireMessageContent result = service.saveHomeRequireMessageContent(
                MLApplication.token, content.getTHomeRequireMessageContent());
        //convert
        HomeRequireMessageContentEntity entity = new HomeRequireMessageContentEntity(result);
        return new HttpResponse(bundle, null, entity);
    }

    @Override public HttpResponse handleNetException(int errorCode, String message, Bundle bundle) {
        return null;
    }

    @Override public int getActionId() {
        return 2715;
    }
}
