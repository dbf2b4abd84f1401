/*
 * Wraps a Thrift TSaleCategory as a serializable entity. It keeps the category's type name and
 * sale unit type, and its sale units are converted by EntityConverter into SalePackageUnitEntity
 * objects.
 */
package com.fendanex.acorn.entity.service.online;

import com.fendanex.acorn.convert.EntityConverter;
import com.fendanex.acorn.thrift.SaleUnitType;
import com.fendanex.acorn.thrift.TSaleCategory;

import java.io.Serializable;
import java.util.List;

public class SaleCategoryEntity implements Serializable {
    private String typeName;
    private SaleUnitType saleUnitType;
    /**
     * Filled with whatever list EntityConverter.TSalePackageUnit2Entity returns for the category's
     * units.
     */
    private List<SalePackageUnitEntity> saleUnits;

    /**
     * A null category is tolerated: every field then stays null, including saleUnits, so callers
     * must null-check before iterating.
     */
    public SaleCategoryEntity(TSaleCategory saleCategory) {
        if (null != saleCategory) {
            this.typeName = saleCategory.getTypeName();
            this.saleUnitType = saleCategory.getSaleUnitType();
            this.saleUnits = EntityConverter.TSalePackageUnit2Entity(saleCategory.getSaleUnits());
        }
    }

    public SaleUnitType getSaleUnitType() {
        return saleUnitType;
    }

    public void setSaleUnitType(SaleUnitType saleUnitType) {
        this.saleUnitType = saleUnitType;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<SalePackageUnitEntity> getSaleUnits() {
        return saleUnits;
    }

    public void setSaleUnits(List<SalePackageUnitEntity> saleUnits) {
        this.saleUnits = saleUnits;
    }

}
