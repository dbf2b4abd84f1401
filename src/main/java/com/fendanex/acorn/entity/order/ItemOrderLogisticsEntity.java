/*
 * Copies the courier company and the waybill number. A null info is accepted and leaves both
 * fields null, so callers must handle an order with no logistics data.
 */
package com.fendanex.acorn.entity.order;

import com.fendanex.acorn.thrift.TItemOrderLogisticsInfo;

import java.io.Serializable;

/**
 * 商品订单的物流：快递公司与运单号。
 */
public class ItemOrderLogisticsEntity implements Serializable {

    private String companyName;
    private String expressNo;

    public ItemOrderLogisticsEntity(TItemOrderLogisticsInfo info) {
        if (info != null) {
            this.companyName = info.getCompanyName();
            this.expressNo = info.getExpressNo();
        }
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getExpressNo() {
        return expressNo;
    }
}
