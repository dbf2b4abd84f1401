/*
 * Holds one comment on a payment order: three int ratings and an overall rating, the comment and
 * reply text, an image list, the order number, the sale unit and an optional service case
 * abstract. The converting constructor copies these from a Thrift TPaymentOrderComment and
 * converts the abstract through EntityConverter only when present. finalSize, style and amount are
 * never read from the Thrift object; they stay 0 or null until a caller sets them. The no-argument
 * constructor leaves every field unset, for filling through the setters.
 */
package com.fendanex.acorn.entity.order;

import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.entity.CategoryStyleEntity;
import com.fendanex.acorn.entity.ServiceCaseAbstractEntity;
import com.fendanex.acorn.thrift.SaleUnitType;
import com.fendanex.acorn.thrift.TPaymentOrderComment;

import java.io.Serializable;
import java.util.List;

public class PaymentOrderCommentEntity implements Serializable {

    private long id;

    private String comment;

    private long userId;

    private int timeRating;

    private int qualityRating;

    private int attitudeRating;

    /**
     * A double, unlike the three int ratings, so it can hold a fractional value.
     */
    private double overAllRating;

    private String replyContent;

    private String orderNum;

    private long createTime;

    private long saleUnitId;

    private String saleUnitName;

    private List<String> images;

    /**
     * Public, so it can be read and written directly as well as through getSaleUnitType and
     * setSaleUnitType.
     */
    public SaleUnitType saleUnitType;

    private ServiceCaseAbstractEntity serviceCaseAbstractEntity;

    public PaymentOrderCommentEntity() {

    }

    /**
     * tPaymentOrderComment is dereferenced without a check, so null throws NullPointerException.
     */
    public PaymentOrderCommentEntity(TPaymentOrderComment tPaymentOrderComment) {
        this.id = tPaymentOrderComment.getId();
        this.comment = tPaymentOrderComment.getComment();
        this.userId = tPaymentOrderComment.getUserId();
        this.timeRating = tPaymentOrderComment.getTimeRating();
        this.qualityRating = tPaymentOrderComment.getQualityRating();
        this.attitudeRating = tPaymentOrderComment.getAttitudeRating();
        // The overall rating is copied as received; nothing here derives it from the three int
        // ratings.
        this.overAllRating = tPaymentOrderComment.getOverAllRating();
        this.replyContent = tPaymentOrderComment.getReplyContent();
        this.orderNum = tPaymentOrderComment.getOrderNum();
        this.createTime = tPaymentOrderComment.getCreateTime();
        this.saleUnitId = tPaymentOrderComment.getSaleUnitId();
        this.saleUnitName = tPaymentOrderComment.getSaleUnitName();
        // The image list is assigned without copying, so it is the same list object the Thrift
        // getter returned.
        this.images = tPaymentOrderComment.getImages();
        this.saleUnitType = tPaymentOrderComment.getSaleUnitType();
        // Without an abstract the field stays null, and EntityConverter is never called with null.
        if (tPaymentOrderComment.getTServiseCaseAbstract() != null) {
            this.serviceCaseAbstractEntity = EntityConverter.ServiceCaseAbstract2Entity(tPaymentOrderComment.getTServiseCaseAbstract());
        }
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getTimeRating() {
        return timeRating;
    }

    public void setTimeRating(int timeRating) {
        this.timeRating = timeRating;
    }

    public int getQualityRating() {
        return qualityRating;
    }

    public void setQualityRating(int qualityRating) {
        this.qualityRating = qualityRating;
    }

    public int getAttitudeRating() {
        return attitudeRating;
    }

    public void setAttitudeRating(int attitudeRating) {
        this.attitudeRating = attitudeRating;
    }

    public double getOverAllRating() {
        return overAllRating;
    }

    public void setOverAllRating(double overAllRating) {
        this.overAllRating = overAllRating;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getSaleUnitId() {
        return saleUnitId;
    }

    public void setSaleUnitId(long saleUnitId) {
        this.saleUnitId = saleUnitId;
    }

    public String getSaleUnitName() {
        return saleUnitName;
    }

    public void setSaleUnitName(String saleUnitName) {
        this.saleUnitName = saleUnitName;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public ServiceCaseAbstractEntity getServiceCaseAbstractEntity() {
        return serviceCaseAbstractEntity;
    }

    public void setServiceCaseAbstractEntity(ServiceCaseAbstractEntity serviceCaseAbstractEntity) {
        this.serviceCaseAbstractEntity = serviceCaseAbstractEntity;
    }

    /**
     * Not set by the converting constructor; only setFinalSize gives it a value other than 0.
     */
    private int finalSize;

    public int getFinalSize() {
        return finalSize;
    }

    public void setFinalSize(int finalSize) {
        this.finalSize = finalSize;
    }

    /**
     * Likewise left null by the converting constructor and filled only through setStyle.
     */
    private CategoryStyleEntity style;

    public CategoryStyleEntity getStyle() {
        return style;
    }

    public void setStyle(CategoryStyleEntity style) {
        this.style = style;
    }

    /**
     * Likewise stays 0 unless setAmount is called.
     */
    private int amount;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public SaleUnitType getSaleUnitType() {
        return saleUnitType;
    }

    public void setSaleUnitType(SaleUnitType saleUnitType) {
        this.saleUnitType = saleUnitType;
    }
}
