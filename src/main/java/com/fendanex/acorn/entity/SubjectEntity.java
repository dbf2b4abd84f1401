/*
 * Copies a thrift SubjectV2 into a serializable, read-only subject entity: its texts, cover and
 * header images, click and share links, container type and two integer values. Nothing is computed
 * or checked here; every value is taken as delivered.
 */
package com.fendanex.acorn.entity;

import com.fendanex.gardatra.facade.thrift.ContainerType;
import com.fendanex.gardatra.facade.thrift.SubjectV2;

import java.io.Serializable;

/**
 * 专题：封面、头图、点击跳转、分享地址，containerType 决定详情页头部样式。
 */
public class SubjectEntity implements Serializable {

    /**
     * id is a long, while roomSpaceTypeId and decoCaseCount are ints, matching the thrift values
     * read in the constructor.
     */
    private long id;
    private String title;
    private String descript;
    private String categoryName;
    private String coverImgUrl;
    private String headerImgUrl;
    private String clickUrl;
    private String shareUrl;
    /**
     * Kept as the thrift enum itself, so readers switch on the thrift constants.
     */
    private ContainerType containerType;
    private int decoCaseCount;
    private int roomSpaceTypeId;

    /**
     * All values are read with no null checks, so subject must not be null; unset thrift strings
     * arrive as null.
     */
    public SubjectEntity(SubjectV2 subject) {
        this.id = subject.getId();
        this.title = subject.getTitle();
        this.descript = subject.getDescript();
        this.categoryName = subject.getCategoryName();
        this.coverImgUrl = subject.getCoverImgUrl();
        this.headerImgUrl = subject.getHeaderImgUrl();
        this.clickUrl = subject.getClickUrl();
        this.shareUrl = subject.getShareUrl();
        this.containerType = subject.getContainerType();
        this.decoCaseCount = subject.getDecoCaseCount();
        this.roomSpaceTypeId = subject.getRoomSpaceTypeId();
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescript() {
        return descript;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public String getHeaderImgUrl() {
        return headerImgUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public ContainerType getContainerType() {
        return containerType;
    }

    public int getDecoCaseCount() {
        return decoCaseCount;
    }

    public int getRoomSpaceTypeId() {
        return roomSpaceTypeId;
    }
}
