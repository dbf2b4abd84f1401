/*
 * Builds a DcCommentQuery for one case with page number and size, plus a selected mode when one is
 * given. Each returned DecoCaseComment is wrapped in a CaseCommentEntity, in the order the service
 * returned them. The list goes into the list slot with a null result slot, and network errors give
 * null.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.CaseCommentEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.DcCommentQuery;
import com.fendanex.gardatra.facade.thrift.DecoCaseComment;
import com.fendanex.gardatra.facade.thrift.SelectedMode;
import com.fendanex.gardatra.facade.thrift.WFContentInvalidOperation;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

/**
 * One page of a case's comments, newest first, as CaseCommentEntity in the list slot. With a
 * selected mode only the comments the designer selected come back.
 */
public class CaseCommentListAction extends ContentFacadeOperation {

    private long caseId;
    private int pageNo;
    private int pageSize;
    private SelectedMode selectedMode;

    /**
     * The three-argument form passes a null selected mode, so the query carries no mode filter.
     */
    public CaseCommentListAction(long caseId, int pageNo, int pageSize) {
        this(caseId, pageNo, pageSize, null);
    }

    public CaseCommentListAction(long caseId, int pageNo, int pageSize, SelectedMode selectedMode) {
        this.caseId = caseId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.selectedMode = selectedMode;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle bundle) throws WFContentInvalidOperation, TException {
        DcCommentQuery query = new DcCommentQuery();
        query.setDecoCaseId(caseId);
        query.setPageNo(pageNo);
        query.setPageSize(pageSize);
        // A null mode leaves the query field unset rather than sending a value.
        if (selectedMode != null) {
            query.setSelectedMode(selectedMode);
        }
        List<CaseCommentEntity> comments = new ArrayList<>();
        for (DecoCaseComment comment : client.findDcComments(query, MLApplication.token)) {
            comments.add(new CaseCommentEntity(comment));
        }
        // No paging flag is returned; the caller has only the comment list in the list slot.
        return new HttpResponse(bundle, comments, null);
    }

    @Override
    public HttpResponse handleNetException(int statusCode, String errorMsg, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2004;
    }
}
