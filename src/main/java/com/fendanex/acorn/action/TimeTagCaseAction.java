/*
 * Pages through a city's cases in the "new" ordering, filtered by house type and style lists. The
 * query and filter come from AllCaseAction's builders. VersionedDataOperator turns the result into
 * CaseEntity objects using the case cache, the designer DAO and the same service. A TimeTagResult
 * carries the page and its paging state. The cases go in the list slot and the TimeTagResult in
 * the object slot.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.CaseCache;
import com.fendanex.acorn.convert.DesignerDao;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.util.VersionedDataOperator;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.DecoCaseResult;

import org.apache.thrift.TException;

import java.util.List;

/**
 * 按时间（最新在前）列出某城市带这些户型、风格标签的作品。cursor 为页号，-1 表示第一页；
 * 结果的 nextCursor 是下一页的页号。
 */
public class TimeTagCaseAction extends ContentFacadeOperation {

    private int cityId;
    private List<Integer> houseTypeIds;
    private List<Integer> styleIds;
    private int cursor;
    private int pageSize;
    private CaseCache caseCache;
    private DesignerDao designerDao;

    public TimeTagCaseAction(int cityId, List<Integer> houseTypeIds, List<Integer> styleIds, int cursor, int pageSize,
                             CaseCache caseCache, DesignerDao designerDao) {
        this.cityId = cityId;
        this.houseTypeIds = houseTypeIds;
        this.styleIds = styleIds;
        this.cursor = cursor;
        this.pageSize = pageSize;
        this.caseCache = caseCache;
        this.designerDao = designerDao;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle bundle) throws TException {
        // Any cursor of 0 or below, including -1, maps to page 1; a cursor of 3 stays page 3.
        int pageNo = cursor > 0 ? cursor : 1;
        DecoCaseResult found = service.findDecoCases(AllCaseAction.buildQuery("new", cityId, pageNo, pageSize,
                AllCaseAction.buildFilter(-1, houseTypeIds, styleIds)), MLApplication.token);
        TimeTagResult result = new TimeTagResult();
        result.cases = VersionedDataOperator.operate(found, caseCache, designerDao, service);
        // A full page counts as "more". With pageSize 20, 20 returned cases give true and 19 give
        // false, so a last page that happens to be exactly full still reports true.
        result.hasMore = found.getDecoCasesSize() >= pageSize;
        // Always pageNo + 1, so after a first call with cursor -1 the next cursor is 2.
        result.nextCursor = pageNo + 1;
        return new HttpResponse(bundle, result.cases, result);
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2648;
    }

    /**
     * Paging state for the caller: hasMore says whether to ask again, and nextCursor is the cursor
     * to pass to the next TimeTagCaseAction.
     */
    public static class TimeTagResult {
        public List<CaseEntity> cases;
        public boolean hasMore;
        public int nextCursor;
    }
}
