/*
 * Holds one work-site record as public fields and converts it to and from Thrift protocols and
 * Java serialization. Each numeric or boolean field has a presence bit in a shared short bitfield.
 * A string or enum field counts as present when it is non-null. Getters, setters, equals,
 * hashCode, compareTo, toString and both wire codecs read these same presence rules. read and
 * write choose a field-tagged standard codec or a bitset-prefixed tuple codec from the protocol's
 * scheme class, and Java serialization runs write and read over a compact protocol.
 */
package com.fendanex.gardatra.facade.thrift;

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
import org.apache.thrift.meta_data.EnumMetaData;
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
 * Implements TBase so the Thrift runtime can copy, clear, read, write and inspect the record
 * generically through _Fields. Every field is public, so code may assign values directly. Direct
 * assignment of a primitive does not touch its presence bit, which can change what the tuple codec
 * and the budget branch of the standard codec put on the wire.
 */
public class TWorkSite
        implements Serializable, Cloneable, Comparable<TWorkSite>, TBase<TWorkSite, TWorkSite._Fields> {
    /**
     * Bit positions inside __isset_bitfield, one per primitive field, running from 0 for
     * workSiteNo to 12 for budget. The accessors below pass the same numbers as literals, so
     * moving a bit means changing both places together.
     */
    private static final int __BUDGET_ISSET_ID = 12;
    private static final int __CITYID_ISSET_ID = 7;
    private static final int __DESIGNERID_ISSET_ID = 1;
    private static final int __ISORDERABLE_ISSET_ID = 4;
    private static final int __LATBAIDU_ISSET_ID = 10;
    private static final int __LAT_ISSET_ID = 8;
    private static final int __LNGBAIDU_ISSET_ID = 11;
    private static final int __LNG_ISSET_ID = 9;
    private static final int __ORDERCOUNT_ISSET_ID = 2;
    private static final int __PROJECTTIME_ISSET_ID = 3;
    private static final int __SERVICEID_ISSET_ID = 6;
    private static final int __USERID_ISSET_ID = 5;
    private static final int __WORKSITENO_ISSET_ID = 0;
    /**
     * Struct name handed to writeStructBegin by the standard codec before any field headers are
     * written.
     */
    private static final TStruct STRUCT_DESC = new TStruct("TWorkSite");
    /**
     * Each descriptor holds the wire name, the Thrift type code (2 bool, 4 double, 8 i32, 10 i64,
     * 11 string) and the field id. The standard codec writes these headers, and its reader
     * switches on the same ids and checks the same type codes, so a change here must be matched in
     * both.
     */
    private static final TField WORK_SITE_NO_FIELD_DESC = new TField("workSiteNo", (byte) 8, (short) 1);
    private static final TField DESIGNER_ID_FIELD_DESC = new TField("designerId", (byte) 10, (short) 2);
    private static final TField ESTATE_NAME_FIELD_DESC = new TField("estateName", (byte) 11, (short) 3);
    private static final TField ROOM_TYPE_FIELD_DESC = new TField("roomType", (byte) 11, (short) 4);
    private static final TField AREA_FIELD_DESC = new TField("area", (byte) 11, (short) 5);
    private static final TField ORDER_COUNT_FIELD_DESC = new TField("orderCount", (byte) 8, (short) 6);
    private static final TField START_TIME_FIELD_DESC = new TField("startTime", (byte) 11, (short) 7);
    private static final TField PROJECT_TIME_FIELD_DESC = new TField("projectTime", (byte) 8, (short) 8);
    private static final TField IS_ORDERABLE_FIELD_DESC = new TField("isOrderable", (byte) 2, (short) 9);
    private static final TField STATUS_FIELD_DESC = new TField("status", (byte) 11, (short) 10);
    private static final TField DESC_FIELD_DESC = new TField("desc", (byte) 11, (short) 11);
    private static final TField USER_ID_FIELD_DESC = new TField("userId", (byte) 10, (short) 12);
    private static final TField VERSION_FIELD_DESC = new TField("version", (byte) 11, (short) 13);
    private static final TField DISTANCE_FIELD_DESC = new TField("distance", (byte) 11, (short) 14);
    private static final TField END_TIME_FIELD_DESC = new TField("endTime", (byte) 11, (short) 15);
    private static final TField ADDRESS_FIELD_DESC = new TField("address", (byte) 11, (short) 16);
    private static final TField AVATAR_FIELD_DESC = new TField("avatar", (byte) 11, (short) 17);
    private static final TField PROVIDER_NAME_FIELD_DESC = new TField("providerName", (byte) 11, (short) 18);
    private static final TField SERVICE_ID_FIELD_DESC = new TField("serviceId", (byte) 10, (short) 19);
    private static final TField CITY_ID_FIELD_DESC = new TField("cityId", (byte) 8, (short) 20);
    private static final TField LAT_FIELD_DESC = new TField("lat", (byte) 4, (short) 21);
    private static final TField LNG_FIELD_DESC = new TField("lng", (byte) 4, (short) 22);
    private static final TField LAT_BAIDU_FIELD_DESC = new TField("latBaidu", (byte) 4, (short) 23);
    private static final TField LNG_BAIDU_FIELD_DESC = new TField("lngBaidu", (byte) 4, (short) 24);
    /**
     * The enum goes over the wire as its i32 value, so the header type is 8 here, while the
     * metadata map below tags the same field with the enum code 16.
     */
    private static final TField CONSTRUCTION_METHODS_FIELD_DESC = new TField("constructionMethods", (byte) 8,
            (short) 25);
    /**
     * Budget is the only double among the four fields marked optional, and the standard writer
     * sends it only when its presence bit is set.
     */
    private static final TField BUDGET_FIELD_DESC = new TField("budget", (byte) 4, (short) 26);
    /**
     * Keyed by scheme class. read and write look up prot.getScheme() here, and only the
     * StandardScheme and TupleScheme entries added in the static block exist, so a protocol that
     * reports any other scheme finds no factory.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();
    /**
     * Fields with requirement code 2 (optional) in the metadata: desc, distance,
     * constructionMethods and budget, filled in the static block.
     */
    private static final _Fields[] optionals;
    /**
     * Per-field requirement and type descriptions, made read-only and registered with the Thrift
     * runtime so generic code can describe this struct by class.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    /**
     * Presence flags for the thirteen primitive fields, one bit each, at the positions named by
     * the constants above. Example: a fresh object holds 0, setLat sets bit 8 and makes it 256,
     * setBudget then adds bit 12 for 4352, and all thirteen bits set give 8191.
     */
    private short __isset_bitfield = 0;
    /**
     * Primitive fields start at the Java defaults (0, 0L, false, 0.0) with their bits clear. Every
     * getter therefore returns a usable value even when the field was never set, and callers must
     * ask isSet to tell 0 from absent.
     */
    public int workSiteNo;
    public long designerId;
    /**
     * A string field has no bit, so null means unset and any non-null value, the empty string
     * included, means set.
     */
    public String estateName;
    public String roomType;
    public String area;
    public int orderCount;
    public String startTime;
    public int projectTime;
    public boolean isOrderable;
    public String status;
    public long userId;
    public String version;
    public String endTime;
    public String address;
    public String avatar;
    public String providerName;
    public long serviceId;
    public int cityId;
    /**
     * lat, lng, latBaidu and lngBaidu are doubles with bits 8 to 11. equals compares them with ==,
     * and compareTo orders them only when both sides have the bit set.
     */
    public double lat;
    public double lng;
    public double latBaidu;
    public double lngBaidu;
    public String desc;
    public String distance;
    /**
     * Enum field whose presence is its non-null reference. On the wire it travels as the i32 from
     * getValue and is turned back into a constant with ConstructionMethods.findByValue.
     */
    public ConstructionMethods constructionMethods;
    /**
     * The only primitive that the standard writer skips when unset. Every other primitive is
     * written by that codec whether or not its bit is set.
     */
    public double budget;

    static {
        // Registers one factory per scheme before the metadata is built. read and write depend on
        // this map, so it must be filled before any instance is serialized.
        schemes.put(StandardScheme.class, new TWorkSiteStandardSchemeFactory());
        schemes.put(TupleScheme.class, new TWorkSiteTupleSchemeFactory());
        // Lists exactly the fields that get requirement code 2 in the metadata entries below, and
        // the two must stay in step.
        optionals = new _Fields[]{_Fields.DESC, _Fields.DISTANCE, _Fields.CONSTRUCTION_METHODS, _Fields.BUDGET};
        Map<_Fields, FieldMetaData> map = new EnumMap<>(_Fields.class);
        // In each FieldMetaData the second argument is Thrift's requirement code, where 3 is the
        // default requirement and 2 is optional. The inner value metadata repeats the field's wire
        // type code (8 i32, 10 i64, 11 string, 2 bool, 4 double).
        map.put(_Fields.WORK_SITE_NO, new FieldMetaData("workSiteNo", (byte) 3, new FieldValueMetaData((byte) 8)));
        map.put(_Fields.DESIGNER_ID, new FieldMetaData("designerId", (byte) 3, new FieldValueMetaData((byte) 10)));
        map.put(_Fields.ESTATE_NAME, new FieldMetaData("estateName", (byte) 3, new FieldValueMetaData((byte) 11)));
        map.put(_Fields.ROOM_TYPE, new FieldMetaData("roomType", (byte) 3, new FieldValueMetaData((byte) 11)));
        map.put(_Fields.AREA, new FieldMetaData("area", (byte) 3, new FieldValueMetaData((byte) 11)));
        map.put(_Fields.ORDER_COUNT, new FieldMetaData("orderCount", (byte) 3, new FieldValueMetaData((byte) 8)));
        map.put(_Fields.START_TIME, new FieldMetaData("startTime", (byte) 3, new FieldValueMetaData((byte) 11)));
        map.put(_Fields.PROJECT_TIME, new FieldMetaData("projectTime", (byte) 3, new FieldValueMetaData((byte) 8)));
        map.put(_Fields.IS_ORDERABLE, new FieldMetaData("isOrderable", (byte) 3, new FieldValueMetaData((byte) 2)));
        map.put(_Fields.STATUS, new FieldMetaData("status", (byte) 3, new FieldValueMetaData((byte) 11)));
        // desc is the first optional field: requirement code 2 instead of 3, matching its place in
        // the optionals array.
        map.put(_Fields.DESC, new FieldMetaData("desc", (byte) 2, new FieldValueMetaData((byte) 11)));
        map.put(_Fields.USER_ID, new FieldMetaData("userId", (byte) 3, new FieldValueMetaData((byte) 10)));
        map.put(_Fields.VERSION, new FieldMetaData("version", (byte) 3, new FieldValueMetaData((byte) 11)));
        map.put(_Fields.DISTANCE, new FieldMetaData("distance", (byte) 2, new FieldValueMetaData((byte) 11)));
        map.put(_Fields.END_TIME, new FieldMetaData("endTime", (byte) 3, new FieldValueMetaData((byte) 11)));
        map.put(_Fields.ADDRESS, new FieldMetaData("address", (byte) 3, new FieldValueMetaData((byte) 11)));
        map.put(_Fields.AVATAR, new FieldMetaData("avatar", (byte) 3, new FieldValueMetaData((byte) 11)));
        map.put(_Fields.PROVIDER_NAME, new FieldMetaData("providerName", (byte) 3, new FieldValueMetaData((byte) 11)));
        map.put(_Fields.SERVICE_ID, new FieldMetaData("serviceId", (byte) 3, new FieldValueMetaData((byte) 10)));
        map.put(_Fields.CITY_ID, new FieldMetaData("cityId", (byte) 3, new FieldValueMetaData((byte) 8)));
        map.put(_Fields.LAT, new FieldMetaData("lat", (byte) 3, new FieldValueMetaData((byte) 4)));
        map.put(_Fields.LNG, new FieldMetaData("lng", (byte) 3, new FieldValueMetaData((byte) 4)));
        map.put(_Fields.LAT_BAIDU, new FieldMetaData("latBaidu", (byte) 3, new FieldValueMetaData((byte) 4)));
        map.put(_Fields.LNG_BAIDU, new FieldMetaData("lngBaidu", (byte) 3, new FieldValueMetaData((byte) 4)));
        // EnumMetaData records type code 16 and the enum class, so generic tooling sees an enum
        // here even though the wire header uses the i32 code 8.
        map.put(_Fields.CONSTRUCTION_METHODS, new FieldMetaData("constructionMethods", (byte) 2, new EnumMetaData((byte) 16, ConstructionMethods.class)));
        map.put(_Fields.BUDGET, new FieldMetaData("budget", (byte) 2, new FieldValueMetaData((byte) 4)));
        // Wrapped unmodifiable so the shared public map cannot be edited after class
        // initialisation.
        metaDataMap = Collections.unmodifiableMap(map);
        // Publishes the map in the Thrift runtime's global registry under this class, where
        // FieldMetaData lookups by struct class can find it.
        FieldMetaData.addStructMetaDataMap(TWorkSite.class, metaDataMap);
    }

    /**
     * Leaves every field at its Java default with all thirteen presence bits clear and all strings
     * and the enum null, so isSet reports false for every field.
     */
    public TWorkSite() {
    }

    /**
     * Copy constructor that deepCopy relies on. Strings and the enum constant are shared by
     * reference, which gives an independent copy because Java strings and enum constants are
     * immutable.
     */
    public TWorkSite(TWorkSite other) {
        // Copying the whole bitfield first carries over every primitive's presence flag in one
        // step, so the primitive values that follow need no per-field isSet checks.
        this.__isset_bitfield = other.__isset_bitfield;
        this.workSiteNo = other.workSiteNo;
        this.designerId = other.designerId;
        // A string is copied only when the source holds one. Otherwise the copy keeps its default
        // null, which is the same unset state, so the branch changes no outcome and only skips a
        // null assignment.
        if (other.isSetEstateName()) {
            this.estateName = other.estateName;
        }
        if (other.isSetRoomType()) {
            this.roomType = other.roomType;
        }
        if (other.isSetArea()) {
            this.area = other.area;
        }
        this.orderCount = other.orderCount;
        if (other.isSetStartTime()) {
            this.startTime = other.startTime;
        }
        this.projectTime = other.projectTime;
        this.isOrderable = other.isOrderable;
        if (other.isSetStatus()) {
            this.status = other.status;
        }
        if (other.isSetDesc()) {
            this.desc = other.desc;
        }
        this.userId = other.userId;
        if (other.isSetVersion()) {
            this.version = other.version;
        }
        if (other.isSetDistance()) {
            this.distance = other.distance;
        }
        if (other.isSetEndTime()) {
            this.endTime = other.endTime;
        }
        if (other.isSetAddress()) {
            this.address = other.address;
        }
        if (other.isSetAvatar()) {
            this.avatar = other.avatar;
        }
        if (other.isSetProviderName()) {
            this.providerName = other.providerName;
        }
        this.serviceId = other.serviceId;
        this.cityId = other.cityId;
        this.lat = other.lat;
        this.lng = other.lng;
        this.latBaidu = other.latBaidu;
        this.lngBaidu = other.lngBaidu;
        // Copies the enum reference when present. An absent value stays null in the copy, which
        // again means unset.
        if (other.isSetConstructionMethods()) {
            this.constructionMethods = other.constructionMethods;
        }
        // budget's value is copied even when unset, and the bitfield copied at the top decides
        // whether it counts as present.
        this.budget = other.budget;
    }

    /**
     * All-fields constructor for the twenty-two non-optional fields. It marks each primitive
     * present. It never sets desc, distance, constructionMethods or budget, so those stay unset
     * until their setters are called.
     */
    public TWorkSite(int workSiteNo, long designerId, String estateName, String roomType, String area, int orderCount, String startTime, int projectTime, boolean isOrderable, String status, long userId, String version, String endTime, String address, String avatar, String providerName, long serviceId, int cityId, double lat, double lng, double latBaidu, double lngBaidu) {
        // Delegates to the empty constructor, which does nothing, so every field begins at its
        // default before the assignments below.
        this();
        this.workSiteNo = workSiteNo;
        setWorkSiteNoIsSet(true);
        this.designerId = designerId;
        setDesignerIdIsSet(true);
        // Strings are stored as passed. A null argument simply leaves that field unset, and no
        // exception is thrown for it.
        this.estateName = estateName;
        this.roomType = roomType;
        this.area = area;
        this.orderCount = orderCount;
        setOrderCountIsSet(true);
        this.startTime = startTime;
        this.projectTime = projectTime;
        setProjectTimeIsSet(true);
        this.isOrderable = isOrderable;
        setIsOrderableIsSet(true);
        this.status = status;
        this.userId = userId;
        setUserIdIsSet(true);
        this.version = version;
        this.endTime = endTime;
        this.address = address;
        this.avatar = avatar;
        this.providerName = providerName;
        this.serviceId = serviceId;
        setServiceIdIsSet(true);
        this.cityId = cityId;
        setCityIdIsSet(true);
        // The four coordinate doubles are each marked present even when the value passed is 0.0,
        // so a zero coordinate here counts as set, not absent.
        this.lat = lat;
        setLatIsSet(true);
        this.lng = lng;
        setLngIsSet(true);
        this.latBaidu = latBaidu;
        setLatBaiduIsSet(true);
        this.lngBaidu = lngBaidu;
        setLngBaiduIsSet(true);
    }

    /**
     * Returns a new instance built by the copy constructor, so later setter calls on either object
     * leave the other unchanged.
     */
    @Override
    public TWorkSite deepCopy() {
        return new TWorkSite(this);
    }

    @Override
    public void clear() {
        setWorkSiteNoIsSet(false);
        this.workSiteNo = 0;
        setDesignerIdIsSet(false);
        this.designerId = 0L;
        this.estateName = null;
        this.roomType = null;
        this.area = null;
        setOrderCountIsSet(false);
        this.orderCount = 0;
        this.startTime = null;
        setProjectTimeIsSet(false);
        this.projectTime = 0;
        setIsOrderableIsSet(false);
        this.isOrderable = false;
        this.status = null;
        this.desc = null;
        setUserIdIsSet(false);
        this.userId = 0L;
        this.version = null;
        this.distance = null;
        this.endTime = null;
        this.address = null;
        this.avatar = null;
        this.providerName = null;
        setServiceIdIsSet(false);
        this.serviceId = 0L;
        setCityIdIsSet(false);
        this.cityId = 0;
        setLatIsSet(false);
        this.lat = 0.0D;
        setLngIsSet(false);
        this.lng = 0.0D;
        setLatBaiduIsSet(false);
        this.latBaidu = 0.0D;
        setLngBaiduIsSet(false);
        this.lngBaidu = 0.0D;
        this.constructionMethods = null;
        // budget is reset like the other primitives even though it is optional, so a cleared
        // object omits it from both wire formats.
        setBudgetIsSet(false);
        this.budget = 0.0D;
    }

    /**
     * Returns the stored int whether or not bit 0 is set. After unsetWorkSiteNo alone it still
     * returns the old number.
     */
    public int getWorkSiteNo() {
        return this.workSiteNo;
    }

    /**
     * Stores the value and sets bit 0, then returns this so setters can be chained in one
     * expression.
     */
    public TWorkSite setWorkSiteNo(int workSiteNo) {
        this.workSiteNo = workSiteNo;
        setWorkSiteNoIsSet(true);
        return this;
    }

    /**
     * Clears only presence bit 0 and leaves workSiteNo's value in place. The tuple writer then
     * omits the field, but the standard writer still sends the value, because it writes this field
     * unconditionally.
     */
    public void unsetWorkSiteNo() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    /**
     * True when bit 0 of the bitfield is 1. For this field that happens only through the setter,
     * the all-fields constructor, the copy constructor, a codec read, or setWorkSiteNoIsSet(true).
     */
    public boolean isSetWorkSiteNo() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    /**
     * Flips only the presence bit without touching the value. setWorkSiteNoIsSet(true) on a fresh
     * object marks the default 0 as a real value.
     */
    public void setWorkSiteNoIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    /**
     * designerId uses presence bit 1, and its accessors follow the same value-plus-bit pattern as
     * workSiteNo.
     */
    public long getDesignerId() {
        return this.designerId;
    }

    public TWorkSite setDesignerId(long designerId) {
        this.designerId = designerId;
        setDesignerIdIsSet(true);
        return this;
    }

    /**
     * Clears bit 1 only, so getDesignerId keeps returning the last stored long.
     */
    public void unsetDesignerId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
    }

    public boolean isSetDesignerId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public void setDesignerIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
    }

    /**
     * May return null, which is how an absent estate name is represented. There is no separate
     * flag for it.
     */
    public String getEstateName() {
        return this.estateName;
    }

    /**
     * Passing null here is the same as calling unsetEstateName, because presence is read from the
     * reference alone.
     */
    public TWorkSite setEstateName(String estateName) {
        this.estateName = estateName;
        return this;
    }

    public void unsetEstateName() {
        this.estateName = null;
    }

    /**
     * Presence check for string fields: non-null means set. An empty string therefore counts as
     * present and is written by both codecs.
     */
    public boolean isSetEstateName() {
        return this.estateName != null;
    }

    /**
     * Only false has an effect, and it nulls the field. true cannot create a value, so the readers
     * call it after assigning the string and it changes nothing.
     */
    public void setEstateNameIsSet(boolean value) {
        if (!value) {
            this.estateName = null;
        }
    }

    /**
     * roomType follows the null-means-unset pattern of estateName, and the same holds for area,
     * startTime, status, version, endTime, address, avatar and providerName.
     */
    public String getRoomType() {
        return this.roomType;
    }

    public TWorkSite setRoomType(String roomType) {
        this.roomType = roomType;
        return this;
    }

    public void unsetRoomType() {
        this.roomType = null;
    }

    public boolean isSetRoomType() {
        return this.roomType != null;
    }

    /**
     * With true this returns without change, because a string field cannot be marked present
     * without a value.
     */
    public void setRoomTypeIsSet(boolean value) {
        if (!value) {
            this.roomType = null;
        }
    }

    public String getArea() {
        return this.area;
    }

    public TWorkSite setArea(String area) {
        this.area = area;
        return this;
    }

    public void unsetArea() {
        this.area = null;
    }

    public boolean isSetArea() {
        return this.area != null;
    }

    public void setAreaIsSet(boolean value) {
        if (!value) {
            this.area = null;
        }
    }

    /**
     * orderCount uses presence bit 2. Like the other non-optional primitives it is always written
     * by the standard codec, whatever the bit says.
     */
    public int getOrderCount() {
        return this.orderCount;
    }

    public TWorkSite setOrderCount(int orderCount) {
        this.orderCount = orderCount;
        setOrderCountIsSet(true);
        return this;
    }

    /**
     * Clears bit 2 only. The value stays and is still compared by equals and included in hashCode.
     */
    public void unsetOrderCount() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
    }

    public boolean isSetOrderCount() {
        return EncodingUtils.testBit(this.__isset_bitfield, 2);
    }

    public void setOrderCountIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
    }

    public String getStartTime() {
        return this.startTime;
    }

    public TWorkSite setStartTime(String startTime) {
        this.startTime = startTime;
        return this;
    }

    public void unsetStartTime() {
        this.startTime = null;
    }

    public boolean isSetStartTime() {
        return this.startTime != null;
    }

    public void setStartTimeIsSet(boolean value) {
        if (!value) {
            this.startTime = null;
        }
    }

    /**
     * projectTime uses presence bit 3 and behaves like orderCount.
     */
    public int getProjectTime() {
        return this.projectTime;
    }

    public TWorkSite setProjectTime(int projectTime) {
        this.projectTime = projectTime;
        setProjectTimeIsSet(true);
        return this;
    }

    public void unsetProjectTime() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 3);
    }

    public boolean isSetProjectTime() {
        return EncodingUtils.testBit(this.__isset_bitfield, 3);
    }

    public void setProjectTimeIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 3, value);
    }

    /**
     * Getter named with an is prefix on a field already named isOrderable, hence the doubled
     * prefix. It returns false when the field was never set.
     */
    public boolean isIsOrderable() {
        return this.isOrderable;
    }

    public TWorkSite setIsOrderable(boolean isOrderable) {
        this.isOrderable = isOrderable;
        setIsOrderableIsSet(true);
        return this;
    }

    /**
     * Clears bit 4. The boolean value itself is left alone, so isIsOrderable may still return
     * true.
     */
    public void unsetIsOrderable() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 4);
    }

    /**
     * Tells an explicit false apart from never set, which the boolean value alone cannot do.
     */
    public boolean isSetIsOrderable() {
        return EncodingUtils.testBit(this.__isset_bitfield, 4);
    }

    public void setIsOrderableIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 4, value);
    }

    public String getStatus() {
        return this.status;
    }

    public TWorkSite setStatus(String status) {
        this.status = status;
        return this;
    }

    public void unsetStatus() {
        this.status = null;
    }

    public boolean isSetStatus() {
        return this.status != null;
    }

    public void setStatusIsSet(boolean value) {
        if (!value) {
            this.status = null;
        }
    }

    /**
     * desc is optional in the metadata. toString and the standard writer include it only when it
     * is non-null.
     */
    public String getDesc() {
        return this.desc;
    }

    public TWorkSite setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public void unsetDesc() {
        this.desc = null;
    }

    public boolean isSetDesc() {
        return this.desc != null;
    }

    public void setDescIsSet(boolean value) {
        if (!value) {
            this.desc = null;
        }
    }

    /**
     * userId uses presence bit 5.
     */
    public long getUserId() {
        return this.userId;
    }

    public TWorkSite setUserId(long userId) {
        this.userId = userId;
        setUserIdIsSet(true);
        return this;
    }

    public void unsetUserId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 5);
    }

    public boolean isSetUserId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 5);
    }

    public void setUserIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 5, value);
    }

    public String getVersion() {
        return this.version;
    }

    public TWorkSite setVersion(String version) {
        this.version = version;
        return this;
    }

    public void unsetVersion() {
        this.version = null;
    }

    public boolean isSetVersion() {
        return this.version != null;
    }

    public void setVersionIsSet(boolean value) {
        if (!value) {
            this.version = null;
        }
    }

    /**
     * distance is an optional string field. Like desc, toString and the standard writer omit it
     * entirely when null.
     */
    public String getDistance() {
        return this.distance;
    }

    public TWorkSite setDistance(String distance) {
        this.distance = distance;
        return this;
    }

    public void unsetDistance() {
        this.distance = null;
    }

    public boolean isSetDistance() {
        return this.distance != null;
    }

    public void setDistanceIsSet(boolean value) {
        if (!value) {
            this.distance = null;
        }
    }

    public String getEndTime() {
        return this.endTime;
    }

    public TWorkSite setEndTime(String endTime) {
        this.endTime = endTime;
        return this;
    }

    public void unsetEndTime() {
        this.endTime = null;
    }

    public boolean isSetEndTime() {
        return this.endTime != null;
    }

    public void setEndTimeIsSet(boolean value) {
        if (!value) {
            this.endTime = null;
        }
    }

    public String getAddress() {
        return this.address;
    }

    public TWorkSite setAddress(String address) {
        this.address = address;
        return this;
    }

    public void unsetAddress() {
        this.address = null;
    }

    public boolean isSetAddress() {
        return this.address != null;
    }

    public void setAddressIsSet(boolean value) {
        if (!value) {
            this.address = null;
        }
    }

    public String getAvatar() {
        return this.avatar;
    }

    public TWorkSite setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public void unsetAvatar() {
        this.avatar = null;
    }

    public boolean isSetAvatar() {
        return this.avatar != null;
    }

    public void setAvatarIsSet(boolean value) {
        if (!value) {
            this.avatar = null;
        }
    }

    public String getProviderName() {
        return this.providerName;
    }

    public TWorkSite setProviderName(String providerName) {
        this.providerName = providerName;
        return this;
    }

    public void unsetProviderName() {
        this.providerName = null;
    }

    public boolean isSetProviderName() {
        return this.providerName != null;
    }

    public void setProviderNameIsSet(boolean value) {
        if (!value) {
            this.providerName = null;
        }
    }

    /**
     * serviceId uses presence bit 6.
     */
    public long getServiceId() {
        return this.serviceId;
    }

    public TWorkSite setServiceId(long serviceId) {
        this.serviceId = serviceId;
        setServiceIdIsSet(true);
        return this;
    }

    public void unsetServiceId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 6);
    }

    public boolean isSetServiceId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 6);
    }

    public void setServiceIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 6, value);
    }

    /**
     * cityId uses presence bit 7.
     */
    public int getCityId() {
        return this.cityId;
    }

    public TWorkSite setCityId(int cityId) {
        this.cityId = cityId;
        setCityIdIsSet(true);
        return this;
    }

    public void unsetCityId() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 7);
    }

    public boolean isSetCityId() {
        return EncodingUtils.testBit(this.__isset_bitfield, 7);
    }

    public void setCityIdIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 7, value);
    }

    /**
     * lat uses presence bit 8. Example: setting it on a fresh object turns the bitfield from 0
     * into 256.
     */
    public double getLat() {
        return this.lat;
    }

    public TWorkSite setLat(double lat) {
        this.lat = lat;
        setLatIsSet(true);
        return this;
    }

    public void unsetLat() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 8);
    }

    public boolean isSetLat() {
        return EncodingUtils.testBit(this.__isset_bitfield, 8);
    }

    public void setLatIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 8, value);
    }

    /**
     * lng uses presence bit 9, which is 512 on its own.
     */
    public double getLng() {
        return this.lng;
    }

    public TWorkSite setLng(double lng) {
        this.lng = lng;
        setLngIsSet(true);
        return this;
    }

    public void unsetLng() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 9);
    }

    public boolean isSetLng() {
        return EncodingUtils.testBit(this.__isset_bitfield, 9);
    }

    public void setLngIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 9, value);
    }

    /**
     * latBaidu uses presence bit 10, which is 1024 on its own.
     */
    public double getLatBaidu() {
        return this.latBaidu;
    }

    public TWorkSite setLatBaidu(double latBaidu) {
        this.latBaidu = latBaidu;
        setLatBaiduIsSet(true);
        return this;
    }

    public void unsetLatBaidu() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 10);
    }

    public boolean isSetLatBaidu() {
        return EncodingUtils.testBit(this.__isset_bitfield, 10);
    }

    public void setLatBaiduIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 10, value);
    }

    /**
     * lngBaidu uses presence bit 11, which is 2048 on its own.
     */
    public double getLngBaidu() {
        return this.lngBaidu;
    }

    public TWorkSite setLngBaidu(double lngBaidu) {
        this.lngBaidu = lngBaidu;
        setLngBaiduIsSet(true);
        return this;
    }

    public void unsetLngBaidu() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 11);
    }

    public boolean isSetLngBaidu() {
        return EncodingUtils.testBit(this.__isset_bitfield, 11);
    }

    public void setLngBaiduIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 11, value);
    }

    /**
     * Returns null when no construction method is set. Readers may also store whatever
     * ConstructionMethods.findByValue yields for the received number.
     */
    public ConstructionMethods getConstructionMethods() {
        return this.constructionMethods;
    }

    public TWorkSite setConstructionMethods(ConstructionMethods constructionMethods) {
        this.constructionMethods = constructionMethods;
        return this;
    }

    public void unsetConstructionMethods() {
        this.constructionMethods = null;
    }

    public boolean isSetConstructionMethods() {
        return this.constructionMethods != null;
    }

    /**
     * As with the strings, only false has an effect: it nulls the enum reference.
     */
    public void setConstructionMethodsIsSet(boolean value) {
        if (!value) {
            this.constructionMethods = null;
        }
    }

    /**
     * Returns 0.0 when budget was never set. Call isSetBudget to distinguish a real zero budget
     * from an absent one.
     */
    public double getBudget() {
        return this.budget;
    }

    /**
     * Setting budget, including to 0.0, makes the standard writer send it and makes equals and
     * hashCode take its value into account.
     */
    public TWorkSite setBudget(double budget) {
        this.budget = budget;
        setBudgetIsSet(true);
        return this;
    }

    /**
     * Clears bit 12, which equals, hashCode, toString and both writers treat as budget being
     * absent, whatever value is still stored.
     */
    public void unsetBudget() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 12);
    }

    public boolean isSetBudget() {
        return EncodingUtils.testBit(this.__isset_bitfield, 12);
    }

    public void setBudgetIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 12, value);
    }

    /**
     * Generic setter used through the TBase interface. A null value unsets the field, and any
     * other value is cast to the field's boxed type, so passing a Long for an int field throws
     * ClassCastException. A null field argument fails at the switch with NullPointerException,
     * because Java cannot switch on a null enum.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            // Unreachable for real constants, since every _Fields value has its own case. Java
            // applies the default label only when no case matches, whatever its position.
            default:
                return;
            case WORK_SITE_NO:
                if (value == null) {
                    unsetWorkSiteNo();
                    return;
                }
                // Unboxes the Integer and goes through the setter, so bit 0 is set too.
                setWorkSiteNo((Integer) value);
                return;
            case DESIGNER_ID:
                if (value == null) {
                    unsetDesignerId();
                    return;
                }
                setDesignerId((Long) value);
                return;
            case ESTATE_NAME:
                if (value == null) {
                    unsetEstateName();
                    return;
                }
                setEstateName((String) value);
                return;
            case ROOM_TYPE:
                if (value == null) {
                    unsetRoomType();
                    return;
                }
                setRoomType((String) value);
                return;
            case AREA:
                if (value == null) {
                    unsetArea();
                    return;
                }
                setArea((String) value);
                return;
            case ORDER_COUNT:
                if (value == null) {
                    unsetOrderCount();
                    return;
                }
                setOrderCount((Integer) value);
                return;
            case START_TIME:
                if (value == null) {
                    unsetStartTime();
                    return;
                }
                setStartTime((String) value);
                return;
            case PROJECT_TIME:
                if (value == null) {
                    unsetProjectTime();
                    return;
                }
                setProjectTime((Integer) value);
                return;
            case IS_ORDERABLE:
                if (value == null) {
                    unsetIsOrderable();
                    return;
                }
                // A Boolean is unboxed here. Boolean.FALSE still marks the field present, unlike a
                // null value, which unsets it.
                setIsOrderable((Boolean) value);
                return;
            case STATUS:
                if (value == null) {
                    unsetStatus();
                    return;
                }
                setStatus((String) value);
                return;
            case DESC:
                if (value == null) {
                    unsetDesc();
                    return;
                }
                setDesc((String) value);
                return;
            case USER_ID:
                if (value == null) {
                    unsetUserId();
                    return;
                }
                setUserId((Long) value);
                return;
            case VERSION:
                if (value == null) {
                    unsetVersion();
                    return;
                }
                setVersion((String) value);
                return;
            case DISTANCE:
                if (value == null) {
                    unsetDistance();
                    return;
                }
                setDistance((String) value);
                return;
            case END_TIME:
                if (value == null) {
                    unsetEndTime();
                    return;
                }
                setEndTime((String) value);
                return;
            case ADDRESS:
                if (value == null) {
                    unsetAddress();
                    return;
                }
                setAddress((String) value);
                return;
            case AVATAR:
                if (value == null) {
                    unsetAvatar();
                    return;
                }
                setAvatar((String) value);
                return;
            case PROVIDER_NAME:
                if (value == null) {
                    unsetProviderName();
                    return;
                }
                setProviderName((String) value);
                return;
            case SERVICE_ID:
                if (value == null) {
                    unsetServiceId();
                    return;
                }
                setServiceId((Long) value);
                return;
            case CITY_ID:
                if (value == null) {
                    unsetCityId();
                    return;
                }
                setCityId((Integer) value);
                return;
            case LAT:
                if (value == null) {
                    unsetLat();
                    return;
                }
                setLat((Double) value);
                return;
            case LNG:
                if (value == null) {
                    unsetLng();
                    return;
                }
                setLng((Double) value);
                return;
            case LAT_BAIDU:
                if (value == null) {
                    unsetLatBaidu();
                    return;
                }
                setLatBaidu((Double) value);
                return;
            case LNG_BAIDU:
                if (value == null) {
                    unsetLngBaidu();
                    return;
                }
                setLngBaidu((Double) value);
                return;
            case CONSTRUCTION_METHODS:
                if (value == null) {
                    unsetConstructionMethods();
                    return;
                }
                // The value must already be a ConstructionMethods constant. A raw Integer is not
                // converted and fails the cast.
                setConstructionMethods((ConstructionMethods) value);
                return;
            // BUDGET has no body inside the switch. Control leaves the switch and runs the null
            // check and setBudget below, and every other case has returned before this point.
            case BUDGET:
        }
        if (value == null) {
            unsetBudget();
            return;
        }
        setBudget((Double) value);
    }

    /**
     * Generic getter. Primitives come back boxed and always non-null, even when unset, while unset
     * strings and the enum come back as null. A field outside the listed cases reaches the default
     * and throws IllegalStateException.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            default:
                throw new IllegalStateException();
            case WORK_SITE_NO:
                return getWorkSiteNo();
            case DESIGNER_ID:
                return getDesignerId();
            case ESTATE_NAME:
                return getEstateName();
            case ROOM_TYPE:
                return getRoomType();
            case AREA:
                return getArea();
            case ORDER_COUNT:
                return getOrderCount();
            case START_TIME:
                return getStartTime();
            case PROJECT_TIME:
                return getProjectTime();
            case IS_ORDERABLE:
                return isIsOrderable();
            case STATUS:
                return getStatus();
            case DESC:
                return getDesc();
            case USER_ID:
                return getUserId();
            case VERSION:
                return getVersion();
            case DISTANCE:
                return getDistance();
            case END_TIME:
                return getEndTime();
            case ADDRESS:
                return getAddress();
            case AVATAR:
                return getAvatar();
            case PROVIDER_NAME:
                return getProviderName();
            case SERVICE_ID:
                return getServiceId();
            case CITY_ID:
                return getCityId();
            case LAT:
                return getLat();
            case LNG:
                return getLng();
            case LAT_BAIDU:
                return getLatBaidu();
            case LNG_BAIDU:
                return getLngBaidu();
            case CONSTRUCTION_METHODS:
                return getConstructionMethods();
            // break sends BUDGET to the shared return after the switch, which boxes the stored
            // double.
            case BUDGET:
                break;
        }
        return getBudget();
    }

    /**
     * Maps each field constant to its own isSet method. null is rejected with
     * IllegalArgumentException before the switch, so the switch never sees a null reference.
     */
    @Override
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }
        switch (field) {
            case WORK_SITE_NO:
                return isSetWorkSiteNo();
            case DESIGNER_ID:
                return isSetDesignerId();
            case ESTATE_NAME:
                return isSetEstateName();
            case ROOM_TYPE:
                return isSetRoomType();
            case AREA:
                return isSetArea();
            case ORDER_COUNT:
                return isSetOrderCount();
            case START_TIME:
                return isSetStartTime();
            case PROJECT_TIME:
                return isSetProjectTime();
            case IS_ORDERABLE:
                return isSetIsOrderable();
            case STATUS:
                return isSetStatus();
            case DESC:
                return isSetDesc();
            case USER_ID:
                return isSetUserId();
            case VERSION:
                return isSetVersion();
            case DISTANCE:
                return isSetDistance();
            case END_TIME:
                return isSetEndTime();
            case ADDRESS:
                return isSetAddress();
            case SERVICE_ID:
                return isSetServiceId();
            case CITY_ID:
                return isSetCityId();
            case LAT:
                return isSetLat();
            case LNG:
                return isSetLng();
            case LAT_BAIDU:
                return isSetLatBaidu();
            case LNG_BAIDU:
                return isSetLngBaidu();
            case CONSTRUCTION_METHODS:
                return isSetConstructionMethods();
            case BUDGET:
                return isSetBudget();
            case AVATAR:
                return isSetAvatar();
            case PROVIDER_NAME:
                return isSetProviderName();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Accepts any object and falls back to false for null or non-TWorkSite arguments. It delegates
     * to the typed overload below.
     */
    public boolean equals(Object other) {
        return (other != null) && ((other instanceof TWorkSite)) && (equals((TWorkSite) other));
    }

    /**
     * Walks the fields in id order and stops at the first difference. Primitive fields are
     * compared by value, ignoring presence bits. String and enum fields must agree on presence
     * and, when both are present, on content. budget compares both presence and value.
     */
    public boolean equals(TWorkSite other) {
        boolean falseResult = false;
        boolean equal = true;
        if (other == null) {
            return falseResult;
        }
        // Only the values are compared here, so an unset workSiteNo of 0 equals one explicitly set
        // to 0. The same holds for every primitive except budget.
        if (this.workSiteNo != other.workSiteNo) {
            equal = false;
        }

        if (equal) {
            equal = (this.designerId == other.designerId) && (equal);
            if (equal) {
                boolean thisPresent = isSetEstateName();
                boolean thatPresent = other.isSetEstateName();
                // Two nulls count as equal. A null and a non-null differ. Two non-null strings are
                // compared with String.equals, which is case-sensitive.
                if ((thisPresent != thatPresent) || ((thisPresent) && (thatPresent) && (!this.estateName.equals(other.estateName)))) {
                    equal = false;
                }
                if (equal) {
                    thisPresent = isSetRoomType();
                    thatPresent = other.isSetRoomType();
                    if ((thisPresent != thatPresent) || ((thisPresent) && (thatPresent) && (!this.roomType.equals(other.roomType)))) {
                        equal = false;
                    }
                    if (equal) {
                        thisPresent = isSetArea();
                        thatPresent = other.isSetArea();
                        if ((thisPresent != thatPresent) || ((thisPresent) && (thatPresent) && (!this.area.equals(other.area)))) {
                            equal = false;
                        }
                        if (equal) {
                            equal = (this.orderCount == other.orderCount) && (equal);
                            if (equal) {
                                thisPresent = isSetStartTime();
                                thatPresent = other.isSetStartTime();
                                if ((thisPresent != thatPresent) || ((thisPresent) && (thatPresent) && (!this.startTime.equals(other.startTime)))) {
                                    equal = false;
                                }
                                if (equal) {
                                    equal = (this.projectTime == other.projectTime) && (equal);
                                    if (equal) {
                                        equal = (this.isOrderable == other.isOrderable) && (equal);
                                        if (equal) {
                                            thisPresent = isSetStatus();
                                            thatPresent = other.isSetStatus();
                                            if ((thisPresent != thatPresent) || ((thisPresent) && (thatPresent) && (!this.status.equals(other.status)))) {
                                                equal = false;
                                            }
                                            if (equal) {
                                                thisPresent = isSetDesc();
                                                thatPresent = other.isSetDesc();
                                                if ((thisPresent != thatPresent) || ((thisPresent) && (thatPresent) && (!this.desc.equals(other.desc)))) {
                                                    equal = false;
                                                }
                                                if (equal) {
                                                    equal = (this.userId == other.userId) && (equal);
                                                    if (equal) {
                                                        thisPresent = isSetVersion();
                                                        thatPresent = other.isSetVersion();
                                                        if ((thisPresent != thatPresent) || ((thisPresent) && (thatPresent) && (!this.version.equals(other.version)))) {
                                                            equal = false;
                                                        }
                                                        if (equal) {
                                                            thisPresent = isSetDistance();
                                                            thatPresent = other.isSetDistance();
                                                            if ((thisPresent != thatPresent) || ((thisPresent) && (thatPresent) && (!this.distance.equals(other.distance)))) {
                                                                equal = false;
                                                            }
                                                            if (equal) {
                                                                thisPresent = isSetEndTime();
                                                                thatPresent = other.isSetEndTime();
                                                                if ((thisPresent != thatPresent) || ((thisPresent) && (thatPresent) && (!this.endTime.equals(other.endTime)))) {
                                                                    equal = false;
                                                                }
                                                                if (equal) {
                                                                    thisPresent = isSetAddress();
                                                                    thatPresent = other.isSetAddress();
                                                                    if ((thisPresent != thatPresent) || ((thisPresent) && (thatPresent) && (!this.address.equals(other.address)))) {
                                                                        equal = false;
                                                                    }
                                                                    if (equal) {
                                                                        thisPresent = isSetAvatar();
                                                                        thatPresent = other.isSetAvatar();
                                                                        if ((thisPresent != thatPresent) || ((thisPresent) && (thatPresent) && (!this.avatar.equals(other.avatar)))) {
                                                                            equal = false;
                                                                        }
                                                                        if (equal) {
                                                                            thisPresent = isSetProviderName();
                                                                            thatPresent = other.isSetProviderName();
                                                                            if ((thisPresent != thatPresent) || ((thisPresent) && (thatPresent) && (!this.providerName.equals(other.providerName)))) {
                                                                                equal = false;
                                                                            }

                                                                            // The six primitives here are compared with ==. For
                                                                            // the doubles this means NaN never matches, even
                                                                            // against itself, while 0.0 and -0.0 match.
                                                                            if (equal) {
                                                                                equal = (this.serviceId == other.serviceId) && (equal);
                                                                                if (equal) {
                                                                                    equal = (this.cityId == other.cityId) && (equal);
                                                                                    if (equal) {
                                                                                        equal = (this.lat == other.lat) && (equal);
                                                                                        if (equal) {
                                                                                            equal = (this.lng == other.lng) && (equal);
                                                                                            if (equal) {
                                                                                                equal = (this.latBaidu == other.latBaidu) && (equal);
                                                                                                if (equal) {
                                                                                                    equal = (this.lngBaidu == other.lngBaidu) && (equal);
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                            // Runs only if every earlier field matched. A
                                                                            // mismatch anywhere above leaves equal false and
                                                                            // skips straight to the return.
                                                                            if (equal) {
                                                                                thisPresent = isSetConstructionMethods();
                                                                                thatPresent = other.isSetConstructionMethods();
                                                                                // Enum constants are compared with equals, which for
                                                                                // Java enums is reference identity.
                                                                                if ((thisPresent != thatPresent) || ((thisPresent) && (thatPresent) && (!this.constructionMethods.equals(other.constructionMethods)))) {
                                                                                    equal = false;
                                                                                }
                                                                                if (equal) {
                                                                                    thisPresent = isSetBudget();
                                                                                    thatPresent = other.isSetBudget();
                                                                                    // budget must agree on presence and, when both are
                                                                                    // set, on value. Two objects with budget unset are
                                                                                    // equal here whatever value each still stores.
                                                                                    if ((thisPresent != thatPresent) || ((thisPresent) && (thatPresent) && (this.budget != other.budget))) {
                                                                                        equal = falseResult;
                                                                                    } else {
                                                                                        equal = true;
                                                                                    }
                                                                                }
                                                                            }
                                                                            // Every field has been checked on this path, so the
                                                                            // result is final.
                                                                            return equal;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a mismatch stopped the nested chain early, and equal is then false.
        return equal;
    }

    /**
     * Builds a list of presence markers and values in field-id order and returns the list's hash.
     * Primitives that equals compares by value always add true and their value, which keeps equal
     * objects on equal hashes.
     */
    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<>();
        // Always-present fields add a literal true so their positions in the list stay fixed.
        // Boolean.TRUE hashes to 1231 and Boolean.FALSE to 1237.
        list.add(Boolean.valueOf(true));
        list.add(Integer.valueOf(this.workSiteNo));
        list.add(Boolean.valueOf(true));
        list.add(Long.valueOf(this.designerId));
        // Optional-style entries add the presence flag and, only when present, the value, so an
        // unset string and an empty string hash differently.
        boolean present = isSetEstateName();
        list.add(Boolean.valueOf(present));
        if (present) {
            list.add(this.estateName);
        }
        present = isSetRoomType();
        list.add(Boolean.valueOf(present));
        if (present) {
            list.add(this.roomType);
        }
        present = isSetArea();
        list.add(Boolean.valueOf(present));
        if (present) {
            list.add(this.area);
        }
        present = true;
        list.add(Boolean.valueOf(present));
        list.add(Integer.valueOf(this.orderCount));
        present = isSetStartTime();
        list.add(Boolean.valueOf(present));
        if (present) {
            list.add(this.startTime);
        }
        present = true;
        list.add(Boolean.valueOf(present));
        list.add(Integer.valueOf(this.projectTime));
        present = true;
        list.add(Boolean.valueOf(present));
        list.add(Boolean.valueOf(this.isOrderable));
        present = isSetStatus();
        list.add(Boolean.valueOf(present));
        if (present) {
            list.add(this.status);
        }
        present = isSetDesc();
        list.add(Boolean.valueOf(present));
        if (present) {
            list.add(this.desc);
        }
        present = true;
        list.add(Boolean.valueOf(present));
        list.add(Long.valueOf(this.userId));
        present = isSetVersion();
        list.add(Boolean.valueOf(present));
        if (present) {
            list.add(this.version);
        }
        present = isSetDistance();
        list.add(Boolean.valueOf(present));
        if (present) {
            list.add(this.distance);
        }
        present = isSetEndTime();
        list.add(Boolean.valueOf(present));
        if (present) {
            list.add(this.endTime);
        }
        present = isSetAddress();
        list.add(Boolean.valueOf(present));
        if (present) {
            list.add(this.address);
        }
        present = isSetAvatar();
        list.add(Boolean.valueOf(present));
        if (present) {
            list.add(this.avatar);
        }
        present = isSetProviderName();
        list.add(Boolean.valueOf(present));
        if (present) {
            list.add(this.providerName);
        }
        present = true;
        list.add(Boolean.valueOf(present));
        list.add(Long.valueOf(this.serviceId));
        present = true;
        list.add(Boolean.valueOf(present));
        list.add(Integer.valueOf(this.cityId));
        present = true;
        list.add(Boolean.valueOf(present));
        list.add(Double.valueOf(this.lat));
        present = true;
        list.add(Boolean.valueOf(present));
        list.add(Double.valueOf(this.lng));
        present = true;
        list.add(Boolean.valueOf(present));
        list.add(Double.valueOf(this.latBaidu));
        present = true;
        list.add(Boolean.valueOf(present));
        list.add(Double.valueOf(this.lngBaidu));
        present = isSetConstructionMethods();
        list.add(Boolean.valueOf(present));
        if (present) {
            // Uses the enum's numeric value, not the constant's identity hash, so the result is
            // stable across JVM runs.
            list.add(Integer.valueOf(this.constructionMethods.getValue()));
        }
        present = isSetBudget();
        list.add(Boolean.valueOf(present));
        if (present) {
            // budget's value is added only when set, matching equals, which ignores the stored
            // value of an unset budget.
            list.add(Double.valueOf(this.budget));
        }
        // List.hashCode starts at 1 and folds each element as 31 * h + element hash. Example: with
        // workSiteNo 5 and designerId 7, the first four entries give 1262, 39127, 1214168 and
        // 37639215, and the remaining entries continue the same fold.
        return list.hashCode();
    }

    /**
     * Orders field by field in id order. For each field, the presence flags are compared first,
     * where unset sorts before set. Values are compared only when both sides are set, and the
     * first non-zero result decides. A null argument throws NullPointerException at
     * other.getClass().
     */
    @Override
    public int compareTo(TWorkSite other) {
        int lastComparison;
        // Only a subclass can differ in class here. In that case the two class names are compared
        // alphabetically and no fields are looked at.
        if (!getClass().equals(other.getClass())) {
            lastComparison = getClass().getName().compareTo(other.getClass().getName());
        } else {
            // Boolean.compareTo ranks false below true. Example: if this has workSiteNo unset and
            // other has it set, the result is -1 and this sorts first, even though equals ignores
            // that bit.
            lastComparison = Boolean.valueOf(isSetWorkSiteNo()).compareTo(Boolean.valueOf(other.isSetWorkSiteNo()));
            if (lastComparison == 0) {
                if (isSetWorkSiteNo()) {
                    // Both sides are set here, so TBaseHelper compares the two ints numerically. A
                    // non-zero result is returned at once.
                    lastComparison = TBaseHelper.compareTo(this.workSiteNo, other.workSiteNo);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }
                lastComparison = Boolean.valueOf(isSetDesignerId()).compareTo(Boolean.valueOf(other.isSetDesignerId()));
                if (lastComparison == 0) {
                    if (isSetDesignerId()) {
                        lastComparison = TBaseHelper.compareTo(this.designerId, other.designerId);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }
                    lastComparison = Boolean.valueOf(isSetEstateName()).compareTo(Boolean.valueOf(other.isSetEstateName()));
                    if (lastComparison == 0) {
                        if (isSetEstateName()) {
                            // Strings are compared through TBaseHelper, and reaching this line
                            // means both are non-null.
                            lastComparison = TBaseHelper.compareTo(this.estateName, other.estateName);
                            if (lastComparison != 0) {
                                return lastComparison;
                            }
                        }
                        lastComparison = Boolean.valueOf(isSetRoomType()).compareTo(Boolean.valueOf(other.isSetRoomType()));
                        if (lastComparison == 0) {
                            if (isSetRoomType()) {
                                lastComparison = TBaseHelper.compareTo(this.roomType, other.roomType);
                                if (lastComparison != 0) {
                                    return lastComparison;
                                }
                            }
                            lastComparison = Boolean.valueOf(isSetArea()).compareTo(Boolean.valueOf(other.isSetArea()));
                            if (lastComparison == 0) {
                                if (isSetArea()) {
                                    lastComparison = TBaseHelper.compareTo(this.area, other.area);
                                    if (lastComparison != 0) {
                                        return lastComparison;
                                    }
                                }
                                lastComparison = Boolean.valueOf(isSetOrderCount()).compareTo(Boolean.valueOf(other.isSetOrderCount()));
                                if (lastComparison == 0) {
                                    if (isSetOrderCount()) {
                                        lastComparison = TBaseHelper.compareTo(this.orderCount, other.orderCount);
                                        if (lastComparison != 0) {
                                            return lastComparison;
                                        }
                                    }
                                    lastComparison = Boolean.valueOf(isSetStartTime()).compareTo(Boolean.valueOf(other.isSetStartTime()));
                                    if (lastComparison == 0) {
                                        if (isSetStartTime()) {
                                            lastComparison = TBaseHelper.compareTo(this.startTime, other.startTime);
                                            if (lastComparison != 0) {
                                                return lastComparison;
                                            }
                                        }
                                        lastComparison = Boolean.valueOf(isSetProjectTime()).compareTo(Boolean.valueOf(other.isSetProjectTime()));
                                        if (lastComparison == 0) {
                                            if (isSetProjectTime()) {
                                                lastComparison = TBaseHelper.compareTo(this.projectTime, other.projectTime);
                                                if (lastComparison != 0) {
                                                    return lastComparison;
                                                }
                                            }
                                            lastComparison = Boolean.valueOf(isSetIsOrderable()).compareTo(Boolean.valueOf(other.isSetIsOrderable()));
                                            if (lastComparison == 0) {
                                                if (isSetIsOrderable()) {
                                                    lastComparison = TBaseHelper.compareTo(this.isOrderable, other.isOrderable);
                                                    if (lastComparison != 0) {
                                                        return lastComparison;
                                                    }
                                                }
                                                lastComparison = Boolean.valueOf(isSetStatus()).compareTo(Boolean.valueOf(other.isSetStatus()));
                                                if (lastComparison == 0) {
                                                    if (isSetStatus()) {
                                                        lastComparison = TBaseHelper.compareTo(this.status, other.status);
                                                        if (lastComparison != 0) {
                                                            return lastComparison;
                                                        }
                                                    }
                                                    lastComparison = Boolean.valueOf(isSetDesc()).compareTo(Boolean.valueOf(other.isSetDesc()));
                                                    if (lastComparison == 0) {
                                                        if (isSetDesc()) {
                                                            lastComparison = TBaseHelper.compareTo(this.desc, other.desc);
                                                            if (lastComparison != 0) {
                                                                return lastComparison;
                                                            }
                                                        }
                                                        lastComparison = Boolean.valueOf(isSetUserId()).compareTo(Boolean.valueOf(other.isSetUserId()));
                                                        if (lastComparison == 0) {
                                                            if (isSetUserId()) {
                                                                lastComparison = TBaseHelper.compareTo(this.userId, other.userId);
                                                                if (lastComparison != 0) {
                                                                    return lastComparison;
                                                                }
                                                            }
                                                            lastComparison = Boolean.valueOf(isSetVersion()).compareTo(Boolean.valueOf(other.isSetVersion()));
                                                            if (lastComparison == 0) {
                                                                if (isSetVersion()) {
                                                                    lastComparison = TBaseHelper.compareTo(this.version, other.version);
                                                                    if (lastComparison != 0) {
                                                                        return lastComparison;
                                                                    }
                                                                }
                                                                lastComparison = Boolean.valueOf(isSetDistance()).compareTo(Boolean.valueOf(other.isSetDistance()));
                                                                if (lastComparison == 0) {
                                                                    if (isSetDistance()) {
                                                                        lastComparison = TBaseHelper.compareTo(this.distance, other.distance);
                                                                        if (lastComparison != 0) {
                                                                            return lastComparison;
                                                                        }
                                                                    }
                                                                    lastComparison = Boolean.valueOf(isSetEndTime()).compareTo(Boolean.valueOf(other.isSetEndTime()));
                                                                    if (lastComparison == 0) {
                                                                        if (isSetEndTime()) {
                                                                            lastComparison = TBaseHelper.compareTo(this.endTime, other.endTime);
                                                                            if (lastComparison != 0) {
                                                                                return lastComparison;
                                                                            }
                                                                        }
                                                                        lastComparison = Boolean.valueOf(isSetAddress()).compareTo(Boolean.valueOf(other.isSetAddress()));
                                                                        if (lastComparison == 0) {
                                                                            if (isSetAddress()) {
                                                                                lastComparison = TBaseHelper.compareTo(this.address, other.address);
                                                                                if (lastComparison != 0) {
                                                                                    return lastComparison;
                                                                                }
                                                                            }
                                                                            lastComparison = Boolean.valueOf(isSetAvatar()).compareTo(Boolean.valueOf(other.isSetAvatar()));
                                                                            if (lastComparison == 0) {
                                                                                if (isSetAvatar()) {
                                                                                    lastComparison = TBaseHelper.compareTo(this.avatar, other.avatar);
                                                                                    if (lastComparison != 0) {
                                                                                        return lastComparison;
                                                                                    }
                                                                                }
                                                                                lastComparison = Boolean.valueOf(isSetProviderName()).compareTo(Boolean.valueOf(other.isSetProviderName()));
                                                                                if (lastComparison == 0) {
                                                                                    if (isSetProviderName()) {
                                                                                        lastComparison = TBaseHelper.compareTo(this.providerName, other.providerName);
                                                                                        if (lastComparison != 0) {
                                                                                            return lastComparison;
                                                                                        }
                                                                                    }
                                                                                    lastComparison = Boolean.valueOf(isSetServiceId()).compareTo(Boolean.valueOf(other.isSetServiceId()));
                                                                                    if (lastComparison == 0) {
                                                                                        if (isSetServiceId()) {
                                                                                            lastComparison = TBaseHelper.compareTo(this.serviceId, other.serviceId);
                                                                                            if (lastComparison != 0) {
                                                                                                return lastComparison;
                                                                                            }
                                                                                        }
                                                                                        lastComparison = Boolean.valueOf(isSetCityId()).compareTo(Boolean.valueOf(other.isSetCityId()));
                                                                                        if (lastComparison == 0) {
                                                                                            if (isSetCityId()) {
                                                                                                lastComparison = TBaseHelper.compareTo(this.cityId, other.cityId);
                                                                                                if (lastComparison != 0) {
                                                                                                    return lastComparison;
                                                                                                }
                                                                                            }
                                                                                            lastComparison = Boolean.valueOf(isSetLat()).compareTo(Boolean.valueOf(other.isSetLat()));
                                                                                            if (lastComparison == 0) {
                                                                                                if (isSetLat()) {
                                                                                                    lastComparison = TBaseHelper.compareTo(this.lat, other.lat);
                                                                                                    if (lastComparison != 0) {
                                                                                                        return lastComparison;
                                                                                                    }
                                                                                                }
                                                                                                lastComparison = Boolean.valueOf(isSetLng()).compareTo(Boolean.valueOf(other.isSetLng()));
                                                                                                if (lastComparison == 0) {
                                                                                                    if (isSetLng()) {
                                                                                                        lastComparison = TBaseHelper.compareTo(this.lng, other.lng);
                                                                                                        if (lastComparison != 0) {
                                                                                                            return lastComparison;
                                                                                                        }
                                                                                                    }
                                                                                                    lastComparison = Boolean.valueOf(isSetLatBaidu()).compareTo(Boolean.valueOf(other.isSetLatBaidu()));
                                                                                                    if (lastComparison == 0) {
                                                                                                        if (isSetLatBaidu()) {
                                                                                                            lastComparison = TBaseHelper.compareTo(this.latBaidu, other.latBaidu);
                                                                                                            if (lastComparison != 0) {
                                                                                                                return lastComparison;
                                                                                                            }
                                                                                                        }
                                                                                                        lastComparison = Boolean.valueOf(isSetLngBaidu()).compareTo(Boolean.valueOf(other.isSetLngBaidu()));
                                                                                                        if (lastComparison == 0) {
                                                                                                            if (isSetLngBaidu()) {
                                                                                                                lastComparison = TBaseHelper.compareTo(this.lngBaidu, other.lngBaidu);
                                                                                                                if (lastComparison != 0) {
                                                                                                                    return lastComparison;
                                                                                                                }
                                                                                                            }
                                                                                                            lastComparison = Boolean.valueOf(isSetConstructionMethods()).compareTo(Boolean.valueOf(other.isSetConstructionMethods()));
                                                                                                            if (lastComparison == 0) {
                                                                                                                if (isSetConstructionMethods()) {
                                                                                                                    // Both enum references are non-null here because
                                                                                                                    // their presence flags matched and were true.
                                                                                                                    lastComparison = TBaseHelper.compareTo(this.constructionMethods, other.constructionMethods);
                                                                                                                    if (lastComparison != 0) {
                                                                                                                        return lastComparison;
                                                                                                                    }
                                                                                                                }
                                                                                                                lastComparison = Boolean.valueOf(isSetBudget()).compareTo(Boolean.valueOf(other.isSetBudget()));
                                                                                                                if (lastComparison == 0) {
                                                                                                                    if (isSetBudget()) {
                                                                                                                        lastComparison = TBaseHelper.compareTo(this.budget, other.budget);
                                                                                                                        if (lastComparison != 0) {
                                                                                                                            return lastComparison;
                                                                                                                        }
                                                                                                                    }
                                                                                                                    // Every field compared equal, presence included, so
                                                                                                                    // the objects rank the same.
                                                                                                                    lastComparison = 0;
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Returns either the class-name comparison or a non-zero presence-flag comparison that
        // stopped the nested chain, or 0 from the end of the chain.
        return lastComparison;
    }

    /**
     * Returns null for an id with no field, such as 0 or 27, instead of throwing.
     */
    @Override
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Picks the codec from the protocol's scheme class and lets it fill this object. Fields
     * missing from the input keep whatever this object held before, since nothing is cleared
     * first.
     */
    @Override
    public void read(TProtocol prot)
            throws TException {
        (schemes.get(prot.getScheme())).getScheme().read(prot, this);
    }

    /**
     * Same factory lookup as read, so the byte layout depends on whether prot reports the standard
     * or the tuple scheme.
     */
    @Override
    public void write(TProtocol prot)
            throws TException {
        (schemes.get(prot.getScheme())).getScheme().write(prot, this);
    }

    /**
     * Lists every non-optional field, printing unset strings as null and unset primitives as their
     * stored value. desc, distance, constructionMethods and budget appear only when set.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("TWorkSite(");
        sb.append("workSiteNo:");
        sb.append(this.workSiteNo);
        sb.append(", ");
        sb.append("designerId:");
        sb.append(this.designerId);
        sb.append(", ");
        sb.append("estateName:");
        if (this.estateName == null) {
            sb.append("null");
        } else {
            sb.append(this.estateName);
        }
        sb.append(", ");
        sb.append("roomType:");
        if (this.roomType == null) {
            sb.append("null");
        } else {
            sb.append(this.roomType);
        }
        sb.append(", ");
        sb.append("area:");
        if (this.area == null) {
            sb.append("null");
        } else {
            sb.append(this.area);
        }
        sb.append(", ");
        sb.append("orderCount:");
        sb.append(this.orderCount);
        sb.append(", ");
        sb.append("startTime:");
        if (this.startTime == null) {
            sb.append("null");
        } else {
            sb.append(this.startTime);
        }
        sb.append(", ");
        sb.append("projectTime:");
        sb.append(this.projectTime);
        sb.append(", ");
        sb.append("isOrderable:");
        sb.append(this.isOrderable);
        sb.append(", ");
        sb.append("status:");
        if (this.status == null) {
            sb.append("null");
        } else {
            sb.append(this.status);
        }
        // Inside this branch desc is non-null, because isSetDesc is a null check. The comma is
        // appended only here, so an absent desc leaves no empty entry.
        if (isSetDesc()) {
            sb.append(", ");
            sb.append("desc:");
            if (this.desc == null) {
                sb.append("null");
            } else {
                sb.append(this.desc);
            }
        }
        sb.append(", ");
        sb.append("userId:");
        sb.append(this.userId);
        sb.append(", ");
        sb.append("version:");
        if (this.version == null) {
            sb.append("null");
        } else {
            sb.append(this.version);
        }
        if (isSetDistance()) {
            sb.append(", ");
            sb.append("distance:");
            if (this.distance == null) {
                sb.append("null");
            } else {
                sb.append(this.distance);
            }
        }
        sb.append(", ");
        sb.append("endTime:");
        if (this.endTime == null) {
            sb.append("null");
        } else {
            sb.append(this.endTime);
        }
        sb.append(", ");
        sb.append("address:");
        if (this.address == null) {
            sb.append("null");
        } else {
            sb.append(this.address);
        }
        sb.append(", ");
        sb.append("avatar:");
        if (this.avatar == null) {
            sb.append("null");
        } else {
            sb.append(this.avatar);
        }
        sb.append(", ");
        sb.append("providerName:");
        if (this.providerName == null) {
            sb.append("null");
        } else {
            sb.append(this.providerName);
        }
        sb.append(", ");
        sb.append("serviceId:");
        sb.append(this.serviceId);
        sb.append(", ");
        sb.append("cityId:");
        sb.append(this.cityId);
        sb.append(", ");
        sb.append("lat:");
        sb.append(this.lat);
        sb.append(", ");
        sb.append("lng:");
        sb.append(this.lng);
        sb.append(", ");
        sb.append("latBaidu:");
        sb.append(this.latBaidu);
        sb.append(", ");
        sb.append("lngBaidu:");
        sb.append(this.lngBaidu);
        if (isSetConstructionMethods()) {
            sb.append(", ");
            sb.append("constructionMethods:");
            if (this.constructionMethods == null) {
                sb.append("null");
            } else {
                sb.append(this.constructionMethods);
            }
        }
        // budget is shown only when bit 12 is set, so an unset budget is left out even though its
        // stored value may be non-zero.
        if (isSetBudget()) {
            sb.append(", ");
            sb.append("budget:");
            sb.append(this.budget);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Performs no checks and never throws. Both codecs still call it, before writing and after
     * reading, so any checks added here would apply to every round trip.
     */
    public void validate()
            throws TException {
    }

    /**
     * Java serialization hook. Instead of default field serialization, the record is encoded with
     * Thrift's compact protocol straight onto the object stream. A TException from the encoder is
     * rethrown wrapped in an IOException, which is what the serialization API expects.
     */
    private void writeObject(ObjectOutputStream out)
            throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
            return;
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Counterpart of writeObject. It decodes compact-protocol bytes from the stream into this
     * instance, and a TException becomes an IOException.
     */
    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        try {
            // Starts from all presence bits clear, so after the read only the primitives actually
            // found in the stream are marked set.
            this.__isset_bitfield = 0;
            // The compact protocol reports the standard scheme, so this read goes through the
            // field-tagged codec, not the tuple codec.
            read(new TCompactProtocol(new TIOStreamTransport(in)));
            return;
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * One constant per field, carrying the wire id and the field name. The ids run from 1 to 26 in
     * declaration order, and the tuple codec's bit index for a field is its id minus 1.
     */
    public static enum _Fields implements TFieldIdEnum {
        WORK_SITE_NO((short) 1, "workSiteNo"),
        DESIGNER_ID((short) 2, "designerId"),
        ESTATE_NAME((short) 3, "estateName"),
        ROOM_TYPE((short) 4, "roomType"),
        AREA((short) 5, "area"),
        ORDER_COUNT((short) 6, "orderCount"),
        START_TIME((short) 7, "startTime"),
        PROJECT_TIME((short) 8, "projectTime"),
        IS_ORDERABLE((short) 9, "isOrderable"),
        STATUS((short) 10, "status"),
        DESC((short) 11, "desc"),
        USER_ID((short) 12, "userId"),
        VERSION((short) 13, "version"),
        DISTANCE((short) 14, "distance"),
        END_TIME((short) 15, "endTime"),
        ADDRESS((short) 16, "address"),
        AVATAR((short) 17, "avatar"),
        PROVIDER_NAME((short) 18, "providerName"),
        SERVICE_ID((short) 19, "serviceId"),
        CITY_ID((short) 20, "cityId"),
        LAT((short) 21, "lat"),
        LNG((short) 22, "lng"),
        LAT_BAIDU((short) 23, "latBaidu"),
        LNG_BAIDU((short) 24, "lngBaidu"),
        CONSTRUCTION_METHODS((short) 25, "constructionMethods"),
        BUDGET((short) 26, "budget");

        /**
         * Name-to-constant lookup, filled once when the enum class initialises. The keys are the
         * exact, case-sensitive field names.
         */
        private static final Map<String, _Fields> byName = new HashMap<>();
        private final short _thriftId;
        private final String _fieldName;

        static {
            // Walks every constant and keys it by its field name, so findByName needs no switch.
            for (_Fields fields : EnumSet.allOf(_Fields.class)) {
                byName.put(fields.getFieldName(), fields);
            }
        }

        _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        /**
         * Maps a wire id to its constant and returns null for any id outside 1 to 26. The standard
         * reader does not use this; it switches on the raw id itself.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                default:
                    return null;
                case 1:
                    return WORK_SITE_NO;
                case 2:
                    return DESIGNER_ID;
                case 3:
                    return ESTATE_NAME;
                case 4:
                    return ROOM_TYPE;
                case 5:
                    return AREA;
                case 6:
                    return ORDER_COUNT;
                case 7:
                    return START_TIME;
                case 8:
                    return PROJECT_TIME;
                case 9:
                    return IS_ORDERABLE;
                case 10:
                    return STATUS;
                case 11:
                    return DESC;
                case 12:
                    return USER_ID;
                case 13:
                    return VERSION;
                case 14:
                    return DISTANCE;
                case 15:
                    return END_TIME;
                case 16:
                    return ADDRESS;
                case 17:
                    return AVATAR;
                case 18:
                    return PROVIDER_NAME;
                case 19:
                    return SERVICE_ID;
                case 20:
                    return CITY_ID;
                case 21:
                    return LAT;
                case 22:
                    return LNG;
                case 23:
                    return LAT_BAIDU;
                case 24:
                    return LNG_BAIDU;
                case 25:
                    return CONSTRUCTION_METHODS;
                case 26:
                    // Id 26 leaves the switch, and the return after it yields BUDGET. Every other
                    // id has already returned.
                    break;
            }
            return BUDGET;
        }

        /**
         * Strict form of the id lookup. Example: id 30 throws IllegalArgumentException with the
         * message "Field 30 doesn't exist!".
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }
            return fields;
        }

        /**
         * Returns null for an unknown name, for example one spelled with different case.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        @Override
        public final short getThriftFieldId() {
            return this._thriftId;
        }

        @Override
        public final String getFieldName() {
            return this._fieldName;
        }
    }

    /**
     * Builds a fresh standard codec for each call. Its constructor is private, so it is created
     * only by the static block of the outer class.
     */
    static class TWorkSiteStandardSchemeFactory
            implements SchemeFactory {
        private TWorkSiteStandardSchemeFactory() {
        }

        @Override
        public TWorkSite.TWorkSiteStandardScheme getScheme() {
            return new TWorkSite.TWorkSiteStandardScheme();
        }
    }

    /**
     * Field-tagged codec. Each value is preceded by a header with its id and type, so readers can
     * skip fields they do not know and accept them in any order.
     */
    static class TWorkSiteStandardScheme
            extends StandardScheme<TWorkSite> {
        private TWorkSiteStandardScheme() {
        }

        /**
         * Reads headers until the stop marker. For each known id whose type matches, it stores the
         * value and marks the field present. An unknown id, or a known id carrying a different
         * type, is skipped over.
         */
        @Override
        public void read(TProtocol prot, TWorkSite struct)
                throws TException {
            TField field;

            prot.readStructBegin();
            while (true) {
                // Each header gives the field id and type code that decide the branch below.
                field = prot.readFieldBegin();
                // Type code 0 is Thrift's stop marker, which ends the field list of this struct.
                if (field.type == 0) {
                    break;
                }
                switch (field.id) {
                    // Unknown ids are skipped by type with TProtocolUtil.skip, so input with extra
                    // fields still reads and the extra data is dropped.
                    default:
                        TProtocolUtil.skip(prot, field.type);
                        break;
                    case 1:
                        // A field whose id matches but whose type does not is skipped, not
                        // converted, and its presence flag stays as it was.
                        if (field.type == 8) {
                            struct.workSiteNo = prot.readI32();
                            struct.setWorkSiteNoIsSet(true);
                        } else {
                            TProtocolUtil.skip(prot, field.type);
                        }
                        break;
                    case 2:
                        if (field.type == 10) {
                            struct.designerId = prot.readI64();
                            struct.setDesignerIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(prot, field.type);
                        }
                        break;
                    case 3:
                        if (field.type == 11) {
                            // readString returns the decoded text. The IsSet call that follows has
                            // no effect for strings, since presence here is the non-null
                            // reference.
                            struct.estateName = prot.readString();
                            struct.setEstateNameIsSet(true);
                        } else {
                            TProtocolUtil.skip(prot, field.type);
                        }
                        break;
                    case 4:
                        if (field.type == 11) {
                            struct.roomType = prot.readString();
                            struct.setRoomTypeIsSet(true);
                        } else {
                            TProtocolUtil.skip(prot, field.type);
                        }
                        break;
                    case 5:
                        if (field.type == 11) {
                            struct.area = prot.readString();
                            struct.setAreaIsSet(true);
                        } else {
                            TProtocolUtil.skip(prot, field.type);
                        }
                        break;
                    case 6:
                        if (field.type == 8) {
                            struct.orderCount = prot.readI32();
                            struct.setOrderCountIsSet(true);
                        } else {
                            TProtocolUtil.skip(prot, field.type);
                        }
                        break;
                    case 7:
                        if (field.type == 11) {
                            struct.startTime = prot.readString();
                            struct.setStartTimeIsSet(true);
                        } else {
                            TProtocolUtil.skip(prot, field.type);
                        }
                        break;
                    case 8:
                        if (field.type == 8) {
                            struct.projectTime = prot.readI32();
                            struct.setProjectTimeIsSet(true);
                        } else {
                            TProtocolUtil.skip(prot, field.type);
                        }
                        break;
                    case 9:
                        if (field.type == 2) {
                            struct.isOrderable = prot.readBool();
                            struct.setIsOrderableIsSet(true);
                        } else {
                            TProtocolUtil.skip(prot, field.type);
                        }
                        break;
                    case 10:
                        if (field.type == 11) {
                            struct.status = prot.readString();
                            struct.setStatusIsSet(true);
                        } else {
                            TProtocolUtil.skip(prot, field.type);
                        }
                        break;
                    case 11:
                        if (field.type == 11) {
                            struct.desc = prot.readString();
                            struct.setDescIsSet(true);
                        } else {
                            TProtocolUtil.skip(prot, field.type);
                        }
                        break;
                    case 12:
                        if (field.type == 10) {
                            struct.userId = prot.readI64();
                            struct.setUserIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(prot, field.type);
                        }
                        break;
                    case 13:
                        if (field.type == 11) {
                            struct.version = prot.readString();
                            struct.setVersionIsSet(true);
                        } else {
                            TProtocolUtil.skip(prot, field.type);
                        }
                        break;
                    case 14:
                        if (field.type == 11) {
                            struct.distance = prot.readString();
                            struct.setDistanceIsSet(true);
                        } else {
                            TProtocolUtil.skip(prot, field.type);
                        }
                        break;
                    case 15:
                        if (field.type == 11) {
                            struct.endTime = prot.readString();
                            struct.setEndTimeIsSet(true);
                        } else {
                            TProtocolUtil.skip(prot, field.type);
                        }
                        break;
                    case 16:
                        if (field.type == 11) {
                            struct.address = prot.readString();
                            struct.setAddressIsSet(true);
                        } else {
                            TProtocolUtil.skip(prot, field.type);
                        }
                        break;
                    case 17:
                        if (field.type == 11) {
                            struct.avatar = prot.readString();
                            struct.setAvatarIsSet(true);
                        } else {
                            TProtocolUtil.skip(prot, field.type);
                        }
                        break;
                    case 18:
                        if (field.type == 11) {
                            struct.providerName = prot.readString();
                            struct.setProviderNameIsSet(true);
                        } else {
                            TProtocolUtil.skip(prot, field.type);
                        }
                        break;
                    case 19:
                        if (field.type == 10) {
                            struct.serviceId = prot.readI64();
                            struct.setServiceIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(prot, field.type);
                        }
                        break;
                    case 20:
                        if (field.type == 8) {
                            struct.cityId = prot.readI32();
                            struct.setCityIdIsSet(true);
                        } else {
                            TProtocolUtil.skip(prot, field.type);
                        }
                        break;
                    case 21:
                        if (field.type == 4) {
                            struct.lat = prot.readDouble();
                            struct.setLatIsSet(true);
                        } else {
                            TProtocolUtil.skip(prot, field.type);
                        }
                        break;
                    case 22:
                        if (field.type == 4) {
                            struct.lng = prot.readDouble();
                            struct.setLngIsSet(true);
                        } else {
                            TProtocolUtil.skip(prot, field.type);
                        }
                        break;
                    case 23:
                        if (field.type == 4) {
                            struct.latBaidu = prot.readDouble();
                            struct.setLatBaiduIsSet(true);
                        } else {
                            TProtocolUtil.skip(prot, field.type);
                        }
                        break;
                    case 24:
                        if (field.type == 4) {
                            struct.lngBaidu = prot.readDouble();
                            struct.setLngBaiduIsSet(true);
                        } else {
                            TProtocolUtil.skip(prot, field.type);
                        }
                        break;
                    case 25:
                        if (field.type == 8) {
                            // The received i32 is mapped through ConstructionMethods.findByValue,
                            // and the field holds whatever that returns for the number.
                            struct.constructionMethods = ConstructionMethods.findByValue(prot.readI32());
                            struct.setConstructionMethodsIsSet(true);
                        } else {
                            TProtocolUtil.skip(prot, field.type);
                        }
                        break;
                    case 26:
                        if (field.type == 4) {
                            struct.budget = prot.readDouble();
                            struct.setBudgetIsSet(true);
                        } else {
                            TProtocolUtil.skip(prot, field.type);
                        }
                        break;
                }
                // Ends each field, whether it was read or skipped, so the protocol stays aligned
                // before the next header.
                prot.readFieldEnd();
            }
            prot.readStructEnd();
            // Runs after the whole struct has been read, and it currently accepts any result.
            struct.validate();
        }

        /**
         * Writes the fields in id order and ends with a stop marker. Non-optional primitives are
         * always sent, even when unset. Strings and the enum are sent only when non-null, and
         * budget only when its bit is set.
         */
        @Override
        public void write(TProtocol prot, TWorkSite struct)
                throws TException {
            // Checked before anything reaches the protocol, so a check added to validate would
            // reject a record without writing a partial struct.
            struct.validate();
            prot.writeStructBegin(TWorkSite.STRUCT_DESC);
            // workSiteNo is written with no presence check, so an unset field goes out as its
            // stored value, typically 0.
            prot.writeFieldBegin(TWorkSite.WORK_SITE_NO_FIELD_DESC);
            prot.writeI32(struct.workSiteNo);
            prot.writeFieldEnd();
            prot.writeFieldBegin(TWorkSite.DESIGNER_ID_FIELD_DESC);
            prot.writeI64(struct.designerId);
            prot.writeFieldEnd();
            // A null string is left out entirely. The reader then leaves that field null, which
            // round-trips as unset.
            if (struct.estateName != null) {
                prot.writeFieldBegin(TWorkSite.ESTATE_NAME_FIELD_DESC);
                prot.writeString(struct.estateName);
                prot.writeFieldEnd();
            }
            if (struct.roomType != null) {
                prot.writeFieldBegin(TWorkSite.ROOM_TYPE_FIELD_DESC);
                prot.writeString(struct.roomType);
                prot.writeFieldEnd();
            }
            if (struct.area != null) {
                prot.writeFieldBegin(TWorkSite.AREA_FIELD_DESC);
                prot.writeString(struct.area);
                prot.writeFieldEnd();
            }
            prot.writeFieldBegin(TWorkSite.ORDER_COUNT_FIELD_DESC);
            prot.writeI32(struct.orderCount);
            prot.writeFieldEnd();
            if (struct.startTime != null) {
                prot.writeFieldBegin(TWorkSite.START_TIME_FIELD_DESC);
                prot.writeString(struct.startTime);
                prot.writeFieldEnd();
            }
            prot.writeFieldBegin(TWorkSite.PROJECT_TIME_FIELD_DESC);
            prot.writeI32(struct.projectTime);
            prot.writeFieldEnd();
            prot.writeFieldBegin(TWorkSite.IS_ORDERABLE_FIELD_DESC);
            prot.writeBool(struct.isOrderable);
            prot.writeFieldEnd();
            if (struct.status != null) {
                prot.writeFieldBegin(TWorkSite.STATUS_FIELD_DESC);
                prot.writeString(struct.status);
                prot.writeFieldEnd();
            }
            // Both conditions test the same null reference, so desc is written exactly when it is
            // non-null.
            if ((struct.desc != null) && (struct.isSetDesc())) {
                prot.writeFieldBegin(TWorkSite.DESC_FIELD_DESC);
                prot.writeString(struct.desc);
                prot.writeFieldEnd();
            }
            prot.writeFieldBegin(TWorkSite.USER_ID_FIELD_DESC);
            prot.writeI64(struct.userId);
            prot.writeFieldEnd();
            if (struct.version != null) {
                prot.writeFieldBegin(TWorkSite.VERSION_FIELD_DESC);
                prot.writeString(struct.version);
                prot.writeFieldEnd();
            }
            if ((struct.distance != null) && (struct.isSetDistance())) {
                prot.writeFieldBegin(TWorkSite.DISTANCE_FIELD_DESC);
                prot.writeString(struct.distance);
                prot.writeFieldEnd();
            }
            if (struct.endTime != null) {
                prot.writeFieldBegin(TWorkSite.END_TIME_FIELD_DESC);
                prot.writeString(struct.endTime);
                prot.writeFieldEnd();
            }
            if (struct.address != null) {
                prot.writeFieldBegin(TWorkSite.ADDRESS_FIELD_DESC);
                prot.writeString(struct.address);
                prot.writeFieldEnd();
            }
            if (struct.avatar != null) {
                prot.writeFieldBegin(TWorkSite.AVATAR_FIELD_DESC);
                prot.writeString(struct.avatar);
                prot.writeFieldEnd();
            }
            if (struct.providerName != null) {
                prot.writeFieldBegin(TWorkSite.PROVIDER_NAME_FIELD_DESC);
                prot.writeString(struct.providerName);
                prot.writeFieldEnd();
            }
            prot.writeFieldBegin(TWorkSite.SERVICE_ID_FIELD_DESC);
            prot.writeI64(struct.serviceId);
            prot.writeFieldEnd();
            prot.writeFieldBegin(TWorkSite.CITY_ID_FIELD_DESC);
            prot.writeI32(struct.cityId);
            prot.writeFieldEnd();
            prot.writeFieldBegin(TWorkSite.LAT_FIELD_DESC);
            prot.writeDouble(struct.lat);
            prot.writeFieldEnd();
            prot.writeFieldBegin(TWorkSite.LNG_FIELD_DESC);
            prot.writeDouble(struct.lng);
            prot.writeFieldEnd();
            prot.writeFieldBegin(TWorkSite.LAT_BAIDU_FIELD_DESC);
            prot.writeDouble(struct.latBaidu);
            prot.writeFieldEnd();
            prot.writeFieldBegin(TWorkSite.LNG_BAIDU_FIELD_DESC);
            prot.writeDouble(struct.lngBaidu);
            prot.writeFieldEnd();
            // The enum is written as its numeric value under the i32 header declared for field 25.
            if ((struct.constructionMethods != null) && (struct.isSetConstructionMethods())) {
                prot.writeFieldBegin(TWorkSite.CONSTRUCTION_METHODS_FIELD_DESC);
                prot.writeI32(struct.constructionMethods.getValue());
                prot.writeFieldEnd();
            }
            // budget is the one primitive gated on its presence bit. An unset budget produces no
            // header, and the reader keeps its bit clear.
            if (struct.isSetBudget()) {
                prot.writeFieldBegin(TWorkSite.BUDGET_FIELD_DESC);
                prot.writeDouble(struct.budget);
                prot.writeFieldEnd();
            }
            // The stop marker ends the struct. The reader's loop depends on it to know there are
            // no more fields.
            prot.writeFieldStop();
            prot.writeStructEnd();
        }
    }

    /**
     * Builds a fresh tuple codec per call. It is reachable only through the schemes map.
     */
    static class TWorkSiteTupleSchemeFactory
            implements SchemeFactory {
        private TWorkSiteTupleSchemeFactory() {
        }

        @Override
        public TWorkSite.TWorkSiteTupleScheme getScheme() {
            return new TWorkSite.TWorkSiteTupleScheme();
        }
    }

    /**
     * Compact positional codec. A 26-bit presence bitset comes first, followed only by the values
     * of present fields in id order, with no per-field headers. Writer and reader must therefore
     * agree on exactly this field list and order.
     */
    static class TWorkSiteTupleScheme
            extends TupleScheme<TWorkSite> {
        private TWorkSiteTupleScheme() {
        }

        /**
         * Unlike the standard codec, every field here, primitives included, is written only when
         * it reports set. A primitive assigned directly through its public field without its bit
         * is not sent.
         */
        @Override
        public void write(TProtocol prot, TWorkSite struct)
                throws TException {
            // The cast requires a TTupleProtocol, and any other protocol throws
            // ClassCastException. The scheme lookup normally sends only tuple-scheme protocols
            // here.
            TTupleProtocol tupleProtocol = (TTupleProtocol) prot;
            // Bit index equals field id minus 1. Example: with only workSiteNo, designerId and
            // budget set, bits 0, 1 and 25 are on, followed by an i32, an i64 and a double.
            BitSet bitSet = new BitSet();
            if (struct.isSetWorkSiteNo()) {
                bitSet.set(0);
            }
            if (struct.isSetDesignerId()) {
                bitSet.set(1);
            }
            if (struct.isSetEstateName()) {
                bitSet.set(2);
            }
            if (struct.isSetRoomType()) {
                bitSet.set(3);
            }
            if (struct.isSetArea()) {
                bitSet.set(4);
            }
            if (struct.isSetOrderCount()) {
                bitSet.set(5);
            }
            if (struct.isSetStartTime()) {
                bitSet.set(6);
            }
            if (struct.isSetProjectTime()) {
                bitSet.set(7);
            }
            if (struct.isSetIsOrderable()) {
                bitSet.set(8);
            }
            if (struct.isSetStatus()) {
                bitSet.set(9);
            }
            if (struct.isSetDesc()) {
                bitSet.set(10);
            }
            if (struct.isSetUserId()) {
                bitSet.set(11);
            }
            if (struct.isSetVersion()) {
                bitSet.set(12);
            }
            if (struct.isSetDistance()) {
                bitSet.set(13);
            }
            if (struct.isSetEndTime()) {
                bitSet.set(14);
            }
            if (struct.isSetAddress()) {
                bitSet.set(15);
            }
            if (struct.isSetAvatar()) {
                bitSet.set(16);
            }
            if (struct.isSetProviderName()) {
                bitSet.set(17);
            }
            if (struct.isSetServiceId()) {
                bitSet.set(18);
            }
            if (struct.isSetCityId()) {
                bitSet.set(19);
            }
            if (struct.isSetLat()) {
                bitSet.set(20);
            }
            if (struct.isSetLng()) {
                bitSet.set(21);
            }
            if (struct.isSetLatBaidu()) {
                bitSet.set(22);
            }
            if (struct.isSetLngBaidu()) {
                bitSet.set(23);
            }
            if (struct.isSetConstructionMethods()) {
                bitSet.set(24);
            }
            if (struct.isSetBudget()) {
                bitSet.set(25);
            }
            // The width must be 26 on both sides. The tuple protocol packs the bits into whole
            // bytes, four bytes for 26 bits.
            tupleProtocol.writeBitSet(bitSet, 26);
            // Values follow in the same order as the bits, and the reader consumes them in that
            // order with no ids to resync on.
            if (struct.isSetWorkSiteNo()) {
                tupleProtocol.writeI32(struct.workSiteNo);
            }
            if (struct.isSetDesignerId()) {
                tupleProtocol.writeI64(struct.designerId);
            }
            if (struct.isSetEstateName()) {
                tupleProtocol.writeString(struct.estateName);
            }
            if (struct.isSetRoomType()) {
                tupleProtocol.writeString(struct.roomType);
            }
            if (struct.isSetArea()) {
                tupleProtocol.writeString(struct.area);
            }
            if (struct.isSetOrderCount()) {
                tupleProtocol.writeI32(struct.orderCount);
            }
            if (struct.isSetStartTime()) {
                tupleProtocol.writeString(struct.startTime);
            }
            if (struct.isSetProjectTime()) {
                tupleProtocol.writeI32(struct.projectTime);
            }
            if (struct.isSetIsOrderable()) {
                tupleProtocol.writeBool(struct.isOrderable);
            }
            if (struct.isSetStatus()) {
                tupleProtocol.writeString(struct.status);
            }
            if (struct.isSetDesc()) {
                tupleProtocol.writeString(struct.desc);
            }
            if (struct.isSetUserId()) {
                tupleProtocol.writeI64(struct.userId);
            }
            if (struct.isSetVersion()) {
                tupleProtocol.writeString(struct.version);
            }
            if (struct.isSetDistance()) {
                tupleProtocol.writeString(struct.distance);
            }
            if (struct.isSetEndTime()) {
                tupleProtocol.writeString(struct.endTime);
            }
            if (struct.isSetAddress()) {
                tupleProtocol.writeString(struct.address);
            }
            if (struct.isSetAvatar()) {
                tupleProtocol.writeString(struct.avatar);
            }
            if (struct.isSetProviderName()) {
                tupleProtocol.writeString(struct.providerName);
            }
            if (struct.isSetServiceId()) {
                tupleProtocol.writeI64(struct.serviceId);
            }
            if (struct.isSetCityId()) {
                tupleProtocol.writeI32(struct.cityId);
            }
            if (struct.isSetLat()) {
                tupleProtocol.writeDouble(struct.lat);
            }
            if (struct.isSetLng()) {
                tupleProtocol.writeDouble(struct.lng);
            }
            if (struct.isSetLatBaidu()) {
                tupleProtocol.writeDouble(struct.latBaidu);
            }
            if (struct.isSetLngBaidu()) {
                tupleProtocol.writeDouble(struct.lngBaidu);
            }
            if (struct.isSetConstructionMethods()) {
                // The enum is written as its numeric value. Presence here means a non-null
                // reference, so getValue is never called on null.
                tupleProtocol.writeI32(struct.constructionMethods.getValue());
            }
            if (struct.isSetBudget()) {
                tupleProtocol.writeDouble(struct.budget);
            }
        }

        /**
         * Reads the 26-bit presence set, then each present value in id order, setting presence
         * bits as it goes. Fields whose bit is off keep their previous state in this object.
         */
        @Override
        public void read(TProtocol prot, TWorkSite struct)
                throws TException {
            TTupleProtocol tupleProtocol = (TTupleProtocol) prot;
            // The width must match the writer's 26. A different width would misalign every value
            // that follows.
            BitSet bitSet = tupleProtocol.readBitSet(26);
            if (bitSet.get(0)) {
                struct.workSiteNo = tupleProtocol.readI32();
                struct.setWorkSiteNoIsSet(true);
            }
            if (bitSet.get(1)) {
                struct.designerId = tupleProtocol.readI64();
                struct.setDesignerIdIsSet(true);
            }
            if (bitSet.get(2)) {
                struct.estateName = tupleProtocol.readString();
                struct.setEstateNameIsSet(true);
            }
            if (bitSet.get(3)) {
                struct.roomType = tupleProtocol.readString();
                struct.setRoomTypeIsSet(true);
            }
            if (bitSet.get(4)) {
                struct.area = tupleProtocol.readString();
                struct.setAreaIsSet(true);
            }
            if (bitSet.get(5)) {
                struct.orderCount = tupleProtocol.readI32();
                struct.setOrderCountIsSet(true);
            }
            if (bitSet.get(6)) {
                struct.startTime = tupleProtocol.readString();
                struct.setStartTimeIsSet(true);
            }
            if (bitSet.get(7)) {
                struct.projectTime = tupleProtocol.readI32();
                struct.setProjectTimeIsSet(true);
            }
            if (bitSet.get(8)) {
                struct.isOrderable = tupleProtocol.readBool();
                struct.setIsOrderableIsSet(true);
            }
            if (bitSet.get(9)) {
                struct.status = tupleProtocol.readString();
                struct.setStatusIsSet(true);
            }
            if (bitSet.get(10)) {
                struct.desc = tupleProtocol.readString();
                struct.setDescIsSet(true);
            }
            if (bitSet.get(11)) {
                struct.userId = tupleProtocol.readI64();
                struct.setUserIdIsSet(true);
            }
            if (bitSet.get(12)) {
                struct.version = tupleProtocol.readString();
                struct.setVersionIsSet(true);
            }
            if (bitSet.get(13)) {
                struct.distance = tupleProtocol.readString();
                struct.setDistanceIsSet(true);
            }
            if (bitSet.get(14)) {
                struct.endTime = tupleProtocol.readString();
                struct.setEndTimeIsSet(true);
            }
            if (bitSet.get(15)) {
                struct.address = tupleProtocol.readString();
                struct.setAddressIsSet(true);
            }
            if (bitSet.get(16)) {
                struct.avatar = tupleProtocol.readString();
                struct.setAvatarIsSet(true);
            }
            if (bitSet.get(17)) {
                struct.providerName = tupleProtocol.readString();
                struct.setProviderNameIsSet(true);
            }
            if (bitSet.get(18)) {
                struct.serviceId = tupleProtocol.readI64();
                struct.setServiceIdIsSet(true);
            }
            if (bitSet.get(19)) {
                struct.cityId = tupleProtocol.readI32();
                struct.setCityIdIsSet(true);
            }
            if (bitSet.get(20)) {
                struct.lat = tupleProtocol.readDouble();
                struct.setLatIsSet(true);
            }
            if (bitSet.get(21)) {
                struct.lng = tupleProtocol.readDouble();
                struct.setLngIsSet(true);
            }
            if (bitSet.get(22)) {
                struct.latBaidu = tupleProtocol.readDouble();
                struct.setLatBaiduIsSet(true);
            }
            if (bitSet.get(23)) {
                struct.lngBaidu = tupleProtocol.readDouble();
                struct.setLngBaiduIsSet(true);
            }
            if (bitSet.get(24)) {
                // Turns the received number back into a constant with findByValue, the same way
                // the standard reader does.
                struct.constructionMethods = ConstructionMethods.findByValue(tupleProtocol.readI32());
                struct.setConstructionMethodsIsSet(true);
            }
            if (bitSet.get(25)) {
                struct.budget = tupleProtocol.readDouble();
                struct.setBudgetIsSet(true);
            }
        }
    }
}
