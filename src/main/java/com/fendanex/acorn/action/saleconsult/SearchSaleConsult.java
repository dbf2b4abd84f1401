/*
 * Searches sale consults by keyword within a city, one page at a time. It converts the hits to
 * SaleConsultEntity and returns them with a Boolean that is true when the page came back full.
 */
package com.fendanex.acorn.action.saleconsult;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.TxFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.service.online.saleconsult.SaleConsultEntity;
import com.fendanex.acorn.thrift.FQuerySaleConsultReq;
import com.fendanex.acorn.thrift.TSaleConsult;
import com.fendanex.acorn.thrift.TxFacadeService;

import java.util.List;

import org.apache.thrift.TException;

/**
 * 7009-搜索售前咨询
 */
public class SearchSaleConsult extends TxFacadeOperation {

    private String keywords;/* 搜索关键字 */
    /**
     * Page number and size are sent as given; pageSize is also the threshold for the more-pages
     * flag.
     */
    private int pageNo;
    private int pageSize;
    /**
     * The city limits the search to one city's consults.
     */
    private long cityId;

    public SearchSaleConsult(String keywords, int pageNo, int pageSize, long cityId) {
        this.keywords = keywords;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.cityId = cityId;
    }

    @Override
    public HttpResponse operate(TxFacadeService.Iface iface, Bundle bundle) throws TException {
        // 调用服务接口，获取数据
        FQuerySaleConsultReq req = new FQuerySaleConsultReq();
        req.setKeywords(this.keywords);
        req.setPageNo(this.pageNo);
        req.setPageSize(this.pageSize);
        req.setCityId(this.cityId);
        // The request is flagged as newVersion true on every call; no constructor argument changes
        // it.
        req.setNewVersion(true);
        List<TSaleConsult> list = iface.searchSaleConsult(MLApplication.token, req);

        List<SaleConsultEntity> result = EntityConverter.convertToResultList(list, TSaleConsult.class,
                SaleConsultEntity.class);

        // The flag counts the raw Thrift list, not the converted one. With pageSize 20, 20 hits
        // give true and 12 give false.
        return new HttpResponse(bundle, result, Boolean.valueOf(list.size() >= this.pageSize));
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {

        return null;
    }

    @Override
    public int getActionId() {
        return 7009;
    }
}
