/*
 * Holds one store record as an Apache Thrift struct of 21 numbered fields, and moves it to and
 * from Thrift protocols. Each of the 13 primitive fields records whether it was assigned as one
 * bit in a shared short, __isset_bitfield. Each string field counts as set when it is non-null.
 * Setters, equality, hashing, ordering, printing and both wire formats all read this presence
 * state. The read and write methods look up the protocol's scheme class in a static map and pass
 * the work to either a field-tagged standard scheme or a compact tuple scheme that starts with a
 * presence mask. Java serialization goes through the same Thrift path using the compact protocol.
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

/**
 * Implementing TBase lets generic Thrift code drive a Store through its _Fields constants: reading
 * and writing, deep copies, and getting or setting fields by id. Comparable ordering walks the
 * fields in field-id order.
 */
public class Store implements Serializable, Cloneable, Comparable<Store>, TBase<Store, Store._Fields> {
  /**
   * The struct name is emitted only by the standard scheme's writeStructBegin; the tuple scheme
   * writes no struct header at all.
   */
  private static final TStruct STRUCT_DESC = new TStruct("Store");

  /**
   * Each descriptor holds a wire name, the wire type byte and the field id. The standard writer
   * emits the descriptor just before the value. The standard reader does not consult these
   * descriptors; it switches on the id and type that arrive on the wire.
   */
  private static final TField ID_FIELD_DESC = new TField("id", (byte)10, (short)1);
  private static final TField TITLE_FIELD_DESC = new TField("title", (byte)11, (short)2);
  private static final TField LOGO_URL_FIELD_DESC = new TField("logoUrl", (byte)11, (short)3);
  private static final TField DESCRIPT_FIELD_DESC = new TField("descript", (byte)11, (short)4);
  private static final TField CITY_ID_FIELD_DESC = new TField("cityId", (byte)8, (short)5);
  private static final TField CONTACT_USER_ID_FIELD_DESC = new TField("contactUserId", (byte)10, (short)6);
  private static final TField CONTACT_MOBILE_FIELD_DESC = new TField("contactMobile", (byte)11, (short)7);
  private static final TField RANK_INDEX_FIELD_DESC = new TField("rankIndex", (byte)8, (short)8);
  private static final TField FOLLOWER_COUNT_FIELD_DESC = new TField("followerCount", (byte)8, (short)9);
  private static final TField CLICK_COUNT_FIELD_DESC = new TField("clickCount", (byte)8, (short)10);
  private static final TField ORDER_COUNT_FIELD_DESC = new TField("orderCount", (byte)8, (short)11);
  private static final TField CREATE_TIME_FIELD_DESC = new TField("createTime", (byte)10, (short)12);
  private static final TField WELCOMES_FIELD_DESC = new TField("welcomes", (byte)11, (short)13);
  private static final TField VIDEO_URL_FIELD_DESC = new TField("videoUrl", (byte)11, (short)14);
  private static final TField VIDEO_COVER_IMG_URL_FIELD_DESC = new TField("videoCoverImgUrl", (byte)11, (short)15);
  private static final TField CHAT_COUNT_FIELD_DESC = new TField("chatCount", (byte)8, (short)16);
  private static final TField PRICE_SUMMARY_FIELD_DESC = new TField("priceSummary", (byte)11, (short)17);
  private static final TField IS_VIP_FIELD_DESC = new TField("isVip", (byte)2, (short)18);
  private static final TField IS_ONLINE_FIELD_DESC = new TField("isOnline", (byte)2, (short)19);
  private static final TField SPARK_COUNT_FIELD_DESC = new TField("sparkCount", (byte)8, (short)20);
  private static final TField CASE_COUNT_FIELD_DESC = new TField("caseCount", (byte)8, (short)21);

  /**
   * Keyed by scheme class. read and write call getScheme() on the protocol and look it up here. A
   * protocol that reports any class other than the two registered ones gets null, and the chained
   * getScheme() call then throws a NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Protocols that report StandardScheme, which is the TProtocol default and so covers
    // TCompactProtocol as used by writeObject, get the field-tagged encoding.
    schemes.put(StandardScheme.class, new StoreStandardSchemeFactory());
    // TTupleProtocol reports TupleScheme, so it gets the dense, header-free encoding that has a
    // leading presence mask.
    schemes.put(TupleScheme.class, new StoreTupleSchemeFactory());
  }

  /**
   * The fields are public. Assigning a primitive field directly does not set its isset bit, so
   * isSetX keeps returning false, and writers that check the bit skip the new value. Use the
   * setter, or call setXIsSet(true) after the assignment.
   */
  public long id;
  /**
   * String fields have no isset bit; null means unset. This holds for every String field below.
   */
  public String title;
  public String logoUrl;
  public String descript;
  public int cityId;
  public long contactUserId;
  public String contactMobile;
  public int rankIndex;
  public int followerCount;
  public int clickCount;
  public int orderCount;
  public long createTime;
  public String welcomes;
  public String videoUrl;
  public String videoCoverImgUrl;
  public int chatCount;
  public String priceSummary;
  public boolean isVip;
  public boolean isOnline;
  public int sparkCount;
  public int caseCount;

  /**
   * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
   */
  public enum _Fields implements TFieldIdEnum {
    ID((short)1, "id"),
    TITLE((short)2, "title"),
    LOGO_URL((short)3, "logoUrl"),
    DESCRIPT((short)4, "descript"),
    CITY_ID((short)5, "cityId"),
    CONTACT_USER_ID((short)6, "contactUserId"),
    CONTACT_MOBILE((short)7, "contactMobile"),
    RANK_INDEX((short)8, "rankIndex"),
    FOLLOWER_COUNT((short)9, "followerCount"),
    CLICK_COUNT((short)10, "clickCount"),
    ORDER_COUNT((short)11, "orderCount"),
    CREATE_TIME((short)12, "createTime"),
    WELCOMES((short)13, "welcomes"),
    VIDEO_URL((short)14, "videoUrl"),
    VIDEO_COVER_IMG_URL((short)15, "videoCoverImgUrl"),
    CHAT_COUNT((short)16, "chatCount"),
    PRICE_SUMMARY((short)17, "priceSummary"),
    IS_VIP((short)18, "isVip"),
    IS_ONLINE((short)19, "isOnline"),
    SPARK_COUNT((short)20, "sparkCount"),
    CASE_COUNT((short)21, "caseCount");

    /**
     * Filled once from every constant when the class loads. Lookups are exact and case-sensitive,
     * so "cityid" finds nothing while "cityId" finds CITY_ID.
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
      switch(fieldId) {
        case 1: // ID
          return ID;
        case 2: // TITLE
          return TITLE;
        case 3: // LOGO_URL
          return LOGO_URL;
        case 4: // DESCRIPT
          return DESCRIPT;
        case 5: // CITY_ID
          return CITY_ID;
        case 6: // CONTACT_USER_ID
          return CONTACT_USER_ID;
        case 7: // CONTACT_MOBILE
          return CONTACT_MOBILE;
        case 8: // RANK_INDEX
          return RANK_INDEX;
        case 9: // FOLLOWER_COUNT
          return FOLLOWER_COUNT;
        case 10: // CLICK_COUNT
          return CLICK_COUNT;
        case 11: // ORDER_COUNT
          return ORDER_COUNT;
        case 12: // CREATE_TIME
          return CREATE_TIME;
        case 13: // WELCOMES
          return WELCOMES;
        case 14: // VIDEO_URL
          return VIDEO_URL;
        case 15: // VIDEO_COVER_IMG_URL
          return VIDEO_COVER_IMG_URL;
        case 16: // CHAT_COUNT
          return CHAT_COUNT;
        case 17: // PRICE_SUMMARY
          return PRICE_SUMMARY;
        case 18: // IS_VIP
          return IS_VIP;
        case 19: // IS_ONLINE
          return IS_ONLINE;
        case 20: // SPARK_COUNT
          return SPARK_COUNT;
        case 21: // CASE_COUNT
          return CASE_COUNT;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup, but an unknown id becomes an IllegalArgumentException. For example, 22
      // produces the message "Field 22 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // A null name returns null, because the map never contains a null key.
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    /**
     * The id and name are fixed per constant. They must stay in step with the field descriptors
     * above and with the cases in both schemes.
     */
    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    @Override
    public final short getThriftFieldId() {
      return _thriftId;
    }

    @Override
    public final String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __ID_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield, one for each primitive field, numbered 0 to 12 in
   * field-id order. That uses 13 of the short's 16 bits. Strings have no entry because their
   * presence is their non-nullness.
   */
  private static final int __CITYID_ISSET_ID = 1;
  private static final int __CONTACTUSERID_ISSET_ID = 2;
  private static final int __RANKINDEX_ISSET_ID = 3;
  private static final int __FOLLOWERCOUNT_ISSET_ID = 4;
  private static final int __CLICKCOUNT_ISSET_ID = 5;
  private static final int __ORDERCOUNT_ISSET_ID = 6;
  private static final int __CREATETIME_ISSET_ID = 7;
  private static final int __CHATCOUNT_ISSET_ID = 8;
  private static final int __ISVIP_ISSET_ID = 9;
  private static final int __ISONLINE_ISSET_ID = 10;
  private static final int __SPARKCOUNT_ISSET_ID = 11;
  private static final int __CASECOUNT_ISSET_ID = 12;
  /**
   * Presence mask for the primitive fields. For example, the seven-argument constructor sets bits
   * 0, 1 and 2, leaving the value 1 + 2 + 4 = 7. A later setCreateTime then adds bit 7 (128),
   * giving 135.
   */
  private short __isset_bitfield = 0;
  private static final _Fields optionals[] = {_Fields.RANK_INDEX,_Fields.FOLLOWER_COUNT,_Fields.CLICK_COUNT,_Fields.ORDER_COUNT,_Fields.CREATE_TIME,_Fields.WELCOMES,_Fields.VIDEO_URL,_Fields.VIDEO_COVER_IMG_URL,_Fields.CHAT_COUNT,_Fields.PRICE_SUMMARY,_Fields.IS_VIP,_Fields.IS_ONLINE,_Fields.SPARK_COUNT,_Fields.CASE_COUNT};
  /**
   * Describes each field's name, requirement and wire type for reflection-style tools. The first
   * seven fields are DEFAULT and the rest are OPTIONAL; only the writers and toString treat the
   * two groups differently.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // The second FieldValueMetaData argument is recorded as the field's typedef name. The wire
    // type stays I64 here, I32 for the "Integer" entries.
    tmpMap.put(_Fields.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64, "Long")));
    tmpMap.put(_Fields.TITLE, new FieldMetaData("title", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.LOGO_URL, new FieldMetaData("logoUrl", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DESCRIPT, new FieldMetaData("descript", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CITY_ID, new FieldMetaData("cityId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32, "Integer")));
    tmpMap.put(_Fields.CONTACT_USER_ID, new FieldMetaData("contactUserId", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64, "Long")));
    tmpMap.put(_Fields.CONTACT_MOBILE, new FieldMetaData("contactMobile", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.RANK_INDEX, new FieldMetaData("rankIndex", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32, "Integer")));
    tmpMap.put(_Fields.FOLLOWER_COUNT, new FieldMetaData("followerCount", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32, "Integer")));
    tmpMap.put(_Fields.CLICK_COUNT, new FieldMetaData("clickCount", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32, "Integer")));
    tmpMap.put(_Fields.ORDER_COUNT, new FieldMetaData("orderCount", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32, "Integer")));
    tmpMap.put(_Fields.CREATE_TIME, new FieldMetaData("createTime", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64, "Long")));
    tmpMap.put(_Fields.WELCOMES, new FieldMetaData("welcomes", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.VIDEO_URL, new FieldMetaData("videoUrl", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.VIDEO_COVER_IMG_URL, new FieldMetaData("videoCoverImgUrl", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CHAT_COUNT, new FieldMetaData("chatCount", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32, "Integer")));
    tmpMap.put(_Fields.PRICE_SUMMARY, new FieldMetaData("priceSummary", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.IS_VIP, new FieldMetaData("isVip", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.IS_ONLINE, new FieldMetaData("isOnline", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.SPARK_COUNT, new FieldMetaData("sparkCount", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32, "Integer")));
    tmpMap.put(_Fields.CASE_COUNT, new FieldMetaData("caseCount", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32, "Integer")));
    // Wrapped as unmodifiable so callers of the public map cannot add or replace entries.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map globally under Store.class, so FieldMetaData lookups by class can find it
    // without an instance.
    FieldMetaData.addStructMetaDataMap(Store.class, metaDataMap);
  }

  /**
   * Leaves every value at its Java default and every bit clear. Even so, the standard writer will
   * still emit id, cityId and contactUserId as 0, because it writes those three unconditionally.
   */
  public Store() {
  }

  /**
   * Sets the seven DEFAULT fields and marks the three primitives present. Each string is present
   * only if the caller passed a non-null value. All optional fields stay unset.
   */
  public Store(
    long id,
    String title,
    String logoUrl,
    String descript,
    int cityId,
    long contactUserId,
    String contactMobile)
  {
    // Chains to the no-arg constructor, which does nothing, so the bitfield starts at 0 before the
    // three setXIsSet(true) calls.
    this();
    this.id = id;
    setIdIsSet(true);
    this.title = title;
    this.logoUrl = logoUrl;
    this.descript = descript;
    this.cityId = cityId;
    setCityIdIsSet(true);
    this.contactUserId = contactUserId;
    setContactUserIdIsSet(true);
    this.contactMobile = contactMobile;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public Store(Store other) {
    // Copying the bitfield first gives the copy the same presence for every primitive in one step.
    // The primitive values below are then copied whether or not their bits are set.
    __isset_bitfield = other.__isset_bitfield;
    this.id = other.id;
    // The guards only skip nulls, which the copy already holds. Strings are shared by reference;
    // Java strings cannot be modified, so the two objects never see each other's changes.
    if (other.isSetTitle()) {
      this.title = other.title;
    }
    if (other.isSetLogoUrl()) {
      this.logoUrl = other.logoUrl;
    }
    if (other.isSetDescript()) {
      this.descript = other.descript;
    }
    this.cityId = other.cityId;
    this.contactUserId = other.contactUserId;
    if (other.isSetContactMobile()) {
      this.contactMobile = other.contactMobile;
    }
    this.rankIndex = other.rankIndex;
    this.followerCount = other.followerCount;
    this.clickCount = other.clickCount;
    this.orderCount = other.orderCount;
    this.createTime = other.createTime;
    if (other.isSetWelcomes()) {
      this.welcomes = other.welcomes;
    }
    if (other.isSetVideoUrl()) {
      this.videoUrl = other.videoUrl;
    }
    if (other.isSetVideoCoverImgUrl()) {
      this.videoCoverImgUrl = other.videoCoverImgUrl;
    }
    this.chatCount = other.chatCount;
    if (other.isSetPriceSummary()) {
      this.priceSummary = other.priceSummary;
    }
    this.isVip = other.isVip;
    this.isOnline = other.isOnline;
    this.sparkCount = other.sparkCount;
    this.caseCount = other.caseCount;
  }

  /**
   * Returns an independent Store with equal values and presence, through the copy constructor.
   */
  public Store deepCopy() {
    return new Store(this);
  }

  /**
   * Clears every bit and resets every value to its Java default. Afterwards the object equals a
   * freshly built new Store().
   */
  @Override
  public void clear() {
    setIdIsSet(false);
    this.id = 0;
    this.title = null;
    this.logoUrl = null;
    this.descript = null;
    setCityIdIsSet(false);
    this.cityId = 0;
    setContactUserIdIsSet(false);
    this.contactUserId = 0;
    this.contactMobile = null;
    setRankIndexIsSet(false);
    this.rankIndex = 0;
    setFollowerCountIsSet(false);
    this.followerCount = 0;
    setClickCountIsSet(false);
    this.clickCount = 0;
    setOrderCountIsSet(false);
    this.orderCount = 0;
    setCreateTimeIsSet(false);
    this.createTime = 0;
    this.welcomes = null;
    this.videoUrl = null;
    this.videoCoverImgUrl = null;
    setChatCountIsSet(false);
    this.chatCount = 0;
    this.priceSummary = null;
    setIsVipIsSet(false);
    this.isVip = false;
    setIsOnlineIsSet(false);
    this.isOnline = false;
    setSparkCountIsSet(false);
    this.sparkCount = 0;
    setCaseCountIsSet(false);
    this.caseCount = 0;
  }

  public long getId() {
    return this.id;
  }

  /**
   * Setting a primitive always marks it present. Because the method returns this, calls can be
   * chained, for example new Store().setId(5).setCityId(3).
   */
  public Store setId(long id) {
    this.id = id;
    setIdIsSet(true);
    return this;
  }

  /**
   * Clears only the bit; the stored number is kept. After setId(42) and unsetId(), getId() still
   * returns 42 and isSetId() is false. The tuple writer then omits the field, but the standard
   * writer still sends 42.
   */
  public void unsetId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ID_ISSET_ID);
  }

  /** Returns true if field id is set (has been assigned a value) and false otherwise */
  public boolean isSetId() {
    // Tests bit 0 of the shared mask. Since id is not optional, only the tuple scheme and
    // compareTo act on this result.
    return EncodingUtils.testBit(__isset_bitfield, __ID_ISSET_ID);
  }

  /**
   * Passing false has the same effect as unsetId; passing true marks whatever value is currently
   * stored as present.
   */
  public void setIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ID_ISSET_ID, value);
  }

  public String getTitle() {
    return this.title;
  }

  /**
   * Passing null here has the same effect as unsetTitle.
   */
  public Store setTitle(String title) {
    this.title = title;
    return this;
  }

  public void unsetTitle() {
    this.title = null;
  }

  /** Returns true if field title is set (has been assigned a value) and false otherwise */
  public boolean isSetTitle() {
    // Any non-null string is present, including one of length zero.
    return this.title != null;
  }

  /**
   * Only false has an effect. true cannot mark a null string as present, so presence always
   * follows the value.
   */
  public void setTitleIsSet(boolean value) {
    if (!value) {
      this.title = null;
    }
  }

  public String getLogoUrl() {
    return this.logoUrl;
  }

  public Store setLogoUrl(String logoUrl) {
    this.logoUrl = logoUrl;
    return this;
  }

  public void unsetLogoUrl() {
    this.logoUrl = null;
  }

  /** Returns true if field logoUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetLogoUrl() {
    return this.logoUrl != null;
  }

  public void setLogoUrlIsSet(boolean value) {
    if (!value) {
      this.logoUrl = null;
    }
  }

  public String getDescript() {
    return this.descript;
  }

  public Store setDescript(String descript) {
    this.descript = descript;
    return this;
  }

  public void unsetDescript() {
    this.descript = null;
  }

  /** Returns true if field descript is set (has been assigned a value) and false otherwise */
  public boolean isSetDescript() {
    return this.descript != null;
  }

  public void setDescriptIsSet(boolean value) {
    if (!value) {
      this.descript = null;
    }
  }

  public int getCityId() {
    return this.cityId;
  }

  /**
   * Like setId, this sets bit 1 as well as the value.
   */
  public Store setCityId(int cityId) {
    this.cityId = cityId;
    setCityIdIsSet(true);
    return this;
  }

  /**
   * cityId is a DEFAULT field, so clearing its bit affects only the tuple writer, compareTo and
   * isSet. equals, hashCode, toString and the standard writer ignore it.
   */
  public void unsetCityId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CITYID_ISSET_ID);
  }

  /** Returns true if field cityId is set (has been assigned a value) and false otherwise */
  public boolean isSetCityId() {
    return EncodingUtils.testBit(__isset_bitfield, __CITYID_ISSET_ID);
  }

  public void setCityIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CITYID_ISSET_ID, value);
  }

  public long getContactUserId() {
    return this.contactUserId;
  }

  /**
   * Sets bit 2 along with the value.
   */
  public Store setContactUserId(long contactUserId) {
    this.contactUserId = contactUserId;
    setContactUserIdIsSet(true);
    return this;
  }

  public void unsetContactUserId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CONTACTUSERID_ISSET_ID);
  }

  /** Returns true if field contactUserId is set (has been assigned a value) and false otherwise */
  public boolean isSetContactUserId() {
    return EncodingUtils.testBit(__isset_bitfield, __CONTACTUSERID_ISSET_ID);
  }

  public void setContactUserIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CONTACTUSERID_ISSET_ID, value);
  }

  public String getContactMobile() {
    return this.contactMobile;
  }

  /**
   * contactMobile follows the same null-means-unset rule as the other strings.
   */
  public Store setContactMobile(String contactMobile) {
    this.contactMobile = contactMobile;
    return this;
  }

  public void unsetContactMobile() {
    this.contactMobile = null;
  }

  /** Returns true if field contactMobile is set (has been assigned a value) and false otherwise */
  public boolean isSetContactMobile() {
    return this.contactMobile != null;
  }

  public void setContactMobileIsSet(boolean value) {
    if (!value) {
      this.contactMobile = null;
    }
  }

  /**
   * Optional primitives from here on are only sent by the standard writer, and only shown by
   * toString, while their bits are set.
   */
  public int getRankIndex() {
    return this.rankIndex;
  }

  /**
   * Sets bit 3. Without it the standard writer would drop rankIndex entirely.
   */
  public Store setRankIndex(int rankIndex) {
    this.rankIndex = rankIndex;
    setRankIndexIsSet(true);
    return this;
  }

  /**
   * The stored int is kept, but every presence-aware method now treats the field as absent. For
   * example, equals then ignores its value.
   */
  public void unsetRankIndex() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __RANKINDEX_ISSET_ID);
  }

  /** Returns true if field rankIndex is set (has been assigned a value) and false otherwise */
  public boolean isSetRankIndex() {
    return EncodingUtils.testBit(__isset_bitfield, __RANKINDEX_ISSET_ID);
  }

  public void setRankIndexIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RANKINDEX_ISSET_ID, value);
  }

  public int getFollowerCount() {
    return this.followerCount;
  }

  /**
   * Sets bit 4.
   */
  public Store setFollowerCount(int followerCount) {
    this.followerCount = followerCount;
    setFollowerCountIsSet(true);
    return this;
  }

  public void unsetFollowerCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __FOLLOWERCOUNT_ISSET_ID);
  }

  /** Returns true if field followerCount is set (has been assigned a value) and false otherwise */
  public boolean isSetFollowerCount() {
    return EncodingUtils.testBit(__isset_bitfield, __FOLLOWERCOUNT_ISSET_ID);
  }

  public void setFollowerCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FOLLOWERCOUNT_ISSET_ID, value);
  }

  public int getClickCount() {
    return this.clickCount;
  }

  /**
   * Sets bit 5.
   */
  public Store setClickCount(int clickCount) {
    this.clickCount = clickCount;
    setClickCountIsSet(true);
    return this;
  }

  public void unsetClickCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CLICKCOUNT_ISSET_ID);
  }

  /** Returns true if field clickCount is set (has been assigned a value) and false otherwise */
  public boolean isSetClickCount() {
    return EncodingUtils.testBit(__isset_bitfield, __CLICKCOUNT_ISSET_ID);
  }

  public void setClickCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CLICKCOUNT_ISSET_ID, value);
  }

  public int getOrderCount() {
    return this.orderCount;
  }

  /**
   * Sets bit 6.
   */
  public Store setOrderCount(int orderCount) {
    this.orderCount = orderCount;
    setOrderCountIsSet(true);
    return this;
  }

  public void unsetOrderCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ORDERCOUNT_ISSET_ID);
  }

  /** Returns true if field orderCount is set (has been assigned a value) and false otherwise */
  public boolean isSetOrderCount() {
    return EncodingUtils.testBit(__isset_bitfield, __ORDERCOUNT_ISSET_ID);
  }

  public void setOrderCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ORDERCOUNT_ISSET_ID, value);
  }

  public long getCreateTime() {
    return this.createTime;
  }

  /**
   * Sets bit 7 and stores a 64-bit value, which is written with writeI64 rather than writeI32.
   */
  public Store setCreateTime(long createTime) {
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

  public String getWelcomes() {
    return this.welcomes;
  }

  /**
   * welcomes is optional but a string, so null alone decides whether it is sent.
   */
  public Store setWelcomes(String welcomes) {
    this.welcomes = welcomes;
    return this;
  }

  public void unsetWelcomes() {
    this.welcomes = null;
  }

  /** Returns true if field welcomes is set (has been assigned a value) and false otherwise */
  public boolean isSetWelcomes() {
    return this.welcomes != null;
  }

  public void setWelcomesIsSet(boolean value) {
    if (!value) {
      this.welcomes = null;
    }
  }

  public String getVideoUrl() {
    return this.videoUrl;
  }

  /**
   * Null clears presence here as well.
   */
  public Store setVideoUrl(String videoUrl) {
    this.videoUrl = videoUrl;
    return this;
  }

  public void unsetVideoUrl() {
    this.videoUrl = null;
  }

  /** Returns true if field videoUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetVideoUrl() {
    return this.videoUrl != null;
  }

  public void setVideoUrlIsSet(boolean value) {
    if (!value) {
      this.videoUrl = null;
    }
  }

  public String getVideoCoverImgUrl() {
    return this.videoCoverImgUrl;
  }

  /**
   * Null clears presence here as well.
   */
  public Store setVideoCoverImgUrl(String videoCoverImgUrl) {
    this.videoCoverImgUrl = videoCoverImgUrl;
    return this;
  }

  public void unsetVideoCoverImgUrl() {
    this.videoCoverImgUrl = null;
  }

  /** Returns true if field videoCoverImgUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetVideoCoverImgUrl() {
    return this.videoCoverImgUrl != null;
  }

  public void setVideoCoverImgUrlIsSet(boolean value) {
    if (!value) {
      this.videoCoverImgUrl = null;
    }
  }

  public int getChatCount() {
    return this.chatCount;
  }

  /**
   * Sets bit 8.
   */
  public Store setChatCount(int chatCount) {
    this.chatCount = chatCount;
    setChatCountIsSet(true);
    return this;
  }

  public void unsetChatCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CHATCOUNT_ISSET_ID);
  }

  /** Returns true if field chatCount is set (has been assigned a value) and false otherwise */
  public boolean isSetChatCount() {
    return EncodingUtils.testBit(__isset_bitfield, __CHATCOUNT_ISSET_ID);
  }

  public void setChatCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CHATCOUNT_ISSET_ID, value);
  }

  public String getPriceSummary() {
    return this.priceSummary;
  }

  /**
   * Null clears presence here as well.
   */
  public Store setPriceSummary(String priceSummary) {
    this.priceSummary = priceSummary;
    return this;
  }

  public void unsetPriceSummary() {
    this.priceSummary = null;
  }

  /** Returns true if field priceSummary is set (has been assigned a value) and false otherwise */
  public boolean isSetPriceSummary() {
    return this.priceSummary != null;
  }

  public void setPriceSummaryIsSet(boolean value) {
    if (!value) {
      this.priceSummary = null;
    }
  }

  /**
   * The boolean getter is named isIsVip because the field name already begins with "is".
   */
  public boolean isIsVip() {
    return this.isVip;
  }

  /**
   * Sets bit 9. A stored false with the bit set is sent on the wire, while false with the bit
   * clear is not.
   */
  public Store setIsVip(boolean isVip) {
    this.isVip = isVip;
    setIsVipIsSet(true);
    return this;
  }

  public void unsetIsVip() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISVIP_ISSET_ID);
  }

  /** Returns true if field isVip is set (has been assigned a value) and false otherwise */
  public boolean isSetIsVip() {
    return EncodingUtils.testBit(__isset_bitfield, __ISVIP_ISSET_ID);
  }

  public void setIsVipIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISVIP_ISSET_ID, value);
  }

  public boolean isIsOnline() {
    return this.isOnline;
  }

  /**
   * Sets bit 10.
   */
  public Store setIsOnline(boolean isOnline) {
    this.isOnline = isOnline;
    setIsOnlineIsSet(true);
    return this;
  }

  public void unsetIsOnline() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISONLINE_ISSET_ID);
  }

  /** Returns true if field isOnline is set (has been assigned a value) and false otherwise */
  public boolean isSetIsOnline() {
    return EncodingUtils.testBit(__isset_bitfield, __ISONLINE_ISSET_ID);
  }

  public void setIsOnlineIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISONLINE_ISSET_ID, value);
  }

  public int getSparkCount() {
    return this.sparkCount;
  }

  /**
   * Sets bit 11.
   */
  public Store setSparkCount(int sparkCount) {
    this.sparkCount = sparkCount;
    setSparkCountIsSet(true);
    return this;
  }

  public void unsetSparkCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SPARKCOUNT_ISSET_ID);
  }

  /** Returns true if field sparkCount is set (has been assigned a value) and false otherwise */
  public boolean isSetSparkCount() {
    return EncodingUtils.testBit(__isset_bitfield, __SPARKCOUNT_ISSET_ID);
  }

  public void setSparkCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SPARKCOUNT_ISSET_ID, value);
  }

  public int getCaseCount() {
    return this.caseCount;
  }

  /**
   * Sets bit 12, the highest bit in use in the short.
   */
  public Store setCaseCount(int caseCount) {
    this.caseCount = caseCount;
    setCaseCountIsSet(true);
    return this;
  }

  public void unsetCaseCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CASECOUNT_ISSET_ID);
  }

  /** Returns true if field caseCount is set (has been assigned a value) and false otherwise */
  public boolean isSetCaseCount() {
    return EncodingUtils.testBit(__isset_bitfield, __CASECOUNT_ISSET_ID);
  }

  public void setCaseCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CASECOUNT_ISSET_ID, value);
  }

  /**
   * A null value unsets the field; any other value is cast to the field's boxed type and passed to
   * the typed setter. A mismatched type throws ClassCastException; for example,
   * setFieldValue(CITY_ID, 7L) fails because a Long is not an Integer. A null field throws
   * NullPointerException when the switch evaluates it.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case ID:
      if (value == null) {
        unsetId();
      } else {
        setId((Long)value);
      }
      break;

    case TITLE:
      if (value == null) {
        unsetTitle();
      } else {
        setTitle((String)value);
      }
      break;

    case LOGO_URL:
      if (value == null) {
        unsetLogoUrl();
      } else {
        setLogoUrl((String)value);
      }
      break;

    case DESCRIPT:
      if (value == null) {
        unsetDescript();
      } else {
        setDescript((String)value);
      }
      break;

    case CITY_ID:
      if (value == null) {
        unsetCityId();
      } else {
        setCityId((Integer)value);
      }
      break;

    case CONTACT_USER_ID:
      if (value == null) {
        unsetContactUserId();
      } else {
        setContactUserId((Long)value);
      }
      break;

    case CONTACT_MOBILE:
      if (value == null) {
        unsetContactMobile();
      } else {
        setContactMobile((String)value);
      }
      break;

    case RANK_INDEX:
      if (value == null) {
        unsetRankIndex();
      } else {
        setRankIndex((Integer)value);
      }
      break;

    case FOLLOWER_COUNT:
      if (value == null) {
        unsetFollowerCount();
      } else {
        setFollowerCount((Integer)value);
      }
      break;

    case CLICK_COUNT:
      if (value == null) {
        unsetClickCount();
      } else {
        setClickCount((Integer)value);
      }
      break;

    case ORDER_COUNT:
      if (value == null) {
        unsetOrderCount();
      } else {
        setOrderCount((Integer)value);
      }
      break;

    case CREATE_TIME:
      if (value == null) {
        unsetCreateTime();
      } else {
        setCreateTime((Long)value);
      }
      break;

    case WELCOMES:
      if (value == null) {
        unsetWelcomes();
      } else {
        setWelcomes((String)value);
      }
      break;

    case VIDEO_URL:
      if (value == null) {
        unsetVideoUrl();
      } else {
        setVideoUrl((String)value);
      }
      break;

    case VIDEO_COVER_IMG_URL:
      if (value == null) {
        unsetVideoCoverImgUrl();
      } else {
        setVideoCoverImgUrl((String)value);
      }
      break;

    case CHAT_COUNT:
      if (value == null) {
        unsetChatCount();
      } else {
        setChatCount((Integer)value);
      }
      break;

    case PRICE_SUMMARY:
      if (value == null) {
        unsetPriceSummary();
      } else {
        setPriceSummary((String)value);
      }
      break;

    case IS_VIP:
      if (value == null) {
        unsetIsVip();
      } else {
        setIsVip((Boolean)value);
      }
      break;

    case IS_ONLINE:
      if (value == null) {
        unsetIsOnline();
      } else {
        setIsOnline((Boolean)value);
      }
      break;

    case SPARK_COUNT:
      if (value == null) {
        unsetSparkCount();
      } else {
        setSparkCount((Integer)value);
      }
      break;

    case CASE_COUNT:
      if (value == null) {
        unsetCaseCount();
      } else {
        setCaseCount((Integer)value);
      }
      break;

    }
  }

  /**
   * Boxes primitives, and returns their stored value even when the bit is clear, so an unset count
   * comes back as 0. Check isSet(field) to tell the two cases apart. A null field throws
   * NullPointerException.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ID:
      return getId();

    case TITLE:
      return getTitle();

    case LOGO_URL:
      return getLogoUrl();

    case DESCRIPT:
      return getDescript();

    case CITY_ID:
      return getCityId();

    case CONTACT_USER_ID:
      return getContactUserId();

    case CONTACT_MOBILE:
      return getContactMobile();

    case RANK_INDEX:
      return getRankIndex();

    case FOLLOWER_COUNT:
      return getFollowerCount();

    case CLICK_COUNT:
      return getClickCount();

    case ORDER_COUNT:
      return getOrderCount();

    case CREATE_TIME:
      return getCreateTime();

    case WELCOMES:
      return getWelcomes();

    case VIDEO_URL:
      return getVideoUrl();

    case VIDEO_COVER_IMG_URL:
      return getVideoCoverImgUrl();

    case CHAT_COUNT:
      return getChatCount();

    case PRICE_SUMMARY:
      return getPriceSummary();

    case IS_VIP:
      return isIsVip();

    case IS_ONLINE:
      return isIsOnline();

    case SPARK_COUNT:
      return getSparkCount();

    case CASE_COUNT:
      return getCaseCount();

    }
    // Reached only if the switch matches no case; every constant above returns before this.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ID:
      return isSetId();
    case TITLE:
      return isSetTitle();
    case LOGO_URL:
      return isSetLogoUrl();
    case DESCRIPT:
      return isSetDescript();
    case CITY_ID:
      return isSetCityId();
    case CONTACT_USER_ID:
      return isSetContactUserId();
    case CONTACT_MOBILE:
      return isSetContactMobile();
    case RANK_INDEX:
      return isSetRankIndex();
    case FOLLOWER_COUNT:
      return isSetFollowerCount();
    case CLICK_COUNT:
      return isSetClickCount();
    case ORDER_COUNT:
      return isSetOrderCount();
    case CREATE_TIME:
      return isSetCreateTime();
    case WELCOMES:
      return isSetWelcomes();
    case VIDEO_URL:
      return isSetVideoUrl();
    case VIDEO_COVER_IMG_URL:
      return isSetVideoCoverImgUrl();
    case CHAT_COUNT:
      return isSetChatCount();
    case PRICE_SUMMARY:
      return isSetPriceSummary();
    case IS_VIP:
      return isSetIsVip();
    case IS_ONLINE:
      return isSetIsOnline();
    case SPARK_COUNT:
      return isSetSparkCount();
    case CASE_COUNT:
      return isSetCaseCount();
    }
    throw new IllegalStateException();
  }

  /**
   * Anything that is not a Store, including null, is unequal; Stores are passed on to the typed
   * overload.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof Store)
      return this.equals((Store)that);
    return false;
  }

  /**
   * Compares field by field and stops at the first difference. Two rules apply. A field that is
   * present on one side only makes the stores unequal. A field absent on both sides is skipped.
   */
  public boolean equals(Store that) {
    if (that == null)
      return false;

    // Both flags are constant true for id, cityId and contactUserId, so their values are always
    // compared and their isset bits play no part. For example, two stores with id 0 are equal on
    // id even if only one has the bit set.
    boolean this_present_id = true;
    boolean that_present_id = true;
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      if (this.id != that.id)
        return false;
    }

    // For strings, presence means non-null, so the equals call below is only reached when both
    // sides hold a string.
    boolean this_present_title = true && this.isSetTitle();
    boolean that_present_title = true && that.isSetTitle();
    if (this_present_title || that_present_title) {
      if (!(this_present_title && that_present_title))
        return false;
      if (!this.title.equals(that.title))
        return false;
    }

    boolean this_present_logoUrl = true && this.isSetLogoUrl();
    boolean that_present_logoUrl = true && that.isSetLogoUrl();
    if (this_present_logoUrl || that_present_logoUrl) {
      if (!(this_present_logoUrl && that_present_logoUrl))
        return false;
      if (!this.logoUrl.equals(that.logoUrl))
        return false;
    }

    boolean this_present_descript = true && this.isSetDescript();
    boolean that_present_descript = true && that.isSetDescript();
    if (this_present_descript || that_present_descript) {
      if (!(this_present_descript && that_present_descript))
        return false;
      if (!this.descript.equals(that.descript))
        return false;
    }

    boolean this_present_cityId = true;
    boolean that_present_cityId = true;
    if (this_present_cityId || that_present_cityId) {
      if (!(this_present_cityId && that_present_cityId))
        return false;
      if (this.cityId != that.cityId)
        return false;
    }

    boolean this_present_contactUserId = true;
    boolean that_present_contactUserId = true;
    if (this_present_contactUserId || that_present_contactUserId) {
      if (!(this_present_contactUserId && that_present_contactUserId))
        return false;
      if (this.contactUserId != that.contactUserId)
        return false;
    }

    boolean this_present_contactMobile = true && this.isSetContactMobile();
    boolean that_present_contactMobile = true && that.isSetContactMobile();
    if (this_present_contactMobile || that_present_contactMobile) {
      if (!(this_present_contactMobile && that_present_contactMobile))
        return false;
      if (!this.contactMobile.equals(that.contactMobile))
        return false;
    }

    // Optional primitives use their bits. If one side has rankIndex set to 0 and the other has it
    // unset with a stored 0, the stores are unequal.
    boolean this_present_rankIndex = true && this.isSetRankIndex();
    boolean that_present_rankIndex = true && that.isSetRankIndex();
    if (this_present_rankIndex || that_present_rankIndex) {
      if (!(this_present_rankIndex && that_present_rankIndex))
        return false;
      if (this.rankIndex != that.rankIndex)
        return false;
    }

    boolean this_present_followerCount = true && this.isSetFollowerCount();
    boolean that_present_followerCount = true && that.isSetFollowerCount();
    if (this_present_followerCount || that_present_followerCount) {
      if (!(this_present_followerCount && that_present_followerCount))
        return false;
      if (this.followerCount != that.followerCount)
        return false;
    }

    boolean this_present_clickCount = true && this.isSetClickCount();
    boolean that_present_clickCount = true && that.isSetClickCount();
    if (this_present_clickCount || that_present_clickCount) {
      if (!(this_present_clickCount && that_present_clickCount))
        return false;
      if (this.clickCount != that.clickCount)
        return false;
    }

    boolean this_present_orderCount = true && this.isSetOrderCount();
    boolean that_present_orderCount = true && that.isSetOrderCount();
    if (this_present_orderCount || that_present_orderCount) {
      if (!(this_present_orderCount && that_present_orderCount))
        return false;
      if (this.orderCount != that.orderCount)
        return false;
    }

    boolean this_present_createTime = true && this.isSetCreateTime();
    boolean that_present_createTime = true && that.isSetCreateTime();
    if (this_present_createTime || that_present_createTime) {
      if (!(this_present_createTime && that_present_createTime))
        return false;
      if (this.createTime != that.createTime)
        return false;
    }

    boolean this_present_welcomes = true && this.isSetWelcomes();
    boolean that_present_welcomes = true && that.isSetWelcomes();
    if (this_present_welcomes || that_present_welcomes) {
      if (!(this_present_welcomes && that_present_welcomes))
        return false;
      if (!this.welcomes.equals(that.welcomes))
        return false;
    }

    boolean this_present_videoUrl = true && this.isSetVideoUrl();
    boolean that_present_videoUrl = true && that.isSetVideoUrl();
    if (this_present_videoUrl || that_present_videoUrl) {
      if (!(this_present_videoUrl && that_present_videoUrl))
        return false;
      if (!this.videoUrl.equals(that.videoUrl))
        return false;
    }

    boolean this_present_videoCoverImgUrl = true && this.isSetVideoCoverImgUrl();
    boolean that_present_videoCoverImgUrl = true && that.isSetVideoCoverImgUrl();
    if (this_present_videoCoverImgUrl || that_present_videoCoverImgUrl) {
      if (!(this_present_videoCoverImgUrl && that_present_videoCoverImgUrl))
        return false;
      if (!this.videoCoverImgUrl.equals(that.videoCoverImgUrl))
        return false;
    }

    boolean this_present_chatCount = true && this.isSetChatCount();
    boolean that_present_chatCount = true && that.isSetChatCount();
    if (this_present_chatCount || that_present_chatCount) {
      if (!(this_present_chatCount && that_present_chatCount))
        return false;
      if (this.chatCount != that.chatCount)
        return false;
    }

    boolean this_present_priceSummary = true && this.isSetPriceSummary();
    boolean that_present_priceSummary = true && that.isSetPriceSummary();
    if (this_present_priceSummary || that_present_priceSummary) {
      if (!(this_present_priceSummary && that_present_priceSummary))
        return false;
      if (!this.priceSummary.equals(that.priceSummary))
        return false;
    }

    boolean this_present_isVip = true && this.isSetIsVip();
    boolean that_present_isVip = true && that.isSetIsVip();
    if (this_present_isVip || that_present_isVip) {
      if (!(this_present_isVip && that_present_isVip))
        return false;
      if (this.isVip != that.isVip)
        return false;
    }

    boolean this_present_isOnline = true && this.isSetIsOnline();
    boolean that_present_isOnline = true && that.isSetIsOnline();
    if (this_present_isOnline || that_present_isOnline) {
      if (!(this_present_isOnline && that_present_isOnline))
        return false;
      if (this.isOnline != that.isOnline)
        return false;
    }

    boolean this_present_sparkCount = true && this.isSetSparkCount();
    boolean that_present_sparkCount = true && that.isSetSparkCount();
    if (this_present_sparkCount || that_present_sparkCount) {
      if (!(this_present_sparkCount && that_present_sparkCount))
        return false;
      if (this.sparkCount != that.sparkCount)
        return false;
    }

    boolean this_present_caseCount = true && this.isSetCaseCount();
    boolean that_present_caseCount = true && that.isSetCaseCount();
    if (this_present_caseCount || that_present_caseCount) {
      if (!(this_present_caseCount && that_present_caseCount))
        return false;
      if (this.caseCount != that.caseCount)
        return false;
    }

    return true;
  }

  /**
   * Builds a list of a presence flag, followed by the value when it is present, for each field in
   * id order, then uses List.hashCode. The same presence rules as equals apply, so equal stores
   * hash alike. An unset optional contributes only false; a set one contributes true plus its
   * boxed value.
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    // Like equals, this treats the three DEFAULT primitives as always present, so they always add
    // their value.
    boolean present_id = true;
    list.add(present_id);
    if (present_id)
      list.add(id);

    boolean present_title = true && (isSetTitle());
    list.add(present_title);
    if (present_title)
      list.add(title);

    boolean present_logoUrl = true && (isSetLogoUrl());
    list.add(present_logoUrl);
    if (present_logoUrl)
      list.add(logoUrl);

    boolean present_descript = true && (isSetDescript());
    list.add(present_descript);
    if (present_descript)
      list.add(descript);

    boolean present_cityId = true;
    list.add(present_cityId);
    if (present_cityId)
      list.add(cityId);

    boolean present_contactUserId = true;
    list.add(present_contactUserId);
    if (present_contactUserId)
      list.add(contactUserId);

    boolean present_contactMobile = true && (isSetContactMobile());
    list.add(present_contactMobile);
    if (present_contactMobile)
      list.add(contactMobile);

    boolean present_rankIndex = true && (isSetRankIndex());
    list.add(present_rankIndex);
    if (present_rankIndex)
      list.add(rankIndex);

    boolean present_followerCount = true && (isSetFollowerCount());
    list.add(present_followerCount);
    if (present_followerCount)
      list.add(followerCount);

    boolean present_clickCount = true && (isSetClickCount());
    list.add(present_clickCount);
    if (present_clickCount)
      list.add(clickCount);

    boolean present_orderCount = true && (isSetOrderCount());
    list.add(present_orderCount);
    if (present_orderCount)
      list.add(orderCount);

    boolean present_createTime = true && (isSetCreateTime());
    list.add(present_createTime);
    if (present_createTime)
      list.add(createTime);

    boolean present_welcomes = true && (isSetWelcomes());
    list.add(present_welcomes);
    if (present_welcomes)
      list.add(welcomes);

    boolean present_videoUrl = true && (isSetVideoUrl());
    list.add(present_videoUrl);
    if (present_videoUrl)
      list.add(videoUrl);

    boolean present_videoCoverImgUrl = true && (isSetVideoCoverImgUrl());
    list.add(present_videoCoverImgUrl);
    if (present_videoCoverImgUrl)
      list.add(videoCoverImgUrl);

    boolean present_chatCount = true && (isSetChatCount());
    list.add(present_chatCount);
    if (present_chatCount)
      list.add(chatCount);

    boolean present_priceSummary = true && (isSetPriceSummary());
    list.add(present_priceSummary);
    if (present_priceSummary)
      list.add(priceSummary);

    boolean present_isVip = true && (isSetIsVip());
    list.add(present_isVip);
    if (present_isVip)
      list.add(isVip);

    boolean present_isOnline = true && (isSetIsOnline());
    list.add(present_isOnline);
    if (present_isOnline)
      list.add(isOnline);

    boolean present_sparkCount = true && (isSetSparkCount());
    list.add(present_sparkCount);
    if (present_sparkCount)
      list.add(sparkCount);

    boolean present_caseCount = true && (isSetCaseCount());
    list.add(present_caseCount);
    if (present_caseCount)
      list.add(caseCount);

    return list.hashCode();
  }

  /**
   * Orders stores field by field in id order. For each field, presence is compared first, and
   * unset sorts before set because Boolean false is less than true. Values are compared only when
   * both are present. The first nonzero result decides. Passing null throws NullPointerException
   * at other.getClass().
   */
  @Override
  public int compareTo(Store other) {
    // A subclass instance is ordered by class name instead of by fields.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Unlike equals, the bits of id, cityId and contactUserId count here. A store whose id bit is
    // clear sorts before one whose bit is set: Boolean.valueOf(false).compareTo(true) gives -1,
    // even if both ids are equal.
    lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetId()) {
      // Numeric comparison of the two longs, giving negative, zero or positive.
      lastComparison = TBaseHelper.compareTo(this.id, other.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTitle()).compareTo(other.isSetTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTitle()) {
      // Strings compare lexicographically. The presence check above ensures both are non-null
      // here.
      lastComparison = TBaseHelper.compareTo(this.title, other.title);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLogoUrl()).compareTo(other.isSetLogoUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLogoUrl()) {
      lastComparison = TBaseHelper.compareTo(this.logoUrl, other.logoUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDescript()).compareTo(other.isSetDescript());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDescript()) {
      lastComparison = TBaseHelper.compareTo(this.descript, other.descript);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCityId()).compareTo(other.isSetCityId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCityId()) {
      lastComparison = TBaseHelper.compareTo(this.cityId, other.cityId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetContactUserId()).compareTo(other.isSetContactUserId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetContactUserId()) {
      lastComparison = TBaseHelper.compareTo(this.contactUserId, other.contactUserId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetContactMobile()).compareTo(other.isSetContactMobile());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetContactMobile()) {
      lastComparison = TBaseHelper.compareTo(this.contactMobile, other.contactMobile);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRankIndex()).compareTo(other.isSetRankIndex());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRankIndex()) {
      lastComparison = TBaseHelper.compareTo(this.rankIndex, other.rankIndex);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFollowerCount()).compareTo(other.isSetFollowerCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFollowerCount()) {
      lastComparison = TBaseHelper.compareTo(this.followerCount, other.followerCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetClickCount()).compareTo(other.isSetClickCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClickCount()) {
      lastComparison = TBaseHelper.compareTo(this.clickCount, other.clickCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrderCount()).compareTo(other.isSetOrderCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderCount()) {
      lastComparison = TBaseHelper.compareTo(this.orderCount, other.orderCount);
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
    lastComparison = Boolean.valueOf(isSetWelcomes()).compareTo(other.isSetWelcomes());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWelcomes()) {
      lastComparison = TBaseHelper.compareTo(this.welcomes, other.welcomes);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVideoUrl()).compareTo(other.isSetVideoUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVideoUrl()) {
      lastComparison = TBaseHelper.compareTo(this.videoUrl, other.videoUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVideoCoverImgUrl()).compareTo(other.isSetVideoCoverImgUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVideoCoverImgUrl()) {
      lastComparison = TBaseHelper.compareTo(this.videoCoverImgUrl, other.videoCoverImgUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetChatCount()).compareTo(other.isSetChatCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetChatCount()) {
      lastComparison = TBaseHelper.compareTo(this.chatCount, other.chatCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPriceSummary()).compareTo(other.isSetPriceSummary());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPriceSummary()) {
      lastComparison = TBaseHelper.compareTo(this.priceSummary, other.priceSummary);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsVip()).compareTo(other.isSetIsVip());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsVip()) {
      // Booleans order false before true, as with the presence flags.
      lastComparison = TBaseHelper.compareTo(this.isVip, other.isVip);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsOnline()).compareTo(other.isSetIsOnline());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsOnline()) {
      lastComparison = TBaseHelper.compareTo(this.isOnline, other.isOnline);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSparkCount()).compareTo(other.isSetSparkCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSparkCount()) {
      lastComparison = TBaseHelper.compareTo(this.sparkCount, other.sparkCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCaseCount()).compareTo(other.isSetCaseCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCaseCount()) {
      lastComparison = TBaseHelper.compareTo(this.caseCount, other.caseCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // All 21 fields matched in presence and in value.
    return 0;
  }

  /**
   * Used by generic TBase code to map wire ids; unknown ids return null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Dispatches on the protocol's scheme. Neither scheme clears the object first, so a field
   * missing from the input keeps whatever value and bit it had before the call.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Dispatches on the protocol's scheme. The standard and tuple formats differ in which fields
   * they emit; see each write method.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * The seven DEFAULT fields are always printed, strings as "null" when absent. Optional fields
   * appear only while present. A fresh store prints "Store(id:0, title:null, logoUrl:null,
   * descript:null, cityId:0, contactUserId:0, contactMobile:null)".
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("Store(");
    boolean first = true;

    sb.append("id:");
    sb.append(this.id);
    first = false;
    // first has just become false, so a separator is added before every later entry.
    if (!first) sb.append(", ");
    sb.append("title:");
    if (this.title == null) {
      sb.append("null");
    } else {
      sb.append(this.title);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("logoUrl:");
    if (this.logoUrl == null) {
      sb.append("null");
    } else {
      sb.append(this.logoUrl);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("descript:");
    if (this.descript == null) {
      sb.append("null");
    } else {
      sb.append(this.descript);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("cityId:");
    sb.append(this.cityId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("contactUserId:");
    sb.append(this.contactUserId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("contactMobile:");
    if (this.contactMobile == null) {
      sb.append("null");
    } else {
      sb.append(this.contactMobile);
    }
    first = false;
    // Optional entries print only when present, so the output never shows an unset rankIndex as 0.
    if (isSetRankIndex()) {
      if (!first) sb.append(", ");
      sb.append("rankIndex:");
      sb.append(this.rankIndex);
      first = false;
    }
    if (isSetFollowerCount()) {
      if (!first) sb.append(", ");
      sb.append("followerCount:");
      sb.append(this.followerCount);
      first = false;
    }
    if (isSetClickCount()) {
      if (!first) sb.append(", ");
      sb.append("clickCount:");
      sb.append(this.clickCount);
      first = false;
    }
    if (isSetOrderCount()) {
      if (!first) sb.append(", ");
      sb.append("orderCount:");
      sb.append(this.orderCount);
      first = false;
    }
    if (isSetCreateTime()) {
      if (!first) sb.append(", ");
      sb.append("createTime:");
      sb.append(this.createTime);
      first = false;
    }
    if (isSetWelcomes()) {
      if (!first) sb.append(", ");
      sb.append("welcomes:");
      if (this.welcomes == null) {
        sb.append("null");
      } else {
        sb.append(this.welcomes);
      }
      first = false;
    }
    if (isSetVideoUrl()) {
      if (!first) sb.append(", ");
      sb.append("videoUrl:");
      if (this.videoUrl == null) {
        sb.append("null");
      } else {
        sb.append(this.videoUrl);
      }
      first = false;
    }
    if (isSetVideoCoverImgUrl()) {
      if (!first) sb.append(", ");
      sb.append("videoCoverImgUrl:");
      if (this.videoCoverImgUrl == null) {
        sb.append("null");
      } else {
        sb.append(this.videoCoverImgUrl);
      }
      first = false;
    }
    if (isSetChatCount()) {
      if (!first) sb.append(", ");
      sb.append("chatCount:");
      sb.append(this.chatCount);
      first = false;
    }
    if (isSetPriceSummary()) {
      if (!first) sb.append(", ");
      sb.append("priceSummary:");
      if (this.priceSummary == null) {
        sb.append("null");
      } else {
        sb.append(this.priceSummary);
      }
      first = false;
    }
    if (isSetIsVip()) {
      if (!first) sb.append(", ");
      sb.append("isVip:");
      sb.append(this.isVip);
      first = false;
    }
    if (isSetIsOnline()) {
      if (!first) sb.append(", ");
      sb.append("isOnline:");
      sb.append(this.isOnline);
      first = false;
    }
    if (isSetSparkCount()) {
      if (!first) sb.append(", ");
      sb.append("sparkCount:");
      sb.append(this.sparkCount);
      first = false;
    }
    if (isSetCaseCount()) {
      if (!first) sb.append(", ");
      sb.append("caseCount:");
      sb.append(this.caseCount);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Has an empty body, so neither scheme rejects a struct for missing fields. Both schemes call
   * it, the reader after parsing and the writer before emitting.
   */
  public void validate() {
  }

  /**
   * Java serialization writes the struct as Thrift compact bytes straight into the object stream.
   * A TException is wrapped in IOException, the only checked type this hook may throw.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Reads back the bytes written by writeObject, with the same compact protocol. A Thrift parse
   * failure is surfaced as IOException.
   */
  private void readObject(ObjectInputStream in) throws IOException {
    try {
      // reset the isset flags before reading the serialized fields
      __isset_bitfield = 0;
      // TCompactProtocol reports StandardScheme, so this call goes through the field-tagged reader
      // and stops at the field-stop marker.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Returns a new stateless scheme on every call; the private constructor keeps creation inside
   * this class.
   */
  static class StoreStandardSchemeFactory implements SchemeFactory {
    private StoreStandardSchemeFactory() {
    }

    public StoreStandardScheme getScheme() {
      return new StoreStandardScheme();
    }
  }

  /**
   * Field-tagged encoding. Each value is preceded by its id and type, so a reader can skip fields
   * it does not recognize and fields may arrive in any order.
   */
  static class StoreStandardScheme extends StandardScheme<Store> {

    private StoreStandardScheme() {
    }

    /**
     * Loops over field headers until a STOP header. It assigns each recognized field whose type
     * matches and marks it present, and skips every other field. Fields that never arrive keep
     * their prior state.
     */
    public void read(TProtocol iprot, Store struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Each header carries the type and id that the switch below checks.
        schemeField = iprot.readFieldBegin();
        // STOP is the only way out of the loop. If the input ends before a STOP arrives, the
        // protocol's own read fails with a TException.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // ID
            // The field is accepted only if the wire type matches. An id 1 sent as a string is
            // skipped, leaving id and its bit unchanged.
            if (schemeField.type == TType.I64) {
              struct.id = iprot.readI64();
              struct.setIdIsSet(true);
            } else { 
              // skip consumes the mismatched value according to its declared type, so the next
              // header is read from the correct position.
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // TITLE
            if (schemeField.type == TType.STRING) {
              struct.title = iprot.readString();
              // For strings this call is a no-op; assigning the non-null string on the line above
              // is what makes the field present.
              struct.setTitleIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // LOGO_URL
            if (schemeField.type == TType.STRING) {
              struct.logoUrl = iprot.readString();
              struct.setLogoUrlIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // DESCRIPT
            if (schemeField.type == TType.STRING) {
              struct.descript = iprot.readString();
              struct.setDescriptIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // CITY_ID
            if (schemeField.type == TType.I32) {
              struct.cityId = iprot.readI32();
              struct.setCityIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // CONTACT_USER_ID
            if (schemeField.type == TType.I64) {
              struct.contactUserId = iprot.readI64();
              struct.setContactUserIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // CONTACT_MOBILE
            if (schemeField.type == TType.STRING) {
              struct.contactMobile = iprot.readString();
              struct.setContactMobileIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // RANK_INDEX
            if (schemeField.type == TType.I32) {
              struct.rankIndex = iprot.readI32();
              struct.setRankIndexIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // FOLLOWER_COUNT
            if (schemeField.type == TType.I32) {
              struct.followerCount = iprot.readI32();
              struct.setFollowerCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // CLICK_COUNT
            if (schemeField.type == TType.I32) {
              struct.clickCount = iprot.readI32();
              struct.setClickCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // ORDER_COUNT
            if (schemeField.type == TType.I32) {
              struct.orderCount = iprot.readI32();
              struct.setOrderCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // CREATE_TIME
            if (schemeField.type == TType.I64) {
              struct.createTime = iprot.readI64();
              struct.setCreateTimeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // WELCOMES
            if (schemeField.type == TType.STRING) {
              struct.welcomes = iprot.readString();
              struct.setWelcomesIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // VIDEO_URL
            if (schemeField.type == TType.STRING) {
              struct.videoUrl = iprot.readString();
              struct.setVideoUrlIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // VIDEO_COVER_IMG_URL
            if (schemeField.type == TType.STRING) {
              struct.videoCoverImgUrl = iprot.readString();
              struct.setVideoCoverImgUrlIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // CHAT_COUNT
            if (schemeField.type == TType.I32) {
              struct.chatCount = iprot.readI32();
              struct.setChatCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // PRICE_SUMMARY
            if (schemeField.type == TType.STRING) {
              struct.priceSummary = iprot.readString();
              struct.setPriceSummaryIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 18: // IS_VIP
            if (schemeField.type == TType.BOOL) {
              struct.isVip = iprot.readBool();
              struct.setIsVipIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 19: // IS_ONLINE
            if (schemeField.type == TType.BOOL) {
              struct.isOnline = iprot.readBool();
              struct.setIsOnlineIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 20: // SPARK_COUNT
            if (schemeField.type == TType.I32) {
              struct.sparkCount = iprot.readI32();
              struct.setSparkCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 21: // CASE_COUNT
            if (schemeField.type == TType.I32) {
              struct.caseCount = iprot.readI32();
              struct.setCaseCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids outside 1 to 21 are consumed and discarded. Input carrying extra fields still
          // parses.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Every field, whether read or skipped, is closed before the next header is read, which
        // keeps the protocol's field state in step.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Called after the closing struct marker, once all fields have been assigned.
      struct.validate();
    }

    /**
     * Emits fields in id order. The seven DEFAULT fields follow their own rules. Optional
     * primitives are written only when their bit is set, and optional strings only when non-null.
     */
    public void write(TProtocol oprot, Store struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // id is written unconditionally, whatever its bit says, so an unset id goes out as its
      // stored value, 0 on a fresh store.
      oprot.writeFieldBegin(ID_FIELD_DESC);
      oprot.writeI64(struct.id);
      oprot.writeFieldEnd();
      // DEFAULT strings are omitted when null, because the protocol has no encoding for a null
      // string value.
      if (struct.title != null) {
        oprot.writeFieldBegin(TITLE_FIELD_DESC);
        oprot.writeString(struct.title);
        oprot.writeFieldEnd();
      }
      if (struct.logoUrl != null) {
        oprot.writeFieldBegin(LOGO_URL_FIELD_DESC);
        oprot.writeString(struct.logoUrl);
        oprot.writeFieldEnd();
      }
      if (struct.descript != null) {
        oprot.writeFieldBegin(DESCRIPT_FIELD_DESC);
        oprot.writeString(struct.descript);
        oprot.writeFieldEnd();
      }
      // Like id, cityId and contactUserId are written even when their bits are clear.
      oprot.writeFieldBegin(CITY_ID_FIELD_DESC);
      oprot.writeI32(struct.cityId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(CONTACT_USER_ID_FIELD_DESC);
      oprot.writeI64(struct.contactUserId);
      oprot.writeFieldEnd();
      if (struct.contactMobile != null) {
        oprot.writeFieldBegin(CONTACT_MOBILE_FIELD_DESC);
        oprot.writeString(struct.contactMobile);
        oprot.writeFieldEnd();
      }
      // An optional primitive whose bit is clear is left out completely, so the reader keeps that
      // field unset.
      if (struct.isSetRankIndex()) {
        oprot.writeFieldBegin(RANK_INDEX_FIELD_DESC);
        oprot.writeI32(struct.rankIndex);
        oprot.writeFieldEnd();
      }
      if (struct.isSetFollowerCount()) {
        oprot.writeFieldBegin(FOLLOWER_COUNT_FIELD_DESC);
        oprot.writeI32(struct.followerCount);
        oprot.writeFieldEnd();
      }
      if (struct.isSetClickCount()) {
        oprot.writeFieldBegin(CLICK_COUNT_FIELD_DESC);
        oprot.writeI32(struct.clickCount);
        oprot.writeFieldEnd();
      }
      if (struct.isSetOrderCount()) {
        oprot.writeFieldBegin(ORDER_COUNT_FIELD_DESC);
        oprot.writeI32(struct.orderCount);
        oprot.writeFieldEnd();
      }
      if (struct.isSetCreateTime()) {
        oprot.writeFieldBegin(CREATE_TIME_FIELD_DESC);
        oprot.writeI64(struct.createTime);
        oprot.writeFieldEnd();
      }
      // The outer null check and the inner presence check test the same condition for a string.
      if (struct.welcomes != null) {
        if (struct.isSetWelcomes()) {
          oprot.writeFieldBegin(WELCOMES_FIELD_DESC);
          oprot.writeString(struct.welcomes);
          oprot.writeFieldEnd();
        }
      }
      if (struct.videoUrl != null) {
        if (struct.isSetVideoUrl()) {
          oprot.writeFieldBegin(VIDEO_URL_FIELD_DESC);
          oprot.writeString(struct.videoUrl);
          oprot.writeFieldEnd();
        }
      }
      if (struct.videoCoverImgUrl != null) {
        if (struct.isSetVideoCoverImgUrl()) {
          oprot.writeFieldBegin(VIDEO_COVER_IMG_URL_FIELD_DESC);
          oprot.writeString(struct.videoCoverImgUrl);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetChatCount()) {
        oprot.writeFieldBegin(CHAT_COUNT_FIELD_DESC);
        oprot.writeI32(struct.chatCount);
        oprot.writeFieldEnd();
      }
      if (struct.priceSummary != null) {
        if (struct.isSetPriceSummary()) {
          oprot.writeFieldBegin(PRICE_SUMMARY_FIELD_DESC);
          oprot.writeString(struct.priceSummary);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetIsVip()) {
        oprot.writeFieldBegin(IS_VIP_FIELD_DESC);
        oprot.writeBool(struct.isVip);
        oprot.writeFieldEnd();
      }
      if (struct.isSetIsOnline()) {
        oprot.writeFieldBegin(IS_ONLINE_FIELD_DESC);
        oprot.writeBool(struct.isOnline);
        oprot.writeFieldEnd();
      }
      if (struct.isSetSparkCount()) {
        oprot.writeFieldBegin(SPARK_COUNT_FIELD_DESC);
        oprot.writeI32(struct.sparkCount);
        oprot.writeFieldEnd();
      }
      if (struct.isSetCaseCount()) {
        oprot.writeFieldBegin(CASE_COUNT_FIELD_DESC);
        oprot.writeI32(struct.caseCount);
        oprot.writeFieldEnd();
      }
      // The stop marker is what ends the reader's loop; without it the reader would try to read
      // another field header.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Returns a new stateless tuple scheme on each call.
   */
  static class StoreTupleSchemeFactory implements SchemeFactory {
    private StoreTupleSchemeFactory() {
    }

    public StoreTupleScheme getScheme() {
      return new StoreTupleScheme();
    }
  }

  /**
   * Dense encoding. A 21-bit presence mask comes first, then only the present values, in field-id
   * order, with no ids or types. Writer and reader must agree exactly on field order, bit
   * positions and types.
   */
  static class StoreTupleScheme extends TupleScheme<Store> {

    private StoreTupleScheme() {
    }

    @Override
    public void write(TProtocol prot, Store struct) throws TException {
      // The cast succeeds because this scheme is registered for protocols that report TupleScheme,
      // which is TTupleProtocol.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for field id i + 1. For example, with id, title and cityId present, bits 0, 1
      // and 4 are set.
      BitSet optionals = new BitSet();
      // Unlike the standard writer, this writer honors the bits of id, cityId and contactUserId,
      // so a cleared bit drops the value here.
      if (struct.isSetId()) {
        optionals.set(0);
      }
      if (struct.isSetTitle()) {
        optionals.set(1);
      }
      if (struct.isSetLogoUrl()) {
        optionals.set(2);
      }
      if (struct.isSetDescript()) {
        optionals.set(3);
      }
      if (struct.isSetCityId()) {
        optionals.set(4);
      }
      if (struct.isSetContactUserId()) {
        optionals.set(5);
      }
      if (struct.isSetContactMobile()) {
        optionals.set(6);
      }
      if (struct.isSetRankIndex()) {
        optionals.set(7);
      }
      if (struct.isSetFollowerCount()) {
        optionals.set(8);
      }
      if (struct.isSetClickCount()) {
        optionals.set(9);
      }
      if (struct.isSetOrderCount()) {
        optionals.set(10);
      }
      if (struct.isSetCreateTime()) {
        optionals.set(11);
      }
      if (struct.isSetWelcomes()) {
        optionals.set(12);
      }
      if (struct.isSetVideoUrl()) {
        optionals.set(13);
      }
      if (struct.isSetVideoCoverImgUrl()) {
        optionals.set(14);
      }
      if (struct.isSetChatCount()) {
        optionals.set(15);
      }
      if (struct.isSetPriceSummary()) {
        optionals.set(16);
      }
      if (struct.isSetIsVip()) {
        optionals.set(17);
      }
      if (struct.isSetIsOnline()) {
        optionals.set(18);
      }
      if (struct.isSetSparkCount()) {
        optionals.set(19);
      }
      if (struct.isSetCaseCount()) {
        optionals.set(20);
      }
      // The width of 21 must match readBitSet(21) on the reading side. Adding a field means
      // widening both and appending a bit.
      oprot.writeBitSet(optionals, 21);
      // Values follow in the same order as the mask bits, and each is written only when its bit
      // was set above. The reader relies on this pairing to know what comes next.
      if (struct.isSetId()) {
        oprot.writeI64(struct.id);
      }
      if (struct.isSetTitle()) {
        oprot.writeString(struct.title);
      }
      if (struct.isSetLogoUrl()) {
        oprot.writeString(struct.logoUrl);
      }
      if (struct.isSetDescript()) {
        oprot.writeString(struct.descript);
      }
      if (struct.isSetCityId()) {
        oprot.writeI32(struct.cityId);
      }
      if (struct.isSetContactUserId()) {
        oprot.writeI64(struct.contactUserId);
      }
      if (struct.isSetContactMobile()) {
        oprot.writeString(struct.contactMobile);
      }
      if (struct.isSetRankIndex()) {
        oprot.writeI32(struct.rankIndex);
      }
      if (struct.isSetFollowerCount()) {
        oprot.writeI32(struct.followerCount);
      }
      if (struct.isSetClickCount()) {
        oprot.writeI32(struct.clickCount);
      }
      if (struct.isSetOrderCount()) {
        oprot.writeI32(struct.orderCount);
      }
      if (struct.isSetCreateTime()) {
        oprot.writeI64(struct.createTime);
      }
      if (struct.isSetWelcomes()) {
        oprot.writeString(struct.welcomes);
      }
      if (struct.isSetVideoUrl()) {
        oprot.writeString(struct.videoUrl);
      }
      if (struct.isSetVideoCoverImgUrl()) {
        oprot.writeString(struct.videoCoverImgUrl);
      }
      if (struct.isSetChatCount()) {
        oprot.writeI32(struct.chatCount);
      }
      if (struct.isSetPriceSummary()) {
        oprot.writeString(struct.priceSummary);
      }
      if (struct.isSetIsVip()) {
        oprot.writeBool(struct.isVip);
      }
      if (struct.isSetIsOnline()) {
        oprot.writeBool(struct.isOnline);
      }
      if (struct.isSetSparkCount()) {
        oprot.writeI32(struct.sparkCount);
      }
      if (struct.isSetCaseCount()) {
        oprot.writeI32(struct.caseCount);
      }
    }

    @Override
    public void read(TProtocol prot, Store struct) throws TException {
      // The same cast as on the writing side; a protocol of any other class fails here with
      // ClassCastException.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the presence mask first. The number of values that follow is the number of set bits.
      BitSet incoming = iprot.readBitSet(21);
      // For each set bit, the next value is read in field-id order and marked present. Cleared
      // bits leave that field as it was before the call.
      if (incoming.get(0)) {
        struct.id = iprot.readI64();
        struct.setIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.title = iprot.readString();
        // setTitleIsSet(true) changes nothing. The title counts as present because the string read
        // on the line above is non-null.
        struct.setTitleIsSet(true);
      }
      if (incoming.get(2)) {
        struct.logoUrl = iprot.readString();
        struct.setLogoUrlIsSet(true);
      }
      if (incoming.get(3)) {
        struct.descript = iprot.readString();
        struct.setDescriptIsSet(true);
      }
      if (incoming.get(4)) {
        struct.cityId = iprot.readI32();
        struct.setCityIdIsSet(true);
      }
      if (incoming.get(5)) {
        struct.contactUserId = iprot.readI64();
        struct.setContactUserIdIsSet(true);
      }
      if (incoming.get(6)) {
        struct.contactMobile = iprot.readString();
        struct.setContactMobileIsSet(true);
      }
      if (incoming.get(7)) {
        struct.rankIndex = iprot.readI32();
        struct.setRankIndexIsSet(true);
      }
      if (incoming.get(8)) {
        struct.followerCount = iprot.readI32();
        struct.setFollowerCountIsSet(true);
      }
      if (incoming.get(9)) {
        struct.clickCount = iprot.readI32();
        struct.setClickCountIsSet(true);
      }
      if (incoming.get(10)) {
        struct.orderCount = iprot.readI32();
        struct.setOrderCountIsSet(true);
      }
      if (incoming.get(11)) {
        struct.createTime = iprot.readI64();
        struct.setCreateTimeIsSet(true);
      }
      if (incoming.get(12)) {
        struct.welcomes = iprot.readString();
        struct.setWelcomesIsSet(true);
      }
      if (incoming.get(13)) {
        struct.videoUrl = iprot.readString();
        struct.setVideoUrlIsSet(true);
      }
      if (incoming.get(14)) {
        struct.videoCoverImgUrl = iprot.readString();
        struct.setVideoCoverImgUrlIsSet(true);
      }
      if (incoming.get(15)) {
        struct.chatCount = iprot.readI32();
        struct.setChatCountIsSet(true);
      }
      if (incoming.get(16)) {
        struct.priceSummary = iprot.readString();
        struct.setPriceSummaryIsSet(true);
      }
      if (incoming.get(17)) {
        // Booleans, like the other primitives, get their bit set explicitly, so a received false
        // is still recorded as present.
        struct.isVip = iprot.readBool();
        struct.setIsVipIsSet(true);
      }
      if (incoming.get(18)) {
        struct.isOnline = iprot.readBool();
        struct.setIsOnlineIsSet(true);
      }
      if (incoming.get(19)) {
        struct.sparkCount = iprot.readI32();
        struct.setSparkCountIsSet(true);
      }
      if (incoming.get(20)) {
        // caseCount is the last field in the mask. Once it has been read, every value the writer
        // emitted has been consumed.
        struct.caseCount = iprot.readI32();
        struct.setCaseCountIsSet(true);
      }
    }
  }

}
