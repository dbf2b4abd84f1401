/*
 * Unfollows a designer on the server, then removes the same designer id from the local followed
 * table. The local table only changes once the server call has returned without throwing, and the
 * server's answer becomes the response object.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.FollowedDesignerDao;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

/**
 * The follow button's request while the designer is followed: unfollows it (2008) and drops it
 * from the local followed-designer table; the object slot holds the server's follow state.
 */
public class FollowDesignerRequest extends ContentFacadeOperation {

    private final FollowedDesignerDao dao;
    private final DesignerEntity designer;

    public FollowDesignerRequest(FollowedDesignerDao dao, DesignerEntity designer) {
        this.dao = dao;
        this.designer = designer;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle bundle) throws TException {
        // Passing false asks for an unfollow; the boolean the server returns goes into the
        // response unchanged.
        boolean followed = service.followDesigner(MLApplication.token, designer.getId(), false);
        // With a null dao the local delete is skipped, but the server unfollow has already been
        // sent.
        if (dao != null) {
            dao.delete(designer.getId());
        }
        return new HttpResponse(bundle, null, followed);
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2008;
    }
}
