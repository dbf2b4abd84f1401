/*
 * Represents one node of a public requirement's user classify tree, built recursively from Thrift.
 * Each node converts its content list and its child list through EntityConverter, and the child
 * conversion constructs further instances of this class. The fields parent, levelPosition and
 * parentIndex are not set by either constructor. They hold null or 0 until their setters assign
 * them. The class implements DisplayDetailEntity and Serializable, so a node can be passed as a
 * display detail.
 */
package com.fendanex.acorn.entity.home;

import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.publichome.DisplayDetailEntity;
import com.fendanex.acorn.thrift.THomeRequirePublicUserClassify;

import java.io.Serializable;
import java.util.List;

public class HomeRequirePublicUserClassifyEntity implements DisplayDetailEntity, Serializable{

    public long userClassifyId;
    public String classifyName;
    public int level;
    public int idx;
    /**
     * Copied from the Thrift count rather than computed from contentList. The number and the list
     * length can therefore differ.
     */
    public int contentNum;
    public List<HomeRequirePublicMessageContentEntity> contentList;
    public List<HomeRequirePublicUserClassifyEntity> subClassifyList;


    // 用父子关系来表示层级关系
    public HomeRequirePublicUserClassifyEntity parent;
    /**
     * No constructor assigns this, so it reads 0 until setLevelPosition is called.
     */
    public int levelPosition;
    /**
     * Private, unlike the other fields, so it is reachable only through getParentIndex and
     * setParentIndex. Like levelPosition, it defaults to 0.
     */
    private int parentIndex;


    /**
     * Builds a bare node carrying only a name. Ids, level, idx and contentNum are 0, and
     * contentList, subClassifyList and parent are null. Code that iterates the lists of such a
     * node must check for null first.
     */
    public HomeRequirePublicUserClassifyEntity(String name){
        super();
        this.classifyName = name;
    }

    /**
     * The argument is dereferenced without a check, so it must be non-null. Scalars are copied
     * field by field. The two lists are converted through EntityConverter, and the sub-list
     * conversion recurses into this constructor for every child node.
     */
    public HomeRequirePublicUserClassifyEntity(THomeRequirePublicUserClassify THomeRequirePublicUserClassify){
        this.userClassifyId = THomeRequirePublicUserClassify.userClassifyId;
        this.classifyName = THomeRequirePublicUserClassify.classifyName;
        this.contentNum = THomeRequirePublicUserClassify.contentNum;
        this.level = THomeRequirePublicUserClassify.level;
        this.idx = THomeRequirePublicUserClassify.idx;
        this.contentList = EntityConverter.THomeRequirePublicMessageContent2Entity(THomeRequirePublicUserClassify.contentList);
        this.subClassifyList = EntityConverter.THomeRequirePublicUserClassify2Entity(THomeRequirePublicUserClassify.subClassifyList);
    }



    public long getUserClassifyId() {
        return userClassifyId;
    }

    public void setUserClassifyId(long userClassifyId) {
        this.userClassifyId = userClassifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public List<HomeRequirePublicMessageContentEntity> getContentList() {
        return contentList;
    }

    public void setContentList(
            List<HomeRequirePublicMessageContentEntity> contentList) {
        this.contentList = contentList;
    }

    public List<HomeRequirePublicUserClassifyEntity> getSubClassifyList() {
        return subClassifyList;
    }

    public void setSubClassifyList(
            List<HomeRequirePublicUserClassifyEntity> subClassifyList) {
        this.subClassifyList = subClassifyList;
    }

    public HomeRequirePublicUserClassifyEntity getParent() {
        return parent;
    }

    public void setParent(
            HomeRequirePublicUserClassifyEntity parent) {
        this.parent = parent;
    }

    public int getLevelPosition() {
        return levelPosition;
    }

    public void setLevelPosition(int levelPosition) {
        this.levelPosition = levelPosition;
    }

    public int getParentIndex() {
        return parentIndex;
    }

    public void setParentIndex(int parentIndex) {
        this.parentIndex = parentIndex;
    }

    public int getContentNum() {
        return contentNum;
    }

    public void setContentNum(int contentNum) {
        this.contentNum = contentNum;
    }

    /**
     * Prints the parent only by its userClassifyId. Printing the parent object would call its
     * toString, which prints its own sub-list, and that could reach this node again and recurse
     * without end.
     */
    @Override
    public String toString() {
        // The output embeds the full content and sub-classify lists and the parent's id.
        // Its length therefore grows with the tree.
        return "HomeRequirePublicUserClassifyEntity{" +
                "userClassifyId=" + userClassifyId +
                ", classifyName='" + classifyName + '\'' +
                ", level=" + level +
                ", idx=" + idx +
                ", contentNum=" + contentNum +
                ", contentList=" + contentList +
                ", subClassifyList=" + subClassifyList +
                ", parent=" + (parent == null ? null : parent.userClassifyId) +
                ", levelPosition=" + levelPosition +
                ", parentIndex=" + parentIndex +
                '}';
    }
}
