/*
 * Holds four numeric values, two 64-bit and two 32-bit, as a Thrift struct that can be written to
 * and read from any Thrift protocol. Alongside the values it keeps one "is set" bit per field in a
 * single byte. Constructors, setters and both readers set these bits, while unset and clear remove
 * them. read and write choose a scheme by the protocol's scheme class: the standard scheme tags
 * each value with its numeric id and skips anything it does not recognise, and the tuple scheme
 * writes a presence bitset followed by only the values that are set. Java serialization is routed
 * through the same write and read, using the compact protocol.
 */
package com.gardatra.shopfacade.thrift;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class WFC_AdBanner implements org.apache.thrift.TBase<WFC_AdBanner, WFC_AdBanner._Fields>, java.io.Serializable, Cloneable, Comparable<WFC_AdBanner> {
  /**
   * Struct name that the standard scheme passes to writeStructBegin.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("WFC_AdBanner");

  /**
   * Each descriptor pairs a wire name, a wire type and a numeric id. The ids must stay equal to
   * the _Fields ids and the case labels in the standard reader, or a value written by one side is
   * skipped or lands in the wrong field on the other.
   */
  private static final org.apache.thrift.protocol.TField BANNER_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("bannerId", org.apache.thrift.protocol.TType.I64, (short)1);
  private static final org.apache.thrift.protocol.TField DC_IMG_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("dcImgId", org.apache.thrift.protocol.TType.I64, (short)2);
  private static final org.apache.thrift.protocol.TField X_PERMILLAGE_FIELD_DESC = new org.apache.thrift.protocol.TField("xPermillage", org.apache.thrift.protocol.TType.I32, (short)3);
  private static final org.apache.thrift.protocol.TField Y_PERMILLAGE_FIELD_DESC = new org.apache.thrift.protocol.TField("yPermillage", org.apache.thrift.protocol.TType.I32, (short)4);

  /**
   * Maps a scheme class to the factory used by read and write. Only StandardScheme and TupleScheme
   * are registered, so a protocol reporting any other scheme class makes get return null, and the
   * following call throws NullPointerException.
   */
  private static final Map<Class<? extends org.apache.thrift.scheme.IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends org.apache.thrift.scheme.IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new WFC_AdBannerStandardSchemeFactory());
    schemes.put(TupleScheme.class, new WFC_AdBannerTupleSchemeFactory());
  }

  /**
   * The values are public, but assigning them directly does not touch __isset_bitfield. isSet,
   * compareTo and the tuple writer therefore keep seeing the previous set state; use the setters
   * to keep both in step.
   */
  public long bannerId;
  public long dcImgId;
  public int xPermillage;
  public int yPermillage;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * The ids and names declared here are what findByThriftId and findByName resolve. They must
     * match the *_FIELD_DESC constants above.
     */
    BANNER_ID((short)1, "bannerId"),
    DC_IMG_ID((short)2, "dcImgId"),
    X_PERMILLAGE((short)3, "xPermillage"),
    Y_PERMILLAGE((short)4, "yPermillage");

    /**
     * Filled once, in the static block below, from every constant. Lookup is an exact,
     * case-sensitive string match, and an unknown name returns null.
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
      // Any id outside 1..4 falls to default and yields null; fieldForId passes that null straight
      // on to its caller.
      switch(fieldId) {
        case 1: // BANNER_ID
          return BANNER_ID;
        case 2: // DC_IMG_ID
          return DC_IMG_ID;
        case 3: // X_PERMILLAGE
          return X_PERMILLAGE;
        case 4: // Y_PERMILLAGE
          return Y_PERMILLAGE;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // For example, id 5 makes findByThriftId return null, so this throws
      // IllegalArgumentException with the message "Field 5 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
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

  // isset id assignments
  private static final int __BANNERID_ISSET_ID = 0;
  private static final int __DCIMGID_ISSET_ID = 1;
  private static final int __XPERMILLAGE_ISSET_ID = 2;
  private static final int __YPERMILLAGE_ISSET_ID = 3;
  /**
   * Bit n tracks the field with isset id n: bannerId is 0 and yPermillage is 3, so all four fit in
   * one byte. It starts at 0, so a fresh instance reports nothing set even though its values read
   * as 0. For example, after setBannerId followed by setYPermillage the byte holds 0b1001, which
   * is 9.
   */
  private byte __isset_bitfield = 0;
  /**
   * An unmodifiable EnumMap marking all four fields as DEFAULT requirement. The static block also
   * registers it with FieldMetaData under this class, so generic Thrift utilities can find it by
   * class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.BANNER_ID, new FieldMetaData("bannerId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.DC_IMG_ID, new FieldMetaData("dcImgId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.X_PERMILLAGE, new FieldMetaData("xPermillage", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.Y_PERMILLAGE, new FieldMetaData("yPermillage", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(WFC_AdBanner.class, metaDataMap);
  }

  /**
   * Leaves every bit clear and every value at 0.
   */
  public WFC_AdBanner() {
  }

  public WFC_AdBanner(
    long bannerId,
    long dcImgId,
    int xPermillage,
    int yPermillage)
  {
    // Marks all four fields as set, so a tuple write of an instance built this way emits all four
    // values.
    this();
    this.bannerId = bannerId;
    setBannerIdIsSet(true);
    this.dcImgId = dcImgId;
    setDcImgIdIsSet(true);
    this.xPermillage = xPermillage;
    setXPermillageIsSet(true);
    this.yPermillage = yPermillage;
    setYPermillageIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public WFC_AdBanner(WFC_AdBanner other) {
    // The bitfield is copied together with the values. Every field is a primitive, so this
    // field-by-field copy already yields an independent instance.
    __isset_bitfield = other.__isset_bitfield;
    this.bannerId = other.bannerId;
    this.dcImgId = other.dcImgId;
    this.xPermillage = other.xPermillage;
    this.yPermillage = other.yPermillage;
  }

  public WFC_AdBanner deepCopy() {
    return new WFC_AdBanner(this);
  }

  @Override
  public void clear() {
    // Unlike unsetX, clear resets both the bit and the value, leaving each field unset and equal
    // to 0.
    setBannerIdIsSet(false);
    this.bannerId = 0;
    setDcImgIdIsSet(false);
    this.dcImgId = 0;
    setXPermillageIsSet(false);
    this.xPermillage = 0;
    setYPermillageIsSet(false);
    this.yPermillage = 0;
  }

  public long getBannerId() {
    return this.bannerId;
  }

  /**
   * Stores the value, marks it set and returns this so calls can be chained, e.g. new
   * WFC_AdBanner().setBannerId(7).setDcImgId(9).
   */
  public WFC_AdBanner setBannerId(long bannerId) {
    this.bannerId = bannerId;
    setBannerIdIsSet(true);
    return this;
  }

  /**
   * Clears only the bit; the stored value stays put. getBannerId still returns it, and the
   * standard writer still emits it.
   */
  public void unsetBannerId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __BANNERID_ISSET_ID);
  }

  /** Returns true if field bannerId is set (has been assigned a value) and false otherwise */
  public boolean isSetBannerId() {
    return EncodingUtils.testBit(__isset_bitfield, __BANNERID_ISSET_ID);
  }

  /**
   * Passing false here is the same as unsetBannerId. Both readers call this with true right after
   * assigning the field.
   */
  public void setBannerIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __BANNERID_ISSET_ID, value);
  }

  public long getDcImgId() {
    return this.dcImgId;
  }

  public WFC_AdBanner setDcImgId(long dcImgId) {
    this.dcImgId = dcImgId;
    setDcImgIdIsSet(true);
    return this;
  }

  public void unsetDcImgId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DCIMGID_ISSET_ID);
  }

  /** Returns true if field dcImgId is set (has been assigned a value) and false otherwise */
  public boolean isSetDcImgId() {
    return EncodingUtils.testBit(__isset_bitfield, __DCIMGID_ISSET_ID);
  }

  public void setDcImgIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DCIMGID_ISSET_ID, value);
  }

  public int getXPermillage() {
    return this.xPermillage;
  }

  public WFC_AdBanner setXPermillage(int xPermillage) {
    this.xPermillage = xPermillage;
    setXPermillageIsSet(true);
    return this;
  }

  public void unsetXPermillage() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __XPERMILLAGE_ISSET_ID);
  }

  /** Returns true if field xPermillage is set (has been assigned a value) and false otherwise */
  public boolean isSetXPermillage() {
    return EncodingUtils.testBit(__isset_bitfield, __XPERMILLAGE_ISSET_ID);
  }

  public void setXPermillageIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __XPERMILLAGE_ISSET_ID, value);
  }

  public int getYPermillage() {
    return this.yPermillage;
  }

  public WFC_AdBanner setYPermillage(int yPermillage) {
    this.yPermillage = yPermillage;
    setYPermillageIsSet(true);
    return this;
  }

  public void unsetYPermillage() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __YPERMILLAGE_ISSET_ID);
  }

  /** Returns true if field yPermillage is set (has been assigned a value) and false otherwise */
  public boolean isSetYPermillage() {
    return EncodingUtils.testBit(__isset_bitfield, __YPERMILLAGE_ISSET_ID);
  }

  public void setYPermillageIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __YPERMILLAGE_ISSET_ID, value);
  }

  /**
   * A null value unsets the field. Any other value is cast to Long or Integer and unboxed, so
   * passing the wrong boxed type, e.g. an Integer for BANNER_ID, throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case BANNER_ID:
      if (value == null) {
        unsetBannerId();
      } else {
        setBannerId((Long)value);
      }
      break;

    case DC_IMG_ID:
      if (value == null) {
        unsetDcImgId();
      } else {
        setDcImgId((Long)value);
      }
      break;

    case X_PERMILLAGE:
      if (value == null) {
        unsetXPermillage();
      } else {
        setXPermillage((Integer)value);
      }
      break;

    case Y_PERMILLAGE:
      if (value == null) {
        unsetYPermillage();
      } else {
        setYPermillage((Integer)value);
      }
      break;

    }
  }

  /**
   * Returns the boxed value whether or not the field is set. A null field throws
   * NullPointerException when the switch evaluates it.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case BANNER_ID:
      return getBannerId();

    case DC_IMG_ID:
      return getDcImgId();

    case X_PERMILLAGE:
      return getXPermillage();

    case Y_PERMILLAGE:
      return getYPermillage();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected explicitly here, instead of failing inside the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case BANNER_ID:
      return isSetBannerId();
    case DC_IMG_ID:
      return isSetDcImgId();
    case X_PERMILLAGE:
      return isSetXPermillage();
    case Y_PERMILLAGE:
      return isSetYPermillage();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Any non-null object that is not a WFC_AdBanner compares unequal; otherwise the typed
    // overload below decides.
    if (that == null)
      return false;
    if (that instanceof WFC_AdBanner)
      return this.equals((WFC_AdBanner)that);
    return false;
  }

  public boolean equals(WFC_AdBanner that) {
    if (that == null)
      return false;

    // The presence flags are constant true, so each block reduces to a plain value comparison. Set
    // bits are not consulted: an unset field holding 0 equals a set field holding 0.
    boolean this_present_bannerId = true;
    boolean that_present_bannerId = true;
    if (this_present_bannerId || that_present_bannerId) {
      if (!(this_present_bannerId && that_present_bannerId))
        return false;
      if (this.bannerId != that.bannerId)
        return false;
    }

    boolean this_present_dcImgId = true;
    boolean that_present_dcImgId = true;
    if (this_present_dcImgId || that_present_dcImgId) {
      if (!(this_present_dcImgId && that_present_dcImgId))
        return false;
      if (this.dcImgId != that.dcImgId)
        return false;
    }

    boolean this_present_xPermillage = true;
    boolean that_present_xPermillage = true;
    if (this_present_xPermillage || that_present_xPermillage) {
      if (!(this_present_xPermillage && that_present_xPermillage))
        return false;
      if (this.xPermillage != that.xPermillage)
        return false;
    }

    boolean this_present_yPermillage = true;
    boolean that_present_yPermillage = true;
    if (this_present_yPermillage || that_present_yPermillage) {
      if (!(this_present_yPermillage && that_present_yPermillage))
        return false;
      if (this.yPermillage != that.yPermillage)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds the list [true, bannerId, true, dcImgId, true, xPermillage, true, yPermillage] with
    // boxed values. The hash depends only on the four values, the same inputs that equals
    // compares.
    List<Object> list = new ArrayList<Object>();

    boolean present_bannerId = true;
    list.add(present_bannerId);
    if (present_bannerId)
      list.add(bannerId);

    boolean present_dcImgId = true;
    list.add(present_dcImgId);
    if (present_dcImgId)
      list.add(dcImgId);

    boolean present_xPermillage = true;
    list.add(present_xPermillage);
    if (present_xPermillage)
      list.add(xPermillage);

    boolean present_yPermillage = true;
    list.add(present_yPermillage);
    if (present_yPermillage)
      list.add(yPermillage);

    return list.hashCode();
  }

  @Override
  public int compareTo(WFC_AdBanner other) {
    // When the runtime classes differ, the class names decide the order. A null other throws
    // NullPointerException at other.getClass().
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Set state is compared before values. Boolean false orders before true, so if this bannerId
    // is unset and the other's is set the result is negative whatever the values hold. Values are
    // compared only when both sides have the field set.
    lastComparison = Boolean.valueOf(isSetBannerId()).compareTo(other.isSetBannerId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBannerId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.bannerId, other.bannerId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDcImgId()).compareTo(other.isSetDcImgId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDcImgId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.dcImgId, other.dcImgId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetXPermillage()).compareTo(other.isSetXPermillage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetXPermillage()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.xPermillage, other.xPermillage);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetYPermillage()).compareTo(other.isSetYPermillage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetYPermillage()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.yPermillage, other.yPermillage);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Returns null for any id that _Fields does not know.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Delegates to the scheme registered for the protocol's scheme class; see the schemes map for
    // the unregistered case.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints all four values whether or not they are set. first is false after the first field, so
    // ", " is appended before each later field.
    StringBuilder sb = new StringBuilder("WFC_AdBanner(");
    boolean first = true;

    sb.append("bannerId:");
    sb.append(this.bannerId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("dcImgId:");
    sb.append(this.dcImgId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("xPermillage:");
    sb.append(this.xPermillage);
    first = false;
    if (!first) sb.append(", ");
    sb.append("yPermillage:");
    sb.append(this.yPermillage);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Empty body: every field has DEFAULT requirement, so reading and writing accept input with any
   * field missing. It is called after each standard read and before each standard write.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization encodes the struct with the compact protocol over the object stream,
      // wrapping any TException in an IOException.
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * The compact protocol reports StandardScheme, so deserialization goes through the standard
   * reader. After the bit reset, only fields found in the stream end up set.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Each call returns a new scheme instance. The schemes hold no state, so instances are
   * interchangeable.
   */
  private static class WFC_AdBannerStandardSchemeFactory implements SchemeFactory {
    public WFC_AdBannerStandardScheme getScheme() {
      return new WFC_AdBannerStandardScheme();
    }
  }

  private static class WFC_AdBannerStandardScheme extends StandardScheme<WFC_AdBanner> {

    /**
     * Reads fields until a STOP marker. A value is taken only when both its id and its wire type
     * match; an unknown id or a mismatched type is skipped. For example, id 3 arriving as I64 is
     * skipped, leaving xPermillage and its bit as they were. The struct is not cleared first, so
     * fields absent from the input keep their prior value and bit.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, WFC_AdBanner struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // BANNER_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.bannerId = iprot.readI64();
              struct.setBannerIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // DC_IMG_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.dcImgId = iprot.readI64();
              struct.setDcImgIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // X_PERMILLAGE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.xPermillage = iprot.readI32();
              struct.setXPermillageIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // Y_PERMILLAGE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.yPermillage = iprot.readI32();
              struct.setYPermillageIsSet(true);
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
      // Runs after the struct end is consumed, so the whole input has been read before any check.
      struct.validate();
    }

    /**
     * Writes all four fields in id order whether or not they are set. A standard reader therefore
     * marks every field set, even one that was unset on the writing side.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, WFC_AdBanner struct) throws org.apache.thrift.TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(BANNER_ID_FIELD_DESC);
      oprot.writeI64(struct.bannerId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(DC_IMG_ID_FIELD_DESC);
      oprot.writeI64(struct.dcImgId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(X_PERMILLAGE_FIELD_DESC);
      oprot.writeI32(struct.xPermillage);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(Y_PERMILLAGE_FIELD_DESC);
      oprot.writeI32(struct.yPermillage);
      oprot.writeFieldEnd();
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class WFC_AdBannerTupleSchemeFactory implements SchemeFactory {
    public WFC_AdBannerTupleScheme getScheme() {
      return new WFC_AdBannerTupleScheme();
    }
  }

  private static class WFC_AdBannerTupleScheme extends TupleScheme<WFC_AdBanner> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, WFC_AdBanner struct) throws org.apache.thrift.TException {
      // The cast requires a TTupleProtocol and throws ClassCastException for anything else. For
      // example, with only bannerId and yPermillage set, the bitset has bits 0 and 3, followed by
      // one I64 and then one I32.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetBannerId()) {
        optionals.set(0);
      }
      if (struct.isSetDcImgId()) {
        optionals.set(1);
      }
      if (struct.isSetXPermillage()) {
        optionals.set(2);
      }
      if (struct.isSetYPermillage()) {
        optionals.set(3);
      }
      // Exactly four bits are written, one per field. The values after it must follow the same
      // order and bit indices that the tuple reader expects, since the tuple format carries no
      // field ids.
      oprot.writeBitSet(optionals, 4);
      if (struct.isSetBannerId()) {
        oprot.writeI64(struct.bannerId);
      }
      if (struct.isSetDcImgId()) {
        oprot.writeI64(struct.dcImgId);
      }
      if (struct.isSetXPermillage()) {
        oprot.writeI32(struct.xPermillage);
      }
      if (struct.isSetYPermillage()) {
        oprot.writeI32(struct.yPermillage);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, WFC_AdBanner struct) throws org.apache.thrift.TException {
      // Reads the four-bit presence set, then only the flagged values in the fixed order bannerId,
      // dcImgId, xPermillage, yPermillage. Fields whose bit is clear keep their prior value and
      // set state.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(4);
      if (incoming.get(0)) {
        struct.bannerId = iprot.readI64();
        struct.setBannerIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.dcImgId = iprot.readI64();
        struct.setDcImgIdIsSet(true);
      }
      if (incoming.get(2)) {
        struct.xPermillage = iprot.readI32();
        struct.setXPermillageIsSet(true);
      }
      if (incoming.get(3)) {
        struct.yPermillage = iprot.readI32();
        struct.setYPermillageIsSet(true);
      }
    }
  }

}
