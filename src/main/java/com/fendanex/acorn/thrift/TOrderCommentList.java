/*
 * Holds one page of order comments as a Thrift struct: a total comment count plus a list of
 * TOrderComment records, with read, write, copy, compare and generic field access. Reads and
 * writes go through a static scheme map that picks either a tagged field-by-field encoding or a
 * compact tuple encoding, depending on the protocol in use. The count's presence is tracked by a
 * bit in a private bitfield, while the list counts as present whenever it is non-null. Java
 * serialization is routed through the Thrift compact protocol, and the nested _Fields enum lets
 * generic code address fields by id or by name.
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
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

@SuppressWarnings("all")
public class TOrderCommentList implements Serializable, Cloneable, Comparable<TOrderCommentList>, TBase<TOrderCommentList, TOrderCommentList._Fields> {
    /**
     * Bit index in __isset_bitfield for totalCommentCount; the accessors below pass the literal 0,
     * which must stay equal to this value.
     */
    private static final int __TOTALCOMMENTCOUNT_ISSET_ID = 0;
    private static final TStruct STRUCT_DESC = new TStruct("TOrderCommentList");
    /**
     * Type code 8 is Thrift's I32 and 1 is the wire id that readers switch on, so changing the id
     * breaks compatibility with existing peers.
     */
    private static final TField TOTAL_COMMENT_COUNT_FIELD_DESC = new TField("totalCommentCount", (byte) 8, (short) 1);
    /**
     * Type code 15 is Thrift's LIST, sent under wire id 2.
     */
    private static final TField ORDER_COMMENT_LIST_FIELD_DESC = new TField("orderCommentList", (byte) 15, (short) 2);
    /**
     * Keyed by the scheme class a protocol reports; read and write look the factory up here, and
     * only the two schemes registered below are present.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();

    static {
        schemes.put(StandardScheme.class, new TOrderCommentListStandardSchemeFactory());
        schemes.put(TupleScheme.class, new TOrderCommentListTupleSchemeFactory());
    }

    /**
     * Read-only once built, and registered globally with FieldMetaData so generic Thrift tooling
     * can inspect this struct's fields.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
        // Requirement type 3 is Thrift's default requirement, so the field is neither required nor
        // optional and validate checks nothing for it.
        tmpMap.put(_Fields.TOTAL_COMMENT_COUNT, new FieldMetaData("totalCommentCount", (byte) 3, new FieldValueMetaData((byte) 8, "Integer")));
        // Describes a list (15) of structs (12) whose element class is TOrderComment.
        tmpMap.put(_Fields.ORDER_COMMENT_LIST, new FieldMetaData("orderCommentList", (byte) 3, new ListMetaData((byte) 15, new StructMetaData((byte) 12, TOrderComment.class))));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(TOrderCommentList.class, metaDataMap);
    }

    /**
     * The standard scheme writes this on every write, even when its isset bit is clear, so an
     * unassigned 0 still goes on the wire.
     */
    public int totalCommentCount;  //总评论数
    /**
     * Null means unset; unlike the count, no separate bit tracks this field.
     */
    public List<TOrderComment> orderCommentList;  //评论数据列表

    /**
     * A primitive int cannot be null, so this bit is the only way to tell an assigned 0 from an
     * unassigned one.
     */
    private byte __isset_bitfield = 0;

    public TOrderCommentList() {
    }

    /**
     * Copies the isset bits and the count directly, then builds a new ArrayList whose elements
     * each go through TOrderComment's copy constructor, so adding or removing entries on the copy
     * leaves other's list untouched; a null list in other stays null here.
     */
    public TOrderCommentList(TOrderCommentList other) {
        this.__isset_bitfield = other.__isset_bitfield;
        this.totalCommentCount = other.totalCommentCount;
        if (other.isSetOrderCommentList()) {
            List<TOrderComment> __this__orderCommentList = new ArrayList(other.orderCommentList.size());
            Iterator<TOrderComment> iterator = other.orderCommentList.iterator();

            while (iterator.hasNext()) {
                TOrderComment other_element = iterator.next();
                __this__orderCommentList.add(new TOrderComment(other_element));
            }

            this.orderCommentList = __this__orderCommentList;
        }
    }

    /**
     * Marks the count as set but keeps the caller's list reference without copying, so later
     * changes to that list show up in this struct; passing null leaves the list unset.
     */
    public TOrderCommentList(int totalCommentCount, List<TOrderComment> orderCommentList) {
        this();
        this.totalCommentCount = totalCommentCount;
        this.setTotalCommentCountIsSet(true);
        this.orderCommentList = orderCommentList;
    }

    public TOrderCommentList deepCopy() {
        return new TOrderCommentList(this);
    }

    /**
     * Returns both fields to their unset state, so the count's bit is cleared as well as its value
     * being zeroed.
     */
    public void clear() {
        this.setTotalCommentCountIsSet(false);
        this.totalCommentCount = 0;
        this.orderCommentList = null;
    }

    public int getTotalCommentCount() {
        return this.totalCommentCount;
    }

    /**
     * Returns this so setters chain, e.g. new
     * TOrderCommentList().setTotalCommentCount(5).setOrderCommentList(list).
     */
    public TOrderCommentList setTotalCommentCount(int totalCommentCount) {
        this.totalCommentCount = totalCommentCount;
        this.setTotalCommentCountIsSet(true);
        return this;
    }

    /**
     * Clears only the bit; the stored int is kept, so getTotalCommentCount still returns the old
     * number afterwards.
     */
    public void unsetTotalCommentCount() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetTotalCommentCount() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    public void setTotalCommentCountIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    /**
     * Treats an unset list as empty and returns 0 instead of throwing.
     */
    public int getOrderCommentListSize() {
        return this.orderCommentList == null ? 0 : this.orderCommentList.size();
    }

    /**
     * Unlike the size accessor, this returns null rather than an empty iterator when no list is
     * set, so callers must check for null.
     */
    public Iterator<TOrderComment> getOrderCommentListIterator() {
        return this.orderCommentList == null ? null : this.orderCommentList.iterator();
    }

    /**
     * Creates the list on first use, which also makes the field count as set; a null elem is
     * stored as given.
     */
    public void addToOrderCommentList(TOrderComment elem) {
        if (this.orderCommentList == null) {
            this.orderCommentList = new ArrayList();
        }

        this.orderCommentList.add(elem);
    }

    public List<TOrderComment> getOrderCommentList() {
        return this.orderCommentList;
    }

    /**
     * Keeps the reference without copying; passing null unsets the field.
     */
    public TOrderCommentList setOrderCommentList(List<TOrderComment> orderCommentList) {
        this.orderCommentList = orderCommentList;
        return this;
    }

    public void unsetOrderCommentList() {
        this.orderCommentList = null;
    }

    public boolean isSetOrderCommentList() {
        return this.orderCommentList != null;
    }

    /**
     * Passing true has no effect because presence is defined by a non-null list; only false
     * changes anything, by dropping the list.
     */
    public void setOrderCommentListIsSet(boolean value) {
        if (!value) {
            this.orderCommentList = null;
        }

    }

    /**
     * Generic setter used by field-agnostic code: null unsets the field, otherwise the value must
     * be an Integer or a List, or the cast throws ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case TOTAL_COMMENT_COUNT:
                if (value == null) {
                    this.unsetTotalCommentCount();
                } else {
                    this.setTotalCommentCount((Integer) value);
                }
                break;
            case ORDER_COMMENT_LIST:
                if (value == null) {
                    this.unsetOrderCommentList();
                } else {
                    // The cast checks only that value is a List; its elements are not checked to
                    // be TOrderComment here.
                    this.setOrderCommentList((List) value);
                }
        }

    }

    /**
     * The count is boxed and returned even when its isset bit is clear.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case TOTAL_COMMENT_COUNT:
                return this.getTotalCommentCount();
            case ORDER_COMMENT_LIST:
                return this.getOrderCommentList();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * A null field throws IllegalArgumentException, and presence is answered per field by the
     * isSet accessors above.
     */
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        } else {
            switch (field) {
                case TOTAL_COMMENT_COUNT:
                    return this.isSetTotalCommentCount();
                case ORDER_COMMENT_LIST:
                    return this.isSetOrderCommentList();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    public boolean equals(Object that) {
        return that != null && that instanceof TOrderCommentList ? this.equals((TOrderCommentList) that) : false;
    }

    /**
     * The count's presence flags are fixed at true, so counts are compared as plain ints whatever
     * their isset bits; for example, two instances holding 0, one with the bit set and one
     * without, are equal. The lists must be both unset, or both set and equal element by element.
     */
    public boolean equals(TOrderCommentList that) {
        if (that == null) {
            return false;
        } else {
            boolean this_present_totalCommentCount = true;
            boolean that_present_totalCommentCount = true;
            if (this_present_totalCommentCount || that_present_totalCommentCount) {
                if (!this_present_totalCommentCount || !that_present_totalCommentCount) {
                    return false;
                }

                if (this.totalCommentCount != that.totalCommentCount) {
                    return false;
                }
            }

            boolean this_present_orderCommentList = this.isSetOrderCommentList();
            boolean that_present_orderCommentList = that.isSetOrderCommentList();
            if (this_present_orderCommentList || that_present_orderCommentList) {
                if (!this_present_orderCommentList || !that_present_orderCommentList) {
                    return false;
                }

                if (!this.orderCommentList.equals(that.orderCommentList)) {
                    return false;
                }
            }

            return true;
        }
    }

    /**
     * Mirrors equals by hashing a list of presence flags and values, so equal instances produce
     * equal lists; for example, count 3 with no list hashes the list [true, 3, false].
     */
    public int hashCode() {
        List<Object> list = new ArrayList();
        boolean present_totalCommentCount = true;
        list.add(Boolean.valueOf(present_totalCommentCount));
        if (present_totalCommentCount) {
            list.add(Integer.valueOf(this.totalCommentCount));
        }

        boolean present_orderCommentList = this.isSetOrderCommentList();
        list.add(Boolean.valueOf(present_orderCommentList));
        if (present_orderCommentList) {
            list.add(this.orderCommentList);
        }

        return list.hashCode();
    }

    /**
     * After the class-name check, each field is compared in id order by presence first and value
     * second, with unset before set because Boolean false sorts before true. Here the count's
     * isset bit takes part.
     */
    public int compareTo(TOrderCommentList other) {
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = Boolean.valueOf(this.isSetTotalCommentCount()).compareTo(Boolean.valueOf(other.isSetTotalCommentCount()));
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                if (this.isSetTotalCommentCount()) {
                    lastComparison = TBaseHelper.compareTo(this.totalCommentCount, other.totalCommentCount);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetOrderCommentList()).compareTo(Boolean.valueOf(other.isSetOrderCommentList()));
                if (lastComparison != 0) {
                    return lastComparison;
                } else {
                    if (this.isSetOrderCommentList()) {
                        // Element-wise ordering of the two lists is left to TBaseHelper.
                        lastComparison = TBaseHelper.compareTo(this.orderCommentList, other.orderCommentList);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    return 0;
                }
            }
        }
    }

    /**
     * Returns null for an id that matches no field.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * A TTupleProtocol reports TupleScheme and other protocols report StandardScheme, so the
     * encoding follows the protocol, with a fresh scheme object made per call.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Prints the stored count even when its isset bit is clear.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("TOrderCommentList(");
        sb.append("totalCommentCount:");
        sb.append(this.totalCommentCount);
        sb.append(", ");

        sb.append("orderCommentList:");
        if (this.orderCommentList == null) {
            sb.append("null");
        } else {
            sb.append(this.orderCommentList);
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * No field is required, so this is empty; both standard read and write still call it.
     */
    public void validate() throws TException {
    }

    /**
     * Replaces Java's default field serialization with Thrift compact-protocol bytes written to
     * the object stream.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // Cleared before reading so that only fields actually found in the stream end up
            // marked as set.
            this.__isset_bitfield = 0;
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    private static class TOrderCommentListTupleSchemeFactory implements SchemeFactory {
        private TOrderCommentListTupleSchemeFactory() {
        }

        public TOrderCommentListTupleScheme getScheme() {
            return new TOrderCommentListTupleScheme();
        }
    }

    /**
     * Writes no field ids or types, only a presence mask followed by the present values in id
     * order, so writer and reader must agree exactly on the field layout.
     */
    private static class TOrderCommentListTupleScheme extends TupleScheme<TOrderCommentList> {
        private TOrderCommentListTupleScheme() {
        }

        /**
         * Example: count 4 set and a two-element list give a mask with bits 0 and 1 set, then 4,
         * then the size 2, then each comment in turn.
         */
        public void write(TProtocol prot, TOrderCommentList struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            BitSet optionals = new BitSet();
            if (struct.isSetTotalCommentCount()) {
                optionals.set(0);
            }

            if (struct.isSetOrderCommentList()) {
                optionals.set(1);
            }

            // Two is the number of mask bits written, and it must match readBitSet(2) on the read
            // side.
            oprot.writeBitSet(optionals, 2);
            if (struct.isSetTotalCommentCount()) {
                oprot.writeI32(struct.totalCommentCount);
            }

            if (struct.isSetOrderCommentList()) {
                // Only the size precedes the elements; the element type is not sent because the
                // reader already knows it.
                oprot.writeI32(struct.orderCommentList.size());
                Iterator<TOrderComment> iterator = struct.orderCommentList.iterator();

                while (iterator.hasNext()) {
                    TOrderComment elem = iterator.next();
                    elem.write(oprot);
                }
            }

        }

        /**
         * Consumes values in the writer's exact order; fields whose mask bit is clear are left
         * untouched rather than reset.
         */
        public void read(TProtocol prot, TOrderCommentList struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            BitSet incoming = iprot.readBitSet(2);
            if (incoming.get(0)) {
                struct.totalCommentCount = iprot.readI32();
                struct.setTotalCommentCountIsSet(true);
            }

            if (incoming.get(1)) {
                // The element type 12 (struct) is supplied locally, because the tuple stream
                // carries only the size.
                TList tList = new TList((byte) 12, iprot.readI32());
                struct.orderCommentList = new ArrayList(tList.size);

                for (int i = 0; i < tList.size; ++i) {
                    TOrderComment elem = new TOrderComment();
                    elem.read(iprot);
                    struct.orderCommentList.add(elem);
                }

                struct.setOrderCommentListIsSet(true);
            }

        }
    }

    private static class TOrderCommentListStandardSchemeFactory implements SchemeFactory {
        private TOrderCommentListStandardSchemeFactory() {
        }

        public TOrderCommentListStandardScheme getScheme() {
            return new TOrderCommentListStandardScheme();
        }
    }

    /**
     * Each field is tagged with its id and type, so fields may arrive in any order and unknown
     * ones can be skipped.
     */
    private static class TOrderCommentListStandardScheme extends StandardScheme<TOrderCommentList> {
        private TOrderCommentListStandardScheme() {
        }

        public void read(TProtocol iprot, TOrderCommentList struct) throws TException {
            iprot.readStructBegin();

            // Reads one field per pass until a field of type 0, Thrift's STOP marker, ends the
            // struct.
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }

                switch (schemeField.id) {
                    case 1:
                        // A known id arriving with an unexpected type is skipped rather than
                        // rejected, so the read continues.
                        if (schemeField.type == 8) {
                            struct.totalCommentCount = iprot.readI32();
                            struct.setTotalCommentCountIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 15) {
                            TList tList = iprot.readListBegin();
                            // The list is sized up front from the count in the list header.
                            struct.orderCommentList = new ArrayList(tList.size);

                            for (int i = 0; i < tList.size; ++i) {
                                TOrderComment elem = new TOrderComment();
                                elem.read(iprot);
                                struct.orderCommentList.add(elem);
                            }

                            iprot.readListEnd();
                            struct.setOrderCommentListIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Ids this struct does not know, such as fields added by newer writers, are
                    // skipped.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                iprot.readFieldEnd();
            }
        }

        /**
         * The count is always written, whatever its isset bit, while the list is written only when
         * non-null; the closing field stop is what ends the reader's loop.
         */
        public void write(TProtocol oprot, TOrderCommentList struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(TOrderCommentList.STRUCT_DESC);
            oprot.writeFieldBegin(TOrderCommentList.TOTAL_COMMENT_COUNT_FIELD_DESC);
            oprot.writeI32(struct.totalCommentCount);
            oprot.writeFieldEnd();
            if (struct.orderCommentList != null) {
                oprot.writeFieldBegin(TOrderCommentList.ORDER_COMMENT_LIST_FIELD_DESC);
                oprot.writeListBegin(new TList((byte) 12, struct.orderCommentList.size()));
                Iterator<TOrderComment> iterator = struct.orderCommentList.iterator();

                while (iterator.hasNext()) {
                    TOrderComment elem = iterator.next();
                    elem.write(oprot);
                }

                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }

            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Links each field's wire id and name to a constant, which the generic accessors and
     * metaDataMap use as keys.
     */
    public static enum _Fields implements TFieldIdEnum {
        TOTAL_COMMENT_COUNT((short) 1, "totalCommentCount"),
        ORDER_COMMENT_LIST((short) 2, "orderCommentList");

        /**
         * Filled in by the static block at the end of the enum.
         */
        private static final Map<String, _Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Returns null for unknown ids; findByThriftIdOrThrow is the variant that fails instead.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return TOTAL_COMMENT_COUNT;
                case 2:
                    return ORDER_COMMENT_LIST;
                default:
                    return null;
            }
        }

        /**
         * Example: findByThriftIdOrThrow(3) throws IllegalArgumentException with the message
         * "Field 3 doesn't exist!".
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn\'t exist!");
            } else {
                return fields;
            }
        }

        /**
         * Looks up by the exact Thrift field name, returning null for any other string.
         */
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
            // Registers every constant under its field name, so findByName("orderCommentList")
            // returns ORDER_COMMENT_LIST.
            Iterator<_Fields> iterator = EnumSet.allOf(TOrderCommentList._Fields.class).iterator();

            while (iterator.hasNext()) {
                _Fields field = iterator.next();
                byName.put(field.getFieldName(), field);
            }

        }
    }
}
