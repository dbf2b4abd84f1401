/*
 * Maps one row of the quotation_group table: a named group with an area, a labour price and a
 * material price. Its line items are stored inside the same row as one serialized column, not in a
 * table of their own. The converting constructor copies a QuotationGroup and links it to its
 * parent quotation by id. It also turns each item into a QuotationItemEntity.
 */
package com.fendanex.acorn.entity;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.fendanex.acorn.thrift.QuotationGroup;

import java.io.Serializable;
import java.util.ArrayList;

@DatabaseTable(tableName = "quotation_group")
public class QuotationGroupEntity implements Serializable {
    /**
     * generatedId means the database assigns the key on insert, so objects built by the converting
     * constructor carry 0 until saved.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;
    @DatabaseField(columnName = "quotation_id")
    private int quotationId;
    @DatabaseField(columnName = "name")
    private String name;
    @DatabaseField(columnName = "area")
    private double area;
    @DatabaseField(columnName = "labor_price")
    private double laborPrice;
    @DatabaseField(columnName = "material_price")
    private double materialPrice;
    /**
     * DataType.SERIALIZABLE writes the whole list as one Java-serialized blob. Changing the fields
     * of QuotationItemEntity therefore affects whether previously stored rows can still be read
     * back.
     */
    @DatabaseField(columnName = "items", dataType = DataType.SERIALIZABLE)
    private ArrayList<QuotationItemEntity> items;

    /**
     * After this constructor items is never null. It is an empty list when group.getItems()
     * returns null.
     */
    public QuotationGroupEntity(QuotationGroup group, int quotationId) {
        this.name = group.getName();
        this.area = group.getArea();
        this.laborPrice = group.getLaborPrice();
        this.materialPrice = group.getMaterialPrice();
        this.items = new ArrayList<QuotationItemEntity>();
        if (group.getItems() != null) {
            for (int i = 0; i < group.getItems().size(); i++) {
                this.items.add(new QuotationItemEntity(group.getQuotationItems().get(i)));
            }
        }
        this.quotationId = quotationId;
    }

    /**
     * No-argument constructor for ORMLite. Here items stays null until loaded or set.
     */
    public QuotationGroupEntity() {

    }

    public double getArea() {
        return area;
    }

    public int getId() {
        return id;
    }

    public ArrayList<QuotationItemEntity> getItems() {
        return items;
    }

    public double getLaborPrice() {
        return laborPrice;
    }

    public double getMaterialPrice() {
        return materialPrice;
    }

    public String getName() {
        return name;
    }

    public int getQuotationId() {
        return quotationId;
    }

    public void setArea(double area) {
        this.area = area;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItems(ArrayList<QuotationItemEntity> items) {
        this.items = items;
    }

    public void setLaborPrice(double laborPrice) {
        this.laborPrice = laborPrice;
    }

    public void setMaterialPrice(double materialPrice) {
        this.materialPrice = materialPrice;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuotationId(int quotationId) {
        this.quotationId = quotationId;
    }

}
