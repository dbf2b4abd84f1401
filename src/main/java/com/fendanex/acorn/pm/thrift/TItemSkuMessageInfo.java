/*
 * Holds one SKU record and moves it across Apache Thrift protocols. The record is a numeric skuId
 * plus four optional strings for image, name, description and price. read and write ask the
 * protocol for its scheme class and hand off to one of two nested schemes: a field-tagged standard
 * form that skips unknown or mistyped fields, or a compact tuple form led by a five-bit presence
 * mask. A string field counts as set when it is non-null, while the primitive skuId keeps its own
 * bit in __isset_bitfield; setters, copying, comparison, hashing and both schemes consult that bit
 * or null test. Java serialization reuses the same Thrift path over a compact protocol.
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
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Each field's presence drives equality, ordering, hashing and both wire forms, so a new field
 * needs matching setters, isSet checks, _Fields entry and scheme code.
 */
public class TItemSkuMessageInfo
  implements Serializable, Cloneable, Comparable<TItemSkuMessageInfo>, TBase<TItemSkuMessageInfo, TItemSkuMessageInfo._Fields>
{
  /**
   * Per-field descriptors keyed by _Fields, filled once in the static block, wrapped unmodifiable
   * and then registered for this class with FieldMetaData.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  /**
   * Bit position of skuId within __isset_bitfield; the accessors pass the literal 0, which has to
   * stay equal to this.
   */
  private static final int __SKUID_ISSET_ID = 0;
  /**
   * Maps a protocol's scheme class to the factory for the matching reader and writer; read and
   * write look it up on every call.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
  /**
   * Wire descriptors built in the static block; each pairs a field name with its type code and
   * field id, and the standard scheme writes them as field headers.
   */
  private static final TField SKU_IMG_FIELD_DESC;
  private static final TField DESCRIPT_FIELD_DESC;
  private static final TField NAME_FIELD_DESC;
  private static final TField SKU_ID_FIELD_DESC;
  /**
   * Struct header named after the class, written at the start of each standard-scheme encoding.
   */
  private static final TStruct STRUCT_DESC;
  private static final TField PRICE_FIELD_DESC;
  /**
   * The four String fields use null to mean unset and have no separate flag.
   */
  public String descript;
  public String name;
  /**
   * Primitive, so it cannot be null; bit 0 of __isset_bitfield records whether it holds a real
   * value, and a fresh or cleared object reads 0 here.
   */
  public long skuId;
  public String skuImg;
  public String price;
  // Tracks whether the primitive skuId has been assigned.
  private byte __isset_bitfield = 0;

  public TItemSkuMessageInfo()
  {
  }

  /**
   * Copies the isset bits together with skuId so the copy reports skuId set exactly when the
   * source does; Strings are immutable, so sharing their references is enough for deepCopy.
   */
  public TItemSkuMessageInfo(TItemSkuMessageInfo other)
  {
    this.__isset_bitfield = other.__isset_bitfield;
    this.skuId = other.skuId;
    if (other.isSetSkuImg())
      this.skuImg = other.skuImg;
    if (other.isSetName())
      this.name = other.name;
    if (other.isSetDescript())
      this.descript = other.descript;
    if (other.isSetPrice())
      this.price = other.price;
  }

  /**
   * Marks skuId set even when the value passed is 0; null strings stay unset.
   */
  public TItemSkuMessageInfo(long skuId, String skuImg, String name, String descript, String price)
  {
    this();
    this.skuId = skuId;
    setSkuIdIsSet(true);
    this.skuImg = skuImg;
    this.name = name;
    this.descript = descript;
    this.price = price;
  }

  /**
   * Java deserialization hook: clears the isset bits, then decodes the Thrift body from a compact
   * protocol over the stream, so skuId is marked set only if it is present in the data; TException
   * is rewrapped as IOException to fit the hook's signature.
   */
  private void readObject(ObjectInputStream stream)
    throws IOException, ClassNotFoundException
  {
    try
    {
      this.__isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(stream)));
      return;
    }
    catch (TException e)
    {
      throw new IOException(e);
    }
  }

  /**
   * Counterpart of readObject: the serialized form is the object's Thrift encoding over a compact
   * protocol, not the default field dump.
   */
  private void writeObject(ObjectOutputStream stream)
    throws IOException
  {
    try
    {
      write(new TCompactProtocol(new TIOStreamTransport(stream)));
      return;
    }
    catch (TException e)
    {
      throw new IOException(e);
    }
  }

  /**
   * Compares field by field in id order, presence first and then value, stopping at the first
   * difference. An unset field sorts before a set one because Boolean false precedes true; e.g. an
   * instance with skuId set against one without returns a positive result before any value is
   * read.
   */
  public int compareTo(TItemSkuMessageInfo other)
  {
    // Instances of different runtime classes are ordered by class name alone.
    if (!getClass().equals(other.getClass()))
      return getClass().getName().compareTo(other.getClass().getName());
    int result = Boolean.valueOf(isSetSkuId()).compareTo(Boolean.valueOf(other.isSetSkuId()));
    if (result != 0)
      return result;
    if (isSetSkuId())
    {
      result = TBaseHelper.compareTo(this.skuId, other.skuId);
      if (result != 0)
        return result;
    }
    result = Boolean.valueOf(isSetSkuImg()).compareTo(Boolean.valueOf(other.isSetSkuImg()));
    if (result != 0)
      return result;
    if (isSetSkuImg())
    {
      result = TBaseHelper.compareTo(this.skuImg, other.skuImg);
      if (result != 0)
        return result;
    }
    result = Boolean.valueOf(isSetName()).compareTo(Boolean.valueOf(other.isSetName()));
    if (result != 0)
      return result;
    if (isSetName())
    {
      result = TBaseHelper.compareTo(this.name, other.name);
      if (result != 0)
        return result;
    }
    result = Boolean.valueOf(isSetDescript()).compareTo(Boolean.valueOf(other.isSetDescript()));
    if (result != 0)
      return result;
    if (isSetDescript())
    {
      result = TBaseHelper.compareTo(this.descript, other.descript);
      if (result != 0)
        return result;
    }
    result = Boolean.valueOf(isSetPrice()).compareTo(Boolean.valueOf(other.isSetPrice()));
    if (result != 0)
      return result;
    if (isSetPrice())
    {
      result = TBaseHelper.compareTo(this.price, other.price);
      if (result != 0)
        return result;
    }
    return 0;
  }

  public TItemSkuMessageInfo deepCopy()
  {
    return new TItemSkuMessageInfo(this);
  }

  /**
   * Only TItemSkuMessageInfo instances can be equal; null or any other type gives false.
   */
  public boolean equals(Object other)
  {
    if (other == null)
      return false;
    if (other instanceof TItemSkuMessageInfo)
      return equals((TItemSkuMessageInfo)other);
    return false;
  }

  /**
   * skuId is compared by raw value without its isset bit, so an unset skuId (0) equals a set skuId
   * of 0; each string must be null on both sides or equal by String.equals.
   */
  public boolean equals(TItemSkuMessageInfo other)
  {
    if (other == null)
      return false;
    if (this.skuId != other.skuId)
      return false;
    // Enters the check when either side has the field, then fails if only one does.
    if (isSetSkuImg() || other.isSetSkuImg())
    {
      if (!isSetSkuImg())
        return false;
      if (!other.isSetSkuImg())
        return false;
      if (!this.skuImg.equals(other.skuImg))
        return false;
    }
    if (isSetName() || other.isSetName())
    {
      if (!isSetName())
        return false;
      if (!other.isSetName())
        return false;
      if (!this.name.equals(other.name))
        return false;
    }
    if (isSetDescript() || other.isSetDescript())
    {
      if (!isSetDescript())
        return false;
      if (!other.isSetDescript())
        return false;
      if (!this.descript.equals(other.descript))
        return false;
    }
    if (isSetPrice() || other.isSetPrice())
    {
      if (!isSetPrice())
        return false;
      if (!other.isSetPrice())
        return false;
      if (!this.price.equals(other.price))
        return false;
    }
    return true;
  }

  /**
   * Returns null for ids outside 1 to 5.
   */
  public _Fields fieldForId(int fieldId)
  {
    return _Fields.findByThriftId(fieldId);
  }

  public String getDescript()
  {
    return this.descript;
  }

  public String getName()
  {
    return this.name;
  }

  public long getSkuId()
  {
    return this.skuId;
  }

  /**
   * Boxes skuId as a Long; a null field argument throws NullPointerException at the switch before
   * reaching default.
   */
  public Object getFieldValue(_Fields field)
  {
    switch (field)
    {
    case SKU_ID:
      return Long.valueOf(getSkuId());
    case SKU_IMG:
      return getSkuImg();
    case NAME:
      return getName();
    case DESCRIPT:
      return getDescript();
    case PRICE:
      return getPrice();
    default:
      throw new IllegalStateException();
    }
  }

  public String getPrice()
  {
    return this.price;
  }

  public String getSkuImg()
  {
    return this.skuImg;
  }

  /**
   * Hashes a list holding a constant true, skuId's value, and for each string a presence flag
   * followed by the value when present. This matches equals: skuId counts by value whatever its
   * bit, and strings count by presence and content.
   */
  public int hashCode()
  {
    List list = new ArrayList();
    list.add(Boolean.valueOf(true));
    list.add(Long.valueOf(this.skuId));
    boolean setSkuImg = isSetSkuImg();
    list.add(Boolean.valueOf(setSkuImg));
    if (setSkuImg)
      list.add(this.skuImg);
    boolean setName = isSetName();
    list.add(Boolean.valueOf(setName));
    if (setName)
      list.add(this.name);
    boolean setDescript = isSetDescript();
    list.add(Boolean.valueOf(setDescript));
    if (setDescript)
      list.add(this.descript);
    boolean setPrice = isSetPrice();
    list.add(Boolean.valueOf(setPrice));
    if (setPrice)
      list.add(this.price);
    return list.hashCode();
  }

  /**
   * Unlike getFieldValue, rejects a null field with IllegalArgumentException.
   */
  public boolean isSet(_Fields field)
  {
    if (field == null)
      throw new IllegalArgumentException();
    switch (field)
    {
    case SKU_ID:
      return isSetSkuId();
    case SKU_IMG:
      return isSetSkuImg();
    case NAME:
      return isSetName();
    case DESCRIPT:
      return isSetDescript();
    case PRICE:
      return isSetPrice();
    default:
      throw new IllegalStateException();
    }
  }

  public boolean isSetDescript()
  {
    return this.descript != null;
  }

  public boolean isSetName()
  {
    return this.name != null;
  }

  public boolean isSetPrice()
  {
    return this.price != null;
  }

  /**
   * skuId is the only field whose presence cannot be read from a null check.
   */
  public boolean isSetSkuId()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  public boolean isSetSkuImg()
  {
    return this.skuImg != null;
  }

  /**
   * The protocol's scheme class picks the registered factory: TupleScheme protocols get the
   * bitmask reader, StandardScheme ones the field-tagged reader, and each call builds a new scheme
   * object.
   */
  public void read(TProtocol protocol)
    throws TException
  {
    schemes.get(protocol.getScheme()).getScheme().read(protocol, this);
  }

  /**
   * Passing true does nothing, since a string is set only by holding a non-null value; false
   * clears it.
   */
  public void setDescriptIsSet(boolean value)
  {
    if (!value)
      this.descript = null;
  }

  public TItemSkuMessageInfo setDescript(String descript)
  {
    this.descript = descript;
    return this;
  }

  /**
   * A null value unsets the field instead of storing null; skuId needs a Long and the other fields
   * a String, otherwise the cast throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value)
  {
    switch (field)
    {
    case SKU_ID:
      if (value == null)
      {
        unsetSkuId();
        return;
      }
      setSkuId(((Long)value).longValue());
      return;
    case SKU_IMG:
      if (value == null)
      {
        unsetSkuImg();
        return;
      }
      setSkuImg((String)value);
      return;
    case NAME:
      if (value == null)
      {
        unsetName();
        return;
      }
      setName((String)value);
      return;
    case DESCRIPT:
      if (value == null)
      {
        unsetDescript();
        return;
      }
      setDescript((String)value);
      return;
    case PRICE:
      if (value == null)
      {
        unsetPrice();
        return;
      }
      setPrice((String)value);
      return;
    // Not reached for the five declared constants; returns with no change.
    default:
      return;
    }
  }

  public void setNameIsSet(boolean value)
  {
    if (!value)
      this.name = null;
  }

  public TItemSkuMessageInfo setName(String name)
  {
    this.name = name;
    return this;
  }

  public void setPriceIsSet(boolean value)
  {
    if (!value)
      this.price = null;
  }

  public TItemSkuMessageInfo setPrice(String price)
  {
    this.price = price;
    return this;
  }

  /**
   * Only flips the bit; skuId keeps its stored number, so unsetting and then setting the bit again
   * brings the old number back as set.
   */
  public void setSkuIdIsSet(boolean value)
  {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
  }

  /**
   * Marks skuId set even for 0, which is how a real zero is told apart from the default.
   */
  public TItemSkuMessageInfo setSkuId(long skuId)
  {
    this.skuId = skuId;
    setSkuIdIsSet(true);
    return this;
  }

  public void setSkuImgIsSet(boolean value)
  {
    if (!value)
      this.skuImg = null;
  }

  public TItemSkuMessageInfo setSkuImg(String skuImg)
  {
    this.skuImg = skuImg;
    return this;
  }

  /**
   * Prints skuId's value even when it is unset, so an unset skuId shows as 0; null strings print
   * as the word null.
   */
  public String toString()
  {
    StringBuilder builder = new StringBuilder("TItemSkuMessageInfo(");
    builder.append("skuId:");
    builder.append(this.skuId);
    builder.append(", ");
    builder.append("skuImg:");
    if (this.skuImg == null)
      builder.append("null");
    else
      builder.append(this.skuImg);
    builder.append(", ");
    builder.append("name:");
    if (this.name == null)
      builder.append("null");
    else
      builder.append(this.name);
    builder.append(", ");
    builder.append("descript:");
    if (this.descript == null)
      builder.append("null");
    else
      builder.append(this.descript);
    builder.append(", ");
    builder.append("price:");
    if (this.price == null)
      builder.append("null");
    else
      builder.append(this.price);
    builder.append(")");
    return builder.toString();
  }

  public void unsetDescript()
  {
    this.descript = null;
  }

  public void unsetName()
  {
    this.name = null;
  }

  public void unsetPrice()
  {
    this.price = null;
  }

  /**
   * Clears only the presence bit; the stored number stays visible through getSkuId, equals and
   * hashCode.
   */
  public void unsetSkuId()
  {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
  }

  public void unsetSkuImg()
  {
    this.skuImg = null;
  }

  /**
   * No field is required, so any state passes; both standard-scheme paths still call it, after
   * reading and before writing.
   */
  public void validate()
    throws TException
  {
  }

  /**
   * Same scheme dispatch as read, so a value written through one scheme can only be read back
   * through the same one.
   */
  public void write(TProtocol protocol)
    throws TException
  {
    schemes.get(protocol.getScheme()).getScheme().write(protocol, this);
  }

  /**
   * Returns every field to its unset state: skuId's bit cleared and value zeroed, strings nulled.
   */
  public void clear()
  {
    setSkuIdIsSet(false);
    this.skuId = 0L;
    this.skuImg = null;
    this.name = null;
    this.descript = null;
    this.price = null;
  }

  /**
   * Registers both schemes and builds the descriptors. Type code 10 goes with the 64-bit integer
   * reads and writes and 11 with strings, matching the checks in the standard reader; field ids 1
   * to 5 match _Fields and the tuple bit positions 0 to 4.
   */
  static
  {
    schemes.put(StandardScheme.class, new TItemSkuMessageInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new TItemSkuMessageInfoTupleSchemeFactory());
    STRUCT_DESC = new TStruct("TItemSkuMessageInfo");
    SKU_ID_FIELD_DESC = new TField("skuId", (byte)10, (short)1);
    SKU_IMG_FIELD_DESC = new TField("skuImg", (byte)11, (short)2);
    NAME_FIELD_DESC = new TField("name", (byte)11, (short)3);
    DESCRIPT_FIELD_DESC = new TField("descript", (byte)11, (short)4);
    PRICE_FIELD_DESC = new TField("price", (byte)11, (short)5);
    // EnumMap keeps entries in _Fields declaration order.
    EnumMap metaMap = new EnumMap(_Fields.class);
    metaMap.put(_Fields.SKU_ID, new FieldMetaData("skuId", (byte)3, new FieldValueMetaData((byte)10)));
    metaMap.put(_Fields.SKU_IMG, new FieldMetaData("skuImg", (byte)3, new FieldValueMetaData((byte)11)));
    metaMap.put(_Fields.NAME, new FieldMetaData("name", (byte)3, new FieldValueMetaData((byte)11)));
    metaMap.put(_Fields.DESCRIPT, new FieldMetaData("descript", (byte)3, new FieldValueMetaData((byte)11)));
    metaMap.put(_Fields.PRICE, new FieldMetaData("price", (byte)3, new FieldValueMetaData((byte)11)));
    metaDataMap = Collections.unmodifiableMap(metaMap);
    FieldMetaData.addStructMetaDataMap(TItemSkuMessageInfo.class, metaDataMap);
  }

  /**
   * Links each field's wire id to its name; ids run 1 to 5 in declaration order.
   */
  public static enum _Fields
    implements TFieldIdEnum
  {
    SKU_ID((short)1, "skuId"),
    SKU_IMG((short)2, "skuImg"),
    NAME((short)3, "name"),
    DESCRIPT((short)4, "descript"),
    PRICE((short)5, "price");

    /**
     * Filled by the enum's static block once all constants exist; findByName returns null for an
     * unknown name.
     */
    private static final Map<String, _Fields> byName = new HashMap();
    private final String _fieldName;
    private final short _thriftId;

    static
    {
      for (_Fields field : EnumSet.allOf(_Fields.class))
        byName.put(field.getFieldName(), field);
    }

    private _Fields(short thriftId, String fieldName)
    {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }

    public static _Fields findByName(String name)
    {
      return byName.get(name);
    }

    /**
     * Ids outside 1 to 5 yield null rather than an error.
     */
    public static _Fields findByThriftId(int fieldId)
    {
      switch (fieldId)
      {
      case 1:
        return SKU_ID;
      case 2:
        return SKU_IMG;
      case 3:
        return NAME;
      case 4:
        return DESCRIPT;
      case 5:
        return PRICE;
      default:
        return null;
      }
    }

    /**
     * Throwing variant for callers that treat an unknown id as an error.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId)
    {
      _Fields field = findByThriftId(fieldId);
      if (field == null)
        throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return field;
    }

    public String getFieldName()
    {
      return this._fieldName;
    }

    public short getThriftFieldId()
    {
      return this._thriftId;
    }
  }

  /**
   * Reads a field-tagged struct. Each header carries an id and a type, so fields may arrive in any
   * order; unknown ids are skipped, and a known id with the wrong type is skipped rather than
   * failing.
   */
  private static class TItemSkuMessageInfoStandardScheme extends StandardScheme<TItemSkuMessageInfo>
  {
    public void read(TProtocol protocol, TItemSkuMessageInfo info)
      throws TException
    {
      protocol.readStructBegin();
      while (true)
      {
        TField field = protocol.readFieldBegin();
        // Type 0 is the stop marker that ends the struct; validation runs only then, after all
        // fields have been read.
        if (field.type == 0)
        {
          protocol.readStructEnd();
          info.validate();
          return;
        }
        switch (field.id)
        {
        case 1:
          // Example: id 1 with type 10 fills skuId and sets its bit, while id 1 arriving as type
          // 11 is skipped and skuId keeps its prior value.
          if (field.type == 10)
          {
            info.skuId = protocol.readI64();
            info.setSkuIdIsSet(true);
          }
          else
            TProtocolUtil.skip(protocol, field.type);
          break;
        case 2:
          if (field.type == 11)
          {
            info.skuImg = protocol.readString();
            // For strings this call acts only on false; the non-null value just read already marks
            // the field set.
            info.setSkuImgIsSet(true);
          }
          else
            TProtocolUtil.skip(protocol, field.type);
          break;
        case 3:
          if (field.type == 11)
          {
            info.name = protocol.readString();
            info.setNameIsSet(true);
          }
          else
            TProtocolUtil.skip(protocol, field.type);
          break;
        case 4:
          if (field.type == 11)
          {
            info.descript = protocol.readString();
            info.setDescriptIsSet(true);
          }
          else
            TProtocolUtil.skip(protocol, field.type);
          break;
        case 5:
          if (field.type == 11)
          {
            info.price = protocol.readString();
            info.setPriceIsSet(true);
          }
          else
            TProtocolUtil.skip(protocol, field.type);
          break;
        default:
          TProtocolUtil.skip(protocol, field.type);
          break;
        }
        // Runs after every field, whether it was stored or skipped, to keep the protocol's field
        // framing balanced.
        protocol.readFieldEnd();
      }
    }

    /**
     * skuId is written whether set or not, while each string is written only when non-null. A
     * standard reader therefore sees id 1 with type 10 and marks skuId set, so an unset skuId
     * comes back as a set 0.
     */
    public void write(TProtocol protocol, TItemSkuMessageInfo info)
      throws TException
    {
      info.validate();
      protocol.writeStructBegin(TItemSkuMessageInfo.STRUCT_DESC);
      protocol.writeFieldBegin(TItemSkuMessageInfo.SKU_ID_FIELD_DESC);
      protocol.writeI64(info.skuId);
      protocol.writeFieldEnd();
      if (info.skuImg != null)
      {
        protocol.writeFieldBegin(TItemSkuMessageInfo.SKU_IMG_FIELD_DESC);
        protocol.writeString(info.skuImg);
        protocol.writeFieldEnd();
      }
      if (info.name != null)
      {
        protocol.writeFieldBegin(TItemSkuMessageInfo.NAME_FIELD_DESC);
        protocol.writeString(info.name);
        protocol.writeFieldEnd();
      }
      if (info.descript != null)
      {
        protocol.writeFieldBegin(TItemSkuMessageInfo.DESCRIPT_FIELD_DESC);
        protocol.writeString(info.descript);
        protocol.writeFieldEnd();
      }
      if (info.price != null)
      {
        protocol.writeFieldBegin(TItemSkuMessageInfo.PRICE_FIELD_DESC);
        protocol.writeString(info.price);
        protocol.writeFieldEnd();
      }
      // Stop marker that ends the reader's loop.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
  }

  /**
   * Builds a new standard scheme per request; the scheme holds no fields, so any instance serves.
   */
  private static class TItemSkuMessageInfoStandardSchemeFactory
    implements SchemeFactory
  {
    public TItemSkuMessageInfo.TItemSkuMessageInfoStandardScheme getScheme()
    {
      return new TItemSkuMessageInfo.TItemSkuMessageInfoStandardScheme();
    }
  }

  /**
   * Compact form with no field headers: a five-bit mask says which fields follow, then their
   * values in id order without tags. Reader and writer must agree on field count and order, since
   * nothing in the data names the fields.
   */
  private static class TItemSkuMessageInfoTupleScheme extends TupleScheme<TItemSkuMessageInfo>
  {
    public void read(TProtocol protocol, TItemSkuMessageInfo info)
      throws TException
    {
      TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
      // Bit i stands for field id i+1.
      BitSet incoming = tupleProtocol.readBitSet(5);
      if (incoming.get(0))
      {
        info.skuId = tupleProtocol.readI64();
        info.setSkuIdIsSet(true);
      }
      if (incoming.get(1))
      {
        info.skuImg = tupleProtocol.readString();
        info.setSkuImgIsSet(true);
      }
      if (incoming.get(2))
      {
        info.name = tupleProtocol.readString();
        info.setNameIsSet(true);
      }
      if (incoming.get(3))
      {
        info.descript = tupleProtocol.readString();
        info.setDescriptIsSet(true);
      }
      if (incoming.get(4))
      {
        info.price = tupleProtocol.readString();
        info.setPriceIsSet(true);
      }
    }

    public void write(TProtocol protocol, TItemSkuMessageInfo info)
      throws TException
    {
      TTupleProtocol tupleProtocol = (TTupleProtocol)protocol;
      // Example: skuId and name set give bits 0 and 2, so the mask is followed by the 64-bit skuId
      // and then the name string, and the reader fills only those two.
      BitSet optionals = new BitSet();
      if (info.isSetSkuId())
        optionals.set(0);
      if (info.isSetSkuImg())
        optionals.set(1);
      if (info.isSetName())
        optionals.set(2);
      if (info.isSetDescript())
        optionals.set(3);
      if (info.isSetPrice())
        optionals.set(4);
      // Width 5 must equal the readBitSet width used in read.
      tupleProtocol.writeBitSet(optionals, 5);
      if (info.isSetSkuId())
        tupleProtocol.writeI64(info.skuId);
      if (info.isSetSkuImg())
        tupleProtocol.writeString(info.skuImg);
      if (info.isSetName())
        tupleProtocol.writeString(info.name);
      if (info.isSetDescript())
        tupleProtocol.writeString(info.descript);
      if (info.isSetPrice())
        tupleProtocol.writeString(info.price);
    }
  }

  /**
   * Builds a new tuple scheme per request; like the standard one it keeps no state between calls.
   */
  private static class TItemSkuMessageInfoTupleSchemeFactory
    implements SchemeFactory
  {
    public TItemSkuMessageInfo.TItemSkuMessageInfoTupleScheme getScheme()
    {
      return new TItemSkuMessageInfo.TItemSkuMessageInfoTupleScheme();
    }
  }
}
