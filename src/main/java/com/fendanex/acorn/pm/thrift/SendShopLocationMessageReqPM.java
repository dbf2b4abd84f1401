/*
 * Holds a request of two int user ids and a long shop id as a Thrift struct, and moves it to and
 * from a Thrift protocol. Each field has a bit in a one-byte presence mask. Setters, the full
 * constructor and both readers set these bits; unset and clear remove them. read and write look up
 * a scheme factory by the protocol's scheme class and delegate to it. Java serialization runs
 * through the same read and write with a compact protocol.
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
import java.util.Iterator;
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
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class SendShopLocationMessageReqPM  implements Serializable, Cloneable, Comparable<SendShopLocationMessageReqPM>, TBase<SendShopLocationMessageReqPM,SendShopLocationMessageReqPM._Fields>
{
  /**
   * Struct name passed to writeStructBegin by the standard scheme's write.
   */
  private static final TStruct STRUCT_DESC = new TStruct("SendShopLocationMessageReqPM");

  /**
   * Each descriptor holds a name, a Thrift type code (8 is i32, 10 is i64) and a field id. The ids
   * and codes must match the _Fields constants and the cases checked in the standard reader.
   */
  private static final TField FROM_USER_ID_FIELD_DESC = new TField("fromUserId", (byte)8, (short)1);
  private static final TField TO_USER_ID_FIELD_DESC = new TField("toUserId", (byte)8, (short)2);

  private static final TField SHOP_ID_FIELD_DESC = new TField("shopId", (byte)10, (short)3);
  /**
   * Maps a scheme class to its factory so read and write can pick the encoding from
   * protocol.getScheme(); it is filled once in the static block.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  /**
   * Unmodifiable per-field metadata, also registered globally with FieldMetaData in the static
   * block.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  public int fromUserId;
  public int toUserId;
  public long shopId;
  /**
   * Bit 0 tracks fromUserId, bit 1 toUserId and bit 2 shopId. A bit means "assigned", not
   * "nonzero": setToUserId(0) on a fresh object leaves the mask at 2 (binary 010).
   */
  private byte __isset_bitfield = 0;

  public SendShopLocationMessageReqPM()
  {
  }

  /**
   * Copies the mask along with the three primitive values, so the copy keeps the same presence
   * bits and shares no state with the source.
   */
  public SendShopLocationMessageReqPM(SendShopLocationMessageReqPM other)
  {
    this.__isset_bitfield = other.__isset_bitfield;
    this.fromUserId = other.fromUserId;
    this.toUserId = other.toUserId;
    this.shopId = other.shopId;
  }

  /**
   * Marks all three fields present, so the mask ends at 7 (binary 111).
   */
  public SendShopLocationMessageReqPM(int fromUserId, int toUserId, long shopId)
  {
    this();
    this.fromUserId = fromUserId;
    setFromUserIdIsSet(true);
    this.toUserId = toUserId;
    setToUserIdIsSet(true);
    this.shopId = shopId;
    setShopIdIsSet(true);
  }

  public SendShopLocationMessageReqPM deepCopy()
  {
    return new SendShopLocationMessageReqPM(this);
  }

  /**
   * Zeroes every value and drops every presence bit. After clear the tuple scheme writes no
   * values, while the standard scheme still writes three zero fields.
   */
  public void clear()
  {
    setFromUserIdIsSet(false);
    this.fromUserId = 0;
    setToUserIdIsSet(false);
    this.toUserId = 0;
    setShopIdIsSet(false);
    this.shopId = 0L;
  }

  public int getFromUserId()
  {
    return this.fromUserId;
  }

  public SendShopLocationMessageReqPM setFromUserId(int fromUserId)
  {
    this.fromUserId = fromUserId;
    setFromUserIdIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit; the stored value stays, and getFromUserId keeps returning it.
   */
  public void unsetFromUserId()
  {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
  }

  public boolean isSetFromUserId()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  public void setFromUserIdIsSet(boolean value)
  {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
  }

  public int getToUserId()
  {
    return this.toUserId;
  }

  public SendShopLocationMessageReqPM setToUserId(int toUserId)
  {
    this.toUserId = toUserId;
    setToUserIdIsSet(true);
    return this;
  }

  public void unsetToUserId()
  {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
  }

  public boolean isSetToUserId()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 1);
  }

  public void setToUserIdIsSet(boolean value)
  {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
  }

  public long getShopId()
  {
    return this.shopId;
  }

  public SendShopLocationMessageReqPM setShopId(long shopId)
  {
    this.shopId = shopId;
    setShopIdIsSet(true);
    return this;
  }

  public void unsetShopId()
  {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
  }

  public boolean isSetShopId()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 2);
  }

  public void setShopIdIsSet(boolean value)
  {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
  }

  /**
   * A null value unsets the field. Otherwise the value must be an Integer for the user ids and a
   * Long for shopId, or the cast throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value)
  {
    switch (field)
    {
    case FROM_USER_ID:
      if (value == null)
        unsetFromUserId();
      else
        setFromUserId(((Integer)value).intValue());
      break;
    case TO_USER_ID:
      if (value == null)
        unsetToUserId();
      else
        setToUserId(((Integer)value).intValue());
      break;
    case SHOP_ID:
      if (value == null)
        unsetShopId();
      else
        setShopId(((Long)value).longValue());
      break;
    }
  }

  /**
   * Boxes the current value whether or not its presence bit is set.
   */
  public Object getFieldValue(_Fields field)
  {
    switch (field)
    {
    case FROM_USER_ID:
      return Integer.valueOf(getFromUserId());
    case TO_USER_ID:
      return Integer.valueOf(getToUserId());
    case SHOP_ID:
      return Long.valueOf(getShopId());
    }
    throw new IllegalStateException();
  }

  /**
   * A null field throws IllegalArgumentException before the switch is reached.
   */
  public boolean isSet(_Fields field)
  {
    if (field == null)
      throw new IllegalArgumentException();
    switch (field)
    {
    case FROM_USER_ID:
      return isSetFromUserId();
    case TO_USER_ID:
      return isSetToUserId();
    case SHOP_ID:
      return isSetShopId();
    }
    throw new IllegalStateException();
  }

  public boolean equals(Object other)
  {
    if ((other == null) || (!(other instanceof SendShopLocationMessageReqPM)))
      return false;
    return equals((SendShopLocationMessageReqPM)other);
  }

  /**
   * Compares only the three values, not the presence mask. An object with fromUserId unset and
   * zero therefore equals one where it was explicitly set to zero.
   */
  public boolean equals(SendShopLocationMessageReqPM other)
  {
    if (other == null)
      return false;
    if (this.fromUserId != other.fromUserId)
      return false;
    if (this.toUserId != other.toUserId)
      return false;
    return this.shopId == other.shopId;
  }

  /**
   * Hashes a list of a constant true marker before each value. Only the values vary, which keeps
   * the hash consistent with equals.
   */
  public int hashCode()
  {
    ArrayList list = new ArrayList();
    list.add(Boolean.valueOf(true));
    list.add(Integer.valueOf(this.fromUserId));
    list.add(Boolean.valueOf(true));
    list.add(Integer.valueOf(this.toUserId));
    list.add(Boolean.valueOf(true));
    list.add(Long.valueOf(this.shopId));
    return list.hashCode();
  }

  /**
   * Orders first by class name, then field by field in id order. For each field an unset one sorts
   * before a set one, since false is less than true, and only then are the values compared. For
   * example, if this has fromUserId unset and other has it set, the result is negative whatever
   * the values.
   */
  public int compareTo(SendShopLocationMessageReqPM other)
  {
    if (!getClass().equals(other.getClass()))
      return getClass().getName().compareTo(other.getClass().getName());
    int result = 0;
    result = Boolean.valueOf(isSetFromUserId()).compareTo(Boolean.valueOf(other.isSetFromUserId()));
    if (result != 0)
      return result;
    if (isSetFromUserId())
    {
      result = TBaseHelper.compareTo(this.fromUserId, other.fromUserId);
      if (result != 0)
        return result;
    }
    result = Boolean.valueOf(isSetToUserId()).compareTo(Boolean.valueOf(other.isSetToUserId()));
    if (result != 0)
      return result;
    if (isSetToUserId())
    {
      result = TBaseHelper.compareTo(this.toUserId, other.toUserId);
      if (result != 0)
        return result;
    }
    result = Boolean.valueOf(isSetShopId()).compareTo(Boolean.valueOf(other.isSetShopId()));
    if (result != 0)
      return result;
    if (isSetShopId())
    {
      result = TBaseHelper.compareTo(this.shopId, other.shopId);
      if (result != 0)
        return result;
    }
    return 0;
  }

  /**
   * Returns null for an id other than 1, 2 or 3.
   */
  public _Fields fieldForId(int fieldId)
  {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Chooses the standard or tuple scheme from the protocol and lets it fill this object's fields
   * and presence bits.
   */
  public void read(TProtocol protocol)
    throws TException
  {
    ((SchemeFactory)schemes.get(protocol.getScheme())).getScheme().read(protocol, this);
  }

  public void write(TProtocol protocol)
    throws TException
  {
    ((SchemeFactory)schemes.get(protocol.getScheme())).getScheme().write(protocol, this);
  }

  /**
   * Prints all three values, including ones whose presence bit is clear.
   */
  public String toString()
  {
    StringBuilder builder = new StringBuilder("SendShopLocationMessageReqPM(");
    builder.append("fromUserId:");
    builder.append(this.fromUserId);
    builder.append(", ");
    builder.append("toUserId:");
    builder.append(this.toUserId);
    builder.append(", ");
    builder.append("shopId:");
    builder.append(this.shopId);
    builder.append(")");
    return builder.toString();
  }

  /**
   * Performs no checks, so the validate calls inside the standard scheme never throw.
   */
  public void validate()
    throws TException
  {
  }

  /**
   * Java serialization writes the struct as compact Thrift bytes into the object stream, and wraps
   * any TException in an IOException.
   */
  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    try
    {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
      return;
    }
    catch (TException e)
    {
      throw new IOException(e);
    }
  }

  private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException
  {
    try
    {
      // Resets the mask before reading, so only the fields actually found in the stream end up
      // marked present.
      this.__isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
      return;
    }
    catch (TException e)
    {
      throw new IOException(e);
    }
  }

  /**
   * Registers both scheme factories before read or write can run, then builds the metadata map.
   */
  static
  {
    schemes.put(StandardScheme.class, new SendShopLocationMessageReqPMStandardSchemeFactory());
    schemes.put(TupleScheme.class, new SendShopLocationMessageReqPMTupleSchemeFactory());

    // Each entry records the field name, Thrift's default requirement flag (3) and the same value
    // type code as the matching field descriptor.
    Map tmpMap = new EnumMap(_Fields.class);
    tmpMap.put(_Fields.FROM_USER_ID, new FieldMetaData("fromUserId", (byte)3, new FieldValueMetaData((byte)8, "Integer")));
    tmpMap.put(_Fields.TO_USER_ID, new FieldMetaData("toUserId", (byte)3, new FieldValueMetaData((byte)8, "Integer")));
    tmpMap.put(_Fields.SHOP_ID, new FieldMetaData("shopId", (byte)3, new FieldValueMetaData((byte)10, "Long")));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(SendShopLocationMessageReqPM.class, metaDataMap);
  }

  public static enum _Fields
    implements TFieldIdEnum
  {
    FROM_USER_ID((short)1, "fromUserId"),
    TO_USER_ID((short)2, "toUserId"),
    SHOP_ID((short)3, "shopId");

    /**
     * Filled in the static block below once every constant exists, giving findByName a lookup by
     * exact field name.
     */
    private static final Map<String, _Fields> byName = new HashMap();
    private final short _thriftId;
    private final String _fieldName;

    static
    {
      Iterator iterator = EnumSet.allOf(_Fields.class).iterator();
      while (iterator.hasNext())
      {
        _Fields field = (_Fields)iterator.next();
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Maps a numeric wire id to its constant; unknown ids yield null instead of throwing.
     */
    public static _Fields findByThriftId(int fieldId)
    {
      switch (fieldId)
      {
      case 1:
        return FROM_USER_ID;
      case 2:
        return TO_USER_ID;
      case 3:
        return SHOP_ID;
      }
      return null;
    }

    /**
     * Same lookup as findByThriftId, but an unknown id raises IllegalArgumentException naming that
     * id.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId)
    {
      _Fields field = findByThriftId(fieldId);
      if (field == null)
        throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return field;
    }

    /**
     * Names must match exactly, for example "shopId"; an unmatched name returns null.
     */
    public static _Fields findByName(String name)
    {
      return (_Fields)byName.get(name);
    }

    private _Fields(short thriftId, String fieldName)
    {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }

    public short getThriftFieldId()
    {
      return this._thriftId;
    }

    public String getFieldName()
    {
      return this._fieldName;
    }
  }

  /**
   * Compact encoding that writes no field headers, so both sides must agree on field order. A
   * 3-bit presence set comes first, then only the present values. For example, with only shopId
   * set it writes bitset {2} followed by one i64.
   */
  private static class SendShopLocationMessageReqPMTupleScheme extends TupleScheme<SendShopLocationMessageReqPM>
  {
    public void write(TProtocol protocol, SendShopLocationMessageReqPM struct)
      throws TException
    {
      TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
      BitSet bitSet = new BitSet();
      if (struct.isSetFromUserId())
        bitSet.set(0);
      if (struct.isSetToUserId())
        bitSet.set(1);
      if (struct.isSetShopId())
        bitSet.set(2);
      tupleProtocol.writeBitSet(bitSet, 3);
      if (struct.isSetFromUserId())
        tupleProtocol.writeI32(struct.fromUserId);
      if (struct.isSetToUserId())
        tupleProtocol.writeI32(struct.toUserId);
      if (struct.isSetShopId())
        tupleProtocol.writeI64(struct.shopId);
    }

    public void read(TProtocol protocol, SendShopLocationMessageReqPM struct)
      throws TException
    {
      TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
      // The width of 3 must match the width passed to writeBitSet. Values are read in the same
      // order they were written, and only for bits that are on.
      BitSet bitSet = tupleProtocol.readBitSet(3);
      if (bitSet.get(0))
      {
        struct.fromUserId = tupleProtocol.readI32();
        struct.setFromUserIdIsSet(true);
      }
      if (bitSet.get(1))
      {
        struct.toUserId = tupleProtocol.readI32();
        struct.setToUserIdIsSet(true);
      }
      if (bitSet.get(2))
      {
        struct.shopId = tupleProtocol.readI64();
        struct.setShopIdIsSet(true);
      }
    }
  }

  private static class SendShopLocationMessageReqPMTupleSchemeFactory
    implements SchemeFactory
  {
    public SendShopLocationMessageReqPM.SendShopLocationMessageReqPMTupleScheme getScheme()
    {
      return new SendShopLocationMessageReqPM.SendShopLocationMessageReqPMTupleScheme();
    }
  }

  private static class SendShopLocationMessageReqPMStandardScheme extends StandardScheme<SendShopLocationMessageReqPM>
  {
    /**
     * Reads field headers until a stop marker (type 0). A known id is accepted only with its
     * expected type code. A wrong type or an unknown id is skipped, so a stream with extra or
     * differently typed fields is consumed without failing.
     */
    public void read(TProtocol protocol, SendShopLocationMessageReqPM struct)
      throws TException
    {
      protocol.readStructBegin();
      while (true)
      {
        TField field = protocol.readFieldBegin();
        if (field.type == 0)
        {
          protocol.readStructEnd();
          struct.validate();
          return;
        }
        switch (field.id)
        {
        case 1:
          if (field.type == 8)
          {
            struct.fromUserId = protocol.readI32();
            struct.setFromUserIdIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 2:
          if (field.type == 8)
          {
            struct.toUserId = protocol.readI32();
            struct.setToUserIdIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 3:
          if (field.type == 10)
          {
            struct.shopId = protocol.readI64();
            struct.setShopIdIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(protocol, field.type);
          }
          break;
        default:
          TProtocolUtil.skip(protocol, field.type);
        }
        // Closes each field after its value or skip, before the next header is read.
        protocol.readFieldEnd();
      }
    }

    /**
     * Writes all three fields whatever their presence bits, then the stop marker that ends the
     * reader's loop.
     */
    public void write(TProtocol protocol, SendShopLocationMessageReqPM struct)
      throws TException
    {
      struct.validate();
      protocol.writeStructBegin(SendShopLocationMessageReqPM.STRUCT_DESC);
      protocol.writeFieldBegin(SendShopLocationMessageReqPM.FROM_USER_ID_FIELD_DESC);
      protocol.writeI32(struct.fromUserId);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin(SendShopLocationMessageReqPM.TO_USER_ID_FIELD_DESC);
      protocol.writeI32(struct.toUserId);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin(SendShopLocationMessageReqPM.SHOP_ID_FIELD_DESC);
      protocol.writeI64(struct.shopId);
      protocol.writeFieldEnd();
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
  }

  private static class SendShopLocationMessageReqPMStandardSchemeFactory
    implements SchemeFactory
  {
    /**
     * Hands out a new, stateless scheme on every call.
     */
    public SendShopLocationMessageReqPM.SendShopLocationMessageReqPMStandardScheme getScheme()
    {
      return new SendShopLocationMessageReqPM.SendShopLocationMessageReqPMStandardScheme();
    }
  }
}
