package com.fendanex.acorn.pm.thrift;

import org.apache.thrift.TEnum;

/**
 * Wire values start at 1, not 0. findByValue gives null for 0 and for anything above 13, so an
 * unknown type arrives as null.
 */
public enum PrivateMessageTypePM implements TEnum {
  SIMPLE(1),
  ORDER(2),
  DECOCASE(3),
  HELPER(4),
  NEWDESIGNSERVISE(5),
  ORDERCOMMENT(6),
  HOMEREQUIRE(7),
  SALE_SCENE_SERVISE(8),
  SALE_PACKAGE_SERVISE(9),
  ITEM_SKU(10),
  SALE_CONSULT_SPREAD(11),
  SHOP_ITEM(12),
  SHOP_LOCATION(13);

  private final int value;

  private PrivateMessageTypePM(int value) {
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
  public static PrivateMessageTypePM findByValue(int value) { 
    switch (value) {
      case 1:
        return SIMPLE;
      case 2:
        return ORDER;
      case 3:
        return DECOCASE;
      case 4:
        return HELPER;
      case 5:
        return NEWDESIGNSERVISE;
      case 6:
        return ORDERCOMMENT;
      case 7:
        return HOMEREQUIRE;
      case 8:
        return SALE_SCENE_SERVISE;
      case 9:
        return SALE_PACKAGE_SERVISE;
      case 10:
        return ITEM_SKU;
      case 11:
        return SALE_CONSULT_SPREAD;
      case 12:
        return SHOP_ITEM;
      case 13:
        return SHOP_LOCATION;
      default:
        return null;
    }
  }
}
