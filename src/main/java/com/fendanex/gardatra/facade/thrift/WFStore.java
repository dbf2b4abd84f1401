/*
 * Holds one record of sixteen numbered fields (two 64-bit ids, five text values, six 32-bit values
 * including five counters, a timestamp and a flag) and moves it to and from Apache Thrift
 * protocols. The ten primitive fields record whether they were assigned in one shared bitfield,
 * while the six text fields treat null as "not assigned"; setters, unsetters, equality, hashing,
 * ordering, printing and both wire formats all read that same presence state. Reading and writing
 * go through a map from scheme class to factory, which picks a field-tagged encoder or a compact
 * tuple encoder according to the protocol. Java serialization is routed through the compact
 * protocol, so one field-tagged byte layout serves both paths.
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
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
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
 * Implementing TBase lets generic Thrift code read, write, copy and inspect this record through
 * read, write, deepCopy, getFieldValue and setFieldValue. Comparable is served by compareTo, and
 * Serializable by the private writeObject/readObject pair further down.
 */
public class WFStore implements Serializable, Cloneable, Comparable<WFStore>, TBase<WFStore, WFStore._Fields> {
    /**
     * Struct name handed to writeStructBegin by the standard scheme's write.
     */
    private static final TStruct STRUCT_DESC = new TStruct("WFStore");

    /**
     * Each descriptor pairs the wire name, the type code and the field id. The type codes match
     * the TType constants the standard reader checks, so 10 pairs with TType.I64, 11 with STRING,
     * 8 with I32 and 2 with BOOL. Changing a code here without changing the reader's check makes
     * the field be skipped on read.
     */
    private static final TField ID_FIELD_DESC = new TField("id", (byte)10, (short)1);
    private static final TField TITLE_FIELD_DESC = new TField("title", (byte)11, (short)2);
    private static final TField LOGO_URL_FIELD_DESC = new TField("logoUrl", (byte)11, (short)3);
    private static final TField DESCRIPT_FIELD_DESC = new TField("descript", (byte)11, (short)4);
    private static final TField CITY_ID_FIELD_DESC = new TField("cityId", (byte)8, (short)5);
    private static final TField CONTACT_USER_ID_FIELD_DESC = new TField("contactUserId", (byte)10, (short)6);
    private static final TField CONTACT_MOBILE_FIELD_DESC = new TField("contactMobile", (byte)11, (short)7);
    private static final TField RANK_INDEX_FIELD_DESC = new TField("rankIndex", (byte)8, (short)8);
    private static final TField FOLLOWER_COUNT_FIELD_DESC = new TField("followerCount", (byte)8, (short)9);
    private static final TField CLICK_COUNT_FIELD_DESC = new TField("clickCount", (byte)8, (short)10);
    private static final TField ORDER_COUNT_FIELD_DESC = new TField("orderCount", (byte)8, (short)11);
    private static final TField CREATE_TIME_FIELD_DESC = new TField("createTime", (byte)10, (short)12);
    private static final TField WELCOMES_FIELD_DESC = new TField("welcomes", (byte)11, (short)13);
    private static final TField CHAT_COUNT_FIELD_DESC = new TField("chatCount", (byte)8, (short)14);
    private static final TField PRICE_SUMMARY_FIELD_DESC = new TField("priceSummary", (byte)11, (short)15);
    private static final TField IS_VIP_FIELD_DESC = new TField("isVip", (byte)2, (short)16);
    /**
     * Maps a protocol's scheme class to the factory that builds the matching encoder. The static
     * block below fills it with exactly two entries and nothing writes to it later, so read and
     * write only ever find the standard or the tuple scheme here.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    /**
     * These fields are public, so code can assign them directly. A direct assignment to a
     * primitive field does not set its presence bit: after struct.rankIndex = 5 alone,
     * isSetRankIndex stays false and the standard writer leaves the value out.
     */
    public long id;
    /**
     * For the text fields, null is the only marker of "not assigned"; isSetTitle and its siblings
     * just test for null.
     */
    public String title;
    public String logoUrl;
    public String descript;
    public int cityId;
    public long contactUserId;
    public String contactMobile;
    public int rankIndex;
    public int followerCount;
    public int clickCount;
    public int orderCount;
    public long createTime;
    public String welcomes;
    public int chatCount;
    public String priceSummary;
    public boolean isVip;

    static {
        // Both entries must exist before any read or write, because those methods look up the
        // factory by the protocol's scheme class.
        schemes.put(StandardScheme.class, new WFStoreStandardSchemeFactory());
        schemes.put(TupleScheme.class, new WFStoreTupleSchemeFactory());
    }

    /**
     * Ties each field's numeric id to its wire name. The tagged reader, the tuple bit positions
     * and the metadata map all follow this id order.
     */
    public enum _Fields implements TFieldIdEnum {
        ID((short)1, "id"),
        TITLE((short)2, "title"),
        LOGO_URL((short)3, "logoUrl"),
        DESCRIPT((short)4, "descript"),
        CITY_ID((short)5, "cityId"),
        CONTACT_USER_ID((short)6, "contactUserId"),
        CONTACT_MOBILE((short)7, "contactMobile"),
        RANK_INDEX((short)8, "rankIndex"),
        FOLLOWER_COUNT((short)9, "followerCount"),
        CLICK_COUNT((short)10, "clickCount"),
        ORDER_COUNT((short)11, "orderCount"),
        CREATE_TIME((short)12, "createTime"),
        WELCOMES((short)13, "welcomes"),
        CHAT_COUNT((short)14, "chatCount"),
        PRICE_SUMMARY((short)15, "priceSummary"),
        IS_VIP((short)16, "isVip");

        /**
         * Name index filled once when the enum initializes, so lookups by name never need a scan.
         */
        private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

        static {
            // Every constant is added under its wire name, so each of the sixteen names finds its
            // constant.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Returns null rather than throwing for an id outside 1 to 16, such as 0 or 17. The
         * standard reader does not call this method and switches on the id directly.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1: // ID
                    return ID;
                case 2: // TITLE
                    return TITLE;
                case 3: // LOGO_URL
                    return LOGO_URL;
                case 4: // DESCRIPT
                    return DESCRIPT;
                case 5: // CITY_ID
                    return CITY_ID;
                case 6: // CONTACT_USER_ID
                    return CONTACT_USER_ID;
                case 7: // CONTACT_MOBILE
                    return CONTACT_MOBILE;
                case 8: // RANK_INDEX
                    return RANK_INDEX;
                case 9: // FOLLOWER_COUNT
                    return FOLLOWER_COUNT;
                case 10: // CLICK_COUNT
                    return CLICK_COUNT;
                case 11: // ORDER_COUNT
                    return ORDER_COUNT;
                case 12: // CREATE_TIME
                    return CREATE_TIME;
                case 13: // WELCOMES
                    return WELCOMES;
                case 14: // CHAT_COUNT
                    return CHAT_COUNT;
                case 15: // PRICE_SUMMARY
                    return PRICE_SUMMARY;
                case 16: // IS_VIP
                    return IS_VIP;
                default:
                    return null;
            }
        }

        /**
         * Strict variant for callers that treat an unknown id as an error; for example an id of 17
         * ends in an IllegalArgumentException naming 17.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * The match is exact and case-sensitive: "logoUrl" finds LOGO_URL, while "logourl" or
         * "logo_url" give null.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        /**
         * The id returned by getThriftFieldId and used by the fieldForId lookup.
         */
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

    /**
     * Bit positions inside __isset_bitfield, one for each of the ten primitive fields, numbered 0
     * to 9. Text fields need no bit because null already marks them absent. A short has 16 bits,
     * so six positions remain free.
     */
    private static final int __ID_ISSET_ID = 0;
    private static final int __CITYID_ISSET_ID = 1;
    private static final int __CONTACTUSERID_ISSET_ID = 2;
    private static final int __RANKINDEX_ISSET_ID = 3;
    private static final int __FOLLOWERCOUNT_ISSET_ID = 4;
    private static final int __CLICKCOUNT_ISSET_ID = 5;
    private static final int __ORDERCOUNT_ISSET_ID = 6;
    private static final int __CREATETIME_ISSET_ID = 7;
    private static final int __CHATCOUNT_ISSET_ID = 8;
    private static final int __ISVIP_ISSET_ID = 9;
    /**
     * Shared presence state for all primitive fields. Every setter, unsetter and setXxxIsSet
     * method rewrites it with EncodingUtils. The copy constructor copies it whole, and readObject
     * zeroes it before decoding.
     */
    private short __isset_bitfield = 0;
    /**
     * Lists fields 8 through 16, the same set that the metadata map tags with requirement 2 and
     * that toString prints only when set.
     */
    private static final _Fields optionals[] = {_Fields.RANK_INDEX,_Fields.FOLLOWER_COUNT,_Fields.CLICK_COUNT,_Fields.ORDER_COUNT,_Fields.CREATE_TIME,_Fields.WELCOMES,_Fields.CHAT_COUNT,_Fields.PRICE_SUMMARY,_Fields.IS_VIP};
    /**
     * Public, read-only description of each field's name, requirement level and value type, keyed
     * by the enum.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // An EnumMap iterates in enum order, so anyone walking the metadata sees fields in id
        // order 1 to 16.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // Fields 1 to 7 get requirement level 3 and fields 8 to 16 get 2. The writer follows the
        // same split: it writes fields 1 to 7 by their value or non-null state, and fields 8 to 16
        // only when set.
        tmpMap.put(_Fields.ID, new FieldMetaData("id", (byte)3, 
            new FieldValueMetaData((byte)10, "Long")));
        tmpMap.put(_Fields.TITLE, new FieldMetaData("title", (byte)3, 
            new FieldValueMetaData((byte)11)));
        tmpMap.put(_Fields.LOGO_URL, new FieldMetaData("logoUrl", (byte)3, 
            new FieldValueMetaData((byte)11)));
        tmpMap.put(_Fields.DESCRIPT, new FieldMetaData("descript", (byte)3, 
            new FieldValueMetaData((byte)11)));
        tmpMap.put(_Fields.CITY_ID, new FieldMetaData("cityId", (byte)3, 
            new FieldValueMetaData((byte)8, "Integer")));
        tmpMap.put(_Fields.CONTACT_USER_ID, new FieldMetaData("contactUserId", (byte)3, 
            new FieldValueMetaData((byte)10, "Long")));
        tmpMap.put(_Fields.CONTACT_MOBILE, new FieldMetaData("contactMobile", (byte)3, 
            new FieldValueMetaData((byte)11)));
        tmpMap.put(_Fields.RANK_INDEX, new FieldMetaData("rankIndex", (byte)2, 
            new FieldValueMetaData((byte)8, "Integer")));
        tmpMap.put(_Fields.FOLLOWER_COUNT, new FieldMetaData("followerCount", (byte)2, 
            new FieldValueMetaData((byte)8, "Integer")));
        tmpMap.put(_Fields.CLICK_COUNT, new FieldMetaData("clickCount", (byte)2, 
            new FieldValueMetaData((byte)8, "Integer")));
        tmpMap.put(_Fields.ORDER_COUNT, new FieldMetaData("orderCount", (byte)2, 
            new FieldValueMetaData((byte)8, "Integer")));
        tmpMap.put(_Fields.CREATE_TIME, new FieldMetaData("createTime", (byte)2, 
            new FieldValueMetaData((byte)10, "Long")));
        tmpMap.put(_Fields.WELCOMES, new FieldMetaData("welcomes", (byte)2, 
            new FieldValueMetaData((byte)11)));
        tmpMap.put(_Fields.CHAT_COUNT, new FieldMetaData("chatCount", (byte)2, 
            new FieldValueMetaData((byte)8)));
        tmpMap.put(_Fields.PRICE_SUMMARY, new FieldMetaData("priceSummary", (byte)2, 
            new FieldValueMetaData((byte)11)));
        tmpMap.put(_Fields.IS_VIP, new FieldMetaData("isVip", (byte)2, 
            new FieldValueMetaData((byte)2)));
        // Wrapped read-only so callers cannot change the shared description.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers the map under this class so Thrift's generic metadata lookup can find it from
        // the class alone.
        FieldMetaData.addStructMetaDataMap(WFStore.class, metaDataMap);
    }

    /**
     * Every field starts absent: all presence bits are zero and every text field is null.
     */
    public WFStore() {
    }

    /**
     * Takes values for fields 1 through 7 only; the optional fields 8 to 16 stay unset. The three
     * primitive arguments are marked present even when they are 0. A null text argument leaves
     * that field absent.
     */
    public WFStore(
        long id,
        String title,
        String logoUrl,
        String descript,
        int cityId,
        long contactUserId,
        String contactMobile)
    {
        this();
        this.id = id;
        setIdIsSet(true);
        this.title = title;
        this.logoUrl = logoUrl;
        this.descript = descript;
        this.cityId = cityId;
        setCityIdIsSet(true);
        this.contactUserId = contactUserId;
        setContactUserIdIsSet(true);
        this.contactMobile = contactMobile;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public WFStore(WFStore other) {
        __isset_bitfield = other.__isset_bitfield;
        this.id = other.id;
        if (other.isSetTitle()) {
            this.title = other.title;
        }
        if (other.isSetLogoUrl()) {
            this.logoUrl = other.logoUrl;
        }
        if (other.isSetDescript()) {
            this.descript = other.descript;
        }
        this.cityId = other.cityId;
        this.contactUserId = other.contactUserId;
        if (other.isSetContactMobile()) {
            this.contactMobile = other.contactMobile;
        }
        this.rankIndex = other.rankIndex;
        this.followerCount = other.followerCount;
        this.clickCount = other.clickCount;
        this.orderCount = other.orderCount;
        this.createTime = other.createTime;
        if (other.isSetWelcomes()) {
            this.welcomes = other.welcomes;
        }
        this.chatCount = other.chatCount;
        if (other.isSetPriceSummary()) {
            this.priceSummary = other.priceSummary;
        }
        this.isVip = other.isVip;
    }

    /**
     * Delegates to the copy constructor, so the copy keeps every presence flag of the source.
     */
    public WFStore deepCopy() {
        return new WFStore(this);
    }

    @Override
    public void clear() {
        setIdIsSet(false);
        this.id = 0;
        this.title = null;
        this.logoUrl = null;
        this.descript = null;
        setCityIdIsSet(false);
        this.cityId = 0;
        setContactUserIdIsSet(false);
        this.contactUserId = 0;
        this.contactMobile = null;
        setRankIndexIsSet(false);
        this.rankIndex = 0;
        setFollowerCountIsSet(false);
        this.followerCount = 0;
        setClickCountIsSet(false);
        this.clickCount = 0;
        setOrderCountIsSet(false);
        this.orderCount = 0;
        setCreateTimeIsSet(false);
        this.createTime = 0;
        this.welcomes = null;
        setChatCountIsSet(false);
        this.chatCount = 0;
        this.priceSummary = null;
        setIsVipIsSet(false);
        this.isVip = false;
    }

    public long getId() {
        return this.id;
    }

    /**
     * Assigns the value and marks it present in one step. It returns this so calls can be chained,
     * as in new WFStore().setId(5).setTitle("a").
     */
    public WFStore setId(long id) {
        this.id = id;
        setIdIsSet(true);
        return this;
    }

    /**
     * Clears only the presence bit; getId still returns the old value. The standard writer and
     * equals ignore this bit for id and still use the stored value.
     */
    public void unsetId() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ID_ISSET_ID);
    }

    /** Returns true if field id is set (has been assigned a value) and false otherwise */
    public boolean isSetId() {
        return EncodingUtils.testBit(__isset_bitfield, __ID_ISSET_ID);
    }

    /**
     * Lets callers set or clear the bit without touching the value. The readers call it with true
     * right after assigning id.
     */
    public void setIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ID_ISSET_ID, value);
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Passing null here has the same effect as unsetTitle.
     */
    public WFStore setTitle(String title) {
        this.title = title;
        return this;
    }

    public void unsetTitle() {
        this.title = null;
    }

    /** Returns true if field title is set (has been assigned a value) and false otherwise */
    public boolean isSetTitle() {
        return this.title != null;
    }

    /**
     * Only false has an effect, nulling the field. True does nothing, because presence of a text
     * field comes entirely from its being non-null. The readers call it with true after assigning
     * a string that is already non-null. The same holds for every other text field's setXxxIsSet.
     */
    public void setTitleIsSet(boolean value) {
        if (!value) {
            this.title = null;
        }
    }

    public String getLogoUrl() {
        return this.logoUrl;
    }

    public WFStore setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
        return this;
    }

    public void unsetLogoUrl() {
        this.logoUrl = null;
    }

    /** Returns true if field logoUrl is set (has been assigned a value) and false otherwise */
    public boolean isSetLogoUrl() {
        return this.logoUrl != null;
    }

    public void setLogoUrlIsSet(boolean value) {
        if (!value) {
            this.logoUrl = null;
        }
    }

    public String getDescript() {
        return this.descript;
    }

    public WFStore setDescript(String descript) {
        this.descript = descript;
        return this;
    }

    public void unsetDescript() {
        this.descript = null;
    }

    /** Returns true if field descript is set (has been assigned a value) and false otherwise */
    public boolean isSetDescript() {
        return this.descript != null;
    }

    public void setDescriptIsSet(boolean value) {
        if (!value) {
            this.descript = null;
        }
    }

    public int getCityId() {
        return this.cityId;
    }

    /**
     * Marks cityId present even when the value is 0, which the presence bit can tell apart from an
     * unset 0.
     */
    public WFStore setCityId(int cityId) {
        this.cityId = cityId;
        setCityIdIsSet(true);
        return this;
    }

    /**
     * The stored value survives. The standard writer emits cityId whether or not this bit is set,
     * but the tuple writer leaves it out.
     */
    public void unsetCityId() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CITYID_ISSET_ID);
    }

    /** Returns true if field cityId is set (has been assigned a value) and false otherwise */
    public boolean isSetCityId() {
        return EncodingUtils.testBit(__isset_bitfield, __CITYID_ISSET_ID);
    }

    public void setCityIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CITYID_ISSET_ID, value);
    }

    public long getContactUserId() {
        return this.contactUserId;
    }

    /**
     * Same pattern as setId, for the second 64-bit id.
     */
    public WFStore setContactUserId(long contactUserId) {
        this.contactUserId = contactUserId;
        setContactUserIdIsSet(true);
        return this;
    }

    /**
     * As with cityId, this clears only the bit. The standard writer and equals still use the
     * stored value.
     */
    public void unsetContactUserId() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CONTACTUSERID_ISSET_ID);
    }

    /** Returns true if field contactUserId is set (has been assigned a value) and false otherwise */
    public boolean isSetContactUserId() {
        return EncodingUtils.testBit(__isset_bitfield, __CONTACTUSERID_ISSET_ID);
    }

    public void setContactUserIdIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CONTACTUSERID_ISSET_ID, value);
    }

    public String getContactMobile() {
        return this.contactMobile;
    }

    public WFStore setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
        return this;
    }

    public void unsetContactMobile() {
        this.contactMobile = null;
    }

    /** Returns true if field contactMobile is set (has been assigned a value) and false otherwise */
    public boolean isSetContactMobile() {
        return this.contactMobile != null;
    }

    public void setContactMobileIsSet(boolean value) {
        if (!value) {
            this.contactMobile = null;
        }
    }

    public int getRankIndex() {
        return this.rankIndex;
    }

    /**
     * Field 8 is the first optional field. From here on the standard writer emits a primitive only
     * when its bit is set, so this setter is what puts the value on the wire.
     */
    public WFStore setRankIndex(int rankIndex) {
        this.rankIndex = rankIndex;
        setRankIndexIsSet(true);
        return this;
    }

    /**
     * After this, rankIndex still holds its old value, but the writers, equals, hashCode,
     * compareTo and toString all skip it.
     */
    public void unsetRankIndex() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __RANKINDEX_ISSET_ID);
    }

    /** Returns true if field rankIndex is set (has been assigned a value) and false otherwise */
    public boolean isSetRankIndex() {
        return EncodingUtils.testBit(__isset_bitfield, __RANKINDEX_ISSET_ID);
    }

    public void setRankIndexIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __RANKINDEX_ISSET_ID, value);
    }

    public int getFollowerCount() {
        return this.followerCount;
    }

    /**
     * Optional counter; setting it marks bit 4 so it is written and compared.
     */
    public WFStore setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
        setFollowerCountIsSet(true);
        return this;
    }

    public void unsetFollowerCount() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __FOLLOWERCOUNT_ISSET_ID);
    }

    /** Returns true if field followerCount is set (has been assigned a value) and false otherwise */
    public boolean isSetFollowerCount() {
        return EncodingUtils.testBit(__isset_bitfield, __FOLLOWERCOUNT_ISSET_ID);
    }

    public void setFollowerCountIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __FOLLOWERCOUNT_ISSET_ID, value);
    }

    public int getClickCount() {
        return this.clickCount;
    }

    /**
     * Optional counter using bit 5.
     */
    public WFStore setClickCount(int clickCount) {
        this.clickCount = clickCount;
        setClickCountIsSet(true);
        return this;
    }

    public void unsetClickCount() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CLICKCOUNT_ISSET_ID);
    }

    /** Returns true if field clickCount is set (has been assigned a value) and false otherwise */
    public boolean isSetClickCount() {
        return EncodingUtils.testBit(__isset_bitfield, __CLICKCOUNT_ISSET_ID);
    }

    public void setClickCountIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CLICKCOUNT_ISSET_ID, value);
    }

    public int getOrderCount() {
        return this.orderCount;
    }

    /**
     * Optional counter using bit 6.
     */
    public WFStore setOrderCount(int orderCount) {
        this.orderCount = orderCount;
        setOrderCountIsSet(true);
        return this;
    }

    public void unsetOrderCount() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ORDERCOUNT_ISSET_ID);
    }

    /** Returns true if field orderCount is set (has been assigned a value) and false otherwise */
    public boolean isSetOrderCount() {
        return EncodingUtils.testBit(__isset_bitfield, __ORDERCOUNT_ISSET_ID);
    }

    public void setOrderCountIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ORDERCOUNT_ISSET_ID, value);
    }

    public long getCreateTime() {
        return this.createTime;
    }

    /**
     * The only optional 64-bit field; it uses bit 7.
     */
    public WFStore setCreateTime(long createTime) {
        this.createTime = createTime;
        setCreateTimeIsSet(true);
        return this;
    }

    public void unsetCreateTime() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CREATETIME_ISSET_ID);
    }

    /** Returns true if field createTime is set (has been assigned a value) and false otherwise */
    public boolean isSetCreateTime() {
        return EncodingUtils.testBit(__isset_bitfield, __CREATETIME_ISSET_ID);
    }

    public void setCreateTimeIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CREATETIME_ISSET_ID, value);
    }

    public String getWelcomes() {
        return this.welcomes;
    }

    /**
     * Optional text field; null means absent, and a non-null string is written by both schemes.
     */
    public WFStore setWelcomes(String welcomes) {
        this.welcomes = welcomes;
        return this;
    }

    public void unsetWelcomes() {
        this.welcomes = null;
    }

    /** Returns true if field welcomes is set (has been assigned a value) and false otherwise */
    public boolean isSetWelcomes() {
        return this.welcomes != null;
    }

    public void setWelcomesIsSet(boolean value) {
        if (!value) {
            this.welcomes = null;
        }
    }

    public int getChatCount() {
        return this.chatCount;
    }

    /**
     * Optional 32-bit field using bit 8.
     */
    public WFStore setChatCount(int chatCount) {
        this.chatCount = chatCount;
        setChatCountIsSet(true);
        return this;
    }

    public void unsetChatCount() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __CHATCOUNT_ISSET_ID);
    }

    /** Returns true if field chatCount is set (has been assigned a value) and false otherwise */
    public boolean isSetChatCount() {
        return EncodingUtils.testBit(__isset_bitfield, __CHATCOUNT_ISSET_ID);
    }

    public void setChatCountIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __CHATCOUNT_ISSET_ID, value);
    }

    public String getPriceSummary() {
        return this.priceSummary;
    }

    /**
     * Optional text field with the same null-means-absent rule.
     */
    public WFStore setPriceSummary(String priceSummary) {
        this.priceSummary = priceSummary;
        return this;
    }

    public void unsetPriceSummary() {
        this.priceSummary = null;
    }

    /** Returns true if field priceSummary is set (has been assigned a value) and false otherwise */
    public boolean isSetPriceSummary() {
        return this.priceSummary != null;
    }

    public void setPriceSummaryIsSet(boolean value) {
        if (!value) {
            this.priceSummary = null;
        }
    }

    /**
     * Returns false both when the flag was set to false and when it was never set; only isSetIsVip
     * tells the two apart.
     */
    public boolean isIsVip() {
        return this.isVip;
    }

    /**
     * Uses bit 9, the highest bit in use in the presence short.
     */
    public WFStore setIsVip(boolean isVip) {
        this.isVip = isVip;
        setIsVipIsSet(true);
        return this;
    }

    public void unsetIsVip() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __ISVIP_ISSET_ID);
    }

    /** Returns true if field isVip is set (has been assigned a value) and false otherwise */
    public boolean isSetIsVip() {
        return EncodingUtils.testBit(__isset_bitfield, __ISVIP_ISSET_ID);
    }

    public void setIsVipIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __ISVIP_ISSET_ID, value);
    }

    /**
     * Generic setter keyed by the enum. A null value unsets the field, and any other value must be
     * the boxed type that matches: Long for ID, CONTACT_USER_ID and CREATE_TIME, Integer for the
     * 32-bit fields, String for text and Boolean for IS_VIP. Passing a Long for CITY_ID fails the
     * cast with a ClassCastException before anything changes.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
        case ID:
            if (value == null) {
                unsetId();
            } else {
                // The cast and unboxing happen before setId, so a failed cast leaves the field and
                // its bit untouched.
                setId((Long)value);
            }
            break;

        case TITLE:
            if (value == null) {
                unsetTitle();
            } else {
                setTitle((String)value);
            }
            break;

        case LOGO_URL:
            if (value == null) {
                unsetLogoUrl();
            } else {
                setLogoUrl((String)value);
            }
            break;

        case DESCRIPT:
            if (value == null) {
                unsetDescript();
            } else {
                setDescript((String)value);
            }
            break;

        case CITY_ID:
            if (value == null) {
                unsetCityId();
            } else {
                setCityId((Integer)value);
            }
            break;

        case CONTACT_USER_ID:
            if (value == null) {
                unsetContactUserId();
            } else {
                setContactUserId((Long)value);
            }
            break;

        case CONTACT_MOBILE:
            if (value == null) {
                unsetContactMobile();
            } else {
                setContactMobile((String)value);
            }
            break;

        case RANK_INDEX:
            if (value == null) {
                unsetRankIndex();
            } else {
                setRankIndex((Integer)value);
            }
            break;

        case FOLLOWER_COUNT:
            if (value == null) {
                unsetFollowerCount();
            } else {
                setFollowerCount((Integer)value);
            }
            break;

        case CLICK_COUNT:
            if (value == null) {
                unsetClickCount();
            } else {
                setClickCount((Integer)value);
            }
            break;

        case ORDER_COUNT:
            if (value == null) {
                unsetOrderCount();
            } else {
                setOrderCount((Integer)value);
            }
            break;

        case CREATE_TIME:
            if (value == null) {
                unsetCreateTime();
            } else {
                setCreateTime((Long)value);
            }
            break;

        case WELCOMES:
            if (value == null) {
                unsetWelcomes();
            } else {
                setWelcomes((String)value);
            }
            break;

        case CHAT_COUNT:
            if (value == null) {
                unsetChatCount();
            } else {
                setChatCount((Integer)value);
            }
            break;

        case PRICE_SUMMARY:
            if (value == null) {
                unsetPriceSummary();
            } else {
                setPriceSummary((String)value);
            }
            break;

        case IS_VIP:
            if (value == null) {
                unsetIsVip();
            } else {
                setIsVip((Boolean)value);
            }
            break;

        }
    }

    /**
     * Boxes primitives into new wrapper values. An unset primitive still comes back as its stored
     * value, usually 0 or false, so callers who need presence must ask isSet as well. Unset text
     * fields come back as null.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
        case ID:
            return Long.valueOf(getId());

        case TITLE:
            return getTitle();

        case LOGO_URL:
            return getLogoUrl();

        case DESCRIPT:
            return getDescript();

        case CITY_ID:
            return Integer.valueOf(getCityId());

        case CONTACT_USER_ID:
            return Long.valueOf(getContactUserId());

        case CONTACT_MOBILE:
            return getContactMobile();

        case RANK_INDEX:
            return Integer.valueOf(getRankIndex());

        case FOLLOWER_COUNT:
            return Integer.valueOf(getFollowerCount());

        case CLICK_COUNT:
            return Integer.valueOf(getClickCount());

        case ORDER_COUNT:
            return Integer.valueOf(getOrderCount());

        case CREATE_TIME:
            return Long.valueOf(getCreateTime());

        case WELCOMES:
            return getWelcomes();

        case CHAT_COUNT:
            return Integer.valueOf(getChatCount());

        case PRICE_SUMMARY:
            return getPriceSummary();

        case IS_VIP:
            return Boolean.valueOf(isIsVip());

        }
        // Reached only if the enum gains a constant that this switch does not handle.
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
        case ID:
            return isSetId();
        case TITLE:
            return isSetTitle();
        case LOGO_URL:
            return isSetLogoUrl();
        case DESCRIPT:
            return isSetDescript();
        case CITY_ID:
            return isSetCityId();
        case CONTACT_USER_ID:
            return isSetContactUserId();
        case CONTACT_MOBILE:
            return isSetContactMobile();
        case RANK_INDEX:
            return isSetRankIndex();
        case FOLLOWER_COUNT:
            return isSetFollowerCount();
        case CLICK_COUNT:
            return isSetClickCount();
        case ORDER_COUNT:
            return isSetOrderCount();
        case CREATE_TIME:
            return isSetCreateTime();
        case WELCOMES:
            return isSetWelcomes();
        case CHAT_COUNT:
            return isSetChatCount();
        case PRICE_SUMMARY:
            return isSetPriceSummary();
        case IS_VIP:
            return isSetIsVip();
        }
        // Same guard as in getFieldValue, for an enum constant without a case.
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof WFStore)
            return this.equals((WFStore)that);
        return false;
    }

    /**
     * Walks fields in id order and stops at the first difference. Equality is tested case by case
     * below, so only the results matter to callers, not the order.
     */
    public boolean equals(WFStore that) {
        if (that == null)
            return false;

        // Both flags are fixed at true, so id is compared by value whatever its presence bit says.
        // A struct with id 0 unset equals one with id 0 set.
        boolean this_present_id = true;
        boolean that_present_id = true;
        if (this_present_id || that_present_id) {
            if (!(this_present_id && that_present_id))
                return false;
            if (this.id != that.id)
                return false;
        }

        // For text fields, both null counts as equal, one null as unequal, and two non-null
        // strings are compared with String.equals, so case and whitespace matter.
        boolean this_present_title = true && this.isSetTitle();
        boolean that_present_title = true && that.isSetTitle();
        if (this_present_title || that_present_title) {
            if (!(this_present_title && that_present_title))
                return false;
            if (!this.title.equals(that.title))
                return false;
        }

        boolean this_present_logoUrl = true && this.isSetLogoUrl();
        boolean that_present_logoUrl = true && that.isSetLogoUrl();
        if (this_present_logoUrl || that_present_logoUrl) {
            if (!(this_present_logoUrl && that_present_logoUrl))
                return false;
            if (!this.logoUrl.equals(that.logoUrl))
                return false;
        }

        boolean this_present_descript = true && this.isSetDescript();
        boolean that_present_descript = true && that.isSetDescript();
        if (this_present_descript || that_present_descript) {
            if (!(this_present_descript && that_present_descript))
                return false;
            if (!this.descript.equals(that.descript))
                return false;
        }

        // cityId, like id, is compared by value with no regard to its presence bit.
        boolean this_present_cityId = true;
        boolean that_present_cityId = true;
        if (this_present_cityId || that_present_cityId) {
            if (!(this_present_cityId && that_present_cityId))
                return false;
            if (this.cityId != that.cityId)
                return false;
        }

        // contactUserId follows the same unconditional rule as id and cityId.
        boolean this_present_contactUserId = true;
        boolean that_present_contactUserId = true;
        if (this_present_contactUserId || that_present_contactUserId) {
            if (!(this_present_contactUserId && that_present_contactUserId))
                return false;
            if (this.contactUserId != that.contactUserId)
                return false;
        }

        boolean this_present_contactMobile = true && this.isSetContactMobile();
        boolean that_present_contactMobile = true && that.isSetContactMobile();
        if (this_present_contactMobile || that_present_contactMobile) {
            if (!(this_present_contactMobile && that_present_contactMobile))
                return false;
            if (!this.contactMobile.equals(that.contactMobile))
                return false;
        }

        // Optional primitives count only when set. If both sides have rankIndex unset, say with
        // stored values 7 and 3, they are equal here; if only one side has it set, they are
        // unequal even when both values are 7.
        boolean this_present_rankIndex = true && this.isSetRankIndex();
        boolean that_present_rankIndex = true && that.isSetRankIndex();
        if (this_present_rankIndex || that_present_rankIndex) {
            if (!(this_present_rankIndex && that_present_rankIndex))
                return false;
            if (this.rankIndex != that.rankIndex)
                return false;
        }

        boolean this_present_followerCount = true && this.isSetFollowerCount();
        boolean that_present_followerCount = true && that.isSetFollowerCount();
        if (this_present_followerCount || that_present_followerCount) {
            if (!(this_present_followerCount && that_present_followerCount))
                return false;
            if (this.followerCount != that.followerCount)
                return false;
        }

        boolean this_present_clickCount = true && this.isSetClickCount();
        boolean that_present_clickCount = true && that.isSetClickCount();
        if (this_present_clickCount || that_present_clickCount) {
            if (!(this_present_clickCount && that_present_clickCount))
                return false;
            if (this.clickCount != that.clickCount)
                return false;
        }

        boolean this_present_orderCount = true && this.isSetOrderCount();
        boolean that_present_orderCount = true && that.isSetOrderCount();
        if (this_present_orderCount || that_present_orderCount) {
            if (!(this_present_orderCount && that_present_orderCount))
                return false;
            if (this.orderCount != that.orderCount)
                return false;
        }

        boolean this_present_createTime = true && this.isSetCreateTime();
        boolean that_present_createTime = true && that.isSetCreateTime();
        if (this_present_createTime || that_present_createTime) {
            if (!(this_present_createTime && that_present_createTime))
                return false;
            if (this.createTime != that.createTime)
                return false;
        }

        boolean this_present_welcomes = true && this.isSetWelcomes();
        boolean that_present_welcomes = true && that.isSetWelcomes();
        if (this_present_welcomes || that_present_welcomes) {
            if (!(this_present_welcomes && that_present_welcomes))
                return false;
            if (!this.welcomes.equals(that.welcomes))
                return false;
        }

        boolean this_present_chatCount = true && this.isSetChatCount();
        boolean that_present_chatCount = true && that.isSetChatCount();
        if (this_present_chatCount || that_present_chatCount) {
            if (!(this_present_chatCount && that_present_chatCount))
                return false;
            if (this.chatCount != that.chatCount)
                return false;
        }

        boolean this_present_priceSummary = true && this.isSetPriceSummary();
        boolean that_present_priceSummary = true && that.isSetPriceSummary();
        if (this_present_priceSummary || that_present_priceSummary) {
            if (!(this_present_priceSummary && that_present_priceSummary))
                return false;
            if (!this.priceSummary.equals(that.priceSummary))
                return false;
        }

        // The flag follows the optional rule: an unset false and an unset true compare equal.
        boolean this_present_isVip = true && this.isSetIsVip();
        boolean that_present_isVip = true && that.isSetIsVip();
        if (this_present_isVip || that_present_isVip) {
            if (!(this_present_isVip && that_present_isVip))
                return false;
            if (this.isVip != that.isVip)
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        List<Object> list = new ArrayList<Object>();

        // Fixed true, matching the unconditional id comparison in equals.
        boolean present_id = true;
        list.add(present_id);
        if (present_id)
            list.add(id);

        // An absent title adds only false, so the stored value of an absent field never affects
        // the hash.
        boolean present_title = true && (isSetTitle());
        list.add(present_title);
        if (present_title)
            list.add(title);

        boolean present_logoUrl = true && (isSetLogoUrl());
        list.add(present_logoUrl);
        if (present_logoUrl)
            list.add(logoUrl);

        boolean present_descript = true && (isSetDescript());
        list.add(present_descript);
        if (present_descript)
            list.add(descript);

        boolean present_cityId = true;
        list.add(present_cityId);
        if (present_cityId)
            list.add(cityId);

        boolean present_contactUserId = true;
        list.add(present_contactUserId);
        if (present_contactUserId)
            list.add(contactUserId);

        boolean present_contactMobile = true && (isSetContactMobile());
        list.add(present_contactMobile);
        if (present_contactMobile)
            list.add(contactMobile);

        // An unset rankIndex adds just false, whatever value it holds, which matches equals
        // ignoring it.
        boolean present_rankIndex = true && (isSetRankIndex());
        list.add(present_rankIndex);
        if (present_rankIndex)
            list.add(rankIndex);

        boolean present_followerCount = true && (isSetFollowerCount());
        list.add(present_followerCount);
        if (present_followerCount)
            list.add(followerCount);

        boolean present_clickCount = true && (isSetClickCount());
        list.add(present_clickCount);
        if (present_clickCount)
            list.add(clickCount);

        boolean present_orderCount = true && (isSetOrderCount());
        list.add(present_orderCount);
        if (present_orderCount)
            list.add(orderCount);

        boolean present_createTime = true && (isSetCreateTime());
        list.add(present_createTime);
        if (present_createTime)
            list.add(createTime);

        boolean present_welcomes = true && (isSetWelcomes());
        list.add(present_welcomes);
        if (present_welcomes)
            list.add(welcomes);

        boolean present_chatCount = true && (isSetChatCount());
        list.add(present_chatCount);
        if (present_chatCount)
            list.add(chatCount);

        boolean present_priceSummary = true && (isSetPriceSummary());
        list.add(present_priceSummary);
        if (present_priceSummary)
            list.add(priceSummary);

        boolean present_isVip = true && (isSetIsVip());
        list.add(present_isVip);
        if (present_isVip)
            list.add(isVip);

        // List.hashCode combines the elements in order, so the same values in other fields produce
        // a different hash.
        return list.hashCode();
    }

    @Override
    public int compareTo(WFStore other) {
        // Instances of different runtime classes, such as a subclass, are ordered by class name
        // before any field is looked at.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Boolean.compareTo puts false before true, so the side with the field unset sorts first.
        // Example: a has id 5 set through setId, and b got id 9 by direct assignment with no bit.
        // Here true is compared to false, giving 1, so a sorts after b and the values are never
        // compared. Unlike equals, this comparison does use id's presence bit.
        lastComparison = Boolean.valueOf(isSetId()).compareTo(other.isSetId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetId()) {
            // Reached only when both sides have the field set, since an unequal presence has
            // already returned. The comparison is numeric, so 3 sorts before 10.
            lastComparison = TBaseHelper.compareTo(this.id, other.id);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetTitle()).compareTo(other.isSetTitle());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTitle()) {
            // Both titles are non-null here, and TBaseHelper compares them in natural String
            // order, so "B" sorts before "a".
            lastComparison = TBaseHelper.compareTo(this.title, other.title);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetLogoUrl()).compareTo(other.isSetLogoUrl());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetLogoUrl()) {
            lastComparison = TBaseHelper.compareTo(this.logoUrl, other.logoUrl);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDescript()).compareTo(other.isSetDescript());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDescript()) {
            lastComparison = TBaseHelper.compareTo(this.descript, other.descript);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCityId()).compareTo(other.isSetCityId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCityId()) {
            lastComparison = TBaseHelper.compareTo(this.cityId, other.cityId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetContactUserId()).compareTo(other.isSetContactUserId());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetContactUserId()) {
            lastComparison = TBaseHelper.compareTo(this.contactUserId, other.contactUserId);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetContactMobile()).compareTo(other.isSetContactMobile());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetContactMobile()) {
            lastComparison = TBaseHelper.compareTo(this.contactMobile, other.contactMobile);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetRankIndex()).compareTo(other.isSetRankIndex());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRankIndex()) {
            lastComparison = TBaseHelper.compareTo(this.rankIndex, other.rankIndex);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetFollowerCount()).compareTo(other.isSetFollowerCount());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetFollowerCount()) {
            lastComparison = TBaseHelper.compareTo(this.followerCount, other.followerCount);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetClickCount()).compareTo(other.isSetClickCount());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetClickCount()) {
            lastComparison = TBaseHelper.compareTo(this.clickCount, other.clickCount);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetOrderCount()).compareTo(other.isSetOrderCount());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetOrderCount()) {
            lastComparison = TBaseHelper.compareTo(this.orderCount, other.orderCount);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetCreateTime()).compareTo(other.isSetCreateTime());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetCreateTime()) {
            lastComparison = TBaseHelper.compareTo(this.createTime, other.createTime);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetWelcomes()).compareTo(other.isSetWelcomes());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetWelcomes()) {
            lastComparison = TBaseHelper.compareTo(this.welcomes, other.welcomes);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetChatCount()).compareTo(other.isSetChatCount());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetChatCount()) {
            lastComparison = TBaseHelper.compareTo(this.chatCount, other.chatCount);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetPriceSummary()).compareTo(other.isSetPriceSummary());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetPriceSummary()) {
            lastComparison = TBaseHelper.compareTo(this.priceSummary, other.priceSummary);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetIsVip()).compareTo(other.isSetIsVip());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetIsVip()) {
            // Boolean order puts false before true.
            lastComparison = TBaseHelper.compareTo(this.isVip, other.isVip);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Zero means every field agreed on presence and, where present, on value.
        return 0;
    }

    /**
     * Returns null for an unknown id, as findByThriftId does.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * The protocol reports which scheme class it uses, and the map gives the factory for it. A new
     * scheme instance is made for each call. Fields missing from the input keep whatever value and
     * presence they had before, because reading does not clear the struct first.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * The scheme is chosen the same way as in read, so the same protocol type must be used on both
     * ends for the bytes to line up.
     */
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("WFStore(");
        boolean first = true;

        sb.append("id:");
        sb.append(this.id);
        // id is always printed first, so first becomes false here and every later field is
        // preceded by a comma and a space.
        first = false;
        if (!first) sb.append(", ");
        sb.append("title:");
        if (this.title == null) {
            sb.append("null");
        } else {
            sb.append(this.title);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("logoUrl:");
        if (this.logoUrl == null) {
            sb.append("null");
        } else {
            sb.append(this.logoUrl);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("descript:");
        if (this.descript == null) {
            sb.append("null");
        } else {
            sb.append(this.descript);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("cityId:");
        sb.append(this.cityId);
        first = false;
        if (!first) sb.append(", ");
        sb.append("contactUserId:");
        sb.append(this.contactUserId);
        first = false;
        if (!first) sb.append(", ");
        sb.append("contactMobile:");
        if (this.contactMobile == null) {
            sb.append("null");
        } else {
            sb.append(this.contactMobile);
        }
        first = false;
        // Optional fields start here; each one adds its own separator only when it is printed.
        if (isSetRankIndex()) {
            if (!first) sb.append(", ");
            sb.append("rankIndex:");
            sb.append(this.rankIndex);
            first = false;
        }
        if (isSetFollowerCount()) {
            if (!first) sb.append(", ");
            sb.append("followerCount:");
            sb.append(this.followerCount);
            first = false;
        }
        if (isSetClickCount()) {
            if (!first) sb.append(", ");
            sb.append("clickCount:");
            sb.append(this.clickCount);
            first = false;
        }
        if (isSetOrderCount()) {
            if (!first) sb.append(", ");
            sb.append("orderCount:");
            sb.append(this.orderCount);
            first = false;
        }
        if (isSetCreateTime()) {
            if (!first) sb.append(", ");
            sb.append("createTime:");
            sb.append(this.createTime);
            first = false;
        }
        if (isSetWelcomes()) {
            if (!first) sb.append(", ");
            sb.append("welcomes:");
            if (this.welcomes == null) {
                sb.append("null");
            } else {
                sb.append(this.welcomes);
            }
            first = false;
        }
        if (isSetChatCount()) {
            if (!first) sb.append(", ");
            sb.append("chatCount:");
            sb.append(this.chatCount);
            first = false;
        }
        if (isSetPriceSummary()) {
            if (!first) sb.append(", ");
            sb.append("priceSummary:");
            if (this.priceSummary == null) {
                sb.append("null");
            } else {
                sb.append(this.priceSummary);
            }
            first = false;
        }
        if (isSetIsVip()) {
            if (!first) sb.append(", ");
            sb.append("isVip:");
            sb.append(this.isVip);
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * The standard scheme calls this after a read and before a write. With an empty body, it does
     * not require any field to be present, so even a fresh struct with nothing set is written and
     * read without error.
     */
    public void validate() {
    }

    /**
     * Java serialization is routed through Thrift: the record is written with the compact protocol
     * over the object stream, which goes through the standard field-tagged scheme. TException is
     * wrapped because this hook may only throw IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Java deserialization does not run this class's constructors, so the bitfield is zeroed
     * explicitly. Only fields present in the stream get their bits set again. TException is
     * wrapped in IOException for the same reason as in writeObject.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        try {
            __isset_bitfield = 0;
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * The constructor is private but the outer class can still reach it; the static block creates
     * the one instance kept in the schemes map.
     */
    static class WFStoreStandardSchemeFactory implements SchemeFactory {
        private WFStoreStandardSchemeFactory() {
        }

        /**
         * Hands out a new scheme each time; the scheme keeps no state between calls, so sharing
         * one would also work.
         */
        public WFStoreStandardScheme getScheme() {
            return new WFStoreStandardScheme();
        }
    }

    /**
     * Field-tagged format: each value is preceded by its id and type, so a reader can skip fields
     * it does not know and fields may arrive in any order.
     */
    static class WFStoreStandardScheme extends StandardScheme<WFStore> {
        private WFStoreStandardScheme() {
        }

        /**
         * Fills the given struct in place, one tagged field at a time, until the stop marker
         * arrives.
         */
        public void read(TProtocol iprot, WFStore struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true)
            {
                schemeField = iprot.readFieldBegin();
                // The STOP marker that write emits at the end; without it the loop would keep
                // reading past the struct.
                if (schemeField.type == TType.STOP) { 
                    break;
                }
                // Each known id is read only when its wire type matches. A mismatch is skipped
                // rather than failing, so a cityId sent as a string leaves the old cityId and its
                // bit unchanged.
                switch (schemeField.id) {
                    case 1: // ID
                        if (schemeField.type == TType.I64) {
                            // The value is stored before the bit is set. If this field is absent
                            // from the input, whatever id and bit the struct already had are kept.
                            struct.id = iprot.readI64();
                            struct.setIdIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // TITLE
                        if (schemeField.type == TType.STRING) {
                            // The setTitleIsSet(true) call that follows has no effect; the
                            // non-null string just read is what makes the title present.
                            struct.title = iprot.readString();
                            struct.setTitleIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // LOGO_URL
                        if (schemeField.type == TType.STRING) {
                            struct.logoUrl = iprot.readString();
                            struct.setLogoUrlIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // DESCRIPT
                        if (schemeField.type == TType.STRING) {
                            struct.descript = iprot.readString();
                            struct.setDescriptIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // CITY_ID
                        if (schemeField.type == TType.I32) {
                            struct.cityId = iprot.readI32();
                            struct.setCityIdIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6: // CONTACT_USER_ID
                        if (schemeField.type == TType.I64) {
                            struct.contactUserId = iprot.readI64();
                            struct.setContactUserIdIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7: // CONTACT_MOBILE
                        if (schemeField.type == TType.STRING) {
                            struct.contactMobile = iprot.readString();
                            struct.setContactMobileIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 8: // RANK_INDEX
                        if (schemeField.type == TType.I32) {
                            struct.rankIndex = iprot.readI32();
                            struct.setRankIndexIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 9: // FOLLOWER_COUNT
                        if (schemeField.type == TType.I32) {
                            struct.followerCount = iprot.readI32();
                            struct.setFollowerCountIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 10: // CLICK_COUNT
                        if (schemeField.type == TType.I32) {
                            struct.clickCount = iprot.readI32();
                            struct.setClickCountIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 11: // ORDER_COUNT
                        if (schemeField.type == TType.I32) {
                            struct.orderCount = iprot.readI32();
                            struct.setOrderCountIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 12: // CREATE_TIME
                        if (schemeField.type == TType.I64) {
                            struct.createTime = iprot.readI64();
                            struct.setCreateTimeIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 13: // WELCOMES
                        if (schemeField.type == TType.STRING) {
                            struct.welcomes = iprot.readString();
                            struct.setWelcomesIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 14: // CHAT_COUNT
                        if (schemeField.type == TType.I32) {
                            struct.chatCount = iprot.readI32();
                            struct.setChatCountIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 15: // PRICE_SUMMARY
                        if (schemeField.type == TType.STRING) {
                            struct.priceSummary = iprot.readString();
                            struct.setPriceSummaryIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 16: // IS_VIP
                        if (schemeField.type == TType.BOOL) {
                            struct.isVip = iprot.readBool();
                            struct.setIsVipIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    // Ids outside 1 to 16, such as 17 from a peer with more fields, are skipped
                    // whole using their declared type, so extra fields do not break decoding.
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Every field, whether read or skipped, is closed before the next header is read,
                // as the protocol expects.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();
            // Runs after the struct is fully consumed; with the current empty validate it never
            // rejects input.
            struct.validate();
        }

        /**
         * Writes fields in id order: fields 1 to 7 by value or non-null state, fields 8 to 16 only
         * when present, then a stop marker.
         */
        public void write(TProtocol oprot, WFStore struct) throws TException {
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // id is written every time, even when its presence bit is clear, in which case the
            // stored value (0 after clear) goes out. cityId and contactUserId below follow the
            // same rule.
            oprot.writeFieldBegin(ID_FIELD_DESC);
            oprot.writeI64(struct.id);
            oprot.writeFieldEnd();
            // Text fields are written only when non-null; a null title simply does not appear on
            // the wire, and the reader leaves its own title as it was.
            if (struct.title != null) {
                oprot.writeFieldBegin(TITLE_FIELD_DESC);
                oprot.writeString(struct.title);
                oprot.writeFieldEnd();
            }
            if (struct.logoUrl != null) {
                oprot.writeFieldBegin(LOGO_URL_FIELD_DESC);
                oprot.writeString(struct.logoUrl);
                oprot.writeFieldEnd();
            }
            if (struct.descript != null) {
                oprot.writeFieldBegin(DESCRIPT_FIELD_DESC);
                oprot.writeString(struct.descript);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldBegin(CITY_ID_FIELD_DESC);
            oprot.writeI32(struct.cityId);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(CONTACT_USER_ID_FIELD_DESC);
            oprot.writeI64(struct.contactUserId);
            oprot.writeFieldEnd();
            if (struct.contactMobile != null) {
                oprot.writeFieldBegin(CONTACT_MOBILE_FIELD_DESC);
                oprot.writeString(struct.contactMobile);
                oprot.writeFieldEnd();
            }
            // Optional primitives are gated on their bit alone, so a value set by direct field
            // assignment without the bit is not written.
            if (struct.isSetRankIndex()) {
                oprot.writeFieldBegin(RANK_INDEX_FIELD_DESC);
                oprot.writeI32(struct.rankIndex);
                oprot.writeFieldEnd();
            }
            if (struct.isSetFollowerCount()) {
                oprot.writeFieldBegin(FOLLOWER_COUNT_FIELD_DESC);
                oprot.writeI32(struct.followerCount);
                oprot.writeFieldEnd();
            }
            if (struct.isSetClickCount()) {
                oprot.writeFieldBegin(CLICK_COUNT_FIELD_DESC);
                oprot.writeI32(struct.clickCount);
                oprot.writeFieldEnd();
            }
            if (struct.isSetOrderCount()) {
                oprot.writeFieldBegin(ORDER_COUNT_FIELD_DESC);
                oprot.writeI32(struct.orderCount);
                oprot.writeFieldEnd();
            }
            if (struct.isSetCreateTime()) {
                oprot.writeFieldBegin(CREATE_TIME_FIELD_DESC);
                oprot.writeI64(struct.createTime);
                oprot.writeFieldEnd();
            }
            // The outer null test and the inner isSetWelcomes test check the same condition; the
            // field is written when welcomes is non-null.
            if (struct.welcomes != null) {
                if (struct.isSetWelcomes()) {
                    oprot.writeFieldBegin(WELCOMES_FIELD_DESC);
                    oprot.writeString(struct.welcomes);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.isSetChatCount()) {
                oprot.writeFieldBegin(CHAT_COUNT_FIELD_DESC);
                oprot.writeI32(struct.chatCount);
                oprot.writeFieldEnd();
            }
            // Same double check as for welcomes; a non-null priceSummary is written.
            if (struct.priceSummary != null) {
                if (struct.isSetPriceSummary()) {
                    oprot.writeFieldBegin(PRICE_SUMMARY_FIELD_DESC);
                    oprot.writeString(struct.priceSummary);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.isSetIsVip()) {
                oprot.writeFieldBegin(IS_VIP_FIELD_DESC);
                oprot.writeBool(struct.isVip);
                oprot.writeFieldEnd();
            }
            // Ends the field list; the reader's loop relies on this marker to stop.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    /**
     * Built once in the static block and kept as the TupleScheme entry in the schemes map.
     */
    static class WFStoreTupleSchemeFactory implements SchemeFactory {
        private WFStoreTupleSchemeFactory() {
        }

        public WFStoreTupleScheme getScheme() {
            return new WFStoreTupleScheme();
        }
    }

    /**
     * Compact format with no field ids or types on the wire: a 16-bit presence mask followed by
     * the present values in id order. Reader and writer must agree exactly on field order, types
     * and the mask width.
     */
    static class WFStoreTupleScheme extends TupleScheme<WFStore> {
        private WFStoreTupleScheme() {
        }

        @Override
        public void write(TProtocol prot, WFStore struct) throws TException {
            // The cast holds because this scheme is picked only for protocols whose scheme class
            // is TupleScheme, which TTupleProtocol reports.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // Bit i stands for field id i + 1, so bit 0 is id and bit 15 is isVip.
            BitSet optionals = new BitSet();
            // Unlike the standard writer, the tuple writer sends id, cityId and contactUserId only
            // when their bits are set.
            if (struct.isSetId()) {
                optionals.set(0);
            }
            if (struct.isSetTitle()) {
                optionals.set(1);
            }
            if (struct.isSetLogoUrl()) {
                optionals.set(2);
            }
            if (struct.isSetDescript()) {
                optionals.set(3);
            }
            if (struct.isSetCityId()) {
                optionals.set(4);
            }
            if (struct.isSetContactUserId()) {
                optionals.set(5);
            }
            if (struct.isSetContactMobile()) {
                optionals.set(6);
            }
            if (struct.isSetRankIndex()) {
                optionals.set(7);
            }
            if (struct.isSetFollowerCount()) {
                optionals.set(8);
            }
            if (struct.isSetClickCount()) {
                optionals.set(9);
            }
            if (struct.isSetOrderCount()) {
                optionals.set(10);
            }
            if (struct.isSetCreateTime()) {
                optionals.set(11);
            }
            if (struct.isSetWelcomes()) {
                optionals.set(12);
            }
            if (struct.isSetChatCount()) {
                optionals.set(13);
            }
            if (struct.isSetPriceSummary()) {
                optionals.set(14);
            }
            if (struct.isSetIsVip()) {
                optionals.set(15);
            }
            // Example: with only id and title set, bits 0 and 1 are on, and the values that follow
            // are one I64 and then one string.
            oprot.writeBitSet(optionals, 16);
            // Values follow in the same order as the bits. Changing this order without changing
            // read makes every later value decode as the wrong field.
            if (struct.isSetId()) {
                oprot.writeI64(struct.id);
            }
            if (struct.isSetTitle()) {
                oprot.writeString(struct.title);
            }
            if (struct.isSetLogoUrl()) {
                oprot.writeString(struct.logoUrl);
            }
            if (struct.isSetDescript()) {
                oprot.writeString(struct.descript);
            }
            if (struct.isSetCityId()) {
                oprot.writeI32(struct.cityId);
            }
            if (struct.isSetContactUserId()) {
                oprot.writeI64(struct.contactUserId);
            }
            if (struct.isSetContactMobile()) {
                oprot.writeString(struct.contactMobile);
            }
            if (struct.isSetRankIndex()) {
                oprot.writeI32(struct.rankIndex);
            }
            if (struct.isSetFollowerCount()) {
                oprot.writeI32(struct.followerCount);
            }
            if (struct.isSetClickCount()) {
                oprot.writeI32(struct.clickCount);
            }
            if (struct.isSetOrderCount()) {
                oprot.writeI32(struct.orderCount);
            }
            if (struct.isSetCreateTime()) {
                oprot.writeI64(struct.createTime);
            }
            if (struct.isSetWelcomes()) {
                oprot.writeString(struct.welcomes);
            }
            if (struct.isSetChatCount()) {
                oprot.writeI32(struct.chatCount);
            }
            if (struct.isSetPriceSummary()) {
                oprot.writeString(struct.priceSummary);
            }
            if (struct.isSetIsVip()) {
                oprot.writeBool(struct.isVip);
            }
        }

        /**
         * Like the standard reader, it assigns only the fields flagged in the mask and leaves the
         * rest of the struct as it was.
         */
        @Override
        public void read(TProtocol prot, WFStore struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Must use the same width of 16 that the writer used, or the mask and all following
            // values become misaligned.
            BitSet incoming = iprot.readBitSet(16);
            // Each check here must follow the writer's order exactly, since nothing on the wire
            // marks where one value ends and which field comes next.
            if (incoming.get(0)) {
                struct.id = iprot.readI64();
                struct.setIdIsSet(true);
            }
            if (incoming.get(1)) {
                struct.title = iprot.readString();
                struct.setTitleIsSet(true);
            }
            if (incoming.get(2)) {
                struct.logoUrl = iprot.readString();
                struct.setLogoUrlIsSet(true);
            }
            if (incoming.get(3)) {
                struct.descript = iprot.readString();
                struct.setDescriptIsSet(true);
            }
            if (incoming.get(4)) {
                struct.cityId = iprot.readI32();
                struct.setCityIdIsSet(true);
            }
            if (incoming.get(5)) {
                struct.contactUserId = iprot.readI64();
                struct.setContactUserIdIsSet(true);
            }
            if (incoming.get(6)) {
                struct.contactMobile = iprot.readString();
                struct.setContactMobileIsSet(true);
            }
            if (incoming.get(7)) {
                struct.rankIndex = iprot.readI32();
                struct.setRankIndexIsSet(true);
            }
            if (incoming.get(8)) {
                struct.followerCount = iprot.readI32();
                struct.setFollowerCountIsSet(true);
            }
            if (incoming.get(9)) {
                struct.clickCount = iprot.readI32();
                struct.setClickCountIsSet(true);
            }
            if (incoming.get(10)) {
                struct.orderCount = iprot.readI32();
                struct.setOrderCountIsSet(true);
            }
            if (incoming.get(11)) {
                struct.createTime = iprot.readI64();
                struct.setCreateTimeIsSet(true);
            }
            if (incoming.get(12)) {
                // The setWelcomesIsSet(true) call that follows has no effect, since the non-null
                // string just read already marks the field present.
                struct.welcomes = iprot.readString();
                struct.setWelcomesIsSet(true);
            }
            if (incoming.get(13)) {
                struct.chatCount = iprot.readI32();
                struct.setChatCountIsSet(true);
            }
            if (incoming.get(14)) {
                struct.priceSummary = iprot.readString();
                struct.setPriceSummaryIsSet(true);
            }
            if (incoming.get(15)) {
                // Last value in the tuple; nothing further is read after the flag.
                struct.isVip = iprot.readBool();
                struct.setIsVipIsSet(true);
            }
        }
    }

}
