/*
 * Fetches one page of a city's cases with the default query and no filter. It converts them with
 * VersionedDataOperator using fresh CaseCache and DesignerDao instances. ActionSearchCases then
 * adds each case's favourite state, and the same list goes in both HttpResponse arguments.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.CaseCache;
import com.fendanex.acorn.convert.DesignerDao;
import com.fendanex.acorn.entity.CaseEntityWithFavoriteState;
import com.fendanex.acorn.util.VersionedDataOperator;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.DecoCaseResult;

import org.apache.thrift.TException;

import java.util.List;

/**
 * 某城市的作品，一页 pageSize 条，附带每个作品的收藏状态。startPage 从 0 数起。结果：data 为作品，
 * hasMore 为是否可能还有下一页（满页即为 true）。
 */
public class CityWorkListAction extends ContentFacadeOperation {

    private int cityId;
    private int startPage;
    private int pageSize;

    public CityWorkListAction(int cityId, int startPage, int pageSize) {
        this.cityId = cityId;
        this.startPage = startPage;
        this.pageSize = pageSize;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle bundle) throws TException {
        // startPage counts from 0 but the query's page number from 1. So startPage 0 asks for page
        // 1, and startPage 2 asks for page 3.
        DecoCaseResult found = service.findDecoCases(
                AllCaseAction.buildQuery("default", cityId, startPage + 1, pageSize, null), MLApplication.token);
        // A new CaseCache and DesignerDao are created on every call instead of being shared with
        // other actions.
        List<CaseEntityWithFavoriteState> cases = ActionSearchCases.withFavoriteState(service,
                VersionedDataOperator.operate(found, new CaseCache(), new DesignerDao(), service));
        HttpResponse response = new HttpResponse(bundle, cases, cases);
        // Any page with at least pageSize cases sets hasMore, even if nothing follows. Example:
        // with pageSize 20, a page of 20 gives true and a page of 19 gives false.
        response.hasMore = found.getDecoCasesSize() >= pageSize;
        return response;
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2000;
    }
}
