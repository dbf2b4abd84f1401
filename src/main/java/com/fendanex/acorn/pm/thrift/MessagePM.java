/*
 * Holds one message record and moves it to and from Thrift protocols. The record has three long
 * values (id, sessionId, readTime), a MessageContentPM, a PrivateMessageTypePM enum and twelve
 * optional nested info structs. read and write look up a scheme in the static schemes map by the
 * protocol's scheme class. The standard scheme writes tagged fields ended by a STOP marker and
 * skips ids it does not know. The tuple scheme writes a 17-bit presence mask and then only the
 * present values, in field-id order. Presence of the longs lives in the __isset_bitfield byte;
 * every reference field counts as present exactly when it is non-null.
 */
package com.fendanex.acorn.pm.thrift;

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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Implements TBase keyed by its own _Fields enum, so generic Thrift code can get, set and test
 * fields by enum constant. Serializable is served by writeObject and readObject, which reuse the
 * Thrift encoding. Comparable orders instances field by field in field-id order.
 */
public class MessagePM implements org.apache.thrift.TBase<MessagePM, MessagePM._Fields>, java.io.Serializable, Cloneable, Comparable<MessagePM> {
  /**
   * Struct name handed to writeStructBegin; only the standard scheme's write uses it, the tuple
   * scheme writes no struct header.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("MessagePM");

  /**
   * Wire descriptors used by the standard scheme's write; each pairs a field name with a TType and
   * the field id. The id and type must agree with the matching case in
   * MessagePMStandardScheme.read, which accepts a field only when both match. They must also agree
   * with the _Fields constants. Changing one side alone makes that field be silently skipped on
   * read.
   */
  private static final org.apache.thrift.protocol.TField ID_FIELD_DESC = new org.apache.thrift.protocol.TField("id", org.apache.thrift.protocol.TType.I64, (short)1);
  private static final org.apache.thrift.protocol.TField SESSION_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("sessionId", org.apache.thrift.protocol.TType.I64, (short)2);
  /**
   * readTime is carried as I64, like id and sessionId, so the reader's case 3 checks for
   * TType.I64.
   */
  private static final org.apache.thrift.protocol.TField READ_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("readTime", org.apache.thrift.protocol.TType.I64, (short)3);
  /**
   * content is a nested struct (TType.STRUCT, id 4); the reader builds a new MessageContentPM and
   * lets it parse its own fields.
   */
  private static final org.apache.thrift.protocol.TField CONTENT_FIELD_DESC = new org.apache.thrift.protocol.TField("content", org.apache.thrift.protocol.TType.STRUCT, (short)4);
  /**
   * privateMessageType goes on the wire as an I32 holding the enum's getValue(), not as a struct.
   * The reader therefore checks for TType.I32 and converts back with findByValue.
   */
  private static final org.apache.thrift.protocol.TField PRIVATE_MESSAGE_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("privateMessageType", org.apache.thrift.protocol.TType.I32, (short)5);
  /**
   * Descriptors for ids 6 to 17 are all STRUCT typed; the standard scheme writes each only when
   * the matching field is non-null.
   */
  private static final org.apache.thrift.protocol.TField ORDER_MESSAGE_INFO_FIELD_DESC = new org.apache.thrift.protocol.TField("orderMessageInfo", org.apache.thrift.protocol.TType.STRUCT, (short)6);
  private static final org.apache.thrift.protocol.TField DECO_CASE_MESSAGE_INFO_FIELD_DESC = new org.apache.thrift.protocol.TField("decoCaseMessageInfo", org.apache.thrift.protocol.TType.STRUCT, (short)7);
  private static final org.apache.thrift.protocol.TField HELPER_MESSAGE_INFO_FIELD_DESC = new org.apache.thrift.protocol.TField("helperMessageInfo", org.apache.thrift.protocol.TType.STRUCT, (short)8);
  private static final org.apache.thrift.protocol.TField ORDER_COMMENT_MESSAGE_INFO_FIELD_DESC = new org.apache.thrift.protocol.TField("orderCommentMessageInfo", org.apache.thrift.protocol.TType.STRUCT, (short)9);
  private static final org.apache.thrift.protocol.TField NEW_DESIGN_SERVISE_MESSAGE_INFO_FIELD_DESC = new org.apache.thrift.protocol.TField("newDesignServiseMessageInfo", org.apache.thrift.protocol.TType.STRUCT, (short)10);
  private static final org.apache.thrift.protocol.TField HOME_REQUIRE_MESSAGE_INFO_FIELD_DESC = new org.apache.thrift.protocol.TField("homeRequireMessageInfo", org.apache.thrift.protocol.TType.STRUCT, (short)11);
  private static final org.apache.thrift.protocol.TField SALE_SCENE_SERVISE_MESSAGE_INFO_FIELD_DESC = new org.apache.thrift.protocol.TField("saleSceneServiseMessageInfo", org.apache.thrift.protocol.TType.STRUCT, (short)12);
  private static final org.apache.thrift.protocol.TField SALE_PACKAGE_SERVISE_MESSAGE_INFO_FIELD_DESC = new org.apache.thrift.protocol.TField("salePackageServiseMessageInfo", org.apache.thrift.protocol.TType.STRUCT, (short)13);
  private static final org.apache.thrift.protocol.TField ITEM_SKU_MESSAGE_INFO_FIELD_DESC = new org.apache.thrift.protocol.TField("itemSkuMessageInfo", org.apache.thrift.protocol.TType.STRUCT, (short)14);
  private static final org.apache.thrift.protocol.TField SALE_CONSULT_SPREAD_MESSAGE_INFO_FIELD_DESC = new org.apache.thrift.protocol.TField("saleConsultSpreadMessageInfo", org.apache.thrift.protocol.TType.STRUCT, (short)15);
  private static final org.apache.thrift.protocol.TField SHOP_ITEM_MESSAGE_INFO_FIELD_DESC = new org.apache.thrift.protocol.TField("shopItemMessageInfo", org.apache.thrift.protocol.TType.STRUCT, (short)16);
  /**
   * Field id 17 is the highest id, which is why the tuple scheme's presence mask is exactly 17
   * bits wide.
   */
  private static final org.apache.thrift.protocol.TField SHOP_LOCATION_INFO_FIELD_DESC = new org.apache.thrift.protocol.TField("shopLocationInfo", org.apache.thrift.protocol.TType.STRUCT, (short)17);

  /**
   * Maps a protocol's scheme class to the factory that builds the matching scheme. read and write
   * look up iprot.getScheme() or oprot.getScheme() here. It is filled once in the static block
   * below and only read afterwards.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Each factory builds a new scheme object on every getScheme() call, so no scheme state is
    // shared between reads or writes.
    schemes.put(StandardScheme.class, new MessagePMStandardSchemeFactory());
    schemes.put(TupleScheme.class, new MessagePMTupleSchemeFactory());
  }

  /**
   * A primitive long cannot be null, so whether it holds a real value is tracked by bit 0 of
   * __isset_bitfield. A stored 0 with the bit clear means unset.
   */
  public long id;
  /**
   * Presence is tracked by bit 1 of __isset_bitfield; the standard scheme writes the value whether
   * or not that bit is set.
   */
  public long sessionId;
  /**
   * Presence is tracked by bit 2 of __isset_bitfield; the tuple scheme sends it only when that bit
   * is set.
   */
  public long readTime;
  /**
   * Present when non-null. Its metadata is DEFAULT rather than OPTIONAL, yet the standard scheme
   * also skips it when null.
   */
  public MessageContentPM content;
  /**
   * 
   * @see PrivateMessageTypePM
   */
  public PrivateMessageTypePM privateMessageType;
  /**
   * The twelve nested structs from here down are absent when null. The standard scheme leaves
   * absent ones off the wire, and the tuple scheme clears their bit in the presence mask. Field
   * ids run 6 to 17 in declaration order.
   */
  public OrderMessageInfo orderMessageInfo; // optional
  public DecoCaseMessageInfo decoCaseMessageInfo; // optional
  public HelperMessageInfo helperMessageInfo; // optional
  public TOrderCommentMessageInfo orderCommentMessageInfo; // optional
  public TNewDesignServiseMessageInfo newDesignServiseMessageInfo; // optional
  public THomeRequireMessageInfo homeRequireMessageInfo; // optional
  public TSaleSceneServiseMessageInfo saleSceneServiseMessageInfo; // optional
  public TSalePackageServiseMessageInfo salePackageServiseMessageInfo; // optional
  public TItemSkuMessageInfo itemSkuMessageInfo; // optional
  public TSaleConsultSpreadMessageInfo saleConsultSpreadMessageInfo; // optional
  public TShopItemMessageInfo shopItemMessageInfo; // optional
  public TShopLocationMessageInfo shopLocationInfo; // optional

  /** Metadata for each field of this struct, keyed by field. */
  @SuppressWarnings("all") public static final Map<_Fields, FieldMetaData> metaDataMap;

  /**
   * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
   */
  @SuppressWarnings("all") public static enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant carries the Thrift field id and the wire name. Ids 1 to 17 must match the
     * *_FIELD_DESC constants, the switch in findByThriftId and both scheme readers.
     */
    ID((short)1, "id"),
    SESSION_ID((short)2, "sessionId"),
    READ_TIME((short)3, "readTime"),
    CONTENT((short)4, "content"),
    /**
     * 
     * @see PrivateMessageTypePM
     */
    PRIVATE_MESSAGE_TYPE((short)5, "privateMessageType"),
    /**
     * From here on the constants are the optional nested structs; their ids equal one more than
     * their bit index in the tuple scheme's presence mask.
     */
    ORDER_MESSAGE_INFO((short)6, "orderMessageInfo"),
    DECO_CASE_MESSAGE_INFO((short)7, "decoCaseMessageInfo"),
    HELPER_MESSAGE_INFO((short)8, "helperMessageInfo"),
    ORDER_COMMENT_MESSAGE_INFO((short)9, "orderCommentMessageInfo"),
    NEW_DESIGN_SERVISE_MESSAGE_INFO((short)10, "newDesignServiseMessageInfo"),
    HOME_REQUIRE_MESSAGE_INFO((short)11, "homeRequireMessageInfo"),
    SALE_SCENE_SERVISE_MESSAGE_INFO((short)12, "saleSceneServiseMessageInfo"),
    SALE_PACKAGE_SERVISE_MESSAGE_INFO((short)13, "salePackageServiseMessageInfo"),
    ITEM_SKU_MESSAGE_INFO((short)14, "itemSkuMessageInfo"),
    SALE_CONSULT_SPREAD_MESSAGE_INFO((short)15, "saleConsultSpreadMessageInfo"),
    SHOP_ITEM_MESSAGE_INFO((short)16, "shopItemMessageInfo"),
    SHOP_LOCATION_INFO((short)17, "shopLocationInfo");

    /**
     * Name-to-constant index for findByName, filled once in the static block. Every wire name is
     * distinct, so no entry overwrites another.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // EnumSet.allOf visits all seventeen constants, so each wire name ends up in the index.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Uses a switch rather than a map. Ids outside 1 to 17, including 0 and negative values,
      // fall to default and give null, which fieldForId passes straight back to its caller.
      switch(fieldId) {
        case 1: // ID
          return ID;
        case 2: // SESSION_ID
          return SESSION_ID;
        case 3: // READ_TIME
          return READ_TIME;
        case 4: // CONTENT
          return CONTENT;
        case 5: // PRIVATE_MESSAGE_TYPE
          return PRIVATE_MESSAGE_TYPE;
        case 6: // ORDER_MESSAGE_INFO
          return ORDER_MESSAGE_INFO;
        case 7: // DECO_CASE_MESSAGE_INFO
          return DECO_CASE_MESSAGE_INFO;
        case 8: // HELPER_MESSAGE_INFO
          return HELPER_MESSAGE_INFO;
        case 9: // ORDER_COMMENT_MESSAGE_INFO
          return ORDER_COMMENT_MESSAGE_INFO;
        case 10: // NEW_DESIGN_SERVISE_MESSAGE_INFO
          return NEW_DESIGN_SERVISE_MESSAGE_INFO;
        case 11: // HOME_REQUIRE_MESSAGE_INFO
          return HOME_REQUIRE_MESSAGE_INFO;
        case 12: // SALE_SCENE_SERVISE_MESSAGE_INFO
          return SALE_SCENE_SERVISE_MESSAGE_INFO;
        case 13: // SALE_PACKAGE_SERVISE_MESSAGE_INFO
          return SALE_PACKAGE_SERVISE_MESSAGE_INFO;
        case 14: // ITEM_SKU_MESSAGE_INFO
          return ITEM_SKU_MESSAGE_INFO;
        case 15: // SALE_CONSULT_SPREAD_MESSAGE_INFO
          return SALE_CONSULT_SPREAD_MESSAGE_INFO;
        case 16: // SHOP_ITEM_MESSAGE_INFO
          return SHOP_ITEM_MESSAGE_INFO;
        case 17: // SHOP_LOCATION_INFO
          return SHOP_LOCATION_INFO;
        // Callers must handle null here; findByThriftIdOrThrow turns it into an exception instead.
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Wraps findByThriftId for callers that treat an unknown id as an error. For example,
      // fieldId 18 raises IllegalArgumentException with the text "Field 18 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Exact, case-sensitive HashMap lookup. "sessionId" finds SESSION_ID, while "SESSION_ID" or
      // "sessionid" give null. A null name also gives null, since HashMap allows null keys and
      // none is stored.
      return byName.get(name);
    }

    /**
     * Set once in the constructor and never changed; getThriftFieldId returns it for protocol code
     * that needs the numeric id.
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
   * Bit positions within __isset_bitfield for the three primitive longs: id uses 0, sessionId 1,
   * readTime 2. A byte has room for eight flags; only these three are used.
   */
  private static final int __SESSIONID_ISSET_ID = 1;
  private static final int __READTIME_ISSET_ID = 2;
  /**
   * Presence flags for id, sessionId and readTime. For example, after setId(7) and setReadTime(9),
   * bits 0 and 2 are on, so the byte holds 5 (binary 101). unsetId() then clears bit 0 and leaves
   * 4.
   */
  private byte __isset_bitfield = 0;
  /**
   * Lists the twelve fields whose metadata requirement is OPTIONAL, in field-id order, matching
   * ids 6 to 17.
   */
  private static final _Fields optionals[] = {_Fields.ORDER_MESSAGE_INFO,_Fields.DECO_CASE_MESSAGE_INFO,_Fields.HELPER_MESSAGE_INFO,_Fields.ORDER_COMMENT_MESSAGE_INFO,_Fields.NEW_DESIGN_SERVISE_MESSAGE_INFO,_Fields.HOME_REQUIRE_MESSAGE_INFO,_Fields.SALE_SCENE_SERVISE_MESSAGE_INFO,_Fields.SALE_PACKAGE_SERVISE_MESSAGE_INFO,_Fields.ITEM_SKU_MESSAGE_INFO,_Fields.SALE_CONSULT_SPREAD_MESSAGE_INFO,_Fields.SHOP_ITEM_MESSAGE_INFO,_Fields.SHOP_LOCATION_INFO};
  static {
    // EnumMap keeps its entries in _Fields declaration order, so iterating metaDataMap visits
    // fields 1 to 17 in id order.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // The first five entries use the DEFAULT requirement and the remaining twelve use OPTIONAL.
    // The three I64 entries also carry the name "Long".
    tmpMap.put(_Fields.ID, new FieldMetaData("id", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I64 , "Long")));
    tmpMap.put(_Fields.SESSION_ID, new FieldMetaData("sessionId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I64 , "Long")));
    tmpMap.put(_Fields.READ_TIME, new FieldMetaData("readTime", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I64 , "Long")));
    // StructMetaData records MessageContentPM.class, so metadata walkers can descend into the
    // nested struct's own registered map.
    tmpMap.put(_Fields.CONTENT, new FieldMetaData("content", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, MessageContentPM.class)));
    // EnumMetaData names PrivateMessageTypePM as the enum behind this field, while the field
    // descriptor above puts it on the wire as I32.
    tmpMap.put(_Fields.PRIVATE_MESSAGE_TYPE, new FieldMetaData("privateMessageType", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new EnumMetaData(org.apache.thrift.protocol.TType.ENUM, PrivateMessageTypePM.class)));
    // Each optional entry names the concrete nested class, mirroring the types the readers
    // instantiate for ids 6 to 17.
    tmpMap.put(_Fields.ORDER_MESSAGE_INFO, new FieldMetaData("orderMessageInfo", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, OrderMessageInfo.class)));
    tmpMap.put(_Fields.DECO_CASE_MESSAGE_INFO, new FieldMetaData("decoCaseMessageInfo", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, DecoCaseMessageInfo.class)));
    tmpMap.put(_Fields.HELPER_MESSAGE_INFO, new FieldMetaData("helperMessageInfo", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, HelperMessageInfo.class)));
    tmpMap.put(_Fields.ORDER_COMMENT_MESSAGE_INFO, new FieldMetaData("orderCommentMessageInfo", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, TOrderCommentMessageInfo.class)));
    tmpMap.put(_Fields.NEW_DESIGN_SERVISE_MESSAGE_INFO, new FieldMetaData("newDesignServiseMessageInfo", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, TNewDesignServiseMessageInfo.class)));
    tmpMap.put(_Fields.HOME_REQUIRE_MESSAGE_INFO, new FieldMetaData("homeRequireMessageInfo", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, THomeRequireMessageInfo.class)));
    tmpMap.put(_Fields.SALE_SCENE_SERVISE_MESSAGE_INFO, new FieldMetaData("saleSceneServiseMessageInfo", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, TSaleSceneServiseMessageInfo.class)));
    tmpMap.put(_Fields.SALE_PACKAGE_SERVISE_MESSAGE_INFO, new FieldMetaData("salePackageServiseMessageInfo", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, TSalePackageServiseMessageInfo.class)));
    tmpMap.put(_Fields.ITEM_SKU_MESSAGE_INFO, new FieldMetaData("itemSkuMessageInfo", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, TItemSkuMessageInfo.class)));
    tmpMap.put(_Fields.SALE_CONSULT_SPREAD_MESSAGE_INFO, new FieldMetaData("saleConsultSpreadMessageInfo", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, TSaleConsultSpreadMessageInfo.class)));
    tmpMap.put(_Fields.SHOP_ITEM_MESSAGE_INFO, new FieldMetaData("shopItemMessageInfo", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, TShopItemMessageInfo.class)));
    tmpMap.put(_Fields.SHOP_LOCATION_INFO, new FieldMetaData("shopLocationInfo", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, TShopLocationMessageInfo.class)));
    // Wrapped as unmodifiable so that code sharing this public static map cannot alter it.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map in FieldMetaData's global registry under MessagePM.class, where
    // FieldMetaData.getStructMetaDataMap can find it. This happens when the class initializes.
    FieldMetaData.addStructMetaDataMap(MessagePM.class, metaDataMap);
  }

  /**
   * Leaves every field at its Java default: longs are 0 with their isset bits clear and references
   * are null. A fresh instance therefore reports every field as unset.
   */
  public MessagePM() {
  }

  /**
   * Sets the five non-optional fields; the twelve optional structs stay null. The three longs get
   * their isset bits even when the value passed is 0. So new MessagePM(0, 0, 0, null, null)
   * reports id, sessionId and readTime as set, while content and privateMessageType stay unset.
   */
  public MessagePM(
    long id,
    long sessionId,
    long readTime,
    MessageContentPM content,
    PrivateMessageTypePM privateMessageType)
  {
    this();
    this.id = id;
    setIdIsSet(true);
    this.sessionId = sessionId;
    setSessionIdIsSet(true);
    this.readTime = readTime;
    setReadTimeIsSet(true);
    // content is stored by reference, not copied, so later changes to the caller's
    // MessageContentPM are visible through this instance.
    this.content = content;
    this.privateMessageType = privateMessageType;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public MessagePM(MessagePM other) {
    // Copying the whole byte first carries over the presence of all three longs at once, so the
    // primitive copies below need no per-field bit handling.
    __isset_bitfield = other.__isset_bitfield;
    this.id = other.id;
    this.sessionId = other.sessionId;
    this.readTime = other.readTime;
    // Nested structs are duplicated through their own copy constructors, so the copy shares no
    // mutable struct with other; null fields stay null.
    if (other.isSetContent()) {
      this.content = new MessageContentPM(other.content);
    }
    // The enum reference is shared as-is, because enum constants are singletons and cannot be
    // changed.
    if (other.isSetPrivateMessageType()) {
      this.privateMessageType = other.privateMessageType;
    }
    // Each optional struct is copied only when present. An absent one stays null in the copy,
    // keeping the same presence pattern for both schemes.
    if (other.isSetOrderMessageInfo()) {
      this.orderMessageInfo = new OrderMessageInfo(other.orderMessageInfo);
    }
    if (other.isSetDecoCaseMessageInfo()) {
      this.decoCaseMessageInfo = new DecoCaseMessageInfo(other.decoCaseMessageInfo);
    }
    if (other.isSetHelperMessageInfo()) {
      this.helperMessageInfo = new HelperMessageInfo(other.helperMessageInfo);
    }
    if (other.isSetOrderCommentMessageInfo()) {
      this.orderCommentMessageInfo = new TOrderCommentMessageInfo(other.orderCommentMessageInfo);
    }
    if (other.isSetNewDesignServiseMessageInfo()) {
      this.newDesignServiseMessageInfo = new TNewDesignServiseMessageInfo(other.newDesignServiseMessageInfo);
    }
    if (other.isSetHomeRequireMessageInfo()) {
      this.homeRequireMessageInfo = new THomeRequireMessageInfo(other.homeRequireMessageInfo);
    }
    if (other.isSetSaleSceneServiseMessageInfo()) {
      this.saleSceneServiseMessageInfo = new TSaleSceneServiseMessageInfo(other.saleSceneServiseMessageInfo);
    }
    if (other.isSetSalePackageServiseMessageInfo()) {
      this.salePackageServiseMessageInfo = new TSalePackageServiseMessageInfo(other.salePackageServiseMessageInfo);
    }
    if (other.isSetItemSkuMessageInfo()) {
      this.itemSkuMessageInfo = new TItemSkuMessageInfo(other.itemSkuMessageInfo);
    }
    if (other.isSetSaleConsultSpreadMessageInfo()) {
      this.saleConsultSpreadMessageInfo = new TSaleConsultSpreadMessageInfo(other.saleConsultSpreadMessageInfo);
    }
    if (other.isSetShopItemMessageInfo()) {
      this.shopItemMessageInfo = new TShopItemMessageInfo(other.shopItemMessageInfo);
    }
    if (other.isSetShopLocationInfo()) {
      this.shopLocationInfo = new TShopLocationMessageInfo(other.shopLocationInfo);
    }
  }

  /**
   * TBase requires this method; it returns an independent instance through the copy constructor,
   * so changes to nested structs of the result do not reach this one.
   */
  public MessagePM deepCopy() {
    return new MessagePM(this);
  }

  @Override
  public void clear() {
    // Resets to the same state as the no-arg constructor. Each long has its isset bit cleared and
    // its value zeroed, and every reference field is nulled.
    setIdIsSet(false);
    this.id = 0;
    setSessionIdIsSet(false);
    this.sessionId = 0;
    setReadTimeIsSet(false);
    this.readTime = 0;
    // For reference fields, nulling is the whole reset, since their presence is just non-null.
    this.content = null;
    this.privateMessageType = null;
    this.orderMessageInfo = null;
    this.decoCaseMessageInfo = null;
    this.helperMessageInfo = null;
    this.orderCommentMessageInfo = null;
    this.newDesignServiseMessageInfo = null;
    this.homeRequireMessageInfo = null;
    this.saleSceneServiseMessageInfo = null;
    this.salePackageServiseMessageInfo = null;
    this.itemSkuMessageInfo = null;
    this.saleConsultSpreadMessageInfo = null;
    this.shopItemMessageInfo = null;
    this.shopLocationInfo = null;
  }

  public long getId() {
    return this.id;
  }

  /**
   * Returns this so setters can be chained, as in new MessagePM().setId(1).setSessionId(2). The
   * isset bit is set even when the value is 0.
   */
  public MessagePM setId(long id) {
    this.id = id;
    setIdIsSet(true);
    return this;
  }

  public void unsetId() {
    // Clears only the presence bit. The stored long keeps its old value, so getId() still returns
    // it and the standard scheme still writes it.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ID_ISSET_ID);
  }

  /** Returns true if field id is set (has been assigned a value) and false otherwise */
  public boolean isSetId() {
    // EncodingUtils.testBit reads bit 0 of the byte; for example, a byte of 5 gives true and a
    // byte of 4 gives false.
    return EncodingUtils.testBit(__isset_bitfield, __ID_ISSET_ID);
  }

  public void setIdIsSet(boolean value) {
    // Sets or clears bit 0 without touching the value. The readers call it right after assigning
    // id directly to the public field.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ID_ISSET_ID, value);
  }

  public long getSessionId() {
    return this.sessionId;
  }

  /**
   * Chains like setId and sets bit 1, so isSetSessionId() becomes true even for a sessionId of 0.
   */
  public MessagePM setSessionId(long sessionId) {
    this.sessionId = sessionId;
    setSessionIdIsSet(true);
    return this;
  }

  public void unsetSessionId() {
    // Clears bit 1 only; the tuple scheme then omits sessionId, while the standard scheme still
    // sends the stored value.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SESSIONID_ISSET_ID);
  }

  /** Returns true if field sessionId is set (has been assigned a value) and false otherwise */
  public boolean isSetSessionId() {
    // Tests bit 1; with a byte of 3 (binary 011) both id and sessionId read as set.
    return EncodingUtils.testBit(__isset_bitfield, __SESSIONID_ISSET_ID);
  }

  public void setSessionIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SESSIONID_ISSET_ID, value);
  }

  public long getReadTime() {
    return this.readTime;
  }

  /**
   * Chains like the other setters and sets bit 2, independently of the bits for id and sessionId.
   */
  public MessagePM setReadTime(long readTime) {
    this.readTime = readTime;
    setReadTimeIsSet(true);
    return this;
  }

  public void unsetReadTime() {
    // Clears bit 2 only, leaving readTime's stored value in place.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __READTIME_ISSET_ID);
  }

  /** Returns true if field readTime is set (has been assigned a value) and false otherwise */
  public boolean isSetReadTime() {
    // Tests bit 2; a byte of 4 (binary 100) means only readTime is set.
    return EncodingUtils.testBit(__isset_bitfield, __READTIME_ISSET_ID);
  }

  public void setReadTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __READTIME_ISSET_ID, value);
  }

  public MessageContentPM getContent() {
    // Returns the live reference, not a copy, so changes made through it alter this instance.
    return this.content;
  }

  public MessagePM setContent(MessageContentPM content) {
    // Passing null has the same effect as unsetContent, because presence is simply non-null.
    this.content = content;
    return this;
  }

  public void unsetContent() {
    this.content = null;
  }

  /** Returns true if field content is set (has been assigned a value) and false otherwise */
  public boolean isSetContent() {
    // Both equals and compareTo use this test, so two instances with null content match on this
    // field.
    return this.content != null;
  }

  /**
   * For reference fields only false has an effect, nulling the field. true is a no-op because
   * presence follows from the value, which is why the readers can call it after assigning.
   */
  public void setContentIsSet(boolean value) {
    if (!value) {
      this.content = null;
    }
  }

  /**
   * 
   * @see PrivateMessageTypePM
   */
  public PrivateMessageTypePM getPrivateMessageType() {
    return this.privateMessageType;
  }

  /**
   * 
   * @see PrivateMessageTypePM
   */
  public MessagePM setPrivateMessageType(PrivateMessageTypePM privateMessageType) {
    // Stores the constant as given; null makes the field absent, so the standard scheme leaves it
    // off the wire.
    this.privateMessageType = privateMessageType;
    return this;
  }

  public void unsetPrivateMessageType() {
    // After this call isSetPrivateMessageType() is false, and the tuple scheme clears bit 4 for
    // this field.
    this.privateMessageType = null;
  }

  /** Returns true if field privateMessageType is set (has been assigned a value) and false otherwise */
  public boolean isSetPrivateMessageType() {
    // Presence is non-null only; there is no bit for this field in __isset_bitfield.
    return this.privateMessageType != null;
  }

  /**
   * Passing true does nothing, so after a read the field's presence depends only on what
   * findByValue returned.
   */
  public void setPrivateMessageTypeIsSet(boolean value) {
    if (!value) {
      this.privateMessageType = null;
    }
  }

  /**
   * Field id 6, tuple bit 5; returns the live nested struct or null.
   */
  public OrderMessageInfo getOrderMessageInfo() {
    return this.orderMessageInfo;
  }

  /**
   * Stores the reference without copying; null makes the field absent for both schemes.
   */
  public MessagePM setOrderMessageInfo(OrderMessageInfo orderMessageInfo) {
    this.orderMessageInfo = orderMessageInfo;
    return this;
  }

  public void unsetOrderMessageInfo() {
    // Nulling is all that unset needs, because presence is just non-null.
    this.orderMessageInfo = null;
  }

  /** Returns true if field orderMessageInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetOrderMessageInfo() {
    return this.orderMessageInfo != null;
  }

  /**
   * true is a no-op and false nulls the field, matching every other reference field.
   */
  public void setOrderMessageInfoIsSet(boolean value) {
    if (!value) {
      this.orderMessageInfo = null;
    }
  }

  /**
   * Field id 7, tuple bit 6; returns the stored nested struct or null.
   */
  public DecoCaseMessageInfo getDecoCaseMessageInfo() {
    return this.decoCaseMessageInfo;
  }

  /**
   * Returns this for chaining; the argument is kept by reference, so later changes to it show
   * through.
   */
  public MessagePM setDecoCaseMessageInfo(DecoCaseMessageInfo decoCaseMessageInfo) {
    this.decoCaseMessageInfo = decoCaseMessageInfo;
    return this;
  }

  public void unsetDecoCaseMessageInfo() {
    this.decoCaseMessageInfo = null;
  }

  /** Returns true if field decoCaseMessageInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetDecoCaseMessageInfo() {
    // Used by equals, hashCode, compareTo, toString and the tuple writer as the single test of
    // presence.
    return this.decoCaseMessageInfo != null;
  }

  public void setDecoCaseMessageInfoIsSet(boolean value) {
    if (!value) {
      this.decoCaseMessageInfo = null;
    }
  }

  /**
   * Field id 8, tuple bit 7; returns the stored nested struct or null.
   */
  public HelperMessageInfo getHelperMessageInfo() {
    return this.helperMessageInfo;
  }

  /**
   * Setting null here is how a caller drops this optional struct from the next write.
   */
  public MessagePM setHelperMessageInfo(HelperMessageInfo helperMessageInfo) {
    this.helperMessageInfo = helperMessageInfo;
    return this;
  }

  public void unsetHelperMessageInfo() {
    this.helperMessageInfo = null;
  }

  /** Returns true if field helperMessageInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetHelperMessageInfo() {
    // true exactly when helperMessageInfo is non-null.
    return this.helperMessageInfo != null;
  }

  public void setHelperMessageInfoIsSet(boolean value) {
    if (!value) {
      this.helperMessageInfo = null;
    }
  }

  /**
   * Field id 9, tuple bit 8; returns the stored nested struct or null.
   */
  public TOrderCommentMessageInfo getOrderCommentMessageInfo() {
    return this.orderCommentMessageInfo;
  }

  /**
   * Stores the TOrderCommentMessageInfo reference; copies made with deepCopy get their own
   * instance instead.
   */
  public MessagePM setOrderCommentMessageInfo(TOrderCommentMessageInfo orderCommentMessageInfo) {
    this.orderCommentMessageInfo = orderCommentMessageInfo;
    return this;
  }

  public void unsetOrderCommentMessageInfo() {
    this.orderCommentMessageInfo = null;
  }

  /** Returns true if field orderCommentMessageInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetOrderCommentMessageInfo() {
    // true exactly when orderCommentMessageInfo is non-null.
    return this.orderCommentMessageInfo != null;
  }

  public void setOrderCommentMessageInfoIsSet(boolean value) {
    if (!value) {
      this.orderCommentMessageInfo = null;
    }
  }

  /**
   * Field id 10, tuple bit 9; returns the stored nested struct or null.
   */
  public TNewDesignServiseMessageInfo getNewDesignServiseMessageInfo() {
    return this.newDesignServiseMessageInfo;
  }

  /**
   * Returns this for chaining; a null argument leaves the field absent.
   */
  public MessagePM setNewDesignServiseMessageInfo(TNewDesignServiseMessageInfo newDesignServiseMessageInfo) {
    this.newDesignServiseMessageInfo = newDesignServiseMessageInfo;
    return this;
  }

  public void unsetNewDesignServiseMessageInfo() {
    this.newDesignServiseMessageInfo = null;
  }

  /** Returns true if field newDesignServiseMessageInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetNewDesignServiseMessageInfo() {
    // true exactly when newDesignServiseMessageInfo is non-null.
    return this.newDesignServiseMessageInfo != null;
  }

  public void setNewDesignServiseMessageInfoIsSet(boolean value) {
    if (!value) {
      this.newDesignServiseMessageInfo = null;
    }
  }

  /**
   * Field id 11, tuple bit 10; returns the stored nested struct or null.
   */
  public THomeRequireMessageInfo getHomeRequireMessageInfo() {
    return this.homeRequireMessageInfo;
  }

  /**
   * Stores the reference without copying it; validate later calls validate on it when non-null.
   */
  public MessagePM setHomeRequireMessageInfo(THomeRequireMessageInfo homeRequireMessageInfo) {
    this.homeRequireMessageInfo = homeRequireMessageInfo;
    return this;
  }

  public void unsetHomeRequireMessageInfo() {
    this.homeRequireMessageInfo = null;
  }

  /** Returns true if field homeRequireMessageInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetHomeRequireMessageInfo() {
    // true exactly when homeRequireMessageInfo is non-null.
    return this.homeRequireMessageInfo != null;
  }

  public void setHomeRequireMessageInfoIsSet(boolean value) {
    if (!value) {
      this.homeRequireMessageInfo = null;
    }
  }

  /**
   * Field id 12, tuple bit 11; returns the stored nested struct or null.
   */
  public TSaleSceneServiseMessageInfo getSaleSceneServiseMessageInfo() {
    return this.saleSceneServiseMessageInfo;
  }

  /**
   * Returns this for chaining; the value takes part in equals and hashCode only while non-null.
   */
  public MessagePM setSaleSceneServiseMessageInfo(TSaleSceneServiseMessageInfo saleSceneServiseMessageInfo) {
    this.saleSceneServiseMessageInfo = saleSceneServiseMessageInfo;
    return this;
  }

  public void unsetSaleSceneServiseMessageInfo() {
    this.saleSceneServiseMessageInfo = null;
  }

  /** Returns true if field saleSceneServiseMessageInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetSaleSceneServiseMessageInfo() {
    // true exactly when saleSceneServiseMessageInfo is non-null.
    return this.saleSceneServiseMessageInfo != null;
  }

  public void setSaleSceneServiseMessageInfoIsSet(boolean value) {
    if (!value) {
      this.saleSceneServiseMessageInfo = null;
    }
  }

  /**
   * Field id 13, tuple bit 12; returns the stored nested struct or null.
   */
  public TSalePackageServiseMessageInfo getSalePackageServiseMessageInfo() {
    return this.salePackageServiseMessageInfo;
  }

  /**
   * Stores the reference; null makes the standard scheme leave id 13 off the wire.
   */
  public MessagePM setSalePackageServiseMessageInfo(TSalePackageServiseMessageInfo salePackageServiseMessageInfo) {
    this.salePackageServiseMessageInfo = salePackageServiseMessageInfo;
    return this;
  }

  public void unsetSalePackageServiseMessageInfo() {
    this.salePackageServiseMessageInfo = null;
  }

  /** Returns true if field salePackageServiseMessageInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetSalePackageServiseMessageInfo() {
    // true exactly when salePackageServiseMessageInfo is non-null.
    return this.salePackageServiseMessageInfo != null;
  }

  public void setSalePackageServiseMessageInfoIsSet(boolean value) {
    if (!value) {
      this.salePackageServiseMessageInfo = null;
    }
  }

  /**
   * Field id 14, tuple bit 13; returns the stored nested struct or null.
   */
  public TItemSkuMessageInfo getItemSkuMessageInfo() {
    return this.itemSkuMessageInfo;
  }

  /**
   * Returns this for chaining; the struct is held by reference.
   */
  public MessagePM setItemSkuMessageInfo(TItemSkuMessageInfo itemSkuMessageInfo) {
    this.itemSkuMessageInfo = itemSkuMessageInfo;
    return this;
  }

  public void unsetItemSkuMessageInfo() {
    this.itemSkuMessageInfo = null;
  }

  /** Returns true if field itemSkuMessageInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetItemSkuMessageInfo() {
    // true exactly when itemSkuMessageInfo is non-null.
    return this.itemSkuMessageInfo != null;
  }

  public void setItemSkuMessageInfoIsSet(boolean value) {
    if (!value) {
      this.itemSkuMessageInfo = null;
    }
  }

  /**
   * Field id 15, tuple bit 14; returns the stored nested struct or null.
   */
  public TSaleConsultSpreadMessageInfo getSaleConsultSpreadMessageInfo() {
    return this.saleConsultSpreadMessageInfo;
  }

  /**
   * Stores the reference; while it is non-null, toString prints it among the optional fields.
   */
  public MessagePM setSaleConsultSpreadMessageInfo(TSaleConsultSpreadMessageInfo saleConsultSpreadMessageInfo) {
    this.saleConsultSpreadMessageInfo = saleConsultSpreadMessageInfo;
    return this;
  }

  public void unsetSaleConsultSpreadMessageInfo() {
    this.saleConsultSpreadMessageInfo = null;
  }

  /** Returns true if field saleConsultSpreadMessageInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetSaleConsultSpreadMessageInfo() {
    // true exactly when saleConsultSpreadMessageInfo is non-null.
    return this.saleConsultSpreadMessageInfo != null;
  }

  public void setSaleConsultSpreadMessageInfoIsSet(boolean value) {
    if (!value) {
      this.saleConsultSpreadMessageInfo = null;
    }
  }

  /**
   * Field id 16, tuple bit 15; returns the stored nested struct or null.
   */
  public TShopItemMessageInfo getShopItemMessageInfo() {
    return this.shopItemMessageInfo;
  }

  /**
   * Returns this for chaining; null makes the field absent.
   */
  public MessagePM setShopItemMessageInfo(TShopItemMessageInfo shopItemMessageInfo) {
    this.shopItemMessageInfo = shopItemMessageInfo;
    return this;
  }

  public void unsetShopItemMessageInfo() {
    this.shopItemMessageInfo = null;
  }

  /** Returns true if field shopItemMessageInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetShopItemMessageInfo() {
    // true exactly when shopItemMessageInfo is non-null.
    return this.shopItemMessageInfo != null;
  }

  public void setShopItemMessageInfoIsSet(boolean value) {
    if (!value) {
      this.shopItemMessageInfo = null;
    }
  }

  /**
   * Field id 17, the last one, tuple bit 16; its accessors use the shorter name shopLocationInfo.
   */
  public TShopLocationMessageInfo getShopLocationInfo() {
    return this.shopLocationInfo;
  }

  /**
   * Stores the TShopLocationMessageInfo reference; it is the last field written by both schemes.
   */
  public MessagePM setShopLocationInfo(TShopLocationMessageInfo shopLocationInfo) {
    this.shopLocationInfo = shopLocationInfo;
    return this;
  }

  public void unsetShopLocationInfo() {
    this.shopLocationInfo = null;
  }

  /** Returns true if field shopLocationInfo is set (has been assigned a value) and false otherwise */
  public boolean isSetShopLocationInfo() {
    // true exactly when shopLocationInfo is non-null.
    return this.shopLocationInfo != null;
  }

  public void setShopLocationInfoIsSet(boolean value) {
    if (!value) {
      this.shopLocationInfo = null;
    }
  }

  /**
   * Generic setter for reflective Thrift code. null unsets the field; anything else is cast to the
   * field's type, so a wrong type throws ClassCastException. Longs must be boxed as Long: an
   * Integer 5 passed for ID fails the cast. A null field throws NullPointerException from the
   * switch.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case ID:
      if (value == null) {
        unsetId();
      } else {
        // Unboxes the Long and goes through setId, so the isset bit is set as well; writing the
        // public field directly would skip that.
        setId((Long)value);
      }
      break;

    case SESSION_ID:
      if (value == null) {
        unsetSessionId();
      } else {
        setSessionId((Long)value);
      }
      break;

    case READ_TIME:
      if (value == null) {
        unsetReadTime();
      } else {
        setReadTime((Long)value);
      }
      break;

    // Reference fields route through their own setters, so a null value and unsetContent reach the
    // same null state.
    case CONTENT:
      if (value == null) {
        unsetContent();
      } else {
        setContent((MessageContentPM)value);
      }
      break;

    // The value must already be a PrivateMessageTypePM constant; a raw Integer throws
    // ClassCastException rather than being converted.
    case PRIVATE_MESSAGE_TYPE:
      if (value == null) {
        unsetPrivateMessageType();
      } else {
        setPrivateMessageType((PrivateMessageTypePM)value);
      }
      break;

    // The remaining cases follow the same pattern for the twelve optional structs, each cast to
    // its own nested class.
    case ORDER_MESSAGE_INFO:
      if (value == null) {
        unsetOrderMessageInfo();
      } else {
        setOrderMessageInfo((OrderMessageInfo)value);
      }
      break;

    case DECO_CASE_MESSAGE_INFO:
      if (value == null) {
        unsetDecoCaseMessageInfo();
      } else {
        setDecoCaseMessageInfo((DecoCaseMessageInfo)value);
      }
      break;

    case HELPER_MESSAGE_INFO:
      if (value == null) {
        unsetHelperMessageInfo();
      } else {
        setHelperMessageInfo((HelperMessageInfo)value);
      }
      break;

    case ORDER_COMMENT_MESSAGE_INFO:
      if (value == null) {
        unsetOrderCommentMessageInfo();
      } else {
        setOrderCommentMessageInfo((TOrderCommentMessageInfo)value);
      }
      break;

    case NEW_DESIGN_SERVISE_MESSAGE_INFO:
      if (value == null) {
        unsetNewDesignServiseMessageInfo();
      } else {
        setNewDesignServiseMessageInfo((TNewDesignServiseMessageInfo)value);
      }
      break;

    case HOME_REQUIRE_MESSAGE_INFO:
      if (value == null) {
        unsetHomeRequireMessageInfo();
      } else {
        setHomeRequireMessageInfo((THomeRequireMessageInfo)value);
      }
      break;

    case SALE_SCENE_SERVISE_MESSAGE_INFO:
      if (value == null) {
        unsetSaleSceneServiseMessageInfo();
      } else {
        setSaleSceneServiseMessageInfo((TSaleSceneServiseMessageInfo)value);
      }
      break;

    case SALE_PACKAGE_SERVISE_MESSAGE_INFO:
      if (value == null) {
        unsetSalePackageServiseMessageInfo();
      } else {
        setSalePackageServiseMessageInfo((TSalePackageServiseMessageInfo)value);
      }
      break;

    case ITEM_SKU_MESSAGE_INFO:
      if (value == null) {
        unsetItemSkuMessageInfo();
      } else {
        setItemSkuMessageInfo((TItemSkuMessageInfo)value);
      }
      break;

    case SALE_CONSULT_SPREAD_MESSAGE_INFO:
      if (value == null) {
        unsetSaleConsultSpreadMessageInfo();
      } else {
        setSaleConsultSpreadMessageInfo((TSaleConsultSpreadMessageInfo)value);
      }
      break;

    case SHOP_ITEM_MESSAGE_INFO:
      if (value == null) {
        unsetShopItemMessageInfo();
      } else {
        setShopItemMessageInfo((TShopItemMessageInfo)value);
      }
      break;

    case SHOP_LOCATION_INFO:
      if (value == null) {
        unsetShopLocationInfo();
      } else {
        setShopLocationInfo((TShopLocationMessageInfo)value);
      }
      break;

    }
  }

  /**
   * Boxes the longs with Long.valueOf, so an unset id still returns its stored value (0 if never
   * assigned) rather than null. Reference fields return null when unset.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ID:
      return Long.valueOf(getId());

    case SESSION_ID:
      return Long.valueOf(getSessionId());

    case READ_TIME:
      return Long.valueOf(getReadTime());

    case CONTENT:
      return getContent();

    case PRIVATE_MESSAGE_TYPE:
      return getPrivateMessageType();

    case ORDER_MESSAGE_INFO:
      return getOrderMessageInfo();

    case DECO_CASE_MESSAGE_INFO:
      return getDecoCaseMessageInfo();

    case HELPER_MESSAGE_INFO:
      return getHelperMessageInfo();

    case ORDER_COMMENT_MESSAGE_INFO:
      return getOrderCommentMessageInfo();

    case NEW_DESIGN_SERVISE_MESSAGE_INFO:
      return getNewDesignServiseMessageInfo();

    case HOME_REQUIRE_MESSAGE_INFO:
      return getHomeRequireMessageInfo();

    case SALE_SCENE_SERVISE_MESSAGE_INFO:
      return getSaleSceneServiseMessageInfo();

    case SALE_PACKAGE_SERVISE_MESSAGE_INFO:
      return getSalePackageServiseMessageInfo();

    case ITEM_SKU_MESSAGE_INFO:
      return getItemSkuMessageInfo();

    case SALE_CONSULT_SPREAD_MESSAGE_INFO:
      return getSaleConsultSpreadMessageInfo();

    case SHOP_ITEM_MESSAGE_INFO:
      return getShopItemMessageInfo();

    case SHOP_LOCATION_INFO:
      return getShopLocationInfo();

    }
    // Reached only if a _Fields constant has no case above; every current constant returns inside
    // the switch.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected with IllegalArgumentException before the switch, which would
    // otherwise throw NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    // Longs are answered from their isset bits and references by a non-null test, by delegating to
    // the per-field methods.
    case ID:
      return isSetId();
    case SESSION_ID:
      return isSetSessionId();
    case READ_TIME:
      return isSetReadTime();
    case CONTENT:
      return isSetContent();
    case PRIVATE_MESSAGE_TYPE:
      return isSetPrivateMessageType();
    case ORDER_MESSAGE_INFO:
      return isSetOrderMessageInfo();
    case DECO_CASE_MESSAGE_INFO:
      return isSetDecoCaseMessageInfo();
    case HELPER_MESSAGE_INFO:
      return isSetHelperMessageInfo();
    case ORDER_COMMENT_MESSAGE_INFO:
      return isSetOrderCommentMessageInfo();
    case NEW_DESIGN_SERVISE_MESSAGE_INFO:
      return isSetNewDesignServiseMessageInfo();
    case HOME_REQUIRE_MESSAGE_INFO:
      return isSetHomeRequireMessageInfo();
    case SALE_SCENE_SERVISE_MESSAGE_INFO:
      return isSetSaleSceneServiseMessageInfo();
    case SALE_PACKAGE_SERVISE_MESSAGE_INFO:
      return isSetSalePackageServiseMessageInfo();
    case ITEM_SKU_MESSAGE_INFO:
      return isSetItemSkuMessageInfo();
    case SALE_CONSULT_SPREAD_MESSAGE_INFO:
      return isSetSaleConsultSpreadMessageInfo();
    case SHOP_ITEM_MESSAGE_INFO:
      return isSetShopItemMessageInfo();
    case SHOP_LOCATION_INFO:
      return isSetShopLocationInfo();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Accepts any Object for the equals contract: null and non-MessagePM arguments give false, and
    // MessagePM arguments go to the typed overload.
    if (that == null)
      return false;
    if (that instanceof MessagePM)
      return this.equals((MessagePM)that);
    return false;
  }

  /**
   * Compares fields in id order and stops at the first difference. The three longs count as always
   * present, so they are compared by value whatever their isset bits. Each reference field must be
   * null on both sides, or non-null on both and equal by its own equals.
   */
  public boolean equals(MessagePM that) {
    if (that == null)
      return false;

    // Both flags are constant true, so this block reduces to comparing the two long values
    // directly.
    boolean this_present_id = true;
    boolean that_present_id = true;
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      if (this.id != that.id)
        return false;
    }

    boolean this_present_sessionId = true;
    boolean that_present_sessionId = true;
    if (this_present_sessionId || that_present_sessionId) {
      if (!(this_present_sessionId && that_present_sessionId))
        return false;
      if (this.sessionId != that.sessionId)
        return false;
    }

    boolean this_present_readTime = true;
    boolean that_present_readTime = true;
    if (this_present_readTime || that_present_readTime) {
      if (!(this_present_readTime && that_present_readTime))
        return false;
      if (this.readTime != that.readTime)
        return false;
    }

    // Presence comes from isSetContent. Exactly one side null gives false; both null skips the
    // value comparison, so content.equals is never called on null.
    boolean this_present_content = true && this.isSetContent();
    boolean that_present_content = true && that.isSetContent();
    if (this_present_content || that_present_content) {
      if (!(this_present_content && that_present_content))
        return false;
      if (!this.content.equals(that.content))
        return false;
    }

    boolean this_present_privateMessageType = true && this.isSetPrivateMessageType();
    boolean that_present_privateMessageType = true && that.isSetPrivateMessageType();
    if (this_present_privateMessageType || that_present_privateMessageType) {
      if (!(this_present_privateMessageType && that_present_privateMessageType))
        return false;
      // Enum constants are singletons, so this equals is an identity test.
      if (!this.privateMessageType.equals(that.privateMessageType))
        return false;
    }

    // Each optional struct repeats the presence-then-value pattern; two instances missing the same
    // optional fields still compare equal.
    boolean this_present_orderMessageInfo = true && this.isSetOrderMessageInfo();
    boolean that_present_orderMessageInfo = true && that.isSetOrderMessageInfo();
    if (this_present_orderMessageInfo || that_present_orderMessageInfo) {
      if (!(this_present_orderMessageInfo && that_present_orderMessageInfo))
        return false;
      if (!this.orderMessageInfo.equals(that.orderMessageInfo))
        return false;
    }

    boolean this_present_decoCaseMessageInfo = true && this.isSetDecoCaseMessageInfo();
    boolean that_present_decoCaseMessageInfo = true && that.isSetDecoCaseMessageInfo();
    if (this_present_decoCaseMessageInfo || that_present_decoCaseMessageInfo) {
      if (!(this_present_decoCaseMessageInfo && that_present_decoCaseMessageInfo))
        return false;
      if (!this.decoCaseMessageInfo.equals(that.decoCaseMessageInfo))
        return false;
    }

    boolean this_present_helperMessageInfo = true && this.isSetHelperMessageInfo();
    boolean that_present_helperMessageInfo = true && that.isSetHelperMessageInfo();
    if (this_present_helperMessageInfo || that_present_helperMessageInfo) {
      if (!(this_present_helperMessageInfo && that_present_helperMessageInfo))
        return false;
      if (!this.helperMessageInfo.equals(that.helperMessageInfo))
        return false;
    }

    boolean this_present_orderCommentMessageInfo = true && this.isSetOrderCommentMessageInfo();
    boolean that_present_orderCommentMessageInfo = true && that.isSetOrderCommentMessageInfo();
    if (this_present_orderCommentMessageInfo || that_present_orderCommentMessageInfo) {
      if (!(this_present_orderCommentMessageInfo && that_present_orderCommentMessageInfo))
        return false;
      if (!this.orderCommentMessageInfo.equals(that.orderCommentMessageInfo))
        return false;
    }

    boolean this_present_newDesignServiseMessageInfo = true && this.isSetNewDesignServiseMessageInfo();
    boolean that_present_newDesignServiseMessageInfo = true && that.isSetNewDesignServiseMessageInfo();
    if (this_present_newDesignServiseMessageInfo || that_present_newDesignServiseMessageInfo) {
      if (!(this_present_newDesignServiseMessageInfo && that_present_newDesignServiseMessageInfo))
        return false;
      if (!this.newDesignServiseMessageInfo.equals(that.newDesignServiseMessageInfo))
        return false;
    }

    boolean this_present_homeRequireMessageInfo = true && this.isSetHomeRequireMessageInfo();
    boolean that_present_homeRequireMessageInfo = true && that.isSetHomeRequireMessageInfo();
    if (this_present_homeRequireMessageInfo || that_present_homeRequireMessageInfo) {
      if (!(this_present_homeRequireMessageInfo && that_present_homeRequireMessageInfo))
        return false;
      if (!this.homeRequireMessageInfo.equals(that.homeRequireMessageInfo))
        return false;
    }

    boolean this_present_saleSceneServiseMessageInfo = true && this.isSetSaleSceneServiseMessageInfo();
    boolean that_present_saleSceneServiseMessageInfo = true && that.isSetSaleSceneServiseMessageInfo();
    if (this_present_saleSceneServiseMessageInfo || that_present_saleSceneServiseMessageInfo) {
      if (!(this_present_saleSceneServiseMessageInfo && that_present_saleSceneServiseMessageInfo))
        return false;
      if (!this.saleSceneServiseMessageInfo.equals(that.saleSceneServiseMessageInfo))
        return false;
    }

    boolean this_present_salePackageServiseMessageInfo = true && this.isSetSalePackageServiseMessageInfo();
    boolean that_present_salePackageServiseMessageInfo = true && that.isSetSalePackageServiseMessageInfo();
    if (this_present_salePackageServiseMessageInfo || that_present_salePackageServiseMessageInfo) {
      if (!(this_present_salePackageServiseMessageInfo && that_present_salePackageServiseMessageInfo))
        return false;
      if (!this.salePackageServiseMessageInfo.equals(that.salePackageServiseMessageInfo))
        return false;
    }

    boolean this_present_itemSkuMessageInfo = true && this.isSetItemSkuMessageInfo();
    boolean that_present_itemSkuMessageInfo = true && that.isSetItemSkuMessageInfo();
    if (this_present_itemSkuMessageInfo || that_present_itemSkuMessageInfo) {
      if (!(this_present_itemSkuMessageInfo && that_present_itemSkuMessageInfo))
        return false;
      if (!this.itemSkuMessageInfo.equals(that.itemSkuMessageInfo))
        return false;
    }

    boolean this_present_saleConsultSpreadMessageInfo = true && this.isSetSaleConsultSpreadMessageInfo();
    boolean that_present_saleConsultSpreadMessageInfo = true && that.isSetSaleConsultSpreadMessageInfo();
    if (this_present_saleConsultSpreadMessageInfo || that_present_saleConsultSpreadMessageInfo) {
      if (!(this_present_saleConsultSpreadMessageInfo && that_present_saleConsultSpreadMessageInfo))
        return false;
      if (!this.saleConsultSpreadMessageInfo.equals(that.saleConsultSpreadMessageInfo))
        return false;
    }

    boolean this_present_shopItemMessageInfo = true && this.isSetShopItemMessageInfo();
    boolean that_present_shopItemMessageInfo = true && that.isSetShopItemMessageInfo();
    if (this_present_shopItemMessageInfo || that_present_shopItemMessageInfo) {
      if (!(this_present_shopItemMessageInfo && that_present_shopItemMessageInfo))
        return false;
      if (!this.shopItemMessageInfo.equals(that.shopItemMessageInfo))
        return false;
    }

    boolean this_present_shopLocationInfo = true && this.isSetShopLocationInfo();
    boolean that_present_shopLocationInfo = true && that.isSetShopLocationInfo();
    if (this_present_shopLocationInfo || that_present_shopLocationInfo) {
      if (!(this_present_shopLocationInfo && that_present_shopLocationInfo))
        return false;
      if (!this.shopLocationInfo.equals(that.shopLocationInfo))
        return false;
    }

    // Reached only when every one of the seventeen fields matched.
    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list holding a presence flag, then the value, for each field in id order, and
    // hashes the list. Its presence rules match equals: the longs are always included, and an
    // absent reference adds only false.
    List<Object> list = new ArrayList<Object>();

    boolean present_id = true;
    // The Boolean flag goes in before the value, so an absent field (false alone) hashes
    // differently from a present one.
    list.add(present_id);
    if (present_id)
      list.add(id);

    boolean present_sessionId = true;
    list.add(present_sessionId);
    if (present_sessionId)
      list.add(sessionId);

    boolean present_readTime = true;
    list.add(present_readTime);
    if (present_readTime)
      list.add(readTime);

    boolean present_content = true && (isSetContent());
    list.add(present_content);
    if (present_content)
      list.add(content);

    boolean present_privateMessageType = true && (isSetPrivateMessageType());
    list.add(present_privateMessageType);
    // Uses the enum's numeric getValue() rather than the enum object, whose hashCode is
    // identity-based and varies between JVM runs; the hash stays tied to the value sent on the
    // wire.
    if (present_privateMessageType)
      list.add(privateMessageType.getValue());

    boolean present_orderMessageInfo = true && (isSetOrderMessageInfo());
    list.add(present_orderMessageInfo);
    if (present_orderMessageInfo)
      list.add(orderMessageInfo);

    boolean present_decoCaseMessageInfo = true && (isSetDecoCaseMessageInfo());
    list.add(present_decoCaseMessageInfo);
    if (present_decoCaseMessageInfo)
      list.add(decoCaseMessageInfo);

    boolean present_helperMessageInfo = true && (isSetHelperMessageInfo());
    list.add(present_helperMessageInfo);
    if (present_helperMessageInfo)
      list.add(helperMessageInfo);

    boolean present_orderCommentMessageInfo = true && (isSetOrderCommentMessageInfo());
    list.add(present_orderCommentMessageInfo);
    if (present_orderCommentMessageInfo)
      list.add(orderCommentMessageInfo);

    boolean present_newDesignServiseMessageInfo = true && (isSetNewDesignServiseMessageInfo());
    list.add(present_newDesignServiseMessageInfo);
    if (present_newDesignServiseMessageInfo)
      list.add(newDesignServiseMessageInfo);

    boolean present_homeRequireMessageInfo = true && (isSetHomeRequireMessageInfo());
    list.add(present_homeRequireMessageInfo);
    if (present_homeRequireMessageInfo)
      list.add(homeRequireMessageInfo);

    boolean present_saleSceneServiseMessageInfo = true && (isSetSaleSceneServiseMessageInfo());
    list.add(present_saleSceneServiseMessageInfo);
    if (present_saleSceneServiseMessageInfo)
      list.add(saleSceneServiseMessageInfo);

    boolean present_salePackageServiseMessageInfo = true && (isSetSalePackageServiseMessageInfo());
    list.add(present_salePackageServiseMessageInfo);
    if (present_salePackageServiseMessageInfo)
      list.add(salePackageServiseMessageInfo);

    boolean present_itemSkuMessageInfo = true && (isSetItemSkuMessageInfo());
    list.add(present_itemSkuMessageInfo);
    if (present_itemSkuMessageInfo)
      list.add(itemSkuMessageInfo);

    boolean present_saleConsultSpreadMessageInfo = true && (isSetSaleConsultSpreadMessageInfo());
    list.add(present_saleConsultSpreadMessageInfo);
    if (present_saleConsultSpreadMessageInfo)
      list.add(saleConsultSpreadMessageInfo);

    boolean present_shopItemMessageInfo = true && (isSetShopItemMessageInfo());
    list.add(present_shopItemMessageInfo);
    if (present_shopItemMessageInfo)
      list.add(shopItemMessageInfo);

    boolean present_shopLocationInfo = true && (isSetShopLocationInfo());
    list.add(present_shopLocationInfo);
    if (present_shopLocationInfo)
      list.add(shopLocationInfo);

    // List.hashCode folds its elements as 31 * h + element hash, so the order of additions above
    // affects the result.
    return list.hashCode();
  }

  /**
   * Orders by field id. For each field, unset sorts before set (Boolean false is below true), and
   * values are compared only when both sides are set. Unlike equals, the longs here are gated by
   * their isset bits. A null other throws NullPointerException at other.getClass().
   */
  @Override
  public int compareTo(MessagePM other) {
    // Different runtime classes are ordered by class name, so any subclass instances still get a
    // total order.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // For example, if this has id set and other does not, Boolean.TRUE.compareTo(false) is 1, so
    // this sorts after other.
    lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetId()) {
      // Reached only when both ids are set, since the presence flags compared equal just above;
      // the longs are ordered numerically.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.id, other.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSessionId()).compareTo(other.isSetSessionId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSessionId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.sessionId, other.sessionId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetReadTime()).compareTo(other.isSetReadTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetReadTime()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.readTime, other.readTime);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetContent()).compareTo(other.isSetContent());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetContent()) {
      // Delegates to MessageContentPM's own ordering through TBaseHelper.compareTo.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.content, other.content);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPrivateMessageType()).compareTo(other.isSetPrivateMessageType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPrivateMessageType()) {
      // Enum constants compare by declaration order (ordinal), not by their getValue() numbers.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.privateMessageType, other.privateMessageType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Optional structs follow the same two-step pattern; the first field that differs decides the
    // result.
    lastComparison = Boolean.valueOf(isSetOrderMessageInfo()).compareTo(other.isSetOrderMessageInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderMessageInfo()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.orderMessageInfo, other.orderMessageInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDecoCaseMessageInfo()).compareTo(other.isSetDecoCaseMessageInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDecoCaseMessageInfo()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.decoCaseMessageInfo, other.decoCaseMessageInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHelperMessageInfo()).compareTo(other.isSetHelperMessageInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHelperMessageInfo()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.helperMessageInfo, other.helperMessageInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOrderCommentMessageInfo()).compareTo(other.isSetOrderCommentMessageInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOrderCommentMessageInfo()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.orderCommentMessageInfo, other.orderCommentMessageInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNewDesignServiseMessageInfo()).compareTo(other.isSetNewDesignServiseMessageInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNewDesignServiseMessageInfo()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.newDesignServiseMessageInfo, other.newDesignServiseMessageInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHomeRequireMessageInfo()).compareTo(other.isSetHomeRequireMessageInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHomeRequireMessageInfo()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.homeRequireMessageInfo, other.homeRequireMessageInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSaleSceneServiseMessageInfo()).compareTo(other.isSetSaleSceneServiseMessageInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSaleSceneServiseMessageInfo()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.saleSceneServiseMessageInfo, other.saleSceneServiseMessageInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSalePackageServiseMessageInfo()).compareTo(other.isSetSalePackageServiseMessageInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSalePackageServiseMessageInfo()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.salePackageServiseMessageInfo, other.salePackageServiseMessageInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetItemSkuMessageInfo()).compareTo(other.isSetItemSkuMessageInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetItemSkuMessageInfo()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.itemSkuMessageInfo, other.itemSkuMessageInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSaleConsultSpreadMessageInfo()).compareTo(other.isSetSaleConsultSpreadMessageInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSaleConsultSpreadMessageInfo()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.saleConsultSpreadMessageInfo, other.saleConsultSpreadMessageInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShopItemMessageInfo()).compareTo(other.isSetShopItemMessageInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShopItemMessageInfo()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.shopItemMessageInfo, other.shopItemMessageInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShopLocationInfo()).compareTo(other.isSetShopLocationInfo());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShopLocationInfo()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.shopLocationInfo, other.shopLocationInfo);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Every field matched in presence and value, which agrees with equals except for longs whose
    // isset bits differ.
    return 0;
  }

  /**
   * Returns null for unknown ids instead of throwing, as findByThriftId does.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * The protocol's getScheme() picks the standard or tuple scheme from the schemes map, and that
   * scheme fills this instance in place. Fields missing from the input keep whatever this instance
   * already held, so call clear() before reusing an instance.
   */
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Dispatches on oprot.getScheme() in the same way as read, so both ends must use compatible
   * protocols.
   */
  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Renders the fields in id order; the first flag decides whether a ", " separator goes before
    // each entry.
    StringBuilder sb = new StringBuilder("MessagePM(");
    boolean first = true;

    // The five non-optional fields are always printed, the longs even when unset. A fresh instance
    // gives MessagePM(id:0, sessionId:0, readTime:0, content:null, privateMessageType:null).
    sb.append("id:");
    sb.append(this.id);
    first = false;
    // first is already false at this point, so every field after id gets a ", " prefix.
    if (!first) sb.append(", ");
    sb.append("sessionId:");
    sb.append(this.sessionId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("readTime:");
    sb.append(this.readTime);
    first = false;
    if (!first) sb.append(", ");
    sb.append("content:");
    if (this.content == null) {
      sb.append("null");
    } else {
      sb.append(this.content);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("privateMessageType:");
    if (this.privateMessageType == null) {
      sb.append("null");
    } else {
      sb.append(this.privateMessageType);
    }
    first = false;
    // Optional fields appear only when set, each with a leading ", "; absent ones leave no trace
    // in the text.
    if (isSetOrderMessageInfo()) {
      if (!first) sb.append(", ");
      sb.append("orderMessageInfo:");
      if (this.orderMessageInfo == null) {
        sb.append("null");
      } else {
        sb.append(this.orderMessageInfo);
      }
      first = false;
    }
    if (isSetDecoCaseMessageInfo()) {
      if (!first) sb.append(", ");
      sb.append("decoCaseMessageInfo:");
      if (this.decoCaseMessageInfo == null) {
        sb.append("null");
      } else {
        sb.append(this.decoCaseMessageInfo);
      }
      first = false;
    }
    if (isSetHelperMessageInfo()) {
      if (!first) sb.append(", ");
      sb.append("helperMessageInfo:");
      if (this.helperMessageInfo == null) {
        sb.append("null");
      } else {
        sb.append(this.helperMessageInfo);
      }
      first = false;
    }
    if (isSetOrderCommentMessageInfo()) {
      if (!first) sb.append(", ");
      sb.append("orderCommentMessageInfo:");
      if (this.orderCommentMessageInfo == null) {
        sb.append("null");
      } else {
        sb.append(this.orderCommentMessageInfo);
      }
      first = false;
    }
    if (isSetNewDesignServiseMessageInfo()) {
      if (!first) sb.append(", ");
      sb.append("newDesignServiseMessageInfo:");
      if (this.newDesignServiseMessageInfo == null) {
        sb.append("null");
      } else {
        sb.append(this.newDesignServiseMessageInfo);
      }
      first = false;
    }
    if (isSetHomeRequireMessageInfo()) {
      if (!first) sb.append(", ");
      sb.append("homeRequireMessageInfo:");
      if (this.homeRequireMessageInfo == null) {
        sb.append("null");
      } else {
        sb.append(this.homeRequireMessageInfo);
      }
      first = false;
    }
    if (isSetSaleSceneServiseMessageInfo()) {
      if (!first) sb.append(", ");
      sb.append("saleSceneServiseMessageInfo:");
      if (this.saleSceneServiseMessageInfo == null) {
        sb.append("null");
      } else {
        sb.append(this.saleSceneServiseMessageInfo);
      }
      first = false;
    }
    if (isSetSalePackageServiseMessageInfo()) {
      if (!first) sb.append(", ");
      sb.append("salePackageServiseMessageInfo:");
      if (this.salePackageServiseMessageInfo == null) {
        sb.append("null");
      } else {
        sb.append(this.salePackageServiseMessageInfo);
      }
      first = false;
    }
    if (isSetItemSkuMessageInfo()) {
      if (!first) sb.append(", ");
      sb.append("itemSkuMessageInfo:");
      if (this.itemSkuMessageInfo == null) {
        sb.append("null");
      } else {
        sb.append(this.itemSkuMessageInfo);
      }
      first = false;
    }
    if (isSetSaleConsultSpreadMessageInfo()) {
      if (!first) sb.append(", ");
      sb.append("saleConsultSpreadMessageInfo:");
      if (this.saleConsultSpreadMessageInfo == null) {
        sb.append("null");
      } else {
        sb.append(this.saleConsultSpreadMessageInfo);
      }
      first = false;
    }
    if (isSetShopItemMessageInfo()) {
      if (!first) sb.append(", ");
      sb.append("shopItemMessageInfo:");
      if (this.shopItemMessageInfo == null) {
        sb.append("null");
      } else {
        sb.append(this.shopItemMessageInfo);
      }
      first = false;
    }
    if (isSetShopLocationInfo()) {
      if (!first) sb.append(", ");
      sb.append("shopLocationInfo:");
      if (this.shopLocationInfo == null) {
        sb.append("null");
      } else {
        sb.append(this.shopLocationInfo);
      }
      first = false;
    }
    // The closing parenthesis is added whether or not any optional field was printed.
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks no fields of its own. It calls validate on each non-null nested struct, and any
   * TException they throw propagates. The standard scheme calls it after reading and before
   * writing.
   */
  public void validate() throws org.apache.thrift.TException {
    // check for sub-struct validity
    if (content != null) {
      content.validate();
    }
    if (orderMessageInfo != null) {
      orderMessageInfo.validate();
    }
    if (decoCaseMessageInfo != null) {
      decoCaseMessageInfo.validate();
    }
    if (helperMessageInfo != null) {
      helperMessageInfo.validate();
    }
    if (orderCommentMessageInfo != null) {
      orderCommentMessageInfo.validate();
    }
    if (newDesignServiseMessageInfo != null) {
      newDesignServiseMessageInfo.validate();
    }
    if (homeRequireMessageInfo != null) {
      homeRequireMessageInfo.validate();
    }
    if (saleSceneServiseMessageInfo != null) {
      saleSceneServiseMessageInfo.validate();
    }
    if (salePackageServiseMessageInfo != null) {
      salePackageServiseMessageInfo.validate();
    }
    if (itemSkuMessageInfo != null) {
      itemSkuMessageInfo.validate();
    }
    if (saleConsultSpreadMessageInfo != null) {
      saleConsultSpreadMessageInfo.validate();
    }
    if (shopItemMessageInfo != null) {
      shopItemMessageInfo.validate();
    }
    if (shopLocationInfo != null) {
      shopLocationInfo.validate();
    }
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Java serialization writes the Thrift compact encoding into the object stream instead of
      // the default field-by-field form. TCompactProtocol reports the standard scheme, so write
      // takes the tagged path.
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      // TException is wrapped because writeObject may only throw IOException.
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // Reads back the compact encoding that writeObject produced, through the standard scheme's
      // read.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      // Wraps TException as IOException, which the readObject signature allows.
      throw new java.io.IOException(te);
    }
  }

  /**
   * Builds a fresh MessagePMStandardScheme for each lookup from the schemes map.
   */
  private static class MessagePMStandardSchemeFactory implements SchemeFactory {
    public MessagePMStandardScheme getScheme() {
      return new MessagePMStandardScheme();
    }
  }

  /**
   * Tagged encoding: each field is written with its id and type, and the reader tolerates unknown
   * or mistyped fields by skipping them.
   */
  private static class MessagePMStandardScheme extends StandardScheme<MessagePM> {

    /**
     * Loops over field headers until STOP, filling struct in place. Fields never seen keep their
     * prior values, and known ids arriving in any order are accepted.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, MessagePM struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      // Pairs with readStructEnd after the loop; protocols that track nesting need both calls.
      iprot.readStructBegin();
      while (true)
      {
        // Each header gives the field id and wire type; a STOP type ends the struct.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // ID
            // The type is checked before reading, so a field whose id matches but that was written
            // with another type is skipped instead of misread.
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.id = iprot.readI64();
              // Direct assignment to the public field bypasses setId, so the bit is set here
              // explicitly.
              struct.setIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // SESSION_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.sessionId = iprot.readI64();
              struct.setSessionIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // READ_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.readTime = iprot.readI64();
              struct.setReadTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // CONTENT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              // A new nested instance is created and filled from the stream, replacing any earlier
              // content object.
              struct.content = new MessageContentPM();
              struct.content.read(iprot);
              struct.setContentIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // PRIVATE_MESSAGE_TYPE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // findByValue maps the I32 back to an enum constant. The following
              // setPrivateMessageTypeIsSet(true) changes nothing, so presence depends only on what
              // findByValue returned.
              struct.privateMessageType = PrivateMessageTypePM.findByValue(iprot.readI32());
              struct.setPrivateMessageTypeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // ORDER_MESSAGE_INFO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              // Optional structs are read the same way; a later duplicate of the same id replaces
              // the earlier instance.
              struct.orderMessageInfo = new OrderMessageInfo();
              struct.orderMessageInfo.read(iprot);
              struct.setOrderMessageInfoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // DECO_CASE_MESSAGE_INFO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.decoCaseMessageInfo = new DecoCaseMessageInfo();
              struct.decoCaseMessageInfo.read(iprot);
              struct.setDecoCaseMessageInfoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // HELPER_MESSAGE_INFO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.helperMessageInfo = new HelperMessageInfo();
              struct.helperMessageInfo.read(iprot);
              struct.setHelperMessageInfoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // ORDER_COMMENT_MESSAGE_INFO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.orderCommentMessageInfo = new TOrderCommentMessageInfo();
              struct.orderCommentMessageInfo.read(iprot);
              struct.setOrderCommentMessageInfoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // NEW_DESIGN_SERVISE_MESSAGE_INFO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.newDesignServiseMessageInfo = new TNewDesignServiseMessageInfo();
              struct.newDesignServiseMessageInfo.read(iprot);
              struct.setNewDesignServiseMessageInfoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // HOME_REQUIRE_MESSAGE_INFO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.homeRequireMessageInfo = new THomeRequireMessageInfo();
              struct.homeRequireMessageInfo.read(iprot);
              struct.setHomeRequireMessageInfoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // SALE_SCENE_SERVISE_MESSAGE_INFO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.saleSceneServiseMessageInfo = new TSaleSceneServiseMessageInfo();
              struct.saleSceneServiseMessageInfo.read(iprot);
              struct.setSaleSceneServiseMessageInfoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // SALE_PACKAGE_SERVISE_MESSAGE_INFO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.salePackageServiseMessageInfo = new TSalePackageServiseMessageInfo();
              struct.salePackageServiseMessageInfo.read(iprot);
              struct.setSalePackageServiseMessageInfoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // ITEM_SKU_MESSAGE_INFO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.itemSkuMessageInfo = new TItemSkuMessageInfo();
              struct.itemSkuMessageInfo.read(iprot);
              struct.setItemSkuMessageInfoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // SALE_CONSULT_SPREAD_MESSAGE_INFO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.saleConsultSpreadMessageInfo = new TSaleConsultSpreadMessageInfo();
              struct.saleConsultSpreadMessageInfo.read(iprot);
              struct.setSaleConsultSpreadMessageInfoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // SHOP_ITEM_MESSAGE_INFO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.shopItemMessageInfo = new TShopItemMessageInfo();
              struct.shopItemMessageInfo.read(iprot);
              struct.setShopItemMessageInfoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // SHOP_LOCATION_INFO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.shopLocationInfo = new TShopLocationMessageInfo();
              struct.shopLocationInfo.read(iprot);
              struct.setShopLocationInfoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids, such as fields added by a newer peer, are skipped by their type so the
          // rest of the struct still parses.
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Closes each field before the next header is read, including skipped ones.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Nested validation runs after the whole struct is read, so a failing nested struct surfaces
      // as an exception from read.
      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, MessagePM struct) throws org.apache.thrift.TException {
      // Validation runs before any bytes are written, so a failing nested struct aborts the write
      // before the struct header goes out.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // id, sessionId and readTime are written unconditionally from the stored values, even when
      // their isset bits are clear. An unset id therefore goes out as 0 or as its last value.
      oprot.writeFieldBegin(ID_FIELD_DESC);
      oprot.writeI64(struct.id);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(SESSION_ID_FIELD_DESC);
      oprot.writeI64(struct.sessionId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(READ_TIME_FIELD_DESC);
      oprot.writeI64(struct.readTime);
      oprot.writeFieldEnd();
      // content is written only when non-null; a null content is simply omitted, and the reader
      // then leaves its own content as it was.
      if (struct.content != null) {
        oprot.writeFieldBegin(CONTENT_FIELD_DESC);
        struct.content.write(oprot);
        oprot.writeFieldEnd();
      }
      if (struct.privateMessageType != null) {
        oprot.writeFieldBegin(PRIVATE_MESSAGE_TYPE_FIELD_DESC);
        // The enum is sent as its numeric getValue(), matching the I32 type in
        // PRIVATE_MESSAGE_TYPE_FIELD_DESC.
        oprot.writeI32(struct.privateMessageType.getValue());
        oprot.writeFieldEnd();
      }
      // The outer null test and isSetOrderMessageInfo check the same condition; an absent struct
      // produces no bytes at all.
      if (struct.orderMessageInfo != null) {
        if (struct.isSetOrderMessageInfo()) {
          oprot.writeFieldBegin(ORDER_MESSAGE_INFO_FIELD_DESC);
          struct.orderMessageInfo.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.decoCaseMessageInfo != null) {
        if (struct.isSetDecoCaseMessageInfo()) {
          oprot.writeFieldBegin(DECO_CASE_MESSAGE_INFO_FIELD_DESC);
          struct.decoCaseMessageInfo.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.helperMessageInfo != null) {
        if (struct.isSetHelperMessageInfo()) {
          oprot.writeFieldBegin(HELPER_MESSAGE_INFO_FIELD_DESC);
          struct.helperMessageInfo.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.orderCommentMessageInfo != null) {
        if (struct.isSetOrderCommentMessageInfo()) {
          oprot.writeFieldBegin(ORDER_COMMENT_MESSAGE_INFO_FIELD_DESC);
          struct.orderCommentMessageInfo.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.newDesignServiseMessageInfo != null) {
        if (struct.isSetNewDesignServiseMessageInfo()) {
          oprot.writeFieldBegin(NEW_DESIGN_SERVISE_MESSAGE_INFO_FIELD_DESC);
          struct.newDesignServiseMessageInfo.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.homeRequireMessageInfo != null) {
        if (struct.isSetHomeRequireMessageInfo()) {
          oprot.writeFieldBegin(HOME_REQUIRE_MESSAGE_INFO_FIELD_DESC);
          struct.homeRequireMessageInfo.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.saleSceneServiseMessageInfo != null) {
        if (struct.isSetSaleSceneServiseMessageInfo()) {
          oprot.writeFieldBegin(SALE_SCENE_SERVISE_MESSAGE_INFO_FIELD_DESC);
          struct.saleSceneServiseMessageInfo.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.salePackageServiseMessageInfo != null) {
        if (struct.isSetSalePackageServiseMessageInfo()) {
          oprot.writeFieldBegin(SALE_PACKAGE_SERVISE_MESSAGE_INFO_FIELD_DESC);
          struct.salePackageServiseMessageInfo.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.itemSkuMessageInfo != null) {
        if (struct.isSetItemSkuMessageInfo()) {
          oprot.writeFieldBegin(ITEM_SKU_MESSAGE_INFO_FIELD_DESC);
          struct.itemSkuMessageInfo.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.saleConsultSpreadMessageInfo != null) {
        if (struct.isSetSaleConsultSpreadMessageInfo()) {
          oprot.writeFieldBegin(SALE_CONSULT_SPREAD_MESSAGE_INFO_FIELD_DESC);
          struct.saleConsultSpreadMessageInfo.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.shopItemMessageInfo != null) {
        if (struct.isSetShopItemMessageInfo()) {
          oprot.writeFieldBegin(SHOP_ITEM_MESSAGE_INFO_FIELD_DESC);
          struct.shopItemMessageInfo.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.shopLocationInfo != null) {
        if (struct.isSetShopLocationInfo()) {
          oprot.writeFieldBegin(SHOP_LOCATION_INFO_FIELD_DESC);
          struct.shopLocationInfo.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      // The stop marker ends the reader's loop; without it the reader would keep consuming the
      // data that follows as fields.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Builds a fresh MessagePMTupleScheme for each lookup from the schemes map.
   */
  private static class MessagePMTupleSchemeFactory implements SchemeFactory {
    public MessagePMTupleScheme getScheme() {
      return new MessagePMTupleScheme();
    }
  }

  /**
   * Positional format with no field headers. Both sides must agree on the same 17-field layout and
   * order, since nothing on the wire names or types a field.
   */
  private static class MessagePMTupleScheme extends TupleScheme<MessagePM> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, MessagePM struct) throws org.apache.thrift.TException {
      // The cast requires a TTupleProtocol; any other protocol passed here throws
      // ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i means field id i+1 is present. For example, with id, sessionId and content set, bits
      // 0, 1 and 3 are on.
      BitSet optionals = new BitSet();
      // Unlike the standard scheme, the longs are gated by their isset bits here, so an unset id
      // is not sent at all.
      if (struct.isSetId()) {
        optionals.set(0);
      }
      if (struct.isSetSessionId()) {
        optionals.set(1);
      }
      if (struct.isSetReadTime()) {
        optionals.set(2);
      }
      if (struct.isSetContent()) {
        optionals.set(3);
      }
      // Bit 4 stands for privateMessageType; it is set only when the enum reference is non-null.
      if (struct.isSetPrivateMessageType()) {
        optionals.set(4);
      }
      // Bits 5 through 16 cover the twelve optional structs in field-id order.
      if (struct.isSetOrderMessageInfo()) {
        optionals.set(5);
      }
      if (struct.isSetDecoCaseMessageInfo()) {
        optionals.set(6);
      }
      if (struct.isSetHelperMessageInfo()) {
        optionals.set(7);
      }
      if (struct.isSetOrderCommentMessageInfo()) {
        optionals.set(8);
      }
      if (struct.isSetNewDesignServiseMessageInfo()) {
        optionals.set(9);
      }
      if (struct.isSetHomeRequireMessageInfo()) {
        optionals.set(10);
      }
      if (struct.isSetSaleSceneServiseMessageInfo()) {
        optionals.set(11);
      }
      if (struct.isSetSalePackageServiseMessageInfo()) {
        optionals.set(12);
      }
      if (struct.isSetItemSkuMessageInfo()) {
        optionals.set(13);
      }
      if (struct.isSetSaleConsultSpreadMessageInfo()) {
        optionals.set(14);
      }
      if (struct.isSetShopItemMessageInfo()) {
        optionals.set(15);
      }
      if (struct.isSetShopLocationInfo()) {
        optionals.set(16);
      }
      // Exactly 17 bits are written, so the reader's readBitSet(17) consumes the same number of
      // bytes.
      oprot.writeBitSet(optionals, 17);
      // Values follow in the same bit order with no headers; the reader relies on this order to
      // know which bytes belong to which field.
      if (struct.isSetId()) {
        oprot.writeI64(struct.id);
      }
      if (struct.isSetSessionId()) {
        oprot.writeI64(struct.sessionId);
      }
      if (struct.isSetReadTime()) {
        oprot.writeI64(struct.readTime);
      }
      if (struct.isSetContent()) {
        // The nested struct writes itself through the same tuple protocol, so its own scheme is
        // the tuple one too.
        struct.content.write(oprot);
      }
      if (struct.isSetPrivateMessageType()) {
        // The enum goes out as its I32 value, the same form the standard scheme uses.
        oprot.writeI32(struct.privateMessageType.getValue());
      }
      if (struct.isSetOrderMessageInfo()) {
        // Each optional struct is written only when its bit was set above, keeping mask and
        // payload in step.
        struct.orderMessageInfo.write(oprot);
      }
      if (struct.isSetDecoCaseMessageInfo()) {
        struct.decoCaseMessageInfo.write(oprot);
      }
      if (struct.isSetHelperMessageInfo()) {
        struct.helperMessageInfo.write(oprot);
      }
      if (struct.isSetOrderCommentMessageInfo()) {
        struct.orderCommentMessageInfo.write(oprot);
      }
      if (struct.isSetNewDesignServiseMessageInfo()) {
        struct.newDesignServiseMessageInfo.write(oprot);
      }
      if (struct.isSetHomeRequireMessageInfo()) {
        struct.homeRequireMessageInfo.write(oprot);
      }
      if (struct.isSetSaleSceneServiseMessageInfo()) {
        struct.saleSceneServiseMessageInfo.write(oprot);
      }
      if (struct.isSetSalePackageServiseMessageInfo()) {
        struct.salePackageServiseMessageInfo.write(oprot);
      }
      if (struct.isSetItemSkuMessageInfo()) {
        struct.itemSkuMessageInfo.write(oprot);
      }
      if (struct.isSetSaleConsultSpreadMessageInfo()) {
        struct.saleConsultSpreadMessageInfo.write(oprot);
      }
      if (struct.isSetShopItemMessageInfo()) {
        struct.shopItemMessageInfo.write(oprot);
      }
      if (struct.isSetShopLocationInfo()) {
        struct.shopLocationInfo.write(oprot);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, MessagePM struct) throws org.apache.thrift.TException {
      // Same cast requirement as in write: the protocol must be a TTupleProtocol.
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The width must match the writer's 17; a different width would misalign every value that
      // follows.
      BitSet incoming = iprot.readBitSet(17);
      // Only fields whose bit is set are read. The others keep whatever struct already held, and
      // nothing is skipped because absent fields send no bytes.
      if (incoming.get(0)) {
        struct.id = iprot.readI64();
        // Assigning the public field skips setId, so the isset bit is set here explicitly.
        struct.setIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.sessionId = iprot.readI64();
        struct.setSessionIdIsSet(true);
      }
      if (incoming.get(2)) {
        struct.readTime = iprot.readI64();
        struct.setReadTimeIsSet(true);
      }
      if (incoming.get(3)) {
        // A new MessageContentPM reads its own tuple payload from the stream in place.
        struct.content = new MessageContentPM();
        struct.content.read(iprot);
        struct.setContentIsSet(true);
      }
      if (incoming.get(4)) {
        // Converts the I32 back through findByValue; presence then depends on whether that
        // returned a constant.
        struct.privateMessageType = PrivateMessageTypePM.findByValue(iprot.readI32());
        struct.setPrivateMessageTypeIsSet(true);
      }
      if (incoming.get(5)) {
        // Nested structs are created fresh and parsed in bit order, matching the writer's order
        // for ids 6 to 17.
        struct.orderMessageInfo = new OrderMessageInfo();
        struct.orderMessageInfo.read(iprot);
        struct.setOrderMessageInfoIsSet(true);
      }
      if (incoming.get(6)) {
        struct.decoCaseMessageInfo = new DecoCaseMessageInfo();
        struct.decoCaseMessageInfo.read(iprot);
        struct.setDecoCaseMessageInfoIsSet(true);
      }
      if (incoming.get(7)) {
        struct.helperMessageInfo = new HelperMessageInfo();
        struct.helperMessageInfo.read(iprot);
        struct.setHelperMessageInfoIsSet(true);
      }
      if (incoming.get(8)) {
        struct.orderCommentMessageInfo = new TOrderCommentMessageInfo();
        struct.orderCommentMessageInfo.read(iprot);
        struct.setOrderCommentMessageInfoIsSet(true);
      }
      if (incoming.get(9)) {
        struct.newDesignServiseMessageInfo = new TNewDesignServiseMessageInfo();
        struct.newDesignServiseMessageInfo.read(iprot);
        struct.setNewDesignServiseMessageInfoIsSet(true);
      }
      if (incoming.get(10)) {
        struct.homeRequireMessageInfo = new THomeRequireMessageInfo();
        struct.homeRequireMessageInfo.read(iprot);
        struct.setHomeRequireMessageInfoIsSet(true);
      }
      if (incoming.get(11)) {
        struct.saleSceneServiseMessageInfo = new TSaleSceneServiseMessageInfo();
        struct.saleSceneServiseMessageInfo.read(iprot);
        struct.setSaleSceneServiseMessageInfoIsSet(true);
      }
      if (incoming.get(12)) {
        struct.salePackageServiseMessageInfo = new TSalePackageServiseMessageInfo();
        struct.salePackageServiseMessageInfo.read(iprot);
        struct.setSalePackageServiseMessageInfoIsSet(true);
      }
      if (incoming.get(13)) {
        struct.itemSkuMessageInfo = new TItemSkuMessageInfo();
        struct.itemSkuMessageInfo.read(iprot);
        struct.setItemSkuMessageInfoIsSet(true);
      }
      if (incoming.get(14)) {
        struct.saleConsultSpreadMessageInfo = new TSaleConsultSpreadMessageInfo();
        struct.saleConsultSpreadMessageInfo.read(iprot);
        struct.setSaleConsultSpreadMessageInfoIsSet(true);
      }
      if (incoming.get(15)) {
        struct.shopItemMessageInfo = new TShopItemMessageInfo();
        struct.shopItemMessageInfo.read(iprot);
        struct.setShopItemMessageInfoIsSet(true);
      }
      if (incoming.get(16)) {
        // The last optional struct, bit 16; after it the stream position sits just past this
        // struct's data.
        struct.shopLocationInfo = new TShopLocationMessageInfo();
        struct.shopLocationInfo.read(iprot);
        struct.setShopLocationInfoIsSet(true);
      }
    }
  }

}
