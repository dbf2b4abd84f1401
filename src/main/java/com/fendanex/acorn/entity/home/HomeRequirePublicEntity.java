/*
 * Holds one public requirement record copied from its Thrift form, exposing every value both as a
 * public field and through a getter and setter. It implements OnlineServiceAdapterEntity, so
 * instances can be handed to any code typed by that interface. Nothing here derives or checks a
 * value: ids, counts and texts pass through unchanged from the Thrift getters.
 */
package com.fendanex.acorn.entity.home;

import com.fendanex.acorn.entity.service.online.OnlineServiceAdapterEntity;
import com.fendanex.acorn.thrift.THomeRequirePublic;

public class HomeRequirePublicEntity implements OnlineServiceAdapterEntity {

    public long id;
    public String title;
    public String coverImg;
    public long userId;
    public String expectation;
    public long createTime;
    public String userName;
    /**
     * Kept as an int, unlike the long ids and timestamps, and copied from the Thrift count rather
     * than computed here.
     */
    public int showCount;
    public long designerId;
    public String designerAvatar;
    public String showDesignerName;

    /**
     * Leaves every field at its Java default: ids, createTime and showCount are 0 and all strings
     * are null. Callers fill the values in through the setters.
     */
    public HomeRequirePublicEntity() {
    }

    /**
     * A null argument returns before any assignment, giving the same all-default object as the
     * no-arg constructor. Otherwise each field is copied one to one through the matching Thrift
     * getter. HomeRequirePublicSummaryEntity relies on this null path, so a summary with no nested
     * record still gets a non-null entity.
     */
    public HomeRequirePublicEntity(THomeRequirePublic THomeRequirePublic) {
        if(THomeRequirePublic == null) return;
        this.id = THomeRequirePublic.getId();
        this.title = THomeRequirePublic.getTitle();
        this.coverImg = THomeRequirePublic.getCoverImg();
        this.userId = THomeRequirePublic.getUserId();
        this.expectation = THomeRequirePublic.getExpectation();
        this.createTime = THomeRequirePublic.getCreateTime();
        this.userName = THomeRequirePublic.getUserName();
        this.showCount = THomeRequirePublic.getShowCount();
        this.designerId = THomeRequirePublic.getDesignerId();
        this.designerAvatar = THomeRequirePublic.getDesignerAvatar();
        this.showDesignerName = THomeRequirePublic.getShowDesignerName();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getExpectation() {
        return expectation;
    }

    public void setExpectation(String expectation) {
        this.expectation = expectation;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public long getDesignerId() {
        return designerId;
    }

    public void setDesignerId(long designerId) {
        this.designerId = designerId;
    }

    public String getDesignerAvatar() {
        return designerAvatar;
    }

    public void setDesignerAvatar(String designerAvatar) {
        this.designerAvatar = designerAvatar;
    }

    public String getShowDesignerName() {
        return showDesignerName;
    }

    public void setShowDesignerName(String showDesignerName) {
        this.showDesignerName = showDesignerName;
    }
}
