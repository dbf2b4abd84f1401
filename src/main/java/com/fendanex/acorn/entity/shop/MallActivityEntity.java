package com.fendanex.acorn.entity.shop;

import com.gardatra.shopfacade.thrift.WFMallActivity;

import java.io.Serializable;

/**
 * One activity of a shopping mall: a banner image that opens its web page.
 */
public class MallActivityEntity implements Serializable {
    private long id;
    private String banner;
    private String url;

    public MallActivityEntity(WFMallActivity activity) {
        this.id = activity.getId();
        this.banner = activity.getBanner();
        this.url = activity.getUrl();
    }

    public long getId() {
        return id;
    }

    public String getBanner() {
        return banner;
    }

    public String getUrl() {
        return url;
    }
}
