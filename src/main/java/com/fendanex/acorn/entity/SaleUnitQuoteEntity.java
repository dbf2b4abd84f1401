/*
 * Holds one quote group parsed from a service card's quote JSON; the caller supplies all three
 * values, and they are kept exactly as passed.
 */
package com.fendanex.acorn.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 服务卡报价组，quoteJson 的一项：{a:[适用类型单元名称...], n:"类型单元",
 * q:[["报价名称","属性类型","价格","是否必选 0表示非必选 1表示必选"]...]}
 */
public class SaleUnitQuoteEntity implements Serializable {
    /**
     * 适用类型单元名称
     */
    private List<String> applicableUnitNames;
    /**
     * 类型单元
     */
    private String unitName;
    /**
     * 报价：报价名称、属性类型、价格、是否必选
     */
    private List<List<String>> quotes;

    /**
     * Stores the list references themselves, so later changes to the caller's lists show through
     * here.
     */
    public SaleUnitQuoteEntity(List<String> applicableUnitNames, String unitName, List<List<String>> quotes) {
        this.applicableUnitNames = applicableUnitNames;
        this.unitName = unitName;
        this.quotes = quotes;
    }
}
