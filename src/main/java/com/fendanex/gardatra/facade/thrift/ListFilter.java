/*
 * Holds an optional filter of four values, a roomSpaceTypeId integer, two integer id lists
 * houseTypeIds and styleIds, and a hasProduct flag, and moves it over Apache Thrift protocols and
 * Java serialization. Each field can be absent: the two primitives are marked present by bits in
 * __isset_bitfield, and the two lists are present when they are non-null. read and write look up a
 * scheme in the static schemes map by the protocol's scheme class. The standard scheme writes
 * tagged fields and skips unknown ones; the tuple scheme writes a four-bit presence mask, then the
 * present values in field order. equals, hashCode, compareTo and toString look only at present
 * fields, so the leftover value of an unset field never affects them.
 */
package com.fendanex.gardatra.facade.thrift;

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

public class ListFilter implements
    TBase<ListFilter, ListFilter._Fields>,
    Serializable, Cloneable, Comparable<ListFilter> {
  /**
   * Struct name passed to writeStructBegin by the standard scheme.
   */
  private static final TStruct STRUCT_DESC = new TStruct("ListFilter");

  /**
   * Each descriptor carries a field's name, wire type and id. Ids 1 to 4 must match the _Fields
   * ids and the case labels in the standard scheme's read switch, or fields would be skipped on
   * read.
   */
  private static final TField ROOM_SPACE_TYPE_ID_FIELD_DESC = new TField("roomSpaceTypeId",
      TType.I32, (short) 1);
  private static final TField HOUSE_TYPE_IDS_FIELD_DESC = new TField("houseTypeIds", TType.LIST,
      (short) 2);
  private static final TField STYLE_IDS_FIELD_DESC = new TField("styleIds", TType.LIST, (short) 3);
  private static final TField HAS_PRODUCT_FIELD_DESC = new TField("hasProduct", TType.BOOL,
      (short) 4);

  /**
   * Filled by the static block at the end of the class. It is declared earlier so that the map
   * already exists when those puts run, because static initializers run in textual order.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes =
      new HashMap<Class<? extends IScheme>, SchemeFactory>();

  /**
   * 类别ID
   */
  public int roomSpaceTypeId; // optional
  /**
   * 户型id列表
   */
  public List<Integer> houseTypeIds; // optional
  /**
   * 风格id列表
   */
  public List<Integer> styleIds; // optional
  /**
   * 是否有案例
   */
  public boolean hasProduct; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * 类别ID
     */
    ROOM_SPACE_TYPE_ID((short) 1, "roomSpaceTypeId"),
    /**
     * 户型id列表
     */
    HOUSE_TYPE_IDS((short) 2, "houseTypeIds"),
    /**
     * 风格id列表
     */
    STYLE_IDS((short) 3, "styleIds"),
    /**
     * 是否有案例
     */
    HAS_PRODUCT((short) 4, "hasProduct");

    /**
     * Built once when the enum class initializes, with one entry per constant; findByName returns
     * null for any name that is not a field name.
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
      // Maps wire ids to constants. Any id outside 1 to 4 yields null, and fieldForId passes that
      // null on.
      switch(fieldId) {
        case 1: // ROOM_SPACE_TYPE_ID
          return ROOM_SPACE_TYPE_ID;
        case 2: // HOUSE_TYPE_IDS
          return HOUSE_TYPE_IDS;
        case 3: // STYLE_IDS
          return STYLE_IDS;
        case 4: // HAS_PRODUCT
          return HAS_PRODUCT;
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
      // For example, id 5 has no constant, so this throws IllegalArgumentException with "Field 5
      // doesn't exist!".
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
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

  // isset id assignments
  private static final int __ROOMSPACETYPEID_ISSET_ID = 0;
  /**
   * Bit positions within __isset_bitfield: bit 0 marks roomSpaceTypeId and bit 1 marks hasProduct.
   * For example, with both set the byte is 3. The lists need no bit because null already marks
   * them absent.
   */
  private static final int __HASPRODUCT_ISSET_ID = 1;
  /**
   * A byte has room for eight flags and this class uses two. It starts at 0, so a new object has
   * no primitive field present.
   */
  private byte __isset_bitfield = 0;
  private static final _Fields optionals[] = {_Fields.ROOM_SPACE_TYPE_ID,_Fields.HOUSE_TYPE_IDS,_Fields.STYLE_IDS,_Fields.HAS_PRODUCT};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keeps the entries in declaration order. The map is wrapped read-only before it is
    // published.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ROOM_SPACE_TYPE_ID, new FieldMetaData("roomSpaceTypeId", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.I32)));
    tmpMap.put(_Fields.HOUSE_TYPE_IDS, new FieldMetaData("houseTypeIds", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.I32))));
    tmpMap.put(_Fields.STYLE_IDS, new FieldMetaData("styleIds", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.I32))));
    tmpMap.put(_Fields.HAS_PRODUCT, new FieldMetaData("hasProduct", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map with Thrift's global metadata registry, so
    // FieldMetaData.getStructMetaDataMap(ListFilter.class) can return it.
    FieldMetaData.addStructMetaDataMap(ListFilter.class, metaDataMap);
  }

  public ListFilter() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public ListFilter(ListFilter other) {
    // Copying the whole byte carries both presence flags at once. The primitive values below are
    // copied even when unset, so the copy matches field for field.
    __isset_bitfield = other.__isset_bitfield;
    this.roomSpaceTypeId = other.roomSpaceTypeId;
    if (other.isSetHouseTypeIds()) {
      // A fresh ArrayList means later adds to either object leave the other alone. The Integer
      // elements themselves are immutable, so sharing them is harmless.
      List<Integer> __this__houseTypeIds = new ArrayList<Integer>();
      for (Integer other_element : other.houseTypeIds) {
        __this__houseTypeIds.add(other_element);
      }
      this.houseTypeIds = __this__houseTypeIds;
    }
    if (other.isSetStyleIds()) {
      List<Integer> __this__styleIds = new ArrayList<Integer>();
      for (Integer other_element : other.styleIds) {
        __this__styleIds.add(other_element);
      }
      this.styleIds = __this__styleIds;
    }
    this.hasProduct = other.hasProduct;
  }

  public ListFilter deepCopy() {
    return new ListFilter(this);
  }

  @Override
  public void clear() {
    // Clears both presence bits, zeroes the primitives and nulls the lists, so the result equals a
    // newly constructed ListFilter.
    setRoomSpaceTypeIdIsSet(false);
    this.roomSpaceTypeId = 0;
    this.houseTypeIds = null;
    this.styleIds = null;
    setHasProductIsSet(false);
    this.hasProduct = false;
  }

  /**
   * 类别ID
   */
  public int getRoomSpaceTypeId() {
    return this.roomSpaceTypeId;
  }

  /**
   * 类别ID
   */
  public ListFilter setRoomSpaceTypeId(int roomSpaceTypeId) {
    // The flag must be set along with the value. Assigning the public field directly leaves the
    // bit clear, and write would then leave the value out.
    this.roomSpaceTypeId = roomSpaceTypeId;
    setRoomSpaceTypeIdIsSet(true);
    return this;
  }

  public void unsetRoomSpaceTypeId() {
    // Clears only the bit and leaves the old value in the field. equals, hashCode, compareTo,
    // toString and both writers all ignore that value.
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
    // Returns 0 both when the list is absent and when it is present but empty. Use
    // isSetHouseTypeIds to tell the two apart, because an empty list is still written as a
    // zero-length list.
    return (this.houseTypeIds == null) ? 0 : this.houseTypeIds.size();
  }

  public Iterator<Integer> getHouseTypeIdsIterator() {
    // Returns null, not an empty iterator, when the field is absent, so callers must check before
    // iterating.
    return (this.houseTypeIds == null) ? null : this.houseTypeIds.iterator();
  }

  public void addToHouseTypeIds(int elem) {
    // Creates the list on first use, so adding one element also makes the field present.
    if (this.houseTypeIds == null) {
      this.houseTypeIds = new ArrayList<Integer>();
    }
    this.houseTypeIds.add(elem);
  }

  /**
   * 户型id列表
   */
  public List<Integer> getHouseTypeIds() {
    return this.houseTypeIds;
  }

  /**
   * 户型id列表
   */
  public ListFilter setHouseTypeIds(List<Integer> houseTypeIds) {
    // Stores the caller's list reference as given. Later changes the caller makes to that list
    // show up here, and passing null unsets the field.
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

  public void setHouseTypeIdsIsSet(boolean value) {
    // Only false has an effect. Passing true does nothing because presence follows from the list
    // being non-null; the readers call it with true only after they have assigned a list.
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
   * Same lazy creation as addToHouseTypeIds: the first add makes styleIds present.
   */
  public void addToStyleIds(int elem) {
    if (this.styleIds == null) {
      this.styleIds = new ArrayList<Integer>();
    }
    this.styleIds.add(elem);
  }

  /**
   * 风格id列表
   */
  public List<Integer> getStyleIds() {
    return this.styleIds;
  }

  /**
   * 风格id列表
   */
  public ListFilter setStyleIds(List<Integer> styleIds) {
    // Keeps the caller's reference, as setHouseTypeIds does; null unsets the field.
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
    // As with houseTypeIds, true is a no-op and false nulls the list.
    if (!value) {
      this.styleIds = null;
    }
  }

  /**
   * 是否有案例
   */
  public boolean isHasProduct() {
    return this.hasProduct;
  }

  /**
   * 是否有案例
   */
  public ListFilter setHasProduct(boolean hasProduct) {
    // Sets bit 1 along with the value; a direct write to the public field would leave hasProduct
    // unsent.
    this.hasProduct = hasProduct;
    setHasProductIsSet(true);
    return this;
  }

  public void unsetHasProduct() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __HASPRODUCT_ISSET_ID);
  }

  /** Returns true if field hasProduct is set (has been assigned a value) and false otherwise */
  public boolean isSetHasProduct() {
    return EncodingUtils.testBit(__isset_bitfield, __HASPRODUCT_ISSET_ID);
  }

  public void setHasProductIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __HASPRODUCT_ISSET_ID, value);
  }

  /**
   * A null value unsets the field. Any other value is cast to the field's type, so a wrong type
   * throws ClassCastException; the list cast is unchecked, so element types are not verified here.
   * A null field throws NullPointerException from the switch.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case ROOM_SPACE_TYPE_ID:
      if (value == null) {
        unsetRoomSpaceTypeId();
      } else {
        // The Integer is unboxed here, then the setter marks the field present.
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

    case HAS_PRODUCT:
      if (value == null) {
        unsetHasProduct();
      } else {
        setHasProduct((Boolean)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ROOM_SPACE_TYPE_ID:
      // The primitive is boxed even when the field is unset, giving 0 here or false below, so
      // callers must consult isSet to know whether the value is real.
      return Integer.valueOf(getRoomSpaceTypeId());

    case HOUSE_TYPE_IDS:
      return getHouseTypeIds();

    case STYLE_IDS:
      return getStyleIds();

    case HAS_PRODUCT:
      return Boolean.valueOf(isHasProduct());

    }
    // Each current constant returns above, so this throw is not reached for them.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected explicitly with IllegalArgumentException, whereas the switch in the
    // other accessors throws NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ROOM_SPACE_TYPE_ID:
      return isSetRoomSpaceTypeId();
    case HOUSE_TYPE_IDS:
      return isSetHouseTypeIds();
    case STYLE_IDS:
      return isSetStyleIds();
    case HAS_PRODUCT:
      return isSetHasProduct();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // Any ListFilter, including a subclass, goes to the typed comparison; other types are unequal.
    if (that instanceof ListFilter)
      return this.equals((ListFilter)that);
    return false;
  }

  public boolean equals(ListFilter that) {
    if (that == null)
      return false;

    boolean this_present_roomSpaceTypeId = true && this.isSetRoomSpaceTypeId();
    boolean that_present_roomSpaceTypeId = true && that.isSetRoomSpaceTypeId();
    // Each block first requires both sides to agree on presence, then compares values only when
    // both are present. For example, if one object has roomSpaceTypeId unset holding 7 and the
    // other has it unset holding 0, the two are still equal.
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
      // List.equals is order-sensitive, so [1, 2] and [2, 1] make the objects unequal.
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

    boolean this_present_hasProduct = true && this.isSetHasProduct();
    boolean that_present_hasProduct = true && that.isSetHasProduct();
    if (this_present_hasProduct || that_present_hasProduct) {
      if (!(this_present_hasProduct && that_present_hasProduct))
        return false;
      if (this.hasProduct != that.hasProduct)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list holding each field's presence flag, followed by its value only when present,
    // and hashes that list. Unset values never enter, which keeps the hash consistent with equals.
    // For example, with only hasProduct set to true the list is [false, false, false, true, true].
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

    boolean present_hasProduct = true && (isSetHasProduct());
    list.add(present_hasProduct);
    if (present_hasProduct)
      list.add(hasProduct);

    return list.hashCode();
  }

  @Override
  public int compareTo(ListFilter other) {
    // Objects of different runtime classes are ordered by class name before any field is compared.
    // A null argument throws NullPointerException here.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an object missing a field sorts before one that
    // has it, and the comparison stops there.
    lastComparison = Boolean.valueOf(isSetRoomSpaceTypeId()).compareTo(other.isSetRoomSpaceTypeId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // The presence test above has already returned unless both sides agree, so here both sides are
    // present.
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
      // TBaseHelper compares lists by size first and then element by element, so [9] sorts before
      // [1, 2].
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
    lastComparison = Boolean.valueOf(isSetHasProduct()).compareTo(other.isSetHasProduct());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHasProduct()) {
      lastComparison = TBaseHelper.compareTo(this.hasProduct, other.hasProduct);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero exactly when every field has matching presence and, where present, equal values, which
    // is the same rule equals uses.
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    // Returns null for unknown ids, as findByThriftId does.
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // The protocol's scheme class selects one of the two factories registered at the end of the
    // class, and each call builds a new scheme object that decodes into this instance.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Lists only present fields, separated by ", ". For example, with roomSpaceTypeId 3 and
    // hasProduct false set, the result is "ListFilter(roomSpaceTypeId:3, hasProduct:false)".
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
    if (isSetHasProduct()) {
      if (!first) sb.append(", ");
      sb.append("hasProduct:");
      sb.append(this.hasProduct);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Every field is optional, so there is nothing to check. The standard scheme still calls this
   * after reading and before writing.
   */
  public void validate() throws TException {
    // check for required fields
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // Java serialization stores the struct in Thrift's compact encoding. TException is wrapped
      // in IOException because writeObject may only throw IOException.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      // Decodes with the same compact protocol that writeObject used, so the two must stay paired.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Returns a new standard scheme on each call; the scheme object holds no state of its own.
   */
  private static class ListFilterStandardSchemeFactory implements SchemeFactory {
    public ListFilterStandardScheme getScheme() {
      return new ListFilterStandardScheme();
    }
  }

  private static class ListFilterStandardScheme extends StandardScheme<ListFilter> {

    public void read(TProtocol iprot, ListFilter struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Reads one field header per pass until the STOP marker that write emits after the last
        // field.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // ROOM_SPACE_TYPE_ID
            // The type check guards against a peer that sends id 1 with another type. Such data is
            // skipped and the field keeps whatever it held before.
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
                // Presizes to the count on the wire and replaces any list the struct already had,
                // rather than appending to it.
                struct.houseTypeIds = new ArrayList<Integer>(_list16.size);
                for (int _i17 = 0; _i17 < _list16.size; ++_i17)
                {
                  int _elem18 = iprot.readI32();
                  struct.houseTypeIds.add(_elem18);
                }
                iprot.readListEnd();
              }
              // The list was assigned just above, so the field is already present; this call
              // leaves it unchanged.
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
                  int _elem21 = iprot.readI32();
                  struct.styleIds.add(_elem21);
                }
                iprot.readListEnd();
              }
              struct.setStyleIdsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // HAS_PRODUCT
            if (schemeField.type == TType.BOOL) {
              struct.hasProduct = iprot.readBool();
              struct.setHasProductIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped whole, so input carrying extra fields can still be read.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      // Fields absent from the input keep their prior values, because read never clears the struct
      // first. Call clear beforehand when reusing an object.
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      struct.validate();
    }

    public void write(TProtocol oprot, ListFilter struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.isSetRoomSpaceTypeId()) {
        oprot.writeFieldBegin(ROOM_SPACE_TYPE_ID_FIELD_DESC);
        oprot.writeI32(struct.roomSpaceTypeId);
        oprot.writeFieldEnd();
      }
      // For lists, the null test and isSetHouseTypeIds check the same thing.
      if (struct.houseTypeIds != null) {
        if (struct.isSetHouseTypeIds()) {
          oprot.writeFieldBegin(HOUSE_TYPE_IDS_FIELD_DESC);
          {
            // The list header gives the element type I32 and the count, and then each element
            // follows as an I32.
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
      if (struct.isSetHasProduct()) {
        oprot.writeFieldBegin(HAS_PRODUCT_FIELD_DESC);
        oprot.writeBool(struct.hasProduct);
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the field loop in the reader.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class ListFilterTupleSchemeFactory implements SchemeFactory {
    public ListFilterTupleScheme getScheme() {
      return new ListFilterTupleScheme();
    }
  }

  private static class ListFilterTupleScheme extends TupleScheme<ListFilter> {

    @Override
    public void write(TProtocol prot, ListFilter struct) throws TException {
      // The cast requires a TTupleProtocol. The tuple format carries no field ids or types, so
      // writer and reader must use the same field order and bit numbering.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks the field with id i+1 as present. For example, with roomSpaceTypeId 5 and
      // hasProduct true, bits 0 and 3 are set, and the values 5 and true follow.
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
      if (struct.isSetHasProduct()) {
        optionals.set(3);
      }
      // Exactly four bits are written, one per field, whether set or not.
      oprot.writeBitSet(optionals, 4);
      if (struct.isSetRoomSpaceTypeId()) {
        oprot.writeI32(struct.roomSpaceTypeId);
      }
      if (struct.isSetHouseTypeIds()) {
        {
          // A list is sent as its count followed by the elements, with no element type.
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
      if (struct.isSetHasProduct()) {
        oprot.writeBool(struct.hasProduct);
      }
    }

    @Override
    public void read(TProtocol prot, ListFilter struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same four bits. A field whose bit is clear is left untouched, so earlier
      // contents of the struct survive.
      BitSet incoming = iprot.readBitSet(4);
      if (incoming.get(0)) {
        struct.roomSpaceTypeId = iprot.readI32();
        struct.setRoomSpaceTypeIdIsSet(true);
      }
      if (incoming.get(1)) {
        {
          // The TList is built here only to hold the count just read from the wire.
          TList _list26 = new TList(TType.I32, iprot.readI32());
          struct.houseTypeIds = new ArrayList<Integer>(_list26.size);
          for (int _i27 = 0; _i27 < _list26.size; ++_i27)
          {
            int _elem28 = iprot.readI32();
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
            int _elem31 = iprot.readI32();
            struct.styleIds.add(_elem31);
          }
        }
        struct.setStyleIdsIsSet(true);
      }
      if (incoming.get(3)) {
        // Sets bit 1 along with the value, matching what setHasProduct would do.
        struct.hasProduct = iprot.readBool();
        struct.setHasProductIsSet(true);
      }
    }
  }

  static {
    // Registers the factories that read and write look up: the standard one for tagged protocols
    // and the tuple one for TTupleProtocol.
    schemes.put(StandardScheme.class, new ListFilterStandardSchemeFactory());
    schemes.put(TupleScheme.class, new ListFilterTupleSchemeFactory());
  }

}
