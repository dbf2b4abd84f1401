/*
 * Builds a tag filter and a paged case query with AllCaseAction's helpers, runs the search, and
 * turns the rows into CaseEntity objects through VersionedDataOperator with the supplied CaseCache
 * and DesignerDao. withFavoriteState then pairs each case with the current user's favorite flag.
 * The paired list fills the list slot and a SearchCasesResult, whose hasMore tells whether another
 * page may follow. AllCaseAction uses withFavoriteState too.
 */
package com.fendanex.acorn.action;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.convert.CaseCache;
import com.fendanex.acorn.convert.DesignerDao;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CaseEntityWithFavoriteState;
import com.fendanex.acorn.util.VersionedDataOperator;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.DecoCaseResult;
import com.fendanex.gardatra.facade.thrift.FavCaseStatus;
import com.fendanex.gardatra.facade.thrift.ListDecoCasesQuery;
import com.fendanex.gardatra.facade.thrift.ListFilter;

import org.apache.thrift.TException;

import java.util.ArrayList;
import java.util.List;

/**
 * 按空间、户型、风格标签（可限定带商品的作品）搜索作品，一页 pageSize 条，附带每个作品的收藏状态。
 */
public class ActionSearchCases extends ContentFacadeOperation {

    /**
     * Sort order sent as the query type; getValue gives the string the server receives, for
     * example New sends "new".
     */
    public enum SortType {
        Hot("hot"),
        New("new"),
        Default("default");

        private final String value;

        SortType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private int roomSpaceTypeId;
    private List<Integer> houseTypeIds;
    private List<Integer> styleIds;
    private boolean hasProduct;
    private int cityId;
    private SortType sortType;
    private int pageNo;
    private int pageSize;
    private CaseCache caseCache;
    private DesignerDao designerDao;

    public ActionSearchCases(int roomSpaceTypeId, List<Integer> houseTypeIds, List<Integer> styleIds, boolean hasProduct,
                             int cityId, SortType sortType, int pageNo, int pageSize, CaseCache caseCache, DesignerDao designerDao) {
        this.roomSpaceTypeId = roomSpaceTypeId;
        this.houseTypeIds = houseTypeIds;
        this.styleIds = styleIds;
        this.hasProduct = hasProduct;
        this.cityId = cityId;
        this.sortType = sortType;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.caseCache = caseCache;
        this.designerDao = designerDao;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface service, Bundle bundle) throws TException {
        ListFilter filter = AllCaseAction.buildFilter(roomSpaceTypeId, houseTypeIds, styleIds);
        // When hasProduct is false the filter's product flag is left unset rather than set to
        // false.
        if (hasProduct) {
            filter.setHasProduct(true);
        }
        // The city id goes through buildQuery, so zero or below searches every city.
        ListDecoCasesQuery query = AllCaseAction.buildQuery(sortType.getValue(), cityId, pageNo, pageSize, filter);
        DecoCaseResult found = service.findDecoCases(query, MLApplication.token);
        List<CaseEntity> cases = VersionedDataOperator.operate(found, caseCache, designerDao, service);

        List<CaseEntityWithFavoriteState> list = withFavoriteState(service, cases);

        SearchCasesResult result = new SearchCasesResult();
        result.cases = list;
        result.list = list;
        // hasMore compares the server's row count before conversion with pageSize: 20 rows at page
        // size 20 gives true, 13 gives false, and a last page with exactly pageSize rows still
        // reports true.
        result.hasMore = found.getDecoCasesSize() >= pageSize;
        return new HttpResponse(bundle, list, result);
    }

    /**
     * 每个作品配上当前用户是否收藏了它（一次批量查询）；未登录时都不是收藏。
     */
    static List<CaseEntityWithFavoriteState> withFavoriteState(ContentFacadeService.Iface service, List<CaseEntity> cases)
            throws TException {
        List<Long> favoriteIds = new ArrayList<Long>();
        // Skipped when nobody is logged on or there are no cases, which leaves favoriteIds empty
        // so every case is paired with false.
        if (UserSession.getInstance().isLoggedOnAccount() && !cases.isEmpty()) {
            List<Long> caseIds = new ArrayList<Long>();
            for (CaseEntity c : cases) {
                caseIds.add(c.getId());
            }
            // One batch call covers all case ids; only statuses with hasFav set add their case id.
            List<FavCaseStatus> states = service.retrieveFavCaseStatus(
                    UserSession.getInstance().getUser().getUserId(), caseIds, MLApplication.token);
            for (FavCaseStatus state : states) {
                if (state.isHasFav()) {
                    favoriteIds.add(state.getCaseId());
                }
            }
        }
        List<CaseEntityWithFavoriteState> list = new ArrayList<CaseEntityWithFavoriteState>();
        for (CaseEntity c : cases) {
            // The output keeps the order of the input cases; the flag is a linear contains over
            // the favorite ids.
            list.add(new CaseEntityWithFavoriteState(c, favoriteIds.contains(c.getId())));
        }
        return list;
    }

    @Override
    public HttpResponse handleNetException(int code, String message, Bundle bundle) {
        return null;
    }

    @Override
    public int getActionId() {
        return 2037;
    }

    /**
     * cases and list point to the same list object filled in operate.
     */
    public static class SearchCasesResult {
        public List<CaseEntityWithFavoriteState> cases;
        public List<CaseEntityWithFavoriteState> list;
        public boolean hasMore;
    }
}
