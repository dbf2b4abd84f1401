/*
 * Holds one line of a shop order's fee breakdown, with its title, amount and type, copied from a
 * thrift TShopOrderDetail; a null source leaves all three at their defaults.
 */
package com.fendanex.acorn.entity.order;

import com.fendanex.acorn.thrift.TShopOrderDetail;
import com.fendanex.acorn.thrift.TShopOrderDetailType;

import java.io.Serializable;

public class ShopOrderDetailEntity implements Serializable {
    /**
     * 款项名称
     */
    private String feeTitle;

    /**
     * 费用
     */
    private long amount;

    /**
     * 款项类型
     */
    private TShopOrderDetailType type;

    public ShopOrderDetailEntity(TShopOrderDetail data) {
        if (data != null) {
            this.feeTitle = data.getFeeTitle();
            // Kept as the raw long from thrift with no scaling, unlike PaymentOrderEntity, which
            // divides its amount by 100.
            this.amount = data.getAmount();
            this.type = data.getType();
        }
    }


    public String getFeeTitle() {
        return feeTitle;
    }

    public void setFeeTitle(String feeTitle) {
        this.feeTitle = feeTitle;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public TShopOrderDetailType getType() {
        return type;
    }

    public void setType(TShopOrderDetailType type) {
        this.type = type;
    }
}
