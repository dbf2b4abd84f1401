/*
 * Holds a user's decoration needs, filled either by init from a thrift WFUserInfo or field by
 * field through setters. init overwrites the server-backed fields. cityName, the city entity, the
 * room-area type and the style list are set only through setters, and they keep their values
 * through a later init. lastUpdateTime and matched have no setters, so only init changes them.
 */
package com.fendanex.acorn.entity;

import com.dorvolio.gardatra.userfacade.thrift.WFUserInfo;
import com.fendanex.acorn.entity.tag.HouseTypeEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 用户的装修需求信息（小区、地址、面积、城市、户型、风格偏好、预算……）。
 */
public class UserInfoEntity implements Serializable {

    private int userId;
    private String complexName;
    private String address;
    /**
     * Area is kept as the text the server sends, not as a number.
     */
    private String area;
    private long cityId;
    private String cityName;
    /**
     * init does not set this; callers resolve it from cityId and store it here. setCityId does not
     * update it, so keep the two in step.
     */
    private CityEntity cityEntity;
    private HouseTypeEntity houseType;
    private RoomAreaTypeEntity roomAreaTypeEntity;
    /**
     * Null until setStylePreferences is called; init never fills it.
     */
    private List<CategoryStyleEntity> stylePreferences;
    /**
     * Starts at -1 only for entities made by the no-argument constructor; init always replaces it
     * with the server's budget, whatever that is.
     */
    private int budget = -1;
    private boolean requireDesignerContact;
    private long lastUpdateTime;
    private boolean matched;

    public UserInfoEntity() {
    }

    /**
     * Delegates to init, so both ways of building the entity fill the fields the same way; info
     * must not be null.
     */
    public UserInfoEntity(WFUserInfo info) {
        init(info);
    }

    /**
     * 用服务端信息覆盖本地字段；风格偏好、城市实体、面积类型由调用方再按 id 补上。
     */
    public void init(WFUserInfo info) {
        // Calling init again on an existing object replaces these ten fields and leaves the others
        // untouched.
        this.userId = info.getUserId();
        this.complexName = info.getComplexName();
        this.address = info.getAddress();
        this.area = info.getArea();
        this.cityId = info.getCityId();
        // A missing thrift house type sets houseType to null, clearing any earlier value instead
        // of keeping it.
        this.houseType = info.getTHouseType() != null ? new HouseTypeEntity(info.getTHouseType()) : null;
        this.budget = info.getBudget();
        this.requireDesignerContact = info.isRequireDesignerContact();
        this.lastUpdateTime = info.getLastUpdateTime();
        this.matched = info.isMatched();
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getComplexName() {
        return complexName;
    }

    public void setComplexName(String complexName) {
        this.complexName = complexName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public long getCityId() {
        return cityId;
    }

    public void setCityId(long cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public CityEntity getCityEntity() {
        return cityEntity;
    }

    public void setCityEntity(CityEntity cityEntity) {
        this.cityEntity = cityEntity;
    }

    public HouseTypeEntity getHouseType() {
        return houseType;
    }

    public void setHouseType(HouseTypeEntity houseType) {
        this.houseType = houseType;
    }

    public RoomAreaTypeEntity getRoomAreaTypeEntity() {
        return roomAreaTypeEntity;
    }

    public void setRoomAreaTypeEntity(RoomAreaTypeEntity roomAreaTypeEntity) {
        this.roomAreaTypeEntity = roomAreaTypeEntity;
    }

    public List<CategoryStyleEntity> getStylePreferences() {
        return stylePreferences;
    }

    public void setStylePreferences(List<CategoryStyleEntity> stylePreferences) {
        this.stylePreferences = stylePreferences;
    }

    public int getBudget() {
        return budget;
    }

    public void setBudget(int budget) {
        this.budget = budget;
    }

    public boolean isRequireDesignerContact() {
        return requireDesignerContact;
    }

    public void setRequireDesignerContact(boolean requireDesignerContact) {
        this.requireDesignerContact = requireDesignerContact;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    /** 搜索用户时，需求信息是否与搜索条件匹配 */
    public boolean isMatched() {
        return matched;
    }
}
