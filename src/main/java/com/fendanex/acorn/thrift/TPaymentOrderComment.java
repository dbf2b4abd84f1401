/*
 * Holds one record of ids, comment text, three integer ratings, a double overall rating, an order
 * number, a creation time, a reply flag, a sale-unit id and five optional fields, and moves it to
 * and from Thrift protocols. The nine primitive fields record whether they were assigned in one
 * shared 16-bit flag word, while String, list, struct and enum fields count as assigned when they
 * are non-null. isSet, compareTo and the tuple scheme read presence through these two rules. read
 * and write choose a StandardScheme or a TupleScheme from the protocol's scheme class. The
 * standard path tags each field with its id and type, while the tuple path writes a 16-bit
 * presence mask and then the present values in field-id order, so both ends must keep that order.
 * Java serialization goes through the compact protocol in writeObject and readObject.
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
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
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
 * Implementing TBase lets Thrift code read, write, deep-copy and inspect instances through _Fields
 * without knowing the concrete class. Comparable orders instances field by field in id order, and
 * an unset field sorts before a set one.
 */
public class TPaymentOrderComment implements Serializable, Cloneable, Comparable<TPaymentOrderComment>, TBase<TPaymentOrderComment, TPaymentOrderComment._Fields> {
  /**
   * writeStructBegin in the standard scheme emits this name. Protocols that carry only field ids
   * may ignore it.
   */
  private static final TStruct STRUCT_DESC = new TStruct("TPaymentOrderComment");

  /**
   * Each descriptor pairs a wire name, a wire type and a field id for writeFieldBegin. The ids 1
   * to 16 must match the case labels in the standard reader and in findByThriftId, and each type
   * must match the reader's type check, otherwise the reader skips that field.
   */
  private static final TField ID_FIELD_DESC = new TField("id", TType.I64, (short)1);
  private static final TField COMMENT_FIELD_DESC = new TField("comment", TType.STRING, (short)2);
  private static final TField USER_ID_FIELD_DESC = new TField("userId", TType.I64, (short)3);
  private static final TField TIME_RATING_FIELD_DESC = new TField("timeRating", TType.I32, (short)4);
  private static final TField QUALITY_RATING_FIELD_DESC = new TField("qualityRating", TType.I32, (short)5);
  private static final TField ATTITUDE_RATING_FIELD_DESC = new TField("attitudeRating", TType.I32, (short)6);
  private static final TField OVER_ALL_RATING_FIELD_DESC = new TField("overAllRating", TType.DOUBLE, (short)7);
  private static final TField REPLY_CONTENT_FIELD_DESC = new TField("replyContent", TType.STRING, (short)8);
  private static final TField ORDER_NUM_FIELD_DESC = new TField("orderNum", TType.STRING, (short)9);
  private static final TField CREATE_TIME_FIELD_DESC = new TField("createTime", TType.I64, (short)10);
  private static final TField COULD_REPLY_FIELD_DESC = new TField("couldReply", TType.BOOL, (short)11);
  private static final TField SALE_UNIT_ID_FIELD_DESC = new TField("saleUnitId", TType.I64, (short)12);
  /**
   * The descriptor says only that the field is a list. The element type STRING goes into the
   * separate TList header that the standard writer emits.
   */
  private static final TField IMAGES_FIELD_DESC = new TField("images", TType.LIST, (short)13);
  /**
   * The nested value is written as a whole struct through its own write method, between this field
   * header and its field end.
   */
  private static final TField T_SERVISE_CASE_ABSTRACT_FIELD_DESC = new TField("tServiseCaseAbstract", TType.STRUCT, (short)14);
  private static final TField SALE_UNIT_NAME_FIELD_DESC = new TField("saleUnitName", TType.STRING, (short)15);
  private static final TField SALE_UNIT_TYPE_FIELD_DESC = new TField("saleUnitType", TType.I32, (short)16);

  /**
   * read and write look up the scheme factory here by the class that TProtocol.getScheme()
   * returns. HashMap.get gives null for any other class, so the chained getScheme() call would
   * then throw a NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Both entries are put once at class load, before any instance can call read or write.
    schemes.put(StandardScheme.class, new TPaymentOrderCommentStandardSchemeFactory());
    schemes.put(TupleScheme.class, new TPaymentOrderCommentTupleSchemeFactory());
  }

  /**
   * Assigning a primitive field directly leaves its bit in __isset_bitfield unchanged, so isSetId,
   * compareTo and the tuple writer still treat it as unset. setId sets the value and the bit
   * together.
   */
  public long id;
  /**
   * For this field and every other object field, presence is simply non-null. Assigning null is
   * therefore the same as unsetting it.
   */
  public String comment;
  public long userId;
  public int timeRating;
  public int qualityRating;
  public int attitudeRating;
  public double overAllRating;
  /**
   * This field and the four after it are marked OPTIONAL in metaDataMap. The standard writer
   * leaves them out when they are null, and toString prints them only when they are set.
   */
  public String replyContent; // optional
  public String orderNum;
  public long createTime;
  public boolean couldReply;
  public long saleUnitId;
  /**
   * The list reference is stored and returned as is by setImages and getImages, so the caller and
   * this object share one list. Only the copy constructor builds a new one.
   */
  public List<String> images; // optional
  public TServiseCaseAbstract tServiseCaseAbstract; // optional
  public String saleUnitName; // optional
  /**
   * 
   * @see SaleUnitType
   */
  public SaleUnitType saleUnitType; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Each constant pairs the Thrift field id with the field name used by metaDataMap and
     * findByName. These ids, the field descriptors and the scheme case labels must change
     * together.
     */
    ID((short)1, "id"),
    COMMENT((short)2, "comment"),
    USER_ID((short)3, "userId"),
    TIME_RATING((short)4, "timeRating"),
    QUALITY_RATING((short)5, "qualityRating"),
    ATTITUDE_RATING((short)6, "attitudeRating"),
    OVER_ALL_RATING((short)7, "overAllRating"),
    REPLY_CONTENT((short)8, "replyContent"),
    ORDER_NUM((short)9, "orderNum"),
    CREATE_TIME((short)10, "createTime"),
    COULD_REPLY((short)11, "couldReply"),
    SALE_UNIT_ID((short)12, "saleUnitId"),
    IMAGES((short)13, "images"),
    T_SERVISE_CASE_ABSTRACT((short)14, "tServiseCaseAbstract"),
    SALE_UNIT_NAME((short)15, "saleUnitName"),
    /**
     * 
     * @see SaleUnitType
     */
    SALE_UNIT_TYPE((short)16, "saleUnitType");

    /**
     * The static block below fills this map once from every constant. findByName is an exact,
     * case-sensitive lookup that returns null for any name not listed.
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
      // Ids outside 1 to 16 fall to the default branch and give null. fieldForId passes that null
      // on to callers, who must handle it.
      switch(fieldId) {
        case 1: // ID
          return ID;
        case 2: // COMMENT
          return COMMENT;
        case 3: // USER_ID
          return USER_ID;
        case 4: // TIME_RATING
          return TIME_RATING;
        case 5: // QUALITY_RATING
          return QUALITY_RATING;
        case 6: // ATTITUDE_RATING
          return ATTITUDE_RATING;
        case 7: // OVER_ALL_RATING
          return OVER_ALL_RATING;
        case 8: // REPLY_CONTENT
          return REPLY_CONTENT;
        case 9: // ORDER_NUM
          return ORDER_NUM;
        case 10: // CREATE_TIME
          return CREATE_TIME;
        case 11: // COULD_REPLY
          return COULD_REPLY;
        case 12: // SALE_UNIT_ID
          return SALE_UNIT_ID;
        case 13: // IMAGES
          return IMAGES;
        case 14: // T_SERVISE_CASE_ABSTRACT
          return T_SERVISE_CASE_ABSTRACT;
        case 15: // SALE_UNIT_NAME
          return SALE_UNIT_NAME;
        case 16: // SALE_UNIT_TYPE
          return SALE_UNIT_TYPE;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Wraps the null-returning lookup for callers that treat an unknown id as a programming
      // error.
      _Fields fields = findByThriftId(fieldId);
      // For example, fieldId 17 produces the message "Field 17 doesn't exist!".
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    /**
     * Both values are fixed at construction and never change.
     */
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
  private static final int __ID_ISSET_ID = 0;
  /**
   * Bits 0 to 8 of __isset_bitfield belong to the nine primitive fields, from id at bit 0 to
   * saleUnitId at bit 8. Reordering these constants would change which flag each setter touches,
   * but not the wire format.
   */
  private static final int __USERID_ISSET_ID = 1;
  private static final int __TIMERATING_ISSET_ID = 2;
  private static final int __QUALITYRATING_ISSET_ID = 3;
  private static final int __ATTITUDERATING_ISSET_ID = 4;
  private static final int __OVERALLRATING_ISSET_ID = 5;
  private static final int __CREATETIME_ISSET_ID = 6;
  private static final int __COULDREPLY_ISSET_ID = 7;
  private static final int __SALEUNITID_ISSET_ID = 8;
  /**
   * A short holds 16 bits, and nine are used. For example, with only id and saleUnitId set, bits 0
   * and 8 are on and the value is 1 + 256 = 257. The copy constructor copies this word whole.
   */
  private short __isset_bitfield = 0;
  private static final _Fields optionals[] = {_Fields.REPLY_CONTENT,_Fields.IMAGES,_Fields.T_SERVISE_CASE_ABSTRACT,_Fields.SALE_UNIT_NAME,_Fields.SALE_UNIT_TYPE};
  /**
   * Maps each field to its requirement level and value type. Generic Thrift tooling reads it to
   * inspect the struct.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // An EnumMap keeps its entries in _Fields declaration order, which is also field-id order.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // DEFAULT marks a field as neither REQUIRED nor OPTIONAL. This is why validate checks no
    // presence for these fields.
    tmpMap.put(_Fields.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64, "Long")));
    tmpMap.put(_Fields.COMMENT, new FieldMetaData("comment", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.USER_ID, new FieldMetaData("userId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64, "Long")));
    tmpMap.put(_Fields.TIME_RATING, new FieldMetaData("timeRating", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32, "Integer")));
    tmpMap.put(_Fields.QUALITY_RATING, new FieldMetaData("qualityRating", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32, "Integer")));
    tmpMap.put(_Fields.ATTITUDE_RATING, new FieldMetaData("attitudeRating", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32, "Integer")));
    tmpMap.put(_Fields.OVER_ALL_RATING, new FieldMetaData("overAllRating", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.DOUBLE)));
    tmpMap.put(_Fields.REPLY_CONTENT, new FieldMetaData("replyContent", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ORDER_NUM, new FieldMetaData("orderNum", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CREATE_TIME, new FieldMetaData("createTime", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64, "Long")));
    tmpMap.put(_Fields.COULD_REPLY, new FieldMetaData("couldReply", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.SALE_UNIT_ID, new FieldMetaData("saleUnitId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64, "Long")));
    // The list metadata nests a value descriptor giving STRING as the element type.
    tmpMap.put(_Fields.IMAGES, new FieldMetaData("images", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.STRING))));
    // StructMetaData records the nested class, so tooling can follow into TServiseCaseAbstract's
    // own metadata.
    tmpMap.put(_Fields.T_SERVISE_CASE_ABSTRACT, new FieldMetaData("tServiseCaseAbstract", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, TServiseCaseAbstract.class)));
    tmpMap.put(_Fields.SALE_UNIT_NAME, new FieldMetaData("saleUnitName", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    // EnumMetaData records the enum class. The value is still carried as an I32 on the wire.
    tmpMap.put(_Fields.SALE_UNIT_TYPE, new FieldMetaData("saleUnitType", TFieldRequirementType.OPTIONAL, 
        new EnumMetaData(TType.ENUM, SaleUnitType.class)));
    // Wrapping the map as unmodifiable stops callers from changing the shared metadata through the
    // public field.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map in Thrift's class-keyed registry, so
    // FieldMetaData.getStructMetaDataMap(TPaymentOrderComment.class) can return it.
    FieldMetaData.addStructMetaDataMap(TPaymentOrderComment.class, metaDataMap);
  }

  /**
   * Leaves every primitive at zero with its flag off, and every object field null.
   */
  public TPaymentOrderComment() {
  }

  /**
   * Takes the eleven non-optional fields and marks all nine primitive flags as set. comment and
   * orderNum are stored as given, so passing null leaves them unset. The five optional fields stay
   * null.
   */
  public TPaymentOrderComment(
    long id,
    String comment,
    long userId,
    int timeRating,
    int qualityRating,
    int attitudeRating,
    double overAllRating,
    String orderNum,
    long createTime,
    boolean couldReply,
    long saleUnitId)
  {
    this();
    this.id = id;
    setIdIsSet(true);
    this.comment = comment;
    this.userId = userId;
    setUserIdIsSet(true);
    this.timeRating = timeRating;
    setTimeRatingIsSet(true);
    this.qualityRating = qualityRating;
    setQualityRatingIsSet(true);
    this.attitudeRating = attitudeRating;
    setAttitudeRatingIsSet(true);
    this.overAllRating = overAllRating;
    setOverAllRatingIsSet(true);
    this.orderNum = orderNum;
    this.createTime = createTime;
    setCreateTimeIsSet(true);
    this.couldReply = couldReply;
    setCouldReplyIsSet(true);
    this.saleUnitId = saleUnitId;
    setSaleUnitIdIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public TPaymentOrderComment(TPaymentOrderComment other) {
    // Copying the whole flag word first makes primitive presence match other exactly, including
    // primitives that hold a value but are flagged unset.
    __isset_bitfield = other.__isset_bitfield;
    this.id = other.id;
    // Strings are immutable, so sharing the reference is enough. A field that is null in other
    // stays null here.
    if (other.isSetComment()) {
      this.comment = other.comment;
    }
    this.userId = other.userId;
    this.timeRating = other.timeRating;
    this.qualityRating = other.qualityRating;
    this.attitudeRating = other.attitudeRating;
    this.overAllRating = other.overAllRating;
    if (other.isSetReplyContent()) {
      this.replyContent = other.replyContent;
    }
    if (other.isSetOrderNum()) {
      this.orderNum = other.orderNum;
    }
    this.createTime = other.createTime;
    this.couldReply = other.couldReply;
    this.saleUnitId = other.saleUnitId;
    if (other.isSetImages()) {
      // A fresh ArrayList means that adding or removing entries on either object's list does not
      // affect the other. The String elements themselves are shared.
      List<String> __this__images = new ArrayList<String>();
      for (String other_element : other.images) {
        __this__images.add(other_element);
      }
      this.images = __this__images;
    }
    if (other.isSetTServiseCaseAbstract()) {
      // The nested struct goes through its own copy constructor, so editing the copy's nested
      // value leaves the original alone.
      this.tServiseCaseAbstract = new TServiseCaseAbstract(other.tServiseCaseAbstract);
    }
    if (other.isSetSaleUnitName()) {
      this.saleUnitName = other.saleUnitName;
    }
    if (other.isSetSaleUnitType()) {
      // Enum constants are singletons, so sharing the reference is a full copy.
      this.saleUnitType = other.saleUnitType;
    }
  }

  /**
   * Returns an independent instance through the copy constructor. It satisfies TBase.deepCopy for
   * generic callers.
   */
  public TPaymentOrderComment deepCopy() {
    return new TPaymentOrderComment(this);
  }

  @Override
  public void clear() {
    // Each primitive gets its flag cleared and its value zeroed, and each object field becomes
    // null. A cleared instance therefore equals, and compares at 0 with, a newly constructed one.
    setIdIsSet(false);
    this.id = 0;
    this.comment = null;
    setUserIdIsSet(false);
    this.userId = 0;
    setTimeRatingIsSet(false);
    this.timeRating = 0;
    setQualityRatingIsSet(false);
    this.qualityRating = 0;
    setAttitudeRatingIsSet(false);
    this.attitudeRating = 0;
    setOverAllRatingIsSet(false);
    this.overAllRating = 0.0;
    this.replyContent = null;
    this.orderNum = null;
    setCreateTimeIsSet(false);
    this.createTime = 0;
    setCouldReplyIsSet(false);
    this.couldReply = false;
    setSaleUnitIdIsSet(false);
    this.saleUnitId = 0;
    this.images = null;
    this.tServiseCaseAbstract = null;
    this.saleUnitName = null;
    this.saleUnitType = null;
  }

  public long getId() {
    return this.id;
  }

  /**
   * Returns this so calls can be chained, as in new TPaymentOrderComment().setId(5).setUserId(7).
   */
  public TPaymentOrderComment setId(long id) {
    this.id = id;
    setIdIsSet(true);
    return this;
  }

  /**
   * Clears only the flag. getId still returns the old value, equals and hashCode still use it, and
   * the standard writer still emits it. The tuple writer and compareTo treat the field as absent.
   */
  public void unsetId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ID_ISSET_ID);
  }

  /** Returns true if field id is set (has been assigned a value) and false otherwise */
  public boolean isSetId() {
    return EncodingUtils.testBit(__isset_bitfield, __ID_ISSET_ID);
  }

  /**
   * The schemes call this with true right after assigning the field directly. Passing false has
   * the same effect as unsetId.
   */
  public void setIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ID_ISSET_ID, value);
  }

  public String getComment() {
    return this.comment;
  }

  /**
   * Passing null is the same as calling unsetComment.
   */
  public TPaymentOrderComment setComment(String comment) {
    this.comment = comment;
    return this;
  }

  public void unsetComment() {
    this.comment = null;
  }

  /** Returns true if field comment is set (has been assigned a value) and false otherwise */
  public boolean isSetComment() {
    return this.comment != null;
  }

  /**
   * true does nothing, because an object field cannot be marked present without a value. Only
   * false has an effect, and it nulls the field.
   */
  public void setCommentIsSet(boolean value) {
    if (!value) {
      this.comment = null;
    }
  }

  public long getUserId() {
    return this.userId;
  }

  /**
   * Like setId, this both stores the value and sets bit 1, so the tuple writer will include it.
   */
  public TPaymentOrderComment setUserId(long userId) {
    this.userId = userId;
    setUserIdIsSet(true);
    return this;
  }

  public void unsetUserId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __USERID_ISSET_ID);
  }

  /** Returns true if field userId is set (has been assigned a value) and false otherwise */
  public boolean isSetUserId() {
    return EncodingUtils.testBit(__isset_bitfield, __USERID_ISSET_ID);
  }

  public void setUserIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __USERID_ISSET_ID, value);
  }

  public int getTimeRating() {
    return this.timeRating;
  }

  public TPaymentOrderComment setTimeRating(int timeRating) {
    this.timeRating = timeRating;
    setTimeRatingIsSet(true);
    return this;
  }

  public void unsetTimeRating() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TIMERATING_ISSET_ID);
  }

  /** Returns true if field timeRating is set (has been assigned a value) and false otherwise */
  public boolean isSetTimeRating() {
    return EncodingUtils.testBit(__isset_bitfield, __TIMERATING_ISSET_ID);
  }

  public void setTimeRatingIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TIMERATING_ISSET_ID, value);
  }

  public int getQualityRating() {
    return this.qualityRating;
  }

  public TPaymentOrderComment setQualityRating(int qualityRating) {
    this.qualityRating = qualityRating;
    setQualityRatingIsSet(true);
    return this;
  }

  public void unsetQualityRating() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __QUALITYRATING_ISSET_ID);
  }

  /** Returns true if field qualityRating is set (has been assigned a value) and false otherwise */
  public boolean isSetQualityRating() {
    return EncodingUtils.testBit(__isset_bitfield, __QUALITYRATING_ISSET_ID);
  }

  public void setQualityRatingIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __QUALITYRATING_ISSET_ID, value);
  }

  public int getAttitudeRating() {
    return this.attitudeRating;
  }

  public TPaymentOrderComment setAttitudeRating(int attitudeRating) {
    this.attitudeRating = attitudeRating;
    setAttitudeRatingIsSet(true);
    return this;
  }

  public void unsetAttitudeRating() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ATTITUDERATING_ISSET_ID);
  }

  /** Returns true if field attitudeRating is set (has been assigned a value) and false otherwise */
  public boolean isSetAttitudeRating() {
    return EncodingUtils.testBit(__isset_bitfield, __ATTITUDERATING_ISSET_ID);
  }

  public void setAttitudeRatingIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ATTITUDERATING_ISSET_ID, value);
  }

  public double getOverAllRating() {
    return this.overAllRating;
  }

  /**
   * Stores any double, including NaN. equals compares this value with !=, so a NaN rating never
   * matches, not even a NaN in another instance.
   */
  public TPaymentOrderComment setOverAllRating(double overAllRating) {
    this.overAllRating = overAllRating;
    setOverAllRatingIsSet(true);
    return this;
  }

  public void unsetOverAllRating() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __OVERALLRATING_ISSET_ID);
  }

  /** Returns true if field overAllRating is set (has been assigned a value) and false otherwise */
  public boolean isSetOverAllRating() {
    return EncodingUtils.testBit(__isset_bitfield, __OVERALLRATING_ISSET_ID);
  }

  public void setOverAllRatingIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __OVERALLRATING_ISSET_ID, value);
  }

  public String getReplyContent() {
    return this.replyContent;
  }

  /**
   * Setting a non-null string makes the optional field present, so both schemes will write it.
   */
  public TPaymentOrderComment setReplyContent(String replyContent) {
    this.replyContent = replyContent;
    return this;
  }

  public void unsetReplyContent() {
    this.replyContent = null;
  }

  /** Returns true if field replyContent is set (has been assigned a value) and false otherwise */
  public boolean isSetReplyContent() {
    return this.replyContent != null;
  }

  public void setReplyContentIsSet(boolean value) {
    if (!value) {
      this.replyContent = null;
    }
  }

  public String getOrderNum() {
    return this.orderNum;
  }

  public TPaymentOrderComment setOrderNum(String orderNum) {
    this.orderNum = orderNum;
    return this;
  }

  public void unsetOrderNum() {
    this.orderNum = null;
  }

  /** Returns true if field orderNum is set (has been assigned a value) and false otherwise */
  public boolean isSetOrderNum() {
    return this.orderNum != null;
  }

  public void setOrderNumIsSet(boolean value) {
    if (!value) {
      this.orderNum = null;
    }
  }

  public long getCreateTime() {
    return this.createTime;
  }

  /**
   * Marks bit 6. The standard writer emits createTime whether or not this bit is set.
   */
  public TPaymentOrderComment setCreateTime(long createTime) {
    this.createTime = createTime;
    setCreateTimeIsSet(true);
    return this;
  }

  public void unsetCreateTime() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CREATETIME_ISSET_ID);
  }

  /** Returns true if field createTime is set (has been assigned a value) and false otherwise */
  public boolean isSetCreateTime() {
    return EncodingUtils.testBit(__isset_bitfield, __CREATETIME_ISSET_ID);
  }

  public void setCreateTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CREATETIME_ISSET_ID, value);
  }

  public boolean isCouldReply() {
    return this.couldReply;
  }

  /**
   * isCouldReply only returns the stored boolean. Whether the value was ever assigned is tracked
   * separately through bit 7.
   */
  public TPaymentOrderComment setCouldReply(boolean couldReply) {
    this.couldReply = couldReply;
    setCouldReplyIsSet(true);
    return this;
  }

  public void unsetCouldReply() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __COULDREPLY_ISSET_ID);
  }

  /** Returns true if field couldReply is set (has been assigned a value) and false otherwise */
  public boolean isSetCouldReply() {
    return EncodingUtils.testBit(__isset_bitfield, __COULDREPLY_ISSET_ID);
  }

  public void setCouldReplyIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COULDREPLY_ISSET_ID, value);
  }

  public long getSaleUnitId() {
    return this.saleUnitId;
  }

  public TPaymentOrderComment setSaleUnitId(long saleUnitId) {
    this.saleUnitId = saleUnitId;
    setSaleUnitIdIsSet(true);
    return this;
  }

  public void unsetSaleUnitId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SALEUNITID_ISSET_ID);
  }

  /** Returns true if field saleUnitId is set (has been assigned a value) and false otherwise */
  public boolean isSetSaleUnitId() {
    return EncodingUtils.testBit(__isset_bitfield, __SALEUNITID_ISSET_ID);
  }

  public void setSaleUnitIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SALEUNITID_ISSET_ID, value);
  }

  /**
   * Returns 0 both when images is null and when it is an empty list, so this cannot tell an unset
   * field from an empty one. isSetImages can.
   */
  public int getImagesSize() {
    return (this.images == null) ? 0 : this.images.size();
  }

  /**
   * Returns null instead of an empty iterator when images is unset, so callers must check before
   * iterating.
   */
  public Iterator<String> getImagesIterator() {
    return (this.images == null) ? null : this.images.iterator();
  }

  /**
   * Creates the list on first use, which also makes the field present. For example, one call on a
   * fresh instance leaves a list of size 1.
   */
  public void addToImages(String elem) {
    if (this.images == null) {
      this.images = new ArrayList<String>();
    }
    this.images.add(elem);
  }

  public List<String> getImages() {
    return this.images;
  }

  /**
   * Keeps the caller's list by reference. Later changes the caller makes to that list show up here
   * and in the next write.
   */
  public TPaymentOrderComment setImages(List<String> images) {
    this.images = images;
    return this;
  }

  public void unsetImages() {
    this.images = null;
  }

  /** Returns true if field images is set (has been assigned a value) and false otherwise */
  public boolean isSetImages() {
    return this.images != null;
  }

  public void setImagesIsSet(boolean value) {
    if (!value) {
      this.images = null;
    }
  }

  public TServiseCaseAbstract getTServiseCaseAbstract() {
    return this.tServiseCaseAbstract;
  }

  /**
   * The nested struct is shared, not copied. Changes made through either reference are seen by
   * both.
   */
  public TPaymentOrderComment setTServiseCaseAbstract(TServiseCaseAbstract tServiseCaseAbstract) {
    this.tServiseCaseAbstract = tServiseCaseAbstract;
    return this;
  }

  public void unsetTServiseCaseAbstract() {
    this.tServiseCaseAbstract = null;
  }

  /** Returns true if field tServiseCaseAbstract is set (has been assigned a value) and false otherwise */
  public boolean isSetTServiseCaseAbstract() {
    return this.tServiseCaseAbstract != null;
  }

  public void setTServiseCaseAbstractIsSet(boolean value) {
    if (!value) {
      this.tServiseCaseAbstract = null;
    }
  }

  public String getSaleUnitName() {
    return this.saleUnitName;
  }

  public TPaymentOrderComment setSaleUnitName(String saleUnitName) {
    this.saleUnitName = saleUnitName;
    return this;
  }

  public void unsetSaleUnitName() {
    this.saleUnitName = null;
  }

  /** Returns true if field saleUnitName is set (has been assigned a value) and false otherwise */
  public boolean isSetSaleUnitName() {
    return this.saleUnitName != null;
  }

  public void setSaleUnitNameIsSet(boolean value) {
    if (!value) {
      this.saleUnitName = null;
    }
  }

  /**
   * 
   * @see SaleUnitType
   */
  public SaleUnitType getSaleUnitType() {
    return this.saleUnitType;
  }

  /**
   * 
   * @see SaleUnitType
   */
  public TPaymentOrderComment setSaleUnitType(SaleUnitType saleUnitType) {
    // A null argument unsets the field, because presence for this enum is non-null.
    this.saleUnitType = saleUnitType;
    return this;
  }

  public void unsetSaleUnitType() {
    this.saleUnitType = null;
  }

  /** Returns true if field saleUnitType is set (has been assigned a value) and false otherwise */
  public boolean isSetSaleUnitType() {
    return this.saleUnitType != null;
  }

  public void setSaleUnitTypeIsSet(boolean value) {
    if (!value) {
      this.saleUnitType = null;
    }
  }

  /**
   * A null value unsets the field, and any other value is cast to that field's Java type. A value
   * of the wrong type throws ClassCastException, and a null field throws NullPointerException from
   * the switch.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case ID:
      if (value == null) {
        unsetId();
      } else {
        // The Long is unboxed into the primitive setter, which also raises the field's isset bit.
        setId((Long)value);
      }
      break;

    case COMMENT:
      if (value == null) {
        unsetComment();
      } else {
        setComment((String)value);
      }
      break;

    case USER_ID:
      if (value == null) {
        unsetUserId();
      } else {
        setUserId((Long)value);
      }
      break;

    case TIME_RATING:
      if (value == null) {
        unsetTimeRating();
      } else {
        setTimeRating((Integer)value);
      }
      break;

    case QUALITY_RATING:
      if (value == null) {
        unsetQualityRating();
      } else {
        setQualityRating((Integer)value);
      }
      break;

    case ATTITUDE_RATING:
      if (value == null) {
        unsetAttitudeRating();
      } else {
        setAttitudeRating((Integer)value);
      }
      break;

    case OVER_ALL_RATING:
      if (value == null) {
        unsetOverAllRating();
      } else {
        setOverAllRating((Double)value);
      }
      break;

    case REPLY_CONTENT:
      if (value == null) {
        unsetReplyContent();
      } else {
        setReplyContent((String)value);
      }
      break;

    case ORDER_NUM:
      if (value == null) {
        unsetOrderNum();
      } else {
        setOrderNum((String)value);
      }
      break;

    case CREATE_TIME:
      if (value == null) {
        unsetCreateTime();
      } else {
        setCreateTime((Long)value);
      }
      break;

    case COULD_REPLY:
      if (value == null) {
        unsetCouldReply();
      } else {
        setCouldReply((Boolean)value);
      }
      break;

    case SALE_UNIT_ID:
      if (value == null) {
        unsetSaleUnitId();
      } else {
        setSaleUnitId((Long)value);
      }
      break;

    case IMAGES:
      if (value == null) {
        unsetImages();
      } else {
        // This cast is unchecked, so the list's element types are not checked here. A list holding
        // non-String elements fails only when it is iterated, for example on write.
        setImages((List<String>)value);
      }
      break;

    case T_SERVISE_CASE_ABSTRACT:
      if (value == null) {
        unsetTServiseCaseAbstract();
      } else {
        setTServiseCaseAbstract((TServiseCaseAbstract)value);
      }
      break;

    case SALE_UNIT_NAME:
      if (value == null) {
        unsetSaleUnitName();
      } else {
        setSaleUnitName((String)value);
      }
      break;

    case SALE_UNIT_TYPE:
      if (value == null) {
        unsetSaleUnitType();
      } else {
        setSaleUnitType((SaleUnitType)value);
      }
      break;

    }
  }

  /**
   * Primitive fields are boxed and returned whatever their flag says, so an unset id comes back as
   * its current value, which is 0 by default. Object fields come back as stored, which may be
   * null.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ID:
      return Long.valueOf(getId());

    case COMMENT:
      return getComment();

    case USER_ID:
      return Long.valueOf(getUserId());

    case TIME_RATING:
      return Integer.valueOf(getTimeRating());

    case QUALITY_RATING:
      return Integer.valueOf(getQualityRating());

    case ATTITUDE_RATING:
      return Integer.valueOf(getAttitudeRating());

    case OVER_ALL_RATING:
      return Double.valueOf(getOverAllRating());

    case REPLY_CONTENT:
      return getReplyContent();

    case ORDER_NUM:
      return getOrderNum();

    case CREATE_TIME:
      return Long.valueOf(getCreateTime());

    case COULD_REPLY:
      return Boolean.valueOf(isCouldReply());

    case SALE_UNIT_ID:
      return Long.valueOf(getSaleUnitId());

    case IMAGES:
      return getImages();

    case T_SERVISE_CASE_ABSTRACT:
      return getTServiseCaseAbstract();

    case SALE_UNIT_NAME:
      return getSaleUnitName();

    case SALE_UNIT_TYPE:
      return getSaleUnitType();

    }
    // Reached only if a _Fields constant had no case above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected here with IllegalArgumentException, while getFieldValue and
    // setFieldValue would instead fail with NullPointerException from their switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ID:
      return isSetId();
    case COMMENT:
      return isSetComment();
    case USER_ID:
      return isSetUserId();
    case TIME_RATING:
      return isSetTimeRating();
    case QUALITY_RATING:
      return isSetQualityRating();
    case ATTITUDE_RATING:
      return isSetAttitudeRating();
    case OVER_ALL_RATING:
      return isSetOverAllRating();
    case REPLY_CONTENT:
      return isSetReplyContent();
    case ORDER_NUM:
      return isSetOrderNum();
    case CREATE_TIME:
      return isSetCreateTime();
    case COULD_REPLY:
      return isSetCouldReply();
    case SALE_UNIT_ID:
      return isSetSaleUnitId();
    case IMAGES:
      return isSetImages();
    case T_SERVISE_CASE_ABSTRACT:
      return isSetTServiseCaseAbstract();
    case SALE_UNIT_NAME:
      return isSetSaleUnitName();
    case SALE_UNIT_TYPE:
      return isSetSaleUnitType();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // Any other class, even one with the same field values, gives false.
    if (that instanceof TPaymentOrderComment)
      return this.equals((TPaymentOrderComment)that);
    return false;
  }

  /**
   * Checks field by field in id order and stops at the first difference. Primitives count as
   * always present, so they are compared by value alone and their isset flags are ignored. An
   * object field matches only if both sides are null, or both are non-null and equal.
   */
  public boolean equals(TPaymentOrderComment that) {
    if (that == null)
      return false;

    // Hard-wired to true, so the presence branch always falls through to the value comparison.
    boolean this_present_id = true;
    boolean that_present_id = true;
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      if (this.id != that.id)
        return false;
    }

    // The true && prefix has no effect. Presence comes entirely from the non-null check.
    boolean this_present_comment = true && this.isSetComment();
    boolean that_present_comment = true && that.isSetComment();
    if (this_present_comment || that_present_comment) {
      if (!(this_present_comment && that_present_comment))
        return false;
      if (!this.comment.equals(that.comment))
        return false;
    }

    boolean this_present_userId = true;
    boolean that_present_userId = true;
    if (this_present_userId || that_present_userId) {
      if (!(this_present_userId && that_present_userId))
        return false;
      if (this.userId != that.userId)
        return false;
    }

    boolean this_present_timeRating = true;
    boolean that_present_timeRating = true;
    if (this_present_timeRating || that_present_timeRating) {
      if (!(this_present_timeRating && that_present_timeRating))
        return false;
      if (this.timeRating != that.timeRating)
        return false;
    }

    boolean this_present_qualityRating = true;
    boolean that_present_qualityRating = true;
    if (this_present_qualityRating || that_present_qualityRating) {
      if (!(this_present_qualityRating && that_present_qualityRating))
        return false;
      if (this.qualityRating != that.qualityRating)
        return false;
    }

    boolean this_present_attitudeRating = true;
    boolean that_present_attitudeRating = true;
    if (this_present_attitudeRating || that_present_attitudeRating) {
      if (!(this_present_attitudeRating && that_present_attitudeRating))
        return false;
      if (this.attitudeRating != that.attitudeRating)
        return false;
    }

    boolean this_present_overAllRating = true;
    boolean that_present_overAllRating = true;
    if (this_present_overAllRating || that_present_overAllRating) {
      if (!(this_present_overAllRating && that_present_overAllRating))
        return false;
      // Compared with !=, so 0.0 matches -0.0 and NaN matches nothing.
      if (this.overAllRating != that.overAllRating)
        return false;
    }

    boolean this_present_replyContent = true && this.isSetReplyContent();
    boolean that_present_replyContent = true && that.isSetReplyContent();
    if (this_present_replyContent || that_present_replyContent) {
      if (!(this_present_replyContent && that_present_replyContent))
        return false;
      if (!this.replyContent.equals(that.replyContent))
        return false;
    }

    boolean this_present_orderNum = true && this.isSetOrderNum();
    boolean that_present_orderNum = true && that.isSetOrderNum();
    if (this_present_orderNum || that_present_orderNum) {
      if (!(this_present_orderNum && that_present_orderNum))
        return false;
      if (!this.orderNum.equals(that.orderNum))
        return false;
    }

    boolean this_present_createTime = true;
    boolean that_present_createTime = true;
    if (this_present_createTime || that_present_createTime) {
      if (!(this_present_createTime && that_present_createTime))
        return false;
      if (this.createTime != that.createTime)
        return false;
    }

    boolean this_present_couldReply = true;
    boolean that_present_couldReply = true;
    if (this_present_couldReply || that_present_couldReply) {
      if (!(this_present_couldReply && that_present_couldReply))
        return false;
      if (this.couldReply != that.couldReply)
        return false;
    }

    boolean this_present_saleUnitId = true;
    boolean that_present_saleUnitId = true;
    if (this_present_saleUnitId || that_present_saleUnitId) {
      if (!(this_present_saleUnitId && that_present_saleUnitId))
        return false;
      if (this.saleUnitId != that.saleUnitId)
        return false;
    }

    boolean this_present_images = true && this.isSetImages();
    boolean that_present_images = true && that.isSetImages();
    if (this_present_images || that_present_images) {
      if (!(this_present_images && that_present_images))
        return false;
      // List.equals is order-sensitive, so ["a","b"] and ["b","a"] are not equal.
      if (!this.images.equals(that.images))
        return false;
    }

    boolean this_present_tServiseCaseAbstract = true && this.isSetTServiseCaseAbstract();
    boolean that_present_tServiseCaseAbstract = true && that.isSetTServiseCaseAbstract();
    if (this_present_tServiseCaseAbstract || that_present_tServiseCaseAbstract) {
      if (!(this_present_tServiseCaseAbstract && that_present_tServiseCaseAbstract))
        return false;
      // Delegates to TServiseCaseAbstract's own equals for the nested fields.
      if (!this.tServiseCaseAbstract.equals(that.tServiseCaseAbstract))
        return false;
    }

    boolean this_present_saleUnitName = true && this.isSetSaleUnitName();
    boolean that_present_saleUnitName = true && that.isSetSaleUnitName();
    if (this_present_saleUnitName || that_present_saleUnitName) {
      if (!(this_present_saleUnitName && that_present_saleUnitName))
        return false;
      if (!this.saleUnitName.equals(that.saleUnitName))
        return false;
    }

    boolean this_present_saleUnitType = true && this.isSetSaleUnitType();
    boolean that_present_saleUnitType = true && that.isSetSaleUnitType();
    if (this_present_saleUnitType || that_present_saleUnitType) {
      if (!(this_present_saleUnitType && that_present_saleUnitType))
        return false;
      if (!this.saleUnitType.equals(that.saleUnitType))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Collects, for each field in id order, a presence boolean and then the value only when it is
    // present. List.hashCode combines them. Primitives are always marked present, which mirrors
    // equals.
    List<Object> list = new ArrayList<Object>();

    boolean present_id = true;
    list.add(present_id);
    // Autoboxing turns the long into a Long, whose hashCode mixes both halves of the value.
    if (present_id)
      list.add(id);

    boolean present_comment = true && (isSetComment());
    list.add(present_comment);
    if (present_comment)
      list.add(comment);

    boolean present_userId = true;
    list.add(present_userId);
    if (present_userId)
      list.add(userId);

    boolean present_timeRating = true;
    list.add(present_timeRating);
    if (present_timeRating)
      list.add(timeRating);

    boolean present_qualityRating = true;
    list.add(present_qualityRating);
    if (present_qualityRating)
      list.add(qualityRating);

    boolean present_attitudeRating = true;
    list.add(present_attitudeRating);
    if (present_attitudeRating)
      list.add(attitudeRating);

    boolean present_overAllRating = true;
    list.add(present_overAllRating);
    // The double is boxed to Double, whose hashCode is derived from its bit pattern.
    if (present_overAllRating)
      list.add(overAllRating);

    boolean present_replyContent = true && (isSetReplyContent());
    list.add(present_replyContent);
    if (present_replyContent)
      list.add(replyContent);

    boolean present_orderNum = true && (isSetOrderNum());
    list.add(present_orderNum);
    if (present_orderNum)
      list.add(orderNum);

    boolean present_createTime = true;
    list.add(present_createTime);
    if (present_createTime)
      list.add(createTime);

    boolean present_couldReply = true;
    list.add(present_couldReply);
    if (present_couldReply)
      list.add(couldReply);

    boolean present_saleUnitId = true;
    list.add(present_saleUnitId);
    if (present_saleUnitId)
      list.add(saleUnitId);

    boolean present_images = true && (isSetImages());
    list.add(present_images);
    // The list contributes its element-wise hash, so two lists with equal contents and order hash
    // alike.
    if (present_images)
      list.add(images);

    boolean present_tServiseCaseAbstract = true && (isSetTServiseCaseAbstract());
    list.add(present_tServiseCaseAbstract);
    if (present_tServiseCaseAbstract)
      list.add(tServiseCaseAbstract);

    boolean present_saleUnitName = true && (isSetSaleUnitName());
    list.add(present_saleUnitName);
    if (present_saleUnitName)
      list.add(saleUnitName);

    boolean present_saleUnitType = true && (isSetSaleUnitType());
    list.add(present_saleUnitType);
    // Adds the enum's int value instead of the constant. Enum hashCode is identity-based, so this
    // keeps the hash tied only to the value.
    if (present_saleUnitType)
      list.add(saleUnitType.getValue());

    return list.hashCode();
  }

  /**
   * Compares fields in id order. For each field, presence is compared first, then the value if
   * both sides have it. A null other throws NullPointerException at getClass.
   */
  @Override
  public int compareTo(TPaymentOrderComment other) {
    // Differs only when a subclass is involved. Then the class names alone decide the order.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean.compareTo puts false before true, so an unset field sorts first. For example, if
    // this has id unset and other has it set, the result is negative and no later field is
    // examined.
    lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Values are compared only when both sides have the field, because a presence mismatch has
    // already returned.
    if (isSetId()) {
      lastComparison = TBaseHelper.compareTo(this.id, other.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetComment()).compareTo(other.isSetComment());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetComment()) {
      lastComparison = TBaseHelper.compareTo(this.comment, other.comment);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUserId()).compareTo(other.isSetUserId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUserId()) {
      lastComparison = TBaseHelper.compareTo(this.userId, other.userId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTimeRating()).compareTo(other.isSetTimeRating());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTimeRating()) {
      lastComparison = TBaseHelper.compareTo(this.timeRating, other.timeRating);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetQualityRating()).compareTo(other.isSetQualityRating());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetQualityRating()) {
      lastComparison = TBaseHelper.compareTo(this.qualityRating, other.qualityRating);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAttitudeRating()).compareTo(other.isSetAttitudeRating());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAttitudeRating()) {
      lastComparison = TBaseHelper.compareTo(this.attitudeRating, other.attitudeRating);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOverAllRating()).compareTo(other.isSetOverAllRating());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOverAllRating()) {
      lastComparison = TBaseHelper.compareTo(this.overAllRating, other.overAllRating);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReplyContent()).compareTo(other.isSetReplyContent());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReplyContent()) {
      lastComparison = TBaseHelper.compareTo(this.replyContent, other.replyContent);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrderNum()).compareTo(other.isSetOrderNum());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderNum()) {
      lastComparison = TBaseHelper.compareTo(this.orderNum, other.orderNum);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCreateTime()).compareTo(other.isSetCreateTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCreateTime()) {
      lastComparison = TBaseHelper.compareTo(this.createTime, other.createTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCouldReply()).compareTo(other.isSetCouldReply());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCouldReply()) {
      lastComparison = TBaseHelper.compareTo(this.couldReply, other.couldReply);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSaleUnitId()).compareTo(other.isSetSaleUnitId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSaleUnitId()) {
      lastComparison = TBaseHelper.compareTo(this.saleUnitId, other.saleUnitId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetImages()).compareTo(other.isSetImages());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetImages()) {
      lastComparison = TBaseHelper.compareTo(this.images, other.images);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTServiseCaseAbstract()).compareTo(other.isSetTServiseCaseAbstract());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTServiseCaseAbstract()) {
      // Delegates to the nested struct's own compareTo through TBaseHelper.
      lastComparison = TBaseHelper.compareTo(this.tServiseCaseAbstract, other.tServiseCaseAbstract);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSaleUnitName()).compareTo(other.isSetSaleUnitName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSaleUnitName()) {
      lastComparison = TBaseHelper.compareTo(this.saleUnitName, other.saleUnitName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSaleUnitType()).compareTo(other.isSetSaleUnitType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSaleUnitType()) {
      // TBaseHelper compares the enum constants, not the ints that hashCode and the writers use.
      lastComparison = TBaseHelper.compareTo(this.saleUnitType, other.saleUnitType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Returned only when every field has equal presence and, where present, an equal value.
    return 0;
  }

  /**
   * Returns null for ids outside 1 to 16, just like findByThriftId.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Fills this instance in place through a new scheme object on each call. Fields that are absent
   * from the input keep their current values, so reading into a reused instance can mix old and
   * new data unless clear() is called first.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Uses the same scheme lookup as read, so the protocol passed in decides between tagged fields
   * and the tuple layout.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Primitives and the two non-optional strings are always printed, and a null string prints as
    // "null". The optional fields appear only when set. A fresh instance starts as
    // "TPaymentOrderComment(id:0, comment:null, userId:0, ...".
    StringBuilder sb = new StringBuilder("TPaymentOrderComment(");
    boolean first = true;

    sb.append("id:");
    sb.append(this.id);
    // first becomes false after id, which is always printed. Every later field is therefore
    // preceded by ", ".
    first = false;
    if (!first) sb.append(", ");
    sb.append("comment:");
    if (this.comment == null) {
      sb.append("null");
    } else {
      sb.append(this.comment);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("userId:");
    sb.append(this.userId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("timeRating:");
    sb.append(this.timeRating);
    first = false;
    if (!first) sb.append(", ");
    sb.append("qualityRating:");
    sb.append(this.qualityRating);
    first = false;
    if (!first) sb.append(", ");
    sb.append("attitudeRating:");
    sb.append(this.attitudeRating);
    first = false;
    if (!first) sb.append(", ");
    sb.append("overAllRating:");
    sb.append(this.overAllRating);
    first = false;
    // When replyContent is unset, both its label and its value are left out entirely, rather than
    // printed as null.
    if (isSetReplyContent()) {
      if (!first) sb.append(", ");
      sb.append("replyContent:");
      if (this.replyContent == null) {
        sb.append("null");
      } else {
        sb.append(this.replyContent);
      }
      first = false;
    }
    if (!first) sb.append(", ");
    sb.append("orderNum:");
    if (this.orderNum == null) {
      sb.append("null");
    } else {
      sb.append(this.orderNum);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("createTime:");
    sb.append(this.createTime);
    first = false;
    if (!first) sb.append(", ");
    sb.append("couldReply:");
    sb.append(this.couldReply);
    first = false;
    if (!first) sb.append(", ");
    sb.append("saleUnitId:");
    sb.append(this.saleUnitId);
    first = false;
    if (isSetImages()) {
      if (!first) sb.append(", ");
      sb.append("images:");
      if (this.images == null) {
        sb.append("null");
      } else {
        sb.append(this.images);
      }
      first = false;
    }
    if (isSetTServiseCaseAbstract()) {
      if (!first) sb.append(", ");
      sb.append("tServiseCaseAbstract:");
      if (this.tServiseCaseAbstract == null) {
        sb.append("null");
      } else {
        sb.append(this.tServiseCaseAbstract);
      }
      first = false;
    }
    if (isSetSaleUnitName()) {
      if (!first) sb.append(", ");
      sb.append("saleUnitName:");
      if (this.saleUnitName == null) {
        sb.append("null");
      } else {
        sb.append(this.saleUnitName);
      }
      first = false;
    }
    if (isSetSaleUnitType()) {
      if (!first) sb.append(", ");
      sb.append("saleUnitType:");
      if (this.saleUnitType == null) {
        sb.append("null");
      } else {
        sb.append(this.saleUnitType);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks no required or present fields, because none is marked REQUIRED. Its only work is to
   * recurse into the nested struct. It runs at the end of a standard read and at the start of a
   * standard write.
   */
  public void validate() throws TException {
    // check for sub-struct validity
    if (tServiseCaseAbstract != null) {
      tServiseCaseAbstract.validate();
    }
  }

  /**
   * Java serialization hook. The whole struct is encoded with the compact protocol directly onto
   * the object stream, and a TException is wrapped in an IOException with the original kept as its
   * cause.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Counterpart of writeObject. It decodes the compact encoding from the object stream and reports
   * protocol failures as IOException.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // deserialization skips the constructors, so reset the isset flags here
      __isset_bitfield = 0;
      // The compact protocol goes through the standard scheme, so field ids are read from the
      // stream and unknown ids are skipped.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Returns a new scheme object on every call, so no reader state is shared between calls.
   */
  private static class TPaymentOrderCommentStandardSchemeFactory implements SchemeFactory {
    public TPaymentOrderCommentStandardScheme getScheme() {
      return new TPaymentOrderCommentStandardScheme();
    }
  }

  /**
   * Tagged encoding: each field carries its id and wire type, and a STOP marker ends the struct.
   * This lets either end add or drop fields without breaking the other.
   */
  private static class TPaymentOrderCommentStandardScheme extends StandardScheme<TPaymentOrderComment> {

    /**
     * Reads field headers until STOP. A known id is accepted only when its wire type matches the
     * expected one. Any other field is skipped through TProtocolUtil.skip, which consumes its
     * bytes so the next header lines up.
     */
    public void read(TProtocol iprot, TPaymentOrderComment struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP is the marker the writer emits last. Without this break the loop would read past
        // the struct.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        // Ids with no case go to default and are skipped, so input from a writer that has extra
        // fields still parses.
        switch (schemeField.id) {
          case 1: // ID
            if (schemeField.type == TType.I64) {
              struct.id = iprot.readI64();
              // Needed because the value was assigned to the field directly, which bypasses setId
              // and its flag.
              struct.setIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // COMMENT
            if (schemeField.type == TType.STRING) {
              struct.comment = iprot.readString();
              // A no-op for true on an object field. The non-null string is what makes it present.
              struct.setCommentIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // USER_ID
            if (schemeField.type == TType.I64) {
              struct.userId = iprot.readI64();
              struct.setUserIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // TIME_RATING
            if (schemeField.type == TType.I32) {
              struct.timeRating = iprot.readI32();
              struct.setTimeRatingIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // QUALITY_RATING
            if (schemeField.type == TType.I32) {
              struct.qualityRating = iprot.readI32();
              struct.setQualityRatingIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // ATTITUDE_RATING
            if (schemeField.type == TType.I32) {
              struct.attitudeRating = iprot.readI32();
              struct.setAttitudeRatingIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // OVER_ALL_RATING
            if (schemeField.type == TType.DOUBLE) {
              struct.overAllRating = iprot.readDouble();
              struct.setOverAllRatingIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // REPLY_CONTENT
            if (schemeField.type == TType.STRING) {
              struct.replyContent = iprot.readString();
              struct.setReplyContentIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // ORDER_NUM
            if (schemeField.type == TType.STRING) {
              struct.orderNum = iprot.readString();
              struct.setOrderNumIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // CREATE_TIME
            if (schemeField.type == TType.I64) {
              struct.createTime = iprot.readI64();
              struct.setCreateTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // COULD_REPLY
            if (schemeField.type == TType.BOOL) {
              struct.couldReply = iprot.readBool();
              struct.setCouldReplyIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // SALE_UNIT_ID
            if (schemeField.type == TType.I64) {
              struct.saleUnitId = iprot.readI64();
              struct.setSaleUnitIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // IMAGES
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                // Presizes the list with the count from the header. A negative count would make
                // the ArrayList constructor throw IllegalArgumentException.
                struct.images = new ArrayList<String>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  String elem;
                  elem = iprot.readString();
                  struct.images.add(elem);
                }
                // Closes the list so the protocol is positioned at the next field header.
                iprot.readListEnd();
              }
              struct.setImagesIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // T_SERVISE_CASE_ABSTRACT
            if (schemeField.type == TType.STRUCT) {
              // A new nested object replaces any earlier one. Its own read consumes its fields up
              // to its STOP marker.
              struct.tServiseCaseAbstract = new TServiseCaseAbstract();
              struct.tServiseCaseAbstract.read(iprot);
              struct.setTServiseCaseAbstractIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // SALE_UNIT_NAME
            if (schemeField.type == TType.STRING) {
              struct.saleUnitName = iprot.readString();
              struct.setSaleUnitNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // SALE_UNIT_TYPE
            if (schemeField.type == TType.I32) {
              // findByValue maps the I32 to a SaleUnitType constant, and whatever it returns is
              // stored as is.
              struct.saleUnitType = SaleUnitType.findByValue(iprot.readI32());
              struct.setSaleUnitTypeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Skipping needs only the wire type, so fields with unknown ids cost no more than
            // reading them.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Every branch, including a skip, ends its field here before the loop reads the next
        // header.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs once the whole struct is read, so the nested struct is checked with all of its data
      // present.
      struct.validate();
    }

    /**
     * Validates before writing any byte, so an exception leaves nothing partial on the protocol.
     */
    public void write(TProtocol oprot, TPaymentOrderComment struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Primitives are written whatever their isset flag says. A reader therefore always marks
      // them as set, and a fresh instance round-trips as id 0 flagged present.
      oprot.writeFieldBegin(ID_FIELD_DESC);
      oprot.writeI64(struct.id);
      oprot.writeFieldEnd();
      // A null comment is left out. The reader then leaves that field as it was, which is null on
      // a new instance.
      if (struct.comment != null) {
        oprot.writeFieldBegin(COMMENT_FIELD_DESC);
        oprot.writeString(struct.comment);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(USER_ID_FIELD_DESC);
      oprot.writeI64(struct.userId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(TIME_RATING_FIELD_DESC);
      oprot.writeI32(struct.timeRating);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(QUALITY_RATING_FIELD_DESC);
      oprot.writeI32(struct.qualityRating);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(ATTITUDE_RATING_FIELD_DESC);
      oprot.writeI32(struct.attitudeRating);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(OVER_ALL_RATING_FIELD_DESC);
      oprot.writeDouble(struct.overAllRating);
      oprot.writeFieldEnd();
      if (struct.replyContent != null) {
        // After the non-null test above, this isSet check is always true, because presence for an
        // object field is non-null.
        if (struct.isSetReplyContent()) {
          oprot.writeFieldBegin(REPLY_CONTENT_FIELD_DESC);
          oprot.writeString(struct.replyContent);
          oprot.writeFieldEnd();
        }
      }
      if (struct.orderNum != null) {
        oprot.writeFieldBegin(ORDER_NUM_FIELD_DESC);
        oprot.writeString(struct.orderNum);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(CREATE_TIME_FIELD_DESC);
      oprot.writeI64(struct.createTime);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(COULD_REPLY_FIELD_DESC);
      oprot.writeBool(struct.couldReply);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(SALE_UNIT_ID_FIELD_DESC);
      oprot.writeI64(struct.saleUnitId);
      oprot.writeFieldEnd();
      if (struct.images != null) {
        if (struct.isSetImages()) {
          oprot.writeFieldBegin(IMAGES_FIELD_DESC);
          {
            // The list header carries STRING as the element type and the current size. The loop
            // below must then write exactly that many strings.
            oprot.writeListBegin(new TList(TType.STRING, struct.images.size()));
            for (String image : struct.images)
            {
              oprot.writeString(image);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.tServiseCaseAbstract != null) {
        if (struct.isSetTServiseCaseAbstract()) {
          oprot.writeFieldBegin(T_SERVISE_CASE_ABSTRACT_FIELD_DESC);
          // The nested struct writes its own fields and its own STOP inside this field's header
          // and end.
          struct.tServiseCaseAbstract.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.saleUnitName != null) {
        if (struct.isSetSaleUnitName()) {
          oprot.writeFieldBegin(SALE_UNIT_NAME_FIELD_DESC);
          oprot.writeString(struct.saleUnitName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.saleUnitType != null) {
        if (struct.isSetSaleUnitType()) {
          oprot.writeFieldBegin(SALE_UNIT_TYPE_FIELD_DESC);
          // Only the enum's int value is written, and the reader maps it back through findByValue.
          oprot.writeI32(struct.saleUnitType.getValue());
          oprot.writeFieldEnd();
        }
      }
      // Ends the field sequence, which tells the reader's loop to stop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Same pattern as the standard factory: a new tuple scheme object per call.
   */
  private static class TPaymentOrderCommentTupleSchemeFactory implements SchemeFactory {
    public TPaymentOrderCommentTupleScheme getScheme() {
      return new TPaymentOrderCommentTupleScheme();
    }
  }

  /**
   * Compact untagged encoding with no field ids or wire types on the wire. The writer and the
   * reader must have the same 16 fields in the same order, or every value after a mismatch is
   * misread.
   */
  private static class TPaymentOrderCommentTupleScheme extends TupleScheme<TPaymentOrderComment> {

    @Override
    public void write(TProtocol prot, TPaymentOrderComment struct) throws TException {
      // Casts to TTupleProtocol, which this scheme needs for readBitSet and writeBitSet. Any other
      // protocol class throws ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for field id i + 1. For example, with only id, comment and orderNum set, bits
      // 0, 1 and 8 are on. Unlike the standard scheme, an unset primitive is left out.
      BitSet optionals = new BitSet();
      if (struct.isSetId()) {
        optionals.set(0);
      }
      if (struct.isSetComment()) {
        optionals.set(1);
      }
      if (struct.isSetUserId()) {
        optionals.set(2);
      }
      if (struct.isSetTimeRating()) {
        optionals.set(3);
      }
      if (struct.isSetQualityRating()) {
        optionals.set(4);
      }
      if (struct.isSetAttitudeRating()) {
        optionals.set(5);
      }
      if (struct.isSetOverAllRating()) {
        optionals.set(6);
      }
      if (struct.isSetReplyContent()) {
        optionals.set(7);
      }
      if (struct.isSetOrderNum()) {
        optionals.set(8);
      }
      if (struct.isSetCreateTime()) {
        optionals.set(9);
      }
      if (struct.isSetCouldReply()) {
        optionals.set(10);
      }
      if (struct.isSetSaleUnitId()) {
        optionals.set(11);
      }
      if (struct.isSetImages()) {
        optionals.set(12);
      }
      if (struct.isSetTServiseCaseAbstract()) {
        optionals.set(13);
      }
      if (struct.isSetSaleUnitName()) {
        optionals.set(14);
      }
      if (struct.isSetSaleUnitType()) {
        optionals.set(15);
      }
      // Writes exactly 16 presence bits, one per field. The reader must ask for the same count.
      oprot.writeBitSet(optionals, 16);
      // Only the present values follow, in the same order as the bits. No field headers are
      // written, so order alone tells the reader which value is which.
      if (struct.isSetId()) {
        oprot.writeI64(struct.id);
      }
      if (struct.isSetComment()) {
        oprot.writeString(struct.comment);
      }
      if (struct.isSetUserId()) {
        oprot.writeI64(struct.userId);
      }
      if (struct.isSetTimeRating()) {
        oprot.writeI32(struct.timeRating);
      }
      if (struct.isSetQualityRating()) {
        oprot.writeI32(struct.qualityRating);
      }
      if (struct.isSetAttitudeRating()) {
        oprot.writeI32(struct.attitudeRating);
      }
      if (struct.isSetOverAllRating()) {
        oprot.writeDouble(struct.overAllRating);
      }
      if (struct.isSetReplyContent()) {
        oprot.writeString(struct.replyContent);
      }
      if (struct.isSetOrderNum()) {
        oprot.writeString(struct.orderNum);
      }
      if (struct.isSetCreateTime()) {
        oprot.writeI64(struct.createTime);
      }
      if (struct.isSetCouldReply()) {
        oprot.writeBool(struct.couldReply);
      }
      if (struct.isSetSaleUnitId()) {
        oprot.writeI64(struct.saleUnitId);
      }
      if (struct.isSetImages()) {
        {
          // Writes the element count as a plain I32 with no element-type byte, then the strings
          // back to back. The reader relies on that exact shape.
          oprot.writeI32(struct.images.size());
          for (String image : struct.images)
          {
            oprot.writeString(image);
          }
        }
      }
      if (struct.isSetTServiseCaseAbstract()) {
        // The nested struct is written with the same tuple protocol, so it is encoded in its own
        // tuple layout.
        struct.tServiseCaseAbstract.write(oprot);
      }
      if (struct.isSetSaleUnitName()) {
        oprot.writeString(struct.saleUnitName);
      }
      if (struct.isSetSaleUnitType()) {
        // As with the standard writer, only the enum's int value goes out.
        oprot.writeI32(struct.saleUnitType.getValue());
      }
    }

    @Override
    public void read(TProtocol prot, TPaymentOrderComment struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads back the 16-bit mask. Each set bit means one value follows, in field-id order.
      BitSet incoming = iprot.readBitSet(16);
      // Each branch must consume values in the same order the writer produced them. Reading a
      // field out of order would misalign every value after it.
      if (incoming.get(0)) {
        struct.id = iprot.readI64();
        struct.setIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.comment = iprot.readString();
        struct.setCommentIsSet(true);
      }
      if (incoming.get(2)) {
        struct.userId = iprot.readI64();
        struct.setUserIdIsSet(true);
      }
      if (incoming.get(3)) {
        struct.timeRating = iprot.readI32();
        struct.setTimeRatingIsSet(true);
      }
      if (incoming.get(4)) {
        struct.qualityRating = iprot.readI32();
        struct.setQualityRatingIsSet(true);
      }
      if (incoming.get(5)) {
        struct.attitudeRating = iprot.readI32();
        struct.setAttitudeRatingIsSet(true);
      }
      if (incoming.get(6)) {
        struct.overAllRating = iprot.readDouble();
        struct.setOverAllRatingIsSet(true);
      }
      if (incoming.get(7)) {
        struct.replyContent = iprot.readString();
        struct.setReplyContentIsSet(true);
      }
      if (incoming.get(8)) {
        struct.orderNum = iprot.readString();
        struct.setOrderNumIsSet(true);
      }
      if (incoming.get(9)) {
        struct.createTime = iprot.readI64();
        struct.setCreateTimeIsSet(true);
      }
      if (incoming.get(10)) {
        struct.couldReply = iprot.readBool();
        struct.setCouldReplyIsSet(true);
      }
      if (incoming.get(11)) {
        struct.saleUnitId = iprot.readI64();
        struct.setSaleUnitIdIsSet(true);
      }
      if (incoming.get(12)) {
        {
          // The TList only carries the element count read from the stream. No type information is
          // read here.
          TList list = new TList(TType.STRING, iprot.readI32());
          // Presized to the count that was read. A negative count would throw
          // IllegalArgumentException from the ArrayList constructor.
          struct.images = new ArrayList<String>(list.size);
          for (int i = 0; i < list.size; ++i)
          {
            String elem;
            elem = iprot.readString();
            struct.images.add(elem);
          }
        }
        struct.setImagesIsSet(true);
      }
      if (incoming.get(13)) {
        struct.tServiseCaseAbstract = new TServiseCaseAbstract();
        // The nested struct reads its own tuple-encoded fields from the same protocol.
        struct.tServiseCaseAbstract.read(iprot);
        struct.setTServiseCaseAbstractIsSet(true);
      }
      if (incoming.get(14)) {
        struct.saleUnitName = iprot.readString();
        struct.setSaleUnitNameIsSet(true);
      }
      if (incoming.get(15)) {
        // Maps the I32 back to a constant and stores whatever findByValue returns.
        struct.saleUnitType = SaleUnitType.findByValue(iprot.readI32());
        struct.setSaleUnitTypeIsSet(true);
      }
    }
  }

}
