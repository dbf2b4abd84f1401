package com.fendanex.acorn.page.collection.home.filter;

import com.fendanex.acorn.page.city.FrontStubRegionSelectorFragment;

/**
 * The city selector of the home filters (the service and activity pages open it too); the tab roots
 * open no second selector while it is on top.
 */
public class HomeCitySearchTagFragment extends FrontStubRegionSelectorFragment {

    @Override
    public String getUmengPageName() {
        return "城市筛选";
    }
}
