/*
 * Accepts a TDescriptionConfig and keeps none of its data, so every instance is empty.
 */
package com.fendanex.acorn.entity;

import com.fendanex.gardatra.facade.thrift.TDescriptionConfig;

import java.io.Serializable;

/**
 * 案例列表的描述配置（在线设计），现只作列表元素传递。
 */
public class DescriptionConfigEntity implements Serializable {

    public DescriptionConfigEntity(TDescriptionConfig source) {
    }
}
