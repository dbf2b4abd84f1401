/*
 * Carries a Thrift struct that pairs an order number string with a payment sign string, and moves
 * it across Thrift protocols and Java serialization. Reading and writing go through the static
 * schemes map, which picks either the field-tagged standard scheme or the compact tuple scheme
 * from the protocol's scheme class. Both schemes fill or emit the two public fields directly. A
 * field counts as set exactly when it is non-null; there are no isset bits, so presence checks,
 * equals, hashCode and compareTo all rest on nullness.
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

public class TOrderNumWithPaymentSign implements Serializable, Cloneable, Comparable<TOrderNumWithPaymentSign>, TBase<TOrderNumWithPaymentSign, TOrderNumWithPaymentSign._Fields> {
    private static final TStruct STRUCT_DESC = new TStruct("TOrderNumWithPaymentSign");
    /**
     * Type byte 11 is Thrift's STRING type code; the ids 1 and 2 are the wire tags that the
     * standard read switch matches.
     */
    private static final TField ORDER_NO_FIELD_DESC = new TField("orderNo", (byte) 11, (short) 1);
    private static final TField PAYMENT_SIGN_FIELD_DESC = new TField("paymentSign", (byte) 11, (short) 2);
    /**
     * Keyed by scheme class; filled in the static block, and read and write look up the factory
     * with the protocol's getScheme().
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Public and read and written directly by both schemes; null means unset.
     */
    public String orderNo;
    public String paymentSign;

    public enum _Fields implements TFieldIdEnum {
        ORDER_NO((short) 1, "orderNo"),
        PAYMENT_SIGN((short) 2, "paymentSign");
        
        /**
         * Filled once in the enum's static block from each constant's field name; findByName
         * returns null for any other name.
         */
        private static final Map<String, _Fields> byName = new HashMap();
        private final String _fieldName;
        private final short _thriftId;

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Returns null for any id other than 1 or 2, which lets callers skip unknown fields
         * instead of failing.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return ORDER_NO;
                case 2:
                    return PAYMENT_SIGN;
                default:
                    return null;
            }
        }

        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields != null) {
                return fields;
            }
            throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        }

        public static _Fields findByName(String name) {
            return (_Fields) byName.get(name);
        }

        private _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        public short getThriftFieldId() {
            return this._thriftId;
        }

        public String getFieldName() {
            return this._fieldName;
        }
    }

    private static class TOrderNumWithPaymentSignStandardScheme extends StandardScheme<TOrderNumWithPaymentSign> {
        private TOrderNumWithPaymentSignStandardScheme() {
        }

        /**
         * Loops over field headers until a STOP header (type 0) ends the struct. A field with an
         * unknown id or an unexpected type is skipped, so data written with extra fields still
         * decodes. validate then runs, and it is empty here.
         */
        public void read(TProtocol iprot, TOrderNumWithPaymentSign struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == (byte) 0) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }
                switch (schemeField.id) {
                    case 1:
                        // A matching id with a non-string type is skipped rather than read as a
                        // string, which would misread the stream.
                        if (schemeField.type != (byte) 11) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                        struct.orderNo = iprot.readString();
                        // Presence already follows from the non-null assignment above;
                        // setOrderNoIsSet only acts on false.
                        struct.setOrderNoIsSet(true);
                        break;
                    case 2:
                        if (schemeField.type != (byte) 11) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                        struct.paymentSign = iprot.readString();
                        struct.setPaymentSignIsSet(true);
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }
                // Runs after every field, including skipped ones, to keep the protocol's field
                // framing balanced.
                iprot.readFieldEnd();
            }
        }

        /**
         * Null fields are left out entirely, so a reader sees them as absent and leaves them null.
         * The closing field stop is what ends the reader's loop.
         */
        public void write(TProtocol oprot, TOrderNumWithPaymentSign struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(TOrderNumWithPaymentSign.STRUCT_DESC);
            if (struct.orderNo != null) {
                oprot.writeFieldBegin(TOrderNumWithPaymentSign.ORDER_NO_FIELD_DESC);
                oprot.writeString(struct.orderNo);
                oprot.writeFieldEnd();
            }
            if (struct.paymentSign != null) {
                oprot.writeFieldBegin(TOrderNumWithPaymentSign.PAYMENT_SIGN_FIELD_DESC);
                oprot.writeString(struct.paymentSign);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class TOrderNumWithPaymentSignStandardSchemeFactory implements SchemeFactory {
        private TOrderNumWithPaymentSignStandardSchemeFactory() {
        }

        public TOrderNumWithPaymentSignStandardScheme getScheme() {
            return new TOrderNumWithPaymentSignStandardScheme();
        }
    }

    private static class TOrderNumWithPaymentSignTupleScheme extends TupleScheme<TOrderNumWithPaymentSign> {
        private TOrderNumWithPaymentSignTupleScheme() {
        }

        /**
         * Writes a 2-bit header, with bit 0 for orderNo and bit 1 for paymentSign, then only the
         * present strings in that fixed order. For example orderNo "A" with a null paymentSign
         * gives bits {0} followed by "A" alone. No field ids are written, so both sides must use
         * the same field order.
         */
        public void write(TProtocol prot, TOrderNumWithPaymentSign struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetOrderNo()) {
                optionals.set(0);
            }
            if (struct.isSetPaymentSign()) {
                optionals.set(1);
            }
            oprot.writeBitSet(optionals, 2);
            if (struct.isSetOrderNo()) {
                oprot.writeString(struct.orderNo);
            }
            if (struct.isSetPaymentSign()) {
                oprot.writeString(struct.paymentSign);
            }
        }

        /**
         * Mirrors write bit by bit. A field whose bit is clear is left untouched rather than
         * nulled, so reading into a reused object keeps its old value there.
         */
        public void read(TProtocol prot, TOrderNumWithPaymentSign struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            BitSet incoming = iprot.readBitSet(2);
            if (incoming.get(0)) {
                struct.orderNo = iprot.readString();
                struct.setOrderNoIsSet(true);
            }
            if (incoming.get(1)) {
                struct.paymentSign = iprot.readString();
                struct.setPaymentSignIsSet(true);
            }
        }
    }

    private static class TOrderNumWithPaymentSignTupleSchemeFactory implements SchemeFactory {
        private TOrderNumWithPaymentSignTupleSchemeFactory() {
        }

        public TOrderNumWithPaymentSignTupleScheme getScheme() {
            return new TOrderNumWithPaymentSignTupleScheme();
        }
    }

    static {
        // The two scheme factories must be registered before any read or write, because lookups of
        // other scheme classes find no factory.
        schemes.put(StandardScheme.class, new TOrderNumWithPaymentSignStandardSchemeFactory());
        schemes.put(TupleScheme.class, new TOrderNumWithPaymentSignTupleSchemeFactory());
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
        // Requirement byte 3 is Thrift's DEFAULT requirement, and value type 11 is STRING,
        // matching the field descriptors.
        tmpMap.put(_Fields.ORDER_NO, new FieldMetaData("orderNo", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.PAYMENT_SIGN, new FieldMetaData("paymentSign", (byte) 3, new FieldValueMetaData((byte) 11)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the metadata globally for this class, so generic Thrift tooling can inspect
        // the fields.
        FieldMetaData.addStructMetaDataMap(TOrderNumWithPaymentSign.class, metaDataMap);
    }

    public TOrderNumWithPaymentSign() {
    }

    /**
     * Stores the given references as-is; passing null leaves that field unset.
     */
    public TOrderNumWithPaymentSign(String orderNo, String paymentSign) {
        this();
        this.orderNo = orderNo;
        this.paymentSign = paymentSign;
    }

    /**
     * Copies only fields set on the source. Strings are immutable, so sharing the references gives
     * an independent copy, and deepCopy relies on this.
     */
    public TOrderNumWithPaymentSign(TOrderNumWithPaymentSign other) {
        if (other.isSetOrderNo()) {
            this.orderNo = other.orderNo;
        }
        if (other.isSetPaymentSign()) {
            this.paymentSign = other.paymentSign;
        }
    }

    public TOrderNumWithPaymentSign deepCopy() {
        return new TOrderNumWithPaymentSign(this);
    }

    /**
     * Nulling both fields leaves the struct with no fields set.
     */
    public void clear() {
        this.orderNo = null;
        this.paymentSign = null;
    }

    public String getOrderNo() {
        return this.orderNo;
    }

    public TOrderNumWithPaymentSign setOrderNo(String orderNo) {
        this.orderNo = orderNo;
        return this;
    }

    public void unsetOrderNo() {
        this.orderNo = null;
    }

    public boolean isSetOrderNo() {
        return this.orderNo != null;
    }

    /**
     * Passing true has no effect, since presence comes only from a non-null value; false clears
     * the field.
     */
    public void setOrderNoIsSet(boolean value) {
        if (!value) {
            this.orderNo = null;
        }
    }

    public String getPaymentSign() {
        return this.paymentSign;
    }

    public TOrderNumWithPaymentSign setPaymentSign(String paymentSign) {
        this.paymentSign = paymentSign;
        return this;
    }

    public void unsetPaymentSign() {
        this.paymentSign = null;
    }

    public boolean isSetPaymentSign() {
        return this.paymentSign != null;
    }

    public void setPaymentSignIsSet(boolean value) {
        if (!value) {
            this.paymentSign = null;
        }
    }

    /**
     * A null value unsets the field. Any other value is cast to String, so a non-string value
     * throws ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case ORDER_NO:
                if (value == null) {
                    unsetOrderNo();
                    return;
                } else {
                    setOrderNo((String) value);
                    return;
                }
            case PAYMENT_SIGN:
                if (value == null) {
                    unsetPaymentSign();
                    return;
                } else {
                    setPaymentSign((String) value);
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Returns null for an unset field, as the getters do.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case ORDER_NO:
                return getOrderNo();
            case PAYMENT_SIGN:
                return getPaymentSign();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * A null field throws IllegalArgumentException, not a false result.
     */
    public boolean isSet(_Fields field) {
        if (field != null) {
            switch (field) {
                case ORDER_NO:
                    return isSetOrderNo();
                case PAYMENT_SIGN:
                    return isSetPaymentSign();
                default:
                    throw new IllegalStateException();
            }
        }
        throw new IllegalArgumentException();
    }

    public boolean equals(Object that) {
        if (that == null || !(that instanceof TOrderNumWithPaymentSign)) {
            return false;
        }
        return equals((TOrderNumWithPaymentSign) that);
    }

    /**
     * Two values match per field when both are absent, or both are present and equal as strings.
     * For example (null, "x") equals (null, "x"), while ("a", null) does not equal (null, null).
     */
    public boolean equals(TOrderNumWithPaymentSign that) {
        if (that == null) {
            return false;
        }
        boolean this_present_orderNo = isSetOrderNo();
        boolean that_present_orderNo = that.isSetOrderNo();
        if (this_present_orderNo || that_present_orderNo) {
            if (!this_present_orderNo || !that_present_orderNo || !this.orderNo.equals(that.orderNo)) {
                return false;
            }
        }
        boolean this_present_paymentSign = isSetPaymentSign();
        boolean that_present_paymentSign = that.isSetPaymentSign();
        if (this_present_paymentSign || that_present_paymentSign) {
            if (this_present_paymentSign && that_present_paymentSign && this.paymentSign.equals(that.paymentSign)) {
                return true;
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Builds a list of each field's presence flag, followed by its value when present. Both
        // fields null gives [false, false]. The hash therefore agrees with equals, which also
        // treats null as absent.
        List<Object> list = new ArrayList();
        boolean present_orderNo = isSetOrderNo();
        list.add(Boolean.valueOf(present_orderNo));
        if (present_orderNo) {
            list.add(this.orderNo);
        }
        boolean present_paymentSign = isSetPaymentSign();
        list.add(Boolean.valueOf(present_paymentSign));
        if (present_paymentSign) {
            list.add(this.paymentSign);
        }
        return list.hashCode();
    }

    /**
     * Orders first by class name, then by orderNo, then by paymentSign. Within each field an unset
     * value sorts before a set one, since false is less than true, and set values compare as
     * strings. For example (null, "z") sorts before ("a", null).
     */
    public int compareTo(TOrderNumWithPaymentSign other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        int lastComparison = Boolean.valueOf(isSetOrderNo()).compareTo(Boolean.valueOf(other.isSetOrderNo()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOrderNo()) {
            lastComparison = TBaseHelper.compareTo(this.orderNo, other.orderNo);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPaymentSign()).compareTo(Boolean.valueOf(other.isSetPaymentSign()));
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPaymentSign()) {
            lastComparison = TBaseHelper.compareTo(this.paymentSign, other.paymentSign);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Returns null for unknown ids, like findByThriftId.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * The protocol must report one of the two registered scheme classes; a fresh scheme object is
     * made for each call.
     */
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * For example orderNo "A" with no sign renders as TOrderNumWithPaymentSign(orderNo:A,
     * paymentSign:null).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("TOrderNumWithPaymentSign(");
        sb.append("orderNo:");
        if (this.orderNo == null) {
            sb.append("null");
        } else {
            sb.append(this.orderNo);
        }
        sb.append(", ");
        sb.append("paymentSign:");
        if (this.paymentSign == null) {
            sb.append("null");
        } else {
            sb.append(this.paymentSign);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Empty, so neither field is required. The standard scheme calls it before each write and
     * after each read.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization stores the compact Thrift encoding of the struct instead of the default
     * field layout; a TException is rethrown wrapped in an IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Rebuilds the fields from the compact encoding that writeObject produced. Fields absent from
     * the stream stay null.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }
}
