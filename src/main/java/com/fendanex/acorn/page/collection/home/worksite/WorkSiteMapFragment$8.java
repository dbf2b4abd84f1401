package com.fendanex.acorn.page.collection.home.worksite;

import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.fendanex.acorn.MLApplication;
import com.fendanex.acorn.entity.CityEntity;
import com.fendanex.acorn.event.UserEventKeyType;
import com.fendanex.acorn.event.UserEventTracker;
import com.fendanex.acorn.event.UserEventType;
import com.fendanex.acorn.page.city.FrontStubRegionSelectorFragment;

/**
 * 选择城市后重新请求数据
 */
final class WorkSiteMapFragment$8 implements FrontStubRegionSelectorFragment.SelectCityListener {
    private WorkSiteMapFragment fragment;

    WorkSiteMapFragment$8(WorkSiteMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelectCity(CityEntity city, String streetAddress) {
        // The fields are written into the existing cityEntity, so the object handed to initData
        // changes too.
        fragment.cityEntity.setAddress(city.getAddress());
        fragment.cityEntity.setPositions(city.getPositions());
        fragment.cityEntity.setId(city.getId());
        fragment.cityEntity.setName(city.getName());
        // With a street address but no positions, only the city fields and tracking are updated.
        if (streetAddress != null) {
            if (fragment.cityEntity.getPositions() != null) {
                // positions[0] is the latitude and positions[1] is the longitude.
                fragment.latitude = fragment.cityEntity.getPositions()[0];
                fragment.longitude = fragment.cityEntity.getPositions()[1];
                fragment.addressText.setText(city.getName() + "-" + streetAddress);
                fragment.showCenterMarker();
                fragment.requestWorkSites();
                fragment.adapter.setNeedDistance(true);
            }
        } else {
            fragment.addressText.setText(city.getName());
            fragment.geoCoder.geocode(new GeoCodeOption().city(fragment.cityEntity.getName())
                    .address(fragment.cityEntity.getName()));
            fragment.adapter.setNeedDistance(false);
        }
        UserEventTracker.trace(MLApplication.token, UserEventType.work_site_city_select
                , UserEventKeyType.from.toString(), fragment.getUmengPageName(), fragment.cityEntity.getId());
    }

    @Override
    public final Object setLastChoice() {
        // The current city counts as the last choice only while the label shows no street address,
        // which means no "-".
        if (!fragment.addressText.getText().toString().contains("-")) {
            return fragment.cityEntity;
        }
        return null;
    }
}
