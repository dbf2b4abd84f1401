/*
 * Holds a design service category outside the Thrift layer. The constructor copies the sale unit
 * type, title, description and designer count from a TDesignServiceCategory and wraps its sale
 * unit summary in a SaleUnitSummaryEntity. The getters and setters then read and replace those
 * copied values.
 */
package com.fendanex.acorn.entity.service;

import com.fendanex.acorn.entity.SaleUnitSummaryEntity;
import com.fendanex.acorn.thrift.SaleUnitType;
import com.fendanex.acorn.thrift.TDesignServiceCategory;

public class DesignServiceCategoryEntity {

    private SaleUnitType saleUnitType;

    public SaleUnitType getSaleUnitType() {
        return saleUnitType;
    }

    public void setSaleUnitType(SaleUnitType saleUnitType) {
        this.saleUnitType = saleUnitType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDesignerCount() {
        return designerCount;
    }

    public void setDesignerCount(int designerCount) {
        this.designerCount = designerCount;
    }

    private String title;
    private String description;
    private int designerCount;

    public SaleUnitSummaryEntity getSaleUnitSummaryEntity() {
        return saleUnitSummaryEntity;
    }

    public void setSaleUnitSummaryEntity(SaleUnitSummaryEntity saleUnitSummaryEntity) {
        this.saleUnitSummaryEntity = saleUnitSummaryEntity;
    }

    private SaleUnitSummaryEntity saleUnitSummaryEntity;

    /**
     * The Thrift field desc becomes description, and the summary is stored as a new
     * SaleUnitSummaryEntity rather than as the Thrift object. The argument is read without a null
     * check, so a null input throws NullPointerException.
     */
    public DesignServiceCategoryEntity(TDesignServiceCategory designServiceCategory){
        this.saleUnitType=designServiceCategory.saleUnitType;
        this.title=designServiceCategory.title;
        this.description=designServiceCategory.desc;
        this.designerCount=designServiceCategory.designerCount;
        this.saleUnitSummaryEntity=new SaleUnitSummaryEntity(designServiceCategory.getSaleUnitSummary());
    }
}
