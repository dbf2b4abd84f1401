package com.fendanex.acorn.entity;

import java.io.Serializable;

/**
 * 线下门店：卖某件案例商品的店。
 */
public class SellerStoreEntity implements Serializable {
    private int id;
    private String name;
    private String address;
    private String phone;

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
