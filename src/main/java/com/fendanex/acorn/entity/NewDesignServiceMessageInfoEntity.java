/*
 * Maps a design-service entry of a private message from its Thrift form into a Serializable object
 * with getters and setters.
 */
package com.fendanex.acorn.entity;

import com.fendanex.acorn.pm.thrift.TNewDesignServiseMessageInfo;

import java.io.Serializable;

/**
 * 私信里的新设计服务：服务 id、标题、链接。
 */
public class NewDesignServiceMessageInfoEntity implements Serializable {

    private long serviceId;
    private String title;
    private String linkAddress;

    public NewDesignServiceMessageInfoEntity() {
    }

    /**
     * A null info leaves serviceId at 0 and title and linkAddress null, the same as the no-arg
     * constructor.
     */
    public NewDesignServiceMessageInfoEntity(TNewDesignServiseMessageInfo info) {
        if (null != info) {
            // The Thrift getter is spelt getServiseId, and its value lands in serviceId.
            this.serviceId = info.getServiseId();
            this.title = info.getTitle();
            this.linkAddress = info.getLinkAddress();
        }
    }

    public long getServiceId() {
        return serviceId;
    }

    public void setServiceId(long serviceId) {
        this.serviceId = serviceId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinkAddress() {
        return linkAddress;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }
}
