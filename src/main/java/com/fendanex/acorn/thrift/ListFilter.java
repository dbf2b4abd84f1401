/*
 * A Thrift struct holding one optional int (roomSpaceTypeId) and two optional lists of ints
 * (houseTypeIds, styleIds), which it can read and write in two encodings. read and write look up
 * the protocol's scheme class in a static map and hand the work to a field-tagged standard scheme
 * or a compact tuple scheme. Presence is tracked in two ways: the int uses a bit in
 * __isset_bitfield, and each list counts as present when it is non-null. Equality, hashing,
 * ordering and toString look only at present fields. Java serialization is routed through the
 * Thrift compact protocol.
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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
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
 * Each accessor, the copy constructor, the comparison methods and both schemes follow one rule:
 * only fields reported by the isSet methods carry meaning.
 */
public class ListFilter implements Serializable, Cloneable, Comparable<ListFilter>, TBase<ListFilter, ListFilter._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("ListFilter");

  /**
   * The ids 1, 2 and 3 here must match the _Fields constants and the case labels in
   * ListFilterStandardScheme.read, or fields will not round-trip.
   */
  private static final TField ROOM_SPACE_TYPE_ID_FIELD_DESC = new TField("roomSpaceTypeId", (byte)8, (short)1);
  private static final TField HOUSE_TYPE_IDS_FIELD_DESC = new TField("houseTypeIds", (byte)15, (short)2);
  private static final TField STYLE_IDS_FIELD_DESC = new TField("styleIds", (byte)15, (short)3);

  /**
   * Filled once in the static block below; read and write use the class returned by the protocol's
   * getScheme() as the key, so each protocol gets a fresh scheme object from its factory.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new ListFilterStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ListFilterTupleSchemeFactory());
  }

  /**
   * A value of 0 here does not mean unset; presence of this field is decided only by bit
   * __ROOMSPACETYPEID_ISSET_ID.
   */
  public int roomSpaceTypeId;
  public List<Integer> houseTypeIds;
  public List<Integer> styleIds;
  /**
   * Bit index inside __isset_bitfield. Only the primitive field needs a bit, because the lists use
   * null to mean unset.
   */
  private static final int __ROOMSPACETYPEID_ISSET_ID = 0;
  private byte __isset_bitfield = 0;

  public enum _Fields implements TFieldIdEnum {
    ROOM_SPACE_TYPE_ID((short)1, "roomSpaceTypeId"),
    HOUSE_TYPE_IDS((short)2, "houseTypeIds"),
    STYLE_IDS((short)3, "styleIds");


    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Returns null for any id other than 1 to 3, which lets fieldForId callers treat unknown ids
     * as absent instead of failing.
     */
    public static _Fields findByThriftId(int fieldId) {
      switch(fieldId) {
        case 1:
          return ROOM_SPACE_TYPE_ID;
        case 2:
          return HOUSE_TYPE_IDS;
        case 3:
          return STYLE_IDS;
        default:
          return null;
      }
    }

    /**
     * Wraps findByThriftId for callers that consider an unknown id an error, for example fieldId 9
     * throws "Field 9 doesn't exist!".
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Looks up the map that the static block builds from each constant's field name, so "styleIds"
     * gives STYLE_IDS and an unknown or null name gives null.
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

    public final short getThriftFieldId() {
      return _thriftId;
    }

    public final String getFieldName() {
      return _fieldName;
    }
  }

  private static final _Fields optionals[] = {_Fields.ROOM_SPACE_TYPE_ID,_Fields.HOUSE_TYPE_IDS,_Fields.STYLE_IDS};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Built as an EnumMap, wrapped as unmodifiable, and registered with FieldMetaData so generic
    // Thrift code can query this struct's field types by class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ROOM_SPACE_TYPE_ID, new FieldMetaData("roomSpaceTypeId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32, "Integer")));
    tmpMap.put(_Fields.HOUSE_TYPE_IDS, new FieldMetaData("houseTypeIds", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.I32, "Integer"))));
    tmpMap.put(_Fields.STYLE_IDS, new FieldMetaData("styleIds", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.I32, "Integer"))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(ListFilter.class, metaDataMap);
  }

  public ListFilter() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public ListFilter(ListFilter other) {
    // Copying the bitfield carries over the int's presence flag. Each list gets a new ArrayList,
    // so adding to or removing from the copy's lists does not change the source.
    __isset_bitfield = other.__isset_bitfield;
    this.roomSpaceTypeId = other.roomSpaceTypeId;
    if (other.isSetHouseTypeIds()) {
      List<Integer> __this__houseTypeIds = new ArrayList<Integer>(other.houseTypeIds.size());
      for (Integer other_element : other.houseTypeIds) {
        __this__houseTypeIds.add(other_element);
      }
      this.houseTypeIds = __this__houseTypeIds;
    }
    if (other.isSetStyleIds()) {
      List<Integer> __this__styleIds = new ArrayList<Integer>(other.styleIds.size());
      for (Integer other_element : other.styleIds) {
        __this__styleIds.add(other_element);
      }
      this.styleIds = __this__styleIds;
    }
  }

  public ListFilter deepCopy() {
    return new ListFilter(this);
  }

  @Override
  public void clear() {
    // Leaves the object equal to a freshly constructed one: no bit set, both lists null, and the
    // int reset to 0.
    setRoomSpaceTypeIdIsSet(false);
    this.roomSpaceTypeId = 0;
    this.houseTypeIds = null;
    this.styleIds = null;
  }

  public int getRoomSpaceTypeId() {
    return this.roomSpaceTypeId;
  }

  /**
   * Returns this so calls can be chained, for example new
   * ListFilter().setRoomSpaceTypeId(3).setStyleIds(ids).
   */
  public ListFilter setRoomSpaceTypeId(int roomSpaceTypeId) {
    this.roomSpaceTypeId = roomSpaceTypeId;
    setRoomSpaceTypeIdIsSet(true);
    return this;
  }

  /**
   * Only the flag is cleared. The stored int keeps its old value, and getRoomSpaceTypeId and
   * getFieldValue still return that value.
   */
  public void unsetRoomSpaceTypeId() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ROOMSPACETYPEID_ISSET_ID);
  }

  /** Returns true if field roomSpaceTypeId is set (has been assigned a value) and false otherwise */
  public boolean isSetRoomSpaceTypeId() {
    return EncodingUtils.testBit(__isset_bitfield, __ROOMSPACETYPEID_ISSET_ID);
  }

  public void setRoomSpaceTypeIdIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ROOMSPACETYPEID_ISSET_ID, value);
  }

  public int getHouseTypeIdsSize() {
    return (this.houseTypeIds == null) ? 0 : this.houseTypeIds.size();
  }

  public Iterator<Integer> getHouseTypeIdsIterator() {
    return (this.houseTypeIds == null) ? null : this.houseTypeIds.iterator();
  }

  /**
   * Creates the list on first use, so calling this alone makes houseTypeIds present. For example,
   * addToHouseTypeIds(5) on a new instance gives [5].
   */
  public void addToHouseTypeIds(int elem) {
    if (this.houseTypeIds == null) {
      this.houseTypeIds = new ArrayList<Integer>();
    }
    this.houseTypeIds.add(elem);
  }

  public List<Integer> getHouseTypeIds() {
    return this.houseTypeIds;
  }

  /**
   * Stores the given list reference itself, so later changes by the caller show up here. Passing
   * null makes the field unset.
   */
  public ListFilter setHouseTypeIds(List<Integer> houseTypeIds) {
    this.houseTypeIds = houseTypeIds;
    return this;
  }

  public void unsetHouseTypeIds() {
    this.houseTypeIds = null;
  }

  /** Returns true if field houseTypeIds is set (has been assigned a value) and false otherwise */
  public boolean isSetHouseTypeIds() {
    return this.houseTypeIds != null;
  }

  /**
   * Passing true has no effect. A list becomes set only by assigning a non-null list to it.
   */
  public void setHouseTypeIdsIsSet(boolean value) {
    if (!value) {
      this.houseTypeIds = null;
    }
  }

  public int getStyleIdsSize() {
    return (this.styleIds == null) ? 0 : this.styleIds.size();
  }

  public Iterator<Integer> getStyleIdsIterator() {
    return (this.styleIds == null) ? null : this.styleIds.iterator();
  }

  /**
   * Same lazy creation as addToHouseTypeIds. The first added element makes styleIds present.
   */
  public void addToStyleIds(int elem) {
    if (this.styleIds == null) {
      this.styleIds = new ArrayList<Integer>();
    }
    this.styleIds.add(elem);
  }

  public List<Integer> getStyleIds() {
    return this.styleIds;
  }

  public ListFilter setStyleIds(List<Integer> styleIds) {
    this.styleIds = styleIds;
    return this;
  }

  public void unsetStyleIds() {
    this.styleIds = null;
  }

  /** Returns true if field styleIds is set (has been assigned a value) and false otherwise */
  public boolean isSetStyleIds() {
    return this.styleIds != null;
  }

  public void setStyleIdsIsSet(boolean value) {
    if (!value) {
      this.styleIds = null;
    }
  }

  /**
   * Generic setter used by reflective Thrift code. A null value unsets the field. A non-null value
   * is cast to Integer or List<Integer>, so a value of the wrong type throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case ROOM_SPACE_TYPE_ID:
      if (value == null) {
        unsetRoomSpaceTypeId();
      } else {
        setRoomSpaceTypeId((Integer)value);
      }
      break;

    case HOUSE_TYPE_IDS:
      if (value == null) {
        unsetHouseTypeIds();
      } else {
        setHouseTypeIds((List<Integer>)value);
      }
      break;

    case STYLE_IDS:
      if (value == null) {
        unsetStyleIds();
      } else {
        setStyleIds((List<Integer>)value);
      }
      break;

    }
  }

  /**
   * Does not check presence: an unset int yields its stored value, and an unset list yields null.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ROOM_SPACE_TYPE_ID:
      return Integer.valueOf(getRoomSpaceTypeId());

    case HOUSE_TYPE_IDS:
      return getHouseTypeIds();

    case STYLE_IDS:
      return getStyleIds();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    // The switch covers all three constants, so the IllegalStateException below can be reached
    // only by an enum constant not handled here.
    switch (field) {
    case ROOM_SPACE_TYPE_ID:
      return isSetRoomSpaceTypeId();
    case HOUSE_TYPE_IDS:
      return isSetHouseTypeIds();
    case STYLE_IDS:
      return isSetStyleIds();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof ListFilter)
      return this.equals((ListFilter)that);
    return false;
  }

  /**
   * A field is compared only when at least one side has it set. Two instances with the int unset
   * are equal even if their stored ints differ, for example 0 and 7.
   */
  public boolean equals(ListFilter that) {
    if (that == null)
      return false;

    boolean this_present_roomSpaceTypeId = true && this.isSetRoomSpaceTypeId();
    boolean that_present_roomSpaceTypeId = true && that.isSetRoomSpaceTypeId();
    if (this_present_roomSpaceTypeId || that_present_roomSpaceTypeId) {
      if (!(this_present_roomSpaceTypeId && that_present_roomSpaceTypeId))
        return false;
      if (this.roomSpaceTypeId != that.roomSpaceTypeId)
        return false;
    }

    boolean this_present_houseTypeIds = true && this.isSetHouseTypeIds();
    boolean that_present_houseTypeIds = true && that.isSetHouseTypeIds();
    if (this_present_houseTypeIds || that_present_houseTypeIds) {
      if (!(this_present_houseTypeIds && that_present_houseTypeIds))
        return false;
      if (!this.houseTypeIds.equals(that.houseTypeIds))
        return false;
    }

    boolean this_present_styleIds = true && this.isSetStyleIds();
    boolean that_present_styleIds = true && that.isSetStyleIds();
    if (this_present_styleIds || that_present_styleIds) {
      if (!(this_present_styleIds && that_present_styleIds))
        return false;
      if (!this.styleIds.equals(that.styleIds))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Puts a presence flag and then, if set, the value into a list and hashes it. Only
    // roomSpaceTypeId=5 set gives [true, 5, false, false], which matches equals because unset
    // values are never included.
    List<Object> list = new ArrayList<Object>();

    boolean present_roomSpaceTypeId = true && (isSetRoomSpaceTypeId());
    list.add(present_roomSpaceTypeId);
    if (present_roomSpaceTypeId)
      list.add(roomSpaceTypeId);

    boolean present_houseTypeIds = true && (isSetHouseTypeIds());
    list.add(present_houseTypeIds);
    if (present_houseTypeIds)
      list.add(houseTypeIds);

    boolean present_styleIds = true && (isSetStyleIds());
    list.add(present_styleIds);
    if (present_styleIds)
      list.add(styleIds);

    return list.hashCode();
  }

  @Override
  public int compareTo(ListFilter other) {
    // Instances of different runtime classes are ordered by class name before any field is looked
    // at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an instance without roomSpaceTypeId sorts before
    // one that has it, and the values are compared only when both have it set.
    lastComparison = Boolean.valueOf(isSetRoomSpaceTypeId()).compareTo(other.isSetRoomSpaceTypeId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRoomSpaceTypeId()) {
      lastComparison = TBaseHelper.compareTo(this.roomSpaceTypeId, other.roomSpaceTypeId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHouseTypeIds()).compareTo(other.isSetHouseTypeIds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHouseTypeIds()) {
      // TBaseHelper compares the lists element by element in order, so this field decides the
      // order only when the earlier fields are tied.
      lastComparison = TBaseHelper.compareTo(this.houseTypeIds, other.houseTypeIds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStyleIds()).compareTo(other.isSetStyleIds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStyleIds()) {
      lastComparison = TBaseHelper.compareTo(this.styleIds, other.styleIds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * The protocol chooses the encoding: a standard protocol goes to ListFilterStandardScheme and a
   * tuple protocol goes to ListFilterTupleScheme.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only the set fields, separated by ", ". With roomSpaceTypeId 3 and styleIds [1, 2] the
    // result is "ListFilter(roomSpaceTypeId:3, styleIds:[1, 2])".
    StringBuilder sb = new StringBuilder("ListFilter(");
    boolean first = true;

    if (isSetRoomSpaceTypeId()) {
      sb.append("roomSpaceTypeId:");
      sb.append(this.roomSpaceTypeId);
      first = false;
    }
    if (isSetHouseTypeIds()) {
      if (!first) sb.append(", ");
      sb.append("houseTypeIds:");
      if (this.houseTypeIds == null) {
        sb.append("null");
      } else {
        sb.append(this.houseTypeIds);
      }
      first = false;
    }
    if (isSetStyleIds()) {
      if (!first) sb.append(", ");
      sb.append("styleIds:");
      if (this.styleIds == null) {
        sb.append("null");
      } else {
        sb.append(this.styleIds);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * None of the fields is required, so there is nothing to check, yet both standard read and write
   * call it.
   */
  public void validate() {
    // check for required fields
  }

  /**
   * Java serialization writes the struct's compact Thrift encoding into the object stream, and any
   * TException is rethrown as an IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException {
    try {
      // Reset the isset flags before reading.
      __isset_bitfield = 0;
      // Reading back uses the same compact protocol as writeObject, so the stream contents have to
      // be produced by that method.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  static class ListFilterStandardSchemeFactory implements SchemeFactory {
    private ListFilterStandardSchemeFactory() {
    }

    public ListFilterStandardScheme getScheme() {
      return new ListFilterStandardScheme();
    }
  }

  /**
   * The field-tagged encoding: each field is written with its id and type, so a reader can skip
   * ids it does not know.
   */
  static class ListFilterStandardScheme extends StandardScheme<ListFilter> {

    private ListFilterStandardScheme() {
    }

    /**
     * Reads fields until the protocol reports STOP. An unknown id, or a known id with an
     * unexpected type, is skipped with TProtocolUtil.skip so the stream stays aligned and the
     * field stays unset.
     */
    public void read(TProtocol iprot, ListFilter struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // ROOM_SPACE_TYPE_ID
            if (schemeField.type == TType.I32) {
              struct.roomSpaceTypeId = iprot.readI32();
              struct.setRoomSpaceTypeIdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // HOUSE_TYPE_IDS
            if (schemeField.type == TType.LIST) {
              {
                TList _list16 = iprot.readListBegin();
                // Replaces any list already in the struct and pre-sizes it to the declared count.
                // An empty list on the wire still leaves the field present, as an empty ArrayList.
                struct.houseTypeIds = new ArrayList<Integer>(_list16.size);
                for (int _i17 = 0; _i17 < _list16.size; ++_i17)
                {
                  int _elem18;
                  _elem18 = iprot.readI32();
                  struct.houseTypeIds.add(_elem18);
                }
                iprot.readListEnd();
              }
              // Has no effect, because the assignment to houseTypeIds above already made the field
              // present.
              struct.setHouseTypeIdsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // STYLE_IDS
            if (schemeField.type == TType.LIST) {
              {
                TList _list19 = iprot.readListBegin();
                struct.styleIds = new ArrayList<Integer>(_list19.size);
                for (int _i20 = 0; _i20 < _list19.size; ++_i20)
                {
                  int _elem21;
                  _elem21 = iprot.readI32();
                  struct.styleIds.add(_elem21);
                }
                iprot.readListEnd();
              }
              struct.setStyleIdsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      struct.validate();
    }

    /**
     * Emits only present fields, in id order 1, 2, 3, and closes with a field stop marker, which
     * is what ends the loop in read.
     */
    public void write(TProtocol oprot, ListFilter struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetRoomSpaceTypeId()) {
        oprot.writeFieldBegin(ROOM_SPACE_TYPE_ID_FIELD_DESC);
        oprot.writeI32(struct.roomSpaceTypeId);
        oprot.writeFieldEnd();
      }
      // The null test and isSetHouseTypeIds check the same condition, so the field is written
      // exactly when the list is non-null.
      if (struct.houseTypeIds != null) {
        if (struct.isSetHouseTypeIds()) {
          oprot.writeFieldBegin(HOUSE_TYPE_IDS_FIELD_DESC);
          {
            oprot.writeListBegin(new TList(TType.I32, struct.houseTypeIds.size()));
            for (int _iter22 : struct.houseTypeIds)
            {
              oprot.writeI32(_iter22);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      if (struct.styleIds != null) {
        if (struct.isSetStyleIds()) {
          oprot.writeFieldBegin(STYLE_IDS_FIELD_DESC);
          {
            oprot.writeListBegin(new TList(TType.I32, struct.styleIds.size()));
            for (int _iter23 : struct.styleIds)
            {
              oprot.writeI32(_iter23);
            }
            oprot.writeListEnd();
          }
          oprot.writeFieldEnd();
        }
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  static class ListFilterTupleSchemeFactory implements SchemeFactory {
    private ListFilterTupleSchemeFactory() {
    }

    public ListFilterTupleScheme getScheme() {
      return new ListFilterTupleScheme();
    }
  }

  /**
   * The tuple encoding carries no field ids or types. It writes a 3-bit presence mask followed by
   * the present values, so writer and reader must agree on the same three fields in the same
   * order.
   */
  static class ListFilterTupleScheme extends TupleScheme<ListFilter> {

    private ListFilterTupleScheme() {
    }

    @Override
    public void write(TProtocol prot, ListFilter struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks field i+1. With only styleIds = [4, 7] set, the mask holds bit 2, then 2, 4
      // and 7 are written as i32 values.
      BitSet optionals = new BitSet();
      if (struct.isSetRoomSpaceTypeId()) {
        optionals.set(0);
      }
      if (struct.isSetHouseTypeIds()) {
        optionals.set(1);
      }
      if (struct.isSetStyleIds()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetRoomSpaceTypeId()) {
        oprot.writeI32(struct.roomSpaceTypeId);
      }
      if (struct.isSetHouseTypeIds()) {
        {
          // A list is written as its size followed by its elements, with no element-type header,
          // unlike the standard scheme.
          oprot.writeI32(struct.houseTypeIds.size());
          for (int _iter24 : struct.houseTypeIds)
          {
            oprot.writeI32(_iter24);
          }
        }
      }
      if (struct.isSetStyleIds()) {
        {
          oprot.writeI32(struct.styleIds.size());
          for (int _iter25 : struct.styleIds)
          {
            oprot.writeI32(_iter25);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, ListFilter struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the 3-bit mask and then each field in the same order the writer used. A clear bit
      // leaves that field as it was in the struct.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.roomSpaceTypeId = iprot.readI32();
        struct.setRoomSpaceTypeIdIsSet(true);
      }
      if (incoming.get(1)) {
        {
          // The length arrives as a plain i32. The TList is built locally only to hold that count
          // for the loop.
          TList _list26 = new TList(TType.I32, iprot.readI32());
          struct.houseTypeIds = new ArrayList<Integer>(_list26.size);
          for (int _i27 = 0; _i27 < _list26.size; ++_i27)
          {
            int _elem28;
            _elem28 = iprot.readI32();
            struct.houseTypeIds.add(_elem28);
          }
        }
        struct.setHouseTypeIdsIsSet(true);
      }
      if (incoming.get(2)) {
        {
          TList _list29 = new TList(TType.I32, iprot.readI32());
          struct.styleIds = new ArrayList<Integer>(_list29.size);
          for (int _i30 = 0; _i30 < _list29.size; ++_i30)
          {
            int _elem31;
            _elem31 = iprot.readI32();
            struct.styleIds.add(_elem31);
          }
        }
        struct.setStyleIdsIsSet(true);
      }
    }
  }

}
