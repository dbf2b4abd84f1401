/*
 * Defines a record with a name and two prices, labor and material, that Apache Thrift can encode
 * and decode under field ids 1, 2 and 3. Reading and writing go through a scheme chosen by the
 * protocol: a standard scheme of tagged fields, or a compact tuple scheme that sends a 3-bit
 * presence mask and then only the fields that are present. A null name means the name is absent,
 * while the two double prices keep their presence in a shared bitfield. Equality, ordering,
 * copying and Java serialization all build on these presence checks and on the same read and write
 * paths.
 */
package com.fendanex.acorn.thrift;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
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

public class QuotationItem implements Serializable, Cloneable, Comparable<QuotationItem>, TBase<QuotationItem, QuotationItem._Fields> {
    /**
     * A null name is how absence is recorded; no bit in the bitfield tracks it.
     */
    public String name;
    /**
     * A double cannot be null, so whether this price is present lives in bit 0 of __isset_bitfield
     * and not in the value itself.
     */
    public double laborPrice;
    public double materialPrice;
    /**
     * Bit positions in __isset_bitfield; the price accessors pass these same numbers, 0 and 1, as
     * literals.
     */
    private static final int __LABORPRICE_ISSET_ID = 0;
    private static final int __MATERIALPRICE_ISSET_ID = 1;
    /**
     * Presence bits for both prices, so 0 means neither price is set; the copy constructor copies
     * it and readObject resets it.
     */
    private byte __isset_bitfield;
    /**
     * Per-field metadata, built once in the static block and registered with FieldMetaData so
     * generic Thrift code can look up this struct's fields.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    private static final TStruct STRUCT_DESC = new TStruct("QuotationItem");
    /**
     * Each descriptor gives the wire name, type code and field id; the ids must agree with _Fields
     * and with the cases in the standard read switch.
     */
    private static final TField NAME_FIELD_DESC = new TField("name", (byte) 11, (short) 1);
    private static final TField LABOR_PRICE_FIELD_DESC = new TField("laborPrice", (byte) 4, (short) 2);
    private static final TField MATERIAL_PRICE_FIELD_DESC = new TField("materialPrice", (byte) 4, (short) 3);
    /**
     * Maps the scheme class a protocol reports to the factory for this struct's matching scheme;
     * read and write look up their codec here.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();

    /**
     * Names each field together with its Thrift id, for the generic accessors setFieldValue,
     * getFieldValue and isSet.
     */
    public enum _Fields implements TFieldIdEnum {
        NAME((short) 1, "name"),
        LABOR_PRICE((short) 2, "laborPrice"),
        MATERIAL_PRICE((short) 3, "materialPrice");
        
        /**
         * Filled once in the static block below, so findByName costs a single hash lookup.
         */
        private static final Map<String, _Fields> byName = new HashMap<>();
        private final String _fieldName;
        private final short _thriftId;

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Returns null for any id other than 1 to 3, so callers can tell an unknown field apart
         * from a known one.
         */
        public static _Fields findByThriftId(int fieldId) {
            _Fields fields;
            switch (fieldId) {
                case 1:
                    fields = NAME;
                    break;
                case 2:
                    fields = LABOR_PRICE;
                    break;
                case 3:
                    fields = MATERIAL_PRICE;
                    break;
                default:
                    fields = null;
                    break;
            }
            return fields;
        }

        /**
         * For id 7 this throws "Field 7 doesn't exist!" where findByThriftId would return null.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields != null) {
                return fields;
            }
            throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
        }

        /**
         * Matches on the wire name such as "laborPrice", not on the constant name LABOR_PRICE; an
         * unknown name gives null.
         */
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

    static class QuotationItemStandardSchemeFactory implements SchemeFactory {
        private QuotationItemStandardSchemeFactory() {
        }

        public QuotationItemStandardScheme getScheme() {
            return new QuotationItemStandardScheme();
        }
    }

    static class QuotationItemStandardScheme extends StandardScheme<QuotationItem> {
        private QuotationItemStandardScheme() {
        }

        /**
         * Reads tagged fields in any order until the stop marker, so a field missing from the
         * input keeps whatever value and presence flag the struct already had.
         */
        public void read(TProtocol iprot, QuotationItem struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                // Type 0 is the stop field that writeFieldStop emits, so it ends the struct and
                // the loop.
                if (schemeField.type == (byte) 0) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }
                switch (schemeField.id) {
                    case (short) 1:
                        // When the id matches but the wire type does not, the value is skipped
                        // rather than misread, and the field stays as it was.
                        if (schemeField.type != (byte) 11) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                        struct.name = iprot.readString();
                        struct.setNameIsSet(true);
                        break;
                    case (short) 2:
                        if (schemeField.type != (byte) 4) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                        struct.laborPrice = iprot.readDouble();
                        struct.setLaborPriceIsSet(true);
                        break;
                    case (short) 3:
                        if (schemeField.type != (byte) 4) {
                            TProtocolUtil.skip(iprot, schemeField.type);
                            break;
                        }
                        struct.materialPrice = iprot.readDouble();
                        struct.setMaterialPriceIsSet(true);
                        break;
                    // Ids this struct does not know are skipped, so input carrying extra fields
                    // still decodes.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }
                iprot.readFieldEnd();
            }
        }

        /**
         * Writes fields in id order, followed by the stop marker that ends the reader's loop.
         */
        public void write(TProtocol oprot, QuotationItem struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(QuotationItem.STRUCT_DESC);
            // Only the name is left out when absent; both prices are always written, so a reader
            // using this scheme marks them set even if they were unset here.
            if (struct.name != null) {
                oprot.writeFieldBegin(QuotationItem.NAME_FIELD_DESC);
                oprot.writeString(struct.name);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(QuotationItem.LABOR_PRICE_FIELD_DESC);
            oprot.writeDouble(struct.laborPrice);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(QuotationItem.MATERIAL_PRICE_FIELD_DESC);
            oprot.writeDouble(struct.materialPrice);
            oprot.writeFieldEnd();
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    static class QuotationItemTupleScheme extends TupleScheme<QuotationItem> {
        private QuotationItemTupleScheme() {
        }

        /**
         * Unlike the standard scheme, this sends only the fields that are present, with no ids or
         * types, so reader and writer must follow the same order.
         */
        public void write(TProtocol prot, QuotationItem struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetName()) {
                optionals.set(0);
            }
            if (struct.isSetLaborPrice()) {
                optionals.set(1);
            }
            if (struct.isSetMaterialPrice()) {
                optionals.set(2);
            }
            // Example: with a name and a labor price but no material price, bits 0 and 1 are set,
            // and then only the name string and the labor double follow.
            oprot.writeBitSet(optionals, 3);
            if (struct.isSetName()) {
                oprot.writeString(struct.name);
            }
            if (struct.isSetLaborPrice()) {
                oprot.writeDouble(struct.laborPrice);
            }
            if (struct.isSetMaterialPrice()) {
                oprot.writeDouble(struct.materialPrice);
            }
        }

        /**
         * Mirrors write: the 3-bit mask says which values follow, read in the order name, labor
         * price, material price.
         */
        public void read(TProtocol prot, QuotationItem struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            BitSet incoming = iprot.readBitSet(3);
            if (incoming.get(0)) {
                struct.name = iprot.readString();
                struct.setNameIsSet(true);
            }
            if (incoming.get(1)) {
                struct.laborPrice = iprot.readDouble();
                struct.setLaborPriceIsSet(true);
            }
            if (incoming.get(2)) {
                struct.materialPrice = iprot.readDouble();
                struct.setMaterialPriceIsSet(true);
            }
        }
    }

    static class QuotationItemTupleSchemeFactory implements SchemeFactory {
        private QuotationItemTupleSchemeFactory() {
        }

        public QuotationItemTupleScheme getScheme() {
            return new QuotationItemTupleScheme();
        }
    }

    public QuotationItem() {
        this.__isset_bitfield = (byte) 0;
    }

    /**
     * Only the prices need explicit set flags; a non-null name already counts as set.
     */
    public QuotationItem(String name, double laborPrice, double materialPrice) {
        this();
        this.name = name;
        this.laborPrice = laborPrice;
        setLaborPriceIsSet(true);
        this.materialPrice = materialPrice;
        setMaterialPriceIsSet(true);
    }

    /**
     * Copies the presence bits as they are; a String is immutable, so sharing the name reference
     * is enough for deepCopy.
     */
    public QuotationItem(QuotationItem other) {
        this.__isset_bitfield = (byte) 0;
        this.__isset_bitfield = other.__isset_bitfield;
        if (other.isSetName()) {
            this.name = other.name;
        }
        this.laborPrice = other.laborPrice;
        this.materialPrice = other.materialPrice;
    }

    public QuotationItem deepCopy() {
        return new QuotationItem(this);
    }

    /**
     * Clears the presence bits and also zeroes the values, so getters return 0.0 afterwards.
     */
    public void clear() {
        this.name = null;
        setLaborPriceIsSet(false);
        this.laborPrice = 0.0d;
        setMaterialPriceIsSet(false);
        this.materialPrice = 0.0d;
    }

    public String getName() {
        return this.name;
    }

    public QuotationItem setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Same effect as setName(null).
     */
    public void unsetName() {
        this.name = null;
    }

    public boolean isSetName() {
        return this.name != null;
    }

    /**
     * Passing true does nothing, since presence of the name is just whether it is non-null; only
     * false changes state.
     */
    public void setNameIsSet(boolean value) {
        if (!value) {
            this.name = null;
        }
    }

    public double getLaborPrice() {
        return this.laborPrice;
    }

    /**
     * Returns this, so setters can be chained.
     */
    public QuotationItem setLaborPrice(double laborPrice) {
        this.laborPrice = laborPrice;
        setLaborPriceIsSet(true);
        return this;
    }

    /**
     * Clears only the presence bit: getLaborPrice still returns the old value, and the standard
     * scheme still writes it.
     */
    public void unsetLaborPrice() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetLaborPrice() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    public void setLaborPriceIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public double getMaterialPrice() {
        return this.materialPrice;
    }

    public QuotationItem setMaterialPrice(double materialPrice) {
        this.materialPrice = materialPrice;
        setMaterialPriceIsSet(true);
        return this;
    }

    public void unsetMaterialPrice() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
    }

    public boolean isSetMaterialPrice() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public void setMaterialPriceIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
    }

    /**
     * A null value unsets the field; any other value must be a String for NAME or a Double for the
     * prices, or the cast throws ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case NAME:
                if (value == null) {
                    unsetName();
                    return;
                } else {
                    setName((String) value);
                    return;
                }
            case LABOR_PRICE:
                if (value == null) {
                    unsetLaborPrice();
                    return;
                } else {
                    setLaborPrice(((Double) value).doubleValue());
                    return;
                }
            case MATERIAL_PRICE:
                if (value == null) {
                    unsetMaterialPrice();
                    return;
                } else {
                    setMaterialPrice(((Double) value).doubleValue());
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Prices come back boxed even when unset, holding whatever value the field still has.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case NAME:
                return getName();
            case LABOR_PRICE:
                return Double.valueOf(getLaborPrice());
            case MATERIAL_PRICE:
                return Double.valueOf(getMaterialPrice());
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Throws for null rather than answering false.
     */
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case NAME:
                return isSetName();
            case LABOR_PRICE:
                return isSetLaborPrice();
            case MATERIAL_PRICE:
                return isSetMaterialPrice();
            default:
                throw new IllegalStateException();
        }
    }

    public boolean equals(Object that) {
        if (that == null) {
            return false;
        }
        if (that instanceof QuotationItem) {
            return equals((QuotationItem) that);
        }
        return false;
    }

    /**
     * The names must both be absent or both be equal, but the prices are compared with == and
     * their presence bits are ignored, so a NaN price makes an item unequal to itself while 0.0
     * equals -0.0.
     */
    public boolean equals(QuotationItem that) {
        if (that == null) {
            return false;
        }
        boolean this_present_name = isSetName();
        boolean that_present_name = that.isSetName();
        if (this_present_name || that_present_name) {
            if (!this_present_name) {
                return false;
            }
            if (!that_present_name) {
                return false;
            }
            if (!this.name.equals(that.name)) {
                return false;
            }
        }
        if (this.laborPrice != that.laborPrice) {
            return false;
        }
        if (this.materialPrice != that.materialPrice) {
            return false;
        }
        return true;
    }

    /**
     * Every instance hashes to 0, so items that equals calls equal always share a hash code.
     */
    public int hashCode() {
        return 0;
    }

    /**
     * Compares field by field in id order; for each field, unset sorts before set (false before
     * true), and values are compared only when both sides have the field set.
     */
    public int compareTo(QuotationItem other) {
        if (getClass().equals(other.getClass())) {
            int lastComparison = Boolean.valueOf(isSetName()).compareTo(Boolean.valueOf(other.isSetName()));
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetName()) {
                lastComparison = TBaseHelper.compareTo(this.name, other.name);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
            lastComparison = Boolean.valueOf(isSetLaborPrice()).compareTo(Boolean.valueOf(other.isSetLaborPrice()));
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetLaborPrice()) {
                lastComparison = TBaseHelper.compareTo(this.laborPrice, other.laborPrice);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
            lastComparison = Boolean.valueOf(isSetMaterialPrice()).compareTo(Boolean.valueOf(other.isSetMaterialPrice()));
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetMaterialPrice()) {
                return TBaseHelper.compareTo(this.materialPrice, other.materialPrice);
            }
            return 0;
        }
        // Fallback when the two objects have different runtime classes: orders them by class name.
        return getClass().getName().compareTo(other.getClass().getName());
    }

    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * The protocol reports which scheme class it wants, tuple or standard, and that chooses the
     * factory from schemes.
     */
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("QuotationItem(");
        sb.append("name:");
        if (this.name == null) {
            sb.append("null");
        } else {
            sb.append(this.name);
        }
        sb.append(", ");
        sb.append("laborPrice:");
        sb.append(this.laborPrice);
        sb.append(", ");
        sb.append("materialPrice:");
        sb.append(this.materialPrice);
        sb.append(")");
        return sb.toString();
    }

    public void validate() {
    }

    /**
     * Java serialization writes the struct with Thrift's compact protocol and wraps any TException
     * in an IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * The presence bits are cleared first so that only fields present in the stream end up marked
     * set.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        try {
            this.__isset_bitfield = (byte) 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    static {
        // Registers both codecs before any read or write can look them up.
        schemes.put(StandardScheme.class, new QuotationItemStandardSchemeFactory());
        schemes.put(TupleScheme.class, new QuotationItemTupleSchemeFactory());
        // Builds the metadata in an EnumMap, which keeps field order, then wraps it so it cannot
        // be changed and publishes it under this class.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
        tmpMap.put(_Fields.NAME, new FieldMetaData("name", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.LABOR_PRICE, new FieldMetaData("laborPrice", (byte) 3, new FieldValueMetaData((byte) 4)));
        tmpMap.put(_Fields.MATERIAL_PRICE, new FieldMetaData("materialPrice", (byte) 3, new FieldValueMetaData((byte) 4)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(QuotationItem.class, metaDataMap);
    }
}
