/*
 * Fetches one week of statistics for a store from the transaction facade and wraps the Thrift
 * result in a WeekReport before returning it.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.WeekReport;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

/**
 * One week of the designer's store report (3016): the WeekReport sits in the object slot.
 */
public class WeekStatRequest extends TxFacadeOperation {
    private final long storeId;
    private final long weekId;

    public WeekStatRequest(long storeId, long weekId) {
        this.storeId = storeId;
        this.weekId = weekId;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface service, Bundle extra) throws TException {
        // storeId and weekId go to the server exactly as given. No range check is made here, so
        // any rejection of an invalid week comes from the server call.
        return new HttpResponse(extra, null, new WeekReport(service.findStoreWeekStat(MLApplication.token, storeId, weekId)));
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {
        // Network errors give null, not a cached report.
        return null;
    }

    @Override
    public int getActionId() {
        return 3016;
    }
}
