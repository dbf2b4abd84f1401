/*
 * Copies four fields of a search DesignerResult, keyed by store id, into a serializable, read-only
 * result row.
 */
package com.fendanex.acorn.entity;

import com.fendanex.gardatra.facade.thrift.DesignerResult;

import java.io.Serializable;

/**
 * 设计师搜索结果。
 */
public class SearchDesignerEntity implements Serializable {

    private long storeId;
    private String title;
    private String storeLogoUrl;
    private String city;

    /**
     * Reads only the store id, title, logo and city, so any other result field is dropped; s must
     * not be null.
     */
    public SearchDesignerEntity(DesignerResult s) {
        this.storeId = s.getStoreId();
        this.title = s.getTitle();
        this.storeLogoUrl = s.getStoreLogoUrl();
        this.city = s.getCity();
    }

    public long getStoreId() {
        return storeId;
    }

    public String getTitle() {
        return title;
    }

    public String getStoreLogoUrl() {
        return storeLogoUrl;
    }

    public String getCity() {
        return city;
    }
}
