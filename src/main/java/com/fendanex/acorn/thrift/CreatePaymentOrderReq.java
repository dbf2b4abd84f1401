/*
 * Holds eight fields, each tied to a Thrift wire id: four 64-bit integers, one 32-bit integer and
 * three strings, and tracks whether each field is present. The five primitive fields record
 * presence in a one-byte bitfield, while a string counts as present exactly when it is non-null;
 * the setters, the generic field accessors, ordering and the tuple encoding all read this presence
 * state. Serialization goes through read and write, which pick a scheme from a static map keyed by
 * the protocol's scheme class. The standard scheme emits tagged fields ending in a stop marker,
 * and the tuple scheme emits a presence bitset followed by only the present values. Java
 * serialization reuses the same path by wrapping the object streams in a compact protocol.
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

/**
 * Raw and unchecked warnings are suppressed for the whole class, which covers the raw IScheme keys
 * of the scheme map and the raw scheme objects that read and write use.
 */
@SuppressWarnings({
        "rawtypes", "unchecked"
})
public class CreatePaymentOrderReq implements Serializable, Cloneable, Comparable<CreatePaymentOrderReq>,
        TBase<CreatePaymentOrderReq, CreatePaymentOrderReq._Fields> {

    // Struct descriptor handed to writeStructBegin by the standard scheme; the tuple scheme never
    // writes it.
    private static final TStruct STRUCT_DESC = new TStruct("CreatePaymentOrderReq");

    // Each descriptor pairs a field name with its wire type and id; the standard reader matches
    // incoming fields by id and then checks the type against these, so ids here must stay in step
    // with the _Fields constants and the read switch.
    private static final TField SALE_UNIT_ID_FIELD_DESC = new TField("saleUnitId", TType.I64, (short)1);
    private static final TField SELLER_ID_FIELD_DESC = new TField("sellerId", TType.I64, (short)2);
    private static final TField BUYER_ID_FIELD_DESC = new TField("buyerId", TType.I64, (short)3);
    private static final TField CASE_ID_FIELD_DESC = new TField("caseId", TType.I64, (short)4);
    private static final TField AMOUNT_FIELD_DESC = new TField("amount", TType.I32, (short)5);
    private static final TField FEE_TITLE_FIELD_DESC = new TField("feeTitle", TType.STRING, (short)6);
    private static final TField MEMO_FIELD_DESC = new TField("memo", TType.STRING, (short)7);
    private static final TField SESSION_SID_FIELD_DESC = new TField("sessionSid", TType.STRING, (short)8);

    // Maps a protocol's scheme class to the factory for the matching encoder; read and write look
    // it up with getScheme(), so a protocol whose scheme class is neither key gets null and the
    // call fails with a NullPointerException.
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes =
            new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static {
        // Standard scheme: tagged fields with ids and types, as used by the usual field-by-field
        // protocols such as the compact protocol in writeObject.
        schemes.put(StandardScheme.class, new CreatePaymentOrderReqStandardSchemeFactory());
        // Tuple scheme: positional encoding used only when the protocol reports TupleScheme, which
        // lets its writer cast the protocol to TTupleProtocol.
        schemes.put(TupleScheme.class, new CreatePaymentOrderReqTupleSchemeFactory());
    }

    // Fields are public, so assigning them directly skips the presence bit; a primitive assigned
    // this way still reports isSet false until its setter or setXIsSet(true) runs.
    public long saleUnitId;
    public long sellerId;
    public long buyerId;
    public long caseId;
    public int amount;
    // The three string fields have no presence bit; null means absent throughout the class.
    public String feeTitle;
    public String memo;
    public String sessionSid;

    /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
    public enum _Fields implements TFieldIdEnum {
        /**
         * Each constant carries the same wire id and name as its TField descriptor above;
         * findByThriftId and the metadata map rely on that pairing.
         */
        SALE_UNIT_ID((short)1, "saleUnitId"), SELLER_ID((short)2, "sellerId"), BUYER_ID((short)3, "buyerId"), CASE_ID(
                (short)4, "caseId"), AMOUNT((short)5, "amount"), FEE_TITLE((short)6, "feeTitle"), MEMO((short)7, "memo"), SESSION_SID(
                (short)8, "sessionSid");

        /**
         * Filled once in the static block from every constant, so findByName works for exactly the
         * eight names the constants declare.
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
            // Wire ids map to constants by a switch rather than a table, so ids 1 to 8 are the
            // only ones that resolve.
            switch (fieldId) {
            case 1: // SALE_UNIT_ID
                return SALE_UNIT_ID;
            case 2: // SELLER_ID
                return SELLER_ID;
            case 3: // BUYER_ID
                return BUYER_ID;
            case 4: // CASE_ID
                return CASE_ID;
            case 5: // AMOUNT
                return AMOUNT;
            case 6: // FEE_TITLE
                return FEE_TITLE;
            case 7: // MEMO
                return MEMO;
            case 8: // SESSION_SID
                return SESSION_SID;
            // Unknown ids return null; for example fieldForId(9) gives null, which the caller must
            // handle.
            default:
                return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // Wraps the null result of findByThriftId in an exception, so id 9 raises "Field 9
            // doesn't exist!".
            _Fields fields = findByThriftId(fieldId);
            if (fields == null)
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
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
        public short getThriftFieldId() {
            return _thriftId;
        }

        @Override
        public String getFieldName() {
            return _fieldName;
        }
    }

    // isset id assignments
    private static final int __SALEUNITID_ISSET_ID = 0;
    private static final int __SELLERID_ISSET_ID = 1;
    private static final int __BUYERID_ISSET_ID = 2;
    private static final int __CASEID_ISSET_ID = 3;
    private static final int __AMOUNT_ISSET_ID = 4;
    // Presence bits for the five primitive fields, indexed by the ISSET_ID constants; for example,
    // with saleUnitId (bit 0) and amount (bit 4) set the byte is 1 + 16 = 17. Only bits 0 to 4 are
    // used, so one byte is enough.
    private byte __isset_bitfield = 0;
    // Per-field metadata: every field uses the DEFAULT requirement, and the primitive entries also
    // carry the boxed type name.
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
        // An EnumMap keeps the entries in constant order, which is also wire-id order.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.SALE_UNIT_ID, new FieldMetaData("saleUnitId", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.I64, "Long")));
        tmpMap.put(_Fields.SELLER_ID, new FieldMetaData("sellerId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(
                TType.I64, "Long")));
        tmpMap.put(_Fields.BUYER_ID, new FieldMetaData("buyerId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(
                TType.I64, "Long")));
        tmpMap.put(_Fields.CASE_ID, new FieldMetaData("caseId", TFieldRequirementType.DEFAULT, new FieldValueMetaData(
                TType.I64, "Long")));
        tmpMap.put(_Fields.AMOUNT, new FieldMetaData("amount", TFieldRequirementType.DEFAULT, new FieldValueMetaData(
                TType.I32, "Integer")));
        tmpMap.put(_Fields.FEE_TITLE, new FieldMetaData("feeTitle", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.MEMO, new FieldMetaData("memo", TFieldRequirementType.DEFAULT, new FieldValueMetaData(
                TType.STRING)));
        tmpMap.put(_Fields.SESSION_SID, new FieldMetaData("sessionSid", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        // The map is wrapped read-only before publication, so callers cannot alter it through
        // metaDataMap.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers this class's metadata with the Thrift library so code holding only the class
        // object can look it up.
        FieldMetaData.addStructMetaDataMap(CreatePaymentOrderReq.class, metaDataMap);
    }

    // Leaves every presence bit clear and every string null, so no field counts as set.
    public CreatePaymentOrderReq() {
    }

    // Assigns all eight fields and marks the five primitives present; each string counts as
    // present only if the argument passed for it is non-null.
    public CreatePaymentOrderReq(long saleUnitId, long sellerId, long buyerId, long caseId, int amount, String feeTitle,
            String memo, String sessionSid) {
        // Runs the no-argument constructor first, so the bitfield starts at zero before the
        // setIsSet calls turn bits on.
        this();
        this.saleUnitId = saleUnitId;
        setSaleUnitIdIsSet(true);
        this.sellerId = sellerId;
        setSellerIdIsSet(true);
        this.buyerId = buyerId;
        setBuyerIdIsSet(true);
        this.caseId = caseId;
        setCaseIdIsSet(true);
        this.amount = amount;
        setAmountIsSet(true);
        this.feeTitle = feeTitle;
        this.memo = memo;
        this.sessionSid = sessionSid;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public CreatePaymentOrderReq(CreatePaymentOrderReq other) {
        // Copying the whole byte carries over the presence of all five primitives at once, so the
        // copy reports the same isSet answers as the source.
        __isset_bitfield = other.__isset_bitfield;
        this.saleUnitId = other.saleUnitId;
        this.sellerId = other.sellerId;
        this.buyerId = other.buyerId;
        this.caseId = other.caseId;
        this.amount = other.amount;
        // Strings are immutable in Java, so sharing the reference is a full copy; skipping an
        // absent string leaves null, which means absent here too.
        if (other.isSetFeeTitle()) {
            this.feeTitle = other.feeTitle;
        }
        if (other.isSetMemo()) {
            this.memo = other.memo;
        }
        if (other.isSetSessionSid()) {
            this.sessionSid = other.sessionSid;
        }
    }

    @Override
    public CreatePaymentOrderReq deepCopy() {
        // Delegates to the copy constructor, so the copy and the source share no mutable state.
        return new CreatePaymentOrderReq(this);
    }

    @Override
    public void clear() {
        // Each primitive loses its presence bit and its value goes back to 0, and each string
        // becomes null, returning the object to the state of the no-argument constructor.
        setSaleUnitIdIsSet(false);
        this.saleUnitId = 0;
        setSellerIdIsSet(false);
        this.sellerId = 0;
        setBuyerIdIsSet(false);
        this.buyerId = 0;
        setCaseIdIsSet(false);
        this.caseId = 0;
        setAmountIsSet(false);
        this.amount = 0;
        this.feeTitle = null;
        this.memo = null;
        this.sessionSid = null;
    }

    public long getSaleUnitId() {
        return this.saleUnitId;
    }

    // Stores the value and marks it present, then returns this so calls can be chained, for
    // example new CreatePaymentOrderReq().setSellerId(7).setAmount(100).
    public CreatePaymentOrderReq setSaleUnitId(long saleUnitId) {
        this.saleUnitId = saleUnitId;
        setSaleUnitIdIsSet(true);
        return this;
    }

    // Clears only the presence bit; the stored value stays, so getSaleUnitId still returns it
    // while isSetSaleUnitId reports false.
    public void unsetSaleUnitId() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SALEUNITID_ISSET_ID);
    }

    /**
     * Returns true if field saleUnitId is set (has been assigned a value) and false otherwise
     */
    public boolean isSetSaleUnitId() {
        // Reads bit 0 of the bitfield; with the bitfield at 17, bit 0 is 1, so this returns true.
        return EncodingUtils.testBit(__isset_bitfield, __SALEUNITID_ISSET_ID);
    }

    public void setSaleUnitIdIsSet(boolean value) {
        // Turns bit 0 on or off according to value, leaving the other four bits unchanged.
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SALEUNITID_ISSET_ID, value);
    }

    public long getSellerId() {
        return this.sellerId;
    }

    public CreatePaymentOrderReq setSellerId(long sellerId) {
        this.sellerId = sellerId;
        setSellerIdIsSet(true);
        return this;
    }

    public void unsetSellerId() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SELLERID_ISSET_ID);
    }

    /**
     * Returns true if field sellerId is set (has been assigned a value) and false otherwise
     */
    public boolean isSetSellerId() {
        return EncodingUtils.testBit(__isset_bitfield, __SELLERID_ISSET_ID);
    }

    public void setSellerIdIsSet(boolean value) {
        // Same bit update as for saleUnitId, on bit 1.
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SELLERID_ISSET_ID, value);
    }

    public long getBuyerId() {
        return this.buyerId;
    }

    public CreatePaymentOrderReq setBuyerId(long buyerId) {
        this.buyerId = buyerId;
        setBuyerIdIsSet(true);
        return this;
    }

    public void unsetBuyerId() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __BUYERID_ISSET_ID);
    }

    /**
     * Returns true if field buyerId is set (has been assigned a value) and false otherwise
     */
    public boolean isSetBuyerId() {
        return EncodingUtils.testBit(__isset_bitfield, __BUYERID_ISSET_ID);
    }

    public void setBuyerIdIsSet(boolean value) {
        // Same bit update, on bit 2.
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __BUYERID_ISSET_ID, value);
    }

    public long getCaseId() {
        return this.caseId;
    }

    public CreatePaymentOrderReq setCaseId(long caseId) {
        this.caseId = caseId;
        setCaseIdIsSet(true);
        return this;
    }

    public void unsetCaseId() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CASEID_ISSET_ID);
    }

    /**
     * Returns true if field caseId is set (has been assigned a value) and false otherwise
     */
    public boolean isSetCaseId() {
        return EncodingUtils.testBit(__isset_bitfield, __CASEID_ISSET_ID);
    }

    public void setCaseIdIsSet(boolean value) {
        // Same bit update, on bit 3.
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CASEID_ISSET_ID, value);
    }

    public int getAmount() {
        return this.amount;
    }

    public CreatePaymentOrderReq setAmount(int amount) {
        this.amount = amount;
        setAmountIsSet(true);
        return this;
    }

    public void unsetAmount() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __AMOUNT_ISSET_ID);
    }

    /**
     * Returns true if field amount is set (has been assigned a value) and false otherwise
     */
    public boolean isSetAmount() {
        return EncodingUtils.testBit(__isset_bitfield, __AMOUNT_ISSET_ID);
    }

    public void setAmountIsSet(boolean value) {
        // Same bit update, on bit 4; with only amount set the bitfield is 16.
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __AMOUNT_ISSET_ID, value);
    }

    public String getFeeTitle() {
        return this.feeTitle;
    }

    // Passing null here has the same effect as unsetFeeTitle, since presence is judged by
    // non-null.
    public CreatePaymentOrderReq setFeeTitle(String feeTitle) {
        this.feeTitle = feeTitle;
        return this;
    }

    public void unsetFeeTitle() {
        this.feeTitle = null;
    }

    /**
     * Returns true if field feeTitle is set (has been assigned a value) and false otherwise
     */
    public boolean isSetFeeTitle() {
        // Presence is the non-null test alone, so an empty string still counts as set.
        return this.feeTitle != null;
    }

    // Only false has an effect, clearing the string; true cannot create a value, so marking a
    // string present means assigning a non-null string.
    public void setFeeTitleIsSet(boolean value) {
        if (!value) {
            this.feeTitle = null;
        }
    }

    public String getMemo() {
        return this.memo;
    }

    public CreatePaymentOrderReq setMemo(String memo) {
        this.memo = memo;
        return this;
    }

    public void unsetMemo() {
        this.memo = null;
    }

    /**
     * Returns true if field memo is set (has been assigned a value) and false otherwise
     */
    public boolean isSetMemo() {
        return this.memo != null;
    }

    // Same one-way rule as setFeeTitleIsSet: only false changes anything.
    public void setMemoIsSet(boolean value) {
        if (!value) {
            this.memo = null;
        }
    }

    public String getSessionSid() {
        return this.sessionSid;
    }

    public CreatePaymentOrderReq setSessionSid(String sessionSid) {
        this.sessionSid = sessionSid;
        return this;
    }

    public void unsetSessionSid() {
        this.sessionSid = null;
    }

    /**
     * Returns true if field sessionSid is set (has been assigned a value) and false otherwise
     */
    public boolean isSetSessionSid() {
        return this.sessionSid != null;
    }

    // Same one-way rule: true leaves sessionSid as it is.
    public void setSessionSidIsSet(boolean value) {
        if (!value) {
            this.sessionSid = null;
        }
    }

    @Override
    public void setFieldValue(_Fields field, Object value) {
        // Generic setter used by reflective Thrift code: null unsets the field, and any other
        // value is cast to the field's boxed type, so passing an Integer for SALE_UNIT_ID fails
        // with a ClassCastException.
        switch (field) {
        case SALE_UNIT_ID:
            if (value == null) {
                unsetSaleUnitId();
            } else {
                // Unboxing the Long then calls the typed setter, which also sets the presence bit.
                setSaleUnitId((Long)value);
            }
            break;

        case SELLER_ID:
            if (value == null) {
                unsetSellerId();
            } else {
                setSellerId((Long)value);
            }
            break;

        case BUYER_ID:
            if (value == null) {
                unsetBuyerId();
            } else {
                setBuyerId((Long)value);
            }
            break;

        case CASE_ID:
            if (value == null) {
                unsetCaseId();
            } else {
                setCaseId((Long)value);
            }
            break;

        case AMOUNT:
            if (value == null) {
                unsetAmount();
            } else {
                // AMOUNT takes an Integer, not a Long, matching its 32-bit wire type.
                setAmount((Integer)value);
            }
            break;

        case FEE_TITLE:
            if (value == null) {
                unsetFeeTitle();
            } else {
                setFeeTitle((String)value);
            }
            break;

        case MEMO:
            if (value == null) {
                unsetMemo();
            } else {
                setMemo((String)value);
            }
            break;

        case SESSION_SID:
            if (value == null) {
                unsetSessionSid();
            } else {
                setSessionSid((String)value);
            }
            break;

        }
    }

    @Override
    public Object getFieldValue(_Fields field) {
        // Primitives are boxed whatever their presence, so an unset field returns its stored
        // value, which is 0 after clear or construction; strings come back as stored, null when
        // absent.
        switch (field) {
        case SALE_UNIT_ID:
            return Long.valueOf(getSaleUnitId());

        case SELLER_ID:
            return Long.valueOf(getSellerId());

        case BUYER_ID:
            return Long.valueOf(getBuyerId());

        case CASE_ID:
            return Long.valueOf(getCaseId());

        case AMOUNT:
            return Integer.valueOf(getAmount());

        case FEE_TITLE:
            return getFeeTitle();

        case MEMO:
            return getMemo();

        case SESSION_SID:
            return getSessionSid();

        }
        throw new IllegalStateException();
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
     */
    @Override
    public boolean isSet(_Fields field) {
        // A null field is rejected up front with IllegalArgumentException.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        // Each case defers to the typed isSet method, so primitives answer from the bitfield and
        // strings from the null test.
        switch (field) {
        case SALE_UNIT_ID:
            return isSetSaleUnitId();
        case SELLER_ID:
            return isSetSellerId();
        case BUYER_ID:
            return isSetBuyerId();
        case CASE_ID:
            return isSetCaseId();
        case AMOUNT:
            return isSetAmount();
        case FEE_TITLE:
            return isSetFeeTitle();
        case MEMO:
            return isSetMemo();
        case SESSION_SID:
            return isSetSessionSid();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        // Accepts any object; anything that is not this type, or null, is unequal, and otherwise
        // the typed overload below decides.
        if (that == null)
            return false;
        if (that instanceof CreatePaymentOrderReq)
            return this.equals((CreatePaymentOrderReq)that);
        return false;
    }

    public boolean equals(CreatePaymentOrderReq that) {
        if (that == null)
            return false;

        // Primitive fields are compared by value only, without consulting presence, so an unset
        // field holding 0 equals a set field holding 0.
        if (this.saleUnitId != that.saleUnitId)
            return false;

        if (this.sellerId != that.sellerId)
            return false;

        if (this.buyerId != that.buyerId)
            return false;

        if (this.caseId != that.caseId)
            return false;

        if (this.amount != that.amount)
            return false;

        boolean this_present_feeTitle = this.isSetFeeTitle();
        boolean that_present_feeTitle = that.isSetFeeTitle();
        // Strings are compared only when at least one side has them: both absent counts as equal,
        // one absent makes the objects unequal, and both present falls through to String.equals.
        if (this_present_feeTitle || that_present_feeTitle) {
            if (!(this_present_feeTitle && that_present_feeTitle))
                return false;
            if (!this.feeTitle.equals(that.feeTitle))
                return false;
        }

        boolean this_present_memo = this.isSetMemo();
        boolean that_present_memo = that.isSetMemo();
        if (this_present_memo || that_present_memo) {
            if (!(this_present_memo && that_present_memo))
                return false;
            if (!this.memo.equals(that.memo))
                return false;
        }

        boolean this_present_sessionSid = this.isSetSessionSid();
        boolean that_present_sessionSid = that.isSetSessionSid();
        if (this_present_sessionSid || that_present_sessionSid) {
            if (!(this_present_sessionSid && that_present_sessionSid))
                return false;
            if (!this.sessionSid.equals(that.sessionSid))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Builds a list of presence flags and values and hashes it, mirroring what equals compares
        // so that equal objects produce equal lists.
        List<Object> list = new ArrayList<Object>();

        // A constant true stands in for the primitive's presence flag, because equals ignores
        // primitive presence; using the real bit would give equal objects different hashes.
        list.add(true);
        list.add(saleUnitId);

        list.add(true);
        list.add(sellerId);

        list.add(true);
        list.add(buyerId);

        list.add(true);
        list.add(caseId);

        list.add(true);
        list.add(amount);

        // For strings the real presence flag is added and the value only when present, so two
        // objects that both lack feeTitle add the same single false.
        boolean present_feeTitle = isSetFeeTitle();
        list.add(present_feeTitle);
        if (present_feeTitle)
            list.add(feeTitle);

        boolean present_memo = isSetMemo();
        list.add(present_memo);
        if (present_memo)
            list.add(memo);

        boolean present_sessionSid = isSetSessionSid();
        list.add(present_sessionSid);
        if (present_sessionSid)
            list.add(sessionSid);

        return list.hashCode();
    }

    @Override
    public int compareTo(CreatePaymentOrderReq other) {
        // Objects of different runtime classes are ordered by class name; a null other fails here
        // with a NullPointerException.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Presence is compared first, and Boolean orders false before true, so an object lacking
        // saleUnitId sorts before one that has it.
        lastComparison = Boolean.valueOf(isSetSaleUnitId()).compareTo(other.isSetSaleUnitId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        // Values are compared only when both sides have the field, since the presence check above
        // returned on any mismatch.
        if (isSetSaleUnitId()) {
            lastComparison = TBaseHelper.compareTo(this.saleUnitId, other.saleUnitId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSellerId()).compareTo(other.isSetSellerId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSellerId()) {
            lastComparison = TBaseHelper.compareTo(this.sellerId, other.sellerId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetBuyerId()).compareTo(other.isSetBuyerId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetBuyerId()) {
            lastComparison = TBaseHelper.compareTo(this.buyerId, other.buyerId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCaseId()).compareTo(other.isSetCaseId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCaseId()) {
            lastComparison = TBaseHelper.compareTo(this.caseId, other.caseId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAmount()).compareTo(other.isSetAmount());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetAmount()) {
            lastComparison = TBaseHelper.compareTo(this.amount, other.amount);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // String fields follow the same two steps; for example, if every earlier field ties and
        // only other has feeTitle, the result is negative.
        lastComparison = Boolean.valueOf(isSetFeeTitle()).compareTo(other.isSetFeeTitle());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetFeeTitle()) {
            lastComparison = TBaseHelper.compareTo(this.feeTitle, other.feeTitle);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetMemo()).compareTo(other.isSetMemo());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetMemo()) {
            lastComparison = TBaseHelper.compareTo(this.memo, other.memo);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSessionSid()).compareTo(other.isSetSessionSid());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSessionSid()) {
            lastComparison = TBaseHelper.compareTo(this.sessionSid, other.sessionSid);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // All eight fields tied on both presence and value.
        return 0;
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        // Returns null for ids outside 1 to 8, as findByThriftId does.
        return _Fields.findByThriftId(fieldId);
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // A fresh scheme object comes from the factory on each call and reads into this instance;
        // fields absent from the input keep their current values.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        // Writing goes through the same scheme lookup as read, so both directions use the same
        // encoding for a given protocol.
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Primitives are printed whatever their presence, and absent strings print as the word
        // null, for example CreatePaymentOrderReq(saleUnitId:0, ..., memo:null, ...).
        StringBuilder sb = new StringBuilder("CreatePaymentOrderReq(");

        sb.append("saleUnitId:");
        sb.append(this.saleUnitId);
        sb.append(", ");
        sb.append("sellerId:");
        sb.append(this.sellerId);
        sb.append(", ");
        sb.append("buyerId:");
        sb.append(this.buyerId);
        sb.append(", ");
        sb.append("caseId:");
        sb.append(this.caseId);
        sb.append(", ");
        sb.append("amount:");
        sb.append(this.amount);
        sb.append(", ");
        sb.append("feeTitle:");
        if (this.feeTitle == null) {
            sb.append("null");
        } else {
            sb.append(this.feeTitle);
        }
        sb.append(", ");
        sb.append("memo:");
        if (this.memo == null) {
            sb.append("null");
        } else {
            sb.append(this.memo);
        }
        sb.append(", ");
        sb.append("sessionSid:");
        if (this.sessionSid == null) {
            sb.append("null");
        } else {
            sb.append(this.sessionSid);
        }
        sb.append(")");
        return sb.toString();
    }

    // Checks nothing: every field uses the DEFAULT requirement, so no field must be present. Both
    // standard-scheme methods still call it.
    public void validate() throws TException {
    }

    // Java serialization writes the object as compact-protocol bytes on the object stream, and a
    // TException is rethrown wrapped in an IOException.
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Java deserialization skips field initializers, so reset the isset flags explicitly.
            __isset_bitfield = 0;
            // Reading fills only the fields present in the stream; the others keep the zero or
            // null state left by deserialization and the reset above.
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    // Each getScheme call returns a new scheme object, so read and write build a fresh scheme on
    // every call.
    private static class CreatePaymentOrderReqStandardSchemeFactory implements SchemeFactory {
        public CreatePaymentOrderReqStandardScheme getScheme() {
            return new CreatePaymentOrderReqStandardScheme();
        }
    }

    private static class CreatePaymentOrderReqStandardScheme extends StandardScheme<CreatePaymentOrderReq> {

        /**
         * Loops over field headers until the STOP marker, dispatching on the wire id; the presence
         * of each field comes only from what the input contains.
         */
        public void read(TProtocol iprot, CreatePaymentOrderReq struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                // STOP ends the struct; no trailing field is read after it.
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                case 1: // SALE_UNIT_ID
                    // A field is accepted only when its wire type matches the expected one; a
                    // field with the right id but another type is skipped, leaving the current
                    // value and presence untouched.
                    if (schemeField.type == TType.I64) {
                        struct.saleUnitId = iprot.readI64();
                        struct.setSaleUnitIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2: // SELLER_ID
                    if (schemeField.type == TType.I64) {
                        struct.sellerId = iprot.readI64();
                        struct.setSellerIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3: // BUYER_ID
                    if (schemeField.type == TType.I64) {
                        struct.buyerId = iprot.readI64();
                        struct.setBuyerIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 4: // CASE_ID
                    if (schemeField.type == TType.I64) {
                        struct.caseId = iprot.readI64();
                        struct.setCaseIdIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 5: // AMOUNT
                    if (schemeField.type == TType.I32) {
                        struct.amount = iprot.readI32();
                        struct.setAmountIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 6: // FEE_TITLE
                    if (schemeField.type == TType.STRING) {
                        struct.feeTitle = iprot.readString();
                        // This call has no effect for strings; the non-null value just read is
                        // what makes feeTitle present.
                        struct.setFeeTitleIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 7: // MEMO
                    if (schemeField.type == TType.STRING) {
                        struct.memo = iprot.readString();
                        struct.setMemoIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 8: // SESSION_SID
                    if (schemeField.type == TType.STRING) {
                        struct.sessionSid = iprot.readString();
                        struct.setSessionSidIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                // Unknown ids are skipped by type, so input carrying extra fields still parses and
                // keeps the known ones.
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Each field is closed before the next header is read, including skipped ones,
                // which keeps the protocol's field state in step.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // Runs the (empty) validation only after the whole struct has been consumed.
            struct.validate();
        }

        /**
         * Validates before writing any bytes, so a failing check would leave the output untouched.
         */
        public void write(TProtocol oprot, CreatePaymentOrderReq struct) throws TException {
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // The five primitives are written whatever their presence bits, so an unset saleUnitId
            // goes out as its stored value, and a reader of this output marks all five as set.
            oprot.writeFieldBegin(SALE_UNIT_ID_FIELD_DESC);
            oprot.writeI64(struct.saleUnitId);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(SELLER_ID_FIELD_DESC);
            oprot.writeI64(struct.sellerId);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(BUYER_ID_FIELD_DESC);
            oprot.writeI64(struct.buyerId);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(CASE_ID_FIELD_DESC);
            oprot.writeI64(struct.caseId);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(AMOUNT_FIELD_DESC);
            oprot.writeI32(struct.amount);
            oprot.writeFieldEnd();
            // Strings are written only when non-null; absent strings leave no field on the wire
            // and stay null when read back.
            if (struct.feeTitle != null) {
                oprot.writeFieldBegin(FEE_TITLE_FIELD_DESC);
                oprot.writeString(struct.feeTitle);
                oprot.writeFieldEnd();
            }
            if (struct.memo != null) {
                oprot.writeFieldBegin(MEMO_FIELD_DESC);
                oprot.writeString(struct.memo);
                oprot.writeFieldEnd();
            }
            if (struct.sessionSid != null) {
                oprot.writeFieldBegin(SESSION_SID_FIELD_DESC);
                oprot.writeString(struct.sessionSid);
                oprot.writeFieldEnd();
            }
            // The stop marker ends the field list; the standard reader's loop relies on it to
            // finish.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class CreatePaymentOrderReqTupleSchemeFactory implements SchemeFactory {
        public CreatePaymentOrderReqTupleScheme getScheme() {
            return new CreatePaymentOrderReqTupleScheme();
        }
    }

    // Positional encoding without field ids or types: the reader must expect the same eight fields
    // in the same order, guided by the leading bitset.
    private static class CreatePaymentOrderReqTupleScheme extends TupleScheme<CreatePaymentOrderReq> {

        @Override
        public void write(TProtocol prot, CreatePaymentOrderReq struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol)prot;
            // One bit per field in wire-id order, bit 0 for saleUnitId through bit 7 for
            // sessionSid; for example, with saleUnitId, amount and memo present the bits set are
            // 0, 4 and 6.
            BitSet optionals = new BitSet();
            if (struct.isSetSaleUnitId()) {
                optionals.set(0);
            }
            if (struct.isSetSellerId()) {
                optionals.set(1);
            }
            if (struct.isSetBuyerId()) {
                optionals.set(2);
            }
            if (struct.isSetCaseId()) {
                optionals.set(3);
            }
            if (struct.isSetAmount()) {
                optionals.set(4);
            }
            if (struct.isSetFeeTitle()) {
                optionals.set(5);
            }
            if (struct.isSetMemo()) {
                optionals.set(6);
            }
            if (struct.isSetSessionSid()) {
                optionals.set(7);
            }
            // Exactly eight bits are written, one per field, and the reader asks for the same
            // count.
            oprot.writeBitSet(optionals, 8);
            // Values follow in the same order as the bits, and only for present fields, so unset
            // primitives and null strings take no space here.
            if (struct.isSetSaleUnitId()) {
                oprot.writeI64(struct.saleUnitId);
            }
            if (struct.isSetSellerId()) {
                oprot.writeI64(struct.sellerId);
            }
            if (struct.isSetBuyerId()) {
                oprot.writeI64(struct.buyerId);
            }
            if (struct.isSetCaseId()) {
                oprot.writeI64(struct.caseId);
            }
            if (struct.isSetAmount()) {
                oprot.writeI32(struct.amount);
            }
            if (struct.isSetFeeTitle()) {
                oprot.writeString(struct.feeTitle);
            }
            if (struct.isSetMemo()) {
                oprot.writeString(struct.memo);
            }
            if (struct.isSetSessionSid()) {
                oprot.writeString(struct.sessionSid);
            }
        }

        @Override
        public void read(TProtocol prot, CreatePaymentOrderReq struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol)prot;
            // The bitset tells which values follow, and they must be read in the same order they
            // were written, since nothing else on the wire marks them.
            BitSet incoming = iprot.readBitSet(8);
            // A clear bit leaves the field as it was, so reading into a reused object keeps any
            // values it already held for absent fields.
            if (incoming.get(0)) {
                struct.saleUnitId = iprot.readI64();
                struct.setSaleUnitIdIsSet(true);
            }
            if (incoming.get(1)) {
                struct.sellerId = iprot.readI64();
                struct.setSellerIdIsSet(true);
            }
            if (incoming.get(2)) {
                struct.buyerId = iprot.readI64();
                struct.setBuyerIdIsSet(true);
            }
            if (incoming.get(3)) {
                struct.caseId = iprot.readI64();
                struct.setCaseIdIsSet(true);
            }
            if (incoming.get(4)) {
                struct.amount = iprot.readI32();
                struct.setAmountIsSet(true);
            }
            if (incoming.get(5)) {
                struct.feeTitle = iprot.readString();
                // Again a no-op for strings; the non-null value just read is what marks feeTitle
                // present.
                struct.setFeeTitleIsSet(true);
            }
            if (incoming.get(6)) {
                struct.memo = iprot.readString();
                struct.setMemoIsSet(true);
            }
            if (incoming.get(7)) {
                struct.sessionSid = iprot.readString();
                struct.setSessionSidIsSet(true);
            }
        }
    }

}
