/*
 * Holds the service scene attached to a private message. The no-argument constructor plus the
 * setters build one locally. The thrift constructor accepts null, which leaves sceneId at 0 and
 * title null.
 */
package com.fendanex.acorn.entity.service.online;

import com.fendanex.acorn.pm.thrift.TSaleSceneServiseMessageInfo;

import java.io.Serializable;

/**
 * 私信里的服务场景：场景 id、标题。
 */
public class SaleSceneServiseMessageInfoEntity implements Serializable {

    private long sceneId;
    private String title;

    public SaleSceneServiseMessageInfoEntity() {
    }

    public SaleSceneServiseMessageInfoEntity(TSaleSceneServiseMessageInfo info) {
        if (null != info) {
            this.sceneId = info.getSceneId();
            this.title = info.getTitle();
        }
    }

    public long getSceneId() {
        return sceneId;
    }

    public void setSceneId(long sceneId) {
        this.sceneId = sceneId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
