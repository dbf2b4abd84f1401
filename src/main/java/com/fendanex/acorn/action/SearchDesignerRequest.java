/*
 * Builds a KeywordSearchQuery from the keyword and paging fields, sends it to the designer search,
 * and converts the answer with EntityConverter into SearchDesignerEntity objects. The same list
 * fills both response slots, and extra tells the caller whether to ask for the next page.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.SearchDesignerEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.KeywordSearchQuery;

import org.apache.thrift.TException;

import java.util.List;

/**
 * 按关键字搜索设计师店铺，一页 pageSize 条。结果：data 与 list 为命中的店铺，extra 为是否可能还有
 * 下一页（满页即为 true）。
 */
public class SearchDesignerRequest extends ContentFacadeOperation {

    private String keyword;
    private int pageNo;
    private int pageSize;

    public SearchDesignerRequest(String keyword, int pageNo, int pageSize) {
        this.keyword = keyword;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle bundle) throws TException {
        // The same query shape as the city search, so both requests page the same way.
        KeywordSearchQuery query = new KeywordSearchQuery();
        query.setKeyword(keyword);
        query.setPageNo(pageNo);
        query.setPageSize(pageSize);
        List<SearchDesignerEntity> entities = EntityConverter.DesignerResult2Entity(service.searchDesigner(query, MLApplication.token));
        HttpResponse response = new HttpResponse(bundle, entities, entities);
        // A full page means "maybe more": with pageSize 10, ten results give true and fewer give
        // false.
        response.extra = entities.size() >= pageSize;
        return response;
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 7000;
    }
}
