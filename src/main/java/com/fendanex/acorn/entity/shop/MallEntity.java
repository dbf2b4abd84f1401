/*
 * Copies a server mall record into a Serializable object and turns each server activity into a
 * MallActivityEntity, so the whole mall, activities included, can be serialized. Every field is
 * read once in the constructor and exposed afterwards through getters.
 */
package com.fendanex.acorn.entity.shop;

import com.gardatra.shopfacade.thrift.WFMall;
import com.gardatra.shopfacade.thrift.WFMallActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A shopping mall of a city region: the region popup lists it, the mall page shows it.
 * Coordinates are kept as the server's strings.
 */
public class MallEntity implements Serializable {
    private long id;
    private String name;
    private long regionId;
    private String lat;
    private String lng;
    private String addressDetail;
    private String telphone;
    private String openTime;
    private int parkingNum;
    private int shopNum;
    /**
     * Initialised here so the list is never null: it stays empty when the server sends no
     * activities.
     */
    private List<MallActivityEntity> activitys = new ArrayList<MallActivityEntity>();

    /**
     * mall must not be null; apart from the activity list, its fields are copied without checks.
     */
    public MallEntity(WFMall mall) {
        this.id = mall.getId();
        this.name = mall.getName();
        this.regionId = mall.getRegionId();
        this.lat = mall.getLat();
        this.lng = mall.getLng();
        this.addressDetail = mall.getAddressDetail();
        this.telphone = mall.getTelphone();
        this.openTime = mall.getOpenTime();
        this.parkingNum = mall.getParkingNum();
        this.shopNum = mall.getShopNum();
        if (mall.getActivitys() != null) {
            for (WFMallActivity activity : mall.getActivitys()) {
                // Activities keep the server's order.
                activitys.add(new MallActivityEntity(activity));
            }
        }
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public long getRegionId() {
        return regionId;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getOpenTime() {
        return openTime;
    }

    public int getParkingNum() {
        return parkingNum;
    }

    public int getShopNum() {
        return shopNum;
    }

    /**
     * Returns the live list, so a caller's changes show up in this mall.
     */
    public List<MallActivityEntity> getActivitys() {
        return activitys;
    }
}
