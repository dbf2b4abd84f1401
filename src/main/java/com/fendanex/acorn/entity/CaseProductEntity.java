/*
 * Maps one row of the case_product table for ORMLite and builds that row from a DecoCaseProduct
 * plus the id of the case it belongs to. Field values are copied one to one by the converting
 * constructor, except caseId, which comes from the caller, and caseImageId, which comes from the
 * product's image id. The sellerProducts list carries no DatabaseField annotation, so ORMLite
 * neither stores nor loads it. It lives only on the in-memory object and stays null until
 * setSellerProducts is called.
 */
package com.fendanex.acorn.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.fendanex.acorn.thrift.DecoCaseProduct;

import java.io.Serializable;
import java.util.List;

@DatabaseTable(tableName = "case_product")
public class CaseProductEntity implements Serializable {
    /**
     * Primary key with id = true, so the database does not generate it. The value copied from the
     * product must be unique within case_product.
     */
    @DatabaseField(columnName = "id", id = true)
    private int id;
    @DatabaseField(columnName = "category_id")
    private int categoryId;
    @DatabaseField(columnName = "name")
    private String name;
    @DatabaseField(columnName = "brand")
    private String brand;
    /**
     * Stored as a double column, so prices carry binary floating-point rounding.
     */
    @DatabaseField(columnName = "price")
    private double price;
    @DatabaseField(columnName = "unit")
    private String unit;
    @DatabaseField(columnName = "image_url")
    private String imageUrl;
    @DatabaseField(columnName = "order_index")
    private int orderIndex;
    @DatabaseField(columnName = "online_url")
    private String onlineUrl;

    @DatabaseField(columnName = "product_type")
    private int productType;

    @DatabaseField(columnName = "address")
    private String address;

    @DatabaseField(columnName = "phone")
    private String phone;

    @DatabaseField(columnName = "item_id")
    private String itemId;

    @DatabaseField(columnName = "auction_id")
    private String auctionId;

    /**
     * Set from the constructor argument rather than from the product, which ties each stored
     * product row to its case.
     */
    @DatabaseField(columnName = "case_id")
    private int caseId;

    /**
     * Filled from product.getImageId(), the id of the case image this product appears on.
     */
    @DatabaseField(columnName = "case_image_id")
    private int caseImageId;
    
    @DatabaseField(columnName = "comment_count")
    private int commentCount;

    /**
     * Returns null for rows loaded from the database, because the backing field is not a persisted
     * column.
     */
    public List<SellerProductEntity> getSellerProducts() {
        return sellerProducts;
    }

    public void setSellerProducts(List<SellerProductEntity> sellerProducts) {
        this.sellerProducts = sellerProducts;
    }

    /**
     * Not annotated, so it stays outside the table and is not filled by queries. Callers attach it
     * after loading.
     */
    private List<SellerProductEntity> sellerProducts;

    /**
     * 转换
     */
    public CaseProductEntity(DecoCaseProduct product, int caseId){
        this.id = product.getId();
        this.categoryId = product.getCategoryId();
        this.name = product.getName();
        this.brand = product.getBrand();
        this.price = product.getPrice();
        this.unit = product.getUnit();
        this.imageUrl = product.getImageUrl();
        this.orderIndex = product.getOrderIndex();
        this.onlineUrl = product.getOnlineUrl();

        this.productType = product.getProductType();
        this.address = product.getAddress();
        this.phone = product.getPhone();
        this.itemId = product.getItemId();
        this.auctionId = product.getAuctionId();

        this.caseId = caseId;
        this.caseImageId = product.getImageId();
        this.commentCount = product.getCommentCount();
    }

    /**
     * ORMLite needs a no-argument constructor to create instances when it reads rows. All fields
     * stay at their defaults until the ORM or the setters fill them.
     */
    public CaseProductEntity() {

    }

    public String getAddress() {
        return address;
    }

    public String getAuctionId() {
        return auctionId;
    }

    public String getBrand() {
        return brand;
    }

    public int getCaseId() {
        return caseId;
    }

    public int getCaseImageId() {
        return caseImageId;
    }

    public int getCategoryId() {
        return categoryId;
    }
    
    public int getCommentCount() {
		return commentCount;
	}

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }

    public String getOnlineUrl() {
        return onlineUrl;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public String getPhone() {
        return phone;
    }

    public double getPrice() {
        return price;
    }

    public int getProductType() {
        return productType;
    }

    public String getUnit() {
        return unit;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuctionId(String auctionId) {
        this.auctionId = auctionId;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setCaseId(int caseId) {
        this.caseId = caseId;
    }

    public void setCaseImageId(int caseImageId) {
        this.caseImageId = caseImageId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }
    
    public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

    public void setId(int id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnlineUrl(String onlineUrl) {
        this.onlineUrl = onlineUrl;
    }

    public void setOrderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
    
}
