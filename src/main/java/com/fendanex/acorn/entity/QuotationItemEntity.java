/*
 * Holds one quotation line (a name with a labour price and a material price) as a plain object,
 * not a table of its own. It is Serializable because QuotationGroupEntity stores lists of these as
 * one serialized column.
 */
package com.fendanex.acorn.entity;

import com.fendanex.acorn.thrift.QuotationItem;

import java.io.Serializable;

public class QuotationItemEntity implements Serializable {
    private String name;
    private double laborPrice;
    private double materialPrice;

    public QuotationItemEntity() {

    }

    /**
     * Copies the three values from item, and a null item throws NullPointerException.
     */
    public QuotationItemEntity(QuotationItem item) {
        this.name = item.getName();
        this.laborPrice = item.getLaborPrice();
        this.materialPrice = item.getMaterialPrice();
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

    public void setLaborPrice(double laborPrice) {
        this.laborPrice = laborPrice;
    }

    public void setMaterialPrice(double materialPrice) {
        this.materialPrice = materialPrice;
    }

    public void setName(String name) {
        this.name = name;
    }
}
