/*
 * Holds the SKU card shown in a private message: id, image, name, description and a price that is
 * already text. It can be built empty and filled through setters, or copied from a thrift
 * TItemSkuMessageInfo.
 */
package com.fendanex.acorn.entity.goods;

import com.fendanex.acorn.pm.thrift.TItemSkuMessageInfo;

import java.io.Serializable;

/**
 * 私信里的商品 SKU：id、图、名字、描述、价格文字。
 */
public class ItemSkuMessageInfoEntity implements Serializable {

    private long skuId;
    private String skuImg;
    private String name;
    private String descript;
    private String price;

    public ItemSkuMessageInfoEntity() {
    }

    public ItemSkuMessageInfoEntity(TItemSkuMessageInfo info) {
        // A null thrift object leaves every field at its default, 0 for the id and null for the
        // strings, instead of throwing.
        if (null != info) {
            this.skuId = info.getSkuId();
            this.skuImg = info.getSkuImg();
            this.name = info.getName();
            this.descript = info.getDescript();
            this.price = info.getPrice();
        }
    }

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public String getSkuImg() {
        return skuImg;
    }

    public void setSkuImg(String skuImg) {
        this.skuImg = skuImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescript() {
        return descript;
    }

    public void setDescript(String descript) {
        this.descript = descript;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
