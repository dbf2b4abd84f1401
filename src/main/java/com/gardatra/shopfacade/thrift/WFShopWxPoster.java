/*
 * Holds a shop poster record of one long id and five strings and converts it to and from Apache
 * Thrift protocols. Callers fill it through the constructor, the chained setters or the generic
 * setFieldValue, and read it back through getters or getFieldValue. read and write pick a scheme
 * object from the static schemes map by the protocol's scheme class: the standard scheme writes
 * tagged fields ended by a stop marker, and the tuple scheme writes a six-bit presence mask
 * followed by the present values. Whether shopId is set lives in one bit of __isset_bitfield,
 * while each string counts as set exactly when it is non-null. Java serialization goes through the
 * same read and write with a compact protocol.
 */
package com.gardatra.shopfacade.thrift;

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
 * Instances are mutable and have no synchronization. equals, hashCode, compareTo, toString and
 * both schemes each list every field by hand, so a new field has to be added to each of them as
 * well as to _Fields and metaDataMap.
 */
public class WFShopWxPoster 
  implements Serializable, Cloneable, Comparable<WFShopWxPoster>, TBase<WFShopWxPoster, WFShopWxPoster._Fields> { 
  
  private static final TStruct STRUCT_DESC = new TStruct("WFShopWxPoster");
  /**
   * The type bytes are Thrift TType codes, 10 for I64 and 11 for STRING; the short is the field id
   * written on the wire, which must match _Fields and the case labels in the standard read.
   */
  private static final TField SHOP_ID_FIELD_DESC = new TField("shopId",(byte)10,(short)1);
  private static final TField SHOP_NAME_FIELD_DESC = new TField("shopName",(byte)11,(short)2);
  private static final TField SHOP_ADDRESS_REGION_FIELD_DESC = new TField("shopAddressRegion",(byte)11,(short)3);
  private static final TField SHOP_ADDRESS_DETAIL_FIELD_DESC = new TField("shopAddressDetail",(byte)11,(short)4);
  private static final TField WX_POSTER_IMG_FIELD_DESC = new TField("wxPosterImg",(byte)11,(short)5);
  private static final TField QRCODE_FIELD_DESC = new TField("qrcode",(byte)11,(short)6);
  
  /**
   * Keyed by scheme class. read and write look up the factory here with the class the protocol
   * reports, so a protocol whose scheme is neither StandardScheme nor TupleScheme finds null and
   * the call ends in a NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes =
    new HashMap<Class<? extends IScheme>, SchemeFactory>(); 
  static {
    schemes.put(StandardScheme.class, new WFShopWxPoster.WFShopWxPosterStandardSchemeFactory());
    schemes.put(TupleScheme.class, new WFShopWxPoster.WFShopWxPosterTupleSchemeFactory());
  }
  
  /**
   * Primitive, so it cannot hold null; whether it was assigned is tracked by bit __SHOPID_ISSET_ID
   * of __isset_bitfield, and a fresh or cleared object reads 0 with the bit off.
   */
  public long shopId; 
  public String shopName; // 店铺名
  public String shopAddressRegion; // 店铺地址-省市区
  public String shopAddressDetail; // 店铺地址-详细地址
  public String wxPosterImg; // 海报
  public String qrcode; // 小程序码
  
  /**
   * Maps each field to its wire id and name; lookups by id go through the switch in
   * findByThriftId, and lookups by name go through byName, which is filled once when the enum
   * loads.
   */
  public enum _Fields implements TFieldIdEnum {
    SHOP_ID((short)1, "shopId"),
    SHOP_NAME((short)2, "shopName"),
    SHOP_ADDRESS_REGION((short)3, "shopAddressRegion"),
    SHOP_ADDRESS_DETAIL((short)4, "shopAddressDetail"),
    WX_POSTER_IMG((short)5, "wxPosterImg"),
    QRCODE((short)6, "qrcode");

    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null rather than throwing for ids outside 1..6, and fieldForId passes that null
     * straight on; for example, id 7 yields null.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:  return _Fields.SHOP_ID; 
        case 2:  return _Fields.SHOP_NAME; 
        case 3:  return _Fields.SHOP_ADDRESS_REGION; 
        case 4:  return _Fields.SHOP_ADDRESS_DETAIL; 
        case 5:  return _Fields.WX_POSTER_IMG; 
        case 6:  return _Fields.QRCODE; 
        default: return null;
      }
    }

    /**
     * Same lookup, but turns the null for an unknown id into an IllegalArgumentException that
     * names the id.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Matches the wire name exactly and case-sensitively, such as "shopId"; an unknown or null
     * name yields null from the HashMap.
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
   * Bit index of shopId inside __isset_bitfield; it is the only bit this class sets, so the byte
   * only ever holds 0 or 1.
   */
  private static final int __SHOPID_ISSET_ID = 0;
  private byte __isset_bitfield = 0;
  /**
   * Exposed read-only and also registered with FieldMetaData under this class, so Thrift helpers
   * can look up each field's requirement and type by class.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // All six fields use the DEFAULT requirement, so none is required, which is why validate has
    // nothing to check.
    tmpMap.put(
      _Fields.SHOP_ID,
      new FieldMetaData("shopId", (byte) TFieldRequirementType.DEFAULT,
      new FieldValueMetaData((byte)10)));
    tmpMap.put(
        _Fields.SHOP_NAME,
        new FieldMetaData("shopName", (byte) TFieldRequirementType.DEFAULT,
        new FieldValueMetaData((byte)11)));
    tmpMap.put(
        _Fields.SHOP_ADDRESS_REGION,
        new FieldMetaData("shopAddressRegion", (byte) TFieldRequirementType.DEFAULT,
        new FieldValueMetaData((byte)11)));
    tmpMap.put(
        _Fields.SHOP_ADDRESS_DETAIL,
        new FieldMetaData("shopAddressDetail", (byte) TFieldRequirementType.DEFAULT,
        new FieldValueMetaData((byte)11)));
    tmpMap.put(
        _Fields.WX_POSTER_IMG,
        new FieldMetaData("wxPosterImg", (byte) TFieldRequirementType.DEFAULT,
        new FieldValueMetaData((byte)11)));
    tmpMap.put(
        _Fields.QRCODE,
        new FieldMetaData("qrcode", (byte) TFieldRequirementType.DEFAULT,
        new FieldValueMetaData((byte)11)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(WFShopWxPoster.class, metaDataMap);
  }
  
  /**
   * Leaves shopId at 0 with its bit off and every string null, so isSet reports false for all six
   * fields.
   */
  public WFShopWxPoster() {
  }
  
  /**
   * Marks shopId as set even when the value passed is 0, while a null string argument simply
   * leaves that field unset.
   */
  public WFShopWxPoster(
    long shopId,
    String shopName,
    String shopAddressRegion,
    String shopAddressDetail,
    String wxPosterImg,
    String qrcode) {
    this();
    this.shopId = shopId;
    setShopIdIsSet(true);
    this.shopName = shopName;
    this.shopAddressRegion = shopAddressRegion;
    this.shopAddressDetail = shopAddressDetail;
    this.wxPosterImg = wxPosterImg;
    this.qrcode = qrcode;
  }
  
  /**
   * Copies the shopId bit along with the value, so an unset id stays unset in the copy. Strings
   * are immutable, so sharing the references gives an independent copy; a null source string is
   * skipped and stays null.
   */
  public WFShopWxPoster(WFShopWxPoster b) {
    __isset_bitfield = b.__isset_bitfield;
    this.shopId = b.shopId;
    if(b.isSetShopName()){
      this.shopName = b.shopName;
    }
    if(b.isSetShopAddressRegion()){
      this.shopAddressRegion = b.shopAddressRegion;
    }
    if(b.isSetShopAddressDetail()){
      this.shopAddressDetail = b.shopAddressDetail;
    }
    if(b.isSetWxPosterImg()){
      this.wxPosterImg = b.wxPosterImg;
    }
    if(b.isSetQrcode()){
      this.qrcode = b.qrcode;
    }
  }
  
  /**
   * Same as the copy constructor; no field needs more than a reference copy.
   */
  public WFShopWxPoster deepCopy() {
    return new WFShopWxPoster(this);
  }
  
  /**
   * Returns the object to the state of the no-argument constructor: shopId bit off and value 0,
   * and every string null.
   */
  public void clear() {
    setShopIdIsSet(false);
    this.shopId = 0;
    this.shopName = null;
    this.shopAddressRegion = null;
    this.shopAddressDetail = null;
    this.wxPosterImg = null;
    this.qrcode = null;
  }
  
  public long getShopId() {
    return this.shopId;
  }
  
  /**
   * Returns this so calls can chain, as in new WFShopWxPoster().setShopId(5).setShopName(name);
   * the set bit is turned on even for 0.
   */
  public WFShopWxPoster setShopId(long shopId) {
    this.shopId = shopId;
    setShopIdIsSet(true);
    return this;
  }

  /**
   * Only clears the bit; the stored value stays, and getShopId still returns it, though isSet,
   * compareTo and the tuple scheme treat the field as absent.
   */
  public void unsetShopId() {
    this.__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SHOPID_ISSET_ID);
  }

  /** Returns true if field shopId is set (has been assigned a value) and false otherwise */
  public boolean isSetShopId() {
    return EncodingUtils.testBit(__isset_bitfield, __SHOPID_ISSET_ID);
  }

  /**
   * True sets bit 0 and false clears it, leaving the other bits of the byte as they were.
   */
  public void setShopIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SHOPID_ISSET_ID, value);
  }

  public String getShopName() {
    return this.shopName;
  }

  public WFShopWxPoster setShopName(String shopName) {
    this.shopName = shopName;
    return this;
  }

  public void unsetShopName() {
    this.shopName = null;
  }

  /** Returns true if field shopName is set (has been assigned a value) and false otherwise */
  public boolean isSetShopName() {
    // Any non-null value counts as set, including one of zero length, and the standard scheme
    // writes it.
    return this.shopName != null;
  }

  /**
   * Passing true does nothing, because a string becomes set only by assigning a value; passing
   * false clears it to null. The schemes call this with true right after assigning, so there it
   * has no further effect.
   */
  public void setShopNameIsSet(boolean value) {
    if (!value) {
      this.shopName = null;
    }
  }
  
  public String getShopAddressRegion() {
    return this.shopAddressRegion;
  }

  public WFShopWxPoster setShopAddressRegion(String shopAddressRegion) {
    this.shopAddressRegion = shopAddressRegion;
    return this;
  }

  public void unsetShopAddressRegion() {
    this.shopAddressRegion = null;
  }

  /** Returns true if field shopAddressRegion is set (has been assigned a value) and false otherwise */
  public boolean isSetShopAddressRegion() {
    return this.shopAddressRegion != null;
  }

  public void setShopAddressRegionIsSet(boolean value) {
    if (!value) {
      this.shopAddressRegion = null;
    }
  }
  
  public String getShopAddressDetail() {
    return this.shopAddressDetail;
  }

  public WFShopWxPoster setShopAddressDetail(String shopAddressDetail) {
    this.shopAddressDetail = shopAddressDetail;
    return this;
  }

  public void unsetShopAddressDetail() {
    this.shopAddressDetail = null;
  }

  /** Returns true if field shopAddressDetail is set (has been assigned a value) and false otherwise */
  public boolean isSetShopAddressDetail() {
    return this.shopAddressDetail != null;
  }

  public void setShopAddressDetailIsSet(boolean value) {
    if (!value) {
      this.shopAddressDetail = null;
    }
  }
  
  public String getWxPosterImg() {
    return this.wxPosterImg;
  }

  public WFShopWxPoster setWxPosterImg(String wxPosterImg) {
    this.wxPosterImg = wxPosterImg;
    return this;
  }

  public void unsetWxPosterImg() {
    this.wxPosterImg = null;
  }

  /** Returns true if field wxPosterImg is set (has been assigned a value) and false otherwise */
  public boolean isSetWxPosterImg() {
    return this.wxPosterImg != null;
  }

  public void setWxPosterImgIsSet(boolean value) {
    if (!value) {
      this.wxPosterImg = null;
    }
  }
  
  public String getQrcode() {
    return this.qrcode;
  }

  public WFShopWxPoster setQrcode(String qrcode) {
    this.qrcode = qrcode;
    return this;
  }

  public void unsetQrcode() {
    this.qrcode = null;
  }

  /** Returns true if field qrcode is set (has been assigned a value) and false otherwise */
  public boolean isSetQrcode() {
    return this.qrcode != null;
  }

  public void setQrcodeIsSet(boolean value) {
    if (!value) {
      this.qrcode = null;
    }
  }
  
  /**
   * A null value unsets the field, and any other value is cast to the field's Java type: shopId
   * needs a Long, so an Integer throws ClassCastException, and the strings need a String. A null
   * field throws NullPointerException from the switch.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case SHOP_ID:
      if (value == null) {
        unsetShopId();
      } else {
        setShopId((Long)value);
      }
      break;
    case SHOP_NAME:
      if (value == null) {
        unsetShopName();
      } else {
        setShopName((String)value);
      }
      break;
    case SHOP_ADDRESS_REGION:
      if (value == null) {
        unsetShopAddressRegion();
      } else {
        setShopAddressRegion((String)value);
      }
      break;
    case SHOP_ADDRESS_DETAIL:
      if (value == null) {
        unsetShopAddressDetail();
      } else {
        setShopAddressDetail((String)value);
      }
      break;
    case WX_POSTER_IMG:
      if (value == null) {
        unsetWxPosterImg();
      } else {
        setWxPosterImg((String)value);
      }
      break;
    case QRCODE:
      if (value == null) {
        unsetQrcode();
      } else {
        setQrcode((String)value);
      }
      break;
    }
  }
  
  /**
   * Returns shopId boxed as a Long even when its bit is off, so an unset id comes back as 0 rather
   * than null; the strings come back null when unset.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
      case SHOP_ID:
        return Long.valueOf(getShopId());
      case SHOP_NAME:
        return getShopName();
      case SHOP_ADDRESS_REGION:
        return getShopAddressRegion();
      case SHOP_ADDRESS_DETAIL:
        return getShopAddressDetail();
      case WX_POSTER_IMG:
        return getWxPosterImg();
      case QRCODE:
        return getQrcode();
    }
    // Reached only for a constant with no case above; a null field fails earlier with a
    // NullPointerException from the switch.
    throw new IllegalStateException();
  }
  
  /**
   * Unlike getFieldValue, this rejects a null field with IllegalArgumentException before the
   * switch.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
      case SHOP_ID:
        return isSetShopId();
      case SHOP_NAME:
        return isSetShopName();
      case SHOP_ADDRESS_REGION:
        return isSetShopAddressRegion();
      case SHOP_ADDRESS_DETAIL:
        return isSetShopAddressDetail();
      case WX_POSTER_IMG:
        return isSetWxPosterImg();
      case QRCODE:
        return isSetQrcode();
    }
    throw new IllegalStateException();
  }
  
  /**
   * Any object that is not a WFShopWxPoster, including null, is unequal; otherwise this delegates
   * to the typed overload.
   */
  public boolean equals(Object that) {
    if (that == null){
      return false;
    }
    if (that instanceof WFShopWxPoster){
      return this.equals((WFShopWxPoster)that);
    }
    return false;
  }
  
  /**
   * Compares field by field and returns at the first difference. Two strings are equal when both
   * are null, or when both are non-null and equal by String.equals; one null and one non-null is
   * unequal.
   */
  public boolean equals(WFShopWxPoster that) {
    if (that == null){
      return false;
    }
    // Both presence flags are fixed to true, so the id values are compared directly and the set
    // bit plays no part: an object with shopId unset at 0 equals one with shopId set to 0.
    boolean this_present_shopId = true;
    boolean that_present_shopId = true;
    if (this_present_shopId || that_present_shopId) {
      if (!(this_present_shopId && that_present_shopId)){
        return false;
      }
      if (this.shopId != that.shopId){
        return false;
      }
    }
    
    boolean this_present_shopName = true && this.isSetShopName();
    boolean that_present_shopName = true && that.isSetShopName();
    if(this_present_shopName || that_present_shopName){
      if (!(this_present_shopName && that_present_shopName)){
        return false;
      }
      // Reaching here means both sides are non-null, because the check above returned otherwise,
      // so this dereference cannot hit null.
      if (!this.shopName.equals(that.shopName)){
        return false;
      }
    }
    
    boolean this_present_shopAddressRegion = true && this.isSetShopAddressRegion();
    boolean that_present_shopAddressRegion = true && that.isSetShopAddressRegion();
    if(this_present_shopAddressRegion || that_present_shopAddressRegion){
      if (!(this_present_shopAddressRegion && that_present_shopAddressRegion)){
        return false;
      }
      if (!this.shopAddressRegion.equals(that.shopAddressRegion)){
        return false;
      }
    }
    
    boolean this_present_shopAddressDetail = true && this.isSetShopAddressDetail();
    boolean that_present_shopAddressDetail = true && that.isSetShopAddressDetail();
    if(this_present_shopAddressDetail || that_present_shopAddressDetail) {
      if (!(this_present_shopAddressDetail && that_present_shopAddressDetail)){
        return false;
      }
      if (!this.shopAddressDetail.equals(that.shopAddressDetail)){
        return false;
      }
    }
    
    boolean this_present_wxPosterImg = true && this.isSetWxPosterImg();
    boolean that_present_wxPosterImg = true && that.isSetWxPosterImg();
    if(this_present_wxPosterImg || that_present_wxPosterImg) {
      if (!(this_present_wxPosterImg && that_present_wxPosterImg)){
        return false;
      }
      if (!this.wxPosterImg.equals(that.wxPosterImg)){
        return false;
      }
    }
    
    boolean this_present_qrcode = true && this.isSetQrcode();
    boolean that_present_qrcode = true && that.isSetQrcode();
    if(this_present_qrcode || that_present_qrcode) {
      if (!(this_present_qrcode && that_present_qrcode)){
        return false;
      }
      if (!this.qrcode.equals(that.qrcode)){
        return false;
      }
    }
    return true;
  }
  
  /**
   * Builds a list holding, for each field in id order, a presence flag and the value when present,
   * then hashes the list. shopId always counts as present, as in equals, so equal objects get
   * equal hashes.
   */
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();
    
    boolean present_shopId = true;
    list.add(Boolean.valueOf(present_shopId));
    if (present_shopId) {
      list.add(Long.valueOf(this.shopId));
    }
    
    boolean present_shopName = true && (isSetShopName());
    list.add(Boolean.valueOf(present_shopName));
    if(present_shopName){
      list.add(this.shopName);
    }
    
    boolean present_shopAddressRegion = true && (isSetShopAddressRegion());
    list.add(Boolean.valueOf(present_shopAddressRegion));
    if(present_shopAddressRegion){
      list.add(this.shopAddressRegion);
    }
    
    boolean present_shopAddressDetail = true && (isSetShopAddressDetail());
    list.add(Boolean.valueOf(present_shopAddressDetail));
    if(present_shopAddressDetail){
      list.add(this.shopAddressDetail);
    }
    
    boolean present_wxPosterImg = true && (isSetWxPosterImg());
    list.add(Boolean.valueOf(present_wxPosterImg));
    if(present_wxPosterImg){
      list.add(this.wxPosterImg);
    }
    
    boolean present_qrcode = true && (isSetQrcode());
    list.add(Boolean.valueOf(present_qrcode));
    if(present_qrcode){
      list.add(this.qrcode);
    }
    return list.hashCode();
  }
  
  /**
   * Orders by class name first, then field by field in id order. For each field the set flags are
   * compared first, with false before true, so an object missing shopName sorts before one that
   * has it; values are compared only when both sides have the field.
   */
  public int compareTo(WFShopWxPoster that) {
    int lastComparison = 0;
    
    // Because that is typed WFShopWxPoster, the classes can differ only for subclasses; a null
    // argument throws NullPointerException here.
    if (!getClass().equals(that.getClass())) {
      return getClass().getName().compareTo(that.getClass().getName());
    }
    
    // This step uses the shopId set bit, which equals ignores.
    lastComparison = Boolean.valueOf(isSetShopId()).compareTo(that.isSetShopId());
    if (lastComparison != 0) {
      return lastComparison;
    }
        
    if (isSetShopId()) {
      // Ids compare in numeric order here, and the strings below compare in String.compareTo
      // order.
      lastComparison = TBaseHelper.compareTo(this.shopId, that.shopId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShopName()).compareTo(that.isSetShopName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShopName()) {
      lastComparison = TBaseHelper.compareTo(this.shopName, that.shopName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    
    lastComparison = Boolean.valueOf(isSetShopAddressRegion()).compareTo(that.isSetShopAddressRegion());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShopAddressRegion()) {
      lastComparison = TBaseHelper.compareTo(this.shopAddressRegion, that.shopAddressRegion);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    
    lastComparison = Boolean.valueOf(isSetShopAddressDetail()).compareTo(that.isSetShopAddressDetail());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShopAddressDetail()) {
      lastComparison = TBaseHelper.compareTo(this.shopAddressDetail, that.shopAddressDetail);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    
    lastComparison = Boolean.valueOf(isSetWxPosterImg()).compareTo(that.isSetWxPosterImg());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetWxPosterImg()) {
      lastComparison = TBaseHelper.compareTo(this.wxPosterImg, that.wxPosterImg);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    
    lastComparison = Boolean.valueOf(isSetQrcode()).compareTo(that.isSetQrcode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetQrcode()) {
      lastComparison = TBaseHelper.compareTo(this.qrcode, that.qrcode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }
  
  /**
   * Returns null for unknown ids, as findByThriftId does.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }
  
  /**
   * Decoding fills this object in place, so fields absent from the input keep whatever values and
   * set state they had before.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }
  
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Prints shopId even when its bit is off and prints null for null strings, so an unset string
   * and one holding the text "null" print alike.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("WFShopWxPoster(");

    sb.append("shopId:");
    sb.append(this.shopId);
    sb.append(", ");
    sb.append("shopName:");
    if (this.shopName == null) {
      sb.append("null");
    } else {
      sb.append(this.shopName);
    }
    sb.append(", ");
    sb.append("shopAddressRegion:");
    if (this.shopAddressRegion == null) {
      sb.append("null");
    } else {
      sb.append(this.shopAddressRegion);
    }
    sb.append(", ");
    sb.append("shopAddressDetail:");
    if (this.shopAddressDetail == null) {
      sb.append("null");
    } else {
      sb.append(this.shopAddressDetail);
    }
    sb.append(", ");
    sb.append("wxPosterImg:");
    if (this.wxPosterImg == null) {
      sb.append("null");
    } else {
      sb.append(this.wxPosterImg);
    }
    sb.append(", ");
    sb.append("qrcode:");
    if (this.qrcode == null) {
      sb.append("null");
    } else {
      sb.append(this.qrcode);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Empty because no field is required; the standard scheme still calls it after reading and
   * before writing, while the tuple scheme never calls it.
   */
  public void validate() throws TException {
  }

  /**
   * Java serialization writes the compact Thrift encoding, produced by the standard scheme, into
   * the object stream instead of the default field data, and wraps any TException in an
   * IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Strings the stream does not carry stay null, and so unset, because decoding assigns only the
   * fields it finds.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // deserialization bypasses the constructors, so reset the isset flags here
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Hands out a new scheme object on each lookup; the scheme holds no state, so each read or write
   * gets its own.
   */
  private static class WFShopWxPosterStandardSchemeFactory implements SchemeFactory {
    public WFShopWxPoster.WFShopWxPosterStandardScheme getScheme() {
      return new WFShopWxPoster.WFShopWxPosterStandardScheme();
    }
  }

  private static class WFShopWxPosterStandardScheme extends StandardScheme<WFShopWxPoster> {

    /**
     * Reads fields in whatever order they arrive until the STOP marker. An unknown id, or a known
     * id with the wrong wire type, is skipped with TProtocolUtil.skip rather than failing, so
     * extra fields from a peer do not stop decoding.
     */
    public void read(TProtocol iprot, WFShopWxPoster struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: 
            // For example, id 1 arriving as STRING is skipped, leaving shopId and its set bit
            // unchanged.
            if (schemeField.type == TType.I64) {
              struct.shopId = iprot.readI64();
              struct.setShopIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: 
            if (schemeField.type == TType.STRING) {
              struct.shopName = iprot.readString();
              struct.setShopNameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: 
            if (schemeField.type == TType.STRING) {
              struct.shopAddressRegion = iprot.readString();
              struct.setShopAddressRegionIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: 
            if (schemeField.type == TType.STRING) {
              struct.shopAddressDetail = iprot.readString();
              struct.setShopAddressDetailIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: 
            if (schemeField.type == TType.STRING) {
              struct.wxPosterImg = iprot.readString();
              struct.setWxPosterImgIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: 
            if (schemeField.type == TType.STRING) {
              struct.qrcode = iprot.readString();
              struct.setQrcodeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Runs for every field, whether read or skipped, so each field is closed before the next
        // readFieldBegin.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      struct.validate();
    }

    public void write(TProtocol oprot, WFShopWxPoster struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(WFShopWxPoster.STRUCT_DESC);
      // shopId is written even when its bit is off, so the reader gets 0 and marks it set; each
      // string is written only when non-null.
      oprot.writeFieldBegin(WFShopWxPoster.SHOP_ID_FIELD_DESC);
      oprot.writeI64(struct.shopId);
      oprot.writeFieldEnd();
      if (struct.shopName != null) {
        oprot.writeFieldBegin(WFShopWxPoster.SHOP_NAME_FIELD_DESC);
        oprot.writeString(struct.shopName);
        oprot.writeFieldEnd();
      }
      if (struct.shopAddressRegion != null) {
        oprot.writeFieldBegin(WFShopWxPoster.SHOP_ADDRESS_REGION_FIELD_DESC);
        oprot.writeString(struct.shopAddressRegion);
        oprot.writeFieldEnd();
      }
      if (struct.shopAddressDetail != null) {
        oprot.writeFieldBegin(WFShopWxPoster.SHOP_ADDRESS_DETAIL_FIELD_DESC);
        oprot.writeString(struct.shopAddressDetail);
        oprot.writeFieldEnd();
      }
      if (struct.wxPosterImg != null) {
        oprot.writeFieldBegin(WFShopWxPoster.WX_POSTER_IMG_FIELD_DESC);
        oprot.writeString(struct.wxPosterImg);
        oprot.writeFieldEnd();
      }
      if (struct.qrcode != null) {
        oprot.writeFieldBegin(WFShopWxPoster.QRCODE_FIELD_DESC);
        oprot.writeString(struct.qrcode);
        oprot.writeFieldEnd();
      }
      // The stop marker is what ends the reader's loop; without it the reader would run on into
      // whatever data follows.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class WFShopWxPosterTupleSchemeFactory implements SchemeFactory {
    public WFShopWxPoster.WFShopWxPosterTupleScheme getScheme() {
      return new WFShopWxPoster.WFShopWxPosterTupleScheme();
    }
  }

  /**
   * Writes no field ids or types, so reader and writer must agree on field order and on the
   * six-slot mask. The casts need a TTupleProtocol and throw ClassCastException for any other
   * protocol.
   */
  private static class WFShopWxPosterTupleScheme extends TupleScheme<WFShopWxPoster> {

    @Override
    public void write(TProtocol prot, WFShopWxPoster struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks the field with id i+1 as present. For example, with only shopId and qrcode
      // set, bits 0 and 5 are on, and one long and one string follow.
      BitSet optionals = new BitSet();
      // Unlike the standard scheme, this leaves out an unset shopId even though its value is still
      // held.
      if (struct.isSetShopId()) {
        optionals.set(0);
      }
      if (struct.isSetShopName()) {
        optionals.set(1);
      }
      if (struct.isSetShopAddressRegion()) {
        optionals.set(2);
      }
      if (struct.isSetShopAddressDetail()) {
        optionals.set(3);
      }
      if (struct.isSetWxPosterImg()) {
        optionals.set(4);
      }
      if (struct.isSetQrcode()) {
        optionals.set(5);
      }
      // The width of 6 must match readBitSet(6) on the reading side.
      oprot.writeBitSet(optionals, 6);
      // Values follow in the same order as the mask bits, and the reader consumes them in that
      // order.
      if (struct.isSetShopId()) {
        oprot.writeI64(struct.shopId);
      }
      if (struct.isSetShopName()) {
        oprot.writeString(struct.shopName);
      }
      if (struct.isSetShopAddressRegion()) {
        oprot.writeString(struct.shopAddressRegion);
      }
      if (struct.isSetShopAddressDetail()) {
        oprot.writeString(struct.shopAddressDetail);
      }
      if (struct.isSetWxPosterImg()) {
        oprot.writeString(struct.wxPosterImg);
      }
      if (struct.isSetQrcode()) {
        oprot.writeString(struct.qrcode);
      }
    }

    @Override
    public void read(TProtocol prot, WFShopWxPoster struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Fields whose bit is clear are not touched, so they keep their prior values and set state.
      BitSet incoming = iprot.readBitSet(6);
      if (incoming.get(0)) {
        struct.shopId = iprot.readI64();
        struct.setShopIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.shopName = iprot.readString();
        struct.setShopNameIsSet(true);
      }
      if (incoming.get(2)) {
        struct.shopAddressRegion = iprot.readString();
        struct.setShopAddressRegionIsSet(true);
      }
      if (incoming.get(3)) {
        struct.shopAddressDetail = iprot.readString();
        struct.setShopAddressDetailIsSet(true);
      }
      if (incoming.get(4)) {
        struct.wxPosterImg = iprot.readString();
        struct.setWxPosterImgIsSet(true);
      }
      if (incoming.get(5)) {
        struct.qrcode = iprot.readString();
        struct.setQrcodeIsSet(true);
      }
    }
  }

}
