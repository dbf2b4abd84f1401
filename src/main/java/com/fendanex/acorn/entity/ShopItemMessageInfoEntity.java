/*
 * Copies a shop item shown inside a private message from its thrift form; setters let any field
 * change after construction.
 */
package com.fendanex.acorn.entity;

import com.fendanex.acorn.pm.thrift.TShopItemMessageInfo;

import java.io.Serializable;

/**
 * 私信里的店铺商品：商品 id、图、名字、价格文字。
 */
public class ShopItemMessageInfoEntity implements Serializable {

    private long shopItemId;
    private String image;
    private String name;
    private String price;

    /**
     * A null info is accepted and leaves the entity at its defaults, shopItemId 0 and image, name
     * and price null, for the setters to fill.
     */
    public ShopItemMessageInfoEntity(TShopItemMessageInfo info) {
        if (null != info) {
            this.shopItemId = info.getShopItemId();
            this.image = info.getImage();
            this.name = info.getName();
            this.price = info.getPrice();
        }
    }

    public long getShopItemId() {
        return shopItemId;
    }

    public void setShopItemId(long shopItemId) {
        this.shopItemId = shopItemId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
