/*
 * Copies a designer's sale scene from its Thrift form. Every field is set once in the constructor
 * and, except isPromotion, exposed only through getters.
 */
package com.fendanex.acorn.entity;

import com.fendanex.acorn.thrift.TSaleScene;

import java.io.Serializable;

/**
 * 设计师的一个服务场景：价格区间（元）、成交数；促销时另有原价区间和剩余名额。
 */
public class SaleSceneEntity implements Serializable {

    private long id;
    private long designerId;
    private String title;
    private String content;
    private String unit;
    private int minPrice;
    private int maxPrice;
    private int originalMinPrice;
    private int originalMaxPrice;
    private int dealNum;
    private int promotionNum;
    /**
     * A public field with no getter, read and written directly. It is filled from the Thrift
     * accessor isIsPromotion.
     */
    public boolean isPromotion;

    /**
     * A null scene throws NullPointerException. Prices are copied as integers with no check that
     * minPrice is at most maxPrice.
     */
    public SaleSceneEntity(TSaleScene scene) {
        this.id = scene.getId();
        this.designerId = scene.getDesignerId();
        this.title = scene.getTitle();
        this.content = scene.getContent();
        this.unit = scene.getUnit();
        this.minPrice = scene.getMinPrice();
        this.maxPrice = scene.getMaxPrice();
        // The original range and promotionNum are copied whether or not isPromotion is set, so
        // readers decide from the flag whether to show them.
        this.originalMinPrice = scene.getOriginalMinPrice();
        this.originalMaxPrice = scene.getOriginalMaxPrice();
        this.dealNum = scene.getDealNum();
        this.promotionNum = scene.getPromotionNum();
        this.isPromotion = scene.isIsPromotion();
    }

    public long getId() {
        return id;
    }

    public long getDesignerId() {
        return designerId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUnit() {
        return unit;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public int getOriginalMinPrice() {
        return originalMinPrice;
    }

    public int getOriginalMaxPrice() {
        return originalMaxPrice;
    }

    public int getDealNum() {
        return dealNum;
    }

    public int getPromotionNum() {
        return promotionNum;
    }
}
