/*
 * Copies a home requirement's id, name and unread flag out of its thrift record. Only the unread
 * flag can change afterwards, through setUnReaded, so the unread mark can be set or cleared
 * locally without a new record.
 */
package com.fendanex.acorn.entity.home;

import com.fendanex.acorn.thrift.THomeRequire;

import java.io.Serializable;

/**
 * 用户参与的一个装修需求（我的家）；unReaded 表示有未读消息。
 */
public class HomeRequireEntity implements Serializable {

    private long requireId;
    private String name;
    private boolean unReaded;

    public HomeRequireEntity(THomeRequire require) {
        this.requireId = require.getRequireId();
        this.name = require.getName();
        this.unReaded = require.isUnReaded();
    }

    public long getRequireId() {
        return requireId;
    }

    public String getName() {
        return name;
    }

    public boolean isUnReaded() {
        return unReaded;
    }

    public void setUnReaded(boolean unReaded) {
        this.unReaded = unReaded;
    }
}
