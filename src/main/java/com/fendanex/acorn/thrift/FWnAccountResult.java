/*
 * Holds a 64-bit balance, a string field and a list of FWnAccountEntry structs, and converts them
 * to and from Apache Thrift protocols. read and write look up the protocol's scheme class in the
 * static schemes map and hand the work to one of two nested schemes. The standard scheme writes
 * tagged fields ended by a stop marker. The tuple scheme writes a three-bit presence mask followed
 * only by the present values. Because a primitive long cannot be null, the balance's presence
 * lives in a private bit field, while the string and the list count as present exactly when they
 * are non-null.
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

public class FWnAccountResult implements Serializable, Cloneable, Comparable<FWnAccountResult>, TBase<FWnAccountResult, FWnAccountResult._Fields> {
  private static final TStruct STRUCT_DESC = new TStruct("FWnAccountResult");

  /**
   * Each descriptor pairs a wire name with its Thrift type and numeric id. Ids 1 to 3 must match
   * findByThriftId and the standard reader's switch, or the other side skips the field as unknown.
   */
  private static final TField ACCOUNT_BALANCE_FIELD_DESC = new TField("accountBalance", TType.I64, (short)1);
  private static final TField MOUNTH_INCOME_AMOUNT_STR_FIELD_DESC = new TField("mounthIncomeAmountStr", TType.STRING, (short)2);
  private static final TField ACCOUNT_ENTRY_LIST_FIELD_DESC = new TField("accountEntryList", TType.LIST, (short)3);

  /**
   * Keyed by the scheme class that a protocol reports through getScheme. A protocol reporting a
   * class not registered here makes read and write fail with a NullPointerException, because the
   * map lookup returns null.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new FWnAccountResultStandardSchemeFactory());
    schemes.put(TupleScheme.class, new FWnAccountResultTupleSchemeFactory());
  }

  /**
   * These fields are public, but assigning accountBalance directly leaves its isset bit unchanged,
   * so isSetAccountBalance, compareTo and the tuple writer still see the old flag.
   */
  public long accountBalance;
  public String mounthIncomeAmountStr;
  public List<FWnAccountEntry> accountEntryList;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    ACCOUNT_BALANCE((short)1, "accountBalance"),
    MOUNTH_INCOME_AMOUNT_STR((short)2, "mounthIncomeAmountStr"),
    ACCOUNT_ENTRY_LIST((short)3, "accountEntryList");

    /**
     * Filled once when the enum class initializes, so findByName resolves wire names such as
     * "accountBalance" and returns null for any other name.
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
      // Returns null for ids outside 1 to 3, which lets fieldForId callers treat those ids as
      // unknown rather than failing.
      switch(fieldId) {
        case 1: // ACCOUNT_BALANCE
          return ACCOUNT_BALANCE;
        case 2: // MOUNTH_INCOME_AMOUNT_STR
          return MOUNTH_INCOME_AMOUNT_STR;
        case 3: // ACCOUNT_ENTRY_LIST
          return ACCOUNT_ENTRY_LIST;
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

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __ACCOUNTBALANCE_ISSET_ID = 0;
  /**
   * Bit 0 holds the balance's set flag. Only that bit is used, through __ACCOUNTBALANCE_ISSET_ID.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // Built in an EnumMap, then wrapped unmodifiable and registered with FieldMetaData under this
    // class, so Thrift utilities can look up each field's declared type by struct class.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ACCOUNT_BALANCE, new FieldMetaData("accountBalance", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I64, "Long")));
    tmpMap.put(_Fields.MOUNTH_INCOME_AMOUNT_STR, new FieldMetaData("mounthIncomeAmountStr", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.ACCOUNT_ENTRY_LIST, new FieldMetaData("accountEntryList", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, FWnAccountEntry.class))));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(FWnAccountResult.class, metaDataMap);
  }

  /**
   * Leaves everything unset: balance 0 with its flag clear, the string and the list null.
   */
  public FWnAccountResult() {
  }

  public FWnAccountResult(
    long accountBalance,
    String mounthIncomeAmountStr,
    List<FWnAccountEntry> accountEntryList)
  {
    this();
    this.accountBalance = accountBalance;
    // Marks the balance set even when the argument is 0. The string and list are stored as given,
    // so null arguments leave them unset.
    setAccountBalanceIsSet(true);
    this.mounthIncomeAmountStr = mounthIncomeAmountStr;
    this.accountEntryList = accountEntryList;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public FWnAccountResult(FWnAccountResult other) {
    // The bit field is copied first so the balance's set flag matches the source. Strings are
    // immutable and shared, while the list is rebuilt with each element passed through
    // FWnAccountEntry's copy constructor, so edits to the copy's entries do not reach the
    // original.
    __isset_bitfield = other.__isset_bitfield;
    this.accountBalance = other.accountBalance;
    if (other.isSetMounthIncomeAmountStr()) {
      this.mounthIncomeAmountStr = other.mounthIncomeAmountStr;
    }
    if (other.isSetAccountEntryList()) {
      List<FWnAccountEntry> __this__accountEntryList = new ArrayList<FWnAccountEntry>(other.accountEntryList.size());
      for (FWnAccountEntry other_element : other.accountEntryList) {
        __this__accountEntryList.add(new FWnAccountEntry(other_element));
      }
      this.accountEntryList = __this__accountEntryList;
    }
  }

  public FWnAccountResult deepCopy() {
    return new FWnAccountResult(this);
  }

  @Override
  public void clear() {
    // Clears the flag as well as zeroing the value, so the balance reads as unset afterwards.
    setAccountBalanceIsSet(false);
    this.accountBalance = 0;
    this.mounthIncomeAmountStr = null;
    this.accountEntryList = null;
  }

  public long getAccountBalance() {
    return this.accountBalance;
  }

  public FWnAccountResult setAccountBalance(long accountBalance) {
    this.accountBalance = accountBalance;
    setAccountBalanceIsSet(true);
    return this;
  }

  public void unsetAccountBalance() {
    // Clears only the flag: the stored value stays, getAccountBalance still returns it, and the
    // standard writer still writes it.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ACCOUNTBALANCE_ISSET_ID);
  }

  /** Returns true if field accountBalance is set (has been assigned a value) and false otherwise */
  public boolean isSetAccountBalance() {
    return EncodingUtils.testBit(__isset_bitfield, __ACCOUNTBALANCE_ISSET_ID);
  }

  public void setAccountBalanceIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ACCOUNTBALANCE_ISSET_ID, value);
  }

  public String getMounthIncomeAmountStr() {
    return this.mounthIncomeAmountStr;
  }

  public FWnAccountResult setMounthIncomeAmountStr(String mounthIncomeAmountStr) {
    this.mounthIncomeAmountStr = mounthIncomeAmountStr;
    return this;
  }

  public void unsetMounthIncomeAmountStr() {
    this.mounthIncomeAmountStr = null;
  }

  /** Returns true if field mounthIncomeAmountStr is set (has been assigned a value) and false otherwise */
  public boolean isSetMounthIncomeAmountStr() {
    return this.mounthIncomeAmountStr != null;
  }

  /**
   * Passing true has no effect, since presence of the string comes from it being non-null; only
   * false changes state, by nulling the field.
   */
  public void setMounthIncomeAmountStrIsSet(boolean value) {
    if (!value) {
      this.mounthIncomeAmountStr = null;
    }
  }

  public int getAccountEntryListSize() {
    // Reports 0 for a null list, so callers cannot tell an absent list from an empty one by size
    // alone.
    return (this.accountEntryList == null) ? 0 : this.accountEntryList.size();
  }

  public Iterator<FWnAccountEntry> getAccountEntryListIterator() {
    // Unlike the size getter, this returns null rather than an empty iterator when the list is
    // absent.
    return (this.accountEntryList == null) ? null : this.accountEntryList.iterator();
  }

  public void addToAccountEntryList(FWnAccountEntry elem) {
    // Creates the list lazily, so the first add also makes the field count as set.
    if (this.accountEntryList == null) {
      this.accountEntryList = new ArrayList<FWnAccountEntry>();
    }
    this.accountEntryList.add(elem);
  }

  public List<FWnAccountEntry> getAccountEntryList() {
    return this.accountEntryList;
  }

  public FWnAccountResult setAccountEntryList(List<FWnAccountEntry> accountEntryList) {
    // Stores the caller's list itself, so later changes the caller makes to it show up here.
    this.accountEntryList = accountEntryList;
    return this;
  }

  public void unsetAccountEntryList() {
    this.accountEntryList = null;
  }

  /** Returns true if field accountEntryList is set (has been assigned a value) and false otherwise */
  public boolean isSetAccountEntryList() {
    return this.accountEntryList != null;
  }

  public void setAccountEntryListIsSet(boolean value) {
    if (!value) {
      this.accountEntryList = null;
    }
  }

  @SuppressWarnings("unchecked")
  public void setFieldValue(_Fields field, Object value) {
    // A null value unsets the field. For ACCOUNT_BALANCE a non-null value must be a Long or the
    // cast throws ClassCastException; the list cast is unchecked, so wrong element types surface
    // only when the elements are used.
    switch (field) {
    case ACCOUNT_BALANCE:
      if (value == null) {
        unsetAccountBalance();
      } else {
        setAccountBalance((Long)value);
      }
      break;

    case MOUNTH_INCOME_AMOUNT_STR:
      if (value == null) {
        unsetMounthIncomeAmountStr();
      } else {
        setMounthIncomeAmountStr((String)value);
      }
      break;

    case ACCOUNT_ENTRY_LIST:
      if (value == null) {
        unsetAccountEntryList();
      } else {
        setAccountEntryList((List<FWnAccountEntry>)value);
      }
      break;

    }
  }

  public Object getFieldValue(_Fields field) {
    switch (field) {
    case ACCOUNT_BALANCE:
      // Boxes the balance and returns it even when its flag is clear, so an unset balance reads as
      // its stored value, 0 after construction or clear.
      return Long.valueOf(getAccountBalance());

    case MOUNTH_INCOME_AMOUNT_STR:
      return getMounthIncomeAmountStr();

    case ACCOUNT_ENTRY_LIST:
      return getAccountEntryList();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(_Fields field) {
    // A null field is rejected here, before the switch would dereference it.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ACCOUNT_BALANCE:
      return isSetAccountBalance();
    case MOUNTH_INCOME_AMOUNT_STR:
      return isSetMounthIncomeAmountStr();
    case ACCOUNT_ENTRY_LIST:
      return isSetAccountEntryList();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof FWnAccountResult)
      return this.equals((FWnAccountResult)that);
    return false;
  }

  public boolean equals(FWnAccountResult that) {
    if (that == null)
      return false;

    // The balance is always treated as present on both sides and compared by value, so its isset
    // flag plays no part in equality.
    boolean this_present_accountBalance = true;
    boolean that_present_accountBalance = true;
    if (this_present_accountBalance || that_present_accountBalance) {
      if (!(this_present_accountBalance && that_present_accountBalance))
        return false;
      if (this.accountBalance != that.accountBalance)
        return false;
    }

    boolean this_present_mounthIncomeAmountStr = true && this.isSetMounthIncomeAmountStr();
    boolean that_present_mounthIncomeAmountStr = true && that.isSetMounthIncomeAmountStr();
    // For the string and the list, both absent counts as equal, one absent as unequal, and both
    // present defers to equals; list equality relies on List.equals and FWnAccountEntry's equals.
    if (this_present_mounthIncomeAmountStr || that_present_mounthIncomeAmountStr) {
      if (!(this_present_mounthIncomeAmountStr && that_present_mounthIncomeAmountStr))
        return false;
      if (!this.mounthIncomeAmountStr.equals(that.mounthIncomeAmountStr))
        return false;
    }

    boolean this_present_accountEntryList = true && this.isSetAccountEntryList();
    boolean that_present_accountEntryList = true && that.isSetAccountEntryList();
    if (this_present_accountEntryList || that_present_accountEntryList) {
      if (!(this_present_accountEntryList && that_present_accountEntryList))
        return false;
      if (!this.accountEntryList.equals(that.accountEntryList))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list of presence flags and values in the same pattern as equals, so equal objects
    // produce equal hashes. For a fresh instance the list is [true, 0L, false, false].
    List<Object> list = new ArrayList<Object>();

    boolean present_accountBalance = true;
    list.add(present_accountBalance);
    if (present_accountBalance)
      list.add(accountBalance);

    boolean present_mounthIncomeAmountStr = true && (isSetMounthIncomeAmountStr());
    list.add(present_mounthIncomeAmountStr);
    if (present_mounthIncomeAmountStr)
      list.add(mounthIncomeAmountStr);

    boolean present_accountEntryList = true && (isSetAccountEntryList());
    list.add(present_accountEntryList);
    if (present_accountEntryList)
      list.add(accountEntryList);

    return list.hashCode();
  }

  @Override
  public int compareTo(FWnAccountResult other) {
    // Instances of different runtime classes are ordered by class name, so the field comparisons
    // below only ever see the same class.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order, and for each one an unset field sorts before a set one. For
    // example, if this has a balance set to 5 and other has none, Boolean true compared with false
    // gives 1 and this sorts after other.
    lastComparison = Boolean.valueOf(isSetAccountBalance()).compareTo(other.isSetAccountBalance());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Unlike equals, the balance value is compared only when the flag is set on both sides, since
    // the step above already returned on any mismatch.
    if (isSetAccountBalance()) {
      lastComparison = TBaseHelper.compareTo(this.accountBalance, other.accountBalance);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetMounthIncomeAmountStr()).compareTo(other.isSetMounthIncomeAmountStr());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetMounthIncomeAmountStr()) {
      lastComparison = TBaseHelper.compareTo(this.mounthIncomeAmountStr, other.mounthIncomeAmountStr);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAccountEntryList()).compareTo(other.isSetAccountEntryList());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAccountEntryList()) {
      lastComparison = TBaseHelper.compareTo(this.accountEntryList, other.accountEntryList);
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
    // Each call gets a fresh scheme instance from the factory, so no parsing state carries over
    // between calls.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("FWnAccountResult(");

    sb.append("accountBalance:");
    sb.append(this.accountBalance);
    sb.append(", ");
    sb.append("mounthIncomeAmountStr:");
    if (this.mounthIncomeAmountStr == null) {
      sb.append("null");
    } else {
      sb.append(this.mounthIncomeAmountStr);
    }
    sb.append(", ");
    sb.append("accountEntryList:");
    if (this.accountEntryList == null) {
      sb.append("null");
    } else {
      sb.append(this.accountEntryList);
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // Java serialization writes this struct's compact-protocol encoding into the object stream.
      // TException is wrapped because writeObject may only throw IOException.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // deserialization skips the constructors, so the isset flags are reset here
      __isset_bitfield = 0;
      // Fills the fields of this instance in place, from the compact encoding that writeObject
      // produced.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private static class FWnAccountResultStandardSchemeFactory implements SchemeFactory {
    public FWnAccountResultStandardScheme getScheme() {
      return new FWnAccountResultStandardScheme();
    }
  }

  /**
   * Reads and writes the tagged field layout, where every field carries its id and type.
   */
  private static class FWnAccountResultStandardScheme extends StandardScheme<FWnAccountResult> {

    public void read(TProtocol iprot, FWnAccountResult struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Reads field headers until the STOP marker. A known id is accepted only when its wire
        // type matches, and both mismatched types and unknown ids are skipped, so data holding
        // extra or retyped fields still parses. A repeated id overwrites the earlier value.
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // ACCOUNT_BALANCE
            if (schemeField.type == TType.I64) {
              struct.accountBalance = iprot.readI64();
              struct.setAccountBalanceIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // MOUNTH_INCOME_AMOUNT_STR
            if (schemeField.type == TType.STRING) {
              struct.mounthIncomeAmountStr = iprot.readString();
              struct.setMounthIncomeAmountStrIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // ACCOUNT_ENTRY_LIST
            if (schemeField.type == TType.LIST) {
              {
                TList list = iprot.readListBegin();
                // Sizes the new list from the header's count and reads each element in order
                // through FWnAccountEntry.read, replacing any list the struct held before.
                struct.accountEntryList = new ArrayList<FWnAccountEntry>(list.size);
                for (int i = 0; i < list.size; ++i)
                {
                  FWnAccountEntry entry;
                  entry = new FWnAccountEntry();
                  entry.read(iprot);
                  struct.accountEntryList.add(entry);
                }
                iprot.readListEnd();
              }
              // A no-op for presence, since the list is already non-null; the string case above
              // works the same way.
              struct.setAccountEntryListIsSet(true);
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

      // validate is empty, so no field is checked as required after reading.
      struct.validate();
    }

    public void write(TProtocol oprot, FWnAccountResult struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // The balance is written on every call, even when its flag is clear, while the string and
      // list are written only when non-null.
      oprot.writeFieldBegin(ACCOUNT_BALANCE_FIELD_DESC);
      oprot.writeI64(struct.accountBalance);
      oprot.writeFieldEnd();
      if (struct.mounthIncomeAmountStr != null) {
        oprot.writeFieldBegin(MOUNTH_INCOME_AMOUNT_STR_FIELD_DESC);
        oprot.writeString(struct.mounthIncomeAmountStr);
        oprot.writeFieldEnd();
      }
      if (struct.accountEntryList != null) {
        oprot.writeFieldBegin(ACCOUNT_ENTRY_LIST_FIELD_DESC);
        {
          // The list header records STRUCT as the element type with the current size, and the
          // elements follow in list order.
          oprot.writeListBegin(new TList(TType.STRUCT, struct.accountEntryList.size()));
          for (FWnAccountEntry entry : struct.accountEntryList)
          {
            entry.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // The stop marker ends the field sequence; the reader's loop depends on it to know where
      // this struct ends.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class FWnAccountResultTupleSchemeFactory implements SchemeFactory {
    /**
     * Like the standard factory, it hands out a new scheme on every call.
     */
    public FWnAccountResultTupleScheme getScheme() {
      return new FWnAccountResultTupleScheme();
    }
  }

  private static class FWnAccountResultTupleScheme extends TupleScheme<FWnAccountResult> {

    @Override
    public void write(TProtocol prot, FWnAccountResult struct) throws TException {
      // Only a TTupleProtocol can be used here; any other protocol fails this cast with
      // ClassCastException.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bits 0, 1 and 2 mark the balance, string and list as present. For example, with the
      // balance set, the string null and the list non-null, bits 0 and 2 are set and the values
      // that follow are the i64 balance, then the i32 count, then the entries.
      BitSet optionals = new BitSet();
      if (struct.isSetAccountBalance()) {
        optionals.set(0);
      }
      if (struct.isSetMounthIncomeAmountStr()) {
        optionals.set(1);
      }
      if (struct.isSetAccountEntryList()) {
        optionals.set(2);
      }
      oprot.writeBitSet(optionals, 3);
      // Here the balance is written only when its flag is set, unlike the standard scheme, so an
      // unset balance is dropped from the wire.
      if (struct.isSetAccountBalance()) {
        oprot.writeI64(struct.accountBalance);
      }
      if (struct.isSetMounthIncomeAmountStr()) {
        oprot.writeString(struct.mounthIncomeAmountStr);
      }
      if (struct.isSetAccountEntryList()) {
        {
          // No field ids or list header are written, only a count and the elements, so reader and
          // writer must agree on field order and element type.
          oprot.writeI32(struct.accountEntryList.size());
          for (FWnAccountEntry entry : struct.accountEntryList)
          {
            entry.write(oprot);
          }
        }
      }
    }

    @Override
    public void read(TProtocol prot, FWnAccountResult struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the same three-bit mask and then consumes the values in the writer's order. Fields
      // whose bit is clear keep whatever value the struct already held.
      BitSet incoming = iprot.readBitSet(3);
      if (incoming.get(0)) {
        struct.accountBalance = iprot.readI64();
        struct.setAccountBalanceIsSet(true);
      }
      if (incoming.get(1)) {
        struct.mounthIncomeAmountStr = iprot.readString();
        struct.setMounthIncomeAmountStrIsSet(true);
      }
      if (incoming.get(2)) {
        {
          // The TList is built locally just to carry the count read as an i32, since this layout
          // sends no list header.
          TList list = new TList(TType.STRUCT, iprot.readI32());
          struct.accountEntryList = new ArrayList<FWnAccountEntry>(list.size);
          for (int i = 0; i < list.size; ++i)
          {
            FWnAccountEntry entry;
            entry = new FWnAccountEntry();
            entry.read(iprot);
            struct.accountEntryList.add(entry);
          }
        }
        // Like the string's flag setter above, this changes nothing, since the list was just
        // assigned; presence follows from its being non-null.
        struct.setAccountEntryListIsSet(true);
      }
    }
  }

}
