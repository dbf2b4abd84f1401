/*
 * Holds one style entry as two 32-bit integers, a style id and a percent, and moves it through
 * Apache Thrift protocols. A one-byte bitfield records which of the two values has been assigned,
 * and the setters, unsetters, copy constructor and readers keep it in step with the values. Reads
 * and writes go through a static map from scheme class to factory. The standard scheme writes both
 * fields tagged with ids 1 and 2, while the tuple scheme writes a two-bit presence mask and then
 * only the values whose bit is set. Java serialization is routed through Thrift's compact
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

public class TxServiceOrderStyleSummary implements Serializable, Cloneable, Comparable<TxServiceOrderStyleSummary>, TBase<TxServiceOrderStyleSummary, TxServiceOrderStyleSummary._Fields> {
    private static final TStruct STRUCT_DESC = new TStruct("TxServiceOrderStyleSummary");
    private static final TField STYLE_ID_FIELD_DESC;
    private static final TField PERCENT_FIELD_DESC;
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes;
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    private static final int __STYLEID_ISSET_ID = 0;
    private static final int __PERCENT_ISSET_ID = 1;
    /**
     * Bit 0 marks styleId as assigned and bit 1 marks percent, matching the two index constants
     * above; the primitive fields cannot hold null, so this is the only record of whether a value
     * was given.
     */
    private byte __isset_bitfield;
    public int styleId;
    public int percent;

    public TxServiceOrderStyleSummary() {
        this.__isset_bitfield = 0;
    }

    /**
     * Both values are marked as assigned even when passed as 0, so a later tuple write includes
     * them.
     */
    public TxServiceOrderStyleSummary(int styleId, int percent) {
        this();
        this.styleId = styleId;
        this.setStyleIdIsSet(true);
        this.percent = percent;
        this.setPercentIsSet(true);
    }

    /**
     * The presence bits are copied along with the values, so a copy made from a struct with
     * percent unset still reports percent as unset.
     */
    public TxServiceOrderStyleSummary(TxServiceOrderStyleSummary other) {
        this.__isset_bitfield = 0;
        this.__isset_bitfield = other.__isset_bitfield;
        this.styleId = other.styleId;
        this.percent = other.percent;
    }

    public TxServiceOrderStyleSummary deepCopy() {
        return new TxServiceOrderStyleSummary(this);
    }

    /**
     * Each value is reset to 0 and its presence bit is cleared, leaving the object in the same
     * state as the no-argument constructor.
     */
    public void clear() {
        this.setStyleIdIsSet(false);
        this.styleId = 0;
        this.setPercentIsSet(false);
        this.percent = 0;
    }

    public int getStyleId() {
        return this.styleId;
    }

    public TxServiceOrderStyleSummary setStyleId(int styleId) {
        this.styleId = styleId;
        this.setStyleIdIsSet(true);
        return this;
    }

    /**
     * Only the presence bit is cleared; the stored value is kept and still appears in getStyleId,
     * toString and standard-scheme output.
     */
    public void unsetStyleId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetStyleId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    public void setStyleIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public int getPercent() {
        return this.percent;
    }

    public TxServiceOrderStyleSummary setPercent(int percent) {
        this.percent = percent;
        this.setPercentIsSet(true);
        return this;
    }

    public void unsetPercent() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
    }

    public boolean isSetPercent() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public void setPercentIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
    }

    /**
     * A null value unsets the field without zeroing it, and any non-null value must be an Integer
     * or the cast throws ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch(field) {
            case STYLE_ID:
                if (value == null) {
                    this.unsetStyleId();
                } else {
                    this.setStyleId(((Integer)value).intValue());
                }
                break;
            case PERCENT:
                if (value == null) {
                    this.unsetPercent();
                } else {
                    this.setPercent(((Integer)value).intValue());
                }
        }

    }

    /**
     * The current value is boxed whether or not its presence bit is set, so an unset field reads
     * back as its stored number, 0 after construction.
     */
    public Object getFieldValue(_Fields field) {
        switch(field) {
            case STYLE_ID:
                return Integer.valueOf(this.getStyleId());
            case PERCENT:
                return Integer.valueOf(this.getPercent());
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * A null field throws IllegalArgumentException here, whereas getFieldValue and setFieldValue
     * would fail on the switch itself.
     */
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        } else {
            switch(field) {
                case STYLE_ID:
                    return this.isSetStyleId();
                case PERCENT:
                    return this.isSetPercent();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    public boolean equals(Object that) {
        return that == null?false:(that instanceof TxServiceOrderStyleSummary?this.equals((TxServiceOrderStyleSummary)that):false);
    }

    /**
     * Both present flags are fixed at true, so only the two numeric values are compared and the
     * presence bits play no part; for example, a default object and one whose styleId was
     * explicitly set to 0 are equal.
     */
    public boolean equals(TxServiceOrderStyleSummary that) {
        if (that == null) {
            return false;
        } else {
            boolean this_present_styleId = true;
            boolean that_present_styleId = true;
            if(this_present_styleId || that_present_styleId) {
                if(!this_present_styleId || !that_present_styleId) {
                    return false;
                }

                if(this.styleId != that.styleId) {
                    return false;
                }
            }

            boolean this_present_percent = true;
            boolean that_present_percent = true;
            if(this_present_percent || that_present_percent) {
                if(!this_present_percent || !that_present_percent) {
                    return false;
                }

                if(this.percent != that.percent) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * The hash is taken over the list [true, styleId, true, percent], which keeps it consistent
     * with equals by likewise leaving out the presence bits.
     */
    public int hashCode() {
        ArrayList list = new ArrayList();
        boolean present_styleId = true;
        list.add(Boolean.valueOf(present_styleId));
        if(present_styleId) {
            list.add(Integer.valueOf(this.styleId));
        }

        boolean present_percent = true;
        list.add(Boolean.valueOf(present_percent));
        if(present_percent) {
            list.add(Integer.valueOf(this.percent));
        }

        return list.hashCode();
    }

    /**
     * Structs are ordered first by whether styleId is set, then by its value, then the same for
     * percent. Boolean ordering puts false before true, so one with styleId unset sorts before one
     * with it set, and values are compared only when both sides have them set.
     */
    public int compareTo(TxServiceOrderStyleSummary other) {
        if(!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = 0;
            lastComparison = Boolean.valueOf(this.isSetStyleId()).compareTo(Boolean.valueOf(other.isSetStyleId()));
            if(lastComparison != 0) {
                return lastComparison;
            } else {
                if(this.isSetStyleId()) {
                    lastComparison = TBaseHelper.compareTo(this.styleId, other.styleId);
                    if(lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetPercent()).compareTo(Boolean.valueOf(other.isSetPercent()));
                if(lastComparison != 0) {
                    return lastComparison;
                } else {
                    if(this.isSetPercent()) {
                        lastComparison = TBaseHelper.compareTo(this.percent, other.percent);
                        if(lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    return 0;
                }
            }
        }
    }

    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * The protocol's scheme class picks the registered factory. Only StandardScheme and
     * TupleScheme are put in the map by the static block.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Values are printed even when unset, so the output cannot tell an unset field from one set to
     * 0.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("TxServiceOrderStyleSummary(");
        boolean first = true;
        sb.append("styleId:");
        sb.append(this.styleId);
        first = false;
        if(!first) {
            sb.append(", ");
        }

        sb.append("percent:");
        sb.append(this.percent);
        first = false;
        sb.append(")");
        return sb.toString();
    }

    /**
     * No field is required, so there is nothing to check; both scheme paths still call this hook.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization writes the Thrift compact encoding instead of the default field-by-field
     * form.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * The bitfield is cleared first so that only the fields actually present in the stream come
     * back marked as set.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            this.__isset_bitfield = 0;
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    static {
        // In each TField, type byte 8 is Thrift's i32, and the short gives the field id on the
        // wire.
        schemes = new HashMap();
        STYLE_ID_FIELD_DESC = new TField("styleId", (byte)8, (short)1);
        PERCENT_FIELD_DESC = new TField("percent", (byte)8, (short)2);
        schemes.put(StandardScheme.class, new TxServiceOrderStyleSummaryStandardSchemeFactory());
        schemes.put(TupleScheme.class, new TxServiceOrderStyleSummaryTupleSchemeFactory());
        EnumMap tmpMap = new EnumMap(_Fields.class);
        // Requirement byte 3 is Thrift's default requirement, neither required nor optional, and
        // the value type byte 8 marks an i32.
        tmpMap.put(TxServiceOrderStyleSummary._Fields.STYLE_ID, new FieldMetaData("styleId", (byte)3, new FieldValueMetaData((byte)8)));
        tmpMap.put(TxServiceOrderStyleSummary._Fields.PERCENT, new FieldMetaData("percent", (byte)3, new FieldValueMetaData((byte)8)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registering the map lets generic Thrift code look up this struct's field metadata by
        // class.
        FieldMetaData.addStructMetaDataMap(TxServiceOrderStyleSummary.class, metaDataMap);
    }

    public static enum _Fields implements TFieldIdEnum {
        STYLE_ID((short)1, "styleId"),
        PERCENT((short)2, "percent");

        /**
         * Filled once by the enum's static block from each constant's field name, so findByName
         * returns null for any name other than "styleId" or "percent".
         */
        private static final Map<String, _Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Unknown ids return null rather than throwing; the standard reader does its own id switch
         * and skips those fields instead.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1:
                    return STYLE_ID;
                case 2:
                    return PERCENT;
                default:
                    return null;
            }
        }

        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if(fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
            } else {
                return fields;
            }
        }

        public static _Fields findByName(String name) {
            return byName.get(name);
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

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }

        }
    }

    /**
     * The tuple form carries no field headers, so both ends must agree on the field order and on
     * the two-bit mask width.
     */
    private static class TxServiceOrderStyleSummaryTupleScheme extends TupleScheme<TxServiceOrderStyleSummary> {
        private TxServiceOrderStyleSummaryTupleScheme() {
        }

        /**
         * For example, with only percent set the mask is {1}, so the output is the two-bit mask
         * followed by a single i32 for percent; styleId is left out entirely.
         */
        public void write(TProtocol prot, TxServiceOrderStyleSummary struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol)prot;
            BitSet optionals = new BitSet();
            if(struct.isSetStyleId()) {
                optionals.set(0);
            }

            if(struct.isSetPercent()) {
                optionals.set(1);
            }

            // The width of 2 must match the readBitSet(2) call in read, or the values that follow
            // would be misaligned.
            oprot.writeBitSet(optionals, 2);
            if(struct.isSetStyleId()) {
                oprot.writeI32(struct.styleId);
            }

            if(struct.isSetPercent()) {
                oprot.writeI32(struct.percent);
            }

        }

        /**
         * Fields whose bit is clear keep their current value and presence bit, so reading into a
         * reused struct can leave stale data in them.
         */
        public void read(TProtocol prot, TxServiceOrderStyleSummary struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol)prot;
            BitSet incoming = iprot.readBitSet(2);
            if(incoming.get(0)) {
                struct.styleId = iprot.readI32();
                struct.setStyleIdIsSet(true);
            }

            if(incoming.get(1)) {
                struct.percent = iprot.readI32();
                struct.setPercentIsSet(true);
            }

        }
    }

    private static class TxServiceOrderStyleSummaryTupleSchemeFactory implements SchemeFactory {
        private TxServiceOrderStyleSummaryTupleSchemeFactory() {
        }

        public TxServiceOrderStyleSummary.TxServiceOrderStyleSummaryTupleScheme getScheme() {
            return new TxServiceOrderStyleSummary.TxServiceOrderStyleSummaryTupleScheme();
        }
    }

    private static class TxServiceOrderStyleSummaryStandardScheme extends StandardScheme<TxServiceOrderStyleSummary> {
        private TxServiceOrderStyleSummaryStandardScheme() {
        }

        /**
         * Fields are read until a STOP marker, type 0, is seen; then validate runs on the filled
         * struct.
         */
        public void read(TProtocol iprot, TxServiceOrderStyleSummary struct) throws TException {
            iprot.readStructBegin();

            while(true) {
                TField schemeField = iprot.readFieldBegin();
                if(schemeField.type == 0) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }

                // An id of 1 or 2 with a type other than i32 is skipped just like an unknown id,
                // so that field stays as it was instead of failing the read.
                switch(schemeField.id) {
                    case 1:
                        if(schemeField.type == 8) {
                            struct.styleId = iprot.readI32();
                            struct.setStyleIdIsSet(true);
                            break;
                        }

                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 2:
                        if(schemeField.type == 8) {
                            struct.percent = iprot.readI32();
                            struct.setPercentIsSet(true);
                            break;
                        }

                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }

                iprot.readFieldEnd();
            }
        }

        /**
         * Both values are written unconditionally, ignoring the presence bits, so an unset field
         * goes out as its stored number and comes back marked as set on the reading side.
         */
        public void write(TProtocol oprot, TxServiceOrderStyleSummary struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(TxServiceOrderStyleSummary.STRUCT_DESC);
            oprot.writeFieldBegin(TxServiceOrderStyleSummary.STYLE_ID_FIELD_DESC);
            oprot.writeI32(struct.styleId);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(TxServiceOrderStyleSummary.PERCENT_FIELD_DESC);
            oprot.writeI32(struct.percent);
            oprot.writeFieldEnd();
            // The STOP marker written here ends the read loop on the other side.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    private static class TxServiceOrderStyleSummaryStandardSchemeFactory implements SchemeFactory {
        private TxServiceOrderStyleSummaryStandardSchemeFactory() {
        }

        public TxServiceOrderStyleSummary.TxServiceOrderStyleSummaryStandardScheme getScheme() {
            return new TxServiceOrderStyleSummary.TxServiceOrderStyleSummaryStandardScheme();
        }
    }
}
