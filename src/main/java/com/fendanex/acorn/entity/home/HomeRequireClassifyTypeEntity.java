/*
 * Copies one classify type from thrift: the type value, the user's classify list and the page
 * anchor list, the two lists converted through EntityConverter. The type is stored as the thrift
 * THomeRequreClassifyType object itself, so callers compare against that type directly, and all
 * three fields are fixed after construction.
 */
package com.fendanex.acorn.entity.home;

import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.thrift.THomeRequreClassifyType;
import com.fendanex.acorn.thrift.THomeRequreClassifyTypeEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 一类需求目录（需求 / 图纸）：用户的分类树和页内索引锚点。
 */
public class HomeRequireClassifyTypeEntity implements Serializable {

    private THomeRequreClassifyType classifyType;
    private List<HomeRequireUserClassifyEntity> userClassifyList;
    private List<HomeRequireAnchorEntity> anchorList;

    public HomeRequireClassifyTypeEntity(THomeRequreClassifyTypeEntity type) {
        this.classifyType = type.getClassifyType();
        this.userClassifyList = EntityConverter.THomeRequireUserClassify2Entity(type.getUserClassifyList());
        this.anchorList = EntityConverter.THomeRequireAnchor2Entity(type.getAnchorList());
    }

    public THomeRequreClassifyType getClassifyType() {
        return classifyType;
    }

    public List<HomeRequireUserClassifyEntity> getUserClassifyList() {
        return userClassifyList;
    }

    public List<HomeRequireAnchorEntity> getAnchorList() {
        return anchorList;
    }
}
