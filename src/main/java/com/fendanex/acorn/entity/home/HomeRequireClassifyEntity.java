/*
 * Copies one requirement classify from thrift, with its id, name and the user's selection, and
 * converts its sub-classify list through EntityConverter into entities of this same type, giving a
 * tree as deep as the server sends.
 */
package com.fendanex.acorn.entity.home;

import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.thrift.THomeRequireClassify;

import java.io.Serializable;
import java.util.List;

/**
 * 需求功能分类（可多级），selected 是用户是否选了这一项。
 */
public class HomeRequireClassifyEntity implements Serializable {

    private long classifyId;
    private String classifyName;
    private boolean selected;
    private List<HomeRequireClassifyEntity> subClassifyList;

    public HomeRequireClassifyEntity(THomeRequireClassify classify) {
        this.classifyId = classify.getClassifyId();
        this.classifyName = classify.getClassifyName();
        // Taken from the thrift isIsSelected flag; setSelected later changes only this local copy.
        this.selected = classify.isIsSelected();
        this.subClassifyList = EntityConverter.THomeRequireClassify2Entity(classify.getSubClassifyList());
    }

    public long getClassifyId() {
        return classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public List<HomeRequireClassifyEntity> getSubClassifyList() {
        return subClassifyList;
    }
}
