/*
 * Copies a designer id and its version string out of a thrift TDesignerIdAndVersion into a
 * serializable pair; both fields are set once in the constructor and only read afterwards.
 */
package com.fendanex.acorn.entity.construction;

import com.fendanex.gardatra.facade.thrift.TDesignerIdAndVersion;

import java.io.Serializable;

/**
 * 设计师 id 与其数据版本，用于判断本地设计师是否需要更新。
 */
public class DesignerIdAndVersion implements Serializable {

    private long designerId;
    private String version;

    public DesignerIdAndVersion(TDesignerIdAndVersion s) {
        this.designerId = s.getDesignerId();
        this.version = s.getVersion();
    }

    public long getDesignerId() {
        return designerId;
    }

    public String getVersion() {
        return version;
    }
}
