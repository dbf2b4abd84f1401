/*
 * Holds one search result as a Thrift struct: an int lastCaseCity plus two lists, decoCases and
 * stores, of nested Thrift structs, and reads and writes itself through Thrift protocols. Whether
 * the int is set is tracked by bit 0 of __isset_bitfield, since an int cannot be null; a list
 * counts as set when it is non-null. read and write look up a scheme by the protocol's scheme
 * class. The standard scheme writes id-tagged fields ended by a stop marker. The tuple scheme
 * writes a 3-bit presence mask and then only the present values, in a fixed order. Java
 * serialization also goes through these paths, by wrapping the object stream in a
 * TCompactProtocol.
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
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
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
 * 搜索装修案例的结果
 * 
 */
public class DecoCaseSearchResult implements Serializable, Cloneable, Comparable<DecoCaseSearchResult>, TBase<DecoCaseSearchResult, DecoCaseSearchResult._Fields> {
  /**
   * The standard scheme passes this name to writeStructBegin before it writes any field.
   */
  private static final TStruct STRUCT_DESC = new TStruct("DecoCaseSearchResult");

  /**
   * Field ids 1 to 3 and their wire types must match the ids that findByThriftId and
   * StandardScheme.read check. Changing an id or a type makes data from peers that use the old
   * numbering get skipped as unknown.
   */
  private static final TField LAST_CASE_CITY_FIELD_DESC = new TField("lastCaseCity", TType.I32, (short)1);
  private static final TField DECO_CASES_FIELD_DESC = new TField("decoCases", TType.LIST, (short)2);
  private static final TField STORES_FIELD_DESC = new TField("stores", TType.LIST, (short)3);

  /**
   * Holds two entries, one for StandardScheme and one for TupleScheme. read and write pick from
   * them using the class that the protocol reports from getScheme.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new DecoCaseSearchResultStandardSchemeFactory());
    schemes.put(TupleScheme.class, new DecoCaseSearchResultTupleSchemeFactory());
  }

  /**
   * 最新一次搜索的地点
   */
  public int lastCaseCity;
  /**
   * 案例列表
   */
  public List<DecoCaseIdAndVersion> decoCases;
  /**
   * 店铺列表
   */
  public List<WFStoreIdAndVersion> stores;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * 最新一次搜索的地点
     */
    LAST_CASE_CITY((short)1, "lastCaseCity"),
    /**
     * 案例列表
     */
    DECO_CASES((short)2, "decoCases"),
    /**
     * 店铺列表
     */
    STORES((short)3, "stores");

    /**
     * Filled once in the static block from each constant's wire name, so findByName("decoCases")
     * returns DECO_CASES and any other string returns null.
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
      // Maps a wire id to its constant. Any id other than 1, 2 or 3 gives null, and callers must
      // handle that.
      switch(fieldId) {
        case 1: // LAST_CASE_CITY
          return LAST_CASE_CITY;
        case 2: // DECO_CASES
          return DECO_CASES;
        case 3: // STORES
          return STORES;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Wraps findByThriftId so that an unknown id, for example 4, fails at once with
      // IllegalArgumentException instead of returning null.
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

    private final short _thriftId;
    private final String _fieldName;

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
  private static final int __LASTCASECITY_ISSET_ID = 0;
  /**
   * Only bit 0 (__LASTCASECITY_ISSET_ID) is used. The two list fields signal presence by being
   * non-null, so they need no bit.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Describes each field's requirement level and value type, with each list's element struct
    // class. The map is made read-only and registered with FieldMetaData so generic Thrift code
    // can find it by this class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.LAST_CASE_CITY, new FieldMetaData("lastCaseCity", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32, "Integer")));
    tmpMap.put(_Fields.DECO_CASES, new FieldMetaData("decoCases", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, DecoCaseIdAndVersion.class))));
    tmpMap.put(_Fields.STORES, new FieldMetaData("stores", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, WFStoreIdAndVersion.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(DecoCaseSearchResult.class, metaDataMap);
  }

  public DecoCaseSearchResult() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public DecoCaseSearchResult(DecoCaseSearchResult other) {
    // Copying the whole bitfield carries over whether lastCaseCity was set, not just its value.
    __isset_bitfield = other.__isset_bitfield;
    this.lastCaseCity = other.lastCaseCity;
    if (other.isSetDecoCases()) {
      // Builds a new ArrayList and wraps each element in a new DecoCaseIdAndVersion built from it.
      // If other's list is null, this list stays null and so remains unset.
      List<DecoCaseIdAndVersion> __this__decoCases = new ArrayList<DecoCaseIdAndVersion>(other.decoCases.size());
      for (DecoCaseIdAndVersion other_element : other.decoCases) {
        __this__decoCases.add(new DecoCaseIdAndVersion(other_element));
      }
      this.decoCases = __this__decoCases;
    }
    if (other.isSetStores()) {
      List<WFStoreIdAndVersion> __this__stores = new ArrayList<WFStoreIdAndVersion>(other.stores.size());
      for (WFStoreIdAndVersion other_element : other.stores) {
        __this__stores.add(new WFStoreIdAndVersion(other_element));
      }
      this.stores = __this__stores;
    }
  }

  /**
   * Marks lastCaseCity as set even when the value passed is 0. Both lists are stored by reference,
   * and a null argument leaves that list unset.
   */
  public DecoCaseSearchResult(
      int lastCaseCity,
      List<DecoCaseIdAndVersion> decoCases,
      List<WFStoreIdAndVersion> stores)
  {
    this();
    this.lastCaseCity = lastCaseCity;
    setLastCaseCityIsSet(true);
    this.decoCases = decoCases;
    this.stores = stores;
  }

  @Override
  public DecoCaseSearchResult deepCopy() {
    return new DecoCaseSearchResult(this);
  }

  @Override
  public void clear() {
    // Resets the bit and sets the value back to 0, so an unset int field reads as 0 afterwards.
    setLastCaseCityIsSet(false);
    this.lastCaseCity = 0;
    this.decoCases = null;
    this.stores = null;
  }

  /**
   * 最新一次搜索的地点
   */
  public int getLastCaseCity() {
    return this.lastCaseCity;
  }

  /**
   * 最新一次搜索的地点
   */
  public DecoCaseSearchResult setLastCaseCity(int lastCaseCity) {
    this.lastCaseCity = lastCaseCity;
    setLastCaseCityIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit and keeps the stored number. getLastCaseCity still returns the
   * old value, and equals still compares it.
   */
  public void unsetLastCaseCity() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __LASTCASECITY_ISSET_ID);
  }

  /** Returns true if field lastCaseCity is set (has been assigned a value) and false otherwise */
  public boolean isSetLastCaseCity() {
    return EncodingUtils.testBit(__isset_bitfield, __LASTCASECITY_ISSET_ID);
  }

  public void setLastCaseCityIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __LASTCASECITY_ISSET_ID, value);
  }

  public int getDecoCasesSize() {
    // A null list reports size 0. getDecoCasesIterator returns null in that case rather than an
    // empty iterator.
    return (this.decoCases == null) ? 0 : this.decoCases.size();
  }

  public java.util.Iterator<DecoCaseIdAndVersion> getDecoCasesIterator() {
    return (this.decoCases == null) ? null : this.decoCases.iterator();
  }

  /**
   * Creates the list on first use, so adding one element also marks decoCases as set.
   */
  public void addToDecoCases(DecoCaseIdAndVersion elem) {
    if (this.decoCases == null) {
      this.decoCases = new ArrayList<DecoCaseIdAndVersion>();
    }
    this.decoCases.add(elem);
  }

  /**
   * 案例列表
   */
  public List<DecoCaseIdAndVersion> getDecoCases() {
    return this.decoCases;
  }

  /**
   * 案例列表
   */
  public DecoCaseSearchResult setDecoCases(List<DecoCaseIdAndVersion> decoCases) {
    this.decoCases = decoCases;
    return this;
  }

  public void unsetDecoCases() {
    this.decoCases = null;
  }

  /** Returns true if field decoCases is set (has been assigned a value) and false otherwise */
  public boolean isSetDecoCases() {
    return this.decoCases != null;
  }

  /**
   * Passing true does nothing, because presence here depends only on the list being non-null. The
   * read schemes call this with true after they have already assigned the list.
   */
  public void setDecoCasesIsSet(boolean value) {
    if (!value) {
      this.decoCases = null;
    }
  }

  public int getStoresSize() {
    // Same rules as decoCases: a null list counts as size 0, and the iterator is null.
    return (this.stores == null) ? 0 : this.stores.size();
  }

  public java.util.Iterator<WFStoreIdAndVersion> getStoresIterator() {
    return (this.stores == null) ? null : this.stores.iterator();
  }

  /**
   * Creates the list on first use, which also marks stores as set.
   */
  public void addToStores(WFStoreIdAndVersion elem) {
    if (this.stores == null) {
      this.stores = new ArrayList<WFStoreIdAndVersion>();
    }
    this.stores.add(elem);
  }

  /**
   * 店铺列表
   */
  public List<WFStoreIdAndVersion> getStores() {
    return this.stores;
  }

  /**
   * 店铺列表
   */
  public DecoCaseSearchResult setStores(List<WFStoreIdAndVersion> stores) {
    this.stores = stores;
    return this;
  }

  public void unsetStores() {
    this.stores = null;
  }

  /** Returns true if field stores is set (has been assigned a value) and false otherwise */
  public boolean isSetStores() {
    return this.stores != null;
  }

  /**
   * As with decoCases, only false has an effect, and it clears the list.
   */
  public void setStoresIsSet(boolean value) {
    if (!value) {
      this.stores = null;
    }
  }

  @Override
  @SuppressWarnings("unchecked")
  public void setFieldValue(_Fields field, Object value) {
    // A null value unsets the field. For LAST_CASE_CITY the value must be an Integer, which is
    // unboxed. The list casts are unchecked, so element types are not verified here.
    switch (field) {
    case LAST_CASE_CITY:
      if (value == null) {
        unsetLastCaseCity();
      } else {
        setLastCaseCity((Integer)value);
      }
      break;

    case DECO_CASES:
      if (value == null) {
        unsetDecoCases();
      } else {
        setDecoCases((List<DecoCaseIdAndVersion>)value);
      }
      break;

    case STORES:
      if (value == null) {
        unsetStores();
      } else {
        setStores((List<WFStoreIdAndVersion>)value);
      }
      break;

    default:
      break;
    }
  }

  @Override
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case LAST_CASE_CITY:
      // Boxes the current value even when the field is unset, so an unset field returns 0 or
      // whatever value was left behind.
      return Integer.valueOf(getLastCaseCity());

    case DECO_CASES:
      return getDecoCases();

    case STORES:
      return getStores();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  @Override
  public boolean isSet(_Fields field) {
    // Rejects a null field before the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case LAST_CASE_CITY:
      return isSetLastCaseCity();
    case DECO_CASES:
      return isSetDecoCases();
    case STORES:
      return isSetStores();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof DecoCaseSearchResult)
      return this.equals((DecoCaseSearchResult)that);
    return false;
  }

  public boolean equals(DecoCaseSearchResult that) {
    if (that == null)
      return false;

    // Compares the raw int values and ignores the presence bit, so an unset field still compares
    // by its stored number.
    if (this.lastCaseCity != that.lastCaseCity)
      return false;

    boolean this_present_decoCases = this.isSetDecoCases();
    boolean that_present_decoCases = that.isSetDecoCases();
    // Two absent lists count as equal. If only one side has a list, the objects are unequal. If
    // both have lists, List.equals compares them element by element.
    if (this_present_decoCases || that_present_decoCases) {
      if (!(this_present_decoCases && that_present_decoCases))
        return false;
      if (!this.decoCases.equals(that.decoCases))
        return false;
    }

    boolean this_present_stores = this.isSetStores();
    boolean that_present_stores = that.isSetStores();
    if (this_present_stores || that_present_stores) {
      if (!(this_present_stores && that_present_stores))
        return false;
      if (!this.stores.equals(that.stores))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashes the same parts that equals compares, so equal objects get equal hashes. Each list is
    // preceded by a presence flag. For example, city 7 with both lists null hashes the list [true,
    // 7, false, false].
    List<Object> list = new ArrayList<Object>();

    list.add(true);
    list.add(lastCaseCity);

    boolean present_decoCases = isSetDecoCases();
    list.add(present_decoCases);
    if (present_decoCases)
      list.add(decoCases);

    boolean present_stores = isSetStores();
    list.add(present_stores);
    if (present_stores)
      list.add(stores);

    return list.hashCode();
  }

  @Override
  public int compareTo(DecoCaseSearchResult other) {
    // Objects of different runtime classes are ordered by class name before any field is looked
    // at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean order puts false before true, so an object with the field unset sorts before one
    // with it set. Values are compared only when both are set.
    lastComparison = Boolean.valueOf(isSetLastCaseCity()).compareTo(other.isSetLastCaseCity());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLastCaseCity()) {
      lastComparison = TBaseHelper.compareTo(this.lastCaseCity, other.lastCaseCity);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // The same rule applies to decoCases. TBaseHelper compares the lists only when both are
    // present.
    lastComparison = Boolean.valueOf(isSetDecoCases()).compareTo(other.isSetDecoCases());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDecoCases()) {
      lastComparison = TBaseHelper.compareTo(this.decoCases, other.decoCases);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // The same rule applies to stores, which is compared last.
    lastComparison = Boolean.valueOf(isSetStores()).compareTo(other.isSetStores());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStores()) {
      lastComparison = TBaseHelper.compareTo(this.stores, other.stores);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // Asks the factory for a new scheme object on each call. The protocol's scheme class decides
    // whether the standard or the tuple format is read.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints lastCaseCity even when it is unset, and prints absent lists as "null".
    StringBuilder sb = new StringBuilder("DecoCaseSearchResult(");

    sb.append("lastCaseCity:");
    sb.append(this.lastCaseCity);
    sb.append(", ");
    sb.append("decoCases:");
    if (this.decoCases == null) {
      sb.append("null");
    } else {
      sb.append(this.decoCases);
    }
    sb.append(", ");
    sb.append("stores:");
    if (this.stores == null) {
      sb.append("null");
    } else {
      sb.append(this.stores);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Does nothing, because no field is marked required. Both schemes still call it, the standard
   * read at the end and both writes at the start.
   */
  public void validate() {
  }

  /**
   * Java serialization writes Thrift compact bytes to the object stream. A TException is rethrown
   * as an IOException, as writeObject requires.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException {
    try {
      // Java deserialization doesn't run field initializers, so reset the isset bits by hand.
      __isset_bitfield = 0;
      // TCompactProtocol reports the standard scheme, so this read expects the tagged fields that
      // writeObject produced.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new java.io.IOException(te);
    }
  }

  /**
   * The constructor is private, so only the static block above creates the factory.
   */
  static class DecoCaseSearchResultStandardSchemeFactory implements SchemeFactory {
    private DecoCaseSearchResultStandardSchemeFactory() {
    }

    @Override
    public DecoCaseSearchResultStandardScheme getScheme() {
      return new DecoCaseSearchResultStandardScheme();
    }
  }

  static class DecoCaseSearchResultStandardScheme extends StandardScheme<DecoCaseSearchResult> {
    private DecoCaseSearchResultStandardScheme() {
    }

    @Override
    public void read(TProtocol iprot, DecoCaseSearchResult struct) throws TException {
      TField schemeField;
      // Reads fields until a STOP marker, in any order they arrive. An unknown id, or a known id
      // with the wrong wire type, is skipped, so extra fields from other peers do not break
      // decoding.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // LAST_CASE_CITY
            if (schemeField.type == TType.I32) {
              // Setting the bit here is what makes the field count as present after decoding.
              struct.lastCaseCity = iprot.readI32();
              struct.setLastCaseCityIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // DECO_CASES
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                // Presizes the list with the count from the list header. Each element then reads
                // its own nested struct from the same protocol.
                struct.decoCases = new ArrayList<DecoCaseIdAndVersion>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  DecoCaseIdAndVersion elem;
                  elem = new DecoCaseIdAndVersion();
                  elem.read(iprot);
                  struct.decoCases.add(elem);
                }
                iprot.readListEnd();
              }
              // This call changes nothing, because the list assigned just above already makes the
              // field count as set.
              struct.setDecoCasesIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // STORES
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                struct.stores = new ArrayList<WFStoreIdAndVersion>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  WFStoreIdAndVersion elem;
                  elem = new WFStoreIdAndVersion();
                  elem.read(iprot);
                  struct.stores.add(elem);
                }
                iprot.readListEnd();
              }
              // The same applies to stores: the non-null list already marks it present.
              struct.setStoresIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        // Called after every field, skipped ones included, so the protocol stays aligned for the
        // next field header.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      struct.validate();
    }

    @Override
    public void write(TProtocol oprot, DecoCaseSearchResult struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // lastCaseCity is written even when its bit is clear, so a standard-scheme reader always
      // gets it and marks it set. A list is written only when it is non-null.
      oprot.writeFieldBegin(LAST_CASE_CITY_FIELD_DESC);
      oprot.writeI32(struct.lastCaseCity);
      oprot.writeFieldEnd();
      if (struct.decoCases != null) {
        oprot.writeFieldBegin(DECO_CASES_FIELD_DESC);
        {
          // The list header records STRUCT as the element type and the element count. Each item
          // then writes itself in turn.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.decoCases.size()));
          for (DecoCaseIdAndVersion item : struct.decoCases)
          {
            item.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.stores != null) {
        oprot.writeFieldBegin(STORES_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.STRUCT, struct.stores.size()));
          for (WFStoreIdAndVersion item : struct.stores)
          {
            item.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // The stop marker ends the field sequence and is what breaks the read loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  static class DecoCaseSearchResultTupleSchemeFactory implements SchemeFactory {
    private DecoCaseSearchResultTupleSchemeFactory() {
    }

    @Override
    public DecoCaseSearchResultTupleScheme getScheme() {
      return new DecoCaseSearchResultTupleScheme();
    }
  }

  static class DecoCaseSearchResultTupleScheme extends TupleScheme<DecoCaseSearchResult> {
    private DecoCaseSearchResultTupleScheme() {
    }

    @Override
    public void write(TProtocol prot, DecoCaseSearchResult struct) throws TException {
      // The cast requires a TTupleProtocol. Any other protocol instance fails with
      // ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bits 0, 1 and 2 mark lastCaseCity, decoCases and stores as present. For example, city set,
      // decoCases null and stores set gives bits 0 and 2, so only the city int and the stores data
      // follow the mask.
      BitSet optionals = new BitSet();
      if (struct.isSetLastCaseCity()) {
        optionals.set(0);
      }
      if (struct.isSetDecoCases()) {
        optionals.set(1);
      }
      if (struct.isSetStores()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetLastCaseCity()) {
        oprot.writeI32(struct.lastCaseCity);
      }
      if (struct.isSetDecoCases()) {
        {
          // Writes only the element count as a plain i32, with no element type or field id. The
          // schema already fixes these, and the reader must know them.
          oprot.writeI32(struct.decoCases.size());
          for (DecoCaseIdAndVersion item : struct.decoCases)
          {
            item.write(oprot);
          }
        }
      }
      if (struct.isSetStores()) {
        {
          oprot.writeI32(struct.stores.size());
          for (WFStoreIdAndVersion item : struct.stores)
          {
            item.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, DecoCaseSearchResult struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // There are no field ids on the wire, so values must be read in the exact order the writer
      // used. Both sides must share the same field layout.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.lastCaseCity = iprot.readI32();
        struct.setLastCaseCityIsSet(true);
      }
      if (incoming.get(1)) {
        {
          // Builds the TList locally just to hold the count, with the element type taken to be
          // STRUCT. A count of 0 produces an empty but present list.
          TList list = new TList(TType.STRUCT, iprot.readI32());
          struct.decoCases = new ArrayList<DecoCaseIdAndVersion>(list.size);
          for (int i = 0; i < list.size; ++i)
          {
            DecoCaseIdAndVersion elem;
            elem = new DecoCaseIdAndVersion();
            elem.read(iprot);
            struct.decoCases.add(elem);
          }
        }
        struct.setDecoCasesIsSet(true);
      }
      if (incoming.get(2)) {
        {
          // Reads stores the same way as decoCases: a count followed by that many nested structs.
          TList list = new TList(TType.STRUCT, iprot.readI32());
          struct.stores = new ArrayList<WFStoreIdAndVersion>(list.size);
          for (int i = 0; i < list.size; ++i)
          {
            WFStoreIdAndVersion elem;
            elem = new WFStoreIdAndVersion();
            elem.read(iprot);
            struct.stores.add(elem);
          }
        }
        struct.setStoresIsSet(true);
      }
    }
  }

}
