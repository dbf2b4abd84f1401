/*
 * Holds one request to create a shop order as a Thrift struct and moves it to and from any
 * TProtocol. It has five non-optional fields (shopItemId, amount, orderDesc, buyerId, feeTitle)
 * and three optional customer strings. The three longs record presence in a shared isset byte,
 * while each string counts as present when it is non-null. equals, hashCode, compareTo, toString
 * and both wire schemes all judge presence through the isSet methods or these null checks. read
 * and write look up a scheme factory in the static schemes map by the protocol's scheme class: the
 * standard scheme writes tagged fields ending in a stop marker, and the tuple scheme writes an
 * eight-bit presence mask followed by the values in fixed order.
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
 * Implements TBase keyed by _Fields, so callers can read and change members generically through
 * setFieldValue, getFieldValue and isSet as well as through the typed accessors; Java
 * serialization is routed through the Thrift compact encoding in writeObject and readObject.
 */
public class FShopCreateShopOrderReq implements Serializable, Cloneable, Comparable<FShopCreateShopOrderReq>, TBase<FShopCreateShopOrderReq, FShopCreateShopOrderReq._Fields>{
    /**
     * Struct name written by writeStructBegin in the standard scheme; the tuple scheme writes no
     * struct header at all.
     */
    private static final TStruct STRUCT_DESC = new TStruct("FShopCreateShopOrderReq");

    /**
     * Each descriptor pairs a wire name with its Thrift type and numeric ID. The ID, not the
     * declaration order, is the wire tag, so amount carries 3 and orderDesc carries 2, and the
     * standard reader dispatches on these numbers.
     */
    private static final TField SHOP_ITEM_ID_FIELD_DESC = new TField("shopItemId", TType.I64, (short)1);
    private static final TField AMOUNT_FIELD_DESC = new TField("amount", TType.I64, (short)3);
    private static final TField ORDER_DESC_FIELD_DESC = new TField("orderDesc", TType.STRING, (short)2);
    private static final TField BUYER_ID_FIELD_DESC = new TField("buyerId", TType.I64, (short)5);
    private static final TField FEE_TITLE_FIELD_DESC = new TField("feeTitle", TType.STRING, (short)6);
    private static final TField CUSTOMER_NAME_FIELD_DESC = new TField("customerName", TType.STRING, (short)7);
    private static final TField CUSTOMER_MOBILE_FIELD_DESC = new TField("customerMobile", TType.STRING, (short)8);
    private static final TField CUSTOMER_ADDRESS_FIELD_DESC = new TField("customerAddress", TType.STRING, (short)9);

    /**
     * Maps a scheme class to the factory for this struct. read and write fetch the entry for the
     * protocol's getScheme(), so only protocols whose scheme is StandardScheme or TupleScheme find
     * a factory here.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    static {
        schemes.put(StandardScheme.class, new FShopCreateShopOrderReqStandardSchemeFactory());
        schemes.put(TupleScheme.class, new FShopCreateShopOrderReqTupleSchemeFactory());
    }

    /**
     * Assigning this public field directly does not raise its isset bit. isSetShopItemId then
     * stays false until setShopItemId or setShopItemIdIsSet(true) is called, and that changes what
     * the tuple scheme sends and how compareTo orders.
     */
    public long shopItemId;
    public long amount;
    /**
     * String fields have no isset bit: null means unset and any non-null value means set, for
     * every string member of this struct.
     */
    public String orderDesc;
    public long buyerId;
    public String feeTitle;
    /**
     * Optional fields are written by the standard scheme only when non-null and are left out of
     * toString when unset.
     */
    public String customerName; // optional
    public String customerMobile; // optional
    public String customerAddress; // optional

    /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
    public enum _Fields implements TFieldIdEnum {
        /**
         * Each constant pairs the Thrift field ID with its wire name; findByThriftId and the
         * byName table map back to these constants.
         */
        SHOP_ITEM_ID((short)1, "shopItemId"),
        AMOUNT((short)3, "amount"),
        ORDER_DESC((short)2, "orderDesc"),
        BUYER_ID((short)5, "buyerId"),
        FEE_TITLE((short)6, "feeTitle"),
        CUSTOMER_NAME((short)7, "customerName"),
        CUSTOMER_MOBILE((short)8, "customerMobile"),
        CUSTOMER_ADDRESS((short)9, "customerAddress");

        /**
         * Filled once in the static block from every constant, keyed by wire name such as
         * "amount"; findByName returns null for any name not in the table.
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
            // Dispatches on the numeric ID. ID 4 and any value outside 1 to 9 reach default and
            // return null, which fieldForId passes straight back to its caller.
            switch(fieldId) {
                case 1: // SHOP_ITEM_ID
                    return SHOP_ITEM_ID;
                case 3: // AMOUNT
                    return AMOUNT;
                case 2: // ORDER_DESC
                    return ORDER_DESC;
                case 5: // BUYER_ID
                    return BUYER_ID;
                case 6: // FEE_TITLE
                    return FEE_TITLE;
                case 7: // CUSTOMER_NAME
                    return CUSTOMER_NAME;
                case 8: // CUSTOMER_MOBILE
                    return CUSTOMER_MOBILE;
                case 9: // CUSTOMER_ADDRESS
                    return CUSTOMER_ADDRESS;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // Example: findByThriftIdOrThrow(4) gets null from findByThriftId and throws an
            // IllegalArgumentException whose message names field 4.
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

        /**
         * Returns the wire ID, for example 3 for AMOUNT and 2 for ORDER_DESC.
         */
        public short getThriftFieldId() {
            return _thriftId;
        }

        public String getFieldName() {
            return _fieldName;
        }
    }

    // isset id assignments
    private static final int __SHOPITEMID_ISSET_ID = 0;
    /**
     * Bit positions inside __isset_bitfield for the three longs: shopItemId uses bit 0, amount bit
     * 1 and buyerId bit 2.
     */
    private static final int __AMOUNT_ISSET_ID = 1;
    private static final int __BUYERID_ISSET_ID = 2;
    /**
     * One byte holds presence for the primitive longs, since a long can never be null. After
     * setShopItemId and setBuyerId the byte is 0b101 = 5; five of its eight bits are still free.
     */
    private byte __isset_bitfield = 0;
    private static final _Fields optionals[] = {_Fields.CUSTOMER_NAME,_Fields.CUSTOMER_MOBILE,_Fields.CUSTOMER_ADDRESS};
    /**
     * Per-field requirement and type information, keyed by _Fields and filled in the static block
     * below.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // DEFAULT marks fields that are neither required nor optional; only the three customer
        // fields are tagged OPTIONAL.
        tmpMap.put(_Fields.SHOP_ITEM_ID, new FieldMetaData("shopItemId", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.I64, "Long")));
        tmpMap.put(_Fields.AMOUNT, new FieldMetaData("amount", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.I64, "Long")));
        tmpMap.put(_Fields.ORDER_DESC, new FieldMetaData("orderDesc", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.BUYER_ID, new FieldMetaData("buyerId", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.I64, "Long")));
        tmpMap.put(_Fields.FEE_TITLE, new FieldMetaData("feeTitle", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.CUSTOMER_NAME, new FieldMetaData("customerName", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.CUSTOMER_MOBILE, new FieldMetaData("customerMobile", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.CUSTOMER_ADDRESS, new FieldMetaData("customerAddress", TFieldRequirementType.OPTIONAL,
                new FieldValueMetaData(TType.STRING)));
        // Wrapped read-only before it is published, so the shared map can't be altered through
        // metaDataMap, and then registered with FieldMetaData under this class.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(FShopCreateShopOrderReq.class, metaDataMap);
    }

    /**
     * Leaves every long at 0 with its isset bit clear and every string null, so isSet reports
     * false for all eight fields.
     */
    public FShopCreateShopOrderReq() {
    }

    public FShopCreateShopOrderReq(
            long shopItemId,
            long amount,
            String orderDesc,
            long buyerId,
            String feeTitle)
    {
        // Starts from the no-arg state with every bit clear; each long assignment below raises its
        // own bit, while a string passed as null stays unset.
        this();
        this.shopItemId = shopItemId;
        setShopItemIdIsSet(true);
        this.amount = amount;
        setAmountIsSet(true);
        this.orderDesc = orderDesc;
        this.buyerId = buyerId;
        setBuyerIdIsSet(true);
        this.feeTitle = feeTitle;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public FShopCreateShopOrderReq(FShopCreateShopOrderReq other) {
        // Copying the whole byte carries presence for all three longs in one step, so the copy
        // answers isSet exactly as the source does, even for longs that were never assigned.
        __isset_bitfield = other.__isset_bitfield;
        this.shopItemId = other.shopItemId;
        this.amount = other.amount;
        // Strings are immutable in Java, so sharing the reference is enough for an independent
        // copy; the isSet guard only skips null values.
        if (other.isSetOrderDesc()) {
            this.orderDesc = other.orderDesc;
        }
        this.buyerId = other.buyerId;
        if (other.isSetFeeTitle()) {
            this.feeTitle = other.feeTitle;
        }
        if (other.isSetCustomerName()) {
            this.customerName = other.customerName;
        }
        if (other.isSetCustomerMobile()) {
            this.customerMobile = other.customerMobile;
        }
        if (other.isSetCustomerAddress()) {
            this.customerAddress = other.customerAddress;
        }
    }

    /**
     * Returns a new instance built by the copy constructor; later changes to the copy's fields or
     * isset bits leave this object as it was.
     */
    public FShopCreateShopOrderReq deepCopy() {
        return new FShopCreateShopOrderReq(this);
    }

    @Override
    public void clear() {
        // Clears the presence and value of every field, returning the object to the state the
        // no-arg constructor produces.
        setShopItemIdIsSet(false);
        this.shopItemId = 0;
        setAmountIsSet(false);
        this.amount = 0;
        this.orderDesc = null;
        setBuyerIdIsSet(false);
        this.buyerId = 0;
        this.feeTitle = null;
        this.customerName = null;
        this.customerMobile = null;
        this.customerAddress = null;
    }

    public long getShopItemId() {
        return this.shopItemId;
    }

    /**
     * Returns this so that calls can chain, for example new
     * FShopCreateShopOrderReq().setShopItemId(10).setAmount(200).
     */
    public FShopCreateShopOrderReq setShopItemId(long shopItemId) {
        this.shopItemId = shopItemId;
        setShopItemIdIsSet(true);
        return this;
    }

    /**
     * Clears only the presence bit. The stored value stays, so getShopItemId still returns the old
     * number while isSetShopItemId reports false.
     */
    public void unsetShopItemId() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __SHOPITEMID_ISSET_ID);
    }

    /** Returns true if field shopItemId is set (has been assigned a value) and false otherwise */
    public boolean isSetShopItemId() {
        // Tests bit 0; a freshly constructed object returns false here even though getShopItemId
        // returns 0.
        return EncodingUtils.testBit(__isset_bitfield, __SHOPITEMID_ISSET_ID);
    }

    /**
     * EncodingUtils.setBit sets or clears bit 0 of the byte: starting from 0b110 = 6, true gives
     * 7, and false leaves 6.
     */
    public void setShopItemIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __SHOPITEMID_ISSET_ID, value);
    }

    public long getAmount() {
        return this.amount;
    }

    public FShopCreateShopOrderReq setAmount(long amount) {
        this.amount = amount;
        setAmountIsSet(true);
        return this;
    }

    /**
     * Like unsetShopItemId, this clears bit 1 but keeps the stored amount readable through
     * getAmount.
     */
    public void unsetAmount() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __AMOUNT_ISSET_ID);
    }

    /** Returns true if field amount is set (has been assigned a value) and false otherwise */
    public boolean isSetAmount() {
        return EncodingUtils.testBit(__isset_bitfield, __AMOUNT_ISSET_ID);
    }

    /**
     * Toggles bit 1; from a byte of 0, true gives 2, and the other two bits are never touched.
     */
    public void setAmountIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __AMOUNT_ISSET_ID, value);
    }

    public String getOrderDesc() {
        return this.orderDesc;
    }

    /**
     * Passing null here has the same effect as unsetOrderDesc, because the presence of a string is
     * its non-null check.
     */
    public FShopCreateShopOrderReq setOrderDesc(String orderDesc) {
        this.orderDesc = orderDesc;
        return this;
    }

    public void unsetOrderDesc() {
        this.orderDesc = null;
    }

    /** Returns true if field orderDesc is set (has been assigned a value) and false otherwise */
    public boolean isSetOrderDesc() {
        return this.orderDesc != null;
    }

    /**
     * Only false has an effect, by nulling the field. true does nothing, because a string is
     * present exactly when it holds a value.
     */
    public void setOrderDescIsSet(boolean value) {
        if (!value) {
            this.orderDesc = null;
        }
    }

    public long getBuyerId() {
        return this.buyerId;
    }

    public FShopCreateShopOrderReq setBuyerId(long buyerId) {
        this.buyerId = buyerId;
        setBuyerIdIsSet(true);
        return this;
    }

    /**
     * Clears bit 2 while the stored buyerId stays readable through getBuyerId.
     */
    public void unsetBuyerId() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __BUYERID_ISSET_ID);
    }

    /** Returns true if field buyerId is set (has been assigned a value) and false otherwise */
    public boolean isSetBuyerId() {
        return EncodingUtils.testBit(__isset_bitfield, __BUYERID_ISSET_ID);
    }

    public void setBuyerIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __BUYERID_ISSET_ID, value);
    }

    public String getFeeTitle() {
        return this.feeTitle;
    }

    public FShopCreateShopOrderReq setFeeTitle(String feeTitle) {
        this.feeTitle = feeTitle;
        return this;
    }

    public void unsetFeeTitle() {
        this.feeTitle = null;
    }

    /** Returns true if field feeTitle is set (has been assigned a value) and false otherwise */
    public boolean isSetFeeTitle() {
        return this.feeTitle != null;
    }

    /**
     * As with orderDesc, true is a no-op here and false nulls the field.
     */
    public void setFeeTitleIsSet(boolean value) {
        if (!value) {
            this.feeTitle = null;
        }
    }

    public String getCustomerName() {
        return this.customerName;
    }

    /**
     * Optional field; null leaves it unset, which keeps it out of the standard encoding and out of
     * toString.
     */
    public FShopCreateShopOrderReq setCustomerName(String customerName) {
        this.customerName = customerName;
        return this;
    }

    public void unsetCustomerName() {
        this.customerName = null;
    }

    /** Returns true if field customerName is set (has been assigned a value) and false otherwise */
    public boolean isSetCustomerName() {
        return this.customerName != null;
    }

    /**
     * Same rule as the other strings: only false changes anything.
     */
    public void setCustomerNameIsSet(boolean value) {
        if (!value) {
            this.customerName = null;
        }
    }

    public String getCustomerMobile() {
        return this.customerMobile;
    }

    public FShopCreateShopOrderReq setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
        return this;
    }

    public void unsetCustomerMobile() {
        this.customerMobile = null;
    }

    /** Returns true if field customerMobile is set (has been assigned a value) and false otherwise */
    public boolean isSetCustomerMobile() {
        return this.customerMobile != null;
    }

    public void setCustomerMobileIsSet(boolean value) {
        if (!value) {
            this.customerMobile = null;
        }
    }

    public String getCustomerAddress() {
        return this.customerAddress;
    }

    public FShopCreateShopOrderReq setCustomerAddress(String customerAddress) {
        this.customerAddress = customerAddress;
        return this;
    }

    public void unsetCustomerAddress() {
        this.customerAddress = null;
    }

    /** Returns true if field customerAddress is set (has been assigned a value) and false otherwise */
    public boolean isSetCustomerAddress() {
        return this.customerAddress != null;
    }

    public void setCustomerAddressIsSet(boolean value) {
        if (!value) {
            this.customerAddress = null;
        }
    }

    /**
     * Generic setter. A null value unsets the field; any other value is cast to the field's Java
     * type, so an Integer passed for a long field throws ClassCastException, because the cast is
     * to Long and does no numeric conversion.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case SHOP_ITEM_ID:
                if (value == null) {
                    unsetShopItemId();
                } else {
                    setShopItemId((Long)value);
                }
                break;

            case AMOUNT:
                if (value == null) {
                    unsetAmount();
                } else {
                    setAmount((Long)value);
                }
                break;

            case ORDER_DESC:
                if (value == null) {
                    unsetOrderDesc();
                } else {
                    setOrderDesc((String)value);
                }
                break;

            case BUYER_ID:
                if (value == null) {
                    unsetBuyerId();
                } else {
                    setBuyerId((Long)value);
                }
                break;

            case FEE_TITLE:
                if (value == null) {
                    unsetFeeTitle();
                } else {
                    setFeeTitle((String)value);
                }
                break;

            case CUSTOMER_NAME:
                if (value == null) {
                    unsetCustomerName();
                } else {
                    setCustomerName((String)value);
                }
                break;

            case CUSTOMER_MOBILE:
                if (value == null) {
                    unsetCustomerMobile();
                } else {
                    setCustomerMobile((String)value);
                }
                break;

            case CUSTOMER_ADDRESS:
                if (value == null) {
                    unsetCustomerAddress();
                } else {
                    setCustomerAddress((String)value);
                }
                break;

        }
    }

    /**
     * Boxes longs with Long.valueOf and returns them whether or not their isset bit is on, so an
     * unset shopItemId comes back as its stored value, which is 0 after construction.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case SHOP_ITEM_ID:
                return Long.valueOf(getShopItemId());

            case AMOUNT:
                return Long.valueOf(getAmount());

            case ORDER_DESC:
                return getOrderDesc();

            case BUYER_ID:
                return Long.valueOf(getBuyerId());

            case FEE_TITLE:
                return getFeeTitle();

            case CUSTOMER_NAME:
                return getCustomerName();

            case CUSTOMER_MOBILE:
                return getCustomerMobile();

            case CUSTOMER_ADDRESS:
                return getCustomerAddress();

        }
        // Reached by no current constant, since each has a case above.
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        // Null is rejected up front with IllegalArgumentException, before the switch can
        // dereference it.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case SHOP_ITEM_ID:
                return isSetShopItemId();
            case AMOUNT:
                return isSetAmount();
            case ORDER_DESC:
                return isSetOrderDesc();
            case BUYER_ID:
                return isSetBuyerId();
            case FEE_TITLE:
                return isSetFeeTitle();
            case CUSTOMER_NAME:
                return isSetCustomerName();
            case CUSTOMER_MOBILE:
                return isSetCustomerMobile();
            case CUSTOMER_ADDRESS:
                return isSetCustomerAddress();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        // Values of other types, and null, are never equal; matching instances go to the typed
        // overload below.
        if (that instanceof FShopCreateShopOrderReq)
            return this.equals((FShopCreateShopOrderReq)that);
        return false;
    }

    /**
     * Compares field by field in declaration order and returns false at the first difference.
     */
    public boolean equals(FShopCreateShopOrderReq that) {
        if (that == null)
            return false;

        // The three longs are compared by value alone. Their present flags are fixed at true, so
        // isset bits play no part here, and two objects that differ only in which longs were
        // explicitly set compare equal.
        boolean this_present_shopItemId = true;
        boolean that_present_shopItemId = true;
        if (this_present_shopItemId || that_present_shopItemId) {
            if (!(this_present_shopItemId && that_present_shopItemId))
                return false;
            if (this.shopItemId != that.shopItemId)
                return false;
        }

        boolean this_present_amount = true;
        boolean that_present_amount = true;
        if (this_present_amount || that_present_amount) {
            if (!(this_present_amount && that_present_amount))
                return false;
            if (this.amount != that.amount)
                return false;
        }

        // Strings use isSet on both sides: two nulls match, a null against a value does not, and
        // two values are compared with String.equals.
        boolean this_present_orderDesc = true && this.isSetOrderDesc();
        boolean that_present_orderDesc = true && that.isSetOrderDesc();
        if (this_present_orderDesc || that_present_orderDesc) {
            if (!(this_present_orderDesc && that_present_orderDesc))
                return false;
            // The dereference can't throw here, because both present flags imply non-null values.
            if (!this.orderDesc.equals(that.orderDesc))
                return false;
        }

        boolean this_present_buyerId = true;
        boolean that_present_buyerId = true;
        if (this_present_buyerId || that_present_buyerId) {
            if (!(this_present_buyerId && that_present_buyerId))
                return false;
            if (this.buyerId != that.buyerId)
                return false;
        }

        boolean this_present_feeTitle = true && this.isSetFeeTitle();
        boolean that_present_feeTitle = true && that.isSetFeeTitle();
        if (this_present_feeTitle || that_present_feeTitle) {
            if (!(this_present_feeTitle && that_present_feeTitle))
                return false;
            if (!this.feeTitle.equals(that.feeTitle))
                return false;
        }

        boolean this_present_customerName = true && this.isSetCustomerName();
        boolean that_present_customerName = true && that.isSetCustomerName();
        if (this_present_customerName || that_present_customerName) {
            if (!(this_present_customerName && that_present_customerName))
                return false;
            if (!this.customerName.equals(that.customerName))
                return false;
        }

        boolean this_present_customerMobile = true && this.isSetCustomerMobile();
        boolean that_present_customerMobile = true && that.isSetCustomerMobile();
        if (this_present_customerMobile || that_present_customerMobile) {
            if (!(this_present_customerMobile && that_present_customerMobile))
                return false;
            if (!this.customerMobile.equals(that.customerMobile))
                return false;
        }

        boolean this_present_customerAddress = true && this.isSetCustomerAddress();
        boolean that_present_customerAddress = true && that.isSetCustomerAddress();
        if (this_present_customerAddress || that_present_customerAddress) {
            if (!(this_present_customerAddress && that_present_customerAddress))
                return false;
            if (!this.customerAddress.equals(that.customerAddress))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Builds a list of presence flags and values in field order and hashes it with
        // List.hashCode. It uses the same presence rules as equals, so equal objects hash alike,
        // and the longs are autoboxed so each value hashes as a Long.
        List<Object> list = new ArrayList<Object>();

        // As in equals, each long always adds a true flag and its value, regardless of its isset
        // bit.
        boolean present_shopItemId = true;
        list.add(present_shopItemId);
        if (present_shopItemId)
            list.add(shopItemId);

        boolean present_amount = true;
        list.add(present_amount);
        if (present_amount)
            list.add(amount);

        // An unset string adds only false, so a null orderDesc and a set one differ in both list
        // length and content.
        boolean present_orderDesc = true && (isSetOrderDesc());
        list.add(present_orderDesc);
        if (present_orderDesc)
            list.add(orderDesc);

        boolean present_buyerId = true;
        list.add(present_buyerId);
        if (present_buyerId)
            list.add(buyerId);

        boolean present_feeTitle = true && (isSetFeeTitle());
        list.add(present_feeTitle);
        if (present_feeTitle)
            list.add(feeTitle);

        boolean present_customerName = true && (isSetCustomerName());
        list.add(present_customerName);
        if (present_customerName)
            list.add(customerName);

        boolean present_customerMobile = true && (isSetCustomerMobile());
        list.add(present_customerMobile);
        if (present_customerMobile)
            list.add(customerMobile);

        boolean present_customerAddress = true && (isSetCustomerAddress());
        list.add(present_customerAddress);
        if (present_customerAddress)
            list.add(customerAddress);

        return list.hashCode();
    }

    @Override
    public int compareTo(FShopCreateShopOrderReq other) {
        // The classes differ only when a subclass is involved; ordering then falls back to the
        // class names.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Each field compares presence first, and Boolean false sorts before true, so an object
        // missing shopItemId orders before one that has it. Values are compared only when both
        // sides have the field, and the first nonzero result decides. Here the presence of a long
        // comes from its isset bit.
        lastComparison = Boolean.valueOf(isSetShopItemId()).compareTo(other.isSetShopItemId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetShopItemId()) {
            // Longs are ordered numerically: 5 against 9 gives a negative result.
            lastComparison = TBaseHelper.compareTo(this.shopItemId, other.shopItemId);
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
        lastComparison = Boolean.valueOf(isSetOrderDesc()).compareTo(other.isSetOrderDesc());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOrderDesc()) {
            // Strings are ordered lexicographically, following String.compareTo.
            lastComparison = TBaseHelper.compareTo(this.orderDesc, other.orderDesc);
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
        lastComparison = Boolean.valueOf(isSetCustomerName()).compareTo(other.isSetCustomerName());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCustomerName()) {
            lastComparison = TBaseHelper.compareTo(this.customerName, other.customerName);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCustomerMobile()).compareTo(other.isSetCustomerMobile());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCustomerMobile()) {
            lastComparison = TBaseHelper.compareTo(this.customerMobile, other.customerMobile);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCustomerAddress()).compareTo(other.isSetCustomerAddress());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCustomerAddress()) {
            lastComparison = TBaseHelper.compareTo(this.customerAddress, other.customerAddress);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // All eight fields matched in both presence and value.
        return 0;
    }

    /**
     * Delegates to the enum lookup, so unknown IDs come back as null.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Picks the scheme from the protocol's getScheme() class and lets it fill this object in
     * place. Fields absent from the input keep whatever values and isset bits the object already
     * had.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * Uses the same lookup as read; the scheme chosen decides whether the layout is tagged fields
     * or a bitset followed by values.
     */
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Always prints the five non-optional fields, with longs as raw values even when unset and
        // null strings as "null"; the optional customer fields appear only when set.
        StringBuilder sb = new StringBuilder("FShopCreateShopOrderReq(");
        boolean first = true;

        sb.append("shopItemId:");
        sb.append(this.shopItemId);
        first = false;
        // first is already false at this point, so the separator is always appended; the flag
        // matters only for the optional entries further down.
        if (!first) sb.append(", ");
        sb.append("amount:");
        sb.append(this.amount);
        first = false;
        if (!first) sb.append(", ");
        sb.append("orderDesc:");
        if (this.orderDesc == null) {
            sb.append("null");
        } else {
            sb.append(this.orderDesc);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("buyerId:");
        sb.append(this.buyerId);
        first = false;
        if (!first) sb.append(", ");
        sb.append("feeTitle:");
        if (this.feeTitle == null) {
            sb.append("null");
        } else {
            sb.append(this.feeTitle);
        }
        first = false;
        // Each optional entry is printed only when set, and gets a leading comma because first is
        // false once feeTitle has been printed.
        if (isSetCustomerName()) {
            if (!first) sb.append(", ");
            sb.append("customerName:");
            if (this.customerName == null) {
                sb.append("null");
            } else {
                sb.append(this.customerName);
            }
            first = false;
        }
        if (isSetCustomerMobile()) {
            if (!first) sb.append(", ");
            sb.append("customerMobile:");
            if (this.customerMobile == null) {
                sb.append("null");
            } else {
                sb.append(this.customerMobile);
            }
            first = false;
        }
        if (isSetCustomerAddress()) {
            if (!first) sb.append(", ");
            sb.append("customerAddress:");
            if (this.customerAddress == null) {
                sb.append("null");
            } else {
                sb.append(this.customerAddress);
            }
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Has no checks, so neither scheme rejects a struct for missing fields, and calling it before
     * a write or after a read never throws.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization writes the compact Thrift encoding onto the object stream instead of the
     * default field dump; a TException is wrapped in IOException to fit the writeObject signature.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Clearing the byte before decoding means the presence of each long comes only from the fields
     * found in the stream.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Reset isset flags before reading.
            __isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Each getScheme call returns a new scheme object; the factory holds no state.
     */
    private static class FShopCreateShopOrderReqStandardSchemeFactory implements SchemeFactory {
        public FShopCreateShopOrderReqStandardScheme getScheme() {
            return new FShopCreateShopOrderReqStandardScheme();
        }
    }

    /**
     * Writes each field with an ID and type header, so a reader can skip fields it does not
     * recognise.
     */
    private static class FShopCreateShopOrderReqStandardScheme extends StandardScheme<FShopCreateShopOrderReq> {

        public void read(TProtocol iprot, FShopCreateShopOrderReq struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true)
            {
                // Loops over field headers until the STOP marker. Fields may arrive in any order
                // because dispatch is by ID, not by position.
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // SHOP_ITEM_ID
                        // A known ID carrying an unexpected wire type is skipped instead of
                        // failing, which leaves that field's previous value and isset state
                        // unchanged.
                        if (schemeField.type == TType.I64) {
                            struct.shopItemId = iprot.readI64();
                            struct.setShopItemIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // AMOUNT
                        if (schemeField.type == TType.I64) {
                            struct.amount = iprot.readI64();
                            struct.setAmountIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // ORDER_DESC
                        if (schemeField.type == TType.STRING) {
                            struct.orderDesc = iprot.readString();
                            // For strings this call does nothing, since true is a no-op; presence
                            // already follows from the non-null value just assigned.
                            struct.setOrderDescIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // BUYER_ID
                        if (schemeField.type == TType.I64) {
                            struct.buyerId = iprot.readI64();
                            struct.setBuyerIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6: // FEE_TITLE
                        if (schemeField.type == TType.STRING) {
                            struct.feeTitle = iprot.readString();
                            struct.setFeeTitleIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7: // CUSTOMER_NAME
                        if (schemeField.type == TType.STRING) {
                            // Optional strings are read the same way, so after a read they are
                            // present only if they appeared in the stream or were already non-null
                            // beforehand.
                            struct.customerName = iprot.readString();
                            struct.setCustomerNameIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 8: // CUSTOMER_MOBILE
                        if (schemeField.type == TType.STRING) {
                            struct.customerMobile = iprot.readString();
                            struct.setCustomerMobileIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 9: // CUSTOMER_ADDRESS
                        if (schemeField.type == TType.STRING) {
                            struct.customerAddress = iprot.readString();
                            struct.setCustomerAddressIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // IDs this class doesn't define, such as 4, are consumed with
                        // TProtocolUtil.skip so the next header is read from the right position.
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // validate runs only after readStructEnd, once every field has been consumed.
            struct.validate();
        }

        public void write(TProtocol oprot, FShopCreateShopOrderReq struct) throws TException {
            // Fields go out in ascending ID order 1, 2, 3, 5, 6, 7, 8, 9 rather than declaration
            // order. The longs are written without any isset test, so an unset shopItemId is sent
            // as its stored value.
            struct.validate();
            oprot.writeStructBegin(STRUCT_DESC);
            oprot.writeFieldBegin(SHOP_ITEM_ID_FIELD_DESC);
            oprot.writeI64(struct.shopItemId);
            oprot.writeFieldEnd();
            // A null string is left out entirely, and a reader then keeps its own existing value
            // for that field.
            if (struct.orderDesc != null) {
                oprot.writeFieldBegin(ORDER_DESC_FIELD_DESC);
                oprot.writeString(struct.orderDesc);
                oprot.writeFieldEnd();
            }
            // amount, with ID 3, follows orderDesc, with ID 2, even though it is declared earlier.
            oprot.writeFieldBegin(AMOUNT_FIELD_DESC);
            oprot.writeI64(struct.amount);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(BUYER_ID_FIELD_DESC);
            oprot.writeI64(struct.buyerId);
            oprot.writeFieldEnd();
            if (struct.feeTitle != null) {
                oprot.writeFieldBegin(FEE_TITLE_FIELD_DESC);
                oprot.writeString(struct.feeTitle);
                oprot.writeFieldEnd();
            }
            // For optional strings the null check and the isSet test are the same condition, so
            // each customer field is written exactly when it is non-null.
            if (struct.customerName != null) {
                if (struct.isSetCustomerName()) {
                    oprot.writeFieldBegin(CUSTOMER_NAME_FIELD_DESC);
                    oprot.writeString(struct.customerName);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.customerMobile != null) {
                if (struct.isSetCustomerMobile()) {
                    oprot.writeFieldBegin(CUSTOMER_MOBILE_FIELD_DESC);
                    oprot.writeString(struct.customerMobile);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.customerAddress != null) {
                if (struct.isSetCustomerAddress()) {
                    oprot.writeFieldBegin(CUSTOMER_ADDRESS_FIELD_DESC);
                    oprot.writeString(struct.customerAddress);
                    oprot.writeFieldEnd();
                }
            }
            // The stop marker ends the struct, and the reader's loop breaks on it.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class FShopCreateShopOrderReqTupleSchemeFactory implements SchemeFactory {
        public FShopCreateShopOrderReqTupleScheme getScheme() {
            return new FShopCreateShopOrderReqTupleScheme();
        }
    }

    /**
     * Compact layout without field headers: after the bitset, values are identified only by
     * position, so both ends need this same field list and order.
     */
    private static class FShopCreateShopOrderReqTupleScheme extends TupleScheme<FShopCreateShopOrderReq> {

        @Override
        public void write(TProtocol prot, FShopCreateShopOrderReq struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit positions follow declaration order, not Thrift IDs: 0 shopItemId, 1 amount, 2
            // orderDesc, 3 buyerId, 4 feeTitle, 5 to 7 the customer fields. Unlike the standard
            // scheme, a long is sent here only when its isset bit is on.
            BitSet optionals = new BitSet();
            if (struct.isSetShopItemId()) {
                optionals.set(0);
            }
            if (struct.isSetAmount()) {
                optionals.set(1);
            }
            if (struct.isSetOrderDesc()) {
                optionals.set(2);
            }
            if (struct.isSetBuyerId()) {
                optionals.set(3);
            }
            if (struct.isSetFeeTitle()) {
                optionals.set(4);
            }
            if (struct.isSetCustomerName()) {
                optionals.set(5);
            }
            if (struct.isSetCustomerMobile()) {
                optionals.set(6);
            }
            if (struct.isSetCustomerAddress()) {
                optionals.set(7);
            }
            // Writes exactly 8 mask bits. Example: with shopItemId, amount and buyerId set and a
            // non-null feeTitle, bits 0, 1, 3 and 4 are on, and four values follow: three I64s and
            // one string.
            oprot.writeBitSet(optionals, 8);
            // Values follow in the same order as the mask bits; reordering one part without the
            // other would misalign every later value on read.
            if (struct.isSetShopItemId()) {
                oprot.writeI64(struct.shopItemId);
            }
            if (struct.isSetAmount()) {
                oprot.writeI64(struct.amount);
            }
            if (struct.isSetOrderDesc()) {
                oprot.writeString(struct.orderDesc);
            }
            if (struct.isSetBuyerId()) {
                oprot.writeI64(struct.buyerId);
            }
            if (struct.isSetFeeTitle()) {
                oprot.writeString(struct.feeTitle);
            }
            if (struct.isSetCustomerName()) {
                oprot.writeString(struct.customerName);
            }
            if (struct.isSetCustomerMobile()) {
                oprot.writeString(struct.customerMobile);
            }
            if (struct.isSetCustomerAddress()) {
                oprot.writeString(struct.customerAddress);
            }
        }

        @Override
        public void read(TProtocol prot, FShopCreateShopOrderReq struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the same 8-bit mask. Each set bit triggers one value read in bit order, and
            // fields whose bits are clear keep their existing values and isset state.
            BitSet incoming = iprot.readBitSet(8);
            if (incoming.get(0)) {
                struct.shopItemId = iprot.readI64();
                // Raising the bit keeps presence in step with the writer, which sent this long
                // only because its bit was set.
                struct.setShopItemIdIsSet(true);
            }
            if (incoming.get(1)) {
                struct.amount = iprot.readI64();
                struct.setAmountIsSet(true);
            }
            if (incoming.get(2)) {
                struct.orderDesc = iprot.readString();
                struct.setOrderDescIsSet(true);
            }
            if (incoming.get(3)) {
                struct.buyerId = iprot.readI64();
                struct.setBuyerIdIsSet(true);
            }
            if (incoming.get(4)) {
                struct.feeTitle = iprot.readString();
                struct.setFeeTitleIsSet(true);
            }
            if (incoming.get(5)) {
                struct.customerName = iprot.readString();
                struct.setCustomerNameIsSet(true);
            }
            if (incoming.get(6)) {
                struct.customerMobile = iprot.readString();
                struct.setCustomerMobileIsSet(true);
            }
            if (incoming.get(7)) {
                struct.customerAddress = iprot.readString();
                struct.setCustomerAddressIsSet(true);
            }
        }
    }

}
