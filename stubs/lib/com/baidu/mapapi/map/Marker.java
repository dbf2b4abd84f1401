// Stand-in for the Baidu map SDK (com.baidu.mapapi, which no registry serves): a marker.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    LatLng position;
    BitmapDescriptor icon;

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }
}
