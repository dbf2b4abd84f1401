/*
 * Keeps only a sale unit's name. The source must be non-null, because it is read without a check.
 */
package com.fendanex.acorn.entity.service.online;

import com.fendanex.acorn.thrift.TServiseCaseSaleUnit;

import java.io.Serializable;

/**
 * 服务项目里的一个售卖单元。
 */
public class ServiceCaseSaleUnitEntity implements Serializable {

    private String name;

    public ServiceCaseSaleUnitEntity(TServiseCaseSaleUnit s) {
        this.name = s.getName();
    }

    public String getName() {
        return name;
    }
}
