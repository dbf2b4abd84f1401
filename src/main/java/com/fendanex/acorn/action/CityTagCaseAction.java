/*
 * Loads a page of cases for a city and room space, filtered by house types and styles. operate
 * picks the page number from lastId and lastTag, then builds the query and filter through
 * AllCaseAction. It converts the answer with VersionedDataOperator using the given CaseCache and
 * DesignerDao, then drops cases already shown. The trimmed list goes in the second HttpResponse
 * argument and a CityTagResult in the third.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 某城市、某空间下带这些户型、风格标签的作品。lastId < 0 取第一页；否则取 lastTag（上一次结果
 * 给出的页号）的下一页，只留 lastId 之后的作品。
 */
public class CityTagCaseAction extends ContentFacadeOperation {

    private int cityId;
    private List<Integer> houseTypeIds;
    private List<Integer> styleIds;
    private int lastTag;
    private int lastId;
    private int pageSize;
    private int roomSpaceTypeId;
    private CaseCache caseCache;
    private DesignerDao designerDao;

    public CityTagCaseAction(int cityId, List<Integer> houseTypeIds, List<Integer> styleIds, int lastTag, int lastId,
                             int pageSize, int roomSpaceTypeId, CaseCache caseCache, DesignerDao designerDao) {
        this.cityId = cityId;
        this.houseTypeIds = houseTypeIds;
        this.styleIds = styleIds;
        this.lastTag = lastTag;
        this.lastId = lastId;
        this.pageSize = pageSize;
        this.roomSpaceTypeId = roomSpaceTypeId;
        this.caseCache = caseCache;
        this.designerDao = designerDao;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle bundle) throws TException {
        // Page 1 when lastId is negative or lastTag is below 1; otherwise the page after lastTag.
        // Example: lastId 57 with lastTag 2 gives page 3, while lastId -1 gives page 1 whatever
        // lastTag is.
        int pageNo = lastId < 0 || lastTag < 1 ? 1 : lastTag + 1;
        DecoCaseResult found = service.findDecoCases(AllCaseAction.buildQuery("default", cityId, pageNo, pageSize,
                AllCaseAction.buildFilter(roomSpaceTypeId, houseTypeIds, styleIds)), MLApplication.token);
        CityTagResult result = new CityTagResult();
        result.cases = VersionedDataOperator.operate(found, caseCache, designerDao, service);
        // Drops every case up to and including the one with id lastId, so entries before it on
        // this page are not shown again. If lastId is not on this page, the list is kept whole.
        // Example: ids 10, 57, 60 with lastId 57 leave only 60.
        if (lastId >= 0) {
            for (int i = 0; i < result.cases.size(); i++) {
                if (result.cases.get(i).getId() == lastId) {
                    result.cases = new ArrayList<CaseEntity>(result.cases.subList(i + 1, result.cases.size()));
                    break;
                }
            }
        }
        // Uses the server's count before trimming. So a page of pageSize or more cases reports
        // hasMore even when trimming shortened the returned list.
        result.hasMore = found.getDecoCasesSize() >= pageSize;
        // The page just fetched becomes the lastTag a caller passes back for the next page.
        result.lastTag = pageNo;
        return new HttpResponse(bundle, result.cases, result);
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2001;
    }

    /**
     * lastTag is typed Object, though operate always stores the int page number in it, boxed.
     */
    public static class CityTagResult {
        public List<CaseEntity> cases;
        public boolean hasMore;
        public Object lastTag;
    }
}
