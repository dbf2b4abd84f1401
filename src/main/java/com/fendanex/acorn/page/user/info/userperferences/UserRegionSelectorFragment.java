/*
 * Adds, when asked, a location row above the city list of the shared region selector. The row goes
 * into the list's parent rather than being a list header, so it stays fixed above the list and
 * starts with a placeholder. LocationUtil then fills it with the located city and street address,
 * or with the failure message. The row only becomes tappable once a location has arrived: a tap
 * then passes the city and address to regionCallback and closes the selector.
 */
package com.fendanex.acorn.page.user.info.userperferences;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendanex.acorn.R;
import com.fendanex.acorn.entity.CityEntity;
import com.fendanex.acorn.page.city.FrontStubRegionSelectorFragment;
import com.fendanex.acorn.util.LocationUtil;

/**
 * The city selector of the user's preferences (the city the city-wide and activity tabs show).
 * With the GPS header, a row above the cities offers the device's position: once located, tapping
 * it picks the located city with the street address and position (latitude, longitude).
 */
public class UserRegionSelectorFragment extends FrontStubRegionSelectorFragment {
    private boolean needGPSHeader;

    public void setNeedGPSHeader(boolean needGPSHeader) {
        this.needGPSHeader = needGPSHeader;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flag is read only here, so setNeedGPSHeader must be called before this runs; setting
        // it later has no effect.
        if (!needGPSHeader) {
            return;
        }
        ViewGroup parent = (ViewGroup) listView.getParent();
        View header = LayoutInflater.from(getActivity()).inflate(R.layout.ui_item_region, parent, false);
        final TextView text = (TextView) header.findViewById(R.id.text_region);
        text.setText("定位中…");
        // Using the list's own index places the row directly before the list in its parent.
        parent.addView(header, parent.indexOfChild(listView));
        LocationUtil.getInstance().location(new LocationUtil.LocationListenerAdapter<TextView>(text) {
            @Override
            public void onReceiveLocation(final CityEntity cityEntity, final String address) {
                // Results that arrive after the outer context check fails are dropped without
                // touching the row.
                if (!checkOuterContext()) {
                    return;
                }
                text.setText("当前位置：" + cityEntity.getName() + "-" + address);
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // regionCallback may be unset; the selector still closes.
                        if (regionCallback != null) {
                            regionCallback.onSelectCity(cityEntity, address);
                        }
                        back();
                    }
                });
            }

            @Override
            public void onLocationFailed(String msg) {
                if (checkOuterContext()) {
                    text.setText(msg);
                }
            }
        }, LocationUtil.LocationListenerType.TYPE_SEARCH_COORDINATE, LocationUtil.COORDINATE_TYPE_GCJ);
    }

    @Override
    public String getUmengPageName() {
        return "城市偏好";
    }
}
