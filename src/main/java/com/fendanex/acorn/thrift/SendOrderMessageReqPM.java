/*
 * Holds a request made of a sender id, a recipient id, a nested OrderMessageInfo and an optional
 * requireBothPush flag, and moves it to and from Thrift protocols. Presence of the two ids and the
 * flag is tracked as bits in a one-byte bitfield, while orderMessageInfo counts as present
 * whenever it is non-null. read and write look up a scheme factory by the protocol's scheme class.
 * The standard scheme writes tagged fields, and the tuple scheme writes a 4-bit presence mask
 * followed only by the present values. Java serialization goes through the compact protocol, and
 * equals, hashCode, compareTo and toString each apply their own mix of these presence rules.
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

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Raw-type and unchecked warnings are suppressed because the scheme map stores factories keyed by
 * wildcard scheme classes.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class SendOrderMessageReqPM implements Serializable, Cloneable, Comparable<SendOrderMessageReqPM>, TBase<SendOrderMessageReqPM, SendOrderMessageReqPM._Fields> {
  // Passed to writeStructBegin by the standard scheme; only its name is carried.
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("SendOrderMessageReqPM");

  // Each descriptor pairs a wire name, a wire type and a field id; ids 1 to 4 must agree with
  // findByThriftId and with the case labels in the standard scheme's read switch.
  private static final org.apache.thrift.protocol.TField FROM_USER_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("fromUserId", org.apache.thrift.protocol.TType.I32, (short)1);
  private static final org.apache.thrift.protocol.TField TO_USER_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("toUserId", org.apache.thrift.protocol.TType.I32, (short)2);
  private static final org.apache.thrift.protocol.TField ORDER_MESSAGE_INFO_FIELD_DESC = new org.apache.thrift.protocol.TField("orderMessageInfo", org.apache.thrift.protocol.TType.STRUCT, (short)3);
  private static final org.apache.thrift.protocol.TField REQUIRE_BOTH_PUSH_FIELD_DESC = new org.apache.thrift.protocol.TField("requireBothPush", org.apache.thrift.protocol.TType.BOOL, (short)4);

  // Only StandardScheme and TupleScheme have entries, so read and write work only with protocols
  // whose getScheme returns one of these two classes.
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new SendOrderMessageReqPMStandardSchemeFactory());
    schemes.put(TupleScheme.class, new SendOrderMessageReqPMTupleSchemeFactory());
  }

  // Public fields can be assigned directly, but that bypasses the isset bits; the setters keep
  // value and bit in step.
  public int fromUserId;
  public int toUserId;
  // Null here means the field is absent; there is no separate isset bit for it.
  public OrderMessageInfo orderMessageInfo;
  // Starts false from the no-arg constructor and goes on the wire only when isset bit 2 is on.
  public boolean requireBothPush; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    FROM_USER_ID((short)1, "fromUserId"),
    TO_USER_ID((short)2, "toUserId"),
    ORDER_MESSAGE_INFO((short)3, "orderMessageInfo"),
    REQUIRE_BOTH_PUSH((short)4, "requireBothPush");

    /**
     * Filled once in the static block below with every constant keyed by its wire name.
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
      // Unknown ids return null rather than throwing, so fieldForId can report fields this struct
      // does not know.
      switch(fieldId) {
        case 1: // FROM_USER_ID
          return FROM_USER_ID;
        case 2: // TO_USER_ID
          return TO_USER_ID;
        case 3: // ORDER_MESSAGE_INFO
          return ORDER_MESSAGE_INFO;
        case 4: // REQUIRE_BOTH_PUSH
          return REQUIRE_BOTH_PUSH;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup as findByThriftId, but an id such as 5 raises IllegalArgumentException instead
      // of returning null.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Matches the wire name exactly and case-sensitively: "toUserId" finds TO_USER_ID, while
      // "TO_USER_ID" returns null.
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

  // isset id assignments
  private static final int __FROMUSERID_ISSET_ID = 0;
  // Bit positions inside __isset_bitfield: 0 marks fromUserId, 1 marks toUserId and 2 marks
  // requireBothPush.
  private static final int __TOUSERID_ISSET_ID = 1;
  private static final int __REQUIREBOTHPUSH_ISSET_ID = 2;
  // After setFromUserId and setRequireBothPush the byte holds binary 101, which is 5; toUserId's
  // bit stays clear.
  private byte __isset_bitfield = 0;
  // Only REQUIRE_BOTH_PUSH is listed, matching the OPTIONAL requirement given to it in the
  // metadata below.
  private static final _Fields optionals[] = {_Fields.REQUIRE_BOTH_PUSH};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // An EnumMap keeps entries in constant order; it is wrapped unmodifiable and then registered
    // with FieldMetaData so Thrift helpers can find it by class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.FROM_USER_ID, new FieldMetaData("fromUserId", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.I32, "Integer")));
    tmpMap.put(_Fields.TO_USER_ID, new FieldMetaData("toUserId", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.I32, "Integer")));
    tmpMap.put(_Fields.ORDER_MESSAGE_INFO, new FieldMetaData("orderMessageInfo", TFieldRequirementType.DEFAULT,
        new StructMetaData(TType.STRUCT, OrderMessageInfo.class)));
    tmpMap.put(_Fields.REQUIRE_BOTH_PUSH, new FieldMetaData("requireBothPush", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.BOOL)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(SendOrderMessageReqPM.class, metaDataMap);
  }

  // Both ids start at 0 with bits clear, orderMessageInfo starts null and requireBothPush starts
  // false with its bit clear.
  public SendOrderMessageReqPM() {
    this.requireBothPush = false;

  }

  // Marks both ids set but leaves requireBothPush unset; a null orderMessageInfo leaves that field
  // absent.
  public SendOrderMessageReqPM(
    int fromUserId,
    int toUserId,
    OrderMessageInfo orderMessageInfo)
  {
    // Running the no-arg constructor first applies the requireBothPush default before the ids are
    // assigned.
    this();
    this.fromUserId = fromUserId;
    setFromUserIdIsSet(true);
    this.toUserId = toUserId;
    setToUserIdIsSet(true);
    this.orderMessageInfo = orderMessageInfo;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public SendOrderMessageReqPM(SendOrderMessageReqPM other) {
    // Copying the whole byte carries all three isset bits across; the nested struct gets its own
    // copy and a null one stays null.
    __isset_bitfield = other.__isset_bitfield;
    this.fromUserId = other.fromUserId;
    this.toUserId = other.toUserId;
    if (other.isSetOrderMessageInfo()) {
      this.orderMessageInfo = new OrderMessageInfo(other.orderMessageInfo);
    }
    this.requireBothPush = other.requireBothPush;
  }

  public SendOrderMessageReqPM deepCopy() {
    return new SendOrderMessageReqPM(this);
  }

  @Override
  public void clear() {
    setFromUserIdIsSet(false);
    this.fromUserId = 0;
    setToUserIdIsSet(false);
    this.toUserId = 0;
    this.orderMessageInfo = null;
    setRequireBothPushIsSet(false);
    this.requireBothPush = false;

  }

  public int getFromUserId() {
    return this.fromUserId;
  }

  // Returns this so setters can be chained, e.g. new
  // SendOrderMessageReqPM().setFromUserId(3).setToUserId(7).
  public SendOrderMessageReqPM setFromUserId(int fromUserId) {
    this.fromUserId = fromUserId;
    setFromUserIdIsSet(true);
    return this;
  }

  // Clears only the bit and leaves the int value in place, so equals and the standard scheme still
  // see the old value.
  public void unsetFromUserId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __FROMUSERID_ISSET_ID);
  }

  /** Returns true if field fromUserId is set (has been assigned a value) and false otherwise */
  public boolean isSetFromUserId() {
    return EncodingUtils.testBit(__isset_bitfield, __FROMUSERID_ISSET_ID);
  }

  // Changes the bit without touching fromUserId; used by the schemes after they assign the value.
  public void setFromUserIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FROMUSERID_ISSET_ID, value);
  }

  public int getToUserId() {
    return this.toUserId;
  }

  public SendOrderMessageReqPM setToUserId(int toUserId) {
    this.toUserId = toUserId;
    setToUserIdIsSet(true);
    return this;
  }

  public void unsetToUserId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TOUSERID_ISSET_ID);
  }

  /** Returns true if field toUserId is set (has been assigned a value) and false otherwise */
  public boolean isSetToUserId() {
    return EncodingUtils.testBit(__isset_bitfield, __TOUSERID_ISSET_ID);
  }

  public void setToUserIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TOUSERID_ISSET_ID, value);
  }

  public OrderMessageInfo getOrderMessageInfo() {
    return this.orderMessageInfo;
  }

  // Passing null here has the same effect as unsetOrderMessageInfo.
  public SendOrderMessageReqPM setOrderMessageInfo(OrderMessageInfo orderMessageInfo) {
    this.orderMessageInfo = orderMessageInfo;
    return this;
  }

  public void unsetOrderMessageInfo() {
    this.orderMessageInfo = null;
  }

  /** Returns true if field orderMessageInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetOrderMessageInfo() {
    return this.orderMessageInfo != null;
  }

  // Passing true does nothing, because presence follows from orderMessageInfo being non-null.
  public void setOrderMessageInfoIsSet(boolean value) {
    if (!value) {
      this.orderMessageInfo = null;
    }
  }

  public boolean isRequireBothPush() {
    return this.requireBothPush;
  }

  // Sets the value and bit 2 together, so even an explicit false is later written.
  public SendOrderMessageReqPM setRequireBothPush(boolean requireBothPush) {
    this.requireBothPush = requireBothPush;
    setRequireBothPushIsSet(true);
    return this;
  }

  public void unsetRequireBothPush() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __REQUIREBOTHPUSH_ISSET_ID);
  }

  /** Returns true if field requireBothPush is set (has been assigned a value) and false otherwise */
  public boolean isSetRequireBothPush() {
    return EncodingUtils.testBit(__isset_bitfield, __REQUIREBOTHPUSH_ISSET_ID);
  }

  public void setRequireBothPushIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REQUIREBOTHPUSH_ISSET_ID, value);
  }

  // A null value unsets the field; any other value is cast to the field's type, so an Integer
  // passed for REQUIRE_BOTH_PUSH raises ClassCastException.
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case FROM_USER_ID:
      if (value == null) {
        unsetFromUserId();
      } else {
        setFromUserId((Integer)value);
      }
      break;

    case TO_USER_ID:
      if (value == null) {
        unsetToUserId();
      } else {
        setToUserId((Integer)value);
      }
      break;

    case ORDER_MESSAGE_INFO:
      if (value == null) {
        unsetOrderMessageInfo();
      } else {
        setOrderMessageInfo((OrderMessageInfo)value);
      }
      break;

    case REQUIRE_BOTH_PUSH:
      if (value == null) {
        unsetRequireBothPush();
      } else {
        setRequireBothPush((Boolean)value);
      }
      break;

    }
  }

  // Returns boxed values even for unset fields, e.g. Integer 0 for an fromUserId that was never
  // set.
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case FROM_USER_ID:
      return Integer.valueOf(getFromUserId());

    case TO_USER_ID:
      return Integer.valueOf(getToUserId());

    case ORDER_MESSAGE_INFO:
      return getOrderMessageInfo();

    case REQUIRE_BOTH_PUSH:
      return Boolean.valueOf(isRequireBothPush());

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected up front rather than reaching the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case FROM_USER_ID:
      return isSetFromUserId();
    case TO_USER_ID:
      return isSetToUserId();
    case ORDER_MESSAGE_INFO:
      return isSetOrderMessageInfo();
    case REQUIRE_BOTH_PUSH:
      return isSetRequireBothPush();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Objects of other types, and null, are never equal to this one.
    if (that == null)
      return false;
    if (that instanceof SendOrderMessageReqPM)
      return this.equals((SendOrderMessageReqPM)that);
    return false;
  }

  public boolean equals(SendOrderMessageReqPM that) {
    if (that == null)
      return false;

    // Both ids are treated as always present, so their values are compared regardless of isset
    // bits: two objects with fromUserId 0, one set and one unset, pass this check.
    boolean this_present_fromUserId = true;
    boolean that_present_fromUserId = true;
    if (this_present_fromUserId || that_present_fromUserId) {
      if (!(this_present_fromUserId && that_present_fromUserId))
        return false;
      if (this.fromUserId != that.fromUserId)
        return false;
    }

    boolean this_present_toUserId = true;
    boolean that_present_toUserId = true;
    if (this_present_toUserId || that_present_toUserId) {
      if (!(this_present_toUserId && that_present_toUserId))
        return false;
      if (this.toUserId != that.toUserId)
        return false;
    }

    // Present only when non-null; one null and one non-null nested struct makes the objects
    // unequal.
    boolean this_present_orderMessageInfo = true && this.isSetOrderMessageInfo();
    boolean that_present_orderMessageInfo = true && that.isSetOrderMessageInfo();
    if (this_present_orderMessageInfo || that_present_orderMessageInfo) {
      if (!(this_present_orderMessageInfo && that_present_orderMessageInfo))
        return false;
      if (!this.orderMessageInfo.equals(that.orderMessageInfo))
        return false;
    }

    // Compared only through the isset bit: two objects with the flag unset are equal here even if
    // one holds true and the other false.
    boolean this_present_requireBothPush = true && this.isSetRequireBothPush();
    boolean that_present_requireBothPush = true && that.isSetRequireBothPush();
    if (this_present_requireBothPush || that_present_requireBothPush) {
      if (!(this_present_requireBothPush && that_present_requireBothPush))
        return false;
      if (this.requireBothPush != that.requireBothPush)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Adds a presence flag and then the value for each field in the same order and with the same
    // presence rules as equals, so equal objects produce equal hashes.
    List<Object> list = new ArrayList<Object>();

    boolean present_fromUserId = true;
    list.add(present_fromUserId);
    if (present_fromUserId)
      list.add(fromUserId);

    boolean present_toUserId = true;
    list.add(present_toUserId);
    if (present_toUserId)
      list.add(toUserId);

    boolean present_orderMessageInfo = true && (isSetOrderMessageInfo());
    list.add(present_orderMessageInfo);
    if (present_orderMessageInfo)
      list.add(orderMessageInfo);

    boolean present_requireBothPush = true && (isSetRequireBothPush());
    list.add(present_requireBothPush);
    if (present_requireBothPush)
      list.add(requireBothPush);

    return list.hashCode();
  }

  @Override
  public int compareTo(SendOrderMessageReqPM other) {
    // Different runtime classes are ordered by class name before any field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unlike equals, ids are compared through their isset bits first; false sorts before true, so
    // an unset id orders before a set one.
    lastComparison = Boolean.valueOf(isSetFromUserId()).compareTo(other.isSetFromUserId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFromUserId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.fromUserId, other.fromUserId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetToUserId()).compareTo(other.isSetToUserId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetToUserId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.toUserId, other.toUserId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrderMessageInfo()).compareTo(other.isSetOrderMessageInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderMessageInfo()) {
      // TBaseHelper delegates to the nested struct's own compareTo.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.orderMessageInfo, other.orderMessageInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRequireBothPush()).compareTo(other.isSetRequireBothPush());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRequireBothPush()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.requireBothPush, other.requireBothPush);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  // Returns null for unknown ids, as findByThriftId does.
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // The protocol reports which scheme class it uses, and a fresh scheme from the matching
    // factory does the reading into this object.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  // Always prints both ids and orderMessageInfo, but requireBothPush only when its bit is set;
  // e.g. "SendOrderMessageReqPM(fromUserId:3, toUserId:7, orderMessageInfo:null)".
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("SendOrderMessageReqPM(");
    boolean first = true;

    sb.append("fromUserId:");
    sb.append(this.fromUserId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("toUserId:");
    sb.append(this.toUserId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("orderMessageInfo:");
    if (this.orderMessageInfo == null) {
      sb.append("null");
    } else {
      sb.append(this.orderMessageInfo);
    }
    first = false;
    if (isSetRequireBothPush()) {
      if (!first) sb.append(", ");
      sb.append("requireBothPush:");
      sb.append(this.requireBothPush);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  // No check is made on this struct's own fields; only a non-null nested struct is validated.
  public void validate() throws TException {
    if (orderMessageInfo != null) {
      orderMessageInfo.validate();
    }
  }

  // Java serialization stores the compact-protocol bytes of this struct, and any TException is
  // rethrown wrapped in IOException.
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  // Reverses writeObject by reading the compact-protocol bytes back into this object.
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException {
    try {
      // Java serialization doesn't call the default constructor.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  // Each call to getScheme hands out a new scheme instance.
  static class SendOrderMessageReqPMStandardSchemeFactory implements SchemeFactory {
    private SendOrderMessageReqPMStandardSchemeFactory() {}

    public SendOrderMessageReqPMStandardScheme getScheme() {
      return new SendOrderMessageReqPMStandardScheme();
    }
  }

  static class SendOrderMessageReqPMStandardScheme extends StandardScheme<SendOrderMessageReqPM> {
    private SendOrderMessageReqPMStandardScheme() {}

    /**
     * Fields arrive in any order until a STOP marker; a field with a known id and matching type is
     * assigned and marked set, and an unknown id or mismatched type is skipped, not treated as an
     * error. Fields not on the wire keep whatever value the object already held, and validate runs
     * once the whole struct is read.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, SendOrderMessageReqPM struct) throws TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // FROM_USER_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.fromUserId = iprot.readI32();
              struct.setFromUserIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // TO_USER_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.toUserId = iprot.readI32();
              struct.setToUserIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // ORDER_MESSAGE_INFO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              // A fresh nested object is created before reading, so no data from an earlier nested
              // value carries over.
              struct.orderMessageInfo = new OrderMessageInfo();
              struct.orderMessageInfo.read(iprot);
              // Has no effect, since assigning a non-null object already makes the field present.
              struct.setOrderMessageInfoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // REQUIRE_BOTH_PUSH
            if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
              struct.requireBothPush = iprot.readBool();
              struct.setRequireBothPushIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      struct.validate();
    }

    /**
     * Both ids are always written, even when their bits are clear; orderMessageInfo is written
     * only when non-null and requireBothPush only when its bit is set, followed by the stop
     * marker.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, SendOrderMessageReqPM struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(FROM_USER_ID_FIELD_DESC);
      oprot.writeI32(struct.fromUserId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(TO_USER_ID_FIELD_DESC);
      oprot.writeI32(struct.toUserId);
      oprot.writeFieldEnd();
      if (struct.orderMessageInfo != null) {
        oprot.writeFieldBegin(ORDER_MESSAGE_INFO_FIELD_DESC);
        struct.orderMessageInfo.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.isSetRequireBothPush()) {
        oprot.writeFieldBegin(REQUIRE_BOTH_PUSH_FIELD_DESC);
        oprot.writeBool(struct.requireBothPush);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  static class SendOrderMessageReqPMTupleSchemeFactory implements SchemeFactory {
    private SendOrderMessageReqPMTupleSchemeFactory() {}

    public SendOrderMessageReqPMTupleScheme getScheme() {
      return new SendOrderMessageReqPMTupleScheme();
    }
  }

  static class SendOrderMessageReqPMTupleScheme extends TupleScheme<SendOrderMessageReqPM> {
    private SendOrderMessageReqPMTupleScheme() {}

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, SendOrderMessageReqPM struct) throws TException {
      // The cast assumes the tuple scheme is only paired with TTupleProtocol.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks field i+1 as present. With both ids set, a null orderMessageInfo and the flag
      // unset, bits 0 and 1 are on and only two i32 values follow.
      BitSet optionals = new BitSet();
      if (struct.isSetFromUserId()) {
        optionals.set(0);
      }
      if (struct.isSetToUserId()) {
        optionals.set(1);
      }
      if (struct.isSetOrderMessageInfo()) {
        optionals.set(2);
      }
      if (struct.isSetRequireBothPush()) {
        optionals.set(3);
      }
      // A fixed width of 4 bits covers all four fields; the reader must ask for the same width.
      oprot.writeBitSet(optionals, 4);
      // Unlike the standard scheme, unset ids are left out here, so they stay unset on the reading
      // side.
      if (struct.isSetFromUserId()) {
        oprot.writeI32(struct.fromUserId);
      }
      if (struct.isSetToUserId()) {
        oprot.writeI32(struct.toUserId);
      }
      if (struct.isSetOrderMessageInfo()) {
        struct.orderMessageInfo.write(oprot);
      }
      if (struct.isSetRequireBothPush()) {
        oprot.writeBool(struct.requireBothPush);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, SendOrderMessageReqPM struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Values must be read in the same order and under the same bits the writer used, because the
      // tuple encoding carries no field ids.
      BitSet incoming = iprot.readBitSet(4);
      if (incoming.get(0)) {
        struct.fromUserId = iprot.readI32();
        struct.setFromUserIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.toUserId = iprot.readI32();
        struct.setToUserIdIsSet(true);
      }
      if (incoming.get(2)) {
        // The nested struct is read with the same tuple protocol, so it too must have been written
        // in tuple form.
        struct.orderMessageInfo = new OrderMessageInfo();
        struct.orderMessageInfo.read(iprot);
        struct.setOrderMessageInfoIsSet(true);
      }
      // The tuple read ends without calling validate, unlike the standard read.
      if (incoming.get(3)) {
        struct.requireBothPush = iprot.readBool();
        struct.setRequireBothPushIsSet(true);
      }
    }
  }

}
