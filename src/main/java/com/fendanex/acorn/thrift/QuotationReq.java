/*
 * Holds a quotation request of seven fields (ids, title, total price, remark, a list of
 * QuotationGroup, case and city ids) and turns it to and from Apache Thrift protocols. The read
 * and write methods look up a scheme factory in the static schemes map by the protocol's scheme
 * class and hand the object to either the field-tagged standard scheme or the compact tuple
 * scheme. Both schemes and the accessors share one presence rule: the four primitive fields are
 * marked present by bits in __isset_bitfield, and the three object fields count as present when
 * non-null. Java serialization is routed through the same Thrift code using the compact protocol.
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

public class QuotationReq implements Serializable, Cloneable, Comparable<QuotationReq>, TBase<QuotationReq, QuotationReq._Fields> {
    /**
     * Bit positions inside __isset_bitfield; the accessors below pass the same numbers as literals
     * (quotationId 0, totalPrice 1, caseId 2, cityId 3), so changing a constant here alone does
     * not move a field's bit.
     */
    private static final int __CASEID_ISSET_ID = 2;
    private static final int __CITYID_ISSET_ID = 3;
    private static final int __QUOTATIONID_ISSET_ID = 0;
    private static final int __TOTALPRICE_ISSET_ID = 1;
    /**
     * Wire descriptors used by the standard scheme: field name, Thrift type code (8 is I32, 11 is
     * STRING, 4 is DOUBLE, 15 is LIST) and field id, which must stay in step with the read switch
     * and _Fields.findByThriftId.
     */
    private static final TField CASE_ID_FIELD_DESC = new TField("caseId", (byte) 8, (short) 6);
    private static final TField CITY_ID_FIELD_DESC = new TField("cityId", (byte) 8, (short) 7);
    private static final TField GROUPS_FIELD_DESC = new TField("groups", (byte) 15, (short) 5);
    /**
     * Field metadata keyed by _Fields, filled once in the static block below and exposed
     * read-only.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    private static final TField QUOTATION_ID_FIELD_DESC = new TField("quotationId", (byte) 8, (short) 1);
    private static final TField REMARK_FIELD_DESC = new TField("remark", (byte) 11, (short) 4);
    private static final TStruct STRUCT_DESC = new TStruct("QuotationReq");
    private static final TField TITLE_FIELD_DESC = new TField("title", (byte) 11, (short) 2);
    private static final TField TOTAL_PRICE_FIELD_DESC = new TField("totalPrice", (byte) 4, (short) 3);
    /**
     * Maps a scheme class (StandardScheme or TupleScheme) to the factory that builds this struct's
     * reader and writer for it.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes;
    /**
     * Presence flags for the primitive fields only; a primitive cannot be null, so without these
     * bits an unset 0 could not be told from a value of 0.
     */
    private byte __isset_bitfield;
    /**
     * Public fields can be assigned directly, but doing so leaves the matching presence bit
     * untouched, so isSetCaseId and the tuple scheme still see the old state.
     */
    public int caseId;
    public int cityId;
    public List<QuotationGroup> groups;
    public int quotationId;
    public String remark;
    public String title;
    public double totalPrice;

    public QuotationReq() {
        this.__isset_bitfield = (byte) 0;
    }

    /**
     * Primitive arguments are marked present straight away, while title, remark and groups are
     * present only if the caller passes non-null values.
     */
    public QuotationReq(int quotationId, String title, double totalPrice, String remark, List<QuotationGroup> groups, int caseId, int cityId) {
        this();
        this.quotationId = quotationId;
        setQuotationIdIsSet(true);
        this.title = title;
        this.totalPrice = totalPrice;
        setTotalPriceIsSet(true);
        this.remark = remark;
        this.groups = groups;
        this.caseId = caseId;
        setCaseIdIsSet(true);
        this.cityId = cityId;
        setCityIdIsSet(true);
    }

    /**
     * Copies the presence byte wholesale, so the copy reports exactly the same set and unset
     * primitives as the source.
     */
    public QuotationReq(QuotationReq other) {
        this.__isset_bitfield = (byte) 0;
        this.__isset_bitfield = other.__isset_bitfield;
        this.quotationId = other.quotationId;
        if (other.isSetTitle()) {
            this.title = other.title;
        }
        this.totalPrice = other.totalPrice;
        if (other.isSetRemark()) {
            this.remark = other.remark;
        }
        if (other.isSetGroups()) {
            // Each group is copied through QuotationGroup's copy constructor, so adding to or
            // changing the copy's list or its elements leaves the source untouched; the strings
            // are shared, which is harmless because String is immutable.
            List<QuotationGroup> __this__groups = new ArrayList(other.groups.size());
            for (QuotationGroup other_element : other.groups) {
                __this__groups.add(new QuotationGroup(other_element));
            }
            this.groups = __this__groups;
        }
        this.caseId = other.caseId;
        this.cityId = other.cityId;
    }

    /**
     * Clears the presence bits before decoding so only fields actually present in the stream end
     * up marked set; TException is wrapped because readObject may only throw IOException here.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        try {
            this.__isset_bitfield = (byte) 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Writes the struct in Thrift compact form into the Java serialization stream, mirroring
     * readObject.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Creates the list on first use, which also makes groups count as set from then on.
     */
    public void addToGroups(QuotationGroup elem) {
        if (this.groups == null) {
            this.groups = new ArrayList();
        }
        this.groups.add(elem);
    }

    /**
     * Resets every field to its Java default and marks every field unset, leaving the object as if
     * built with the no-argument constructor.
     */
    public void clear() {
        setQuotationIdIsSet(false);
        this.quotationId = 0;
        this.title = null;
        setTotalPriceIsSet(false);
        this.totalPrice = 0.0d;
        this.remark = null;
        this.groups = null;
        setCaseIdIsSet(false);
        this.caseId = 0;
        setCityIdIsSet(false);
        this.cityId = 0;
    }

    public QuotationReq deepCopy() {
        return new QuotationReq(this);
    }

    public int getQuotationId() {
        return this.quotationId;
    }

    /**
     * Returns this so setters can be chained, for example new
     * QuotationReq().setQuotationId(5).setCaseId(9).
     */
    public QuotationReq setQuotationId(int quotationId) {
        this.quotationId = quotationId;
        setQuotationIdIsSet(true);
        return this;
    }

    /**
     * Only clears the bit; the stored number stays, so getQuotationId still returns it and the
     * standard scheme still writes it.
     */
    public void unsetQuotationId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetQuotationId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    public void setQuotationIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * No presence bit is kept for title; passing null is the same as unsetting it.
     */
    public QuotationReq setTitle(String title) {
        this.title = title;
        return this;
    }

    public void unsetTitle() {
        this.title = null;
    }

    public boolean isSetTitle() {
        return this.title != null;
    }

    /**
     * Passing true does nothing, because title can only become present by assigning a non-null
     * string.
     */
    public void setTitleIsSet(boolean value) {
        if (!value) {
            this.title = null;
        }
    }

    public double getTotalPrice() {
        return this.totalPrice;
    }

    public QuotationReq setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
        setTotalPriceIsSet(true);
        return this;
    }

    public void unsetTotalPrice() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
    }

    public boolean isSetTotalPrice() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public void setTotalPriceIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
    }

    public String getRemark() {
        return this.remark;
    }

    public QuotationReq setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public void unsetRemark() {
        this.remark = null;
    }

    public boolean isSetRemark() {
        return this.remark != null;
    }

    public void setRemarkIsSet(boolean value) {
        if (!value) {
            this.remark = null;
        }
    }

    /**
     * Reports 0 both for an absent list and for an empty one, so callers that need the difference
     * must use isSetGroups.
     */
    public int getGroupsSize() {
        return this.groups == null ? 0 : this.groups.size();
    }

    /**
     * Returns null rather than an empty iterator when groups is absent, so callers must check
     * before looping.
     */
    public Iterator<QuotationGroup> getGroupsIterator() {
        return this.groups == null ? null : this.groups.iterator();
    }

    /**
     * Returns the live list, so changes made through it are seen by this object and by the next
     * write.
     */
    public List<QuotationGroup> getGroups() {
        return this.groups;
    }

    public QuotationReq setGroups(List<QuotationGroup> groups) {
        this.groups = groups;
        return this;
    }

    public void unsetGroups() {
        this.groups = null;
    }

    public boolean isSetGroups() {
        return this.groups != null;
    }

    public void setGroupsIsSet(boolean value) {
        if (!value) {
            this.groups = null;
        }
    }

    public int getCaseId() {
        return this.caseId;
    }

    public QuotationReq setCaseId(int caseId) {
        this.caseId = caseId;
        setCaseIdIsSet(true);
        return this;
    }

    public void unsetCaseId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
    }

    public boolean isSetCaseId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 2);
    }

    public void setCaseIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
    }

    public int getCityId() {
        return this.cityId;
    }

    public QuotationReq setCityId(int cityId) {
        this.cityId = cityId;
        setCityIdIsSet(true);
        return this;
    }

    public void unsetCityId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 3);
    }

    public boolean isSetCityId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 3);
    }

    public void setCityIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 3, value);
    }

    /**
     * A null value unsets the field; any other value is unboxed after a cast, so a wrong type such
     * as a Long for CASE_ID throws ClassCastException. For example, setFieldValue(CASE_ID, 42)
     * stores 42 and sets bit 2.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case QUOTATION_ID:
                if (value == null) {
                    unsetQuotationId();
                    return;
                } else {
                    setQuotationId(((Integer) value).intValue());
                    return;
                }
            case TITLE:
                if (value == null) {
                    unsetTitle();
                    return;
                } else {
                    setTitle((String) value);
                    return;
                }
            case TOTAL_PRICE:
                if (value == null) {
                    unsetTotalPrice();
                    return;
                } else {
                    setTotalPrice(((Double) value).doubleValue());
                    return;
                }
            case REMARK:
                if (value == null) {
                    unsetRemark();
                    return;
                } else {
                    setRemark((String) value);
                    return;
                }
            case GROUPS:
                if (value == null) {
                    unsetGroups();
                    return;
                } else {
                    setGroups((List) value);
                    return;
                }
            case CASE_ID:
                if (value == null) {
                    unsetCaseId();
                    return;
                } else {
                    setCaseId(((Integer) value).intValue());
                    return;
                }
            case CITY_ID:
                if (value == null) {
                    unsetCityId();
                    return;
                } else {
                    setCityId(((Integer) value).intValue());
                    return;
                }
            default:
                return;
        }
    }

    /**
     * Primitive fields are boxed and returned even when unset, so an unset quotationId comes back
     * as 0, not null.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case QUOTATION_ID:
                return Integer.valueOf(getQuotationId());
            case TITLE:
                return getTitle();
            case TOTAL_PRICE:
                return Double.valueOf(getTotalPrice());
            case REMARK:
                return getRemark();
            case GROUPS:
                return getGroups();
            case CASE_ID:
                return Integer.valueOf(getCaseId());
            case CITY_ID:
                return Integer.valueOf(getCityId());
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * A null field throws IllegalArgumentException instead of returning false.
     */
    public boolean isSet(_Fields field) {
        if (field != null) {
            switch (field) {
                case QUOTATION_ID:
                    return isSetQuotationId();
                case TITLE:
                    return isSetTitle();
                case TOTAL_PRICE:
                    return isSetTotalPrice();
                case REMARK:
                    return isSetRemark();
                case GROUPS:
                    return isSetGroups();
                case CASE_ID:
                    return isSetCaseId();
                case CITY_ID:
                    return isSetCityId();
                default:
                    throw new IllegalStateException();
            }
        }
        throw new IllegalArgumentException();
    }

    public boolean equals(Object that) {
        if (that != null && (that instanceof QuotationReq)) {
            return equals((QuotationReq) that);
        }
        return false;
    }

    /**
     * Primitive fields are compared by value alone, whatever their presence bits say, while each
     * object field must be absent on both sides or present and equal on both. Because totalPrice
     * uses ==, two NaN prices never match and 0.0 matches -0.0.
     */
    public boolean equals(QuotationReq that) {
        return that != null && this.quotationId == that.quotationId && (((((!isSetTitle() && !that.isSetTitle()) || (isSetTitle() && that.isSetTitle() && this.title.equals(that.title))) && this.totalPrice == that.totalPrice) && ((!isSetRemark() && !that.isSetRemark()) || (isSetRemark() && that.isSetRemark() && this.remark.equals(that.remark)))) && ((!isSetGroups() && !that.isSetGroups()) || (isSetGroups() && that.isSetGroups() && this.groups.equals(that.groups)))) && this.caseId == that.caseId && this.cityId == that.cityId;
    }

    public int hashCode() {
        return 0;
    }

    /**
     * Walks the fields in id order and, for each, ranks unset before set (false sorts before
     * true), then compares values only when both are set. For example, if this has no title and
     * the other has title "x", the result is -1 before later fields are looked at. Objects of
     * different classes are ordered by class name; a null argument throws NullPointerException at
     * getClass.
     */
    public int compareTo(QuotationReq other) {
        if (getClass().equals(other.getClass())) {
            int lastComparison = Boolean.valueOf(isSetQuotationId()).compareTo(Boolean.valueOf(other.isSetQuotationId()));
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetQuotationId()) {
                lastComparison = TBaseHelper.compareTo(this.quotationId, other.quotationId);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
            lastComparison = Boolean.valueOf(isSetTitle()).compareTo(Boolean.valueOf(other.isSetTitle()));
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetTitle()) {
                lastComparison = TBaseHelper.compareTo(this.title, other.title);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
            lastComparison = Boolean.valueOf(isSetTotalPrice()).compareTo(Boolean.valueOf(other.isSetTotalPrice()));
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetTotalPrice()) {
                lastComparison = TBaseHelper.compareTo(this.totalPrice, other.totalPrice);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
            lastComparison = Boolean.valueOf(isSetRemark()).compareTo(Boolean.valueOf(other.isSetRemark()));
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetRemark()) {
                lastComparison = TBaseHelper.compareTo(this.remark, other.remark);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
            lastComparison = Boolean.valueOf(isSetGroups()).compareTo(Boolean.valueOf(other.isSetGroups()));
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetGroups()) {
                lastComparison = TBaseHelper.compareTo(this.groups, other.groups);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
            lastComparison = Boolean.valueOf(isSetCaseId()).compareTo(Boolean.valueOf(other.isSetCaseId()));
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetCaseId()) {
                lastComparison = TBaseHelper.compareTo(this.caseId, other.caseId);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
            lastComparison = Boolean.valueOf(isSetCityId()).compareTo(Boolean.valueOf(other.isSetCityId()));
            if (lastComparison != 0) {
                return lastComparison;
            }
            if (isSetCityId()) {
                lastComparison = TBaseHelper.compareTo(this.cityId, other.cityId);
                if (lastComparison != 0) {
                    return lastComparison;
                }
            }
            return 0;
        }
        return getClass().getName().compareTo(other.getClass().getName());
    }

    /**
     * Returns null for an id this struct does not define.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * The protocol names its scheme class, which picks the standard or tuple reader; a scheme
     * class absent from the map makes the lookup return null and the call fail.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Prints primitive fields even when unset, so an unset caseId shows as 0.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("QuotationReq(");
        sb.append("quotationId:");
        sb.append(this.quotationId);
        sb.append(", ");
        sb.append("title:");
        if (this.title == null) {
            sb.append("null");
        } else {
            sb.append(this.title);
        }
        sb.append(", ");
        sb.append("totalPrice:");
        sb.append(this.totalPrice);
        sb.append(", ");
        sb.append("remark:");
        if (this.remark == null) {
            sb.append("null");
        } else {
            sb.append(this.remark);
        }
        sb.append(", ");
        sb.append("groups:");
        if (this.groups == null) {
            sb.append("null");
        } else {
            sb.append(this.groups);
        }
        sb.append(", ");
        sb.append("caseId:");
        sb.append(this.caseId);
        sb.append(", ");
        sb.append("cityId:");
        sb.append(this.cityId);
        sb.append(")");
        return sb.toString();
    }

    public void validate() {
    }

    static {
        // Runs once at class load, before any read or write can look up a scheme.
        schemes = new HashMap();
        schemes.put(StandardScheme.class, new QuotationReqStandardSchemeFactory());
        schemes.put(TupleScheme.class, new QuotationReqTupleSchemeFactory());
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
        // Requirement type 3 is Thrift's default requirement, neither required nor optional; the
        // "Integer" argument records the typedef name declared for the i32 fields.
        tmpMap.put(_Fields.QUOTATION_ID, new FieldMetaData("quotationId", (byte) 3, new FieldValueMetaData((byte) 8, "Integer")));
        tmpMap.put(_Fields.TITLE, new FieldMetaData("title", (byte) 3, new FieldValueMetaData((byte) 11)));
        tmpMap.put(_Fields.TOTAL_PRICE, new FieldMetaData("totalPrice", (byte) 3, new FieldValueMetaData((byte) 4)));
        tmpMap.put(_Fields.REMARK, new FieldMetaData("remark", (byte) 3, new FieldValueMetaData((byte) 11)));
        // Describes groups as a list (15) whose elements are structs (12) of type QuotationGroup.
        tmpMap.put(_Fields.GROUPS, new FieldMetaData("groups", (byte) 3, new ListMetaData((byte) 15, new StructMetaData((byte) 12, QuotationGroup.class))));
        tmpMap.put(_Fields.CASE_ID, new FieldMetaData("caseId", (byte) 3, new FieldValueMetaData((byte) 8, "Integer")));
        tmpMap.put(_Fields.CITY_ID, new FieldMetaData("cityId", (byte) 3, new FieldValueMetaData((byte) 8, "Integer")));
        // The map is frozen and registered with Thrift's global metadata registry under this
        // class.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(QuotationReq.class, metaDataMap);
    }

    /**
     * Compact encoding: a seven-bit presence mask followed only by the values that are present, in
     * id order, with no field ids or type tags. Reader and writer must therefore agree exactly on
     * the field set and order, or every later value is misread.
     */
    static class QuotationReqTupleScheme extends TupleScheme<QuotationReq> {
        private QuotationReqTupleScheme() {
        }

        public void read(TProtocol prot, QuotationReq struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Bit i of the mask corresponds to field id i+1, so bit 4 means groups is present.
            BitSet incoming = iprot.readBitSet(7);
            if (incoming.get(0)) {
                struct.quotationId = iprot.readI32();
                struct.setQuotationIdIsSet(true);
            }
            if (incoming.get(1)) {
                struct.title = iprot.readString();
                // Passing true is a no-op for a nullable field; the assignment above is what makes
                // title present.
                struct.setTitleIsSet(true);
            }
            if (incoming.get(2)) {
                struct.totalPrice = iprot.readDouble();
                struct.setTotalPriceIsSet(true);
            }
            if (incoming.get(3)) {
                struct.remark = iprot.readString();
                struct.setRemarkIsSet(true);
            }
            if (incoming.get(4)) {
                // the tuple protocol writes only the element count, the element type is known
                TList _list = new TList((byte) 12, iprot.readI32());
                // The count read from the stream sizes the list up front, and the loop then reads
                // exactly that many nested groups.
                struct.groups = new ArrayList(_list.size);
                for (int _i = 0; _i < _list.size; _i++) {
                    QuotationGroup _elem = new QuotationGroup();
                    _elem.read(iprot);
                    struct.groups.add(_elem);
                }
                struct.setGroupsIsSet(true);
            }
            if (incoming.get(5)) {
                struct.caseId = iprot.readI32();
                struct.setCaseIdIsSet(true);
            }
            if (incoming.get(6)) {
                struct.cityId = iprot.readI32();
                struct.setCityIdIsSet(true);
            }
        }

        public void write(TProtocol prot, QuotationReq struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Unlike the standard writer, presence here follows the bits, so an unset primitive is
            // left out entirely rather than sent as 0.
            BitSet optionals = new BitSet();
            if (struct.isSetQuotationId()) {
                optionals.set(0);
            }
            if (struct.isSetTitle()) {
                optionals.set(1);
            }
            if (struct.isSetTotalPrice()) {
                optionals.set(2);
            }
            if (struct.isSetRemark()) {
                optionals.set(3);
            }
            if (struct.isSetGroups()) {
                optionals.set(4);
            }
            if (struct.isSetCaseId()) {
                optionals.set(5);
            }
            if (struct.isSetCityId()) {
                optionals.set(6);
            }
            // The mask must be written before any value, because the reader decodes it first to
            // learn which values follow.
            oprot.writeBitSet(optionals, 7);
            if (struct.isSetQuotationId()) {
                oprot.writeI32(struct.quotationId);
            }
            if (struct.isSetTitle()) {
                oprot.writeString(struct.title);
            }
            if (struct.isSetTotalPrice()) {
                oprot.writeDouble(struct.totalPrice);
            }
            if (struct.isSetRemark()) {
                oprot.writeString(struct.remark);
            }
            if (struct.isSetGroups()) {
                // Only the element count precedes the groups, matching the reader, which assumes
                // the struct element type.
                oprot.writeI32(struct.groups.size());
                for (QuotationGroup _iter : struct.groups) {
                    _iter.write(oprot);
                }
            }
            if (struct.isSetCaseId()) {
                oprot.writeI32(struct.caseId);
            }
            if (struct.isSetCityId()) {
                oprot.writeI32(struct.cityId);
            }
        }
    }

    static class QuotationReqTupleSchemeFactory implements SchemeFactory {
        private QuotationReqTupleSchemeFactory() {
        }

        public QuotationReqTupleScheme getScheme() {
            return new QuotationReqTupleScheme();
        }
    }

    /**
     * Field-tagged encoding in which every field carries its id and type, so fields may arrive in
     * any order and unknown ones can be skipped.
     */
    static class QuotationReqStandardScheme extends StandardScheme<QuotationReq> {
        private QuotationReqStandardScheme() {
        }

        /**
         * Reads field headers until a STOP header (type 0). A known id with an unexpected type, or
         * an unknown id, is skipped rather than rejected, so data with extra or changed fields
         * still decodes. Fields missing from the input keep whatever value and presence this
         * object already had.
         */
        public void read(TProtocol iprot, QuotationReq struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == 0) {
                    break;
                }
                switch (schemeField.id) {
                    case 1:
                        if (schemeField.type == 8) {
                            struct.quotationId = iprot.readI32();
                            struct.setQuotationIdIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 2:
                        if (schemeField.type == 11) {
                            struct.title = iprot.readString();
                            struct.setTitleIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 3:
                        if (schemeField.type == 4) {
                            struct.totalPrice = iprot.readDouble();
                            struct.setTotalPriceIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 4:
                        if (schemeField.type == 11) {
                            struct.remark = iprot.readString();
                            struct.setRemarkIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 5:
                        if (schemeField.type == 15) {
                            TList _list = iprot.readListBegin();
                            // The list header's element count sizes the list, and the loop decodes
                            // that many QuotationGroup structs in place.
                            struct.groups = new ArrayList(_list.size);
                            for (int _i = 0; _i < _list.size; _i++) {
                                QuotationGroup _elem = new QuotationGroup();
                                _elem.read(iprot);
                                struct.groups.add(_elem);
                            }
                            iprot.readListEnd();
                            struct.setGroupsIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 6:
                        if (schemeField.type == 8) {
                            struct.caseId = iprot.readI32();
                            struct.setCaseIdIsSet(true);
                            break;
                        }
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    case 7:
                        if (schemeField.type == 8) {
                            struct.cityId = iprot.readI32();
                            struct.setCityIdIsSet(true);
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
            iprot.readStructEnd();
            // Runs after the whole struct is read, so any checks see the final field values.
            struct.validate();
        }

        /**
         * The four primitives are always written, set or not, while the three object fields are
         * written only when non-null. So an unset quotationId goes out as 0 and, after a round
         * trip, comes back as 0 marked set.
         */
        public void write(TProtocol oprot, QuotationReq struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(QuotationReq.STRUCT_DESC);
            oprot.writeFieldBegin(QuotationReq.QUOTATION_ID_FIELD_DESC);
            oprot.writeI32(struct.quotationId);
            oprot.writeFieldEnd();
            if (struct.title != null) {
                oprot.writeFieldBegin(QuotationReq.TITLE_FIELD_DESC);
                oprot.writeString(struct.title);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(QuotationReq.TOTAL_PRICE_FIELD_DESC);
            oprot.writeDouble(struct.totalPrice);
            oprot.writeFieldEnd();
            if (struct.remark != null) {
                oprot.writeFieldBegin(QuotationReq.REMARK_FIELD_DESC);
                oprot.writeString(struct.remark);
                oprot.writeFieldEnd();
            }
            if (struct.groups != null) {
                oprot.writeFieldBegin(QuotationReq.GROUPS_FIELD_DESC);
                // The list header carries element type 12 (struct) and the count, which the reader
                // uses to size and fill the list.
                oprot.writeListBegin(new TList((byte) 12, struct.groups.size()));
                for (QuotationGroup _iter : struct.groups) {
                    _iter.write(oprot);
                }
                oprot.writeListEnd();
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(QuotationReq.CASE_ID_FIELD_DESC);
            oprot.writeI32(struct.caseId);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(QuotationReq.CITY_ID_FIELD_DESC);
            oprot.writeI32(struct.cityId);
            oprot.writeFieldEnd();
            // The stop marker ends the field sequence; without it the reader's loop would run past
            // this struct.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Each getScheme call builds a new standard scheme object for the caller.
     */
    static class QuotationReqStandardSchemeFactory implements SchemeFactory {
        private QuotationReqStandardSchemeFactory() {
        }

        public QuotationReqStandardScheme getScheme() {
            return new QuotationReqStandardScheme();
        }
    }

    /**
     * Links each field to its Thrift id and name, used by the generic accessors, metadata and id
     * lookups.
     */
    public enum _Fields implements TFieldIdEnum {
        QUOTATION_ID((short) 1, "quotationId"),
        TITLE((short) 2, "title"),
        TOTAL_PRICE((short) 3, "totalPrice"),
        REMARK((short) 4, "remark"),
        GROUPS((short) 5, "groups"),
        CASE_ID((short) 6, "caseId"),
        CITY_ID((short) 7, "cityId");

        /**
         * Filled once from every constant in the static block below, so lookups by name need no
         * scan.
         */
        private static final Map<String, _Fields> byName = new HashMap();
        private final String _fieldName;
        private final short _thriftId;

        static {
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        /**
         * Maps a wire id to its field constant, returning null for ids outside 1 to 7.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return QUOTATION_ID;
                case 2:
                    return TITLE;
                case 3:
                    return TOTAL_PRICE;
                case 4:
                    return REMARK;
                case 5:
                    return GROUPS;
                case 6:
                    return CASE_ID;
                case 7:
                    return CITY_ID;
                default:
                    return null;
            }
        }

        /**
         * Same lookup as findByThriftId, but an unknown id throws IllegalArgumentException with
         * the id in the message, for example "Field 9 doesn't exist!".
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }
            return fields;
        }

        public final String getFieldName() {
            return this._fieldName;
        }

        public final short getThriftFieldId() {
            return this._thriftId;
        }
    }
}
