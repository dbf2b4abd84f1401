/*
 * Holds two strings and two booleans and moves them to and from Thrift protocols. The strings
 * count as set when non-null, while the two booleans track presence in a one-byte bitfield that
 * the setters, isSet, hashCode, compareTo and both serialization schemes read. read and write pick
 * a scheme factory by the protocol's scheme class. The standard scheme writes tagged fields ending
 * in a stop marker, while the tuple scheme writes a four-bit presence mask followed by the present
 * values in field order. Java serialization is routed through the compact protocol.
 */
package com.fendanex.acorn.pm.thrift;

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
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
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

public class PmServerConfigPM implements Serializable, Cloneable, Comparable<PmServerConfigPM>, TBase<PmServerConfigPM, PmServerConfigPM._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("PmServerConfigPM");

  /**
   * Field ids 1 to 4 here must match the case labels in findByThriftId and in the standard
   * scheme's read switch, because that scheme writes these descriptors as the field headers.
   */
  private static final TField PM_ACCOUNT_FIELD_DESC = new TField("pmAccount", TType.STRING, (short)1);
  private static final TField PM_PWD_FIELD_DESC = new TField("pmPwd", TType.STRING, (short)2);
  private static final TField REQUIRE_MESSAGE_PUSH_FIELD_DESC = new TField("requireMessagePush", TType.BOOL, (short)3);
  private static final TField COULD_CONNECTED_FIELD_DESC = new TField("couldConnected", TType.BOOL, (short)4);

  /**
   * Keyed by the scheme class a protocol reports from getScheme; read and write fetch the factory
   * from here, so a protocol reporting any other scheme class gets null back and fails with a
   * NullPointerException.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new PmServerConfigPMStandardSchemeFactory());
    schemes.put(TupleScheme.class, new PmServerConfigPMTupleSchemeFactory());
  }

  /**
   * For both string fields null means unset; no separate isset bit is kept for them.
   */
  public String pmAccount;
  public String pmPwd;
  /**
   * Assigning either boolean directly leaves __isset_bitfield untouched; only the setters, clear
   * and the schemes change the bits.
   */
  public boolean requireMessagePush;
  /**
   * The standard scheme writes this only when its isset bit is on, so a false value with the bit
   * off is not sent at all.
   */
  public boolean couldConnected; // optional

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    PM_ACCOUNT((short)1, "pmAccount"),
    PM_PWD((short)2, "pmPwd"),
    REQUIRE_MESSAGE_PUSH((short)3, "requireMessagePush"),
    COULD_CONNECTED((short)4, "couldConnected");

    /**
     * Filled once in the static block below from each constant's field name; findByName looks
     * names up here and returns null for an unknown name.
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
      // Any id other than 1 to 4, including 0 and negatives, returns null rather than throwing.
      switch(fieldId) {
        case 1: // PM_ACCOUNT
          return PM_ACCOUNT;
        case 2: // PM_PWD
          return PM_PWD;
        case 3: // REQUIRE_MESSAGE_PUSH
          return REQUIRE_MESSAGE_PUSH;
        case 4: // COULD_CONNECTED
          return COULD_CONNECTED;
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
      // Example: fieldId 5 gives null from findByThriftId, so this throws with the message "Field
      // 5 doesn't exist!".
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
  private static final int __REQUIREMESSAGEPUSH_ISSET_ID = 0;
  /**
   * Bit positions in __isset_bitfield: bit 0 for requireMessagePush, bit 1 for couldConnected.
   */
  private static final int __COULDCONNECTED_ISSET_ID = 1;
  /**
   * Example: after setRequireMessagePush(true) and setCouldConnected(false) the byte is 3, with
   * both bits on even though one value is false.
   */
  private byte __isset_bitfield = 0;
  private static final _Fields optionals[] = {_Fields.COULD_CONNECTED};
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // The map is keyed by _Fields, wrapped unmodifiable and registered under this class with
    // FieldMetaData; only COULD_CONNECTED is marked OPTIONAL, the rest DEFAULT.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.PM_ACCOUNT, new FieldMetaData("pmAccount", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.PM_PWD, new FieldMetaData("pmPwd", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.REQUIRE_MESSAGE_PUSH, new FieldMetaData("requireMessagePush", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.COULD_CONNECTED, new FieldMetaData("couldConnected", TFieldRequirementType.OPTIONAL, 
        new FieldValueMetaData(TType.BOOL)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(PmServerConfigPM.class, metaDataMap);
  }

  /**
   * Leaves both strings null and both isset bits clear, so every field reads as unset.
   */
  public PmServerConfigPM() {
  }

  /**
   * Marks requireMessagePush as set even when false is passed, so the tuple scheme will write it;
   * couldConnected stays unset.
   */
  public PmServerConfigPM(
    String pmAccount,
    String pmPwd,
    boolean requireMessagePush)
  {
    this();
    this.pmAccount = pmAccount;
    this.pmPwd = pmPwd;
    this.requireMessagePush = requireMessagePush;
    setRequireMessagePushIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public PmServerConfigPM(PmServerConfigPM other) {
    // Copying the whole byte carries both boolean isset bits at once; the primitives are then
    // copied unconditionally, and each string only when non-null, sharing the same String object.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetPmAccount()) {
      this.pmAccount = other.pmAccount;
    }
    if (other.isSetPmPwd()) {
      this.pmPwd = other.pmPwd;
    }
    this.requireMessagePush = other.requireMessagePush;
    this.couldConnected = other.couldConnected;
  }

  public PmServerConfigPM deepCopy() {
    return new PmServerConfigPM(this);
  }

  @Override
  public void clear() {
    // Each boolean's bit is cleared along with its value reset to false, leaving the struct as the
    // no-argument constructor would.
    this.pmAccount = null;
    this.pmPwd = null;
    setRequireMessagePushIsSet(false);
    this.requireMessagePush = false;
    setCouldConnectedIsSet(false);
    this.couldConnected = false;
  }

  public String getPmAccount() {
    return this.pmAccount;
  }

  public PmServerConfigPM setPmAccount(String pmAccount) {
    this.pmAccount = pmAccount;
    return this;
  }

  public void unsetPmAccount() {
    this.pmAccount = null;
  }

  /** Returns true if field pmAccount is set (has been assigned a value) and false otherwise */
  public boolean isSetPmAccount() {
    return this.pmAccount != null;
  }

  /**
   * Passing true does nothing, because presence is the non-null string itself; only false has an
   * effect, and it nulls the field.
   */
  public void setPmAccountIsSet(boolean value) {
    if (!value) {
      this.pmAccount = null;
    }
  }

  public String getPmPwd() {
    return this.pmPwd;
  }

  public PmServerConfigPM setPmPwd(String pmPwd) {
    this.pmPwd = pmPwd;
    return this;
  }

  public void unsetPmPwd() {
    this.pmPwd = null;
  }

  /** Returns true if field pmPwd is set (has been assigned a value) and false otherwise */
  public boolean isSetPmPwd() {
    return this.pmPwd != null;
  }

  public void setPmPwdIsSet(boolean value) {
    if (!value) {
      this.pmPwd = null;
    }
  }

  public boolean isRequireMessagePush() {
    return this.requireMessagePush;
  }

  public PmServerConfigPM setRequireMessagePush(boolean requireMessagePush) {
    this.requireMessagePush = requireMessagePush;
    setRequireMessagePushIsSet(true);
    return this;
  }

  public void unsetRequireMessagePush() {
    // Clears only the bit; the stored boolean keeps its old value, which the getter still returns
    // and the standard scheme still writes, while the tuple scheme skips it.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __REQUIREMESSAGEPUSH_ISSET_ID);
  }

  /** Returns true if field requireMessagePush is set (has been assigned a value) and false otherwise */
  public boolean isSetRequireMessagePush() {
    return EncodingUtils.testBit(__isset_bitfield, __REQUIREMESSAGEPUSH_ISSET_ID);
  }

  public void setRequireMessagePushIsSet(boolean value) {
    // EncodingUtils.setBit sets or clears bit 0 according to value and returns the new byte, which
    // has to be stored back.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __REQUIREMESSAGEPUSH_ISSET_ID, value);
  }

  public boolean isCouldConnected() {
    return this.couldConnected;
  }

  /**
   * Value and bit are set together, so setCouldConnected(false) still marks the field present and
   * it is written as false.
   */
  public PmServerConfigPM setCouldConnected(boolean couldConnected) {
    this.couldConnected = couldConnected;
    setCouldConnectedIsSet(true);
    return this;
  }

  public void unsetCouldConnected() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __COULDCONNECTED_ISSET_ID);
  }

  /** Returns true if field couldConnected is set (has been assigned a value) and false otherwise */
  public boolean isSetCouldConnected() {
    return EncodingUtils.testBit(__isset_bitfield, __COULDCONNECTED_ISSET_ID);
  }

  public void setCouldConnectedIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __COULDCONNECTED_ISSET_ID, value);
  }

  /**
   * A null value unsets the field; otherwise the value is cast to the field's Java type, so a
   * wrong type throws ClassCastException, and a Boolean is unboxed.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case PM_ACCOUNT:
      if (value == null) {
        unsetPmAccount();
      } else {
        setPmAccount((String)value);
      }
      break;

    case PM_PWD:
      if (value == null) {
        unsetPmPwd();
      } else {
        setPmPwd((String)value);
      }
      break;

    case REQUIRE_MESSAGE_PUSH:
      if (value == null) {
        unsetRequireMessagePush();
      } else {
        setRequireMessagePush((Boolean)value);
      }
      break;

    case COULD_CONNECTED:
      if (value == null) {
        unsetCouldConnected();
      } else {
        setCouldConnected((Boolean)value);
      }
      break;

    }
  }

  /**
   * Booleans are returned boxed whatever their isset bit, so an unset boolean field yields its
   * stored value here; isSet tells set and unset apart.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case PM_ACCOUNT:
      return getPmAccount();

    case PM_PWD:
      return getPmPwd();

    case REQUIRE_MESSAGE_PUSH:
      return isRequireMessagePush();

    case COULD_CONNECTED:
      return isCouldConnected();

    }
    // Reached only when no case matches; a null field throws NullPointerException from the switch
    // before this.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // Unlike getFieldValue, a null field here gets an explicit IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case PM_ACCOUNT:
      return isSetPmAccount();
    case PM_PWD:
      return isSetPmPwd();
    case REQUIRE_MESSAGE_PUSH:
      return isSetRequireMessagePush();
    case COULD_CONNECTED:
      return isSetCouldConnected();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof PmServerConfigPM)
      return this.equals((PmServerConfigPM)that);
    return false;
  }

  /**
   * Fields are checked in id order, and a field present on one side only makes the structs
   * unequal. requireMessagePush is compared by value alone with its bit ignored, while
   * couldConnected is compared only when set, so two structs whose couldConnected bits are both
   * clear are equal whatever values they store.
   */
  public boolean equals(PmServerConfigPM that) {
    if (that == null)
      return false;

    boolean this_present_pmAccount = true && this.isSetPmAccount();
    boolean that_present_pmAccount = true && that.isSetPmAccount();
    if (this_present_pmAccount || that_present_pmAccount) {
      if (!(this_present_pmAccount && that_present_pmAccount))
        return false;
      if (!this.pmAccount.equals(that.pmAccount))
        return false;
    }

    boolean this_present_pmPwd = true && this.isSetPmPwd();
    boolean that_present_pmPwd = true && that.isSetPmPwd();
    if (this_present_pmPwd || that_present_pmPwd) {
      if (!(this_present_pmPwd && that_present_pmPwd))
        return false;
      if (!this.pmPwd.equals(that.pmPwd))
        return false;
    }

    boolean this_present_requireMessagePush = true;
    boolean that_present_requireMessagePush = true;
    if (this_present_requireMessagePush || that_present_requireMessagePush) {
      if (!(this_present_requireMessagePush && that_present_requireMessagePush))
        return false;
      if (this.requireMessagePush != that.requireMessagePush)
        return false;
    }

    boolean this_present_couldConnected = true && this.isSetCouldConnected();
    boolean that_present_couldConnected = true && that.isSetCouldConnected();
    if (this_present_couldConnected || that_present_couldConnected) {
      if (!(this_present_couldConnected && that_present_couldConnected))
        return false;
      if (this.couldConnected != that.couldConnected)
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Each field adds a presence flag and then its value only when present, following the same
    // presence rules as equals. Example: both strings unset, requireMessagePush false and
    // couldConnected unset gives the list [false, false, true, false, false].
    List<Object> list = new ArrayList<Object>();

    boolean present_pmAccount = true && (isSetPmAccount());
    list.add(present_pmAccount);
    if (present_pmAccount)
      list.add(pmAccount);

    boolean present_pmPwd = true && (isSetPmPwd());
    list.add(present_pmPwd);
    if (present_pmPwd)
      list.add(pmPwd);

    boolean present_requireMessagePush = true;
    list.add(present_requireMessagePush);
    if (present_requireMessagePush)
      list.add(requireMessagePush);

    boolean present_couldConnected = true && (isSetCouldConnected());
    list.add(present_couldConnected);
    if (present_couldConnected)
      list.add(couldConnected);

    return list.hashCode();
  }

  @Override
  public int compareTo(PmServerConfigPM other) {
    // Objects of different runtime classes, such as a subclass, are ordered by class name before
    // any field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // For each field in id order an unset field sorts before a set one, since Boolean false
    // compares below true, and values are compared only when both are set. Example: a struct with
    // pmAccount null sorts before one with pmAccount "a", whatever the other fields hold.
    lastComparison = Boolean.valueOf(isSetPmAccount()).compareTo(other.isSetPmAccount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPmAccount()) {
      lastComparison = TBaseHelper.compareTo(this.pmAccount, other.pmAccount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPmPwd()).compareTo(other.isSetPmPwd());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPmPwd()) {
      lastComparison = TBaseHelper.compareTo(this.pmPwd, other.pmPwd);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Here requireMessagePush is ordered by its isset bit first and then by value when set, with
    // false before true.
    lastComparison = Boolean.valueOf(isSetRequireMessagePush()).compareTo(other.isSetRequireMessagePush());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetRequireMessagePush()) {
      lastComparison = TBaseHelper.compareTo(this.requireMessagePush, other.requireMessagePush);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCouldConnected()).compareTo(other.isSetCouldConnected());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCouldConnected()) {
      lastComparison = TBaseHelper.compareTo(this.couldConnected, other.couldConnected);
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
    // The protocol's getScheme selects the standard or tuple factory, which creates a new scheme
    // object for each call.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Both strings print as null when unset and requireMessagePush always prints, while
    // couldConnected appears only when its bit is set. Example: new PmServerConfigPM("a", null,
    // true) prints PmServerConfigPM(pmAccount:a, pmPwd:null, requireMessagePush:true).
    StringBuilder sb = new StringBuilder("PmServerConfigPM(");
    boolean first = true;

    sb.append("pmAccount:");
    if (this.pmAccount == null) {
      sb.append("null");
    } else {
      sb.append(this.pmAccount);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("pmPwd:");
    if (this.pmPwd == null) {
      sb.append("null");
    } else {
      sb.append(this.pmPwd);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("requireMessagePush:");
    sb.append(this.requireMessagePush);
    first = false;
    if (isSetCouldConnected()) {
      if (!first) sb.append(", ");
      sb.append("couldConnected:");
      sb.append(this.couldConnected);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Holds no checks, so read and write accept any mix of set and unset fields.
   */
  public void validate() throws TException {
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // The stream receives this struct's compact-protocol encoding, and a TException is wrapped
      // as an IOException so it fits the serialization signature.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Java deserialization doesn't call the default constructor, so reset the isset bits here.
      __isset_bitfield = 0;
      // Fields missing from the stream keep the default state of a freshly deserialized object:
      // null strings and, after the reset above, clear bits.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private static class PmServerConfigPMStandardSchemeFactory implements SchemeFactory {
    public PmServerConfigPMStandardScheme getScheme() {
      return new PmServerConfigPMStandardScheme();
    }
  }

  private static class PmServerConfigPMStandardScheme extends StandardScheme<PmServerConfigPM> {

    public void read(TProtocol iprot, PmServerConfigPM struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // PM_ACCOUNT
            if (schemeField.type == TType.STRING) {
              // setPmAccountIsSet(true) has no effect for strings; presence comes from the
              // non-null value just read.
              struct.pmAccount = iprot.readString();
              struct.setPmAccountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // PM_PWD
            if (schemeField.type == TType.STRING) {
              struct.pmPwd = iprot.readString();
              struct.setPmPwdIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // REQUIRE_MESSAGE_PUSH
            if (schemeField.type == TType.BOOL) {
              struct.requireMessagePush = iprot.readBool();
              struct.setRequireMessagePushIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // COULD_CONNECTED
            if (schemeField.type == TType.BOOL) {
              // The bit is set as the value is read, so a couldConnected received as false still
              // counts as present afterwards.
              struct.couldConnected = iprot.readBool();
              struct.setCouldConnectedIsSet(true);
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
     * Strings are written only when non-null and couldConnected only when its bit is set, but
     * requireMessagePush is written every time, even with its bit clear.
     */
    public void write(TProtocol oprot, PmServerConfigPM struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.pmAccount != null) {
        oprot.writeFieldBegin(PM_ACCOUNT_FIELD_DESC);
        oprot.writeString(struct.pmAccount);
        oprot.writeFieldEnd();
      }
      if (struct.pmPwd != null) {
        oprot.writeFieldBegin(PM_PWD_FIELD_DESC);
        oprot.writeString(struct.pmPwd);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldBegin(REQUIRE_MESSAGE_PUSH_FIELD_DESC);
      oprot.writeBool(struct.requireMessagePush);
      oprot.writeFieldEnd();
      if (struct.isSetCouldConnected()) {
        oprot.writeFieldBegin(COULD_CONNECTED_FIELD_DESC);
        oprot.writeBool(struct.couldConnected);
        oprot.writeFieldEnd();
      }
      // The stop marker ends the field list; the reader's loop breaks on it.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class PmServerConfigPMTupleSchemeFactory implements SchemeFactory {
    public PmServerConfigPMTupleScheme getScheme() {
      return new PmServerConfigPMTupleScheme();
    }
  }

  private static class PmServerConfigPMTupleScheme extends TupleScheme<PmServerConfigPM> {

    @Override
    public void write(TProtocol prot, PmServerConfigPM struct) throws TException {
      // The cast needs a TTupleProtocol and throws ClassCastException for another protocol type.
      // This form carries no field ids, so reader and writer must use this exact field order.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks field i+1 as present. Example: pmAccount set, pmPwd null, requireMessagePush
      // set and couldConnected unset give bits 0 and 2, and only the string and that boolean
      // follow.
      BitSet optionals = new BitSet();
      if (struct.isSetPmAccount()) {
        optionals.set(0);
      }
      if (struct.isSetPmPwd()) {
        optionals.set(1);
      }
      if (struct.isSetRequireMessagePush()) {
        optionals.set(2);
      }
      if (struct.isSetCouldConnected()) {
        optionals.set(3);
      }
      // Exactly four bits are written, matching readBitSet(4) in read.
      oprot.writeBitSet(optionals, 4);
      if (struct.isSetPmAccount()) {
        oprot.writeString(struct.pmAccount);
      }
      if (struct.isSetPmPwd()) {
        oprot.writeString(struct.pmPwd);
      }
      if (struct.isSetRequireMessagePush()) {
        oprot.writeBool(struct.requireMessagePush);
      }
      if (struct.isSetCouldConnected()) {
        oprot.writeBool(struct.couldConnected);
      }
    }

    @Override
    public void read(TProtocol prot, PmServerConfigPM struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Values come back in the order the bits were written; a field whose bit is clear is left as
      // it was in the struct.
      BitSet incoming = iprot.readBitSet(4);
      if (incoming.get(0)) {
        struct.pmAccount = iprot.readString();
        struct.setPmAccountIsSet(true);
      }
      if (incoming.get(1)) {
        struct.pmPwd = iprot.readString();
        struct.setPmPwdIsSet(true);
      }
      if (incoming.get(2)) {
        struct.requireMessagePush = iprot.readBool();
        struct.setRequireMessagePushIsSet(true);
      }
      if (incoming.get(3)) {
        struct.couldConnected = iprot.readBool();
        struct.setCouldConnectedIsSet(true);
      }
    }
  }

}
