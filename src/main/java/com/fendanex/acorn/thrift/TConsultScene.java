/*
 * Holds a Thrift record with three fields: a nested SaleUnitSummary (id 1), an int dealNum (id 2)
 * and a nested TSaleConsultText (id 3). The two nested fields count as present when their
 * reference is non-null, while dealNum's presence is kept as bit 0 of __isset_bitfield, because a
 * primitive int cannot be null. read and write look up a scheme in the static schemes map by the
 * protocol's scheme class. The standard scheme writes tagged fields and skips unknown ones on
 * read; the tuple scheme writes a three-bit presence mask followed by only the present values.
 * Java serialization routes through the same write and read using the compact protocol.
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
import org.apache.thrift.meta_data.StructMetaData;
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
 * Fields are public and can be assigned directly, which bypasses the set bit for dealNum; the
 * setXxx methods return this so calls can be chained.
 */
public class TConsultScene implements Serializable, Cloneable, Comparable<TConsultScene>, TBase<TConsultScene, TConsultScene._Fields>  {
    private static final TStruct STRUCT_DESC = new TStruct("TConsultScene");
    /**
     * Type bytes follow Thrift's TType codes (12 is STRUCT, 8 is I32), and the ids 1 to 3 must
     * match both the _Fields constants and the case labels in the standard scheme's read switch.
     */
    private static final TField SALE_UNIT_SUMMARY_FIELD_DESC = new TField("saleUnitSummary", (byte)12, (short)1);
    private static final TField DEAL_NUM_FIELD_DESC = new TField("dealNum", (byte)8, (short)2);
    private static final TField SALE_CONSULT_TEXT_FIELD_DESC = new TField("saleConsultText", (byte)12, (short)3);
    /**
     * Filled in the static block with exactly two entries, keyed by StandardScheme.class and
     * TupleScheme.class; read and write fetch a factory from here using the protocol's
     * getScheme().
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
    /**
     * Only bit 0 (__DEALNUM_ISSET_ID) is used; it records whether dealNum was assigned, since 0
     * alone cannot tell an unset int from a real zero.
     */
    private byte __isset_bitfield = 0;
    private static final int __DEALNUM_ISSET_ID = 0;
    public SaleUnitSummary saleUnitSummary;
    public int dealNum;
    public TSaleConsultText saleConsultText;
    /**
     * Registered with FieldMetaData under this class so generic Thrift code can find each field's
     * name and value type; wrapped as unmodifiable before being published.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
        schemes.put(StandardScheme.class, new TConsultSceneStandardSchemeFactory());
        schemes.put(TupleScheme.class, new TConsultSceneTupleSchemeFactory());
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.SALE_UNIT_SUMMARY, new FieldMetaData("saleUnitSummary", (byte)3, 
            new StructMetaData((byte)12, SaleUnitSummary.class)));
        tmpMap.put(_Fields.DEAL_NUM, new FieldMetaData("dealNum", (byte)3, 
            new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.SALE_CONSULT_TEXT, new FieldMetaData("saleConsultText", (byte)3, 
            new StructMetaData((byte)12, TSaleConsultText.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(TConsultScene.class, metaDataMap);
    }

    /**
     * Leaves both nested fields null and dealNum at 0 with its set bit clear, so isSet reports all
     * three fields as unset.
     */
    public TConsultScene() {
    }

    /**
     * Marks dealNum as set even when the value passed is 0, so new TConsultScene(null, 0, null)
     * reports DEAL_NUM as set, unlike the no-arg constructor.
     */
    public TConsultScene(
            SaleUnitSummary saleUnitSummary,
            int dealNum,
            TSaleConsultText saleConsultText) {
        this();
        this.saleUnitSummary = saleUnitSummary;
        this.dealNum = dealNum;
        setDealNumIsSet(true);
        this.saleConsultText = saleConsultText;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TConsultScene(TConsultScene other) {
        // Copying the whole bitfield carries over dealNum's presence; the nested objects are
        // rebuilt with their own copy constructors rather than sharing the other object's
        // references.
        __isset_bitfield = other.__isset_bitfield;
        if (other.isSetSaleUnitSummary()) {
            this.saleUnitSummary = new SaleUnitSummary(other.saleUnitSummary);
        }
        this.dealNum = other.dealNum;
        if (other.isSetSaleConsultText()) {
            this.saleConsultText = new TSaleConsultText(other.saleConsultText);
        }
    }

    public TConsultScene deepCopy() {
        return new TConsultScene(this);
    }

    @Override
    public void clear() {
        this.saleUnitSummary = null;
        // Clears the bit and also zeroes the value, so a cleared object matches a freshly
        // constructed one.
        setDealNumIsSet(false);
        this.dealNum = 0;
        this.saleConsultText = null;
    }

    public SaleUnitSummary getSaleUnitSummary() {
        return this.saleUnitSummary;
    }

    public TConsultScene setSaleUnitSummary(SaleUnitSummary saleUnitSummary) {
        this.saleUnitSummary = saleUnitSummary;
        return this;
    }

    public void unsetSaleUnitSummary() {
        this.saleUnitSummary = null;
    }

    /** Returns true if field saleUnitSummary is set (has been assigned a value) and false otherwise */
    public boolean isSetSaleUnitSummary() {
        return this.saleUnitSummary != null;
    }

    /**
     * Passing true has no effect, because presence of a struct field is just a non-null reference;
     * only false changes state, by nulling the field.
     */
    public void setSaleUnitSummaryIsSet(boolean value) {
        if (!value) {
            this.saleUnitSummary = null;
        }
    }

    public int getDealNum() {
        return this.dealNum;
    }

    public TConsultScene setDealNum(int dealNum) {
        this.dealNum = dealNum;
        setDealNumIsSet(true);
        return this;
    }

    /**
     * Only the bit is cleared; dealNum keeps its old number, so getDealNum, equals, hashCode and
     * the standard scheme's write still see it.
     */
    public void unsetDealNum() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __DEALNUM_ISSET_ID);
    }

    /** Returns true if field dealNum is set (has been assigned a value) and false otherwise */
    public boolean isSetDealNum() {
        return EncodingUtils.testBit(__isset_bitfield, __DEALNUM_ISSET_ID);
    }

    public void setDealNumIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __DEALNUM_ISSET_ID, value);
    }

    public TSaleConsultText getSaleConsultText() {
        return this.saleConsultText;
    }

    public TConsultScene setSaleConsultText(TSaleConsultText saleConsultText) {
        this.saleConsultText = saleConsultText;
        return this;
    }

    public void unsetSaleConsultText() {
        this.saleConsultText = null;
    }

    /** Returns true if field saleConsultText is set (has been assigned a value) and false otherwise */
    public boolean isSetSaleConsultText() {
        return this.saleConsultText != null;
    }

    public void setSaleConsultTextIsSet(boolean value) {
        if (!value) {
            this.saleConsultText = null;
        }
    }

    /**
     * A null value unsets the field. For DEAL_NUM the value is cast to Integer and unboxed, so any
     * other type throws ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
        case SALE_UNIT_SUMMARY:
            if (value == null) {
                unsetSaleUnitSummary();
            } else {
                setSaleUnitSummary((SaleUnitSummary)value);
            }
            break;

        case DEAL_NUM:
            if (value == null) {
                unsetDealNum();
            } else {
                setDealNum((Integer)value);
            }
            break;

        case SALE_CONSULT_TEXT:
            if (value == null) {
                unsetSaleConsultText();
            } else {
                setSaleConsultText((TSaleConsultText)value);
            }
            break;

        }
    }

    /**
     * dealNum is boxed and returned even when its set bit is clear. A null field throws
     * NullPointerException from the enum switch.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
        case SALE_UNIT_SUMMARY:
            return getSaleUnitSummary();

        case DEAL_NUM:
            return Integer.valueOf(getDealNum());

        case SALE_CONSULT_TEXT:
            return getSaleConsultText();

        }
        throw new IllegalStateException();
    }

    /** Returns true if the given field is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        // Null is rejected with IllegalArgumentException before the switch is reached.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
        case SALE_UNIT_SUMMARY:
            return isSetSaleUnitSummary();
        case DEAL_NUM:
            return isSetDealNum();
        case SALE_CONSULT_TEXT:
            return isSetSaleConsultText();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof TConsultScene)
            return this.equals((TConsultScene)that);
        return false;
    }

    /**
     * A nested field matches when both sides lack it, or both have it and the values are equal.
     * dealNum is compared by value alone, so a fresh object and one after setDealNum(0) are equal.
     */
    public boolean equals(TConsultScene that) {
        if (that == null)
            return false;

        boolean this_present_saleUnitSummary = this.isSetSaleUnitSummary();
        boolean that_present_saleUnitSummary = that.isSetSaleUnitSummary();
        if (this_present_saleUnitSummary || that_present_saleUnitSummary) {
            if (!(this_present_saleUnitSummary && that_present_saleUnitSummary))
                return false;
            if (!this.saleUnitSummary.equals(that.saleUnitSummary))
                return false;
        }

        if (this.dealNum != that.dealNum)
            return false;

        boolean this_present_saleConsultText = this.isSetSaleConsultText();
        boolean that_present_saleConsultText = that.isSetSaleConsultText();
        if (this_present_saleConsultText || that_present_saleConsultText) {
            if (!(this_present_saleConsultText && that_present_saleConsultText))
                return false;
            if (!this.saleConsultText.equals(that.saleConsultText))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Each nested field adds a presence flag, then its value only if present. dealNum always
        // adds true followed by its value, which matches equals ignoring the dealNum bit. For
        // example, with nothing set except dealNum 5, the list is [false, true, 5, false].
        List<Object> list = new ArrayList<Object>();

        boolean present_saleUnitSummary = isSetSaleUnitSummary();
        list.add(present_saleUnitSummary);
        if (present_saleUnitSummary)
            list.add(saleUnitSummary);

        // dealNum is always counted as present
        list.add(true);
        list.add(dealNum);

        boolean present_saleConsultText = isSetSaleConsultText();
        list.add(present_saleConsultText);
        if (present_saleConsultText)
            list.add(saleConsultText);

        return list.hashCode();
    }

    @Override
    public int compareTo(TConsultScene other) {
        // An object of a different class is ordered by class name. Otherwise fields are compared
        // in id order; for each one, an unset field sorts before a set one (false before true),
        // then values are compared. Unlike equals, the dealNum step checks the set bit first.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        lastComparison = Boolean.valueOf(isSetSaleUnitSummary()).compareTo(other.isSetSaleUnitSummary());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSaleUnitSummary()) {
            lastComparison = TBaseHelper.compareTo(this.saleUnitSummary, other.saleUnitSummary);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDealNum()).compareTo(other.isSetDealNum());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDealNum()) {
            lastComparison = TBaseHelper.compareTo(this.dealNum, other.dealNum);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetSaleConsultText()).compareTo(other.isSetSaleConsultText());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSaleConsultText()) {
            lastComparison = TBaseHelper.compareTo(this.saleConsultText, other.saleConsultText);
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
        // A new scheme instance is created on every call, so no parsing state is carried over
        // between reads or writes.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("TConsultScene(");

        sb.append("saleUnitSummary:");
        if (this.saleUnitSummary == null) {
            sb.append("null");
        } else {
            sb.append(this.saleUnitSummary);
        }
        sb.append(", ");
        sb.append("dealNum:");
        sb.append(this.dealNum);
        sb.append(", ");
        sb.append("saleConsultText:");
        if (this.saleConsultText == null) {
            sb.append("null");
        } else {
            sb.append(this.saleConsultText);
        }
        sb.append(")");
        return sb.toString();
    }

    public void validate() throws TException {
        if (saleUnitSummary != null) {
            saleUnitSummary.validate();
        }
        if (saleConsultText != null) {
            saleConsultText.validate();
        }
    }

    /**
     * Java serialization stores the compact-protocol encoding instead of default field
     * serialization; a TException is wrapped in IOException to fit the stream contract.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Field initializers of this class do not run during Java deserialization, so the bit
            // is zeroed explicitly before read sets it from the stream.
            __isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private static class TConsultSceneStandardSchemeFactory implements SchemeFactory {
        public TConsultSceneStandardScheme getScheme() {
            return new TConsultSceneStandardScheme();
        }
    }

    private static class TConsultSceneStandardScheme extends StandardScheme<TConsultScene> {

        /**
         * Loops over tagged fields until a STOP marker. A known id with the expected type is
         * decoded; a known id with another type, or an unknown id, is skipped, so input carrying
         * extra fields still reads.
         */
        public void read(TProtocol iprot, TConsultScene struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true)
            {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) { 
                    break;
                }
                switch (schemeField.id) {
                    case 1: // SALE_UNIT_SUMMARY
                        if (schemeField.type == TType.STRUCT) {
                            // A fresh nested object is created each time, replacing any value
                            // already held rather than merging into it.
                            struct.saleUnitSummary = new SaleUnitSummary();
                            struct.saleUnitSummary.read(iprot);
                            struct.setSaleUnitSummaryIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // DEAL_NUM
                        if (schemeField.type == TType.I32) {
                            struct.dealNum = iprot.readI32();
                            struct.setDealNumIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // SALE_CONSULT_TEXT
                        if (schemeField.type == TType.STRUCT) {
                            struct.saleConsultText = new TSaleConsultText();
                            struct.saleConsultText.read(iprot);
                            struct.setSaleConsultTextIsSet(true);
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
            // Runs only after the whole struct is consumed; it checks the nested objects present,
            // not this object's own fields.
            struct.validate();
        }

        public void write(TProtocol oprot, TConsultScene struct) throws TException {
            // Nested fields are written only when non-null, but dealNum is always written, even
            // with its bit clear. After setDealNum(7) then unsetDealNum(), 7 is written, and a
            // reader then marks it as set.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            if (struct.saleUnitSummary != null) {
                oprot.writeFieldBegin(SALE_UNIT_SUMMARY_FIELD_DESC);
                struct.saleUnitSummary.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(DEAL_NUM_FIELD_DESC);
            oprot.writeI32(struct.dealNum);
            oprot.writeFieldEnd();
            if (struct.saleConsultText != null) {
                oprot.writeFieldBegin(SALE_CONSULT_TEXT_FIELD_DESC);
                struct.saleConsultText.write(oprot);
                oprot.writeFieldEnd();
            }
            // The STOP marker is what ends the reader's while loop; without it a reader would run
            // past the struct.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class TConsultSceneTupleSchemeFactory implements SchemeFactory {
        public TConsultSceneTupleScheme getScheme() {
            return new TConsultSceneTupleScheme();
        }
    }

    private static class TConsultSceneTupleScheme extends TupleScheme<TConsultScene> {

        @Override
        public void write(TProtocol prot, TConsultScene struct) throws TException {
            // The cast fails with ClassCastException for any protocol that is not a
            // TTupleProtocol. Bit 0 stands for saleUnitSummary, bit 1 for dealNum and bit 2 for
            // saleConsultText; if only dealNum is set, the mask holds bit 1 and a single i32
            // follows.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetSaleUnitSummary()) {
                optionals.set(0);
            }
            if (struct.isSetDealNum()) {
                optionals.set(1);
            }
            if (struct.isSetSaleConsultText()) {
                optionals.set(2);
            }
            oprot.writeBitSet(optionals, 3);
            // Values follow in the same bit order the reader expects. Unlike the standard scheme,
            // dealNum is left out when its bit is clear.
            if (struct.isSetSaleUnitSummary()) {
                struct.saleUnitSummary.write(oprot);
            }
            if (struct.isSetDealNum()) {
                oprot.writeI32(struct.dealNum);
            }
            if (struct.isSetSaleConsultText()) {
                struct.saleConsultText.write(oprot);
            }
        }

        @Override
        public void read(TProtocol prot, TConsultScene struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the same three-bit mask and decodes present values in bit order. Fields marked
            // absent keep whatever values the target already held, and no validate call is made
            // here.
            BitSet incoming = iprot.readBitSet(3);
            if (incoming.get(0)) {
                struct.saleUnitSummary = new SaleUnitSummary();
                struct.saleUnitSummary.read(iprot);
                struct.setSaleUnitSummaryIsSet(true);
            }
            if (incoming.get(1)) {
                struct.dealNum = iprot.readI32();
                struct.setDealNumIsSet(true);
            }
            if (incoming.get(2)) {
                struct.saleConsultText = new TSaleConsultText();
                struct.saleConsultText.read(iprot);
                struct.setSaleConsultTextIsSet(true);
            }
        }
    }

    /**
     * Links each field's numeric Thrift id to its name, for lookup by id or by name.
     */
    public enum _Fields implements TFieldIdEnum {
        SALE_UNIT_SUMMARY((short)1, "saleUnitSummary"),
        DEAL_NUM((short)2, "dealNum"),
        SALE_CONSULT_TEXT((short)3, "saleConsultText");

        /**
         * Filled once from every constant when the enum loads; findByName returns null for an
         * unknown name.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Returns null for any id other than 1, 2 or 3, so callers must handle a missing field;
         * findByThriftIdOrThrow turns that null into an IllegalArgumentException.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1: // SALE_UNIT_SUMMARY
                    return SALE_UNIT_SUMMARY;
                case 2: // DEAL_NUM
                    return DEAL_NUM;
                case 3: // SALE_CONSULT_TEXT
                    return SALE_CONSULT_TEXT;
                default:
                    return null;
            }
        }

        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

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
}
