/*
 * Holds the works list's filter state and turns it into paged case requests, routing each response
 * back to the screen by request id. The filter tags are restored from saved storage at
 * construction, or start from the user's city, then change through the setters. Requests go out
 * through DataLoader.doRequest with a Bundle of extras that handleResult reads back to tell a
 * refresh from a next page, or to key a banner by designer. handleNotOkay and handleError stop the
 * refresh indicator for case requests only.
 */
package com.fendanex.acorn.page.collection.home.works.contract.presenter;

import android.os.Bundle;

import com.chonwhite.httpoperation.HttpCallback;
import com.chonwhite.httpoperation.HttpResponse;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.action.ActionGetCases;
import com.fendanex.acorn.action.ChannelChatGroupBannerAction;
import com.fendanex.acorn.action.shop.ActionGetShopCategory;
import com.fendanex.acorn.cache.UserSession;
import com.fendanex.acorn.convert.CaseCache;
import com.fendanex.acorn.convert.DesignerDao;
import com.fendanex.acorn.entity.ChannelChatGroupBannerEntity;
import com.fendanex.acorn.entity.CityEntity;
import com.fendanex.acorn.entity.HomeSelectionType;
import com.fendanex.acorn.entity.UserEntity;
import com.fendanex.acorn.entity.count.ViewCountEntity;
import com.fendanex.acorn.entity.tag.SearchTagCompoundEntity;
import com.fendanex.acorn.event.sensor.UserEventSensorTrace;
import com.fendanex.acorn.event.sensor.UserEventSensorType;
import com.fendanex.acorn.page.collection.home.works.contract.HomeWorksView;
import com.fendanex.acorn.page.collection.home.works.filter.HomeWorksFilterView;
import com.fendanex.acorn.page.user.DataLoader;
import com.fendanex.acorn.selector.TagEntry;
import com.fendanex.acorn.util.SaveObjectUtils;
import com.fendanex.gardatra.facade.thrift.TGetChannelChatGroupBannerTypeReq;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeWorksPresenter extends DataLoader implements HomeWorksView {
    private CaseCache listHelper;
    private DesignerDao casesHelper;
    private HomeWorksFilterView fragmentView;
    /**
     * 1-based page number; reset on refresh, raised before a next-page request and stepped back by
     * undoNextPage.
     */
    private int page = 1;
    private CityEntity city;
    private SearchTagCompoundEntity searchTags;
    /**
     * Whatever list the view last supplied; passed into every case request.
     */
    private List<ViewCountEntity> workList;
    /**
     * Designer user id to banner; only banners with a positive id are stored.
     */
    private Map<Long, ChannelChatGroupBannerEntity> bannerMap;


    public HomeWorksPresenter(HttpCallback activity, HomeWorksFilterView fragmentView) {
        super(activity);
        this.fragmentView = fragmentView;
        bannerMap = new HashMap<>();
        listHelper = new CaseCache();
        casesHelper = new DesignerDao();
        // The session must already hold a user, or reading its city throws a NullPointerException.
        UserEntity entity = UserSession.getInstance().getUser();
        city = new CityEntity(entity.getUserCityId(), entity.getUserCityName());
        // A saved selection, including its city, wins over the user's city; otherwise the filter
        // starts with only the city set.
        searchTags = (SearchTagCompoundEntity) SaveObjectUtils.getObject(MLApplication.getInstance(), "SearchTagCompoundEntity");
        if (searchTags == null) {
            searchTags = new SearchTagCompoundEntity(null, city, null, null);
        }
    }

    @Override
    public int getId2DB() {
        return 0;
    }

    @Override
    public int getId2Net() {
        // Matches the 2001 checks in the response handlers, which single out case-list responses.
        return 2001;
    }

    @Override
    public void getDataFromDb() {

    }

    /**
     * Unset tags become id 0, and so does a missing city. For example, with only a style tag of id
     * 5 on page 3, the request carries 0, 0, 5, the city id, page 3 and 20 items per page.
     */
    private void loadCases(boolean refresh) {
        Bundle bundle = new Bundle();
        // The flag rides in the bundle so handleResult knows whether to replace or append.
        bundle.putBoolean("refresh", refresh);
        TagEntry roomSpaceTagEntity = searchTags.getLastRoomSpace();
        TagEntry roomAreaTagEntity = searchTags.getLastRoomArea();
        TagEntry styleTagEntity = searchTags.getLastStyle();

        int roomSpace = roomSpaceTagEntity == null ? 0 : roomSpaceTagEntity.getId();
        int roomArea = roomAreaTagEntity == null ? 0 : roomAreaTagEntity.getId();
        int style = styleTagEntity == null ? 0 : styleTagEntity.getId();
        int cityId = searchTags.getCityEntity() == null ? 0 : searchTags.getCityEntity().getId();
        int pageSize = 20;
        // The house-type tag is stored as the room area and is sent as the second filter argument.
        ActionGetCases action = new ActionGetCases(roomSpace, roomArea, style, cityId, ActionGetCases.SortType.Default, page, pageSize, listHelper, casesHelper, workList, null, refresh);
        action.setRequestSubject(true);
        doRequest(action, bundle);
    }

    @Override
    public void getDataFromNet() {
        page = 1;
        loadCases(true);
    }

    @Override
    public void getNextDataFromNet() {
        // Raised before sending, so a failed next page must be undone through undoNextPage to
        // avoid skipping a page.
        page++;
        loadCases(false);
    }

    @Override
    protected void handleNotOkay(long id, Bundle data, int errorCode, String errorMessage) {
        super.handleNotOkay(id, data, errorCode, errorMessage);
        // Only case requests stop the refresh indicator; other request ids are left to the base
        // class.
        if (id == 2001L) {
            fragmentView.refreshComplete();
        }
    }

    @Override
    protected void handleError(long id, Bundle data, Exception error) {
        super.handleError(id, data, error);
        // A network failure of a case request stops the indicator too.
        if (id == 2001L) {
            fragmentView.refreshComplete();
        }
    }

    @Override
    protected void undoNextPage() {
        page--;
    }

    @Override
    protected void handleResult(long id, Bundle data, HttpResponse response) {
        super.handleResult(id, data, response);
        if(id == 6000L){
            fragmentView.onResultShopCategory(response.list);
        }else if (id == 2001L) {
            fragmentView.hideLoading();
            // Set by loadCases: true comes from getDataFromNet and false from getNextDataFromNet.
            boolean refresh = data.getBoolean("refresh");
            ActionGetCases.CasesResult result = (ActionGetCases.CasesResult) response.result;
            if (refresh) {
                fragmentView.onResultRefreshCases(result);
            } else {
                fragmentView.onResultAddCases(result);
            }
        } else if (id == 6005L) {//获取需要链接的群聊主推
            long designerUserId = data.getLong("key_user_id");
            ChannelChatGroupBannerEntity entity = (ChannelChatGroupBannerEntity) response.result;
            // Banners with a non-positive id are dropped without telling the view; a later banner
            // for the same designer replaces the stored one.
            if (entity.getBannerId() > 0) {
                bannerMap.put(designerUserId, entity);
                fragmentView.handleDesignerBanner(entity);
            }
        }
    }

    @Override
    public Map<Long, ChannelChatGroupBannerEntity> getBannerMap() {
        return bannerMap;
    }

    @Override
    public void requestShopCategory() {
        // Uses the presenter's city, which can differ from a restored searchTags city until
        // setCity is called.
        doRequest(new ActionGetShopCategory(city.getId()));
    }

    @Override
    public void setCity(CityEntity newCity) {
        // Updates both copies so later requests and the trace see the same city.
        this.city = newCity;
        searchTags.setCityEntity(city);
    }

    @Override
    public CityEntity getCity() {
        return city;
    }

    @Override
    public void requestWorkList(List<ViewCountEntity> viewCounts) {
        this.workList = viewCounts;
        getDataFromNet();
    }

    @Override
    public void requestNextWorkList(List<ViewCountEntity> viewCounts) {
        this.workList = viewCounts;
        getNextDataFromNet();
    }

    @Override
    public void setHouseType(TagEntry entry) {
        // House type is kept in the room-area slot, so trace and loadCases read it back from
        // there.
        searchTags.setLastRoomArea(entry);
    }

    @Override
    public void setRoomSpace(TagEntry entry) {
        searchTags.setLastRoomSpace(entry);
    }

    @Override
    public void setCategoryStyle(TagEntry entry) {
        searchTags.setLastStyle(entry);
    }

    @Override
    public void trace() {
        TagEntry cityTag = searchTags.getCityEntity();
        // Unset city and filter tags are reported with fixed fallback labels instead of being left
        // null.
        String cityName = (cityTag == null) ? "全国" : cityTag.getName();
        TagEntry houseTag = searchTags.getLastRoomArea();
        TagEntry sizeTag = searchTags.getLastRoomSpace();
        TagEntry styleTag = searchTags.getLastStyle();
        String houseName = houseTag == null ? "全部" : houseTag.getName();
        String sizeName = sizeTag == null ? "全部" : sizeTag.getName();
        String styleName = styleTag == null ? "全部" : styleTag.getName();
        UserEventSensorTrace.getInstance().trace(UserEventSensorType.ViewDCList, cityName, houseName, sizeName, styleName);
    }

    @Override
    public void initHomeSelection() {
        try {
            // A failed save is only printed, and the view is still updated afterwards.
            SaveObjectUtils.saveObject(MLApplication.getInstance(), "SearchTagCompoundEntity", searchTags);
        } catch (Exception e) {
            e.printStackTrace();
        }
        TagEntry lastRoomArea = searchTags.getLastRoomArea();
        TagEntry lastRoomSpace = searchTags.getLastRoomSpace();
        TagEntry lastStyle = searchTags.getLastStyle();
        fragmentView.setHomeSelection(lastRoomArea, lastRoomSpace, lastStyle);
    }

    @Override
    public void initFirstHomeSelection() {
        TagEntry lastRoomArea = searchTags.getLastRoomArea();
        TagEntry lastRoomSpace = searchTags.getLastRoomSpace();
        TagEntry lastStyle = searchTags.getLastStyle();
        fragmentView.setHomeSelection(lastRoomArea, lastRoomSpace, lastStyle);
    }

    @Override
    public void showPupopWindow(HomeSelectionType type) {
        // Passes all three current tags, whichever popup type is opened, so the popup can show the
        // full selection.
        fragmentView.showPupopWindow(type, searchTags.getLastRoomArea(), searchTags.getLastRoomSpace(), searchTags.getLastStyle());
    }

    @Override
    public SearchTagCompoundEntity getSearchTagCompoundEntity() {
        return searchTags;
    }

    @Override
    public void findDesignerChannelChatGroupBanner(TGetChannelChatGroupBannerTypeReq req) {
        Bundle bundle = new Bundle();
        // Keeps the designer id so handleResult can store the banner under it.
        bundle.putLong("key_user_id", req.getDesignerUserId());
        doRequest(new ChannelChatGroupBannerAction(req), bundle);
    }
}
