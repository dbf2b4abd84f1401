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
 * 3051-售前咨询信息
 */
public class SaleConsultDetail extends TxFacadeOperation {

    /**
     * The consult to look up; one operation object serves one id.
     */
    private long saleConsultId;

    public SaleConsultDetail(long saleConsultId) {
        this.saleConsultId = saleConsultId;
    }

    /**
     * Reads one sale consult by id through the facade's V2 lookup and wraps it in a
     * SaleConsultEntity. The entity is returned as the extra value of the response, with no list.
     */
    @Override
    public HttpResponse operate(TxFacadeService.Iface iface, Bundle bundle) throws TException {
        // 调用服务接口，获取数据
        TSaleConsult tsc = iface.findSaleConsultByIdV2(MLApplication.token, this.saleConsultId);

        // 组装服务端数据
        SaleConsultEntity entity = new SaleConsultEntity(tsc);

        // This is the same lookup and wrapping that CreateSaleConsultMessage and
        // UpdateSaleConsultScore run after their writes, so all three return the entity in the
        // same shape.
        return new HttpResponse(bundle, null, entity);
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {

        return null;
    }

    @Override
    public int getActionId() {
        return 3051;
    }
}
