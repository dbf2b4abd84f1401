/*
 * A serializable object built from one programme record; it declares no fields or accessors of its
 * own.
 */
package com.fendanex.acorn.entity.service.mini;

import com.fendanex.acorn.thrift.TWnXdesignProgramme;

import java.io.Serializable;

/**
 * 小程序设计服务的方案，现只作列表元素传递。
 */
public class TWnXdesignProgrammeEntity implements Serializable {

    public TWnXdesignProgrammeEntity(TWnXdesignProgramme source) {
    }
}
