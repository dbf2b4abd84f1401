/*
 * Holds a request with a sender user id, a recipient user id and a shop item id, and converts it
 * to and from Apache Thrift protocols. The three fields are primitives, so a byte of flag bits
 * records which ones have been assigned. Setters, the value constructor and both readers turn bits
 * on; clear and the unset methods turn them off. read and write choose a scheme from the
 * protocol's scheme class: the standard scheme writes every field with its id and skips unknown
 * ones, while the tuple scheme writes a three-bit presence mask followed only by set fields. Java
 * serialization goes through the compact protocol and the standard scheme.
 */
package com.fendanex.acorn.pm.thrift;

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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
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

public class SendShopItemMessageReqPM implements Serializable, Cloneable, Comparable<SendShopItemMessageReqPM>, TBase<SendShopItemMessageReqPM, SendShopItemMessageReqPM._Fields> {
  /**
   * The standard scheme uses these descriptors. The short ids 1 to 3 are the wire identities and
   * must match _Fields and the switch in the standard reader.
   */
  private static final TStruct STRUCT_DESC = new TStruct("SendShopItemMessageReqPM");
  private static final TField FROM_USER_ID_FIELD_DESC = new TField("fromUserId", TType.I32, (short)1);
  private static final TField TO_USER_ID_FIELD_DESC = new TField("toUserId", TType.I32, (short)2);
  private static final TField SHOP_ITEM_ID_FIELD_DESC = new TField("shopItemId", TType.I64, (short)3);

  /**
   * Keyed by the scheme class a protocol reports. The static block fills it, and read and write
   * look up their scheme here.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();

  /**
   * These are public so the schemes can assign them directly. A direct assignment bypasses the
   * isset bits, so the matching isSet method stays false unless the setter or the setXIsSet(true)
   * call is also used.
   */
  public int fromUserId;
  public int toUserId;
  public long shopItemId;

  /**
   * Maps field ids and names to members for generic access through setFieldValue, getFieldValue
   * and isSet.
   */
  public enum _Fields implements TFieldIdEnum {
    FROM_USER_ID((short)1, "fromUserId"),
    TO_USER_ID((short)2, "toUserId"),
    SHOP_ITEM_ID((short)3, "shopItemId");

    private static final Map<String, _Fields> byName = new HashMap();
    private final short _thriftId;
    private final String _fieldName;

    /**
     * Returns null for any id other than 1, 2 or 3, so callers such as fieldForId must handle
     * null.
     */
    public static _Fields findByThriftId(int fieldId)
    {
      switch (fieldId) {
      case 1:
        return FROM_USER_ID;
      case 2:
        return TO_USER_ID;
      case 3:
        return SHOP_ITEM_ID;
      }

      return null;
    }

    /**
     * For id 7 this throws with the message "Field 7 doesn't exist!" instead of returning null.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Looks up by wire name, for example "shopItemId". An unknown name gives null.
     */
    public static _Fields findByName(String name) {
      return (_Fields)byName.get(name);
    }

    private _Fields(short thriftId, String fieldName) {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return this._thriftId; } 
    public String getFieldName() { return this._fieldName;
    }

    /**
     * Runs once when the enum is initialized, so byName is filled before any findByName call.
     */
    static
    {
      for (_Fields field : EnumSet.allOf(_Fields.class))
        byName.put(field.getFieldName(), field);
    }
  }

  public static final Map<_Fields, FieldMetaData> metaDataMap;
  /**
   * Bit 0 marks fromUserId, bit 1 toUserId and bit 2 shopItemId. The accessors pass these
   * positions as literals rather than through the constants below.
   */
  private byte __isset_bitfield = 0;
  private static final int __FROMUSERID_ISSET_ID = 0;
  private static final int __TOUSERID_ISSET_ID = 1;
  private static final int __SHOPITEMID_ISSET_ID = 2;

  /**
   * Leaves every value at zero and every isset bit clear.
   */
  public SendShopItemMessageReqPM()
  {
  }

  /**
   * Marks all three fields set, so compareTo and the tuple writer treat them as present even when
   * a value is 0.
   */
  public SendShopItemMessageReqPM(int fromUserId, int toUserId, long shopItemId)
  {
    this();
    this.fromUserId = fromUserId;
    setFromUserIdIsSet(true);
    this.toUserId = toUserId;
    setToUserIdIsSet(true);
    this.shopItemId = shopItemId;
    setShopItemIdIsSet(true);
  }

  /**
   * Copies the isset bits along with the values. Because every field is a primitive, the copy
   * shares no state with other.
   */
  public SendShopItemMessageReqPM(SendShopItemMessageReqPM other)
  {
    this.__isset_bitfield = other.__isset_bitfield;
    this.fromUserId = other.fromUserId;
    this.toUserId = other.toUserId;
    this.shopItemId = other.shopItemId;
  }

  public SendShopItemMessageReqPM deepCopy() {
    return new SendShopItemMessageReqPM(this);
  }

  /**
   * Returns the object to the no-arg constructor's state: all values 0 and all bits clear.
   */
  public void clear()
  {
    setFromUserIdIsSet(false);
    this.fromUserId = 0;
    setToUserIdIsSet(false);
    this.toUserId = 0;
    setShopItemIdIsSet(false);
    this.shopItemId = 0L;
  }

  public int getFromUserId()
  {
    return this.fromUserId;
  }

  public SendShopItemMessageReqPM setFromUserId(int fromUserId) {
    this.fromUserId = fromUserId;
    setFromUserIdIsSet(true);
    return this;
  }

  /**
   * Only the flag is cleared. fromUserId keeps its old value, and getFromUserId, equals and the
   * standard writer still see it.
   */
  public void unsetFromUserId() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
  }

  public boolean isSetFromUserId()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  public void setFromUserIdIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
  }

  public int getToUserId() {
    return this.toUserId;
  }

  public SendShopItemMessageReqPM setToUserId(int toUserId) {
    this.toUserId = toUserId;
    setToUserIdIsSet(true);
    return this;
  }

  public void unsetToUserId() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
  }

  public boolean isSetToUserId()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 1);
  }

  public void setToUserIdIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
  }

  public long getShopItemId() {
    return this.shopItemId;
  }

  public SendShopItemMessageReqPM setShopItemId(long shopItemId) {
    this.shopItemId = shopItemId;
    setShopItemIdIsSet(true);
    return this;
  }

  public void unsetShopItemId() {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
  }

  public boolean isSetShopItemId()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 2);
  }

  public void setShopItemIdIsSet(boolean value) {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
  }

  /**
   * A null value unsets the field. Otherwise the value must be the exact box type, so passing an
   * Integer for SHOP_ITEM_ID throws ClassCastException instead of widening.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case FROM_USER_ID:
      if (value == null)
        unsetFromUserId();
      else {
        setFromUserId(((Integer)value).intValue());
      }
      break;
    case TO_USER_ID:
      if (value == null)
        unsetToUserId();
      else {
        setToUserId(((Integer)value).intValue());
      }
      break;
    case SHOP_ITEM_ID:
      if (value == null)
        unsetShopItemId();
      else
        setShopItemId(((Long)value).longValue());
      break;
    }
  }

  /**
   * Returns the boxed value whether or not the field is set, so an unset field reads as 0 or 0L. A
   * null field makes the switch throw NullPointerException.
   */
  public Object getFieldValue(_Fields field)
  {
    switch (field) {
    case FROM_USER_ID:
      return Integer.valueOf(getFromUserId());
    case TO_USER_ID:
      return Integer.valueOf(getToUserId());
    case SHOP_ITEM_ID:
      return Long.valueOf(getShopItemId());
    }
    throw new IllegalStateException();
  }

  /**
   * Unlike getFieldValue, this rejects a null field with IllegalArgumentException before reaching
   * the switch.
   */
  public boolean isSet(_Fields field)
  {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case FROM_USER_ID:
      return isSetFromUserId();
    case TO_USER_ID:
      return isSetToUserId();
    case SHOP_ITEM_ID:
      return isSetShopItemId();
    }
    throw new IllegalStateException();
  }

  public boolean equals(Object that)
  {
    if (that == null)
      return false;
    if ((that instanceof SendShopItemMessageReqPM))
      return equals((SendShopItemMessageReqPM)that);
    return false;
  }

  /**
   * Every presence flag here is the constant true, so only the three values are compared and the
   * isset bits are ignored. A fresh object and one built with (0, 0, 0L) are therefore equal.
   */
  public boolean equals(SendShopItemMessageReqPM that) {
    if (that == null) {
      return false;
    }

    boolean this_present_fromUserId = true;
    boolean that_present_fromUserId = true;
    if ((this_present_fromUserId) || (that_present_fromUserId)) {
      if ((!this_present_fromUserId) || (!that_present_fromUserId))
        return false;
      if (this.fromUserId != that.fromUserId) {
        return false;
      }
    }

    boolean this_present_toUserId = true;
    boolean that_present_toUserId = true;
    if ((this_present_toUserId) || (that_present_toUserId)) {
      if ((!this_present_toUserId) || (!that_present_toUserId))
        return false;
      if (this.toUserId != that.toUserId) {
        return false;
      }
    }

    boolean this_present_shopItemId = true;
    boolean that_present_shopItemId = true;
    if ((this_present_shopItemId) || (that_present_shopItemId)) {
      if ((!this_present_shopItemId) || (!that_present_shopItemId))
        return false;
      if (this.shopItemId != that.shopItemId) {
        return false;
      }

    }

    return true;
  }

  /**
   * Hashes the list [true, fromUserId, true, toUserId, true, shopItemId]. Like equals, it ignores
   * the isset bits, so equal objects get the same hash.
   */
  public int hashCode()
  {
    List list = new ArrayList();

    boolean present_fromUserId = true;
    list.add(Boolean.valueOf(present_fromUserId));
    if (present_fromUserId) {
      list.add(Integer.valueOf(this.fromUserId));
    }

    boolean present_toUserId = true;
    list.add(Boolean.valueOf(present_toUserId));
    if (present_toUserId) {
      list.add(Integer.valueOf(this.toUserId));
    }

    boolean present_shopItemId = true;
    list.add(Boolean.valueOf(present_shopItemId));
    if (present_shopItemId) {
      list.add(Long.valueOf(this.shopItemId));
    }

    return list.hashCode();
  }

  /**
   * Compares field by field in id order. For each field it first compares whether the field is
   * set, with unset sorting first because false compares below true, and then compares the value.
   * If this has fromUserId unset and other has it set, the result is negative before any value is
   * looked at. A null other throws NullPointerException from getClass.
   */
  public int compareTo(SendShopItemMessageReqPM other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetFromUserId()).compareTo(Boolean.valueOf(other.isSetFromUserId()));
    if (lastComparison != 0)
      return lastComparison;
    if (isSetFromUserId()) {
      lastComparison = TBaseHelper.compareTo(this.fromUserId, other.fromUserId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetToUserId()).compareTo(Boolean.valueOf(other.isSetToUserId()));
    if (lastComparison != 0)
      return lastComparison;
    if (isSetToUserId()) {
      lastComparison = TBaseHelper.compareTo(this.toUserId, other.toUserId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShopItemId()).compareTo(Boolean.valueOf(other.isSetShopItemId()));
    if (lastComparison != 0)
      return lastComparison;
    if (isSetShopItemId()) {
      lastComparison = TBaseHelper.compareTo(this.shopItemId, other.shopItemId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * The protocol supplies the scheme class; for example, TTupleProtocol reports TupleScheme. Each
   * call builds a new scheme object from the factory.
   */
  public void read(TProtocol iprot) throws TException {
    ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  /**
   * Prints all three values even when they are unset. The first flag does not change the output,
   * because each separator is appended only after first has been set to false.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("SendShopItemMessageReqPM(");
    boolean first = true;

    sb.append("fromUserId:");
    sb.append(this.fromUserId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("toUserId:");
    sb.append(this.toUserId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("shopItemId:");
    sb.append(this.shopItemId);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Empty, so neither scheme rejects a struct with unset fields.
   */
  public void validate()
    throws TException
  {
  }

  /**
   * Java serialization stores the struct in compact Thrift form. TException is wrapped because
   * this hook may only throw IOException.
   */
  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    try
    {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Deserialization does not run this class's constructors, so the bits are cleared here. Only
      // fields found in the stream end up marked set.
      this.__isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Registers both schemes and builds the read-only metadata map. The byte 3 is Thrift's default
   * requirement level, and 8 and 10 are the I32 and I64 type codes, matching the field
   * descriptors.
   */
  static
  {
    schemes.put(StandardScheme.class, new SendShopItemMessageReqPMStandardSchemeFactory());
    schemes.put(TupleScheme.class, new SendShopItemMessageReqPMTupleSchemeFactory());

    Map tmpMap = new EnumMap(_Fields.class);
    tmpMap.put(_Fields.FROM_USER_ID, new FieldMetaData("fromUserId", (byte)3, new FieldValueMetaData((byte)8, "Integer")));

    tmpMap.put(_Fields.TO_USER_ID, new FieldMetaData("toUserId", (byte)3, new FieldValueMetaData((byte)8, "Integer")));

    tmpMap.put(_Fields.SHOP_ITEM_ID, new FieldMetaData("shopItemId", (byte)3, new FieldValueMetaData((byte)10, "Long")));

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Publishes the metadata in the library-wide registry under this class.
    FieldMetaData.addStructMetaDataMap(SendShopItemMessageReqPM.class, metaDataMap);
  }

  private static class SendShopItemMessageReqPMTupleSchemeFactory
    implements SchemeFactory
  {
    public SendShopItemMessageReqPM.SendShopItemMessageReqPMTupleScheme getScheme()
    {
      return new SendShopItemMessageReqPM.SendShopItemMessageReqPMTupleScheme();
    }
  }

  private static class SendShopItemMessageReqPMTupleScheme extends TupleScheme<SendShopItemMessageReqPM> {
    public void write(TProtocol prot, SendShopItemMessageReqPM struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol)prot;
      // The mask uses bit 0 for fromUserId, 1 for toUserId and 2 for shopItemId, and is written as
      // exactly three bits. The set values follow in the same order. With only toUserId and
      // shopItemId set, the output is a mask with bits 1 and 2, then one I32, then one I64.
      BitSet optionals = new BitSet();
      if (struct.isSetFromUserId()) {
        optionals.set(0);
      }
      if (struct.isSetToUserId()) {
        optionals.set(1);
      }
      if (struct.isSetShopItemId()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetFromUserId()) {
        oprot.writeI32(struct.fromUserId);
      }
      if (struct.isSetToUserId()) {
        oprot.writeI32(struct.toUserId);
      }
      if (struct.isSetShopItemId())
        oprot.writeI64(struct.shopItemId);
    }

    public void read(TProtocol prot, SendShopItemMessageReqPM struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      // Must read the same three-bit mask the writer produced, because the tuple format carries no
      // field ids and depends on matching order. A field whose bit is absent keeps its current
      // value and flag.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.fromUserId = iprot.readI32();
        struct.setFromUserIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.toUserId = iprot.readI32();
        struct.setToUserIdIsSet(true);
      }
      if (incoming.get(2)) {
        struct.shopItemId = iprot.readI64();
        struct.setShopItemIdIsSet(true);
      }
    }
  }

  private static class SendShopItemMessageReqPMStandardSchemeFactory
    implements SchemeFactory
  {
    public SendShopItemMessageReqPM.SendShopItemMessageReqPMStandardScheme getScheme()
    {
      return new SendShopItemMessageReqPM.SendShopItemMessageReqPMStandardScheme();
    }
  }

  private static class SendShopItemMessageReqPMStandardScheme extends StandardScheme<SendShopItemMessageReqPM> {
    public void read(TProtocol iprot, SendShopItemMessageReqPM struct) throws TException {
      // The struct is not cleared first, so a field missing from the input keeps whatever value
      // and flag the object already had.
      iprot.readStructBegin();
      while (true)
      {
        TField schemeField = iprot.readFieldBegin();
        // Type 0 is the stop marker that ends the field list. Fields may arrive in any order.
        if (schemeField.type == 0) {
          break;
        }
        // An id outside 1 to 3, or a known id with a type other than I32 (8) or I64 (10), is
        // skipped. Skipping consumes its bytes so the next field header lines up.
        switch (schemeField.id) {
        case 1:
          if (schemeField.type == 8) {
            struct.fromUserId = iprot.readI32();
            struct.setFromUserIdIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2:
          if (schemeField.type == 8) {
            struct.toUserId = iprot.readI32();
            struct.setToUserIdIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3:
          if (schemeField.type == 10) {
            struct.shopItemId = iprot.readI64();
            struct.setShopItemIdIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      struct.validate();
    }

    /**
     * Writes all three fields whether or not they are set. A cleared struct therefore goes out as
     * zeros, and a standard reader marks each of them set.
     */
    public void write(TProtocol oprot, SendShopItemMessageReqPM struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(SendShopItemMessageReqPM.STRUCT_DESC);
      oprot.writeFieldBegin(SendShopItemMessageReqPM.FROM_USER_ID_FIELD_DESC);
      oprot.writeI32(struct.fromUserId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(SendShopItemMessageReqPM.TO_USER_ID_FIELD_DESC);
      oprot.writeI32(struct.toUserId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(SendShopItemMessageReqPM.SHOP_ITEM_ID_FIELD_DESC);
      oprot.writeI64(struct.shopItemId);
      oprot.writeFieldEnd();
      // The stop field is what ends the loop in the standard reader.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }
}
