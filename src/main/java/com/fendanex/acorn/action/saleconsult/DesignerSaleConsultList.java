/*
 * Fetches all sale consults for one designer and converts them to SaleConsultEntity objects. It
 * returns them in a newly allocated ArrayList, with no paging information.
 */
package com.fendanex.acorn.action.saleconsult;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.service.online.saleconsult.SaleConsultEntity;
import com.fendanex.acorn.thrift.TSaleConsult;
import com.fendanex.acorn.thrift.TxFacadeService;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

/**
 * 3038-设计师端获取售前咨询列表
 * */
public class DesignerSaleConsultList extends TxFacadeOperation {
    /**
     * The designer is set once in the constructor and sent with every call to operate.
     */
    private long designerId;

    public DesignerSaleConsultList(long designerId) {
        this.designerId = designerId;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface iface, Bundle bundle) throws TException {
        // 调用服务端接口，获取数据
        List<TSaleConsult> list = iface.findSaleConsultListForDesignerV2(MLApplication.token, designerId);

        // 组装本地数据
        List<SaleConsultEntity> resultList = EntityConverter.convertToResultList(list, TSaleConsult.class,
                SaleConsultEntity.class);
        // 复制到新的列表
        List<SaleConsultEntity> result = new ArrayList<SaleConsultEntity>();
        // The copy gives the response its own ArrayList, so later changes to it do not touch the
        // list the converter returned.
        result.addAll(resultList);

        return new HttpResponse(bundle, result, null);
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {

        // Returns null on a network error, like the other operations in this package.
        return null;
    }

    @Override
    public int getActionId() {
        return 3038;
    }

}
