/*
 * Holds one collection record as a Thrift struct: twenty-one numbered fields, including a list of
 * CollectionImage structs, with getters, chaining setters and per-field presence tests. The
 * thirteen numeric fields record presence in the bits of __isset_bitfield, while the string and
 * list fields count as present whenever they are non-null. read and write look up a scheme by the
 * protocol's scheme class in the static schemes map. The standard scheme writes tagged fields and
 * skips unrecognized ones on input; the tuple scheme writes a 21-bit presence mask followed by
 * bare values in field-id order. equals and hashCode compare numeric fields by value alone,
 * compareTo orders by presence and then value, and Java serialization is routed through the
 * compact protocol.
 */
package com.fendanex.acorn.thrift;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

@SuppressWarnings("all") public class DecoCollection implements org.apache.thrift.TBase<DecoCollection, DecoCollection._Fields>, java.io.Serializable, Cloneable, Comparable<DecoCollection> {
  /**
   * Struct name handed to writeStructBegin by the standard scheme; the tuple scheme never writes
   * it.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("DecoCollection");

  /**
   * Each descriptor carries the field name, wire type and numeric id that the standard scheme
   * writes before a value. The id and type here must match the case labels and type checks in
   * DecoCollectionStandardScheme.read, or a written field would be skipped when read back.
   */
  private static final org.apache.thrift.protocol.TField ID_FIELD_DESC = new org.apache.thrift.protocol.TField("id", org.apache.thrift.protocol.TType.I32, (short)1);
  private static final org.apache.thrift.protocol.TField TITLE_FIELD_DESC = new org.apache.thrift.protocol.TField("title", org.apache.thrift.protocol.TType.STRING, (short)2);
  private static final org.apache.thrift.protocol.TField LAST_UPDATE_TIME_FIELD_DESC = new org.apache.thrift.protocol.TField("lastUpdateTime", org.apache.thrift.protocol.TType.I64, (short)3);
  /**
   * Only the outer type LIST is declared here; the element type STRUCT and the element count go
   * into the TList header that the standard write builds for each call.
   */
  private static final org.apache.thrift.protocol.TField IMAGES_FIELD_DESC = new org.apache.thrift.protocol.TField("images", org.apache.thrift.protocol.TType.LIST, (short)4);
  private static final org.apache.thrift.protocol.TField RANK_INDEX_FIELD_DESC = new org.apache.thrift.protocol.TField("rankIndex", org.apache.thrift.protocol.TType.DOUBLE, (short)5);
  private static final org.apache.thrift.protocol.TField SHARE_COUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("shareCount", org.apache.thrift.protocol.TType.I32, (short)6);
  private static final org.apache.thrift.protocol.TField DESIGNER_USER_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("designerUserId", org.apache.thrift.protocol.TType.I32, (short)7);
  private static final org.apache.thrift.protocol.TField COVER_IMG_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("coverImgId", org.apache.thrift.protocol.TType.I32, (short)8);
  private static final org.apache.thrift.protocol.TField ROOM_TYPE_IMAGE_FIELD_DESC = new org.apache.thrift.protocol.TField("roomTypeImage", org.apache.thrift.protocol.TType.STRING, (short)9);
  private static final org.apache.thrift.protocol.TField CHARACTERIZATION_FIELD_DESC = new org.apache.thrift.protocol.TField("characterization", org.apache.thrift.protocol.TType.STRING, (short)10);
  private static final org.apache.thrift.protocol.TField HOUSE_TYPE_FIELD_DESC = new org.apache.thrift.protocol.TField("houseType", org.apache.thrift.protocol.TType.STRING, (short)11);
  private static final org.apache.thrift.protocol.TField HOUSE_TYPE_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("houseTypeId", org.apache.thrift.protocol.TType.I32, (short)12);
  private static final org.apache.thrift.protocol.TField CATEGORY_STYLE_FIELD_DESC = new org.apache.thrift.protocol.TField("categoryStyle", org.apache.thrift.protocol.TType.STRING, (short)13);
  private static final org.apache.thrift.protocol.TField FAVORITE_COUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("favoriteCount", org.apache.thrift.protocol.TType.I32, (short)14);
  private static final org.apache.thrift.protocol.TField CLICK_COUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("clickCount", org.apache.thrift.protocol.TType.I32, (short)15);
  private static final org.apache.thrift.protocol.TField COMMENT_COUNT_FIELD_DESC = new org.apache.thrift.protocol.TField("commentCount", org.apache.thrift.protocol.TType.I32, (short)16);
  private static final org.apache.thrift.protocol.TField ROOM_TYPE_IMAGE_WIDTH_FIELD_DESC = new org.apache.thrift.protocol.TField("roomTypeImageWidth", org.apache.thrift.protocol.TType.I32, (short)17);
  private static final org.apache.thrift.protocol.TField ROOM_TYPE_IMAGE_HEIGHT_FIELD_DESC = new org.apache.thrift.protocol.TField("roomTypeImageHeight", org.apache.thrift.protocol.TType.I32, (short)18);
  private static final org.apache.thrift.protocol.TField STORE_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("storeId", org.apache.thrift.protocol.TType.I64, (short)19);
  private static final org.apache.thrift.protocol.TField AREA_FIELD_DESC = new org.apache.thrift.protocol.TField("area", org.apache.thrift.protocol.TType.STRING, (short)20);
  private static final org.apache.thrift.protocol.TField SHARE_DC_COVER_IMAGE_FIELD_DESC = new org.apache.thrift.protocol.TField("shareDcCoverImage", org.apache.thrift.protocol.TType.STRING, (short)21);

  /**
   * Maps a scheme class to the factory that builds its reader/writer; read and write look it up
   * with the protocol's getScheme(). It is filled once in the static block below and only read
   * afterwards, so every protocol used with this struct must report StandardScheme or TupleScheme,
   * or get returns null and the call fails.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new DecoCollectionStandardSchemeFactory());
    schemes.put(TupleScheme.class, new DecoCollectionTupleSchemeFactory());
  }

  /**
   * The numeric fields are public, so assigning them directly skips the matching __isset_bitfield
   * bit; only the setters, the constructors and the schemes keep value and bit in step.
   */
  public int id;
  public String title;
  public long lastUpdateTime;
  /**
   * Null means the field is absent; an empty list counts as present and is written as a
   * zero-length list.
   */
  public List<CollectionImage> images;
  public double rankIndex;
  public int shareCount;
  public int designerUserId;
  public int coverImgId;
  public String roomTypeImage;
  public String characterization;
  public String houseType;
  public int houseTypeId;
  public String categoryStyle;
  public int favoriteCount;
  public int clickCount;
  public int commentCount;
  public int roomTypeImageWidth;
  public int roomTypeImageHeight;
  public long storeId;
  public String area;
  public String shareDcCoverImage;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant pairs the wire id with the field name; ids run 1 to 21 without gaps and must
     * stay in step with the *_FIELD_DESC constants, the switch in findByThriftId and the bit
     * indices in the tuple scheme, which use id minus one.
     */
    ID((short)1, "id"),
    TITLE((short)2, "title"),
    LAST_UPDATE_TIME((short)3, "lastUpdateTime"),
    IMAGES((short)4, "images"),
    RANK_INDEX((short)5, "rankIndex"),
    SHARE_COUNT((short)6, "shareCount"),
    DESIGNER_USER_ID((short)7, "designerUserId"),
    COVER_IMG_ID((short)8, "coverImgId"),
    ROOM_TYPE_IMAGE((short)9, "roomTypeImage"),
    CHARACTERIZATION((short)10, "characterization"),
    HOUSE_TYPE((short)11, "houseType"),
    HOUSE_TYPE_ID((short)12, "houseTypeId"),
    CATEGORY_STYLE((short)13, "categoryStyle"),
    FAVORITE_COUNT((short)14, "favoriteCount"),
    CLICK_COUNT((short)15, "clickCount"),
    COMMENT_COUNT((short)16, "commentCount"),
    ROOM_TYPE_IMAGE_WIDTH((short)17, "roomTypeImageWidth"),
    ROOM_TYPE_IMAGE_HEIGHT((short)18, "roomTypeImageHeight"),
    STORE_ID((short)19, "storeId"),
    AREA((short)20, "area"),
    SHARE_DC_COVER_IMAGE((short)21, "shareDcCoverImage");

    /**
     * Name lookup table built once from EnumSet.allOf when the enum class initializes; keys are
     * the exact, case-sensitive wire names such as "lastUpdateTime", and an unknown name simply
     * yields null from get.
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
      // Plain id-to-constant mapping; any id outside 1 to 21, including 0 and negatives, falls to
      // default and yields null, which fieldForId passes straight through to callers.
      switch(fieldId) {
        case 1: // ID
          return ID;
        case 2: // TITLE
          return TITLE;
        case 3: // LAST_UPDATE_TIME
          return LAST_UPDATE_TIME;
        case 4: // IMAGES
          return IMAGES;
        case 5: // RANK_INDEX
          return RANK_INDEX;
        case 6: // SHARE_COUNT
          return SHARE_COUNT;
        case 7: // DESIGNER_USER_ID
          return DESIGNER_USER_ID;
        case 8: // COVER_IMG_ID
          return COVER_IMG_ID;
        case 9: // ROOM_TYPE_IMAGE
          return ROOM_TYPE_IMAGE;
        case 10: // CHARACTERIZATION
          return CHARACTERIZATION;
        case 11: // HOUSE_TYPE
          return HOUSE_TYPE;
        case 12: // HOUSE_TYPE_ID
          return HOUSE_TYPE_ID;
        case 13: // CATEGORY_STYLE
          return CATEGORY_STYLE;
        case 14: // FAVORITE_COUNT
          return FAVORITE_COUNT;
        case 15: // CLICK_COUNT
          return CLICK_COUNT;
        case 16: // COMMENT_COUNT
          return COMMENT_COUNT;
        case 17: // ROOM_TYPE_IMAGE_WIDTH
          return ROOM_TYPE_IMAGE_WIDTH;
        case 18: // ROOM_TYPE_IMAGE_HEIGHT
          return ROOM_TYPE_IMAGE_HEIGHT;
        case 19: // STORE_ID
          return STORE_ID;
        case 20: // AREA
          return AREA;
        case 21: // SHARE_DC_COVER_IMAGE
          return SHARE_DC_COVER_IMAGE;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // For example, 22 finds no constant, so this throws IllegalArgumentException with the
      // message "Field 22 doesn't exist!" instead of returning null.
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Returns null for a name that is not one of the twenty-one wire names; no trimming or case
      // folding is done.
      return byName.get(name);
    }

    /**
     * Stored as short because Thrift field ids are 16-bit on the wire.
     */
    private final short _thriftId;
    private final String _fieldName;

    /**
     * Enum constructor, run once per constant when the enum class loads.
     */
    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    /**
     * Final so the TFieldIdEnum contract cannot be overridden per constant.
     */
    public final short getThriftFieldId() {
      return _thriftId;
    }

    /**
     * Returns the wire name, the same string used as the key in byName.
     */
    public final String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __ID_ISSET_ID = 0;
  /**
   * Positions continue in field-id order over the numeric fields only; the string and list fields
   * get no position because null already marks them absent.
   */
  private static final int __LASTUPDATETIME_ISSET_ID = 1;
  private static final int __RANKINDEX_ISSET_ID = 2;
  private static final int __SHARECOUNT_ISSET_ID = 3;
  private static final int __DESIGNERUSERID_ISSET_ID = 4;
  private static final int __COVERIMGID_ISSET_ID = 5;
  private static final int __HOUSETYPEID_ISSET_ID = 6;
  private static final int __FAVORITECOUNT_ISSET_ID = 7;
  private static final int __CLICKCOUNT_ISSET_ID = 8;
  private static final int __COMMENTCOUNT_ISSET_ID = 9;
  private static final int __ROOMTYPEIMAGEWIDTH_ISSET_ID = 10;
  private static final int __ROOMTYPEIMAGEHEIGHT_ISSET_ID = 11;
  private static final int __STOREID_ISSET_ID = 12;
  /**
   * One bit per numeric field at the positions above, packed into a short, which has room for 16.
   * For example, after setId and setStoreId only, bits 0 and 12 are set and the value is 1 + 4096
   * = 4097. A new object starts at 0, meaning no numeric field is present.
   */
  private short __isset_bitfield = 0;
  /**
   * Per-field metadata keyed by _Fields, published read-only and also registered globally by
   * struct class so Thrift's generic utilities can describe this type.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps entries in enum declaration order, so iterating the metadata visits fields in
    // id order 1 to 21.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // Every field is DEFAULT requirement, which matches validate having nothing to check; the
    // second FieldValueMetaData argument records a type name string alongside the wire type.
    tmpMap.put(_Fields.ID, new FieldMetaData("id", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32        , "Integer")));
    tmpMap.put(_Fields.TITLE, new FieldMetaData("title", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.LAST_UPDATE_TIME, new FieldMetaData("lastUpdateTime", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I64        , "Long")));
    // The list entry nests StructMetaData for CollectionImage inside ListMetaData, so tools can
    // walk into the element type.
    tmpMap.put(_Fields.IMAGES, new FieldMetaData("images", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new StructMetaData(org.apache.thrift.protocol.TType.STRUCT, CollectionImage.class))));
    tmpMap.put(_Fields.RANK_INDEX, new FieldMetaData("rankIndex", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.SHARE_COUNT, new FieldMetaData("shareCount", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32        , "Integer")));
    tmpMap.put(_Fields.DESIGNER_USER_ID, new FieldMetaData("designerUserId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32        , "Integer")));
    tmpMap.put(_Fields.COVER_IMG_ID, new FieldMetaData("coverImgId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32        , "Integer")));
    tmpMap.put(_Fields.ROOM_TYPE_IMAGE, new FieldMetaData("roomTypeImage", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.CHARACTERIZATION, new FieldMetaData("characterization", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.HOUSE_TYPE, new FieldMetaData("houseType", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.HOUSE_TYPE_ID, new FieldMetaData("houseTypeId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32        , "Integer")));
    tmpMap.put(_Fields.CATEGORY_STYLE, new FieldMetaData("categoryStyle", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.FAVORITE_COUNT, new FieldMetaData("favoriteCount", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32        , "Integer")));
    tmpMap.put(_Fields.CLICK_COUNT, new FieldMetaData("clickCount", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32        , "Integer")));
    tmpMap.put(_Fields.COMMENT_COUNT, new FieldMetaData("commentCount", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32        , "Integer")));
    tmpMap.put(_Fields.ROOM_TYPE_IMAGE_WIDTH, new FieldMetaData("roomTypeImageWidth", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32        , "Integer")));
    tmpMap.put(_Fields.ROOM_TYPE_IMAGE_HEIGHT, new FieldMetaData("roomTypeImageHeight", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I32        , "Integer")));
    tmpMap.put(_Fields.STORE_ID, new FieldMetaData("storeId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.I64        , "Long")));
    tmpMap.put(_Fields.AREA, new FieldMetaData("area", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.SHARE_DC_COVER_IMAGE, new FieldMetaData("shareDcCoverImage", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // Wrapped before assignment so callers of the public metaDataMap cannot add or remove entries.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under DecoCollection.class in FieldMetaData's shared registry; this runs
    // once, during class initialization.
    FieldMetaData.addStructMetaDataMap(DecoCollection.class, metaDataMap);
  }

  /**
   * Leaves every numeric field 0 with its bit clear and every reference field null, so isSet
   * reports false for all twenty-one fields.
   */
  public DecoCollection() {
  }

  /**
   * Marks each numeric field present by setting its bit, whatever the value, while the eight
   * reference fields are present only if the argument is non-null. The images list is stored as
   * given, so later changes the caller makes to that list show up in this object.
   */
  public DecoCollection(
    int id,
    String title,
    long lastUpdateTime,
    List<CollectionImage> images,
    double rankIndex,
    int shareCount,
    int designerUserId,
    int coverImgId,
    String roomTypeImage,
    String characterization,
    String houseType,
    int houseTypeId,
    String categoryStyle,
    int favoriteCount,
    int clickCount,
    int commentCount,
    int roomTypeImageWidth,
    int roomTypeImageHeight,
    long storeId,
    String area,
    String shareDcCoverImage)
  {
    // Chains to the empty no-arg constructor; __isset_bitfield still starts at 0 from its field
    // initializer before the bits below are set.
    this();
    this.id = id;
    setIdIsSet(true);
    this.title = title;
    this.lastUpdateTime = lastUpdateTime;
    setLastUpdateTimeIsSet(true);
    this.images = images;
    this.rankIndex = rankIndex;
    setRankIndexIsSet(true);
    this.shareCount = shareCount;
    setShareCountIsSet(true);
    this.designerUserId = designerUserId;
    setDesignerUserIdIsSet(true);
    this.coverImgId = coverImgId;
    setCoverImgIdIsSet(true);
    this.roomTypeImage = roomTypeImage;
    this.characterization = characterization;
    this.houseType = houseType;
    this.houseTypeId = houseTypeId;
    setHouseTypeIdIsSet(true);
    this.categoryStyle = categoryStyle;
    this.favoriteCount = favoriteCount;
    setFavoriteCountIsSet(true);
    this.clickCount = clickCount;
    setClickCountIsSet(true);
    this.commentCount = commentCount;
    setCommentCountIsSet(true);
    this.roomTypeImageWidth = roomTypeImageWidth;
    setRoomTypeImageWidthIsSet(true);
    this.roomTypeImageHeight = roomTypeImageHeight;
    setRoomTypeImageHeightIsSet(true);
    this.storeId = storeId;
    setStoreIdIsSet(true);
    this.area = area;
    this.shareDcCoverImage = shareDcCoverImage;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public DecoCollection(DecoCollection other) {
    // Copies the whole bitfield first, so every numeric field's presence matches the source
    // exactly, including a field that was set and later unset. Strings are shared, which is
    // harmless since String is immutable.
    __isset_bitfield = other.__isset_bitfield;
    this.id = other.id;
    if (other.isSetTitle()) {
      this.title = other.title;
    }
    this.lastUpdateTime = other.lastUpdateTime;
    // Builds a new list sized to the source and fills it with copies made by the CollectionImage
    // copy constructor, so adding to, removing from or changing elements of either object's list
    // leaves the other untouched.
    if (other.isSetImages()) {
      List<CollectionImage> __this__images = new ArrayList<CollectionImage>(other.images.size());
      for (CollectionImage other_element : other.images) {
        __this__images.add(new CollectionImage(other_element));
      }
      this.images = __this__images;
    }
    this.rankIndex = other.rankIndex;
    this.shareCount = other.shareCount;
    this.designerUserId = other.designerUserId;
    this.coverImgId = other.coverImgId;
    if (other.isSetRoomTypeImage()) {
      this.roomTypeImage = other.roomTypeImage;
    }
    if (other.isSetCharacterization()) {
      this.characterization = other.characterization;
    }
    if (other.isSetHouseType()) {
      this.houseType = other.houseType;
    }
    this.houseTypeId = other.houseTypeId;
    if (other.isSetCategoryStyle()) {
      this.categoryStyle = other.categoryStyle;
    }
    this.favoriteCount = other.favoriteCount;
    this.clickCount = other.clickCount;
    this.commentCount = other.commentCount;
    this.roomTypeImageWidth = other.roomTypeImageWidth;
    this.roomTypeImageHeight = other.roomTypeImageHeight;
    this.storeId = other.storeId;
    if (other.isSetArea()) {
      this.area = other.area;
    }
    if (other.isSetShareDcCoverImage()) {
      this.shareDcCoverImage = other.shareDcCoverImage;
    }
  }

  public DecoCollection deepCopy() {
    // Same result as the copy constructor: a new object with its own images list and element
    // copies.
    return new DecoCollection(this);
  }

  @Override
  public void clear() {
    setIdIsSet(false);
    this.id = 0;
    this.title = null;
    setLastUpdateTimeIsSet(false);
    this.lastUpdateTime = 0;
    this.images = null;
    setRankIndexIsSet(false);
    this.rankIndex = 0.0;
    setShareCountIsSet(false);
    this.shareCount = 0;
    setDesignerUserIdIsSet(false);
    this.designerUserId = 0;
    setCoverImgIdIsSet(false);
    this.coverImgId = 0;
    this.roomTypeImage = null;
    this.characterization = null;
    this.houseType = null;
    setHouseTypeIdIsSet(false);
    this.houseTypeId = 0;
    this.categoryStyle = null;
    setFavoriteCountIsSet(false);
    this.favoriteCount = 0;
    setClickCountIsSet(false);
    this.clickCount = 0;
    setCommentCountIsSet(false);
    this.commentCount = 0;
    setRoomTypeImageWidthIsSet(false);
    this.roomTypeImageWidth = 0;
    setRoomTypeImageHeightIsSet(false);
    this.roomTypeImageHeight = 0;
    setStoreIdIsSet(false);
    this.storeId = 0;
    this.area = null;
    this.shareDcCoverImage = null;
  }

  public int getId() {
    return this.id;
  }

  /**
   * Sets value and presence bit together and returns this, so calls chain, for example new
   * DecoCollection().setId(7).setTitle("a").
   */
  public DecoCollection setId(int id) {
    this.id = id;
    setIdIsSet(true);
    return this;
  }

  public void unsetId() {
    // Clears only the presence bit; the old id value stays in the field, so getId, equals,
    // hashCode and the standard write still see it, while isSetId, compareTo and the tuple write
    // treat it as absent.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ID_ISSET_ID);
  }

  /** Returns true if field id is set (has been assigned a value) and false otherwise */
  public boolean isSetId() {
    // Reads bit 0 of __isset_bitfield; true only after a setter, the all-args constructor, a copy
    // or a read put a value there.
    return EncodingUtils.testBit(__isset_bitfield, __ID_ISSET_ID);
  }

  public void setIdIsSet(boolean value) {
    // Can mark the field present or absent without touching the value, for example
    // setIdIsSet(true) on a fresh object makes id count as a present 0.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ID_ISSET_ID, value);
  }

  public String getTitle() {
    return this.title;
  }

  /**
   * Passing null is the same as unsetTitle, since presence is just title != null.
   */
  public DecoCollection setTitle(String title) {
    this.title = title;
    return this;
  }

  public void unsetTitle() {
    this.title = null;
  }

  /** Returns true if field title is set (has been assigned a value) and false otherwise */
  public boolean isSetTitle() {
    // Presence for reference fields is null-ness alone; an empty string counts as set.
    return this.title != null;
  }

  public void setTitleIsSet(boolean value) {
    // Only false has an effect; setTitleIsSet(true) leaves a null title null and so still absent.
    if (!value) {
      this.title = null;
    }
  }

  public long getLastUpdateTime() {
    return this.lastUpdateTime;
  }

  public DecoCollection setLastUpdateTime(long lastUpdateTime) {
    // Stores the value and sets bit 1 together.
    this.lastUpdateTime = lastUpdateTime;
    setLastUpdateTimeIsSet(true);
    return this;
  }

  public void unsetLastUpdateTime() {
    // Clears bit 1 only; the stored value is left as it was.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LASTUPDATETIME_ISSET_ID);
  }

  /** Returns true if field lastUpdateTime is set (has been assigned a value) and false otherwise */
  public boolean isSetLastUpdateTime() {
    return EncodingUtils.testBit(__isset_bitfield, __LASTUPDATETIME_ISSET_ID);
  }

  public void setLastUpdateTimeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LASTUPDATETIME_ISSET_ID, value);
  }

  public int getImagesSize() {
    // Treats a missing list as empty, so callers get 0 rather than a NullPointerException.
    return (this.images == null) ? 0 : this.images.size();
  }

  public java.util.Iterator<CollectionImage> getImagesIterator() {
    // Unlike getImagesSize, returns null when the list is absent, so callers must check before
    // iterating.
    return (this.images == null) ? null : this.images.iterator();
  }

  public void addToImages(CollectionImage elem) {
    // Creates an ArrayList on first use, so the field flips from absent to present with the first
    // added element; later adds go into whatever list is held, including one handed to setImages.
    if (this.images == null) {
      this.images = new ArrayList<CollectionImage>();
    }
    this.images.add(elem);
  }

  public List<CollectionImage> getImages() {
    // Returns the live list, not a copy; changing it changes this object.
    return this.images;
  }

  public DecoCollection setImages(List<CollectionImage> images) {
    // Stores the caller's list by reference; null makes the field absent.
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

  public double getRankIndex() {
    return this.rankIndex;
  }

  public DecoCollection setRankIndex(double rankIndex) {
    // Stores the value and sets bit 2 together.
    this.rankIndex = rankIndex;
    setRankIndexIsSet(true);
    return this;
  }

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

  public int getShareCount() {
    return this.shareCount;
  }

  public DecoCollection setShareCount(int shareCount) {
    // Stores the value and sets bit 3 together.
    this.shareCount = shareCount;
    setShareCountIsSet(true);
    return this;
  }

  public void unsetShareCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SHARECOUNT_ISSET_ID);
  }

  /** Returns true if field shareCount is set (has been assigned a value) and false otherwise */
  public boolean isSetShareCount() {
    return EncodingUtils.testBit(__isset_bitfield, __SHARECOUNT_ISSET_ID);
  }

  public void setShareCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SHARECOUNT_ISSET_ID, value);
  }

  public int getDesignerUserId() {
    return this.designerUserId;
  }

  public DecoCollection setDesignerUserId(int designerUserId) {
    // Stores the value and sets bit 4 together.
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

  public int getCoverImgId() {
    return this.coverImgId;
  }

  public DecoCollection setCoverImgId(int coverImgId) {
    // Stores the value and sets bit 5 together.
    this.coverImgId = coverImgId;
    setCoverImgIdIsSet(true);
    return this;
  }

  public void unsetCoverImgId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __COVERIMGID_ISSET_ID);
  }

  /** Returns true if field coverImgId is set (has been assigned a value) and false otherwise */
  public boolean isSetCoverImgId() {
    return EncodingUtils.testBit(__isset_bitfield, __COVERIMGID_ISSET_ID);
  }

  public void setCoverImgIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COVERIMGID_ISSET_ID, value);
  }

  public String getRoomTypeImage() {
    return this.roomTypeImage;
  }

  public DecoCollection setRoomTypeImage(String roomTypeImage) {
    // Passing null makes the field absent, the same as unsetRoomTypeImage.
    this.roomTypeImage = roomTypeImage;
    return this;
  }

  public void unsetRoomTypeImage() {
    this.roomTypeImage = null;
  }

  /** Returns true if field roomTypeImage is set (has been assigned a value) and false otherwise */
  public boolean isSetRoomTypeImage() {
    return this.roomTypeImage != null;
  }

  public void setRoomTypeImageIsSet(boolean value) {
    if (!value) {
      this.roomTypeImage = null;
    }
  }

  public String getCharacterization() {
    return this.characterization;
  }

  public DecoCollection setCharacterization(String characterization) {
    // Passing null makes the field absent, the same as unsetCharacterization.
    this.characterization = characterization;
    return this;
  }

  public void unsetCharacterization() {
    this.characterization = null;
  }

  /** Returns true if field characterization is set (has been assigned a value) and false otherwise */
  public boolean isSetCharacterization() {
    return this.characterization != null;
  }

  public void setCharacterizationIsSet(boolean value) {
    if (!value) {
      this.characterization = null;
    }
  }

  public String getHouseType() {
    return this.houseType;
  }

  public DecoCollection setHouseType(String houseType) {
    // Passing null makes the field absent, the same as unsetHouseType.
    this.houseType = houseType;
    return this;
  }

  public void unsetHouseType() {
    this.houseType = null;
  }

  /** Returns true if field houseType is set (has been assigned a value) and false otherwise */
  public boolean isSetHouseType() {
    return this.houseType != null;
  }

  public void setHouseTypeIsSet(boolean value) {
    if (!value) {
      this.houseType = null;
    }
  }

  public int getHouseTypeId() {
    return this.houseTypeId;
  }

  public DecoCollection setHouseTypeId(int houseTypeId) {
    // Stores the value and sets bit 6 together.
    this.houseTypeId = houseTypeId;
    setHouseTypeIdIsSet(true);
    return this;
  }

  public void unsetHouseTypeId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __HOUSETYPEID_ISSET_ID);
  }

  /** Returns true if field houseTypeId is set (has been assigned a value) and false otherwise */
  public boolean isSetHouseTypeId() {
    return EncodingUtils.testBit(__isset_bitfield, __HOUSETYPEID_ISSET_ID);
  }

  public void setHouseTypeIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __HOUSETYPEID_ISSET_ID, value);
  }

  public String getCategoryStyle() {
    return this.categoryStyle;
  }

  public DecoCollection setCategoryStyle(String categoryStyle) {
    // Passing null makes the field absent, the same as unsetCategoryStyle.
    this.categoryStyle = categoryStyle;
    return this;
  }

  public void unsetCategoryStyle() {
    this.categoryStyle = null;
  }

  /** Returns true if field categoryStyle is set (has been assigned a value) and false otherwise */
  public boolean isSetCategoryStyle() {
    return this.categoryStyle != null;
  }

  public void setCategoryStyleIsSet(boolean value) {
    if (!value) {
      this.categoryStyle = null;
    }
  }

  public int getFavoriteCount() {
    return this.favoriteCount;
  }

  public DecoCollection setFavoriteCount(int favoriteCount) {
    // Stores the value and sets bit 7 together.
    this.favoriteCount = favoriteCount;
    setFavoriteCountIsSet(true);
    return this;
  }

  public void unsetFavoriteCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __FAVORITECOUNT_ISSET_ID);
  }

  /** Returns true if field favoriteCount is set (has been assigned a value) and false otherwise */
  public boolean isSetFavoriteCount() {
    return EncodingUtils.testBit(__isset_bitfield, __FAVORITECOUNT_ISSET_ID);
  }

  public void setFavoriteCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FAVORITECOUNT_ISSET_ID, value);
  }

  public int getClickCount() {
    return this.clickCount;
  }

  public DecoCollection setClickCount(int clickCount) {
    // Stores the value and sets bit 8 together.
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

  public int getCommentCount() {
    return this.commentCount;
  }

  public DecoCollection setCommentCount(int commentCount) {
    // Stores the value and sets bit 9 together.
    this.commentCount = commentCount;
    setCommentCountIsSet(true);
    return this;
  }

  public void unsetCommentCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __COMMENTCOUNT_ISSET_ID);
  }

  /** Returns true if field commentCount is set (has been assigned a value) and false otherwise */
  public boolean isSetCommentCount() {
    return EncodingUtils.testBit(__isset_bitfield, __COMMENTCOUNT_ISSET_ID);
  }

  public void setCommentCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COMMENTCOUNT_ISSET_ID, value);
  }

  public int getRoomTypeImageWidth() {
    return this.roomTypeImageWidth;
  }

  public DecoCollection setRoomTypeImageWidth(int roomTypeImageWidth) {
    // Stores the value and sets bit 10 together.
    this.roomTypeImageWidth = roomTypeImageWidth;
    setRoomTypeImageWidthIsSet(true);
    return this;
  }

  public void unsetRoomTypeImageWidth() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ROOMTYPEIMAGEWIDTH_ISSET_ID);
  }

  /** Returns true if field roomTypeImageWidth is set (has been assigned a value) and false otherwise */
  public boolean isSetRoomTypeImageWidth() {
    return EncodingUtils.testBit(__isset_bitfield, __ROOMTYPEIMAGEWIDTH_ISSET_ID);
  }

  public void setRoomTypeImageWidthIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ROOMTYPEIMAGEWIDTH_ISSET_ID, value);
  }

  public int getRoomTypeImageHeight() {
    return this.roomTypeImageHeight;
  }

  public DecoCollection setRoomTypeImageHeight(int roomTypeImageHeight) {
    // Stores the value and sets bit 11 together.
    this.roomTypeImageHeight = roomTypeImageHeight;
    setRoomTypeImageHeightIsSet(true);
    return this;
  }

  public void unsetRoomTypeImageHeight() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ROOMTYPEIMAGEHEIGHT_ISSET_ID);
  }

  /** Returns true if field roomTypeImageHeight is set (has been assigned a value) and false otherwise */
  public boolean isSetRoomTypeImageHeight() {
    return EncodingUtils.testBit(__isset_bitfield, __ROOMTYPEIMAGEHEIGHT_ISSET_ID);
  }

  public void setRoomTypeImageHeightIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ROOMTYPEIMAGEHEIGHT_ISSET_ID, value);
  }

  public long getStoreId() {
    return this.storeId;
  }

  public DecoCollection setStoreId(long storeId) {
    // Stores the value and sets bit 12, the highest bit in use.
    this.storeId = storeId;
    setStoreIdIsSet(true);
    return this;
  }

  public void unsetStoreId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __STOREID_ISSET_ID);
  }

  /** Returns true if field storeId is set (has been assigned a value) and false otherwise */
  public boolean isSetStoreId() {
    return EncodingUtils.testBit(__isset_bitfield, __STOREID_ISSET_ID);
  }

  public void setStoreIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __STOREID_ISSET_ID, value);
  }

  public String getArea() {
    return this.area;
  }

  public DecoCollection setArea(String area) {
    // Passing null makes the field absent, the same as unsetArea.
    this.area = area;
    return this;
  }

  public void unsetArea() {
    this.area = null;
  }

  /** Returns true if field area is set (has been assigned a value) and false otherwise */
  public boolean isSetArea() {
    return this.area != null;
  }

  public void setAreaIsSet(boolean value) {
    if (!value) {
      this.area = null;
    }
  }

  public String getShareDcCoverImage() {
    return this.shareDcCoverImage;
  }

  public DecoCollection setShareDcCoverImage(String shareDcCoverImage) {
    // Passing null makes the field absent, the same as unsetShareDcCoverImage.
    this.shareDcCoverImage = shareDcCoverImage;
    return this;
  }

  public void unsetShareDcCoverImage() {
    this.shareDcCoverImage = null;
  }

  /** Returns true if field shareDcCoverImage is set (has been assigned a value) and false otherwise */
  public boolean isSetShareDcCoverImage() {
    return this.shareDcCoverImage != null;
  }

  public void setShareDcCoverImageIsSet(boolean value) {
    if (!value) {
      this.shareDcCoverImage = null;
    }
  }

  /**
   * Generic setter used by reflective callers: null unsets the field, anything else is cast to the
   * field's boxed type and passed to the typed setter. The cast is exact, so a Long for ID throws
   * ClassCastException; the IMAGES cast is unchecked, so wrong element types surface only when the
   * list is used.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case ID:
      if (value == null) {
        unsetId();
      } else {
        setId((Integer)value);
      }
      break;

    case TITLE:
      if (value == null) {
        unsetTitle();
      } else {
        setTitle((String)value);
      }
      break;

    case LAST_UPDATE_TIME:
      if (value == null) {
        unsetLastUpdateTime();
      } else {
        setLastUpdateTime((Long)value);
      }
      break;

    case IMAGES:
      if (value == null) {
        unsetImages();
      } else {
        setImages((List<CollectionImage>)value);
      }
      break;

    case RANK_INDEX:
      if (value == null) {
        unsetRankIndex();
      } else {
        setRankIndex((Double)value);
      }
      break;

    case SHARE_COUNT:
      if (value == null) {
        unsetShareCount();
      } else {
        setShareCount((Integer)value);
      }
      break;

    case DESIGNER_USER_ID:
      if (value == null) {
        unsetDesignerUserId();
      } else {
        setDesignerUserId((Integer)value);
      }
      break;

    case COVER_IMG_ID:
      if (value == null) {
        unsetCoverImgId();
      } else {
        setCoverImgId((Integer)value);
      }
      break;

    case ROOM_TYPE_IMAGE:
      if (value == null) {
        unsetRoomTypeImage();
      } else {
        setRoomTypeImage((String)value);
      }
      break;

    case CHARACTERIZATION:
      if (value == null) {
        unsetCharacterization();
      } else {
        setCharacterization((String)value);
      }
      break;

    case HOUSE_TYPE:
      if (value == null) {
        unsetHouseType();
      } else {
        setHouseType((String)value);
      }
      break;

    case HOUSE_TYPE_ID:
      if (value == null) {
        unsetHouseTypeId();
      } else {
        setHouseTypeId((Integer)value);
      }
      break;

    case CATEGORY_STYLE:
      if (value == null) {
        unsetCategoryStyle();
      } else {
        setCategoryStyle((String)value);
      }
      break;

    case FAVORITE_COUNT:
      if (value == null) {
        unsetFavoriteCount();
      } else {
        setFavoriteCount((Integer)value);
      }
      break;

    case CLICK_COUNT:
      if (value == null) {
        unsetClickCount();
      } else {
        setClickCount((Integer)value);
      }
      break;

    case COMMENT_COUNT:
      if (value == null) {
        unsetCommentCount();
      } else {
        setCommentCount((Integer)value);
      }
      break;

    case ROOM_TYPE_IMAGE_WIDTH:
      if (value == null) {
        unsetRoomTypeImageWidth();
      } else {
        setRoomTypeImageWidth((Integer)value);
      }
      break;

    case ROOM_TYPE_IMAGE_HEIGHT:
      if (value == null) {
        unsetRoomTypeImageHeight();
      } else {
        setRoomTypeImageHeight((Integer)value);
      }
      break;

    case STORE_ID:
      if (value == null) {
        unsetStoreId();
      } else {
        setStoreId((Long)value);
      }
      break;

    case AREA:
      if (value == null) {
        unsetArea();
      } else {
        setArea((String)value);
      }
      break;

    case SHARE_DC_COVER_IMAGE:
      if (value == null) {
        unsetShareDcCoverImage();
      } else {
        setShareDcCoverImage((String)value);
      }
      break;

    }
  }

  /**
   * Generic getter: numeric fields are boxed from their current value whatever their presence bit
   * says, so an unset id returns 0 rather than null, while reference fields return null when
   * absent. A null field argument fails in the enum switch with NullPointerException.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ID:
      return Integer.valueOf(getId());

    case TITLE:
      return getTitle();

    case LAST_UPDATE_TIME:
      return Long.valueOf(getLastUpdateTime());

    case IMAGES:
      return getImages();

    case RANK_INDEX:
      return Double.valueOf(getRankIndex());

    case SHARE_COUNT:
      return Integer.valueOf(getShareCount());

    case DESIGNER_USER_ID:
      return Integer.valueOf(getDesignerUserId());

    case COVER_IMG_ID:
      return Integer.valueOf(getCoverImgId());

    case ROOM_TYPE_IMAGE:
      return getRoomTypeImage();

    case CHARACTERIZATION:
      return getCharacterization();

    case HOUSE_TYPE:
      return getHouseType();

    case HOUSE_TYPE_ID:
      return Integer.valueOf(getHouseTypeId());

    case CATEGORY_STYLE:
      return getCategoryStyle();

    case FAVORITE_COUNT:
      return Integer.valueOf(getFavoriteCount());

    case CLICK_COUNT:
      return Integer.valueOf(getClickCount());

    case COMMENT_COUNT:
      return Integer.valueOf(getCommentCount());

    case ROOM_TYPE_IMAGE_WIDTH:
      return Integer.valueOf(getRoomTypeImageWidth());

    case ROOM_TYPE_IMAGE_HEIGHT:
      return Integer.valueOf(getRoomTypeImageHeight());

    case STORE_ID:
      return Long.valueOf(getStoreId());

    case AREA:
      return getArea();

    case SHARE_DC_COVER_IMAGE:
      return getShareDcCoverImage();

    }
    // Reached only if the switch above matches no constant, which cannot happen while every
    // _Fields constant has a case.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Null is rejected explicitly with IllegalArgumentException here, unlike getFieldValue and
    // setFieldValue.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    // Dispatches to the per-field test, so numeric fields answer from their bit and reference
    // fields from null-ness.
    switch (field) {
    case ID:
      return isSetId();
    case TITLE:
      return isSetTitle();
    case LAST_UPDATE_TIME:
      return isSetLastUpdateTime();
    case IMAGES:
      return isSetImages();
    case RANK_INDEX:
      return isSetRankIndex();
    case SHARE_COUNT:
      return isSetShareCount();
    case DESIGNER_USER_ID:
      return isSetDesignerUserId();
    case COVER_IMG_ID:
      return isSetCoverImgId();
    case ROOM_TYPE_IMAGE:
      return isSetRoomTypeImage();
    case CHARACTERIZATION:
      return isSetCharacterization();
    case HOUSE_TYPE:
      return isSetHouseType();
    case HOUSE_TYPE_ID:
      return isSetHouseTypeId();
    case CATEGORY_STYLE:
      return isSetCategoryStyle();
    case FAVORITE_COUNT:
      return isSetFavoriteCount();
    case CLICK_COUNT:
      return isSetClickCount();
    case COMMENT_COUNT:
      return isSetCommentCount();
    case ROOM_TYPE_IMAGE_WIDTH:
      return isSetRoomTypeImageWidth();
    case ROOM_TYPE_IMAGE_HEIGHT:
      return isSetRoomTypeImageHeight();
    case STORE_ID:
      return isSetStoreId();
    case AREA:
      return isSetArea();
    case SHARE_DC_COVER_IMAGE:
      return isSetShareDcCoverImage();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Only another DecoCollection, or a subclass, can be equal; everything else, including null,
    // gives false.
    if (that == null)
      return false;
    if (that instanceof DecoCollection)
      return this.equals((DecoCollection)that);
    return false;
  }

  /**
   * Walks fields in id order and stops at the first difference. Numeric fields have presence flags
   * fixed at true, so they are compared by value alone and their bits are ignored. Reference
   * fields must be both null or both non-null and equal, so a null title and an empty title are
   * unequal. images uses List.equals, which in turn relies on CollectionImage.equals for each
   * element.
   */
  public boolean equals(DecoCollection that) {
    if (that == null)
      return false;

    // Both flags are the constant true, so this block reduces to comparing the two id values.
    boolean this_present_id = true;
    boolean that_present_id = true;
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id))
        return false;
      if (this.id != that.id)
        return false;
    }

    // The true && form keeps the pattern shared with the numeric fields; the result is just
    // isSetTitle().
    boolean this_present_title = true && this.isSetTitle();
    boolean that_present_title = true && that.isSetTitle();
    if (this_present_title || that_present_title) {
      if (!(this_present_title && that_present_title))
        return false;
      // Safe to call equals here because the check above ensured both titles are non-null.
      if (!this.title.equals(that.title))
        return false;
    }

    boolean this_present_lastUpdateTime = true;
    boolean that_present_lastUpdateTime = true;
    if (this_present_lastUpdateTime || that_present_lastUpdateTime) {
      if (!(this_present_lastUpdateTime && that_present_lastUpdateTime))
        return false;
      if (this.lastUpdateTime != that.lastUpdateTime)
        return false;
    }

    boolean this_present_images = true && this.isSetImages();
    boolean that_present_images = true && that.isSetImages();
    if (this_present_images || that_present_images) {
      if (!(this_present_images && that_present_images))
        return false;
      // List.equals compares sizes and then elements pairwise in order, so the same images in a
      // different order are unequal.
      if (!this.images.equals(that.images))
        return false;
    }

    boolean this_present_rankIndex = true;
    boolean that_present_rankIndex = true;
    if (this_present_rankIndex || that_present_rankIndex) {
      if (!(this_present_rankIndex && that_present_rankIndex))
        return false;
      if (this.rankIndex != that.rankIndex)
        return false;
    }

    boolean this_present_shareCount = true;
    boolean that_present_shareCount = true;
    if (this_present_shareCount || that_present_shareCount) {
      if (!(this_present_shareCount && that_present_shareCount))
        return false;
      if (this.shareCount != that.shareCount)
        return false;
    }

    boolean this_present_designerUserId = true;
    boolean that_present_designerUserId = true;
    if (this_present_designerUserId || that_present_designerUserId) {
      if (!(this_present_designerUserId && that_present_designerUserId))
        return false;
      if (this.designerUserId != that.designerUserId)
        return false;
    }

    boolean this_present_coverImgId = true;
    boolean that_present_coverImgId = true;
    if (this_present_coverImgId || that_present_coverImgId) {
      if (!(this_present_coverImgId && that_present_coverImgId))
        return false;
      if (this.coverImgId != that.coverImgId)
        return false;
    }

    boolean this_present_roomTypeImage = true && this.isSetRoomTypeImage();
    boolean that_present_roomTypeImage = true && that.isSetRoomTypeImage();
    if (this_present_roomTypeImage || that_present_roomTypeImage) {
      if (!(this_present_roomTypeImage && that_present_roomTypeImage))
        return false;
      if (!this.roomTypeImage.equals(that.roomTypeImage))
        return false;
    }

    boolean this_present_characterization = true && this.isSetCharacterization();
    boolean that_present_characterization = true && that.isSetCharacterization();
    if (this_present_characterization || that_present_characterization) {
      if (!(this_present_characterization && that_present_characterization))
        return false;
      if (!this.characterization.equals(that.characterization))
        return false;
    }

    boolean this_present_houseType = true && this.isSetHouseType();
    boolean that_present_houseType = true && that.isSetHouseType();
    if (this_present_houseType || that_present_houseType) {
      if (!(this_present_houseType && that_present_houseType))
        return false;
      if (!this.houseType.equals(that.houseType))
        return false;
    }

    boolean this_present_houseTypeId = true;
    boolean that_present_houseTypeId = true;
    if (this_present_houseTypeId || that_present_houseTypeId) {
      if (!(this_present_houseTypeId && that_present_houseTypeId))
        return false;
      if (this.houseTypeId != that.houseTypeId)
        return false;
    }

    boolean this_present_categoryStyle = true && this.isSetCategoryStyle();
    boolean that_present_categoryStyle = true && that.isSetCategoryStyle();
    if (this_present_categoryStyle || that_present_categoryStyle) {
      if (!(this_present_categoryStyle && that_present_categoryStyle))
        return false;
      if (!this.categoryStyle.equals(that.categoryStyle))
        return false;
    }

    boolean this_present_favoriteCount = true;
    boolean that_present_favoriteCount = true;
    if (this_present_favoriteCount || that_present_favoriteCount) {
      if (!(this_present_favoriteCount && that_present_favoriteCount))
        return false;
      if (this.favoriteCount != that.favoriteCount)
        return false;
    }

    boolean this_present_clickCount = true;
    boolean that_present_clickCount = true;
    if (this_present_clickCount || that_present_clickCount) {
      if (!(this_present_clickCount && that_present_clickCount))
        return false;
      if (this.clickCount != that.clickCount)
        return false;
    }

    boolean this_present_commentCount = true;
    boolean that_present_commentCount = true;
    if (this_present_commentCount || that_present_commentCount) {
      if (!(this_present_commentCount && that_present_commentCount))
        return false;
      if (this.commentCount != that.commentCount)
        return false;
    }

    boolean this_present_roomTypeImageWidth = true;
    boolean that_present_roomTypeImageWidth = true;
    if (this_present_roomTypeImageWidth || that_present_roomTypeImageWidth) {
      if (!(this_present_roomTypeImageWidth && that_present_roomTypeImageWidth))
        return false;
      if (this.roomTypeImageWidth != that.roomTypeImageWidth)
        return false;
    }

    boolean this_present_roomTypeImageHeight = true;
    boolean that_present_roomTypeImageHeight = true;
    if (this_present_roomTypeImageHeight || that_present_roomTypeImageHeight) {
      if (!(this_present_roomTypeImageHeight && that_present_roomTypeImageHeight))
        return false;
      if (this.roomTypeImageHeight != that.roomTypeImageHeight)
        return false;
    }

    boolean this_present_storeId = true;
    boolean that_present_storeId = true;
    if (this_present_storeId || that_present_storeId) {
      if (!(this_present_storeId && that_present_storeId))
        return false;
      if (this.storeId != that.storeId)
        return false;
    }

    boolean this_present_area = true && this.isSetArea();
    boolean that_present_area = true && that.isSetArea();
    if (this_present_area || that_present_area) {
      if (!(this_present_area && that_present_area))
        return false;
      if (!this.area.equals(that.area))
        return false;
    }

    boolean this_present_shareDcCoverImage = true && this.isSetShareDcCoverImage();
    boolean that_present_shareDcCoverImage = true && that.isSetShareDcCoverImage();
    if (this_present_shareDcCoverImage || that_present_shareDcCoverImage) {
      if (!(this_present_shareDcCoverImage && that_present_shareDcCoverImage))
        return false;
      if (!this.shareDcCoverImage.equals(that.shareDcCoverImage))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Collects a presence flag and, when present, the value for each field in id order, then
    // hashes the list with List.hashCode. Like equals, it treats numeric fields as always present
    // and reference fields as present when non-null.
    List<Object> list = new ArrayList<Object>();

    boolean present_id = true;
    // Numeric flags are constant true, so each contributes Boolean.TRUE followed by its boxed
    // value.
    list.add(present_id);
    if (present_id)
      list.add(id);

    // An absent title contributes only false, with no value entry after it.
    boolean present_title = true && (isSetTitle());
    list.add(present_title);
    if (present_title)
      list.add(title);

    boolean present_lastUpdateTime = true;
    list.add(present_lastUpdateTime);
    if (present_lastUpdateTime)
      list.add(lastUpdateTime);

    boolean present_images = true && (isSetImages());
    list.add(present_images);
    // Adds the list itself, so the hash depends on each CollectionImage's hashCode.
    if (present_images)
      list.add(images);

    boolean present_rankIndex = true;
    list.add(present_rankIndex);
    if (present_rankIndex)
      list.add(rankIndex);

    boolean present_shareCount = true;
    list.add(present_shareCount);
    if (present_shareCount)
      list.add(shareCount);

    boolean present_designerUserId = true;
    list.add(present_designerUserId);
    if (present_designerUserId)
      list.add(designerUserId);

    boolean present_coverImgId = true;
    list.add(present_coverImgId);
    if (present_coverImgId)
      list.add(coverImgId);

    boolean present_roomTypeImage = true && (isSetRoomTypeImage());
    list.add(present_roomTypeImage);
    if (present_roomTypeImage)
      list.add(roomTypeImage);

    boolean present_characterization = true && (isSetCharacterization());
    list.add(present_characterization);
    if (present_characterization)
      list.add(characterization);

    boolean present_houseType = true && (isSetHouseType());
    list.add(present_houseType);
    if (present_houseType)
      list.add(houseType);

    boolean present_houseTypeId = true;
    list.add(present_houseTypeId);
    if (present_houseTypeId)
      list.add(houseTypeId);

    boolean present_categoryStyle = true && (isSetCategoryStyle());
    list.add(present_categoryStyle);
    if (present_categoryStyle)
      list.add(categoryStyle);

    boolean present_favoriteCount = true;
    list.add(present_favoriteCount);
    if (present_favoriteCount)
      list.add(favoriteCount);

    boolean present_clickCount = true;
    list.add(present_clickCount);
    if (present_clickCount)
      list.add(clickCount);

    boolean present_commentCount = true;
    list.add(present_commentCount);
    if (present_commentCount)
      list.add(commentCount);

    boolean present_roomTypeImageWidth = true;
    list.add(present_roomTypeImageWidth);
    if (present_roomTypeImageWidth)
      list.add(roomTypeImageWidth);

    boolean present_roomTypeImageHeight = true;
    list.add(present_roomTypeImageHeight);
    if (present_roomTypeImageHeight)
      list.add(roomTypeImageHeight);

    boolean present_storeId = true;
    list.add(present_storeId);
    if (present_storeId)
      list.add(storeId);

    boolean present_area = true && (isSetArea());
    list.add(present_area);
    if (present_area)
      list.add(area);

    boolean present_shareDcCoverImage = true && (isSetShareDcCoverImage());
    list.add(present_shareDcCoverImage);
    if (present_shareDcCoverImage)
      list.add(shareDcCoverImage);

    return list.hashCode();
  }

  @Override
  public int compareTo(DecoCollection other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an object without an id sorts before one with an
    // id; for example, this unset and other set gives -1.
    lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Reached only when both sides have the same presence, so testing this side alone is enough.
    if (isSetId()) {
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
      lastComparison = TBaseHelper.compareTo(this.title, other.title);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLastUpdateTime()).compareTo(other.isSetLastUpdateTime());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLastUpdateTime()) {
      lastComparison = TBaseHelper.compareTo(this.lastUpdateTime, other.lastUpdateTime);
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
    lastComparison = Boolean.valueOf(isSetShareCount()).compareTo(other.isSetShareCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShareCount()) {
      lastComparison = TBaseHelper.compareTo(this.shareCount, other.shareCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDesignerUserId()).compareTo(other.isSetDesignerUserId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDesignerUserId()) {
      lastComparison = TBaseHelper.compareTo(this.designerUserId, other.designerUserId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCoverImgId()).compareTo(other.isSetCoverImgId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCoverImgId()) {
      lastComparison = TBaseHelper.compareTo(this.coverImgId, other.coverImgId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRoomTypeImage()).compareTo(other.isSetRoomTypeImage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRoomTypeImage()) {
      lastComparison = TBaseHelper.compareTo(this.roomTypeImage, other.roomTypeImage);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCharacterization()).compareTo(other.isSetCharacterization());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCharacterization()) {
      lastComparison = TBaseHelper.compareTo(this.characterization, other.characterization);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHouseType()).compareTo(other.isSetHouseType());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHouseType()) {
      lastComparison = TBaseHelper.compareTo(this.houseType, other.houseType);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHouseTypeId()).compareTo(other.isSetHouseTypeId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHouseTypeId()) {
      lastComparison = TBaseHelper.compareTo(this.houseTypeId, other.houseTypeId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCategoryStyle()).compareTo(other.isSetCategoryStyle());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCategoryStyle()) {
      lastComparison = TBaseHelper.compareTo(this.categoryStyle, other.categoryStyle);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetFavoriteCount()).compareTo(other.isSetFavoriteCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFavoriteCount()) {
      lastComparison = TBaseHelper.compareTo(this.favoriteCount, other.favoriteCount);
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
    lastComparison = Boolean.valueOf(isSetCommentCount()).compareTo(other.isSetCommentCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCommentCount()) {
      lastComparison = TBaseHelper.compareTo(this.commentCount, other.commentCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRoomTypeImageWidth()).compareTo(other.isSetRoomTypeImageWidth());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRoomTypeImageWidth()) {
      lastComparison = TBaseHelper.compareTo(this.roomTypeImageWidth, other.roomTypeImageWidth);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetRoomTypeImageHeight()).compareTo(other.isSetRoomTypeImageHeight());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRoomTypeImageHeight()) {
      lastComparison = TBaseHelper.compareTo(this.roomTypeImageHeight, other.roomTypeImageHeight);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStoreId()).compareTo(other.isSetStoreId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStoreId()) {
      lastComparison = TBaseHelper.compareTo(this.storeId, other.storeId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetArea()).compareTo(other.isSetArea());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetArea()) {
      lastComparison = TBaseHelper.compareTo(this.area, other.area);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetShareDcCoverImage()).compareTo(other.isSetShareDcCoverImage());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetShareDcCoverImage()) {
      lastComparison = TBaseHelper.compareTo(this.shareDcCoverImage, other.shareDcCoverImage);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Every field matched in presence and in value where present.
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    // Delegates to findByThriftId, so an unknown id gives null rather than an exception.
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Picks the reader by the protocol's scheme class, then asks the factory for a new scheme
    // object on each call; the scheme fills this object in place.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Same lookup as read; a tuple-scheme protocol gets the compact presence-mask layout, any
    // standard-scheme protocol the tagged layout.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints all twenty-one fields in id order whatever their presence, so an unset numeric field
    // shows its stored value; for example new DecoCollection() gives "DecoCollection(id:0,
    // title:null, lastUpdateTime:0, ...)". The first flag is false after the first field, so ", "
    // goes before each later field.
    StringBuilder sb = new StringBuilder("DecoCollection(");
    boolean first = true;

    sb.append("id:");
    sb.append(this.id);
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
    sb.append("lastUpdateTime:");
    sb.append(this.lastUpdateTime);
    first = false;
    if (!first) sb.append(", ");
    sb.append("images:");
    if (this.images == null) {
      sb.append("null");
    } else {
      // Appends the list's own string form, which calls toString on each CollectionImage.
      sb.append(this.images);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("rankIndex:");
    sb.append(this.rankIndex);
    first = false;
    if (!first) sb.append(", ");
    sb.append("shareCount:");
    sb.append(this.shareCount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("designerUserId:");
    sb.append(this.designerUserId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("coverImgId:");
    sb.append(this.coverImgId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("roomTypeImage:");
    if (this.roomTypeImage == null) {
      sb.append("null");
    } else {
      sb.append(this.roomTypeImage);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("characterization:");
    if (this.characterization == null) {
      sb.append("null");
    } else {
      sb.append(this.characterization);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("houseType:");
    if (this.houseType == null) {
      sb.append("null");
    } else {
      sb.append(this.houseType);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("houseTypeId:");
    sb.append(this.houseTypeId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("categoryStyle:");
    if (this.categoryStyle == null) {
      sb.append("null");
    } else {
      sb.append(this.categoryStyle);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("favoriteCount:");
    sb.append(this.favoriteCount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("clickCount:");
    sb.append(this.clickCount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("commentCount:");
    sb.append(this.commentCount);
    first = false;
    if (!first) sb.append(", ");
    sb.append("roomTypeImageWidth:");
    sb.append(this.roomTypeImageWidth);
    first = false;
    if (!first) sb.append(", ");
    sb.append("roomTypeImageHeight:");
    sb.append(this.roomTypeImageHeight);
    first = false;
    if (!first) sb.append(", ");
    sb.append("storeId:");
    sb.append(this.storeId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("area:");
    if (this.area == null) {
      sb.append("null");
    } else {
      sb.append(this.area);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("shareDcCoverImage:");
    if (this.shareDcCoverImage == null) {
      sb.append("null");
    } else {
      sb.append(this.shareDcCoverImage);
    }
    first = false;
    sb.append(")");
    return sb.toString();
  }

  /**
   * Empty because every field has DEFAULT requirement; both schemes' standard paths still call it,
   * before writing and after reading.
   */
  public void validate() {
  }

  /**
   * Java serialization is routed through Thrift's compact protocol over the object stream, so the
   * serialized form is this struct's Thrift encoding; TException is rethrown wrapped in
   * IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Must use the same compact protocol as writeObject to read the bytes back. Fields missing from
   * the stream keep the JVM defaults of 0 and null.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException {
    try {
      // Java serialization does not run the default constructor, so the isset flags are reset here.
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Hands a new standard scheme to read and write; the constructor is private, but the enclosing
   * class can still call it from the schemes initializer.
   */
  static class DecoCollectionStandardSchemeFactory implements SchemeFactory {
    private DecoCollectionStandardSchemeFactory() {
    }

    public DecoCollectionStandardScheme getScheme() {
      return new DecoCollectionStandardScheme();
    }
  }

  /**
   * Tagged encoding: each value is preceded by its field header and a STOP marker ends the struct,
   * so a reader can skip unknown or mistyped fields.
   */
  static class DecoCollectionStandardScheme extends StandardScheme<DecoCollection> {

    private DecoCollectionStandardScheme() {
    }

    public void read(org.apache.thrift.protocol.TProtocol iprot, DecoCollection struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      // Loops over field headers until STOP. A known id with the expected type is stored and
      // marked present; an unexpected type or unknown id is consumed with TProtocolUtil.skip and
      // ignored, so decoding continues. Fields not on the wire keep whatever value the object
      // already held, since nothing is cleared first.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP is the end-of-struct marker that writeFieldStop emits; without this break the loop
        // would keep reading past the struct.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // ID
            // For example, id 1 arriving as I32 is stored and bit 0 set, while id 1 arriving as
            // STRING is skipped and id keeps its prior value and bit.
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.id = iprot.readI32();
              struct.setIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // TITLE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.title = iprot.readString();
              struct.setTitleIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // LAST_UPDATE_TIME
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.lastUpdateTime = iprot.readI64();
              struct.setLastUpdateTimeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // IMAGES
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                // The list header gives the element count used to presize the ArrayList; each
                // element is a new CollectionImage that reads itself from the same protocol. Any
                // list already held is replaced, not appended to.
                org.apache.thrift.protocol.TList list = iprot.readListBegin();
                struct.images = new ArrayList<CollectionImage>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  CollectionImage image;
                  image = new CollectionImage();
                  image.read(iprot);
                  struct.images.add(image);
                }
                iprot.readListEnd();
              }
              // Has no effect for true; images counts as present because it is now non-null.
              struct.setImagesIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // RANK_INDEX
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.rankIndex = iprot.readDouble();
              struct.setRankIndexIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // SHARE_COUNT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.shareCount = iprot.readI32();
              struct.setShareCountIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // DESIGNER_USER_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.designerUserId = iprot.readI32();
              struct.setDesignerUserIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // COVER_IMG_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.coverImgId = iprot.readI32();
              struct.setCoverImgIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // ROOM_TYPE_IMAGE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.roomTypeImage = iprot.readString();
              struct.setRoomTypeImageIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // CHARACTERIZATION
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.characterization = iprot.readString();
              struct.setCharacterizationIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // HOUSE_TYPE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.houseType = iprot.readString();
              struct.setHouseTypeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // HOUSE_TYPE_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.houseTypeId = iprot.readI32();
              struct.setHouseTypeIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 13: // CATEGORY_STYLE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.categoryStyle = iprot.readString();
              struct.setCategoryStyleIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 14: // FAVORITE_COUNT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.favoriteCount = iprot.readI32();
              struct.setFavoriteCountIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 15: // CLICK_COUNT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.clickCount = iprot.readI32();
              struct.setClickCountIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 16: // COMMENT_COUNT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.commentCount = iprot.readI32();
              struct.setCommentCountIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 17: // ROOM_TYPE_IMAGE_WIDTH
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.roomTypeImageWidth = iprot.readI32();
              struct.setRoomTypeImageWidthIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 18: // ROOM_TYPE_IMAGE_HEIGHT
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.roomTypeImageHeight = iprot.readI32();
              struct.setRoomTypeImageHeightIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 19: // STORE_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.storeId = iprot.readI64();
              struct.setStoreIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 20: // AREA
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.area = iprot.readString();
              struct.setAreaIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 21: // SHARE_DC_COVER_IMAGE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.shareDcCoverImage = iprot.readString();
              struct.setShareDcCoverImageIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // An id outside 1 to 21 is skipped by its declared type, which consumes nested lists and
          // structs whole.
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Runs for every field, including skipped ones, so the protocol's field framing stays
        // balanced.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Called after readStructEnd, once all fields are in place.
      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, DecoCollection struct) throws org.apache.thrift.TException {
      // Checked before anything is written, so a failure leaves the output untouched.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // The thirteen numeric fields are written whatever their presence bit, while the eight
      // reference fields are written only when non-null. A fresh object therefore still sends id
      // 0, lastUpdateTime 0 and so on, but no title. Fields go out in id order 1 to 21.
      oprot.writeFieldBegin(ID_FIELD_DESC);
      oprot.writeI32(struct.id);
      oprot.writeFieldEnd();
      if (struct.title != null) {
        oprot.writeFieldBegin(TITLE_FIELD_DESC);
        oprot.writeString(struct.title);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(LAST_UPDATE_TIME_FIELD_DESC);
      oprot.writeI64(struct.lastUpdateTime);
      oprot.writeFieldEnd();
      if (struct.images != null) {
        oprot.writeFieldBegin(IMAGES_FIELD_DESC);
        {
          // The header declares element type STRUCT and the current size; each CollectionImage
          // then writes itself. A list of size 0 still writes a header, so the reader sees an
          // empty but present list.
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.images.size()));
          for (CollectionImage image : struct.images)
          {
            image.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(RANK_INDEX_FIELD_DESC);
      oprot.writeDouble(struct.rankIndex);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(SHARE_COUNT_FIELD_DESC);
      oprot.writeI32(struct.shareCount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(DESIGNER_USER_ID_FIELD_DESC);
      oprot.writeI32(struct.designerUserId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(COVER_IMG_ID_FIELD_DESC);
      oprot.writeI32(struct.coverImgId);
      oprot.writeFieldEnd();
      if (struct.roomTypeImage != null) {
        oprot.writeFieldBegin(ROOM_TYPE_IMAGE_FIELD_DESC);
        oprot.writeString(struct.roomTypeImage);
        oprot.writeFieldEnd();
      }
      if (struct.characterization != null) {
        oprot.writeFieldBegin(CHARACTERIZATION_FIELD_DESC);
        oprot.writeString(struct.characterization);
        oprot.writeFieldEnd();
      }
      if (struct.houseType != null) {
        oprot.writeFieldBegin(HOUSE_TYPE_FIELD_DESC);
        oprot.writeString(struct.houseType);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(HOUSE_TYPE_ID_FIELD_DESC);
      oprot.writeI32(struct.houseTypeId);
      oprot.writeFieldEnd();
      if (struct.categoryStyle != null) {
        oprot.writeFieldBegin(CATEGORY_STYLE_FIELD_DESC);
        oprot.writeString(struct.categoryStyle);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(FAVORITE_COUNT_FIELD_DESC);
      oprot.writeI32(struct.favoriteCount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(CLICK_COUNT_FIELD_DESC);
      oprot.writeI32(struct.clickCount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(COMMENT_COUNT_FIELD_DESC);
      oprot.writeI32(struct.commentCount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(ROOM_TYPE_IMAGE_WIDTH_FIELD_DESC);
      oprot.writeI32(struct.roomTypeImageWidth);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(ROOM_TYPE_IMAGE_HEIGHT_FIELD_DESC);
      oprot.writeI32(struct.roomTypeImageHeight);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(STORE_ID_FIELD_DESC);
      oprot.writeI64(struct.storeId);
      oprot.writeFieldEnd();
      if (struct.area != null) {
        oprot.writeFieldBegin(AREA_FIELD_DESC);
        oprot.writeString(struct.area);
        oprot.writeFieldEnd();
      }
      if (struct.shareDcCoverImage != null) {
        oprot.writeFieldBegin(SHARE_DC_COVER_IMAGE_FIELD_DESC);
        oprot.writeString(struct.shareDcCoverImage);
        oprot.writeFieldEnd();
      }
      // Emits the STOP marker that ends the read loop on the other side.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Hands a new tuple scheme to read and write; used when the protocol reports TupleScheme.
   */
  static class DecoCollectionTupleSchemeFactory implements SchemeFactory {
    private DecoCollectionTupleSchemeFactory() {
    }

    public DecoCollectionTupleScheme getScheme() {
      return new DecoCollectionTupleScheme();
    }
  }

  /**
   * Compact encoding with no field headers: a 21-bit presence mask, then only the present values
   * in id order. Reader and writer must agree on field count and order, since no ids are sent to
   * realign them.
   */
  static class DecoCollectionTupleScheme extends TupleScheme<DecoCollection> {

    private DecoCollectionTupleScheme() {
    }

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, DecoCollection struct) throws org.apache.thrift.TException {
      // The cast assumes the protocol is a TTupleProtocol; this scheme is picked only when the
      // protocol reports TupleScheme through the schemes map.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for field id i + 1. For example, with only id and storeId present, bits 0 and
      // 18 are set.
      BitSet optionals = new BitSet();
      // Unlike the standard write, numeric fields here honor their isset bits, so an unset id is
      // left out entirely rather than sent as 0.
      if (struct.isSetId()) {
        optionals.set(0);
      }
      if (struct.isSetTitle()) {
        optionals.set(1);
      }
      if (struct.isSetLastUpdateTime()) {
        optionals.set(2);
      }
      if (struct.isSetImages()) {
        optionals.set(3);
      }
      if (struct.isSetRankIndex()) {
        optionals.set(4);
      }
      if (struct.isSetShareCount()) {
        optionals.set(5);
      }
      if (struct.isSetDesignerUserId()) {
        optionals.set(6);
      }
      if (struct.isSetCoverImgId()) {
        optionals.set(7);
      }
      if (struct.isSetRoomTypeImage()) {
        optionals.set(8);
      }
      if (struct.isSetCharacterization()) {
        optionals.set(9);
      }
      if (struct.isSetHouseType()) {
        optionals.set(10);
      }
      if (struct.isSetHouseTypeId()) {
        optionals.set(11);
      }
      if (struct.isSetCategoryStyle()) {
        optionals.set(12);
      }
      if (struct.isSetFavoriteCount()) {
        optionals.set(13);
      }
      if (struct.isSetClickCount()) {
        optionals.set(14);
      }
      if (struct.isSetCommentCount()) {
        optionals.set(15);
      }
      if (struct.isSetRoomTypeImageWidth()) {
        optionals.set(16);
      }
      if (struct.isSetRoomTypeImageHeight()) {
        optionals.set(17);
      }
      if (struct.isSetStoreId()) {
        optionals.set(18);
      }
      if (struct.isSetArea()) {
        optionals.set(19);
      }
      if (struct.isSetShareDcCoverImage()) {
        optionals.set(20);
      }
      // Writes exactly 21 bits, one per field; the reader must request the same width.
      oprot.writeBitSet(optionals, 21);
      // Values follow in the same order as the mask bits; skipping one present value, or writing
      // one whose bit is clear, shifts every later read.
      if (struct.isSetId()) {
        oprot.writeI32(struct.id);
      }
      if (struct.isSetTitle()) {
        oprot.writeString(struct.title);
      }
      if (struct.isSetLastUpdateTime()) {
        oprot.writeI64(struct.lastUpdateTime);
      }
      if (struct.isSetImages()) {
        {
          // The list is sent as a bare I32 count followed by the elements, with no element type
          // byte as in the standard layout.
          oprot.writeI32(struct.images.size());
          for (CollectionImage image : struct.images)
          {
            image.write(oprot);
          }
        }
      }
      if (struct.isSetRankIndex()) {
        oprot.writeDouble(struct.rankIndex);
      }
      if (struct.isSetShareCount()) {
        oprot.writeI32(struct.shareCount);
      }
      if (struct.isSetDesignerUserId()) {
        oprot.writeI32(struct.designerUserId);
      }
      if (struct.isSetCoverImgId()) {
        oprot.writeI32(struct.coverImgId);
      }
      if (struct.isSetRoomTypeImage()) {
        oprot.writeString(struct.roomTypeImage);
      }
      if (struct.isSetCharacterization()) {
        oprot.writeString(struct.characterization);
      }
      if (struct.isSetHouseType()) {
        oprot.writeString(struct.houseType);
      }
      if (struct.isSetHouseTypeId()) {
        oprot.writeI32(struct.houseTypeId);
      }
      if (struct.isSetCategoryStyle()) {
        oprot.writeString(struct.categoryStyle);
      }
      if (struct.isSetFavoriteCount()) {
        oprot.writeI32(struct.favoriteCount);
      }
      if (struct.isSetClickCount()) {
        oprot.writeI32(struct.clickCount);
      }
      if (struct.isSetCommentCount()) {
        oprot.writeI32(struct.commentCount);
      }
      if (struct.isSetRoomTypeImageWidth()) {
        oprot.writeI32(struct.roomTypeImageWidth);
      }
      if (struct.isSetRoomTypeImageHeight()) {
        oprot.writeI32(struct.roomTypeImageHeight);
      }
      if (struct.isSetStoreId()) {
        oprot.writeI64(struct.storeId);
      }
      if (struct.isSetArea()) {
        oprot.writeString(struct.area);
      }
      if (struct.isSetShareDcCoverImage()) {
        oprot.writeString(struct.shareDcCoverImage);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, DecoCollection struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same 21-bit width the writer used; each set bit then consumes one value in id
      // order.
      BitSet incoming = iprot.readBitSet(21);
      // Fields whose bit is clear are left as they were in struct, since this read does not clear
      // anything first.
      if (incoming.get(0)) {
        struct.id = iprot.readI32();
        struct.setIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.title = iprot.readString();
        struct.setTitleIsSet(true);
      }
      if (incoming.get(2)) {
        struct.lastUpdateTime = iprot.readI64();
        struct.setLastUpdateTimeIsSet(true);
      }
      if (incoming.get(3)) {
        {
          // The TList is built locally only to carry the count read from the wire; the element
          // type STRUCT is assumed rather than read.
          org.apache.thrift.protocol.TList list = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.images = new ArrayList<CollectionImage>(list.size);
          for (int i = 0; i < list.size; ++i)
          {
            CollectionImage image;
            image = new CollectionImage();
            // Each element reads itself through the same tuple protocol, so CollectionImage must
            // encode its own fields in a layout this protocol can read back.
            image.read(iprot);
            struct.images.add(image);
          }
        }
        struct.setImagesIsSet(true);
      }
      if (incoming.get(4)) {
        struct.rankIndex = iprot.readDouble();
        struct.setRankIndexIsSet(true);
      }
      if (incoming.get(5)) {
        struct.shareCount = iprot.readI32();
        struct.setShareCountIsSet(true);
      }
      if (incoming.get(6)) {
        struct.designerUserId = iprot.readI32();
        struct.setDesignerUserIdIsSet(true);
      }
      if (incoming.get(7)) {
        struct.coverImgId = iprot.readI32();
        struct.setCoverImgIdIsSet(true);
      }
      if (incoming.get(8)) {
        struct.roomTypeImage = iprot.readString();
        struct.setRoomTypeImageIsSet(true);
      }
      if (incoming.get(9)) {
        struct.characterization = iprot.readString();
        struct.setCharacterizationIsSet(true);
      }
      if (incoming.get(10)) {
        struct.houseType = iprot.readString();
        struct.setHouseTypeIsSet(true);
      }
      if (incoming.get(11)) {
        struct.houseTypeId = iprot.readI32();
        struct.setHouseTypeIdIsSet(true);
      }
      if (incoming.get(12)) {
        struct.categoryStyle = iprot.readString();
        struct.setCategoryStyleIsSet(true);
      }
      if (incoming.get(13)) {
        struct.favoriteCount = iprot.readI32();
        struct.setFavoriteCountIsSet(true);
      }
      if (incoming.get(14)) {
        struct.clickCount = iprot.readI32();
        struct.setClickCountIsSet(true);
      }
      if (incoming.get(15)) {
        struct.commentCount = iprot.readI32();
        struct.setCommentCountIsSet(true);
      }
      if (incoming.get(16)) {
        struct.roomTypeImageWidth = iprot.readI32();
        struct.setRoomTypeImageWidthIsSet(true);
      }
      if (incoming.get(17)) {
        struct.roomTypeImageHeight = iprot.readI32();
        struct.setRoomTypeImageHeightIsSet(true);
      }
      if (incoming.get(18)) {
        struct.storeId = iprot.readI64();
        struct.setStoreIdIsSet(true);
      }
      if (incoming.get(19)) {
        struct.area = iprot.readString();
        struct.setAreaIsSet(true);
      }
      if (incoming.get(20)) {
        struct.shareDcCoverImage = iprot.readString();
        struct.setShareDcCoverImageIsSet(true);
      }
    }
  }

}
