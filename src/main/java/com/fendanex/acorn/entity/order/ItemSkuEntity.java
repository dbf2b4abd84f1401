/*
 * Keeps the id and image of an item SKU taken from a TItemSku; the fields are public as well as
 * reachable through getters and setters.
 */
package com.fendanex.acorn.entity.order;

import com.fendanex.gardatra.facade.thrift.TItemSku;

import java.io.Serializable;

public class ItemSkuEntity implements Serializable {

    public long id;
    public String skuImg;

    /**
     * No null check: a null itemSku throws NullPointerException.
     */
    public ItemSkuEntity(TItemSku itemSku) {
        this.id = itemSku.id;
        this.skuImg = itemSku.skuImg;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSkuImg() {
        return skuImg;
    }

    public void setSkuImg(String skuImg) {
        this.skuImg = skuImg;
    }
}
