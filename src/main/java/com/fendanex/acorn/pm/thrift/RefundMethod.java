package com.fendanex.acorn.pm.thrift;

import org.apache.thrift.TEnum;

public enum RefundMethod implements TEnum {
  /**
   * These numbers go over the wire as Thrift values and must not change.
   */
  ALIPAY_WALLET(0),
  WEIXIN(1);

  private final int value;

  private RefundMethod(int value) {
    this.value = value;
  }

  /**
   * Get the integer value of this enum value, as defined in the Thrift IDL.
   */
  @Override
  public final int getValue() {
    return value;
  }

  /**
   * Find the enum type by its integer value, as defined in the Thrift IDL.
   * @return null if the value is not found.
   */
  public static RefundMethod findByValue(int value) { 
    switch (value) {
      case 0:
        return ALIPAY_WALLET;
      case 1:
        return WEIXIN;
      default:
        // Unknown values give null, so callers must check for it.
        return null;
    }
  }
}
