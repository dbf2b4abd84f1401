/*
 * Tells the content facade to follow a designer, then writes a FollowedDesignerEntity built from
 * that same DesignerEntity into the local table through the DAO. The server's boolean answer is
 * returned as the result. The local row is written whatever that value is.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.FollowedDesignerDao;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.FollowedDesignerEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;

import org.apache.thrift.TException;

/**
 * Follows a designer (2007) and keeps the follow in the local followed-designer table; the object
 * slot holds the server's follow state.
 */
public class FavDesignerAction extends ContentFacadeOperation {

    private final FollowedDesignerDao dao;
    private final DesignerEntity designer;

    public FavDesignerAction(FollowedDesignerDao dao, DesignerEntity designer) {
        this.dao = dao;
        this.designer = designer;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle bundle) throws TException {
        boolean followed = service.followDesigner(MLApplication.token, designer.getId(), true);
        // A null DAO skips the local record but keeps the server follow. The row is written only
        // after followDesigner returned without throwing.
        if (dao != null) {
            dao.createOrUpdate(new FollowedDesignerEntity(designer));
        }
        return new HttpResponse(bundle, null, followed);
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2007;
    }
}
