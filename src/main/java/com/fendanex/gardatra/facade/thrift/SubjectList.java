/*
 * A Thrift struct that holds an optional string "positions" and an optional list of SubjectV2
 * records. It provides accessors, equality, hashing, ordering and serialization for them. A field
 * counts as set exactly when it is non-null; there are no separate presence flags. read and write
 * look up a scheme in the static schemes map by the protocol's scheme class. The standard scheme
 * writes tagged fields ended by a stop marker, and the tuple scheme writes a two-bit presence mask
 * followed by the present values. Java serialization goes through the same read/write path using
 * the compact protocol.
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
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class SubjectList implements Serializable, Cloneable, Comparable<SubjectList>,
    TBase<SubjectList, SubjectList._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("SubjectList");
  /**
   * Ids 1 and 2 are the keys the standard scheme's read switch matches on, and each type byte here
   * must equal the one read checks for, or a reader skips the field as unknown.
   */
  private static final TField POSITIONS_FIELD_DESC = new TField("positions", (byte) 11, (short) 1);
  private static final TField SUBJECT_FIELD_DESC = new TField("subject", (byte) 15, (short) 2);
  /**
   * Keyed by scheme class; only the two factories registered in the static block are present, and
   * read/write fetch a fresh scheme from here on every call.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
  /**
   * Filled once in the static block, wrapped unmodifiable and registered with FieldMetaData so
   * generic Thrift code can look up this struct's fields by class.
   */
  public static final Map<SubjectList._Fields, FieldMetaData> metaDataMap;
  public String positions;
  public List<SubjectV2> subject;

  public SubjectList() {}

  public SubjectList(String positions, List<SubjectV2> subject) {
    this();
    this.positions = positions;
    this.subject = subject;
  }

  /**
   * Deep copy: the String is shared, but the subject list is rebuilt with each element passed
   * through the SubjectV2 copy constructor, so changes to the copy's list or elements don't reach
   * other.
   */
  public SubjectList(SubjectList other) {
    if (other.isSetPositions()) this.positions = other.positions;
    if (other.isSetSubject()) {
      ArrayList list = new ArrayList(other.subject.size());
      Iterator iterator = other.subject.iterator();
      while (iterator.hasNext()) list.add(new SubjectV2((SubjectV2)iterator.next()));
      this.subject = list;
    }
  }

  public SubjectList deepCopy()
  {
    return new SubjectList(this);
  }

  public void clear()
  {
    this.positions = null;
    this.subject = null;
  }

  public String getPositions() {
    return this.positions;
  }

  public SubjectList setPositions(String positions) {
    this.positions = positions;
    return this;
  }

  public void unsetPositions() {
    this.positions = null;
  }

  public boolean isSetPositions() {
    return this.positions != null;
  }

  /**
   * Passing true does nothing, because presence is only the field being non-null; the read paths
   * call it after assigning a value, so it has no effect there.
   */
  public void setPositionsIsSet(boolean value) {
    if (!value) this.positions = null;
  }

  public int getSubjectSize() {
    return this.subject == null ? 0 : this.subject.size();
  }

  /**
   * Returns null rather than an empty iterator when subject is unset, unlike getSubjectSize, which
   * reports 0 for that case.
   */
  public Iterator<SubjectV2> getSubjectIterator() {
    return this.subject == null ? null : this.subject.iterator();
  }

  /**
   * Creates the list on first add, so calling this on an unset struct makes subject set.
   */
  public void addToSubject(SubjectV2 element) {
    if (this.subject == null) this.subject = new ArrayList();
    this.subject.add(element);
  }

  public List<SubjectV2> getSubject() {
    return this.subject;
  }

  public SubjectList setSubject(List<SubjectV2> subject) {
    this.subject = subject;
    return this;
  }

  public void unsetSubject() {
    this.subject = null;
  }

  public boolean isSetSubject() {
    return this.subject != null;
  }

  public void setSubjectIsSet(boolean value) {
    if (!value) this.subject = null;
  }

  /**
   * A null value unsets the field; a value of the wrong type fails with ClassCastException at the
   * cast.
   */
  public void setFieldValue(SubjectList._Fields field, Object value) {
    switch (field) {
    case POSITIONS:
      if (value == null) unsetPositions(); else
        setPositions((String)value);
      break;
    case SUBJECT:
      if (value == null) unsetSubject(); else
        setSubject((List)value);
      break;
    }
  }

  public Object getFieldValue(SubjectList._Fields field)
  {
    switch (field) {
    case POSITIONS:
      return getPositions();
    case SUBJECT:
      return getSubject();
    }
    // Reached only if a new enum constant is added without a matching case.
    throw new IllegalStateException();
  }

  public boolean isSet(SubjectList._Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    switch (field) {
    case POSITIONS:
      return isSetPositions();
    case SUBJECT:
      return isSetSubject();
    }
    throw new IllegalStateException();
  }

  public boolean equals(Object that)
  {
    if (that == null) return false;
    if ((that instanceof SubjectList)) return equals((SubjectList)that);
    return false;
  }

  /**
   * Two unset fields compare equal, but unset against set does not; for example, null positions
   * versus "" gives false. The subject lists are compared with List.equals, element by element.
   */
  public boolean equals(SubjectList that) {
    if (that == null) return false;

    boolean thisPresent = isSetPositions();
    boolean thatPresent = that.isSetPositions();
    if ((thisPresent) || (thatPresent)) {
      if (!thisPresent) return false;
      if (!thatPresent) return false;
      if (!this.positions.equals(that.positions)) return false;
    }

    thisPresent = isSetSubject();
    thatPresent = that.isSetSubject();
    if ((thisPresent) || (thatPresent)) {
      if (!thisPresent) return false;
      if (!thatPresent) return false;
      if (!this.subject.equals(that.subject)) return false;
    }

    return true;
  }

  /**
   * Mixes in the presence flag before each value, so it agrees with equals; two structs with both
   * fields unset both hash the list [false, false].
   */
  public int hashCode()
  {
    ArrayList list = new ArrayList();

    boolean present = isSetPositions();
    list.add(Boolean.valueOf(present));
    if (present) list.add(this.positions);

    present = isSetSubject();
    list.add(Boolean.valueOf(present));
    if (present) list.add(this.subject);

    return list.hashCode();
  }

  /**
   * Orders first by presence, with unset before set because false sorts below true, then by value;
   * positions is decided before subject is looked at.
   */
  public int compareTo(SubjectList other)
  {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }
    int i = 0;

    i = Boolean.valueOf(isSetPositions()).compareTo(Boolean.valueOf(other.isSetPositions()));
    if (i != 0) return i;
    if (isSetPositions()) {
      i = TBaseHelper.compareTo(this.positions, other.positions);
      if (i != 0) return i;
    }
    i = Boolean.valueOf(isSetSubject()).compareTo(Boolean.valueOf(other.isSetSubject()));
    if (i != 0) return i;
    if (isSetSubject()) {
      i = TBaseHelper.compareTo(this.subject, other.subject);
      if (i != 0) return i;
    }
    return 0;
  }

  public SubjectList._Fields fieldForId(int fieldId)
  {
    return SubjectList._Fields.findByThriftId(fieldId);
  }

  public void read(TProtocol prot) throws TException {
    // The protocol names its scheme class, which selects the standard or tuple implementation
    // registered in the static block.
    schemes.get(prot.getScheme()).getScheme().read(prot, this);
  }

  public void write(TProtocol prot) throws TException {
    schemes.get(prot.getScheme()).getScheme().write(prot, this);
  }

  public String toString()
  {
    StringBuilder sb = new StringBuilder("SubjectList(");
    sb.append("positions:");
    if (this.positions == null) sb.append("null"); else
      sb.append(this.positions);
    sb.append(", ");
    sb.append("subject:");
    if (this.subject == null) sb.append("null"); else
      sb.append(this.subject);
    sb.append(")");
    return sb.toString();
  }

  /**
   * There are no required fields, so every combination of set and unset passes; both schemes still
   * call this around reading and writing.
   */
  public void validate() throws TException
  {
  }

  /**
   * Java serialization writes the Thrift compact encoding instead of default field serialization,
   * and TException is wrapped because this method may only throw IOException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException
  {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException e) {
      throw new IOException(e);
    }
  }

  /**
   * Fields are filled only from what the stream contains, so any field absent from it stays null.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException e) {
      throw new IOException(e);
    }
  }

  static
  {
    schemes.put(StandardScheme.class, new SubjectListStandardSchemeFactory());
    schemes.put(TupleScheme.class, new SubjectListTupleSchemeFactory());

    Map tmpMap = new EnumMap(SubjectList._Fields.class);
    tmpMap.put(SubjectList._Fields.POSITIONS, new FieldMetaData("positions", (byte)3, new FieldValueMetaData((byte)11)));

    // The list's element metadata points at SubjectV2, matching the struct elements the schemes
    // read and write.
    tmpMap.put(SubjectList._Fields.SUBJECT, new FieldMetaData("subject", (byte)3, new ListMetaData((byte)15, new StructMetaData((byte)12, SubjectV2.class))));

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(SubjectList.class, metaDataMap);
  }

  /**
   * Writes no field ids or types, so reader and writer must agree on field order and on the
   * two-bit mask layout.
   */
  private static class SubjectListTupleScheme extends TupleScheme<SubjectList>
  {
    public void write(TProtocol prot, SubjectList struct)
      throws TException
    {
      TTupleProtocol oprot = (TTupleProtocol)prot;
      // Bit 0 marks positions and bit 1 marks subject; with only positions set the mask is {0},
      // and just the string follows it.
      BitSet optionals = new BitSet();
      if (struct.isSetPositions()) optionals.set(0);
      if (struct.isSetSubject()) optionals.set(1);
      oprot.writeBitSet(optionals, 2);
      if (struct.isSetPositions()) oprot.writeString(struct.positions);
      if (struct.isSetSubject())
      {
        oprot.writeI32(struct.subject.size());
        Iterator iterator = struct.subject.iterator();
        while (iterator.hasNext()) {
          SubjectV2 element = (SubjectV2)iterator.next();
          element.write(oprot);
        }
      }
    }

    public void read(TProtocol prot, SubjectList struct)
      throws TException
    {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      BitSet incoming = iprot.readBitSet(2);
      if (incoming.get(0)) {
        struct.positions = iprot.readString();
        struct.setPositionsIsSet(true);
      }
      if (incoming.get(1)) {
        // The TList only carries the count read from the stream; the element type is fixed at
        // struct here because the tuple form does not send it.
        TList tlist = new TList((byte)12, iprot.readI32());
        // Replaces any existing list rather than appending to it.
        struct.subject = new ArrayList(tlist.size);
        for (int i = 0; i < tlist.size; i++) {
          SubjectV2 element = new SubjectV2();
          element.read(iprot);
          struct.subject.add(element);
        }
        struct.setSubjectIsSet(true);
      }
    }
  }

  private static class SubjectListTupleSchemeFactory
    implements SchemeFactory
  {
    public SubjectList.SubjectListTupleScheme getScheme()
    {
      return new SubjectList.SubjectListTupleScheme();
    }
  }

  private static class SubjectListStandardScheme extends StandardScheme<SubjectList>
  {
    public void read(TProtocol iprot, SubjectList struct)
      throws TException
    {
      iprot.readStructBegin();
      // Loops until the stop field, whose type is 0, so fields may arrive in any order and may
      // repeat, with the last occurrence winning.
      while (true)
      {
        TField field = iprot.readFieldBegin();
        if (field.type == 0) break;
        switch (field.id) {
        case 1:
          if (field.type == 11) {
            struct.positions = iprot.readString();
            struct.setPositionsIsSet(true); } else {
            // A known id with an unexpected type is skipped rather than failing, which leaves the
            // field as it was before the read.
            TProtocolUtil.skip(iprot, field.type);
          }break;
        case 2:
          if (field.type == 15) {
            TList tlist = iprot.readListBegin();
            struct.subject = new ArrayList(tlist.size);
            for (int i = 0; i < tlist.size; i++) {
              SubjectV2 element = new SubjectV2();
              element.read(iprot);
              struct.subject.add(element);
            }
            iprot.readListEnd();
            struct.setSubjectIsSet(true); } else {
            TProtocolUtil.skip(iprot, field.type);
          }break;
        default:
          // Unknown ids are skipped, so data carrying extra fields can still be read.
          TProtocolUtil.skip(iprot, field.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Runs after the whole struct is consumed, so a failure here still leaves the stream
      // positioned past this struct.
      struct.validate();
    }

    public void write(TProtocol oprot, SubjectList struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(SubjectList.STRUCT_DESC);
      // Null fields are left out entirely; a reader then leaves them unset, which keeps null and
      // absent the same thing.
      if (struct.positions != null) {
        oprot.writeFieldBegin(SubjectList.POSITIONS_FIELD_DESC);
        oprot.writeString(struct.positions);
        oprot.writeFieldEnd();
      }
      if (struct.subject != null) {
        oprot.writeFieldBegin(SubjectList.SUBJECT_FIELD_DESC);
        // The list header records struct elements and the current size; each SubjectV2 then writes
        // itself.
        oprot.writeListBegin(new TList((byte)12, struct.subject.size()));
        Iterator iterator = struct.subject.iterator();
        while (iterator.hasNext()) {
          SubjectV2 element = (SubjectV2)iterator.next();
          element.write(oprot);
        }
        oprot.writeListEnd();
        oprot.writeFieldEnd();
      }
      // The stop marker is what ends the read loop on the other side.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  private static class SubjectListStandardSchemeFactory
    implements SchemeFactory
  {
    public SubjectList.SubjectListStandardScheme getScheme()
    {
      return new SubjectList.SubjectListStandardScheme();
    }
  }

  /**
   * Maps each field to its Thrift id and its name; the name lookup table is built in the static
   * block below once all constants exist.
   */
  public static enum _Fields
    implements TFieldIdEnum
  {
    POSITIONS((short)1, "positions"), SUBJECT((short)2, "subject");

    private static final Map<String, _Fields> byName = new HashMap();
    private final short _thriftId;
    private final String _fieldName;

    /**
     * Returns null for any id other than 1 or 2; fieldForId passes that null through to its
     * caller.
     */
    public static _Fields findByThriftId(int fieldId)
    {
      switch (fieldId) {
      case 1:
        return POSITIONS;
      case 2:
        return SUBJECT;
      }

      return null;
    }

    /**
     * Same lookup as findByThriftId, but an unknown id such as 3 throws IllegalArgumentException
     * instead of returning null.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId)
    {
      _Fields field = findByThriftId(fieldId);
      if (field == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return field;
    }

    /**
     * Exact, case-sensitive match on "positions" or "subject"; any other name gives null.
     */
    public static _Fields findByName(String name)
    {
      return byName.get(name);
    }

    private _Fields(short thriftId, String fieldName) {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }

    public short getThriftFieldId()
    {
      return this._thriftId;
    }

    public String getFieldName()
    {
      return this._fieldName;
    }

    /**
     * Runs after the enum constants are built, because enum constructors cannot reach static
     * fields such as byName.
     */
    static
    {
      Iterator iterator = EnumSet.allOf(_Fields.class).iterator();

      while (iterator.hasNext()) {
        _Fields field = (_Fields)iterator.next();
        byName.put(field.getFieldName(), field);
      }
    }
  }
}
