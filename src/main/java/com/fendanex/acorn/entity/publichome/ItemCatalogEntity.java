/*
 * Pairs a catalog name with its list of entries, both passed to the constructor and exposed
 * through plain accessors.
 */
package com.fendanex.acorn.entity.publichome;

import java.util.List;

/**
 * 项目目录实体
 */
public class ItemCatalogEntity implements DisplayDetailEntity{

    private String name;
    /**
     * Typed as Object, so entries of any kind can be mixed in one list.
     */
    private List<Object> userClassifyList;

    public ItemCatalogEntity(List<Object> userClassifyList, String name) {
        this.userClassifyList = userClassifyList;
        this.name = name;
    }

    public List<Object> getUserClassifyList() {
        return userClassifyList;
    }

    public void setUserClassifyList(List<Object> userClassifyList) {
        this.userClassifyList = userClassifyList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
