/*
 * Carries the details of an order request as a serializable object: the sale unit's id, name,
 * description, avatar URL and type, a property key, price, deposit and seller id. The full
 * constructor sets every field except price, which stays 0 until setPrice is called. The empty
 * constructor leaves numbers at 0 and references at null.
 */
package com.fendanex.acorn.entity;

import com.fendanex.acorn.thrift.SaleUnitType;

import java.io.Serializable;

public class OrderRequestEntity implements Serializable {

    private long saleUnitId;

    private String saleUnitName;

    private String desc;

    private String avatarUrl;

    /**
     * SaleUnitType comes from the thrift package, so this object depends on that generated enum
     * type.
     */
    private SaleUnitType saleUnitType;

    /**
     * 价格
     */
    private int price;

    /**
     * 保证金金额
     */
    private int deposit;

    /**
     * 卖家ID
     */
    private long sellerId;

    private String propertyKey;

    public OrderRequestEntity() {

    }

    /**
     * The parameter order differs from the field order: propertyKey comes before deposit and
     * sellerId, and there is no price argument. For example, new OrderRequestEntity(5L, "n", "d",
     * "u", t, "k", 100, 9L) gives saleUnitId 5, deposit 100, sellerId 9 and price 0. Swapping the
     * two trailing numbers would still compile, because int widens to long, so argument order must
     * be checked by hand.
     */
    public OrderRequestEntity(long mSaleUnitId, String mSaleUnitName, String mDesc, String mAvatarUrl, SaleUnitType mSaleUnitType, String propertyKey, int deposit, long sellerId) {
        this.saleUnitId = mSaleUnitId;
        this.saleUnitName = mSaleUnitName;
        this.desc = mDesc;
        this.avatarUrl = mAvatarUrl;
        this.saleUnitType = mSaleUnitType;
        this.propertyKey = propertyKey;
        this.deposit = deposit;
        this.sellerId = sellerId;
    }

    public long getSaleUnitId() {
        return saleUnitId;
    }

    public void setSaleUnitId(long saleUnitId) {
        this.saleUnitId = saleUnitId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSaleUnitName() {
        return saleUnitName;
    }

    public void setSaleUnitName(String saleUnitName) {
        this.saleUnitName = saleUnitName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public SaleUnitType getSaleUnitType() {
        return saleUnitType;
    }

    public void setSaleUnitType(SaleUnitType saleUnitType) {
        this.saleUnitType = saleUnitType;
    }

    /**
     * Returns 0 for objects from either constructor until setPrice has been called.
     */
    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /**
     * Deposit is an int like price, so both hold whole units only; no conversion happens here.
     */
    public int getDeposit() {
        return deposit;
    }

    public void setDeposit(int deposit) {
        this.deposit = deposit;
    }

    public long getSellerId() {
        return sellerId;
    }

    public void setSellerId(long sellerId) {
        this.sellerId = sellerId;
    }

    public String getPropertyKey() {
        return propertyKey;
    }

    public void setPropertyKey(String propertyKey) {
        this.propertyKey = propertyKey;
    }
}
