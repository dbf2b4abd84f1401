/*
 * Carries the result of a create-and-pay call out of Thrift: a design requirement URL, a case id
 * and an order number, all copied once in the constructor.
 */
package com.fendanex.acorn.entity.service.online;

import com.fendanex.acorn.thrift.TCreateServiseAndPayResult;

import java.io.Serializable;

public class CreateServiseAndPayResultEntity implements Serializable{

    public String getWnXDesignRequireUrl() {
        return wnXDesignRequireUrl;
    }

    public void setWnXDesignRequireUrl(String wnXDesignRequireUrl) {
        this.wnXDesignRequireUrl = wnXDesignRequireUrl;
    }

    public long getServiseCaseId() {
        return serviseCaseId;
    }

    public void setServiseCaseId(long serviseCaseId) {
        this.serviseCaseId = serviseCaseId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    private String wnXDesignRequireUrl;
    /**
     * This field and orderNo are public, so callers can write them directly as well as through the
     * setters.
     */
    public long serviseCaseId;
    public String orderNo;

    /**
     * Values are copied as returned by the Thrift getters, and a null argument throws
     * NullPointerException.
     */
    public CreateServiseAndPayResultEntity(TCreateServiseAndPayResult createServiseAndPayResult){
        this.wnXDesignRequireUrl=createServiseAndPayResult.getWnXDesignRequireUrl();
        this.serviseCaseId=createServiseAndPayResult.getServiseCaseId();
        this.orderNo=createServiseAndPayResult.getOrderNo();
    }
}
