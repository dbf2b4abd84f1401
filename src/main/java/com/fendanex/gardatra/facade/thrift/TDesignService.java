/*
 * Holds one designer's profile as a Thrift struct and converts it to and from Thrift protocols.
 * designerId, designerName, pageType and avatar have DEFAULT requirement and the other nine fields
 * are OPTIONAL. The six primitive fields record presence in a private byte of bits, and object
 * fields count as present when non-null. read and write look up the protocol's scheme class in a
 * static map and pass the work to a field-tagged standard scheme or a positional tuple scheme.
 * Java serialization is routed through the same path with a compact protocol, and equality,
 * hashing, ordering and toString all follow the same presence rules.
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
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * No method synchronizes, so an instance shared across threads needs outside locking. Typed
 * setters return this so calls can be chained, and the public fields can also be assigned
 * directly.
 */
public class TDesignService implements Serializable, Cloneable, Comparable<TDesignService>, org.apache.thrift.TBase<TDesignService, TDesignService._Fields>  {
  /**
   * Struct descriptor handed to writeStructBegin by the standard scheme before any field is
   * written.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("TDesignService");

  /**
   * Each descriptor pairs a wire name with a Thrift type and a numeric id. Ids 1 to 13 are what
   * the standard scheme writes and what its read switch and findByThriftId match on, so changing
   * an id here without changing them stops old data from reading back into the right field.
   */
  private static final org.apache.thrift.protocol.TField DESIGNER_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("designerId", org.apache.thrift.protocol.TType.I64, (short)1);
  private static final org.apache.thrift.protocol.TField DESIGNER_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("designerName", org.apache.thrift.protocol.TType.STRING, (short)2);
  private static final org.apache.thrift.protocol.TField PAGE_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("pageType", org.apache.thrift.protocol.TType.I32, (short)3);
  private static final org.apache.thrift.protocol.TField AVATAR_FIELD_DESC = new org.apache.thrift.protocol.TField("avatar", org.apache.thrift.protocol.TType.STRING, (short)4);
  private static final org.apache.thrift.protocol.TField FOLLOWER_COUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("followerCount", org.apache.thrift.protocol.TType.I32, (short)5);
  private static final org.apache.thrift.protocol.TField DEAL_COUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("dealCount", org.apache.thrift.protocol.TType.I32, (short)6);
  private static final org.apache.thrift.protocol.TField SKILL_TAG_FIELD_DESC = new org.apache.thrift.protocol.TField("skillTag", org.apache.thrift.protocol.TType.STRING, (short)7);
  /**
   * totalRating is the only floating-point field and travels as a Thrift DOUBLE.
   */
  private static final org.apache.thrift.protocol.TField TOTAL_RATING_FIELD_DESC = new org.apache.thrift.protocol.TField("totalRating", org.apache.thrift.protocol.TType.DOUBLE, (short)8);
  private static final org.apache.thrift.protocol.TField WORK_FROM_DESC_FIELD_DESC = new org.apache.thrift.protocol.TField("workFromDesc", org.apache.thrift.protocol.TType.STRING, (short)9);
  /**
   * Both list fields are described only as LIST here; the element type STRUCT and the count are
   * given separately when the list header is written.
   */
  private static final org.apache.thrift.protocol.TField RECOMMEND_DCS_FIELD_DESC = new org.apache.thrift.protocol.TField("recommendDcs", org.apache.thrift.protocol.TType.LIST, (short)10);
  private static final org.apache.thrift.protocol.TField RECOMMEND_DCS_V2_FIELD_DESC = new org.apache.thrift.protocol.TField("recommendDcsV2", org.apache.thrift.protocol.TType.LIST, (short)11);
  private static final org.apache.thrift.protocol.TField MIN_PRICE_FIELD_DESC = new org.apache.thrift.protocol.TField("minPrice", org.apache.thrift.protocol.TType.I32, (short)12);
  private static final org.apache.thrift.protocol.TField DESIGNER_USER_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("designerUserId", org.apache.thrift.protocol.TType.I64, (short)13);

  /**
   * Maps a scheme class to the factory for the matching nested scheme. read and write look up the
   * protocol's getScheme() result here, and the map is filled once during class initialization and
   * not changed after that.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // The standard scheme tags every field with its id and type, so unknown or reordered fields
    // can be skipped on read.
    schemes.put(StandardScheme.class, new TDesignServiceStandardSchemeFactory());
    // The tuple scheme writes only a presence mask and bare values, with no field headers.
    schemes.put(TupleScheme.class, new TDesignServiceTupleSchemeFactory());
  }

  /**
   * A primitive, so its presence lives in bit 0 of __isset_bitfield rather than in a null check.
   */
  public long designerId;
  /**
   * designerName, pageType and avatar count as set exactly when non-null, and no bit tracks them.
   */
  public String designerName;
  public DesignerPageType pageType;
  public String avatar;
  /**
   * An int cannot be null, so each optional primitive has its own bit in __isset_bitfield:
   * followerCount 1, dealCount 2, totalRating 3, minPrice 4, designerUserId 5.
   */
  public int followerCount; // optional
  public int dealCount; // optional
  /**
   * Optional object fields use null for unset, and any non-null value, including an empty list,
   * counts as set.
   */
  public String skillTag; // optional
  public double totalRating; // optional
  public String workFromDesc; // optional
  /**
   * Each element is another Thrift struct that is read and written through its own read and write
   * methods.
   */
  public List<DecoCollection> recommendDcs; // optional
  public List<DesignDecoCollection> recommendDcsV2; // optional
  public int minPrice; // optional
  public long designerUserId; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant carries the same id and wire name as the matching field descriptor above, and
     * findByThriftId must list the same ids.
     */
    DESIGNER_ID((short)1, "designerId"),
    DESIGNER_NAME((short)2, "designerName"),
    PAGE_TYPE((short)3, "pageType"),
    AVATAR((short)4, "avatar"),
    FOLLOWER_COUNT((short)5, "followerCount"),
    DEAL_COUNT((short)6, "dealCount"),
    SKILL_TAG((short)7, "skillTag"),
    TOTAL_RATING((short)8, "totalRating"),
    WORK_FROM_DESC((short)9, "workFromDesc"),
    RECOMMEND_DCS((short)10, "recommendDcs"),
    RECOMMEND_DCS_V2((short)11, "recommendDcsV2"),
    MIN_PRICE((short)12, "minPrice"),
    DESIGNER_USER_ID((short)13, "designerUserId");

    /**
     * Name-to-constant index for findByName, built once from every constant by the static block
     * below. Names must stay unique, because a later put would overwrite an earlier constant.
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
      // Ids outside 1 to 13, for example 0 or 14, reach the default branch and give null.
      // fieldForId delegates here.
      switch(fieldId) {
        case 1: // DESIGNER_ID
          return DESIGNER_ID;
        case 2: // DESIGNER_NAME
          return DESIGNER_NAME;
        case 3: // PAGE_TYPE
          return PAGE_TYPE;
        case 4: // AVATAR
          return AVATAR;
        case 5: // FOLLOWER_COUNT
          return FOLLOWER_COUNT;
        case 6: // DEAL_COUNT
          return DEAL_COUNT;
        case 7: // SKILL_TAG
          return SKILL_TAG;
        case 8: // TOTAL_RATING
          return TOTAL_RATING;
        case 9: // WORK_FROM_DESC
          return WORK_FROM_DESC;
        case 10: // RECOMMEND_DCS
          return RECOMMEND_DCS;
        case 11: // RECOMMEND_DCS_V2
          return RECOMMEND_DCS_V2;
        case 12: // MIN_PRICE
          return MIN_PRICE;
        case 13: // DESIGNER_USER_ID
          return DESIGNER_USER_ID;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Example: findByThriftIdOrThrow(14) gets null from findByThriftId and fails with the
      // message "Field 14 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Exact, case-sensitive lookup on the wire name: "designerUserId" finds DESIGNER_USER_ID,
      // while "DESIGNER_USER_ID" gives null.
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    /**
     * Each constant is built once with its wire id and name, and both stay fixed afterwards.
     */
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
  private static final int __DESIGNERID_ISSET_ID = 0;
  /**
   * Positions are given only to primitive fields, and they must stay below 8 so they fit in the
   * byte that holds them.
   */
  private static final int __FOLLOWERCOUNT_ISSET_ID = 1;
  private static final int __DEALCOUNT_ISSET_ID = 2;
  private static final int __TOTALRATING_ISSET_ID = 3;
  private static final int __MINPRICE_ISSET_ID = 4;
  private static final int __DESIGNERUSERID_ISSET_ID = 5;
  /**
   * Packs the presence bits of the six primitive fields into one byte. Example: setFollowerCount
   * and then setMinPrice set bits 1 and 4, giving 2 + 16 = 18; unsetFollowerCount then clears bit
   * 1 and leaves 16. The copy constructor copies the byte whole and clear resets each bit.
   */
  private byte __isset_bitfield = 0;
  private static final _Fields optionals[] = {_Fields.FOLLOWER_COUNT,_Fields.DEAL_COUNT,_Fields.SKILL_TAG,_Fields.TOTAL_RATING,_Fields.WORK_FROM_DESC,_Fields.RECOMMEND_DCS,_Fields.RECOMMEND_DCS_V2,_Fields.MIN_PRICE,_Fields.DESIGNER_USER_ID};
  /**
   * Name, requirement and type metadata for each field, keyed by _Fields and wrapped unmodifiable
   * so callers cannot change it.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps its entries in _Fields declaration order, so iteration runs from field id 1 to
    // 13.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // The first four entries use DEFAULT requirement and the remaining nine use OPTIONAL; no entry
    // is REQUIRED.
    tmpMap.put(_Fields.DESIGNER_ID, new FieldMetaData("designerId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.DESIGNER_NAME, new FieldMetaData("designerName", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.PAGE_TYPE, new FieldMetaData("pageType", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new EnumMetaData(org.apache.thrift.protocol.TType.ENUM, DesignerPageType.class)));
    tmpMap.put(_Fields.AVATAR, new FieldMetaData("avatar", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.FOLLOWER_COUNT, new FieldMetaData("followerCount", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.DEAL_COUNT, new FieldMetaData("dealCount", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.SKILL_TAG, new FieldMetaData("skillTag", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.TOTAL_RATING, new FieldMetaData("totalRating", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.WORK_FROM_DESC, new FieldMetaData("workFromDesc", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.RECOMMEND_DCS, new FieldMetaData("recommendDcs", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new FieldValueMetaData(org.apache.thrift.protocol.TType.STRUCT            , "DecoCollection"))));
    tmpMap.put(_Fields.RECOMMEND_DCS_V2, new FieldMetaData("recommendDcsV2", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new FieldValueMetaData(org.apache.thrift.protocol.TType.STRUCT            , "DesignDecoCollection"))));
    tmpMap.put(_Fields.MIN_PRICE, new FieldMetaData("minPrice", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.DESIGNER_USER_ID, new FieldMetaData("designerUserId", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class in Thrift's global registry, so
    // FieldMetaData.getStructMetaDataMap(TDesignService.class) can find it.
    FieldMetaData.addStructMetaDataMap(TDesignService.class, metaDataMap);
  }

  /**
   * Every field keeps its Java default: all presence bits are clear and the object fields are
   * null, so isSet is false for all thirteen fields.
   */
  public TDesignService() {
  }

  /**
   * Only designerId gets its bit set explicitly. The three object arguments count as set only when
   * non-null, so passing null leaves them unset and the standard writer omits them.
   */
  public TDesignService(
    long designerId, 
    String designerName, 
    DesignerPageType pageType, 
    String avatar)
  {
    this();
    this.designerId = designerId;
    setDesignerIdIsSet(true);
    this.designerName = designerName;
    this.pageType = pageType;
    this.avatar = avatar;
  }

  /**
   * Copies <i>other</i>; the lists and their elements are copied.
   */
  public TDesignService(TDesignService other) {
    // The whole bit byte is copied first, so each primitive copied below keeps its exact presence
    // state even when its value is 0.
    __isset_bitfield = other.__isset_bitfield;
    this.designerId = other.designerId;
    // Strings and the enum are shared rather than duplicated because they are immutable, and a
    // null source field stays null here.
    if (other.isSetDesignerName()) {
      this.designerName = other.designerName;
    }
    if (other.isSetPageType()) {
      this.pageType = other.pageType;
    }
    if (other.isSetAvatar()) {
      this.avatar = other.avatar;
    }
    this.followerCount = other.followerCount;
    this.dealCount = other.dealCount;
    if (other.isSetSkillTag()) {
      this.skillTag = other.skillTag;
    }
    this.totalRating = other.totalRating;
    if (other.isSetWorkFromDesc()) {
      this.workFromDesc = other.workFromDesc;
    }
    if (other.isSetRecommendDcs()) {
      // Sized to the source length up front. An empty source list gives an empty list that still
      // counts as set, not null.
      List<DecoCollection> __this__recommendDcs = new ArrayList<DecoCollection>(other.recommendDcs.size());
      for (DecoCollection other_element : other.recommendDcs) {
        __this__recommendDcs.add(new DecoCollection(other_element));
      }
      this.recommendDcs = __this__recommendDcs;
    }
    if (other.isSetRecommendDcsV2()) {
      List<DesignDecoCollection> __this__recommendDcsV2 = new ArrayList<DesignDecoCollection>(other.recommendDcsV2.size());
      for (DesignDecoCollection other_element : other.recommendDcsV2) {
        __this__recommendDcsV2.add(new DesignDecoCollection(other_element));
      }
      this.recommendDcsV2 = __this__recommendDcsV2;
    }
    this.minPrice = other.minPrice;
    this.designerUserId = other.designerUserId;
  }

  /**
   * Returns an independent instance by way of the copy constructor, which is what TBase expects
   * from deepCopy.
   */
  public TDesignService deepCopy() {
    return new TDesignService(this);
  }

  @Override
  public void clear() {
    setDesignerIdIsSet(false);
    this.designerId = 0;
    this.designerName = null;
    this.pageType = null;
    this.avatar = null;
    setFollowerCountIsSet(false);
    this.followerCount = 0;
    setDealCountIsSet(false);
    this.dealCount = 0;
    this.skillTag = null;
    setTotalRatingIsSet(false);
    this.totalRating = 0.0;
    this.workFromDesc = null;
    this.recommendDcs = null;
    this.recommendDcsV2 = null;
    setMinPriceIsSet(false);
    this.minPrice = 0;
    setDesignerUserIdIsSet(false);
    this.designerUserId = 0;
  }

  public long getDesignerId() {
    return this.designerId;
  }

  /**
   * Any value, 0 included, marks the field present.
   */
  public TDesignService setDesignerId(long designerId) {
    this.designerId = designerId;
    setDesignerIdIsSet(true);
    return this;
  }

  public void unsetDesignerId() {
    // getDesignerId still returns the old value after this call. Only isSetDesignerId, compareTo
    // and the tuple writer read the bit, while equals, hashCode and the standard writer use
    // designerId regardless of it.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DESIGNERID_ISSET_ID);
  }

  /** Returns true if field designerId is set (has been assigned a value) and false otherwise */
  public boolean isSetDesignerId() {
    return EncodingUtils.testBit(__isset_bitfield, __DESIGNERID_ISSET_ID);
  }

  public void setDesignerIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DESIGNERID_ISSET_ID, value);
  }

  public String getDesignerName() {
    return this.designerName;
  }

  /**
   * Passing null has the same effect as unsetDesignerName.
   */
  public TDesignService setDesignerName(String designerName) {
    this.designerName = designerName;
    return this;
  }

  public void unsetDesignerName() {
    this.designerName = null;
  }

  /** Returns true if field designerName is set (has been assigned a value) and false otherwise */
  public boolean isSetDesignerName() {
    return this.designerName != null;
  }

  /**
   * Passing true has no effect, because presence comes from the value. Assigning a non-null name
   * is the only way to make this field set, and the same holds for every other object field below.
   */
  public void setDesignerNameIsSet(boolean value) {
    if (!value) {
      this.designerName = null;
    }
  }

  public DesignerPageType getPageType() {
    return this.pageType;
  }

  public TDesignService setPageType(DesignerPageType pageType) {
    this.pageType = pageType;
    return this;
  }

  public void unsetPageType() {
    this.pageType = null;
  }

  /** Returns true if field pageType is set (has been assigned a value) and false otherwise */
  public boolean isSetPageType() {
    return this.pageType != null;
  }

  public void setPageTypeIsSet(boolean value) {
    if (!value) {
      this.pageType = null;
    }
  }

  public String getAvatar() {
    return this.avatar;
  }

  public TDesignService setAvatar(String avatar) {
    this.avatar = avatar;
    return this;
  }

  public void unsetAvatar() {
    this.avatar = null;
  }

  /** Returns true if field avatar is set (has been assigned a value) and false otherwise */
  public boolean isSetAvatar() {
    return this.avatar != null;
  }

  public void setAvatarIsSet(boolean value) {
    if (!value) {
      this.avatar = null;
    }
  }

  public int getFollowerCount() {
    return this.followerCount;
  }

  /**
   * Value and bit are updated together. Assigning the public followerCount field directly skips
   * the bit, so writers that test it still treat the field as unset.
   */
  public TDesignService setFollowerCount(int followerCount) {
    this.followerCount = followerCount;
    setFollowerCountIsSet(true);
    return this;
  }

  /**
   * Clears bit 1 only, and the stored count stays. It would be visible again if
   * setFollowerCountIsSet(true) were called.
   */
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

  public int getDealCount() {
    return this.dealCount;
  }

  public TDesignService setDealCount(int dealCount) {
    this.dealCount = dealCount;
    setDealCountIsSet(true);
    return this;
  }

  public void unsetDealCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DEALCOUNT_ISSET_ID);
  }

  /** Returns true if field dealCount is set (has been assigned a value) and false otherwise */
  public boolean isSetDealCount() {
    return EncodingUtils.testBit(__isset_bitfield, __DEALCOUNT_ISSET_ID);
  }

  public void setDealCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DEALCOUNT_ISSET_ID, value);
  }

  public String getSkillTag() {
    return this.skillTag;
  }

  public TDesignService setSkillTag(String skillTag) {
    this.skillTag = skillTag;
    return this;
  }

  public void unsetSkillTag() {
    this.skillTag = null;
  }

  /** Returns true if field skillTag is set (has been assigned a value) and false otherwise */
  public boolean isSetSkillTag() {
    return this.skillTag != null;
  }

  public void setSkillTagIsSet(boolean value) {
    if (!value) {
      this.skillTag = null;
    }
  }

  public double getTotalRating() {
    return this.totalRating;
  }

  /**
   * Marks the rating present for any double, including NaN.
   */
  public TDesignService setTotalRating(double totalRating) {
    this.totalRating = totalRating;
    setTotalRatingIsSet(true);
    return this;
  }

  public void unsetTotalRating() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TOTALRATING_ISSET_ID);
  }

  /** Returns true if field totalRating is set (has been assigned a value) and false otherwise */
  public boolean isSetTotalRating() {
    return EncodingUtils.testBit(__isset_bitfield, __TOTALRATING_ISSET_ID);
  }

  public void setTotalRatingIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TOTALRATING_ISSET_ID, value);
  }

  public String getWorkFromDesc() {
    return this.workFromDesc;
  }

  public TDesignService setWorkFromDesc(String workFromDesc) {
    this.workFromDesc = workFromDesc;
    return this;
  }

  public void unsetWorkFromDesc() {
    this.workFromDesc = null;
  }

  /** Returns true if field workFromDesc is set (has been assigned a value) and false otherwise */
  public boolean isSetWorkFromDesc() {
    return this.workFromDesc != null;
  }

  public void setWorkFromDescIsSet(boolean value) {
    if (!value) {
      this.workFromDesc = null;
    }
  }

  /**
   * Returns 0 both for an unset list and for an empty one; isSetRecommendDcs tells the two apart.
   */
  public int getRecommendDcsSize() {
    return (this.recommendDcs == null) ? 0 : this.recommendDcs.size();
  }

  /**
   * Returns null rather than an empty iterator when the list is unset, so callers must check for
   * null before looping.
   */
  public java.util.Iterator<DecoCollection> getRecommendDcsIterator() {
    return (this.recommendDcs == null) ? null : this.recommendDcs.iterator();
  }

  /**
   * Creates an ArrayList on the first add, which also makes isSetRecommendDcs return true.
   */
  public void addToRecommendDcs(DecoCollection elem) {
    if (this.recommendDcs == null) {
      this.recommendDcs = new ArrayList<DecoCollection>();
    }
    this.recommendDcs.add(elem);
  }

  public List<DecoCollection> getRecommendDcs() {
    return this.recommendDcs;
  }

  /**
   * Keeps the caller's list itself, so later changes the caller makes to it show up here and in
   * what gets written. Passing null unsets the field.
   */
  public TDesignService setRecommendDcs(List<DecoCollection> recommendDcs) {
    this.recommendDcs = recommendDcs;
    return this;
  }

  public void unsetRecommendDcs() {
    this.recommendDcs = null;
  }

  /** Returns true if field recommendDcs is set (has been assigned a value) and false otherwise */
  public boolean isSetRecommendDcs() {
    return this.recommendDcs != null;
  }

  public void setRecommendDcsIsSet(boolean value) {
    if (!value) {
      this.recommendDcs = null;
    }
  }

  public int getRecommendDcsV2Size() {
    return (this.recommendDcsV2 == null) ? 0 : this.recommendDcsV2.size();
  }

  public java.util.Iterator<DesignDecoCollection> getRecommendDcsV2Iterator() {
    return (this.recommendDcsV2 == null) ? null : this.recommendDcsV2.iterator();
  }

  /**
   * Creates the list lazily on the first add, like addToRecommendDcs.
   */
  public void addToRecommendDcsV2(DesignDecoCollection elem) {
    if (this.recommendDcsV2 == null) {
      this.recommendDcsV2 = new ArrayList<DesignDecoCollection>();
    }
    this.recommendDcsV2.add(elem);
  }

  public List<DesignDecoCollection> getRecommendDcsV2() {
    return this.recommendDcsV2;
  }

  /**
   * Stores the given list by reference without copying it.
   */
  public TDesignService setRecommendDcsV2(List<DesignDecoCollection> recommendDcsV2) {
    this.recommendDcsV2 = recommendDcsV2;
    return this;
  }

  public void unsetRecommendDcsV2() {
    this.recommendDcsV2 = null;
  }

  /** Returns true if field recommendDcsV2 is set (has been assigned a value) and false otherwise */
  public boolean isSetRecommendDcsV2() {
    return this.recommendDcsV2 != null;
  }

  public void setRecommendDcsV2IsSet(boolean value) {
    if (!value) {
      this.recommendDcsV2 = null;
    }
  }

  public int getMinPrice() {
    return this.minPrice;
  }

  public TDesignService setMinPrice(int minPrice) {
    this.minPrice = minPrice;
    setMinPriceIsSet(true);
    return this;
  }

  public void unsetMinPrice() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __MINPRICE_ISSET_ID);
  }

  /** Returns true if field minPrice is set (has been assigned a value) and false otherwise */
  public boolean isSetMinPrice() {
    return EncodingUtils.testBit(__isset_bitfield, __MINPRICE_ISSET_ID);
  }

  public void setMinPriceIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __MINPRICE_ISSET_ID, value);
  }

  public long getDesignerUserId() {
    return this.designerUserId;
  }

  public TDesignService setDesignerUserId(long designerUserId) {
    this.designerUserId = designerUserId;
    setDesignerUserIdIsSet(true);
    return this;
  }

  public void unsetDesignerUserId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DESIGNERUSERID_ISSET_ID);
  }

  /** Returns true if field designerUserId is set (has been assigned a value) and false otherwise */
  public boolean isSetDesignerUserId() {
    return EncodingUtils.testBit(__isset_bitfield, __DESIGNERUSERID_ISSET_ID);
  }

  public void setDesignerUserIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DESIGNERUSERID_ISSET_ID, value);
  }

  /**
   * A generic setter keyed by _Fields. Null unsets the field, and any other value is cast to the
   * field's boxed or list type and passed to the typed setter, so Integer 5 for FOLLOWER_COUNT
   * sets the count and its bit. A value of the wrong type fails with ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case DESIGNER_ID:
      if (value == null) {
        unsetDesignerId();
      } else {
        setDesignerId((Long)value);
      }
      break;

    case DESIGNER_NAME:
      if (value == null) {
        unsetDesignerName();
      } else {
        setDesignerName((String)value);
      }
      break;

    case PAGE_TYPE:
      if (value == null) {
        unsetPageType();
      } else {
        setPageType((DesignerPageType)value);
      }
      break;

    case AVATAR:
      if (value == null) {
        unsetAvatar();
      } else {
        setAvatar((String)value);
      }
      break;

    case FOLLOWER_COUNT:
      if (value == null) {
        unsetFollowerCount();
      } else {
        setFollowerCount((Integer)value);
      }
      break;

    case DEAL_COUNT:
      if (value == null) {
        unsetDealCount();
      } else {
        setDealCount((Integer)value);
      }
      break;

    case SKILL_TAG:
      if (value == null) {
        unsetSkillTag();
      } else {
        setSkillTag((String)value);
      }
      break;

    case TOTAL_RATING:
      if (value == null) {
        unsetTotalRating();
      } else {
        setTotalRating((Double)value);
      }
      break;

    case WORK_FROM_DESC:
      if (value == null) {
        unsetWorkFromDesc();
      } else {
        setWorkFromDesc((String)value);
      }
      break;

    case RECOMMEND_DCS:
      if (value == null) {
        unsetRecommendDcs();
      } else {
        setRecommendDcs((List<DecoCollection>)value);
      }
      break;

    case RECOMMEND_DCS_V2:
      if (value == null) {
        unsetRecommendDcsV2();
      } else {
        setRecommendDcsV2((List<DesignDecoCollection>)value);
      }
      break;

    case MIN_PRICE:
      if (value == null) {
        unsetMinPrice();
      } else {
        setMinPrice((Integer)value);
      }
      break;

    case DESIGNER_USER_ID:
      if (value == null) {
        unsetDesignerUserId();
      } else {
        setDesignerUserId((Long)value);
      }
      break;

    }
  }

  /**
   * Primitive fields are returned boxed even when unset, so an unset followerCount gives Integer
   * 0; call isSet first to check presence. Object fields return null when unset.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case DESIGNER_ID:
      return Long.valueOf(getDesignerId());

    case DESIGNER_NAME:
      return getDesignerName();

    case PAGE_TYPE:
      return getPageType();

    case AVATAR:
      return getAvatar();

    case FOLLOWER_COUNT:
      return Integer.valueOf(getFollowerCount());

    case DEAL_COUNT:
      return Integer.valueOf(getDealCount());

    case SKILL_TAG:
      return getSkillTag();

    case TOTAL_RATING:
      return Double.valueOf(getTotalRating());

    case WORK_FROM_DESC:
      return getWorkFromDesc();

    case RECOMMEND_DCS:
      return getRecommendDcs();

    case RECOMMEND_DCS_V2:
      return getRecommendDcsV2();

    case MIN_PRICE:
      return Integer.valueOf(getMinPrice());

    case DESIGNER_USER_ID:
      return Long.valueOf(getDesignerUserId());

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Rejects null up front, because switching on a null enum would otherwise throw
    // NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case DESIGNER_ID:
      return isSetDesignerId();
    case DESIGNER_NAME:
      return isSetDesignerName();
    case PAGE_TYPE:
      return isSetPageType();
    case AVATAR:
      return isSetAvatar();
    case FOLLOWER_COUNT:
      return isSetFollowerCount();
    case DEAL_COUNT:
      return isSetDealCount();
    case SKILL_TAG:
      return isSetSkillTag();
    case TOTAL_RATING:
      return isSetTotalRating();
    case WORK_FROM_DESC:
      return isSetWorkFromDesc();
    case RECOMMEND_DCS:
      return isSetRecommendDcs();
    case RECOMMEND_DCS_V2:
      return isSetRecommendDcsV2();
    case MIN_PRICE:
      return isSetMinPrice();
    case DESIGNER_USER_ID:
      return isSetDesignerUserId();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Uses the typed overload only for TDesignService instances, so comparing with any other type
    // gives false.
    if (that == null)
      return false;
    if (that instanceof TDesignService)
      return this.equals((TDesignService)that);
    return false;
  }

  public boolean equals(TDesignService that) {
    if (that == null)
      return false;

    // designerId is treated as always present, so its values are compared whatever the state of
    // its bit.
    boolean this_present_designerId = true;
    boolean that_present_designerId = true;
    if (this_present_designerId || that_present_designerId) {
      if (!(this_present_designerId && that_present_designerId))
        return false;
      if (this.designerId != that.designerId)
        return false;
    }

    // Every field from here on follows one rule: both absent matches, exactly one present fails,
    // and both present compares the values.
    boolean this_present_designerName = true && this.isSetDesignerName();
    boolean that_present_designerName = true && that.isSetDesignerName();
    if (this_present_designerName || that_present_designerName) {
      if (!(this_present_designerName && that_present_designerName))
        return false;
      if (!this.designerName.equals(that.designerName))
        return false;
    }

    boolean this_present_pageType = true && this.isSetPageType();
    boolean that_present_pageType = true && that.isSetPageType();
    if (this_present_pageType || that_present_pageType) {
      if (!(this_present_pageType && that_present_pageType))
        return false;
      // Enum constants are singletons, so this equals is an identity check.
      if (!this.pageType.equals(that.pageType))
        return false;
    }

    boolean this_present_avatar = true && this.isSetAvatar();
    boolean that_present_avatar = true && that.isSetAvatar();
    if (this_present_avatar || that_present_avatar) {
      if (!(this_present_avatar && that_present_avatar))
        return false;
      if (!this.avatar.equals(that.avatar))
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

    boolean this_present_dealCount = true && this.isSetDealCount();
    boolean that_present_dealCount = true && that.isSetDealCount();
    if (this_present_dealCount || that_present_dealCount) {
      if (!(this_present_dealCount && that_present_dealCount))
        return false;
      if (this.dealCount != that.dealCount)
        return false;
    }

    boolean this_present_skillTag = true && this.isSetSkillTag();
    boolean that_present_skillTag = true && that.isSetSkillTag();
    if (this_present_skillTag || that_present_skillTag) {
      if (!(this_present_skillTag && that_present_skillTag))
        return false;
      if (!this.skillTag.equals(that.skillTag))
        return false;
    }

    boolean this_present_totalRating = true && this.isSetTotalRating();
    boolean that_present_totalRating = true && that.isSetTotalRating();
    if (this_present_totalRating || that_present_totalRating) {
      if (!(this_present_totalRating && that_present_totalRating))
        return false;
      // Plain != on doubles: two NaN ratings count as different, while 0.0 and -0.0 count as
      // equal.
      if (this.totalRating != that.totalRating)
        return false;
    }

    boolean this_present_workFromDesc = true && this.isSetWorkFromDesc();
    boolean that_present_workFromDesc = true && that.isSetWorkFromDesc();
    if (this_present_workFromDesc || that_present_workFromDesc) {
      if (!(this_present_workFromDesc && that_present_workFromDesc))
        return false;
      if (!this.workFromDesc.equals(that.workFromDesc))
        return false;
    }

    boolean this_present_recommendDcs = true && this.isSetRecommendDcs();
    boolean that_present_recommendDcs = true && that.isSetRecommendDcs();
    if (this_present_recommendDcs || that_present_recommendDcs) {
      if (!(this_present_recommendDcs && that_present_recommendDcs))
        return false;
      // List equality walks the elements in order and relies on each element's own equals.
      if (!this.recommendDcs.equals(that.recommendDcs))
        return false;
    }

    boolean this_present_recommendDcsV2 = true && this.isSetRecommendDcsV2();
    boolean that_present_recommendDcsV2 = true && that.isSetRecommendDcsV2();
    if (this_present_recommendDcsV2 || that_present_recommendDcsV2) {
      if (!(this_present_recommendDcsV2 && that_present_recommendDcsV2))
        return false;
      if (!this.recommendDcsV2.equals(that.recommendDcsV2))
        return false;
    }

    boolean this_present_minPrice = true && this.isSetMinPrice();
    boolean that_present_minPrice = true && that.isSetMinPrice();
    if (this_present_minPrice || that_present_minPrice) {
      if (!(this_present_minPrice && that_present_minPrice))
        return false;
      if (this.minPrice != that.minPrice)
        return false;
    }

    boolean this_present_designerUserId = true && this.isSetDesignerUserId();
    boolean that_present_designerUserId = true && that.isSetDesignerUserId();
    if (this_present_designerUserId || that_present_designerUserId) {
      if (!(this_present_designerUserId && that_present_designerUserId))
        return false;
      if (this.designerUserId != that.designerUserId)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Adds a presence flag and, when present, the value of each field in id order, then hashes the
    // list. An unset field adds only false, so whether a field is set also changes the hash.
    List<Object> list = new ArrayList<Object>();

    boolean present_designerId = true;
    list.add(present_designerId);
    if (present_designerId)
      list.add(designerId);

    boolean present_designerName = true && (isSetDesignerName());
    list.add(present_designerName);
    if (present_designerName)
      list.add(designerName);

    boolean present_pageType = true && (isSetPageType());
    list.add(present_pageType);
    // Hashes the enum's numeric value rather than the constant, because Enum.hashCode is
    // identity-based and differs between runs.
    if (present_pageType)
      list.add(pageType.getValue());

    boolean present_avatar = true && (isSetAvatar());
    list.add(present_avatar);
    if (present_avatar)
      list.add(avatar);

    boolean present_followerCount = true && (isSetFollowerCount());
    list.add(present_followerCount);
    if (present_followerCount)
      list.add(followerCount);

    boolean present_dealCount = true && (isSetDealCount());
    list.add(present_dealCount);
    if (present_dealCount)
      list.add(dealCount);

    boolean present_skillTag = true && (isSetSkillTag());
    list.add(present_skillTag);
    if (present_skillTag)
      list.add(skillTag);

    boolean present_totalRating = true && (isSetTotalRating());
    list.add(present_totalRating);
    if (present_totalRating)
      list.add(totalRating);

    boolean present_workFromDesc = true && (isSetWorkFromDesc());
    list.add(present_workFromDesc);
    if (present_workFromDesc)
      list.add(workFromDesc);

    boolean present_recommendDcs = true && (isSetRecommendDcs());
    list.add(present_recommendDcs);
    if (present_recommendDcs)
      list.add(recommendDcs);

    boolean present_recommendDcsV2 = true && (isSetRecommendDcsV2());
    list.add(present_recommendDcsV2);
    if (present_recommendDcsV2)
      list.add(recommendDcsV2);

    boolean present_minPrice = true && (isSetMinPrice());
    list.add(present_minPrice);
    if (present_minPrice)
      list.add(minPrice);

    boolean present_designerUserId = true && (isSetDesignerUserId());
    list.add(present_designerUserId);
    if (present_designerUserId)
      list.add(designerUserId);

    return list.hashCode();
  }

  @Override
  public int compareTo(TDesignService other) {
    // Different runtime classes are ordered by class name. This can only happen when a subclass is
    // compared.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // For each field, unset sorts before set because Boolean false is below true, and values are
    // compared only when both sides are set. Example: with equal designerIds, if this lacks
    // designerName and other has it, -1 is returned before any name is compared.
    lastComparison = Boolean.valueOf(isSetDesignerId()).compareTo(other.isSetDesignerId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDesignerId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.designerId, other.designerId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDesignerName()).compareTo(other.isSetDesignerName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDesignerName()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.designerName, other.designerName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPageType()).compareTo(other.isSetPageType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPageType()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.pageType, other.pageType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAvatar()).compareTo(other.isSetAvatar());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAvatar()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.avatar, other.avatar);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFollowerCount()).compareTo(other.isSetFollowerCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFollowerCount()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.followerCount, other.followerCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDealCount()).compareTo(other.isSetDealCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDealCount()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.dealCount, other.dealCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSkillTag()).compareTo(other.isSetSkillTag());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSkillTag()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.skillTag, other.skillTag);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTotalRating()).compareTo(other.isSetTotalRating());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTotalRating()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.totalRating, other.totalRating);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetWorkFromDesc()).compareTo(other.isSetWorkFromDesc());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWorkFromDesc()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.workFromDesc, other.workFromDesc);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRecommendDcs()).compareTo(other.isSetRecommendDcs());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRecommendDcs()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.recommendDcs, other.recommendDcs);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRecommendDcsV2()).compareTo(other.isSetRecommendDcsV2());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRecommendDcsV2()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.recommendDcsV2, other.recommendDcsV2);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMinPrice()).compareTo(other.isSetMinPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMinPrice()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.minPrice, other.minPrice);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDesignerUserId()).compareTo(other.isSetDesignerUserId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDesignerUserId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.designerUserId, other.designerUserId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Lets TBase callers turn a wire id into a constant; unknown ids give null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * The protocol reports its scheme class and a new scheme object comes from the matching factory
   * on each call. TTupleProtocol selects the tuple scheme and the other common protocols select
   * the standard one.
   */
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Always prints the four DEFAULT fields, with null shown as "null", and prints optional fields
    // only when set. Example: a new instance prints "TDesignService(designerId:0,
    // designerName:null, pageType:null, avatar:null)".
    StringBuilder sb = new StringBuilder("TDesignService(");
    // Marks whether a separator is still needed. It is false after the fields that are always
    // printed, so each optional field gets a ", " prefix.
    boolean first = true;

    sb.append("designerId:");
    sb.append(this.designerId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("designerName:");
    if (this.designerName == null) {
      sb.append("null");
    } else {
      sb.append(this.designerName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("pageType:");
    if (this.pageType == null) {
      sb.append("null");
    } else {
      sb.append(this.pageType);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("avatar:");
    if (this.avatar == null) {
      sb.append("null");
    } else {
      sb.append(this.avatar);
    }
    first = false;
    if (isSetFollowerCount()) {
      if (!first) sb.append(", ");
      sb.append("followerCount:");
      sb.append(this.followerCount);
      first = false;
    }
    if (isSetDealCount()) {
      if (!first) sb.append(", ");
      sb.append("dealCount:");
      sb.append(this.dealCount);
      first = false;
    }
    if (isSetSkillTag()) {
      if (!first) sb.append(", ");
      sb.append("skillTag:");
      if (this.skillTag == null) {
        sb.append("null");
      } else {
        sb.append(this.skillTag);
      }
      first = false;
    }
    if (isSetTotalRating()) {
      if (!first) sb.append(", ");
      sb.append("totalRating:");
      sb.append(this.totalRating);
      first = false;
    }
    if (isSetWorkFromDesc()) {
      if (!first) sb.append(", ");
      sb.append("workFromDesc:");
      if (this.workFromDesc == null) {
        sb.append("null");
      } else {
        sb.append(this.workFromDesc);
      }
      first = false;
    }
    if (isSetRecommendDcs()) {
      if (!first) sb.append(", ");
      sb.append("recommendDcs:");
      if (this.recommendDcs == null) {
        sb.append("null");
      } else {
        sb.append(this.recommendDcs);
      }
      first = false;
    }
    if (isSetRecommendDcsV2()) {
      if (!first) sb.append(", ");
      sb.append("recommendDcsV2:");
      if (this.recommendDcsV2 == null) {
        sb.append("null");
      } else {
        sb.append(this.recommendDcsV2);
      }
      first = false;
    }
    if (isSetMinPrice()) {
      if (!first) sb.append(", ");
      sb.append("minPrice:");
      sb.append(this.minPrice);
      first = false;
    }
    if (isSetDesignerUserId()) {
      if (!first) sb.append(", ");
      sb.append("designerUserId:");
      sb.append(this.designerUserId);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Both schemes call this, after reading and before writing, and it performs no checks.
   */
  public void validate() throws org.apache.thrift.TException {
  }

  /**
   * Writes the struct onto the Java object stream through Thrift's compact protocol instead of
   * default field serialization. TException is wrapped in IOException because writeObject may only
   * throw IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reads back with the same compact protocol that writeObject uses, which selects the standard
   * scheme.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Java deserialization doesn't run this class's field initializers, so reset the isset bits here.
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class TDesignServiceStandardSchemeFactory implements SchemeFactory {
    /**
     * Returns a new scheme on every call, so no state is shared between reads or writes.
     */
    public TDesignServiceStandardScheme getScheme() {
      return new TDesignServiceStandardScheme();
    }
  }

  private static class TDesignServiceStandardScheme extends StandardScheme<TDesignService> {

    /**
     * Reads field headers until STOP. A known id is accepted only with its expected wire type; a
     * known id with another type, and any unknown id, is skipped, so data with extra or changed
     * fields still reads. Fields missing from the input keep their current values, because nothing
     * is cleared first.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, TDesignService struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // DESIGNER_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.designerId = iprot.readI64();
              struct.setDesignerIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // DESIGNER_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.designerName = iprot.readString();
              struct.setDesignerNameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // PAGE_TYPE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // pageType arrives as its i32 value and is mapped back to a constant through
              // DesignerPageType.findByValue.
              struct.pageType = DesignerPageType.findByValue(iprot.readI32());
              struct.setPageTypeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // AVATAR
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.avatar = iprot.readString();
              struct.setAvatarIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // FOLLOWER_COUNT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.followerCount = iprot.readI32();
              struct.setFollowerCountIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // DEAL_COUNT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.dealCount = iprot.readI32();
              struct.setDealCountIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // SKILL_TAG
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.skillTag = iprot.readString();
              struct.setSkillTagIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // TOTAL_RATING
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.totalRating = iprot.readDouble();
              struct.setTotalRatingIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // WORK_FROM_DESC
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.workFromDesc = iprot.readString();
              struct.setWorkFromDescIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // RECOMMEND_DCS
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList list = iprot.readListBegin();
                // Sized from the count in the list header and filled by reading each element in
                // place from the same protocol.
                struct.recommendDcs = new ArrayList<DecoCollection>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  DecoCollection elem;
                  elem = new DecoCollection();
                  elem.read(iprot);
                  struct.recommendDcs.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setRecommendDcsIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // RECOMMEND_DCS_V2
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList list = iprot.readListBegin();
                struct.recommendDcsV2 = new ArrayList<DesignDecoCollection>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  DesignDecoCollection elem;
                  elem = new DesignDecoCollection();
                  elem.read(iprot);
                  struct.recommendDcsV2.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setRecommendDcsV2IsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // MIN_PRICE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.minPrice = iprot.readI32();
              struct.setMinPriceIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // DESIGNER_USER_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.designerUserId = iprot.readI64();
              struct.setDesignerUserIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Each field must be closed before the next header is read, even when the field was
        // skipped.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs only after the whole struct has been read, so any check would see every field
      // together.
      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, TDesignService struct) throws org.apache.thrift.TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // designerId is written every time, even with its bit clear, so the receiver always gets id
      // 1. The other DEFAULT fields are written only when non-null.
      oprot.writeFieldBegin(DESIGNER_ID_FIELD_DESC);
      oprot.writeI64(struct.designerId);
      oprot.writeFieldEnd();
      if (struct.designerName != null) {
        oprot.writeFieldBegin(DESIGNER_NAME_FIELD_DESC);
        oprot.writeString(struct.designerName);
        oprot.writeFieldEnd();
      }
      if (struct.pageType != null) {
        oprot.writeFieldBegin(PAGE_TYPE_FIELD_DESC);
        oprot.writeI32(struct.pageType.getValue());
        oprot.writeFieldEnd();
      }
      if (struct.avatar != null) {
        oprot.writeFieldBegin(AVATAR_FIELD_DESC);
        oprot.writeString(struct.avatar);
        oprot.writeFieldEnd();
      }
      // An optional primitive is sent only when its bit is set, so a count explicitly set to 0 is
      // sent while an unset count is not.
      if (struct.isSetFollowerCount()) {
        oprot.writeFieldBegin(FOLLOWER_COUNT_FIELD_DESC);
        oprot.writeI32(struct.followerCount);
        oprot.writeFieldEnd();
      }
      if (struct.isSetDealCount()) {
        oprot.writeFieldBegin(DEAL_COUNT_FIELD_DESC);
        oprot.writeI32(struct.dealCount);
        oprot.writeFieldEnd();
      }
      // For object fields the non-null check and isSet are the same test, so both must pass before
      // the field is written.
      if (struct.skillTag != null) {
        if (struct.isSetSkillTag()) {
          oprot.writeFieldBegin(SKILL_TAG_FIELD_DESC);
          oprot.writeString(struct.skillTag);
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetTotalRating()) {
        oprot.writeFieldBegin(TOTAL_RATING_FIELD_DESC);
        oprot.writeDouble(struct.totalRating);
        oprot.writeFieldEnd();
      }
      if (struct.workFromDesc != null) {
        if (struct.isSetWorkFromDesc()) {
          oprot.writeFieldBegin(WORK_FROM_DESC_FIELD_DESC);
          oprot.writeString(struct.workFromDesc);
          oprot.writeFieldEnd();
        }
      }
      if (struct.recommendDcs != null) {
        if (struct.isSetRecommendDcs()) {
          oprot.writeFieldBegin(RECOMMEND_DCS_FIELD_DESC);
          {
            // The list header carries element type STRUCT and the count, and then each element
            // writes itself.
            oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.recommendDcs.size()));
            for (DecoCollection elem : struct.recommendDcs)
            {
              elem.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.recommendDcsV2 != null) {
        if (struct.isSetRecommendDcsV2()) {
          oprot.writeFieldBegin(RECOMMEND_DCS_V2_FIELD_DESC);
          {
            oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.recommendDcsV2.size()));
            for (DesignDecoCollection elem : struct.recommendDcsV2)
            {
              elem.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetMinPrice()) {
        oprot.writeFieldBegin(MIN_PRICE_FIELD_DESC);
        oprot.writeI32(struct.minPrice);
        oprot.writeFieldEnd();
      }
      if (struct.isSetDesignerUserId()) {
        oprot.writeFieldBegin(DESIGNER_USER_ID_FIELD_DESC);
        oprot.writeI64(struct.designerUserId);
        oprot.writeFieldEnd();
      }
      // The STOP marker is what ends the field loop in read.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class TDesignServiceTupleSchemeFactory implements SchemeFactory {
    public TDesignServiceTupleScheme getScheme() {
      return new TDesignServiceTupleScheme();
    }
  }

  /**
   * Writes a 13-bit presence mask and then the present values in field-id order, with no ids or
   * types on the wire. Both ends must agree on field order and count, so adding or reordering
   * fields makes earlier tuple data unreadable.
   */
  private static class TDesignServiceTupleScheme extends TupleScheme<TDesignService> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, TDesignService struct) throws org.apache.thrift.TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // The bit index is the field id minus 1. Example: with only designerId and avatar set, bits
      // 0 and 3 are on and the mask is followed by a long and then a string. Unlike the standard
      // writer, designerId is sent only when its bit is set.
      BitSet optionals = new BitSet();
      if (struct.isSetDesignerId()) {
        optionals.set(0);
      }
      if (struct.isSetDesignerName()) {
        optionals.set(1);
      }
      if (struct.isSetPageType()) {
        optionals.set(2);
      }
      if (struct.isSetAvatar()) {
        optionals.set(3);
      }
      if (struct.isSetFollowerCount()) {
        optionals.set(4);
      }
      if (struct.isSetDealCount()) {
        optionals.set(5);
      }
      if (struct.isSetSkillTag()) {
        optionals.set(6);
      }
      if (struct.isSetTotalRating()) {
        optionals.set(7);
      }
      if (struct.isSetWorkFromDesc()) {
        optionals.set(8);
      }
      if (struct.isSetRecommendDcs()) {
        optionals.set(9);
      }
      if (struct.isSetRecommendDcsV2()) {
        optionals.set(10);
      }
      if (struct.isSetMinPrice()) {
        optionals.set(11);
      }
      if (struct.isSetDesignerUserId()) {
        optionals.set(12);
      }
      oprot.writeBitSet(optionals, 13);
      if (struct.isSetDesignerId()) {
        oprot.writeI64(struct.designerId);
      }
      if (struct.isSetDesignerName()) {
        oprot.writeString(struct.designerName);
      }
      if (struct.isSetPageType()) {
        oprot.writeI32(struct.pageType.getValue());
      }
      if (struct.isSetAvatar()) {
        oprot.writeString(struct.avatar);
      }
      if (struct.isSetFollowerCount()) {
        oprot.writeI32(struct.followerCount);
      }
      if (struct.isSetDealCount()) {
        oprot.writeI32(struct.dealCount);
      }
      if (struct.isSetSkillTag()) {
        oprot.writeString(struct.skillTag);
      }
      if (struct.isSetTotalRating()) {
        oprot.writeDouble(struct.totalRating);
      }
      if (struct.isSetWorkFromDesc()) {
        oprot.writeString(struct.workFromDesc);
      }
      if (struct.isSetRecommendDcs()) {
        {
          // Lists are written as a bare i32 count followed by the elements, without the
          // element-type header the standard scheme writes.
          oprot.writeI32(struct.recommendDcs.size());
          for (DecoCollection elem : struct.recommendDcs)
          {
            elem.write(oprot);
          }
        }
      }
      if (struct.isSetRecommendDcsV2()) {
        {
          oprot.writeI32(struct.recommendDcsV2.size());
          for (DesignDecoCollection elem : struct.recommendDcsV2)
          {
            elem.write(oprot);
          }
        }
      }
      if (struct.isSetMinPrice()) {
        oprot.writeI32(struct.minPrice);
      }
      if (struct.isSetDesignerUserId()) {
        oprot.writeI64(struct.designerUserId);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, TDesignService struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same 13-bit mask and then takes values strictly in the order write produced
      // them. Reading out of order would misplace every value after it.
      BitSet incoming = iprot.readBitSet(13);
      if (incoming.get(0)) {
        struct.designerId = iprot.readI64();
        struct.setDesignerIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.designerName = iprot.readString();
        struct.setDesignerNameIsSet(true);
      }
      if (incoming.get(2)) {
        struct.pageType = DesignerPageType.findByValue(iprot.readI32());
        struct.setPageTypeIsSet(true);
      }
      if (incoming.get(3)) {
        struct.avatar = iprot.readString();
        struct.setAvatarIsSet(true);
      }
      if (incoming.get(4)) {
        struct.followerCount = iprot.readI32();
        struct.setFollowerCountIsSet(true);
      }
      if (incoming.get(5)) {
        struct.dealCount = iprot.readI32();
        struct.setDealCountIsSet(true);
      }
      if (incoming.get(6)) {
        struct.skillTag = iprot.readString();
        struct.setSkillTagIsSet(true);
      }
      if (incoming.get(7)) {
        struct.totalRating = iprot.readDouble();
        struct.setTotalRatingIsSet(true);
      }
      if (incoming.get(8)) {
        struct.workFromDesc = iprot.readString();
        struct.setWorkFromDescIsSet(true);
      }
      if (incoming.get(9)) {
        {
          // The element type is not on the wire in this encoding, so the TList is built locally
          // from STRUCT and the i32 count just read.
          org.apache.thrift.protocol.TList list = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.recommendDcs = new ArrayList<DecoCollection>(list.size);
          for (int i = 0; i < list.size; ++i)
          {
            DecoCollection elem;
            elem = new DecoCollection();
            elem.read(iprot);
            struct.recommendDcs.add(elem);
          }
        }
        struct.setRecommendDcsIsSet(true);
      }
      if (incoming.get(10)) {
        {
          org.apache.thrift.protocol.TList list = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.recommendDcsV2 = new ArrayList<DesignDecoCollection>(list.size);
          for (int i = 0; i < list.size; ++i)
          {
            DesignDecoCollection elem;
            elem = new DesignDecoCollection();
            elem.read(iprot);
            struct.recommendDcsV2.add(elem);
          }
        }
        struct.setRecommendDcsV2IsSet(true);
      }
      if (incoming.get(11)) {
        struct.minPrice = iprot.readI32();
        struct.setMinPriceIsSet(true);
      }
      if (incoming.get(12)) {
        struct.designerUserId = iprot.readI64();
        struct.setDesignerUserIdIsSet(true);
      }
    }
  }

}
