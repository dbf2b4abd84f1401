/*
 * Holds one ad or column as an ORMLite row of ad_info, either read back from the table or copied
 * field by field from a server AdInfo. adId is the table key as the server gives it, not
 * generated, so saving the same ad again hits the same row. The class is Serializable, so it can
 * ride in BrowserHistoryEntity's data field.
 */
package com.fendanex.acorn.entity;

import com.fendanex.gardatra.facade.thrift.AdInfo;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 广告/专栏（本地表 ad_info）。clickType 决定点击后打开什么；containerType 是 ContainerType 的值。
 */
@DatabaseTable(tableName = "ad_info")
public class AdInfoEntity implements Serializable {

    @DatabaseField(columnName = "adId", id = true)
    private long adId;
    @DatabaseField(columnName = "title")
    private String title;
    @DatabaseField(columnName = "desc")
    private String desc;
    @DatabaseField(columnName = "imgUrl")
    private String imgUrl;
    @DatabaseField(columnName = "logUrl")
    private String logUrl;
    @DatabaseField(columnName = "clickType")
    private int clickType;
    @DatabaseField(columnName = "clickUrl")
    private String clickUrl;
    /**
     * startTime and endTime are copied unchanged from the server as longs, with no unit conversion
     * here.
     */
    @DatabaseField(columnName = "startTime")
    private long startTime;
    @DatabaseField(columnName = "endTime")
    private long endTime;
    @DatabaseField(columnName = "containerType")
    private int containerType;
    @DatabaseField(columnName = "shareUrl")
    private String shareUrl;

    /**
     * ORMLite builds rows through this no-argument constructor.
     */
    public AdInfoEntity() {
    }

    /**
     * Expects a non-null AdInfo; every field except containerType is copied as is.
     */
    public AdInfoEntity(AdInfo adInfo) {
        this.adId = adInfo.getAdId();
        this.title = adInfo.getTitle();
        this.desc = adInfo.getDesc();
        this.imgUrl = adInfo.getImgUrl();
        this.logUrl = adInfo.getLogUrl();
        this.clickType = adInfo.getClickType();
        this.clickUrl = adInfo.getClickUrl();
        this.startTime = adInfo.getStartTime();
        this.endTime = adInfo.getEndTime();
        // The server object holds the container type as an object with getValue(); its number is
        // stored, or 0 when the server sent none.
        this.containerType = adInfo.getContainerType() != null ? adInfo.getContainerType().getValue() : 0;
        this.shareUrl = adInfo.getShareUrl();
    }

    public long getAdId() {
        return adId;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLogUrl() {
        return logUrl;
    }

    public int getClickType() {
        return clickType;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getContainerType() {
        return containerType;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
