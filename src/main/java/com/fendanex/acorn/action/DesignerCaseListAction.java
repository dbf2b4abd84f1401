/*
 * Loads every case of one designer from the content facade and wraps each DecoCollection in a
 * CaseEntity, keeping the server's order. Unlike DesignerCaseListRequest it does no paging, so the
 * whole list comes back at once.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.DecoCollection;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

/**
 * Loads a designer's cases; the list goes in the second slot.
 */
public class DesignerCaseListAction extends ContentFacadeOperation {
    private DesignerEntity designer;

    public DesignerCaseListAction(DesignerEntity designer) {
        this.designer = designer;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle bundle) throws TException {
        List<CaseEntity> cases = new ArrayList<CaseEntity>();
        // The designer's id is read from the entity when operate runs, so the entity must be
        // non-null by then. In this facade method the token comes before the designer id.
        for (DecoCollection decoCase : client.findDecoCasesByDesignerId(MLApplication.token, designer.getId())) {
            cases.add(new CaseEntity(decoCase));
        }
        return new HttpResponse(bundle, cases, null);
    }

    @Override
    public HttpResponse handleNetException(int status_code, String error_msg, Bundle actionParams) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2011;
    }

}
