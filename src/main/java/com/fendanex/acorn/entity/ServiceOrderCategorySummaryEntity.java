/*
 * Copies one order category summary from its Thrift form into a serializable bean, flattening the
 * list of per-style summaries into a single display string through EntityConverter; the other
 * fields are copied one to one and can later be changed through setters.
 */
package com.fendanex.acorn.entity;

import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.thrift.TxServiceOrderCategorySummary;

import java.io.Serializable;

/**
 * Function 服务订单品类汇总
 */
public class ServiceOrderCategorySummaryEntity implements Serializable {

    // 品类名
    private String categoryName;
    // 售卖单元类型
    private int saleUnitType;
    //品类单价描述
    private String unitPriceDesc;
    // 品类均价
    private int categoryAvgPrice;
    // 品类数量
    private int orderCategoryCount;
    // 品类链接
    private  String linkUrl;
    // 品类风格描述
    private String styleStr;

    /**
     * Function:根据Thrift对象构造订单品类总结实体
     *
     * @param serviceOrderCategorySummary 订单品类总结
     */
    public ServiceOrderCategorySummaryEntity(TxServiceOrderCategorySummary serviceOrderCategorySummary) {
        // A null summary leaves every field at its default: null strings and zero numbers.
        if (serviceOrderCategorySummary !=  null) {
            this.categoryName = serviceOrderCategorySummary.getCategoryName();
            // Kept as the raw int from the Thrift object rather than converted to an enum.
            this.saleUnitType = serviceOrderCategorySummary.getSaleUnitType();
            this.unitPriceDesc = serviceOrderCategorySummary.getUnitPriceDesc();
            this.categoryAvgPrice = serviceOrderCategorySummary.getCategoryAvgPrice();
            this.orderCategoryCount = serviceOrderCategorySummary.getOrderCategoryCount();
            this.linkUrl = serviceOrderCategorySummary.getLinkUrl();
            // Only the string EntityConverter builds from the style summary list is stored; the
            // list itself is not kept.
            this.styleStr = EntityConverter.TxServiceOrderCategoryStyleSummary2String(serviceOrderCategorySummary.getServiceOrderCategoryStyleSummarys());
         }
     }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getSaleUnitType() {
        return saleUnitType;
    }

    public void setSaleUnitType(int saleUnitType) {
        this.saleUnitType = saleUnitType;
    }

    public String getUnitPriceDesc() {
        return unitPriceDesc;
    }

    public void setUnitPriceDesc(String unitPriceDesc) {
        this.unitPriceDesc = unitPriceDesc;
    }

    public int getCategoryAvgPrice() {
        return categoryAvgPrice;
    }

    public void setCategoryAvgPrice(int categoryAvgPrice) {
        this.categoryAvgPrice = categoryAvgPrice;
    }

    public int getOrderCategoryCount() {
        return orderCategoryCount;
    }

    public void setOrderCategoryCount(int orderCategoryCount) {
        this.orderCategoryCount = orderCategoryCount;
    }

    public String getStyleStr() {
        return styleStr;
    }

    /**
     * Replaces the flattened string only; there is no style list field to keep in step.
     */
    public void setStyleStr(String styleStr) {
        this.styleStr = styleStr;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
