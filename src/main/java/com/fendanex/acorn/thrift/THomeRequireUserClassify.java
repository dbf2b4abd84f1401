/*
 * Holds one user classification node for Thrift transport: two ids, a code, a name, default text,
 * a level, an index, a list of message contents, a list of child nodes of this same type, a detail
 * link, and two optional values, a content count and an unread flag. The six primitive fields
 * record whether they were assigned through bits in one shared byte. The object fields count as
 * assigned when they are non-null. Equality, ordering, printing and both wire formats all consult
 * these flags. Reading and writing go through a scheme that the protocol picks: the standard
 * scheme tags each field with its id, and the tuple scheme sends a 12-bit presence mask followed
 * by only the present values. Child nodes are read, written, copied and compared recursively
 * through this same class.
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
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Implements TBase so that generic Thrift code can read, write, copy and inspect instances through
 * _Fields. Java serialization is routed through writeObject and readObject below, and Comparable
 * orders instances field by field.
 */
public class THomeRequireUserClassify implements org.apache.thrift.TBase<THomeRequireUserClassify, THomeRequireUserClassify._Fields>, java.io.Serializable, Cloneable, Comparable<THomeRequireUserClassify> {
  /**
   * Struct name passed to writeStructBegin by the standard writer; the tuple writer sends no
   * struct header.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("THomeRequireUserClassify");

  /**
   * Each descriptor pairs a field name with its wire type and numeric id. The ids 1 to 12 must
   * agree with _Fields and with the case labels in the standard reader. The types must agree with
   * the types that reader checks, or the values will be skipped on read.
   */
  private static final org.apache.thrift.protocol.TField USER_CLASSIFY_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("userClassifyId", org.apache.thrift.protocol.TType.I64, (short)1);
  private static final org.apache.thrift.protocol.TField CLASSIFY_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("classifyId", org.apache.thrift.protocol.TType.I64, (short)2);
  private static final org.apache.thrift.protocol.TField CLASSIFY_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("classifyCode", org.apache.thrift.protocol.TType.STRING, (short)3);
  private static final org.apache.thrift.protocol.TField CLASSIFY_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("classifyName", org.apache.thrift.protocol.TType.STRING, (short)4);
  private static final org.apache.thrift.protocol.TField DEFAULT_CONTENT_FIELD_DESC = new org.apache.thrift.protocol.TField("defaultContent", org.apache.thrift.protocol.TType.STRING, (short)5);
  private static final org.apache.thrift.protocol.TField LEVEL_FIELD_DESC = new org.apache.thrift.protocol.TField("level", org.apache.thrift.protocol.TType.I32, (short)6);
  private static final org.apache.thrift.protocol.TField IDX_FIELD_DESC = new org.apache.thrift.protocol.TField("idx", org.apache.thrift.protocol.TType.I32, (short)7);
  private static final org.apache.thrift.protocol.TField CONTENT_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("contentList", org.apache.thrift.protocol.TType.LIST, (short)8);
  private static final org.apache.thrift.protocol.TField SUB_CLASSIFY_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("subClassifyList", org.apache.thrift.protocol.TType.LIST, (short)9);
  private static final org.apache.thrift.protocol.TField CLASSIFY_DETAIL_URL_FIELD_DESC = new org.apache.thrift.protocol.TField("classifyDetailUrl", org.apache.thrift.protocol.TType.STRING, (short)10);
  private static final org.apache.thrift.protocol.TField CONTENT_NUM_FIELD_DESC = new org.apache.thrift.protocol.TField("contentNum", org.apache.thrift.protocol.TType.I32, (short)11);
  private static final org.apache.thrift.protocol.TField IS_UN_READ_FIELD_DESC = new org.apache.thrift.protocol.TField("isUnRead", org.apache.thrift.protocol.TType.BOOL, (short)12);

  /**
   * Maps a protocol's scheme class to the factory that builds the matching reader and writer. read
   * and write look up iprot.getScheme() here, so only the standard and tuple scheme classes have
   * an entry.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new THomeRequireUserClassifyStandardSchemeFactory());
    schemes.put(TupleScheme.class, new THomeRequireUserClassifyTupleSchemeFactory());
  }

  /**
   * These fields are public and may be assigned directly, but for the primitive ones that bypasses
   * the presence bits. Setting level = 5 by hand leaves isSetLevel() false, so the tuple writer
   * omits it and compareTo treats it as unset, while the standard writer still sends it. Use the
   * setters to keep value and bit in step.
   */
  public long userClassifyId;
  public long classifyId;
  public String classifyCode;
  public String classifyName;
  public String defaultContent;
  public int level;
  public int idx;
  /**
   * Lists are held by reference: the setters and the field constructor store the caller's own
   * list, so later changes to that list show through here. Only the copy constructor builds new
   * lists.
   */
  public List<THomeRequireMessageContent> contentList;
  /**
   * Nested nodes of this same type. The depth of recursion in read, write, copy, equals, hashCode
   * and toString follows the depth of this tree.
   */
  public List<THomeRequireUserClassify> subClassifyList;
  public String classifyDetailUrl;
  /**
   * contentNum and isUnRead are the only optional fields. The standard writer sends them, and
   * toString prints them, only when their presence bit is set.
   */
  public int contentNum; // optional
  public boolean isUnRead; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Ids here match the descriptors above. findByThriftId and the tuple bit positions, which are
     * the id minus one, depend on this numbering.
     */
    USER_CLASSIFY_ID((short)1, "userClassifyId"),
    CLASSIFY_ID((short)2, "classifyId"),
    CLASSIFY_CODE((short)3, "classifyCode"),
    CLASSIFY_NAME((short)4, "classifyName"),
    DEFAULT_CONTENT((short)5, "defaultContent"),
    LEVEL((short)6, "level"),
    IDX((short)7, "idx"),
    CONTENT_LIST((short)8, "contentList"),
    SUB_CLASSIFY_LIST((short)9, "subClassifyList"),
    CLASSIFY_DETAIL_URL((short)10, "classifyDetailUrl"),
    CONTENT_NUM((short)11, "contentNum"),
    IS_UN_READ((short)12, "isUnRead");

    /**
     * Filled once in the static block from each constant's field name. findByName therefore
     * accepts only exact, case-sensitive wire names such as "classifyId", and any other name
     * yields null.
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
      // Ids outside 1..12, including 0 and negative values, return null. For example,
      // findByThriftId(13) gives null, while findByThriftIdOrThrow(13) throws.
      switch(fieldId) {
        case 1: // USER_CLASSIFY_ID
          return USER_CLASSIFY_ID;
        case 2: // CLASSIFY_ID
          return CLASSIFY_ID;
        case 3: // CLASSIFY_CODE
          return CLASSIFY_CODE;
        case 4: // CLASSIFY_NAME
          return CLASSIFY_NAME;
        case 5: // DEFAULT_CONTENT
          return DEFAULT_CONTENT;
        case 6: // LEVEL
          return LEVEL;
        case 7: // IDX
          return IDX;
        case 8: // CONTENT_LIST
          return CONTENT_LIST;
        case 9: // SUB_CLASSIFY_LIST
          return SUB_CLASSIFY_LIST;
        case 10: // CLASSIFY_DETAIL_URL
          return CLASSIFY_DETAIL_URL;
        case 11: // CONTENT_NUM
          return CONTENT_NUM;
        case 12: // IS_UN_READ
          return IS_UN_READ;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      // The message carries the id, for example "Field 13 doesn't exist!".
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
     * Wire id and name are fixed for each constant and returned unchanged by the two getters
     * below.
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
  private static final int __USERCLASSIFYID_ISSET_ID = 0;
  private static final int __CLASSIFYID_ISSET_ID = 1;
  private static final int __LEVEL_ISSET_ID = 2;
  private static final int __IDX_ISSET_ID = 3;
  private static final int __CONTENTNUM_ISSET_ID = 4;
  private static final int __ISUNREAD_ISSET_ID = 5;
  /**
   * Presence bits for the six primitive fields, at the indices 0 to 5 given by the *_ISSET_ID
   * constants; object fields have no bit and use null instead. EncodingUtils sets, clears and
   * tests single bits in this byte, and the setters, unsetters, copy constructor and both schemes
   * all share it. For example, after setUserClassifyId(7) and setLevel(2) the byte holds bits 0
   * and 2, which is the value 5.
   */
  private byte __isset_bitfield = 0;
  private static final _Fields optionals[] = {_Fields.CONTENT_NUM,_Fields.IS_UN_READ};
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    // Field metadata keyed by _Fields in an EnumMap. The map is wrapped as unmodifiable and
    // registered with FieldMetaData.addStructMetaDataMap, so Thrift's metadata lookup can return
    // it for this class.
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    // Ten fields carry the DEFAULT requirement and two carry OPTIONAL, which matches the optional
    // handling in the writers and toString. No field is REQUIRED, so validate has nothing to
    // check.
    tmpMap.put(_Fields.USER_CLASSIFY_ID, new org.apache.thrift.meta_data.FieldMetaData("userClassifyId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.CLASSIFY_ID, new org.apache.thrift.meta_data.FieldMetaData("classifyId", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I64)));
    tmpMap.put(_Fields.CLASSIFY_CODE, new org.apache.thrift.meta_data.FieldMetaData("classifyCode", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.CLASSIFY_NAME, new org.apache.thrift.meta_data.FieldMetaData("classifyName", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.DEFAULT_CONTENT, new org.apache.thrift.meta_data.FieldMetaData("defaultContent", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.LEVEL, new org.apache.thrift.meta_data.FieldMetaData("level", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.IDX, new org.apache.thrift.meta_data.FieldMetaData("idx", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.CONTENT_LIST, new org.apache.thrift.meta_data.FieldMetaData("contentList", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, THomeRequireMessageContent.class))));
    // Child elements are described by type name, unlike the contentList elements, which carry the
    // THomeRequireMessageContent class.
    tmpMap.put(_Fields.SUB_CLASSIFY_LIST, new org.apache.thrift.meta_data.FieldMetaData("subClassifyList", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.ListMetaData(org.apache.thrift.protocol.TType.LIST, 
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRUCT , "THomeRequireUserClassify"))));
    tmpMap.put(_Fields.CLASSIFY_DETAIL_URL, new org.apache.thrift.meta_data.FieldMetaData("classifyDetailUrl", org.apache.thrift.TFieldRequirementType.DEFAULT, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(_Fields.CONTENT_NUM, new org.apache.thrift.meta_data.FieldMetaData("contentNum", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.IS_UN_READ, new org.apache.thrift.meta_data.FieldMetaData("isUnRead", org.apache.thrift.TFieldRequirementType.OPTIONAL, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.BOOL)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(THomeRequireUserClassify.class, metaDataMap);
  }

  /**
   * Leaves every presence bit clear and every object field null. Both readers create child nodes
   * with this constructor before filling them.
   */
  public THomeRequireUserClassify() {
  }

  /**
   * Marks the four non-optional primitives as set even when 0 is passed, so an instance built here
   * differs from a fresh one. contentNum and isUnRead stay unset and must be set separately.
   * Strings and lists are stored as given, so a null argument leaves that field unset.
   */
  public THomeRequireUserClassify(
    long userClassifyId,
    long classifyId,
    String classifyCode,
    String classifyName,
    String defaultContent,
    int level,
    int idx,
    List<THomeRequireMessageContent> contentList,
    List<THomeRequireUserClassify> subClassifyList,
    String classifyDetailUrl)
  {
    // The empty constructor assigns nothing, so the bitfield starts at 0 and only the calls below
    // set bits.
    this();
    this.userClassifyId = userClassifyId;
    setUserClassifyIdIsSet(true);
    this.classifyId = classifyId;
    setClassifyIdIsSet(true);
    this.classifyCode = classifyCode;
    this.classifyName = classifyName;
    this.defaultContent = defaultContent;
    this.level = level;
    setLevelIsSet(true);
    this.idx = idx;
    setIdxIsSet(true);
    this.contentList = contentList;
    this.subClassifyList = subClassifyList;
    this.classifyDetailUrl = classifyDetailUrl;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public THomeRequireUserClassify(THomeRequireUserClassify other) {
    // Copying the whole byte carries over every primitive presence bit at once, including those
    // for contentNum and isUnRead. That is why their values are copied without checks at the end.
    __isset_bitfield = other.__isset_bitfield;
    this.userClassifyId = other.userClassifyId;
    this.classifyId = other.classifyId;
    // Strings are shared rather than copied, and a null source stays null.
    if (other.isSetClassifyCode()) {
      this.classifyCode = other.classifyCode;
    }
    if (other.isSetClassifyName()) {
      this.classifyName = other.classifyName;
    }
    if (other.isSetDefaultContent()) {
      this.defaultContent = other.defaultContent;
    }
    this.level = other.level;
    this.idx = other.idx;
    // Builds a new list sized to the source and copies each element through
    // THomeRequireMessageContent's copy constructor, so the two structs never share this list.
    if (other.isSetContentList()) {
      List<THomeRequireMessageContent> __this__contentList = new ArrayList<THomeRequireMessageContent>(other.contentList.size());
      for (THomeRequireMessageContent other_element : other.contentList) {
        __this__contentList.add(new THomeRequireMessageContent(other_element));
      }
      this.contentList = __this__contentList;
    }
    // Each nested classify is copied recursively, so changing the copy's list or its elements
    // leaves the original alone.
    if (other.isSetSubClassifyList()) {
      List<THomeRequireUserClassify> __this__subClassifyList = new ArrayList<THomeRequireUserClassify>(other.subClassifyList.size());
      for (THomeRequireUserClassify other_element : other.subClassifyList) {
        __this__subClassifyList.add(new THomeRequireUserClassify(other_element));
      }
      this.subClassifyList = __this__subClassifyList;
    }
    if (other.isSetClassifyDetailUrl()) {
      this.classifyDetailUrl = other.classifyDetailUrl;
    }
    this.contentNum = other.contentNum;
    this.isUnRead = other.isUnRead;
  }

  /**
   * Same result as calling the copy constructor on this instance.
   */
  public THomeRequireUserClassify deepCopy() {
    return new THomeRequireUserClassify(this);
  }

  /**
   * Resets to the state of the no-arg constructor: every presence bit cleared, primitives zeroed
   * and object fields null. The content and child lists are dropped rather than emptied, so any
   * other holder of those lists still sees their elements.
   */
  @Override
  public void clear() {
    setUserClassifyIdIsSet(false);
    this.userClassifyId = 0;
    setClassifyIdIsSet(false);
    this.classifyId = 0;
    this.classifyCode = null;
    this.classifyName = null;
    this.defaultContent = null;
    setLevelIsSet(false);
    this.level = 0;
    setIdxIsSet(false);
    this.idx = 0;
    this.contentList = null;
    this.subClassifyList = null;
    this.classifyDetailUrl = null;
    setContentNumIsSet(false);
    this.contentNum = 0;
    // Clearing the optional bits stops the standard writer and toString from showing these fields,
    // and zeroing the values keeps stale data out of the getters.
    setIsUnReadIsSet(false);
    this.isUnRead = false;
  }

  public long getUserClassifyId() {
    return this.userClassifyId;
  }

  /**
   * Setters return this for chaining and set the presence bit. For example, new
   * THomeRequireUserClassify().setClassifyId(3).setLevel(1) leaves bits 1 and 2 set.
   */
  public THomeRequireUserClassify setUserClassifyId(long userClassifyId) {
    this.userClassifyId = userClassifyId;
    setUserClassifyIdIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit. The old value stays in userClassifyId and is still returned by
   * the getter, still counted by equals and hashCode, and still sent by the standard writer.
   */
  public void unsetUserClassifyId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __USERCLASSIFYID_ISSET_ID);
  }

  /** Returns true if field userClassifyId is set (has been assigned a value) and false otherwise */
  public boolean isSetUserClassifyId() {
    return EncodingUtils.testBit(__isset_bitfield, __USERCLASSIFYID_ISSET_ID);
  }

  /**
   * Readers and constructors call this to mark the field after assigning it directly. Passing
   * false is the same as calling unsetUserClassifyId.
   */
  public void setUserClassifyIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __USERCLASSIFYID_ISSET_ID, value);
  }

  public long getClassifyId() {
    return this.classifyId;
  }

  public THomeRequireUserClassify setClassifyId(long classifyId) {
    this.classifyId = classifyId;
    setClassifyIdIsSet(true);
    return this;
  }

  /**
   * As with unsetUserClassifyId, the value stays in place and only bit 1 is cleared.
   */
  public void unsetClassifyId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CLASSIFYID_ISSET_ID);
  }

  /** Returns true if field classifyId is set (has been assigned a value) and false otherwise */
  public boolean isSetClassifyId() {
    return EncodingUtils.testBit(__isset_bitfield, __CLASSIFYID_ISSET_ID);
  }

  public void setClassifyIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CLASSIFYID_ISSET_ID, value);
  }

  public String getClassifyCode() {
    return this.classifyCode;
  }

  /**
   * A null argument makes the field unset, because presence for a string is simply being non-null.
   */
  public THomeRequireUserClassify setClassifyCode(String classifyCode) {
    this.classifyCode = classifyCode;
    return this;
  }

  public void unsetClassifyCode() {
    this.classifyCode = null;
  }

  /** Returns true if field classifyCode is set (has been assigned a value) and false otherwise */
  public boolean isSetClassifyCode() {
    // An empty string still counts as set; only null counts as absent.
    return this.classifyCode != null;
  }

  /**
   * Only false has an effect; true cannot mark a null string as present. That is why the readers
   * assign the value first and then call this.
   */
  public void setClassifyCodeIsSet(boolean value) {
    if (!value) {
      this.classifyCode = null;
    }
  }

  public String getClassifyName() {
    return this.classifyName;
  }

  public THomeRequireUserClassify setClassifyName(String classifyName) {
    this.classifyName = classifyName;
    return this;
  }

  public void unsetClassifyName() {
    this.classifyName = null;
  }

  /** Returns true if field classifyName is set (has been assigned a value) and false otherwise */
  public boolean isSetClassifyName() {
    return this.classifyName != null;
  }

  public void setClassifyNameIsSet(boolean value) {
    if (!value) {
      this.classifyName = null;
    }
  }

  public String getDefaultContent() {
    return this.defaultContent;
  }

  /**
   * Follows the same null-means-unset rule as classifyCode.
   */
  public THomeRequireUserClassify setDefaultContent(String defaultContent) {
    this.defaultContent = defaultContent;
    return this;
  }

  public void unsetDefaultContent() {
    this.defaultContent = null;
  }

  /** Returns true if field defaultContent is set (has been assigned a value) and false otherwise */
  public boolean isSetDefaultContent() {
    return this.defaultContent != null;
  }

  public void setDefaultContentIsSet(boolean value) {
    if (!value) {
      this.defaultContent = null;
    }
  }

  public int getLevel() {
    return this.level;
  }

  /**
   * Any int is accepted, including negative values. Setting 0 still marks level as present, which
   * matters to the tuple writer and to compareTo.
   */
  public THomeRequireUserClassify setLevel(int level) {
    this.level = level;
    setLevelIsSet(true);
    return this;
  }

  public void unsetLevel() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LEVEL_ISSET_ID);
  }

  /** Returns true if field level is set (has been assigned a value) and false otherwise */
  public boolean isSetLevel() {
    return EncodingUtils.testBit(__isset_bitfield, __LEVEL_ISSET_ID);
  }

  public void setLevelIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LEVEL_ISSET_ID, value);
  }

  public int getIdx() {
    return this.idx;
  }

  /**
   * Sets bit 3, so an idx of 0 assigned here is sent by the tuple writer, while one never assigned
   * is not.
   */
  public THomeRequireUserClassify setIdx(int idx) {
    this.idx = idx;
    setIdxIsSet(true);
    return this;
  }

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
   * Returns 0 both for a null list and for an empty one, so use isSetContentList to tell them
   * apart.
   */
  public int getContentListSize() {
    return (this.contentList == null) ? 0 : this.contentList.size();
  }

  /**
   * Unlike the size method, returns null rather than an empty iterator when the list is absent, so
   * callers must check before iterating.
   */
  public java.util.Iterator<THomeRequireMessageContent> getContentListIterator() {
    return (this.contentList == null) ? null : this.contentList.iterator();
  }

  /**
   * Creates an ArrayList on first use, which also makes the field count as set. Later calls append
   * to whatever list is held, including one that was passed to setContentList.
   */
  public void addToContentList(THomeRequireMessageContent elem) {
    if (this.contentList == null) {
      this.contentList = new ArrayList<THomeRequireMessageContent>();
    }
    this.contentList.add(elem);
  }

  public List<THomeRequireMessageContent> getContentList() {
    return this.contentList;
  }

  /**
   * Stores the caller's list itself, and null unsets the field.
   */
  public THomeRequireUserClassify setContentList(List<THomeRequireMessageContent> contentList) {
    this.contentList = contentList;
    return this;
  }

  public void unsetContentList() {
    this.contentList = null;
  }

  /** Returns true if field contentList is set (has been assigned a value) and false otherwise */
  public boolean isSetContentList() {
    return this.contentList != null;
  }

  /**
   * Only false has an effect. A list becomes present only by assigning a non-null list.
   */
  public void setContentListIsSet(boolean value) {
    if (!value) {
      this.contentList = null;
    }
  }

  /**
   * Returns 0 for both a missing and an empty child list.
   */
  public int getSubClassifyListSize() {
    return (this.subClassifyList == null) ? 0 : this.subClassifyList.size();
  }

  public java.util.Iterator<THomeRequireUserClassify> getSubClassifyListIterator() {
    return (this.subClassifyList == null) ? null : this.subClassifyList.iterator();
  }

  /**
   * As with addToContentList, the first call creates the list and marks the field present.
   */
  public void addToSubClassifyList(THomeRequireUserClassify elem) {
    if (this.subClassifyList == null) {
      this.subClassifyList = new ArrayList<THomeRequireUserClassify>();
    }
    this.subClassifyList.add(elem);
  }

  public List<THomeRequireUserClassify> getSubClassifyList() {
    return this.subClassifyList;
  }

  /**
   * The caller's list is kept by reference, so adding to it afterwards adds children to this node.
   */
  public THomeRequireUserClassify setSubClassifyList(List<THomeRequireUserClassify> subClassifyList) {
    this.subClassifyList = subClassifyList;
    return this;
  }

  public void unsetSubClassifyList() {
    this.subClassifyList = null;
  }

  /** Returns true if field subClassifyList is set (has been assigned a value) and false otherwise */
  public boolean isSetSubClassifyList() {
    return this.subClassifyList != null;
  }

  public void setSubClassifyListIsSet(boolean value) {
    if (!value) {
      this.subClassifyList = null;
    }
  }

  public String getClassifyDetailUrl() {
    return this.classifyDetailUrl;
  }

  public THomeRequireUserClassify setClassifyDetailUrl(String classifyDetailUrl) {
    this.classifyDetailUrl = classifyDetailUrl;
    return this;
  }

  public void unsetClassifyDetailUrl() {
    this.classifyDetailUrl = null;
  }

  /** Returns true if field classifyDetailUrl is set (has been assigned a value) and false otherwise */
  public boolean isSetClassifyDetailUrl() {
    return this.classifyDetailUrl != null;
  }

  public void setClassifyDetailUrlIsSet(boolean value) {
    if (!value) {
      this.classifyDetailUrl = null;
    }
  }

  /**
   * Returns 0 both when unset and when 0 was assigned; check isSetContentNum to tell these apart.
   */
  public int getContentNum() {
    return this.contentNum;
  }

  /**
   * Sets bit 4, which makes the standard writer send field 11 and makes toString print it.
   */
  public THomeRequireUserClassify setContentNum(int contentNum) {
    this.contentNum = contentNum;
    setContentNumIsSet(true);
    return this;
  }

  public void unsetContentNum() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CONTENTNUM_ISSET_ID);
  }

  /** Returns true if field contentNum is set (has been assigned a value) and false otherwise */
  public boolean isSetContentNum() {
    return EncodingUtils.testBit(__isset_bitfield, __CONTENTNUM_ISSET_ID);
  }

  public void setContentNumIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CONTENTNUM_ISSET_ID, value);
  }

  /**
   * Returns false both when unset and when set to false; isSetIsUnRead tells the two apart.
   */
  public boolean isIsUnRead() {
    return this.isUnRead;
  }

  /**
   * Sets bit 5, so field 12 is sent and printed even when the value is false.
   */
  public THomeRequireUserClassify setIsUnRead(boolean isUnRead) {
    this.isUnRead = isUnRead;
    setIsUnReadIsSet(true);
    return this;
  }

  public void unsetIsUnRead() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISUNREAD_ISSET_ID);
  }

  /** Returns true if field isUnRead is set (has been assigned a value) and false otherwise */
  public boolean isSetIsUnRead() {
    return EncodingUtils.testBit(__isset_bitfield, __ISUNREAD_ISSET_ID);
  }

  public void setIsUnReadIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISUNREAD_ISSET_ID, value);
  }

  /**
   * Generic setter keyed by _Fields. Null unsets the field; otherwise the value is cast to the
   * field's boxed type, so passing a Long for LEVEL, for example, throws ClassCastException. The
   * casts to List are unchecked, so element types are not verified here.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case USER_CLASSIFY_ID:
      if (value == null) {
        unsetUserClassifyId();
      } else {
        setUserClassifyId((Long)value);
      }
      break;

    case CLASSIFY_ID:
      if (value == null) {
        unsetClassifyId();
      } else {
        setClassifyId((Long)value);
      }
      break;

    case CLASSIFY_CODE:
      if (value == null) {
        unsetClassifyCode();
      } else {
        setClassifyCode((String)value);
      }
      break;

    case CLASSIFY_NAME:
      if (value == null) {
        unsetClassifyName();
      } else {
        setClassifyName((String)value);
      }
      break;

    case DEFAULT_CONTENT:
      if (value == null) {
        unsetDefaultContent();
      } else {
        setDefaultContent((String)value);
      }
      break;

    case LEVEL:
      if (value == null) {
        unsetLevel();
      } else {
        setLevel((Integer)value);
      }
      break;

    case IDX:
      if (value == null) {
        unsetIdx();
      } else {
        setIdx((Integer)value);
      }
      break;

    case CONTENT_LIST:
      if (value == null) {
        unsetContentList();
      } else {
        setContentList((List<THomeRequireMessageContent>)value);
      }
      break;

    case SUB_CLASSIFY_LIST:
      if (value == null) {
        unsetSubClassifyList();
      } else {
        setSubClassifyList((List<THomeRequireUserClassify>)value);
      }
      break;

    case CLASSIFY_DETAIL_URL:
      if (value == null) {
        unsetClassifyDetailUrl();
      } else {
        setClassifyDetailUrl((String)value);
      }
      break;

    case CONTENT_NUM:
      if (value == null) {
        unsetContentNum();
      } else {
        setContentNum((Integer)value);
      }
      break;

    case IS_UN_READ:
      if (value == null) {
        unsetIsUnRead();
      } else {
        setIsUnRead((Boolean)value);
      }
      break;

    }
  }

  /**
   * Boxes primitives, so unset primitives come back as 0 or false rather than null, while unset
   * object fields come back as null. A null field throws NullPointerException from the switch
   * before the final throw is reached.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case USER_CLASSIFY_ID:
      return getUserClassifyId();

    case CLASSIFY_ID:
      return getClassifyId();

    case CLASSIFY_CODE:
      return getClassifyCode();

    case CLASSIFY_NAME:
      return getClassifyName();

    case DEFAULT_CONTENT:
      return getDefaultContent();

    case LEVEL:
      return getLevel();

    case IDX:
      return getIdx();

    case CONTENT_LIST:
      return getContentList();

    case SUB_CLASSIFY_LIST:
      return getSubClassifyList();

    case CLASSIFY_DETAIL_URL:
      return getClassifyDetailUrl();

    case CONTENT_NUM:
      return getContentNum();

    case IS_UN_READ:
      return isIsUnRead();

    }
    // Reached only if a constant had no case above, and each of the twelve constants has one.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Rejects null explicitly, unlike getFieldValue.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case USER_CLASSIFY_ID:
      return isSetUserClassifyId();
    case CLASSIFY_ID:
      return isSetClassifyId();
    case CLASSIFY_CODE:
      return isSetClassifyCode();
    case CLASSIFY_NAME:
      return isSetClassifyName();
    case DEFAULT_CONTENT:
      return isSetDefaultContent();
    case LEVEL:
      return isSetLevel();
    case IDX:
      return isSetIdx();
    case CONTENT_LIST:
      return isSetContentList();
    case SUB_CLASSIFY_LIST:
      return isSetSubClassifyList();
    case CLASSIFY_DETAIL_URL:
      return isSetClassifyDetailUrl();
    case CONTENT_NUM:
      return isSetContentNum();
    case IS_UN_READ:
      return isSetIsUnRead();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Any object that is not an instance of this type gives false; instances go to the typed
    // overload.
    if (that == null)
      return false;
    if (that instanceof THomeRequireUserClassify)
      return this.equals((THomeRequireUserClassify)that);
    return false;
  }

  /**
   * Compares fields in id order and returns at the first difference. userClassifyId, classifyId,
   * level and idx are treated as always present, so they are compared by value regardless of their
   * presence bits. The other fields must first agree on presence and then on value. For example,
   * two nodes whose contentNum is 4, where only one has it set, are unequal.
   */
  public boolean equals(THomeRequireUserClassify that) {
    if (that == null)
      return false;

    boolean this_present_userClassifyId = true;
    boolean that_present_userClassifyId = true;
    // Both flags are the constant true, so this block always runs and the presence check never
    // returns; only the value comparison can fail.
    if (this_present_userClassifyId || that_present_userClassifyId) {
      if (!(this_present_userClassifyId && that_present_userClassifyId))
        return false;
      if (this.userClassifyId != that.userClassifyId)
        return false;
    }

    boolean this_present_classifyId = true;
    boolean that_present_classifyId = true;
    if (this_present_classifyId || that_present_classifyId) {
      if (!(this_present_classifyId && that_present_classifyId))
        return false;
      if (this.classifyId != that.classifyId)
        return false;
    }

    boolean this_present_classifyCode = true && this.isSetClassifyCode();
    boolean that_present_classifyCode = true && that.isSetClassifyCode();
    if (this_present_classifyCode || that_present_classifyCode) {
      if (!(this_present_classifyCode && that_present_classifyCode))
        return false;
      // Both sides are non-null here, because presence for a string means non-null.
      if (!this.classifyCode.equals(that.classifyCode))
        return false;
    }

    boolean this_present_classifyName = true && this.isSetClassifyName();
    boolean that_present_classifyName = true && that.isSetClassifyName();
    if (this_present_classifyName || that_present_classifyName) {
      if (!(this_present_classifyName && that_present_classifyName))
        return false;
      if (!this.classifyName.equals(that.classifyName))
        return false;
    }

    boolean this_present_defaultContent = true && this.isSetDefaultContent();
    boolean that_present_defaultContent = true && that.isSetDefaultContent();
    if (this_present_defaultContent || that_present_defaultContent) {
      if (!(this_present_defaultContent && that_present_defaultContent))
        return false;
      if (!this.defaultContent.equals(that.defaultContent))
        return false;
    }

    boolean this_present_level = true;
    boolean that_present_level = true;
    if (this_present_level || that_present_level) {
      if (!(this_present_level && that_present_level))
        return false;
      if (this.level != that.level)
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

    boolean this_present_contentList = true && this.isSetContentList();
    boolean that_present_contentList = true && that.isSetContentList();
    if (this_present_contentList || that_present_contentList) {
      if (!(this_present_contentList && that_present_contentList))
        return false;
      // List.equals compares element by element in order, so child nodes are compared by this same
      // method recursively, and the same elements in a different order are unequal.
      if (!this.contentList.equals(that.contentList))
        return false;
    }

    boolean this_present_subClassifyList = true && this.isSetSubClassifyList();
    boolean that_present_subClassifyList = true && that.isSetSubClassifyList();
    if (this_present_subClassifyList || that_present_subClassifyList) {
      if (!(this_present_subClassifyList && that_present_subClassifyList))
        return false;
      if (!this.subClassifyList.equals(that.subClassifyList))
        return false;
    }

    boolean this_present_classifyDetailUrl = true && this.isSetClassifyDetailUrl();
    boolean that_present_classifyDetailUrl = true && that.isSetClassifyDetailUrl();
    if (this_present_classifyDetailUrl || that_present_classifyDetailUrl) {
      if (!(this_present_classifyDetailUrl && that_present_classifyDetailUrl))
        return false;
      if (!this.classifyDetailUrl.equals(that.classifyDetailUrl))
        return false;
    }

    // contentNum counts only when set. Two unset values are equal whatever numbers they hold.
    boolean this_present_contentNum = true && this.isSetContentNum();
    boolean that_present_contentNum = true && that.isSetContentNum();
    if (this_present_contentNum || that_present_contentNum) {
      if (!(this_present_contentNum && that_present_contentNum))
        return false;
      if (this.contentNum != that.contentNum)
        return false;
    }

    boolean this_present_isUnRead = true && this.isSetIsUnRead();
    boolean that_present_isUnRead = true && that.isSetIsUnRead();
    if (this_present_isUnRead || that_present_isUnRead) {
      if (!(this_present_isUnRead && that_present_isUnRead))
        return false;
      if (this.isUnRead != that.isUnRead)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes a list of presence flags, each followed by its value when present, in the same field
    // order that equals uses. Equal objects therefore build equal lists, and List.hashCode
    // combines them, recursing into the content and child lists.
    List<Object> list = new ArrayList<Object>();

    boolean present_userClassifyId = true;
    list.add(present_userClassifyId);
    if (present_userClassifyId)
      list.add(userClassifyId);

    boolean present_classifyId = true;
    list.add(present_classifyId);
    if (present_classifyId)
      list.add(classifyId);

    boolean present_classifyCode = true && (isSetClassifyCode());
    list.add(present_classifyCode);
    if (present_classifyCode)
      list.add(classifyCode);

    boolean present_classifyName = true && (isSetClassifyName());
    list.add(present_classifyName);
    if (present_classifyName)
      list.add(classifyName);

    boolean present_defaultContent = true && (isSetDefaultContent());
    list.add(present_defaultContent);
    if (present_defaultContent)
      list.add(defaultContent);

    boolean present_level = true;
    list.add(present_level);
    if (present_level)
      list.add(level);

    boolean present_idx = true;
    list.add(present_idx);
    if (present_idx)
      list.add(idx);

    boolean present_contentList = true && (isSetContentList());
    list.add(present_contentList);
    if (present_contentList)
      list.add(contentList);

    boolean present_subClassifyList = true && (isSetSubClassifyList());
    list.add(present_subClassifyList);
    if (present_subClassifyList)
      list.add(subClassifyList);

    boolean present_classifyDetailUrl = true && (isSetClassifyDetailUrl());
    list.add(present_classifyDetailUrl);
    if (present_classifyDetailUrl)
      list.add(classifyDetailUrl);

    // An unset optional field contributes only false. Two nodes with contentNum unset hash alike
    // even if their stale values differ.
    boolean present_contentNum = true && (isSetContentNum());
    list.add(present_contentNum);
    if (present_contentNum)
      list.add(contentNum);

    boolean present_isUnRead = true && (isSetIsUnRead());
    list.add(present_isUnRead);
    if (present_isUnRead)
      list.add(isUnRead);

    return list.hashCode();
  }

  /**
   * other must be non-null, because other.getClass() is read first. The method orders by class
   * name when the classes differ, and otherwise field by field in id order. For each field, the
   * unset side sorts before the set side, and set values are compared through TBaseHelper.
   * Presence bits are consulted here for all twelve fields, including the four that equals
   * compares by value alone.
   */
  @Override
  public int compareTo(THomeRequireUserClassify other) {
    // Instances of different runtime classes are ordered by class name alone.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean false sorts before true. If this node has userClassifyId unset and other has it set,
    // the result is -1 and no further field is checked.
    lastComparison = Boolean.valueOf(isSetUserClassifyId()).compareTo(other.isSetUserClassifyId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUserClassifyId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.userClassifyId, other.userClassifyId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetClassifyId()).compareTo(other.isSetClassifyId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClassifyId()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.classifyId, other.classifyId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetClassifyCode()).compareTo(other.isSetClassifyCode());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClassifyCode()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.classifyCode, other.classifyCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetClassifyName()).compareTo(other.isSetClassifyName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClassifyName()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.classifyName, other.classifyName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDefaultContent()).compareTo(other.isSetDefaultContent());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDefaultContent()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.defaultContent, other.defaultContent);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLevel()).compareTo(other.isSetLevel());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLevel()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.level, other.level);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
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
    lastComparison = Boolean.valueOf(isSetContentList()).compareTo(other.isSetContentList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetContentList()) {
      // TBaseHelper compares the lists by size first and then element by element, which reaches
      // compareTo again for nested nodes.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.contentList, other.contentList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSubClassifyList()).compareTo(other.isSetSubClassifyList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSubClassifyList()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.subClassifyList, other.subClassifyList);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetClassifyDetailUrl()).compareTo(other.isSetClassifyDetailUrl());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClassifyDetailUrl()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.classifyDetailUrl, other.classifyDetailUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetContentNum()).compareTo(other.isSetContentNum());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetContentNum()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.contentNum, other.contentNum);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetIsUnRead()).compareTo(other.isSetIsUnRead());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsUnRead()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.isUnRead, other.isUnRead);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Returns 0 only when every field agrees on presence and every set value compares equal; unset
    // values are never compared.
    return 0;
  }

  /**
   * Performs the same lookup as _Fields.findByThriftId, so unknown ids give null.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // Picks the standard or tuple reader by the scheme class the protocol reports; the factory
    // builds a new scheme object on each call.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Uses the same dispatch as read, so data written through one protocol must be read back
    // through a protocol with the same scheme.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Non-optional fields are always printed, with null object fields shown as the text null,
    // while the two optional fields appear only when set. A fresh instance prints
    // userClassifyId:0, classifyId:0, classifyCode:null and so on through classifyDetailUrl:null.
    // Lists print through List.toString, which prints each child through this method.
    StringBuilder sb = new StringBuilder("THomeRequireUserClassify(");
    boolean first = true;

    sb.append("userClassifyId:");
    sb.append(this.userClassifyId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("classifyId:");
    sb.append(this.classifyId);
    first = false;
    if (!first) sb.append(", ");
    sb.append("classifyCode:");
    if (this.classifyCode == null) {
      sb.append("null");
    } else {
      sb.append(this.classifyCode);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("classifyName:");
    if (this.classifyName == null) {
      sb.append("null");
    } else {
      sb.append(this.classifyName);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("defaultContent:");
    if (this.defaultContent == null) {
      sb.append("null");
    } else {
      sb.append(this.defaultContent);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("level:");
    sb.append(this.level);
    first = false;
    if (!first) sb.append(", ");
    sb.append("idx:");
    sb.append(this.idx);
    first = false;
    if (!first) sb.append(", ");
    sb.append("contentList:");
    if (this.contentList == null) {
      sb.append("null");
    } else {
      sb.append(this.contentList);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("subClassifyList:");
    if (this.subClassifyList == null) {
      sb.append("null");
    } else {
      sb.append(this.subClassifyList);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("classifyDetailUrl:");
    if (this.classifyDetailUrl == null) {
      sb.append("null");
    } else {
      sb.append(this.classifyDetailUrl);
    }
    first = false;
    // first is already false at this point, so each optional field that is printed is preceded by
    // a comma.
    if (isSetContentNum()) {
      if (!first) sb.append(", ");
      sb.append("contentNum:");
      sb.append(this.contentNum);
      first = false;
    }
    if (isSetIsUnRead()) {
      if (!first) sb.append(", ");
      sb.append("isUnRead:");
      sb.append(this.isUnRead);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Called at the end of each standard read and at the start of each standard write; the tuple
   * scheme does not call it.
   */
  public void validate() throws org.apache.thrift.TException {
    // no required fields
  }

  /**
   * Java serialization stores the struct's compact-protocol encoding in the object stream instead
   * of its fields. Thrift errors are rewrapped as IOException.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // The transport writes straight into the ObjectOutputStream and is not closed here, so the
      // stream stays open for any further objects.
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Reads back what writeObject wrote, using the same compact protocol, so the two methods must
   * stay paired.
   */
  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // java serialization doesn't call the default constructor, so the isset bits are reset here.
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Hands out a new standard scheme each time read or write asks for one.
   */
  private static class THomeRequireUserClassifyStandardSchemeFactory implements SchemeFactory {
    public THomeRequireUserClassifyStandardScheme getScheme() {
      return new THomeRequireUserClassifyStandardScheme();
    }
  }

  private static class THomeRequireUserClassifyStandardScheme extends StandardScheme<THomeRequireUserClassify> {

    /**
     * Reads tagged fields in any order until STOP. Each known id is accepted only with its
     * expected type. A known id with another type, or an unknown id, is skipped with
     * TProtocolUtil.skip, so extra or retyped fields do not fail the read. The struct is not
     * cleared first, so fields missing from the input keep whatever values the passed object
     * already held.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, THomeRequireUserClassify struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP is the only way out of this loop.
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // USER_CLASSIFY_ID
            // A matching type both stores the value and sets its presence bit, so a peer that sent
            // 0 yields a field that counts as set.
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.userClassifyId = iprot.readI64();
              struct.setUserClassifyIdIsSet(true);
            } else { 
              // Skipping consumes the whole mismatched value, even a nested struct or list, so
              // reading continues at the next field header.
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // CLASSIFY_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              struct.classifyId = iprot.readI64();
              struct.setClassifyIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // CLASSIFY_CODE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.classifyCode = iprot.readString();
              // Has no effect with true; presence comes from the non-null string just assigned.
              struct.setClassifyCodeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // CLASSIFY_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.classifyName = iprot.readString();
              struct.setClassifyNameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // DEFAULT_CONTENT
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.defaultContent = iprot.readString();
              struct.setDefaultContentIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // LEVEL
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.level = iprot.readI32();
              struct.setLevelIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // IDX
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.idx = iprot.readI32();
              struct.setIdxIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // CONTENT_LIST
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                // readListBegin gives the element count, and that many nested structs are read.
                // Each is read through its own read method, which dispatches again by this
                // protocol's scheme. A count of 0 yields an empty list, which still counts as set.
                org.apache.thrift.protocol.TList list = iprot.readListBegin();
                // The ArrayList is presized from the count that arrives in the input.
                struct.contentList = new ArrayList<THomeRequireMessageContent>(list.size);
                THomeRequireMessageContent content;
                for (int i = 0; i < list.size; ++i)
                {
                  content = new THomeRequireMessageContent();
                  content.read(iprot);
                  struct.contentList.add(content);
                }
                iprot.readListEnd();
              }
              struct.setContentListIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 9: // SUB_CLASSIFY_LIST
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                // Works like contentList, but each child node goes back into this reader, so
                // nested levels are read depth first.
                org.apache.thrift.protocol.TList list = iprot.readListBegin();
                struct.subClassifyList = new ArrayList<THomeRequireUserClassify>(list.size);
                THomeRequireUserClassify subClassify;
                for (int i = 0; i < list.size; ++i)
                {
                  subClassify = new THomeRequireUserClassify();
                  subClassify.read(iprot);
                  struct.subClassifyList.add(subClassify);
                }
                iprot.readListEnd();
              }
              struct.setSubClassifyListIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 10: // CLASSIFY_DETAIL_URL
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.classifyDetailUrl = iprot.readString();
              struct.setClassifyDetailUrlIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 11: // CONTENT_NUM
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.contentNum = iprot.readI32();
              struct.setContentNumIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 12: // IS_UN_READ
            if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
              struct.isUnRead = iprot.readBool();
              struct.setIsUnReadIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Ids 13 and above, 0 and negative ids land here, and their values are skipped whole.
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Each field, skipped or not, is closed before the next header is read.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      struct.validate();
    }

    /**
     * Writes fields in id order. The four non-optional primitives are always written, even when
     * unset, so an unset userClassifyId goes out as 0 and the reader then marks it set. Strings
     * and lists are written only when non-null, and the two optional fields only when their bits
     * are set. writeFieldStop ends the struct so that the reader's loop can stop.
     */
    public void write(org.apache.thrift.protocol.TProtocol oprot, THomeRequireUserClassify struct) throws org.apache.thrift.TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Written even when isSetUserClassifyId() is false, as are classifyId, level and idx below.
      oprot.writeFieldBegin(USER_CLASSIFY_ID_FIELD_DESC);
      oprot.writeI64(struct.userClassifyId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(CLASSIFY_ID_FIELD_DESC);
      oprot.writeI64(struct.classifyId);
      oprot.writeFieldEnd();
      // A null string is left out entirely; the reader sees it as absent and leaves the field
      // null.
      if (struct.classifyCode != null) {
        oprot.writeFieldBegin(CLASSIFY_CODE_FIELD_DESC);
        oprot.writeString(struct.classifyCode);
        oprot.writeFieldEnd();
      }
      if (struct.classifyName != null) {
        oprot.writeFieldBegin(CLASSIFY_NAME_FIELD_DESC);
        oprot.writeString(struct.classifyName);
        oprot.writeFieldEnd();
      }
      if (struct.defaultContent != null) {
        oprot.writeFieldBegin(DEFAULT_CONTENT_FIELD_DESC);
        oprot.writeString(struct.defaultContent);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(LEVEL_FIELD_DESC);
      oprot.writeI32(struct.level);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(IDX_FIELD_DESC);
      oprot.writeI32(struct.idx);
      oprot.writeFieldEnd();
      if (struct.contentList != null) {
        oprot.writeFieldBegin(CONTENT_LIST_FIELD_DESC);
        {
          // The list header records element type STRUCT and the current size, and each element
          // then writes itself through the same protocol.
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.contentList.size()));
          for (THomeRequireMessageContent content : struct.contentList)
          {
            content.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.subClassifyList != null) {
        oprot.writeFieldBegin(SUB_CLASSIFY_LIST_FIELD_DESC);
        {
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.subClassifyList.size()));
          for (THomeRequireUserClassify subClassify : struct.subClassifyList)
          {
            subClassify.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.classifyDetailUrl != null) {
        oprot.writeFieldBegin(CLASSIFY_DETAIL_URL_FIELD_DESC);
        oprot.writeString(struct.classifyDetailUrl);
        oprot.writeFieldEnd();
      }
      // The presence bit decides, not the value: a contentNum set to 0 is written, while an unset
      // contentNum holding 9 is not.
      if (struct.isSetContentNum()) {
        oprot.writeFieldBegin(CONTENT_NUM_FIELD_DESC);
        oprot.writeI32(struct.contentNum);
        oprot.writeFieldEnd();
      }
      if (struct.isSetIsUnRead()) {
        oprot.writeFieldBegin(IS_UN_READ_FIELD_DESC);
        oprot.writeBool(struct.isUnRead);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  /**
   * Hands out a new tuple scheme on each request.
   */
  private static class THomeRequireUserClassifyTupleSchemeFactory implements SchemeFactory {
    public THomeRequireUserClassifyTupleScheme getScheme() {
      return new THomeRequireUserClassifyTupleScheme();
    }
  }

  /**
   * Uses a compact form without field headers, so writer and reader must agree on bit order and
   * value order, because nothing on the wire names a field. Both methods cast the protocol to
   * TTupleProtocol.
   */
  private static class THomeRequireUserClassifyTupleScheme extends TupleScheme<THomeRequireUserClassify> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, THomeRequireUserClassify struct) throws org.apache.thrift.TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks field id i+1 as present. For example, a node with userClassifyId, classifyName
      // and contentNum set gets bits 0, 3 and 10, and only those three values follow.
      BitSet optionals = new BitSet();
      // Every field here, including userClassifyId, is sent only when its presence bit or non-null
      // value says so. The standard writer, by contrast, always sends the four non-optional
      // primitives.
      if (struct.isSetUserClassifyId()) {
        optionals.set(0);
      }
      if (struct.isSetClassifyId()) {
        optionals.set(1);
      }
      if (struct.isSetClassifyCode()) {
        optionals.set(2);
      }
      if (struct.isSetClassifyName()) {
        optionals.set(3);
      }
      if (struct.isSetDefaultContent()) {
        optionals.set(4);
      }
      if (struct.isSetLevel()) {
        optionals.set(5);
      }
      if (struct.isSetIdx()) {
        optionals.set(6);
      }
      if (struct.isSetContentList()) {
        optionals.set(7);
      }
      if (struct.isSetSubClassifyList()) {
        optionals.set(8);
      }
      if (struct.isSetClassifyDetailUrl()) {
        optionals.set(9);
      }
      if (struct.isSetContentNum()) {
        optionals.set(10);
      }
      if (struct.isSetIsUnRead()) {
        optionals.set(11);
      }
      // Writes exactly 12 bits, and the reader's readBitSet(12) must use the same width.
      oprot.writeBitSet(optionals, 12);
      // Values follow in the same order as the bits, with no ids or types between them.
      if (struct.isSetUserClassifyId()) {
        oprot.writeI64(struct.userClassifyId);
      }
      if (struct.isSetClassifyId()) {
        oprot.writeI64(struct.classifyId);
      }
      if (struct.isSetClassifyCode()) {
        oprot.writeString(struct.classifyCode);
      }
      if (struct.isSetClassifyName()) {
        oprot.writeString(struct.classifyName);
      }
      if (struct.isSetDefaultContent()) {
        oprot.writeString(struct.defaultContent);
      }
      if (struct.isSetLevel()) {
        oprot.writeI32(struct.level);
      }
      if (struct.isSetIdx()) {
        oprot.writeI32(struct.idx);
      }
      if (struct.isSetContentList()) {
        {
          // Only the element count precedes the elements; no element type is written, and the
          // reader reads the elements as structs. Each element's write dispatches on this same
          // tuple protocol.
          oprot.writeI32(struct.contentList.size());
          for (THomeRequireMessageContent content : struct.contentList)
          {
            content.write(oprot);
          }
        }
      }
      if (struct.isSetSubClassifyList()) {
        {
          // Children recurse through this writer, and each emits its own 12-bit mask and values.
          oprot.writeI32(struct.subClassifyList.size());
          for (THomeRequireUserClassify subClassify : struct.subClassifyList)
          {
            subClassify.write(oprot);
          }
        }
      }
      if (struct.isSetClassifyDetailUrl()) {
        oprot.writeString(struct.classifyDetailUrl);
      }
      if (struct.isSetContentNum()) {
        oprot.writeI32(struct.contentNum);
      }
      if (struct.isSetIsUnRead()) {
        oprot.writeBool(struct.isUnRead);
      }
    }

    /**
     * Reads the 12-bit mask, then each flagged value in the same fixed order the writer used. A
     * bit set without matching data, or data in a different order, misreads every later field.
     * Fields whose bit is clear keep the passed object's previous values.
     */
    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, THomeRequireUserClassify struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      BitSet incoming = iprot.readBitSet(12);
      if (incoming.get(0)) {
        struct.userClassifyId = iprot.readI64();
        struct.setUserClassifyIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.classifyId = iprot.readI64();
        struct.setClassifyIdIsSet(true);
      }
      if (incoming.get(2)) {
        struct.classifyCode = iprot.readString();
        struct.setClassifyCodeIsSet(true);
      }
      if (incoming.get(3)) {
        struct.classifyName = iprot.readString();
        struct.setClassifyNameIsSet(true);
      }
      if (incoming.get(4)) {
        struct.defaultContent = iprot.readString();
        struct.setDefaultContentIsSet(true);
      }
      if (incoming.get(5)) {
        struct.level = iprot.readI32();
        struct.setLevelIsSet(true);
      }
      if (incoming.get(6)) {
        struct.idx = iprot.readI32();
        struct.setIdxIsSet(true);
      }
      if (incoming.get(7)) {
        {
          // The list is rebuilt from an i32 count alone. The TList here only carries that count
          // for the loop, and its element type is fixed as STRUCT.
          org.apache.thrift.protocol.TList list = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.contentList = new ArrayList<THomeRequireMessageContent>(list.size);
          THomeRequireMessageContent content;
          for (int i = 0; i < list.size; ++i)
          {
            content = new THomeRequireMessageContent();
            content.read(iprot);
            struct.contentList.add(content);
          }
        }
        struct.setContentListIsSet(true);
      }
      if (incoming.get(8)) {
        {
          org.apache.thrift.protocol.TList list = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          // Each child is read by this same tuple reader, recursively.
          struct.subClassifyList = new ArrayList<THomeRequireUserClassify>(list.size);
          THomeRequireUserClassify subClassify;
          for (int i = 0; i < list.size; ++i)
          {
            subClassify = new THomeRequireUserClassify();
            subClassify.read(iprot);
            struct.subClassifyList.add(subClassify);
          }
        }
        struct.setSubClassifyListIsSet(true);
      }
      if (incoming.get(9)) {
        struct.classifyDetailUrl = iprot.readString();
        struct.setClassifyDetailUrlIsSet(true);
      }
      if (incoming.get(10)) {
        struct.contentNum = iprot.readI32();
        struct.setContentNumIsSet(true);
      }
      // Bit 11, the last of the 12, carries isUnRead. A false value with the bit set still makes
      // the field present.
      if (incoming.get(11)) {
        struct.isUnRead = iprot.readBool();
        struct.setIsUnReadIsSet(true);
      }
    }
  }

}
