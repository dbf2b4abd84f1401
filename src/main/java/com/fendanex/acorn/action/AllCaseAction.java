/*
 * Loads one page of cases from all cities with the "default" query type, converts them through
 * VersionedDataOperator and pairs each with its favorite state through
 * ActionSearchCases.withFavoriteState. The first page also fetches subjects for the user's city
 * and where to insert them. An AllCaseResult carries the cases, hasMore, nextCursor and, on page
 * one, the subjects and positions, and its cases also fill the list slot. ActionSearchCases shares
 * buildQuery and buildFilter.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.convert.CaseCache;
import com.fendanex.acorn.convert.DesignerDao;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.CaseEntityWithFavoriteState;
import com.fendanex.acorn.entity.SubjectEntity;
import com.fendanex.acorn.util.VersionedDataOperator;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.DecoCaseResult;
import com.fendanex.gardatra.facade.thrift.ListDecoCasesQuery;
import com.fendanex.gardatra.facade.thrift.ListFilter;
import com.fendanex.gardatra.facade.thrift.SubjectList;

import org.apache.thrift.TException;

import java.util.List;

/**
 * 全部作品：所有城市的作品一页 pageSize 条；第一页另带专题及其插入位置。cursor 为要取的页号，
 * -1（或 0）表示第一页；结果的 nextCursor 是下一页的页号。
 */
public class AllCaseAction extends ContentFacadeOperation {

    private ListFilter filter;
    private CaseCache caseCache;
    private DesignerDao designerDao;
    private int pageSize;
    private int cursor;

    public AllCaseAction(ListFilter filter, CaseCache caseCache, DesignerDao designerDao, int pageSize, int cursor) {
        this.filter = filter;
        this.caseCache = caseCache;
        this.designerDao = designerDao;
        this.pageSize = pageSize;
        this.cursor = cursor;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle bundle) throws TException {
        // A cursor of zero or below maps to page 1: cursor -1 gives pageNo 1 and nextCursor 2, and
        // cursor 3 gives pageNo 3 and nextCursor 4.
        int pageNo = cursor > 0 ? cursor : 1;
        // City -1 makes buildQuery ask for every city.
        ListDecoCasesQuery query = buildQuery("default", -1, pageNo, pageSize, filter);
        DecoCaseResult found = service.findDecoCases(query, MLApplication.token);

        AllCaseResult result = new AllCaseResult();
        result.cases = ActionSearchCases.withFavoriteState(service,
                VersionedDataOperator.operate(found, caseCache, designerDao, service));
        // hasMore uses the server's row count before conversion, so a full last page still reports
        // true.
        result.hasMore = found.getDecoCasesSize() >= pageSize;
        result.nextCursor = pageNo + 1;
        // Subjects are loaded only with the first page, so later pages leave subjects and position
        // null. The user's city id is narrowed to int for this call.
        if (pageNo == 1) {
            SubjectList subjects = service.findSubjectsV2((int) UserSession.getInstance().getUser().getUserCityId(),
                    MLApplication.token);
            result.subjects = EntityConverter.SubjectV2toEntity(subjects);
            result.position = subjects.getPositions();
        }
        return new HttpResponse(bundle, result.cases, result);
    }

    /**
     * 作品列表查询：cityId <= 0 查所有城市；filter 为 null 时不加条件。
     */
    static ListDecoCasesQuery buildQuery(String queryType, int cityId, int pageNo, int pageSize, ListFilter filter) {
        ListDecoCasesQuery query = new ListDecoCasesQuery();
        query.setQueryType(queryType);
        // Any positive city id selects a single-city search; zero and negative ids both become
        // area "all" with city -1.
        if (cityId > 0) {
            query.setAreaType("single");
            query.setCityId(cityId);
        } else {
            query.setAreaType("all");
            query.setCityId(-1);
        }
        query.setPageNo(pageNo);
        query.setPageSize(pageSize);
        // A null filter is replaced by one with roomSpaceTypeId -1 and no other conditions.
        query.setFilter(filter != null ? filter : new ListFilter().setRoomSpaceTypeId(-1));
        return query;
    }

    /**
     * 标签条件：roomSpaceTypeId <= 0 不限空间；空列表不限户型/风格。
     */
    static ListFilter buildFilter(int roomSpaceTypeId, List<Integer> houseTypeIds, List<Integer> styleIds) {
        ListFilter filter = new ListFilter();
        // Example: roomSpaceTypeId 0 is sent as -1, and a null or empty house type or style list
        // leaves that field unset.
        filter.setRoomSpaceTypeId(roomSpaceTypeId > 0 ? roomSpaceTypeId : -1);
        if (houseTypeIds != null && !houseTypeIds.isEmpty()) {
            filter.setHouseTypeIds(houseTypeIds);
        }
        if (styleIds != null && !styleIds.isEmpty()) {
            filter.setStyleIds(styleIds);
        }
        return filter;
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2635;
    }

    public static class AllCaseResult {
        public List<CaseEntityWithFavoriteState> cases;
        public List<SubjectEntity> subjects;
        public boolean hasMore;
        public String position;
        public int nextCursor;
    }
}
