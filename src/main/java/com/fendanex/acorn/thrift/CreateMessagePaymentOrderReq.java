/*
 * Holds a request made of three 64-bit ids and an optional session string, and moves it to and
 * from Thrift protocols. Each of the three long fields records its presence in a bit of
 * __isset_bitfield, while sessionSid counts as present whenever it is non-null. read and write
 * look up a scheme factory by the protocol's scheme class. The standard scheme writes tagged
 * fields ended by a stop marker, and the tuple scheme writes a four-bit presence mask followed by
 * the present values. Java serialization reuses the same write and read through a compact
 * protocol.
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
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Instances are mutable and hold no locks. Setters return this, so calls chain, e.g. new
 * CreateMessagePaymentOrderReq().setSellerId(5).setCaseId(9).
 */
public class CreateMessagePaymentOrderReq implements Serializable, Cloneable, Comparable<CreateMessagePaymentOrderReq>, TBase<CreateMessagePaymentOrderReq, CreateMessagePaymentOrderReq._Fields>
{
  private static final TStruct STRUCT_DESC = new TStruct("CreateMessagePaymentOrderReq");
  /**
   * Each descriptor pairs a field name with its wire type code and field id. Code 10 is the Thrift
   * i64 type and 11 the string type, matching the readI64 and readString calls in the schemes
   * below.
   */
  private static final TField SELLER_ID_FIELD_DESC = new TField("sellerId", (byte)10, (short)1);
  private static final TField BUYER_ID_FIELD_DESC = new TField("buyerId", (byte)10, (short)2);
  private static final TField CASE_ID_FIELD_DESC = new TField("caseId", (byte)10, (short)3);
  private static final TField SESSION_SID_FIELD_DESC = new TField("sessionSid", (byte)11, (short)4);
  /**
   * Keyed by scheme class and filled once in the static block; read and write pick their encoder
   * from it.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  public long sellerId;
  public long buyerId;
  public long caseId;
  public String sessionSid;
  /**
   * Bit 0 marks sellerId as set, bit 1 buyerId and bit 2 caseId. A long cannot be null, so these
   * bits are what tell an id that was never assigned from one assigned 0.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  private static final int __SELLERID_ISSET_ID = 0;
  private static final int __BUYERID_ISSET_ID = 1;
  private static final int __CASEID_ISSET_ID = 2;

  public CreateMessagePaymentOrderReq()
  {
  }

  /**
   * All three ids are marked set even when passed 0. sessionSid counts as set only if the argument
   * is non-null.
   */
  public CreateMessagePaymentOrderReq(long sellerId, long buyerId, long caseId, String sessionSid)
  {
    this();
    this.sellerId = sellerId;
    setSellerIdIsSet(true);
    this.buyerId = buyerId;
    setBuyerIdIsSet(true);
    this.caseId = caseId;
    setCaseIdIsSet(true);
    this.sessionSid = sessionSid;
  }

  /**
   * Copies the presence bits along with the values, so the copy reports the same fields as set.
   * The sessionSid reference is shared, not duplicated; String is immutable.
   */
  public CreateMessagePaymentOrderReq(CreateMessagePaymentOrderReq other)
  {
    this.__isset_bitfield = other.__isset_bitfield;
    this.sellerId = other.sellerId;
    this.buyerId = other.buyerId;
    this.caseId = other.caseId;
    if (other.isSetSessionSid())
      this.sessionSid = other.sessionSid;
  }

  public CreateMessagePaymentOrderReq deepCopy()
  {
    return new CreateMessagePaymentOrderReq(this);
  }

  /**
   * Returns the object to the state the no-arg constructor leaves: every flag cleared, the longs
   * zero and the session null.
   */
  public void clear()
  {
    setSellerIdIsSet(false);
    this.sellerId = 0L;
    setBuyerIdIsSet(false);
    this.buyerId = 0L;
    setCaseIdIsSet(false);
    this.caseId = 0L;
    this.sessionSid = null;
  }

  public long getSellerId()
  {
    return this.sellerId;
  }

  /**
   * Marks the field set even for 0, which is what later lets the tuple scheme emit it.
   */
  public CreateMessagePaymentOrderReq setSellerId(long sellerId)
  {
    this.sellerId = sellerId;
    setSellerIdIsSet(true);
    return this;
  }

  /**
   * Clears only the flag and leaves the stored number, so getSellerId still returns the old value
   * after an unset.
   */
  public void unsetSellerId()
  {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
  }

  public boolean isSetSellerId()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 0);
  }

  /**
   * Sets or clears bit 0 without touching sellerId itself.
   */
  public void setSellerIdIsSet(boolean value)
  {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
  }

  public long getBuyerId()
  {
    return this.buyerId;
  }

  public CreateMessagePaymentOrderReq setBuyerId(long buyerId)
  {
    this.buyerId = buyerId;
    setBuyerIdIsSet(true);
    return this;
  }

  public void unsetBuyerId()
  {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
  }

  public boolean isSetBuyerId()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 1);
  }

  public void setBuyerIdIsSet(boolean value)
  {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
  }

  public long getCaseId()
  {
    return this.caseId;
  }

  public CreateMessagePaymentOrderReq setCaseId(long caseId)
  {
    this.caseId = caseId;
    setCaseIdIsSet(true);
    return this;
  }

  public void unsetCaseId()
  {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
  }

  public boolean isSetCaseId()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, 2);
  }

  public void setCaseIdIsSet(boolean value)
  {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
  }

  public String getSessionSid()
  {
    return this.sessionSid;
  }

  /**
   * Passing null here is the same as unsetting, because presence follows nullness.
   */
  public CreateMessagePaymentOrderReq setSessionSid(String sessionSid)
  {
    this.sessionSid = sessionSid;
    return this;
  }

  public void unsetSessionSid()
  {
    this.sessionSid = null;
  }

  /**
   * No bit is reserved for sessionSid; presence is simply a non-null value.
   */
  public boolean isSetSessionSid()
  {
    return this.sessionSid != null;
  }

  /**
   * Passing true changes nothing, since presence follows the value. Only false has an effect, by
   * dropping the string.
   */
  public void setSessionSidIsSet(boolean value)
  {
    if (!value)
      this.sessionSid = null;
  }

  /**
   * A null value unsets the field. Any other value is cast, so a value of the wrong class, such as
   * an Integer for SELLER_ID, throws ClassCastException.
   */
  public void setFieldValue(_Fields field, Object value)
  {
    switch (field)
    {
    case SELLER_ID:
      if (value == null)
        unsetSellerId();
      else
        setSellerId(((Long)value).longValue());
      break;

    case BUYER_ID:
      if (value == null)
        unsetBuyerId();
      else
        setBuyerId(((Long)value).longValue());
      break;

    case CASE_ID:
      if (value == null)
        unsetCaseId();
      else
        setCaseId(((Long)value).longValue());
      break;

    case SESSION_SID:
      if (value == null)
        unsetSessionSid();
      else
        setSessionSid((String)value);
      break;
    }
  }

  /**
   * Longs are boxed whether or not their flags are set, so an unset id comes back as its stored
   * value, 0 after construction or clear. A null field makes the switch itself throw
   * NullPointerException.
   */
  public Object getFieldValue(_Fields field)
  {
    switch (field)
    {
    case SELLER_ID:
      return Long.valueOf(getSellerId());

    case BUYER_ID:
      return Long.valueOf(getBuyerId());

    case CASE_ID:
      return Long.valueOf(getCaseId());

    case SESSION_SID:
      return getSessionSid();
    }

    throw new IllegalStateException();
  }

  /**
   * Unlike getFieldValue, rejects a null field explicitly with IllegalArgumentException.
   */
  public boolean isSet(_Fields field)
  {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field)
    {
    case SELLER_ID:
      return isSetSellerId();

    case BUYER_ID:
      return isSetBuyerId();

    case CASE_ID:
      return isSetCaseId();

    case SESSION_SID:
      return isSetSessionSid();
    }

    throw new IllegalStateException();
  }

  public boolean equals(Object that)
  {
    if (that == null)
      return false;
    if ((that instanceof CreateMessagePaymentOrderReq))
      return equals((CreateMessagePaymentOrderReq)that);
    return false;
  }

  /**
   * The three ids are treated as always present, so their flags are ignored and only the numbers
   * compared. An object whose sellerId was never set, and so holds 0, equals one with sellerId
   * explicitly set to 0. sessionSid must be present on both or absent on both, and then equal.
   */
  public boolean equals(CreateMessagePaymentOrderReq that)
  {
    if (that == null)
      return false;

    boolean this_present_sellerId = true;
    boolean that_present_sellerId = true;
    if ((this_present_sellerId) || (that_present_sellerId)) {
      if ((!this_present_sellerId) || (!that_present_sellerId)) {
        return false;
      }
      if (this.sellerId != that.sellerId)
        return false;
    }

    boolean this_present_buyerId = true;
    boolean that_present_buyerId = true;
    if ((this_present_buyerId) || (that_present_buyerId)) {
      if ((!this_present_buyerId) || (!that_present_buyerId)) {
        return false;
      }
      if (this.buyerId != that.buyerId)
        return false;
    }

    boolean this_present_caseId = true;
    boolean that_present_caseId = true;
    if ((this_present_caseId) || (that_present_caseId)) {
      if ((!this_present_caseId) || (!that_present_caseId)) {
        return false;
      }
      if (this.caseId != that.caseId)
        return false;
    }

    boolean this_present_sessionSid = isSetSessionSid();
    boolean that_present_sessionSid = that.isSetSessionSid();
    if ((this_present_sessionSid) || (that_present_sessionSid)) {
      if ((!this_present_sessionSid) || (!that_present_sessionSid)) {
        return false;
      }
      if (!this.sessionSid.equals(that.sessionSid)) {
        return false;
      }
    }
    return true;
  }

  /**
   * Follows the same presence rules as equals, so equal objects hash alike. The list holds a
   * presence marker before each value, e.g. [true, 1, true, 2, true, 3, false] when sessionSid is
   * null, and List.hashCode combines them in order.
   */
  public int hashCode()
  {
    List list = new ArrayList();

    boolean present_sellerId = true;
    list.add(Boolean.valueOf(present_sellerId));
    if (present_sellerId)
      list.add(Long.valueOf(this.sellerId));

    boolean present_buyerId = true;
    list.add(Boolean.valueOf(present_buyerId));
    if (present_buyerId)
      list.add(Long.valueOf(this.buyerId));

    boolean present_caseId = true;
    list.add(Boolean.valueOf(present_caseId));
    if (present_caseId)
      list.add(Long.valueOf(this.caseId));

    boolean present_sessionSid = isSetSessionSid();
    list.add(Boolean.valueOf(present_sessionSid));
    if (present_sessionSid) {
      list.add(this.sessionSid);
    }
    return list.hashCode();
  }

  /**
   * Compares field by field in id order. For each field the set flags compare first, with false
   * before true, so an object missing a field sorts before one that has it; values are compared
   * only when both are set. Example: this with sellerId unset against other with sellerId 7
   * returns a negative number before any value is read.
   */
  public int compareTo(CreateMessagePaymentOrderReq other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;
    CreateMessagePaymentOrderReq typedOther = (CreateMessagePaymentOrderReq)other;

    lastComparison = Boolean.valueOf(isSetSellerId()).compareTo(Boolean.valueOf(typedOther.isSetSellerId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSellerId()) {
      lastComparison = TBaseHelper.compareTo(this.sellerId, typedOther.sellerId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBuyerId()).compareTo(Boolean.valueOf(typedOther.isSetBuyerId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBuyerId()) {
      lastComparison = TBaseHelper.compareTo(this.buyerId, typedOther.buyerId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCaseId()).compareTo(Boolean.valueOf(typedOther.isSetCaseId()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCaseId()) {
      lastComparison = TBaseHelper.compareTo(this.caseId, typedOther.caseId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetSessionSid()).compareTo(Boolean.valueOf(typedOther.isSetSessionSid()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetSessionSid()) {
      lastComparison = TBaseHelper.compareTo(this.sessionSid, typedOther.sessionSid);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Returns null for an id outside 1 to 4.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * The protocol's scheme class selects the decoder, so the same object can be read as tagged
   * fields or as a tuple.
   */
  public void read(TProtocol iprot) throws TException {
    ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  /**
   * Prints the stored longs regardless of flags, so an unset id shows as 0 after construction. A
   * null session prints as the word null.
   */
  public String toString() {
    StringBuilder sb = new StringBuilder("CreateMessagePaymentOrderReq(");
    sb.append("sellerId:");
    sb.append(this.sellerId);
    sb.append(", ");
    sb.append("buyerId:");
    sb.append(this.buyerId);
    sb.append(", ");
    sb.append("caseId:");
    sb.append(this.caseId);
    sb.append(", ");
    sb.append("sessionSid:");
    if (this.sessionSid == null)
      sb.append("null");
    else {
      sb.append(this.sessionSid);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Contains no checks. The standard scheme still calls it after reading and before writing, so
   * any rule added here runs on both paths.
   */
  public void validate()
  {
  }

  /**
   * Java serialization writes the struct in Thrift compact form instead of default field
   * serialization. A TException comes out wrapped in an IOException.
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
      // Clears the flags before decoding, so only fields found in the stream end up marked set.
      this.__isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Registers both scheme factories and builds the read-only metadata map. The map is also
   * registered with FieldMetaData under this class, so generic Thrift code can look it up.
   */
  static
  {
    schemes.put(StandardScheme.class, new CreateMessagePaymentOrderReqStandardSchemeFactory());
    schemes.put(TupleScheme.class, new CreateMessagePaymentOrderReqTupleSchemeFactory());

    Map tmpMap = new EnumMap(_Fields.class);
    tmpMap.put(_Fields.SELLER_ID, new FieldMetaData("sellerId", (byte)3, new FieldValueMetaData((byte)10, "Long")));

    tmpMap.put(_Fields.BUYER_ID, new FieldMetaData("buyerId", (byte)3, new FieldValueMetaData((byte)10, "Long")));

    tmpMap.put(_Fields.CASE_ID, new FieldMetaData("caseId", (byte)3, new FieldValueMetaData((byte)10, "Long")));

    tmpMap.put(_Fields.SESSION_SID, new FieldMetaData("sessionSid", (byte)3, new FieldValueMetaData((byte)11)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(CreateMessagePaymentOrderReq.class, metaDataMap);
  }

  /**
   * Maps between wire ids 1 to 4, wire names and constants. fieldForId and the generic accessors
   * use it.
   */
  public static enum _Fields
    implements TFieldIdEnum
  {
    SELLER_ID((short)1, "sellerId"), 

    BUYER_ID((short)2, "buyerId"), 

    CASE_ID((short)3, "caseId"), 

    SESSION_SID((short)4, "sessionSid");

    /**
     * Filled by the static loop below with each constant keyed by its wire name.
     */
    private static final Map<String, _Fields> byName = new HashMap();
    private final short _thriftId;
    private final String _fieldName;

    static { for (_Fields field : EnumSet.allOf(_Fields.class))
        byName.put(field.getFieldName(), field); }

    /**
     * Unknown ids return null instead of throwing, so callers can decide to skip them.
     */
    public static _Fields findByThriftId(int fieldId)
    {
      switch (fieldId) {
      case 1:
        return SELLER_ID;
      case 2:
        return BUYER_ID;
      case 3:
        return CASE_ID;
      case 4:
        return SESSION_SID;
      }
      return null;
    }

    /**
     * Example: an id of 5 throws IllegalArgumentException with the message "Field 5 doesn't
     * exist!".
     */
    public static _Fields findByThriftIdOrThrow(int fieldId)
    {
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Exact, case-sensitive match on the wire name, such as "sellerId". An unknown name returns
     * null.
     */
    public static _Fields findByName(String name) {
      return (_Fields)byName.get(name);
    }

    private _Fields(short thriftId, String fieldName) {
      this._thriftId = thriftId;
      this._fieldName = fieldName;
    }

    public final short getThriftFieldId() {
      return this._thriftId;
    }

    public final String getFieldName() {
      return this._fieldName;
    }
  }

  /**
   * Positional encoding that writes no field ids or types, so both ends must agree on field order
   * and count. The reader relies on the four-bit mask to know which values follow.
   */
  static class CreateMessagePaymentOrderReqTupleScheme extends TupleScheme<CreateMessagePaymentOrderReq>
  {
    private CreateMessagePaymentOrderReqTupleScheme()
    {
    }

    public void write(TProtocol prot, CreateMessagePaymentOrderReq struct)
      throws TException
    {
      TTupleProtocol oprot = (TTupleProtocol)prot;
      // Bit positions 0 to 3 follow field ids 1 to 4.
      BitSet optionals = new BitSet();
      if (struct.isSetSellerId()) {
        optionals.set(0);
      }
      if (struct.isSetBuyerId()) {
        optionals.set(1);
      }
      if (struct.isSetCaseId()) {
        optionals.set(2);
      }
      if (struct.isSetSessionSid()) {
        optionals.set(3);
      }
      // Example: with sellerId and caseId set and session null, bits 0 and 2 go out, followed by
      // two i64 values, seller then case. An id whose flag is clear is not written at all, even if
      // it holds a non-zero number.
      oprot.writeBitSet(optionals, 4);
      if (struct.isSetSellerId())
        oprot.writeI64(struct.sellerId);
      if (struct.isSetBuyerId())
        oprot.writeI64(struct.buyerId);
      if (struct.isSetCaseId())
        oprot.writeI64(struct.caseId);
      if (struct.isSetSessionSid())
        oprot.writeString(struct.sessionSid);
    }

    /**
     * Must mirror write exactly: first the mask, then one value for each set bit, in id order.
     * Reading out of order would misassign the following values.
     */
    public void read(TProtocol prot, CreateMessagePaymentOrderReq struct) throws TException
    {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      BitSet incoming = iprot.readBitSet(4);
      if (incoming.get(0)) {
        struct.sellerId = iprot.readI64();
        struct.setSellerIdIsSet(true);
      }
      if (incoming.get(1)) {
        struct.buyerId = iprot.readI64();
        struct.setBuyerIdIsSet(true);
      }
      if (incoming.get(2)) {
        struct.caseId = iprot.readI64();
        struct.setCaseIdIsSet(true);
      }
      if (incoming.get(3)) {
        struct.sessionSid = iprot.readString();
        struct.setSessionSidIsSet(true);
      }
    }
  }

  /**
   * Hands out a new tuple scheme on each call.
   */
  static class CreateMessagePaymentOrderReqTupleSchemeFactory
    implements SchemeFactory
  {
    private CreateMessagePaymentOrderReqTupleSchemeFactory()
    {
    }

    public CreateMessagePaymentOrderReq.CreateMessagePaymentOrderReqTupleScheme getScheme()
    {
      return new CreateMessagePaymentOrderReq.CreateMessagePaymentOrderReqTupleScheme();
    }
  }

  /**
   * Tagged encoding in which every field carries its id and type, so readers can skip fields they
   * do not know.
   */
  static class CreateMessagePaymentOrderReqStandardScheme extends StandardScheme<CreateMessagePaymentOrderReq>
  {
    private CreateMessagePaymentOrderReqStandardScheme()
    {
    }

    /**
     * Loops until the stop marker, type 0. Each field is dispatched by id and accepted only if its
     * wire type matches; otherwise it is skipped, as are unknown ids, so a mismatched field leaves
     * the struct unchanged instead of failing. Fields absent from the input keep their earlier
     * values and flags.
     */
    public void read(TProtocol iprot, CreateMessagePaymentOrderReq struct)
      throws TException
    {
      iprot.readStructBegin();
      while (true) {
        TField schemeField = iprot.readFieldBegin();
        if (schemeField.type == 0) {
          break;
        }
        switch (schemeField.id)
        {
        case 1:
          if (schemeField.type == 10) {
            struct.sellerId = iprot.readI64();
            struct.setSellerIdIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2:
          if (schemeField.type == 10) {
            struct.buyerId = iprot.readI64();
            struct.setBuyerIdIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3:
          if (schemeField.type == 10) {
            struct.caseId = iprot.readI64();
            struct.setCaseIdIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 4:
          if (schemeField.type == 11) {
            struct.sessionSid = iprot.readString();
            struct.setSessionSidIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
        }

        // Each field must be closed before the next readFieldBegin, or the protocol's position
        // goes out of step.
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      struct.validate();
    }

    /**
     * Writes the three ids without checking their flags, so an unset id goes out as its stored
     * value, usually 0, and a reader then marks it set. sessionSid is omitted when null. A stop
     * marker ends the struct.
     */
    public void write(TProtocol oprot, CreateMessagePaymentOrderReq struct) throws TException
    {
      struct.validate();

      oprot.writeStructBegin(CreateMessagePaymentOrderReq.STRUCT_DESC);
      oprot.writeFieldBegin(CreateMessagePaymentOrderReq.SELLER_ID_FIELD_DESC);
      oprot.writeI64(struct.sellerId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(CreateMessagePaymentOrderReq.BUYER_ID_FIELD_DESC);
      oprot.writeI64(struct.buyerId);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(CreateMessagePaymentOrderReq.CASE_ID_FIELD_DESC);
      oprot.writeI64(struct.caseId);
      oprot.writeFieldEnd();
      if (struct.sessionSid != null) {
        oprot.writeFieldBegin(CreateMessagePaymentOrderReq.SESSION_SID_FIELD_DESC);
        oprot.writeString(struct.sessionSid);
        oprot.writeFieldEnd();
      }
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }
  }

  /**
   * Hands out a new standard scheme on each call. The static block registers it under
   * StandardScheme.
   */
  static class CreateMessagePaymentOrderReqStandardSchemeFactory
    implements SchemeFactory
  {
    private CreateMessagePaymentOrderReqStandardSchemeFactory()
    {
    }

    public CreateMessagePaymentOrderReq.CreateMessagePaymentOrderReqStandardScheme getScheme()
    {
      return new CreateMessagePaymentOrderReq.CreateMessagePaymentOrderReqStandardScheme();
    }
  }
}
