/*
 * Holds twelve 32-bit counters as a Thrift struct with field ids 1 to 12. Each counter has a
 * set/unset flag, and all flags share one bitfield; the struct converts itself to and from Thrift
 * protocols. read and write pick a scheme by the class the protocol reports: the standard scheme
 * writes every counter with a field header and reads fields in any order, skipping unknown or
 * mistyped ones, while the tuple scheme writes a 12-bit presence mask followed only by the
 * counters whose flags are set. Typed setters, the all-values constructor and both readers raise
 * flags; unset methods and clear lower them. Equality and hashing look only at values, ordering
 * also weighs the flags, and Java serialization goes through the compact protocol.
 */
package com.fendanex.gardatra.facade.thrift;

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

public class DesignerContentDataReport implements Serializable, Cloneable, Comparable<DesignerContentDataReport>, TBase<DesignerContentDataReport, DesignerContentDataReport._Fields> {
  /**
   * Used only by the standard scheme's writeStructBegin call, which opens the encoded struct under
   * this name.
   */
  private static final TStruct STRUCT_DESC = new TStruct("DesignerContentDataReport");

  /**
   * Each descriptor pairs a wire name with type 8, which the readers check as TType.I32, and a
   * field id. The ids must match the _Fields constants and the case labels in the standard reader,
   * or written fields would be skipped on read.
   */
  private static final TField CASE_TODAY_VIEW_COUNT_FIELD_DESC = new TField("caseTodayViewCount", (byte)8, (short)1);
  private static final TField CASE_TODAY_FAV_COUNT_FIELD_DESC = new TField("caseTodayFavCount", (byte)8, (short)2);
  private static final TField IMG_TODAY_FAV_COUNT_FIELD_DESC = new TField("imgTodayFavCount", (byte)8, (short)3);
  private static final TField ORDER_TODAY_COUNT_FIELD_DESC = new TField("orderTodayCount", (byte)8, (short)4);
  private static final TField CASE_YESTODAY_VIEW_COUNT_FIELD_DESC = new TField("caseYestodayViewCount", (byte)8, (short)5);
  private static final TField CASE_YESTODAY_FAV_COUNT_FIELD_DESC = new TField("caseYestodayFavCount", (byte)8, (short)6);
  private static final TField IMG_YESTODAY_FAV_COUNT_FIELD_DESC = new TField("imgYestodayFavCount", (byte)8, (short)7);
  private static final TField ORDER_YESTODAY_COUNT_FIELD_DESC = new TField("orderYestodayCount", (byte)8, (short)8);
  private static final TField CASE_LAST7_DAY_VIEW_COUNT_FIELD_DESC = new TField("caseLast7DayViewCount", (byte)8, (short)9);
  private static final TField CASE_LAST7_DAY_FAV_COUNT_FIELD_DESC = new TField("caseLast7DayFavCount", (byte)8, (short)10);
  private static final TField IMG_LAST7_DAY_FAV_COUNT_FIELD_DESC = new TField("imgLast7DayFavCount", (byte)8, (short)11);
  private static final TField ORDER_LAST7_DAY_COUNT_FIELD_DESC = new TField("orderLast7DayCount", (byte)8, (short)12);

  /**
   * Maps each scheme family to its factory. read and write index this map with the class a
   * protocol returns from getScheme, so field-tagged protocols get the standard format and
   * TTupleProtocol gets the presence-mask format.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Both factories create a fresh scheme object on every lookup, so no decoding state is shared
    // between calls.
    schemes.put(StandardScheme.class, new DesignerContentDataReportStandardSchemeFactory());
    schemes.put(TupleScheme.class, new DesignerContentDataReportTupleSchemeFactory());
  }

  /**
   * These public fields can be assigned directly, but that leaves the matching isset flag
   * untouched. For example, assigning orderTodayCount = 3 on a fresh object keeps
   * isSetOrderTodayCount false, so the tuple scheme omits the value and compareTo treats the field
   * as unset.
   */
  public int caseTodayViewCount;
  public int caseTodayFavCount;
  public int imgTodayFavCount;
  public int orderTodayCount;
  public int caseYestodayViewCount;
  public int caseYestodayFavCount;
  public int imgYestodayFavCount;
  public int orderYestodayCount;
  public int caseLast7DayViewCount;
  public int caseLast7DayFavCount;
  public int imgLast7DayFavCount;
  public int orderLast7DayCount;

  /**
   * Ties the twelve fields to their Thrift ids and wire names. getFieldValue, setFieldValue and
   * isSet all dispatch on these constants.
   */
  public enum _Fields implements TFieldIdEnum {
    CASE_TODAY_VIEW_COUNT((short)1, "caseTodayViewCount"),
    CASE_TODAY_FAV_COUNT((short)2, "caseTodayFavCount"),
    IMG_TODAY_FAV_COUNT((short)3, "imgTodayFavCount"),
    ORDER_TODAY_COUNT((short)4, "orderTodayCount"),
    CASE_YESTODAY_VIEW_COUNT((short)5, "caseYestodayViewCount"),
    CASE_YESTODAY_FAV_COUNT((short)6, "caseYestodayFavCount"),
    IMG_YESTODAY_FAV_COUNT((short)7, "imgYestodayFavCount"),
    ORDER_YESTODAY_COUNT((short)8, "orderYestodayCount"),
    CASE_LAST7_DAY_VIEW_COUNT((short)9, "caseLast7DayViewCount"),
    CASE_LAST7_DAY_FAV_COUNT((short)10, "caseLast7DayFavCount"),
    IMG_LAST7_DAY_FAV_COUNT((short)11, "imgLast7DayFavCount"),
    ORDER_LAST7_DAY_COUNT((short)12, "orderLast7DayCount");

    /**
     * Filled once from every constant in the static block below; findByName uses it for exact,
     * case-sensitive name lookups.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // EnumSet.allOf walks the constants in declaration order, and the names are distinct, so no
      // entry overwrites another.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id outside 1 to 12, such as 0 or 13. Callers that need a constant must
     * check the result or use findByThriftIdOrThrow.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return CASE_TODAY_VIEW_COUNT;
        case 2:
          return CASE_TODAY_FAV_COUNT;
        case 3:
          return IMG_TODAY_FAV_COUNT;
        case 4:
          return ORDER_TODAY_COUNT;
        case 5:
          return CASE_YESTODAY_VIEW_COUNT;
        case 6:
          return CASE_YESTODAY_FAV_COUNT;
        case 7:
          return IMG_YESTODAY_FAV_COUNT;
        case 8:
          return ORDER_YESTODAY_COUNT;
        case 9:
          return CASE_LAST7_DAY_VIEW_COUNT;
        case 10:
          return CASE_LAST7_DAY_FAV_COUNT;
        case 11:
          return IMG_LAST7_DAY_FAV_COUNT;
        case 12:
          return ORDER_LAST7_DAY_COUNT;
        default:
          return null;
      }
    }

    /**
     * Wraps findByThriftId and turns its null result into an IllegalArgumentException; for id 13
     * the message reads "Field 13 doesn't exist!".
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Returns null for a name not in the map, including one that differs only in letter case.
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

  /**
   * Bit positions inside __isset_bitfield, each equal to the field's Thrift id minus one:
   * caseTodayViewCount (id 1) uses bit 0 and orderLast7DayCount (id 12) uses bit 11. The tuple
   * scheme's presence mask uses the same numbering.
   */
  private static final int __CASETODAYVIEWCOUNT_ISSET_ID = 0;
  private static final int __CASETODAYFAVCOUNT_ISSET_ID = 1;
  private static final int __IMGTODAYFAVCOUNT_ISSET_ID = 2;
  private static final int __ORDERTODAYCOUNT_ISSET_ID = 3;
  private static final int __CASEYESTODAYVIEWCOUNT_ISSET_ID = 4;
  private static final int __CASEYESTODAYFAVCOUNT_ISSET_ID = 5;
  private static final int __IMGYESTODAYFAVCOUNT_ISSET_ID = 6;
  private static final int __ORDERYESTODAYCOUNT_ISSET_ID = 7;
  private static final int __CASELAST7DAYVIEWCOUNT_ISSET_ID = 8;
  private static final int __CASELAST7DAYFAVCOUNT_ISSET_ID = 9;
  private static final int __IMGLAST7DAYFAVCOUNT_ISSET_ID = 10;
  private static final int __ORDERLAST7DAYCOUNT_ISSET_ID = 11;
  /**
   * Holds all twelve flags in one short. Bits 0 to 11 leave four of its sixteen bits free, so a
   * struct needing more than sixteen flags could not keep them here. A fresh object starts at
   * zero, meaning no field is set.
   */
  private short __isset_bitfield = 0;
  /**
   * Maps each field to its name, requirement byte and value type. Byte 3 is Thrift's default
   * requirement level, so no field is required or optional, and byte 8 is the i32 type.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // An EnumMap keyed by _Fields keeps entries in declaration order; it is published only as an
    // unmodifiable view so the shared metadata cannot be altered.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.CASE_TODAY_VIEW_COUNT, new FieldMetaData("caseTodayViewCount", (byte)3, 
        new FieldValueMetaData((byte)8)));
    tmpMap.put(_Fields.CASE_TODAY_FAV_COUNT, new FieldMetaData("caseTodayFavCount", (byte)3, 
        new FieldValueMetaData((byte)8)));
    tmpMap.put(_Fields.IMG_TODAY_FAV_COUNT, new FieldMetaData("imgTodayFavCount", (byte)3, 
        new FieldValueMetaData((byte)8)));
    tmpMap.put(_Fields.ORDER_TODAY_COUNT, new FieldMetaData("orderTodayCount", (byte)3, 
        new FieldValueMetaData((byte)8)));
    tmpMap.put(_Fields.CASE_YESTODAY_VIEW_COUNT, new FieldMetaData("caseYestodayViewCount", (byte)3, 
        new FieldValueMetaData((byte)8)));
    tmpMap.put(_Fields.CASE_YESTODAY_FAV_COUNT, new FieldMetaData("caseYestodayFavCount", (byte)3, 
        new FieldValueMetaData((byte)8)));
    tmpMap.put(_Fields.IMG_YESTODAY_FAV_COUNT, new FieldMetaData("imgYestodayFavCount", (byte)3, 
        new FieldValueMetaData((byte)8)));
    tmpMap.put(_Fields.ORDER_YESTODAY_COUNT, new FieldMetaData("orderYestodayCount", (byte)3, 
        new FieldValueMetaData((byte)8)));
    tmpMap.put(_Fields.CASE_LAST7_DAY_VIEW_COUNT, new FieldMetaData("caseLast7DayViewCount", (byte)3, 
        new FieldValueMetaData((byte)8)));
    tmpMap.put(_Fields.CASE_LAST7_DAY_FAV_COUNT, new FieldMetaData("caseLast7DayFavCount", (byte)3, 
        new FieldValueMetaData((byte)8)));
    tmpMap.put(_Fields.IMG_LAST7_DAY_FAV_COUNT, new FieldMetaData("imgLast7DayFavCount", (byte)3, 
        new FieldValueMetaData((byte)8)));
    tmpMap.put(_Fields.ORDER_LAST7_DAY_COUNT, new FieldMetaData("orderLast7DayCount", (byte)3, 
        new FieldValueMetaData((byte)8)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registering under this class lets FieldMetaData.getStructMetaDataMap find the map by class;
    // this runs once, when the class initializes.
    FieldMetaData.addStructMetaDataMap(DesignerContentDataReport.class, metaDataMap);
  }

  /**
   * Leaves every counter at zero with every flag cleared. A reader filling an object built this
   * way ends with flags raised only for the fields it actually decoded.
   */
  public DesignerContentDataReport() {
  }

  /**
   * Assigns all twelve counters and raises every flag, so the result behaves like a fully decoded
   * struct. For instance, the tuple scheme would write a mask with all twelve bits set followed by
   * twelve i32 values.
   */
  public DesignerContentDataReport(
    int caseTodayViewCount,
    int caseTodayFavCount,
    int imgTodayFavCount,
    int orderTodayCount,
    int caseYestodayViewCount,
    int caseYestodayFavCount,
    int imgYestodayFavCount,
    int orderYestodayCount,
    int caseLast7DayViewCount,
    int caseLast7DayFavCount,
    int imgLast7DayFavCount,
    int orderLast7DayCount)
  {
    this();
    this.caseTodayViewCount = caseTodayViewCount;
    // Each assignment is followed by raising its flag. Without that call, the tuple writer and
    // compareTo would treat the field as absent even though a value was passed in.
    setCaseTodayViewCountIsSet(true);
    this.caseTodayFavCount = caseTodayFavCount;
    setCaseTodayFavCountIsSet(true);
    this.imgTodayFavCount = imgTodayFavCount;
    setImgTodayFavCountIsSet(true);
    this.orderTodayCount = orderTodayCount;
    setOrderTodayCountIsSet(true);
    this.caseYestodayViewCount = caseYestodayViewCount;
    setCaseYestodayViewCountIsSet(true);
    this.caseYestodayFavCount = caseYestodayFavCount;
    setCaseYestodayFavCountIsSet(true);
    this.imgYestodayFavCount = imgYestodayFavCount;
    setImgYestodayFavCountIsSet(true);
    this.orderYestodayCount = orderYestodayCount;
    setOrderYestodayCountIsSet(true);
    this.caseLast7DayViewCount = caseLast7DayViewCount;
    setCaseLast7DayViewCountIsSet(true);
    this.caseLast7DayFavCount = caseLast7DayFavCount;
    setCaseLast7DayFavCountIsSet(true);
    this.imgLast7DayFavCount = imgLast7DayFavCount;
    setImgLast7DayFavCountIsSet(true);
    this.orderLast7DayCount = orderLast7DayCount;
    setOrderLast7DayCountIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public DesignerContentDataReport(DesignerContentDataReport other) {
    // Copying the bitfield keeps exactly which fields were set. Every field is a primitive int, so
    // the copy shares no state with the original, and later changes to either do not affect the
    // other.
    __isset_bitfield = other.__isset_bitfield;
    this.caseTodayViewCount = other.caseTodayViewCount;
    this.caseTodayFavCount = other.caseTodayFavCount;
    this.imgTodayFavCount = other.imgTodayFavCount;
    this.orderTodayCount = other.orderTodayCount;
    this.caseYestodayViewCount = other.caseYestodayViewCount;
    this.caseYestodayFavCount = other.caseYestodayFavCount;
    this.imgYestodayFavCount = other.imgYestodayFavCount;
    this.orderYestodayCount = other.orderYestodayCount;
    this.caseLast7DayViewCount = other.caseLast7DayViewCount;
    this.caseLast7DayFavCount = other.caseLast7DayFavCount;
    this.imgLast7DayFavCount = other.imgLast7DayFavCount;
    this.orderLast7DayCount = other.orderLast7DayCount;
  }

  /**
   * Returns an independent object through the copy constructor, with both flags and values
   * preserved.
   */
  public DesignerContentDataReport deepCopy() {
    return new DesignerContentDataReport(this);
  }

  @Override
  public void clear() {
    setCaseTodayViewCountIsSet(false);
    this.caseTodayViewCount = 0;
    setCaseTodayFavCountIsSet(false);
    this.caseTodayFavCount = 0;
    setImgTodayFavCountIsSet(false);
    this.imgTodayFavCount = 0;
    setOrderTodayCountIsSet(false);
    this.orderTodayCount = 0;
    setCaseYestodayViewCountIsSet(false);
    this.caseYestodayViewCount = 0;
    setCaseYestodayFavCountIsSet(false);
    this.caseYestodayFavCount = 0;
    setImgYestodayFavCountIsSet(false);
    this.imgYestodayFavCount = 0;
    setOrderYestodayCountIsSet(false);
    this.orderYestodayCount = 0;
    setCaseLast7DayViewCountIsSet(false);
    this.caseLast7DayViewCount = 0;
    setCaseLast7DayFavCountIsSet(false);
    this.caseLast7DayFavCount = 0;
    setImgLast7DayFavCountIsSet(false);
    this.imgLast7DayFavCount = 0;
    setOrderLast7DayCountIsSet(false);
    this.orderLast7DayCount = 0;
  }

  /**
   * Returns the stored value whether or not its flag is set. After unsetCaseTodayViewCount the
   * previous number is still returned; after clear it is zero.
   */
  public int getCaseTodayViewCount() {
    return this.caseTodayViewCount;
  }

  /**
   * Stores the value and raises flag bit 0, then returns this so setters can be chained, as in new
   * DesignerContentDataReport().setCaseTodayViewCount(5).setOrderTodayCount(2).
   */
  public DesignerContentDataReport setCaseTodayViewCount(int caseTodayViewCount) {
    this.caseTodayViewCount = caseTodayViewCount;
    setCaseTodayViewCountIsSet(true);
    return this;
  }

  /**
   * Clears only flag bit 0, and the field keeps its number. getCaseTodayViewCount, equals and the
   * standard scheme still use that number, while the tuple scheme and compareTo treat the field as
   * absent.
   */
  public void unsetCaseTodayViewCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CASETODAYVIEWCOUNT_ISSET_ID);
  }

  /** Returns true if field caseTodayViewCount is set (has been assigned a value) and false otherwise */
  public boolean isSetCaseTodayViewCount() {
    return EncodingUtils.testBit(__isset_bitfield, __CASETODAYVIEWCOUNT_ISSET_ID);
  }

  /**
   * Sets or clears bit 0 without touching the value. EncodingUtils.setBit returns a new short,
   * which has to be stored back into the field for the change to stick.
   */
  public void setCaseTodayViewCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CASETODAYVIEWCOUNT_ISSET_ID, value);
  }

  public int getCaseTodayFavCount() {
    return this.caseTodayFavCount;
  }

  /**
   * Stores the value and raises flag bit 1; chaining works as with the other setters because this
   * object is returned.
   */
  public DesignerContentDataReport setCaseTodayFavCount(int caseTodayFavCount) {
    this.caseTodayFavCount = caseTodayFavCount;
    setCaseTodayFavCountIsSet(true);
    return this;
  }

  public void unsetCaseTodayFavCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CASETODAYFAVCOUNT_ISSET_ID);
  }

  /** Returns true if field caseTodayFavCount is set (has been assigned a value) and false otherwise */
  public boolean isSetCaseTodayFavCount() {
    return EncodingUtils.testBit(__isset_bitfield, __CASETODAYFAVCOUNT_ISSET_ID);
  }

  public void setCaseTodayFavCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CASETODAYFAVCOUNT_ISSET_ID, value);
  }

  public int getImgTodayFavCount() {
    return this.imgTodayFavCount;
  }

  /**
   * Raises flag bit 2 along with the store, so the tuple writer includes imgTodayFavCount as the
   * third possible value after the mask.
   */
  public DesignerContentDataReport setImgTodayFavCount(int imgTodayFavCount) {
    this.imgTodayFavCount = imgTodayFavCount;
    setImgTodayFavCountIsSet(true);
    return this;
  }

  public void unsetImgTodayFavCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __IMGTODAYFAVCOUNT_ISSET_ID);
  }

  /** Returns true if field imgTodayFavCount is set (has been assigned a value) and false otherwise */
  public boolean isSetImgTodayFavCount() {
    return EncodingUtils.testBit(__isset_bitfield, __IMGTODAYFAVCOUNT_ISSET_ID);
  }

  public void setImgTodayFavCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __IMGTODAYFAVCOUNT_ISSET_ID, value);
  }

  public int getOrderTodayCount() {
    return this.orderTodayCount;
  }

  /**
   * Raises flag bit 3; setFieldValue with ORDER_TODAY_COUNT and a non-null Integer lands here.
   */
  public DesignerContentDataReport setOrderTodayCount(int orderTodayCount) {
    this.orderTodayCount = orderTodayCount;
    setOrderTodayCountIsSet(true);
    return this;
  }

  public void unsetOrderTodayCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ORDERTODAYCOUNT_ISSET_ID);
  }

  /** Returns true if field orderTodayCount is set (has been assigned a value) and false otherwise */
  public boolean isSetOrderTodayCount() {
    return EncodingUtils.testBit(__isset_bitfield, __ORDERTODAYCOUNT_ISSET_ID);
  }

  public void setOrderTodayCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ORDERTODAYCOUNT_ISSET_ID, value);
  }

  public int getCaseYestodayViewCount() {
    return this.caseYestodayViewCount;
  }

  /**
   * Raises flag bit 4 with the store, so isSet(_Fields.CASE_YESTODAY_VIEW_COUNT) then returns
   * true.
   */
  public DesignerContentDataReport setCaseYestodayViewCount(int caseYestodayViewCount) {
    this.caseYestodayViewCount = caseYestodayViewCount;
    setCaseYestodayViewCountIsSet(true);
    return this;
  }

  public void unsetCaseYestodayViewCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CASEYESTODAYVIEWCOUNT_ISSET_ID);
  }

  /** Returns true if field caseYestodayViewCount is set (has been assigned a value) and false otherwise */
  public boolean isSetCaseYestodayViewCount() {
    return EncodingUtils.testBit(__isset_bitfield, __CASEYESTODAYVIEWCOUNT_ISSET_ID);
  }

  public void setCaseYestodayViewCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CASEYESTODAYVIEWCOUNT_ISSET_ID, value);
  }

  public int getCaseYestodayFavCount() {
    return this.caseYestodayFavCount;
  }

  /**
   * Raises flag bit 5. Calling it with 0 still marks the field set, so a set zero differs from an
   * unset field in compareTo and in the tuple scheme.
   */
  public DesignerContentDataReport setCaseYestodayFavCount(int caseYestodayFavCount) {
    this.caseYestodayFavCount = caseYestodayFavCount;
    setCaseYestodayFavCountIsSet(true);
    return this;
  }

  public void unsetCaseYestodayFavCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CASEYESTODAYFAVCOUNT_ISSET_ID);
  }

  /** Returns true if field caseYestodayFavCount is set (has been assigned a value) and false otherwise */
  public boolean isSetCaseYestodayFavCount() {
    return EncodingUtils.testBit(__isset_bitfield, __CASEYESTODAYFAVCOUNT_ISSET_ID);
  }

  public void setCaseYestodayFavCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CASEYESTODAYFAVCOUNT_ISSET_ID, value);
  }

  public int getImgYestodayFavCount() {
    return this.imgYestodayFavCount;
  }

  /**
   * Raises flag bit 6 together with the store and returns this for chaining.
   */
  public DesignerContentDataReport setImgYestodayFavCount(int imgYestodayFavCount) {
    this.imgYestodayFavCount = imgYestodayFavCount;
    setImgYestodayFavCountIsSet(true);
    return this;
  }

  public void unsetImgYestodayFavCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __IMGYESTODAYFAVCOUNT_ISSET_ID);
  }

  /** Returns true if field imgYestodayFavCount is set (has been assigned a value) and false otherwise */
  public boolean isSetImgYestodayFavCount() {
    return EncodingUtils.testBit(__isset_bitfield, __IMGYESTODAYFAVCOUNT_ISSET_ID);
  }

  public void setImgYestodayFavCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __IMGYESTODAYFAVCOUNT_ISSET_ID, value);
  }

  public int getOrderYestodayCount() {
    return this.orderYestodayCount;
  }

  /**
   * Raises flag bit 7. A later unsetOrderYestodayCount lowers that bit but leaves the number
   * stored here.
   */
  public DesignerContentDataReport setOrderYestodayCount(int orderYestodayCount) {
    this.orderYestodayCount = orderYestodayCount;
    setOrderYestodayCountIsSet(true);
    return this;
  }

  public void unsetOrderYestodayCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ORDERYESTODAYCOUNT_ISSET_ID);
  }

  /** Returns true if field orderYestodayCount is set (has been assigned a value) and false otherwise */
  public boolean isSetOrderYestodayCount() {
    return EncodingUtils.testBit(__isset_bitfield, __ORDERYESTODAYCOUNT_ISSET_ID);
  }

  public void setOrderYestodayCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ORDERYESTODAYCOUNT_ISSET_ID, value);
  }

  public int getCaseLast7DayViewCount() {
    return this.caseLast7DayViewCount;
  }

  /**
   * Raises flag bit 8, the first of bits 8 to 11, which belong to the seven-day counters.
   */
  public DesignerContentDataReport setCaseLast7DayViewCount(int caseLast7DayViewCount) {
    this.caseLast7DayViewCount = caseLast7DayViewCount;
    setCaseLast7DayViewCountIsSet(true);
    return this;
  }

  public void unsetCaseLast7DayViewCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CASELAST7DAYVIEWCOUNT_ISSET_ID);
  }

  /** Returns true if field caseLast7DayViewCount is set (has been assigned a value) and false otherwise */
  public boolean isSetCaseLast7DayViewCount() {
    return EncodingUtils.testBit(__isset_bitfield, __CASELAST7DAYVIEWCOUNT_ISSET_ID);
  }

  public void setCaseLast7DayViewCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CASELAST7DAYVIEWCOUNT_ISSET_ID, value);
  }

  public int getCaseLast7DayFavCount() {
    return this.caseLast7DayFavCount;
  }

  /**
   * Raises flag bit 9 with the store; any int, negative ones included, is accepted because nothing
   * checks the range.
   */
  public DesignerContentDataReport setCaseLast7DayFavCount(int caseLast7DayFavCount) {
    this.caseLast7DayFavCount = caseLast7DayFavCount;
    setCaseLast7DayFavCountIsSet(true);
    return this;
  }

  public void unsetCaseLast7DayFavCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CASELAST7DAYFAVCOUNT_ISSET_ID);
  }

  /** Returns true if field caseLast7DayFavCount is set (has been assigned a value) and false otherwise */
  public boolean isSetCaseLast7DayFavCount() {
    return EncodingUtils.testBit(__isset_bitfield, __CASELAST7DAYFAVCOUNT_ISSET_ID);
  }

  public void setCaseLast7DayFavCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CASELAST7DAYFAVCOUNT_ISSET_ID, value);
  }

  public int getImgLast7DayFavCount() {
    return this.imgLast7DayFavCount;
  }

  /**
   * Raises flag bit 10; setFieldValue routes a non-null Integer for IMG_LAST7_DAY_FAV_COUNT here.
   */
  public DesignerContentDataReport setImgLast7DayFavCount(int imgLast7DayFavCount) {
    this.imgLast7DayFavCount = imgLast7DayFavCount;
    setImgLast7DayFavCountIsSet(true);
    return this;
  }

  public void unsetImgLast7DayFavCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __IMGLAST7DAYFAVCOUNT_ISSET_ID);
  }

  /** Returns true if field imgLast7DayFavCount is set (has been assigned a value) and false otherwise */
  public boolean isSetImgLast7DayFavCount() {
    return EncodingUtils.testBit(__isset_bitfield, __IMGLAST7DAYFAVCOUNT_ISSET_ID);
  }

  public void setImgLast7DayFavCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __IMGLAST7DAYFAVCOUNT_ISSET_ID, value);
  }

  public int getOrderLast7DayCount() {
    return this.orderLast7DayCount;
  }

  /**
   * Raises flag bit 11, the highest bit in use and the last slot in the tuple scheme's 12-bit
   * mask.
   */
  public DesignerContentDataReport setOrderLast7DayCount(int orderLast7DayCount) {
    this.orderLast7DayCount = orderLast7DayCount;
    setOrderLast7DayCountIsSet(true);
    return this;
  }

  public void unsetOrderLast7DayCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ORDERLAST7DAYCOUNT_ISSET_ID);
  }

  /** Returns true if field orderLast7DayCount is set (has been assigned a value) and false otherwise */
  public boolean isSetOrderLast7DayCount() {
    return EncodingUtils.testBit(__isset_bitfield, __ORDERLAST7DAYCOUNT_ISSET_ID);
  }

  public void setOrderLast7DayCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ORDERLAST7DAYCOUNT_ISSET_ID, value);
  }

  /**
   * Passes a boxed value to the typed setter, or unsets the field when the value is null. Because
   * of the cast to Integer, a Long or String argument throws ClassCastException, and a null field
   * throws NullPointerException at the enum switch. For example,
   * setFieldValue(_Fields.ORDER_TODAY_COUNT, 7) stores 7 and raises bit 3.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case CASE_TODAY_VIEW_COUNT:
      if (value == null) {
        unsetCaseTodayViewCount();
      } else {
        setCaseTodayViewCount((Integer)value);
      }
      break;

    case CASE_TODAY_FAV_COUNT:
      if (value == null) {
        unsetCaseTodayFavCount();
      } else {
        setCaseTodayFavCount((Integer)value);
      }
      break;

    case IMG_TODAY_FAV_COUNT:
      if (value == null) {
        unsetImgTodayFavCount();
      } else {
        setImgTodayFavCount((Integer)value);
      }
      break;

    case ORDER_TODAY_COUNT:
      if (value == null) {
        unsetOrderTodayCount();
      } else {
        setOrderTodayCount((Integer)value);
      }
      break;

    case CASE_YESTODAY_VIEW_COUNT:
      if (value == null) {
        unsetCaseYestodayViewCount();
      } else {
        setCaseYestodayViewCount((Integer)value);
      }
      break;

    case CASE_YESTODAY_FAV_COUNT:
      if (value == null) {
        unsetCaseYestodayFavCount();
      } else {
        setCaseYestodayFavCount((Integer)value);
      }
      break;

    case IMG_YESTODAY_FAV_COUNT:
      if (value == null) {
        unsetImgYestodayFavCount();
      } else {
        setImgYestodayFavCount((Integer)value);
      }
      break;

    case ORDER_YESTODAY_COUNT:
      if (value == null) {
        unsetOrderYestodayCount();
      } else {
        setOrderYestodayCount((Integer)value);
      }
      break;

    case CASE_LAST7_DAY_VIEW_COUNT:
      if (value == null) {
        unsetCaseLast7DayViewCount();
      } else {
        setCaseLast7DayViewCount((Integer)value);
      }
      break;

    case CASE_LAST7_DAY_FAV_COUNT:
      if (value == null) {
        unsetCaseLast7DayFavCount();
      } else {
        setCaseLast7DayFavCount((Integer)value);
      }
      break;

    case IMG_LAST7_DAY_FAV_COUNT:
      if (value == null) {
        unsetImgLast7DayFavCount();
      } else {
        setImgLast7DayFavCount((Integer)value);
      }
      break;

    case ORDER_LAST7_DAY_COUNT:
      if (value == null) {
        unsetOrderLast7DayCount();
      } else {
        setOrderLast7DayCount((Integer)value);
      }
      break;

    }
  }

  /**
   * Boxes the stored value even when its flag is clear, so the result never signals an unset
   * field; isSet does that. A null field throws NullPointerException at the switch. The trailing
   * throw runs only for a constant with no case below.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CASE_TODAY_VIEW_COUNT:
      return Integer.valueOf(getCaseTodayViewCount());

    case CASE_TODAY_FAV_COUNT:
      return Integer.valueOf(getCaseTodayFavCount());

    case IMG_TODAY_FAV_COUNT:
      return Integer.valueOf(getImgTodayFavCount());

    case ORDER_TODAY_COUNT:
      return Integer.valueOf(getOrderTodayCount());

    case CASE_YESTODAY_VIEW_COUNT:
      return Integer.valueOf(getCaseYestodayViewCount());

    case CASE_YESTODAY_FAV_COUNT:
      return Integer.valueOf(getCaseYestodayFavCount());

    case IMG_YESTODAY_FAV_COUNT:
      return Integer.valueOf(getImgYestodayFavCount());

    case ORDER_YESTODAY_COUNT:
      return Integer.valueOf(getOrderYestodayCount());

    case CASE_LAST7_DAY_VIEW_COUNT:
      return Integer.valueOf(getCaseLast7DayViewCount());

    case CASE_LAST7_DAY_FAV_COUNT:
      return Integer.valueOf(getCaseLast7DayFavCount());

    case IMG_LAST7_DAY_FAV_COUNT:
      return Integer.valueOf(getImgLast7DayFavCount());

    case ORDER_LAST7_DAY_COUNT:
      return Integer.valueOf(getOrderLast7DayCount());

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected here with IllegalArgumentException before it can reach the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case CASE_TODAY_VIEW_COUNT:
      return isSetCaseTodayViewCount();
    case CASE_TODAY_FAV_COUNT:
      return isSetCaseTodayFavCount();
    case IMG_TODAY_FAV_COUNT:
      return isSetImgTodayFavCount();
    case ORDER_TODAY_COUNT:
      return isSetOrderTodayCount();
    case CASE_YESTODAY_VIEW_COUNT:
      return isSetCaseYestodayViewCount();
    case CASE_YESTODAY_FAV_COUNT:
      return isSetCaseYestodayFavCount();
    case IMG_YESTODAY_FAV_COUNT:
      return isSetImgYestodayFavCount();
    case ORDER_YESTODAY_COUNT:
      return isSetOrderYestodayCount();
    case CASE_LAST7_DAY_VIEW_COUNT:
      return isSetCaseLast7DayViewCount();
    case CASE_LAST7_DAY_FAV_COUNT:
      return isSetCaseLast7DayFavCount();
    case IMG_LAST7_DAY_FAV_COUNT:
      return isSetImgLast7DayFavCount();
    case ORDER_LAST7_DAY_COUNT:
      return isSetOrderLast7DayCount();
    }
    // Not reached for the twelve constants handled above; it fires only for a constant with no
    // matching case.
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof DesignerContentDataReport)
      return this.equals((DesignerContentDataReport)that);
    return false;
  }

  /**
   * Compares the twelve values in field order and stops at the first difference. The presence
   * booleans are always true for these fields, so flags play no part: an object with a field unset
   * equals one with the same number set.
   */
  public boolean equals(DesignerContentDataReport that) {
    if (that == null)
      return false;

    boolean this_present_caseTodayViewCount = true;
    boolean that_present_caseTodayViewCount = true;
    if (this_present_caseTodayViewCount || that_present_caseTodayViewCount) {
      if (!(this_present_caseTodayViewCount && that_present_caseTodayViewCount))
        return false;
      if (this.caseTodayViewCount != that.caseTodayViewCount)
        return false;
    }

    boolean this_present_caseTodayFavCount = true;
    boolean that_present_caseTodayFavCount = true;
    if (this_present_caseTodayFavCount || that_present_caseTodayFavCount) {
      if (!(this_present_caseTodayFavCount && that_present_caseTodayFavCount))
        return false;
      if (this.caseTodayFavCount != that.caseTodayFavCount)
        return false;
    }

    boolean this_present_imgTodayFavCount = true;
    boolean that_present_imgTodayFavCount = true;
    if (this_present_imgTodayFavCount || that_present_imgTodayFavCount) {
      if (!(this_present_imgTodayFavCount && that_present_imgTodayFavCount))
        return false;
      if (this.imgTodayFavCount != that.imgTodayFavCount)
        return false;
    }

    boolean this_present_orderTodayCount = true;
    boolean that_present_orderTodayCount = true;
    if (this_present_orderTodayCount || that_present_orderTodayCount) {
      if (!(this_present_orderTodayCount && that_present_orderTodayCount))
        return false;
      if (this.orderTodayCount != that.orderTodayCount)
        return false;
    }

    boolean this_present_caseYestodayViewCount = true;
    boolean that_present_caseYestodayViewCount = true;
    if (this_present_caseYestodayViewCount || that_present_caseYestodayViewCount) {
      if (!(this_present_caseYestodayViewCount && that_present_caseYestodayViewCount))
        return false;
      if (this.caseYestodayViewCount != that.caseYestodayViewCount)
        return false;
    }

    boolean this_present_caseYestodayFavCount = true;
    boolean that_present_caseYestodayFavCount = true;
    if (this_present_caseYestodayFavCount || that_present_caseYestodayFavCount) {
      if (!(this_present_caseYestodayFavCount && that_present_caseYestodayFavCount))
        return false;
      if (this.caseYestodayFavCount != that.caseYestodayFavCount)
        return false;
    }

    boolean this_present_imgYestodayFavCount = true;
    boolean that_present_imgYestodayFavCount = true;
    if (this_present_imgYestodayFavCount || that_present_imgYestodayFavCount) {
      if (!(this_present_imgYestodayFavCount && that_present_imgYestodayFavCount))
        return false;
      if (this.imgYestodayFavCount != that.imgYestodayFavCount)
        return false;
    }

    boolean this_present_orderYestodayCount = true;
    boolean that_present_orderYestodayCount = true;
    if (this_present_orderYestodayCount || that_present_orderYestodayCount) {
      if (!(this_present_orderYestodayCount && that_present_orderYestodayCount))
        return false;
      if (this.orderYestodayCount != that.orderYestodayCount)
        return false;
    }

    boolean this_present_caseLast7DayViewCount = true;
    boolean that_present_caseLast7DayViewCount = true;
    if (this_present_caseLast7DayViewCount || that_present_caseLast7DayViewCount) {
      if (!(this_present_caseLast7DayViewCount && that_present_caseLast7DayViewCount))
        return false;
      if (this.caseLast7DayViewCount != that.caseLast7DayViewCount)
        return false;
    }

    boolean this_present_caseLast7DayFavCount = true;
    boolean that_present_caseLast7DayFavCount = true;
    if (this_present_caseLast7DayFavCount || that_present_caseLast7DayFavCount) {
      if (!(this_present_caseLast7DayFavCount && that_present_caseLast7DayFavCount))
        return false;
      if (this.caseLast7DayFavCount != that.caseLast7DayFavCount)
        return false;
    }

    boolean this_present_imgLast7DayFavCount = true;
    boolean that_present_imgLast7DayFavCount = true;
    if (this_present_imgLast7DayFavCount || that_present_imgLast7DayFavCount) {
      if (!(this_present_imgLast7DayFavCount && that_present_imgLast7DayFavCount))
        return false;
      if (this.imgLast7DayFavCount != that.imgLast7DayFavCount)
        return false;
    }

    boolean this_present_orderLast7DayCount = true;
    boolean that_present_orderLast7DayCount = true;
    if (this_present_orderLast7DayCount || that_present_orderLast7DayCount) {
      if (!(this_present_orderLast7DayCount && that_present_orderLast7DayCount))
        return false;
      if (this.orderLast7DayCount != that.orderLast7DayCount)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_caseTodayViewCount = true;
    list.add(present_caseTodayViewCount);
    if (present_caseTodayViewCount)
      list.add(caseTodayViewCount);

    boolean present_caseTodayFavCount = true;
    list.add(present_caseTodayFavCount);
    if (present_caseTodayFavCount)
      list.add(caseTodayFavCount);

    boolean present_imgTodayFavCount = true;
    list.add(present_imgTodayFavCount);
    if (present_imgTodayFavCount)
      list.add(imgTodayFavCount);

    boolean present_orderTodayCount = true;
    list.add(present_orderTodayCount);
    if (present_orderTodayCount)
      list.add(orderTodayCount);

    boolean present_caseYestodayViewCount = true;
    list.add(present_caseYestodayViewCount);
    if (present_caseYestodayViewCount)
      list.add(caseYestodayViewCount);

    boolean present_caseYestodayFavCount = true;
    list.add(present_caseYestodayFavCount);
    if (present_caseYestodayFavCount)
      list.add(caseYestodayFavCount);

    boolean present_imgYestodayFavCount = true;
    list.add(present_imgYestodayFavCount);
    if (present_imgYestodayFavCount)
      list.add(imgYestodayFavCount);

    boolean present_orderYestodayCount = true;
    list.add(present_orderYestodayCount);
    if (present_orderYestodayCount)
      list.add(orderYestodayCount);

    boolean present_caseLast7DayViewCount = true;
    list.add(present_caseLast7DayViewCount);
    if (present_caseLast7DayViewCount)
      list.add(caseLast7DayViewCount);

    boolean present_caseLast7DayFavCount = true;
    list.add(present_caseLast7DayFavCount);
    if (present_caseLast7DayFavCount)
      list.add(caseLast7DayFavCount);

    boolean present_imgLast7DayFavCount = true;
    list.add(present_imgLast7DayFavCount);
    if (present_imgLast7DayFavCount)
      list.add(imgLast7DayFavCount);

    boolean present_orderLast7DayCount = true;
    list.add(present_orderLast7DayCount);
    if (present_orderLast7DayCount)
      list.add(orderLast7DayCount);

    return list.hashCode();
  }

  @Override
  public int compareTo(DesignerContentDataReport other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an object whose caseTodayViewCount is unset
    // compares lower than one where it is set, whatever the numbers are.
    lastComparison = Boolean.valueOf(isSetCaseTodayViewCount()).compareTo(other.isSetCaseTodayViewCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // If the flags had differed, the method would already have returned, so both sides are set
    // here. For example, caseTodayViewCount 3 against 8 returns a negative number without looking
    // at later fields.
    if (isSetCaseTodayViewCount()) {
      lastComparison = TBaseHelper.compareTo(this.caseTodayViewCount, other.caseTodayViewCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCaseTodayFavCount()).compareTo(other.isSetCaseTodayFavCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCaseTodayFavCount()) {
      lastComparison = TBaseHelper.compareTo(this.caseTodayFavCount, other.caseTodayFavCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetImgTodayFavCount()).compareTo(other.isSetImgTodayFavCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetImgTodayFavCount()) {
      lastComparison = TBaseHelper.compareTo(this.imgTodayFavCount, other.imgTodayFavCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrderTodayCount()).compareTo(other.isSetOrderTodayCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderTodayCount()) {
      lastComparison = TBaseHelper.compareTo(this.orderTodayCount, other.orderTodayCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCaseYestodayViewCount()).compareTo(other.isSetCaseYestodayViewCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCaseYestodayViewCount()) {
      lastComparison = TBaseHelper.compareTo(this.caseYestodayViewCount, other.caseYestodayViewCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCaseYestodayFavCount()).compareTo(other.isSetCaseYestodayFavCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCaseYestodayFavCount()) {
      lastComparison = TBaseHelper.compareTo(this.caseYestodayFavCount, other.caseYestodayFavCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetImgYestodayFavCount()).compareTo(other.isSetImgYestodayFavCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetImgYestodayFavCount()) {
      lastComparison = TBaseHelper.compareTo(this.imgYestodayFavCount, other.imgYestodayFavCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrderYestodayCount()).compareTo(other.isSetOrderYestodayCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderYestodayCount()) {
      lastComparison = TBaseHelper.compareTo(this.orderYestodayCount, other.orderYestodayCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCaseLast7DayViewCount()).compareTo(other.isSetCaseLast7DayViewCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCaseLast7DayViewCount()) {
      lastComparison = TBaseHelper.compareTo(this.caseLast7DayViewCount, other.caseLast7DayViewCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCaseLast7DayFavCount()).compareTo(other.isSetCaseLast7DayFavCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCaseLast7DayFavCount()) {
      lastComparison = TBaseHelper.compareTo(this.caseLast7DayFavCount, other.caseLast7DayFavCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetImgLast7DayFavCount()).compareTo(other.isSetImgLast7DayFavCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetImgLast7DayFavCount()) {
      lastComparison = TBaseHelper.compareTo(this.imgLast7DayFavCount, other.imgLast7DayFavCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrderLast7DayCount()).compareTo(other.isSetOrderLast7DayCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderLast7DayCount()) {
      lastComparison = TBaseHelper.compareTo(this.orderLast7DayCount, other.orderLast7DayCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Delegates to _Fields.findByThriftId, so ids outside 1 to 12 give null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Picks the scheme from the protocol's reported scheme class and fills this object in place.
   * Fields absent from the input keep their current values and flags, because neither reader
   * clears the object first.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Uses the same scheme lookup as read. The standard scheme emits every counter regardless of
   * flags; the tuple scheme emits only the set ones.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("DesignerContentDataReport(");
    boolean first = true;

    sb.append("caseTodayViewCount:");
    sb.append(this.caseTodayViewCount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("caseTodayFavCount:");
    sb.append(this.caseTodayFavCount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("imgTodayFavCount:");
    sb.append(this.imgTodayFavCount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("orderTodayCount:");
    sb.append(this.orderTodayCount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("caseYestodayViewCount:");
    sb.append(this.caseYestodayViewCount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("caseYestodayFavCount:");
    sb.append(this.caseYestodayFavCount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("imgYestodayFavCount:");
    sb.append(this.imgYestodayFavCount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("orderYestodayCount:");
    sb.append(this.orderYestodayCount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("caseLast7DayViewCount:");
    sb.append(this.caseLast7DayViewCount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("caseLast7DayFavCount:");
    sb.append(this.caseLast7DayFavCount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("imgLast7DayFavCount:");
    sb.append(this.imgLast7DayFavCount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("orderLast7DayCount:");
    sb.append(this.orderLast7DayCount);
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Performs no checks, since no field is marked required, so any combination of values and flags
   * passes. Only the standard scheme calls it, on both read and write.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization writes the Thrift compact encoding into the object stream. That protocol
   * uses the standard scheme, so all twelve counters are written; a TException is rethrown as
   * IOException to fit the serialization contract.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reads the compact encoding back. The standard scheme wrote all twelve fields, so every flag
   * comes back set, even for fields that were unset before serialization.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Java deserialization skips the default constructor, so the isset flags are reset here.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Hands out a new standard scheme object on each call, so every read or write gets its own
   * instance.
   */
  private static class DesignerContentDataReportStandardSchemeFactory implements SchemeFactory {
    public DesignerContentDataReportStandardScheme getScheme() {
      return new DesignerContentDataReportStandardScheme();
    }
  }

  private static class DesignerContentDataReportStandardScheme extends StandardScheme<DesignerContentDataReport> {

    /**
     * Reads field headers until STOP and dispatches on the field id. An i32 under a known id is
     * stored and its flag raised; a wrong type for a known id, or any unknown id, is skipped, so
     * input with extra or changed fields is tolerated. Fields may arrive in any order, and a
     * repeated id overwrites the earlier value.
     */
    public void read(TProtocol iprot, DesignerContentDataReport struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP carries no id or payload, so the loop ends before any dispatch.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // CASE_TODAY_VIEW_COUNT
            // If id 1 arrived with a type other than i32, its payload would be skipped, and
            // caseTodayViewCount would keep its prior value and flag.
            if (schemeField.type == TType.I32) {
              struct.caseTodayViewCount = iprot.readI32();
              // Raising the flag right after the store lets isSetCaseTodayViewCount, compareTo and
              // the tuple writer see the decoded value as present.
              struct.setCaseTodayViewCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // CASE_TODAY_FAV_COUNT
            if (schemeField.type == TType.I32) {
              struct.caseTodayFavCount = iprot.readI32();
              struct.setCaseTodayFavCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // IMG_TODAY_FAV_COUNT
            if (schemeField.type == TType.I32) {
              struct.imgTodayFavCount = iprot.readI32();
              struct.setImgTodayFavCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // ORDER_TODAY_COUNT
            if (schemeField.type == TType.I32) {
              struct.orderTodayCount = iprot.readI32();
              struct.setOrderTodayCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // CASE_YESTODAY_VIEW_COUNT
            if (schemeField.type == TType.I32) {
              struct.caseYestodayViewCount = iprot.readI32();
              struct.setCaseYestodayViewCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // CASE_YESTODAY_FAV_COUNT
            if (schemeField.type == TType.I32) {
              struct.caseYestodayFavCount = iprot.readI32();
              struct.setCaseYestodayFavCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // IMG_YESTODAY_FAV_COUNT
            if (schemeField.type == TType.I32) {
              struct.imgYestodayFavCount = iprot.readI32();
              struct.setImgYestodayFavCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // ORDER_YESTODAY_COUNT
            if (schemeField.type == TType.I32) {
              struct.orderYestodayCount = iprot.readI32();
              struct.setOrderYestodayCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // CASE_LAST7_DAY_VIEW_COUNT
            if (schemeField.type == TType.I32) {
              struct.caseLast7DayViewCount = iprot.readI32();
              struct.setCaseLast7DayViewCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // CASE_LAST7_DAY_FAV_COUNT
            if (schemeField.type == TType.I32) {
              struct.caseLast7DayFavCount = iprot.readI32();
              struct.setCaseLast7DayFavCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // IMG_LAST7_DAY_FAV_COUNT
            if (schemeField.type == TType.I32) {
              struct.imgLast7DayFavCount = iprot.readI32();
              struct.setImgLast7DayFavCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // ORDER_LAST7_DAY_COUNT
            if (schemeField.type == TType.I32) {
              struct.orderLast7DayCount = iprot.readI32();
              struct.setOrderLast7DayCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids such as 13 are consumed by TProtocolUtil.skip according to their declared
          // type, which keeps the stream aligned for the next header.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Called once per field, after a skip as well, so each readFieldBegin is matched by a
        // readFieldEnd.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs after the struct end, so it sees the fully decoded object; since validate checks
      // nothing, any decoded combination is accepted.
      struct.validate();
    }

    /**
     * Calls validate first, then writes all twelve counters with their headers in id order
     * regardless of flags, and ends with a STOP marker. An unset field therefore travels as its
     * stored number and arrives set.
     */
    public void write(TProtocol oprot, DesignerContentDataReport struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      oprot.writeFieldBegin(CASE_TODAY_VIEW_COUNT_FIELD_DESC);
      oprot.writeI32(struct.caseTodayViewCount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(CASE_TODAY_FAV_COUNT_FIELD_DESC);
      oprot.writeI32(struct.caseTodayFavCount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(IMG_TODAY_FAV_COUNT_FIELD_DESC);
      oprot.writeI32(struct.imgTodayFavCount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(ORDER_TODAY_COUNT_FIELD_DESC);
      oprot.writeI32(struct.orderTodayCount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(CASE_YESTODAY_VIEW_COUNT_FIELD_DESC);
      oprot.writeI32(struct.caseYestodayViewCount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(CASE_YESTODAY_FAV_COUNT_FIELD_DESC);
      oprot.writeI32(struct.caseYestodayFavCount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(IMG_YESTODAY_FAV_COUNT_FIELD_DESC);
      oprot.writeI32(struct.imgYestodayFavCount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(ORDER_YESTODAY_COUNT_FIELD_DESC);
      oprot.writeI32(struct.orderYestodayCount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(CASE_LAST7_DAY_VIEW_COUNT_FIELD_DESC);
      oprot.writeI32(struct.caseLast7DayViewCount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(CASE_LAST7_DAY_FAV_COUNT_FIELD_DESC);
      oprot.writeI32(struct.caseLast7DayFavCount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(IMG_LAST7_DAY_FAV_COUNT_FIELD_DESC);
      oprot.writeI32(struct.imgLast7DayFavCount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(ORDER_LAST7_DAY_COUNT_FIELD_DESC);
      oprot.writeI32(struct.orderLast7DayCount);
      oprot.writeFieldEnd();
      // The STOP marker ends the reader's field loop; without it, the reader would treat the
      // following bytes as another field header.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Returns a fresh tuple scheme object on each call, just as the standard factory does for its
   * scheme.
   */
  private static class DesignerContentDataReportTupleSchemeFactory implements SchemeFactory {
    public DesignerContentDataReportTupleScheme getScheme() {
      return new DesignerContentDataReportTupleScheme();
    }
  }

  private static class DesignerContentDataReportTupleScheme extends TupleScheme<DesignerContentDataReport> {

    @Override
    public void write(TProtocol prot, DesignerContentDataReport struct) throws TException {
      // The cast assumes the protocol is a TTupleProtocol, whose getScheme selects this scheme;
      // any other protocol class throws ClassCastException here.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      BitSet optionals = new BitSet();
      if (struct.isSetCaseTodayViewCount()) {
        optionals.set(0);
      }
      if (struct.isSetCaseTodayFavCount()) {
        optionals.set(1);
      }
      if (struct.isSetImgTodayFavCount()) {
        optionals.set(2);
      }
      if (struct.isSetOrderTodayCount()) {
        optionals.set(3);
      }
      if (struct.isSetCaseYestodayViewCount()) {
        optionals.set(4);
      }
      if (struct.isSetCaseYestodayFavCount()) {
        optionals.set(5);
      }
      if (struct.isSetImgYestodayFavCount()) {
        optionals.set(6);
      }
      if (struct.isSetOrderYestodayCount()) {
        optionals.set(7);
      }
      if (struct.isSetCaseLast7DayViewCount()) {
        optionals.set(8);
      }
      if (struct.isSetCaseLast7DayFavCount()) {
        optionals.set(9);
      }
      if (struct.isSetImgLast7DayFavCount()) {
        optionals.set(10);
      }
      if (struct.isSetOrderLast7DayCount()) {
        optionals.set(11);
      }
      // 12 is the mask width in bits and must equal the width the reader passes to readBitSet;
      // otherwise the values that follow would be misread.
      oprot.writeBitSet(optionals, 12);
      // Values follow the mask in bit order because the reader consumes them in that order, and
      // nothing in the stream says which field a value belongs to.
      if (struct.isSetCaseTodayViewCount()) {
        oprot.writeI32(struct.caseTodayViewCount);
      }
      if (struct.isSetCaseTodayFavCount()) {
        oprot.writeI32(struct.caseTodayFavCount);
      }
      if (struct.isSetImgTodayFavCount()) {
        oprot.writeI32(struct.imgTodayFavCount);
      }
      if (struct.isSetOrderTodayCount()) {
        oprot.writeI32(struct.orderTodayCount);
      }
      if (struct.isSetCaseYestodayViewCount()) {
        oprot.writeI32(struct.caseYestodayViewCount);
      }
      if (struct.isSetCaseYestodayFavCount()) {
        oprot.writeI32(struct.caseYestodayFavCount);
      }
      if (struct.isSetImgYestodayFavCount()) {
        oprot.writeI32(struct.imgYestodayFavCount);
      }
      if (struct.isSetOrderYestodayCount()) {
        oprot.writeI32(struct.orderYestodayCount);
      }
      if (struct.isSetCaseLast7DayViewCount()) {
        oprot.writeI32(struct.caseLast7DayViewCount);
      }
      if (struct.isSetCaseLast7DayFavCount()) {
        oprot.writeI32(struct.caseLast7DayFavCount);
      }
      if (struct.isSetImgLast7DayFavCount()) {
        oprot.writeI32(struct.imgLast7DayFavCount);
      }
      if (struct.isSetOrderLast7DayCount()) {
        oprot.writeI32(struct.orderLast7DayCount);
      }
    }

    @Override
    public void read(TProtocol prot, DesignerContentDataReport struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(12);
      // Bit 0 maps to field id 1, caseTodayViewCount, matching the writer's optionals.set(0); each
      // later test below shifts by one in the same way.
      if (incoming.get(0)) {
        struct.caseTodayViewCount = iprot.readI32();
        struct.setCaseTodayViewCountIsSet(true);
      }
      if (incoming.get(1)) {
        struct.caseTodayFavCount = iprot.readI32();
        struct.setCaseTodayFavCountIsSet(true);
      }
      if (incoming.get(2)) {
        struct.imgTodayFavCount = iprot.readI32();
        struct.setImgTodayFavCountIsSet(true);
      }
      if (incoming.get(3)) {
        struct.orderTodayCount = iprot.readI32();
        struct.setOrderTodayCountIsSet(true);
      }
      if (incoming.get(4)) {
        struct.caseYestodayViewCount = iprot.readI32();
        struct.setCaseYestodayViewCountIsSet(true);
      }
      if (incoming.get(5)) {
        struct.caseYestodayFavCount = iprot.readI32();
        struct.setCaseYestodayFavCountIsSet(true);
      }
      if (incoming.get(6)) {
        struct.imgYestodayFavCount = iprot.readI32();
        struct.setImgYestodayFavCountIsSet(true);
      }
      if (incoming.get(7)) {
        struct.orderYestodayCount = iprot.readI32();
        struct.setOrderYestodayCountIsSet(true);
      }
      if (incoming.get(8)) {
        struct.caseLast7DayViewCount = iprot.readI32();
        struct.setCaseLast7DayViewCountIsSet(true);
      }
      if (incoming.get(9)) {
        struct.caseLast7DayFavCount = iprot.readI32();
        struct.setCaseLast7DayFavCountIsSet(true);
      }
      if (incoming.get(10)) {
        struct.imgLast7DayFavCount = iprot.readI32();
        struct.setImgLast7DayFavCountIsSet(true);
      }
      if (incoming.get(11)) {
        struct.orderLast7DayCount = iprot.readI32();
        struct.setOrderLast7DayCountIsSet(true);
      }
    }
  }

}
