/*
 * Submits a score for a sale consult and then re-reads that consult. It returns the refreshed
 * SaleConsultEntity as the extra value, so the caller sees the server's state after the update.
 */
package com.fendanex.acorn.action.saleconsult;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.service.online.saleconsult.SaleConsultEntity;
import com.fendanex.acorn.thrift.TSaleConsult;
import com.fendanex.acorn.thrift.TxFacadeService;

import org.apache.thrift.TException;

/**
 * 3047-用户提交买家评价
 * */
public class UpdateSaleConsultScore extends TxFacadeOperation {

    private long saleConsultId;
    /**
     * Passed through as given; no range check is made here.
     */
    private int score;

    public UpdateSaleConsultScore(long saleConsultId, int score) {
        this.saleConsultId = saleConsultId;
        this.score = score;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface iface, Bundle bundle) throws TException {
        // 调用服务接口
        iface.updateSaleConsultScore(MLApplication.token, this.saleConsultId, this.score);

        // 重新拉取并组装服务端数据
        TSaleConsult tsc = iface.findSaleConsultByIdV2(MLApplication.token, this.saleConsultId);
        // The fetch follows the update in the same operate call; if the update throws, nothing is
        // fetched.
        SaleConsultEntity entity = new SaleConsultEntity(tsc);

        return new HttpResponse(bundle, null, entity);
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {

        return null;
    }

    @Override
    public int getActionId() {
        return 3047;
    }
}
