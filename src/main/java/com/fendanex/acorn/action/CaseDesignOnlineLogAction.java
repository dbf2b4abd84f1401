package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.HttpOperation;
import com.fendanex.acorn.convert.AcornDatabaseHelper;
import com.fendanex.acorn.entity.CaseDesignOnlineLog;

/**
 * Writes one row to the local log of viewed online-design cases (table case_design_online_log):
 * the case id and the time now. No network call is made.
 */
public class CaseDesignOnlineLogAction implements HttpOperation {

    private long caseId;

    public CaseDesignOnlineLogAction(long caseId) {
        this.caseId = caseId;
    }

    @Override
    public HttpResponse operate(Bundle bundle) throws Exception {
        AcornDatabaseHelper.getInstance().getDao(CaseDesignOnlineLog.class)
                .create(new CaseDesignOnlineLog(caseId, System.currentTimeMillis()));
        return new HttpResponse(bundle, null, null);
    }

    @Override
    public int getActionId() {
        return 8024;
    }
}
