/*
 * A Serializable entity constructed from a TSelectedService; it declares no fields, so every
 * instance holds the same empty state.
 */
package com.fendanex.acorn.entity.service.online.saleconsult;

import com.fendanex.acorn.thrift.TSelectedService;

import java.io.Serializable;

/**
 * 服务单元搭配中的一项，由 EntityConverter.convertToResultList 经此构造方法从 TSelectedService 转来。
 */
public class SelectedServiceEntity implements Serializable {

    public SelectedServiceEntity(TSelectedService selectedService) {
    }
}
