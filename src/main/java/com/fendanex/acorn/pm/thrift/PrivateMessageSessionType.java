package com.fendanex.acorn.pm.thrift;

import org.apache.thrift.TEnum;

/**
 * Wire values run 0 to 2. findByValue returns null outside that range, and callers must check for
 * it.
 */
public enum PrivateMessageSessionType implements TEnum {
  SIMPLE(0),
  SYSTEM(1),
  B_SYSTEM(2);

  private final int value;

  private PrivateMessageSessionType(int value) {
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
  public static PrivateMessageSessionType findByValue(int value) { 
    switch (value) {
      case 0:
        return SIMPLE;
      case 1:
        return SYSTEM;
      case 2:
        return B_SYSTEM;
      default:
        return null;
    }
  }
}
