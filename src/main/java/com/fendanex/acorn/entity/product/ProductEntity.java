package com.fendanex.acorn.entity.product;

import com.fendanex.gardatra.facade.thrift.DcProduct;

import java.io.Serializable;

/**
 * A product as a list row (favorite products, the product thumbnails of a case image): which
 * product of which case, with its picture, title and price.
 */
public class ProductEntity implements Serializable {

    private long productId;
    private long caseId;
    private String image;
    private String title;
    private double price;

    public ProductEntity(DcProduct product) {
        this.productId = product.getId();
        this.caseId = product.getDcId();
        this.image = product.getImageUrl();
        this.title = product.getTitle();
        this.price = product.getPrice();
    }

    public long getProductId() {
        return productId;
    }

    public long getCaseId() {
        return caseId;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public double getPrice() {
        return price;
    }
}
