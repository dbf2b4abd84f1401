/*
 * Copies one anchor of the requirement page index from thrift: the shown name, the classify code
 * it points to and whether it needs a marker. The values are fixed after construction.
 */
package com.fendanex.acorn.entity.home;

import com.fendanex.acorn.thrift.THomeRequireAnchor;

import java.io.Serializable;

/**
 * 需求页侧边索引条的一个锚点：对应一个分类（classifyCode），needTag 表示要显示提示标记。
 */
public class HomeRequireAnchorEntity implements Serializable {

    private String name;
    private String classifyCode;
    private boolean needTag;

    public HomeRequireAnchorEntity(THomeRequireAnchor anchor) {
        this.name = anchor.getName();
        this.classifyCode = anchor.getClassifyCode();
        this.needTag = anchor.isNeedTag();
    }

    public String getName() {
        return name;
    }

    public String getClassifyCode() {
        return classifyCode;
    }

    public boolean isNeedTag() {
        return needTag;
    }
}
