/*
 * Fetches one page of decoration cases filtered by room space, style and house type, and wraps
 * each case with its favourite state. The constructor takes the city from the logged-in user
 * session, fixes the sort order to Default, and creates its own CaseCache and DesignerDao. operate
 * builds the query, then fetches and converts cases and sets each case's room-space start page.
 * For a logged-in account it adds favourite flags, then clears the apply-read flag and caches the
 * query for the work list screen. Unlike ActionGetCases, it fetches no banners, subjects or
 * description configs.
 */
package com.fendanex.acorn.action;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.convert.CaseCache;
import com.fendanex.acorn.convert.DesignerDao;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CaseEntityWithFavoriteState;
import com.fendanex.acorn.entity.CaseImageEntity;
import com.fendanex.acorn.entity.count.ViewCountEntity;
import com.fendanex.acorn.page.collection.home.collection.HomeWorkListFragment;
import com.fendanex.acorn.util.ObjectCacheManager;
import com.fendanex.acorn.util.VersionedDataOperator;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.DecoCaseResult;
import com.fendanex.gardatra.facade.thrift.FavCaseStatus;
import com.fendanex.gardatra.facade.thrift.ListDecoCasesQuery;
import com.fendanex.gardatra.facade.thrift.ListFilter;
import com.fendanex.gardatra.facade.thrift.WFContentInvalidOperation;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

/**
 * 按空间、风格、户型筛选案例列表
 */
public class ActionGetCasesForScreen extends ContentFacadeOperation {

    public enum SortType {
        Hot("hot"),
        New("new"),
        Default("default");

        private String value;

        private SortType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    private int roomSpaceTypeId;
    private int styleId;
    private int houseTypeId;

    private SortType sortType;
    private int pageSize;
    private int pageNo;
    private int cityId;
    private DesignerDao designerDao;

    private List<ViewCountEntity> viewCounts;
    private CaseCache caseCache;

    /**
     * Reads the user's city id once, here, so a city change after construction does not affect
     * this action; UserSession must return a user at this point.
     */
    public ActionGetCasesForScreen(int roomSpaceTypeId,
                                   int styleId,
                                   int houseTypeId,
                                   int pageNo,
                                   int pageSize,
                                   List<ViewCountEntity> viewCounts) {
        this.roomSpaceTypeId = roomSpaceTypeId;
        this.styleId = styleId;
        this.houseTypeId = houseTypeId;
        cityId = (int)UserSession.getInstance().getUser().getUserCityId();
        sortType = SortType.Default;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.viewCounts = viewCounts;
        // Each action creates its own CaseCache and DesignerDao instead of taking them from the
        // caller.
        this.caseCache = new CaseCache();
        this.designerDao = new DesignerDao();
    }

    @Override
    public int getActionId() {
        return 2009;
    }


    @Override
    public HttpResponse operate(ContentFacadeService.Iface facadeService, Bundle params) throws WFContentInvalidOperation, TException {
        ListDecoCasesQuery query = new ListDecoCasesQuery();

        SharedPreferences sharedPreferences = MLApplication.getInstance().
                getSharedPreferences("shared", Context.MODE_PRIVATE);
        // The apply-read flag from preferences is forwarded once and reset to false after a
        // successful fetch.
        boolean applyRead = sharedPreferences.getBoolean("KEY_DECO_APPLY_READ", false);

        query.setApplyRead(applyRead);

        query.setQueryType(sortType.getValue());

        // A city id of 0 or less queries all areas with city id -1.
        if (cityId > 0) {
            query.setAreaType("single");
            query.setCityId(cityId);
        } else {
            query.setAreaType("all");
            query.setCityId(-1);
        }

        query.setPageNo(pageNo);
        query.setPageSize(pageSize);
        ListFilter filter = new ListFilter();

        if (roomSpaceTypeId > 0) {
            filter.setRoomSpaceTypeId(roomSpaceTypeId);
        } else {
            filter.setRoomSpaceTypeId(-1);
        }

        // Each positive id becomes a one-element list, while 0 or below leaves that filter unset.
        // Example: styleId 3 with houseTypeId 0 filters on style 3 only.
        if (styleId > 0) {
            List<Integer> ids = new ArrayList<>();
            ids.add(styleId);
            filter.setStyleIds(ids);
        }

        if (houseTypeId > 0) {
            List<Integer> ids = new ArrayList<>();
            ids.add(houseTypeId);
            filter.setHouseTypeIds(ids);
        }
        query.setFilter(filter);

        VersionedDataOperator.operate(viewCounts, facadeService);
        DecoCaseResult resultList = facadeService.findDecoCases(query, MLApplication.token);
        // A full page counts as having more: with pageSize 10, 10 returned gives true and 9 gives
        // false.
        boolean hasMore = resultList.getDecoCasesSize() >= pageSize;
        List<CaseEntity> cases = VersionedDataOperator.operate(resultList,

                caseCache, designerDao, facadeService);

        // Marks the first frame whose space type matches roomSpaceTypeId; for example, frames [5,
        // 2, 2] with id 2 give start page 1. The >= 0 check lets id 0 through as well.
        if (roomSpaceTypeId >= 0) {
            for (int i = 0; i < cases.size(); i++) {
                CaseEntity caseEntity = cases.get(i);
                List<CaseImageEntity> frames = caseEntity.getFrames();
                if (frames != null && !frames.isEmpty()) {
                    for (int j = 0; j < frames.size(); j++) {
                        CaseImageEntity frame = frames.get(j);
                        if (roomSpaceTypeId == frame.getSpaceTypeId()) {
                            caseEntity.setRoomSpaceStartPage(j);
                            break;
                        }
                    }
                }
            }
        }

        List<CaseEntityWithFavoriteState> caseEntitiesWithFavoriteState = new ArrayList<>();

        if (UserSession.getInstance().isLoggedOnAccount()) {

            int uid = UserSession.getInstance().getUser().getUserId();
            List<Long> caseIdList = new ArrayList<>();
            for (int i = 0; i < cases.size(); i++) {
                CaseEntity caseEntity = cases.get(i);
                Long caseId = caseEntity.getId();
                caseIdList.add(caseId);
            }
            // Each status is matched to a case by id, and matched cases are moved out of cases. So
            // the result follows the status list order, and cases with no status are not included.
            List<FavCaseStatus> favCaseStatusList = facadeService.retrieveFavCaseStatus(uid, caseIdList, MLApplication.token);
            for (int i = 0; i < favCaseStatusList.size(); i++) {
                FavCaseStatus caseStatus = favCaseStatusList.get(i);
                for (int j = 0; j < cases.size(); j++) {
                    long caseId = cases.get(j).getId();
                    if (caseStatus.getCaseId() == caseId) {
                        CaseEntity c = cases.remove(j);
                        boolean hasFav = caseStatus.isHasFav();
                        CaseEntityWithFavoriteState caseEntityWithFavoriteState = new CaseEntityWithFavoriteState(c, hasFav);
                        caseEntitiesWithFavoriteState.add(caseEntityWithFavoriteState);
                        break;
                    }
                }
            }
        } else {
            // When logged out, all cases are wrapped as not favourited, in server order.
            for (int i = 0; i < cases.size(); i++) {
                CaseEntity c = cases.get(i);
                CaseEntityWithFavoriteState caseEntityWithFavoriteState = new CaseEntityWithFavoriteState(c, false);
                caseEntitiesWithFavoriteState.add(caseEntityWithFavoriteState);
            }
        }

        // Runs only when every service call above succeeded; an exception leaves the flag set for
        // the next query.
        sharedPreferences.edit().putBoolean("KEY_DECO_APPLY_READ", false).apply();
        ObjectCacheManager.getInstance().cacheOnDisk(query, HomeWorkListFragment.cacheQueryKey);
        // The response carries the original params, the wrapped list, and hasMore as a Boolean.
        return new HttpResponse(params, caseEntitiesWithFavoriteState, hasMore);
    }

    @Override
    public HttpResponse handleNetException(int statusCode, String errorMessage, Bundle params) {
        return null;
    }

}
