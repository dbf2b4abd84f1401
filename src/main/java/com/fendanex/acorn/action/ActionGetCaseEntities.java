package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.HttpOperation;
import com.fendanex.acorn.convert.CaseCache;
import com.fendanex.acorn.entity.CaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the cases of a saved home list back from the local case cache, in the saved order (ids
 * the cache no longer holds are skipped). The list comes back as CaseEntity rows in
 * HttpResponse.list, under action id 8000.
 */
public class ActionGetCaseEntities implements HttpOperation {

    private final List<Long> ids;
    private final CaseCache caseCache;

    public ActionGetCaseEntities(List<Long> ids, CaseCache caseCache) {
        this.ids = ids;
        this.caseCache = caseCache;
    }

    @Override
    public HttpResponse operate(Bundle bundle) {
        List<CaseEntity> cases = new ArrayList<>();
        if (ids != null) {
            for (Long id : ids) {
                CaseEntity entity = id == null ? null : caseCache.queryById(id);
                if (entity != null) {
                    cases.add(entity);
                }
            }
        }
        return new HttpResponse(bundle, cases, null);
    }

    @Override
    public int getActionId() {
        return 8000;
    }
}
