/*
 * Holds the fields that every kind of service card shares, copied once from a thrift TSaleUnit;
 * the class has getters only, so its values do not change after construction.
 */
package com.fendanex.acorn.entity;

import com.fendanex.acorn.thrift.SaleUnitType;
import com.fendanex.acorn.thrift.TSaleUnit;

import java.io.Serializable;

/**
 * 服务卡（销售单元）：设计服务、施工服务等的公共部分。
 */
public class SaleUnitEntity implements Serializable {
    private long id;
    private SaleUnitType type;
    private String title;
    private String logoUrl;
    private String descript;
    /**
     * 定金
     */
    private int deposit;

    /**
     * Leaves every field at its default: id and deposit are 0, and type and the strings are null.
     */
    public SaleUnitEntity() {

    }

    /**
     * Copies each field one to one with no null checks, so saleUnit must not be null; the type is
     * kept as the thrift enum value itself.
     */
    public SaleUnitEntity(TSaleUnit saleUnit) {
        this.id = saleUnit.getId();
        this.type = saleUnit.getType();
        this.title = saleUnit.getTitle();
        this.logoUrl = saleUnit.getLogoUrl();
        this.descript = saleUnit.getDescript();
        this.deposit = saleUnit.getDeposit();
    }

    public long getId() {
        return id;
    }

    public SaleUnitType getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getDescript() {
        return descript;
    }

    public int getDeposit() {
        return deposit;
    }
}
