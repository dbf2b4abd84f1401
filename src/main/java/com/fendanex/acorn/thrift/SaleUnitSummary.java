/*
 * Holds a record of 32 numbered fields (identifiers, texts, URLs, prices, ratings, two lists of
 * nested structs and two single nested structs) and moves it to and from Thrift protocols. Each
 * field tracks whether it is set: primitive fields through bits in one shared short, reference
 * fields by being non-null. That set state drives equality, hashing, ordering, printing and
 * encoding. read and write pick a nested scheme from the protocol's scheme class: either a
 * field-tagged encoding or a positional tuple encoding led by a 32-bit presence mask. Java
 * serialization goes through the compact protocol.
 */
package com.fendanex.acorn.thrift;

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
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

//销售单元基本信息
public class SaleUnitSummary implements Serializable, Cloneable, Comparable<SaleUnitSummary>, TBase<SaleUnitSummary, SaleUnitSummary._Fields> {
  /**
   * Struct descriptor handed to writeStructBegin by the field-tagged writer before any field of
   * this record is written.
   */
  private static final TStruct STRUCT_DESC = new TStruct("SaleUnitSummary");

  /**
   * Each descriptor pairs a wire field id with a type code. The field-tagged writer emits it
   * before the value. The reader matches incoming fields by the same id and accepts a value only
   * when the incoming type code equals the one declared here. For example, a field 1 arriving as
   * I32 instead of I64 is skipped rather than stored in id.
   */
  private static final TField ID_FIELD_DESC = new TField("id", TType.I64, (short)1);
  private static final TField TYPE_FIELD_DESC = new TField("type", TType.I32, (short)2);
  private static final TField TITLE_FIELD_DESC = new TField("title", TType.STRING, (short)3);
  private static final TField LOGO_URL_FIELD_DESC = new TField("logoUrl", TType.STRING, (short)4);
  private static final TField SUMMARY_FIELD_DESC = new TField("summary", TType.STRING, (short)5);
  private static final TField IDX_FIELD_DESC = new TField("idx", TType.I32, (short)6);
  private static final TField DESCRIPT_FIELD_DESC = new TField("descript", TType.STRING, (short)7);
  private static final TField REGULAR_PRICE_FIELD_DESC = new TField("regularPrice", TType.I32, (short)8);
  private static final TField REGULAR_TITLE_FIELD_DESC = new TField("regularTitle", TType.STRING, (short)9);
  /**
   * The descriptor says only LIST; the element type (STRUCT) and the element count travel
   * separately in the list header that the writer emits after this field header.
   */
  private static final TField SALE_UNIT_ITEMS_FIELD_DESC = new TField("saleUnitItems", TType.LIST, (short)10);
  private static final TField TIME_RATING_FIELD_DESC = new TField("timeRating", TType.DOUBLE, (short)11);
  private static final TField QUALITY_RATING_FIELD_DESC = new TField("qualityRating", TType.DOUBLE, (short)12);
  private static final TField ATTITUDE_RATING_FIELD_DESC = new TField("attitudeRating", TType.DOUBLE, (short)13);
  private static final TField OVER_ALL_RATING_FIELD_DESC = new TField("overAllRating", TType.DOUBLE, (short)14);
  private static final TField TOTAL_COMMENT_COUNT_FIELD_DESC = new TField("totalCommentCount", TType.I32, (short)15);
  /**
   * Nested struct fields carry only the STRUCT code here; the nested object writes and reads its
   * own fields between the outer writeFieldBegin and writeFieldEnd calls.
   */
  private static final TField LAST_PAYMENT_ORDER_COMMENT_FIELD_DESC = new TField("lastPaymentOrderComment", TType.STRUCT, (short)16);
  private static final TField SUMMARY_NUMBER_FIELD_DESC = new TField("summaryNumber", TType.STRING, (short)17);
  private static final TField DETAIL_SHOW_URL_FIELD_DESC = new TField("detailShowUrl", TType.STRING, (short)18);
  private static final TField REQUIRE_FORM_URL_FIELD_DESC = new TField("requireFormUrl", TType.STRING, (short)19);
  private static final TField SHARE_URL_FIELD_DESC = new TField("shareUrl", TType.STRING, (short)20);
  private static final TField SHARE_IMG_ID_FIELD_DESC = new TField("shareImgId", TType.STRING, (short)21);
  private static final TField DESIGNER_ID_FIELD_DESC = new TField("designerId", TType.I64, (short)22);
  private static final TField BASE_INFO_URL_FIELD_DESC = new TField("baseInfoUrl", TType.STRING, (short)23);
  private static final TField BACKGROUND_URL_FIELD_DESC = new TField("backgroundUrl", TType.STRING, (short)24);
  private static final TField SALE_UNIT_TYPE_NAME_FIELD_DESC = new TField("saleUnitTypeName", TType.STRING, (short)25);
  private static final TField EXT_DESCRIPT_FIELD_DESC = new TField("extDescript", TType.STRING, (short)26);
  private static final TField DESCRIPTIONS_FIELD_DESC = new TField("descriptions", TType.LIST, (short)27);
  private static final TField PRICE_UNIT_FIELD_DESC = new TField("priceUnit", TType.STRING, (short)28);
  private static final TField CATEGORY_SUMMARY_FIELD_DESC = new TField("categorySummary", TType.STRUCT, (short)29);
  /**
   * BOOL code for the one boolean field; both encoders send the value only when its isset bit (9)
   * is on, not merely when the flag is true.
   */
  private static final TField IS_PROMOTION_FIELD_DESC = new TField("isPromotion", TType.BOOL, (short)30);
  private static final TField PROMOTION_NUM_FIELD_DESC = new TField("promotionNum", TType.I32, (short)31);
  private static final TField PROMOTION_PRICE_FIELD_DESC = new TField("promotionPrice", TType.I32, (short)32);

  /**
   * Maps a scheme class to the factory that builds the matching reader and writer. read and write
   * look up the protocol's getScheme() result here. A protocol reporting any other scheme class
   * gets null back, and the call then fails with a NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Field-tagged scheme: each present field goes out with its id and type code, so a reader can
    // skip ids it does not recognise.
    schemes.put(StandardScheme.class, new SaleUnitSummaryStandardSchemeFactory());
    // Tuple scheme: no per-field tags, only a presence bit mask followed by values in fixed order,
    // so both ends must agree on the exact field list.
    schemes.put(TupleScheme.class, new SaleUnitSummaryTupleSchemeFactory());
  }

  /**
   * A primitive field cannot be null, so its presence lives in bit 0 of __isset_bitfield. A stored
   * 0 and a field that was never assigned look the same unless isSetId is consulted.
   */
  public long id; // required
  /**
   * Reference fields like this count as set exactly when non-null and have no bit of their own.
   * Assigning null directly to the public field therefore unsets it.
   */
  public SaleUnitType type; // required
  public String title; // required
  public String logoUrl; // required
  public String summary; // required
  /**
   * Presence is tracked in bit 1. Like id, it gets its bit from the seven-argument constructor and
   * from setIdx.
   */
  public int idx; // required
  public String descript; // required
  public int regularPrice; // optional
  public String regularTitle; // optional
  /**
   * Held by reference: setSaleUnitItems stores the caller's list itself, so later changes to that
   * list show up here. Only the copy constructor builds a fresh list with copied items.
   */
  public List<SaleUnitItem> saleUnitItems; // optional
  public double timeRating; // optional
  public double qualityRating; // optional
  public double attitudeRating; // optional
  public double overAllRating; // optional
  public int totalCommentCount; // optional
  /**
   * A nested struct. validate() on this object asks it to validate itself before every
   * field-tagged write and after every field-tagged read.
   */
  public TPaymentOrderComment lastPaymentOrderComment; // optional
  public String summaryNumber; // optional
  public String detailShowUrl; // optional
  public String requireFormUrl; // optional
  public String shareUrl; // optional
  public String shareImgId; // optional
  public long designerId; // optional
  public String baseInfoUrl; // optional
  public String backgroundUrl; // optional
  public String saleUnitTypeName; // optional
  public String extDescript; // optional
  public List<TSaleUnitDescription> descriptions; // optional
  public String priceUnit; // optional
  public TxServiceOrderCategorySummary categorySummary; // optional
  /**
   * The flag value and its set state are separate. false with bit 9 clear means absent and is not
   * encoded. false with bit 9 set is an explicit false that both encoders send.
   */
  public boolean isPromotion; // optional
  public int promotionNum; // optional
  public int promotionPrice; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Each constant binds a wire id to the wire name used by metaDataMap and byName. The id must
     * equal the number in the matching TField descriptor and in the reader's switch, or values
     * land in the wrong field.
     */
    ID((short)1, "id"),
    TYPE((short)2, "type"),
    TITLE((short)3, "title"),
    LOGO_URL((short)4, "logoUrl"),
    SUMMARY((short)5, "summary"),
    IDX((short)6, "idx"),
    DESCRIPT((short)7, "descript"),
    REGULAR_PRICE((short)8, "regularPrice"),
    REGULAR_TITLE((short)9, "regularTitle"),
    SALE_UNIT_ITEMS((short)10, "saleUnitItems"),
    TIME_RATING((short)11, "timeRating"),
    QUALITY_RATING((short)12, "qualityRating"),
    ATTITUDE_RATING((short)13, "attitudeRating"),
    OVER_ALL_RATING((short)14, "overAllRating"),
    TOTAL_COMMENT_COUNT((short)15, "totalCommentCount"),
    LAST_PAYMENT_ORDER_COMMENT((short)16, "lastPaymentOrderComment"),
    SUMMARY_NUMBER((short)17, "summaryNumber"),
    DETAIL_SHOW_URL((short)18, "detailShowUrl"),
    REQUIRE_FORM_URL((short)19, "requireFormUrl"),
    SHARE_URL((short)20, "shareUrl"),
    SHARE_IMG_ID((short)21, "shareImgId"),
    DESIGNER_ID((short)22, "designerId"),
    BASE_INFO_URL((short)23, "baseInfoUrl"),
    BACKGROUND_URL((short)24, "backgroundUrl"),
    SALE_UNIT_TYPE_NAME((short)25, "saleUnitTypeName"),
    EXT_DESCRIPT((short)26, "extDescript"),
    DESCRIPTIONS((short)27, "descriptions"),
    PRICE_UNIT((short)28, "priceUnit"),
    CATEGORY_SUMMARY((short)29, "categorySummary"),
    IS_PROMOTION((short)30, "isPromotion"),
    PROMOTION_NUM((short)31, "promotionNum"),
    PROMOTION_PRICE((short)32, "promotionPrice");

    /**
     * Name-to-constant index filled once when the enum class initialises. Keys are wire names such
     * as "logoUrl", not constant names such as "LOGO_URL".
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      // EnumSet.allOf yields every constant in declaration order. Since all 32 names differ, no
      // entry overwrites another.
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // A direct switch over the numeric id. Ids 1 to 32 are contiguous, and each case returns the
      // constant declared with that same id.
      switch(fieldId) {
        case 1: // ID
          return ID;
        case 2: // TYPE
          return TYPE;
        case 3: // TITLE
          return TITLE;
        case 4: // LOGO_URL
          return LOGO_URL;
        case 5: // SUMMARY
          return SUMMARY;
        case 6: // IDX
          return IDX;
        case 7: // DESCRIPT
          return DESCRIPT;
        case 8: // REGULAR_PRICE
          return REGULAR_PRICE;
        case 9: // REGULAR_TITLE
          return REGULAR_TITLE;
        case 10: // SALE_UNIT_ITEMS
          return SALE_UNIT_ITEMS;
        case 11: // TIME_RATING
          return TIME_RATING;
        case 12: // QUALITY_RATING
          return QUALITY_RATING;
        case 13: // ATTITUDE_RATING
          return ATTITUDE_RATING;
        case 14: // OVER_ALL_RATING
          return OVER_ALL_RATING;
        case 15: // TOTAL_COMMENT_COUNT
          return TOTAL_COMMENT_COUNT;
        case 16: // LAST_PAYMENT_ORDER_COMMENT
          return LAST_PAYMENT_ORDER_COMMENT;
        case 17: // SUMMARY_NUMBER
          return SUMMARY_NUMBER;
        case 18: // DETAIL_SHOW_URL
          return DETAIL_SHOW_URL;
        case 19: // REQUIRE_FORM_URL
          return REQUIRE_FORM_URL;
        case 20: // SHARE_URL
          return SHARE_URL;
        case 21: // SHARE_IMG_ID
          return SHARE_IMG_ID;
        case 22: // DESIGNER_ID
          return DESIGNER_ID;
        case 23: // BASE_INFO_URL
          return BASE_INFO_URL;
        case 24: // BACKGROUND_URL
          return BACKGROUND_URL;
        case 25: // SALE_UNIT_TYPE_NAME
          return SALE_UNIT_TYPE_NAME;
        case 26: // EXT_DESCRIPT
          return EXT_DESCRIPT;
        case 27: // DESCRIPTIONS
          return DESCRIPTIONS;
        case 28: // PRICE_UNIT
          return PRICE_UNIT;
        case 29: // CATEGORY_SUMMARY
          return CATEGORY_SUMMARY;
        case 30: // IS_PROMOTION
          return IS_PROMOTION;
        case 31: // PROMOTION_NUM
          return PROMOTION_NUM;
        case 32: // PROMOTION_PRICE
          return PROMOTION_PRICE;
        default:
          // Unknown ids, including 0, negatives and anything above 32, give null instead of
          // throwing. findByThriftIdOrThrow wraps this for callers that need a hard failure.
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      // For example, fieldId 40 produces an IllegalArgumentException with the message "Field 40
      // doesn't exist!".
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Exact, case-sensitive match against wire names. findByName("logoUrl") gives LOGO_URL,
      // while findByName("LOGO_URL") and findByName(null) both give null because neither key is in
      // the map.
      return byName.get(name);
    }

    /**
     * Held as a short because Thrift field ids are 16-bit values on the wire, matching the (short)
     * casts in the constants above.
     */
    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Returns the same id that the TField descriptor for this field carries.
     */
    public short getThriftFieldId() {
      return _thriftId;
    }

    /**
     * Returns the wire name, which is also the key used by findByName.
     */
    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __ID_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield for the twelve primitive fields, numbered 0 to 11.
   * Reference fields need none because null already means unset. Positions 12 to 15 are still free
   * in the 16-bit short that holds them.
   */
  private static final int __IDX_ISSET_ID = 1;
  private static final int __REGULARPRICE_ISSET_ID = 2;
  private static final int __TIMERATING_ISSET_ID = 3;
  private static final int __QUALITYRATING_ISSET_ID = 4;
  private static final int __ATTITUDERATING_ISSET_ID = 5;
  private static final int __OVERALLRATING_ISSET_ID = 6;
  private static final int __TOTALCOMMENTCOUNT_ISSET_ID = 7;
  private static final int __DESIGNERID_ISSET_ID = 8;
  private static final int __ISPROMOTION_ISSET_ID = 9;
  private static final int __PROMOTIONNUM_ISSET_ID = 10;
  private static final int __PROMOTIONPRICE_ISSET_ID = 11;
  /**
   * One short holds all twelve presence bits. For example, after setId and setIdx, bits 0 and 1
   * are on, giving 3; setDesignerId then adds bit 8, giving 259. The copy constructor copies it
   * whole, and clear() clears each bit.
   */
  private short __isset_bitfield = 0;
  /**
   * Lists the 25 fields with ids 8 to 32, which is the same set declared OPTIONAL in metaDataMap.
   * The seven fields with ids 1 to 7 are not in it.
   */
  private static final _Fields optionals[] = {_Fields.REGULAR_PRICE,_Fields.REGULAR_TITLE,_Fields.SALE_UNIT_ITEMS,_Fields.TIME_RATING,_Fields.QUALITY_RATING,_Fields.ATTITUDE_RATING,_Fields.OVER_ALL_RATING,_Fields.TOTAL_COMMENT_COUNT,_Fields.LAST_PAYMENT_ORDER_COMMENT,_Fields.SUMMARY_NUMBER,_Fields.DETAIL_SHOW_URL,_Fields.REQUIRE_FORM_URL,_Fields.SHARE_URL,_Fields.SHARE_IMG_ID,_Fields.DESIGNER_ID,_Fields.BASE_INFO_URL,_Fields.BACKGROUND_URL,_Fields.SALE_UNIT_TYPE_NAME,_Fields.EXT_DESCRIPT,_Fields.DESCRIPTIONS,_Fields.PRICE_UNIT,_Fields.CATEGORY_SUMMARY,_Fields.IS_PROMOTION,_Fields.PROMOTION_NUM,_Fields.PROMOTION_PRICE};
  /**
   * Read-only per-field metadata (wire name, requirement level, value type), public on the class
   * and registered with FieldMetaData in the static block below.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // An EnumMap keeps its entries in _Fields declaration order, which here is ascending field id.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // The seven fields with ids 1 to 7 are declared with DEFAULT requirement; every later field is
    // declared OPTIONAL.
    tmpMap.put(_Fields.ID, new FieldMetaData("id", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64, "Long")));
    // Records the Java enum class next to the ENUM code. Both encoders send this field as the
    // enum's numeric value in an I32.
    tmpMap.put(_Fields.TYPE, new FieldMetaData("type", TFieldRequirementType.DEFAULT, 
        new EnumMetaData(TType.ENUM, SaleUnitType.class)));
    tmpMap.put(_Fields.TITLE, new FieldMetaData("title", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.LOGO_URL, new FieldMetaData("logoUrl", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SUMMARY, new FieldMetaData("summary", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.IDX, new FieldMetaData("idx", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32, "Integer")));
    tmpMap.put(_Fields.DESCRIPT, new FieldMetaData("descript", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.REGULAR_PRICE, new FieldMetaData("regularPrice", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32, "Integer")));
    tmpMap.put(_Fields.REGULAR_TITLE, new FieldMetaData("regularTitle", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    // List metadata nests its element metadata: a LIST whose elements are SaleUnitItem structs.
    tmpMap.put(_Fields.SALE_UNIT_ITEMS, new FieldMetaData("saleUnitItems", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, SaleUnitItem.class))));
    tmpMap.put(_Fields.TIME_RATING, new FieldMetaData("timeRating", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.DOUBLE)));
    tmpMap.put(_Fields.QUALITY_RATING, new FieldMetaData("qualityRating", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.DOUBLE)));
    tmpMap.put(_Fields.ATTITUDE_RATING, new FieldMetaData("attitudeRating", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.DOUBLE)));
    tmpMap.put(_Fields.OVER_ALL_RATING, new FieldMetaData("overAllRating", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.DOUBLE)));
    tmpMap.put(_Fields.TOTAL_COMMENT_COUNT, new FieldMetaData("totalCommentCount", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32, "Integer")));
    tmpMap.put(_Fields.LAST_PAYMENT_ORDER_COMMENT, new FieldMetaData("lastPaymentOrderComment", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, TPaymentOrderComment.class)));
    tmpMap.put(_Fields.SUMMARY_NUMBER, new FieldMetaData("summaryNumber", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DETAIL_SHOW_URL, new FieldMetaData("detailShowUrl", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.REQUIRE_FORM_URL, new FieldMetaData("requireFormUrl", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SHARE_URL, new FieldMetaData("shareUrl", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SHARE_IMG_ID, new FieldMetaData("shareImgId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DESIGNER_ID, new FieldMetaData("designerId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I64, "Long")));
    tmpMap.put(_Fields.BASE_INFO_URL, new FieldMetaData("baseInfoUrl", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.BACKGROUND_URL, new FieldMetaData("backgroundUrl", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.SALE_UNIT_TYPE_NAME, new FieldMetaData("saleUnitTypeName", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.EXT_DESCRIPT, new FieldMetaData("extDescript", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DESCRIPTIONS, new FieldMetaData("descriptions", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, TSaleUnitDescription.class))));
    tmpMap.put(_Fields.PRICE_UNIT, new FieldMetaData("priceUnit", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CATEGORY_SUMMARY, new FieldMetaData("categorySummary", TFieldRequirementType.OPTIONAL, 
        new StructMetaData(TType.STRUCT, TxServiceOrderCategorySummary.class)));
    tmpMap.put(_Fields.IS_PROMOTION, new FieldMetaData("isPromotion", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.PROMOTION_NUM, new FieldMetaData("promotionNum", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.PROMOTION_PRICE, new FieldMetaData("promotionPrice", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    // Wrapped as unmodifiable, so callers can read the shared map but any put on it throws
    // UnsupportedOperationException.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers this map under SaleUnitSummary.class in FieldMetaData's class-wide registry. This
    // happens once, when the class initialises.
    FieldMetaData.addStructMetaDataMap(SaleUnitSummary.class, metaDataMap);
  }

  /**
   * Leaves every field unset: numbers 0 or 0.0, the flag false, references null and
   * __isset_bitfield 0.
   */
  public SaleUnitSummary() {
  }

  /**
   * Fills the seven fields with ids 1 to 7. id and idx also get their isset bits. A null passed
   * for any of the five reference arguments simply leaves that field unset.
   */
  public SaleUnitSummary(
    long id,
    SaleUnitType type,
    String title,
    String logoUrl,
    String summary,
    int idx,
    String descript)
  {
    this();
    this.id = id;
    // The bit has to be set explicitly because assigning a primitive records no presence. Without
    // it isSetId would stay false and the tuple writer would leave id out.
    setIdIsSet(true);
    this.type = type;
    this.title = title;
    this.logoUrl = logoUrl;
    this.summary = summary;
    this.idx = idx;
    setIdxIsSet(true);
    this.descript = descript;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public SaleUnitSummary(SaleUnitSummary other) {
    // Copying the bitfield first carries over the presence of all twelve primitives at once. That
    // is why the primitive values below are copied without checks: a stale value behind a clear
    // bit is copied but stays marked unset.
    __isset_bitfield = other.__isset_bitfield;
    this.id = other.id;
    // Strings and the enum value are shared rather than duplicated, which is enough because Java
    // strings and enum constants cannot be changed.
    if (other.isSetType()) {
      this.type = other.type;
    }
    if (other.isSetTitle()) {
      this.title = other.title;
    }
    if (other.isSetLogoUrl()) {
      this.logoUrl = other.logoUrl;
    }
    if (other.isSetSummary()) {
      this.summary = other.summary;
    }
    this.idx = other.idx;
    if (other.isSetDescript()) {
      this.descript = other.descript;
    }
    // Copied even when unset; bit 2 came over with the bitfield, so the copy reports the same
    // presence.
    this.regularPrice = other.regularPrice;
    if (other.isSetRegularTitle()) {
      this.regularTitle = other.regularTitle;
    }
    if (other.isSetSaleUnitItems()) {
      // Rebuilt at the source's size and in the same order, with every SaleUnitItem copied through
      // its own copy constructor. The new struct shares neither the list nor any item with other.
      List<SaleUnitItem> __this__saleUnitItems = new ArrayList<SaleUnitItem>(other.saleUnitItems.size());
      for (SaleUnitItem other_element : other.saleUnitItems) {
        __this__saleUnitItems.add(new SaleUnitItem(other_element));
      }
      this.saleUnitItems = __this__saleUnitItems;
    }
    this.timeRating = other.timeRating;
    this.qualityRating = other.qualityRating;
    this.attitudeRating = other.attitudeRating;
    this.overAllRating = other.overAllRating;
    this.totalCommentCount = other.totalCommentCount;
    if (other.isSetLastPaymentOrderComment()) {
      // The nested struct is copied through its own copy constructor, so editing the copy's
      // comment object leaves other's untouched.
      this.lastPaymentOrderComment = new TPaymentOrderComment(other.lastPaymentOrderComment);
    }
    if (other.isSetSummaryNumber()) {
      this.summaryNumber = other.summaryNumber;
    }
    if (other.isSetDetailShowUrl()) {
      this.detailShowUrl = other.detailShowUrl;
    }
    if (other.isSetRequireFormUrl()) {
      this.requireFormUrl = other.requireFormUrl;
    }
    if (other.isSetShareUrl()) {
      this.shareUrl = other.shareUrl;
    }
    if (other.isSetShareImgId()) {
      this.shareImgId = other.shareImgId;
    }
    this.designerId = other.designerId;
    if (other.isSetBaseInfoUrl()) {
      this.baseInfoUrl = other.baseInfoUrl;
    }
    if (other.isSetBackgroundUrl()) {
      this.backgroundUrl = other.backgroundUrl;
    }
    if (other.isSetSaleUnitTypeName()) {
      this.saleUnitTypeName = other.saleUnitTypeName;
    }
    if (other.isSetExtDescript()) {
      this.extDescript = other.extDescript;
    }
    if (other.isSetDescriptions()) {
      // Same per-element copy as saleUnitItems: a new ArrayList holding a new TSaleUnitDescription
      // for each source element.
      List<TSaleUnitDescription> __this__descriptions = new ArrayList<TSaleUnitDescription>(other.descriptions.size());
      for (TSaleUnitDescription other_element : other.descriptions) {
        __this__descriptions.add(new TSaleUnitDescription(other_element));
      }
      this.descriptions = __this__descriptions;
    }
    if (other.isSetPriceUnit()) {
      this.priceUnit = other.priceUnit;
    }
    if (other.isSetCategorySummary()) {
      this.categorySummary = new TxServiceOrderCategorySummary(other.categorySummary);
    }
    // The flag and the two promotion numbers are copied unconditionally; their presence bits 9 to
    // 11 already came over with the bitfield.
    this.isPromotion = other.isPromotion;
    this.promotionNum = other.promotionNum;
    this.promotionPrice = other.promotionPrice;
  }

  /**
   * Returns a new instance through the copy constructor, so all of its deep-copy rules apply.
   */
  public SaleUnitSummary deepCopy() {
    return new SaleUnitSummary(this);
  }

  /**
   * Puts the object back into the state of the no-argument constructor: every isset bit cleared
   * and every value reset to 0, 0.0, false or null. Lists and nested structs that were held are
   * only dropped, not emptied, so other holders of them see no change.
   */
  @Override
  public void clear() {
    // Clearing the bit and zeroing the value are both needed. equals compares id and idx even when
    // unset, so a leftover value would make a cleared struct unequal to a new one.
    setIdIsSet(false);
    this.id = 0;
    this.type = null;
    this.title = null;
    this.logoUrl = null;
    this.summary = null;
    setIdxIsSet(false);
    this.idx = 0;
    this.descript = null;
    setRegularPriceIsSet(false);
    this.regularPrice = 0;
    this.regularTitle = null;
    this.saleUnitItems = null;
    setTimeRatingIsSet(false);
    this.timeRating = 0.0;
    setQualityRatingIsSet(false);
    this.qualityRating = 0.0;
    setAttitudeRatingIsSet(false);
    this.attitudeRating = 0.0;
    setOverAllRatingIsSet(false);
    this.overAllRating = 0.0;
    setTotalCommentCountIsSet(false);
    this.totalCommentCount = 0;
    this.lastPaymentOrderComment = null;
    this.summaryNumber = null;
    this.detailShowUrl = null;
    this.requireFormUrl = null;
    this.shareUrl = null;
    this.shareImgId = null;
    setDesignerIdIsSet(false);
    this.designerId = 0;
    this.baseInfoUrl = null;
    this.backgroundUrl = null;
    this.saleUnitTypeName = null;
    this.extDescript = null;
    this.descriptions = null;
    this.priceUnit = null;
    this.categorySummary = null;
    setIsPromotionIsSet(false);
    this.isPromotion = false;
    setPromotionNumIsSet(false);
    this.promotionNum = 0;
    setPromotionPriceIsSet(false);
    this.promotionPrice = 0;
  }

  /**
   * Returns 0 both when unset and when explicitly set to 0; isSetId tells them apart.
   */
  public long getId() {
    return this.id;
  }

  /**
   * Returns this so setters can be chained, e.g. new
   * SaleUnitSummary().setId(7).setIdx(2).setTitle("a").
   */
  public SaleUnitSummary setId(long id) {
    this.id = id;
    setIdIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit; the stored value stays. After setId(7) and then unsetId, getId
   * still returns 7 and the tuple writer leaves id out. The field-tagged writer still sends 7,
   * because it writes id without checking the bit.
   */
  public void unsetId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ID_ISSET_ID);
  }

  /** Returns true if field id is set (has been assigned a value) and false otherwise */
  public boolean isSetId() {
    // Tests bit 0 of the shared short through EncodingUtils; no other field uses that bit.
    return EncodingUtils.testBit(__isset_bitfield, __ID_ISSET_ID);
  }

  /**
   * Used by setId, the constructors, clear and both readers. false clears the bit without touching
   * the stored value.
   */
  public void setIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ID_ISSET_ID, value);
  }

  /**
   * 销售单元类型
   */
  public SaleUnitType getType() {
    return this.type;
  }

  /**
   * 销售单元类型
   */
  public SaleUnitSummary setType(SaleUnitType type) {
    // A null argument leaves the field unset, since isSetType checks only for null.
    this.type = type;
    return this;
  }

  public void unsetType() {
    this.type = null;
  }

  /** Returns true if field type is set (has been assigned a value) and false otherwise */
  public boolean isSetType() {
    // For reference fields presence is nullness alone; there is no bit to consult.
    return this.type != null;
  }

  /**
   * Only false has an effect. true cannot mark a null field as set, so a caller passing true must
   * already have assigned a non-null value.
   */
  public void setTypeIsSet(boolean value) {
    if (!value) {
      this.type = null;
    }
  }

  /**
   * 标题
   */
  public String getTitle() {
    return this.title;
  }

  /**
   * 标题
   */
  public SaleUnitSummary setTitle(String title) {
    this.title = title;
    return this;
  }

  public void unsetTitle() {
    this.title = null;
  }

  /** Returns true if field title is set (has been assigned a value) and false otherwise */
  public boolean isSetTitle() {
    return this.title != null;
  }

  public void setTitleIsSet(boolean value) {
    if (!value) {
      this.title = null;
    }
  }

  /**
   * 套餐服务图片
   */
  public String getLogoUrl() {
    return this.logoUrl;
  }

  /**
   * 套餐服务图片
   */
  public SaleUnitSummary setLogoUrl(String logoUrl) {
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

  /**
   * 摘要
   */
  public String getSummary() {
    return this.summary;
  }

  /**
   * 摘要
   */
  public SaleUnitSummary setSummary(String summary) {
    this.summary = summary;
    return this;
  }

  public void unsetSummary() {
    this.summary = null;
  }

  /** Returns true if field summary is set (has been assigned a value) and false otherwise */
  public boolean isSetSummary() {
    return this.summary != null;
  }

  public void setSummaryIsSet(boolean value) {
    if (!value) {
      this.summary = null;
    }
  }

  /**
   * 标签，排序用
   */
  public int getIdx() {
    return this.idx;
  }

  /**
   * 标签，排序用
   */
  public SaleUnitSummary setIdx(int idx) {
    // Marks bit 1 so that the tuple writer includes idx. The field-tagged writer sends idx
    // regardless.
    this.idx = idx;
    setIdxIsSet(true);
    return this;
  }

  /**
   * Clears bit 1 but keeps the value. equals still compares that value, while compareTo and the
   * tuple writer now treat idx as absent.
   */
  public void unsetIdx() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __IDX_ISSET_ID);
  }

  /** Returns true if field idx is set (has been assigned a value) and false otherwise */
  public boolean isSetIdx() {
    return EncodingUtils.testBit(__isset_bitfield, __IDX_ISSET_ID);
  }

  public void setIdxIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __IDX_ISSET_ID, value);
  }

  /**
   * 服务说明
   */
  public String getDescript() {
    return this.descript;
  }

  /**
   * 服务说明
   */
  public SaleUnitSummary setDescript(String descript) {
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

  /**
   * 原价
   */
  public int getRegularPrice() {
    return this.regularPrice;
  }

  /**
   * 原价
   */
  public SaleUnitSummary setRegularPrice(int regularPrice) {
    // Stores the price and sets bit 2. Even setRegularPrice(0) makes the field present, so both
    // encoders then send an explicit 0.
    this.regularPrice = regularPrice;
    setRegularPriceIsSet(true);
    return this;
  }

  public void unsetRegularPrice() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __REGULARPRICE_ISSET_ID);
  }

  /** Returns true if field regularPrice is set (has been assigned a value) and false otherwise */
  public boolean isSetRegularPrice() {
    // Until this bit is set, getRegularPrice returns 0 and neither encoder sends the field.
    return EncodingUtils.testBit(__isset_bitfield, __REGULARPRICE_ISSET_ID);
  }

  public void setRegularPriceIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REGULARPRICE_ISSET_ID, value);
  }

  public String getRegularTitle() {
    return this.regularTitle;
  }

  public SaleUnitSummary setRegularTitle(String regularTitle) {
    this.regularTitle = regularTitle;
    return this;
  }

  public void unsetRegularTitle() {
    this.regularTitle = null;
  }

  /** Returns true if field regularTitle is set (has been assigned a value) and false otherwise */
  public boolean isSetRegularTitle() {
    return this.regularTitle != null;
  }

  public void setRegularTitleIsSet(boolean value) {
    if (!value) {
      this.regularTitle = null;
    }
  }

  /**
   * Reports 0 both for a missing list and for an empty one; isSetSaleUnitItems tells them apart.
   */
  public int getSaleUnitItemsSize() {
    return (this.saleUnitItems == null) ? 0 : this.saleUnitItems.size();
  }

  public java.util.Iterator<SaleUnitItem> getSaleUnitItemsIterator() {
    // Returns null, not an empty iterator, when the list is missing, so callers must check before
    // looping.
    return (this.saleUnitItems == null) ? null : this.saleUnitItems.iterator();
  }

  /**
   * Creates the list on first add, which also makes the field count as set. Each later add appends
   * to the same list.
   */
  public void addToSaleUnitItems(SaleUnitItem elem) {
    if (this.saleUnitItems == null) {
      this.saleUnitItems = new ArrayList<SaleUnitItem>();
    }
    this.saleUnitItems.add(elem);
  }

  public List<SaleUnitItem> getSaleUnitItems() {
    return this.saleUnitItems;
  }

  public SaleUnitSummary setSaleUnitItems(List<SaleUnitItem> saleUnitItems) {
    // Stores the caller's list without copying. An empty list still counts as set and is encoded
    // as a list of zero items.
    this.saleUnitItems = saleUnitItems;
    return this;
  }

  public void unsetSaleUnitItems() {
    this.saleUnitItems = null;
  }

  /** Returns true if field saleUnitItems is set (has been assigned a value) and false otherwise */
  public boolean isSetSaleUnitItems() {
    return this.saleUnitItems != null;
  }

  public void setSaleUnitItemsIsSet(boolean value) {
    // Only false has an effect, dropping the list reference. A list that other code still holds is
    // left as it was.
    if (!value) {
      this.saleUnitItems = null;
    }
  }

  /**
   * 时间评分
   */
  public double getTimeRating() {
    return this.timeRating;
  }

  /**
   * 时间评分
   */
  public SaleUnitSummary setTimeRating(double timeRating) {
    // For example, setTimeRating(4.5) stores 4.5 and sets bit 3. A value of 0.0 set this way is
    // also present and is sent.
    this.timeRating = timeRating;
    setTimeRatingIsSet(true);
    return this;
  }

  public void unsetTimeRating() {
    // Clears bit 3 only. The rating stays readable through getTimeRating but is no longer encoded,
    // compared or printed.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TIMERATING_ISSET_ID);
  }

  /** Returns true if field timeRating is set (has been assigned a value) and false otherwise */
  public boolean isSetTimeRating() {
    return EncodingUtils.testBit(__isset_bitfield, __TIMERATING_ISSET_ID);
  }

  public void setTimeRatingIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TIMERATING_ISSET_ID, value);
  }

  /**
   * 质量评分
   */
  public double getQualityRating() {
    return this.qualityRating;
  }

  /**
   * 质量评分
   */
  public SaleUnitSummary setQualityRating(double qualityRating) {
    // Sets bit 4, so the rating is encoded and compared from now on.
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

  /**
   * 态度评分
   */
  public double getAttitudeRating() {
    return this.attitudeRating;
  }

  /**
   * 态度评分
   */
  public SaleUnitSummary setAttitudeRating(double attitudeRating) {
    // Sets bit 5; the value is compared with primitive equality by equals.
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

  /**
   * 总体评分
   */
  public double getOverAllRating() {
    return this.overAllRating;
  }

  /**
   * 总体评分
   */
  public SaleUnitSummary setOverAllRating(double overAllRating) {
    // Sets bit 6. The four ratings each have their own bit, so any subset of them can be present.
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

  /**
   * 评论总数
   */
  public int getTotalCommentCount() {
    return this.totalCommentCount;
  }

  /**
   * 评论总数
   */
  public SaleUnitSummary setTotalCommentCount(int totalCommentCount) {
    // Sets bit 7 so that even a count of 0 is encoded rather than treated as absent.
    this.totalCommentCount = totalCommentCount;
    setTotalCommentCountIsSet(true);
    return this;
  }

  public void unsetTotalCommentCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TOTALCOMMENTCOUNT_ISSET_ID);
  }

  /** Returns true if field totalCommentCount is set (has been assigned a value) and false otherwise */
  public boolean isSetTotalCommentCount() {
    return EncodingUtils.testBit(__isset_bitfield, __TOTALCOMMENTCOUNT_ISSET_ID);
  }

  public void setTotalCommentCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TOTALCOMMENTCOUNT_ISSET_ID, value);
  }

  /**
   * 最后一个评论
   */
  public TPaymentOrderComment getLastPaymentOrderComment() {
    return this.lastPaymentOrderComment;
  }

  /**
   * 最后一个评论
   */
  public SaleUnitSummary setLastPaymentOrderComment(TPaymentOrderComment lastPaymentOrderComment) {
    // Stores the reference as given, without copying it. The nested struct is checked only when
    // validate() runs during a field-tagged read or write.
    this.lastPaymentOrderComment = lastPaymentOrderComment;
    return this;
  }

  public void unsetLastPaymentOrderComment() {
    this.lastPaymentOrderComment = null;
  }

  /** Returns true if field lastPaymentOrderComment is set (has been assigned a value) and false otherwise */
  public boolean isSetLastPaymentOrderComment() {
    return this.lastPaymentOrderComment != null;
  }

  public void setLastPaymentOrderCommentIsSet(boolean value) {
    if (!value) {
      this.lastPaymentOrderComment = null;
    }
  }

  /**
   * 说明字符串
   */
  public String getSummaryNumber() {
    return this.summaryNumber;
  }

  /**
   * 说明字符串
   */
  public SaleUnitSummary setSummaryNumber(String summaryNumber) {
    // A null argument makes the field absent; a non-null string, even an empty one, makes it
    // present.
    this.summaryNumber = summaryNumber;
    return this;
  }

  public void unsetSummaryNumber() {
    this.summaryNumber = null;
  }

  /** Returns true if field summaryNumber is set (has been assigned a value) and false otherwise */
  public boolean isSetSummaryNumber() {
    return this.summaryNumber != null;
  }

  public void setSummaryNumberIsSet(boolean value) {
    if (!value) {
      this.summaryNumber = null;
    }
  }

  /**
   * 详情页url前缀
   */
  public String getDetailShowUrl() {
    return this.detailShowUrl;
  }

  /**
   * 详情页url前缀
   */
  public SaleUnitSummary setDetailShowUrl(String detailShowUrl) {
    this.detailShowUrl = detailShowUrl;
    return this;
  }

  public void unsetDetailShowUrl() {
    this.detailShowUrl = null;
  }

  /** Returns true if field detailShowUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetDetailShowUrl() {
    return this.detailShowUrl != null;
  }

  public void setDetailShowUrlIsSet(boolean value) {
    if (!value) {
      this.detailShowUrl = null;
    }
  }

  /**
   * 填写需求页url前缀
   */
  public String getRequireFormUrl() {
    return this.requireFormUrl;
  }

  /**
   * 填写需求页url前缀
   */
  public SaleUnitSummary setRequireFormUrl(String requireFormUrl) {
    this.requireFormUrl = requireFormUrl;
    return this;
  }

  public void unsetRequireFormUrl() {
    this.requireFormUrl = null;
  }

  /** Returns true if field requireFormUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetRequireFormUrl() {
    return this.requireFormUrl != null;
  }

  public void setRequireFormUrlIsSet(boolean value) {
    if (!value) {
      this.requireFormUrl = null;
    }
  }

  /**
   * 分享url
   */
  public String getShareUrl() {
    return this.shareUrl;
  }

  /**
   * 分享url
   */
  public SaleUnitSummary setShareUrl(String shareUrl) {
    this.shareUrl = shareUrl;
    return this;
  }

  public void unsetShareUrl() {
    this.shareUrl = null;
  }

  /** Returns true if field shareUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetShareUrl() {
    return this.shareUrl != null;
  }

  public void setShareUrlIsSet(boolean value) {
    if (!value) {
      this.shareUrl = null;
    }
  }

  /**
   * 分享图片
   */
  public String getShareImgId() {
    return this.shareImgId;
  }

  /**
   * 分享图片
   */
  public SaleUnitSummary setShareImgId(String shareImgId) {
    this.shareImgId = shareImgId;
    return this;
  }

  public void unsetShareImgId() {
    this.shareImgId = null;
  }

  /** Returns true if field shareImgId is set (has been assigned a value) and false otherwise */
  public boolean isSetShareImgId() {
    return this.shareImgId != null;
  }

  public void setShareImgIdIsSet(boolean value) {
    if (!value) {
      this.shareImgId = null;
    }
  }

  /**
   * 设计师ID
   */
  public long getDesignerId() {
    return this.designerId;
  }

  /**
   * 设计师ID
   */
  public SaleUnitSummary setDesignerId(long designerId) {
    // Sets bit 8. The field is sent as an I64 with id 22 by the tagged writer and at mask position
    // 21 by the tuple writer.
    this.designerId = designerId;
    setDesignerIdIsSet(true);
    return this;
  }

  public void unsetDesignerId() {
    // Clears bit 8 only; getDesignerId keeps returning the old value.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DESIGNERID_ISSET_ID);
  }

  /** Returns true if field designerId is set (has been assigned a value) and false otherwise */
  public boolean isSetDesignerId() {
    return EncodingUtils.testBit(__isset_bitfield, __DESIGNERID_ISSET_ID);
  }

  public void setDesignerIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DESIGNERID_ISSET_ID, value);
  }

  /**
   * 基本信息H5显示地址
   */
  public String getBaseInfoUrl() {
    return this.baseInfoUrl;
  }

  /**
   * 基本信息H5显示地址
   */
  public SaleUnitSummary setBaseInfoUrl(String baseInfoUrl) {
    this.baseInfoUrl = baseInfoUrl;
    return this;
  }

  public void unsetBaseInfoUrl() {
    this.baseInfoUrl = null;
  }

  /** Returns true if field baseInfoUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetBaseInfoUrl() {
    return this.baseInfoUrl != null;
  }

  public void setBaseInfoUrlIsSet(boolean value) {
    if (!value) {
      this.baseInfoUrl = null;
    }
  }

  /**
   * 背景url
   */
  public String getBackgroundUrl() {
    return this.backgroundUrl;
  }

  /**
   * 背景url
   */
  public SaleUnitSummary setBackgroundUrl(String backgroundUrl) {
    this.backgroundUrl = backgroundUrl;
    return this;
  }

  public void unsetBackgroundUrl() {
    this.backgroundUrl = null;
  }

  /** Returns true if field backgroundUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetBackgroundUrl() {
    return this.backgroundUrl != null;
  }

  public void setBackgroundUrlIsSet(boolean value) {
    if (!value) {
      this.backgroundUrl = null;
    }
  }

  /**
   * 服务类型名称(如装修,软装)
   */
  public String getSaleUnitTypeName() {
    return this.saleUnitTypeName;
  }

  /**
   * 服务类型名称(如装修,软装)
   */
  public SaleUnitSummary setSaleUnitTypeName(String saleUnitTypeName) {
    // As with every string field here, presence means non-null and nothing else.
    this.saleUnitTypeName = saleUnitTypeName;
    return this;
  }

  public void unsetSaleUnitTypeName() {
    this.saleUnitTypeName = null;
  }

  /** Returns true if field saleUnitTypeName is set (has been assigned a value) and false otherwise */
  public boolean isSetSaleUnitTypeName() {
    return this.saleUnitTypeName != null;
  }

  public void setSaleUnitTypeNameIsSet(boolean value) {
    if (!value) {
      this.saleUnitTypeName = null;
    }
  }

  /**
   * 扩展描述
   */
  public String getExtDescript() {
    return this.extDescript;
  }

  /**
   * 扩展描述
   */
  public SaleUnitSummary setExtDescript(String extDescript) {
    this.extDescript = extDescript;
    return this;
  }

  public void unsetExtDescript() {
    this.extDescript = null;
  }

  /** Returns true if field extDescript is set (has been assigned a value) and false otherwise */
  public boolean isSetExtDescript() {
    return this.extDescript != null;
  }

  public void setExtDescriptIsSet(boolean value) {
    if (!value) {
      this.extDescript = null;
    }
  }

  public int getDescriptionsSize() {
    return (this.descriptions == null) ? 0 : this.descriptions.size();
  }

  public java.util.Iterator<TSaleUnitDescription> getDescriptionsIterator() {
    // Returns null when the list is missing, just as getSaleUnitItemsIterator does.
    return (this.descriptions == null) ? null : this.descriptions.iterator();
  }

  /**
   * Creates the list on first add and marks the field set, the same way addToSaleUnitItems does.
   */
  public void addToDescriptions(TSaleUnitDescription elem) {
    if (this.descriptions == null) {
      this.descriptions = new ArrayList<TSaleUnitDescription>();
    }
    this.descriptions.add(elem);
  }

  public List<TSaleUnitDescription> getDescriptions() {
    return this.descriptions;
  }

  public SaleUnitSummary setDescriptions(List<TSaleUnitDescription> descriptions) {
    // Stores the caller's list itself; later changes to it are visible here and are encoded on the
    // next write.
    this.descriptions = descriptions;
    return this;
  }

  public void unsetDescriptions() {
    this.descriptions = null;
  }

  /** Returns true if field descriptions is set (has been assigned a value) and false otherwise */
  public boolean isSetDescriptions() {
    return this.descriptions != null;
  }

  public void setDescriptionsIsSet(boolean value) {
    if (!value) {
      this.descriptions = null;
    }
  }

  /**
   * 服务单元单价单位（如时间）
   */
  public String getPriceUnit() {
    return this.priceUnit;
  }

  /**
   * 服务单元单价单位（如时间）
   */
  public SaleUnitSummary setPriceUnit(String priceUnit) {
    this.priceUnit = priceUnit;
    return this;
  }

  public void unsetPriceUnit() {
    this.priceUnit = null;
  }

  /** Returns true if field priceUnit is set (has been assigned a value) and false otherwise */
  public boolean isSetPriceUnit() {
    return this.priceUnit != null;
  }

  public void setPriceUnitIsSet(boolean value) {
    if (!value) {
      this.priceUnit = null;
    }
  }

  /**
   * 服务类目Summary
   */
  public TxServiceOrderCategorySummary getCategorySummary() {
    return this.categorySummary;
  }

  /**
   * 服务类目Summary
   */
  public SaleUnitSummary setCategorySummary(TxServiceOrderCategorySummary categorySummary) {
    // Stores the reference; validate() will call this nested struct's own validate before the next
    // field-tagged write.
    this.categorySummary = categorySummary;
    return this;
  }

  public void unsetCategorySummary() {
    this.categorySummary = null;
  }

  /** Returns true if field categorySummary is set (has been assigned a value) and false otherwise */
  public boolean isSetCategorySummary() {
    return this.categorySummary != null;
  }

  public void setCategorySummaryIsSet(boolean value) {
    if (!value) {
      this.categorySummary = null;
    }
  }

  /**
   * 是否是晒单优惠活动
   */
  public boolean isIsPromotion() {
    // Returns false both when unset and when explicitly false; isSetIsPromotion tells them apart.
    return this.isPromotion;
  }

  /**
   * 是否是晒单优惠活动
   */
  public SaleUnitSummary setIsPromotion(boolean isPromotion) {
    // Sets bit 9, turning a false value into an explicit false that the encoders send.
    this.isPromotion = isPromotion;
    setIsPromotionIsSet(true);
    return this;
  }

  public void unsetIsPromotion() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISPROMOTION_ISSET_ID);
  }

  /** Returns true if field isPromotion is set (has been assigned a value) and false otherwise */
  public boolean isSetIsPromotion() {
    return EncodingUtils.testBit(__isset_bitfield, __ISPROMOTION_ISSET_ID);
  }

  public void setIsPromotionIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISPROMOTION_ISSET_ID, value);
  }

  /**
   * 优惠名额
   */
  public int getPromotionNum() {
    return this.promotionNum;
  }

  /**
   * 优惠名额
   */
  public SaleUnitSummary setPromotionNum(int promotionNum) {
    // Sets bit 10 for the count; it is independent of the flag in bit 9.
    this.promotionNum = promotionNum;
    setPromotionNumIsSet(true);
    return this;
  }

  public void unsetPromotionNum() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PROMOTIONNUM_ISSET_ID);
  }

  /** Returns true if field promotionNum is set (has been assigned a value) and false otherwise */
  public boolean isSetPromotionNum() {
    return EncodingUtils.testBit(__isset_bitfield, __PROMOTIONNUM_ISSET_ID);
  }

  public void setPromotionNumIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PROMOTIONNUM_ISSET_ID, value);
  }

  /**
   * 圈子用户优惠价格
   */
  public int getPromotionPrice() {
    return this.promotionPrice;
  }

  /**
   * 圈子用户优惠价格
   */
  public SaleUnitSummary setPromotionPrice(int promotionPrice) {
    // Sets bit 11, the highest bit in use.
    this.promotionPrice = promotionPrice;
    setPromotionPriceIsSet(true);
    return this;
  }

  public void unsetPromotionPrice() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PROMOTIONPRICE_ISSET_ID);
  }

  /** Returns true if field promotionPrice is set (has been assigned a value) and false otherwise */
  public boolean isSetPromotionPrice() {
    return EncodingUtils.testBit(__isset_bitfield, __PROMOTIONPRICE_ISSET_ID);
  }

  public void setPromotionPriceIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PROMOTIONPRICE_ISSET_ID, value);
  }

  /**
   * Generic setter keyed by field constant. A null value unsets the field. Any other value is cast
   * to that field's boxed or reference type and passed to the typed setter, so a value of the
   * wrong type raises ClassCastException. A null field constant makes the switch throw
   * NullPointerException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case ID:
      if (value == null) {
        unsetId();
      } else {
        // The cast needs a Long; an Integer passed for ID fails the cast instead of widening, and
        // the same holds for DESIGNER_ID.
        setId((Long)value);
      }
      break;

    case TYPE:
      if (value == null) {
        unsetType();
      } else {
        setType((SaleUnitType)value);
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

    case SUMMARY:
      if (value == null) {
        unsetSummary();
      } else {
        setSummary((String)value);
      }
      break;

    case IDX:
      if (value == null) {
        unsetIdx();
      } else {
        setIdx((Integer)value);
      }
      break;

    case DESCRIPT:
      if (value == null) {
        unsetDescript();
      } else {
        setDescript((String)value);
      }
      break;

    case REGULAR_PRICE:
      if (value == null) {
        unsetRegularPrice();
      } else {
        setRegularPrice((Integer)value);
      }
      break;

    case REGULAR_TITLE:
      if (value == null) {
        unsetRegularTitle();
      } else {
        setRegularTitle((String)value);
      }
      break;

    case SALE_UNIT_ITEMS:
      if (value == null) {
        unsetSaleUnitItems();
      } else {
        // Unchecked cast: element types are not verified, so a list holding other objects is
        // accepted here and fails only when an element is later used as a SaleUnitItem.
        setSaleUnitItems((List<SaleUnitItem>)value);
      }
      break;

    case TIME_RATING:
      if (value == null) {
        unsetTimeRating();
      } else {
        // Needs a Double; an Integer such as 4 fails the cast, so callers must pass 4.0.
        setTimeRating((Double)value);
      }
      break;

    case QUALITY_RATING:
      if (value == null) {
        unsetQualityRating();
      } else {
        setQualityRating((Double)value);
      }
      break;

    case ATTITUDE_RATING:
      if (value == null) {
        unsetAttitudeRating();
      } else {
        setAttitudeRating((Double)value);
      }
      break;

    case OVER_ALL_RATING:
      if (value == null) {
        unsetOverAllRating();
      } else {
        setOverAllRating((Double)value);
      }
      break;

    case TOTAL_COMMENT_COUNT:
      if (value == null) {
        unsetTotalCommentCount();
      } else {
        setTotalCommentCount((Integer)value);
      }
      break;

    case LAST_PAYMENT_ORDER_COMMENT:
      if (value == null) {
        unsetLastPaymentOrderComment();
      } else {
        setLastPaymentOrderComment((TPaymentOrderComment)value);
      }
      break;

    case SUMMARY_NUMBER:
      if (value == null) {
        unsetSummaryNumber();
      } else {
        setSummaryNumber((String)value);
      }
      break;

    case DETAIL_SHOW_URL:
      if (value == null) {
        unsetDetailShowUrl();
      } else {
        setDetailShowUrl((String)value);
      }
      break;

    case REQUIRE_FORM_URL:
      if (value == null) {
        unsetRequireFormUrl();
      } else {
        setRequireFormUrl((String)value);
      }
      break;

    case SHARE_URL:
      if (value == null) {
        unsetShareUrl();
      } else {
        setShareUrl((String)value);
      }
      break;

    case SHARE_IMG_ID:
      if (value == null) {
        unsetShareImgId();
      } else {
        setShareImgId((String)value);
      }
      break;

    case DESIGNER_ID:
      if (value == null) {
        unsetDesignerId();
      } else {
        setDesignerId((Long)value);
      }
      break;

    case BASE_INFO_URL:
      if (value == null) {
        unsetBaseInfoUrl();
      } else {
        setBaseInfoUrl((String)value);
      }
      break;

    case BACKGROUND_URL:
      if (value == null) {
        unsetBackgroundUrl();
      } else {
        setBackgroundUrl((String)value);
      }
      break;

    case SALE_UNIT_TYPE_NAME:
      if (value == null) {
        unsetSaleUnitTypeName();
      } else {
        setSaleUnitTypeName((String)value);
      }
      break;

    case EXT_DESCRIPT:
      if (value == null) {
        unsetExtDescript();
      } else {
        setExtDescript((String)value);
      }
      break;

    case DESCRIPTIONS:
      if (value == null) {
        unsetDescriptions();
      } else {
        setDescriptions((List<TSaleUnitDescription>)value);
      }
      break;

    case PRICE_UNIT:
      if (value == null) {
        unsetPriceUnit();
      } else {
        setPriceUnit((String)value);
      }
      break;

    case CATEGORY_SUMMARY:
      if (value == null) {
        unsetCategorySummary();
      } else {
        setCategorySummary((TxServiceOrderCategorySummary)value);
      }
      break;

    case IS_PROMOTION:
      if (value == null) {
        unsetIsPromotion();
      } else {
        // A Boolean sets the flag and bit 9 together; null clears bit 9 and leaves the flag's
        // value in place.
        setIsPromotion((Boolean)value);
      }
      break;

    case PROMOTION_NUM:
      if (value == null) {
        unsetPromotionNum();
      } else {
        setPromotionNum((Integer)value);
      }
      break;

    case PROMOTION_PRICE:
      if (value == null) {
        unsetPromotionPrice();
      } else {
        setPromotionPrice((Integer)value);
      }
      break;

    }
  }

  /**
   * Generic getter: primitives come back boxed, so an unset number gives 0 or 0.0 rather than
   * null. Only reference fields return null when unset, so isSet is the way to test presence.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ID:
      // Boxed from the stored long even when bit 0 is clear.
      return Long.valueOf(getId());

    case TYPE:
      return getType();

    case TITLE:
      return getTitle();

    case LOGO_URL:
      return getLogoUrl();

    case SUMMARY:
      return getSummary();

    case IDX:
      return Integer.valueOf(getIdx());

    case DESCRIPT:
      return getDescript();

    case REGULAR_PRICE:
      return Integer.valueOf(getRegularPrice());

    case REGULAR_TITLE:
      return getRegularTitle();

    case SALE_UNIT_ITEMS:
      // Returns the held list itself, so changes made through the result change this struct.
      return getSaleUnitItems();

    case TIME_RATING:
      return Double.valueOf(getTimeRating());

    case QUALITY_RATING:
      return Double.valueOf(getQualityRating());

    case ATTITUDE_RATING:
      return Double.valueOf(getAttitudeRating());

    case OVER_ALL_RATING:
      return Double.valueOf(getOverAllRating());

    case TOTAL_COMMENT_COUNT:
      return Integer.valueOf(getTotalCommentCount());

    case LAST_PAYMENT_ORDER_COMMENT:
      return getLastPaymentOrderComment();

    case SUMMARY_NUMBER:
      return getSummaryNumber();

    case DETAIL_SHOW_URL:
      return getDetailShowUrl();

    case REQUIRE_FORM_URL:
      return getRequireFormUrl();

    case SHARE_URL:
      return getShareUrl();

    case SHARE_IMG_ID:
      return getShareImgId();

    case DESIGNER_ID:
      return Long.valueOf(getDesignerId());

    case BASE_INFO_URL:
      return getBaseInfoUrl();

    case BACKGROUND_URL:
      return getBackgroundUrl();

    case SALE_UNIT_TYPE_NAME:
      return getSaleUnitTypeName();

    case EXT_DESCRIPT:
      return getExtDescript();

    case DESCRIPTIONS:
      return getDescriptions();

    case PRICE_UNIT:
      return getPriceUnit();

    case CATEGORY_SUMMARY:
      return getCategorySummary();

    case IS_PROMOTION:
      return Boolean.valueOf(isIsPromotion());

    case PROMOTION_NUM:
      return Integer.valueOf(getPromotionNum());

    case PROMOTION_PRICE:
      return Integer.valueOf(getPromotionPrice());

    }
    // Reached only if a constant had no case above. A null field already fails at the switch with
    // NullPointerException.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike getFieldValue and setFieldValue, a null field is rejected explicitly with
    // IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ID:
      return isSetId();
    case TYPE:
      return isSetType();
    case TITLE:
      return isSetTitle();
    case LOGO_URL:
      return isSetLogoUrl();
    case SUMMARY:
      return isSetSummary();
    case IDX:
      return isSetIdx();
    case DESCRIPT:
      return isSetDescript();
    case REGULAR_PRICE:
      return isSetRegularPrice();
    case REGULAR_TITLE:
      return isSetRegularTitle();
    case SALE_UNIT_ITEMS:
      return isSetSaleUnitItems();
    case TIME_RATING:
      return isSetTimeRating();
    case QUALITY_RATING:
      return isSetQualityRating();
    case ATTITUDE_RATING:
      return isSetAttitudeRating();
    case OVER_ALL_RATING:
      return isSetOverAllRating();
    case TOTAL_COMMENT_COUNT:
      return isSetTotalCommentCount();
    case LAST_PAYMENT_ORDER_COMMENT:
      return isSetLastPaymentOrderComment();
    case SUMMARY_NUMBER:
      return isSetSummaryNumber();
    case DETAIL_SHOW_URL:
      return isSetDetailShowUrl();
    case REQUIRE_FORM_URL:
      return isSetRequireFormUrl();
    case SHARE_URL:
      return isSetShareUrl();
    case SHARE_IMG_ID:
      return isSetShareImgId();
    case DESIGNER_ID:
      return isSetDesignerId();
    case BASE_INFO_URL:
      return isSetBaseInfoUrl();
    case BACKGROUND_URL:
      return isSetBackgroundUrl();
    case SALE_UNIT_TYPE_NAME:
      return isSetSaleUnitTypeName();
    case EXT_DESCRIPT:
      return isSetExtDescript();
    case DESCRIPTIONS:
      return isSetDescriptions();
    case PRICE_UNIT:
      return isSetPriceUnit();
    case CATEGORY_SUMMARY:
      return isSetCategorySummary();
    case IS_PROMOTION:
      return isSetIsPromotion();
    case PROMOTION_NUM:
      return isSetPromotionNum();
    case PROMOTION_PRICE:
      return isSetPromotionPrice();
    }
    throw new IllegalStateException();
  }

  /**
   * Accepts any object. null and objects of other classes are unequal; SaleUnitSummary instances
   * go to the typed overload.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof SaleUnitSummary)
      return this.equals((SaleUnitSummary)that);
    return false;
  }

  /**
   * Compares field by field in id order and returns false at the first difference. For id and idx
   * presence is taken as always true, so their values are compared even when unset. For every
   * other field both sides must agree on being set, and values are compared only when both are
   * set.
   */
  public boolean equals(SaleUnitSummary that) {
    if (that == null)
      return false;

    boolean this_present_id = true;
    boolean that_present_id = true;
    // With both flags constant true this block always compares the stored values. Two structs that
    // both leave id unset but hold 0 and 5 are therefore unequal.
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      if (this.id != that.id)
        return false;
    }

    // For example, a null title on one side and "x" on the other give flags false and true. The
    // mismatch returns false before title.equals is reached, which also keeps the code from
    // calling a method on null.
    boolean this_present_type = true && this.isSetType();
    boolean that_present_type = true && that.isSetType();
    if (this_present_type || that_present_type) {
      if (!(this_present_type && that_present_type))
        return false;
      // Enum values are compared with equals, which for enum constants is identity.
      if (!this.type.equals(that.type))
        return false;
    }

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

    boolean this_present_summary = true && this.isSetSummary();
    boolean that_present_summary = true && that.isSetSummary();
    if (this_present_summary || that_present_summary) {
      if (!(this_present_summary && that_present_summary))
        return false;
      if (!this.summary.equals(that.summary))
        return false;
    }

    boolean this_present_idx = true;
    boolean that_present_idx = true;
    if (this_present_idx || that_present_idx) {
      if (!(this_present_idx && that_present_idx))
        return false;
      if (this.idx != that.idx)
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

    // Primitive optional fields use their isset bit. A regularPrice of 0 with its bit clear equals
    // a missing one but differs from an explicit 0.
    boolean this_present_regularPrice = true && this.isSetRegularPrice();
    boolean that_present_regularPrice = true && that.isSetRegularPrice();
    if (this_present_regularPrice || that_present_regularPrice) {
      if (!(this_present_regularPrice && that_present_regularPrice))
        return false;
      if (this.regularPrice != that.regularPrice)
        return false;
    }

    boolean this_present_regularTitle = true && this.isSetRegularTitle();
    boolean that_present_regularTitle = true && that.isSetRegularTitle();
    if (this_present_regularTitle || that_present_regularTitle) {
      if (!(this_present_regularTitle && that_present_regularTitle))
        return false;
      if (!this.regularTitle.equals(that.regularTitle))
        return false;
    }

    boolean this_present_saleUnitItems = true && this.isSetSaleUnitItems();
    boolean that_present_saleUnitItems = true && that.isSetSaleUnitItems();
    if (this_present_saleUnitItems || that_present_saleUnitItems) {
      if (!(this_present_saleUnitItems && that_present_saleUnitItems))
        return false;
      // List equality is element by element in order, using each SaleUnitItem's equals, so the
      // same items in a different order are unequal.
      if (!this.saleUnitItems.equals(that.saleUnitItems))
        return false;
    }

    boolean this_present_timeRating = true && this.isSetTimeRating();
    boolean that_present_timeRating = true && that.isSetTimeRating();
    if (this_present_timeRating || that_present_timeRating) {
      if (!(this_present_timeRating && that_present_timeRating))
        return false;
      // Compared with primitive !=, which treats 0.0 and -0.0 as equal.
      if (this.timeRating != that.timeRating)
        return false;
    }

    boolean this_present_qualityRating = true && this.isSetQualityRating();
    boolean that_present_qualityRating = true && that.isSetQualityRating();
    if (this_present_qualityRating || that_present_qualityRating) {
      if (!(this_present_qualityRating && that_present_qualityRating))
        return false;
      if (this.qualityRating != that.qualityRating)
        return false;
    }

    boolean this_present_attitudeRating = true && this.isSetAttitudeRating();
    boolean that_present_attitudeRating = true && that.isSetAttitudeRating();
    if (this_present_attitudeRating || that_present_attitudeRating) {
      if (!(this_present_attitudeRating && that_present_attitudeRating))
        return false;
      if (this.attitudeRating != that.attitudeRating)
        return false;
    }

    boolean this_present_overAllRating = true && this.isSetOverAllRating();
    boolean that_present_overAllRating = true && that.isSetOverAllRating();
    if (this_present_overAllRating || that_present_overAllRating) {
      if (!(this_present_overAllRating && that_present_overAllRating))
        return false;
      if (this.overAllRating != that.overAllRating)
        return false;
    }

    boolean this_present_totalCommentCount = true && this.isSetTotalCommentCount();
    boolean that_present_totalCommentCount = true && that.isSetTotalCommentCount();
    if (this_present_totalCommentCount || that_present_totalCommentCount) {
      if (!(this_present_totalCommentCount && that_present_totalCommentCount))
        return false;
      if (this.totalCommentCount != that.totalCommentCount)
        return false;
    }

    boolean this_present_lastPaymentOrderComment = true && this.isSetLastPaymentOrderComment();
    boolean that_present_lastPaymentOrderComment = true && that.isSetLastPaymentOrderComment();
    if (this_present_lastPaymentOrderComment || that_present_lastPaymentOrderComment) {
      if (!(this_present_lastPaymentOrderComment && that_present_lastPaymentOrderComment))
        return false;
      // Nested structs are compared with their own equals.
      if (!this.lastPaymentOrderComment.equals(that.lastPaymentOrderComment))
        return false;
    }

    boolean this_present_summaryNumber = true && this.isSetSummaryNumber();
    boolean that_present_summaryNumber = true && that.isSetSummaryNumber();
    if (this_present_summaryNumber || that_present_summaryNumber) {
      if (!(this_present_summaryNumber && that_present_summaryNumber))
        return false;
      if (!this.summaryNumber.equals(that.summaryNumber))
        return false;
    }

    boolean this_present_detailShowUrl = true && this.isSetDetailShowUrl();
    boolean that_present_detailShowUrl = true && that.isSetDetailShowUrl();
    if (this_present_detailShowUrl || that_present_detailShowUrl) {
      if (!(this_present_detailShowUrl && that_present_detailShowUrl))
        return false;
      if (!this.detailShowUrl.equals(that.detailShowUrl))
        return false;
    }

    boolean this_present_requireFormUrl = true && this.isSetRequireFormUrl();
    boolean that_present_requireFormUrl = true && that.isSetRequireFormUrl();
    if (this_present_requireFormUrl || that_present_requireFormUrl) {
      if (!(this_present_requireFormUrl && that_present_requireFormUrl))
        return false;
      if (!this.requireFormUrl.equals(that.requireFormUrl))
        return false;
    }

    boolean this_present_shareUrl = true && this.isSetShareUrl();
    boolean that_present_shareUrl = true && that.isSetShareUrl();
    if (this_present_shareUrl || that_present_shareUrl) {
      if (!(this_present_shareUrl && that_present_shareUrl))
        return false;
      if (!this.shareUrl.equals(that.shareUrl))
        return false;
    }

    boolean this_present_shareImgId = true && this.isSetShareImgId();
    boolean that_present_shareImgId = true && that.isSetShareImgId();
    if (this_present_shareImgId || that_present_shareImgId) {
      if (!(this_present_shareImgId && that_present_shareImgId))
        return false;
      if (!this.shareImgId.equals(that.shareImgId))
        return false;
    }

    boolean this_present_designerId = true && this.isSetDesignerId();
    boolean that_present_designerId = true && that.isSetDesignerId();
    if (this_present_designerId || that_present_designerId) {
      if (!(this_present_designerId && that_present_designerId))
        return false;
      if (this.designerId != that.designerId)
        return false;
    }

    boolean this_present_baseInfoUrl = true && this.isSetBaseInfoUrl();
    boolean that_present_baseInfoUrl = true && that.isSetBaseInfoUrl();
    if (this_present_baseInfoUrl || that_present_baseInfoUrl) {
      if (!(this_present_baseInfoUrl && that_present_baseInfoUrl))
        return false;
      if (!this.baseInfoUrl.equals(that.baseInfoUrl))
        return false;
    }

    boolean this_present_backgroundUrl = true && this.isSetBackgroundUrl();
    boolean that_present_backgroundUrl = true && that.isSetBackgroundUrl();
    if (this_present_backgroundUrl || that_present_backgroundUrl) {
      if (!(this_present_backgroundUrl && that_present_backgroundUrl))
        return false;
      if (!this.backgroundUrl.equals(that.backgroundUrl))
        return false;
    }

    boolean this_present_saleUnitTypeName = true && this.isSetSaleUnitTypeName();
    boolean that_present_saleUnitTypeName = true && that.isSetSaleUnitTypeName();
    if (this_present_saleUnitTypeName || that_present_saleUnitTypeName) {
      if (!(this_present_saleUnitTypeName && that_present_saleUnitTypeName))
        return false;
      if (!this.saleUnitTypeName.equals(that.saleUnitTypeName))
        return false;
    }

    boolean this_present_extDescript = true && this.isSetExtDescript();
    boolean that_present_extDescript = true && that.isSetExtDescript();
    if (this_present_extDescript || that_present_extDescript) {
      if (!(this_present_extDescript && that_present_extDescript))
        return false;
      if (!this.extDescript.equals(that.extDescript))
        return false;
    }

    boolean this_present_descriptions = true && this.isSetDescriptions();
    boolean that_present_descriptions = true && that.isSetDescriptions();
    if (this_present_descriptions || that_present_descriptions) {
      if (!(this_present_descriptions && that_present_descriptions))
        return false;
      if (!this.descriptions.equals(that.descriptions))
        return false;
    }

    boolean this_present_priceUnit = true && this.isSetPriceUnit();
    boolean that_present_priceUnit = true && that.isSetPriceUnit();
    if (this_present_priceUnit || that_present_priceUnit) {
      if (!(this_present_priceUnit && that_present_priceUnit))
        return false;
      if (!this.priceUnit.equals(that.priceUnit))
        return false;
    }

    boolean this_present_categorySummary = true && this.isSetCategorySummary();
    boolean that_present_categorySummary = true && that.isSetCategorySummary();
    if (this_present_categorySummary || that_present_categorySummary) {
      if (!(this_present_categorySummary && that_present_categorySummary))
        return false;
      if (!this.categorySummary.equals(that.categorySummary))
        return false;
    }

    boolean this_present_isPromotion = true && this.isSetIsPromotion();
    boolean that_present_isPromotion = true && that.isSetIsPromotion();
    if (this_present_isPromotion || that_present_isPromotion) {
      if (!(this_present_isPromotion && that_present_isPromotion))
        return false;
      // Both sides must have bit 9 in the same state, so an explicit false and an unset flag are
      // unequal.
      if (this.isPromotion != that.isPromotion)
        return false;
    }

    boolean this_present_promotionNum = true && this.isSetPromotionNum();
    boolean that_present_promotionNum = true && that.isSetPromotionNum();
    if (this_present_promotionNum || that_present_promotionNum) {
      if (!(this_present_promotionNum && that_present_promotionNum))
        return false;
      if (this.promotionNum != that.promotionNum)
        return false;
    }

    boolean this_present_promotionPrice = true && this.isSetPromotionPrice();
    boolean that_present_promotionPrice = true && that.isSetPromotionPrice();
    if (this_present_promotionPrice || that_present_promotionPrice) {
      if (!(this_present_promotionPrice && that_present_promotionPrice))
        return false;
      if (this.promotionPrice != that.promotionPrice)
        return false;
    }

    return true;
  }

  /**
   * Builds a list holding a presence flag for each field and, only when present, the value, then
   * hashes that list. This follows equals: structs that agree on presence and values produce
   * identical lists. id and idx are always present here, as in equals.
   */
  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_id = true;
    // The flag is added even for absent fields, so {title absent, logoUrl "a"} and {title "a",
    // logoUrl absent} produce different lists.
    list.add(present_id);
    if (present_id)
      list.add(id);

    boolean present_type = true && (isSetType());
    list.add(present_type);
    // The enum's numeric value is hashed instead of the enum object, because an enum's hashCode is
    // identity-based and can differ between JVM runs.
    if (present_type)
      list.add(type.getValue());

    boolean present_title = true && (isSetTitle());
    list.add(present_title);
    if (present_title)
      list.add(title);

    boolean present_logoUrl = true && (isSetLogoUrl());
    list.add(present_logoUrl);
    if (present_logoUrl)
      list.add(logoUrl);

    boolean present_summary = true && (isSetSummary());
    list.add(present_summary);
    if (present_summary)
      list.add(summary);

    boolean present_idx = true;
    list.add(present_idx);
    if (present_idx)
      list.add(idx);

    boolean present_descript = true && (isSetDescript());
    list.add(present_descript);
    if (present_descript)
      list.add(descript);

    boolean present_regularPrice = true && (isSetRegularPrice());
    list.add(present_regularPrice);
    if (present_regularPrice)
      list.add(regularPrice);

    boolean present_regularTitle = true && (isSetRegularTitle());
    list.add(present_regularTitle);
    if (present_regularTitle)
      list.add(regularTitle);

    boolean present_saleUnitItems = true && (isSetSaleUnitItems());
    list.add(present_saleUnitItems);
    // Adds the list itself, so its contribution depends on each item's hashCode and on their
    // order.
    if (present_saleUnitItems)
      list.add(saleUnitItems);

    boolean present_timeRating = true && (isSetTimeRating());
    list.add(present_timeRating);
    if (present_timeRating)
      list.add(timeRating);

    boolean present_qualityRating = true && (isSetQualityRating());
    list.add(present_qualityRating);
    if (present_qualityRating)
      list.add(qualityRating);

    boolean present_attitudeRating = true && (isSetAttitudeRating());
    list.add(present_attitudeRating);
    if (present_attitudeRating)
      list.add(attitudeRating);

    boolean present_overAllRating = true && (isSetOverAllRating());
    list.add(present_overAllRating);
    if (present_overAllRating)
      list.add(overAllRating);

    boolean present_totalCommentCount = true && (isSetTotalCommentCount());
    list.add(present_totalCommentCount);
    if (present_totalCommentCount)
      list.add(totalCommentCount);

    boolean present_lastPaymentOrderComment = true && (isSetLastPaymentOrderComment());
    list.add(present_lastPaymentOrderComment);
    // The nested struct contributes its own hashCode.
    if (present_lastPaymentOrderComment)
      list.add(lastPaymentOrderComment);

    boolean present_summaryNumber = true && (isSetSummaryNumber());
    list.add(present_summaryNumber);
    if (present_summaryNumber)
      list.add(summaryNumber);

    boolean present_detailShowUrl = true && (isSetDetailShowUrl());
    list.add(present_detailShowUrl);
    if (present_detailShowUrl)
      list.add(detailShowUrl);

    boolean present_requireFormUrl = true && (isSetRequireFormUrl());
    list.add(present_requireFormUrl);
    if (present_requireFormUrl)
      list.add(requireFormUrl);

    boolean present_shareUrl = true && (isSetShareUrl());
    list.add(present_shareUrl);
    if (present_shareUrl)
      list.add(shareUrl);

    boolean present_shareImgId = true && (isSetShareImgId());
    list.add(present_shareImgId);
    if (present_shareImgId)
      list.add(shareImgId);

    boolean present_designerId = true && (isSetDesignerId());
    list.add(present_designerId);
    if (present_designerId)
      list.add(designerId);

    boolean present_baseInfoUrl = true && (isSetBaseInfoUrl());
    list.add(present_baseInfoUrl);
    if (present_baseInfoUrl)
      list.add(baseInfoUrl);

    boolean present_backgroundUrl = true && (isSetBackgroundUrl());
    list.add(present_backgroundUrl);
    if (present_backgroundUrl)
      list.add(backgroundUrl);

    boolean present_saleUnitTypeName = true && (isSetSaleUnitTypeName());
    list.add(present_saleUnitTypeName);
    if (present_saleUnitTypeName)
      list.add(saleUnitTypeName);

    boolean present_extDescript = true && (isSetExtDescript());
    list.add(present_extDescript);
    if (present_extDescript)
      list.add(extDescript);

    boolean present_descriptions = true && (isSetDescriptions());
    list.add(present_descriptions);
    if (present_descriptions)
      list.add(descriptions);

    boolean present_priceUnit = true && (isSetPriceUnit());
    list.add(present_priceUnit);
    if (present_priceUnit)
      list.add(priceUnit);

    boolean present_categorySummary = true && (isSetCategorySummary());
    list.add(present_categorySummary);
    if (present_categorySummary)
      list.add(categorySummary);

    boolean present_isPromotion = true && (isSetIsPromotion());
    list.add(present_isPromotion);
    if (present_isPromotion)
      list.add(isPromotion);

    boolean present_promotionNum = true && (isSetPromotionNum());
    list.add(present_promotionNum);
    if (present_promotionNum)
      list.add(promotionNum);

    boolean present_promotionPrice = true && (isSetPromotionPrice());
    list.add(present_promotionPrice);
    if (present_promotionPrice)
      list.add(promotionPrice);

    // List.hashCode folds elements as 31*h + elementHash, so the position of each flag and value
    // affects the result.
    return list.hashCode();
  }

  /**
   * Orders by class name when the classes differ, then field by field in id order. For each field
   * an unset value sorts before a set one; two set values compare through TBaseHelper. The first
   * difference decides. For example, a struct with id unset sorts before one with id set, whatever
   * the later fields hold.
   */
  @Override
  public int compareTo(SaleUnitSummary other) {
    // A null other fails here with NullPointerException when getClass is called on it.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so the side lacking id returns -1. Unlike equals,
    // this consults bit 0, so two unset ids with different stored values compare as equal here and
    // the loop moves on.
    lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetId()) {
      // Numeric comparison of the two longs, reached only when both have id set.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.id, other.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetType()).compareTo(other.isSetType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetType()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.type, other.type);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTitle()).compareTo(other.isSetTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTitle()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.title, other.title);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLogoUrl()).compareTo(other.isSetLogoUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLogoUrl()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.logoUrl, other.logoUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSummary()).compareTo(other.isSetSummary());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSummary()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.summary, other.summary);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // idx is likewise gated by its bit here, while equals compares the raw idx values.
    lastComparison = Boolean.valueOf(isSetIdx()).compareTo(other.isSetIdx());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIdx()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.idx, other.idx);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDescript()).compareTo(other.isSetDescript());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDescript()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.descript, other.descript);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRegularPrice()).compareTo(other.isSetRegularPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRegularPrice()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.regularPrice, other.regularPrice);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRegularTitle()).compareTo(other.isSetRegularTitle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRegularTitle()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.regularTitle, other.regularTitle);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSaleUnitItems()).compareTo(other.isSetSaleUnitItems());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSaleUnitItems()) {
      // Lists are compared through TBaseHelper's list overload, which relies on the elements' own
      // ordering.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.saleUnitItems, other.saleUnitItems);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTimeRating()).compareTo(other.isSetTimeRating());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTimeRating()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.timeRating, other.timeRating);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetQualityRating()).compareTo(other.isSetQualityRating());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetQualityRating()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.qualityRating, other.qualityRating);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAttitudeRating()).compareTo(other.isSetAttitudeRating());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAttitudeRating()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.attitudeRating, other.attitudeRating);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOverAllRating()).compareTo(other.isSetOverAllRating());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOverAllRating()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.overAllRating, other.overAllRating);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTotalCommentCount()).compareTo(other.isSetTotalCommentCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTotalCommentCount()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.totalCommentCount, other.totalCommentCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLastPaymentOrderComment()).compareTo(other.isSetLastPaymentOrderComment());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLastPaymentOrderComment()) {
      // The nested structs are compared through their own compareTo by way of TBaseHelper.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.lastPaymentOrderComment, other.lastPaymentOrderComment);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSummaryNumber()).compareTo(other.isSetSummaryNumber());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSummaryNumber()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.summaryNumber, other.summaryNumber);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDetailShowUrl()).compareTo(other.isSetDetailShowUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDetailShowUrl()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.detailShowUrl, other.detailShowUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRequireFormUrl()).compareTo(other.isSetRequireFormUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRequireFormUrl()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.requireFormUrl, other.requireFormUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShareUrl()).compareTo(other.isSetShareUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShareUrl()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.shareUrl, other.shareUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShareImgId()).compareTo(other.isSetShareImgId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShareImgId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.shareImgId, other.shareImgId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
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
    lastComparison = Boolean.valueOf(isSetBaseInfoUrl()).compareTo(other.isSetBaseInfoUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBaseInfoUrl()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.baseInfoUrl, other.baseInfoUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBackgroundUrl()).compareTo(other.isSetBackgroundUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBackgroundUrl()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.backgroundUrl, other.backgroundUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSaleUnitTypeName()).compareTo(other.isSetSaleUnitTypeName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSaleUnitTypeName()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.saleUnitTypeName, other.saleUnitTypeName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetExtDescript()).compareTo(other.isSetExtDescript());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetExtDescript()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.extDescript, other.extDescript);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDescriptions()).compareTo(other.isSetDescriptions());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDescriptions()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.descriptions, other.descriptions);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPriceUnit()).compareTo(other.isSetPriceUnit());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPriceUnit()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.priceUnit, other.priceUnit);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCategorySummary()).compareTo(other.isSetCategorySummary());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCategorySummary()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.categorySummary, other.categorySummary);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsPromotion()).compareTo(other.isSetIsPromotion());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsPromotion()) {
      // Compared only when both sides have bit 9 set; an unset flag sorts before both true and
      // false.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.isPromotion, other.isPromotion);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPromotionNum()).compareTo(other.isSetPromotionNum());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPromotionNum()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.promotionNum, other.promotionNum);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPromotionPrice()).compareTo(other.isSetPromotionPrice());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPromotionPrice()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.promotionPrice, other.promotionPrice);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Returns 0 only when every field agrees on presence and, where present, on value.
    return 0;
  }

  /**
   * The same lookup as _Fields.findByThriftId, offered through TBase; it gives null for unknown
   * ids.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Dispatches on the protocol's scheme class. The chosen reader fills this object in place and
   * leaves fields absent from the input at their current values.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Same dispatch for writing. The field-tagged writer validates first; the tuple writer does not
   * call validate.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * Prints "SaleUnitSummary(", then the seven fields with ids 1 to 7 always, then each later field
   * only when set. For example: SaleUnitSummary(id:5, type:null, title:a, logoUrl:null,
   * summary:null, idx:0, descript:null, regularPrice:100).
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("SaleUnitSummary(");
    boolean first = true;

    sb.append("id:");
    sb.append(this.id);
    // first stays false from here on, so every later field is preceded by ", ".
    first = false;
    if (!first) sb.append(", ");
    sb.append("type:");
    if (this.type == null) {
      sb.append("null");
    } else {
      // The enum is appended through its toString, so the constant's name appears rather than its
      // numeric value.
      sb.append(this.type);
    }
    first = false;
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
    sb.append("summary:");
    if (this.summary == null) {
      sb.append("null");
    } else {
      sb.append(this.summary);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("idx:");
    sb.append(this.idx);
    first = false;
    if (!first) sb.append(", ");
    sb.append("descript:");
    if (this.descript == null) {
      sb.append("null");
    } else {
      sb.append(this.descript);
    }
    first = false;
    // Optional fields are left out entirely when unset, rather than printed as null or 0.
    if (isSetRegularPrice()) {
      if (!first) sb.append(", ");
      sb.append("regularPrice:");
      sb.append(this.regularPrice);
      first = false;
    }
    if (isSetRegularTitle()) {
      if (!first) sb.append(", ");
      sb.append("regularTitle:");
      if (this.regularTitle == null) {
        sb.append("null");
      } else {
        sb.append(this.regularTitle);
      }
      first = false;
    }
    if (isSetSaleUnitItems()) {
      if (!first) sb.append(", ");
      sb.append("saleUnitItems:");
      if (this.saleUnitItems == null) {
        sb.append("null");
      } else {
        // Appends the list's own string form, which includes each item's toString.
        sb.append(this.saleUnitItems);
      }
      first = false;
    }
    if (isSetTimeRating()) {
      if (!first) sb.append(", ");
      sb.append("timeRating:");
      sb.append(this.timeRating);
      first = false;
    }
    if (isSetQualityRating()) {
      if (!first) sb.append(", ");
      sb.append("qualityRating:");
      sb.append(this.qualityRating);
      first = false;
    }
    if (isSetAttitudeRating()) {
      if (!first) sb.append(", ");
      sb.append("attitudeRating:");
      sb.append(this.attitudeRating);
      first = false;
    }
    if (isSetOverAllRating()) {
      if (!first) sb.append(", ");
      sb.append("overAllRating:");
      sb.append(this.overAllRating);
      first = false;
    }
    if (isSetTotalCommentCount()) {
      if (!first) sb.append(", ");
      sb.append("totalCommentCount:");
      sb.append(this.totalCommentCount);
      first = false;
    }
    if (isSetLastPaymentOrderComment()) {
      if (!first) sb.append(", ");
      sb.append("lastPaymentOrderComment:");
      if (this.lastPaymentOrderComment == null) {
        sb.append("null");
      } else {
        sb.append(this.lastPaymentOrderComment);
      }
      first = false;
    }
    if (isSetSummaryNumber()) {
      if (!first) sb.append(", ");
      sb.append("summaryNumber:");
      if (this.summaryNumber == null) {
        sb.append("null");
      } else {
        sb.append(this.summaryNumber);
      }
      first = false;
    }
    if (isSetDetailShowUrl()) {
      if (!first) sb.append(", ");
      sb.append("detailShowUrl:");
      if (this.detailShowUrl == null) {
        sb.append("null");
      } else {
        sb.append(this.detailShowUrl);
      }
      first = false;
    }
    if (isSetRequireFormUrl()) {
      if (!first) sb.append(", ");
      sb.append("requireFormUrl:");
      if (this.requireFormUrl == null) {
        sb.append("null");
      } else {
        sb.append(this.requireFormUrl);
      }
      first = false;
    }
    if (isSetShareUrl()) {
      if (!first) sb.append(", ");
      sb.append("shareUrl:");
      if (this.shareUrl == null) {
        sb.append("null");
      } else {
        sb.append(this.shareUrl);
      }
      first = false;
    }
    if (isSetShareImgId()) {
      if (!first) sb.append(", ");
      sb.append("shareImgId:");
      if (this.shareImgId == null) {
        sb.append("null");
      } else {
        sb.append(this.shareImgId);
      }
      first = false;
    }
    if (isSetDesignerId()) {
      if (!first) sb.append(", ");
      sb.append("designerId:");
      sb.append(this.designerId);
      first = false;
    }
    if (isSetBaseInfoUrl()) {
      if (!first) sb.append(", ");
      sb.append("baseInfoUrl:");
      if (this.baseInfoUrl == null) {
        sb.append("null");
      } else {
        sb.append(this.baseInfoUrl);
      }
      first = false;
    }
    if (isSetBackgroundUrl()) {
      if (!first) sb.append(", ");
      sb.append("backgroundUrl:");
      if (this.backgroundUrl == null) {
        sb.append("null");
      } else {
        sb.append(this.backgroundUrl);
      }
      first = false;
    }
    if (isSetSaleUnitTypeName()) {
      if (!first) sb.append(", ");
      sb.append("saleUnitTypeName:");
      if (this.saleUnitTypeName == null) {
        sb.append("null");
      } else {
        sb.append(this.saleUnitTypeName);
      }
      first = false;
    }
    if (isSetExtDescript()) {
      if (!first) sb.append(", ");
      sb.append("extDescript:");
      if (this.extDescript == null) {
        sb.append("null");
      } else {
        sb.append(this.extDescript);
      }
      first = false;
    }
    if (isSetDescriptions()) {
      if (!first) sb.append(", ");
      sb.append("descriptions:");
      if (this.descriptions == null) {
        sb.append("null");
      } else {
        sb.append(this.descriptions);
      }
      first = false;
    }
    if (isSetPriceUnit()) {
      if (!first) sb.append(", ");
      sb.append("priceUnit:");
      if (this.priceUnit == null) {
        sb.append("null");
      } else {
        sb.append(this.priceUnit);
      }
      first = false;
    }
    if (isSetCategorySummary()) {
      if (!first) sb.append(", ");
      sb.append("categorySummary:");
      if (this.categorySummary == null) {
        sb.append("null");
      } else {
        sb.append(this.categorySummary);
      }
      first = false;
    }
    if (isSetIsPromotion()) {
      if (!first) sb.append(", ");
      sb.append("isPromotion:");
      sb.append(this.isPromotion);
      first = false;
    }
    if (isSetPromotionNum()) {
      if (!first) sb.append(", ");
      sb.append("promotionNum:");
      sb.append(this.promotionNum);
      first = false;
    }
    if (isSetPromotionPrice()) {
      if (!first) sb.append(", ");
      sb.append("promotionPrice:");
      sb.append(this.promotionPrice);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks nothing about this struct's own fields. It only asks a present lastPaymentOrderComment
   * and categorySummary to validate themselves, and any TException they throw propagates. The
   * field-tagged reader calls it after reading and the writer before writing.
   */
  public void validate() throws TException {
    // check for sub-struct validity
    if (lastPaymentOrderComment != null) {
      lastPaymentOrderComment.validate();
    }
    if (categorySummary != null) {
      categorySummary.validate();
    }
  }

  /**
   * Hooks Java serialization: instead of default field serialization, the struct is written with
   * the compact protocol onto the object stream, and any TException is wrapped in an IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // The compact protocol reports the standard scheme, so this goes through the field-tagged
      // writer, including its validate call.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Counterpart of writeObject: reads the compact encoding back from the stream through read(), so
   * the field-tagged reader runs and validate follows. A TException becomes an IOException.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // Because the reader only assigns fields it finds, the bit reset above matters: any bit left
      // on would claim presence for a field the stream did not contain.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Returns a new reader/writer on every call; the scheme class has no fields, so instances carry
   * no state between calls.
   */
  private static class SaleUnitSummaryStandardSchemeFactory implements SchemeFactory {
    public SaleUnitSummaryStandardScheme getScheme() {
      return new SaleUnitSummaryStandardScheme();
    }
  }

  /**
   * Field-tagged encoding: fields are written with id and type code and read back in whatever
   * order they arrive.
   */
  private static class SaleUnitSummaryStandardScheme extends StandardScheme<SaleUnitSummary> {

    /**
     * Loops over tagged fields until STOP, storing each recognised field and marking it set.
     * Fields missing from the input keep their current values, since nothing is cleared first.
     */
    public void read(TProtocol iprot, SaleUnitSummary struct) throws TException {
      org.apache.thrift.protocol.TField schemeField;
      // Opens the struct on the protocol; the matching readStructEnd comes after the loop.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP ends this struct's fields. Nested structs consume their own STOP inside their read
        // calls, so this loop sees only its own.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        // Dispatches on the numeric field id, so values map to fields by id rather than by name.
        switch (schemeField.id) {
          case 1: // ID
            // A field whose type code differs from the expected one is skipped, not misread. For
            // example, id arriving as STRING is read and discarded, and id stays as it was.
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.id = iprot.readI64();
              struct.setIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // TYPE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              // The I32 is mapped through SaleUnitType.findByValue. If that returns null, the
              // field stays unset despite the next call, because presence here means non-null.
              struct.type = SaleUnitType.findByValue(iprot.readI32());
              struct.setTypeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // TITLE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.title = iprot.readString();
              struct.setTitleIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // LOGO_URL
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.logoUrl = iprot.readString();
              struct.setLogoUrlIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // SUMMARY
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.summary = iprot.readString();
              struct.setSummaryIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // IDX
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.idx = iprot.readI32();
              struct.setIdxIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // DESCRIPT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.descript = iprot.readString();
              struct.setDescriptIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // REGULAR_PRICE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.regularPrice = iprot.readI32();
              struct.setRegularPriceIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // REGULAR_TITLE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.regularTitle = iprot.readString();
              struct.setRegularTitleIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // SALE_UNIT_ITEMS
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                // Reads the list header first; its size decides how many items follow.
                org.apache.thrift.protocol.TList list = iprot.readListBegin();
                // Preallocates from the announced size. A negative size makes the ArrayList
                // constructor throw IllegalArgumentException.
                struct.saleUnitItems = new ArrayList<SaleUnitItem>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  SaleUnitItem item;
                  item = new SaleUnitItem();
                  // Each item reads its own fields from the same protocol stream, so items are
                  // consumed strictly in sequence.
                  item.read(iprot);
                  struct.saleUnitItems.add(item);
                }
                iprot.readListEnd();
              }
              // The list has just been assigned, so the field already counts as set.
              struct.setSaleUnitItemsIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // TIME_RATING
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.timeRating = iprot.readDouble();
              struct.setTimeRatingIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // QUALITY_RATING
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.qualityRating = iprot.readDouble();
              struct.setQualityRatingIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // ATTITUDE_RATING
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.attitudeRating = iprot.readDouble();
              struct.setAttitudeRatingIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // OVER_ALL_RATING
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.overAllRating = iprot.readDouble();
              struct.setOverAllRatingIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // TOTAL_COMMENT_COUNT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.totalCommentCount = iprot.readI32();
              struct.setTotalCommentCountIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // LAST_PAYMENT_ORDER_COMMENT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              // A fresh nested object replaces any previous one before it is read, so nothing from
              // an earlier comment object carries over.
              struct.lastPaymentOrderComment = new TPaymentOrderComment();
              struct.lastPaymentOrderComment.read(iprot);
              struct.setLastPaymentOrderCommentIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // SUMMARY_NUMBER
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.summaryNumber = iprot.readString();
              struct.setSummaryNumberIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 18: // DETAIL_SHOW_URL
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.detailShowUrl = iprot.readString();
              struct.setDetailShowUrlIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 19: // REQUIRE_FORM_URL
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.requireFormUrl = iprot.readString();
              struct.setRequireFormUrlIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 20: // SHARE_URL
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.shareUrl = iprot.readString();
              struct.setShareUrlIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 21: // SHARE_IMG_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.shareImgId = iprot.readString();
              struct.setShareImgIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 22: // DESIGNER_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.designerId = iprot.readI64();
              struct.setDesignerIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 23: // BASE_INFO_URL
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.baseInfoUrl = iprot.readString();
              struct.setBaseInfoUrlIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 24: // BACKGROUND_URL
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.backgroundUrl = iprot.readString();
              struct.setBackgroundUrlIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 25: // SALE_UNIT_TYPE_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.saleUnitTypeName = iprot.readString();
              struct.setSaleUnitTypeNameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 26: // EXT_DESCRIPT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.extDescript = iprot.readString();
              struct.setExtDescriptIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 27: // DESCRIPTIONS
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                org.apache.thrift.protocol.TList list = iprot.readListBegin();
                struct.descriptions = new ArrayList<TSaleUnitDescription>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  TSaleUnitDescription description;
                  description = new TSaleUnitDescription();
                  description.read(iprot);
                  struct.descriptions.add(description);
                }
                iprot.readListEnd();
              }
              struct.setDescriptionsIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 28: // PRICE_UNIT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.priceUnit = iprot.readString();
              struct.setPriceUnitIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 29: // CATEGORY_SUMMARY
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              struct.categorySummary = new TxServiceOrderCategorySummary();
              struct.categorySummary.read(iprot);
              struct.setCategorySummaryIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 30: // IS_PROMOTION
            if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
              // Reads the flag and sets bit 9, so even a false value read here counts as present.
              struct.isPromotion = iprot.readBool();
              struct.setIsPromotionIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 31: // PROMOTION_NUM
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.promotionNum = iprot.readI32();
              struct.setPromotionNumIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 32: // PROMOTION_PRICE
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.promotionPrice = iprot.readI32();
              struct.setPromotionPriceIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped by their declared type, so input carrying fields beyond id 32
          // still reads.
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Every branch, skips included, ends with readFieldEnd so the protocol stays aligned for
        // the next field header.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Runs only after every field is in place. A nested struct failing its check aborts with
      // TException after this object has already been changed.
      struct.validate();
    }

    /**
     * Writes fields in id order. id and idx always go out, even when unset (then as their stored
     * values). Other primitives go out only when their bit is on; reference fields only when
     * non-null.
     */
    public void write(TProtocol oprot, SaleUnitSummary struct) throws TException {
      // Validation runs before any byte is written, so a failing nested struct produces no output
      // from this method.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Written without checking bit 0: a struct whose id was never set goes out with 0.
      oprot.writeFieldBegin(ID_FIELD_DESC);
      oprot.writeI64(struct.id);
      oprot.writeFieldEnd();
      // The enum goes out as its numeric value in an I32, matching how the reader maps it back.
      if (struct.type != null) {
        oprot.writeFieldBegin(TYPE_FIELD_DESC);
        oprot.writeI32(struct.type.getValue());
        oprot.writeFieldEnd();
      }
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
      if (struct.summary != null) {
        oprot.writeFieldBegin(SUMMARY_FIELD_DESC);
        oprot.writeString(struct.summary);
        oprot.writeFieldEnd();
      }
      // Like id, idx is written unconditionally; an unset idx goes out as whatever value is
      // stored.
      oprot.writeFieldBegin(IDX_FIELD_DESC);
      oprot.writeI32(struct.idx);
      oprot.writeFieldEnd();
      if (struct.descript != null) {
        oprot.writeFieldBegin(DESCRIPT_FIELD_DESC);
        oprot.writeString(struct.descript);
        oprot.writeFieldEnd();
      }
      // Primitive optional fields are guarded by their bit, so an unset price is left out rather
      // than sent as 0.
      if (struct.isSetRegularPrice()) {
        oprot.writeFieldBegin(REGULAR_PRICE_FIELD_DESC);
        oprot.writeI32(struct.regularPrice);
        oprot.writeFieldEnd();
      }
      // For reference fields the outer null check and the isSet test agree, since isSet means
      // non-null.
      if (struct.regularTitle != null) {
        if (struct.isSetRegularTitle()) {
          oprot.writeFieldBegin(REGULAR_TITLE_FIELD_DESC);
          oprot.writeString(struct.regularTitle);
          oprot.writeFieldEnd();
        }
      }
      if (struct.saleUnitItems != null) {
        if (struct.isSetSaleUnitItems()) {
          oprot.writeFieldBegin(SALE_UNIT_ITEMS_FIELD_DESC);
          {
            // The list header carries element type STRUCT and the item count; each item then
            // writes itself in order.
            oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.saleUnitItems.size()));
            for (SaleUnitItem item : struct.saleUnitItems)
            {
              item.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.isSetTimeRating()) {
        oprot.writeFieldBegin(TIME_RATING_FIELD_DESC);
        oprot.writeDouble(struct.timeRating);
        oprot.writeFieldEnd();
      }
      if (struct.isSetQualityRating()) {
        oprot.writeFieldBegin(QUALITY_RATING_FIELD_DESC);
        oprot.writeDouble(struct.qualityRating);
        oprot.writeFieldEnd();
      }
      if (struct.isSetAttitudeRating()) {
        oprot.writeFieldBegin(ATTITUDE_RATING_FIELD_DESC);
        oprot.writeDouble(struct.attitudeRating);
        oprot.writeFieldEnd();
      }
      if (struct.isSetOverAllRating()) {
        oprot.writeFieldBegin(OVER_ALL_RATING_FIELD_DESC);
        oprot.writeDouble(struct.overAllRating);
        oprot.writeFieldEnd();
      }
      if (struct.isSetTotalCommentCount()) {
        oprot.writeFieldBegin(TOTAL_COMMENT_COUNT_FIELD_DESC);
        oprot.writeI32(struct.totalCommentCount);
        oprot.writeFieldEnd();
      }
      if (struct.lastPaymentOrderComment != null) {
        if (struct.isSetLastPaymentOrderComment()) {
          oprot.writeFieldBegin(LAST_PAYMENT_ORDER_COMMENT_FIELD_DESC);
          // The nested struct writes its own fields and stop marker between this field's begin and
          // end.
          struct.lastPaymentOrderComment.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      if (struct.summaryNumber != null) {
        if (struct.isSetSummaryNumber()) {
          oprot.writeFieldBegin(SUMMARY_NUMBER_FIELD_DESC);
          oprot.writeString(struct.summaryNumber);
          oprot.writeFieldEnd();
        }
      }
      if (struct.detailShowUrl != null) {
        if (struct.isSetDetailShowUrl()) {
          oprot.writeFieldBegin(DETAIL_SHOW_URL_FIELD_DESC);
          oprot.writeString(struct.detailShowUrl);
          oprot.writeFieldEnd();
        }
      }
      if (struct.requireFormUrl != null) {
        if (struct.isSetRequireFormUrl()) {
          oprot.writeFieldBegin(REQUIRE_FORM_URL_FIELD_DESC);
          oprot.writeString(struct.requireFormUrl);
          oprot.writeFieldEnd();
        }
      }
      if (struct.shareUrl != null) {
        if (struct.isSetShareUrl()) {
          oprot.writeFieldBegin(SHARE_URL_FIELD_DESC);
          oprot.writeString(struct.shareUrl);
          oprot.writeFieldEnd();
        }
      }
      if (struct.shareImgId != null) {
        if (struct.isSetShareImgId()) {
          oprot.writeFieldBegin(SHARE_IMG_ID_FIELD_DESC);
          oprot.writeString(struct.shareImgId);
          oprot.writeFieldEnd();
        }
      }
      // Unlike id, designerId is guarded by its bit (8), so an unset designer id is left out.
      if (struct.isSetDesignerId()) {
        oprot.writeFieldBegin(DESIGNER_ID_FIELD_DESC);
        oprot.writeI64(struct.designerId);
        oprot.writeFieldEnd();
      }
      if (struct.baseInfoUrl != null) {
        if (struct.isSetBaseInfoUrl()) {
          oprot.writeFieldBegin(BASE_INFO_URL_FIELD_DESC);
          oprot.writeString(struct.baseInfoUrl);
          oprot.writeFieldEnd();
        }
      }
      if (struct.backgroundUrl != null) {
        if (struct.isSetBackgroundUrl()) {
          oprot.writeFieldBegin(BACKGROUND_URL_FIELD_DESC);
          oprot.writeString(struct.backgroundUrl);
          oprot.writeFieldEnd();
        }
      }
      if (struct.saleUnitTypeName != null) {
        if (struct.isSetSaleUnitTypeName()) {
          oprot.writeFieldBegin(SALE_UNIT_TYPE_NAME_FIELD_DESC);
          oprot.writeString(struct.saleUnitTypeName);
          oprot.writeFieldEnd();
        }
      }
      if (struct.extDescript != null) {
        if (struct.isSetExtDescript()) {
          oprot.writeFieldBegin(EXT_DESCRIPT_FIELD_DESC);
          oprot.writeString(struct.extDescript);
          oprot.writeFieldEnd();
        }
      }
      if (struct.descriptions != null) {
        if (struct.isSetDescriptions()) {
          oprot.writeFieldBegin(DESCRIPTIONS_FIELD_DESC);
          {
            // Same layout as saleUnitItems: a STRUCT list header with the count, then each
            // description in order.
            oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.descriptions.size()));
            for (TSaleUnitDescription description : struct.descriptions)
            {
              description.write(oprot);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.priceUnit != null) {
        if (struct.isSetPriceUnit()) {
          oprot.writeFieldBegin(PRICE_UNIT_FIELD_DESC);
          oprot.writeString(struct.priceUnit);
          oprot.writeFieldEnd();
        }
      }
      if (struct.categorySummary != null) {
        if (struct.isSetCategorySummary()) {
          oprot.writeFieldBegin(CATEGORY_SUMMARY_FIELD_DESC);
          struct.categorySummary.write(oprot);
          oprot.writeFieldEnd();
        }
      }
      // Sent whenever bit 9 is on, whether the flag is true or false.
      if (struct.isSetIsPromotion()) {
        oprot.writeFieldBegin(IS_PROMOTION_FIELD_DESC);
        oprot.writeBool(struct.isPromotion);
        oprot.writeFieldEnd();
      }
      if (struct.isSetPromotionNum()) {
        oprot.writeFieldBegin(PROMOTION_NUM_FIELD_DESC);
        oprot.writeI32(struct.promotionNum);
        oprot.writeFieldEnd();
      }
      if (struct.isSetPromotionPrice()) {
        oprot.writeFieldBegin(PROMOTION_PRICE_FIELD_DESC);
        oprot.writeI32(struct.promotionPrice);
        oprot.writeFieldEnd();
      }
      // The stop marker ends the reader's loop; without it the reader would treat the following
      // bytes as another field header.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Returns a new tuple reader/writer on every call; like the standard one it has no fields.
   */
  private static class SaleUnitSummaryTupleSchemeFactory implements SchemeFactory {
    public SaleUnitSummaryTupleScheme getScheme() {
      return new SaleUnitSummaryTupleScheme();
    }
  }

  /**
   * Positional encoding used with TTupleProtocol: a fixed-width presence mask, then values for the
   * set fields only, in id order. No field ids or type codes are written, so reader and writer
   * must share this exact field list and order.
   */
  private static class SaleUnitSummaryTupleScheme extends TupleScheme<SaleUnitSummary> {

    /**
     * The cast below fails with ClassCastException for any other protocol. read and write reach
     * this scheme only when the protocol reports TupleScheme.
     */
    @Override
    public void write(TProtocol prot, SaleUnitSummary struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for the field with id i+1 and covers all 32 fields, including id and idx,
      // which this encoding sends only when set.
      BitSet optionals = new BitSet();
      // For example, with only id, title and regularPrice set, bits 0, 2 and 7 are on, and the
      // values that follow are the i64 id, the title string and the i32 regularPrice.
      if (struct.isSetId()) {
        optionals.set(0);
      }
      if (struct.isSetType()) {
        optionals.set(1);
      }
      if (struct.isSetTitle()) {
        optionals.set(2);
      }
      if (struct.isSetLogoUrl()) {
        optionals.set(3);
      }
      if (struct.isSetSummary()) {
        optionals.set(4);
      }
      if (struct.isSetIdx()) {
        optionals.set(5);
      }
      if (struct.isSetDescript()) {
        optionals.set(6);
      }
      if (struct.isSetRegularPrice()) {
        optionals.set(7);
      }
      if (struct.isSetRegularTitle()) {
        optionals.set(8);
      }
      if (struct.isSetSaleUnitItems()) {
        optionals.set(9);
      }
      if (struct.isSetTimeRating()) {
        optionals.set(10);
      }
      if (struct.isSetQualityRating()) {
        optionals.set(11);
      }
      if (struct.isSetAttitudeRating()) {
        optionals.set(12);
      }
      if (struct.isSetOverAllRating()) {
        optionals.set(13);
      }
      if (struct.isSetTotalCommentCount()) {
        optionals.set(14);
      }
      if (struct.isSetLastPaymentOrderComment()) {
        optionals.set(15);
      }
      if (struct.isSetSummaryNumber()) {
        optionals.set(16);
      }
      if (struct.isSetDetailShowUrl()) {
        optionals.set(17);
      }
      if (struct.isSetRequireFormUrl()) {
        optionals.set(18);
      }
      if (struct.isSetShareUrl()) {
        optionals.set(19);
      }
      if (struct.isSetShareImgId()) {
        optionals.set(20);
      }
      if (struct.isSetDesignerId()) {
        optionals.set(21);
      }
      if (struct.isSetBaseInfoUrl()) {
        optionals.set(22);
      }
      if (struct.isSetBackgroundUrl()) {
        optionals.set(23);
      }
      if (struct.isSetSaleUnitTypeName()) {
        optionals.set(24);
      }
      if (struct.isSetExtDescript()) {
        optionals.set(25);
      }
      if (struct.isSetDescriptions()) {
        optionals.set(26);
      }
      if (struct.isSetPriceUnit()) {
        optionals.set(27);
      }
      if (struct.isSetCategorySummary()) {
        optionals.set(28);
      }
      if (struct.isSetIsPromotion()) {
        optionals.set(29);
      }
      if (struct.isSetPromotionNum()) {
        optionals.set(30);
      }
      if (struct.isSetPromotionPrice()) {
        optionals.set(31);
      }
      // Writes the mask at a width of 32 bits, which the reader must match in readBitSet.
      oprot.writeBitSet(optionals, 32);
      // Values follow in the same order as the mask bits. Changing the order on only one side
      // would shift every later value.
      if (struct.isSetId()) {
        oprot.writeI64(struct.id);
      }
      if (struct.isSetType()) {
        oprot.writeI32(struct.type.getValue());
      }
      if (struct.isSetTitle()) {
        oprot.writeString(struct.title);
      }
      if (struct.isSetLogoUrl()) {
        oprot.writeString(struct.logoUrl);
      }
      if (struct.isSetSummary()) {
        oprot.writeString(struct.summary);
      }
      if (struct.isSetIdx()) {
        oprot.writeI32(struct.idx);
      }
      if (struct.isSetDescript()) {
        oprot.writeString(struct.descript);
      }
      if (struct.isSetRegularPrice()) {
        oprot.writeI32(struct.regularPrice);
      }
      if (struct.isSetRegularTitle()) {
        oprot.writeString(struct.regularTitle);
      }
      if (struct.isSetSaleUnitItems()) {
        {
          // Only a bare i32 count precedes the items here, with no list header, because the
          // element type is fixed by this code.
          oprot.writeI32(struct.saleUnitItems.size());
          for (SaleUnitItem item : struct.saleUnitItems)
          {
            item.write(oprot);
          }
        }
      }
      if (struct.isSetTimeRating()) {
        oprot.writeDouble(struct.timeRating);
      }
      if (struct.isSetQualityRating()) {
        oprot.writeDouble(struct.qualityRating);
      }
      if (struct.isSetAttitudeRating()) {
        oprot.writeDouble(struct.attitudeRating);
      }
      if (struct.isSetOverAllRating()) {
        oprot.writeDouble(struct.overAllRating);
      }
      if (struct.isSetTotalCommentCount()) {
        oprot.writeI32(struct.totalCommentCount);
      }
      if (struct.isSetLastPaymentOrderComment()) {
        // The nested struct is written with the same tuple protocol, so it too uses its tuple
        // form.
        struct.lastPaymentOrderComment.write(oprot);
      }
      if (struct.isSetSummaryNumber()) {
        oprot.writeString(struct.summaryNumber);
      }
      if (struct.isSetDetailShowUrl()) {
        oprot.writeString(struct.detailShowUrl);
      }
      if (struct.isSetRequireFormUrl()) {
        oprot.writeString(struct.requireFormUrl);
      }
      if (struct.isSetShareUrl()) {
        oprot.writeString(struct.shareUrl);
      }
      if (struct.isSetShareImgId()) {
        oprot.writeString(struct.shareImgId);
      }
      if (struct.isSetDesignerId()) {
        oprot.writeI64(struct.designerId);
      }
      if (struct.isSetBaseInfoUrl()) {
        oprot.writeString(struct.baseInfoUrl);
      }
      if (struct.isSetBackgroundUrl()) {
        oprot.writeString(struct.backgroundUrl);
      }
      if (struct.isSetSaleUnitTypeName()) {
        oprot.writeString(struct.saleUnitTypeName);
      }
      if (struct.isSetExtDescript()) {
        oprot.writeString(struct.extDescript);
      }
      if (struct.isSetDescriptions()) {
        {
          // Same count-then-items layout as saleUnitItems.
          oprot.writeI32(struct.descriptions.size());
          for (TSaleUnitDescription description : struct.descriptions)
          {
            description.write(oprot);
          }
        }
      }
      if (struct.isSetPriceUnit()) {
        oprot.writeString(struct.priceUnit);
      }
      if (struct.isSetCategorySummary()) {
        // Written without any validate call on the nested struct.
        struct.categorySummary.write(oprot);
      }
      if (struct.isSetIsPromotion()) {
        oprot.writeBool(struct.isPromotion);
      }
      if (struct.isSetPromotionNum()) {
        oprot.writeI32(struct.promotionNum);
      }
      if (struct.isSetPromotionPrice()) {
        oprot.writeI32(struct.promotionPrice);
      }
    }

    /**
     * Reverses write: reads the 32-bit mask, then for each set bit reads the value in the same
     * order and marks the field set. Fields whose bits are clear keep their current values, and no
     * validate call follows.
     */
    @Override
    public void read(TProtocol prot, SaleUnitSummary struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must use 32, the width the writer used, or the values would be read at the wrong offsets.
      BitSet incoming = iprot.readBitSet(32);
      if (incoming.get(0)) {
        struct.id = iprot.readI64();
        struct.setIdIsSet(true);
      }
      if (incoming.get(1)) {
        // As in the tagged reader, a null from findByValue leaves type unset.
        struct.type = SaleUnitType.findByValue(iprot.readI32());
        struct.setTypeIsSet(true);
      }
      if (incoming.get(2)) {
        struct.title = iprot.readString();
        struct.setTitleIsSet(true);
      }
      if (incoming.get(3)) {
        struct.logoUrl = iprot.readString();
        struct.setLogoUrlIsSet(true);
      }
      if (incoming.get(4)) {
        struct.summary = iprot.readString();
        struct.setSummaryIsSet(true);
      }
      if (incoming.get(5)) {
        struct.idx = iprot.readI32();
        struct.setIdxIsSet(true);
      }
      if (incoming.get(6)) {
        struct.descript = iprot.readString();
        struct.setDescriptIsSet(true);
      }
      if (incoming.get(7)) {
        struct.regularPrice = iprot.readI32();
        struct.setRegularPriceIsSet(true);
      }
      if (incoming.get(8)) {
        struct.regularTitle = iprot.readString();
        struct.setRegularTitleIsSet(true);
      }
      if (incoming.get(9)) {
        {
          // The count is a bare i32. The TList is built locally only to carry that size into the
          // loop; a negative count makes the ArrayList constructor below throw.
          org.apache.thrift.protocol.TList list = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.saleUnitItems = new ArrayList<SaleUnitItem>(list.size);
          for (int i = 0; i < list.size; ++i)
          {
            SaleUnitItem item;
            item = new SaleUnitItem();
            item.read(iprot);
            struct.saleUnitItems.add(item);
          }
        }
        struct.setSaleUnitItemsIsSet(true);
      }
      if (incoming.get(10)) {
        // Read as a double and marked with bit 3, mirroring the writer's position 10.
        struct.timeRating = iprot.readDouble();
        struct.setTimeRatingIsSet(true);
      }
      if (incoming.get(11)) {
        struct.qualityRating = iprot.readDouble();
        struct.setQualityRatingIsSet(true);
      }
      if (incoming.get(12)) {
        struct.attitudeRating = iprot.readDouble();
        struct.setAttitudeRatingIsSet(true);
      }
      if (incoming.get(13)) {
        struct.overAllRating = iprot.readDouble();
        struct.setOverAllRatingIsSet(true);
      }
      if (incoming.get(14)) {
        struct.totalCommentCount = iprot.readI32();
        struct.setTotalCommentCountIsSet(true);
      }
      if (incoming.get(15)) {
        // A fresh nested struct is read in tuple form from the same protocol, replacing any
        // previous one.
        struct.lastPaymentOrderComment = new TPaymentOrderComment();
        struct.lastPaymentOrderComment.read(iprot);
        struct.setLastPaymentOrderCommentIsSet(true);
      }
      if (incoming.get(16)) {
        struct.summaryNumber = iprot.readString();
        struct.setSummaryNumberIsSet(true);
      }
      if (incoming.get(17)) {
        struct.detailShowUrl = iprot.readString();
        struct.setDetailShowUrlIsSet(true);
      }
      if (incoming.get(18)) {
        struct.requireFormUrl = iprot.readString();
        struct.setRequireFormUrlIsSet(true);
      }
      if (incoming.get(19)) {
        struct.shareUrl = iprot.readString();
        struct.setShareUrlIsSet(true);
      }
      if (incoming.get(20)) {
        struct.shareImgId = iprot.readString();
        struct.setShareImgIdIsSet(true);
      }
      if (incoming.get(21)) {
        struct.designerId = iprot.readI64();
        struct.setDesignerIdIsSet(true);
      }
      if (incoming.get(22)) {
        struct.baseInfoUrl = iprot.readString();
        struct.setBaseInfoUrlIsSet(true);
      }
      if (incoming.get(23)) {
        struct.backgroundUrl = iprot.readString();
        struct.setBackgroundUrlIsSet(true);
      }
      if (incoming.get(24)) {
        struct.saleUnitTypeName = iprot.readString();
        struct.setSaleUnitTypeNameIsSet(true);
      }
      if (incoming.get(25)) {
        struct.extDescript = iprot.readString();
        struct.setExtDescriptIsSet(true);
      }
      if (incoming.get(26)) {
        {
          // Same count-then-items layout as saleUnitItems, read into a new list that replaces any
          // existing one.
          org.apache.thrift.protocol.TList list = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.descriptions = new ArrayList<TSaleUnitDescription>(list.size);
          for (int i = 0; i < list.size; ++i)
          {
            TSaleUnitDescription description;
            description = new TSaleUnitDescription();
            description.read(iprot);
            struct.descriptions.add(description);
          }
        }
        struct.setDescriptionsIsSet(true);
      }
      if (incoming.get(27)) {
        struct.priceUnit = iprot.readString();
        struct.setPriceUnitIsSet(true);
      }
      if (incoming.get(28)) {
        struct.categorySummary = new TxServiceOrderCategorySummary();
        struct.categorySummary.read(iprot);
        struct.setCategorySummaryIsSet(true);
      }
      if (incoming.get(29)) {
        struct.isPromotion = iprot.readBool();
        struct.setIsPromotionIsSet(true);
      }
      if (incoming.get(30)) {
        struct.promotionNum = iprot.readI32();
        struct.setPromotionNumIsSet(true);
      }
      if (incoming.get(31)) {
        // The last mask position, 31, maps to promotionPrice, the highest field id.
        struct.promotionPrice = iprot.readI32();
        struct.setPromotionPriceIsSet(true);
      }
    }
  }

}
