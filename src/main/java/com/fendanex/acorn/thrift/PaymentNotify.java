/*
 * Holds one payment notification (orderNo, alipayOrderNo, status, an optional payTime and a
 * string-to-string params map) as a Thrift struct that can be read from and written to any Thrift
 * protocol. The string and map fields count as set when non-null, while payTime, a primitive,
 * tracks its presence in a separate bit. Both equality and ordering look at that presence before
 * comparing values. read and write pick a scheme from the protocol's scheme class: the standard
 * scheme writes tagged fields ending in a stop marker, while the tuple scheme writes a five-bit
 * presence mask followed by the present values in field order. Java serialization is routed
 * through the same write and read using the compact protocol.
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMap;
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
 * Unset fields are treated as a distinct state everywhere: equals, hashCode, compareTo, toString
 * and both schemes all ask the isSet methods rather than comparing raw values.
 */
public class PaymentNotify implements Serializable, Cloneable, Comparable<PaymentNotify>, TBase<PaymentNotify, PaymentNotify._Fields> 
{
    /**
     * Bit position inside __isset_bitfield that records whether payTime was assigned; the methods
     * below pass the literal 0 for the same bit.
     */
    private static final int __PAYTIME_ISSET_ID = 0;
    /**
     * Presence flags for primitive fields, which cannot use null; only bit 0 (payTime) is used, so
     * a byte is enough.
     */
    private byte __isset_bitfield = 0;

    /**
     * Filled in the static block with PAY_TIME alone, the one field whose metadata requirement is
     * 2 rather than 3.
     */
    private static final _Fields optionals[];
    /**
     * For the three strings and params, null means "not set"; there is no separate flag, so
     * assigning null through the public field unsets it.
     */
    public String orderNo;
    public String alipayOrderNo;
    public String status;
    /**
     * The value 0 is indistinguishable from "never assigned" here; presence comes only from bit 0
     * of __isset_bitfield.
     */
    public long payTime;
    public Map<String,String> params;

    /**
     * Maps each struct field to its wire id (1 to 5) and its name, so protocols and reflective
     * callers can address fields without touching the Java members.
     */
    public enum _Fields implements TFieldIdEnum 
    {
        ORDER_NO( (short)1, "orderNo"),
        ALIPAY_ORDER_NO( (short)2, "alipayOrderNo"),
        STATUS( (short)3, "status"),
        PAY_TIME( (short)4, "payTime"),
        PARAMS( (short)5, "params");

        /**
         * Built once in the enum's static block from each constant's field name; lookups are exact
         * and case-sensitive.
         */
        private static final Map<String, _Fields> byName;

        /**
         * Used when reading: an id outside 1 to 5 yields null, which lets callers skip fields they
         * do not know.
         */
        public static _Fields findByThriftId(int fieldId) 
        {
            switch(fieldId) 
            {
                case 1: // ORDER_NO
                    return ORDER_NO;
                case 2: // ALIPAY_ORDER_NO
                    return ALIPAY_ORDER_NO;
                case 3: // STATUS
                    return STATUS;
                case 4: // PAY_TIME
                    return PAY_TIME;
                case 5: // PARAMS
                    return PARAMS;
                default: 
                return null;
            }
        }

        /**
         * Same lookup, but an unknown id such as 9 becomes an IllegalArgumentException naming that
         * id instead of a null.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) 
        {
            _Fields fields = findByThriftId(fieldId);
            if(fields == null)
            {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            } 
            else 
            {
                return fields;
            }
        }

        /**
         * Returns null for any name not among the five field names, including null itself (HashMap
         * accepts a null key).
         */
        public static _Fields findByName(String name) 
        {
            return (_Fields)byName.get(name);
        }

        public short getThriftFieldId() 
        {
            return _thriftId;
        }

        public String getFieldName() 
        {
            return _fieldName;
        }

        /**
         * Enum constants are constructed before this block runs, so values() already holds all
         * five entries when the map is filled.
         */
        static 
        {
            byName = new HashMap();
            _Fields afields[] = values();
            int i = afields.length;
            for(int j = 0; j < i; j++) 
            {
                _Fields elem = afields[j];
                byName.put(elem.getFieldName(), elem);
            }
        }

        private final short _thriftId;
        private final String _fieldName;

        private _Fields(short thriftId, String fieldName) 
        {
            _thriftId = thriftId;
            _fieldName = fieldName;
        }
    }
    
    /**
     * Per-field metadata keyed by _Fields, made read-only and registered with FieldMetaData in the
     * outer static block.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    private static final TStruct STRUCT_DESC = new TStruct("PaymentNotify");
    /**
     * Wire descriptors used only by the standard scheme's write; the type byte matches the read
     * side: 11 is read with readString, 10 with readI64 and 13 with readMapBegin.
     */
    private static final TField ORDER_NO_FIELD_DESC = new TField("orderNo", (byte)11, (short)1);
    private static final TField ALIPAY_ORDER_NO_FIELD_DESC = new TField("alipayOrderNo", (byte)11, (short)2);
    private static final TField STATUS_FIELD_DESC = new TField("status", (byte)11, (short)3);
    private static final TField PAY_TIME_FIELD_DESC = new TField("payTime", (byte)10, (short)4);
    private static final TField PARAMS_FIELD_DESC = new TField("params", (byte)13, (short)5);
    /**
     * Keyed by the scheme class a protocol reports through getScheme(); read and write look the
     * factory up here, so a protocol reporting any other scheme class would get null and fail.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes;

    public PaymentNotify()
    {
    }

    /**
     * Copies presence first so payTime's flag matches the source, then copies each reference field
     * only when set; the strings are shared, which is harmless because String is immutable.
     */
    public PaymentNotify(PaymentNotify other)
    {
        __isset_bitfield = other.__isset_bitfield;
        if(other.isSetOrderNo())
        {
            orderNo = other.orderNo;
        }
        if(other.isSetAlipayOrderNo())
        {
            alipayOrderNo = other.alipayOrderNo;
        }
        if(other.isSetStatus())
        {
            status = other.status;
        }
        // Copied unconditionally: if the source never set payTime, the copy holds the same value
        // but its bit, copied above, still says unset.
        payTime = other.payTime;
        if(other.isSetParams())
        {
            // A new HashMap is filled so the copy and the source can later change their params
            // independently; keys and values themselves are the same String objects.
            Map<String,String> __this__params = new HashMap();
            Entry<String,String> other_element;
            // The put sits in the loop's update clause, so each entry is stored right after the
            // body fetches it with next(); an empty source map yields an empty, non-null copy.
            for(Iterator iterator = other.params.entrySet().iterator(); iterator.hasNext(); __this__params.put(other_element.getKey(), other_element.getValue()))
            {
                other_element = (Entry)iterator.next();
            }

            params = __this__params;
        }
    }

    /**
     * payTime is left unset here (bit 0 stays clear), and params is stored by reference, so later
     * changes to the caller's map show up in this struct.
     */
    public PaymentNotify(String orderNo, String alipayOrderNo, String status, Map<String,String> params)
    {
        this();
        this.orderNo = orderNo;
        this.alipayOrderNo = alipayOrderNo;
        this.status = status;
        this.params = params;
    }

    /**
     * Delegates to the copy constructor, so params is a fresh map while the strings are shared.
     */
    public PaymentNotify deepCopy()
    {
        return new PaymentNotify(this);
    }

    /**
     * Clears payTime's bit before zeroing the value, leaving every field in the same state as a
     * newly built instance.
     */
    public void clear()
    {
        orderNo = null;
        alipayOrderNo = null;
        status = null;
        setPayTimeIsSet(false);
        payTime = 0L;
        params = null;
    }

    public String getOrderNo()
    {
        return orderNo;
    }

    public PaymentNotify setOrderNo(String orderNo)
    {
        this.orderNo = orderNo;
        return this;
    }

    public void unsetOrderNo()
    {
        orderNo = null;
    }

    public boolean isSetOrderNo()
    {
        return orderNo != null;
    }

    /**
     * Passing true has no effect, since a reference field counts as set only once it holds a
     * value; only false changes state, by nulling the field.
     */
    public void setOrderNoIsSet(boolean value)
    {
        if(!value)
        {
            orderNo = null;
        }
    }

    public String getAlipayOrderNo()
    {
        return alipayOrderNo;
    }

    public PaymentNotify setAlipayOrderNo(String alipayOrderNo)
    {
        this.alipayOrderNo = alipayOrderNo;
        return this;
    }

    public void unsetAlipayOrderNo()
    {
        alipayOrderNo = null;
    }

    public boolean isSetAlipayOrderNo()
    {
        return alipayOrderNo != null;
    }

    public void setAlipayOrderNoIsSet(boolean value)
    {
        if(!value)
        {
            alipayOrderNo = null;
        }
    }

    public String getStatus()
    {
        return status;
    }

    public PaymentNotify setStatus(String status)
    {
        this.status = status;
        return this;
    }

    public void unsetStatus()
    {
        status = null;
    }

    public boolean isSetStatus()
    {
        return status != null;
    }

    public void setStatusIsSet(boolean value)
    {
        if(!value)
        {
            status = null;
        }
    }

    public long getPayTime()
    {
        return payTime;
    }

    /**
     * Marks payTime set even when the value is 0, which is how a real zero is told apart from
     * "never assigned".
     */
    public PaymentNotify setPayTime(long payTime)
    {
        this.payTime = payTime;
        setPayTimeIsSet(true);
        return this;
    }

    /**
     * Only the flag is cleared; the stored number stays, so getPayTime still returns it while
     * isSetPayTime, equals, hashCode and both writers treat it as absent.
     */
    public void unsetPayTime()
    {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, 0);
    }

    public boolean isSetPayTime()
    {
        return EncodingUtils.testBit(__isset_bitfield, 0);
    }

    public void setPayTimeIsSet(boolean value)
    {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, 0, value);
    }

    /**
     * A null map reports 0, the same as an empty one, even though only the empty map counts as
     * set.
     */
    public int getParamsSize()
    {
        return params != null ? params.size() : 0;
    }

    /**
     * Creates the map on first use, so calling this on a struct whose params is null also makes
     * params set; a repeated key overwrites the earlier value.
     */
    public void putToParams(String key, String val)
    {
        if(params == null)
        {
            params = new HashMap();
        }
        params.put(key, val);
    }

    /**
     * Returns the live map, not a copy, so changes made by the caller alter this struct directly.
     */
    public Map<String,String> getParams()
    {
        return params;
    }

    public PaymentNotify setParams(Map<String,String> params)
    {
        this.params = params;
        return this;
    }

    public void unsetParams()
    {
        params = null;
    }

    public boolean isSetParams()
    {
        return params != null;
    }

    public void setParamsIsSet(boolean value)
    {
        if(!value)
        {
            params = null;
        }
    }

    /**
     * Reflective setter: a null value unsets the field, and any other value is cast to the field's
     * type, so a wrong type raises ClassCastException (for PAY_TIME anything but Long).
     */
    public void setFieldValue(_Fields field, Object value)
    {
        switch(field)
        {
            case ORDER_NO:
                if(value == null)
                {
                    unsetOrderNo();
                } else
                {
                    setOrderNo((String)value);
                }
                break;

            case ALIPAY_ORDER_NO:
                if(value == null)
                {
                    unsetAlipayOrderNo();
                } else
                {
                    setAlipayOrderNo((String)value);
                }
                break;

            case STATUS:
                if(value == null)
                {
                    unsetStatus();
                } else
                {
                    setStatus((String)value);
                }
                break;

            case PAY_TIME:
                if(value == null)
                {
                    unsetPayTime();
                } else
                {
                    setPayTime(((Long)value).longValue());
                }
                break;

            case PARAMS:
                if(value == null)
                {
                    unsetParams();
                } else
                {
                    // The cast to Map is unchecked; a map holding non-String entries is accepted
                    // here and fails only when a scheme later casts its keys or values.
                    setParams((Map)value);
                }
                break;
        }
    }

    /**
     * Mirror of setFieldValue; the IllegalStateException after the switch is reached only if a
     * field has no case.
     */
    public Object getFieldValue(_Fields field)
    {
        switch(field)
        {
            case ORDER_NO:
                return getOrderNo();

            case ALIPAY_ORDER_NO:
                return getAlipayOrderNo();

            case STATUS:
                return getStatus();

            case PAY_TIME:
                // Boxes payTime whether or not it is set, so a caller sees 0 or a stale value
                // rather than null for an unset payTime.
                return Long.valueOf(getPayTime());

            case PARAMS:
                return getParams();
        }
        throw new IllegalStateException();
    }

    /**
     * A null field throws IllegalArgumentException up front; switching on a null enum would
     * otherwise throw NullPointerException.
     */
    public boolean isSet(_Fields field)
    {
        if(field == null)
        {
            throw new IllegalArgumentException();
        }
        switch(field)
        {
            case ORDER_NO:
                return isSetOrderNo();

            case ALIPAY_ORDER_NO:
                return isSetAlipayOrderNo();

            case STATUS:
                return isSetStatus();

            case PAY_TIME:
                return isSetPayTime();

            case PARAMS:
                return isSetParams();
        }
        throw new IllegalStateException();
    }

    /**
     * Routes any PaymentNotify to the typed overload; other types and null give false.
     */
    public boolean equals(Object that)
    {
        if(that == null)
        {
            return false;
        }
        if(that instanceof PaymentNotify)
        {
            return equals((PaymentNotify)that);
        } else
        {
            return false;
        }
    }

    /**
     * Fields are compared in id order and the first mismatch returns false; payTime's value is
     * compared only when both sides have it set, so two instances with unset payTime but different
     * stored numbers are equal.
     */
    public boolean equals(PaymentNotify that)
    {
        if(that == null)
        {
            return false;
        }
        boolean this_present_orderNo = isSetOrderNo();
        boolean that_present_orderNo = that.isSetOrderNo();
        // When either side has the field, both must have it; one null and one non-null is unequal,
        // and two nulls are skipped as equal.
        if(this_present_orderNo || that_present_orderNo)
        {
            if(!this_present_orderNo || !that_present_orderNo)
            {
                return false;
            }
            if(!orderNo.equals(that.orderNo))
            {
                return false;
            }
        }
        boolean this_present_alipayOrderNo = isSetAlipayOrderNo();
        boolean that_present_alipayOrderNo = that.isSetAlipayOrderNo();
        if(this_present_alipayOrderNo || that_present_alipayOrderNo)
        {
            if(!this_present_alipayOrderNo || !that_present_alipayOrderNo)
            {
                return false;
            }
            if(!alipayOrderNo.equals(that.alipayOrderNo))
            {
                return false;
            }
        }
        boolean this_present_status = isSetStatus();
        boolean that_present_status = that.isSetStatus();
        if(this_present_status || that_present_status)
        {
            if(!this_present_status || !that_present_status)
            {
                return false;
            }
            if(!status.equals(that.status))
            {
                return false;
            }
        }
        boolean this_present_payTime = isSetPayTime();
        boolean that_present_payTime = that.isSetPayTime();
        if(this_present_payTime || that_present_payTime)
        {
            if(!this_present_payTime || !that_present_payTime)
            {
                return false;
            }
            if(payTime != that.payTime)
            {
                return false;
            }
        }
        boolean this_present_params = isSetParams();
        boolean that_present_params = that.isSetParams();
        if(this_present_params || that_present_params)
        {
            if(!this_present_params || !that_present_params)
            {
                return false;
            }
            // Map equality compares entries regardless of iteration order, so two HashMaps with
            // the same pairs are equal.
            if(!params.equals(that.params))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * Hashes a list of presence flags, each followed by the value when present, matching equals:
     * e.g. only orderNo "A" set gives [true, "A", false, false, false, false], whatever payTime
     * holds while unset.
     */
    public int hashCode()
    {
        List list = new ArrayList();
        boolean present_orderNo = isSetOrderNo();
        list.add(Boolean.valueOf(present_orderNo));
        if(present_orderNo)
        {
            list.add(orderNo);
        }
        boolean present_alipayOrderNo = isSetAlipayOrderNo();
        list.add(Boolean.valueOf(present_alipayOrderNo));
        if(present_alipayOrderNo)
        {
            list.add(alipayOrderNo);
        }
        boolean present_status = isSetStatus();
        list.add(Boolean.valueOf(present_status));
        if(present_status)
        {
            list.add(status);
        }
        boolean present_payTime = isSetPayTime();
        list.add(Boolean.valueOf(present_payTime));
        if(present_payTime)
        {
            list.add(Long.valueOf(payTime));
        }
        boolean present_params = isSetParams();
        list.add(Boolean.valueOf(present_params));
        if(present_params)
        {
            list.add(params);
        }
        return list.hashCode();
    }

    /**
     * Orders by presence then value for each field in id order; the first difference decides. A
     * null argument throws NullPointerException at other.getClass().
     */
    public int compareTo(PaymentNotify other)
    {
        // Instances of different runtime classes, such as a subclass, are ordered by class name
        // before any field is looked at.
        if(!getClass().equals(other.getClass()))
        {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = 0;
        // Boolean ordering puts false first, so an instance without orderNo sorts before one with
        // it: false.compareTo(true) gives -1.
        lastComparison = Boolean.valueOf(isSetOrderNo()).compareTo(Boolean.valueOf(other.isSetOrderNo()));
        if(lastComparison != 0)
        {
            return lastComparison;
        }
        if(isSetOrderNo())
        {
            lastComparison = TBaseHelper.compareTo(orderNo, other.orderNo);
            if(lastComparison != 0)
            {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetAlipayOrderNo()).compareTo(Boolean.valueOf(other.isSetAlipayOrderNo()));
        if(lastComparison != 0)
        {
            return lastComparison;
        }
        if(isSetAlipayOrderNo())
        {
            lastComparison = TBaseHelper.compareTo(alipayOrderNo, other.alipayOrderNo);
            if(lastComparison != 0)
            {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetStatus()).compareTo(Boolean.valueOf(other.isSetStatus()));
        if(lastComparison != 0)
        {
            return lastComparison;
        }
        if(isSetStatus())
        {
            lastComparison = TBaseHelper.compareTo(status, other.status);
            if(lastComparison != 0)
            {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPayTime()).compareTo(Boolean.valueOf(other.isSetPayTime()));
        if(lastComparison != 0)
        {
            return lastComparison;
        }
        if(isSetPayTime())
        {
            // Both sides are set here, because the presence comparison just above returned early
            // if they differed.
            lastComparison = TBaseHelper.compareTo(payTime, other.payTime);
            if(lastComparison != 0)
            {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetParams()).compareTo(Boolean.valueOf(other.isSetParams()));
        if(lastComparison != 0)
        {
            return lastComparison;
        }
        if(isSetParams())
        {
            lastComparison = TBaseHelper.compareTo(params, other.params);
            if(lastComparison != 0)
            {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Returns null for ids outside 1 to 5, as findByThriftId does.
     */
    public _Fields fieldForId(int fieldId)
    {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Reads into this instance using the scheme matching the protocol; a new scheme object is made
     * by the factory on each call.
     */
    public void read(TProtocol iprot)
        throws TException
    {
        ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    /**
     * Same dispatch as read, so a struct written under one scheme must be read back under that
     * scheme.
     */
    public void write(TProtocol oprot)
        throws TException
    {
        ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * String fields and params print "null" when unset, while payTime and its separator are
     * omitted altogether unless its bit is set.
     */
    public String toString()
    {
        StringBuilder sb = new StringBuilder("PaymentNotify(");
        sb.append("orderNo:");
        if(orderNo == null)
        {
            sb.append("null");
        } else
        {
            sb.append(orderNo);
        }
        sb.append(", ");
        sb.append("alipayOrderNo:");
        if(alipayOrderNo == null)
        {
            sb.append("null");
        } else
        {
            sb.append(alipayOrderNo);
        }
        sb.append(", ");
        sb.append("status:");
        if(status == null)
        {
            sb.append("null");
        } else
        {
            sb.append(status);
        }
        if(isSetPayTime())
        {
            sb.append(", ");
            sb.append("payTime:");
            sb.append(payTime);
        }
        sb.append(", ");
        sb.append("params:");
        if(params == null)
        {
            sb.append("null");
        } else
        {
            sb.append(params);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks nothing, so both schemes accept or emit a struct with every field absent.
     */
    public void validate()
    {
    }

    /**
     * Java serialization writes the struct in Thrift compact form straight onto the object stream;
     * any TException surfaces as an IOException wrapping it.
     */
    private void writeObject(ObjectOutputStream out)
        throws IOException
    {
        try
        {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        }
        catch(TException te)
        {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in)
        throws IOException
    {
        try
        {
            // Starts from no presence bits so that, after reading, only the fields found in the
            // stream are marked set.
            __isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        }
        catch(TException te)
        {
            throw new IOException(te);
        }
    }

    /**
     * Sets up scheme dispatch and field metadata once per class load, before any instance can be
     * read or written.
     */
    static 
    {
        schemes = new HashMap();
        schemes.put(org.apache.thrift.scheme.StandardScheme.class, new PaymentNotifyStandardSchemeFactory());
        schemes.put(org.apache.thrift.scheme.TupleScheme.class, new PaymentNotifyTupleSchemeFactory());
        optionals = (new _Fields[] {
            _Fields.PAY_TIME
        });
        Map tmpMap = new EnumMap(_Fields.class);
        // The second argument is the requirement level: 3 for the four always-written fields and 2
        // for payTime, which is optional; 11 marks a string and 13 a map of string to string.
        tmpMap.put(_Fields.ORDER_NO, new FieldMetaData("orderNo", (byte)3, new FieldValueMetaData((byte)11)));
        tmpMap.put(_Fields.ALIPAY_ORDER_NO, new FieldMetaData("alipayOrderNo", (byte)3, new FieldValueMetaData((byte)11)));
        tmpMap.put(_Fields.STATUS, new FieldMetaData("status", (byte)3, new FieldValueMetaData((byte)11)));
        tmpMap.put(_Fields.PAY_TIME, new FieldMetaData("payTime", (byte)2, new FieldValueMetaData((byte)10, "Long")));
        tmpMap.put(_Fields.PARAMS, new FieldMetaData("params", (byte)3, new MapMetaData((byte)13, new FieldValueMetaData((byte)11), new FieldValueMetaData((byte)11))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers this struct's metadata under PaymentNotify.class so library code can look it
        // up by class.
        FieldMetaData.addStructMetaDataMap(PaymentNotify.class, metaDataMap);
    }

    /**
     * Compact layout without field ids or type bytes: the reader must use the same field order and
     * the same five bits, or values would be read into the wrong fields.
     */
    static class PaymentNotifyTupleScheme extends TupleScheme<PaymentNotify>
    {

        public void write(TProtocol prot, PaymentNotify struct)
            throws TException
        {
            TTupleProtocol oprot = (TTupleProtocol)prot;
            // Bit i corresponds to field id i+1; e.g. only orderNo and payTime set gives bits 0
            // and 3, then orderNo's string and payTime's i64 follow in that order.
            BitSet optionals = new BitSet();
            if(struct.isSetOrderNo())
            {
                optionals.set(0);
            }
            if(struct.isSetAlipayOrderNo())
            {
                optionals.set(1);
            }
            if(struct.isSetStatus())
            {
                optionals.set(2);
            }
            if(struct.isSetPayTime())
            {
                optionals.set(3);
            }
            if(struct.isSetParams())
            {
                optionals.set(4);
            }
            // Writes exactly five bits, one per field, which read consumes with readBitSet(5).
            oprot.writeBitSet(optionals, 5);
            if(struct.isSetOrderNo())
            {
                oprot.writeString(struct.orderNo);
            }
            if(struct.isSetAlipayOrderNo())
            {
                oprot.writeString(struct.alipayOrderNo);
            }
            if(struct.isSetStatus())
            {
                oprot.writeString(struct.status);
            }
            if(struct.isSetPayTime())
            {
                oprot.writeI64(struct.payTime);
            }
            if(struct.isSetParams())
            {
                // Unlike the standard scheme, the map carries only an i32 entry count, with no key
                // or value type bytes, then key and value strings alternating.
                oprot.writeI32(struct.params.size());
                for(Iterator iterator = struct.params.entrySet().iterator(); iterator.hasNext();)
                {
                    Entry entry = (Entry)iterator.next();
                    oprot.writeString((String)entry.getKey());
                    oprot.writeString((String)entry.getValue());
                }

            }
        }

        /**
         * Fields whose bit is clear are left untouched, so reading into a reused instance keeps
         * whatever those fields held before.
         */
        public void read(TProtocol prot, PaymentNotify struct)
            throws TException
        {
            TTupleProtocol iprot = (TTupleProtocol)prot;
            BitSet incoming = iprot.readBitSet(5);
            if(incoming.get(0))
            {
                struct.orderNo = iprot.readString();
                // A no-op for a String field, since it is already non-null after the assignment;
                // it keeps the same pattern as payTime, where the call does set the bit.
                struct.setOrderNoIsSet(true);
            }
            if(incoming.get(1))
            {
                struct.alipayOrderNo = iprot.readString();
                struct.setAlipayOrderNoIsSet(true);
            }
            if(incoming.get(2))
            {
                struct.status = iprot.readString();
                struct.setStatusIsSet(true);
            }
            if(incoming.get(3))
            {
                struct.payTime = iprot.readI64();
                struct.setPayTimeIsSet(true);
            }
            if(incoming.get(4))
            {
                // The element types are fixed at string/string because the tuple layout never
                // sends them; only the count comes from the stream.
                TMap map = new TMap((byte)11, (byte)11, iprot.readI32());
                // Sized at twice the entry count to leave room under HashMap's default load
                // factor; a count of 0 yields an empty but set map.
                struct.params = new HashMap(2 * map.size);
                for(int i = 0; i < map.size; i++)
                {
                    String key = iprot.readString();
                    String val = iprot.readString();
                    struct.params.put(key, val);
                }

                struct.setParamsIsSet(true);
            }
        }

        /**
         * Instances are made only through PaymentNotifyTupleSchemeFactory inside this class.
         */
        private PaymentNotifyTupleScheme()
        {
        }
    }

    /**
     * Each getScheme call returns a fresh scheme, which holds no state of its own.
     */
    static class PaymentNotifyTupleSchemeFactory
        implements SchemeFactory
    {

        public PaymentNotifyTupleScheme getScheme()
        {
            return new PaymentNotifyTupleScheme();
        }

        private PaymentNotifyTupleSchemeFactory()
        {
        }
    }

    /**
     * Tagged layout: each present field is written with its id and type, so readers can skip ids
     * they do not know and tolerate fields in any order.
     */
    static class PaymentNotifyStandardScheme extends StandardScheme<PaymentNotify>
    {

        /**
         * Reads field headers until the stop marker; each recognized id with the expected type is
         * stored and marked set, and fields missing from the stream keep their previous values.
         */
        public void read(TProtocol iprot, PaymentNotify struct)
            throws TException
        {
            org.apache.thrift.protocol.TField schemeField = null;
            iprot.readStructBegin();
label0:
            do
            {
                while(true)
                {
                    schemeField = iprot.readFieldBegin();
                    // Type 0 is the stop marker written by writeFieldStop; breaking to label0
                    // leaves both loops, and only here does reading end normally.
                    if(schemeField.type == 0)
                    {
                        break label0;
                    }
                    switch(schemeField.id)
                    {
                        case 1:
                            if(schemeField.type == 11)
                            {
                                struct.orderNo = iprot.readString();
                                struct.setOrderNoIsSet(true);
                            } else
                            {
                                // An id that matches but arrives with a different type is skipped
                                // whole instead of being misread, leaving the field as it was.
                                TProtocolUtil.skip(iprot, schemeField.type);
                            }
                            break;

                        case 2:
                            if(schemeField.type == 11)
                            {
                                struct.alipayOrderNo = iprot.readString();
                                struct.setAlipayOrderNoIsSet(true);
                            } else
                            {
                                TProtocolUtil.skip(iprot, schemeField.type);
                            }
                            break;

                        case 3:
                            if(schemeField.type == 11)
                            {
                                struct.status = iprot.readString();
                                struct.setStatusIsSet(true);
                            } else
                            {
                                TProtocolUtil.skip(iprot, schemeField.type);
                            }
                            break;

                        case 4:
                            if(schemeField.type == 10)
                            {
                                struct.payTime = iprot.readI64();
                                struct.setPayTimeIsSet(true);
                            } else
                            {
                                TProtocolUtil.skip(iprot, schemeField.type);
                            }
                            break;

                        case 5:
                            if(schemeField.type == 13)
                            {
                                TMap map = iprot.readMapBegin();
                                // Same sizing rule as the tuple reader; here the entry count comes
                                // from the map header, which also carries the key and value type
                                // bytes.
                                struct.params = new HashMap(2 * map.size);
                                for(int i = 0; i < map.size; i++)
                                {
                                    String key = iprot.readString();
                                    String val = iprot.readString();
                                    struct.params.put(key, val);
                                }

                                iprot.readMapEnd();
                                struct.setParamsIsSet(true);
                            } else
                            {
                                TProtocolUtil.skip(iprot, schemeField.type);
                            }
                            break;

                        // Unknown ids, for example from a newer sender, are skipped rather than
                        // rejected.
                        default:
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                    }
                    // Called after every field, whether it was stored or skipped, so the protocol
                    // stays in step with the stream.
                    iprot.readFieldEnd();
                }

            } while(true);
            iprot.readStructEnd();
            // Runs after the whole struct is consumed; since validate checks nothing, a struct
            // with no fields at all is accepted.
            struct.validate();
        }

        /**
         * Only present fields are written, in id order; absent ones leave no trace, which a reader
         * sees as simply not set.
         */
        public void write(TProtocol oprot, PaymentNotify struct)
            throws TException
        {
            struct.validate();
            oprot.writeStructBegin(PaymentNotify.STRUCT_DESC);
            // Presence is tested by null directly, equivalent to isSetOrderNo, and the next two
            // fields follow the same rule.
            if(struct.orderNo != null)
            {
                oprot.writeFieldBegin(PaymentNotify.ORDER_NO_FIELD_DESC);
                oprot.writeString(struct.orderNo);
                oprot.writeFieldEnd();
            }
            if(struct.alipayOrderNo != null)
            {
                oprot.writeFieldBegin(PaymentNotify.ALIPAY_ORDER_NO_FIELD_DESC);
                oprot.writeString(struct.alipayOrderNo);
                oprot.writeFieldEnd();
            }
            if(struct.status != null)
            {
                oprot.writeFieldBegin(PaymentNotify.STATUS_FIELD_DESC);
                oprot.writeString(struct.status);
                oprot.writeFieldEnd();
            }
            // payTime is the only field gated on its bit, so an unset payTime is never written
            // even if a value remains stored.
            if(struct.isSetPayTime())
            {
                oprot.writeFieldBegin(PaymentNotify.PAY_TIME_FIELD_DESC);
                oprot.writeI64(struct.payTime);
                oprot.writeFieldEnd();
            }
            if(struct.params != null)
            {
                oprot.writeFieldBegin(PaymentNotify.PARAMS_FIELD_DESC);
                // The map header records string keys and values (type 11 each) and the entry
                // count; pairs are then written in the map's own iteration order.
                oprot.writeMapBegin(new TMap((byte)11, (byte)11, struct.params.size()));
                for(Iterator iterator = struct.params.entrySet().iterator(); iterator.hasNext();)
                {
                    Entry entry = (Entry)iterator.next();
                    oprot.writeString((String)entry.getKey());
                    oprot.writeString((String)entry.getValue());
                }

                oprot.writeMapEnd();
                oprot.writeFieldEnd();
            }
            // The stop marker is what the reader's type-0 test looks for to end the field loop.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

        private PaymentNotifyStandardScheme()
        {
        }
    }

    /**
     * Registered under StandardScheme.class in the static block; hands out a new scheme on every
     * request, as the tuple factory does.
     */
    static class PaymentNotifyStandardSchemeFactory
        implements SchemeFactory
    {

        public PaymentNotifyStandardScheme getScheme()
        {
            return new PaymentNotifyStandardScheme();
        }

        private PaymentNotifyStandardSchemeFactory()
        {
        }
    }

}
