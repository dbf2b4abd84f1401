/*
 * Holds a sale unit with a raw tag-metadata JSON string and a list of tag groups on top of what
 * SaleUnitEntity keeps. The thrift constructor passes the embedded sale unit to the parent and
 * copies only the JSON string; it does not build tagGroups from it, so tagGroups stays null until
 * setTagGroups is called.
 */
package com.fendanex.acorn.entity;

import com.fendanex.acorn.thrift.TConstructServise;

import java.util.List;

public class ConstructServiceSaleUnitEntity extends SaleUnitEntity {
    /**
     * [TAGS,TAGS,TAGS,...]
     * (可选)例如：[{id:"标签id",
     * name:"标签名",
     * value:"标签值(YES/NO)"},
     * {id:"标签id",
     * name:"标签名",
     * value:"标签值(YES/NO)"},
     * {id:"标签id",
     * name:"标签名",
     * value:"标签值(YES/NO)"}...]
     */
    private String tagMetaJson;


    /**
     * 标签组
     */
    private List<SaleUnitTagGroupEntity> tagGroups;

    /**
     * Runs the parent's no-argument constructor and leaves tagMetaJson and tagGroups null.
     */
    public ConstructServiceSaleUnitEntity() {

    }

    /**
     * The sale unit from constructServise goes to the parent constructor first, so a null
     * constructServise throws NullPointerException before any field is set.
     */
    public ConstructServiceSaleUnitEntity(TConstructServise constructServise) {
        super(constructServise.getSaleUnit());
        this.tagMetaJson = constructServise.getTagMetaJson();
    }

    public String getTagMetaJson() {
        return tagMetaJson;
    }

    public void setTagMetaJson(String tagMetaJson) {
        this.tagMetaJson = tagMetaJson;
    }


    /**
     * Returns null unless setTagGroups was called, since neither constructor fills it.
     */
    public List<SaleUnitTagGroupEntity> getTagGroups() {
        return tagGroups;
    }

    public void setTagGroups(List<SaleUnitTagGroupEntity> tagGroups) {
        this.tagGroups = tagGroups;
    }
}
