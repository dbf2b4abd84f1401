/*
 * Fetches one page of the selective sale consult list, using only the token and the paging
 * numbers. It converts the page to SaleConsultEntity and returns it with a hasMore Boolean.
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

import java.util.List;

import org.apache.thrift.TException;

/**
 * 3056-(抢单模式)获取售前咨询订单列表
 * */
public class SelectiveSaleConsultList extends TxFacadeOperation {

    /**
     * Both values go to the server unchanged; pageSize is also the hasMore threshold.
     */
    private int pageNo;
    private int pageSize;

    public SelectiveSaleConsultList(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface iface, Bundle bundle) throws TException {
        // 调用服务接口，查询数据
        List<TSaleConsult> list = iface.findSelectiveSaleConsultList(MLApplication.token, pageNo, pageSize);
        // 组装本地数据
        List<SaleConsultEntity> result = EntityConverter.convertToResultList(list, TSaleConsult.class,
                SaleConsultEntity.class);

        // The flag stays false if the converter returns null.
        boolean hasMore = false;
        if (result != null) {
            // A full page signals more: with pageSize 10, 10 results give true and 9 give false.
            hasMore = result.size() >= pageSize;
        }

        return new HttpResponse(bundle, result, Boolean.valueOf(hasMore));
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {

        return null;
    }

    @Override
    public int getActionId() {
        return 3056;
    }
}
