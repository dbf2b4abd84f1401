/*
 * Holds the nine values of a CreateOrderReq and moves them through Apache Thrift protocols. Five
 * are longs (saleUnitId, serviseTime, sellerId, buyerId, caseId) and four are strings
 * (propertyKey, serviseAddress, contacter, contactPhone). The longs record whether they were
 * assigned in one shared bit field, while a string counts as set whenever it is non-null; these
 * isSet checks drive copying, ordering and the tuple encoding. read and write look up a scheme
 * factory by the protocol's scheme class. The standard scheme writes tagged fields and skips
 * unknown ones, while the tuple scheme writes a 9-bit presence mask followed only by the present
 * values.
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
 * Implements TBase so generic Thrift code can reach fields through _Fields, metaDataMap and the
 * getFieldValue/setFieldValue pair as well as through the typed accessors.
 */
public class CreateOrderReq implements Serializable, Cloneable, Comparable<CreateOrderReq>, TBase<CreateOrderReq, CreateOrderReq._Fields>{
    /**
     * Struct descriptor passed to writeStructBegin by the standard scheme; the reader does not
     * check the name it reads back.
     */
    private static final TStruct STRUCT_DESC = new TStruct("CreateOrderReq");
    /**
     * Each descriptor carries the wire name, the Thrift type (10 is I64 and 11 is STRING) and the
     * field id. The id must match the _Fields entry and the case label in the standard read
     * switch, or values land in the wrong field or are skipped.
     */
    private static final TField SALE_UNIT_ID_FIELD_DESC = new TField("saleUnitId", (byte)10, (short)1);
    private static final TField PROPERTY_KEY_FIELD_DESC = new TField("propertyKey", (byte)11, (short)2);
    private static final TField SERVISE_TIME_FIELD_DESC = new TField("serviseTime", (byte)10, (short)3);
    private static final TField SERVISE_ADDRESS_FIELD_DESC = new TField("serviseAddress", (byte)11, (short)4);
    private static final TField CONTACTER_FIELD_DESC = new TField("contacter", (byte)11, (short)5);
    private static final TField CONTACT_PHONE_FIELD_DESC = new TField("contactPhone", (byte)11, (short)6);
    private static final TField SELLER_ID_FIELD_DESC = new TField("sellerId", (byte)10, (short)7);
    private static final TField BUYER_ID_FIELD_DESC = new TField("buyerId", (byte)10, (short)8);
    private static final TField CASE_ID_FIELD_DESC = new TField("caseId", (byte)10, (short)9);
    /**
     * Maps a scheme class to the factory that encodes this struct; it is filled once in the static
     * block with StandardScheme and TupleScheme entries before any read or write can run.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    /**
     * Bit positions inside __isset_bitfield for the five long fields. The accessors below pass the
     * literals 0 to 4 rather than these constants, so renumbering here alone does not move any
     * bit.
     */
    private static final int __SALEUNITID_ISSET_ID = 0;
    private static final int __SERVISETIME_ISSET_ID = 1;
    private static final int __SELLERID_ISSET_ID = 2;
    private static final int __BUYERID_ISSET_ID = 3;
    private static final int __CASEID_ISSET_ID = 4;
    // Tracks which primitive fields have been assigned
    private byte __isset_bitfield;
    /**
     * Public fields can be assigned directly, but a direct write to a long skips the isset bit:
     * after req.saleUnitId = 5, isSetSaleUnitId() still returns false unless
     * setSaleUnitIdIsSet(true) is called too.
     */
    public long saleUnitId;
    public String propertyKey;
    public long serviseTime;
    public String serviseAddress;
    public String contacter;
    public String contactPhone;
    public long sellerId;
    public long buyerId;
    public long caseId;
    /**
     * Unmodifiable map from each field to its name, requirement and type, built in the static
     * block and also registered with FieldMetaData under this class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    
    public CreateOrderReq() {
        // Starts with no long field marked set; all strings begin null and therefore unset.
        this.__isset_bitfield = 0;
    }
    
    /**
     * Marks all five longs as set. Each string counts as set only if the argument passed for it is
     * non-null, so passing null for contacter leaves it unset.
     */
    public CreateOrderReq(final long saleUnitId, final String propertyKey, final long serviseTime, final String serviseAddress, final String contacter, final String contactPhone, final long sellerId, final long buyerId, final long caseId) {
        this();
        this.saleUnitId = saleUnitId;
        this.setSaleUnitIdIsSet(true);
        this.propertyKey = propertyKey;
        this.serviseTime = serviseTime;
        this.setServiseTimeIsSet(true);
        this.serviseAddress = serviseAddress;
        this.contacter = contacter;
        this.contactPhone = contactPhone;
        this.sellerId = sellerId;
        this.setSellerIdIsSet(true);
        this.buyerId = buyerId;
        this.setBuyerIdIsSet(true);
        this.caseId = caseId;
        this.setCaseIdIsSet(true);
    }
    
    public CreateOrderReq(final CreateOrderReq createOrderReq) {
        this.__isset_bitfield = 0;
        // Copying the whole byte carries over the set-state of all five longs at once, so the copy
        // reports the same isSet answers as the source.
        this.__isset_bitfield = createOrderReq.__isset_bitfield;
        this.saleUnitId = createOrderReq.saleUnitId;
        // Strings are immutable, so sharing the reference still gives the copy an independent
        // value; a null source string simply stays null here.
        if (createOrderReq.isSetPropertyKey()) {
            this.propertyKey = createOrderReq.propertyKey;
        }
        this.serviseTime = createOrderReq.serviseTime;
        if (createOrderReq.isSetServiseAddress()) {
            this.serviseAddress = createOrderReq.serviseAddress;
        }
        if (createOrderReq.isSetContacter()) {
            this.contacter = createOrderReq.contacter;
        }
        if (createOrderReq.isSetContactPhone()) {
            this.contactPhone = createOrderReq.contactPhone;
        }
        this.sellerId = createOrderReq.sellerId;
        this.buyerId = createOrderReq.buyerId;
        this.caseId = createOrderReq.caseId;
    }
    
    @Override
	public CreateOrderReq deepCopy() {
        return new CreateOrderReq(this);
    }
    
    @Override
	public void clear() {
        this.setSaleUnitIdIsSet(false);
        this.saleUnitId = 0L;
        this.propertyKey = null;
        this.setServiseTimeIsSet(false);
        this.serviseTime = 0L;
        this.serviseAddress = null;
        this.contacter = null;
        this.contactPhone = null;
        this.setSellerIdIsSet(false);
        this.sellerId = 0L;
        this.setBuyerIdIsSet(false);
        this.buyerId = 0L;
        this.setCaseIdIsSet(false);
        this.caseId = 0L;
    }
    
    public long getSaleUnitId() {
        return this.saleUnitId;
    }
    
    /**
     * Returns this so setters can be chained, for example new
     * CreateOrderReq().setSaleUnitId(3).setCaseId(9).
     */
    public CreateOrderReq setSaleUnitId(final long saleUnitId) {
        this.saleUnitId = saleUnitId;
        this.setSaleUnitIdIsSet(true);
        return this;
    }
    
    /**
     * Only the bit is cleared; the stored value stays, so getSaleUnitId() keeps returning the old
     * number after this call.
     */
    public void unsetSaleUnitId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }
    
    public boolean isSetSaleUnitId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }
    
    /**
     * EncodingUtils.setBit returns a new byte with bit 0 forced to b, which is stored back because
     * a byte cannot be changed in place.
     */
    public void setSaleUnitIdIsSet(final boolean b) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, b);
    }
    
    public String getPropertyKey() {
        return this.propertyKey;
    }
    
    /**
     * Passing null here leaves the field unset, since isSetPropertyKey tests for non-null.
     */
    public CreateOrderReq setPropertyKey(final String propertyKey) {
        this.propertyKey = propertyKey;
        return this;
    }
    
    public void unsetPropertyKey() {
        this.propertyKey = null;
    }
    
    public boolean isSetPropertyKey() {
        return this.propertyKey != null;
    }
    
    /**
     * Passing true has no effect because presence follows the reference; only false changes state,
     * by nulling the value.
     */
    public void setPropertyKeyIsSet(final boolean b) {
        if (!b) {
            this.propertyKey = null;
        }
    }
    
    public long getServiseTime() {
        return this.serviseTime;
    }
    
    public CreateOrderReq setServiseTime(final long serviseTime) {
        this.serviseTime = serviseTime;
        this.setServiseTimeIsSet(true);
        return this;
    }
    
    /**
     * Bit 1 belongs to serviseTime; the value itself is left untouched.
     */
    public void unsetServiseTime() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
    }
    
    public boolean isSetServiseTime() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }
    
    public void setServiseTimeIsSet(final boolean b) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, b);
    }
    
    public String getServiseAddress() {
        return this.serviseAddress;
    }
    
    public CreateOrderReq setServiseAddress(final String serviseAddress) {
        this.serviseAddress = serviseAddress;
        return this;
    }
    
    public void unsetServiseAddress() {
        this.serviseAddress = null;
    }
    
    public boolean isSetServiseAddress() {
        return this.serviseAddress != null;
    }
    
    /**
     * Same rule as the other strings: true does nothing and false discards the current value.
     */
    public void setServiseAddressIsSet(final boolean b) {
        if (!b) {
            this.serviseAddress = null;
        }
    }
    
    public String getContacter() {
        return this.contacter;
    }
    
    public CreateOrderReq setContacter(final String contacter) {
        this.contacter = contacter;
        return this;
    }
    
    public void unsetContacter() {
        this.contacter = null;
    }
    
    public boolean isSetContacter() {
        return this.contacter != null;
    }
    
    /**
     * A false argument nulls contacter; there is no separate flag to keep in step.
     */
    public void setContacterIsSet(final boolean b) {
        if (!b) {
            this.contacter = null;
        }
    }
    
    public String getContactPhone() {
        return this.contactPhone;
    }
    
    public CreateOrderReq setContactPhone(final String contactPhone) {
        this.contactPhone = contactPhone;
        return this;
    }
    
    public void unsetContactPhone() {
        this.contactPhone = null;
    }
    
    public boolean isSetContactPhone() {
        return this.contactPhone != null;
    }
    
    /**
     * A false argument nulls contactPhone, which also makes the standard writer omit the field.
     */
    public void setContactPhoneIsSet(final boolean b) {
        if (!b) {
            this.contactPhone = null;
        }
    }
    
    public long getSellerId() {
        return this.sellerId;
    }
    
    public CreateOrderReq setSellerId(final long sellerId) {
        this.sellerId = sellerId;
        this.setSellerIdIsSet(true);
        return this;
    }
    
    /**
     * Bit 2 belongs to sellerId; the value itself is left untouched.
     */
    public void unsetSellerId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
    }
    
    public boolean isSetSellerId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 2);
    }
    
    public void setSellerIdIsSet(final boolean b) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, b);
    }
    
    public long getBuyerId() {
        return this.buyerId;
    }
    
    public CreateOrderReq setBuyerId(final long buyerId) {
        this.buyerId = buyerId;
        this.setBuyerIdIsSet(true);
        return this;
    }
    
    /**
     * Bit 3 belongs to buyerId; the value itself is left untouched.
     */
    public void unsetBuyerId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 3);
    }
    
    public boolean isSetBuyerId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 3);
    }
    
    public void setBuyerIdIsSet(final boolean b) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 3, b);
    }
    
    public long getCaseId() {
        return this.caseId;
    }
    
    public CreateOrderReq setCaseId(final long caseId) {
        this.caseId = caseId;
        this.setCaseIdIsSet(true);
        return this;
    }
    
    /**
     * Bit 4 belongs to caseId; the value itself is left untouched.
     */
    public void unsetCaseId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 4);
    }
    
    public boolean isSetCaseId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 4);
    }
    
    public void setCaseIdIsSet(final boolean b) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 4, b);
    }
    
    @Override
	public void setFieldValue(final _Fields field, final Object o) {
        switch (field) {
            case SALE_UNIT_ID: {
                if (o == null) {
                    this.unsetSaleUnitId();
                }
                else {
                    // Unboxing then calling the typed setter keeps the isset bit in step, unlike a
                    // plain field assignment.
                    this.setSaleUnitId((Long)o);
                }
                break;
            }
            case PROPERTY_KEY: {
                if (o == null) {
                    this.unsetPropertyKey();
                }
                else {
                    this.setPropertyKey((String)o);
                }
                break;
            }
            case SERVISE_TIME: {
                if (o == null) {
                    this.unsetServiseTime();
                }
                else {
                    this.setServiseTime((Long)o);
                }
                break;
            }
            case SERVISE_ADDRESS: {
                if (o == null) {
                    this.unsetServiseAddress();
                }
                else {
                    this.setServiseAddress((String)o);
                }
                break;
            }
            case CONTACTER: {
                if (o == null) {
                    this.unsetContacter();
                }
                else {
                    this.setContacter((String)o);
                }
                break;
            }
            case CONTACT_PHONE: {
                if (o == null) {
                    this.unsetContactPhone();
                }
                else {
                    this.setContactPhone((String)o);
                }
                break;
            }
            case SELLER_ID: {
                if (o == null) {
                    this.unsetSellerId();
                }
                else {
                    this.setSellerId((Long)o);
                }
                break;
            }
            case BUYER_ID: {
                if (o == null) {
                    this.unsetBuyerId();
                }
                else {
                    this.setBuyerId((Long)o);
                }
                break;
            }
            case CASE_ID: {
                if (o == null) {
                    this.unsetCaseId();
                }
                else {
                    this.setCaseId((Long)o);
                }
                break;
            }
            default: {
                break;
            }
        }
    }
    
    @Override
	public Object getFieldValue(final _Fields field) {
        switch (field) {
            case SALE_UNIT_ID: {
                return this.getSaleUnitId();
            }
            case PROPERTY_KEY: {
                return this.getPropertyKey();
            }
            case SERVISE_TIME: {
                return this.getServiseTime();
            }
            case SERVISE_ADDRESS: {
                return this.getServiseAddress();
            }
            case CONTACTER: {
                return this.getContacter();
            }
            case CONTACT_PHONE: {
                return this.getContactPhone();
            }
            case SELLER_ID: {
                return this.getSellerId();
            }
            case BUYER_ID: {
                return this.getBuyerId();
            }
            case CASE_ID: {
                return this.getCaseId();
            }
            default: {
                throw new IllegalStateException();
            }
        }
    }
    
    @Override
	public boolean isSet(final _Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case SALE_UNIT_ID: {
                return this.isSetSaleUnitId();
            }
            case PROPERTY_KEY: {
                return this.isSetPropertyKey();
            }
            case SERVISE_TIME: {
                return this.isSetServiseTime();
            }
            case SERVISE_ADDRESS: {
                return this.isSetServiseAddress();
            }
            case CONTACTER: {
                return this.isSetContacter();
            }
            case CONTACT_PHONE: {
                return this.isSetContactPhone();
            }
            case SELLER_ID: {
                return this.isSetSellerId();
            }
            case BUYER_ID: {
                return this.isSetBuyerId();
            }
            case CASE_ID: {
                return this.isSetCaseId();
            }
            default: {
                throw new IllegalStateException();
            }
        }
    }
    
    @Override
	public boolean equals(final Object o) {
        // instanceof is already false for null, so the extra null test changes nothing; a matching
        // type goes on to the typed overload.
        return o != null && o instanceof CreateOrderReq && this.equals((CreateOrderReq)o);
    }
    
    /**
     * Longs are compared by value only, ignoring their isset bits. Strings match when both are
     * null or both are non-null and equal, so "" and null differ.
     */
    public boolean equals(final CreateOrderReq createOrderReq) {
        return createOrderReq != null && this.saleUnitId == createOrderReq.saleUnitId && ((!this.isSetPropertyKey() && !createOrderReq.isSetPropertyKey()) || (this.isSetPropertyKey() && createOrderReq.isSetPropertyKey() && this.propertyKey.equals(createOrderReq.propertyKey))) && this.serviseTime == createOrderReq.serviseTime && ((!this.isSetServiseAddress() && !createOrderReq.isSetServiseAddress()) || (this.isSetServiseAddress() && createOrderReq.isSetServiseAddress() && this.serviseAddress.equals(createOrderReq.serviseAddress))) && ((!this.isSetContacter() && !createOrderReq.isSetContacter()) || (this.isSetContacter() && createOrderReq.isSetContacter() && this.contacter.equals(createOrderReq.contacter))) && ((!this.isSetContactPhone() && !createOrderReq.isSetContactPhone()) || (this.isSetContactPhone() && createOrderReq.isSetContactPhone() && this.contactPhone.equals(createOrderReq.contactPhone))) && this.sellerId == createOrderReq.sellerId && this.buyerId == createOrderReq.buyerId && this.caseId == createOrderReq.caseId;
    }
    
    @Override
	public int hashCode() {
        final List<Object> list = new ArrayList<Object>();
        list.add(true);
        list.add(this.saleUnitId);
        final boolean setPropertyKey = this.isSetPropertyKey();
        list.add(setPropertyKey);
        if (setPropertyKey) {
            list.add(this.propertyKey);
        }
        list.add(true);
        list.add(this.serviseTime);
        final boolean setServiseAddress = this.isSetServiseAddress();
        list.add(setServiseAddress);
        if (setServiseAddress) {
            list.add(this.serviseAddress);
        }
        final boolean setContacter = this.isSetContacter();
        list.add(setContacter);
        if (setContacter) {
            list.add(this.contacter);
        }
        final boolean setContactPhone = this.isSetContactPhone();
        list.add(setContactPhone);
        if (setContactPhone) {
            list.add(this.contactPhone);
        }
        list.add(true);
        list.add(this.sellerId);
        list.add(true);
        list.add(this.buyerId);
        list.add(true);
        list.add(this.caseId);
        return list.hashCode();
    }
    
    @Override
    public int compareTo(final CreateOrderReq o) {
        // Guards against subclasses of different types; ordering then falls back to class names.
        if (!this.getClass().equals(o.getClass())) {
            return this.getClass().getName().compareTo(o.getClass().getName());
        }
        // Boolean ordering puts false before true, so for each field an unset value sorts before a
        // set one. Fields are compared in id order and the first difference decides. Unlike
        // equals, this counts the long bits, so a fresh object compares below one whose saleUnitId
        // was explicitly set to 0.
        int n = Boolean.valueOf(this.isSetSaleUnitId()).compareTo(o.isSetSaleUnitId());
        if (n != 0) {
            return n;
        }
        if (this.isSetSaleUnitId()) {
            // Compared only when both sides are set, because the preceding presence check already
            // returned on any mismatch.
            n = TBaseHelper.compareTo(this.saleUnitId, o.saleUnitId);
            if (n != 0) {
                return n;
            }
        }
        n = Boolean.valueOf(this.isSetPropertyKey()).compareTo(o.isSetPropertyKey());
        if (n != 0) {
            return n;
        }
        if (this.isSetPropertyKey()) {
            // Reached only when both strings are non-null, so the comparison never sees a null
            // reference.
            n = TBaseHelper.compareTo(this.propertyKey, o.propertyKey);
            if (n != 0) {
                return n;
            }
        }
        n = Boolean.valueOf(this.isSetServiseTime()).compareTo(o.isSetServiseTime());
        if (n != 0) {
            return n;
        }
        if (this.isSetServiseTime()) {
            n = TBaseHelper.compareTo(this.serviseTime, o.serviseTime);
            if (n != 0) {
                return n;
            }
        }
        n = Boolean.valueOf(this.isSetServiseAddress()).compareTo(o.isSetServiseAddress());
        if (n != 0) {
            return n;
        }
        if (this.isSetServiseAddress()) {
            n = TBaseHelper.compareTo(this.serviseAddress, o.serviseAddress);
            if (n != 0) {
                return n;
            }
        }
        n = Boolean.valueOf(this.isSetContacter()).compareTo(o.isSetContacter());
        if (n != 0) {
            return n;
        }
        if (this.isSetContacter()) {
            n = TBaseHelper.compareTo(this.contacter, o.contacter);
            if (n != 0) {
                return n;
            }
        }
        n = Boolean.valueOf(this.isSetContactPhone()).compareTo(o.isSetContactPhone());
        if (n != 0) {
            return n;
        }
        if (this.isSetContactPhone()) {
            n = TBaseHelper.compareTo(this.contactPhone, o.contactPhone);
            if (n != 0) {
                return n;
            }
        }
        n = Boolean.valueOf(this.isSetSellerId()).compareTo(o.isSetSellerId());
        if (n != 0) {
            return n;
        }
        if (this.isSetSellerId()) {
            n = TBaseHelper.compareTo(this.sellerId, o.sellerId);
            if (n != 0) {
                return n;
            }
        }
        n = Boolean.valueOf(this.isSetBuyerId()).compareTo(o.isSetBuyerId());
        if (n != 0) {
            return n;
        }
        if (this.isSetBuyerId()) {
            n = TBaseHelper.compareTo(this.buyerId, o.buyerId);
            if (n != 0) {
                return n;
            }
        }
        n = Boolean.valueOf(this.isSetCaseId()).compareTo(o.isSetCaseId());
        if (n != 0) {
            return n;
        }
        if (this.isSetCaseId()) {
            n = TBaseHelper.compareTo(this.caseId, o.caseId);
            if (n != 0) {
                return n;
            }
        }
        // Zero means every field matched in both presence and value.
        return 0;
    }
    
    @Override
    public _Fields fieldForId(final int n) {
        return _Fields.findByThriftId(n);
    }
    
    @Override
    public void read(final TProtocol protocol) throws TException {
        schemes.get(protocol.getScheme()).getScheme().read(protocol, this);
    }
    
    @Override
    public void write(final TProtocol protocol) throws TException {
        schemes.get(protocol.getScheme()).getScheme().write(protocol, this);
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("CreateOrderReq(");
        sb.append("saleUnitId:");
        sb.append(this.saleUnitId);
        sb.append(", ");
        sb.append("propertyKey:");
        if (this.propertyKey == null) {
            sb.append("null");
        }
        else {
            sb.append(this.propertyKey);
        }
        sb.append(", ");
        sb.append("serviseTime:");
        sb.append(this.serviseTime);
        sb.append(", ");
        sb.append("serviseAddress:");
        if (this.serviseAddress == null) {
            sb.append("null");
        }
        else {
            sb.append(this.serviseAddress);
        }
        sb.append(", ");
        sb.append("contacter:");
        if (this.contacter == null) {
            sb.append("null");
        }
        else {
            sb.append(this.contacter);
        }
        sb.append(", ");
        sb.append("contactPhone:");
        if (this.contactPhone == null) {
            sb.append("null");
        }
        else {
            sb.append(this.contactPhone);
        }
        sb.append(", ");
        sb.append("sellerId:");
        sb.append(this.sellerId);
        sb.append(", ");
        sb.append("buyerId:");
        sb.append(this.buyerId);
        sb.append(", ");
        sb.append("caseId:");
        sb.append(this.caseId);
        sb.append(")");
        return sb.toString();
    }
    
    /**
     * Performs no checks, so any mix of set and unset fields passes both before writing and after
     * reading.
     */
    public void validate() {
    }
    
    /**
     * Java serialization is routed through Thrift, so the stream holds the compact Thrift encoding
     * of this struct rather than default field serialization.
     */
    private void writeObject(final ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        }
        catch (TException ex) {
            // Wrapped because writeObject may only throw IOException; the TException is kept as
            // the cause.
            throw new IOException(ex);
        }
    }
    
    private void readObject(final ObjectInputStream in) throws IOException {
        try {
            // Deserialization bypasses this class's constructors, so the bits are cleared before
            // reading to make presence reflect only what the stream contains.
            this.__isset_bitfield = 0;
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        }
        catch (TException ex) {
            throw new IOException(ex);
        }
    }
    
    static {
        // Both factories must be registered before the first read or write, because those methods
        // fetch from this map without a fallback.
        schemes.put(StandardScheme.class, new CreateOrderReqStandardSchemeFactory());
        schemes.put(TupleScheme.class, new CreateOrderReqTupleSchemeFactory());
        // EnumMap keeps entries in declaration order, which is also field id order.
        final Map<_Fields, FieldMetaData> hashMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // Requirement 3 is Thrift's default requirement, meaning neither required nor optional;
        // the value metadata records the I64 type with the Long type name.
        hashMap.put(_Fields.SALE_UNIT_ID, new FieldMetaData("saleUnitId", (byte)3, new FieldValueMetaData((byte)10, "Long")));
        // String fields carry type 11 (STRING) with no type name.
        hashMap.put(_Fields.PROPERTY_KEY, new FieldMetaData("propertyKey", (byte)3, new FieldValueMetaData((byte)11)));
        hashMap.put(_Fields.SERVISE_TIME, new FieldMetaData("serviseTime", (byte)3, new FieldValueMetaData((byte)10, "Long")));
        hashMap.put(_Fields.SERVISE_ADDRESS, new FieldMetaData("serviseAddress", (byte)3, new FieldValueMetaData((byte)11)));
        hashMap.put(_Fields.CONTACTER, new FieldMetaData("contacter", (byte)3, new FieldValueMetaData((byte)11)));
        hashMap.put(_Fields.CONTACT_PHONE, new FieldMetaData("contactPhone", (byte)3, new FieldValueMetaData((byte)11)));
        hashMap.put(_Fields.SELLER_ID, new FieldMetaData("sellerId", (byte)3, new FieldValueMetaData((byte)10, "Long")));
        hashMap.put(_Fields.BUYER_ID, new FieldMetaData("buyerId", (byte)3, new FieldValueMetaData((byte)10, "Long")));
        hashMap.put(_Fields.CASE_ID, new FieldMetaData("caseId", (byte)3, new FieldValueMetaData((byte)10, "Long")));
        metaDataMap = Collections.unmodifiableMap(hashMap);
        // Registers the map globally so generic Thrift utilities can look up this struct's fields
        // by class.
        FieldMetaData.addStructMetaDataMap(CreateOrderReq.class, metaDataMap);
    }
    
    /**
     * Compact positional encoding with no field ids, so the reader must know the exact field list
     * and order the writer used.
     */
    static class CreateOrderReqTupleScheme extends TupleScheme<CreateOrderReq>
    {
        private CreateOrderReqTupleScheme() {
        }
        
        @Override
        public void write(final TProtocol protocol, final CreateOrderReq createOrderReq) throws TException {
            // The cast fails with ClassCastException unless the protocol really is a
            // TTupleProtocol.
            final TTupleProtocol tTupleProtocol = (TTupleProtocol)protocol;
            // Bit i marks that field id i+1 is present. For example, with only saleUnitId and
            // contactPhone set, bits 0 and 5 are on.
            final BitSet set = new BitSet();
            if (createOrderReq.isSetSaleUnitId()) {
                set.set(0);
            }
            if (createOrderReq.isSetPropertyKey()) {
                set.set(1);
            }
            if (createOrderReq.isSetServiseTime()) {
                set.set(2);
            }
            if (createOrderReq.isSetServiseAddress()) {
                set.set(3);
            }
            if (createOrderReq.isSetContacter()) {
                set.set(4);
            }
            if (createOrderReq.isSetContactPhone()) {
                set.set(5);
            }
            if (createOrderReq.isSetSellerId()) {
                set.set(6);
            }
            if (createOrderReq.isSetBuyerId()) {
                set.set(7);
            }
            if (createOrderReq.isSetCaseId()) {
                set.set(8);
            }
            // Always writes exactly 9 bits, one per field, even when none are set.
            tTupleProtocol.writeBitSet(set, 9);
            // Values follow in id order and only for set fields; in the earlier example this
            // writes one i64 then one string, nothing else.
            if (createOrderReq.isSetSaleUnitId()) {
                tTupleProtocol.writeI64(createOrderReq.saleUnitId);
            }
            if (createOrderReq.isSetPropertyKey()) {
                tTupleProtocol.writeString(createOrderReq.propertyKey);
            }
            if (createOrderReq.isSetServiseTime()) {
                tTupleProtocol.writeI64(createOrderReq.serviseTime);
            }
            if (createOrderReq.isSetServiseAddress()) {
                tTupleProtocol.writeString(createOrderReq.serviseAddress);
            }
            if (createOrderReq.isSetContacter()) {
                tTupleProtocol.writeString(createOrderReq.contacter);
            }
            if (createOrderReq.isSetContactPhone()) {
                tTupleProtocol.writeString(createOrderReq.contactPhone);
            }
            if (createOrderReq.isSetSellerId()) {
                tTupleProtocol.writeI64(createOrderReq.sellerId);
            }
            if (createOrderReq.isSetBuyerId()) {
                tTupleProtocol.writeI64(createOrderReq.buyerId);
            }
            if (createOrderReq.isSetCaseId()) {
                tTupleProtocol.writeI64(createOrderReq.caseId);
            }
        }
        
        @Override
        public void read(final TProtocol protocol, final CreateOrderReq createOrderReq) throws TException {
            final TTupleProtocol tTupleProtocol = (TTupleProtocol)protocol;
            // Reads the same 9 bits and consumes values in the same order the writer emitted them.
            // Absent fields are left as they were on the target object.
            final BitSet set = tTupleProtocol.readBitSet(9);
            if (set.get(0)) {
                createOrderReq.saleUnitId = tTupleProtocol.readI64();
                createOrderReq.setSaleUnitIdIsSet(true);
            }
            if (set.get(1)) {
                createOrderReq.propertyKey = tTupleProtocol.readString();
                // A no-op for strings, since the non-null value just read already makes the field
                // count as set.
                createOrderReq.setPropertyKeyIsSet(true);
            }
            if (set.get(2)) {
                // Sets the bit as well, so a value read from the wire reports isSetServiseTime()
                // true even when it is 0.
                createOrderReq.serviseTime = tTupleProtocol.readI64();
                createOrderReq.setServiseTimeIsSet(true);
            }
            if (set.get(3)) {
                createOrderReq.serviseAddress = tTupleProtocol.readString();
                createOrderReq.setServiseAddressIsSet(true);
            }
            if (set.get(4)) {
                createOrderReq.contacter = tTupleProtocol.readString();
                createOrderReq.setContacterIsSet(true);
            }
            if (set.get(5)) {
                createOrderReq.contactPhone = tTupleProtocol.readString();
                createOrderReq.setContactPhoneIsSet(true);
            }
            if (set.get(6)) {
                createOrderReq.sellerId = tTupleProtocol.readI64();
                createOrderReq.setSellerIdIsSet(true);
            }
            if (set.get(7)) {
                createOrderReq.buyerId = tTupleProtocol.readI64();
                createOrderReq.setBuyerIdIsSet(true);
            }
            if (set.get(8)) {
                createOrderReq.caseId = tTupleProtocol.readI64();
                createOrderReq.setCaseIdIsSet(true);
            }
        }
    }
    
    static class CreateOrderReqTupleSchemeFactory implements SchemeFactory
    {
        private CreateOrderReqTupleSchemeFactory() {
        }
        
        @Override
        public CreateOrderReqTupleScheme getScheme() {
            return new CreateOrderReqTupleScheme();
        }
    }
    
    /**
     * Tagged encoding: each field is written with its type and id, so readers can skip fields they
     * do not know and accept them in any order.
     */
    static class CreateOrderReqStandardScheme extends StandardScheme<CreateOrderReq>
    {
        private CreateOrderReqStandardScheme() {
        }
        
        @Override
        public void read(final TProtocol protocol, final CreateOrderReq createOrderReq) throws TException {
            // Loops over tagged fields until the stop marker, dispatching on field id.
            protocol.readStructBegin();
            while (true) {
                final TField readFieldBegin = protocol.readFieldBegin();
                // Type 0 is Thrift's STOP marker, written after the last field, and ends the loop.
                if (readFieldBegin.type == 0) {
                    break;
                }
                switch (readFieldBegin.id) {
                    case 1: {
                        // A field whose id matches but whose type differs is skipped, so the
                        // target keeps its previous value and bit.
                        if (readFieldBegin.type == 10) {
                            createOrderReq.saleUnitId = protocol.readI64();
                            createOrderReq.setSaleUnitIdIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(protocol, readFieldBegin.type);
                        break;
                    }
                    case 2: {
                        if (readFieldBegin.type == 11) {
                            createOrderReq.propertyKey = protocol.readString();
                            createOrderReq.setPropertyKeyIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(protocol, readFieldBegin.type);
                        break;
                    }
                    case 3: {
                        if (readFieldBegin.type == 10) {
                            createOrderReq.serviseTime = protocol.readI64();
                            createOrderReq.setServiseTimeIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(protocol, readFieldBegin.type);
                        break;
                    }
                    case 4: {
                        if (readFieldBegin.type == 11) {
                            createOrderReq.serviseAddress = protocol.readString();
                            createOrderReq.setServiseAddressIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(protocol, readFieldBegin.type);
                        break;
                    }
                    case 5: {
                        if (readFieldBegin.type == 11) {
                            createOrderReq.contacter = protocol.readString();
                            createOrderReq.setContacterIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(protocol, readFieldBegin.type);
                        break;
                    }
                    case 6: {
                        // contactPhone arrives as a string and becomes set because it is now
                        // non-null.
                        if (readFieldBegin.type == 11) {
                            createOrderReq.contactPhone = protocol.readString();
                            createOrderReq.setContactPhoneIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(protocol, readFieldBegin.type);
                        break;
                    }
                    case 7: {
                        if (readFieldBegin.type == 10) {
                            createOrderReq.sellerId = protocol.readI64();
                            createOrderReq.setSellerIdIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(protocol, readFieldBegin.type);
                        break;
                    }
                    case 8: {
                        if (readFieldBegin.type == 10) {
                            createOrderReq.buyerId = protocol.readI64();
                            createOrderReq.setBuyerIdIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(protocol, readFieldBegin.type);
                        break;
                    }
                    case 9: {
                        if (readFieldBegin.type == 10) {
                            createOrderReq.caseId = protocol.readI64();
                            createOrderReq.setCaseIdIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(protocol, readFieldBegin.type);
                        break;
                    }
                    // Unknown ids are skipped, so data written with extra fields still reads
                    // without error.
                    default: {
                        TProtocolUtil.skip(protocol, readFieldBegin.type);
                        break;
                    }
                }
                // Closes each field before the next readFieldBegin, as the protocol requires.
                protocol.readFieldEnd();
            }
            protocol.readStructEnd();
            // Runs after the whole struct is consumed, so it sees the fully populated object.
            createOrderReq.validate();
        }
        
        @Override
        public void write(final TProtocol protocol, final CreateOrderReq createOrderReq) throws TException {
            // Checked before anything is written, so no partial output is produced if validation
            // throws.
            createOrderReq.validate();
            protocol.writeStructBegin(CreateOrderReq.STRUCT_DESC);
            // The five longs are written unconditionally, ignoring their bits, so the reader will
            // mark all of them set. For example, a fresh object round-trips with saleUnitId 0 now
            // reported as set.
            protocol.writeFieldBegin(CreateOrderReq.SALE_UNIT_ID_FIELD_DESC);
            protocol.writeI64(createOrderReq.saleUnitId);
            protocol.writeFieldEnd();
            // Strings are written only when non-null, so a null string stays absent and unset on
            // the reading side.
            if (createOrderReq.propertyKey != null) {
                protocol.writeFieldBegin(CreateOrderReq.PROPERTY_KEY_FIELD_DESC);
                protocol.writeString(createOrderReq.propertyKey);
                protocol.writeFieldEnd();
            }
            protocol.writeFieldBegin(CreateOrderReq.SERVISE_TIME_FIELD_DESC);
            protocol.writeI64(createOrderReq.serviseTime);
            protocol.writeFieldEnd();
            if (createOrderReq.serviseAddress != null) {
                protocol.writeFieldBegin(CreateOrderReq.SERVISE_ADDRESS_FIELD_DESC);
                protocol.writeString(createOrderReq.serviseAddress);
                protocol.writeFieldEnd();
            }
            if (createOrderReq.contacter != null) {
                protocol.writeFieldBegin(CreateOrderReq.CONTACTER_FIELD_DESC);
                protocol.writeString(createOrderReq.contacter);
                protocol.writeFieldEnd();
            }
            if (createOrderReq.contactPhone != null) {
                protocol.writeFieldBegin(CreateOrderReq.CONTACT_PHONE_FIELD_DESC);
                protocol.writeString(createOrderReq.contactPhone);
                protocol.writeFieldEnd();
            }
            protocol.writeFieldBegin(CreateOrderReq.SELLER_ID_FIELD_DESC);
            protocol.writeI64(createOrderReq.sellerId);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin(CreateOrderReq.BUYER_ID_FIELD_DESC);
            protocol.writeI64(createOrderReq.buyerId);
            protocol.writeFieldEnd();
            protocol.writeFieldBegin(CreateOrderReq.CASE_ID_FIELD_DESC);
            protocol.writeI64(createOrderReq.caseId);
            protocol.writeFieldEnd();
            // The stop marker lets the reader's loop end; without it the reader would keep reading
            // past the struct.
            protocol.writeFieldStop();
            protocol.writeStructEnd();
        }
    }
    
    static class CreateOrderReqStandardSchemeFactory implements SchemeFactory
    {
        private CreateOrderReqStandardSchemeFactory() {
        }
        
        @Override
        public CreateOrderReqStandardScheme getScheme() {
            return new CreateOrderReqStandardScheme();
        }
    }
    
    /**
     * Links each field's Thrift id to its wire name; ids must stay aligned with the field
     * descriptors and both read paths.
     */
    public enum _Fields implements TFieldIdEnum
    {
        SALE_UNIT_ID((short)1, "saleUnitId"), 
        PROPERTY_KEY((short)2, "propertyKey"), 
        SERVISE_TIME((short)3, "serviseTime"), 
        SERVISE_ADDRESS((short)4, "serviseAddress"), 
        CONTACTER((short)5, "contacter"), 
        CONTACT_PHONE((short)6, "contactPhone"), 
        SELLER_ID((short)7, "sellerId"), 
        BUYER_ID((short)8, "buyerId"), 
        CASE_ID((short)9, "caseId");
        
        /**
         * Name lookup table filled once in the enum's static block.
         */
        private static final Map<String, _Fields> byName;
        private final short _thriftId;
        private final String _fieldName;
        
        /**
         * A switch on the id; any id outside 1 to 9 yields null.
         */
        public static _Fields findByThriftId(final int n) {
            switch (n) {
                case 1: {
                    return SALE_UNIT_ID;
                }
                case 2: {
                    return PROPERTY_KEY;
                }
                case 3: {
                    return SERVISE_TIME;
                }
                case 4: {
                    return SERVISE_ADDRESS;
                }
                case 5: {
                    return CONTACTER;
                }
                case 6: {
                    return CONTACT_PHONE;
                }
                case 7: {
                    return SELLER_ID;
                }
                case 8: {
                    return BUYER_ID;
                }
                case 9: {
                    return CASE_ID;
                }
                default: {
                    return null;
                }
            }
        }
        
        /**
         * Same lookup as findByThriftId, but an unknown id raises IllegalArgumentException naming
         * the id, for example "Field 12 doesn't exist!".
         */
        public static _Fields findByThriftIdOrThrow(final int i) {
            final _Fields findByThriftId = findByThriftId(i);
            if (findByThriftId == null) {
                throw new IllegalArgumentException("Field " + i + " doesn't exist!");
            }
            return findByThriftId;
        }
        
        /**
         * Matches the exact wire name, case-sensitively, and returns null for an unknown name.
         */
        public static _Fields findByName(final String s) {
            return byName.get(s);
        }
        
        private _Fields(final short thriftId, final String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }
        
        @Override
        public final short getThriftFieldId() {
            return this._thriftId;
        }
        
        @Override
        public final String getFieldName() {
            return this._fieldName;
        }
        
        static {
            // Runs after all constants exist, so every field is registered under its wire name,
            // such as "caseId" mapping to CASE_ID.
            byName = new HashMap<String, _Fields>();
            for (final _Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }
    }
}
