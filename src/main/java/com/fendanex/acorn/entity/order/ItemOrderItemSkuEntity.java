package com.fendanex.acorn.entity.order;

import com.fendanex.acorn.thrift.TItemOrderItemSku;

import java.io.Serializable;

/**
 * 商品订单里的一种商品：名字、描述、规格、图、数量、金额（分）。
 */
public class ItemOrderItemSkuEntity implements Serializable {

    private String skuName;
    private String skuDesc;
    private String propertiesName;
    private String image;
    private int num;
    private long amount;

    public ItemOrderItemSkuEntity(TItemOrderItemSku sku) {
        this.skuName = sku.getSkuName();
        this.skuDesc = sku.getSkuDesc();
        this.propertiesName = sku.getPropertiesName();
        this.image = sku.getImage();
        this.num = sku.getNum();
        this.amount = sku.getAmount();
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSkuDesc() {
        return skuDesc;
    }

    public String getPropertiesName() {
        return propertiesName;
    }

    public String getImage() {
        return image;
    }

    public int getNum() {
        return num;
    }

    public long getAmount() {
        return amount;
    }
}
