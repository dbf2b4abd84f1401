/*
 * Pages through the public sale consult list of one city. It converts each consult to
 * SaleConsultEntity and returns the page together with a Boolean that says whether a further page
 * may exist.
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
 * 3036-(提供给普通用户)获取售前咨询列表
 * */
public class PublicSaleConsultList extends TxFacadeOperation {
    /**
     * Page number and size are sent to the server as given; pageSize also sets the hasMore
     * threshold below.
     */
    private int pageNo;
    private int pageSize;
    /**
     * The city id is passed straight into the facade query.
     */
    private long cityId;

    public PublicSaleConsultList(int pageNo, int pageSize, long cityId) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.cityId = cityId;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface iface, Bundle bundle) throws TException {
        // 调用服务接口，获取数据
        List<TSaleConsult> list = iface.findSaleConsultListForPublicV2(MLApplication.token, cityId,
                this.pageNo, this.pageSize);
        // 组装本地数据
        List<SaleConsultEntity> resultList = EntityConverter.convertToResultList(list, TSaleConsult.class,
                SaleConsultEntity.class);

        // hasMore stays false if the converter returns null, so a null page never asks for more.
        boolean hasMore = false;
        if (resultList != null) {
            // A full page means more may follow: with pageSize 10, 10 items give true and 7 give
            // false. A pageSize of 0 makes every reply, even an empty one, report true.
            hasMore = resultList.size() >= this.pageSize;
        }

        return new HttpResponse(bundle, resultList, Boolean.valueOf(hasMore));
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {

        return null;
    }

    @Override
    public int getActionId() {
        return 3036;
    }
}
