/*
 * Copies a thrift case summary into the serializable entity that a review list shows once per
 * service case. The constructor fills in the owner, the contact, the city id, and the house and
 * amount fields. Two parts arrive later through setters: the city entity for cityId and the case's
 * comments. Until those setters are called, getCityEntity and getPaymentOrderComments return null.
 */
package com.fendanex.acorn.entity;

import com.fendanex.acorn.entity.order.PaymentOrderCommentEntity;
import com.fendanex.acorn.thrift.THouseType;
import com.fendanex.acorn.thrift.TServiseCaseAbstract;

import java.io.Serializable;
import java.util.List;

/**
 * 服务案例概要（评价列表里每个案例一条）：业主、房屋、面积、金额；评价列表由调用方按案例分组后填入，
 * 城市实体由转换时按 cityId 查本地城市表填入。
 */
public class ServiceCaseAbstractEntity implements Serializable {

    private long serviceCaseId;
    private UserEntity user;
    private String contactorName;
    /**
     * Sex is kept as the raw integer code.
     */
    private int sex;
    private long cityId;
    /**
     * Null until setCityEntity is called; the constructor reads only cityId.
     */
    private CityEntity cityEntity;
    private THouseType houseType;
    private int size;
    private String drawingCountDesc;
    /**
     * The amount is the integer the server sends and is not scaled here.
     */
    private int totalAmount;
    private List<PaymentOrderCommentEntity> paymentOrderComments;

    public ServiceCaseAbstractEntity(TServiseCaseAbstract abstractCase) {
        this.serviceCaseId = abstractCase.getServiseCaseId();
        // User is never null: a missing thrift user gives an empty UserEntity, so pages can read
        // it without a null check.
        this.user = abstractCase.getUser() != null ? new UserEntity(abstractCase.getUser()) : new UserEntity();
        this.contactorName = abstractCase.getContactorName();
        this.sex = abstractCase.getSex();
        this.cityId = abstractCase.getCityId();
        this.houseType = abstractCase.getHouseType();
        this.size = abstractCase.getSize();
        this.drawingCountDesc = abstractCase.getDrawingCountDesc();
        this.totalAmount = abstractCase.getTotalAmount();
    }

    public long getServiceCaseId() {
        return serviceCaseId;
    }

    public UserEntity getUser() {
        return user;
    }

    public String getContactorName() {
        return contactorName;
    }

    public int getSex() {
        return sex;
    }

    public long getCityId() {
        return cityId;
    }

    public CityEntity getCityEntity() {
        return cityEntity;
    }

    public void setCityEntity(CityEntity cityEntity) {
        this.cityEntity = cityEntity;
    }

    public THouseType getHouseType() {
        return houseType;
    }

    public int getSize() {
        return size;
    }

    public String getDrawingCountDesc() {
        return drawingCountDesc;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public List<PaymentOrderCommentEntity> getPaymentOrderComments() {
        return paymentOrderComments;
    }

    public void setPaymentOrderComments(List<PaymentOrderCommentEntity> paymentOrderComments) {
        this.paymentOrderComments = paymentOrderComments;
    }
}
