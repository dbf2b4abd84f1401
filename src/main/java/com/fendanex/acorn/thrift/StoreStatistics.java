/*
 * Holds per-store statistics, a list of OrderStatisticsItem records plus five 32-bit counters and
 * incomes, and converts them to and from the Thrift wire format. A private byte of bit flags
 * records which counters were assigned, while the list counts as set only when non-null. read and
 * write choose a scheme by the protocol's reported scheme class: the standard scheme writes tagged
 * fields, and the tuple scheme writes a bit mask and then only the set values. Java serialization
 * goes through the same write and read using the compact protocol.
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

/**
 * 商家统计数据
 *
 */
public class StoreStatistics implements Serializable, Cloneable, Comparable<StoreStatistics>, TBase<StoreStatistics, StoreStatistics._Fields> {
  /**
   * Struct header passed to writeStructBegin by the standard scheme; only its name goes with it.
   */
  private static final TStruct STRUCT_DESC = new TStruct("StoreStatistics");

  /**
   * Each descriptor pairs the wire name, the wire type and the field id, and these ids must match
   * the cases in findByThriftId and in the standard read switch, or fields will be skipped on
   * read.
   */
  private static final TField ITEMS_FIELD_DESC = new TField("items", TType.LIST, (short)1);
  private static final TField CLICK_COUNT_FIELD_DESC = new TField("clickCount", TType.I32, (short)2);
  private static final TField CONSULTANT_COUNT_FIELD_DESC = new TField("consultantCount", TType.I32, (short)3);
  private static final TField NEW_FOLLOWERS_FIELD_DESC = new TField("newFollowers", TType.I32, (short)4);
  private static final TField PRE_WEEK_INCOME_FIELD_DESC = new TField("preWeekIncome", TType.I32, (short)5);
  private static final TField TOTAL_INCOME_FIELD_DESC = new TField("totalIncome", TType.I32, (short)6);

  /**
   * Keyed by the scheme class a protocol reports from getScheme(); only these two scheme classes
   * have a factory, so read and write find nothing for any other.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    schemes.put(StandardScheme.class, new StoreStatisticsStandardSchemeFactory());
    schemes.put(TupleScheme.class, new StoreStatisticsTupleSchemeFactory());
  }

  /**
   * Null means unset, and no flag bit backs this field.
   */
  public List<OrderStatisticsItem> items;
  /**
   * A zero here cannot be told apart from "never assigned", so each int field has a bit in
   * __isset_bitfield that carries that fact.
   */
  public int clickCount;
  public int consultantCount;
  public int newFollowers;
  public int preWeekIncome;
  public int totalIncome;

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    ITEMS((short)1, "items"),
    CLICK_COUNT((short)2, "clickCount"),
    CONSULTANT_COUNT((short)3, "consultantCount"),
    NEW_FOLLOWERS((short)4, "newFollowers"),
    PRE_WEEK_INCOME((short)5, "preWeekIncome"),
    TOTAL_INCOME((short)6, "totalIncome");

    /**
     * Filled once when the enum class loads, mapping each wire name to its constant so findByName
     * is a single map lookup.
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
      // Ids must match the numbers in the field descriptors; any id outside 1 to 6, for example
      // one from a newer writer, returns null.
      switch(fieldId) {
        case 1: // ITEMS
          return ITEMS;
        case 2: // CLICK_COUNT
          return CLICK_COUNT;
        case 3: // CONSULTANT_COUNT
          return CONSULTANT_COUNT;
        case 4: // NEW_FOLLOWERS
          return NEW_FOLLOWERS;
        case 5: // PRE_WEEK_INCOME
          return PRE_WEEK_INCOME;
        case 6: // TOTAL_INCOME
          return TOTAL_INCOME;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // For example, findByThriftIdOrThrow(7) throws with the message "Field 7 doesn't exist!".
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
  private static final int __CLICKCOUNT_ISSET_ID = 0;
  private static final int __CONSULTANTCOUNT_ISSET_ID = 1;
  private static final int __NEWFOLLOWERS_ISSET_ID = 2;
  private static final int __PREWEEKINCOME_ISSET_ID = 3;
  private static final int __TOTALINCOME_ISSET_ID = 4;
  /**
   * Bit i marks the int field with isset id i as assigned; with only clickCount (bit 0) and
   * totalIncome (bit 4) set the byte is 1 + 16 = 17.
   */
  private byte __isset_bitfield = 0;
  /**
   * Read-only field metadata, also registered globally under this class so Thrift's metadata
   * helpers can look it up by type.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // An EnumMap keeps the entries in field-id order.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.ITEMS, new FieldMetaData("items", TFieldRequirementType.DEFAULT, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, OrderStatisticsItem.class))));
    tmpMap.put(_Fields.CLICK_COUNT, new FieldMetaData("clickCount", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32, "Integer")));
    tmpMap.put(_Fields.CONSULTANT_COUNT, new FieldMetaData("consultantCount", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32, "Integer")));
    tmpMap.put(_Fields.NEW_FOLLOWERS, new FieldMetaData("newFollowers", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32, "Integer")));
    tmpMap.put(_Fields.PRE_WEEK_INCOME, new FieldMetaData("preWeekIncome", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32, "Integer")));
    tmpMap.put(_Fields.TOTAL_INCOME, new FieldMetaData("totalIncome", TFieldRequirementType.DEFAULT, 
        new FieldValueMetaData(TType.I32, "Integer")));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(StoreStatistics.class, metaDataMap);
  }

  /**
   * Leaves every field unset: items null and all flag bits zero.
   */
  public StoreStatistics() {
  }

  /**
   * All five int fields are marked set even when zero, while items counts as set only if the given
   * list is non-null.
   */
  public StoreStatistics(
    List<OrderStatisticsItem> items,
    int clickCount,
    int consultantCount,
    int newFollowers,
    int preWeekIncome,
    int totalIncome)
  {
    this();
    this.items = items;
    this.clickCount = clickCount;
    setClickCountIsSet(true);
    this.consultantCount = consultantCount;
    setConsultantCountIsSet(true);
    this.newFollowers = newFollowers;
    setNewFollowersIsSet(true);
    this.preWeekIncome = preWeekIncome;
    setPreWeekIncomeIsSet(true);
    this.totalIncome = totalIncome;
    setTotalIncomeIsSet(true);
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public StoreStatistics(StoreStatistics other) {
    // The flag byte is copied whole, so the copy keeps exactly the same set and unset state as the
    // source.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetItems()) {
      // Builds a new list and copies each element through its own copy constructor, so changes to
      // the copy's items do not reach the source; a null list stays null.
      List<OrderStatisticsItem> __this__items = new ArrayList<OrderStatisticsItem>(other.items.size());
      for (OrderStatisticsItem other_element : other.items) {
        __this__items.add(new OrderStatisticsItem(other_element));
      }
      this.items = __this__items;
    }
    this.clickCount = other.clickCount;
    this.consultantCount = other.consultantCount;
    this.newFollowers = other.newFollowers;
    this.preWeekIncome = other.preWeekIncome;
    this.totalIncome = other.totalIncome;
  }

  @Override
  public StoreStatistics deepCopy() {
    return new StoreStatistics(this);
  }

  @Override
  public void clear() {
    // Resets every field to its unset state and zeroes the ints, so a later standard write still
    // emits zeros for them.
    this.items = null;
    setClickCountIsSet(false);
    this.clickCount = 0;
    setConsultantCountIsSet(false);
    this.consultantCount = 0;
    setNewFollowersIsSet(false);
    this.newFollowers = 0;
    setPreWeekIncomeIsSet(false);
    this.preWeekIncome = 0;
    setTotalIncomeIsSet(false);
    this.totalIncome = 0;
  }

  public int getItemsSize() {
    // Treats a null list as empty, so callers need no null check.
    return (this.items == null) ? 0 : this.items.size();
  }

  public Iterator<OrderStatisticsItem> getItemsIterator() {
    // Unlike getItemsSize, this returns null, not an empty iterator, when the list is unset.
    return (this.items == null) ? null : this.items.iterator();
  }

  public void addToItems(OrderStatisticsItem elem) {
    // Creates the list on first use, which also makes items count as set.
    if (this.items == null) {
      this.items = new ArrayList<OrderStatisticsItem>();
    }
    this.items.add(elem);
  }

  public List<OrderStatisticsItem> getItems() {
    // Returns the held list itself, so changes made through it change this struct.
    return this.items;
  }

  public StoreStatistics setItems(List<OrderStatisticsItem> items) {
    // Passing null here is the same as unsetItems.
    this.items = items;
    return this;
  }

  public void unsetItems() {
    this.items = null;
  }

  /** Returns true if field items is set (has been assigned a value) and false otherwise */
  public boolean isSetItems() {
    return this.items != null;
  }

  /**
   * Only false has an effect; a list becomes set solely by assigning a non-null one.
   */
  public void setItemsIsSet(boolean value) {
    if (!value) {
      this.items = null;
    }
  }

  public int getClickCount() {
    return this.clickCount;
  }

  /**
   * Assigns the value and raises its flag bit, returning this so calls can be chained.
   */
  public StoreStatistics setClickCount(int clickCount) {
    this.clickCount = clickCount;
    setClickCountIsSet(true);
    return this;
  }

  public void unsetClickCount() {
    // Clears only the flag; the old value stays in the field, getClickCount still returns it and
    // the standard scheme still writes it.
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CLICKCOUNT_ISSET_ID);
  }

  /** Returns true if field clickCount is set (has been assigned a value) and false otherwise */
  public boolean isSetClickCount() {
    return EncodingUtils.testBit(__isset_bitfield, __CLICKCOUNT_ISSET_ID);
  }

  public void setClickCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CLICKCOUNT_ISSET_ID, value);
  }

  public int getConsultantCount() {
    return this.consultantCount;
  }

  public StoreStatistics setConsultantCount(int consultantCount) {
    this.consultantCount = consultantCount;
    setConsultantCountIsSet(true);
    return this;
  }

  public void unsetConsultantCount() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CONSULTANTCOUNT_ISSET_ID);
  }

  /** Returns true if field consultantCount is set (has been assigned a value) and false otherwise */
  public boolean isSetConsultantCount() {
    return EncodingUtils.testBit(__isset_bitfield, __CONSULTANTCOUNT_ISSET_ID);
  }

  public void setConsultantCountIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CONSULTANTCOUNT_ISSET_ID, value);
  }

  public int getNewFollowers() {
    return this.newFollowers;
  }

  public StoreStatistics setNewFollowers(int newFollowers) {
    this.newFollowers = newFollowers;
    setNewFollowersIsSet(true);
    return this;
  }

  public void unsetNewFollowers() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __NEWFOLLOWERS_ISSET_ID);
  }

  /** Returns true if field newFollowers is set (has been assigned a value) and false otherwise */
  public boolean isSetNewFollowers() {
    return EncodingUtils.testBit(__isset_bitfield, __NEWFOLLOWERS_ISSET_ID);
  }

  public void setNewFollowersIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __NEWFOLLOWERS_ISSET_ID, value);
  }

  public int getPreWeekIncome() {
    return this.preWeekIncome;
  }

  public StoreStatistics setPreWeekIncome(int preWeekIncome) {
    this.preWeekIncome = preWeekIncome;
    setPreWeekIncomeIsSet(true);
    return this;
  }

  public void unsetPreWeekIncome() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PREWEEKINCOME_ISSET_ID);
  }

  /** Returns true if field preWeekIncome is set (has been assigned a value) and false otherwise */
  public boolean isSetPreWeekIncome() {
    return EncodingUtils.testBit(__isset_bitfield, __PREWEEKINCOME_ISSET_ID);
  }

  public void setPreWeekIncomeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PREWEEKINCOME_ISSET_ID, value);
  }

  public int getTotalIncome() {
    return this.totalIncome;
  }

  public StoreStatistics setTotalIncome(int totalIncome) {
    this.totalIncome = totalIncome;
    setTotalIncomeIsSet(true);
    return this;
  }

  public void unsetTotalIncome() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TOTALINCOME_ISSET_ID);
  }

  /** Returns true if field totalIncome is set (has been assigned a value) and false otherwise */
  public boolean isSetTotalIncome() {
    return EncodingUtils.testBit(__isset_bitfield, __TOTALINCOME_ISSET_ID);
  }

  public void setTotalIncomeIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TOTALINCOME_ISSET_ID, value);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void setFieldValue(_Fields field, Object value) {
    // A null value unsets the field; otherwise the value is cast, so an Integer is required for
    // the counters and any other type throws ClassCastException.
    switch (field) {
    case ITEMS:
      if (value == null) {
        unsetItems();
      } else {
        setItems((List<OrderStatisticsItem>)value);
      }
      break;

    case CLICK_COUNT:
      if (value == null) {
        unsetClickCount();
      } else {
        setClickCount((Integer)value);
      }
      break;

    case CONSULTANT_COUNT:
      if (value == null) {
        unsetConsultantCount();
      } else {
        setConsultantCount((Integer)value);
      }
      break;

    case NEW_FOLLOWERS:
      if (value == null) {
        unsetNewFollowers();
      } else {
        setNewFollowers((Integer)value);
      }
      break;

    case PRE_WEEK_INCOME:
      if (value == null) {
        unsetPreWeekIncome();
      } else {
        setPreWeekIncome((Integer)value);
      }
      break;

    case TOTAL_INCOME:
      if (value == null) {
        unsetTotalIncome();
      } else {
        setTotalIncome((Integer)value);
      }
      break;

    }
  }

  @Override
  public Object getFieldValue(_Fields field) {
    // Int fields come back boxed whether or not their flag is set, so an unset counter reads as
    // its stored value, usually 0.
    switch (field) {
    case ITEMS:
      return getItems();

    case CLICK_COUNT:
      return Integer.valueOf(getClickCount());

    case CONSULTANT_COUNT:
      return Integer.valueOf(getConsultantCount());

    case NEW_FOLLOWERS:
      return Integer.valueOf(getNewFollowers());

    case PRE_WEEK_INCOME:
      return Integer.valueOf(getPreWeekIncome());

    case TOTAL_INCOME:
      return Integer.valueOf(getTotalIncome());

    }
    // Reached only for a constant with no case; a null field makes the switch itself throw
    // NullPointerException first.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  @Override
  public boolean isSet(_Fields field) {
    // Unlike getFieldValue, a null field is rejected here with IllegalArgumentException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case ITEMS:
      return isSetItems();
    case CLICK_COUNT:
      return isSetClickCount();
    case CONSULTANT_COUNT:
      return isSetConsultantCount();
    case NEW_FOLLOWERS:
      return isSetNewFollowers();
    case PRE_WEEK_INCOME:
      return isSetPreWeekIncome();
    case TOTAL_INCOME:
      return isSetTotalIncome();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof StoreStatistics)
      return this.equals((StoreStatistics)that);
    return false;
  }

  public boolean equals(StoreStatistics that) {
    if (that == null)
      return false;

    // Two null lists count as equal; if exactly one side is null the structs differ; otherwise
    // List.equals compares the elements in order.
    boolean this_present_items = this.isSetItems();
    boolean that_present_items = that.isSetItems();
    if (this_present_items || that_present_items) {
      if (!(this_present_items && that_present_items))
        return false;
      if (!this.items.equals(that.items))
        return false;
    }

    // Int fields are compared by value alone, so their flag bits play no part in equals, unlike in
    // compareTo.
    if (this.clickCount != that.clickCount)
      return false;

    if (this.consultantCount != that.consultantCount)
      return false;

    if (this.newFollowers != that.newFollowers)
      return false;

    if (this.preWeekIncome != that.preWeekIncome)
      return false;

    if (this.totalIncome != that.totalIncome)
      return false;

    return true;
  }

  @Override
  public int hashCode() {
    // Mirrors equals: a presence marker for items, then constant true markers and the raw values
    // for the ints, so equal structs hash the same regardless of flag bits.
    List<Object> list = new ArrayList<Object>();

    boolean present_items = isSetItems();
    list.add(present_items);
    if (present_items)
      list.add(items);

    list.add(true);
    list.add(clickCount);

    list.add(true);
    list.add(consultantCount);

    list.add(true);
    list.add(newFollowers);

    list.add(true);
    list.add(preWeekIncome);

    list.add(true);
    list.add(totalIncome);

    return list.hashCode();
  }

  @Override
  public int compareTo(StoreStatistics other) {
    // Different runtime classes are ordered by class name before any field is looked at.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    // An unset field orders before a set one because false compares below true; if this has items
    // and other does not, the result is 1.
    int lastComparison = Boolean.valueOf(isSetItems()).compareTo(other.isSetItems());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetItems()) {
      // Field values are compared only when both sides are set, and the first non-zero result
      // decides.
      lastComparison = TBaseHelper.compareTo(this.items, other.items);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetClickCount()).compareTo(other.isSetClickCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetClickCount()) {
      lastComparison = TBaseHelper.compareTo(this.clickCount, other.clickCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetConsultantCount()).compareTo(other.isSetConsultantCount());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetConsultantCount()) {
      lastComparison = TBaseHelper.compareTo(this.consultantCount, other.consultantCount);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNewFollowers()).compareTo(other.isSetNewFollowers());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNewFollowers()) {
      lastComparison = TBaseHelper.compareTo(this.newFollowers, other.newFollowers);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPreWeekIncome()).compareTo(other.isSetPreWeekIncome());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPreWeekIncome()) {
      lastComparison = TBaseHelper.compareTo(this.preWeekIncome, other.preWeekIncome);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetTotalIncome()).compareTo(other.isSetTotalIncome());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetTotalIncome()) {
      lastComparison = TBaseHelper.compareTo(this.totalIncome, other.totalIncome);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public _Fields fieldForId(int fieldId) {
    // Returns null for unknown ids instead of throwing.
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // The scheme is chosen by the protocol: the tuple protocol reports the tuple scheme, and the
    // other standard protocols report the standard scheme.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Int fields are printed with their stored values even when unset, so the output does not show
    // presence.
    StringBuilder sb = new StringBuilder("StoreStatistics(");

    sb.append("items:");
    if (this.items == null) {
      sb.append("null");
    } else {
      sb.append(this.items);
    }
    sb.append(", ");
    sb.append("clickCount:");
    sb.append(this.clickCount);
    sb.append(", ");
    sb.append("consultantCount:");
    sb.append(this.consultantCount);
    sb.append(", ");
    sb.append("newFollowers:");
    sb.append(this.newFollowers);
    sb.append(", ");
    sb.append("preWeekIncome:");
    sb.append(this.preWeekIncome);
    sb.append(", ");
    sb.append("totalIncome:");
    sb.append(this.totalIncome);
    sb.append(")");
    return sb.toString();
  }

  /**
   * Holds no checks, so read and write accept any mix of set and unset fields.
   */
  public void validate() {
  }

  /**
   * Java serialization is routed through Thrift's compact protocol, which uses the standard
   * scheme, and any TException is wrapped in an IOException.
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
      // Starts from an empty flag byte so only fields found in the stream end up marked set.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Hands out a new stateless scheme on each call.
   */
  static class StoreStatisticsStandardSchemeFactory implements SchemeFactory {
    private StoreStatisticsStandardSchemeFactory() {
    }

    @Override
    public StoreStatisticsStandardScheme getScheme() {
      return new StoreStatisticsStandardScheme();
    }
  }

  static class StoreStatisticsStandardScheme extends StandardScheme<StoreStatistics> {

    private StoreStatisticsStandardScheme() {
    }

    @Override
    public void read(TProtocol iprot, StoreStatistics struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // A STOP field ends the struct, and fields may arrive in any order before it.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // ITEMS
            if (schemeField.type == TType.LIST) {
              {
                // The list header's count sizes a fresh list, which replaces any earlier list;
                // each element then reads itself from the same protocol.
                TList _list0 = iprot.readListBegin();
                struct.items = new ArrayList<OrderStatisticsItem>(_list0.size);
                for (int _i1 = 0; _i1 < _list0.size; ++_i1)
                {
                  OrderStatisticsItem _elem2;
                  _elem2 = new OrderStatisticsItem();
                  _elem2.read(iprot);
                  struct.items.add(_elem2);
                }
                iprot.readListEnd();
              }
              // Has no effect, since items already became non-null above.
              struct.setItemsIsSet(true);
            } else { 
              // A known id carrying an unexpected wire type is skipped, leaving the field's
              // earlier value and flag untouched.
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // CLICK_COUNT
            if (schemeField.type == TType.I32) {
              struct.clickCount = iprot.readI32();
              struct.setClickCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // CONSULTANT_COUNT
            if (schemeField.type == TType.I32) {
              struct.consultantCount = iprot.readI32();
              struct.setConsultantCountIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // NEW_FOLLOWERS
            if (schemeField.type == TType.I32) {
              struct.newFollowers = iprot.readI32();
              struct.setNewFollowersIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // PRE_WEEK_INCOME
            if (schemeField.type == TType.I32) {
              struct.preWeekIncome = iprot.readI32();
              struct.setPreWeekIncomeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // TOTAL_INCOME
            if (schemeField.type == TType.I32) {
              struct.totalIncome = iprot.readI32();
              struct.setTotalIncomeIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped whole, so data from writers with extra fields still reads.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();
      // Called after the whole struct is consumed, so it sees the final state.
      struct.validate();
    }

    @Override
    public void write(TProtocol oprot, StoreStatistics struct) throws TException {
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // Items are left out of the stream when null; reading such a stream leaves the target's list
      // as it was.
      if (struct.items != null) {
        oprot.writeFieldBegin(ITEMS_FIELD_DESC);
        {
          oprot.writeListBegin(new TList(TType.STRUCT, struct.items.size()));
          for (OrderStatisticsItem _iter3 : struct.items)
          {
            _iter3.write(oprot);
          }
          oprot.writeListEnd();
        }
        oprot.writeFieldEnd();
      }
      // All five ints are written whatever their flag bits say, so after a standard round trip
      // every counter reads back as set; for example, an unset clickCount is sent as 0 and arrives
      // set to 0.
      oprot.writeFieldBegin(CLICK_COUNT_FIELD_DESC);
      oprot.writeI32(struct.clickCount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(CONSULTANT_COUNT_FIELD_DESC);
      oprot.writeI32(struct.consultantCount);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(NEW_FOLLOWERS_FIELD_DESC);
      oprot.writeI32(struct.newFollowers);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(PRE_WEEK_INCOME_FIELD_DESC);
      oprot.writeI32(struct.preWeekIncome);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(TOTAL_INCOME_FIELD_DESC);
      oprot.writeI32(struct.totalIncome);
      oprot.writeFieldEnd();
      // The STOP marker is what ends the reader's loop.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  static class StoreStatisticsTupleSchemeFactory implements SchemeFactory {
    private StoreStatisticsTupleSchemeFactory() {
    }

    @Override
    public StoreStatisticsTupleScheme getScheme() {
      return new StoreStatisticsTupleScheme();
    }
  }

  static class StoreStatisticsTupleScheme extends TupleScheme<StoreStatistics> {

    private StoreStatisticsTupleScheme() {
    }

    @Override
    public void write(TProtocol prot, StoreStatistics struct) throws TException {
      // Works only with TTupleProtocol; any other protocol type throws ClassCastException here.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // Bit i marks the i-th field in id order as present; with only items and clickCount set the
      // mask is bits 0 and 1.
      BitSet optionals = new BitSet();
      if (struct.isSetItems()) {
        optionals.set(0);
      }
      if (struct.isSetClickCount()) {
        optionals.set(1);
      }
      if (struct.isSetConsultantCount()) {
        optionals.set(2);
      }
      if (struct.isSetNewFollowers()) {
        optionals.set(3);
      }
      if (struct.isSetPreWeekIncome()) {
        optionals.set(4);
      }
      if (struct.isSetTotalIncome()) {
        optionals.set(5);
      }
      // Exactly six bits are written, and read must ask for the same count.
      oprot.writeBitSet(optionals, 6);
      if (struct.isSetItems()) {
        {
          // Only a count prefix goes before the elements, with no element type; the reader assumes
          // structs.
          oprot.writeI32(struct.items.size());
          for (OrderStatisticsItem _iter4 : struct.items)
          {
            _iter4.write(oprot);
          }
        }
      }
      if (struct.isSetClickCount()) {
        oprot.writeI32(struct.clickCount);
      }
      if (struct.isSetConsultantCount()) {
        oprot.writeI32(struct.consultantCount);
      }
      if (struct.isSetNewFollowers()) {
        oprot.writeI32(struct.newFollowers);
      }
      if (struct.isSetPreWeekIncome()) {
        oprot.writeI32(struct.preWeekIncome);
      }
      if (struct.isSetTotalIncome()) {
        oprot.writeI32(struct.totalIncome);
      }
    }

    @Override
    public void read(TProtocol prot, StoreStatistics struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // The values that follow come in the same fixed order as in write and only for set bits, so
      // both sides must agree on the order and the bit numbering; for example, a mask holding only
      // bit 1 followed by 5 gives clickCount 5 and leaves everything else untouched.
      BitSet incoming = iprot.readBitSet(6);
      if (incoming.get(0)) {
        {
          // The list header is rebuilt locally from the count alone, because the tuple form sends
          // no element type.
          TList _list5 = new TList(TType.STRUCT, iprot.readI32());
          struct.items = new ArrayList<OrderStatisticsItem>(_list5.size);
          for (int _i6 = 0; _i6 < _list5.size; ++_i6)
          {
            OrderStatisticsItem _elem7;
            _elem7 = new OrderStatisticsItem();
            _elem7.read(iprot);
            struct.items.add(_elem7);
          }
        }
        struct.setItemsIsSet(true);
      }
      // Each int is read only when its bit is present, so unset fields are neither read nor
      // changed.
      if (incoming.get(1)) {
        struct.clickCount = iprot.readI32();
        struct.setClickCountIsSet(true);
      }
      if (incoming.get(2)) {
        struct.consultantCount = iprot.readI32();
        struct.setConsultantCountIsSet(true);
      }
      if (incoming.get(3)) {
        struct.newFollowers = iprot.readI32();
        struct.setNewFollowersIsSet(true);
      }
      if (incoming.get(4)) {
        struct.preWeekIncome = iprot.readI32();
        struct.setPreWeekIncomeIsSet(true);
      }
      if (incoming.get(5)) {
        struct.totalIncome = iprot.readI32();
        struct.setTotalIncomeIsSet(true);
      }
    }
  }

}
