/*
 * Holds a record of a user id, a case id, an optional nested DecoCollection and a 64-bit time, and
 * converts it to and from Thrift protocols. Presence of the three primitive fields is tracked in a
 * bitfield, while the collection counts as present when it is non-null; compareTo and the tuple
 * encoding both consult this presence. Reads and writes go through a static map from scheme class
 * to factory, so the protocol in use chooses either the standard (field-tagged) or the tuple
 * (bitmask-prefixed) encoding. Java serialization reuses the same path by wrapping the object
 * stream in a compact protocol.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.StructMetaData;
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
 * Fields are public and can be assigned directly; doing so for userId, caseId or favoriteTime
 * leaves their presence bits unchanged, so use the setters when presence matters.
 */
public class FavoriteDecoCase
  implements Serializable, Cloneable, Comparable<FavoriteDecoCase>, TBase<FavoriteDecoCase, FavoriteDecoCase._Fields>
{
  /**
   * Bit positions in __isset_bitfield are bit 0 for userId, bit 1 for caseId and bit 2 for
   * favoriteTime; the accessor methods repeat these numbers as literals, so changing one here
   * means changing them there too.
   */
  private static final int __CASEID_ISSET_ID = 1;
  private static final int __FAVORITETIME_ISSET_ID = 2;
  private static final int __USERID_ISSET_ID = 0;
  private static final TStruct STRUCT_DESC = new TStruct("FavoriteDecoCase");
  /**
   * Each wire descriptor pairs a name with its Thrift type code (8 is I32, 12 a struct, 10 I64)
   * and a field id from 1 to 4; the standard reader matches on the same ids and codes.
   */
  private static final TField USER_ID_FIELD_DESC = new TField("userId", (byte)8, (short)1);
  private static final TField CASE_ID_FIELD_DESC = new TField("caseId", (byte)8, (short)2);
  private static final TField COLLECTION_FIELD_DESC = new TField("collection", (byte)12, (short)3);
  private static final TField FAVORITE_TIME_FIELD_DESC = new TField("favoriteTime", (byte)10, (short)4);
  /**
   * Keyed by scheme class so that read and write can pick the encoding from protocol.getScheme();
   * only the standard and tuple schemes are registered.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  public int caseId;
  public DecoCollection collection;
  public long favoriteTime;
  /**
   * Presence bits for the three primitive fields; for example, all three set gives 0b111 = 7, and
   * a fresh object starts at 0 with nothing set.
   */
  private byte __isset_bitfield = 0;
  public int userId;

  static
  {
    schemes.put(StandardScheme.class, new FavoriteDecoCaseStandardSchemeFactory());
    schemes.put(TupleScheme.class, new FavoriteDecoCaseTupleSchemeFactory());
    // Requirement type 3 marks every field as default-requirement, neither required nor optional,
    // and the map is registered globally so Thrift metadata lookups can find it by class.
    Map map = new EnumMap(_Fields.class);
    map.put(_Fields.USER_ID, new FieldMetaData("userId", (byte)3, new FieldValueMetaData((byte)8, "Integer")));
    map.put(_Fields.CASE_ID, new FieldMetaData("caseId", (byte)3, new FieldValueMetaData((byte)8, "Integer")));
    map.put(_Fields.COLLECTION, new FieldMetaData("collection", (byte)3, new StructMetaData((byte)12, DecoCollection.class)));
    map.put(_Fields.FAVORITE_TIME, new FieldMetaData("favoriteTime", (byte)3, new FieldValueMetaData((byte)10, "Long")));
    metaDataMap = Collections.unmodifiableMap(map);
    FieldMetaData.addStructMetaDataMap(FavoriteDecoCase.class, metaDataMap);
  }

  public FavoriteDecoCase()
  {
  }

  /**
   * Copies the presence bits as a whole, so primitives unset in the source stay unset in the copy;
   * the collection is rebuilt through DecoCollection's copy constructor instead of being shared,
   * and stays null when absent.
   */
  public FavoriteDecoCase(FavoriteDecoCase other)
  {
    this.__isset_bitfield = other.__isset_bitfield;
    this.userId = other.userId;
    this.caseId = other.caseId;
    if (other.isSetCollection())
      this.collection = new DecoCollection(other.collection);
    this.favoriteTime = other.favoriteTime;
  }

  /**
   * Marks all three primitives present; the collection counts as present only if the argument is
   * non-null, since its presence is just the null check.
   */
  public FavoriteDecoCase(int userId, int caseId, DecoCollection collection, long favoriteTime)
  {
    this();
    this.userId = userId;
    setUserIdIsSet(true);
    this.caseId = caseId;
    setCaseIdIsSet(true);
    this.collection = collection;
    this.favoriteTime = favoriteTime;
    setFavoriteTimeIsSet(true);
  }

  /**
   * Returns every field to its zero value and clears all presence, leaving the object equal to a
   * newly constructed one.
   */
  public void clear()
  {
    setUserIdIsSet(false);
    this.userId = 0;
    setCaseIdIsSet(false);
    this.caseId = 0;
    this.collection = null;
    setFavoriteTimeIsSet(false);
    this.favoriteTime = 0L;
  }

  /**
   * Orders first by class name, then field by field in id order. For each field an unset value
   * sorts before a set one, and the values are compared only when both are set. For example, if
   * this has userId unset and other has it set, false compared to true gives -1, and the later
   * fields are never examined.
   */
  public int compareTo(FavoriteDecoCase other)
  {
    if (!getClass().equals(other.getClass()))
      return getClass().getName().compareTo(other.getClass().getName());
    int result = Boolean.valueOf(isSetUserId()).compareTo(Boolean.valueOf(other.isSetUserId()));
    if (result != 0)
      return result;
    if (isSetUserId())
    {
      result = TBaseHelper.compareTo(this.userId, other.userId);
      if (result != 0)
        return result;
    }
    result = Boolean.valueOf(isSetCaseId()).compareTo(Boolean.valueOf(other.isSetCaseId()));
    if (result != 0)
      return result;
    if (isSetCaseId())
    {
      result = TBaseHelper.compareTo(this.caseId, other.caseId);
      if (result != 0)
        return result;
    }
    result = Boolean.valueOf(isSetCollection()).compareTo(Boolean.valueOf(other.isSetCollection()));
    if (result != 0)
      return result;
    if (isSetCollection())
    {
      result = TBaseHelper.compareTo(this.collection, other.collection);
      if (result != 0)
        return result;
    }
    result = Boolean.valueOf(isSetFavoriteTime()).compareTo(Boolean.valueOf(other.isSetFavoriteTime()));
    if (result != 0)
      return result;
    if (isSetFavoriteTime())
    {
      result = TBaseHelper.compareTo(this.favoriteTime, other.favoriteTime);
      if (result != 0)
        return result;
    }
    return 0;
  }

  public FavoriteDecoCase deepCopy()
  {
    return new FavoriteDecoCase(this);
  }

  /**
   * Compares userId, caseId and favoriteTime by value alone, without their presence bits; the
   * collection must be absent on both sides, or present and equal on both.
   */
  public boolean equals(FavoriteDecoCase other)
  {
    if (other == null)
      return false;
    if (this.userId != other.userId)
      return false;
    if (this.caseId != other.caseId)
      return false;
    boolean thisHasCollection = isSetCollection();
    boolean otherHasCollection = other.isSetCollection();
    if (thisHasCollection || otherHasCollection)
    {
      if (!thisHasCollection || !otherHasCollection)
        return false;
      if (!this.collection.equals(other.collection))
        return false;
    }
    return this.favoriteTime == other.favoriteTime;
  }

  public boolean equals(Object other)
  {
    if (other == null)
      return false;
    if (!(other instanceof FavoriteDecoCase))
      return false;
    return equals((FavoriteDecoCase)other);
  }

  public _Fields fieldForId(int fieldId)
  {
    return _Fields.findByThriftId(fieldId);
  }

  public DecoCollection getCollection()
  {
    return this.collection;
  }

  public int getCaseId()
  {
    return this.caseId;
  }

  public long getFavoriteTime()
  {
    return this.favoriteTime;
  }

  /**
   * Boxes the primitives and returns them whether or not they are set; an enum value outside the
   * four cases throws IllegalStateException, and FAVORITE_TIME reaches the final return.
   */
  public Object getFieldValue(_Fields field)
  {
    switch (field)
    {
    default:
      throw new IllegalStateException();
    case USER_ID:
      return Integer.valueOf(getUserId());
    case CASE_ID:
      return Integer.valueOf(getCaseId());
    case COLLECTION:
      return getCollection();
    case FAVORITE_TIME:
    }
    return Long.valueOf(getFavoriteTime());
  }

  public int getUserId()
  {
    return this.userId;
  }

  /**
   * Builds the hash from a list that mirrors equals: each primitive is preceded by a constant
   * true, and the collection is preceded by its presence flag and added only when present, so
   * objects that are equal under equals get the same hash.
   */
  public int hashCode()
  {
    List list = new ArrayList();
    list.add(Boolean.valueOf(true));
    list.add(Integer.valueOf(this.userId));
    list.add(Boolean.valueOf(true));
    list.add(Integer.valueOf(this.caseId));
    boolean hasCollection = isSetCollection();
    list.add(Boolean.valueOf(hasCollection));
    if (hasCollection)
      list.add(this.collection);
    list.add(Boolean.valueOf(true));
    list.add(Long.valueOf(this.favoriteTime));
    return list.hashCode();
  }

  /**
   * A null field is rejected with IllegalArgumentException before the switch is reached.
   */
  public boolean isSet(_Fields field)
  {
    if (field == null)
      throw new IllegalArgumentException();
    switch (field)
    {
    default:
      throw new IllegalStateException();
    case USER_ID:
      return isSetUserId();
    case CASE_ID:
      return isSetCaseId();
    case COLLECTION:
      return isSetCollection();
    case FAVORITE_TIME:
    }
    return isSetFavoriteTime();
  }

  public boolean isSetCaseId()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 1);
  }

  public boolean isSetCollection()
  {
    return this.collection != null;
  }

  public boolean isSetFavoriteTime()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 2);
  }

  public boolean isSetUserId()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  /**
   * Picks the scheme registered for the protocol's scheme class and lets it fill this object; the
   * readers only assign the fields they find, so earlier values of fields missing from the input
   * are kept.
   */
  public void read(TProtocol protocol)
    throws TException
  {
    ((SchemeFactory)schemes.get(protocol.getScheme())).getScheme().read(protocol, this);
  }

  public void setCaseIdIsSet(boolean value)
  {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
  }

  /**
   * A null value unsets the field; otherwise the value is cast to Integer, Long or DecoCollection
   * to match the field, so a value of the wrong type throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value)
  {
    switch (field)
    {
    default:
      return;
    case USER_ID:
      if (value == null)
      {
        unsetUserId();
        return;
      }
      setUserId(((Integer)value).intValue());
      return;
    case CASE_ID:
      if (value == null)
      {
        unsetCaseId();
        return;
      }
      setCaseId(((Integer)value).intValue());
      return;
    case COLLECTION:
      if (value == null)
      {
        unsetCollection();
        return;
      }
      setCollection((DecoCollection)value);
      return;
    case FAVORITE_TIME:
    }
    if (value == null)
    {
      unsetFavoriteTime();
      return;
    }
    setFavoriteTime(((Long)value).longValue());
  }

  /**
   * Passing true has no effect, because the collection's presence is only its non-null reference;
   * passing false drops that reference.
   */
  public void setCollectionIsSet(boolean value)
  {
    if (!value)
      this.collection = null;
  }

  public FavoriteDecoCase setFavoriteTime(long favoriteTime)
  {
    this.favoriteTime = favoriteTime;
    setFavoriteTimeIsSet(true);
    return this;
  }

  public void setFavoriteTimeIsSet(boolean value)
  {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
  }

  public FavoriteDecoCase setUserId(int userId)
  {
    this.userId = userId;
    setUserIdIsSet(true);
    return this;
  }

  public void setUserIdIsSet(boolean value)
  {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
  }

  public FavoriteDecoCase setCaseId(int caseId)
  {
    this.caseId = caseId;
    setCaseIdIsSet(true);
    return this;
  }

  public FavoriteDecoCase setCollection(DecoCollection collection)
  {
    this.collection = collection;
    return this;
  }

  /**
   * Prints the primitives whether set or not, so an unset userId shows as 0.
   */
  public String toString()
  {
    StringBuilder builder = new StringBuilder("FavoriteDecoCase(");
    builder.append("userId:");
    builder.append(this.userId);
    builder.append(", ");
    builder.append("caseId:");
    builder.append(this.caseId);
    builder.append(", ");
    builder.append("collection:");
    if (this.collection == null)
      builder.append("null");
    else
      builder.append(this.collection);
    builder.append(", ");
    builder.append("favoriteTime:");
    builder.append(this.favoriteTime);
    builder.append(")");
    return builder.toString();
  }

  public void unsetCaseId()
  {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
  }

  public void unsetCollection()
  {
    this.collection = null;
  }

  public void unsetFavoriteTime()
  {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
  }

  public void unsetUserId()
  {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
  }

  /**
   * Checks none of this struct's own fields and only validates the nested collection when one is
   * present. The standard reader calls it after parsing and the standard writer calls it before
   * writing.
   */
  public void validate()
  {
    if (this.collection != null)
      this.collection.validate();
  }

  public void write(TProtocol protocol)
    throws TException
  {
    ((SchemeFactory)schemes.get(protocol.getScheme())).getScheme().write(protocol, this);
  }

  /**
   * Java serialization writes the Thrift compact encoding straight into the object stream and
   * wraps any TException in an IOException.
   */
  private void writeObject(ObjectOutputStream stream)
    throws IOException
  {
    try
    {
      write(new TCompactProtocol(new TIOStreamTransport(stream)));
    }
    catch (TException e)
    {
      throw new IOException(e);
    }
  }

  private void readObject(ObjectInputStream stream)
    throws IOException
  {
    try
    {
      // Java deserialization skips the field initializers, so reset the flags here
      this.__isset_bitfield = 0;
      // The compact protocol reports the standard scheme, so deserialization goes through the
      // field-tagged reader below.
      read(new TCompactProtocol(new TIOStreamTransport(stream)));
    }
    catch (TException e)
    {
      throw new IOException(e);
    }
  }

  static class FavoriteDecoCaseStandardScheme extends StandardScheme<FavoriteDecoCase>
  {
    private FavoriteDecoCaseStandardScheme()
    {
    }

    /**
     * Reads field headers until the stop marker (type 0). A known id is accepted only with its
     * expected type code, and a mismatched type or an unknown id is skipped, leaving that field
     * untouched; a stream carrying only id 2 yields an object with just caseId set.
     */
    public void read(TProtocol protocol, FavoriteDecoCase struct)
      throws TException
    {
      protocol.readStructBegin();
      while (true)
      {
        TField field = protocol.readFieldBegin();
        if (field.type == 0)
          break;
        switch (field.id)
        {
        case 1:
          if (field.type == 8)
          {
            struct.userId = protocol.readI32();
            struct.setUserIdIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 2:
          if (field.type == 8)
          {
            struct.caseId = protocol.readI32();
            struct.setCaseIdIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 3:
          if (field.type == 12)
          {
            // A fresh DecoCollection is read in place; the setCollectionIsSet(true) call that
            // follows changes nothing, since the non-null reference already marks it present.
            struct.collection = new DecoCollection();
            struct.collection.read(protocol);
            struct.setCollectionIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(protocol, field.type);
          }
          break;
        case 4:
          if (field.type == 10)
          {
            struct.favoriteTime = protocol.readI64();
            struct.setFavoriteTimeIsSet(true);
          }
          else
          {
            TProtocolUtil.skip(protocol, field.type);
          }
          break;
        default:
          TProtocolUtil.skip(protocol, field.type);
        }
        protocol.readFieldEnd();
      }
      protocol.readStructEnd();
      struct.validate();
    }

    /**
     * Unlike the tuple writer, this always emits userId, caseId and favoriteTime, writing 0 for
     * unset ones, so after a round trip through this scheme all three read back as set; only a
     * null collection is left out.
     */
    public void write(TProtocol protocol, FavoriteDecoCase struct)
      throws TException
    {
      struct.validate();
      protocol.writeStructBegin(FavoriteDecoCase.STRUCT_DESC);
      protocol.writeFieldBegin(FavoriteDecoCase.USER_ID_FIELD_DESC);
      protocol.writeI32(struct.userId);
      protocol.writeFieldEnd();
      protocol.writeFieldBegin(FavoriteDecoCase.CASE_ID_FIELD_DESC);
      protocol.writeI32(struct.caseId);
      protocol.writeFieldEnd();
      if (struct.collection != null)
      {
        protocol.writeFieldBegin(FavoriteDecoCase.COLLECTION_FIELD_DESC);
        struct.collection.write(protocol);
        protocol.writeFieldEnd();
      }
      protocol.writeFieldBegin(FavoriteDecoCase.FAVORITE_TIME_FIELD_DESC);
      protocol.writeI64(struct.favoriteTime);
      protocol.writeFieldEnd();
      // The stop field ends the struct, and the reader's loop depends on it to terminate.
      protocol.writeFieldStop();
      protocol.writeStructEnd();
    }
  }

  static class FavoriteDecoCaseStandardSchemeFactory
    implements SchemeFactory
  {
    private FavoriteDecoCaseStandardSchemeFactory()
    {
    }

    public FavoriteDecoCase.FavoriteDecoCaseStandardScheme getScheme()
    {
      return new FavoriteDecoCase.FavoriteDecoCaseStandardScheme();
    }
  }

  static class FavoriteDecoCaseTupleScheme extends TupleScheme<FavoriteDecoCase>
  {
    private FavoriteDecoCaseTupleScheme()
    {
    }

    /**
     * Reads a 4-bit presence mask, then only the flagged fields, in id order. For example, a mask
     * with bits 0 and 3 is followed by one i32 for userId and one i64 for favoriteTime, and caseId
     * and collection are left as they were.
     */
    public void read(TProtocol protocol, FavoriteDecoCase struct)
      throws TException
    {
      // The cast holds because this scheme is only selected for protocols that report TupleScheme.
      TTupleProtocol tuple = (TTupleProtocol)protocol;
      BitSet present = tuple.readBitSet(4);
      if (present.get(0))
      {
        struct.userId = tuple.readI32();
        struct.setUserIdIsSet(true);
      }
      if (present.get(1))
      {
        struct.caseId = tuple.readI32();
        struct.setCaseIdIsSet(true);
      }
      if (present.get(2))
      {
        struct.collection = new DecoCollection();
        struct.collection.read(tuple);
        struct.setCollectionIsSet(true);
      }
      if (present.get(3))
      {
        struct.favoriteTime = tuple.readI64();
        struct.setFavoriteTimeIsSet(true);
      }
    }

    /**
     * Writes the presence mask the reader expects, with bits 0–3 for ids 1–4, followed by the set
     * fields in that same order; if the bit order and field order differ from the reader's, values
     * are read into the wrong fields.
     */
    public void write(TProtocol protocol, FavoriteDecoCase struct)
      throws TException
    {
      TTupleProtocol tuple = (TTupleProtocol)protocol;
      BitSet present = new BitSet();
      if (struct.isSetUserId())
        present.set(0);
      if (struct.isSetCaseId())
        present.set(1);
      if (struct.isSetCollection())
        present.set(2);
      if (struct.isSetFavoriteTime())
        present.set(3);
      tuple.writeBitSet(present, 4);
      if (struct.isSetUserId())
        tuple.writeI32(struct.userId);
      if (struct.isSetCaseId())
        tuple.writeI32(struct.caseId);
      if (struct.isSetCollection())
        struct.collection.write(tuple);
      if (struct.isSetFavoriteTime())
        tuple.writeI64(struct.favoriteTime);
    }
  }

  static class FavoriteDecoCaseTupleSchemeFactory
    implements SchemeFactory
  {
    private FavoriteDecoCaseTupleSchemeFactory()
    {
    }

    public FavoriteDecoCase.FavoriteDecoCaseTupleScheme getScheme()
    {
      return new FavoriteDecoCase.FavoriteDecoCaseTupleScheme();
    }
  }

  /**
   * Maps each field to its Thrift id and name, for generic access through getFieldValue,
   * setFieldValue and isSet.
   */
  public static enum _Fields
    implements TFieldIdEnum
  {
    USER_ID((short)1, "userId"),
    CASE_ID((short)2, "caseId"),
    COLLECTION((short)3, "collection"),
    FAVORITE_TIME((short)4, "favoriteTime");

    private static final Map<String, _Fields> byName = new HashMap();
    private final short _thriftId;
    private final String _fieldName;

    /**
     * Fills the name index once, when the enum is first used; findByName returns null for any name
     * not in it.
     */
    static
    {
      Iterator iterator = EnumSet.allOf(_Fields.class).iterator();
      while (iterator.hasNext())
      {
        _Fields field = (_Fields)iterator.next();
        byName.put(field.getFieldName(), field);
      }
    }

    private _Fields(short thriftId, String fieldName)
    {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }

    public static _Fields findByName(String name)
    {
      return (_Fields)byName.get(name);
    }

    /**
     * Returns null for any id outside 1–4; ids 1 through 4 map to the constants in declaration
     * order.
     */
    public static _Fields findByThriftId(int fieldId)
    {
      switch (fieldId)
      {
      default:
        return null;
      case 1:
        return USER_ID;
      case 2:
        return CASE_ID;
      case 3:
        return COLLECTION;
      case 4:
      }
      return FAVORITE_TIME;
    }

    /**
     * Throws IllegalArgumentException naming the id, for example "Field 7 doesn't exist!" for id
     * 7.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId)
    {
      _Fields field = findByThriftId(fieldId);
      if (field == null)
        throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return field;
    }

    public final String getFieldName()
    {
      return this._fieldName;
    }

    public final short getThriftFieldId()
    {
      return this._thriftId;
    }
  }
}
