package com.fendanex.acorn.util;

import com.baidu.mapapi.model.LatLng;

/**
 * Coordinates for the Baidu map app: the server's (GCJ-02) coordinates converted to BD-09.
 */
public class BaiduMapUtil {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    public static LatLng convertCoordinate(LatLng gcj) {
        double x = gcj.longitude;
        double y = gcj.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }
}
