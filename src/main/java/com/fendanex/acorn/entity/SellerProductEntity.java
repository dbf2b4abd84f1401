/*
 * Copies one thrift SellerProduct, including its list of offline stores, into a serializable,
 * read-only entity; the online link fields and the store list are all kept, whatever productType
 * says applies.
 */
package com.fendanex.acorn.entity;

import com.fendanex.acorn.thrift.SellerProduct;
import com.fendanex.acorn.thrift.SellerStore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 案例商品的一个售卖方：productType 大于 1 为线上商品（3 为淘宝，link 是 itemId；其余 link 是 url），
 * 否则为线下，在 sellerStore 的各门店有售。
 */
public class SellerProductEntity implements Serializable {
    private int id;
    private String name;
    private double price;
    private String unit;
    private int productType;
    private String url;
    /**
     * Copied whatever productType is; readers choose url or itemId by that type.
     */
    private String itemId;
    private String auctionId;
    private List<SellerStoreEntity> sellerStore;

    public SellerProductEntity(SellerProduct product) {
        this.id = product.getId();
        this.name = product.getName();
        this.price = product.getPrice();
        this.unit = product.getUnit();
        this.productType = product.getProductType();
        this.url = product.getUrl();
        this.itemId = product.getItemId();
        this.auctionId = product.getAuctionId();
        // The store list is always created, so getSellerStore never returns null; with no thrift
        // stores it stays empty.
        this.sellerStore = new ArrayList<>();
        if (product.getSellerStore() != null) {
            // Each thrift store becomes a SellerStoreEntity in the same order, so this is a new
            // list rather than the thrift list.
            for (SellerStore store : product.getSellerStore()) {
                this.sellerStore.add(new SellerStoreEntity(store));
            }
        }
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }

    public int getProductType() {
        return productType;
    }

    public String getUrl() {
        return url;
    }

    public String getItemId() {
        return itemId;
    }

    public String getAuctionId() {
        return auctionId;
    }

    public List<SellerStoreEntity> getSellerStore() {
        return sellerStore;
    }
}
