/*
 * Holds one order record (an order number, an order type and four nested sub-structures) and moves
 * it to and from Apache Thrift protocols. A field counts as set exactly when it is non-null, so
 * the isSet, unset and setXIsSet methods, equals, hashCode, compareTo and both wire formats all
 * read presence from nullness alone. read and write look up a factory by the protocol's scheme
 * class and hand the work to one of two schemes. The standard scheme tags each field with an id
 * and a type; the tuple scheme writes a leading presence bitmap followed by bare values. Java
 * serialization goes through the same write and read, using the compact protocol.
 */
package com.fendanex.acorn.thrift;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * 总订单
 */
public class TOrder implements Serializable, Cloneable, Comparable<TOrder>, TBase<TOrder, TOrder._Fields> {
  /**
   * Struct descriptor that the standard scheme passes to writeStructBegin before any field.
   */
  private static final TStruct STRUCT_DESC = new TStruct("TOrder");

  /**
   * Each descriptor carries the field name, wire type and field id. The ids 1 to 6 must agree with
   * findByThriftId and with the cases in the standard scheme's read switch, or a reader would skip
   * the field as unknown.
   */
  private static final TField ORDER_NO_FIELD_DESC = new TField("orderNo", TType.STRING, (short)1);
  private static final TField ORDER_TYPE_FIELD_DESC = new TField("orderType", TType.I32, (short)2);
  private static final TField PAYMENT_ORDER_FIELD_DESC = new TField("paymentOrder", TType.STRUCT, (short)3);
  private static final TField SERVISE_CASE_FIELD_DESC = new TField("serviseCase", TType.STRUCT, (short)4);
  private static final TField ITEM_ORDER_FIELD_DESC = new TField("itemOrder", TType.STRUCT, (short)5);
  private static final TField SHOP_ORDER_FIELD_DESC = new TField("shopOrder", TType.STRUCT, (short)6);

  /**
   * Keyed by scheme class; read and write call get with the protocol's getScheme(). A protocol
   * reporting any class other than these two keys finds no factory here.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new TOrderStandardSchemeFactory());
    schemes.put(TupleScheme.class, new TOrderTupleSchemeFactory());
  }

  /**
   * Public fields may be assigned directly; a null value is what marks a field as unset.
   */
  public String orderNo;
  /**
   * 
   * @see TOrderType
   */
  public TOrderType orderType;
  /**
   * The nested structs are deep-copied by the copy constructor, but the setters and the
   * five-argument constructor store the given reference.
   */
  public TPaymentOrder paymentOrder;
  public TServiseCase serviseCase;
  public TItemOrder itemOrder;
  /**
   * shopOrder is the only field marked OPTIONAL in the metadata, and toString prints it only when
   * set. The standard write omits every null field, so on the wire it is treated like the others.
   */
  public TShopOrder shopOrder; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    ORDER_NO((short)1, "orderNo"),
    /**
     * 
     * @see TOrderType
     */
    ORDER_TYPE((short)2, "orderType"),
    PAYMENT_ORDER((short)3, "paymentOrder"),
    SERVISE_CASE((short)4, "serviseCase"),
    ITEM_ORDER((short)5, "itemOrder"),
    SHOP_ORDER((short)6, "shopOrder");

    /**
     * Filled once from getFieldName, so findByName matches exact, case-sensitive names such as
     * "orderNo"; any other string yields null.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Maps a wire id to its constant; for example, 3 gives PAYMENT_ORDER, while 0 or 7 falls to
      // default and gives null.
      switch(fieldId) {
        case 1: // ORDER_NO
          return ORDER_NO;
        case 2: // ORDER_TYPE
          return ORDER_TYPE;
        case 3: // PAYMENT_ORDER
          return PAYMENT_ORDER;
        case 4: // SERVISE_CASE
          return SERVISE_CASE;
        case 5: // ITEM_ORDER
          return ITEM_ORDER;
        case 6: // SHOP_ORDER
          return SHOP_ORDER;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      // Turns the null from findByThriftId into an IllegalArgumentException naming the id, e.g.
      // "Field 9 doesn't exist!".
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  private static final _Fields optionals[] = {_Fields.SHOP_ORDER};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in field-id order. orderType is described by its enum class and each
    // nested struct by its struct class, so generic code can walk the tree.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ORDER_NO, new FieldMetaData("orderNo", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ORDER_TYPE, new FieldMetaData("orderType", TFieldRequirementType.DEFAULT, 
        new EnumMetaData(TType.ENUM, TOrderType.class)));
    tmpMap.put(_Fields.PAYMENT_ORDER, new FieldMetaData("paymentOrder", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, TPaymentOrder.class)));
    tmpMap.put(_Fields.SERVISE_CASE, new FieldMetaData("serviseCase", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, TServiseCase.class)));
    tmpMap.put(_Fields.ITEM_ORDER, new FieldMetaData("itemOrder", TFieldRequirementType.DEFAULT, 
        new StructMetaData(TType.STRUCT, TItemOrder.class)));
    tmpMap.put(_Fields.SHOP_ORDER, new FieldMetaData("shopOrder", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, TShopOrder.class)));
    // Published read-only and registered with FieldMetaData under TOrder.class, so the metadata
    // can be looked up by class.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(TOrder.class, metaDataMap);
  }

  /**
   * Leaves every field null, i.e. unset.
   */
  public TOrder() {
  }

  /**
   * Takes no shopOrder argument, so that optional field stays unset until setShopOrder is called.
   */
  public TOrder(
    String orderNo,
    TOrderType orderType,
    TPaymentOrder paymentOrder,
    TServiseCase serviseCase,
    TItemOrder itemOrder)
  {
    this();
    this.orderNo = orderNo;
    this.orderType = orderType;
    this.paymentOrder = paymentOrder;
    this.serviseCase = serviseCase;
    this.itemOrder = itemOrder;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TOrder(TOrder other) {
    // Unset fields of other stay null here. The String and the enum value are shared, while each
    // set nested struct is rebuilt through its own copy constructor. A null other throws
    // NullPointerException on the first isSet call.
    if (other.isSetOrderNo()) {
      this.orderNo = other.orderNo;
    }
    if (other.isSetOrderType()) {
      this.orderType = other.orderType;
    }
    if (other.isSetPaymentOrder()) {
      this.paymentOrder = new TPaymentOrder(other.paymentOrder);
    }
    if (other.isSetServiseCase()) {
      this.serviseCase = new TServiseCase(other.serviseCase);
    }
    if (other.isSetItemOrder()) {
      this.itemOrder = new TItemOrder(other.itemOrder);
    }
    if (other.isSetShopOrder()) {
      this.shopOrder = new TShopOrder(other.shopOrder);
    }
  }

  /**
   * Same as the copy constructor; the result shares no nested struct instance with this object.
   */
  public TOrder deepCopy() {
    return new TOrder(this);
  }

  @Override
  public void clear() {
    // Nulling every field is how each one becomes unset again.
    this.orderNo = null;
    this.orderType = null;
    this.paymentOrder = null;
    this.serviseCase = null;
    this.itemOrder = null;
    this.shopOrder = null;
  }

  public String getOrderNo() {
    return this.orderNo;
  }

  /**
   * Returns this so that setters can be chained; passing null has the same effect as unsetOrderNo.
   */
  public TOrder setOrderNo(String orderNo) {
    this.orderNo = orderNo;
    return this;
  }

  public void unsetOrderNo() {
    this.orderNo = null;
  }

  /** Returns true if field orderNo is set (has been assigned a value) and false otherwise */
  public boolean isSetOrderNo() {
    return this.orderNo != null;
  }

  /**
   * Passing true changes nothing, because presence is nullness and only a value assignment can
   * make the field set; false clears it.
   */
  public void setOrderNoIsSet(boolean value) {
    if (!value) {
      this.orderNo = null;
    }
  }

  /**
   * 
   * @see TOrderType
   */
  public TOrderType getOrderType() {
    return this.orderType;
  }

  /**
   * 
   * @see TOrderType
   */
  public TOrder setOrderType(TOrderType orderType) {
    this.orderType = orderType;
    return this;
  }

  public void unsetOrderType() {
    this.orderType = null;
  }

  /** Returns true if field orderType is set (has been assigned a value) and false otherwise */
  public boolean isSetOrderType() {
    return this.orderType != null;
  }

  /**
   * As with the other setXIsSet methods, only false has an effect.
   */
  public void setOrderTypeIsSet(boolean value) {
    if (!value) {
      this.orderType = null;
    }
  }

  public TPaymentOrder getPaymentOrder() {
    return this.paymentOrder;
  }

  public TOrder setPaymentOrder(TPaymentOrder paymentOrder) {
    this.paymentOrder = paymentOrder;
    return this;
  }

  public void unsetPaymentOrder() {
    this.paymentOrder = null;
  }

  /** Returns true if field paymentOrder is set (has been assigned a value) and false otherwise */
  public boolean isSetPaymentOrder() {
    return this.paymentOrder != null;
  }

  public void setPaymentOrderIsSet(boolean value) {
    if (!value) {
      this.paymentOrder = null;
    }
  }

  public TServiseCase getServiseCase() {
    return this.serviseCase;
  }

  public TOrder setServiseCase(TServiseCase serviseCase) {
    this.serviseCase = serviseCase;
    return this;
  }

  public void unsetServiseCase() {
    this.serviseCase = null;
  }

  /** Returns true if field serviseCase is set (has been assigned a value) and false otherwise */
  public boolean isSetServiseCase() {
    return this.serviseCase != null;
  }

  public void setServiseCaseIsSet(boolean value) {
    if (!value) {
      this.serviseCase = null;
    }
  }

  public TItemOrder getItemOrder() {
    return this.itemOrder;
  }

  public TOrder setItemOrder(TItemOrder itemOrder) {
    this.itemOrder = itemOrder;
    return this;
  }

  public void unsetItemOrder() {
    this.itemOrder = null;
  }

  /** Returns true if field itemOrder is set (has been assigned a value) and false otherwise */
  public boolean isSetItemOrder() {
    return this.itemOrder != null;
  }

  public void setItemOrderIsSet(boolean value) {
    if (!value) {
      this.itemOrder = null;
    }
  }

  public TShopOrder getShopOrder() {
    return this.shopOrder;
  }

  public TOrder setShopOrder(TShopOrder shopOrder) {
    this.shopOrder = shopOrder;
    return this;
  }

  public void unsetShopOrder() {
    this.shopOrder = null;
  }

  /** Returns true if field shopOrder is set (has been assigned a value) and false otherwise */
  public boolean isSetShopOrder() {
    return this.shopOrder != null;
  }

  public void setShopOrderIsSet(boolean value) {
    if (!value) {
      this.shopOrder = null;
    }
  }

  /**
   * A null value unsets the field; otherwise the value is cast to the field's type, and a value of
   * the wrong type throws ClassCastException. A null field throws NullPointerException at the
   * switch.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case ORDER_NO:
      if (value == null) {
        unsetOrderNo();
      } else {
        setOrderNo((String)value);
      }
      break;

    case ORDER_TYPE:
      if (value == null) {
        unsetOrderType();
      } else {
        setOrderType((TOrderType)value);
      }
      break;

    case PAYMENT_ORDER:
      if (value == null) {
        unsetPaymentOrder();
      } else {
        setPaymentOrder((TPaymentOrder)value);
      }
      break;

    case SERVISE_CASE:
      if (value == null) {
        unsetServiseCase();
      } else {
        setServiseCase((TServiseCase)value);
      }
      break;

    case ITEM_ORDER:
      if (value == null) {
        unsetItemOrder();
      } else {
        setItemOrder((TItemOrder)value);
      }
      break;

    case SHOP_ORDER:
      if (value == null) {
        unsetShopOrder();
      } else {
        setShopOrder((TShopOrder)value);
      }
      break;

    }
  }

  /**
   * An unset field returns null. The trailing throw is reached only for a constant the switch does
   * not handle.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ORDER_NO:
      return getOrderNo();

    case ORDER_TYPE:
      return getOrderType();

    case PAYMENT_ORDER:
      return getPaymentOrder();

    case SERVISE_CASE:
      return getServiseCase();

    case ITEM_ORDER:
      return getItemOrder();

    case SHOP_ORDER:
      return getShopOrder();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Null is rejected up front rather than failing inside the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ORDER_NO:
      return isSetOrderNo();
    case ORDER_TYPE:
      return isSetOrderType();
    case PAYMENT_ORDER:
      return isSetPaymentOrder();
    case SERVISE_CASE:
      return isSetServiseCase();
    case ITEM_ORDER:
      return isSetItemOrder();
    case SHOP_ORDER:
      return isSetShopOrder();
    }
    throw new IllegalStateException();
  }

  /**
   * Delegates to the typed overload for any TOrder instance and returns false for null or other
   * types.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof TOrder)
      return this.equals((TOrder)that);
    return false;
  }

  /**
   * Fields are checked in id order. Both unset counts as equal, exactly one set returns false, and
   * both set compares the values with equals. For example, two orders with null orderNo, equal
   * orderType and every other field null are equal.
   */
  public boolean equals(TOrder that) {
    if (that == null)
      return false;

    boolean this_present_orderNo = true && this.isSetOrderNo();
    boolean that_present_orderNo = true && that.isSetOrderNo();
    if (this_present_orderNo || that_present_orderNo) {
      if (!(this_present_orderNo && that_present_orderNo))
        return false;
      if (!this.orderNo.equals(that.orderNo))
        return false;
    }

    boolean this_present_orderType = true && this.isSetOrderType();
    boolean that_present_orderType = true && that.isSetOrderType();
    if (this_present_orderType || that_present_orderType) {
      if (!(this_present_orderType && that_present_orderType))
        return false;
      if (!this.orderType.equals(that.orderType))
        return false;
    }

    boolean this_present_paymentOrder = true && this.isSetPaymentOrder();
    boolean that_present_paymentOrder = true && that.isSetPaymentOrder();
    if (this_present_paymentOrder || that_present_paymentOrder) {
      if (!(this_present_paymentOrder && that_present_paymentOrder))
        return false;
      if (!this.paymentOrder.equals(that.paymentOrder))
        return false;
    }

    boolean this_present_serviseCase = true && this.isSetServiseCase();
    boolean that_present_serviseCase = true && that.isSetServiseCase();
    if (this_present_serviseCase || that_present_serviseCase) {
      if (!(this_present_serviseCase && that_present_serviseCase))
        return false;
      if (!this.serviseCase.equals(that.serviseCase))
        return false;
    }

    boolean this_present_itemOrder = true && this.isSetItemOrder();
    boolean that_present_itemOrder = true && that.isSetItemOrder();
    if (this_present_itemOrder || that_present_itemOrder) {
      if (!(this_present_itemOrder && that_present_itemOrder))
        return false;
      if (!this.itemOrder.equals(that.itemOrder))
        return false;
    }

    boolean this_present_shopOrder = true && this.isSetShopOrder();
    boolean that_present_shopOrder = true && that.isSetShopOrder();
    if (this_present_shopOrder || that_present_shopOrder) {
      if (!(this_present_shopOrder && that_present_shopOrder))
        return false;
      if (!this.shopOrder.equals(that.shopOrder))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Adds a presence flag for each field and then the value only if it is set, so the hash
    // follows the same presence rules as equals. For example, an empty order hashes a list of six
    // false flags.
    List<Object> list = new ArrayList<Object>();

    boolean present_orderNo = true && (isSetOrderNo());
    list.add(present_orderNo);
    if (present_orderNo)
      list.add(orderNo);

    boolean present_orderType = true && (isSetOrderType());
    list.add(present_orderType);
    // The enum contributes its integer value from getValue() rather than the constant itself.
    if (present_orderType)
      list.add(orderType.getValue());

    boolean present_paymentOrder = true && (isSetPaymentOrder());
    list.add(present_paymentOrder);
    if (present_paymentOrder)
      list.add(paymentOrder);

    boolean present_serviseCase = true && (isSetServiseCase());
    list.add(present_serviseCase);
    if (present_serviseCase)
      list.add(serviseCase);

    boolean present_itemOrder = true && (isSetItemOrder());
    list.add(present_itemOrder);
    if (present_itemOrder)
      list.add(itemOrder);

    boolean present_shopOrder = true && (isSetShopOrder());
    list.add(present_shopOrder);
    if (present_shopOrder)
      list.add(shopOrder);

    return list.hashCode();
  }

  @Override
  public int compareTo(TOrder other) {
    // Orders of different runtime classes are ordered by class name; a null other throws
    // NullPointerException here.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // For each field in id order, unset sorts before set because false compares below true. For
    // example, null orderNo against "A" gives a negative result at once. When both are set,
    // TBaseHelper compares the values, and the first nonzero result wins.
    lastComparison = Boolean.valueOf(isSetOrderNo()).compareTo(other.isSetOrderNo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderNo()) {
      lastComparison = TBaseHelper.compareTo(this.orderNo, other.orderNo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrderType()).compareTo(other.isSetOrderType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderType()) {
      lastComparison = TBaseHelper.compareTo(this.orderType, other.orderType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPaymentOrder()).compareTo(other.isSetPaymentOrder());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPaymentOrder()) {
      lastComparison = TBaseHelper.compareTo(this.paymentOrder, other.paymentOrder);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetServiseCase()).compareTo(other.isSetServiseCase());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetServiseCase()) {
      lastComparison = TBaseHelper.compareTo(this.serviseCase, other.serviseCase);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetItemOrder()).compareTo(other.isSetItemOrder());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetItemOrder()) {
      lastComparison = TBaseHelper.compareTo(this.itemOrder, other.itemOrder);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShopOrder()).compareTo(other.isSetShopOrder());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShopOrder()) {
      lastComparison = TBaseHelper.compareTo(this.shopOrder, other.shopOrder);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Reached only when every field has equal presence and equal values.
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Picks the scheme matching the protocol and lets it fill this object in place.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * The five non-optional fields always appear, with "null" when unset; shopOrder appears only
   * when set. An empty order prints "TOrder(orderNo:null, orderType:null, paymentOrder:null,
   * serviseCase:null, itemOrder:null)".
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("TOrder(");
    boolean first = true;

    sb.append("orderNo:");
    if (this.orderNo == null) {
      sb.append("null");
    } else {
      sb.append(this.orderNo);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("orderType:");
    if (this.orderType == null) {
      sb.append("null");
    } else {
      sb.append(this.orderType);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("paymentOrder:");
    if (this.paymentOrder == null) {
      sb.append("null");
    } else {
      sb.append(this.paymentOrder);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("serviseCase:");
    if (this.serviseCase == null) {
      sb.append("null");
    } else {
      sb.append(this.serviseCase);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("itemOrder:");
    if (this.itemOrder == null) {
      sb.append("null");
    } else {
      sb.append(this.itemOrder);
    }
    first = false;
    if (isSetShopOrder()) {
      if (!first) sb.append(", ");
      sb.append("shopOrder:");
      if (this.shopOrder == null) {
        sb.append("null");
      } else {
        sb.append(this.shopOrder);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Places no constraint on this struct's own fields; it only runs validate on each nested struct
   * that is non-null, and a failure there propagates as TException.
   */
  public void validate() throws TException {
    // check for sub-struct validity
    if (paymentOrder != null) {
      paymentOrder.validate();
    }
    if (serviseCase != null) {
      serviseCase.validate();
    }
    if (itemOrder != null) {
      itemOrder.validate();
    }
    if (shopOrder != null) {
      shopOrder.validate();
    }
  }

  /**
   * Java serialization writes the compact Thrift encoding into the object stream; a TException is
   * rethrown as IOException with the cause attached.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Rebuilds this object by reading the compact encoding back. Fields absent from the stream stay
   * null, and a TException is wrapped as IOException.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Each getScheme call returns a new scheme instance.
   */
  private static class TOrderStandardSchemeFactory implements SchemeFactory {
    public TOrderStandardScheme getScheme() {
      return new TOrderStandardScheme();
    }
  }

  private static class TOrderStandardScheme extends StandardScheme<TOrder> {

    /**
     * Reads field headers until STOP. A known id is accepted only when its wire type matches, and
     * a mismatched type or unknown id is consumed with TProtocolUtil.skip, so extra or mistyped
     * fields do not break the read. Fields not present in the stream keep whatever value the
     * struct already held.
     */
    public void read(TProtocol iprot, TOrder struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true) {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) {
          break;
        }
        switch (schemeField.id) {
          case 1: // ORDER_NO
            if (schemeField.type == TType.STRING) {
              struct.orderNo = iprot.readString();
              struct.setOrderNoIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // ORDER_TYPE
            if (schemeField.type == TType.I32) {
              // The enum is rebuilt from its integer wire value through TOrderType.findByValue.
              struct.orderType = TOrderType.findByValue(iprot.readI32());
              struct.setOrderTypeIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // PAYMENT_ORDER
            if (schemeField.type == TType.STRUCT) {
              // A fresh nested instance reads itself from the same protocol and consumes its own
              // fields up to its own STOP.
              struct.paymentOrder = new TPaymentOrder();
              struct.paymentOrder.read(iprot);
              struct.setPaymentOrderIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // SERVISE_CASE
            if (schemeField.type == TType.STRUCT) {
              struct.serviseCase = new TServiseCase();
              struct.serviseCase.read(iprot);
              struct.setServiseCaseIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // ITEM_ORDER
            if (schemeField.type == TType.STRUCT) {
              struct.itemOrder = new TItemOrder();
              struct.itemOrder.read(iprot);
              struct.setItemOrderIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // SHOP_ORDER
            if (schemeField.type == TType.STRUCT) {
              struct.shopOrder = new TShopOrder();
              struct.shopOrder.read(iprot);
              struct.setShopOrderIsSet(true);
            } else {
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped using the type from the header, so the stream stays aligned
            // for the next field.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Called after every field, skipped or not, to keep the protocol's begin and end calls
        // balanced.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs only after the whole struct has been read, so nested validation sees complete data.
      struct.validate();
    }

    public void write(TProtocol oprot, TOrder struct) throws TException {
      // Validation runs before anything is written, so a failure leaves no partial struct in the
      // output.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Null fields are omitted entirely, and the rest are written in ascending id order.
      if (struct.orderNo != null) {
        oprot.writeFieldBegin(ORDER_NO_FIELD_DESC);
        oprot.writeString(struct.orderNo);
        oprot.writeFieldEnd();
      }
      if (struct.orderType != null) {
        oprot.writeFieldBegin(ORDER_TYPE_FIELD_DESC);
        oprot.writeI32(struct.orderType.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.paymentOrder != null) {
        oprot.writeFieldBegin(PAYMENT_ORDER_FIELD_DESC);
        struct.paymentOrder.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.serviseCase != null) {
        oprot.writeFieldBegin(SERVISE_CASE_FIELD_DESC);
        struct.serviseCase.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.itemOrder != null) {
        oprot.writeFieldBegin(ITEM_ORDER_FIELD_DESC);
        struct.itemOrder.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.shopOrder != null) {
        if (struct.isSetShopOrder()) {
          oprot.writeFieldBegin(SHOP_ORDER_FIELD_DESC);
          struct.shopOrder.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker is what ends the reader's loop; without it, the reader would read the next
      // bytes as another field header.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class TOrderTupleSchemeFactory implements SchemeFactory {
    public TOrderTupleScheme getScheme() {
      return new TOrderTupleScheme();
    }
  }

  private static class TOrderTupleScheme extends TupleScheme<TOrder> {

    @Override
    public void write(TProtocol prot, TOrder struct) throws TException {
      // The cast requires a TTupleProtocol, and any other protocol throws ClassCastException. Bit
      // i marks field id i+1 as set. For example, with only orderNo and itemOrder set, bits 0 and
      // 4 are written, followed by the string and then the itemOrder struct.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetOrderNo()) {
        optionals.set(0);
      }
      if (struct.isSetOrderType()) {
        optionals.set(1);
      }
      if (struct.isSetPaymentOrder()) {
        optionals.set(2);
      }
      if (struct.isSetServiseCase()) {
        optionals.set(3);
      }
      if (struct.isSetItemOrder()) {
        optionals.set(4);
      }
      if (struct.isSetShopOrder()) {
        optionals.set(5);
      }
      // Six bits, one for each field; the reader must request the same width.
      oprot.writeBitSet(optionals, 6);
      // Values carry no ids or types, so they must follow exactly the bit order above.
      if (struct.isSetOrderNo()) {
        oprot.writeString(struct.orderNo);
      }
      if (struct.isSetOrderType()) {
        oprot.writeI32(struct.orderType.getValue());
      }
      if (struct.isSetPaymentOrder()) {
        struct.paymentOrder.write(oprot);
      }
      if (struct.isSetServiseCase()) {
        struct.serviseCase.write(oprot);
      }
      if (struct.isSetItemOrder()) {
        struct.itemOrder.write(oprot);
      }
      if (struct.isSetShopOrder()) {
        struct.shopOrder.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, TOrder struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same six-bit map and then consumes values in the writer's order; any change of
      // order on one side corrupts the rest of the stream. Fields whose bit is clear are left
      // untouched, and unlike the standard scheme no validate runs after reading.
      BitSet incoming = iprot.readBitSet(6);
      if (incoming.get(0)) {
        struct.orderNo = iprot.readString();
        struct.setOrderNoIsSet(true);
      }
      if (incoming.get(1)) {
        // As in the standard scheme, the enum is looked up from its integer value.
        struct.orderType = TOrderType.findByValue(iprot.readI32());
        struct.setOrderTypeIsSet(true);
      }
      if (incoming.get(2)) {
        // A new nested instance reads itself with the tuple protocol, which its own scheme lookup
        // resolves to its tuple scheme.
        struct.paymentOrder = new TPaymentOrder();
        struct.paymentOrder.read(iprot);
        struct.setPaymentOrderIsSet(true);
      }
      if (incoming.get(3)) {
        struct.serviseCase = new TServiseCase();
        struct.serviseCase.read(iprot);
        struct.setServiseCaseIsSet(true);
      }
      if (incoming.get(4)) {
        struct.itemOrder = new TItemOrder();
        struct.itemOrder.read(iprot);
        struct.setItemOrderIsSet(true);
      }
      if (incoming.get(5)) {
        struct.shopOrder = new TShopOrder();
        struct.shopOrder.read(iprot);
        struct.setShopOrderIsSet(true);
      }
    }
  }

}
