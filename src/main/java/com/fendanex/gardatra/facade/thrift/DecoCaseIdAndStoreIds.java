/*
 * Holds two optional lists of 64-bit ids and converts them to and from Thrift protocols. Reads and
 * writes go through a scheme picked from the protocol's getScheme() class. The standard scheme
 * writes tagged fields ended by a stop marker. The tuple scheme writes a two-bit presence mask
 * followed by untagged counts and values. A null list means the field is unset, so getters,
 * equality, hashing, ordering and both schemes all treat "unset" and "empty list" as different
 * states. Java serialization goes through the same write and read using the compact protocol.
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

public class DecoCaseIdAndStoreIds implements Serializable, Cloneable, Comparable<DecoCaseIdAndStoreIds>, TBase<DecoCaseIdAndStoreIds, DecoCaseIdAndStoreIds._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("DecoCaseIdAndStoreIds");

  /**
   * The wire ids 1 and 2 and the LIST type are the contract with peers; changing them makes
   * existing encoded data unreadable or silently skipped by the reader's default branch.
   */
  private static final TField DECO_CASE_IDS_FIELD_DESC = new TField("decoCaseIds", TType.LIST, (short)1);
  private static final TField STORE_IDS_FIELD_DESC = new TField("storeIds", TType.LIST, (short)2);

  /**
   * Keyed by scheme class so read() and write() can dispatch on whatever iprot.getScheme()
   * reports; only the standard and tuple schemes are registered, in the static block below.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new DecoCaseIdAndStoreIdsStandardSchemeFactory());
    schemes.put(TupleScheme.class, new DecoCaseIdAndStoreIdsTupleSchemeFactory());
  }

  /**
   * Both fields are public and have no separate isset bit: non-null means set, so assigning null
   * directly is the same as calling unset.
   */
  public List<Long> decoCaseIds;
  public List<Long> storeIds;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    DECO_CASE_IDS((short)1, "decoCaseIds"),
    STORE_IDS((short)2, "storeIds");

    /**
     * Filled once from every enum constant, so findByName returns null for any name other than the
     * two field names.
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
      // Ids other than 1 and 2 return null; the standard reader does not use this lookup but skips
      // unknown ids through its own default case.
      switch(fieldId) {
        case 1: // DECO_CASE_IDS
          return DECO_CASE_IDS;
        case 2: // STORE_IDS
          return STORE_IDS;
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

    public final short getThriftFieldId() {
      return _thriftId;
    }

    public final String getFieldName() {
      return _fieldName;
    }
  }

  /**
   * Each field is registered with DEFAULT requirement, a list of I64 elements; the map is wrapped
   * unmodifiable and registered globally under this class before any instance can be built.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.DECO_CASE_IDS, new FieldMetaData("decoCaseIds", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.I64, "Long"))));
    tmpMap.put(_Fields.STORE_IDS, new FieldMetaData("storeIds", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new FieldValueMetaData(TType.I64, "Long"))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(DecoCaseIdAndStoreIds.class, metaDataMap);
  }

  public DecoCaseIdAndStoreIds() {
  }

  /**
   * Stores the caller's list references without copying, so later changes to those lists show
   * through this struct.
   */
  public DecoCaseIdAndStoreIds(
    List<Long> decoCaseIds,
    List<Long> storeIds)
  {
    this();
    this.decoCaseIds = decoCaseIds;
    this.storeIds = storeIds;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public DecoCaseIdAndStoreIds(DecoCaseIdAndStoreIds other) {
    // Copies each list into a fresh ArrayList of the same size; Long values are immutable, so
    // copying the element references is enough for independence. An unset field stays null rather
    // than becoming an empty list.
    if (other.isSetDecoCaseIds()) {
      List<Long> __this__decoCaseIds = new ArrayList<Long>(other.decoCaseIds.size());
      for (Long other_element : other.decoCaseIds) {
        __this__decoCaseIds.add(other_element);
      }
      this.decoCaseIds = __this__decoCaseIds;
    }
    if (other.isSetStoreIds()) {
      List<Long> __this__storeIds = new ArrayList<Long>(other.storeIds.size());
      for (Long other_element : other.storeIds) {
        __this__storeIds.add(other_element);
      }
      this.storeIds = __this__storeIds;
    }
  }

  public DecoCaseIdAndStoreIds deepCopy() {
    return new DecoCaseIdAndStoreIds(this);
  }

  @Override
  public void clear() {
    this.decoCaseIds = null;
    this.storeIds = null;
  }

  public int getDecoCaseIdsSize() {
    // Returns 0 for both an unset field and an empty list, so use isSetDecoCaseIds to tell them
    // apart.
    return (this.decoCaseIds == null) ? 0 : this.decoCaseIds.size();
  }

  public Iterator<Long> getDecoCaseIdsIterator() {
    // Returns null, not an empty iterator, when the field is unset, so callers must check before
    // looping.
    return (this.decoCaseIds == null) ? null : this.decoCaseIds.iterator();
  }

  public void addToDecoCaseIds(long elem) {
    // The first add creates the list, which also marks the field as set.
    if (this.decoCaseIds == null) {
      this.decoCaseIds = new ArrayList<Long>();
    }
    this.decoCaseIds.add(elem);
  }

  public List<Long> getDecoCaseIds() {
    return this.decoCaseIds;
  }

  /**
   * Stores the given reference and returns this so setters can be chained; passing null unsets the
   * field.
   */
  public DecoCaseIdAndStoreIds setDecoCaseIds(List<Long> decoCaseIds) {
    this.decoCaseIds = decoCaseIds;
    return this;
  }

  public void unsetDecoCaseIds() {
    this.decoCaseIds = null;
  }

  /** Returns true if field decoCaseIds is set (has been assigned a value) and false otherwise */
  public boolean isSetDecoCaseIds() {
    return this.decoCaseIds != null;
  }

  /**
   * Passing true does nothing because being set is defined by a non-null list; only false has an
   * effect, and it drops the list.
   */
  public void setDecoCaseIdsIsSet(boolean value) {
    if (!value) {
      this.decoCaseIds = null;
    }
  }

  public int getStoreIdsSize() {
    return (this.storeIds == null) ? 0 : this.storeIds.size();
  }

  public Iterator<Long> getStoreIdsIterator() {
    return (this.storeIds == null) ? null : this.storeIds.iterator();
  }

  public void addToStoreIds(long elem) {
    if (this.storeIds == null) {
      this.storeIds = new ArrayList<Long>();
    }
    this.storeIds.add(elem);
  }

  public List<Long> getStoreIds() {
    return this.storeIds;
  }

  public DecoCaseIdAndStoreIds setStoreIds(List<Long> storeIds) {
    this.storeIds = storeIds;
    return this;
  }

  public void unsetStoreIds() {
    this.storeIds = null;
  }

  /** Returns true if field storeIds is set (has been assigned a value) and false otherwise */
  public boolean isSetStoreIds() {
    return this.storeIds != null;
  }

  public void setStoreIdsIsSet(boolean value) {
    if (!value) {
      this.storeIds = null;
    }
  }

  /**
   * A null value unsets the field; any other value is cast to List, so a non-List value throws
   * ClassCastException, while a List holding non-Long elements is accepted and only fails later
   * when it is read as longs.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case DECO_CASE_IDS:
      if (value == null) {
        unsetDecoCaseIds();
      } else {
        setDecoCaseIds((List<Long>)value);
      }
      break;

    case STORE_IDS:
      if (value == null) {
        unsetStoreIds();
      } else {
        setStoreIds((List<Long>)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case DECO_CASE_IDS:
      return getDecoCaseIds();

    case STORE_IDS:
      return getStoreIds();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected here before the switch is reached.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case DECO_CASE_IDS:
      return isSetDecoCaseIds();
    case STORE_IDS:
      return isSetStoreIds();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof DecoCaseIdAndStoreIds)
      return this.equals((DecoCaseIdAndStoreIds)that);
    return false;
  }

  public boolean equals(DecoCaseIdAndStoreIds that) {
    if (that == null)
      return false;

    boolean this_present_decoCaseIds = true && this.isSetDecoCaseIds();
    boolean that_present_decoCaseIds = true && that.isSetDecoCaseIds();
    // If either side is set, both must be set and the lists equal; for example, null versus an
    // empty list makes the structs unequal, while two unset fields count as equal.
    if (this_present_decoCaseIds || that_present_decoCaseIds) {
      if (!(this_present_decoCaseIds && that_present_decoCaseIds))
        return false;
      if (!this.decoCaseIds.equals(that.decoCaseIds))
        return false;
    }

    boolean this_present_storeIds = true && this.isSetStoreIds();
    boolean that_present_storeIds = true && that.isSetStoreIds();
    if (this_present_storeIds || that_present_storeIds) {
      if (!(this_present_storeIds && that_present_storeIds))
        return false;
      if (!this.storeIds.equals(that.storeIds))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Adds a presence flag before each set list, keeping the hash consistent with equals, which
    // also separates an unset field from an empty list.
    List<Object> list = new ArrayList<Object>();

    boolean present_decoCaseIds = true && (isSetDecoCaseIds());
    list.add(present_decoCaseIds);
    if (present_decoCaseIds)
      list.add(decoCaseIds);

    boolean present_storeIds = true && (isSetStoreIds());
    list.add(present_storeIds);
    if (present_storeIds)
      list.add(storeIds);

    return list.hashCode();
  }

  @Override
  public int compareTo(DecoCaseIdAndStoreIds other) {
    // Objects of different runtime classes are ordered by class name so compareTo never casts
    // across types.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so a struct with decoCaseIds unset sorts before one
    // where it is set; the lists are compared only when both are set.
    lastComparison = Boolean.valueOf(isSetDecoCaseIds()).compareTo(other.isSetDecoCaseIds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDecoCaseIds()) {
      // TBaseHelper compares list sizes first and then elements in order, so [5] sorts before [1,
      // 2] because it is shorter.
      lastComparison = TBaseHelper.compareTo(this.decoCaseIds, other.decoCaseIds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetStoreIds()).compareTo(other.isSetStoreIds());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetStoreIds()) {
      lastComparison = TBaseHelper.compareTo(this.storeIds, other.storeIds);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // Finds the scheme factory for the protocol's scheme class and takes a new scheme from it; a
    // protocol reporting any other scheme class gets null from the map and fails with
    // NullPointerException.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("DecoCaseIdAndStoreIds(");

    sb.append("decoCaseIds:");
    if (this.decoCaseIds == null) {
      sb.append("null");
    } else {
      sb.append(this.decoCaseIds);
    }
    sb.append(", ");
    sb.append("storeIds:");
    if (this.storeIds == null) {
      sb.append("null");
    } else {
      sb.append(this.storeIds);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Empty because neither field is required; it is still called after every standard read and
   * before every standard write.
   */
  public void validate() {
  }

  /**
   * Java serialization writes the struct's Thrift compact encoding directly to the object stream;
   * a TException is wrapped so callers see the IOException that the serialization contract
   * expects.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Fills the fields by reading the compact encoding back; this pairs with writeObject, so both
   * must keep using the same protocol.
   */
  private void readObject(ObjectInputStream in) throws IOException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Each getScheme call returns a new scheme instance.
   */
  static class DecoCaseIdAndStoreIdsStandardSchemeFactory implements SchemeFactory {
    private DecoCaseIdAndStoreIdsStandardSchemeFactory() {
    }

    public DecoCaseIdAndStoreIdsStandardScheme getScheme() {
      return new DecoCaseIdAndStoreIdsStandardScheme();
    }
  }

  static class DecoCaseIdAndStoreIdsStandardScheme extends StandardScheme<DecoCaseIdAndStoreIds> {

    private DecoCaseIdAndStoreIdsStandardScheme() {
    }

    /**
     * Reads fields until the STOP marker; field order on the wire does not matter, and a repeated
     * id replaces the earlier list with a newly read one.
     */
    public void read(TProtocol iprot, DecoCaseIdAndStoreIds struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // DECO_CASE_IDS
            // A known id whose wire type is not LIST is skipped rather than rejected, so the field
            // stays as it was before the read.
            if (schemeField.type == TType.LIST) {
              {
                TList _list220 = iprot.readListBegin();
                // The list is presized from the count read off the wire.
                struct.decoCaseIds = new ArrayList<Long>(_list220.size);
                for (int _i221 = 0; _i221 < _list220.size; ++_i221)
                {
                  long _elem222;
                  _elem222 = iprot.readI64();
                  struct.decoCaseIds.add(_elem222);
                }
                iprot.readListEnd();
              }
              // No effect, since the list is already non-null; assigning the list is what marks
              // the field set.
              struct.setDecoCaseIdsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // STORE_IDS
            if (schemeField.type == TType.LIST) {
              {
                TList _list223 = iprot.readListBegin();
                struct.storeIds = new ArrayList<Long>(_list223.size);
                for (int _i224 = 0; _i224 < _list223.size; ++_i224)
                {
                  long _elem225;
                  _elem225 = iprot.readI64();
                  struct.storeIds.add(_elem225);
                }
                iprot.readListEnd();
              }
              struct.setStoreIdsIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown field ids are skipped whole, so data carrying extra fields can still be read.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      struct.validate();
    }

    public void write(TProtocol oprot, DecoCaseIdAndStoreIds struct) throws TException {
      // Writes nothing for a field that is null, but writes an empty list as a LIST of size 0, so
      // a round trip keeps the unset-versus-empty difference.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.decoCaseIds != null) {
        oprot.writeFieldBegin(DECO_CASE_IDS_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.I64, struct.decoCaseIds.size()));
          // Each element is unboxed to long, so a null element inside the list throws
          // NullPointerException partway through the write.
          for (long _iter226 : struct.decoCaseIds)
          {
            oprot.writeI64(_iter226);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.storeIds != null) {
        oprot.writeFieldBegin(STORE_IDS_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.I64, struct.storeIds.size()));
          for (long _iter227 : struct.storeIds)
          {
            oprot.writeI64(_iter227);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // The stop marker is what ends the reader's loop; without it the reader would keep parsing
      // into whatever follows.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  static class DecoCaseIdAndStoreIdsTupleSchemeFactory implements SchemeFactory {
    private DecoCaseIdAndStoreIdsTupleSchemeFactory() {
    }

    public DecoCaseIdAndStoreIdsTupleScheme getScheme() {
      return new DecoCaseIdAndStoreIdsTupleScheme();
    }
  }

  static class DecoCaseIdAndStoreIdsTupleScheme extends TupleScheme<DecoCaseIdAndStoreIds> {

    private DecoCaseIdAndStoreIdsTupleScheme() {
    }

    @Override
    public void write(TProtocol prot, DecoCaseIdAndStoreIds struct) throws TException {
      // Requires a TTupleProtocol; the cast fails for any other protocol type.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 marks decoCaseIds and bit 1 marks storeIds. For example, with only storeIds = [7]
      // set, the output is the mask {1}, then the i32 count 1, then the i64 value 7.
      BitSet optionals = new BitSet();
      if (struct.isSetDecoCaseIds()) {
        optionals.set(0);
      }
      if (struct.isSetStoreIds()) {
        optionals.set(1);
      }
      oprot.writeBitSet(optionals, 2);
      // Tuple output has no field ids or type tags, only counts and values in this fixed order, so
      // the reader must consume them in the same order.
      if (struct.isSetDecoCaseIds()) {
        {
          oprot.writeI32(struct.decoCaseIds.size());
          for (long _iter228 : struct.decoCaseIds)
          {
            oprot.writeI64(_iter228);
          }
        }
      }
      if (struct.isSetStoreIds()) {
        {
          oprot.writeI32(struct.storeIds.size());
          for (long _iter229 : struct.storeIds)
          {
            oprot.writeI64(_iter229);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, DecoCaseIdAndStoreIds struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the two-bit presence mask first; only the fields whose bits are set have a count and
      // values following.
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        {
          // The count is read as a bare i32 with no list header; the TList here only carries that
          // size into the loop.
          TList _list230 = new TList(TType.I64, iprot.readI32());
          struct.decoCaseIds = new ArrayList<Long>(_list230.size);
          for (int _i231 = 0; _i231 < _list230.size; ++_i231)
          {
            long _elem232;
            _elem232 = iprot.readI64();
            struct.decoCaseIds.add(_elem232);
          }
        }
        struct.setDecoCaseIdsIsSet(true);
      }
      if (incoming.get(1)) {
        {
          // Read after decoCaseIds to match the write order; reading storeIds first would
          // misinterpret the bytes.
          TList _list233 = new TList(TType.I64, iprot.readI32());
          struct.storeIds = new ArrayList<Long>(_list233.size);
          for (int _i234 = 0; _i234 < _list233.size; ++_i234)
          {
            long _elem235;
            _elem235 = iprot.readI64();
            struct.storeIds.add(_elem235);
          }
        }
        struct.setStoreIdsIsSet(true);
      }
    }
  }

}
