/*
 * Copies a banner record from a Thrift TChannelChatGroupBanner into a plain Serializable object.
 * The constructor takes every field across once, and after that the values change only through
 * setters; no field is derived or checked. The class has no no-argument constructor, so every
 * instance starts from a Thrift object, which may be null.
 */
package com.fendanex.acorn.entity;

import com.fendanex.gardatra.facade.thrift.TChannelChatGroupBanner;
import com.fendanex.gardatra.facade.thrift.TChannelChatGroupBannerType;

import java.io.Serializable;

public class ChannelChatGroupBannerEntity implements Serializable {
    private int bannerId;
    /**
     * An enum field; Java serialization writes an enum by name, so reordering its constants does
     * not disturb serialized copies.
     */
    private TChannelChatGroupBannerType bannerType;
    private int groupId;
    private String groupName;
    private String groupAvatar;
    private String title;
    private String subTitle;
    /**
     * A plain int copied as sent; no count is kept or updated here.
     */
    private int persons;
    private String helperWeixin;
    private String joinPosterImg;
    private int position;
    private String groupSubTitle;
    private String clickUrl;

    /**
     * A null argument leaves the ids, persons and position at 0 and every string and bannerType
     * null. Otherwise each value is taken as the getter returns it, so unset Thrift strings stay
     * null and unset ints read as 0.
     */
    public ChannelChatGroupBannerEntity(TChannelChatGroupBanner tChannelChatGroupBanner) {
        if (tChannelChatGroupBanner != null) {
            this.bannerId = tChannelChatGroupBanner.getBannerId();
            this.bannerType = tChannelChatGroupBanner.getBannerType();
            this.groupId = tChannelChatGroupBanner.getGroupId();
            this.groupName = tChannelChatGroupBanner.getGroupName();
            this.groupAvatar = tChannelChatGroupBanner.getGroupAvatar();
            this.title = tChannelChatGroupBanner.getTitle();
            this.subTitle = tChannelChatGroupBanner.getSubTitle();
            this.persons = tChannelChatGroupBanner.getPersons();
            this.helperWeixin = tChannelChatGroupBanner.getHelperWeixin();
            this.joinPosterImg = tChannelChatGroupBanner.getJoinPosterImg();
            this.position = tChannelChatGroupBanner.getPosition();
            this.groupSubTitle = tChannelChatGroupBanner.getGroupSubTitle();
            this.clickUrl = tChannelChatGroupBanner.getClickUrl();
        }
    }

    public int getBannerId() {
        return bannerId;
    }

    public void setBannerId(int bannerId) {
        this.bannerId = bannerId;
    }

    public TChannelChatGroupBannerType getBannerType() {
        return bannerType;
    }

    public void setBannerType(TChannelChatGroupBannerType bannerType) {
        this.bannerType = bannerType;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupAvatar() {
        return groupAvatar;
    }

    public void setGroupAvatar(String groupAvatar) {
        this.groupAvatar = groupAvatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getPersons() {
        return persons;
    }

    public void setPersons(int persons) {
        this.persons = persons;
    }

    public String getHelperWeixin() {
        return helperWeixin;
    }

    public void setHelperWeixin(String helperWeixin) {
        this.helperWeixin = helperWeixin;
    }

    public String getJoinPosterImg() {
        return joinPosterImg;
    }

    public void setJoinPosterImg(String joinPosterImg) {
        this.joinPosterImg = joinPosterImg;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getGroupSubTitle() {
        return groupSubTitle;
    }

    public void setGroupSubTitle(String groupSubTitle) {
        this.groupSubTitle = groupSubTitle;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }
}
