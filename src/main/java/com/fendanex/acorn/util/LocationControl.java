package com.fendanex.acorn.util;

import com.fendanex.acorn.entity.CityEntity;

/**
 * One coordinate fix through LocationUtil: setting the listener asks for the location, and the
 * listener gets the coordinates when they arrive (nothing when locating fails).
 */
public class LocationControl {

    public interface LocationListener {
        void onSuccess(double latitude, double longitude);
    }

    public void setLocationListener(final LocationListener listener) {
        LocationUtil.getInstance().location(new LocationUtil.OnReceiveLocationListener() {
            @Override
            public void onReceiveLocation(CityEntity cityEntity, String address) {
            }

            @Override
            public void onReceiveCoordinate(double latitude, double longitude) {
                if (listener != null) {
                    listener.onSuccess(latitude, longitude);
                }
            }

            @Override
            public void onLocationFailed(String msg) {
            }
        }, LocationUtil.LocationListenerType.TYPE_SEARCH_COORDINATE, LocationUtil.COORDINATE_TYPE_GCJ);
    }
}
