/*
 * Copies one drawing category from thrift: its name, a URL and the drawing entries under it, which
 * EntityConverter turns into HomeDrawingEntry objects. All three fields are set in the constructor
 * and only read afterwards.
 */
package com.fendanex.acorn.entity.home;

import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.thrift.THomeDrawingClassify;

import java.io.Serializable;
import java.util.List;

/**
 * 一类图纸：名字、查看地址和其下的记录。
 */
public class HomeDrawingClassifyEntity implements Serializable {

    private String classifyName;
    private String url;
    private List<HomeDrawingEntry> drawingEntryList;

    public HomeDrawingClassifyEntity(THomeDrawingClassify classify) {
        this.classifyName = classify.getClassifyName();
        this.url = classify.getUrl();
        this.drawingEntryList = EntityConverter.THomeDrawingEntry2Entity(classify.getDrawingEntryList());
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getUrl() {
        return url;
    }

    public List<HomeDrawingEntry> getDrawingEntryList() {
        return drawingEntryList;
    }
}
