/*
 * Holds a list of Store records plus three int values (totalCount, onlineCount, cityId) and moves
 * them to and from Thrift protocols. read and write pick a scheme object from the schemes map by
 * the protocol's scheme class. The standard scheme writes tagged fields ended by a STOP marker.
 * The tuple scheme writes a presence bit set followed by only the present values. Presence of
 * stores means the list is non-null, while the three ints track presence in the shared byte
 * __isset_bitfield, which setters, unsetters, readers, compareTo and the tuple writer all use.
 * Java serialization is routed through the same read and write using the compact protocol.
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
import org.apache.thrift.TFieldRequirementType;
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
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * 带城市的分店 STRUCT
 */
public class StoreWithCity implements Serializable, Cloneable, Comparable<StoreWithCity>,
        TBase<StoreWithCity, StoreWithCity._Fields> {
    /**
     * Struct name passed to writeStructBegin by the standard scheme writer.
     */
    private static final TStruct STRUCT_DESC = new TStruct("StoreWithCity");

    /**
     * Each descriptor's id and type must agree with the matching _Fields constant and with the
     * case labels in the standard reader; ids 1 to 4 are what identifies a field on the wire, so
     * renumbering one breaks exchange with peers using the old ids.
     */
    private static final TField STORES_FIELD_DESC = new TField("stores", TType.LIST, (short) 1);
    private static final TField TOTAL_COUNT_FIELD_DESC = new TField("totalCount",
            TType.I32, (short) 2);
    private static final TField ONLINE_COUNT_FIELD_DESC = new TField("onlineCount",
            TType.I32, (short) 3);
    private static final TField CITY_ID_FIELD_DESC = new TField("cityId", TType.I32, (short) 4);

    /**
     * Registry that read and write consult by the protocol's scheme class; only StandardScheme and
     * TupleScheme are registered in the static block below.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    static {
        schemes.put(StandardScheme.class, new StoreWithCityStandardSchemeFactory());
        schemes.put(TupleScheme.class, new StoreWithCityTupleSchemeFactory());
    }

    /**
     * A null list means stores is unset; there is no isset bit for it.
     */
    public List<Store> stores;
    /**
     * Presence of the three ints is tracked in __isset_bitfield, not by value, so 0 may be either
     * a set zero or an unset field.
     */
    public int totalCount;
    public int onlineCount;
    public int cityId;

    /**
     * The set of fields this struct contains, along with convenience methods for finding
     * and manipulating them.
     */
    public enum _Fields implements TFieldIdEnum {
        /**
         * Ids and names here must match the TField descriptors above, since findByThriftId and
         * findByName map wire ids and names back to these constants.
         */
        STORES((short) 1, "stores"),
        TOTAL_COUNT((short) 2, "totalCount"),
        ONLINE_COUNT((short) 3, "onlineCount"),
        CITY_ID((short) 4, "cityId");

        /**
         * Filled once in the static block from every constant's field name; lookups are exact and
         * case-sensitive, and an unknown name yields null.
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
            // Any id outside 1 to 4 returns null; fieldForId relies on this to report unknown wire
            // ids.
            switch (fieldId) {
                case 1: // STORES
                    return STORES;
                case 2: // TOTAL_COUNT
                    return TOTAL_COUNT;
                case 3: // ONLINE_COUNT
                    return ONLINE_COUNT;
                case 4: // CITY_ID
                    return CITY_ID;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // Example: findByThriftIdOrThrow(5) finds no constant and throws
            // IllegalArgumentException with the message "Field 5 doesn't exist!".
            _Fields fields = findByThriftId(fieldId);
            if (fields == null)
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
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

        @Override
        public final short getThriftFieldId() {
            return _thriftId;
        }

        @Override
        public final String getFieldName() {
            return _fieldName;
        }
    }

    // isset id assignments
    private static final int __TOTALCOUNT_ISSET_ID = 0;
    private static final int __ONLINECOUNT_ISSET_ID = 1;
    private static final int __CITYID_ISSET_ID = 2;
    /**
     * Bit 0 marks totalCount, bit 1 onlineCount and bit 2 cityId; after setTotalCount and
     * setCityId only, the byte holds binary 101, which is 5.
     */
    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // Metadata keyed by field; wrapped unmodifiable and registered with FieldMetaData under
        // this class so library code can look up field types by struct class.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(
                _Fields.class);
        tmpMap.put(_Fields.STORES, new FieldMetaData("stores", TFieldRequirementType.DEFAULT,
                new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, Store.class))));
        tmpMap.put(_Fields.TOTAL_COUNT, new FieldMetaData("totalCount",
                TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32, "Integer")));
        tmpMap.put(_Fields.ONLINE_COUNT, new FieldMetaData("onlineCount",
                TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32, "Integer")));
        tmpMap.put(_Fields.CITY_ID, new FieldMetaData("cityId",
                TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.I32, "Integer")));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(StoreWithCity.class, metaDataMap);
    }

    /**
     * Leaves stores null and all three ints at 0 with their bits clear, so every field starts
     * unset.
     */
    public StoreWithCity() {
    }

    public StoreWithCity(
            List<Store> stores,
            int totalCount,
            int onlineCount,
            int cityId) {
        // Each int is marked present as it is assigned; stores counts as present only if the
        // argument is non-null.
        this();
        this.stores = stores;
        this.totalCount = totalCount;
        setTotalCountIsSet(true);
        this.onlineCount = onlineCount;
        setOnlineCountIsSet(true);
        this.cityId = cityId;
        setCityIdIsSet(true);
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public StoreWithCity(StoreWithCity other) {
        // The bit byte is copied as is, so an int unset in other stays unset here although its
        // value is still copied.
        __isset_bitfield = other.__isset_bitfield;
        if (other.isSetStores()) {
            // A new list is built and each element is rebuilt with new Store(element), so the
            // copy's list and its element objects are not the ones held by other.
            List<Store> __this__stores = new ArrayList<Store>(other.stores.size());
            for (Store other_element : other.stores) {
                __this__stores.add(new Store(other_element));
            }
            this.stores = __this__stores;
        }
        this.totalCount = other.totalCount;
        this.onlineCount = other.onlineCount;
        this.cityId = other.cityId;
    }

    @Override
    public StoreWithCity deepCopy() {
        return new StoreWithCity(this);
    }

    @Override
    public void clear() {
        // Returns the object to the no-arg state: stores null, each int 0 with its bit cleared.
        this.stores = null;
        setTotalCountIsSet(false);
        this.totalCount = 0;
        setOnlineCountIsSet(false);
        this.onlineCount = 0;
        setCityIdIsSet(false);
        this.cityId = 0;
    }

    public int getStoresSize() {
        return (this.stores == null) ? 0 : this.stores.size();
    }

    public Iterator<Store> getStoresIterator() {
        // Gives null, not an empty iterator, when stores is unset, so callers must check before
        // iterating.
        return (this.stores == null) ? null : this.stores.iterator();
    }

    /**
     * Creates the list on first use, which also makes stores count as set.
     */
    public void addToStores(Store elem) {
        if (this.stores == null) {
            this.stores = new ArrayList<Store>();
        }
        this.stores.add(elem);
    }

    /**
     * Hands out the live list, so changes made through it alter this struct.
     */
    public List<Store> getStores() {
        return this.stores;
    }

    public StoreWithCity setStores(List<Store> stores) {
        this.stores = stores;
        return this;
    }

    public void unsetStores() {
        this.stores = null;
    }

    /**
     * Returns true if field stores is set (has been assigned a value) and false otherwise
     */
    public boolean isSetStores() {
        return this.stores != null;
    }

    /**
     * Passing true does nothing; only a non-null list can make stores present.
     */
    public void setStoresIsSet(boolean value) {
        if (!value) {
            this.stores = null;
        }
    }

    public int getTotalCount() {
        return this.totalCount;
    }

    public StoreWithCity setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        setTotalCountIsSet(true);
        return this;
    }

    public void unsetTotalCount() {
        // Clears the bit only; totalCount keeps its old value, which the standard writer still
        // sends and equals and hashCode still compare.
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __TOTALCOUNT_ISSET_ID);
    }

    /**
     * Returns true if field totalCount is set (has been assigned a value) and false otherwise
     */
    public boolean isSetTotalCount() {
        return EncodingUtils.testBit(__isset_bitfield, __TOTALCOUNT_ISSET_ID);
    }

    public void setTotalCountIsSet(boolean value) {
        // setBit returns a new byte with the bit set or cleared, so the result must be assigned
        // back.
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __TOTALCOUNT_ISSET_ID,
                value);
    }

    public int getOnlineCount() {
        return this.onlineCount;
    }

    public StoreWithCity setOnlineCount(int onlineCount) {
        this.onlineCount = onlineCount;
        setOnlineCountIsSet(true);
        return this;
    }

    public void unsetOnlineCount() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ONLINECOUNT_ISSET_ID);
    }

    /**
     * Returns true if field onlineCount is set (has been assigned a value) and false otherwise
     */
    public boolean isSetOnlineCount() {
        return EncodingUtils.testBit(__isset_bitfield, __ONLINECOUNT_ISSET_ID);
    }

    public void setOnlineCountIsSet(boolean value) {
        __isset_bitfield = EncodingUtils
                .setBit(__isset_bitfield, __ONLINECOUNT_ISSET_ID, value);
    }

    public int getCityId() {
        return this.cityId;
    }

    public StoreWithCity setCityId(int cityId) {
        this.cityId = cityId;
        setCityIdIsSet(true);
        return this;
    }

    public void unsetCityId() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CITYID_ISSET_ID);
    }

    /**
     * Returns true if field cityId is set (has been assigned a value) and false otherwise
     */
    public boolean isSetCityId() {
        return EncodingUtils.testBit(__isset_bitfield, __CITYID_ISSET_ID);
    }

    public void setCityIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CITYID_ISSET_ID, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setFieldValue(_Fields field, Object value) {
        // A null value unsets the field; otherwise the value is cast, so a wrong type throws
        // ClassCastException and an Integer is unboxed into the int setter.
        switch (field) {
            case STORES:
                if (value == null) {
                    unsetStores();
                } else {
                    setStores((List<Store>) value);
                }
                break;

            case TOTAL_COUNT:
                if (value == null) {
                    unsetTotalCount();
                } else {
                    setTotalCount((Integer) value);
                }
                break;

            case ONLINE_COUNT:
                if (value == null) {
                    unsetOnlineCount();
                } else {
                    setOnlineCount((Integer) value);
                }
                break;

            case CITY_ID:
                if (value == null) {
                    unsetCityId();
                } else {
                    setCityId((Integer) value);
                }
                break;

        }
    }

    @Override
    public Object getFieldValue(_Fields field) {
        // Ints are boxed whatever their bit says, so an unset field returns its last value, for
        // example 0 after clear.
        switch (field) {
            case STORES:
                return getStores();

            case TOTAL_COUNT:
                return Integer.valueOf(getTotalCount());

            case ONLINE_COUNT:
                return Integer.valueOf(getOnlineCount());

            case CITY_ID:
                return Integer.valueOf(getCityId());

        }
        throw new IllegalStateException();
    }

    /**
     * Returns true if field corresponding to fieldID is set (has been assigned a value) and false
     * otherwise
     */
    @Override
    public boolean isSet(_Fields field) {
        // A null field is rejected up front with IllegalArgumentException.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
            case STORES:
                return isSetStores();
            case TOTAL_COUNT:
                return isSetTotalCount();
            case ONLINE_COUNT:
                return isSetOnlineCount();
            case CITY_ID:
                return isSetCityId();
        }
        // Reached only if a _Fields constant has no case above.
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        // Any StoreWithCity goes to the typed overload; other types are never equal.
        if (that instanceof StoreWithCity)
            return this.equals((StoreWithCity) that);
        return false;
    }

    public boolean equals(StoreWithCity that) {
        if (that == null)
            return false;

        boolean this_present_stores = this.isSetStores();
        boolean that_present_stores = that.isSetStores();
        // Two null lists count as equal and one null list makes the structs unequal; otherwise
        // List.equals compares elements in order using Store.equals.
        if (this_present_stores || that_present_stores) {
            if (!(this_present_stores && that_present_stores))
                return false;
            if (!this.stores.equals(that.stores))
                return false;
        }

        // The ints are compared by value alone, ignoring their isset bits, so an unset totalCount
        // of 0 equals a set totalCount of 0.
        if (this.totalCount != that.totalCount)
            return false;

        if (this.onlineCount != that.onlineCount)
            return false;

        if (this.cityId != that.cityId)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // The hash is taken over a list of presence flags and values; since the ints always add
        // true, isset bits never change the hash, matching equals.
        List<Object> list = new ArrayList<Object>();

        boolean present_stores = isSetStores();
        list.add(present_stores);
        if (present_stores)
            list.add(stores);

        // primitive fields are always treated as present
        list.add(true);
        list.add(totalCount);

        list.add(true);
        list.add(onlineCount);

        list.add(true);
        list.add(cityId);

        return list.hashCode();
    }

    @Override
    public int compareTo(StoreWithCity other) {
        // Instances of different runtime classes are ordered by class name before any field is
        // looked at.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;
        StoreWithCity typedOther = (StoreWithCity) other;

        // Unset sorts before set because Boolean false orders below true; if only other has a
        // list, this returns -1.
        lastComparison = Boolean.valueOf(isSetStores()).compareTo(
                typedOther.isSetStores());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetStores()) {
            // Ordering of two present lists is delegated to TBaseHelper.
            lastComparison = TBaseHelper.compareTo(this.stores, typedOther.stores);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Here the isset bits do count: equal values where one side is set and the other not give
        // a non-zero result, even though equals returns true for them.
        lastComparison = Boolean.valueOf(isSetTotalCount()).compareTo(
                typedOther.isSetTotalCount());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTotalCount()) {
            lastComparison = TBaseHelper.compareTo(this.totalCount,
                    typedOther.totalCount);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetOnlineCount()).compareTo(
                typedOther.isSetOnlineCount());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOnlineCount()) {
            lastComparison = TBaseHelper.compareTo(this.onlineCount,
                    typedOther.onlineCount);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCityId()).compareTo(
                typedOther.isSetCityId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCityId()) {
            lastComparison = TBaseHelper.compareTo(this.cityId,
                    typedOther.cityId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    @Override
    public _Fields fieldForId(int fieldId) {
        // Used when mapping wire ids to fields; an unknown id gives null.
        return _Fields.findByThriftId(fieldId);
    }

    @Override
    public void read(TProtocol iprot) throws TException {
        // The factory found for the protocol's scheme class makes a new scheme object on each
        // call, which then fills this struct.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    @Override
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // Prints the ints even when unset, and "null" for a missing list.
        StringBuilder sb = new StringBuilder("StoreWithCity(");

        sb.append("stores:");
        if (this.stores == null) {
            sb.append("null");
        } else {
            sb.append(this.stores);
        }
        sb.append(", ");
        sb.append("totalCount:");
        sb.append(this.totalCount);
        sb.append(", ");
        sb.append("onlineCount:");
        sb.append(this.onlineCount);
        sb.append(", ");
        sb.append("cityId:");
        sb.append(this.cityId);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks nothing, since every field's requirement is DEFAULT; the standard reader calls it
     * after reading and the standard writer before writing.
     */
    public void validate() {
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            // Java serialization emits this struct's compact-protocol bytes instead of default
            // field-by-field output, with TException wrapped in IOException.
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException {
        try {
            // it doesn't seem like you should have to do this, but java serialization is wacky, and
            // doesn't call the default constructor.
            __isset_bitfield = 0;
            // Fills the fields from compact-protocol bytes written by writeObject.
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    static class StoreWithCityStandardSchemeFactory implements SchemeFactory {
        private StoreWithCityStandardSchemeFactory() {
        }

        @Override
        public StoreWithCityStandardScheme getScheme() {
            // Returns a fresh, stateless scheme object on each call.
            return new StoreWithCityStandardScheme();
        }
    }

    static class StoreWithCityStandardScheme extends
            StandardScheme<StoreWithCity> {

        private StoreWithCityStandardScheme() {
        }

        @Override
        public void read(TProtocol iprot, StoreWithCity struct) throws TException {
            TField schemeField;
            // Loops over tagged fields until a STOP marker, dispatching on each field's id.
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // STORES
                        // A known id arriving with an unexpected type is skipped rather than
                        // failing, and the field keeps its current value.
                        if (schemeField.type == TType.LIST) {
                            {
                                TList _list0 = iprot.readListBegin();
                                // The list is sized from the declared element count and each Store
                                // reads itself from the same protocol in turn.
                                struct.stores = new ArrayList<Store>(_list0.size);
                                for (int _i1 = 0; _i1 < _list0.size; ++_i1) {
                                    Store _elem2;
                                    _elem2 = new Store();
                                    _elem2.read(iprot);
                                    struct.stores.add(_elem2);
                                }
                                iprot.readListEnd();
                            }
                            // Has no effect for true; stores is already present because the list
                            // was just assigned.
                            struct.setStoresIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // TOTAL_COUNT
                        if (schemeField.type == TType.I32) {
                            struct.totalCount = iprot.readI32();
                            struct.setTotalCountIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // ONLINE_COUNT
                        if (schemeField.type == TType.I32) {
                            struct.onlineCount = iprot.readI32();
                            struct.setOnlineCountIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // CITY_ID
                        if (schemeField.type == TType.I32) {
                            struct.cityId = iprot.readI32();
                            struct.setCityIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // Unknown ids are skipped, so extra fields sent by a peer do not break
                        // reading.
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // Reading never clears first: fields absent from the input keep whatever values and
            // bits the struct already had.
            struct.validate();
        }

        @Override
        public void write(TProtocol oprot, StoreWithCity struct) throws TException {
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // stores is left out when null, but the three ints are always written, even when
            // unset, so a standard round trip reads them back with all three bits set.
            if (struct.stores != null) {
                oprot.writeFieldBegin(STORES_FIELD_DESC);
                {
                    oprot.writeListBegin(new TList(TType.STRUCT, struct.stores.size()));
                    for (Store _iter3 : struct.stores) {
                        _iter3.write(oprot);
                    }
                    oprot.writeListEnd();
                }
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(TOTAL_COUNT_FIELD_DESC);
            oprot.writeI32(struct.totalCount);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(ONLINE_COUNT_FIELD_DESC);
            oprot.writeI32(struct.onlineCount);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(CITY_ID_FIELD_DESC);
            oprot.writeI32(struct.cityId);
            oprot.writeFieldEnd();
            // The STOP marker ends the field loop in the standard reader.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    static class StoreWithCityTupleSchemeFactory implements SchemeFactory {
        private StoreWithCityTupleSchemeFactory() {
        }

        @Override
        public StoreWithCityTupleScheme getScheme() {
            return new StoreWithCityTupleScheme();
        }
    }

    static class StoreWithCityTupleScheme extends TupleScheme<StoreWithCity> {

        private StoreWithCityTupleScheme() {
        }

        @Override
        public void write(TProtocol prot, StoreWithCity struct) throws TException {
            // Only works with a TTupleProtocol; any other protocol here throws ClassCastException.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // One bit per field in declaration order; with only stores and cityId set, bits 0 and
            // 3 are on.
            BitSet optionals = new BitSet();
            if (struct.isSetStores()) {
                optionals.set(0);
            }
            if (struct.isSetTotalCount()) {
                optionals.set(1);
            }
            if (struct.isSetOnlineCount()) {
                optionals.set(2);
            }
            if (struct.isSetCityId()) {
                optionals.set(3);
            }
            // Width 4 must match readBitSet(4) in the reader.
            oprot.writeBitSet(optionals, 4);
            // Present values follow in the same order as their bits, with no ids or types on the
            // wire, so this order is the whole contract with the reader.
            if (struct.isSetStores()) {
                {
                    // The element count is written as a plain int, followed by the elements, with
                    // no element-type header.
                    oprot.writeI32(struct.stores.size());
                    for (Store _iter4 : struct.stores) {
                        _iter4.write(oprot);
                    }
                }
            }
            if (struct.isSetTotalCount()) {
                oprot.writeI32(struct.totalCount);
            }
            if (struct.isSetOnlineCount()) {
                oprot.writeI32(struct.onlineCount);
            }
            if (struct.isSetCityId()) {
                oprot.writeI32(struct.cityId);
            }
        }

        @Override
        public void read(TProtocol prot, StoreWithCity struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads the four presence bits written by the tuple writer; positions 0 to 3 are
            // stores, totalCount, onlineCount and cityId.
            BitSet incoming = iprot.readBitSet(4);
            if (incoming.get(0)) {
                {
                    // The tuple form carries no list header, so the element type is fixed to
                    // STRUCT here and only the count is read; a negative count makes the ArrayList
                    // constructor throw IllegalArgumentException.
                    TList _list5 = new TList(TType.STRUCT, iprot.readI32());
                    struct.stores = new ArrayList<Store>(_list5.size);
                    for (int _i6 = 0; _i6 < _list5.size; ++_i6) {
                        Store _elem7;
                        _elem7 = new Store();
                        _elem7.read(iprot);
                        struct.stores.add(_elem7);
                    }
                }
                struct.setStoresIsSet(true);
            }
            // A clear bit leaves the field untouched; if only bit 3 arrives, only cityId is read
            // and marked set.
            if (incoming.get(1)) {
                struct.totalCount = iprot.readI32();
                struct.setTotalCountIsSet(true);
            }
            if (incoming.get(2)) {
                struct.onlineCount = iprot.readI32();
                struct.setOnlineCountIsSet(true);
            }
            if (incoming.get(3)) {
                struct.cityId = iprot.readI32();
                struct.setCityIdIsSet(true);
            }
        }
    }

}
