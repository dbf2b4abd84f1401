/*
 * Holds a home requirement id and title copied from the Thrift THomeRequireMessageInfo.
 */
package com.fendanex.acorn.entity.home;

import com.fendanex.acorn.pm.thrift.THomeRequireMessageInfo;

import java.io.Serializable;

public class HomeRequireMessageInfoEntity implements Serializable {
    private long homeRequireId;
    private String title;

    public HomeRequireMessageInfoEntity() {}

    /**
     * Reads from messageInfo without a null check, so the argument must be non-null.
     */
    public HomeRequireMessageInfoEntity(THomeRequireMessageInfo messageInfo) {
        this.homeRequireId = messageInfo.getHomeRequireId();
        this.title = messageInfo.getTitle();
    }

    public long getHomeRequireId() {
        return homeRequireId;
    }

    public void setHomeRequireId(long homeRequireId) {
        this.homeRequireId = homeRequireId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
