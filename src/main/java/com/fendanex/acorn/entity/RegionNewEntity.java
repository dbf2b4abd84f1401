package com.fendanex.acorn.entity;

import com.dorvolio.gardatra.userfacade.thrift.TBasicRegion;

import java.io.Serializable;

/**
 * A region of the region tree (province, city, district by level), as FindRegionsByParentAction
 * loads the children of one parent.
 */
public class RegionNewEntity implements Serializable {
    private long id;
    private String regionName;
    private int level;
    private long parentId;

    public RegionNewEntity(TBasicRegion region) {
        this.id = region.getId();
        this.regionName = region.getRegionName();
        this.level = region.getLevel();
        this.parentId = region.getParentId();
    }

    public long getId() {
        return id;
    }

    public String getRegionName() {
        return regionName;
    }

    public int getLevel() {
        return level;
    }

    public long getParentId() {
        return parentId;
    }
}
