/*
 * Runs an online-service search with a TQueryConsultServiceParam built by the caller. It converts
 * the matches to ConsultServiceEntity and returns them with a flag that says whether another page
 * may exist.
 */
package com.fendanex.acorn.action.saleconsult;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.ConsultServiceEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.TConsultService;
import com.fendanex.gardatra.facade.thrift.TQueryConsultServiceParam;

import java.util.List;

import org.apache.thrift.TException;

/**
 * 3045-线上服务搜索
 */
public class ConsultServiceSearch extends ContentFacadeOperation {

    /**
     * Held by reference, so changes made to the query object before operate runs are sent; its
     * page size is read back to compute hasMore.
     */
    private TQueryConsultServiceParam query;

    public ConsultServiceSearch(TQueryConsultServiceParam query) {
        this.query = query;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface iface, Bundle bundle) throws TException {

        // The query comes before the token here, unlike the facade calls that take the token
        // first.
        List<TConsultService> result = iface.findSaleConsultServiceListByParamV2(query, MLApplication.token);
        List<ConsultServiceEntity> list = EntityConverter.convertToResultList(result, TConsultService.class,
                ConsultServiceEntity.class);
        // More pages are assumed when the page came back full. With pageSize 20, 20 results give
        // true and 19 give false, so a final page of exactly 20 still reports true and only the
        // next, shorter page shows the end.
        boolean hasMore = query.getPageSize() <= list.size();
        // 构建结果
        return new HttpResponse(bundle, list, hasMore);
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {

        return null;
    }

    @Override
    public int getActionId() {
        return 3045;
    }

}
