/*
 * Builds a design package from its thrift record. Scalar fields are copied, and the category list
 * is handed to EntityConverter once, when the package is built. No field changes afterwards.
 */
package com.fendanex.acorn.entity.service.online;

import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.thrift.TSalePackage;

import java.io.Serializable;
import java.util.List;

/**
 * 在线设计套餐：名字、面积范围说明、按分类列出的售卖单元；promotion 为促销套餐。
 */
public class SalePackageEntity implements Serializable {

    private long id;
    private String name;
    private String rangeDesc;
    private boolean promotion;
    private List<SaleCategoryEntity> entitys;

    public SalePackageEntity(TSalePackage salePackage) {
        this.id = salePackage.getId();
        this.name = salePackage.getName();
        this.rangeDesc = salePackage.getRangeDesc();
        this.promotion = salePackage.isIsPromotion();
        // The converted list is kept exactly as returned. getEntitys hands out that same list, so
        // a change made through it is seen by every holder of this package.
        this.entitys = EntityConverter.TSaleCategory2Entity(salePackage.getSaleCategoryList());
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRangeDesc() {
        return rangeDesc;
    }

    public boolean isPromotion() {
        return promotion;
    }

    public List<SaleCategoryEntity> getEntitys() {
        return entitys;
    }
}
