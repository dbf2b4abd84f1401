/*
 * Holds one order record with six primitive fields, three reference fields, one optional enum and
 * three optional nested records, and converts it to and from the Thrift wire format. Presence is
 * tracked in two ways: the six primitive fields each have a bit in a shared byte, while reference
 * fields count as present when non-null. The accessors, equals, hashCode, compareTo, toString and
 * both serialization schemes all consult that presence state, so writing the public fields
 * directly without adjusting the bits changes how they behave. Reading and writing pick a nested
 * scheme class from a static map keyed by the protocol's scheme type. The standard scheme writes
 * tagged fields, and the tuple scheme writes a 13-bit presence mask followed by the present
 * values.
 */
package com.fendanex.acorn.thrift;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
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
 * The public fields can be assigned directly; doing so for a primitive field does not touch its
 * presence bit, so isSet, compareTo, toString and the tuple scheme keep treating it as unset until
 * the matching setXxxIsSet(true) call.
 */
public class TFulfillingOrder implements Serializable, Cloneable, Comparable<TFulfillingOrder>, TBase<TFulfillingOrder,TFulfillingOrder._Fields> {

  // isset id assignments
  private static final int __ID_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield, one per primitive field: id 0, amount 1, actualAmount
   * 2, fulFillingType 3, confirmTime 4 and payTime 5. Only six bits are used, so a byte is enough.
   */
  private static final int __AMOUNT_ISSET_ID = 1;
  private static final int __ACTUALAMOUNT_ISSET_ID = 2;
  private static final int __FULFILLINGTYPE_ISSET_ID = 3;
  private static final int __CONFIRMTIME_ISSET_ID = 4;
  private static final int __PAYTIME_ISSET_ID = 5;

  /**
   * Struct descriptor passed to writeStructBegin in the standard scheme; the name is informational
   * and the field ids below are what identify data on the wire.
   */
  private static final TStruct STRUCT_DESC = new TStruct("TFulfillingOrder");

  /**
   * Field descriptors used by the standard writer; the numeric ids 1 to 13 and the wire types must
   * match the case labels in the standard reader and the _Fields constants, or fields will be
   * skipped as unknown on read.
   */
  private static final TField ID_FIELD_DESC = new TField("id", TType.I64, (short)1);
  private static final TField FUNDS_NAME_FIELD_DESC = new TField("fundsName", TType.STRING, (short)2);
  private static final TField AMOUNT_FIELD_DESC = new TField("amount", TType.I32, (short)3);
  private static final TField ACTUAL_AMOUNT_FIELD_DESC = new TField("actualAmount", TType.I32, (short)4);
  private static final TField FUL_FILLING_TYPE_FIELD_DESC = new TField("fulFillingType", TType.I32, (short)5);
  private static final TField CONFIRM_TIME_FIELD_DESC = new TField("confirmTime", TType.I64, (short)6);
  private static final TField STATUS_FIELD_DESC = new TField("status", TType.I32, (short)7);
  private static final TField BIZ_STATE_FIELD_DESC = new TField("bizState", TType.I32, (short)8);
  private static final TField PAY_TIME_FIELD_DESC = new TField("payTime", TType.I64, (short)9);
  private static final TField PAY_METHOD_FIELD_DESC = new TField("payMethod", TType.I32, (short)10);
  /**
   * The three nested records are written as STRUCT, so the reader accepts them only when the
   * incoming field type is STRUCT and otherwise skips them.
   */
  private static final TField ORDER_REFUND_INFO_FIELD_DESC = new TField("orderRefundInfo", TType.STRUCT, (short)11);
  private static final TField T_MEASURE_FULFILLING_INFO_FIELD_DESC = new TField("tMeasureFulfillingInfo", TType.STRUCT, (short)12);
  private static final TField T_CONTRACT_FULFILLING_INFO_FIELD_DESC = new TField("tContractFulfillingInfo", TType.STRUCT, (short)13);

  /**
   * Maps a scheme class (standard or tuple) to the factory that builds the matching serializer; it
   * is filled by the static block at the end of the class and read by read and write.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

  /**
   * Presence bits for the primitive fields, since a primitive cannot be null. Example: on a fresh
   * object, setAmount(5) sets bit 1 giving 2, and a later setPayTime(...) sets bit 5 giving 34.
   */
  private byte __isset_bitfield = 0;
  /**
   * The five fields whose metadata marks them OPTIONAL: payTime, payMethod and the three nested
   * records.
   */
  private static final _Fields optionals[] = {_Fields.PAY_TIME,_Fields.PAY_METHOD,_Fields.ORDER_REFUND_INFO,_Fields.T_MEASURE_FULFILLING_INFO,_Fields.T_CONTRACT_FULFILLING_INFO};
  /**
   * Read-only per-field metadata built in the static block below; keyed by _Fields in declaration
   * order because it is an EnumMap.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  /**
   * Primitive with a default of 0; whether it counts as set comes from bit 0 of __isset_bitfield,
   * not from its value.
   */
  public long id;
  /**
   * Reference field: null means unset, and there is no separate presence bit.
   */
  public String fundsName;

  public int amount;
  public int actualAmount;
  public int fulFillingType;
  public long confirmTime;

  /**
   * 
   * @see TFulfillingOrderStatusDto
   */
  public TFulfillingOrderStatusDto status;
  /**
   * 
   * @see TBizStateDto
   */
  public TBizStateDto bizState;
  /**
   * Optional long; because 0 is a valid value, presence comes from bit 5, and the standard writer
   * emits it only when that bit is set.
   */
  public long payTime; // optional
  /**
   * 
   * @see PayMethod
   */
  public PayMethod payMethod; // optional
  /**
   * Optional nested records; a non-null reference means present, and the copy constructor copies
   * them through their own copy constructors rather than sharing them.
   */
  public OrderRefundInfo orderRefundInfo; // optional
  public TMeasureFulfillingInfo tMeasureFulfillingInfo; // optional
  public TContractFulfillingInfo tContractFulfillingInfo; // optional

  /**
   * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
   */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Each constant pairs a Thrift field id with its name; findByThriftId and findByName resolve
     * to these, and the enum order here is the order used for the metadata map.
     */
    ID((short)1, "id"),
    FUNDS_NAME((short)2, "fundsName"),
    AMOUNT((short)3, "amount"),
    ACTUAL_AMOUNT((short)4, "actualAmount"),
    FUL_FILLING_TYPE((short)5, "fulFillingType"),
    CONFIRM_TIME((short)6, "confirmTime"),
    /**
     * 
     * @see TFulfillingOrderStatusDto
     */
    STATUS((short)7, "status"),
    /**
     * 
     * @see TBizStateDto
     */
    BIZ_STATE((short)8, "bizState"),
    PAY_TIME((short)9, "payTime"),
    /**
     * 
     * @see PayMethod
     */
    PAY_METHOD((short)10, "payMethod"),
    ORDER_REFUND_INFO((short)11, "orderRefundInfo"),
    T_MEASURE_FULFILLING_INFO((short)12, "tMeasureFulfillingInfo"),
    T_CONTRACT_FULFILLING_INFO((short)13, "tContractFulfillingInfo");

    /**
     * Name-to-constant index for findByName, filled once when the enum class initializes.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // Registers every constant under its field name; the names are distinct, so no entry
      // overwrites another.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Direct id-to-constant mapping; it must be kept in step with the ids passed to the
      // constants above.
      switch(fieldId) {
        case 1: // ID
          return ID;
        case 2: // FUNDS_NAME
          return FUNDS_NAME;
        case 3: // AMOUNT
          return AMOUNT;
        case 4: // ACTUAL_AMOUNT
          return ACTUAL_AMOUNT;
        case 5: // FUL_FILLING_TYPE
          return FUL_FILLING_TYPE;
        case 6: // CONFIRM_TIME
          return CONFIRM_TIME;
        case 7: // STATUS
          return STATUS;
        case 8: // BIZ_STATE
          return BIZ_STATE;
        case 9: // PAY_TIME
          return PAY_TIME;
        case 10: // PAY_METHOD
          return PAY_METHOD;
        case 11: // ORDER_REFUND_INFO
          return ORDER_REFUND_INFO;
        case 12: // T_MEASURE_FULFILLING_INFO
          return T_MEASURE_FULFILLING_INFO;
        case 13: // T_CONTRACT_FULFILLING_INFO
          return T_CONTRACT_FULFILLING_INFO;
        // Unknown ids give null rather than an exception, so fieldForId returns null for ids this
        // struct does not define.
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
      // Strict variant: for example fieldId 14 yields an IllegalArgumentException whose message
      // names the id.
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Exact, case-sensitive lookup; any name not among the thirteen field names, including null,
      // returns null.
      return byName.get(name);
    }

    /**
     * Immutable id and name for each constant, returned by the two getters below.
     */
    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public final short getThriftFieldId() {
      return _thriftId;
    }

    public final String getFieldName() {
      return _fieldName;
    }
  }

  static {
    // Metadata is collected in a mutable EnumMap first and then wrapped, so the published map
    // cannot be changed after class initialization.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64, "Long")));
    tmpMap.put(_Fields.FUNDS_NAME, new FieldMetaData("fundsName", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.AMOUNT, new FieldMetaData("amount", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32, "Integer")));
    tmpMap.put(_Fields.ACTUAL_AMOUNT, new FieldMetaData("actualAmount", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32, "Integer")));
    tmpMap.put(_Fields.FUL_FILLING_TYPE, new FieldMetaData("fulFillingType", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32, "Integer")));
    tmpMap.put(_Fields.CONFIRM_TIME, new FieldMetaData("confirmTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64, "Long")));
    tmpMap.put(_Fields.STATUS, new FieldMetaData("status", TFieldRequirementType.DEFAULT, 
        new EnumMetaData(TType.ENUM, TFulfillingOrderStatusDto.class)));
    tmpMap.put(_Fields.BIZ_STATE, new FieldMetaData("bizState", TFieldRequirementType.DEFAULT, 
        new EnumMetaData(TType.ENUM, TBizStateDto.class)));
    // The last five entries are OPTIONAL; the first eight use DEFAULT requirement, and validate
    // enforces neither.
    tmpMap.put(_Fields.PAY_TIME, new FieldMetaData("payTime", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64, "Long")));
    tmpMap.put(_Fields.PAY_METHOD, new FieldMetaData("payMethod", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.ENUM, "PayMethod")));
    tmpMap.put(_Fields.ORDER_REFUND_INFO, new FieldMetaData("orderRefundInfo", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, OrderRefundInfo.class)));
    tmpMap.put(_Fields.T_MEASURE_FULFILLING_INFO, new FieldMetaData("tMeasureFulfillingInfo", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, TMeasureFulfillingInfo.class)));
    tmpMap.put(_Fields.T_CONTRACT_FULFILLING_INFO, new FieldMetaData("tContractFulfillingInfo", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, TContractFulfillingInfo.class)));
    // Wrapping prevents callers from altering the metadata through the public static field.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the metadata under this class in the library's global registry so generic code can
    // look up field descriptions by struct class.
    FieldMetaData.addStructMetaDataMap(TFulfillingOrder.class, metaDataMap);
  }

  /**
   * Starts with every presence bit cleared and every reference field null, so nothing counts as
   * set.
   */
  public TFulfillingOrder() {
  }

  /**
   * Assigns the eight non-optional fields and marks the five primitive ones as set; payTime and
   * the optional references stay unset.
   */
  public TFulfillingOrder(
    long id,
    String fundsName,
    int amount,
    int actualAmount,
    int fulFillingType,
    long confirmTime,
    TFulfillingOrderStatusDto status,
    TBizStateDto bizState)
  {
    // Runs the no-arg constructor first, so the presence byte starts at 0 before the bits below
    // are turned on.
    this();
    this.id = id;
    setIdIsSet(true);
    this.fundsName = fundsName;
    this.amount = amount;
    setAmountIsSet(true);
    this.actualAmount = actualAmount;
    setActualAmountIsSet(true);
    this.fulFillingType = fulFillingType;
    setFulFillingTypeIsSet(true);
    this.confirmTime = confirmTime;
    setConfirmTimeIsSet(true);
    // A null status or bizState argument simply leaves that field unset, since presence for these
    // is judged by non-null.
    this.status = status;
    this.bizState = bizState;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TFulfillingOrder(TFulfillingOrder other) {
    // Copying the whole byte first carries over the presence state of all six primitive fields at
    // once, which is why the primitive values below are copied unconditionally.
    __isset_bitfield = other.__isset_bitfield;
    this.id = other.id;
    if (other.isSetFundsName()) {
      // Strings are immutable, so sharing the same instance is enough for a deep copy.
      this.fundsName = other.fundsName;
    }
    this.amount = other.amount;
    this.actualAmount = other.actualAmount;
    this.fulFillingType = other.fulFillingType;
    this.confirmTime = other.confirmTime;
    if (other.isSetStatus()) {
      // The status value is shared by reference rather than rebuilt.
      this.status = other.status;
    }
    if (other.isSetBizState()) {
      this.bizState = other.bizState;
    }
    // payTime is copied even when unset; its presence is already carried by the byte copied at the
    // top.
    this.payTime = other.payTime;
    if (other.isSetPayMethod()) {
      this.payMethod = other.payMethod;
    }
    if (other.isSetOrderRefundInfo()) {
      // Nested records are rebuilt through their own copy constructors, so changing the copy's
      // nested record does not affect the source.
      this.orderRefundInfo = new OrderRefundInfo(other.orderRefundInfo);
    }
    if (other.isSetTMeasureFulfillingInfo()) {
      this.tMeasureFulfillingInfo = new TMeasureFulfillingInfo(other.tMeasureFulfillingInfo);
    }
    if (other.isSetTContractFulfillingInfo()) {
      this.tContractFulfillingInfo = new TContractFulfillingInfo(other.tContractFulfillingInfo);
    }
  }

  /**
   * Same result as the copy constructor; exposed through the TBase interface.
   */
  public TFulfillingOrder deepCopy() {
    return new TFulfillingOrder(this);
  }

  @Override
  public void clear() {
    // Returns the object to the state of a freshly constructed one: every presence bit cleared,
    // every primitive zeroed, every reference nulled.
    setIdIsSet(false);
    this.id = 0;
    this.fundsName = null;
    setAmountIsSet(false);
    this.amount = 0;
    setActualAmountIsSet(false);
    this.actualAmount = 0;
    setFulFillingTypeIsSet(false);
    this.fulFillingType = 0;
    setConfirmTimeIsSet(false);
    this.confirmTime = 0;
    this.status = null;
    this.bizState = null;
    setPayTimeIsSet(false);
    this.payTime = 0;
    this.payMethod = null;
    this.orderRefundInfo = null;
    this.tMeasureFulfillingInfo = null;
    this.tContractFulfillingInfo = null;
  }

  public long getId() {
    return this.id;
  }

  /**
   * Setters return this so calls can be chained, and every primitive setter also turns on its
   * presence bit.
   */
  public TFulfillingOrder setId(long id) {
    this.id = id;
    setIdIsSet(true);
    return this;
  }

  public void unsetId() {
    // Only clears the presence bit; the stored value stays, so getId still returns the old number
    // afterwards.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ID_ISSET_ID);
  }

  /** Returns true if field id is set (has been assigned a value) and false otherwise */
  public boolean isSetId() {
    return EncodingUtils.testBit(__isset_bitfield, __ID_ISSET_ID);
  }

  public void setIdIsSet(boolean value) {
    // Sets or clears bit 0 of the presence byte according to value, leaving the other bits
    // unchanged.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ID_ISSET_ID, value);
  }

  public String getFundsName() {
    return this.fundsName;
  }

  /**
   * Passing null here is the same as unsetting the field.
   */
  public TFulfillingOrder setFundsName(String fundsName) {
    this.fundsName = fundsName;
    return this;
  }

  public void unsetFundsName() {
    this.fundsName = null;
  }

  /** Returns true if field fundsName is set (has been assigned a value) and false otherwise */
  public boolean isSetFundsName() {
    // Presence of fundsName is judged by non-null, so an empty string still counts as set.
    return this.fundsName != null;
  }

  public void setFundsNameIsSet(boolean value) {
    // Only the false case does anything; passing true cannot mark a null reference as present, so
    // callers must assign a value first.
    if (!value) {
      this.fundsName = null;
    }
  }

  public int getAmount() {
    return this.amount;
  }

  public TFulfillingOrder setAmount(int amount) {
    this.amount = amount;
    setAmountIsSet(true);
    return this;
  }

  public void unsetAmount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __AMOUNT_ISSET_ID);
  }

  /** Returns true if field amount is set (has been assigned a value) and false otherwise */
  public boolean isSetAmount() {
    // Tests bit 1; after unsetAmount this returns false even though the stored amount may be
    // non-zero.
    return EncodingUtils.testBit(__isset_bitfield, __AMOUNT_ISSET_ID);
  }

  public void setAmountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __AMOUNT_ISSET_ID, value);
  }

  public int getActualAmount() {
    return this.actualAmount;
  }

  public TFulfillingOrder setActualAmount(int actualAmount) {
    this.actualAmount = actualAmount;
    setActualAmountIsSet(true);
    return this;
  }

  public void unsetActualAmount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ACTUALAMOUNT_ISSET_ID);
  }

  /** Returns true if field actualAmount is set (has been assigned a value) and false otherwise */
  public boolean isSetActualAmount() {
    return EncodingUtils.testBit(__isset_bitfield, __ACTUALAMOUNT_ISSET_ID);
  }

  public void setActualAmountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ACTUALAMOUNT_ISSET_ID, value);
  }

  public int getFulFillingType() {
    return this.fulFillingType;
  }

  public TFulfillingOrder setFulFillingType(int fulFillingType) {
    this.fulFillingType = fulFillingType;
    setFulFillingTypeIsSet(true);
    return this;
  }

  public void unsetFulFillingType() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __FULFILLINGTYPE_ISSET_ID);
  }

  /** Returns true if field fulFillingType is set (has been assigned a value) and false otherwise */
  public boolean isSetFulFillingType() {
    return EncodingUtils.testBit(__isset_bitfield, __FULFILLINGTYPE_ISSET_ID);
  }

  public void setFulFillingTypeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FULFILLINGTYPE_ISSET_ID, value);
  }

  public long getConfirmTime() {
    return this.confirmTime;
  }

  public TFulfillingOrder setConfirmTime(long confirmTime) {
    this.confirmTime = confirmTime;
    setConfirmTimeIsSet(true);
    return this;
  }

  public void unsetConfirmTime() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CONFIRMTIME_ISSET_ID);
  }

  /** Returns true if field confirmTime is set (has been assigned a value) and false otherwise */
  public boolean isSetConfirmTime() {
    return EncodingUtils.testBit(__isset_bitfield, __CONFIRMTIME_ISSET_ID);
  }

  public void setConfirmTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CONFIRMTIME_ISSET_ID, value);
  }

  /**
   * 
   * @see TFulfillingOrderStatusDto
   */
  public TFulfillingOrderStatusDto getStatus() {
    return this.status;
  }

  /**
   * 
   * @see TFulfillingOrderStatusDto
   */
  public TFulfillingOrder setStatus(TFulfillingOrderStatusDto status) {
    // Stores the given reference directly; null makes the field unset.
    this.status = status;
    return this;
  }

  public void unsetStatus() {
    this.status = null;
  }

  /** Returns true if field status is set (has been assigned a value) and false otherwise */
  public boolean isSetStatus() {
    return this.status != null;
  }

  public void setStatusIsSet(boolean value) {
    if (!value) {
      this.status = null;
    }
  }

  /**
   * 
   * @see TBizStateDto
   */
  public TBizStateDto getBizState() {
    return this.bizState;
  }

  /**
   * 
   * @see TBizStateDto
   */
  public TFulfillingOrder setBizState(TBizStateDto bizState) {
    this.bizState = bizState;
    return this;
  }

  public void unsetBizState() {
    this.bizState = null;
  }

  /** Returns true if field bizState is set (has been assigned a value) and false otherwise */
  public boolean isSetBizState() {
    return this.bizState != null;
  }

  public void setBizStateIsSet(boolean value) {
    if (!value) {
      this.bizState = null;
    }
  }

  public long getPayTime() {
    return this.payTime;
  }

  /**
   * Setting payTime is the only way besides reading or copying to make it appear in toString and
   * in standard-scheme output.
   */
  public TFulfillingOrder setPayTime(long payTime) {
    this.payTime = payTime;
    setPayTimeIsSet(true);
    return this;
  }

  public void unsetPayTime() {
    // Clears bit 5 so writers and toString omit payTime; the stored value is kept.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PAYTIME_ISSET_ID);
  }

  /** Returns true if field payTime is set (has been assigned a value) and false otherwise */
  public boolean isSetPayTime() {
    return EncodingUtils.testBit(__isset_bitfield, __PAYTIME_ISSET_ID);
  }

  public void setPayTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PAYTIME_ISSET_ID, value);
  }

  /**
   * 
   * @see PayMethod
   */
  public PayMethod getPayMethod() {
    return this.payMethod;
  }

  /**
   * 
   * @see PayMethod
   */
  public TFulfillingOrder setPayMethod(PayMethod payMethod) {
    this.payMethod = payMethod;
    return this;
  }

  public void unsetPayMethod() {
    this.payMethod = null;
  }

  /** Returns true if field payMethod is set (has been assigned a value) and false otherwise */
  public boolean isSetPayMethod() {
    return this.payMethod != null;
  }

  public void setPayMethodIsSet(boolean value) {
    if (!value) {
      this.payMethod = null;
    }
  }

  public OrderRefundInfo getOrderRefundInfo() {
    return this.orderRefundInfo;
  }

  /**
   * Stores the caller's nested record without copying it, so later changes by the caller are
   * visible through this object.
   */
  public TFulfillingOrder setOrderRefundInfo(OrderRefundInfo orderRefundInfo) {
    this.orderRefundInfo = orderRefundInfo;
    return this;
  }

  public void unsetOrderRefundInfo() {
    this.orderRefundInfo = null;
  }

  /** Returns true if field orderRefundInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetOrderRefundInfo() {
    return this.orderRefundInfo != null;
  }

  public void setOrderRefundInfoIsSet(boolean value) {
    if (!value) {
      this.orderRefundInfo = null;
    }
  }

  public TMeasureFulfillingInfo getTMeasureFulfillingInfo() {
    return this.tMeasureFulfillingInfo;
  }

  public TFulfillingOrder setTMeasureFulfillingInfo(TMeasureFulfillingInfo tMeasureFulfillingInfo) {
    this.tMeasureFulfillingInfo = tMeasureFulfillingInfo;
    return this;
  }

  public void unsetTMeasureFulfillingInfo() {
    this.tMeasureFulfillingInfo = null;
  }

  /** Returns true if field tMeasureFulfillingInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetTMeasureFulfillingInfo() {
    return this.tMeasureFulfillingInfo != null;
  }

  public void setTMeasureFulfillingInfoIsSet(boolean value) {
    if (!value) {
      this.tMeasureFulfillingInfo = null;
    }
  }

  public TContractFulfillingInfo getTContractFulfillingInfo() {
    return this.tContractFulfillingInfo;
  }

  public TFulfillingOrder setTContractFulfillingInfo(TContractFulfillingInfo tContractFulfillingInfo) {
    this.tContractFulfillingInfo = tContractFulfillingInfo;
    return this;
  }

  public void unsetTContractFulfillingInfo() {
    this.tContractFulfillingInfo = null;
  }

  /** Returns true if field tContractFulfillingInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetTContractFulfillingInfo() {
    return this.tContractFulfillingInfo != null;
  }

  public void setTContractFulfillingInfoIsSet(boolean value) {
    if (!value) {
      this.tContractFulfillingInfo = null;
    }
  }

  /**
   * Generic setter keyed by field: a null value unsets the field, otherwise the value is cast to
   * the field's boxed or declared type and passed to the typed setter.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case ID:
      if (value == null) {
        unsetId();
      } else {
        // The cast requires a Long; passing an Integer for id, for example, raises
        // ClassCastException instead of converting.
        setId((Long)value);
      }
      break;

    case FUNDS_NAME:
      if (value == null) {
        unsetFundsName();
      } else {
        setFundsName((String)value);
      }
      break;

    case AMOUNT:
      if (value == null) {
        unsetAmount();
      } else {
        setAmount((Integer)value);
      }
      break;

    case ACTUAL_AMOUNT:
      if (value == null) {
        unsetActualAmount();
      } else {
        setActualAmount((Integer)value);
      }
      break;

    case FUL_FILLING_TYPE:
      if (value == null) {
        unsetFulFillingType();
      } else {
        setFulFillingType((Integer)value);
      }
      break;

    case CONFIRM_TIME:
      if (value == null) {
        unsetConfirmTime();
      } else {
        setConfirmTime((Long)value);
      }
      break;

    case STATUS:
      if (value == null) {
        unsetStatus();
      } else {
        setStatus((TFulfillingOrderStatusDto)value);
      }
      break;

    case BIZ_STATE:
      if (value == null) {
        unsetBizState();
      } else {
        setBizState((TBizStateDto)value);
      }
      break;

    case PAY_TIME:
      if (value == null) {
        unsetPayTime();
      } else {
        setPayTime((Long)value);
      }
      break;

    case PAY_METHOD:
      if (value == null) {
        unsetPayMethod();
      } else {
        setPayMethod((PayMethod)value);
      }
      break;

    case ORDER_REFUND_INFO:
      if (value == null) {
        unsetOrderRefundInfo();
      } else {
        setOrderRefundInfo((OrderRefundInfo)value);
      }
      break;

    case T_MEASURE_FULFILLING_INFO:
      if (value == null) {
        unsetTMeasureFulfillingInfo();
      } else {
        setTMeasureFulfillingInfo((TMeasureFulfillingInfo)value);
      }
      break;

    case T_CONTRACT_FULFILLING_INFO:
      if (value == null) {
        unsetTContractFulfillingInfo();
      } else {
        setTContractFulfillingInfo((TContractFulfillingInfo)value);
      }
      break;

    }
  }

  /**
   * Generic getter; primitives come back boxed and are returned even when unset, so an unset
   * amount yields Integer 0, not null.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ID:
      // A null field argument makes the switch itself throw NullPointerException before reaching
      // any case.
      return getId();

    case FUNDS_NAME:
      return getFundsName();

    case AMOUNT:
      return getAmount();

    case ACTUAL_AMOUNT:
      return getActualAmount();

    case FUL_FILLING_TYPE:
      return getFulFillingType();

    case CONFIRM_TIME:
      return getConfirmTime();

    case STATUS:
      return getStatus();

    case BIZ_STATE:
      return getBizState();

    case PAY_TIME:
      return getPayTime();

    case PAY_METHOD:
      return getPayMethod();

    case ORDER_REFUND_INFO:
      return getOrderRefundInfo();

    case T_MEASURE_FULFILLING_INFO:
      return getTMeasureFulfillingInfo();

    case T_CONTRACT_FULFILLING_INFO:
      return getTContractFulfillingInfo();

    }
    // Reached only if the switch matches no case, which cannot happen for the thirteen current
    // constants.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike getFieldValue, a null field is rejected explicitly with IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ID:
      return isSetId();
    case FUNDS_NAME:
      return isSetFundsName();
    case AMOUNT:
      return isSetAmount();
    case ACTUAL_AMOUNT:
      return isSetActualAmount();
    case FUL_FILLING_TYPE:
      return isSetFulFillingType();
    case CONFIRM_TIME:
      return isSetConfirmTime();
    case STATUS:
      return isSetStatus();
    case BIZ_STATE:
      return isSetBizState();
    case PAY_TIME:
      return isSetPayTime();
    case PAY_METHOD:
      return isSetPayMethod();
    case ORDER_REFUND_INFO:
      return isSetOrderRefundInfo();
    case T_MEASURE_FULFILLING_INFO:
      return isSetTMeasureFulfillingInfo();
    case T_CONTRACT_FULFILLING_INFO:
      return isSetTContractFulfillingInfo();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Accepts any object; anything that is not a TFulfillingOrder, and null, compares unequal.
    if (that == null)
      return false;
    if (that instanceof TFulfillingOrder)
      return this.equals((TFulfillingOrder)that);
    return false;
  }

  public boolean equals(TFulfillingOrder that) {
    if (that == null)
      return false;

    // The five non-optional primitive fields are treated as always present here, so equality
    // compares their values regardless of presence bits; an unset id of 0 equals a set id of 0.
    boolean this_present_id = true;
    boolean that_present_id = true;
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      if (this.id != that.id)
        return false;
    }

    // For reference fields, a null on exactly one side makes the objects unequal, and two nulls
    // count as equal.
    boolean this_present_fundsName = true && this.isSetFundsName();
    boolean that_present_fundsName = true && that.isSetFundsName();
    if (this_present_fundsName || that_present_fundsName) {
      if (!(this_present_fundsName && that_present_fundsName))
        return false;
      // Both sides are known non-null at this point, so calling equals on this.fundsName cannot
      // throw.
      if (!this.fundsName.equals(that.fundsName))
        return false;
    }

    boolean this_present_amount = true;
    boolean that_present_amount = true;
    if (this_present_amount || that_present_amount) {
      if (!(this_present_amount && that_present_amount))
        return false;
      if (this.amount != that.amount)
        return false;
    }

    boolean this_present_actualAmount = true;
    boolean that_present_actualAmount = true;
    if (this_present_actualAmount || that_present_actualAmount) {
      if (!(this_present_actualAmount && that_present_actualAmount))
        return false;
      if (this.actualAmount != that.actualAmount)
        return false;
    }

    boolean this_present_fulFillingType = true;
    boolean that_present_fulFillingType = true;
    if (this_present_fulFillingType || that_present_fulFillingType) {
      if (!(this_present_fulFillingType && that_present_fulFillingType))
        return false;
      if (this.fulFillingType != that.fulFillingType)
        return false;
    }

    boolean this_present_confirmTime = true;
    boolean that_present_confirmTime = true;
    if (this_present_confirmTime || that_present_confirmTime) {
      if (!(this_present_confirmTime && that_present_confirmTime))
        return false;
      if (this.confirmTime != that.confirmTime)
        return false;
    }

    // Enum fields compare with equals only after both are confirmed present.
    boolean this_present_status = true && this.isSetStatus();
    boolean that_present_status = true && that.isSetStatus();
    if (this_present_status || that_present_status) {
      if (!(this_present_status && that_present_status))
        return false;
      if (!this.status.equals(that.status))
        return false;
    }

    boolean this_present_bizState = true && this.isSetBizState();
    boolean that_present_bizState = true && that.isSetBizState();
    if (this_present_bizState || that_present_bizState) {
      if (!(this_present_bizState && that_present_bizState))
        return false;
      if (!this.bizState.equals(that.bizState))
        return false;
    }

    // payTime is the only primitive whose presence bit takes part in equality: set on one side and
    // unset on the other gives false even if both values are 0.
    boolean this_present_payTime = true && this.isSetPayTime();
    boolean that_present_payTime = true && that.isSetPayTime();
    if (this_present_payTime || that_present_payTime) {
      if (!(this_present_payTime && that_present_payTime))
        return false;
      if (this.payTime != that.payTime)
        return false;
    }

    boolean this_present_payMethod = true && this.isSetPayMethod();
    boolean that_present_payMethod = true && that.isSetPayMethod();
    if (this_present_payMethod || that_present_payMethod) {
      if (!(this_present_payMethod && that_present_payMethod))
        return false;
      if (!this.payMethod.equals(that.payMethod))
        return false;
    }

    boolean this_present_orderRefundInfo = true && this.isSetOrderRefundInfo();
    boolean that_present_orderRefundInfo = true && that.isSetOrderRefundInfo();
    if (this_present_orderRefundInfo || that_present_orderRefundInfo) {
      if (!(this_present_orderRefundInfo && that_present_orderRefundInfo))
        return false;
      // Nested records are compared with their own equals, so equality is deep.
      if (!this.orderRefundInfo.equals(that.orderRefundInfo))
        return false;
    }

    boolean this_present_tMeasureFulfillingInfo = true && this.isSetTMeasureFulfillingInfo();
    boolean that_present_tMeasureFulfillingInfo = true && that.isSetTMeasureFulfillingInfo();
    if (this_present_tMeasureFulfillingInfo || that_present_tMeasureFulfillingInfo) {
      if (!(this_present_tMeasureFulfillingInfo && that_present_tMeasureFulfillingInfo))
        return false;
      if (!this.tMeasureFulfillingInfo.equals(that.tMeasureFulfillingInfo))
        return false;
    }

    boolean this_present_tContractFulfillingInfo = true && this.isSetTContractFulfillingInfo();
    boolean that_present_tContractFulfillingInfo = true && that.isSetTContractFulfillingInfo();
    if (this_present_tContractFulfillingInfo || that_present_tContractFulfillingInfo) {
      if (!(this_present_tContractFulfillingInfo && that_present_tContractFulfillingInfo))
        return false;
      if (!this.tContractFulfillingInfo.equals(that.tContractFulfillingInfo))
        return false;
    }

    // Every field matched under the rules above.
    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of presence flags and values in field order and hashes it, mirroring equals so
    // equal objects produce the same list.
    List<Object> list = new ArrayList<Object>();

    boolean present_id = true;
    // The presence flag is added before each value, so an absent field still contributes a false
    // entry. For example a null fundsName adds only false.
    list.add(present_id);
    if (present_id)
      list.add(id);

    boolean present_fundsName = true && (isSetFundsName());
    list.add(present_fundsName);
    if (present_fundsName)
      list.add(fundsName);

    boolean present_amount = true;
    list.add(present_amount);
    if (present_amount)
      list.add(amount);

    boolean present_actualAmount = true;
    list.add(present_actualAmount);
    if (present_actualAmount)
      list.add(actualAmount);

    boolean present_fulFillingType = true;
    list.add(present_fulFillingType);
    if (present_fulFillingType)
      list.add(fulFillingType);

    boolean present_confirmTime = true;
    list.add(present_confirmTime);
    if (present_confirmTime)
      list.add(confirmTime);

    boolean present_status = true && (isSetStatus());
    list.add(present_status);
    // Enums contribute their numeric value rather than the enum object.
    if (present_status)
      list.add(status.getValue());

    boolean present_bizState = true && (isSetBizState());
    list.add(present_bizState);
    if (present_bizState)
      list.add(bizState.getValue());

    boolean present_payTime = true && (isSetPayTime());
    list.add(present_payTime);
    if (present_payTime)
      list.add(payTime);

    boolean present_payMethod = true && (isSetPayMethod());
    list.add(present_payMethod);
    if (present_payMethod)
      list.add(payMethod.getValue());

    boolean present_orderRefundInfo = true && (isSetOrderRefundInfo());
    list.add(present_orderRefundInfo);
    if (present_orderRefundInfo)
      list.add(orderRefundInfo);

    boolean present_tMeasureFulfillingInfo = true && (isSetTMeasureFulfillingInfo());
    list.add(present_tMeasureFulfillingInfo);
    if (present_tMeasureFulfillingInfo)
      list.add(tMeasureFulfillingInfo);

    boolean present_tContractFulfillingInfo = true && (isSetTContractFulfillingInfo());
    list.add(present_tContractFulfillingInfo);
    if (present_tContractFulfillingInfo)
      list.add(tContractFulfillingInfo);

    // List hashing combines the entries in order, so the field order above is part of the result.
    return list.hashCode();
  }

  @Override
  public int compareTo(TFulfillingOrder other) {
    // Objects of different runtime classes are ordered by class name instead of by field values.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Each field is compared first by presence, with unset before set. For example, if all earlier
    // fields tie and only the other object has payTime set, false compared with true gives a
    // negative result.
    lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetId()) {
      // Values are compared only when both sides are set, since the presence check above already
      // returned for a mismatch.
      lastComparison = TBaseHelper.compareTo(this.id, other.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFundsName()).compareTo(other.isSetFundsName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFundsName()) {
      lastComparison = TBaseHelper.compareTo(this.fundsName, other.fundsName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAmount()).compareTo(other.isSetAmount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAmount()) {
      lastComparison = TBaseHelper.compareTo(this.amount, other.amount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetActualAmount()).compareTo(other.isSetActualAmount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetActualAmount()) {
      lastComparison = TBaseHelper.compareTo(this.actualAmount, other.actualAmount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFulFillingType()).compareTo(other.isSetFulFillingType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFulFillingType()) {
      lastComparison = TBaseHelper.compareTo(this.fulFillingType, other.fulFillingType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetConfirmTime()).compareTo(other.isSetConfirmTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetConfirmTime()) {
      lastComparison = TBaseHelper.compareTo(this.confirmTime, other.confirmTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStatus()).compareTo(other.isSetStatus());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStatus()) {
      // Enum fields are compared through the library helper for Comparable values.
      lastComparison = TBaseHelper.compareTo(this.status, other.status);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBizState()).compareTo(other.isSetBizState());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBizState()) {
      lastComparison = TBaseHelper.compareTo(this.bizState, other.bizState);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPayTime()).compareTo(other.isSetPayTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPayTime()) {
      lastComparison = TBaseHelper.compareTo(this.payTime, other.payTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPayMethod()).compareTo(other.isSetPayMethod());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPayMethod()) {
      lastComparison = TBaseHelper.compareTo(this.payMethod, other.payMethod);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrderRefundInfo()).compareTo(other.isSetOrderRefundInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderRefundInfo()) {
      // Nested records are compared through the helper, which relies on the nested type being
      // Comparable.
      lastComparison = TBaseHelper.compareTo(this.orderRefundInfo, other.orderRefundInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTMeasureFulfillingInfo()).compareTo(other.isSetTMeasureFulfillingInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTMeasureFulfillingInfo()) {
      lastComparison = TBaseHelper.compareTo(this.tMeasureFulfillingInfo, other.tMeasureFulfillingInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTContractFulfillingInfo()).compareTo(other.isSetTContractFulfillingInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTContractFulfillingInfo()) {
      lastComparison = TBaseHelper.compareTo(this.tContractFulfillingInfo, other.tContractFulfillingInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero only when every field ties in presence and, where set, in value.
    return 0;
  }

  /**
   * Delegates to the id lookup, so unknown ids give null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // Selects the standard or tuple reader from the protocol's scheme class; a protocol reporting
    // any other scheme class finds no map entry.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    // Writing uses the same lookup as read, so both directions always use the same scheme for a
    // given protocol.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Renders fields in id order; the eight non-optional fields are always printed, whether or not
    // they are set.
    StringBuilder sb = new StringBuilder("TFulfillingOrder(");
    boolean first = true;

    sb.append("id:");
    sb.append(this.id);
    // After the first entry the flag is false, so every later entry is preceded by a comma and
    // space.
    first = false;
    if (!first) sb.append(", ");
    sb.append("fundsName:");
    if (this.fundsName == null) {
      sb.append("null");
    } else {
      sb.append(this.fundsName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("amount:");
    sb.append(this.amount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("actualAmount:");
    sb.append(this.actualAmount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("fulFillingType:");
    sb.append(this.fulFillingType);
    first = false;
    if (!first) sb.append(", ");
    sb.append("confirmTime:");
    sb.append(this.confirmTime);
    first = false;
    if (!first) sb.append(", ");
    sb.append("status:");
    if (this.status == null) {
      sb.append("null");
    } else {
      sb.append(this.status);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("bizState:");
    if (this.bizState == null) {
      sb.append("null");
    } else {
      sb.append(this.bizState);
    }
    first = false;
    // Optional fields appear only when present, so an object without payTime prints no payTime
    // entry at all.
    if (isSetPayTime()) {
      if (!first) sb.append(", ");
      sb.append("payTime:");
      sb.append(this.payTime);
      first = false;
    }
    if (isSetPayMethod()) {
      if (!first) sb.append(", ");
      sb.append("payMethod:");
      if (this.payMethod == null) {
        sb.append("null");
      } else {
        sb.append(this.payMethod);
      }
      first = false;
    }
    if (isSetOrderRefundInfo()) {
      if (!first) sb.append(", ");
      sb.append("orderRefundInfo:");
      if (this.orderRefundInfo == null) {
        sb.append("null");
      } else {
        sb.append(this.orderRefundInfo);
      }
      first = false;
    }
    if (isSetTMeasureFulfillingInfo()) {
      if (!first) sb.append(", ");
      sb.append("tMeasureFulfillingInfo:");
      if (this.tMeasureFulfillingInfo == null) {
        sb.append("null");
      } else {
        sb.append(this.tMeasureFulfillingInfo);
      }
      first = false;
    }
    if (isSetTContractFulfillingInfo()) {
      if (!first) sb.append(", ");
      sb.append("tContractFulfillingInfo:");
      if (this.tContractFulfillingInfo == null) {
        sb.append("null");
      } else {
        sb.append(this.tContractFulfillingInfo);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks no required fields of its own; it only asks each non-null nested record to validate
   * itself, and both schemes call it.
   */
  public void validate() throws TException {
    // check for sub-struct validity
    if (orderRefundInfo != null) {
      orderRefundInfo.validate();
    }
    if (tMeasureFulfillingInfo != null) {
      tMeasureFulfillingInfo.validate();
    }
    if (tContractFulfillingInfo != null) {
      tContractFulfillingInfo.validate();
    }
  }

  /**
   * Java serialization is routed through Thrift's compact protocol over the object stream, with
   * Thrift errors rethrown as IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException {
    try {
      // Java deserialization does not run the default constructor, so the isset bits are reset here.
      __isset_bitfield = 0;
      // The compact protocol reports the standard scheme, so Java deserialization goes through the
      // tagged-field reader.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Factory registered for the standard scheme; each call returns a new stateless reader-writer.
   */
  static class TFulfillingOrderStandardSchemeFactory implements SchemeFactory {
    private TFulfillingOrderStandardSchemeFactory() {
    }

    /**
     * A new instance per call; instances hold no state, so nothing is shared between threads.
     */
    public TFulfillingOrderStandardScheme getScheme() {
      return new TFulfillingOrderStandardScheme();
    }
  }

  /**
   * Reads and writes the tagged form, where each field carries its id and type and unknown fields
   * can be skipped.
   */
  static class TFulfillingOrderStandardScheme extends StandardScheme<TFulfillingOrder> {

    private TFulfillingOrderStandardScheme() {
    }

    /**
     * Fills the given object in place and never clears it first, so fields absent from the input
     * keep whatever values the object already held.
     */
    public void read(TProtocol iprot, TFulfillingOrder struct) throws TException {
      org.apache.thrift.protocol.TField schemeField;
      // The begin and end calls bracket the field loop and must stay paired with readFieldBegin
      // and readFieldEnd for the protocol to stay in sync.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // A STOP marker ends the struct; fields may arrive in any order before it.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        // Dispatches on the numeric field id, which must match the ids in the field descriptors.
        switch (schemeField.id) {
          case 1: // ID
            // The value is read only if the wire type matches; a field with the right id but the
            // wrong type is skipped instead of misread.
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.id = iprot.readI64();
              struct.setIdIsSet(true);
            } else { 
              // Skipping consumes the whole value of the given type so the next readFieldBegin
              // starts at the right place.
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // FUNDS_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.fundsName = iprot.readString();
              struct.setFundsNameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // AMOUNT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.amount = iprot.readI32();
              struct.setAmountIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // ACTUAL_AMOUNT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.actualAmount = iprot.readI32();
              struct.setActualAmountIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // FUL_FILLING_TYPE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.fulFillingType = iprot.readI32();
              struct.setFulFillingTypeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // CONFIRM_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.confirmTime = iprot.readI64();
              struct.setConfirmTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // STATUS
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // The integer on the wire is turned into the enum through its lookup; the result is
              // stored as returned.
              struct.status = com.fendanex.acorn.thrift.TFulfillingOrderStatusDto.findByValue(iprot.readI32());
              // The true argument has no effect for reference fields; presence follows from the
              // assignment above.
              struct.setStatusIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // BIZ_STATE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.bizState = com.fendanex.acorn.thrift.TBizStateDto.findByValue(iprot.readI32());
              struct.setBizStateIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // PAY_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.payTime = iprot.readI64();
              struct.setPayTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // PAY_METHOD
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.payMethod = com.fendanex.acorn.thrift.PayMethod.findByValue(iprot.readI32());
              struct.setPayMethodIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // ORDER_REFUND_INFO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              // A fresh nested record is created and filled from the same protocol, so any
              // previous nested record is replaced rather than merged.
              struct.orderRefundInfo = new OrderRefundInfo();
              struct.orderRefundInfo.read(iprot);
              struct.setOrderRefundInfoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // T_MEASURE_FULFILLING_INFO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.tMeasureFulfillingInfo = new TMeasureFulfillingInfo();
              struct.tMeasureFulfillingInfo.read(iprot);
              struct.setTMeasureFulfillingInfoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // T_CONTRACT_FULFILLING_INFO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.tContractFulfillingInfo = new TContractFulfillingInfo();
              struct.tContractFulfillingInfo.read(iprot);
              struct.setTContractFulfillingInfoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids this struct does not define are skipped, which lets newer writers add fields
          // without breaking this reader.
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs after the whole struct is consumed, so a failure leaves the object already populated
      // with what was read.
      struct.validate();
    }

    public void write(TProtocol oprot, TFulfillingOrder struct) throws TException {
      // Validation runs before any bytes are written, so a failure leaves the output untouched.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(ID_FIELD_DESC);
      // id, amount, actualAmount, fulFillingType and confirmTime are written unconditionally,
      // including their 0 values when unset.
      oprot.writeI64(struct.id);
      oprot.writeFieldEnd();
      // Reference fields are written only when non-null, so a null fundsName is absent from the
      // output rather than encoded.
      if (struct.fundsName != null) {
        oprot.writeFieldBegin(FUNDS_NAME_FIELD_DESC);
        oprot.writeString(struct.fundsName);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(AMOUNT_FIELD_DESC);
      oprot.writeI32(struct.amount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(ACTUAL_AMOUNT_FIELD_DESC);
      oprot.writeI32(struct.actualAmount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(FUL_FILLING_TYPE_FIELD_DESC);
      oprot.writeI32(struct.fulFillingType);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(CONFIRM_TIME_FIELD_DESC);
      oprot.writeI64(struct.confirmTime);
      oprot.writeFieldEnd();
      if (struct.status != null) {
        oprot.writeFieldBegin(STATUS_FIELD_DESC);
        oprot.writeI32(struct.status.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.bizState != null) {
        oprot.writeFieldBegin(BIZ_STATE_FIELD_DESC);
        oprot.writeI32(struct.bizState.getValue());
        oprot.writeFieldEnd();
      }
      // payTime is the only primitive whose output depends on its presence bit.
      if (struct.isSetPayTime()) {
        oprot.writeFieldBegin(PAY_TIME_FIELD_DESC);
        oprot.writeI64(struct.payTime);
        oprot.writeFieldEnd();
      }
      // For the optional reference fields the null test and the presence test are the same
      // condition, so either alone decides output.
      if (struct.payMethod != null) {
        if (struct.isSetPayMethod()) {
          oprot.writeFieldBegin(PAY_METHOD_FIELD_DESC);
          oprot.writeI32(struct.payMethod.getValue());
          oprot.writeFieldEnd();
        }
      }
      if (struct.orderRefundInfo != null) {
        if (struct.isSetOrderRefundInfo()) {
          oprot.writeFieldBegin(ORDER_REFUND_INFO_FIELD_DESC);
          struct.orderRefundInfo.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.tMeasureFulfillingInfo != null) {
        if (struct.isSetTMeasureFulfillingInfo()) {
          oprot.writeFieldBegin(T_MEASURE_FULFILLING_INFO_FIELD_DESC);
          struct.tMeasureFulfillingInfo.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.tContractFulfillingInfo != null) {
        if (struct.isSetTContractFulfillingInfo()) {
          oprot.writeFieldBegin(T_CONTRACT_FULFILLING_INFO_FIELD_DESC);
          struct.tContractFulfillingInfo.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      // The STOP marker is what ends the reader's field loop; leaving it out would make the reader
      // consume whatever follows.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Factory registered for the tuple scheme; like the standard factory it returns a new instance
   * each time.
   */
  static class TFulfillingOrderTupleSchemeFactory implements SchemeFactory {
    private TFulfillingOrderTupleSchemeFactory() {
    }

    public TFulfillingOrderTupleScheme getScheme() {
      return new TFulfillingOrderTupleScheme();
    }
  }

  /**
   * Compact positional form with no field ids: a fixed-size presence mask followed by only the
   * present values, so reader and writer must agree exactly on field order.
   */
  static class TFulfillingOrderTupleScheme extends TupleScheme<TFulfillingOrder> {

    private TFulfillingOrderTupleScheme() {
    }

    @Override
    public void write(TProtocol prot, TFulfillingOrder struct) throws TException {
      // The cast fails with ClassCastException unless the protocol is a TTupleProtocol.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit n marks field n+1 as present; unlike the standard writer, primitive fields are
      // included only when their presence bit is set.
      BitSet optionals = new BitSet();
      if (struct.isSetId()) {
        optionals.set(0);
      }
      if (struct.isSetFundsName()) {
        optionals.set(1);
      }
      if (struct.isSetAmount()) {
        optionals.set(2);
      }
      if (struct.isSetActualAmount()) {
        optionals.set(3);
      }
      if (struct.isSetFulFillingType()) {
        optionals.set(4);
      }
      if (struct.isSetConfirmTime()) {
        optionals.set(5);
      }
      if (struct.isSetStatus()) {
        optionals.set(6);
      }
      if (struct.isSetBizState()) {
        optionals.set(7);
      }
      if (struct.isSetPayTime()) {
        optionals.set(8);
      }
      if (struct.isSetPayMethod()) {
        optionals.set(9);
      }
      if (struct.isSetOrderRefundInfo()) {
        optionals.set(10);
      }
      if (struct.isSetTMeasureFulfillingInfo()) {
        optionals.set(11);
      }
      if (struct.isSetTContractFulfillingInfo()) {
        optionals.set(12);
      }
      // Writes exactly 13 bits, one per field. For example, with only id and amount set, bits 0
      // and 2 are on and the values written next are one i64 then one i32.
      oprot.writeBitSet(optionals, 13);
      // Values follow in the same order as the mask bits; reordering these blocks without
      // reordering the reader would misalign every later field.
      if (struct.isSetId()) {
        oprot.writeI64(struct.id);
      }
      if (struct.isSetFundsName()) {
        oprot.writeString(struct.fundsName);
      }
      if (struct.isSetAmount()) {
        oprot.writeI32(struct.amount);
      }
      if (struct.isSetActualAmount()) {
        oprot.writeI32(struct.actualAmount);
      }
      if (struct.isSetFulFillingType()) {
        oprot.writeI32(struct.fulFillingType);
      }
      if (struct.isSetConfirmTime()) {
        oprot.writeI64(struct.confirmTime);
      }
      if (struct.isSetStatus()) {
        oprot.writeI32(struct.status.getValue());
      }
      if (struct.isSetBizState()) {
        oprot.writeI32(struct.bizState.getValue());
      }
      if (struct.isSetPayTime()) {
        oprot.writeI64(struct.payTime);
      }
      if (struct.isSetPayMethod()) {
        oprot.writeI32(struct.payMethod.getValue());
      }
      if (struct.isSetOrderRefundInfo()) {
        // Nested records are written with the same tuple protocol, so they use their own tuple
        // form inside this one.
        struct.orderRefundInfo.write(oprot);
      }
      if (struct.isSetTMeasureFulfillingInfo()) {
        struct.tMeasureFulfillingInfo.write(oprot);
      }
      if (struct.isSetTContractFulfillingInfo()) {
        struct.tContractFulfillingInfo.write(oprot);
      }
    }

    @Override
    public void read(TProtocol prot, TFulfillingOrder struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the 13-bit mask first; its width must match the 13 used by the writer.
      BitSet incoming = iprot.readBitSet(13);
      // Each set bit pulls the next value in order; clear bits leave the field on the target
      // object unchanged rather than resetting it.
      if (incoming.get(0)) {
        struct.id = iprot.readI64();
        struct.setIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.fundsName = iprot.readString();
        struct.setFundsNameIsSet(true);
      }
      if (incoming.get(2)) {
        struct.amount = iprot.readI32();
        struct.setAmountIsSet(true);
      }
      if (incoming.get(3)) {
        struct.actualAmount = iprot.readI32();
        struct.setActualAmountIsSet(true);
      }
      if (incoming.get(4)) {
        struct.fulFillingType = iprot.readI32();
        struct.setFulFillingTypeIsSet(true);
      }
      if (incoming.get(5)) {
        struct.confirmTime = iprot.readI64();
        struct.setConfirmTimeIsSet(true);
      }
      if (incoming.get(6)) {
        // Enum fields travel as their integer value and are converted back through the enum's
        // lookup.
        struct.status = com.fendanex.acorn.thrift.TFulfillingOrderStatusDto.findByValue(iprot.readI32());
        struct.setStatusIsSet(true);
      }
      if (incoming.get(7)) {
        struct.bizState = com.fendanex.acorn.thrift.TBizStateDto.findByValue(iprot.readI32());
        struct.setBizStateIsSet(true);
      }
      if (incoming.get(8)) {
        struct.payTime = iprot.readI64();
        struct.setPayTimeIsSet(true);
      }
      if (incoming.get(9)) {
        struct.payMethod = com.fendanex.acorn.thrift.PayMethod.findByValue(iprot.readI32());
        struct.setPayMethodIsSet(true);
      }
      if (incoming.get(10)) {
        // A new nested record is built and read in place, replacing any existing one.
        struct.orderRefundInfo = new OrderRefundInfo();
        struct.orderRefundInfo.read(iprot);
        struct.setOrderRefundInfoIsSet(true);
      }
      if (incoming.get(11)) {
        struct.tMeasureFulfillingInfo = new TMeasureFulfillingInfo();
        struct.tMeasureFulfillingInfo.read(iprot);
        struct.setTMeasureFulfillingInfoIsSet(true);
      }
      if (incoming.get(12)) {
        struct.tContractFulfillingInfo = new TContractFulfillingInfo();
        struct.tContractFulfillingInfo.read(iprot);
        struct.setTContractFulfillingInfoIsSet(true);
      }
    }
  }

  static {
    // Runs after the schemes map is initialized earlier in textual order, and must complete before
    // read or write can find a factory.
    schemes.put(StandardScheme.class, new TFulfillingOrderStandardSchemeFactory());
    schemes.put(TupleScheme.class, new TFulfillingOrderTupleSchemeFactory());
  }

}
