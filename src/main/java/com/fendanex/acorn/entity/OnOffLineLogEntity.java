/*
 * Takes an OnOffLineLog but keeps none of its data.
 */
package com.fendanex.acorn.entity;

import com.fendanex.acorn.thrift.OnOffLineLog;

import java.io.Serializable;

/**
 * 设计师上下线记录，现只作列表元素传递。
 */
public class OnOffLineLogEntity implements Serializable {

    public OnOffLineLogEntity(OnOffLineLog source) {
    }
}
