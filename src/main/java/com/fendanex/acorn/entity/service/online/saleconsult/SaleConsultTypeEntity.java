/*
 * Copies a consult type's numeric type and display name. The source must be non-null, because it
 * is read without a check.
 */
package com.fendanex.acorn.entity.service.online.saleconsult;

import com.fendanex.acorn.thrift.TSaleConsultType;

import java.io.Serializable;

/**
 * 一种线上咨询项目（3060 线上项目列表的一项）：类型值与显示的名字。
 */
public class SaleConsultTypeEntity implements Serializable {

    private int type;
    private String typeName;

    public SaleConsultTypeEntity(TSaleConsultType type) {
        this.type = type.getType();
        this.typeName = type.getTypeName();
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }
}
