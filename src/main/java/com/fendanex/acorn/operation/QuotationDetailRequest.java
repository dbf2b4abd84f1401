/*
 * Holds the leader, case and city given at construction and, when the framework calls operate,
 * fetches the leader's quotation from the transaction service and wraps it in a
 * LeaderQuotationEntity.
 */
package com.fendanex.acorn.operation;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.LeaderQuotationEntity;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

/**
 * The team leader's quotation for a case in a city, the groups and items to price; the
 * LeaderQuotationEntity goes in the data slot (2017).
 */
public class QuotationDetailRequest extends TxFacadeOperation {

    private int leaderUserId;
    private int caseId;
    /**
     * Stored as long but sent as int: the cast keeps the low 32 bits, so ids up to
     * Integer.MAX_VALUE pass unchanged.
     */
    private long cityId;

    public QuotationDetailRequest(int leaderUserId, int caseId, long cityId) {
        this.leaderUserId = leaderUserId;
        this.caseId = caseId;
        this.cityId = cityId;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface client, Bundle bundle) throws TException {
        // The entity goes in the third argument and the list argument stays null.
        return new HttpResponse(bundle, null, new LeaderQuotationEntity(
                client.findLeaderQuotation(leaderUserId, caseId, (int) cityId, MLApplication.token)));
    }

    @Override
    public HttpResponse handleNetException(int statusCode, String errorMsg, Bundle bundle) {
        // A network error produces no response object.
        return null;
    }

    @Override
    public int getActionId() {
        return 2017;
    }
}
