/*
 * Runs one page of a city's title search for works against the content service, then pairs each
 * hit with the full work that VersionedDataOperator builds for the same hits. The list is wrapped
 * in an HttpResponse, and its extra flag decides whether paging goes on. The constructor values
 * are sent unchanged, and the session token is read from MLApplication on each run.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.CaseCache;
import com.fendanex.acorn.convert.DesignerDao;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.MatchedDecoCaseEntity;
import com.fendanex.acorn.util.VersionedDataOperator;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.MatchedDecoCase;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * 按标题关键字搜索某城市的作品，一页 pageSize 条。结果：data 为命中的作品（各配上完整作品），
 * extra 为是否可能还有下一页（满页即为 true）。
 */
public class SearchCaseRequest extends ContentFacadeOperation {

    private int cityId;
    private String keyword;
    private int pageNo;
    private int pageSize;

    public SearchCaseRequest(int cityId, String keyword, int pageNo, int pageSize) {
        this.cityId = cityId;
        this.keyword = keyword;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle bundle) throws TException {
        List<MatchedDecoCase> matched = service.searchDecoCaseByTitle(cityId, keyword, pageNo, pageSize, MLApplication.token);
        // Builds full CaseEntity objects for the same hits, using a case cache and a designer DAO.
        // The loop below finds them by id, so this list's order need not match the hits.
        List<CaseEntity> cases = VersionedDataOperator.operate(matched, new CaseCache(), new DesignerDao(), service);
        List<MatchedDecoCaseEntity> entities = new ArrayList<MatchedDecoCaseEntity>();
        // Keeps the server's hit order, and each hit yields one entity. When no work with its id
        // is found, setCaseEntity is never called for it. If two works share an id, the break
        // makes the first one win.
        for (MatchedDecoCase m : matched) {
            MatchedDecoCaseEntity entity = new MatchedDecoCaseEntity(m);
            for (CaseEntity c : cases) {
                if (c.getId() == entity.getId()) {
                    entity.setCaseEntity(c);
                    break;
                }
            }
            entities.add(entity);
        }
        HttpResponse response = new HttpResponse(bundle, entities, entities);
        // A full page counts as "maybe more". With pageSize 20, 20 hits give true and 19 give
        // false. A last page of exactly 20 therefore leads to one more request, which comes back
        // short.
        response.extra = matched.size() >= pageSize;
        return response;
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 7005;
    }
}
