/*
 * Thrift enum of two refund methods, sent on the wire as 0 and 1, and findByValue maps them back.
 */
package com.fendanex.acorn.thrift;

import org.apache.thrift.TEnum;

public enum RefundMethod
  implements TEnum
{
  ALIPAY_WALLET(0), 
  WEIXIN(1);

  private final int value;

  private RefundMethod(int value) {
    this.value = value;
  }

  public final int getValue()
  {
    return this.value;
  }

  /**
   * Any value other than 0 or 1 gives null, not an exception.
   */
  public static RefundMethod findByValue(int value)
  {
    RefundMethod result;
    switch (value) {
    case 0:
      result = ALIPAY_WALLET;
      break;
    case 1:
      result = WEIXIN;
      break;
    default:
      result = null;
    }

    return result;
  }
}
