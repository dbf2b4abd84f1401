/*
 * Copies one goods line of an item order from its thrift record, converting the amount to yuan
 * once, when the object is built.
 */
package com.fendanex.acorn.entity.order;

import com.fendanex.acorn.thrift.TItemOrderItemSku;

import java.io.Serializable;

/**
 * 商品订单里的一种商品：名字、描述、规格、图、数量、金额（服务端的分除以 100 后的元，同 ItemOrderEntity）。
 */
public class ItemOrderItemSkuEntity implements Serializable {

    private String skuName;
    private String skuDesc;
    private String propertiesName;
    private String image;
    private int num;
    private double amount;

    public ItemOrderItemSkuEntity(TItemOrderItemSku sku) {
        this.skuName = sku.getSkuName();
        this.skuDesc = sku.getSkuDesc();
        this.propertiesName = sku.getPropertiesName();
        this.image = sku.getImage();
        this.num = sku.getNum();
        // Dividing by 100.0 forces floating-point division, so 12345 becomes 123.45 rather than
        // 123. The result is a double and may carry rounding error in its last digits.
        this.amount = sku.getAmount() / 100.0;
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

    public double getAmount() {
        return amount;
    }
}
