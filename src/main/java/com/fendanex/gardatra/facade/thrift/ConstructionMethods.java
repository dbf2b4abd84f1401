package com.fendanex.gardatra.facade.thrift;

import org.apache.thrift.TEnum;

/**
 * Thrift enum whose numbers go over the wire; 1–3 must not change.
 */
public enum ConstructionMethods implements TEnum {
  NONEINCLUSIVE(1),

  HALFINCLUSIVE(2),

  ALLINCLUSIVE(3);

  private final int value;

  private ConstructionMethods(int value) {
    this.value = value;
  }

  /**
   * Get the integer value of this enum constant.
   */
  @Override
  public final int getValue() {
    return value;
  }

  /**
   * Find the enum constant by its integer value.
   * @return null if the value is not found.
   */
  public static ConstructionMethods findByValue(int value) {
    switch (value) {
      case 1:
        return NONEINCLUSIVE;
      case 2:
        return HALFINCLUSIVE;
      case 3:
        return ALLINCLUSIVE;
      // Unknown wire values give null, so callers must handle null.
      default:
        return null;
    }
  }
}
