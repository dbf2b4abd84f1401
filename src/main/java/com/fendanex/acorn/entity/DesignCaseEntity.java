/*
 * Takes a DesignDecoCollection but stores nothing from it, so instances carry no data.
 */
package com.fendanex.acorn.entity;

import com.fendanex.gardatra.facade.thrift.DesignDecoCollection;

import java.io.Serializable;

/**
 * 设计服务推荐的作品，现只作列表元素传递。
 */
public class DesignCaseEntity implements Serializable {

    public DesignCaseEntity(DesignDecoCollection collection) {
    }
}
