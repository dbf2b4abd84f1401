/*
 * Holds one Thrift struct with a nested sale-unit struct and two strings, and moves it to and from
 * Thrift protocols. A field counts as set exactly when it is non-null, so the set-flag methods,
 * equality, hashing, ordering and both wire schemes all go by nullness. read and write look up a
 * scheme in the static map by the protocol's scheme class. The standard scheme writes tagged
 * fields with ids 1 to 3 and skips ids it does not know. The tuple scheme writes a three-bit
 * presence mask and then the set values in a fixed order. Java serialization goes through the same
 * write and read over a compact protocol, and the field ids in the descriptors, _Fields, the
 * metadata map and both schemes must all agree.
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
import org.apache.thrift.TFieldRequirementType;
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

public class TDesignServise implements Serializable, Cloneable, Comparable<TDesignServise>, TBase<TDesignServise, TDesignServise._Fields> {
    private static final TStruct STRUCT_DESC = new TStruct("TDesignServise");
    /**
     * The short ids here are the wire tags the standard scheme writes, and they must match the ids
     * in _Fields and the cases in the standard reader.
     */
    private static final TField SALE_UNIT_FIELD_DESC = new TField("saleUnit", TType.STRUCT, (short) 1);
    private static final TField TAG_META_JSON_FIELD_DESC = new TField("tagMetaJson", TType.STRING, (short) 2);
    private static final TField QUOTE_JSON_FIELD_DESC = new TField("quoteJson", TType.STRING, (short) 3);

    /**
     * Keyed by the scheme class a protocol reports, so read and write can choose between the
     * tagged standard encoding and the compact tuple encoding without knowing the protocol type.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    static {
        // Both factories must be in place before any read or write, which the static initializer
        // ensures when the class loads.
        schemes.put(StandardScheme.class, new TDesignServiseStandardSchemeFactory());
        schemes.put(TupleScheme.class, new TDesignServiseTupleSchemeFactory());
    }

    // 销售单位
    public TSaleUnit saleUnit;
    // 标签json
    public String tagMetaJson;
    // 报价json
    public String quoteJson;

    /**
     * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
     */
    public enum _Fields implements TFieldIdEnum {
        /**
         * The numbers are the same wire ids as the TField descriptors, and findByThriftId maps
         * them back to these constants.
         */
        SALE_UNIT((short) 1, "saleUnit"),
        TAG_META_JSON((short) 2, "tagMetaJson"),
        QUOTE_JSON((short) 3, "quoteJson");

        /**
         * Built once when the enum loads, from every constant's field name, so findByName is a
         * single map lookup that returns null for an unknown name.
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
            // Any id outside 1 to 3, for example 0 or 4, falls to default and gives null instead
            // of throwing.
            switch (fieldId) {
                case 1: // SALE_UNIT
                    return SALE_UNIT;
                case 2: // TAG_META_JSON
                    return TAG_META_JSON;
                case 3: // QUOTE_JSON
                    return QUOTE_JSON;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // Turns the null that findByThriftId returns for an unknown id into an
            // IllegalArgumentException that names the id.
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

        public final short getThriftFieldId() {
            return _thriftId;
        }

        public final String getFieldName() {
            return _fieldName;
        }
    }

    /**
     * Describes each field's name, requirement type and value type; all three are DEFAULT, so none
     * is required when validate runs.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // An EnumMap keeps its entries in _Fields declaration order, which is also field-id order.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.SALE_UNIT, new FieldMetaData("saleUnit", TFieldRequirementType.DEFAULT,
                new StructMetaData(TType.STRUCT, TSaleUnit.class)));
        tmpMap.put(_Fields.TAG_META_JSON, new FieldMetaData("tagMetaJson", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.QUOTE_JSON, new FieldMetaData("quoteJson", TFieldRequirementType.DEFAULT,
                new FieldValueMetaData(TType.STRING)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map under this class so that Thrift library code can find the field
        // metadata from the class alone.
        FieldMetaData.addStructMetaDataMap(TDesignServise.class, metaDataMap);
    }

    public TDesignServise() {
    }

    /**
     * Stores the given references as they are; passing null for any argument leaves that field
     * unset.
     */
    public TDesignServise(
            TSaleUnit saleUnit,
            String tagMetaJson,
            String quoteJson) {
        this();
        this.saleUnit = saleUnit;
        this.tagMetaJson = tagMetaJson;
        this.quoteJson = quoteJson;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public TDesignServise(TDesignServise other) {
        // Only set fields are copied, so an unset field in other stays null here too.
        if (other.isSetSaleUnit()) {
            // The nested struct is rebuilt through its own copy constructor instead of sharing the
            // reference.
            this.saleUnit = new TSaleUnit(other.saleUnit);
        }
        if (other.isSetTagMetaJson()) {
            // Java strings are immutable, so sharing the reference is enough for a copy.
            this.tagMetaJson = other.tagMetaJson;
        }
        if (other.isSetQuoteJson()) {
            this.quoteJson = other.quoteJson;
        }
    }

    public TDesignServise deepCopy() {
        return new TDesignServise(this);
    }

    @Override
    public void clear() {
        this.saleUnit = null;
        this.tagMetaJson = null;
        this.quoteJson = null;
    }

    public TSaleUnit getSaleUnit() {
        return this.saleUnit;
    }

    public TDesignServise setSaleUnit(TSaleUnit saleUnit) {
        this.saleUnit = saleUnit;
        return this;
    }

    public void unsetSaleUnit() {
        this.saleUnit = null;
    }

    /**
     * Returns true if field saleUnit is set (has been assigned a value) and false otherwise
     */
    public boolean isSetSaleUnit() {
        return this.saleUnit != null;
    }

    /**
     * Because being set means being non-null, passing true changes nothing; only false clears the
     * field.
     */
    public void setSaleUnitIsSet(boolean value) {
        if (!value) {
            this.saleUnit = null;
        }
    }

    public String getTagMetaJson() {
        return this.tagMetaJson;
    }

    public TDesignServise setTagMetaJson(String tagMetaJson) {
        this.tagMetaJson = tagMetaJson;
        return this;
    }

    public void unsetTagMetaJson() {
        this.tagMetaJson = null;
    }

    /**
     * Returns true if field tagMetaJson is set (has been assigned a value) and false otherwise
     */
    public boolean isSetTagMetaJson() {
        return this.tagMetaJson != null;
    }

    public void setTagMetaJsonIsSet(boolean value) {
        if (!value) {
            this.tagMetaJson = null;
        }
    }

    public String getQuoteJson() {
        return this.quoteJson;
    }

    public TDesignServise setQuoteJson(String quoteJson) {
        this.quoteJson = quoteJson;
        return this;
    }

    public void unsetQuoteJson() {
        this.quoteJson = null;
    }

    /**
     * Returns true if field quoteJson is set (has been assigned a value) and false otherwise
     */
    public boolean isSetQuoteJson() {
        return this.quoteJson != null;
    }

    public void setQuoteJsonIsSet(boolean value) {
        if (!value) {
            this.quoteJson = null;
        }
    }

    /**
     * A null value unsets the field; any other value is cast to the field's type, so a value of
     * the wrong class throws ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case SALE_UNIT:
                if (value == null) {
                    unsetSaleUnit();
                } else {
                    setSaleUnit((TSaleUnit) value);
                }
                break;

            case TAG_META_JSON:
                if (value == null) {
                    unsetTagMetaJson();
                } else {
                    setTagMetaJson((String) value);
                }
                break;

            case QUOTE_JSON:
                if (value == null) {
                    unsetQuoteJson();
                } else {
                    setQuoteJson((String) value);
                }
                break;

        }
    }

    public Object getFieldValue(_Fields field) {
        switch (field) {
            case SALE_UNIT:
                return getSaleUnit();

            case TAG_META_JSON:
                return getTagMetaJson();

            case QUOTE_JSON:
                return getQuoteJson();

        }
        // Reached only if the switch above has no case for the given constant.
        throw new IllegalStateException();
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise
     */
    public boolean isSet(_Fields field) {
        // A null field is rejected up front, before the switch, with an IllegalArgumentException.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case SALE_UNIT:
                return isSetSaleUnit();
            case TAG_META_JSON:
                return isSetTagMetaJson();
            case QUOTE_JSON:
                return isSetQuoteJson();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        // Objects of another class, or null, are never equal; a TDesignServise goes to the typed
        // overload.
        if (that instanceof TDesignServise)
            return this.equals((TDesignServise) that);
        return false;
    }

    public boolean equals(TDesignServise that) {
        if (that == null)
            return false;

        // The leading true has no effect; the flag is just whether the field is non-null.
        boolean this_present_saleUnit = true && this.isSetSaleUnit();
        boolean that_present_saleUnit = true && that.isSetSaleUnit();
        // Two instances match on a field when both leave it unset, or when both set it and the
        // values are equal; one set and one unset means not equal.
        if (this_present_saleUnit || that_present_saleUnit) {
            if (!(this_present_saleUnit && that_present_saleUnit))
                return false;
            if (!this.saleUnit.equals(that.saleUnit))
                return false;
        }

        boolean this_present_tagMetaJson = true && this.isSetTagMetaJson();
        boolean that_present_tagMetaJson = true && that.isSetTagMetaJson();
        if (this_present_tagMetaJson || that_present_tagMetaJson) {
            if (!(this_present_tagMetaJson && that_present_tagMetaJson))
                return false;
            if (!this.tagMetaJson.equals(that.tagMetaJson))
                return false;
        }

        boolean this_present_quoteJson = true && this.isSetQuoteJson();
        boolean that_present_quoteJson = true && that.isSetQuoteJson();
        if (this_present_quoteJson || that_present_quoteJson) {
            if (!(this_present_quoteJson && that_present_quoteJson))
                return false;
            if (!this.quoteJson.equals(that.quoteJson))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Builds a list of presence flags with each set value after its flag, so the hash agrees
        // with equals. For example, with only quoteJson set the list is [false, false, true,
        // quoteJson].
        List<Object> list = new ArrayList<Object>();

        boolean present_saleUnit = true && (isSetSaleUnit());
        list.add(present_saleUnit);
        if (present_saleUnit)
            list.add(saleUnit);

        boolean present_tagMetaJson = true && (isSetTagMetaJson());
        list.add(present_tagMetaJson);
        if (present_tagMetaJson)
            list.add(tagMetaJson);

        boolean present_quoteJson = true && (isSetQuoteJson());
        list.add(present_quoteJson);
        if (present_quoteJson)
            list.add(quoteJson);

        // The list's hash follows the List contract, combining each element's hash in order.
        return list.hashCode();
    }

    @Override
    public int compareTo(TDesignServise other) {
        // When the classes differ, for example a subclass, the ordering falls back to comparing
        // class names.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Boolean.compareTo ranks false below true, so an instance with the field unset sorts
        // before one with it set. If this has saleUnit and other does not, the result is positive.
        lastComparison = Boolean.valueOf(isSetSaleUnit()).compareTo(other.isSetSaleUnit());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetSaleUnit()) {
            // Values are compared only when both sides are set, because a difference in presence
            // has already returned above.
            lastComparison = TBaseHelper.compareTo(this.saleUnit, other.saleUnit);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTagMetaJson()).compareTo(other.isSetTagMetaJson());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTagMetaJson()) {
            lastComparison = TBaseHelper.compareTo(this.tagMetaJson, other.tagMetaJson);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetQuoteJson()).compareTo(other.isSetQuoteJson());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetQuoteJson()) {
            lastComparison = TBaseHelper.compareTo(this.quoteJson, other.quoteJson);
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
        // The protocol's scheme class picks the standard or the tuple scheme from the static map,
        // and that scheme fills this object's fields.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Unset fields print as the word null, and the JSON strings print as they are, without
        // quotes.
        StringBuilder sb = new StringBuilder("TDesignServise(");

        sb.append("saleUnit:");
        if (this.saleUnit == null) {
            sb.append("null");
        } else {
            sb.append(this.saleUnit);
        }
        sb.append(", ");
        sb.append("tagMetaJson:");
        if (this.tagMetaJson == null) {
            sb.append("null");
        } else {
            sb.append(this.tagMetaJson);
        }
        sb.append(", ");
        sb.append("quoteJson:");
        if (this.quoteJson == null) {
            sb.append("null");
        } else {
            sb.append(this.quoteJson);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * No field is required, so the only checks are those the nested sale unit makes on itself.
     */
    public void validate() throws TException {
        // check for sub-struct validity
        if (saleUnit != null) {
            saleUnit.validate();
        }
    }

    /**
     * Java serialization writes this object as compact-protocol Thrift bytes in place of the
     * default field-by-field form.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Restores the fields by decoding compact-protocol Thrift from the stream, the reverse of
     * writeObject.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        try {
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    static class TDesignServiseStandardSchemeFactory implements SchemeFactory {
        private TDesignServiseStandardSchemeFactory() {
        }

        /**
         * Each call returns a new scheme instance.
         */
        public TDesignServiseStandardScheme getScheme() {
            return new TDesignServiseStandardScheme();
        }
    }

    static class TDesignServiseStandardScheme extends StandardScheme<TDesignServise> {
        private TDesignServiseStandardScheme() {
        }

        /**
         * Reads tagged fields until a STOP marker, so the fields can arrive in any order and any
         * of them may be missing.
         */
        public void read(TProtocol iprot, TDesignServise struct) throws TException {
            org.apache.thrift.protocol.TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                // STOP is the only way out of the loop, so a stream that never sends it keeps the
                // reader waiting on the protocol.
                if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // SALE_UNIT
                        // When a known id arrives with an unexpected wire type, the value is
                        // skipped and the field keeps its previous value.
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
                            // A fresh sale unit is made before reading, so the nested read fills a
                            // new object and never the one already held.
                            struct.saleUnit = new TSaleUnit();
                            struct.saleUnit.read(iprot);
                            struct.setSaleUnitIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // TAG_META_JSON
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.tagMetaJson = iprot.readString();
                            struct.setTagMetaJsonIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // QUOTE_JSON
                        if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
                            struct.quoteJson = iprot.readString();
                            struct.setQuoteJsonIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // Ids this class does not know are skipped by their wire type, which lets
                        // data with extra fields still be read.
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // Validation runs only after the whole struct has been read, so the nested sale unit's
            // own checks apply to the decoded data.
            struct.validate();
        }

        public void write(TProtocol oprot, TDesignServise struct) throws TException {
            // The nested struct is validated before any bytes are written, so a failure leaves
            // nothing partly written.
            struct.validate();
            oprot.writeStructBegin(STRUCT_DESC);
            // Null fields are left out of the output entirely, so a reader sees them as absent
            // rather than as empty.
            if (struct.saleUnit != null) {
                oprot.writeFieldBegin(SALE_UNIT_FIELD_DESC);
                struct.saleUnit.write(oprot);
                oprot.writeFieldEnd();
            }
            if (struct.tagMetaJson != null) {
                oprot.writeFieldBegin(TAG_META_JSON_FIELD_DESC);
                oprot.writeString(struct.tagMetaJson);
                oprot.writeFieldEnd();
            }
            if (struct.quoteJson != null) {
                oprot.writeFieldBegin(QUOTE_JSON_FIELD_DESC);
                oprot.writeString(struct.quoteJson);
                oprot.writeFieldEnd();
            }
            // The STOP marker ends the field list, and the standard reader's loop depends on it.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    static class TDesignServiseTupleSchemeFactory implements SchemeFactory {
        private TDesignServiseTupleSchemeFactory() {
        }

        public TDesignServiseTupleScheme getScheme() {
            return new TDesignServiseTupleScheme();
        }
    }

    static class TDesignServiseTupleScheme extends TupleScheme<TDesignServise> {
        private TDesignServiseTupleScheme() {
        }

        @Override
        public void write(TProtocol prot, TDesignServise struct) throws TException {
            // The tuple scheme works only with a TTupleProtocol; the map sends it only protocols
            // whose scheme is TupleScheme.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bits 0, 1 and 2 stand for saleUnit, tagMetaJson and quoteJson. For example, with
            // only the two strings set the mask has bits 1 and 2.
            BitSet optionals = new BitSet();
            if (struct.isSetSaleUnit()) {
                optionals.set(0);
            }
            if (struct.isSetTagMetaJson()) {
                optionals.set(1);
            }
            if (struct.isSetQuoteJson()) {
                optionals.set(2);
            }
            // The fixed width of three must match readBitSet(3) on the reading side.
            oprot.writeBitSet(optionals, 3);
            // Values follow the mask in field order with no tags, so the reader has to take them
            // in exactly this order.
            if (struct.isSetSaleUnit()) {
                struct.saleUnit.write(oprot);
            }
            if (struct.isSetTagMetaJson()) {
                oprot.writeString(struct.tagMetaJson);
            }
            if (struct.isSetQuoteJson()) {
                oprot.writeString(struct.quoteJson);
            }
        }

        @Override
        public void read(TProtocol prot, TDesignServise struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // The mask tells which values follow. With bits 0 and 2 set, the reader reads a sale
            // unit and then quoteJson, and leaves tagMetaJson untouched.
            BitSet incoming = iprot.readBitSet(3);
            if (incoming.get(0)) {
                // As in the standard scheme, a new sale unit is created and filled from the
                // protocol, never a shared one.
                struct.saleUnit = new TSaleUnit();
                struct.saleUnit.read(iprot);
                struct.setSaleUnitIsSet(true);
            }
            if (incoming.get(1)) {
                struct.tagMetaJson = iprot.readString();
                struct.setTagMetaJsonIsSet(true);
            }
            if (incoming.get(2)) {
                struct.quoteJson = iprot.readString();
                struct.setQuoteJsonIsSet(true);
            }
        }
    }

}
