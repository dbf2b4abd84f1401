/*
 * Declares the calls a works-filter screen accepts: the three selected tags (style, space, house
 * type), loading and pull-to-refresh state, a filter popup of a given type with the current tags,
 * the designer banner, and case, category and failure results from requests. It holds no state of
 * its own, so each implementing screen decides how each call is shown.
 */
package com.fendanex.acorn.page.collection.home.works.filter;

import android.os.Bundle;

import com.fendanex.acorn.action.ActionGetCases;
import com.fendanex.acorn.entity.ChannelChatGroupBannerEntity;
import com.fendanex.acorn.entity.HomeSelectionType;
import com.fendanex.acorn.entity.shop.ShopCategoryEntity;
import com.fendanex.acorn.selector.TagEntry;

import java.util.List;

/**
 * 选择作品的UI
 */
public interface HomeWorksFilterView {

    /**
     * 设置HomeSelection 的内容信息
     */
    public void setHomeSelection(TagEntry selectedStyle, TagEntry selectedSpace, TagEntry selectedHouseType);

    /**
     * Updates only the style tag, unlike setHomeSelection, which takes all three tags at once.
     */
    public void setCategoryStyle(TagEntry selectedStyle);

    /**
     * Updates only the space tag.
     */
    public void setRoomSpace(TagEntry selectedSpace);

    /**
     * Updates only the house-type tag.
     */
    public void setHouseType(TagEntry selectedHouseType);

    /**
     * 显示加载中
     */
    public void showLoading();

    /**
     * 隐藏加载中
     */
    public void hideLoading();

    /**
     * 在pulldownrefresh中，下拉刷新数据后，调用这个方法
     */
    public void refreshComplete();

    /**
     * 显示PopWindow 窗口
     *
     * @param filterType 要显示的PopupWindow类型
     */
    public void showPupopWindow(final HomeSelectionType filterType, final TagEntry style,
                                final TagEntry space, final TagEntry type);

    /**
     * 处理设计师的banner
     */
    public void handleDesignerBanner(ChannelChatGroupBannerEntity data);

    /**
     * 处理加载失败的事件
     */
    public void onNotOkay(long tag, Bundle data, int errorCode, String errorMsg);

    /**
     * 处理刷新
     */
    public void onResultRefreshCases(final ActionGetCases.CasesResult result);

    /**
     * 处理加载更多
     */
    public void onResultAddCases(final ActionGetCases.CasesResult result);

    /**
     * 处理获取首页作品筛选页的categoryList
     */
    public void onResultShopCategory(List<ShopCategoryEntity> result);

}
