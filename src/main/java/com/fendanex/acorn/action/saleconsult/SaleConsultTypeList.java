/*
 * Loads the full list of sale consult types from the transaction facade. It converts each one into
 * a SaleConsultTypeEntity and returns the list with no paging flag.
 */
package com.fendanex.acorn.action.saleconsult;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.service.online.saleconsult.SaleConsultTypeEntity;
import com.fendanex.acorn.thrift.TSaleConsultType;
import com.fendanex.acorn.thrift.TxFacadeService;

import java.util.List;

import org.apache.thrift.TException;

/**
 * 3060-线上项目列表
 * */
public class SaleConsultTypeList extends TxFacadeOperation {

    /**
     * Needs no constructor state; the token is the only argument the facade call takes.
     */
    @Override
    public HttpResponse operate(TxFacadeService.Iface iface, Bundle bundle) throws TException {
        // 调用服务接口，获取数据
        List<TSaleConsultType> list = iface.findSaleConsultTypeList(MLApplication.token);
        // 组装本地数据
        List<SaleConsultTypeEntity> result = EntityConverter.convertToResultList(list, TSaleConsultType.class,
                SaleConsultTypeEntity.class);

        // The whole list is returned at once, so no hasMore value is sent.
        return new HttpResponse(bundle, result, null);
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {

        // Returns null on a network error.
        return null;
    }

    @Override
    public int getActionId() {
        return 3060;
    }
}
