/*
 * Fetches sale-unit summaries for the small-design service. operate asks the tx facade using only
 * the application token, converts the returned thrift list through EntityConverter, and returns
 * the entity list in the response.
 */
package com.fendanex.acorn.action.mini;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.thrift.TxFacadeService;

import java.util.List;

import org.apache.thrift.TException;

public class FindSaleUnitSummaryAction extends TxFacadeOperation {

    public FindSaleUnitSummaryAction() {
    }

    @Override public HttpResponse operate(TxFacadeService.Iface service, Bundle bundle) throws TException {
        List<SaleUnitSummaryEntity> list = EntityConverter.SaleUnitSummaryMiniService2Entity(
                service.findSaleUnitSummaryForWnSmallDesign(MLApplication.token));
        // Unlike the single-entity actions, the list goes in the second argument, and the third
        // argument is the literal false rather than an entity.
        return new HttpResponse(bundle, list, false);
    }

    @Override public HttpResponse handleNetException(int errorCode, String message, Bundle bundle) {
        return null;
    }

    @Override public int getActionId() {
        return 2610;
    }
}
