package com.fendanex.acorn.entity.shop;

/**
 * The first row of a region's mall list, standing for the whole region ("所有" + region name).
 * Its id is the mall id it posts: 0, no single mall.
 */
public class HeadEntity {
    private long id;
    private String name;
    private long regionId;

    public HeadEntity(long id, String name, long regionId) {
        this.id = id;
        this.name = name;
        this.regionId = regionId;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getRegionId() {
        return regionId;
    }
}
