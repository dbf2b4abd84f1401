/*
 * Asks the content service for stores by name, using the keyword and paging fields. Each returned
 * TDesigner is wrapped as a DesignerEntity inside a StoreEntity. The list goes into both response
 * slots together with a more-pages flag.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.DesignerEntity;
import com.fendanex.acorn.entity.StoreEntity;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.TDesigner;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * 按名称关键字搜索设计师店铺，一页 pageSize 条。结果：data 为店铺，extra 为是否可能还有下一页
 * （满页即为 true）。
 */
public class SearchStoreAction extends ContentFacadeOperation {

    private String keyword;
    private int pageNo;
    private int pageSize;

    public SearchStoreAction(String keyword, int pageNo, int pageSize) {
        this.keyword = keyword;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle bundle) throws TException {
        // The search values go as separate arguments here rather than in a KeywordSearchQuery.
        List<TDesigner> found = service.searchStoreByName(keyword, pageNo, pageSize, MLApplication.token);
        List<StoreEntity> stores = new ArrayList<StoreEntity>();
        // One store per returned designer, in the server's order.
        for (TDesigner designer : found) {
            stores.add(new StoreEntity(new DesignerEntity(designer)));
        }
        HttpResponse response = new HttpResponse(bundle, stores, stores);
        // Compares the server's count with pageSize. For example, with pageSize 15, fifteen
        // results set extra to true and fourteen set it to false.
        response.extra = found.size() >= pageSize;
        return response;
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2636;
    }
}
