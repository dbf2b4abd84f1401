/*
 * Copies one SKU from the thrift WFItemSku, including names, description, image URLs, whether it
 * can be bought and the default purchase count. Only the price is changed on the way in: it is
 * divided by 100 so it holds yuan.
 */
package com.fendanex.acorn.entity.goods;

import com.dorvolio.gardatra.goodsfacade.thrift.WFItemSku;

import java.io.Serializable;
import java.util.List;

/**
 * 商品的一个 SKU；price 是服务端价格（分）除以 100 后的元。
 */
public class ItemSkuEntity implements Serializable {

    private long skuId;
    private long providerId;
    private String name;
    private String subName;
    private String propertiesName;
    private String description;
    private double price;
    private List<String> images;
    private boolean canBuy;
    private int defaultBuyCount;

    public ItemSkuEntity(WFItemSku sku) {
        this.skuId = sku.getSkuId();
        this.providerId = sku.getProviderId();
        this.name = sku.getName();
        this.subName = sku.getSubName();
        this.propertiesName = sku.getPropertiesName();
        this.description = sku.getDescription();
        // Dividing by 100.0 forces floating-point division, so 1999 becomes 19.99; integer
        // division by 100 would give 19 and drop the fraction.
        this.price = sku.getPrice() / 100.0;
        // The constructor assigns the list it gets from the thrift getter instead of building a
        // new one.
        this.images = sku.getImages();
        this.canBuy = sku.isCanBuy();
        this.defaultBuyCount = sku.getDefaultBuyCount();
    }

    public long getSkuId() {
        return skuId;
    }

    public long getProviderId() {
        return providerId;
    }

    public String getName() {
        return name;
    }

    public String getSubName() {
        return subName;
    }

    public String getPropertiesName() {
        return propertiesName;
    }

    public String getDescription() {
        return description;
    }

    public double getPrice() {
        return price;
    }

    public List<String> getImages() {
        return images;
    }

    public boolean isCanBuy() {
        return canBuy;
    }

    public int getDefaultBuyCount() {
        return defaultBuyCount;
    }
}
