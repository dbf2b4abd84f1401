/*
 * Declares what the works screen asks of its presenter: keeping the chosen city and room filters,
 * fetching the first or next page of works, reporting the current filter for analytics, replaying
 * or saving the filter selection, and fetching designer banners and shop categories.
 * HomeWorksPresenter implements it.
 */
package com.fendanex.acorn.page.collection.home.works.contract;

import com.fendanex.acorn.entity.ChannelChatGroupBannerEntity;
import com.fendanex.acorn.entity.CityEntity;
import com.fendanex.acorn.entity.HomeSelectionType;
import com.fendanex.acorn.entity.count.ViewCountEntity;
import com.fendanex.acorn.entity.tag.SearchTagCompoundEntity;
import com.fendanex.acorn.selector.TagEntry;
import com.fendanex.gardatra.facade.thrift.TGetChannelChatGroupBannerTypeReq;

import java.util.List;
import java.util.Map;

public interface HomeWorksView {
    void setCity(CityEntity newCity);

    CityEntity getCity();

    /**
     * The given list is kept and handed to the case request, replacing any list passed earlier.
     */
    void requestWorkList(List<ViewCountEntity> viewCounts);

    void requestNextWorkList(List<ViewCountEntity> viewCounts);

    void setHouseType(TagEntry entry);

    void setRoomSpace(TagEntry entry);

    void setCategoryStyle(TagEntry entry);

    void trace();

    /**
     * In the presenter this saves the current selection before pushing it to the screen, while
     * initFirstHomeSelection only pushes it.
     */
    void initHomeSelection();

    void initFirstHomeSelection();

    void showPupopWindow(HomeSelectionType type);

    SearchTagCompoundEntity getSearchTagCompoundEntity();

    Map<Long, ChannelChatGroupBannerEntity> getBannerMap();

    /**
     * A result arrives asynchronously, not as a return value.
     */
    void findDesignerChannelChatGroupBanner(TGetChannelChatGroupBannerTypeReq req);

    //获取商品
    void requestShopCategory();
}
