/*
 * Fetches one page of decoration cases from the Thrift content facade and wraps each case with its
 * favourite state. operate builds a ListDecoCasesQuery from the constructor fields and the
 * "shared" preferences, then queries cases and marks each case's starting frame for the requested
 * room space. When an account is logged in, it also asks the service for favourite flags. Banners
 * come with every page. Description configs come only when pageNo is 1 or less, and subjects only
 * if setRequestSubject(true) was also called first. After a successful run the apply-read flag is
 * cleared and the query is cached on disk.
 */
package com.fendanex.acorn.action;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.chonwhite.httpoperation.HttpResponse;
import com.chonwhite.httpoperation.operation.thrift.ContentFacadeOperation;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.convert.CaseCache;
import com.fendanex.acorn.convert.DesignerDao;
import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.entity.CaseEntity;
import com.fendanex.acorn.entity.CaseEntityWithFavoriteState;
import com.fendanex.acorn.entity.CaseImageEntity;
import com.fendanex.acorn.entity.ChannelChatGroupBannerResponseEntity;
import com.fendanex.acorn.entity.DescriptionConfigEntity;
import com.fendanex.acorn.entity.DesignerServiceAssistEntity;
import com.fendanex.acorn.entity.SubjectEntity;
import com.fendanex.acorn.entity.count.ViewCountEntity;
import com.fendanex.acorn.page.collection.home.works.HomeWorksRootFragment;
import com.fendanex.acorn.util.ObjectCacheManager;
import com.fendanex.acorn.util.VersionedDataOperator;
import com.fendanex.gardatra.facade.thrift.ContentFacadeService;
import com.fendanex.gardatra.facade.thrift.DecoCaseResult;
import com.fendanex.gardatra.facade.thrift.FavCaseStatus;
import com.fendanex.gardatra.facade.thrift.ListDecoCasesQuery;
import com.fendanex.gardatra.facade.thrift.ListFilter;
import com.fendanex.gardatra.facade.thrift.SubjectList;
import com.fendanex.gardatra.facade.thrift.TChannelChatGroupBannerResponse;
import com.fendanex.gardatra.facade.thrift.WFContentInvalidOperation;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;

public class ActionGetCases extends ContentFacadeOperation {

    /**
     * Sort order whose value string is sent as the query type; it is a separate enum from
     * ActionGetCasesForScreen.SortType although both carry the same three values.
     */
    public static enum SortType {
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

    /**
     * Only the twelve-argument constructor sets this; when true, buildQuery may add a saved beacon
     * shop id to the query.
     */
    private boolean useBeaconShop = false;

    private int roomSpaceTypeId;

    private List<Integer> houseTypeIds;
    private List<Integer> styleIds;

    private SortType sortType;
    private int pageSize;
    private int pageNo;
    private int cityId;
    private DesignerDao designerDao;

    private List<ViewCountEntity> viewCounts;
    private CaseCache caseCache;

    private DesignerServiceAssistEntity designerServiceAssist;
    /**
     * Set through setRequestSubject; subjects are fetched only if this is true and the page is the
     * first.
     */
    private boolean requestSubject;

    /**
     * Shared base for the public constructors; it leaves the id lists, viewCounts,
     * designerServiceAssist and both flags at their defaults for the calling constructor to fill.
     */
    private ActionGetCases(int roomSpaceTypeId,
                           int cityId,
                           SortType sortType,
                           int pageNo,
                           int pageSize,
                           CaseCache caseCache,
                           DesignerDao designerDao) {
        this.roomSpaceTypeId = roomSpaceTypeId;
        this.sortType = sortType;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
        this.caseCache = caseCache;
        this.cityId = cityId;
        this.designerDao = designerDao;
    }

    /**
     * Stores the given lists as they are; a null or empty list adds no house type or style filter.
     * viewCounts and designerServiceAssist stay null with this constructor.
     */
    public ActionGetCases(int roomSpaceTypeId,
                          List<Integer> houseTypeIds,
                          List<Integer> styleIds,
                          int cityId,
                          SortType sortType,
                          int pageNo,
                          int pageSize,
                          CaseCache caseCache,
                          DesignerDao designerDao) {
        this(roomSpaceTypeId, cityId,
                sortType, pageNo, pageSize,
                caseCache,
                designerDao);
        this.houseTypeIds = houseTypeIds;
        this.styleIds = styleIds;

    }


    public ActionGetCases(int roomSpaceTypeId,
                          int houseTypeId,
                          int styleId,
                          int cityId,
                          SortType sortType,
                          int pageNo,
                          int pageSize,
                          CaseCache caseCache,
                          DesignerDao designerDao,
                          List<ViewCountEntity> viewCounts,
                          DesignerServiceAssistEntity designerServiceAssist) {

        this(roomSpaceTypeId, cityId,
                sortType, pageNo, pageSize,
                caseCache,
                designerDao);
        // A positive id becomes a one-element list, while 0 or a negative id gives an empty list
        // that buildQuery leaves out of the filter; for example houseTypeId 0 with styleId 4
        // filters on style 4 only.
        List<Integer> houseTypeIdList = new ArrayList<>();
        if (houseTypeId > 0) {
            houseTypeIdList.add(houseTypeId);
        }

        List<Integer> styleIdList = new ArrayList<>();
        if (styleId > 0) {
            styleIdList.add(styleId);
        }
        houseTypeIds = houseTypeIdList;
        styleIds = styleIdList;

        this.viewCounts = viewCounts;
        this.designerServiceAssist = designerServiceAssist;

    }

    public ActionGetCases(int roomSpaceTypeId,
                          int houseTypeId,
                          int styleId,
                          int cityId,
                          SortType sortType,
                          int pageNo,
                          int pageSize,
                          CaseCache caseCache,
                          DesignerDao designerDao,
                          List<ViewCountEntity> viewCounts,
                          DesignerServiceAssistEntity designerServiceAssist,
                          boolean useBeaconShop) {

        this(roomSpaceTypeId, cityId,
                sortType, pageNo, pageSize,
                caseCache,
                designerDao);
        // Same single-id wrapping as the eleven-argument constructor; the only addition is the
        // useBeaconShop flag.
        List<Integer> houseTypeIdList = new ArrayList<>();
        if (houseTypeId > 0) {
            houseTypeIdList.add(houseTypeId);
        }

        List<Integer> styleIdList = new ArrayList<>();
        if (styleId > 0) {
            styleIdList.add(styleId);
        }
        this.useBeaconShop = useBeaconShop;
        houseTypeIds = houseTypeIdList;
        styleIds = styleIdList;

        this.viewCounts = viewCounts;
        this.designerServiceAssist = designerServiceAssist;

    }

    /**
     * Must be called before the operation runs, since operate reads the flag only while building
     * the result.
     */
    public void setRequestSubject(boolean requestSubject) {
        this.requestSubject = requestSubject;
    }

    @Override
    public int getActionId() {
        return 2001;
    }

    /**
     * Builds the server query from this action's fields, only reading the apply-read flag and the
     * beacon shop values from preferences.
     */
    private ListDecoCasesQuery buildQuery(SharedPreferences sharedPreferences) {

        ListDecoCasesQuery query = new ListDecoCasesQuery();
        boolean applyRead = sharedPreferences.getBoolean("KEY_DECO_APPLY_READ", false);

        // The timestamp defaults to 0 when missing, which gives a huge duration and so no shop id.
        // Example: a value saved 45,000 ms ago passes the 60,000 ms check; one saved 61,000 ms ago
        // does not.
        long beaconShopIdMillis = sharedPreferences.getLong("key_beacon_shop_id_millis", 0);
        long duration = System.currentTimeMillis() - beaconShopIdMillis;
        if (useBeaconShop && duration <= 60 * 1000) { // 保留60s的beaconShopId参数,作为查询条件
            long shopId = sharedPreferences.getLong("key_beacon_shop_id", 0);
            List<Long> list = new ArrayList<>();
            list.add(shopId);
            query.setBeaconShopIds(list);
        }

        query.setApplyRead(applyRead);

        query.setQueryType(sortType.getValue());

        // A city id of 0 or less means no city restriction: area type "all" with city id -1.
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

        // Non-positive room space ids are normalised to -1 in the filter.
        if (roomSpaceTypeId > 0) {
            filter.setRoomSpaceTypeId(roomSpaceTypeId);
        } else {
            filter.setRoomSpaceTypeId(-1);
        }

        if (houseTypeIds != null && !houseTypeIds.isEmpty()) {
            filter.setHouseTypeIds(houseTypeIds);
        }
        if (styleIds != null && !styleIds.isEmpty()) {
            filter.setStyleIds(styleIds);
        }

        query.setFilter(filter);
        return query;
    }

    @Override
    public HttpResponse operate(ContentFacadeService.Iface facadeService, Bundle params) throws WFContentInvalidOperation, TException {

        // The same preferences file is read by buildQuery, and the apply-read flag is written back
        // to it at the end.
        SharedPreferences sharedPreferences = MLApplication.getInstance().
                getSharedPreferences("shared", Context.MODE_PRIVATE);
        ListDecoCasesQuery query = buildQuery(sharedPreferences);

        VersionedDataOperator.operate(viewCounts, facadeService);
        DecoCaseResult resultList = facadeService.findDecoCases(query, MLApplication.token);
        // hasMore only compares the returned count with pageSize: with pageSize 20, a full page of
        // 20 reports more even if none remain, while 19 reports the end.
        boolean hasMore = resultList.getDecoCasesSize() >= pageSize;
        List<CaseEntity> cases = VersionedDataOperator.operate(resultList,

                caseCache, designerDao, facadeService);

        // For each case, records the index of the first frame whose space type equals
        // roomSpaceTypeId as its room-space start page. Example: roomSpaceTypeId 2 and frame types
        // [1, 2, 2] give start page 1, and with no match the start page is left unset. The >= 0
        // check lets id 0 through as well.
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

        // Logged-in path: one batch call returns the favourite flags for all case ids, and each
        // status is matched to its case by id.
        if (UserSession.getInstance().isLoggedOnAccount()) {

            int uid = UserSession.getInstance().getUser().getUserId();
            List<Long> caseIdList = new ArrayList<>();
            for (int i = 0; i < cases.size(); i++) {
                CaseEntity caseEntity = cases.get(i);
                Long caseId = caseEntity.getId();
                caseIdList.add(caseId);
            }
            // The wrapped list follows the order of favCaseStatusList, not the server's case
            // order, and a case with no status entry is not wrapped.
            List<FavCaseStatus> favCaseStatusList = facadeService.retrieveFavCaseStatus(uid, caseIdList, MLApplication.token);
            for (int i = 0; i < favCaseStatusList.size(); i++) {
                FavCaseStatus caseStatus = favCaseStatusList.get(i);
                for (int j = 0; j < cases.size(); j++) {
                    long caseId = cases.get(j).getId();
                    if (caseStatus.getCaseId() == caseId) {
                        // Removing the matched case from cases means a repeated status for the
                        // same id finds no match and cannot wrap that case twice.
                        CaseEntity c = cases.remove(j);
                        boolean hasFav = caseStatus.isHasFav();
                        CaseEntityWithFavoriteState caseEntityWithFavoriteState = new CaseEntityWithFavoriteState(c, hasFav);
                        caseEntitiesWithFavoriteState.add(caseEntityWithFavoriteState);
                        break;
                    }
                }
            }
        } else {
            // Without an account every case is wrapped with favourite false, keeping the server
            // order.
            for (int i = 0; i < cases.size(); i++) {
                CaseEntity c = cases.get(i);
                CaseEntityWithFavoriteState caseEntityWithFavoriteState = new CaseEntityWithFavoriteState(c, false);
                caseEntitiesWithFavoriteState.add(caseEntityWithFavoriteState);
            }
        }

        // Banners are requested with the same query object as the cases, on every page.
        List<TChannelChatGroupBannerResponse> tBanners = facadeService.findDcIndexChannelChatGroupBanner(MLApplication.token, query);

        CasesResult result = new CasesResult();
        result.cases = caseEntitiesWithFavoriteState;
        result.cityId = cityId;
        result.hasMore = hasMore;
        result.banners = EntityConverter.convertToResultList(tBanners, TChannelChatGroupBannerResponse.class, ChannelChatGroupBannerResponseEntity.class);

        // Subjects use the logged-in user's city from the session, not this action's cityId.
        if (pageNo <= 1 && requestSubject) {
            SubjectList v2Result = facadeService.findSubjectsV2((int) UserSession.getInstance().getUser().getUserCityId(), MLApplication.token);
            result.subjects = EntityConverter.SubjectV2toEntity(v2Result);
            result.positions = v2Result.getPositions();

        }
        // Description configs are loaded for the first page only; later pages leave the field
        // null.
        if (pageNo <= 1) {
            result.descriptionConfigs = VersionedDataOperator.operate(facadeService);
        }

        // Cleared only after all service calls above succeed; if any call throws, the flag stays
        // true and is sent again with the next query.
        sharedPreferences.edit().putBoolean("KEY_DECO_APPLY_READ", false).apply();

        // The finished query is saved under the works home screen's cache key after each
        // successful fetch.
        ObjectCacheManager.getInstance().cacheOnDisk(query, HomeWorksRootFragment.queryCacheKey);
        // The CasesResult passed as the third argument carries the wrapped cases and the page
        // extras.
        return new HttpResponse(null, cases, result);
    }


    @Override
    public HttpResponse handleNetException(int statusCode, String errorMessage, Bundle params) {
        return null;
    }

    /**
     * Result bundle for one page. descriptionConfigs stays null unless the first page was
     * requested, and subjects and positions also need requestSubject.
     */
    public static class CasesResult {
        public List<CaseEntityWithFavoriteState> cases;
        public int cityId;
        public boolean hasMore;

        public ArrayList<SubjectEntity> subjects;

        public List<DescriptionConfigEntity> descriptionConfigs;

        public String positions;

        public List<ChannelChatGroupBannerResponseEntity> banners;
    }

}
