/*
 * Holds one extra fee of an item order, a name and an amount, copied from a Thrift
 * TItemOrderOtherFee with the amount divided by 100; a null source leaves the name null and the
 * amount 0.
 */
package com.fendanex.acorn.entity.order;

import com.fendanex.acorn.thrift.TItemOrderOtherFee;

import java.io.Serializable;

public class ItemOrderOtherFeeEntity implements Serializable {

    private String feeName;
    private float feeAmount;

    public String getFeeName() {
        return feeName;
    }

    public void setFeeName(String feeName) {
        this.feeName = feeName;
    }

    public float getFeeAmount() {
        return feeAmount;
    }

    public void setFeeAmount(float feeAmount) {
        this.feeAmount = feeAmount;
    }

    public ItemOrderOtherFeeEntity(TItemOrderOtherFee tItemOrderOtherFee) {
        if (tItemOrderOtherFee != null) {
            this.feeName = tItemOrderOtherFee.getFeeName();
            // Float division: a source amount of 250 becomes 2.5f.
            this.feeAmount = tItemOrderOtherFee.getFeeAmount() / 100.0F;
        }
    }
}
