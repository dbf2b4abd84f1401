/*
 * Keeps only a sold package's name and range text, dropping its id, promotion flag and categories.
 * A null package is accepted and leaves both fields null.
 */
package com.fendanex.acorn.entity.service.online;

import com.fendanex.acorn.thrift.TSalePackage;

import java.io.Serializable;

/**
 * 服务案例/订单里买的套餐：名字与面积范围说明。
 */
public class ServiceCaseSalePackageEntity implements Serializable {

    private String name;
    private String rangeDesc;

    public ServiceCaseSalePackageEntity(TSalePackage salePackage) {
        if (salePackage != null) {
            this.name = salePackage.getName();
            this.rangeDesc = salePackage.getRangeDesc();
        }
    }

    public String getName() {
        return name;
    }

    public String getRangeDesc() {
        return rangeDesc;
    }
}
