/*
 * Copies a thrift SaleUnitSummary into a serializable summary of one service card: title, price,
 * three ratings, comment count, images and links, plus an item list built by EntityConverter.
 * Every field except the store is set once in the constructor and only read afterwards. The store
 * stays null until the caller attaches it with setStore.
 */
package com.fendanex.acorn.entity;

import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.thrift.SaleUnitSummary;
import com.fendanex.acorn.thrift.SaleUnitType;

import java.io.Serializable;
import java.util.List;

/**
 * 售卖单元（设计服务、施工服务、咨询……）概要。
 */
public class SaleUnitSummaryEntity implements Serializable {

    private String title;
    private long id;
    private String summary;
    /**
     * Regular price as the integer the server sends; it is not scaled or formatted here.
     */
    private int regularPrice;
    private String baseInfoUrl;
    private long designerId;
    private SaleUnitType type;
    /**
     * The three ratings (attitude, quality, time) are kept as separate doubles; no overall rating
     * is computed here.
     */
    private double attitudeRating;
    private double qualityRating;
    private double timeRating;
    private int totalCommentCount;
    private String shareImgId;
    private String backgroundUrl;
    private String detailShowUrl;
    private String logoUrl;
    private String priceUnit;
    private String regularTitle;
    private String shareUrl;

    /**
     * Filled from the thrift accessor getDescript, so the field name differs from the source
     * accessor.
     */
    private String description;
    /**
     * Converted from the thrift item list by EntityConverter.SaleUnitItem2Entity during
     * construction.
     */
    private List<SaleUnitItemEntity> saleUnitItemEntitys;
    /** 所属店铺，由界面补上 */
    private StoreEntity store;

    /**
     * Reads every thrift field straight across with no null checks, so s itself must not be null;
     * store is not touched here and stays null.
     */
    public SaleUnitSummaryEntity(SaleUnitSummary s) {
        this.title = s.getTitle();
        this.id = s.getId();
        this.summary = s.getSummary();
        this.regularPrice = s.getRegularPrice();
        this.baseInfoUrl = s.getBaseInfoUrl();
        this.designerId = s.getDesignerId();
        this.type = s.getType();
        this.attitudeRating = s.getAttitudeRating();
        this.qualityRating = s.getQualityRating();
        this.timeRating = s.getTimeRating();
        this.totalCommentCount = s.getTotalCommentCount();
        this.shareImgId = s.getShareImgId();
        this.backgroundUrl = s.getBackgroundUrl();
        this.detailShowUrl = s.getDetailShowUrl();
        this.logoUrl = s.getLogoUrl();
        this.priceUnit = s.getPriceUnit();
        this.regularTitle = s.getRegularTitle();
        this.shareUrl = s.getShareUrl();
        this.description = s.getDescript();
        this.saleUnitItemEntitys = EntityConverter.SaleUnitItem2Entity(s.getSaleUnitItems());
    }

    public String getTitle() {
        return title;
    }

    public long getId() {
        return id;
    }

    public String getSummary() {
        return summary;
    }

    public int getRegularPrice() {
        return regularPrice;
    }

    public String getBaseInfoUrl() {
        return baseInfoUrl;
    }

    public long getDesignerId() {
        return designerId;
    }

    public SaleUnitType getType() {
        return type;
    }

    public double getAttitudeRating() {
        return attitudeRating;
    }

    public double getQualityRating() {
        return qualityRating;
    }

    public double getTimeRating() {
        return timeRating;
    }

    public int getTotalCommentCount() {
        return totalCommentCount;
    }

    public String getShareImgId() {
        return shareImgId;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    public String getDetailShowUrl() {
        return detailShowUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getPriceUnit() {
        return priceUnit;
    }

    public String getRegularTitle() {
        return regularTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getDescription() {
        return description;
    }

    public List<SaleUnitItemEntity> getSaleUnitItemEntitys() {
        return saleUnitItemEntitys;
    }

    public StoreEntity getStore() {
        return store;
    }

    /**
     * This is the only mutator; it lets the page attach the owning store after the summary is
     * built, because the constructor sets none.
     */
    public void setStore(StoreEntity store) {
        this.store = store;
    }
}
