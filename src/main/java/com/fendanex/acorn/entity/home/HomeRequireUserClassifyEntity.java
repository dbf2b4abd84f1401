/*
 * Holds one node of a user's requirement classify tree, converted recursively from Thrift. The
 * main constructor turns the content list and the child list into entities through
 * EntityConverter, which builds further nodes of this class. The class implements
 * HomeRequireAdapterEntity and HomeRequireMarkerEntity, so a node can sit in a list typed by
 * either interface, for example beside StickyHeaderEntity objects in a marker list. The fields
 * parent, levelPosition, parentIndex, levelThreeComposite and compositeContentList are never set
 * by a constructor. They hold null or 0 until their setters fill them. A second constructor makes
 * a shallow copy whose name has an index appended.
 */
package com.fendanex.acorn.entity.home;

import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.thrift.THomeRequireUserClassify;

import java.io.Serializable;
import java.util.List;

public class HomeRequireUserClassifyEntity implements HomeRequireAdapterEntity,HomeRequireMarkerEntity,
        Serializable {

    /**
     * Named isUnRead but accessed through isUnRead() and setUnRead. The Thrift constructor fills
     * it from the Thrift getter isIsUnRead.
     */
    private boolean isUnRead;
    private long userClassifyId;
    private long classifyId;
    private String classifyCode;
    private String classifyName;
    private int level;
    private int idx;
    private List<HomeRequireMessageContentEntity> contentList;
    private List<HomeRequireUserClassifyEntity> subClassifyList;
    private String classifyDetailUrl;
    private String defaultContent;
    /**
     * A count copied from the source, not derived from contentList.size(). The two can therefore
     * disagree.
     */
    private int contentNum;

    // 用父子关系来表示层级关系
    private HomeRequireUserClassifyEntity parent;
    /**
     * Assigned only through setLevelPosition; it reads 0 until then.
     */
    private int levelPosition;
    private int parentIndex;
    /**
     * Typed by the adapter interface, so it can mix nodes of this class with other adapter
     * implementers. It stays null until setLevelThreeComposite is called.
     */
    private List<HomeRequireAdapterEntity> levelThreeComposite;
    /**
     * Separate from contentList and never filled by a constructor; it stays null until its setter
     * is called.
     */
    private List<HomeRequireMessageContentEntity> compositeContentList;

    /**
     * Leaves every field at its default. Both lists and parent are null, so callers must set them
     * before iterating.
     */
    public HomeRequireUserClassifyEntity() {
    }

    /**
     * The argument must be non-null. Most values are read straight from Thrift fields, while
     * contentNum and isUnRead come through Thrift getters. The sub-list conversion recurses into
     * this constructor for each child.
     */
    public HomeRequireUserClassifyEntity(THomeRequireUserClassify tHomeRequireUserClassify) {
        this.userClassifyId = tHomeRequireUserClassify.userClassifyId;
        this.classifyId = tHomeRequireUserClassify.classifyId;
        this.classifyCode = tHomeRequireUserClassify.classifyCode;
        this.classifyName = tHomeRequireUserClassify.classifyName;
        this.level = tHomeRequireUserClassify.level;
        this.idx = tHomeRequireUserClassify.idx;
        this.contentList = EntityConverter.THomeRequireMessageContent2Entity(tHomeRequireUserClassify.contentList);
        this.subClassifyList = EntityConverter.THomeRequireUserClassify2Entity(tHomeRequireUserClassify.subClassifyList);
        this.classifyDetailUrl = tHomeRequireUserClassify.classifyDetailUrl;
        this.defaultContent = tHomeRequireUserClassify.defaultContent;
        this.contentNum = tHomeRequireUserClassify.getContentNum();
        this.isUnRead = tHomeRequireUserClassify.isIsUnRead();
    }

    /**
     * Makes a shallow copy of another node. parent, levelPosition, parentIndex,
     * levelThreeComposite and compositeContentList are not copied and start at null or 0 in the
     * new object.
     */
    public HomeRequireUserClassifyEntity(HomeRequireUserClassifyEntity entity,int index) {
        this.userClassifyId = entity.userClassifyId;
        this.classifyId = entity.classifyId;
        this.classifyCode = entity.classifyCode;
        // The index is concatenated as text. For example, the name "Kitchen" with index 2 gives
        // "Kitchen2", and a null name with index 2 gives "null2".
        this.classifyName = entity.classifyName+index;
        this.level = entity.level;
        this.idx = entity.idx;
        // The copy shares the same list objects as the source, not new lists. Adding or removing
        // an item through either node therefore shows in both. The same holds for subClassifyList
        // below.
        this.contentList = entity.contentList;
        this.subClassifyList = entity.subClassifyList;
        this.classifyDetailUrl = entity.classifyDetailUrl;
        this.defaultContent = entity.defaultContent;
        this.contentNum = entity.getContentNum();
        // Read through the source's getter, since the field name and the accessor name differ.
        this.isUnRead = entity.isUnRead();
    }

    public HomeRequireUserClassifyEntity getParent() {
        return parent;
    }

    public void setParent(HomeRequireUserClassifyEntity parent) {
        this.parent = parent;
    }


    public void setParentIndex(int parentIndex) {
        this.parentIndex = parentIndex;
    }

    public int getParentIndex() {
        return parentIndex;
    }

    public long getUserClassifyId() {
        return userClassifyId;
    }

    public void setUserClassifyId(long userClassifyId) {
        this.userClassifyId = userClassifyId;
    }

    public long getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(long classifyId) {
        this.classifyId = classifyId;
    }

    public String getClassifyCode() {
        return classifyCode;
    }

    public void setClassifyCode(String classifyCode) {
        this.classifyCode = classifyCode;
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

    public List<HomeRequireMessageContentEntity> getContentList() {
        return contentList;
    }

    public void setContentList(List<HomeRequireMessageContentEntity> contentList) {
        this.contentList = contentList;
    }

    public List<HomeRequireUserClassifyEntity> getSubClassifyList() {
        return subClassifyList;
    }

    public void setSubClassifyList(List<HomeRequireUserClassifyEntity> subClassifyList) {
        this.subClassifyList = subClassifyList;
    }

    public String getClassifyDetailUrl() {
        return classifyDetailUrl;
    }

    public void setClassifyDetailUrl(String classifyDetailUrl) {
        this.classifyDetailUrl = classifyDetailUrl;
    }

    public String getDefaultContent() {
        return defaultContent;
    }

    public void setDefaultContent(String defaultContent) {
        this.defaultContent = defaultContent;
    }

    public int getContentNum() {
        return contentNum;
    }

    public void setContentNum(int contentNum) {
        this.contentNum = contentNum;
    }

    public boolean isUnRead() {
        return isUnRead;
    }

    public void setUnRead(boolean unRead) {
        isUnRead = unRead;
    }

    public int getLevelPosition() {
        return levelPosition;
    }

    public void setLevelPosition(int levelPosition) {
        this.levelPosition = levelPosition;
    }

    public List<HomeRequireMessageContentEntity> getCompositeContentList() {
        return compositeContentList;
    }

    public void setCompositeContentList(List<HomeRequireMessageContentEntity> compositeContentList) {
        this.compositeContentList = compositeContentList;
    }

    public List<HomeRequireAdapterEntity> getLevelThreeComposite() {
        return levelThreeComposite;
    }

    public void setLevelThreeComposite(List<HomeRequireAdapterEntity> levelThreeComposite) {
        this.levelThreeComposite = levelThreeComposite;
    }

    /**
     * Prints the parent as an id only. Printing the parent object would call its toString, which
     * prints its own sub-list, and that could reach this node again and recurse. The composite
     * lists are printed in full, so their elements' own toString output appears here too.
     */
    @Override
    public String toString() {
        // The output includes the parent's userClassifyId and every nested list, so it can be long for
        // deep trees.
        return "HomeRequireUserClassifyEntity{" +
                "userClassifyId=" + userClassifyId +
                ", classifyId=" + classifyId +
                ", classifyCode='" + classifyCode + '\'' +
                ", classifyName='" + classifyName + '\'' +
                ", level=" + level +
                ", idx=" + idx +
                ", defaultContent='" + defaultContent + '\'' +
                ", contentList=" + contentList +
                ", subClassifyList=" + subClassifyList +
                ", classifyDetailUrl='" + classifyDetailUrl + '\'' +
                ", contentNum=" + contentNum +
                ", isUnRead=" + isUnRead +
                ", parent=" + (parent == null ? null : parent.userClassifyId) +
                ", levelPosition=" + levelPosition +
                ", parentIndex=" + parentIndex +
                ", levelThreeComposite=" + levelThreeComposite +
                ", compositeContentList=" + compositeContentList +
                '}';
    }
}
