/*
 * Plain mutable record of one item view: the viewed object's id, its ViewType and a millisecond
 * timestamp. It has only the default constructor, so callers fill every field through the setters.
 */
package com.fendanex.acorn.entity.count;

import com.fendanex.gardatra.facade.thrift.ViewType;

import java.io.Serializable;

/**
 * 列表里一次曝光：哪个对象（id + 类型）在何时（毫秒）出现在屏幕上。攒够后上传，未上传的存盘。
 */
public class ViewCountEntity implements Serializable {

    private long id;
    private ViewType viewType;
    private long timeMills;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public ViewType getViewType() {
        return viewType;
    }

    public void setViewType(ViewType viewType) {
        this.viewType = viewType;
    }

    public long getTimeMills() {
        return timeMills;
    }

    public void setTimeMills(long timeMills) {
        this.timeMills = timeMills;
    }
}
