/*
 * Copies one drawing entry, its title, text and creation time as a long, from the thrift
 * THomeDrawingEntry; the fields are set only in the constructor.
 */
package com.fendanex.acorn.entity.home;

import com.fendanex.acorn.thrift.THomeDrawingEntry;

import java.io.Serializable;

/**
 * 图纸分类下的一条记录（标题、说明、上传时间）。
 */
public class HomeDrawingEntry implements Serializable {

    private String title;
    private String content;
    private long createTime;

    public HomeDrawingEntry(THomeDrawingEntry entry) {
        this.title = entry.getTitle();
        this.content = entry.getContent();
        this.createTime = entry.getCreateTime();
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }
}
