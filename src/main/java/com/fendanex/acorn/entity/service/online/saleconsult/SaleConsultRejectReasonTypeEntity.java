/*
 * Holds one reason choice. Its value is kept in string form, ready to be sent back as text.
 */
package com.fendanex.acorn.entity.service.online.saleconsult;

import com.fendanex.acorn.thrift.TSaleConsultRejectReasonType;

import java.io.Serializable;

/**
 * 放弃/拒绝咨询时可选的一个原因：值（提交时原样发出的文字）与显示的名字。
 */
public class SaleConsultRejectReasonTypeEntity implements Serializable {

    private String value;
    private String name;

    public SaleConsultRejectReasonTypeEntity(TSaleConsultRejectReasonType type) {
        // String.valueOf gives the text form of the value, e.g. a value of 2 becomes "2".
        this.value = String.valueOf(type.getValue());
        this.name = type.getName();
    }

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
