/*
 * A node of the region tree, either a single city or a group of regions, offered as a tag through
 * getId and getName.
 */
package com.fendanex.acorn.entity;

import android.text.TextUtils;

import com.fendanex.acorn.selector.TagEntry;

import java.io.Serializable;
import java.util.List;

/**
 * 地区（城市或城市分组）；分组带下级地区列表。整个列表以对象缓存存盘，故可序列化。
 */
public class RegionEntity implements TagEntry, Serializable {

    private int id;
    private String name;
    private List<RegionEntity> regionEntities;

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<RegionEntity> getRegionEntities() {
        return regionEntities;
    }

    public void setRegionEntities(List<RegionEntity> regionEntities) {
        this.regionEntities = regionEntities;
    }

    /** 分组：带下级地区 */
    public boolean isGroup() {
        // A null child list and an empty one both count as a single region, so a group with no
        // children acts as a leaf.
        return regionEntities != null && !regionEntities.isEmpty();
    }

    /** 占位的空行：没有名字 */
    public boolean isBlank() {
        // TextUtils.isEmpty is true both for a null name and for a zero-length one.
        return TextUtils.isEmpty(name);
    }
}
