/*
 * Holds one application release record (download address, numeric version code, update message,
 * update time, size, force-update flag and version string) and moves it to and from Apache Thrift
 * protocols. Presence of the four primitive fields is tracked in bits of __isset_bitfield, while
 * each string field counts as set when it is non-null. read and write look up a scheme factory in
 * the static schemes map by the protocol's scheme class. The standard scheme writes tagged fields
 * and skips unknown or mistyped ones, and the tuple scheme writes a 7-bit presence mask followed
 * by the set values in fixed order. Java serialization is routed through the same write and read
 * with a compact protocol.
 */
package com.dorvolio.gardatra.userfacade.thrift;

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

/**
 * The data fields are public and can be assigned directly, but a direct assignment to a primitive
 * field does not touch its isset bit. isSet, compareTo, toString and both schemes then still see
 * the old presence, so setters or setXxxIsSet must be used when presence matters.
 */
public class AppVersion implements Serializable, Cloneable, Comparable<AppVersion>, TBase<AppVersion, AppVersion._Fields> {
    /**
     * Struct descriptor passed to writeStructBegin by the standard scheme.
     */
    private static final TStruct STRUCT_DESC = new TStruct("AppVersion");
    /**
     * Each descriptor pairs a field name with its Thrift type code (11 string, 8 i32, 10 i64, 2
     * bool) and field id 1 to 7. The ids and type codes must match the cases in the standard read
     * switch and in _Fields.findByThriftId, or fields would be skipped on read.
     */
    private static final TField UPDATE_ADDRESS_FIELD_DESC = new TField("updateAddress", (byte)11, (short)1);
    private static final TField VERSION_CODE_FIELD_DESC = new TField("versionCode", (byte)8, (short)2);
    private static final TField UPDATE_MESSAGE_FIELD_DESC = new TField("updateMessage", (byte)11, (short)3);
    private static final TField UPDATE_TIME_FIELD_DESC = new TField("updateTime", (byte)10, (short)4);
    private static final TField SIZE_FIELD_DESC = new TField("size", (byte)10, (short)5);
    private static final TField FORCE_UPDATE_FIELD_DESC = new TField("forceUpdate", (byte)2, (short)6);
    private static final TField VERSION_FIELD_DESC = new TField("version", (byte)11, (short)7);
    /**
     * Keyed by scheme class and filled in the static block with the standard and tuple factories.
     * read and write index it with the protocol's getScheme(), so a protocol reporting any other
     * scheme class gets null here and fails with a NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
    public String updateAddress;
    public int versionCode;
    /**
     * Bit positions in __isset_bitfield are versionCode 0, updateTime 1, size 2 and forceUpdate 3.
     * The accessors below pass the same indexes as literals.
     */
    private static final int __VERSIONCODE_ISSET_ID = 0;
    public String updateMessage;
    public long updateTime;
    private static final int __UPDATETIME_ISSET_ID = 1;
    public long size;
    private static final int __SIZE_ISSET_ID = 2;
    public boolean forceUpdate;
    private static final int __FORCEUPDATE_ISSET_ID = 3;
    public String version;
    /**
     * One byte of presence bits, of which only bits 0 to 3 are used. For example, after
     * setVersionCode and setForceUpdate on a fresh object, bits 0 and 3 are set and the byte holds
     * 9.
     */
    private byte __isset_bitfield = 0;
    /**
     * SIZE, FORCE_UPDATE and VERSION are the fields marked requirement 2 (optional) in
     * metaDataMap. They are the ones toString prints and the standard scheme writes only when set.
     */
    private static final _Fields[] optionals;
    /**
     * Field metadata keyed by _Fields, built once in the static block and then read-only.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    /**
     * Leaves every field unset: strings null, primitives at zero or false, and the bitfield 0.
     */
    public AppVersion() {
    }

    /**
     * Marks versionCode and updateTime as set through their bits; the two strings count as set
     * only if the arguments are non-null. size, forceUpdate and version stay unset.
     */
    public AppVersion(String updateAddress, int versionCode, String updateMessage, long updateTime) {
        this();
        this.updateAddress = updateAddress;
        this.versionCode = versionCode;
        this.setVersionCodeIsSet(true);
        this.updateMessage = updateMessage;
        this.updateTime = updateTime;
        this.setUpdateTimeIsSet(true);
    }

    /**
     * Copies the bitfield first so every primitive's presence carries over unchanged. Strings are
     * immutable, so sharing the references gives an independent copy.
     */
    public AppVersion(AppVersion other) {
        this.__isset_bitfield = other.__isset_bitfield;
        if (other.isSetUpdateAddress()) {
            this.updateAddress = other.updateAddress;
        }

        this.versionCode = other.versionCode;
        if (other.isSetUpdateMessage()) {
            this.updateMessage = other.updateMessage;
        }

        this.updateTime = other.updateTime;
        this.size = other.size;
        this.forceUpdate = other.forceUpdate;
        if (other.isSetVersion()) {
            this.version = other.version;
        }

    }

    /**
     * Delegates to the copy constructor; because each field is a primitive or a String, the copy
     * shares no mutable state with this object.
     */
    public AppVersion deepCopy() {
        return new AppVersion(this);
    }

    /**
     * Resets each field to its Java default and clears its presence, so isSet returns false for
     * every field afterwards.
     */
    public void clear() {
        this.updateAddress = null;
        this.setVersionCodeIsSet(false);
        this.versionCode = 0;
        this.updateMessage = null;
        this.setUpdateTimeIsSet(false);
        this.updateTime = 0L;
        this.setSizeIsSet(false);
        this.size = 0L;
        this.setForceUpdateIsSet(false);
        this.forceUpdate = false;
        this.version = null;
    }

    public String getUpdateAddress() {
        return this.updateAddress;
    }

    /**
     * Passing null has the same effect as unsetUpdateAddress, since presence of this field is just
     * a null check. Returns this so setters can be chained.
     */
    public AppVersion setUpdateAddress(String updateAddress) {
        this.updateAddress = updateAddress;
        return this;
    }

    public void unsetUpdateAddress() {
        this.updateAddress = null;
    }

    /**
     * Presence is derived from the value, with no bit in __isset_bitfield.
     */
    public boolean isSetUpdateAddress() {
        return this.updateAddress != null;
    }

    /**
     * true has no effect, because presence follows the value; only false changes state, by nulling
     * the string.
     */
    public void setUpdateAddressIsSet(boolean value) {
        if (!value) {
            this.updateAddress = null;
        }

    }

    public int getVersionCode() {
        return this.versionCode;
    }

    /**
     * Stores the value and sets bit 0, so a value of 0 is still reported as present.
     */
    public AppVersion setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        this.setVersionCodeIsSet(true);
        return this;
    }

    /**
     * Clears bit 0 only, so getVersionCode keeps returning the previous number after an unset.
     */
    public void unsetVersionCode() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetVersionCode() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    /**
     * EncodingUtils.setBit sets or clears bit 0 according to value and returns the new byte, which
     * must be stored back.
     */
    public void setVersionCodeIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    public String getUpdateMessage() {
        return this.updateMessage;
    }

    public AppVersion setUpdateMessage(String updateMessage) {
        this.updateMessage = updateMessage;
        return this;
    }

    public void unsetUpdateMessage() {
        this.updateMessage = null;
    }

    public boolean isSetUpdateMessage() {
        return this.updateMessage != null;
    }

    /**
     * As with updateAddress, only false has an effect, by nulling the message.
     */
    public void setUpdateMessageIsSet(boolean value) {
        if (!value) {
            this.updateMessage = null;
        }

    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    /**
     * Sets bit 1 together with the value.
     */
    public AppVersion setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
        this.setUpdateTimeIsSet(true);
        return this;
    }

    /**
     * Clears bit 1 but keeps the stored time.
     */
    public void unsetUpdateTime() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 1);
    }

    public boolean isSetUpdateTime() {
        return EncodingUtils.testBit(this.__isset_bitfield, 1);
    }

    public void setUpdateTimeIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 1, value);
    }

    public long getSize() {
        return this.size;
    }

    /**
     * Sets bit 2 together with the value, so a size of 0 is still distinct from an unset size.
     */
    public AppVersion setSize(long size) {
        this.size = size;
        this.setSizeIsSet(true);
        return this;
    }

    /**
     * Clears bit 2 but keeps the stored size.
     */
    public void unsetSize() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 2);
    }

    public boolean isSetSize() {
        return EncodingUtils.testBit(this.__isset_bitfield, 2);
    }

    public void setSizeIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 2, value);
    }

    public boolean isForceUpdate() {
        return this.forceUpdate;
    }

    /**
     * Sets bit 3 together with the value. An explicit false is therefore written by the standard
     * scheme, while an unset flag is not.
     */
    public AppVersion setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        this.setForceUpdateIsSet(true);
        return this;
    }

    /**
     * Clears bit 3 but keeps the stored flag.
     */
    public void unsetForceUpdate() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 3);
    }

    public boolean isSetForceUpdate() {
        return EncodingUtils.testBit(this.__isset_bitfield, 3);
    }

    public void setForceUpdateIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 3, value);
    }

    public String getVersion() {
        return this.version;
    }

    /**
     * As with the other strings, null here unsets the version.
     */
    public AppVersion setVersion(String version) {
        this.version = version;
        return this;
    }

    public void unsetVersion() {
        this.version = null;
    }

    public boolean isSetVersion() {
        return this.version != null;
    }

    /**
     * Only false has an effect, by nulling the version.
     */
    public void setVersionIsSet(boolean value) {
        if (!value) {
            this.version = null;
        }

    }

    /**
     * Generic setter used with _Fields. null unsets the field; any other value is cast to the
     * field's boxed type, so a value of the wrong type throws ClassCastException. For example,
     * setFieldValue(SIZE, 1024L) calls setSize(1024) and sets bit 2. A null field throws
     * NullPointerException from the switch.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch(field) {
            case UPDATE_ADDRESS:
                if (value == null) {
                    this.unsetUpdateAddress();
                } else {
                    this.setUpdateAddress((String)value);
                }
                break;
            case VERSION_CODE:
                if (value == null) {
                    this.unsetVersionCode();
                } else {
                    this.setVersionCode((Integer)value);
                }
                break;
            case UPDATE_MESSAGE:
                if (value == null) {
                    this.unsetUpdateMessage();
                } else {
                    this.setUpdateMessage((String)value);
                }
                break;
            case UPDATE_TIME:
                if (value == null) {
                    this.unsetUpdateTime();
                } else {
                    this.setUpdateTime((Long)value);
                }
                break;
            case SIZE:
                if (value == null) {
                    this.unsetSize();
                } else {
                    this.setSize((Long)value);
                }
                break;
            case FORCE_UPDATE:
                if (value == null) {
                    this.unsetForceUpdate();
                } else {
                    this.setForceUpdate((Boolean)value);
                }
                break;
            case VERSION:
                if (value == null) {
                    this.unsetVersion();
                } else {
                    this.setVersion((String)value);
                }
        }

    }

    /**
     * Returns primitives boxed and does not consult presence, so an unset versionCode comes back
     * as 0 rather than null.
     */
    public Object getFieldValue(_Fields field) {
        switch(field) {
            case UPDATE_ADDRESS:
                return this.getUpdateAddress();
            case VERSION_CODE:
                return this.getVersionCode();
            case UPDATE_MESSAGE:
                return this.getUpdateMessage();
            case UPDATE_TIME:
                return this.getUpdateTime();
            case SIZE:
                return this.getSize();
            case FORCE_UPDATE:
                return this.isForceUpdate();
            case VERSION:
                return this.getVersion();
            default:
                throw new IllegalStateException();
        }
    }

    /**
     * Dispatches to the per-field presence check; a null field is rejected with
     * IllegalArgumentException before the switch.
     */
    public boolean isSet(_Fields field) {
        if (field == null) {
            throw new IllegalArgumentException();
        } else {
            switch(field) {
                case UPDATE_ADDRESS:
                    return this.isSetUpdateAddress();
                case VERSION_CODE:
                    return this.isSetVersionCode();
                case UPDATE_MESSAGE:
                    return this.isSetUpdateMessage();
                case UPDATE_TIME:
                    return this.isSetUpdateTime();
                case SIZE:
                    return this.isSetSize();
                case FORCE_UPDATE:
                    return this.isSetForceUpdate();
                case VERSION:
                    return this.isSetVersion();
                default:
                    throw new IllegalStateException();
            }
        }
    }

    /**
     * Accepts only AppVersion instances and delegates to the typed overload.
     */
    public boolean equals(Object that) {
        return that == null ? false : (that instanceof AppVersion ? this.equals((AppVersion)that) : false);
    }

    /**
     * Strings and the three optional fields must agree first on presence and then on value.
     * versionCode and updateTime are compared by value alone, without their isset bits. A fresh
     * object and one given setVersionCode(0) are therefore equal.
     */
    public boolean equals(AppVersion that) {
        if (that == null) {
            return false;
        } else {
            boolean this_present_updateAddress = this.isSetUpdateAddress();
            boolean that_present_updateAddress = that.isSetUpdateAddress();
            if (this_present_updateAddress || that_present_updateAddress) {
                if (!this_present_updateAddress || !that_present_updateAddress) {
                    return false;
                }

                if (!this.updateAddress.equals(that.updateAddress)) {
                    return false;
                }
            }

            if (this.versionCode != that.versionCode) {
                return false;
            } else {
                boolean this_present_updateMessage = this.isSetUpdateMessage();
                boolean that_present_updateMessage = that.isSetUpdateMessage();
                if (this_present_updateMessage || that_present_updateMessage) {
                    if (!this_present_updateMessage || !that_present_updateMessage) {
                        return false;
                    }

                    if (!this.updateMessage.equals(that.updateMessage)) {
                        return false;
                    }
                }

                if (this.updateTime != that.updateTime) {
                    return false;
                } else {
                    boolean this_present_size = this.isSetSize();
                    boolean that_present_size = that.isSetSize();
                    if (this_present_size || that_present_size) {
                        if (!this_present_size || !that_present_size) {
                            return false;
                        }

                        if (this.size != that.size) {
                            return false;
                        }
                    }

                    boolean this_present_forceUpdate = this.isSetForceUpdate();
                    boolean that_present_forceUpdate = that.isSetForceUpdate();
                    if (this_present_forceUpdate || that_present_forceUpdate) {
                        if (!this_present_forceUpdate || !that_present_forceUpdate) {
                            return false;
                        }

                        if (this.forceUpdate != that.forceUpdate) {
                            return false;
                        }
                    }

                    boolean this_present_version = this.isSetVersion();
                    boolean that_present_version = that.isSetVersion();
                    if (this_present_version || that_present_version) {
                        if (!this_present_version || !that_present_version) {
                            return false;
                        }

                        if (!this.version.equals(that.version)) {
                            return false;
                        }
                    }

                    return true;
                }
            }
        }
    }

    /**
     * Builds a list of presence flags, each followed by the value when present, and hashes that
     * list. versionCode and updateTime count as always present, which keeps the hash consistent
     * with equals. Example: with only updateAddress "x" set, the list is [true, "x", true, 0,
     * false, true, 0L, false, false, false].
     */
    public int hashCode() {
        List<Object> list = new ArrayList();
        boolean present_updateAddress = this.isSetUpdateAddress();
        list.add(present_updateAddress);
        if (present_updateAddress) {
            list.add(this.updateAddress);
        }

        boolean present_versionCode = true;
        list.add(present_versionCode);
        if (present_versionCode) {
            list.add(this.versionCode);
        }

        boolean present_updateMessage = this.isSetUpdateMessage();
        list.add(present_updateMessage);
        if (present_updateMessage) {
            list.add(this.updateMessage);
        }

        boolean present_updateTime = true;
        list.add(present_updateTime);
        if (present_updateTime) {
            list.add(this.updateTime);
        }

        boolean present_size = this.isSetSize();
        list.add(present_size);
        if (present_size) {
            list.add(this.size);
        }

        boolean present_forceUpdate = this.isSetForceUpdate();
        list.add(present_forceUpdate);
        if (present_forceUpdate) {
            list.add(this.forceUpdate);
        }

        boolean present_version = this.isSetVersion();
        list.add(present_version);
        if (present_version) {
            list.add(this.version);
        }

        return list.hashCode();
    }

    /**
     * Orders field by field in id order, and for each field compares presence before value. An
     * unset field sorts before a set one because Boolean false precedes true. Unlike equals,
     * versionCode and updateTime are checked through their isset bits here. A null argument throws
     * NullPointerException at getClass.
     */
    public int compareTo(AppVersion other) {
        // Only differs when a subclass instance is involved; such objects are ordered by fully
        // qualified class name.
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = 0;
            lastComparison = Boolean.valueOf(this.isSetUpdateAddress()).compareTo(other.isSetUpdateAddress());
            if (lastComparison != 0) {
                return lastComparison;
            } else {
                if (this.isSetUpdateAddress()) {
                    lastComparison = TBaseHelper.compareTo(this.updateAddress, other.updateAddress);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetVersionCode()).compareTo(other.isSetVersionCode());
                if (lastComparison != 0) {
                    return lastComparison;
                } else {
                    if (this.isSetVersionCode()) {
                        lastComparison = TBaseHelper.compareTo(this.versionCode, other.versionCode);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    lastComparison = Boolean.valueOf(this.isSetUpdateMessage()).compareTo(other.isSetUpdateMessage());
                    if (lastComparison != 0) {
                        return lastComparison;
                    } else {
                        if (this.isSetUpdateMessage()) {
                            lastComparison = TBaseHelper.compareTo(this.updateMessage, other.updateMessage);
                            if (lastComparison != 0) {
                                return lastComparison;
                            }
                        }

                        lastComparison = Boolean.valueOf(this.isSetUpdateTime()).compareTo(other.isSetUpdateTime());
                        if (lastComparison != 0) {
                            return lastComparison;
                        } else {
                            if (this.isSetUpdateTime()) {
                                lastComparison = TBaseHelper.compareTo(this.updateTime, other.updateTime);
                                if (lastComparison != 0) {
                                    return lastComparison;
                                }
                            }

                            lastComparison = Boolean.valueOf(this.isSetSize()).compareTo(other.isSetSize());
                            if (lastComparison != 0) {
                                return lastComparison;
                            } else {
                                if (this.isSetSize()) {
                                    lastComparison = TBaseHelper.compareTo(this.size, other.size);
                                    if (lastComparison != 0) {
                                        return lastComparison;
                                    }
                                }

                                lastComparison = Boolean.valueOf(this.isSetForceUpdate()).compareTo(other.isSetForceUpdate());
                                if (lastComparison != 0) {
                                    return lastComparison;
                                } else {
                                    if (this.isSetForceUpdate()) {
                                        lastComparison = TBaseHelper.compareTo(this.forceUpdate, other.forceUpdate);
                                        if (lastComparison != 0) {
                                            return lastComparison;
                                        }
                                    }

                                    lastComparison = Boolean.valueOf(this.isSetVersion()).compareTo(other.isSetVersion());
                                    if (lastComparison != 0) {
                                        return lastComparison;
                                    } else {
                                        if (this.isSetVersion()) {
                                            lastComparison = TBaseHelper.compareTo(this.version, other.version);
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
                }
            }
        }
    }

    /**
     * Returns null for ids outside 1 to 7.
     */
    public _Fields fieldForId(int fieldId) {
        return AppVersion._Fields.findByThriftId(fieldId);
    }

    /**
     * Dispatches to the standard or tuple scheme selected by the protocol's scheme class.
     */
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    /**
     * Same dispatch as read; the chosen scheme determines the wire layout.
     */
    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * The four non-optional fields are printed unconditionally, with null strings shown as "null".
     * The optional ones are appended only when set. A fresh object prints
     * AppVersion(updateAddress:null, versionCode:0, updateMessage:null, updateTime:0).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("AppVersion(");
        boolean first = true;
        sb.append("updateAddress:");
        if (this.updateAddress == null) {
            sb.append("null");
        } else {
            sb.append(this.updateAddress);
        }

        first = false;
        if (!first) {
            sb.append(", ");
        }

        sb.append("versionCode:");
        sb.append(this.versionCode);
        first = false;
        if (!first) {
            sb.append(", ");
        }

        sb.append("updateMessage:");
        if (this.updateMessage == null) {
            sb.append("null");
        } else {
            sb.append(this.updateMessage);
        }

        first = false;
        if (!first) {
            sb.append(", ");
        }

        sb.append("updateTime:");
        sb.append(this.updateTime);
        first = false;
        // Each optional field adds its own ", " separator, so omitted fields leave no empty slots
        // in the output.
        if (this.isSetSize()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("size:");
            sb.append(this.size);
            first = false;
        }

        if (this.isSetForceUpdate()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("forceUpdate:");
            sb.append(this.forceUpdate);
            first = false;
        }

        if (this.isSetVersion()) {
            if (!first) {
                sb.append(", ");
            }

            sb.append("version:");
            if (this.version == null) {
                sb.append("null");
            } else {
                sb.append(this.version);
            }

            first = false;
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks nothing, so any combination of set and unset fields passes; both standard read and
     * write call it.
     */
    public void validate() throws TException {
    }

    /**
     * Java serialization stores the Thrift compact encoding of this object in the stream instead
     * of default field serialization. Protocol errors are rethrown as IOException.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Clears presence bits before reading so that only fields found in the stream end up marked
     * set; Thrift errors are rethrown as IOException.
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
        // These two entries are the only schemes read and write can resolve.
        schemes.put(StandardScheme.class, new AppVersion.AppVersionStandardSchemeFactory());
        schemes.put(TupleScheme.class, new AppVersion.AppVersionTupleSchemeFactory());
        optionals = new _Fields[]{AppVersion._Fields.SIZE, AppVersion._Fields.FORCE_UPDATE, AppVersion._Fields.VERSION};
        // Requirement code 3 marks default fields and 2 optional ones. The value metadata carries
        // the same type codes as the field descriptors above.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap(_Fields.class);
        tmpMap.put(AppVersion._Fields.UPDATE_ADDRESS, new FieldMetaData("updateAddress", (byte)3, new FieldValueMetaData((byte)11)));
        tmpMap.put(AppVersion._Fields.VERSION_CODE, new FieldMetaData("versionCode", (byte)3, new FieldValueMetaData((byte)8, "Integer")));
        tmpMap.put(AppVersion._Fields.UPDATE_MESSAGE, new FieldMetaData("updateMessage", (byte)3, new FieldValueMetaData((byte)11)));
        tmpMap.put(AppVersion._Fields.UPDATE_TIME, new FieldMetaData("updateTime", (byte)3, new FieldValueMetaData((byte)10, "Long")));
        tmpMap.put(AppVersion._Fields.SIZE, new FieldMetaData("size", (byte)2, new FieldValueMetaData((byte)10, "Long")));
        tmpMap.put(AppVersion._Fields.FORCE_UPDATE, new FieldMetaData("forceUpdate", (byte)2, new FieldValueMetaData((byte)2)));
        tmpMap.put(AppVersion._Fields.VERSION, new FieldMetaData("version", (byte)2, new FieldValueMetaData((byte)11)));
        // Publishes the map read-only and registers it under AppVersion.class, so Thrift's
        // FieldMetaData can return it for this struct class.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(AppVersion.class, metaDataMap);
    }

    /**
     * Maps each field to its Thrift id and name; the ids must match the field descriptors and both
     * schemes.
     */
    public static enum _Fields implements TFieldIdEnum {
        UPDATE_ADDRESS((short)1, "updateAddress"),
        VERSION_CODE((short)2, "versionCode"),
        UPDATE_MESSAGE((short)3, "updateMessage"),
        UPDATE_TIME((short)4, "updateTime"),
        SIZE((short)5, "size"),
        FORCE_UPDATE((short)6, "forceUpdate"),
        VERSION((short)7, "version");

        /**
         * Filled in the enum's static block, which runs after all constants are constructed.
         */
        private static final Map<String, _Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Returns null for an unknown id, for example 8, letting callers decide how to treat
         * fields from another schema.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch(fieldId) {
                case 1:
                    return UPDATE_ADDRESS;
                case 2:
                    return VERSION_CODE;
                case 3:
                    return UPDATE_MESSAGE;
                case 4:
                    return UPDATE_TIME;
                case 5:
                    return SIZE;
                case 6:
                    return FORCE_UPDATE;
                case 7:
                    return VERSION;
                default:
                    return null;
            }
        }

        /**
         * Turns the null of findByThriftId into an IllegalArgumentException that names the id.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            } else {
                return fields;
            }
        }

        /**
         * Exact, case-sensitive lookup by the names listed above, such as "updateAddress"; any
         * other name yields null.
         */
        public static _Fields findByName(String name) {
            return (_Fields)byName.get(name);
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
            // Indexes every constant by its field name; names are unique, so no entry overwrites
            // another.
            Iterator<_Fields> iterator = EnumSet.allOf(_Fields.class).iterator();

            while(iterator.hasNext()) {
                _Fields field = iterator.next();
                byName.put(field.getFieldName(), field);
            }

        }
    }

    /**
     * Compact layout without field headers or type codes: a presence mask, then raw values. Both
     * sides must use the same field list and order for it to decode correctly.
     */
    private static class AppVersionTupleScheme extends TupleScheme<AppVersion> {
        private AppVersionTupleScheme() {
        }

        /**
         * Bit i of the mask stands for the field with id i + 1. Example: with only updateAddress
         * and version set, bits 0 and 6 are on and just those two strings follow the mask.
         */
        public void write(TProtocol prot, AppVersion struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol)prot;
            BitSet optionals = new BitSet();
            if (struct.isSetUpdateAddress()) {
                optionals.set(0);
            }

            if (struct.isSetVersionCode()) {
                optionals.set(1);
            }

            if (struct.isSetUpdateMessage()) {
                optionals.set(2);
            }

            if (struct.isSetUpdateTime()) {
                optionals.set(3);
            }

            if (struct.isSetSize()) {
                optionals.set(4);
            }

            if (struct.isSetForceUpdate()) {
                optionals.set(5);
            }

            if (struct.isSetVersion()) {
                optionals.set(6);
            }

            // The mask is written with a fixed width of 7 bits; values then follow in the same
            // order in which the bits were assigned.
            oprot.writeBitSet(optionals, 7);
            if (struct.isSetUpdateAddress()) {
                oprot.writeString(struct.updateAddress);
            }

            if (struct.isSetVersionCode()) {
                oprot.writeI32(struct.versionCode);
            }

            if (struct.isSetUpdateMessage()) {
                oprot.writeString(struct.updateMessage);
            }

            if (struct.isSetUpdateTime()) {
                oprot.writeI64(struct.updateTime);
            }

            if (struct.isSetSize()) {
                oprot.writeI64(struct.size);
            }

            if (struct.isSetForceUpdate()) {
                oprot.writeBool(struct.forceUpdate);
            }

            if (struct.isSetVersion()) {
                oprot.writeString(struct.version);
            }

        }

        /**
         * Reads the 7-bit mask and then the values in exactly the order write produced them; any
         * difference in order would misassign values. Fields whose bit is clear keep their current
         * values.
         */
        public void read(TProtocol prot, AppVersion struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol)prot;
            BitSet incoming = iprot.readBitSet(7);
            if (incoming.get(0)) {
                // For string fields setXxxIsSet(true) changes nothing; presence comes from the
                // non-null value just read.
                struct.updateAddress = iprot.readString();
                struct.setUpdateAddressIsSet(true);
            }

            if (incoming.get(1)) {
                struct.versionCode = iprot.readI32();
                struct.setVersionCodeIsSet(true);
            }

            if (incoming.get(2)) {
                struct.updateMessage = iprot.readString();
                struct.setUpdateMessageIsSet(true);
            }

            if (incoming.get(3)) {
                struct.updateTime = iprot.readI64();
                struct.setUpdateTimeIsSet(true);
            }

            if (incoming.get(4)) {
                struct.size = iprot.readI64();
                struct.setSizeIsSet(true);
            }

            if (incoming.get(5)) {
                struct.forceUpdate = iprot.readBool();
                struct.setForceUpdateIsSet(true);
            }

            if (incoming.get(6)) {
                struct.version = iprot.readString();
                struct.setVersionIsSet(true);
            }

        }
    }

    /**
     * Returns a new scheme instance on each call.
     */
    private static class AppVersionTupleSchemeFactory implements SchemeFactory {
        private AppVersionTupleSchemeFactory() {
        }

        public AppVersion.AppVersionTupleScheme getScheme() {
            return new AppVersion.AppVersionTupleScheme();
        }
    }

    /**
     * Tagged layout: each field is written with a header carrying its type and id, and the struct
     * ends with a stop marker.
     */
    private static class AppVersionStandardScheme extends StandardScheme<AppVersion> {
        private AppVersionStandardScheme() {
        }

        /**
         * Reads field headers until the stop marker and fills fields that match by id and type,
         * marking each one read as set. Fields missing from the input keep their previous values
         * and presence, since nothing is cleared here.
         */
        public void read(TProtocol iprot, AppVersion struct) throws TException {
            iprot.readStructBegin();

            while(true) {
                TField schemeField = iprot.readFieldBegin();
                // Type 0 is the stop marker; once it is seen the struct is closed and validated.
                if (schemeField.type == 0) {
                    iprot.readStructEnd();
                    struct.validate();
                    return;
                }

                switch(schemeField.id) {
                    case 1:
                        // A known id arriving with an unexpected type is skipped instead of
                        // misread, so the field stays as it was.
                        if (schemeField.type == 11) {
                            struct.updateAddress = iprot.readString();
                            struct.setUpdateAddressIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2:
                        if (schemeField.type == 8) {
                            struct.versionCode = iprot.readI32();
                            struct.setVersionCodeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3:
                        if (schemeField.type == 11) {
                            struct.updateMessage = iprot.readString();
                            struct.setUpdateMessageIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4:
                        if (schemeField.type == 10) {
                            struct.updateTime = iprot.readI64();
                            struct.setUpdateTimeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5:
                        if (schemeField.type == 10) {
                            struct.size = iprot.readI64();
                            struct.setSizeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6:
                        if (schemeField.type == 2) {
                            struct.forceUpdate = iprot.readBool();
                            struct.setForceUpdateIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7:
                        if (schemeField.type == 11) {
                            struct.version = iprot.readString();
                            struct.setVersionIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // Unknown ids are skipped whole, so input carrying extra fields still
                        // decodes.
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                // Closes each field so the next iteration starts at a fresh field header.
                iprot.readFieldEnd();
            }
        }

        /**
         * Writes fields in id order. versionCode and updateTime are written even when their bits
         * are clear, so a reader always gets them marked set; strings are written only when
         * non-null, and optionals only when their bits are set.
         */
        public void write(TProtocol oprot, AppVersion struct) throws TException {
            struct.validate();
            oprot.writeStructBegin(AppVersion.STRUCT_DESC);
            if (struct.updateAddress != null) {
                oprot.writeFieldBegin(AppVersion.UPDATE_ADDRESS_FIELD_DESC);
                oprot.writeString(struct.updateAddress);
                oprot.writeFieldEnd();
            }

            oprot.writeFieldBegin(AppVersion.VERSION_CODE_FIELD_DESC);
            oprot.writeI32(struct.versionCode);
            oprot.writeFieldEnd();
            if (struct.updateMessage != null) {
                oprot.writeFieldBegin(AppVersion.UPDATE_MESSAGE_FIELD_DESC);
                oprot.writeString(struct.updateMessage);
                oprot.writeFieldEnd();
            }

            oprot.writeFieldBegin(AppVersion.UPDATE_TIME_FIELD_DESC);
            oprot.writeI64(struct.updateTime);
            oprot.writeFieldEnd();
            if (struct.isSetSize()) {
                oprot.writeFieldBegin(AppVersion.SIZE_FIELD_DESC);
                oprot.writeI64(struct.size);
                oprot.writeFieldEnd();
            }

            if (struct.isSetForceUpdate()) {
                oprot.writeFieldBegin(AppVersion.FORCE_UPDATE_FIELD_DESC);
                oprot.writeBool(struct.forceUpdate);
                oprot.writeFieldEnd();
            }

            // For version, non-null and isSetVersion are the same check, so the field is written
            // exactly when it is non-null.
            if (struct.version != null && struct.isSetVersion()) {
                oprot.writeFieldBegin(AppVersion.VERSION_FIELD_DESC);
                oprot.writeString(struct.version);
                oprot.writeFieldEnd();
            }

            // The stop marker is what ends the read loop on the other side.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }
    }

    /**
     * Produces a new standard scheme per call; registered under StandardScheme.class in the static
     * block.
     */
    private static class AppVersionStandardSchemeFactory implements SchemeFactory {
        private AppVersionStandardSchemeFactory() {
        }

        public AppVersion.AppVersionStandardScheme getScheme() {
            return new AppVersion.AppVersionStandardScheme();
        }
    }
}
