/*
 * Wraps one thrift SaleUnitItem as a serializable, read-only triple of name, description and price
 * text.
 */
package com.fendanex.acorn.entity;

import com.fendanex.acorn.thrift.SaleUnitItem;

import java.io.Serializable;

/**
 * 售卖单元里的一项（服务步骤/项目）：名字、说明、价格文字。
 */
public class SaleUnitItemEntity implements Serializable {

    private String name;
    private String desc;
    private String price;

    /**
     * Price stays a string as delivered, so no number parsing or formatting happens here.
     */
    public SaleUnitItemEntity(SaleUnitItem item) {
        this.name = item.getName();
        this.desc = item.getDesc();
        this.price = item.getPrice();
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getPrice() {
        return price;
    }
}
