/*
 * Holds one node of a classification tree as an Apache Thrift struct: an id, code, name, level,
 * index, selection flag, detail URL and a list of child nodes of the same type, so a whole tree
 * nests through subClassifyList. The four primitive fields record whether they were assigned in
 * bits of one shared byte, while the four reference fields count as assigned when non-null. The
 * isSet methods hide that split, and the copy, compare and tuple-encoding paths rely on them. read
 * and write choose a nested scheme by the protocol's scheme class: the standard scheme tags each
 * field with its id and type, while the tuple scheme sends a presence bitset followed by bare
 * values. Children are encoded and decoded by calling write and read on each element, so the tree
 * is walked recursively in list order.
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
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Implements TBase so generic Thrift code can read, write, copy and inspect it by field,
 * Comparable so lists of these nodes can be ordered field by field, and Serializable through the
 * custom writeObject and readObject further down.
 */
public class THomeRequireClassify implements org.apache.thrift.TBase<THomeRequireClassify, THomeRequireClassify._Fields>, java.io.Serializable, Cloneable, Comparable<THomeRequireClassify> {
  /**
   * Struct name passed to writeStructBegin by the standard scheme; the tuple scheme never writes
   * it.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("THomeRequireClassify");

  /**
   * Each descriptor pairs a field name, wire type and field id. Ids 1 through 8 must stay in step
   * with the _Fields constants and the case labels in the standard read switch, or a written field
   * would be read into the wrong member or skipped.
   */
  private static final org.apache.thrift.protocol.TField CLASSIFY_ID_FIELD_DESC = new org.apache.thrift.protocol.TField("classifyId", org.apache.thrift.protocol.TType.I64, (short)1);
  private static final org.apache.thrift.protocol.TField CLASSIFY_CODE_FIELD_DESC = new org.apache.thrift.protocol.TField("classifyCode", org.apache.thrift.protocol.TType.STRING, (short)2);
  private static final org.apache.thrift.protocol.TField CLASSIFY_NAME_FIELD_DESC = new org.apache.thrift.protocol.TField("classifyName", org.apache.thrift.protocol.TType.STRING, (short)3);
  private static final org.apache.thrift.protocol.TField LEVEL_FIELD_DESC = new org.apache.thrift.protocol.TField("level", org.apache.thrift.protocol.TType.I32, (short)4);
  private static final org.apache.thrift.protocol.TField IDX_FIELD_DESC = new org.apache.thrift.protocol.TField("idx", org.apache.thrift.protocol.TType.I32, (short)5);
  private static final org.apache.thrift.protocol.TField IS_SELECTED_FIELD_DESC = new org.apache.thrift.protocol.TField("isSelected", org.apache.thrift.protocol.TType.BOOL, (short)6);
  /**
   * Only the outer type LIST is declared here; the element type STRUCT and the element count are
   * supplied when the list header is written.
   */
  private static final org.apache.thrift.protocol.TField SUB_CLASSIFY_LIST_FIELD_DESC = new org.apache.thrift.protocol.TField("subClassifyList", org.apache.thrift.protocol.TType.LIST, (short)7);
  private static final org.apache.thrift.protocol.TField CLASSIFY_DETAIL_URL_FIELD_DESC = new org.apache.thrift.protocol.TField("classifyDetailUrl", org.apache.thrift.protocol.TType.STRING, (short)8);

  /**
   * Keyed by scheme class. read and write look up the value of the protocol's getScheme(), so only
   * the standard and tuple scheme classes registered below resolve to a factory.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    // Each factory hands out a new, stateless scheme object on every getScheme call, so read and
    // write can run on different instances at once.
    schemes.put(StandardScheme.class, new THomeRequireClassifyStandardSchemeFactory());
    schemes.put(TupleScheme.class, new THomeRequireClassifyTupleSchemeFactory());
  }

  /**
   * The fields are public and can be assigned directly, but direct assignment to a primitive does
   * not set its isset bit. The tuple scheme would then omit the value, and compareTo would treat
   * it as unset. Use the setters to keep the bit in step.
   */
  public long classifyId;
  public String classifyCode;
  public String classifyName;
  public int level;
  public int idx;
  public boolean isSelected;
  /**
   * Null means unset, while an empty list counts as set with no children. Each element is itself a
   * full node, which is what makes the structure a tree.
   */
  public List<THomeRequireClassify> subClassifyList;
  public String classifyDetailUrl;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    CLASSIFY_ID((short)1, "classifyId"),
    CLASSIFY_CODE((short)2, "classifyCode"),
    CLASSIFY_NAME((short)3, "classifyName"),
    LEVEL((short)4, "level"),
    IDX((short)5, "idx"),
    IS_SELECTED((short)6, "isSelected"),
    SUB_CLASSIFY_LIST((short)7, "subClassifyList"),
    CLASSIFY_DETAIL_URL((short)8, "classifyDetailUrl");

    /**
     * Filled once in the static block below from each constant's field name. findByName is an
     * exact, case-sensitive HashMap lookup that yields null for any unknown name.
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
      // Maps wire ids 1 to 8 to constants; any other id, such as 0 or 9, yields null, which
      // fieldForId passes straight back to its caller.
      switch(fieldId) {
        case 1: // CLASSIFY_ID
          return CLASSIFY_ID;
        case 2: // CLASSIFY_CODE
          return CLASSIFY_CODE;
        case 3: // CLASSIFY_NAME
          return CLASSIFY_NAME;
        case 4: // LEVEL
          return LEVEL;
        case 5: // IDX
          return IDX;
        case 6: // IS_SELECTED
          return IS_SELECTED;
        case 7: // SUB_CLASSIFY_LIST
          return SUB_CLASSIFY_LIST;
        case 8: // CLASSIFY_DETAIL_URL
          return CLASSIFY_DETAIL_URL;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup as findByThriftId, but an unknown id such as 9 becomes an
      // IllegalArgumentException naming that id instead of a null result.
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

    /**
     * Stored as a short because Thrift field ids are 16-bit on the wire.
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
  private static final int __CLASSIFYID_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield. Only the four primitive fields need a bit, because they
   * cannot hold null. The four reference fields use null to mean unset.
   */
  private static final int __LEVEL_ISSET_ID = 1;
  private static final int __IDX_ISSET_ID = 2;
  private static final int __ISSELECTED_ISSET_ID = 3;
  /**
   * Four of the eight bits are used. The byte starts at zero, so a freshly built instance reports
   * every primitive as unset even though each holds 0 or false.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps the entries in _Fields declaration order. Every field is DEFAULT, neither
    // required nor optional, which is why validate has nothing to check.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.CLASSIFY_ID, new FieldMetaData("classifyId", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.I64)));
    tmpMap.put(_Fields.CLASSIFY_CODE, new FieldMetaData("classifyCode", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.CLASSIFY_NAME, new FieldMetaData("classifyName", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.LEVEL, new FieldMetaData("level", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.IDX, new FieldMetaData("idx", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.IS_SELECTED, new FieldMetaData("isSelected", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.BOOL)));
    // The list's element type refers to this struct by name, describing the same recursion that
    // subClassifyList holds at runtime.
    tmpMap.put(_Fields.SUB_CLASSIFY_LIST, new FieldMetaData("subClassifyList", TFieldRequirementType.DEFAULT,
        new ListMetaData(TType.LIST,
            new FieldValueMetaData(TType.STRUCT, "THomeRequireClassify"))));
    tmpMap.put(_Fields.CLASSIFY_DETAIL_URL, new FieldMetaData("classifyDetailUrl", TFieldRequirementType.DEFAULT,
        new FieldValueMetaData(TType.STRING)));
    // Published read-only and registered with FieldMetaData under this class, so generic Thrift
    // tooling can find the field layout without an instance.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(THomeRequireClassify.class, metaDataMap);
  }

  /**
   * Leaves every reference field null and every isset bit clear, so isSet reports false for all
   * eight fields.
   */
  public THomeRequireClassify() {
  }

  public THomeRequireClassify(
    long classifyId,
    String classifyCode,
    String classifyName,
    int level,
    int idx,
    boolean isSelected,
    List<THomeRequireClassify> subClassifyList,
    String classifyDetailUrl)
  {
    // Marks all four primitives as set whatever their values, so a 0 passed here still counts as
    // assigned. A null reference argument leaves that field unset. The list argument is stored as
    // given, not copied.
    this();
    this.classifyId = classifyId;
    setClassifyIdIsSet(true);
    this.classifyCode = classifyCode;
    this.classifyName = classifyName;
    this.level = level;
    setLevelIsSet(true);
    this.idx = idx;
    setIdxIsSet(true);
    this.isSelected = isSelected;
    setIsSelectedIsSet(true);
    this.subClassifyList = subClassifyList;
    this.classifyDetailUrl = classifyDetailUrl;
  }

  /**
   * Copies <i>other</i>; the elements of subClassifyList are copied as well.
   */
  public THomeRequireClassify(THomeRequireClassify other) {
    // Copying the whole byte carries over all four isset bits at once, so the copy reports the
    // same assignment state. The primitive values are then copied unconditionally.
    __isset_bitfield = other.__isset_bitfield;
    this.classifyId = other.classifyId;
    if (other.isSetClassifyCode()) {
      this.classifyCode = other.classifyCode;
    }
    if (other.isSetClassifyName()) {
      this.classifyName = other.classifyName;
    }
    this.level = other.level;
    this.idx = other.idx;
    this.isSelected = other.isSelected;
    if (other.isSetSubClassifyList()) {
      // The new list is sized to the source, and each child goes through this same constructor, so
      // the copy recurses down the whole tree. Strings are shared, since they are immutable.
      List<THomeRequireClassify> __this__subClassifyList = new ArrayList<THomeRequireClassify>(other.subClassifyList.size());
      for (THomeRequireClassify other_element : other.subClassifyList) {
        __this__subClassifyList.add(new THomeRequireClassify(other_element));
      }
      this.subClassifyList = __this__subClassifyList;
    }
    if (other.isSetClassifyDetailUrl()) {
      this.classifyDetailUrl = other.classifyDetailUrl;
    }
  }

  /**
   * The result holds its own copies of the sub-classify elements, so changing a child through
   * one does not show in the other.
   */
  public THomeRequireClassify deepCopy() {
    return new THomeRequireClassify(this);
  }

  @Override
  public void clear() {
    // Clears each bit and zeroes the value as well, so afterwards the instance equals a freshly
    // constructed one and prints the same.
    setClassifyIdIsSet(false);
    this.classifyId = 0;
    this.classifyCode = null;
    this.classifyName = null;
    setLevelIsSet(false);
    this.level = 0;
    setIdxIsSet(false);
    this.idx = 0;
    setIsSelectedIsSet(false);
    this.isSelected = false;
    this.subClassifyList = null;
    this.classifyDetailUrl = null;
  }

  public long getClassifyId() {
    return this.classifyId;
  }

  /**
   * Returns this so setters can be chained, for example new
   * THomeRequireClassify().setClassifyId(7).setLevel(1).
   */
  public THomeRequireClassify setClassifyId(long classifyId) {
    this.classifyId = classifyId;
    setClassifyIdIsSet(true);
    return this;
  }

  public void unsetClassifyId() {
    // Clears only the bit; classifyId keeps its old value, which getClassifyId, equals, hashCode,
    // toString and the standard scheme's write still use.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CLASSIFYID_ISSET_ID);
  }

  /** Returns true if field classifyId is set (has been assigned a value) and false otherwise */
  public boolean isSetClassifyId() {
    return EncodingUtils.testBit(__isset_bitfield, __CLASSIFYID_ISSET_ID);
  }

  /**
   * Shared by the setter, constructors, readers and unset path, so it is the single point that
   * changes this field's bit.
   */
  public void setClassifyIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CLASSIFYID_ISSET_ID, value);
  }

  public String getClassifyCode() {
    return this.classifyCode;
  }

  /**
   * Passing null here has the same effect as unsetClassifyCode, because assignment for this field
   * is judged by non-null.
   */
  public THomeRequireClassify setClassifyCode(String classifyCode) {
    this.classifyCode = classifyCode;
    return this;
  }

  public void unsetClassifyCode() {
    this.classifyCode = null;
  }

  /** Returns true if field classifyCode is set (has been assigned a value) and false otherwise */
  public boolean isSetClassifyCode() {
    return this.classifyCode != null;
  }

  /**
   * Passing true has no effect, because a String field counts as set only when non-null. The
   * readers call it after assigning a value, where it changes nothing.
   */
  public void setClassifyCodeIsSet(boolean value) {
    if (!value) {
      this.classifyCode = null;
    }
  }

  public String getClassifyName() {
    return this.classifyName;
  }

  public THomeRequireClassify setClassifyName(String classifyName) {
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

  public int getLevel() {
    return this.level;
  }

  public THomeRequireClassify setLevel(int level) {
    this.level = level;
    setLevelIsSet(true);
    return this;
  }

  /**
   * Like unsetClassifyId, this leaves the stored level in place, so a later setLevelIsSet(true)
   * brings back the old value.
   */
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

  public THomeRequireClassify setIdx(int idx) {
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
   * Named isIsSelected because the boolean getter prefix is added to a field already named
   * isSelected.
   */
  public boolean isIsSelected() {
    return this.isSelected;
  }

  public THomeRequireClassify setIsSelected(boolean isSelected) {
    this.isSelected = isSelected;
    setIsSelectedIsSet(true);
    return this;
  }

  /**
   * Clears only the bit; isSelected keeps its value for equals, hashCode and the standard write.
   */
  public void unsetIsSelected() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISSELECTED_ISSET_ID);
  }

  /** Returns true if field isSelected is set (has been assigned a value) and false otherwise */
  public boolean isSetIsSelected() {
    return EncodingUtils.testBit(__isset_bitfield, __ISSELECTED_ISSET_ID);
  }

  public void setIsSelectedIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISSELECTED_ISSET_ID, value);
  }

  /**
   * Reports 0 both for a null list and for an empty one, so callers that need to tell unset from
   * empty must use isSetSubClassifyList.
   */
  public int getSubClassifyListSize() {
    return (this.subClassifyList == null) ? 0 : this.subClassifyList.size();
  }

  /**
   * Returns null rather than an empty iterator when the list is unset, so callers must check
   * before looping.
   */
  public java.util.Iterator<THomeRequireClassify> getSubClassifyListIterator() {
    return (this.subClassifyList == null) ? null : this.subClassifyList.iterator();
  }

  /**
   * Creates the list on first use, so adding even one child switches isSetSubClassifyList from
   * false to true.
   */
  public void addToSubClassifyList(THomeRequireClassify elem) {
    if (this.subClassifyList == null) {
      this.subClassifyList = new ArrayList<THomeRequireClassify>();
    }
    this.subClassifyList.add(elem);
  }

  /**
   * Returns the live list, not a copy; changes made through it change this node and what it later
   * writes.
   */
  public List<THomeRequireClassify> getSubClassifyList() {
    return this.subClassifyList;
  }

  /**
   * Stores the caller's list by reference; later changes the caller makes to that list show up
   * here.
   */
  public THomeRequireClassify setSubClassifyList(List<THomeRequireClassify> subClassifyList) {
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

  /**
   * As with the other reference fields, true is ignored and false drops the whole child list.
   */
  public void setSubClassifyListIsSet(boolean value) {
    if (!value) {
      this.subClassifyList = null;
    }
  }

  public String getClassifyDetailUrl() {
    return this.classifyDetailUrl;
  }

  public THomeRequireClassify setClassifyDetailUrl(String classifyDetailUrl) {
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
   * A null value unsets the field; otherwise the value is cast to the field's boxed type. A
   * mismatched box fails with ClassCastException, for example an Integer 5 passed for CLASSIFY_ID,
   * which expects a Long. A null field fails when the switch reads it.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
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

    case IS_SELECTED:
      if (value == null) {
        unsetIsSelected();
      } else {
        setIsSelected((Boolean)value);
      }
      break;

    case SUB_CLASSIFY_LIST:
      if (value == null) {
        unsetSubClassifyList();
      } else {
        // The cast is unchecked, so the element types are not verified here; a wrong element
        // surfaces only when the list is used.
        setSubClassifyList((List<THomeRequireClassify>)value);
      }
      break;

    case CLASSIFY_DETAIL_URL:
      if (value == null) {
        unsetClassifyDetailUrl();
      } else {
        setClassifyDetailUrl((String)value);
      }
      break;

    }
  }

  /**
   * Primitives come back boxed and are returned even when their bit is clear, so this cannot tell
   * an unset 0 from an assigned 0; use isSet for that.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case CLASSIFY_ID:
      return Long.valueOf(getClassifyId());

    case CLASSIFY_CODE:
      return getClassifyCode();

    case CLASSIFY_NAME:
      return getClassifyName();

    case LEVEL:
      return Integer.valueOf(getLevel());

    case IDX:
      return Integer.valueOf(getIdx());

    case IS_SELECTED:
      return Boolean.valueOf(isIsSelected());

    case SUB_CLASSIFY_LIST:
      return getSubClassifyList();

    case CLASSIFY_DETAIL_URL:
      return getClassifyDetailUrl();

    }
    // Reached only if a constant has no case above; the compiler does not treat the enum switch as
    // exhaustive, so a return path is required.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Rejects null explicitly, before the switch would dereference it.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case CLASSIFY_ID:
      return isSetClassifyId();
    case CLASSIFY_CODE:
      return isSetClassifyCode();
    case CLASSIFY_NAME:
      return isSetClassifyName();
    case LEVEL:
      return isSetLevel();
    case IDX:
      return isSetIdx();
    case IS_SELECTED:
      return isSetIsSelected();
    case SUB_CLASSIFY_LIST:
      return isSetSubClassifyList();
    case CLASSIFY_DETAIL_URL:
      return isSetClassifyDetailUrl();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Routes any object of this type to the typed overload; other types and null are never equal.
    if (that == null)
      return false;
    if (that instanceof THomeRequireClassify)
      return this.equals((THomeRequireClassify)that);
    return false;
  }

  /**
   * Primitive fields count as always present here, so their values are compared whatever their
   * isset bits say. Reference fields match when both are null or both are equal. For example, a
   * node with classifyId 5 but its bit cleared still equals a node where 5 was set.
   */
  public boolean equals(THomeRequireClassify that) {
    if (that == null)
      return false;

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

    boolean this_present_isSelected = true;
    boolean that_present_isSelected = true;
    if (this_present_isSelected || that_present_isSelected) {
      if (!(this_present_isSelected && that_present_isSelected))
        return false;
      if (this.isSelected != that.isSelected)
        return false;
    }

    boolean this_present_subClassifyList = true && this.isSetSubClassifyList();
    boolean that_present_subClassifyList = true && that.isSetSubClassifyList();
    if (this_present_subClassifyList || that_present_subClassifyList) {
      if (!(this_present_subClassifyList && that_present_subClassifyList))
        return false;
      // List equality calls equals on each pair of children, so two trees match only if every
      // nested node matches in the same order.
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

    return true;
  }

  @Override
  public int hashCode() {
    // Collects a presence flag and then the value for each field, in declaration order, using the
    // same presence rules as equals so that equal nodes hash alike. For example, a null
    // classifyCode adds only false, while a set one adds true and the string.
    List<Object> list = new ArrayList<Object>();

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

    boolean present_level = true;
    list.add(present_level);
    if (present_level)
      list.add(level);

    boolean present_idx = true;
    list.add(present_idx);
    if (present_idx)
      list.add(idx);

    boolean present_isSelected = true;
    list.add(present_isSelected);
    if (present_isSelected)
      list.add(isSelected);

    // The list's own hashCode recurses into each child's hashCode, so hashing cost grows with the
    // size of the whole tree.
    boolean present_subClassifyList = true && (isSetSubClassifyList());
    list.add(present_subClassifyList);
    if (present_subClassifyList)
      list.add(subClassifyList);

    boolean present_classifyDetailUrl = true && (isSetClassifyDetailUrl());
    list.add(present_classifyDetailUrl);
    if (present_classifyDetailUrl)
      list.add(classifyDetailUrl);

    return list.hashCode();
  }

  @Override
  public int compareTo(THomeRequireClassify other) {
    // Objects of different runtime classes are ordered by class name before any field is looked
    // at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Each field is ordered first by whether it is set: Boolean false sorts before true, so an
    // unset classifyId against a set one returns -1. Values are compared only when both sides are
    // set.
    lastComparison = Boolean.valueOf(isSetClassifyId()).compareTo(other.isSetClassifyId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClassifyId()) {
      // Reached only when both classifyIds are set, since the presence comparison above has
      // already returned if they differ.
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
    lastComparison = Boolean.valueOf(isSetIsSelected()).compareTo(other.isSetIsSelected());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetIsSelected()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.isSelected, other.isSelected);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSubClassifyList()).compareTo(other.isSetSubClassifyList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSubClassifyList()) {
      // Child lists are compared with TBaseHelper's list comparison, which ends up comparing
      // children through this same method.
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
    // Every field had the same presence and, where set, the same value.
    return 0;
  }

  /**
   * Same null-for-unknown behaviour as _Fields.findByThriftId.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Fields missing from the input keep whatever values and flags this instance already held, so
   * reusing an instance for several reads can carry over old data unless clear is called first.
   */
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * The scheme, and so the wire layout, is chosen by the protocol object, not by this struct.
   */
  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints all fields, including primitives whose bit is clear. The child list is printed
    // through List.toString, which calls toString on each child, so the whole tree appears nested
    // in one line.
    StringBuilder sb = new StringBuilder("THomeRequireClassify(");
    boolean first = true;

    sb.append("classifyId:");
    sb.append(this.classifyId);
    first = false;
    // first is already false after the opening field, so every later field is preceded by a comma
    // and space.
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
    sb.append("level:");
    sb.append(this.level);
    first = false;
    if (!first) sb.append(", ");
    sb.append("idx:");
    sb.append(this.idx);
    first = false;
    if (!first) sb.append(", ");
    sb.append("isSelected:");
    sb.append(this.isSelected);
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
    sb.append(")");
    return sb.toString();
  }

  /**
   * Every field is DEFAULT, so there is nothing to reject. It is still called before each standard
   * write and after each standard read.
   */
  public void validate() throws org.apache.thrift.TException {
    // no required fields to check
  }

  /**
   * Java serialization writes the struct in Thrift compact encoding. Any TException is wrapped in
   * an IOException, because that is the only checked exception this hook may throw.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // java serialization doesn't call the default constructor, so reset the isset flags here
      __isset_bitfield = 0;
      // Decodes the same compact encoding written by writeObject; all other fields start at Java
      // defaults, so only what the stream carries gets filled in.
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * Returns a new scheme on every call; the scheme keeps no state between calls.
   */
  private static class THomeRequireClassifyStandardSchemeFactory implements SchemeFactory {
    public THomeRequireClassifyStandardScheme getScheme() {
      return new THomeRequireClassifyStandardScheme();
    }
  }

  private static class THomeRequireClassifyStandardScheme extends StandardScheme<THomeRequireClassify> {

    /**
     * Reads tagged fields in whatever order they arrive until a STOP marker. An unknown id, or a
     * known id with an unexpected wire type, is skipped, so input carrying extra fields can still
     * be read.
     */
    public void read(org.apache.thrift.protocol.TProtocol iprot, THomeRequireClassify struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // CLASSIFY_ID
            if (schemeField.type == org.apache.thrift.protocol.TType.I64) {
              // The bit has to be set by hand because assigning the public field directly does not
              // touch __isset_bitfield.
              struct.classifyId = iprot.readI64();
              struct.setClassifyIdIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // CLASSIFY_CODE
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.classifyCode = iprot.readString();
              // readString returns the value just stored, so the field is already non-null and
              // this call changes nothing.
              struct.setClassifyCodeIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // CLASSIFY_NAME
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.classifyName = iprot.readString();
              struct.setClassifyNameIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // LEVEL
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.level = iprot.readI32();
              struct.setLevelIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // IDX
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.idx = iprot.readI32();
              struct.setIdxIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // IS_SELECTED
            if (schemeField.type == org.apache.thrift.protocol.TType.BOOL) {
              struct.isSelected = iprot.readBool();
              struct.setIsSelectedIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // SUB_CLASSIFY_LIST
            if (schemeField.type == org.apache.thrift.protocol.TType.LIST) {
              {
                // The header carries the element count, which is also used as the initial
                // ArrayList capacity.
                org.apache.thrift.protocol.TList subClassifyListHeader = iprot.readListBegin();
                struct.subClassifyList = new ArrayList<THomeRequireClassify>(subClassifyListHeader.size);
                THomeRequireClassify subClassify;
                for (int i = 0; i < subClassifyListHeader.size; ++i)
                {
                  subClassify = new THomeRequireClassify();
                  // Each child is read through its own read method, which looks up the scheme
                  // again, so nesting depth in the data becomes call-stack depth here.
                  subClassify.read(iprot);
                  struct.subClassifyList.add(subClassify);
                }
                // Must pair with readListBegin so the protocol leaves the list before the next
                // field header is read.
                iprot.readListEnd();
              }
              struct.setSubClassifyListIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // CLASSIFY_DETAIL_URL
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              struct.classifyDetailUrl = iprot.readString();
              struct.setClassifyDetailUrlIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown field ids are consumed by type and discarded, keeping the stream aligned
            // with the next field.
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Called for every field, including skipped ones, so that each readFieldBegin is matched.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after the STOP marker, once all fields are in place.
      struct.validate();
    }

    public void write(org.apache.thrift.protocol.TProtocol oprot, THomeRequireClassify struct) throws org.apache.thrift.TException {
      // Checked before any bytes are written, so a rejected struct would leave nothing partly
      // written.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // The primitive fields are written unconditionally, even when their bit is clear, so reading
      // them back marks them set. For example, a fresh instance writes classifyId 0, level 0, idx
      // 0 and isSelected false, and all four return as set.
      oprot.writeFieldBegin(CLASSIFY_ID_FIELD_DESC);
      oprot.writeI64(struct.classifyId);
      oprot.writeFieldEnd();
      // Reference fields are written only when non-null, so an unset field simply has no entry and
      // the reader leaves it as it was.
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
      oprot.writeFieldBegin(LEVEL_FIELD_DESC);
      oprot.writeI32(struct.level);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(IDX_FIELD_DESC);
      oprot.writeI32(struct.idx);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(IS_SELECTED_FIELD_DESC);
      oprot.writeBool(struct.isSelected);
      oprot.writeFieldEnd();
      if (struct.subClassifyList != null) {
        oprot.writeFieldBegin(SUB_CLASSIFY_LIST_FIELD_DESC);
        {
          // The header declares STRUCT elements and the current size; children are then written in
          // list order, each through its own write.
          oprot.writeListBegin(new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, struct.subClassifyList.size()));
          for (THomeRequireClassify subClassify : struct.subClassifyList)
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
      // The STOP marker is what ends the read loop on the other side.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class THomeRequireClassifyTupleSchemeFactory implements SchemeFactory {
    public THomeRequireClassifyTupleScheme getScheme() {
      return new THomeRequireClassifyTupleScheme();
    }
  }

  /**
   * Writes no field ids or types, only a presence bitset and the present values in a fixed order,
   * so both sides must agree on exactly these eight fields and this order.
   */
  private static class THomeRequireClassifyTupleScheme extends TupleScheme<THomeRequireClassify> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, THomeRequireClassify struct) throws org.apache.thrift.TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i stands for field id i + 1. Unlike the standard scheme, primitives are included only
      // when their isset bit is on.
      BitSet optionals = new BitSet();
      if (struct.isSetClassifyId()) {
        optionals.set(0);
      }
      if (struct.isSetClassifyCode()) {
        optionals.set(1);
      }
      if (struct.isSetClassifyName()) {
        optionals.set(2);
      }
      if (struct.isSetLevel()) {
        optionals.set(3);
      }
      if (struct.isSetIdx()) {
        optionals.set(4);
      }
      if (struct.isSetIsSelected()) {
        optionals.set(5);
      }
      if (struct.isSetSubClassifyList()) {
        optionals.set(6);
      }
      if (struct.isSetClassifyDetailUrl()) {
        optionals.set(7);
      }
      // Written as exactly 8 bits. If only classifyId and classifyName are set, bits 0 and 2 go
      // out, followed by an i64 and then a string.
      oprot.writeBitSet(optionals, 8);
      // Values follow in the same order as the bits above. The reader relies on that order to know
      // what each next value is.
      if (struct.isSetClassifyId()) {
        oprot.writeI64(struct.classifyId);
      }
      if (struct.isSetClassifyCode()) {
        oprot.writeString(struct.classifyCode);
      }
      if (struct.isSetClassifyName()) {
        oprot.writeString(struct.classifyName);
      }
      if (struct.isSetLevel()) {
        oprot.writeI32(struct.level);
      }
      if (struct.isSetIdx()) {
        oprot.writeI32(struct.idx);
      }
      if (struct.isSetIsSelected()) {
        oprot.writeBool(struct.isSelected);
      }
      if (struct.isSetSubClassifyList()) {
        {
          // Only the count goes out as an i32, with no element type. Each child is then written
          // through write on the same protocol, so it uses the tuple scheme as well.
          oprot.writeI32(struct.subClassifyList.size());
          for (THomeRequireClassify subClassify : struct.subClassifyList)
          {
            subClassify.write(oprot);
          }
        }
      }
      if (struct.isSetClassifyDetailUrl()) {
        oprot.writeString(struct.classifyDetailUrl);
      }
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, THomeRequireClassify struct) throws org.apache.thrift.TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must read the same 8-bit width the writer used, or every later value would be misread.
      BitSet incoming = iprot.readBitSet(8);
      if (incoming.get(0)) {
        struct.classifyId = iprot.readI64();
        struct.setClassifyIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.classifyCode = iprot.readString();
        struct.setClassifyCodeIsSet(true);
      }
      if (incoming.get(2)) {
        struct.classifyName = iprot.readString();
        struct.setClassifyNameIsSet(true);
      }
      if (incoming.get(3)) {
        struct.level = iprot.readI32();
        struct.setLevelIsSet(true);
      }
      if (incoming.get(4)) {
        struct.idx = iprot.readI32();
        struct.setIdxIsSet(true);
      }
      if (incoming.get(5)) {
        struct.isSelected = iprot.readBool();
        struct.setIsSelectedIsSet(true);
      }
      if (incoming.get(6)) {
        {
          // Builds a list header from the bare count, with the element type fixed to STRUCT,
          // because the tuple format does not carry it.
          org.apache.thrift.protocol.TList subClassifyListHeader = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
          struct.subClassifyList = new ArrayList<THomeRequireClassify>(subClassifyListHeader.size);
          THomeRequireClassify subClassify;
          for (int i = 0; i < subClassifyListHeader.size; ++i)
          {
            subClassify = new THomeRequireClassify();
            // Recurses through read on the same protocol, so each child is decoded with its own
            // bitset and values.
            subClassify.read(iprot);
            struct.subClassifyList.add(subClassify);
          }
        }
        // A no-op for a reference field that was just assigned a new list, but kept in step with
        // the other fields.
        struct.setSubClassifyListIsSet(true);
      }
      // Bit 7 is the last field. Any later field would need the bitset width on both sides widened
      // together.
      if (incoming.get(7)) {
        struct.classifyDetailUrl = iprot.readString();
        struct.setClassifyDetailUrlIsSet(true);
      }
    }
  }

}
