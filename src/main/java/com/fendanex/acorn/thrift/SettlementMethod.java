package com.fendanex.acorn.thrift;

import org.apache.thrift.TEnum;

/**
 * 结算方式
 */
@SuppressWarnings({"unused", "FieldCanBeLocal", "ConstantConditions"})
public enum SettlementMethod implements TEnum {
  /**
   * 支付宝
   */
  ALIPAY_WALLET(0),
  /**
   * 微信
   */
  WEIXIN(1);

  // The integer from the IDL that represents this constant on the wire.
  private final int value;

  private SettlementMethod(int value) {
    this.value = value;
  }

  /**
   * Get the integer value of this enum value, as defined in the Thrift IDL.
   */
  public int getValue() {
    return value;
  }

  /**
   * Find a the enum type by its integer value, as defined in the Thrift IDL.
   * @return null if the value is not found.
   */
  public static SettlementMethod findByValue(int value) { 
    // Integers without a matching constant return null, so callers must handle values this enum
    // does not list.
    switch (value) {
      case 0:
        return ALIPAY_WALLET;
      case 1:
        return WEIXIN;
      default:
        return null;
    }
  }
}
