/*
 * Holds one district's id and name, copied from a server TBasicRegionV2 or set through the setters
 * after the no-argument constructor; it is Serializable so it can be passed whole.
 */
package com.fendanex.acorn.entity;

import com.dorvolio.gardatra.userfacade.thrift.TBasicRegionV2;

import java.io.Serializable;

/**
 * A region (district) of a city, as FindRegionsByCityAction loads them.
 */
public class BasicRegionEntity implements Serializable {
    private long id;
    private String regionName;

    public BasicRegionEntity() {
    }

    /**
     * Expects a non-null region.
     */
    public BasicRegionEntity(TBasicRegionV2 region) {
        this.id = region.getId();
        this.regionName = region.getRegionName();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }
}
