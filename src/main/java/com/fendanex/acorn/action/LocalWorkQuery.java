package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.HttpOperation;
import com.fendanex.acorn.convert.CaseFavoriteDao;
import com.fendanex.acorn.entity.CollectCaseEntity;

import java.util.List;

/**
 * The favourite works kept locally (8010), the fallback when the favourite work list cannot be
 * loaded: the list slot holds them latest first, "total_count" in the bundle their number.
 */
public class LocalWorkQuery implements HttpOperation {

    private final CaseFavoriteDao dao;

    public LocalWorkQuery(CaseFavoriteDao dao) {
        this.dao = dao;
    }

    @Override
    public HttpResponse operate(Bundle bundle) throws Exception {
        List<CollectCaseEntity> works = dao.queryAll();
        if (bundle != null) {
            bundle.putInt("total_count", works.size());
        }
        return new HttpResponse(bundle, works, false);
    }

    @Override
    public int getActionId() {
        return 8010;
    }
}
