/*
 * Lists the payment methods carried as Thrift enum values; findByValue returns null for any value
 * other than 0.
 */
package com.fendanex.acorn.thrift;

import org.apache.thrift.TEnum;

public enum CPayMethod implements TEnum {
    ALIPAY_WALLET(0);

    private final int value;

    CPayMethod(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static CPayMethod findByValue(int value) {
        switch (value) {
            case 0:
                return ALIPAY_WALLET;
            default:
                return null;
        }
    }
}
