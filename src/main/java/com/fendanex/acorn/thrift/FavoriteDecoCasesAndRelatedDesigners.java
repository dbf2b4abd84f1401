/*
 * Holds a Thrift struct that pairs a list of FavoriteDecoCase entries and a list of Designer
 * entries with an int totalCount, and converts it to and from Thrift protocols. read and write
 * look up the protocol's scheme class in the static schemes map. They hand off either to the
 * field-tagged standard scheme or to the tuple scheme, which prefixes the data with a bitset. Java
 * serialization reuses the same path over TCompactProtocol. The two lists count as set when they
 * are non-null. totalCount is a primitive, so its set state lives in a one-bit field that the
 * constructors, setters, clear and both readers must keep in step with the value.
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

public class FavoriteDecoCasesAndRelatedDesigners implements TBase<FavoriteDecoCasesAndRelatedDesigners, FavoriteDecoCasesAndRelatedDesigners._Fields>, Serializable, Cloneable, Comparable<FavoriteDecoCasesAndRelatedDesigners> {
  private static final TStruct STRUCT_DESC = new TStruct("FavoriteDecoCasesAndRelatedDesigners");

  /**
   * The ids 1, 2 and 3 here must match the case labels in StandardScheme.read and the ids in
   * _Fields; if one is changed without the others, the reader skips that field as unknown.
   */
  private static final TField DECO_CASES_FIELD_DESC = new TField("decoCases", TType.LIST, (short)1);
  private static final TField DESIGNERS_FIELD_DESC = new TField("designers", TType.LIST, (short)2);
  private static final TField TOTAL_COUNT_FIELD_DESC = new TField("totalCount", TType.I32, (short)3);

  /**
   * Keyed by the IScheme subclass a protocol reports through getScheme; if a protocol reports a
   * class that is not in this map, the get returns null and read or write throws a
   * NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new FavoriteDecoCasesAndRelatedDesignersStandardSchemeFactory());
    schemes.put(TupleScheme.class, new FavoriteDecoCasesAndRelatedDesignersTupleSchemeFactory());
  }

  /**
   * Public and assignable directly; a null list means unset. Direct assignment to totalCount
   * bypasses the isset bit, so use setTotalCount to keep the two in step.
   */
  public List<FavoriteDecoCase> decoCases;
  public List<Designer> designers;
  /**
   * Because it is a primitive, it reads 0 both when never assigned and when explicitly set to 0;
   * only isSetTotalCount tells these apart.
   */
  public int totalCount;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    DECO_CASES((short)1, "decoCases"),
    DESIGNERS((short)2, "designers"),
    TOTAL_COUNT((short)3, "totalCount");

    /**
     * Filled once from every constant's field name, so findByName is a map lookup that returns
     * null for unknown names.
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
      // Maps wire ids to constants; any id other than 1 to 3 yields null, which lets callers treat
      // the field as unknown.
      switch(fieldId) {
        case 1: // DECO_CASES
          return DECO_CASES;
        case 2: // DESIGNERS
          return DESIGNERS;
        case 3: // TOTAL_COUNT
          return TOTAL_COUNT;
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
  private static final int __TOTALCOUNT_ISSET_ID = 0;
  /**
   * Bit 0 (__TOTALCOUNT_ISSET_ID) records whether totalCount was assigned; a byte leaves room for
   * up to 8 such flags.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // EnumMap keyed by _Fields; it is wrapped unmodifiable and then registered globally, so
    // reflection-style callers can look up field types by struct class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.DECO_CASES, new FieldMetaData("decoCases", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, FavoriteDecoCase.class))));
    tmpMap.put(_Fields.DESIGNERS, new FieldMetaData("designers", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, Designer.class))));
    tmpMap.put(_Fields.TOTAL_COUNT, new FieldMetaData("totalCount", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32, "Integer")));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(FavoriteDecoCasesAndRelatedDesigners.class, metaDataMap);
  }

  public FavoriteDecoCasesAndRelatedDesigners() {
  }

  public FavoriteDecoCasesAndRelatedDesigners(
    List<FavoriteDecoCase> decoCases,
    List<Designer> designers,
    int totalCount)
  {
    // Runs the empty default constructor, so both lists start null until the assignments below.
    this();
    this.decoCases = decoCases;
    this.designers = designers;
    this.totalCount = totalCount;
    // The count is marked set even when the argument is 0, so isSetTotalCount returns true after
    // this constructor.
    setTotalCountIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public FavoriteDecoCasesAndRelatedDesigners(FavoriteDecoCasesAndRelatedDesigners other) {
    // The bitfield is copied verbatim, so the copy keeps the other struct's set or unset state for
    // totalCount.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetDecoCases()) {
      // Each element is copied through its own copy constructor into a new ArrayList of the same
      // size, so later changes to the copy's elements do not reach the other struct.
      List<FavoriteDecoCase> __this__decoCases = new ArrayList<FavoriteDecoCase>(other.decoCases.size());
      for (FavoriteDecoCase other_element : other.decoCases) {
        __this__decoCases.add(new FavoriteDecoCase(other_element));
      }
      this.decoCases = __this__decoCases;
    }
    if (other.isSetDesigners()) {
      List<Designer> __this__designers = new ArrayList<Designer>(other.designers.size());
      for (Designer other_element : other.designers) {
        __this__designers.add(new Designer(other_element));
      }
      this.designers = __this__designers;
    }
    this.totalCount = other.totalCount;
  }

  public FavoriteDecoCasesAndRelatedDesigners deepCopy() {
    return new FavoriteDecoCasesAndRelatedDesigners(this);
  }

  @Override
  public void clear() {
    this.decoCases = null;
    this.designers = null;
    // Clears the bit before zeroing the value; afterwards the struct reads exactly as if it had
    // been built with the default constructor.
    setTotalCountIsSet(false);
    this.totalCount = 0;
  }

  public int getDecoCasesSize() {
    // Returns 0 both for a null list and for an empty one, so the size alone cannot tell unset
    // from empty.
    return (this.decoCases == null) ? 0 : this.decoCases.size();
  }

  public Iterator<FavoriteDecoCase> getDecoCasesIterator() {
    // Unlike the size method, this returns null for an unset list, so callers must null-check
    // before iterating.
    return (this.decoCases == null) ? null : this.decoCases.iterator();
  }

  public void addToDecoCases(FavoriteDecoCase elem) {
    // Creates the list on first add, which also marks decoCases as set.
    if (this.decoCases == null) {
      this.decoCases = new ArrayList<FavoriteDecoCase>();
    }
    this.decoCases.add(elem);
  }

  public List<FavoriteDecoCase> getDecoCases() {
    return this.decoCases;
  }

  /**
   * Stores the given reference without copying it; passing null unsets the field.
   */
  public FavoriteDecoCasesAndRelatedDesigners setDecoCases(List<FavoriteDecoCase> decoCases) {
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
   * Passing true does nothing, because a list becomes set only when a non-null value is assigned;
   * passing false drops the list.
   */
  public void setDecoCasesIsSet(boolean value) {
    if (!value) {
      this.decoCases = null;
    }
  }

  public int getDesignersSize() {
    return (this.designers == null) ? 0 : this.designers.size();
  }

  public Iterator<Designer> getDesignersIterator() {
    return (this.designers == null) ? null : this.designers.iterator();
  }

  /**
   * Creates the list lazily on first add, as addToDecoCases does, which marks designers as set.
   */
  public void addToDesigners(Designer elem) {
    if (this.designers == null) {
      this.designers = new ArrayList<Designer>();
    }
    this.designers.add(elem);
  }

  public List<Designer> getDesigners() {
    return this.designers;
  }

  public FavoriteDecoCasesAndRelatedDesigners setDesigners(List<Designer> designers) {
    this.designers = designers;
    return this;
  }

  public void unsetDesigners() {
    this.designers = null;
  }

  /** Returns true if field designers is set (has been assigned a value) and false otherwise */
  public boolean isSetDesigners() {
    return this.designers != null;
  }

  /**
   * As with setDecoCasesIsSet, true is a no-op and false nulls the list.
   */
  public void setDesignersIsSet(boolean value) {
    if (!value) {
      this.designers = null;
    }
  }

  public int getTotalCount() {
    return this.totalCount;
  }

  /**
   * Sets the value and the bit together; it returns this so that setters can be chained.
   */
  public FavoriteDecoCasesAndRelatedDesigners setTotalCount(int totalCount) {
    this.totalCount = totalCount;
    setTotalCountIsSet(true);
    return this;
  }

  public void unsetTotalCount() {
    // Clears only the bit and leaves the value. getTotalCount still returns the old number, and
    // StandardScheme.write still writes it.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TOTALCOUNT_ISSET_ID);
  }

  /** Returns true if field totalCount is set (has been assigned a value) and false otherwise */
  public boolean isSetTotalCount() {
    return EncodingUtils.testBit(__isset_bitfield, __TOTALCOUNT_ISSET_ID);
  }

  public void setTotalCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TOTALCOUNT_ISSET_ID, value);
  }

  /**
   * null unsets the field; otherwise the value is cast. TOTAL_COUNT needs an Integer and unboxes
   * it, so a null-free value of another type throws ClassCastException. The list casts are
   * unchecked until the elements are used.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case DECO_CASES:
      if (value == null) {
        unsetDecoCases();
      } else {
        setDecoCases((List<FavoriteDecoCase>)value);
      }
      break;

    case DESIGNERS:
      if (value == null) {
        unsetDesigners();
      } else {
        setDesigners((List<Designer>)value);
      }
      break;

    case TOTAL_COUNT:
      if (value == null) {
        unsetTotalCount();
      } else {
        setTotalCount((Integer)value);
      }
      break;

    }
  }

  /**
   * totalCount comes back boxed even when its bit is clear, so an unset count reads as 0 here.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case DECO_CASES:
      return getDecoCases();

    case DESIGNERS:
      return getDesigners();

    case TOTAL_COUNT:
      return Integer.valueOf(getTotalCount());

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // The null check runs first, so a null field gets IllegalArgumentException; the
    // IllegalStateException below is reached only if a constant has no case.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case DECO_CASES:
      return isSetDecoCases();
    case DESIGNERS:
      return isSetDesigners();
    case TOTAL_COUNT:
      return isSetTotalCount();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof FavoriteDecoCasesAndRelatedDesigners)
      return this.equals((FavoriteDecoCasesAndRelatedDesigners)that);
    return false;
  }

  public boolean equals(FavoriteDecoCasesAndRelatedDesigners that) {
    if (that == null)
      return false;

    // Two absent lists count as equal; if only one side has the list, the structs differ; if both
    // have it, List.equals decides.
    boolean this_present_decoCases = true && this.isSetDecoCases();
    boolean that_present_decoCases = true && that.isSetDecoCases();
    if (this_present_decoCases || that_present_decoCases) {
      if (!(this_present_decoCases && that_present_decoCases))
        return false;
      if (!this.decoCases.equals(that.decoCases))
        return false;
    }

    boolean this_present_designers = true && this.isSetDesigners();
    boolean that_present_designers = true && that.isSetDesigners();
    if (this_present_designers || that_present_designers) {
      if (!(this_present_designers && that_present_designers))
        return false;
      if (!this.designers.equals(that.designers))
        return false;
    }

    // Compared by value whatever the isset bit says, so an unset count and a set count of 0 are
    // equal here, although compareTo orders them apart.
    if (this.totalCount != that.totalCount)
      return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Returns the same value for every instance, which stays consistent with equals whatever the
    // field values are.
    return 0;
  }

  public int compareTo(FavoriteDecoCasesAndRelatedDesigners other) {
    // Instances of different classes are ordered by class name before any field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an unset field sorts first; for example, this
    // unset and other set gives -1. Values are compared only when both sides are set.
    lastComparison = Boolean.valueOf(isSetDecoCases()).compareTo(other.isSetDecoCases());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDecoCases()) {
      // Ordering of the two lists is delegated to TBaseHelper; the first nonzero result ends the
      // comparison, so later fields matter only on ties.
      lastComparison = TBaseHelper.compareTo(this.decoCases, other.decoCases);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDesigners()).compareTo(other.isSetDesigners());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDesigners()) {
      lastComparison = TBaseHelper.compareTo(this.designers, other.designers);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTotalCount()).compareTo(other.isSetTotalCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTotalCount()) {
      // Unlike equals, the count takes part only when both sides have it set.
      lastComparison = TBaseHelper.compareTo(this.totalCount, other.totalCount);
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
    // The concrete scheme is picked by the protocol's scheme class, so the same struct reads
    // through either the standard or the tuple path without further checks.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // totalCount is printed even when unset, so an unset count shows as 0.
    StringBuilder sb = new StringBuilder("FavoriteDecoCasesAndRelatedDesigners(");

    sb.append("decoCases:");
    if (this.decoCases == null) {
      sb.append("null");
    } else {
      sb.append(this.decoCases);
    }
    sb.append(", ");
    sb.append("designers:");
    if (this.designers == null) {
      sb.append("null");
    } else {
      sb.append(this.designers);
    }
    sb.append(", ");
    sb.append("totalCount:");
    sb.append(this.totalCount);
    sb.append(")");
    return sb.toString();
  }

  /**
   * Every field has DEFAULT requirement in metaDataMap, so there is nothing to check; both schemes
   * still call this, at the end of a read and at the start of a write.
   */
  public void validate() {
  }

  /**
   * Serializes through the compact protocol over the object stream and rethrows a TException as
   * IOException, the type Java serialization expects.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Fields missing from the stream keep their default values, because only the bitfield is reset
   * before reading; a TException is rethrown as IOException.
   */
  private void readObject(ObjectInputStream in) throws IOException {
    try {
      // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Each getScheme call returns a new, stateless scheme instance; the constructor is private, so
   * only this class's static block creates the factory.
   */
  static class FavoriteDecoCasesAndRelatedDesignersStandardSchemeFactory implements SchemeFactory {
    private FavoriteDecoCasesAndRelatedDesignersStandardSchemeFactory() {
    }

    public FavoriteDecoCasesAndRelatedDesignersStandardScheme getScheme() {
      return new FavoriteDecoCasesAndRelatedDesignersStandardScheme();
    }
  }

  static class FavoriteDecoCasesAndRelatedDesignersStandardScheme extends StandardScheme<FavoriteDecoCasesAndRelatedDesigners> {

    private FavoriteDecoCasesAndRelatedDesignersStandardScheme() {
    }

    /**
     * Reads field headers until a STOP header arrives; each field is dispatched on its id, not on
     * its position, so fields may come in any order.
     */
    public void read(TProtocol iprot, FavoriteDecoCasesAndRelatedDesigners struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // DECO_CASES
            // A field whose wire type does not match the expected type is skipped, and the struct
            // keeps whatever value it held before.
            if (schemeField.type == TType.LIST) {
              {
                TList decoCasesList = iprot.readListBegin();
                // The list is preallocated with the declared element count, and that many
                // FavoriteDecoCase values are then read in order.
                struct.decoCases = new ArrayList<FavoriteDecoCase>(decoCasesList.size);
                for (int index = 0; index < decoCasesList.size; ++index)
                {
                  FavoriteDecoCase elem;
                  elem = new FavoriteDecoCase();
                  elem.read(iprot);
                  struct.decoCases.add(elem);
                }
                iprot.readListEnd();
              }
              // Marking it set is a no-op for a list, because the non-null assignment above
              // already made it set.
              struct.setDecoCasesIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // DESIGNERS
            if (schemeField.type == TType.LIST) {
              {
                TList designersList = iprot.readListBegin();
                struct.designers = new ArrayList<Designer>(designersList.size);
                for (int index = 0; index < designersList.size; ++index)
                {
                  Designer elem;
                  elem = new Designer();
                  elem.read(iprot);
                  struct.designers.add(elem);
                }
                iprot.readListEnd();
              }
              struct.setDesignersIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // TOTAL_COUNT
            if (schemeField.type == TType.I32) {
              struct.totalCount = iprot.readI32();
              // The bit is set whenever an I32 arrives, including a value of 0.
              struct.setTotalCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped by wire type, so data written with extra fields still reads.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      struct.validate();
    }

    /**
     * validate runs before anything is written; the struct header goes first and a field stop ends
     * the output.
     */
    public void write(TProtocol oprot, FavoriteDecoCasesAndRelatedDesigners struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // A null list is left out entirely, and a reader then leaves that list null.
      if (struct.decoCases != null) {
        oprot.writeFieldBegin(DECO_CASES_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.STRUCT, struct.decoCases.size()));
          for (FavoriteDecoCase elem : struct.decoCases)
          {
            elem.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      if (struct.designers != null) {
        oprot.writeFieldBegin(DESIGNERS_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.STRUCT, struct.designers.size()));
          for (Designer elem : struct.designers)
          {
            elem.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // totalCount is always written, even when its bit is clear, so a round trip through this
      // scheme turns an unset count into a set one carrying the old value.
      oprot.writeFieldBegin(TOTAL_COUNT_FIELD_DESC);
      oprot.writeI32(struct.totalCount);
      oprot.writeFieldEnd();
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  static class FavoriteDecoCasesAndRelatedDesignersTupleSchemeFactory implements SchemeFactory {
    private FavoriteDecoCasesAndRelatedDesignersTupleSchemeFactory() {
    }

    public FavoriteDecoCasesAndRelatedDesignersTupleScheme getScheme() {
      return new FavoriteDecoCasesAndRelatedDesignersTupleScheme();
    }
  }

  static class FavoriteDecoCasesAndRelatedDesignersTupleScheme extends TupleScheme<FavoriteDecoCasesAndRelatedDesigners> {

    private FavoriteDecoCasesAndRelatedDesignersTupleScheme() {
    }

    @Override
    public void write(TProtocol prot, FavoriteDecoCasesAndRelatedDesigners struct) throws TException {
      // The cast fails with ClassCastException unless the protocol really is a TTupleProtocol.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit 0 marks decoCases, bit 1 designers and bit 2 totalCount. For example, decoCases
      // present, designers null and the count set gives bits 0 and 2; the values then follow in
      // that order.
      BitSet optionals = new BitSet();
      if (struct.isSetDecoCases()) {
        optionals.set(0);
      }
      if (struct.isSetDesigners()) {
        optionals.set(1);
      }
      if (struct.isSetTotalCount()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      if (struct.isSetDecoCases()) {
        {
          // A bare element count replaces the standard list header, so the element type is not on
          // the wire.
          oprot.writeI32(struct.decoCases.size());
          for (FavoriteDecoCase elem : struct.decoCases)
          {
            elem.write(oprot);
          }
        }
      }
      if (struct.isSetDesigners()) {
        {
          oprot.writeI32(struct.designers.size());
          for (Designer elem : struct.designers)
          {
            elem.write(oprot);
          }
        }
      }
      // Unlike the standard scheme, an unset count is not written at all.
      if (struct.isSetTotalCount()) {
        oprot.writeI32(struct.totalCount);
      }
    }

    @Override
    public void read(TProtocol prot, FavoriteDecoCasesAndRelatedDesigners struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Must read the same 3 bits, and then the values in the same order, that write produced; any
      // mismatch shifts every later value.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        {
          // The TList is built only to carry the count read from the wire, and the element type is
          // fixed locally.
          TList decoCasesList = new TList(TType.STRUCT, iprot.readI32());
          struct.decoCases = new ArrayList<FavoriteDecoCase>(decoCasesList.size);
          for (int index = 0; index < decoCasesList.size; ++index)
          {
            FavoriteDecoCase elem;
            elem = new FavoriteDecoCase();
            elem.read(iprot);
            struct.decoCases.add(elem);
          }
        }
        struct.setDecoCasesIsSet(true);
      }
      if (incoming.get(1)) {
        {
          TList designersList = new TList(TType.STRUCT, iprot.readI32());
          struct.designers = new ArrayList<Designer>(designersList.size);
          for (int index = 0; index < designersList.size; ++index)
          {
            Designer elem;
            elem = new Designer();
            elem.read(iprot);
            struct.designers.add(elem);
          }
        }
        struct.setDesignersIsSet(true);
      }
      // Fields whose bit is clear are not touched, so they keep whatever value the struct held
      // before the read.
      if (incoming.get(2)) {
        struct.totalCount = iprot.readI32();
        struct.setTotalCountIsSet(true);
      }
    }
  }

}
