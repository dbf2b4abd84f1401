/*
 * Marks one sale consult as read on the server. It returns an HttpResponse built with the
 * no-argument constructor, so the caller's bundle is not passed back.
 */
package com.fendanex.acorn.action.saleconsult;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

/**
 * 3050-售前咨询已读
 * */
public class ReadSaleConsult extends TxFacadeOperation {

    /**
     * The consult to mark, fixed at construction.
     */
    private long saleConsultId;

    public ReadSaleConsult(long saleConsultId) {
        this.saleConsultId = saleConsultId;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface iface, Bundle bundle) throws TException {
        // 调用服务接口，操作
        iface.readSaleConsult(MLApplication.token, this.saleConsultId);
        // Reached only when readSaleConsult returns without throwing.
        return new HttpResponse();
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {

        return null;
    }

    @Override
    public int getActionId() {
        return 3050;
    }
}
