// Stand-in for the Baidu location SDK (com.baidu.location, which no registry serves): one location result.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeCacheLocation = 65;

    private int locType = TypeCriteriaException;
    private double latitude;
    private double longitude;
    private String city;
    private String addrStr;

    public BDLocation() {
    }

    /** A network fix (the stand-in's LocationClient gives it from its settings). */
    BDLocation(double latitude, double longitude, String city, String addrStr) {
        locType = TypeNetWorkLocation;
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.addrStr = addrStr;
    }

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
