package com.fendanex.acorn.entity.service.online.saleconsult;

import com.fendanex.acorn.thrift.TSaleConsultText;

import java.io.Serializable;

/**
 * 咨询场景的说明文字，现只随场景传递。
 */
public class SaleConsultTextEntity implements Serializable {

    public SaleConsultTextEntity(TSaleConsultText text) {
    }
}
