/*
 * Fetches a subject's cases and converts each one to a CaseEntity. When a room space type is
 * given, it also marks the frame where that space first appears. It returns the list with no
 * object, and network errors give no fallback.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.CaseCache;
import com.fendanex.acorn.convert.DesignerDao;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.DecoCollection;
import com.fendanex.gardatra.facade.thrift.WFContentInvalidOperation;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

/**
 * The cases of one subject, in the list slot. A subject about one room space (roomSpaceTypeId
 * above 0) opens each case at its first image of that space (roomSpaceStartPage).
 */
public class SubjectCaseListAction extends ContentFacadeOperation {

    private long subjectId;
    private int roomSpaceTypeId;

    public SubjectCaseListAction(long subjectId, int roomSpaceTypeId, CaseCache caseDao, DesignerDao designerDao) {
        this.subjectId = subjectId;
        this.roomSpaceTypeId = roomSpaceTypeId;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface client, Bundle bundle) throws WFContentInvalidOperation, TException {
        List<CaseEntity> cases = new ArrayList<>();
        for (DecoCollection decoCase : client.findDecoCasesBySubject(MLApplication.token, subjectId)) {
            CaseEntity entity = new CaseEntity(decoCase);
            // A roomSpaceTypeId of 0 or less skips the scan, so no case's start page is touched
            // here.
            if (roomSpaceTypeId > 0) {
                // Scans the frames in order and stops at the first match. For frames of space
                // types [3, 5, 5] and roomSpaceTypeId 5, the start page is 1. A case with no
                // matching frame is not changed by this loop.
                for (int i = 0; i < entity.getFrames().size(); i++) {
                    if (entity.getFrames().get(i).getSpaceTypeId() == roomSpaceTypeId) {
                        entity.setRoomSpaceStartPage(i);
                        break;
                    }
                }
            }
            cases.add(entity);
        }
        return new HttpResponse(bundle, cases, null);
    }

    @Override
    public HttpResponse handleNetException(int statusCode, String errorMsg, Bundle bundle) {
        // There is no cached copy to fall back on, so every network error yields null.
        return null;
    }

    @Override
    public int getActionId() {
        return 2029;
    }
}
