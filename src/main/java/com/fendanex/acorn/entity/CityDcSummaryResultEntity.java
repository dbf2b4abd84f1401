/*
 * Copies one city's case count from a search summary into a Serializable value that cannot change
 * after construction, since it has only getters.
 */
package com.fendanex.acorn.entity;

import com.fendanex.gardatra.facade.thrift.CityDcSummaryResult;

import java.io.Serializable;

/**
 * 搜索结果里某城市的案例数。
 */
public class CityDcSummaryResultEntity implements Serializable {

    private long cityId;
    private String cityName;
    private int dcCount;

    /**
     * A null summary throws NullPointerException.
     */
    public CityDcSummaryResultEntity(CityDcSummaryResult s) {
        this.cityId = s.getCityId();
        this.cityName = s.getCityName();
        this.dcCount = s.getDcCount();
    }

    public long getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public int getDcCount() {
        return dcCount;
    }
}
