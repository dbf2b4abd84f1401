/*
 * Looks up each id in the given CaseCache without any network call and returns the hits in input
 * order, with the same list object in both the list and result slots. A null id list gives an
 * empty result.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.HttpOperation;
import com.fendanex.acorn.convert.CaseCache;
import com.fendanex.acorn.entity.CaseEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 从本地作品表读出上次浏览记录里的作品（不走网络），按 id 的顺序；本地没有的 id 跳过。
 */
public class CachedCaseAction implements HttpOperation {

    private List ids;
    private CaseCache caseCache;

    public CachedCaseAction(List ids, CaseCache caseCache) {
        this.ids = ids;
        this.caseCache = caseCache;
    }

    @Override
    public HttpResponse operate(Bundle bundle) throws Exception {
        List<CaseEntity> cases = new ArrayList<CaseEntity>();
        if (ids != null) {
            for (Object id : ids) {
                // Each element of the raw list is cast to Number, so Integer and Long ids both
                // work; any other element type throws ClassCastException.
                CaseEntity entity = caseCache.queryById(((Number) id).longValue());
                if (entity != null) {
                    cases.add(entity);
                }
            }
        }
        return new HttpResponse(bundle, cases, cases);
    }

    @Override
    public int getActionId() {
        return 8000;
    }
}
