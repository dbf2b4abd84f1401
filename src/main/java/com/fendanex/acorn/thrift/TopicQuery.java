/*
 * Represents a paged topic query as a Thrift struct with four primitive fields: startPage,
 * pageSize, isSelected and userId. Each field has a presence bit in one shared byte, because a
 * primitive cannot be null. read and write look up a scheme in a static map keyed by the
 * protocol's scheme class. The standard scheme writes tagged fields and skips unknown ones when
 * reading. The tuple scheme writes a four-bit presence mask followed by only the present values.
 * Java serialization is routed through the compact protocol, so both paths share the same encoding
 * logic.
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
import java.util.Iterator;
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

public class TopicQuery implements Serializable, Cloneable, Comparable<TopicQuery>,
        TBase<TopicQuery, TopicQuery._Fields> {
    /**
     * Descriptors used by the standard writer; type code 8 is Thrift's i32 and 2 is bool, and the
     * ids 1 to 4 must match both _Fields and the cases in the standard reader.
     */
    private static final TStruct STRUCT_DESC = new TStruct("TopicQuery");
    private static final TField START_PAGE_FIELD_DESC = new TField("startPage", (byte) 8, (short) 1);
    private static final TField PAGE_SIZE_FIELD_DESC = new TField("pageSize", (byte) 8, (short) 2);
    private static final TField IS_SELECTED_FIELD_DESC = new TField("isSelected", (byte) 2, (short) 3);
    private static final TField USER_ID_FIELD_DESC = new TField("userId", (byte) 8, (short) 4);
    /**
     * Bit positions inside __isset_bitfield; the per-field accessors below use the literals 0 to 3
     * directly, so these constants and those literals must stay in step.
     */
    private static final int __ISSELECTED_ISSET_ID = 2;
    private static final int __PAGESIZE_ISSET_ID = 1;
    private static final int __STARTPAGE_ISSET_ID = 0;
    private static final int __USERID_ISSET_ID = 3;
    /**
     * Holds exactly two entries, for the standard and tuple schemes; read and write index this map
     * with the protocol's getScheme() result.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * The low four bits record which fields hold a value, for example 0b1001 means startPage and
     * userId are set and the other two are not.
     */
    private byte __isset_bitfield;
    public boolean isSelected;
    public int pageSize;
    public int startPage;
    public int userId;

    static {
        schemes.put(StandardScheme.class, new TopicQueryStandardSchemeFactory());
        schemes.put(TupleScheme.class, new TopicQueryTupleSchemeFactory());
        // Requirement type 3 is Thrift's default requirement, so no field is required or optional;
        // the finished map is registered globally so generic Thrift tooling can introspect this
        // struct.
        Map localEnumMap = new EnumMap(_Fields.class);
        localEnumMap.put(_Fields.START_PAGE, new FieldMetaData("startPage", (byte) 3, new FieldValueMetaData(
                (byte) 8, "Integer")));
        localEnumMap.put(_Fields.PAGE_SIZE, new FieldMetaData("pageSize", (byte) 3, new FieldValueMetaData(
                (byte) 8, "Integer")));
        localEnumMap.put(_Fields.IS_SELECTED, new FieldMetaData("isSelected", (byte) 3, new FieldValueMetaData((byte) 2)));

        localEnumMap.put(_Fields.USER_ID, new FieldMetaData("userId", (byte) 3, new FieldValueMetaData((byte) 8,
                "Integer")));

        metaDataMap = Collections.unmodifiableMap(localEnumMap);
        FieldMetaData.addStructMetaDataMap(TopicQuery.class, metaDataMap);
    }

    /**
     * Leaves every value at zero or false and every presence bit clear.
     */
    public TopicQuery() {
        this.__isset_bitfield = 0;
    }

    /**
     * Marks all four fields as set, so both schemes will carry every value.
     */
    public TopicQuery(int startPage, int pageSize, boolean isSelected, int userId) {
        this();
        this.startPage = startPage;
        setStartPageIsSet(true);
        this.pageSize = pageSize;
        setPageSizeIsSet(true);
        this.isSelected = isSelected;
        setIsSelectedIsSet(true);
        this.userId = userId;
        setUserIdIsSet(true);
    }

    /**
     * Copies the presence byte along with the values; since every field is primitive, the copy
     * shares no state with parent, and a null parent throws NullPointerException.
     */
    public TopicQuery(TopicQuery parent) {
        this.__isset_bitfield = 0;
        this.__isset_bitfield = parent.__isset_bitfield;
        this.startPage = parent.startPage;
        this.pageSize = parent.pageSize;
        this.isSelected = parent.isSelected;
        this.userId = parent.userId;
    }

    public TopicQuery deepCopy() {
        return new TopicQuery(this);
    }

    /**
     * Resets both the values and their presence bits, returning the object to the state of the
     * no-argument constructor.
     */
    public void clear() {
        setStartPageIsSet(false);
        this.startPage = 0;
        setPageSizeIsSet(false);
        this.pageSize = 0;
        setIsSelectedIsSet(false);
        this.isSelected = false;

        setUserIdIsSet(false);
        this.userId = 0;
    }

    public int getStartPage() {
        return this.startPage;
    }

    /**
     * Setters assign the value, mark it present and return this so calls can be chained.
     */
    public TopicQuery setStartPage(int startPage) {
        this.startPage = startPage;
        setStartPageIsSet(true);
        return this;
    }

    /**
     * Clears only the presence bit and leaves the stored value in place; after setStartPage(5) and
     * unsetStartPage(), getStartPage() still returns 5, but the tuple writer will omit it.
     */
    public void unsetStartPage() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetStartPage() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    /**
     * EncodingUtils.setBit sets or clears a single bit; with the bitfield at 0b0101,
     * setPageSizeIsSet(true) makes it 0b0111.
     */
    public void setStartPageIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public TopicQuery setPageSize(int pageSize) {
        this.pageSize = pageSize;
        setPageSizeIsSet(true);
        return this;
    }

    public void unsetPageSize() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
    }

    public boolean isSetPageSize() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public void setPageSizeIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
    }

    public boolean isIsSelected() {
        return this.isSelected;
    }

    public TopicQuery setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
        setIsSelectedIsSet(true);
        return this;
    }

    public void unsetIsSelected() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
    }

    public boolean isSetIsSelected() {
        return EncodingUtils.testBit(this.__isset_bitfield, 2);
    }

    public void setIsSelectedIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
    }

    public int getUserId() {
        return this.userId;
    }

    public TopicQuery setUserId(int userId) {
        this.userId = userId;
        setUserIdIsSet(true);
        return this;
    }

    public void unsetUserId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 3);
    }

    public boolean isSetUserId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 3);
    }

    public void setUserIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 3, value);
    }

    /**
     * A null value unsets the field, and any other value must be the matching boxed type or a
     * ClassCastException is thrown; a null field makes the switch throw NullPointerException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case START_PAGE:
                if (value == null) {
                    unsetStartPage();
                } else {
                    setStartPage(((Integer) value).intValue());
                }
                break;
            case PAGE_SIZE:
                if (value == null) {
                    unsetPageSize();
                } else {
                    setPageSize(((Integer) value).intValue());
                }
                break;
            case IS_SELECTED:
                if (value == null) {
                    unsetIsSelected();
                } else {
                    setIsSelected(((Boolean) value).booleanValue());
                }
                break;
            case USER_ID:
                if (value == null) {
                    unsetUserId();
                } else {
                    setUserId(((Integer) value).intValue());
                }
                break;
        }
    }

    /**
     * Returns the value boxed whether or not its presence bit is set, so an unset field reads back
     * as 0 or false.
     */
    public Object getFieldValue(_Fields field) {
        Object localObject;

        switch (field) {
            case START_PAGE:
                localObject = getStartPage();
                break;
            case PAGE_SIZE:
                localObject = getPageSize();
                break;
            case IS_SELECTED:
                localObject = Boolean.valueOf(isIsSelected());
                break;
            case USER_ID:
                localObject = getUserId();
                break;
            default:
                throw new IllegalStateException();
        }
        return localObject;
    }

    /**
     * Unlike getFieldValue, this rejects a null field with IllegalArgumentException before it
     * reaches the switch.
     */
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        boolean bool;
        switch (field) {
            case START_PAGE:
                bool = isSetStartPage();
                break;
            case PAGE_SIZE:
                bool = isSetPageSize();
                break;
            case IS_SELECTED:
                bool = isSetIsSelected();
                break;
            case USER_ID:
                bool = isSetUserId();
                break;
            default:
                throw new IllegalStateException();

        }
        return bool;
    }

    /**
     * Any object that is not a TopicQuery, including null, is unequal; otherwise the typed
     * overload decides.
     */
    public boolean equals(Object that) {
        if ((that == null) || (!(that instanceof TopicQuery)))
            return false;
        return equals((TopicQuery) that);
    }

    /**
     * Compares the four values only and ignores the presence bits, so an unset startPage of 0
     * equals a set startPage of 0.
     */
    public boolean equals(TopicQuery that) {
        if (that == null) {
            return false;
        }

        boolean local_boolean = (this.startPage == that.startPage) && (this.pageSize == that.pageSize)
                && (this.isSelected == that.isSelected) && (this.userId == that.userId);

        if (!local_boolean) {
            return false;
        }
        return true;
    }

    /**
     * Hashes a list of (true, value) pairs, one per field; because it uses the values alone, it
     * agrees with equals.
     */
    public int hashCode() {
        List list = new ArrayList();

        list.add(Boolean.valueOf(true));
        list.add(Integer.valueOf(this.startPage));

        list.add(Boolean.valueOf(true));
        list.add(Integer.valueOf(this.pageSize));

        list.add(Boolean.valueOf(true));
        list.add(Boolean.valueOf(this.isSelected));

        list.add(Boolean.valueOf(true));
        list.add(Integer.valueOf(this.userId));

        return list.hashCode();
    }

    /**
     * Orders by class name first, then field by field in id order. For each field, presence is
     * compared before the value, and an unset field sorts before a set one because false is less
     * than true. For example, if this has startPage unset and other has it set, the result is
     * negative whatever the values. Unlike equals, presence affects the outcome, and a null other
     * throws NullPointerException.
     */
    public int compareTo(TopicQuery other) {
        int isEqual = 0;
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }
        isEqual = Boolean.valueOf(isSetStartPage()).compareTo(Boolean.valueOf(other.isSetStartPage()));
        if (isEqual != 0)
            return isEqual;
        if (isSetStartPage()) {
            isEqual = TBaseHelper.compareTo(this.startPage, other.startPage);
            if (isEqual != 0) {
                return isEqual;
            }
        }

        isEqual = Boolean.valueOf(isSetPageSize()).compareTo(Boolean.valueOf(other.isSetPageSize()));
        if (isEqual != 0)
            return isEqual;
        if (isSetPageSize()) {
            isEqual = TBaseHelper.compareTo(this.pageSize, other.pageSize);
            if (isEqual != 0) {
                return isEqual;
            }

        }

        isEqual = Boolean.valueOf(isSetIsSelected()).compareTo(Boolean.valueOf(other.isSetIsSelected()));
        if (isEqual != 0)
            return isEqual;
        if (isSetIsSelected()) {
            isEqual = TBaseHelper.compareTo(this.isSelected, other.isSelected);
            if (isEqual != 0) {
                return isEqual;
            }

        }

        isEqual = Boolean.valueOf(isSetUserId()).compareTo(Boolean.valueOf(other.isSetUserId()));
        if (isEqual != 0)
            return isEqual;
        if (isSetUserId()) {
            isEqual = TBaseHelper.compareTo(this.userId, other.userId);
            if (isEqual != 0) {
                return isEqual;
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
     * Dispatches on the protocol's scheme class; the same lookup in write chooses between tagged
     * and tuple encoding.
     */
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * Prints the stored values even for fields whose presence bit is clear.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("TopicQuery(");
        sb.append("startPage:");
        sb.append(this.startPage);

        sb.append(", ");
        sb.append("pageSize:");
        sb.append(this.pageSize);

        sb.append(", ");
        sb.append("isSelected:");
        sb.append(this.isSelected);

        sb.append(", ");
        sb.append("userId:");
        sb.append(this.userId);

        sb.append(")");
        return sb.toString();
    }

    /**
     * Performs no checks; the standard scheme calls it after reading and before writing.
     */
    public void validate() {
    }

    /**
     * Java serialization writes the struct with the compact protocol, whose scheme key selects the
     * standard scheme; a TException is wrapped in IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Clears all presence bits first so that a field missing from the stream stays unset rather
     * than keeping a stale bit.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        try {
            this.__isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Links each field's Thrift id to its name; the ids must match the field descriptors and the
     * reader's switch cases.
     */
    public static enum _Fields implements TFieldIdEnum {
        START_PAGE((short) 1, "startPage"), PAGE_SIZE((short) 2, "pageSize"), IS_SELECTED((short) 3, "isSelected"), USER_ID(
                (short) 4, "userId");

        private static final Map<String, _Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        static {
            // Fills the name index once, at class initialisation.
            Iterator localIterator = EnumSet.allOf(_Fields.class).iterator();
            while (localIterator.hasNext()) {
                _Fields field = (_Fields) localIterator.next();
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Returns null for an unknown id instead of throwing; use findByThriftIdOrThrow when an
         * unknown id is an error.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return START_PAGE;
                case 2:
                    return PAGE_SIZE;
                case 3:
                    return IS_SELECTED;
                case 4:
                    return USER_ID;
            }
            return null;
        }

        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }
            return fields;
        }

        /**
         * An exact, case-sensitive lookup that returns null for an unknown name.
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

    /**
     * Writes no field ids or types, so the writer and reader must agree on this exact field order
     * and bit layout.
     */
    static class TopicQueryTupleScheme extends TupleScheme<TopicQuery> {
        private TopicQueryTupleScheme() {
        }

        public void write(TProtocol prot, TopicQuery struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i mirrors field i's presence; if only pageSize and userId are set, bits 1 and 3
            // are set, and the writer emits the mask followed by two i32 values.
            BitSet optionals = new BitSet();
            if (struct.isSetStartPage()) {
                optionals.set(0);
            }
            if (struct.isSetPageSize()) {
                optionals.set(1);
            }
            if (struct.isSetIsSelected()) {
                optionals.set(2);
            }
            if (struct.isSetUserId()) {
                optionals.set(3);
            }
            // Writes a fixed width of four bits, one per field, which the reader consumes with
            // readBitSet(4).
            oprot.writeBitSet(optionals, 4);
            if (struct.isSetStartPage()) {
                oprot.writeI32(struct.startPage);
            }
            if (struct.isSetPageSize()) {
                oprot.writeI32(struct.pageSize);
            }
            if (struct.isSetIsSelected()) {
                oprot.writeBool(struct.isSelected);
            }
            // Values follow the mask in the same order as the bits, which is the order the reader
            // expects.
            if (struct.isSetUserId())
                oprot.writeI32(struct.userId);
        }

        /**
         * A field whose bit is clear is left as it was in struct, including its value and its
         * presence bit, because nothing is reset before reading.
         */
        public void read(TProtocol prot, TopicQuery struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            BitSet incoming = iprot.readBitSet(4);
            if (incoming.get(0)) {
                struct.startPage = iprot.readI32();
                struct.setStartPageIsSet(true);
            }
            if (incoming.get(1)) {
                struct.pageSize = iprot.readI32();
                struct.setPageSizeIsSet(true);
            }
            if (incoming.get(2)) {
                struct.isSelected = iprot.readBool();
                struct.setIsSelectedIsSet(true);
            }
            if (incoming.get(3)) {
                struct.userId = iprot.readI32();
                struct.setUserIdIsSet(true);
            }
        }
    }

    static class TopicQueryTupleSchemeFactory implements SchemeFactory {
        private TopicQueryTupleSchemeFactory() {
        }

        public TopicQuery.TopicQueryTupleScheme getScheme() {
            return new TopicQuery.TopicQueryTupleScheme();
        }
    }

    /**
     * Encodes each field with its id and wire type, so the reader can recognise fields by tag
     * rather than by position.
     */
    static class TopicQueryStandardScheme extends StandardScheme<TopicQuery> {
        private TopicQueryStandardScheme() {
        }

        public void read(TProtocol iprot, TopicQuery struct) throws TException {
            iprot.readStructBegin();
            // Reads field headers until the stop marker, type 0, which the writer emits after the
            // last field.
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) {
                    break;
                }
                // A known id arriving with an unexpected wire type is skipped just like an unknown
                // id, so such a field is consumed and ignored rather than failing the read.
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == 8) {
                            struct.startPage = iprot.readI32();
                            struct.setStartPageIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 8) {
                            struct.pageSize = iprot.readI32();
                            struct.setPageSizeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if (schemeField.type == 2) {
                            struct.isSelected = iprot.readBool();
                            struct.setIsSelectedIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4:
                        if (schemeField.type == 8) {
                            struct.userId = iprot.readI32();
                            struct.setUserIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                }
                iprot.readFieldEnd();
            }

            iprot.readStructEnd();
            struct.validate();
        }

        /**
         * Writes all four fields every time, regardless of presence bits; a standard-scheme reader
         * therefore marks every field as set, whereas the tuple scheme keeps unset fields absent.
         */
        public void write(TProtocol oprot, TopicQuery struct) throws TException {
            struct.validate();

            oprot.writeStructBegin(TopicQuery.STRUCT_DESC);
            oprot.writeFieldBegin(TopicQuery.START_PAGE_FIELD_DESC);
            oprot.writeI32(struct.startPage);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(TopicQuery.PAGE_SIZE_FIELD_DESC);
            oprot.writeI32(struct.pageSize);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(TopicQuery.IS_SELECTED_FIELD_DESC);
            oprot.writeBool(struct.isSelected);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(TopicQuery.USER_ID_FIELD_DESC);
            oprot.writeI32(struct.userId);
            oprot.writeFieldEnd();
            // The stop marker is what ends the reader's loop.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Each getScheme call builds a new, stateless scheme instance; the tuple factory does the
     * same.
     */
    static class TopicQueryStandardSchemeFactory implements SchemeFactory {
        private TopicQueryStandardSchemeFactory() {
        }

        public TopicQuery.TopicQueryStandardScheme getScheme() {
            return new TopicQuery.TopicQueryStandardScheme();
        }
    }

}
