/*
 * Looks up an expert record for a user id through the content facade, wraps it in an ExpertEntity
 * and returns it as the response's data; the list slot stays null.
 */
package com.fendanex.acorn.action.shop;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.shop.ExpertEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

/**
 * Loads the expert (designer or industry expert) behind a user id; the ExpertEntity goes in the
 * third slot.
 */
public class DesignerStatAction extends ContentFacadeOperation {
    private long userId;

    public DesignerStatAction(long userId) {
        this.userId = userId;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle bundle) throws TException {
        // The raw facade object is wrapped at once, so callers see only the entity; the token is
        // read from MLApplication when operate runs, not at construction.
        ExpertEntity expert = new ExpertEntity(client.findExpertByUserId(MLApplication.token, userId));
        return new HttpResponse(bundle, null, expert);
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2620;
    }

}
