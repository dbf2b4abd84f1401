package com.fendanex.acorn.entity.product;

import com.fendanex.gardatra.facade.thrift.DcProduct;

import java.io.Serializable;

/**
 * A product shown in a case: its picture, title, price, whether it is still on sale (status above
 * 0), and whether the user has it among their favorites.
 */
public class Product implements Serializable {

    private long id;
    private String imageId;
    private String title;
    private double price;
    private int status;
    private String desc;
    private String auctionId;
    private boolean fav;

    public Product(DcProduct product) {
        this.id = product.getId();
        this.imageId = product.getImageUrl();
        this.title = product.getTitle();
        this.price = product.getPrice();
        this.status = product.getStatus();
        this.desc = product.getDesc();
        this.auctionId = product.getAuctionId();
        this.fav = product.isFav();
    }

    public long getId() {
        return id;
    }

    /** The picture's address. */
    public String getImageId() {
        return imageId;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    public String getAuctionId() {
        return auctionId;
    }

    public boolean isFav() {
        return fav;
    }
}
