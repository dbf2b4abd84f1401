/*
 * Loads the list of reasons a sale consult can be turned down. It converts each Thrift reason type
 * into a SaleConsultRejectReasonTypeEntity and returns the whole list without paging data.
 */
package com.fendanex.acorn.action.saleconsult;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.service.online.saleconsult.SaleConsultRejectReasonTypeEntity;
import com.fendanex.acorn.thrift.TSaleConsultRejectReasonType;
import com.fendanex.acorn.thrift.TxFacadeService;

import java.util.List;

import org.apache.thrift.TException;

/**
 * 3054-线上服务取消原因列表
 * */
public class SaleConsultRejectReasonTypeList extends TxFacadeOperation {

    /**
     * Needs no constructor state; the facade call takes only the token.
     */
    @Override
    public HttpResponse operate(TxFacadeService.Iface iface, Bundle bundle) throws TException {
        // 调用服务接口，获取数据
        List<TSaleConsultRejectReasonType> list = iface.findSaleConsultRejectReasonTypeList(
                MLApplication.token);
        // 组装本地数据
        List<SaleConsultRejectReasonTypeEntity> result = EntityConverter.convertToResultList(list,
                TSaleConsultRejectReasonType.class, SaleConsultRejectReasonTypeEntity.class);

        // The list goes in the second slot and nothing in the third.
        return new HttpResponse(bundle, result, null);
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {

        // Returns null on a network error.
        return null;
    }

    @Override
    public int getActionId() {
        return 3054;
    }
}
