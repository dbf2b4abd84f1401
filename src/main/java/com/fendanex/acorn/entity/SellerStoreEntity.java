/*
 * Copies the id, name, address and phone of one thrift SellerStore into a serializable, read-only
 * entity.
 */
package com.fendanex.acorn.entity;

import com.fendanex.acorn.thrift.SellerStore;

import java.io.Serializable;

/**
 * 线下门店：卖某件案例商品的店。
 */
public class SellerStoreEntity implements Serializable {
    private int id;
    private String name;
    private String address;
    private String phone;

    /**
     * SellerProductEntity calls this once per store; a null store fails here at the first getter.
     */
    public SellerStoreEntity(SellerStore store) {
        this.id = store.getId();
        this.name = store.getName();
        this.address = store.getAddress();
        this.phone = store.getPhone();
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }
}
