/*
 * Fetches all of a designer's cases in one call and pages them on the client. It copies the slice
 * from offset, up to count entries, into CaseEntity objects, so every page still downloads the
 * full list.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.DecoCollection;
import com.fendanex.gardatra.facade.thrift.WFContentInvalidOperation;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

/**
 * A designer's cases, newest first, from `offset` at most `count` of them (list slot, request
 * 2039): the "more works" of the older case page.
 */
public class DesignerCaseListRequest extends ContentFacadeOperation {

    private long designerId;
    private int offset;
    private int count;

    public DesignerCaseListRequest(long designerId, int offset, int count) {
        this.designerId = designerId;
        this.offset = offset;
        this.count = count;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle bundle) throws WFContentInvalidOperation, TException {
        List<DecoCollection> all = client.findDecoCasesByDesignerId(MLApplication.token, designerId);
        List<CaseEntity> cases = new ArrayList<>();
        // The loop stops at the end of the list or once count entries are taken. For example, 25
        // cases with offset 20 and count 10 give indices 20 to 24, which is five entries. An
        // offset at or past the size, or a count of 0, gives an empty list.
        for (int i = offset; i < all.size() && cases.size() < count; i++) {
            cases.add(new CaseEntity(all.get(i)));
        }
        return new HttpResponse(bundle, cases, null);
    }

    @Override
    public HttpResponse handleNetException(int statusCode, String errorMsg, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2039;
    }
}
