/*
 * Maps two private message kinds to the Thrift integer wire values 1 and 2, and findByValue
 * reverses the mapping.
 */
package com.fendanex.acorn.thrift;

import org.apache.thrift.TEnum;

public enum PrivateMessageTypePM
  implements TEnum
{
  SIMPLE(1), 
  ORDER(2);

  private final int value;

  private PrivateMessageTypePM(int value) {
    this.value = value;
  }

  public final int getValue()
  {
    return this.value;
  }

  /**
   * Returns null for any other value, such as 0.
   */
  public static PrivateMessageTypePM findByValue(int value)
  {
    PrivateMessageTypePM result;
    switch (value) {
    case 1:
      result = SIMPLE;
      break;
    case 2:
      result = ORDER;
      break;
    default:
      result = null;
    }

    return result;
  }
}
