/*
 * Plain holder with getters and setters for one list's saved reading state. It performs no checks,
 * and it is Serializable so that it can be stored as part of History.
 */
package com.fendanex.acorn.cache;

import java.io.Serializable;
import java.util.List;

/**
 * 列表的阅读位置：某一类（category）列表已加载的案例 id、下一页标记、筛选条件、
 * 附带的数据（tag）以及滚动到的位置，随 History 存盘，重开时恢复。
 */
public class ReadHistoryEntry implements Serializable {

    private String category;
    @SuppressWarnings("rawtypes")
    private List ids;
    /**
     * Boxed, so it can hold null, unlike position and top.
     */
    private Integer nextPageToken;
    private Object filterCondition;
    private Object tag;
    private Object lastTag;
    /**
     * Both position and top are 0 when never set.
     */
    private int position;
    private int top;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @SuppressWarnings("rawtypes")
    public List getIds() {
        return ids;
    }

    @SuppressWarnings("rawtypes")
    public void setCollection(List ids) {
        this.ids = ids;
    }

    public Integer getNextPageToken() {
        return nextPageToken;
    }

    public void setNextPageToken(Integer nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    public Object getFilterCondition() {
        return filterCondition;
    }

    public void setFilterCondition(Object filterCondition) {
        this.filterCondition = filterCondition;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getLastTag() {
        return lastTag;
    }

    public void setLastTag(Object lastTag) {
        this.lastTag = lastTag;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int top) {
        this.top = top;
    }
}
