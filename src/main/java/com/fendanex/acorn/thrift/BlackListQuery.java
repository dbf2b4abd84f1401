/*
 * Holds a query of three 32-bit integers (userId, startPage, pageSize) as an Apache Thrift struct,
 * with one bit per field recording whether it was assigned. The read and write methods pick a
 * scheme from the static schemes map by the protocol's scheme class. The standard scheme writes
 * tagged fields with ids 1 to 3, while the tuple scheme writes a 3-bit presence mask followed by
 * only the set values. Java serialization goes through the same Thrift encoding using the compact
 * protocol, and the _Fields enum maps field ids and names to fields for the generic accessors.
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
 * equals and hashCode look only at the three int values, while compareTo also orders by the isset
 * flags, so two queries with equal values but different flags are equal yet compare as non-zero.
 */
public class BlackListQuery implements Serializable, Cloneable, Comparable<BlackListQuery>, TBase<BlackListQuery, BlackListQuery._Fields> {

    private static final TStruct STRUCT_DESC = new TStruct("BlackListQuery");
    /**
     * Type code 8 is Thrift's I32 type, and the short is the field id put on the wire; ids 1, 2
     * and 3 must stay in step with the readers below and with the _Fields ids.
     */
    private static final TField USER_ID_FIELD_DESC = new TField("userId", (byte) 8, (short) 1);
    private static final TField START_PAGE_FIELD_DESC = new TField("startPage", (byte) 8, (short) 2);
    private static final TField PAGE_SIZE_FIELD_DESC = new TField("pageSize", (byte) 8, (short) 3);
    /**
     * Keyed by scheme class; read and write look up the protocol's getScheme() result here to find
     * the matching factory.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    private static final int __USERID_ISSET_ID = 0;
    private static final int __STARTPAGE_ISSET_ID = 1;
    private static final int __PAGESIZE_ISSET_ID = 2;
    /**
     * Bit 0 marks userId as assigned, bit 1 startPage and bit 2 pageSize, matching the three
     * __*_ISSET_ID constants used by the setters, unsetters and both schemes.
     */
    private byte __isset_bitfield = 0;
    public int userId;
    public int startPage;
    public int pageSize;

    public BlackListQuery() {
    }

    /**
     * Copies the isset flags along with the values, so the copy reports the same fields as
     * assigned; deepCopy relies on this.
     */
    public BlackListQuery(BlackListQuery other) {
        this.__isset_bitfield = other.__isset_bitfield;
        this.userId = other.userId;
        this.startPage = other.startPage;
        this.pageSize = other.pageSize;
    }

    /**
     * Marks all three fields as set, so the tuple scheme will send each of them.
     */
    public BlackListQuery(int userId, int startPage, int pageSize) {
        this();
        this.userId = userId;
        this.setUserIdIsSet(true);
        this.startPage = startPage;
        this.setStartPageIsSet(true);
        this.pageSize = pageSize;
        this.setPageSizeIsSet(true);
    }

    public BlackListQuery deepCopy() {
        return new BlackListQuery(this);
    }

    /**
     * Returns the struct to its freshly constructed state, with all values zero and no field
     * marked as set.
     */
    public void clear() {
        this.setUserIdIsSet(false);
        this.userId = 0;
        this.setStartPageIsSet(false);
        this.startPage = 0;
        this.setPageSizeIsSet(false);
        this.pageSize = 0;
    }

    public int getUserId() {
        return this.userId;
    }

    /**
     * Setters return this so calls can be chained, e.g. new
     * BlackListQuery().setUserId(7).setPageSize(20).
     */
    public BlackListQuery setUserId(int userId) {
        this.userId = userId;
        this.setUserIdIsSet(true);
        return this;
    }

    /**
     * Clears only the flag; the int keeps its last value, which getUserId, equals and the standard
     * scheme still see.
     */
    public void unsetUserId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetUserId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    public void setUserIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public int getStartPage() {
        return this.startPage;
    }

    public BlackListQuery setStartPage(int startPage) {
        this.startPage = startPage;
        this.setStartPageIsSet(true);
        return this;
    }

    public void unsetStartPage() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
    }

    public boolean isSetStartPage() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public void setStartPageIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public BlackListQuery setPageSize(int pageSize) {
        this.pageSize = pageSize;
        this.setPageSizeIsSet(true);
        return this;
    }

    public void unsetPageSize() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
    }

    public boolean isSetPageSize() {
        return EncodingUtils.testBit(this.__isset_bitfield, 2);
    }

    public void setPageSizeIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
    }

    /**
     * A null value unsets the field's flag without touching the stored int; a non-null value must
     * be an Integer, otherwise the cast throws ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case USER_ID:
                if (value == null) {
                    this.unsetUserId();
                    break;
                }

                this.setUserId(((Integer) value).intValue());
                break;
            case START_PAGE:
                if (value == null) {
                    this.unsetStartPage();
                    break;
                }

                this.setStartPage(((Integer) value).intValue());
                break;
            case PAGE_SIZE:
                if (value == null) {
                    this.unsetPageSize();
                    break;
                }

                this.setPageSize(((Integer) value).intValue());
        }

    }

    /**
     * Boxes the current int whether or not the field is set, so an unset field reads as its stored
     * value (0 after clear).
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case USER_ID:
                return Integer.valueOf(this.getUserId());
            case START_PAGE:
                return Integer.valueOf(this.getStartPage());
            case PAGE_SIZE:
                return Integer.valueOf(this.getPageSize());
            default:
                throw new IllegalStateException();
        }
    }

    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        } else {
            switch (field) {
                case USER_ID:
                    return this.isSetUserId();
                case START_PAGE:
                    return this.isSetStartPage();
                case PAGE_SIZE:
                    return this.isSetPageSize();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    public boolean equals(Object that) {
        return that == null ? false : (that instanceof BlackListQuery ? this.equals((BlackListQuery) that) : false);
    }

    /**
     * Compares only the three values and ignores the isset flags, so a query whose userId was set
     * to 0 equals one where userId was never set.
     */
    public boolean equals(BlackListQuery that) {
        return that == null ? false : (this.userId != that.userId ? false : (this.startPage != that.startPage ? false : this.pageSize == that.pageSize));
    }

    /**
     * Hashes the list [true, userId, true, startPage, true, pageSize]; the presence entries are
     * always true, so the hash depends only on the values and agrees with equals.
     */
    public int hashCode() {
        ArrayList list = new ArrayList();
        boolean present_userId = true;
        list.add(Boolean.valueOf(present_userId));
        if (present_userId) {
            list.add(Integer.valueOf(this.userId));
        }

        boolean present_startPage = true;
        list.add(Boolean.valueOf(present_startPage));
        if (present_startPage) {
            list.add(Integer.valueOf(this.startPage));
        }

        boolean present_pageSize = true;
        list.add(Boolean.valueOf(present_pageSize));
        if (present_pageSize) {
            list.add(Integer.valueOf(this.pageSize));
        }

        return list.hashCode();
    }

    /**
     * Compares field by field in id order. Within each field, set status is checked first, and
     * unset sorts before set because false orders before true; the values are compared only when
     * both are set. For example, a query with userId unset sorts before one with userId set to 1,
     * whatever the other fields hold.
     */
    public int compareTo(BlackListQuery other) {
        // Objects of different runtime classes, such as a subclass, are ordered by class name.
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = 0;
            lastComparison = Boolean.valueOf(this.isSetUserId()).compareTo(Boolean.valueOf(other.isSetUserId()));
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                if (this.isSetUserId()) {
                    lastComparison = TBaseHelper.compareTo(this.userId, other.userId);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetStartPage()).compareTo(Boolean.valueOf(other.isSetStartPage()));
                if (lastComparison != 0) {
                    return lastComparison;
                } else {
                    if (this.isSetStartPage()) {
                        lastComparison = TBaseHelper.compareTo(this.startPage, other.startPage);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    lastComparison = Boolean.valueOf(this.isSetPageSize()).compareTo(Boolean.valueOf(other.isSetPageSize()));
                    if (lastComparison != 0) {
                        return lastComparison;
                    } else {
                        if (this.isSetPageSize()) {
                            lastComparison = TBaseHelper.compareTo(this.pageSize, other.pageSize);
                            if (lastComparison != 0) {
                                return lastComparison;
                            }
                        }

                        return 0;
                    }
                }
            }
        }
    }

    public BlackListQuery._Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Dispatches to the standard or tuple scheme registered for the protocol's scheme class; the
     * static block fills schemes during class initialisation, before any instance can call this.
     */
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * Prints all three values whether or not they are set; e.g. userId 7, startPage 1 and pageSize
     * 20 give BlackListQuery(userId:7, startPage:1, pageSize:20).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("BlackListQuery(");
        boolean first = true;
        sb.append("userId:");
        sb.append(this.userId);
        first = false;
        if (!first) {
            sb.append(", ");
        }

        sb.append("startPage:");
        sb.append(this.startPage);
        first = false;
        if (!first) {
            sb.append(", ");
        }

        sb.append("pageSize:");
        sb.append(this.pageSize);
        first = false;
        sb.append(")");
        return sb.toString();
    }

    /**
     * No field is required, so there is nothing to check; the standard scheme still calls this on
     * both read and write.
     */
    public void validate() {
    }

    /**
     * Replaces default Java serialization so that only the compact Thrift encoding goes to the
     * stream; TException is wrapped as IOException to fit the serialization signature.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException {
        try {
            // Flags are cleared before reading because the standard scheme sets a flag only for
            // each field it finds. Since writeObject always emits all three fields, a round trip
            // comes back with every flag set, even for fields that were unset before.
            this.__isset_bitfield = 0;
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    static {
        // Registers one factory per scheme kind; TCompactProtocol and TBinaryProtocol report
        // StandardScheme, while TTupleProtocol reports TupleScheme.
        schemes.put(StandardScheme.class, new BlackListQueryStandardSchemeFactory());
        schemes.put(TupleScheme.class, new BlackListQueryTupleSchemeFactory());
        EnumMap tmpMap = new EnumMap(BlackListQuery._Fields.class);
        // Each entry records the field name, requirement type 3 (Thrift's default, neither
        // required nor optional) and value type 8 (I32).
        tmpMap.put(BlackListQuery._Fields.USER_ID, new FieldMetaData("userId", (byte) 3, new FieldValueMetaData((byte) 8, "Integer")));
        tmpMap.put(BlackListQuery._Fields.START_PAGE, new FieldMetaData("startPage", (byte) 3, new FieldValueMetaData((byte) 8, "Integer")));
        tmpMap.put(BlackListQuery._Fields.PAGE_SIZE, new FieldMetaData("pageSize", (byte) 3, new FieldValueMetaData((byte) 8, "Integer")));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Publishes the map in Thrift's global registry so generic code can look up this struct's
        // fields by class.
        FieldMetaData.addStructMetaDataMap(BlackListQuery.class, metaDataMap);
    }

    public static enum _Fields implements TFieldIdEnum {
        USER_ID((short) 1, "userId"),
        START_PAGE((short) 2, "startPage"),
        PAGE_SIZE((short) 3, "pageSize");

        private static final Map<String, BlackListQuery._Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Returns null for any id outside 1 to 3.
         */
        public static BlackListQuery._Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return USER_ID;
                case 2:
                    return START_PAGE;
                case 3:
                    return PAGE_SIZE;
                default:
                    return null;
            }
        }

        /**
         * For callers where an unknown id is an error rather than something to skip.
         */
        public static BlackListQuery._Fields findByThriftIdOrThrow(int fieldId) {
            BlackListQuery._Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
            } else {
                return fields;
            }
        }

        /**
         * Looks up by the wire name, such as pageSize, not the constant name PAGE_SIZE; unknown
         * names give null.
         */
        public static BlackListQuery._Fields findByName(String name) {
            return (BlackListQuery._Fields) byName.get(name);
        }

        private _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        public final short getThriftFieldId() {
            return this._thriftId;
        }

        public final String getFieldName() {
            return this._fieldName;
        }

        static {
            // Fills byName once when the enum is initialised; findByName depends on this having
            // run.
            Iterator iterator = EnumSet.allOf(BlackListQuery._Fields.class).iterator();

            while (iterator.hasNext()) {
                BlackListQuery._Fields field = (BlackListQuery._Fields) iterator.next();
                byName.put(field.getFieldName(), field);
            }

        }
    }

    /**
     * Hands out a new scheme object on each call; the scheme holds no state of its own.
     */
    static class BlackListQueryTupleSchemeFactory implements SchemeFactory {
        private BlackListQueryTupleSchemeFactory() {
        }

        public BlackListQuery.BlackListQueryTupleScheme getScheme() {
            return new BlackListQueryTupleScheme();
        }
    }

    static class BlackListQueryTupleScheme extends TupleScheme<BlackListQuery> {
        private BlackListQueryTupleScheme() {
        }

        /**
         * Writes a 3-bit presence mask, then the set values in id order. For example, with only
         * userId and pageSize set, the mask has bits 0 and 2 and two I32 values follow; startPage
         * is not sent.
         */
        public void write(TProtocol prot, BlackListQuery struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetUserId()) {
                optionals.set(0);
            }

            if (struct.isSetStartPage()) {
                optionals.set(1);
            }

            if (struct.isSetPageSize()) {
                optionals.set(2);
            }

            oprot.writeBitSet(optionals, 3);
            if (struct.isSetUserId()) {
                oprot.writeI32(struct.userId);
            }

            if (struct.isSetStartPage()) {
                oprot.writeI32(struct.startPage);
            }

            if (struct.isSetPageSize()) {
                oprot.writeI32(struct.pageSize);
            }

        }

        /**
         * Must mirror write exactly: the mask is read first, then values in the same id order.
         * Only fields flagged in the mask are assigned, so the others keep the value and flag the
         * struct already had.
         */
        public void read(TProtocol prot, BlackListQuery struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            BitSet incoming = iprot.readBitSet(3);
            if (incoming.get(0)) {
                struct.userId = iprot.readI32();
                struct.setUserIdIsSet(true);
            }

            if (incoming.get(1)) {
                struct.startPage = iprot.readI32();
                struct.setStartPageIsSet(true);
            }

            if (incoming.get(2)) {
                struct.pageSize = iprot.readI32();
                struct.setPageSizeIsSet(true);
            }

        }
    }

    static class BlackListQueryStandardSchemeFactory implements SchemeFactory {
        private BlackListQueryStandardSchemeFactory() {
        }

        public BlackListQuery.BlackListQueryStandardScheme getScheme() {
            return new BlackListQueryStandardScheme();
        }
    }

    static class BlackListQueryStandardScheme extends StandardScheme<BlackListQuery> {
        private BlackListQueryStandardScheme() {
        }

        /**
         * Reads tagged fields until the STOP marker (type 0). Fields may arrive in any order; a
         * known id with a type other than I32, or any unknown id, is skipped so the stream stays
         * aligned.
         */
        public void read(TProtocol iprot, BlackListQuery struct) throws TException {
            iprot.readStructBegin();

            while (true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }

                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == 8) {
                            struct.userId = iprot.readI32();
                            struct.setUserIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 8) {
                            struct.startPage = iprot.readI32();
                            struct.setStartPageIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if (schemeField.type == 8) {
                            struct.pageSize = iprot.readI32();
                            struct.setPageSizeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                iprot.readFieldEnd();
            }
        }

        /**
         * Always writes all three fields, set or not, so a locally unset value is sent as its
         * stored int and the reader will mark it as set.
         */
        public void write(TProtocol oprot, BlackListQuery struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(BlackListQuery.STRUCT_DESC);
            oprot.writeFieldBegin(BlackListQuery.USER_ID_FIELD_DESC);
            oprot.writeI32(struct.userId);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(BlackListQuery.START_PAGE_FIELD_DESC);
            oprot.writeI32(struct.startPage);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(BlackListQuery.PAGE_SIZE_FIELD_DESC);
            oprot.writeI32(struct.pageSize);
            oprot.writeFieldEnd();
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }
}
